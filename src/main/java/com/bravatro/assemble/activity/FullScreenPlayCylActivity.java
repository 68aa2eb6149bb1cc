/*
 * Hosts full-screen video playback: onCreateContent inflates the layout and sets a dark status
 * bar, onAfterCreate sets className before the base class's step, and onCreateWidget stores,
 * starts and returns the FullScreenPlayCylWidget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import c.y.l.m.dynamic.fullscreenplay.FullScreenPlayCylWidget;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 视频播放
 */
public class FullScreenPlayCylActivity extends BaseActivity {
    public FullScreenPlayCylWidget fullScreenPlayWidget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_play_cyl);
        super.onCreateContent(savedInstanceState);

        // Dark mode is applied after super.onCreateContent has run.
        StatusBarHelper.setStatusBarDarkMode(this);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Assigned before super.onAfterCreate, so any read of className inside that call already
        // sees this value.
        className = "FullScreenPlayActivity";
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // Looked up by video_play_widget rather than the generic widget id.
        fullScreenPlayWidget = findViewById(R.id.video_play_widget);
        fullScreenPlayWidget.start(this);
        return fullScreenPlayWidget;
    }
}
