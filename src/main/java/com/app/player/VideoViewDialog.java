package com.app.player;

import android.app.Activity;
import android.view.ViewGroup;

import com.app.dialog.BaseDialog;
import com.app.model.form.VideoForm;
import com.app.player.ikj.IjkVideoView;

import base.ImageLoader;

/**
 * Base of the dialogs that play a video behind them.
 */
public abstract class VideoViewDialog extends BaseDialog {
    public IjkVideoView videoView;
    public ImageLoader avatarBg;

    public VideoViewDialog(Activity activity, int theme) {
        super(activity, theme);
    }

    /** Plays the form's video, looping and muted, under the parent's other views. */
    public void playVideo(ViewGroup parent, VideoForm form) {
        if (parent == null || form == null) {
            return;
        }
        if (videoView == null) {
            videoView = new IjkVideoView(getContext());
        }
        videoView.release();
        videoView.setLooping(true);
        videoView.setMute(true);
        videoView.setUrl(form.url);
        videoView.setPlayerContainer(parent, true);
        videoView.start();
    }

    @Override
    public void dismiss() {
        if (videoView != null) {
            videoView.release();
        }
        super.dismiss();
    }
}
