package com.bravatro.assemble.activity;

import android.os.Bundle;

import c.y.l.m.p2pvideo.p2pvideo.P2pVideoCylWidget;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 视频约会页面
 */
public class P2pVideoCylActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_p2p_video_cyl);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, R.color.transparent, true);
    }

    @Override
    public CoreWidget onCreateWidget() {
        P2pVideoCylWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
