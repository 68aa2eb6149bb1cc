/*
 * Banner view that announces a gift over the SVGA player. It finds or inflates a row, fills it
 * with coloured, sized text built by buildGiftText, plays a bundled SVGA asset behind it, and
 * slides in and out with view animations. showGift binds and enters at once, while loadAndBind
 * first downloads a file through DownloadCallback and ShowSvgaTask, which rebind the row and play
 * the file via loadSvga. The view listens to its own exit animation, so the end of that animation
 * hides the whole banner.
 */
package com.bravatro.giftanim;

import app.svga.SvgaCallback;

import giftdata.GiftMessage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.model.CustomerCallback;
import com.app.svga.SVGAImageView;
import com.app.util.DownloadUtil;

/**
 * 礼物弹幕
 */

public class GiftStreamerView extends FrameLayout implements Animation.AnimationListener {
    /**
     * Set by bindGiftMessage from the current row; null until the first bind.
     */
    public SVGAImageView svgaView;
    public TextView contentText;

    public GiftStreamerView(Context context) {
        this(context, null);
    }

    public GiftStreamerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftStreamerView(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showGift(GiftMessage gift) {
        if (gift == null) return;
        String url = "";
        if (!TextUtils.isEmpty(url)) {
            loadAndBind(url, gift);
        } else {
            // Binding comes first so that playEnterAnimation acts on the freshly filled row.
            bindGiftMessage(gift);
            playEnterAnimation();
        }
    }

    /**
     * The download result arrives later through DownloadCallback, which hands the binding and
     * playback to the main executor.
     */
    public final void loadAndBind(String url, GiftMessage gift) {
        DownloadUtil.load(url, new DownloadCallback(this, gift));
    }

    /**
     * The row currently shown; each bind hides it before looking the row up again.
     */
    public View rootView;

    public final void bindGiftMessage(GiftMessage gift) {
        if (rootView != null)
            rootView.setVisibility(View.GONE);
        // The row is looked up among this view's children and inflated only when none is found; a
        // fresh row is attached at the end of the method.
        rootView = findViewById(R.id.root_giftstreamer);
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_giftview_streamer, null);
        }
        // The row stays hidden until playEnterAnimation shows it.
        rootView.setVisibility(View.GONE);
        svgaView = rootView.findViewById(R.id.iv_giftstreamer_svga);
        contentText = rootView.findViewById(R.id.tv_content);
        String nickName = gift.getSenderNick();
        String sendName = gift.getReceiverNick();
        // Names longer than five characters become their first four plus an ellipsis, so
        // "Alexander" becomes "Alex..."; a name of exactly five characters is kept.
        if (null != nickName && nickName.length() > 5) {
            nickName = nickName.substring(0, 4);
            nickName += "...";
        }
        if (null != sendName && sendName.length() > 5) {
            sendName = sendName.substring(0, 4);
            sendName += "...";
        }

        // In chat and room scenes the line names only the sender and uses the localised verb;
        // elsewhere it also names the receiver, with a fixed fallback when the receiver is null.
        // Either way the gift count goes into the highlighted second part.
        if (TextUtils.equals(gift.getScene(), "chat") || TextUtils.equals(gift.getScene(), "room")) {
            contentText.setText(buildGiftText(
                    nickName + " " + getContext().getString(R.string.gift_anmim_streamer_send) + " " + gift.getGiftName(),
                    " x " + gift.getGiftNum(), "#FFFFFF", "#FFDC60", 14, 17));
        } else {
            contentText.setText(buildGiftText(
                    nickName + " 送给 " + (null == sendName ? "神秘人" : sendName) + " " + gift.getGiftName(),
                    " x " + gift.getGiftNum(), "#FFFFFF", "#FFDC60", 14, 17));
        }

        svgaView.playAsset("svga_gift_streamer.svga");


