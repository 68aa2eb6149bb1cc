/*
 * Topic square details screen: it loads its layout and lets the base activity build its content.
 * It then sets a transparent, light-mode status bar and starts the TopicSquareDetailsWidget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import m.e.i.l.i.a.o.topic_square.TopicSquareDetailsWidget;

/**
 * 话题广场详情
 */
public class MeiliaoTopicSquareDetailsActivity extends BaseActivity {

    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_meiliao_topic_square_details);
        super.onCreateContent(savedInstanceState);
        // Runs after super.onCreateContent, so it overrides any status bar setting the base call
        // may make.
        StatusBarHelper.setStatusBarColor(this, android.R.color.transparent, true);
        StatusBarHelper.setStatusBarLightMode(this);
    }

    public CoreWidget onCreateWidget() {
        TopicSquareDetailsWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }

}
