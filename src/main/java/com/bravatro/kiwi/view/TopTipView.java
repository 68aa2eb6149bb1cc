/*
 * Shows a notification banner pinned near the top of an activity's content area. Call show first:
 * it inflates the given layout into this view and adds the view to the activity's content
 * container. showNotify then fills the inflated children from a Notify and slides the banner in.
 * When that animation ends, handler message 1 is queued for the notify's duration, and on arrival
 * it triggers hide. hide, an upward fling or that timer plays the slide-out and then detaches the
 * view. Taps on the banner or its confirm button open the notify's click URL.
 */
package com.bravatro.kiwi.view;

import app.api.ApiFactory;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.model.protocol.bean.Notify;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.bravatro.kiwi.R;

import base.ImageLoader;

public class TopTipView extends FrameLayout implements GestureDetector.OnGestureListener {
    /**
     * Set true in showNotify and cleared only in removeFromParent, after the slide-out ends, so it
     * is still true while the banner animates away. setShow overwrites it directly.
     */
    public boolean showing = false;
    // message 1 hides the tip once its display time is over
    public Handler handler = new Handler() {
        // The Handler was built with the no-argument constructor, so this runs on the looper of
        // the thread that created the view.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                hide();
            }
        }
    };
    /**
     * Built in the constructor with this view as its listener. dispatchTouchEvent feeds it every
     * event, which is how onFling is reached.
     */
    public GestureDetector gestureDetector;
    public ImageLoader imageLoader = new ImageLoader(-1);
    public TextView titleView;
    public TextView contentView;
    public TextView confirmButton;
    public ViewGroup contentContainer;
    /**
     * Replaced on every showNotify. A null or empty value turns taps into a log line only.
     */
    public String clickUrl;
    /**
     * Shared by the whole banner (attached in show) and by the confirm button (attached in
     * showNotify), so both open the same URL.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            MLog.i("corvin", "TopTipView onClick");
            if (!TextUtils.isEmpty(clickUrl)) {
                ApiFactory.commonApi().openUrl(clickUrl);
            }
        }
    };

    public TopTipView(Context context) {
        this(context, null);
    }

    public TopTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(getContext(), this);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // An upward fling hides the banner when start y minus end y is over 25 pixels. A swipe
        // from y=120 to y=80 gives 40 and hides; one from 120 to 100 gives 20 and is ignored. The
        // velocity test only rules out a zero vertical speed. Returning false leaves the event
        // unconsumed.
        float bX = e1.getX();
        float eX = e2.getX();
        float bY = e1.getY();
        float eY = e2.getY();
        MLog.i("corvin", "beginX:" + bX + " endX:" + eX
                + " beginY:" + bY + " endY:" + eY + " velocityY:" + velocityY);
        // 上滑
        if (bY - eY > 25 && Math.abs(velocityY) > 0) {
            Log.i("corvin", velocityX + "上滑");
            hide();
        }
        return false;
    }

    /**
     * Looks up child views of the layout inflated by show, so show must run first or most lookups
     * find nothing.
     */
    public void showNotify(Notify notify) {
        showing = true;
        clickUrl = notify.getClick_url();

        ImageView ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        // The two "normal" styles show badges beside the avatar. Every other style instead manages
        // an avatar frame with two alternative image views.
        if (notify.isNormalStyleTwo() || notify.isNormalStyleOne()) {
            ImageView ivAuth = (ImageView) findViewById(R.id.iv_auth);
            ImageView ivNoble = (ImageView) findViewById(R.id.iv_noble);

            if (ivAuth != null) {
                // The real-person badge appears only for status 1; any other value hides it.
                if (notify.getReal_person_status() == 1) {
                    ivAuth.setVisibility(VISIBLE);
                } else {
                    ivAuth.setVisibility(GONE);
                }
            }

            if (ivNoble != null) {
                if (TextUtils.isEmpty(notify.getNoble_icon())) {
                    ivNoble.setVisibility(GONE);
                } else {
                    ivNoble.setVisibility(VISIBLE);
                    imageLoader.displayImage(notify.getNoble_icon(), ivNoble);
                }
            }
        } else {
            ImageView ivAvatarTwo = (ImageView) findViewById(R.id.iv_avatar_two);

            // With no avatar URL the whole avatar frame is hidden. Otherwise isThrowBall picks
            // which of the two avatar views is visible.
            if (TextUtils.isEmpty(notify.getAvatar_url())) {
                findViewById(R.id.fl_avatar).setVisibility(GONE);
            } else {
                findViewById(R.id.fl_avatar).setVisibility(VISIBLE);
                if (notify.isThrowBall()) {
                    ivAvatar.setVisibility(View.GONE);
                    ivAvatarTwo.setVisibility(View.VISIBLE);
                } else {
                    ivAvatar.setVisibility(View.VISIBLE);
                    ivAvatarTwo.setVisibility(View.GONE);
                }
            }
            // Runs whatever the URL, so the second avatar view always gets a load request in this
            // branch, even while hidden.
            imageLoader.displayImage(notify.getAvatar_url(), ivAvatarTwo);
        }


        // Title, content and button are optional per layout, hence the null checks below. The
        // fields are refreshed on each call.
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);

        if (titleView != null) {
            titleView.setText(Html.fromHtml(notify.getTitle()));
        }
        if (contentView != null) {
            contentView.setText(Html.fromHtml(notify.getContent()));
            if (TextUtils.isEmpty(notify.getContent())) {
                contentView.setVisibility(GONE);
            }
        }

        if (confirmButton != null) {
            confirmButton.setText(notify.getButton_content());
        }

        // Loads the same avatar URL into the first avatar view for every style, when the layout
        // has one.
        if (ivAvatar != null) {
            imageLoader.displayImage(notify.getAvatar_url(), ivAvatar);
        }

        // Unlike the views above, tv_confirm is used here without a null check, so every layout
        // given to show needs that id.
        if (TextUtils.isEmpty(notify.getButton_content())) {
            findViewById(R.id.tv_confirm).setVisibility(GONE);
        }

        findViewById(R.id.tv_confirm).setOnClickListener(clickListener);

        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.sb_top_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The auto-hide timer starts only after the slide-in finishes. A duration of 3
                // gives 3 * 1000 = 3000 ms before message 1 calls hide.
                handler.sendEmptyMessageDelayed(1, notify.getDuration() * 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animation);
    }

    /**
     * Every event goes to the gesture detector before normal dispatch, so a fling is seen even
     * when a child consumes the touch. Returning true claims the whole gesture for this view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MLog.i("corvin", "dispatchTouchEvent");
        gestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return true;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Removing any pending message 1 keeps a queued auto-hide from running hide again after a
     * manual one. The view is detached only when the slide-out animation ends.
     */
    public final void hide() {
        handler.removeMessages(1);
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.sb_top_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeFromParent();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animation);
    }

    public void setShow(boolean showing) {
        this.showing = showing;
    }

    /**
     * Margins are 10 dp on each side and 30 dp on top, with full width and wrap-content height.
     */
    public void show(int layoutId, AppCompatActivity activity) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DisplayHelper.dp2px(10);
        lp.rightMargin = DisplayHelper.dp2px(10);
        lp.topMargin = DisplayHelper.dp2px(30);
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // v is this banner itself. That is what gets the click listener and is added to the
        // container.
        View v = LayoutInflater.from(getContext()).inflate(layoutId, this);
        v.setOnClickListener(clickListener);
        contentContainer = (ViewGroup) activity
                .findViewById(android.R.id.content);
        contentContainer.addView(v, lp);
    }

    /**
     * Uses the container saved by show, so calling it before show would find contentContainer
     * null.
     */
    public void removeFromParent() {
        this.showing = false;
        contentContainer.removeView(this);
    }
}
