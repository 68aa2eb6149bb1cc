/*
 * Shows the video goddess list under its title. A back icon closes the screen. The layout's
 * VideoGoddessCylWidget is started with this activity and returned.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.p2pvideo.videogoddess.VideoGoddessCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

public class VideoGoddessCylActivity extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.video_goddess);
        // Title and back icon are set after the base's onAfterCreate. The anonymous listener
        // finishes the activity whichever view is clicked.
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_goddess_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        VideoGoddessCylWidget widget = (VideoGoddessCylWidget) findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
