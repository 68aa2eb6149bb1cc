/*
 * Hosts the cover video screen: it sets className before the base after-create step, then sets a
 * title and a back icon that finishes the screen, and starts the CoverVideoCylWidget from its
 * layout.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.covervideo.CoverVideoCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 封面视频页面
 */
public class CoverVideoCylActivity extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // className is assigned before super.onAfterCreate so that the value is already in place
        // when the base after-create step runs.
        className = "CoverVideoActivity";
        super.onAfterCreate(savedInstanceState);

        setTitle("封面视频");
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cover_video_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        CoverVideoCylWidget coverVideoWidget = findViewById(R.id.widget);
        coverVideoWidget.start(this);
        return coverVideoWidget;
    }
}
