/*
 * Hosts the common phrases list screen: the right-hand text opens CommonWordsAddCylActivity, the
 * back icon finishes the screen, and the CommonWordsCylWidget from the layout is started and
 * returned as the CoreWidget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.commonwords.commonwords.CommonWordsCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 常用语设置页面
 */
public class CommondWordsCylActivity extends BaseActivity {

    @Override
    public void addViewAction() {
        // Unlike the other screens, this override does not call super.addViewAction, so only the
        // title bar actions set here apply.
        setLeftPic(R.mipmap.icon_back_black, backClickListener);
        setRightText(R.string.add_commonwords, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                goTo(CommonWordsAddCylActivity.class);
            }
        });
        setTitle("常用语");
    }


    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_commonwords_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        CommonWordsCylWidget commonWordsWidget = (CommonWordsCylWidget) findViewById(R.id.widget);
        commonWordsWidget.start(this);
        return commonWordsWidget;
    }

    /**
     * 返回钮监听
     */
    public NormalClickListener backClickListener = new NormalClickListener(false) {
        @Override
        public void onNormalClick(View view) {
            // The listener is built with false passed to NormalClickListener. It finishes the
            // screen only when the tapped view is view_top_left, the title bar's left slot, and a
            // tap on any other view does nothing.
            if (view.getId() == R.id.view_top_left) {
                finish();
            }
        }
    };
}
