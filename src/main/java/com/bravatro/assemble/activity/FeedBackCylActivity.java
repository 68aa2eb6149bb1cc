/*
 * Hosts the feedback widget. onAfterCreate sets className before the base class's step and then
 * sets the title and a back icon that finishes the activity, and onCreateWidget finds, starts and
 * returns the FeedBackCylWidget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.feedback.FeedBackCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 反馈界面
 */
public class FeedBackCylActivity extends BaseActivity {
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Assigned before super.onAfterCreate, so any read of className inside that call already
        // sees this value.
        className = "FeedBackActivity";
        super.onAfterCreate(savedInstanceState);

        setTitle(R.string.feedback);
        // A tap on the back icon finishes the activity without any confirmation.
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    @Override
    public CoreWidget onCreateWidget() {
        FeedBackCylWidget feedBackCylWidget = findViewById(R.id.widget);
        feedBackCylWidget.start(this);
        return feedBackCylWidget;
    }
}
