package com.app.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.model.protocol.bean.AvatarFrameInfo;

import base.ImageLoader;

/**
 * A round avatar with the user's avatar frame drawn over it. The frame sits at the view's full
 * size and the avatar inside it; without a frame the avatar fills the view.
 */
public class FrameAvatarView extends FrameLayout {

    public static final float AVATAR_SCALE = 0.72f;

    public ImageView avatarView;
    public ImageView frameView;
    public ImageLoader imageLoader = new ImageLoader(-1);

    public FrameAvatarView(Context context) {
        this(context, null);
    }

    public FrameAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatarView = new ImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(avatarView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frameView.setVisibility(GONE);
        addView(frameView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The avatar (circle cropped, the default picture while loading or when missing) and the
     * frame url; an empty frame url shows the avatar alone.
     */
    public void loadAvatar(String avatarUrl, int defaultResId, String frameUrl, boolean showFrame) {
        imageLoader.loadCircle(avatarUrl, avatarView, defaultResId);
        boolean framed = showFrame && !TextUtils.isEmpty(frameUrl);
        LayoutParams params = (LayoutParams) avatarView.getLayoutParams();
        if (framed && getLayoutParams() != null && getLayoutParams().width > 0) {
            params.width = (int) (getLayoutParams().width * AVATAR_SCALE);
            params.height = (int) (getLayoutParams().height * AVATAR_SCALE);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        avatarView.setLayoutParams(params);
        if (framed) {
            frameView.setVisibility(VISIBLE);
            imageLoader.displayImage(frameUrl, frameView);
        } else {
            frameView.setVisibility(GONE);
        }
    }

    public void loadAvatar(String avatarUrl, int defaultResId, String frameUrl) {
        loadAvatar(avatarUrl, defaultResId, frameUrl, true);
    }

    public void loadAvatar(String avatarUrl, String frameUrl) {
        loadAvatar(avatarUrl, -1, frameUrl, true);
    }

    public void loadAvatar(String avatarUrl, AvatarFrameInfo frame) {
        loadAvatar(avatarUrl, -1, frame, true);
    }

    public void loadAvatar(String avatarUrl, int defaultResId, AvatarFrameInfo frame, boolean showFrame) {
        loadAvatar(avatarUrl, defaultResId, frame == null ? null : frame.getRound_tag_url(), showFrame);
    }

    public void setAvatar(String avatarUrl, String frameUrl) {
        loadAvatar(avatarUrl, frameUrl);
    }

    public void setAvatar(String avatarUrl, int defaultResId, String frameUrl) {
        loadAvatar(avatarUrl, defaultResId, frameUrl);
    }

    public void setAvatar(String avatarUrl, int defaultResId, String frameUrl, boolean showFrame) {
        loadAvatar(avatarUrl, defaultResId, frameUrl, showFrame);
    }

    public void setAvatar(String avatarUrl, int defaultResId, AvatarFrameInfo frame, boolean showFrame) {
        loadAvatar(avatarUrl, defaultResId, frame, showFrame);
    }
}
