package helper;

import android.view.View;
import android.view.ViewTreeObserver;

import com.app.model.protocol.bean.Gift;

import app.api.ApiFactory;

/**
 * Two kinds of help for gift screens: playing a sent gift's animation on the current page, and
 * running view work once the view is laid out or after a delay.
 */
public final class GiftHelper {

    /**
     * Plays the animation of a gift just sent; where it went (target, scene, receiver) is already
     * on the gift.
     */
    public static void sendGift(Gift gift, Object target, Object scene, Object receiver) {
        playGift(gift);
    }

    public static void sendGift(Gift gift, Object target, Object scene, Object extra, Object receiver, Object option, Object optionType) {
        playGift(gift);
    }

    public static void sendGift(Gift gift, Object target, Object contentType, Object scene, Object receiver, Object option, Object optionType, Object extra) {
        playGift(gift);
    }

    public static void handleGiftSent(Gift gift, Object target, Object contentType, Object scene, Object receiver, Object nickname, Object optionType, Object extra) {
        playGift(gift);
    }

    public static void bindGiftToUser(Gift gift, Object target, Object scene, Object receiver) {
        playGift(gift);
    }

    public static void showGift(Gift gift, Object roomId, Object scene, Object receiver) {
        playGift(gift);
    }

    public static void showGiftEffect(Gift gift, Object roomId, Object scene, Object receiver) {
        playGift(gift);
    }

    public static void playGift(Gift gift) {
        if (gift != null && gift.getSender() != null && gift.getReceiver() != null) {
            ApiFactory.commonApi().onGiftSelected(gift);
            ApiFactory.commonApi().onGiftPurchase(gift);
        }
    }

    public static void post(View view, Runnable action) {
        if (view != null) {
            view.post(action);
        }
    }

    public static void postDelayed(View view, Runnable action, long delayMillis) {
        if (view != null) {
            view.postDelayed(action, delayMillis);
        }
    }

    public static void runDelayed(View view, Runnable action, long delayMillis) {
        postDelayed(view, action, delayMillis);
    }

    public static void runWhenIdle(View view, Runnable action, long delayMillis) {
        postDelayed(view, action, delayMillis);
    }

    /**
     * Runs once the view has its size; at once (posted) when it already has one.
     */
    public static void runAfterLayout(final View view, final Runnable action) {
        if (view == null) {
            return;
        }
        if (view.getWidth() > 0 || view.getHeight() > 0) {
            view.post(action);
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        });
    }

    public static void runOnLayout(View view, Runnable action) {
        runAfterLayout(view, action);
    }

    public static void runWhenReady(View view, Runnable action) {
        runAfterLayout(view, action);
    }

    public static void postWhenLaidOut(View view, Runnable action) {
        runAfterLayout(view, action);
    }
}