        // Only a newly inflated row has no parent, so an existing row is not added twice.
        if (rootView.getParent() == null) {
            addView(rootView);
        }

    }


    //超链接赠送弹出退出动画

    public void playExitAnimation() {
        // This view is the listener, so onAnimationStart shows the banner and onAnimationEnd hides
        // it; with no row yet, nothing animates.
        Animation alphaAnn = AnimationUtils.loadAnimation(getContext(), R.anim.svga_gift_streamer_exit_anim);
        if (rootView != null)
            rootView.startAnimation(alphaAnn);
        alphaAnn.setAnimationListener(this);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        setVisibility(INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        setVisibility(VISIBLE);
    }


    //超链接赠送弹出功能

    //设置超链接赠送信息：颜色、字体大小以及赠送数量

    public static SpannableStringBuilder buildGiftText(
            String sendName,
            String giftName,
            String sendColor,
            String giftColor,
            int sendSize,
            int giftSize

    ) {
        // Despite the parameter names, the first text is the whole sentence and the second is the
        // count suffix. For example, "Amy sends Rose" (14) and " x 3" (4) get spans 0-14 in the
        // first colour and size, and 14-18 in the second, bold. Sizes are in dp because the size
        // spans are built with dip true.
        int sendLen = sendName.length();
        int giftLen = 0;
        if (!TextUtils.isEmpty(giftName)) {
            giftLen = giftName.length();
        }
        SpannableStringBuilder str = new SpannableStringBuilder(sendName + giftName);
        // Colours must be strings Color.parseColor accepts, such as "#FFDC60"; anything else
        // throws IllegalArgumentException.
        ForegroundColorSpan sendColorSpan = new ForegroundColorSpan(Color.parseColor(sendColor));//送礼人颜色
        ForegroundColorSpan giftColorSpan = new ForegroundColorSpan(Color.parseColor(giftColor));//礼物颜色
        str.setSpan(sendColorSpan, 0, sendLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(giftColorSpan, sendLen, sendLen + giftLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(sendSize, true), 0, sendLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置送礼人字体大小
        str.setSpan(new AbsoluteSizeSpan(giftSize, true), sendLen, sendLen + giftLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置礼物字体大小
        str.setSpan(new StyleSpan(Typeface.BOLD), sendLen, sendLen + giftLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }


    /**
     * Starts the enter animation on the row and shows both the row and this view; no listener is
     * set here, so only the exit animation hides the banner.
     */
    public final void playEnterAnimation() {
        Animation alphaAnn = AnimationUtils.loadAnimation(getContext(), R.anim.svga_gift_streamer_enter_anim);
        if (rootView != null) {
            rootView.startAnimation(alphaAnn);
            rootView.setVisibility(View.VISIBLE);
        }
        setVisibility(VISIBLE);


    }

    /**
     * Plays a downloaded SVGA in svga. An empty path hides the view; otherwise any current play is
     * stopped and cleared, tag 1 marks the view busy, and a successful load shows it and runs the
     * enter animation.
     */
    public final void loadSvga(final SVGAImageView svga, String svgaUrl) {
        if (svga == null) return;
        if (TextUtils.isEmpty(svgaUrl)) {
            svga.setVisibility(View.GONE);
            return;
        }
        svga.stopAnimation(true);
        svga.setImageDrawable(null);
        svga.setCallback(new SvgaCallback() {

            @Override
            public void onFinished() {
                if (svga == null) {
                    return;
                }
                svga.stopAnimation(true);
                svga.setImageDrawable(null);
                // Finishing clears the image and returns the tag to 0.
                svga.setTag(0);
            }


            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int ms, double percentage) {

            }

            @Override
            public void onRepeat() {

            }

        });
        svga.setTag(1);
        svga.playUrl(svgaUrl, new CustomerCallback() {
            @Override
            public void customerCallback(int status) {
                // Status -1 means the load failed; the view is only marked free, and its
                // visibility is left as it was.
                if (status == -1) {
                    svga.setTag(0);
                } else {
                    svga.setVisibility(View.VISIBLE);
                    playEnterAnimation();
                }
                if (svga.getTag() != null && (int) svga.getTag() == 2) {
                    svga.stopAnimation(true);
                    svga.setImageDrawable(null);
                    svga.setTag(0);
                }

            }
        });

    }


}
