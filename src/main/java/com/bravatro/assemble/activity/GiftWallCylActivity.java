/*
 * Shows the gift wall. onCreateContent sets the layout and a transparent status bar. The
 * GiftWallWidget inside the layout is started and kept in a public field, and addViewAction adds
 * the title and a white back icon.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.userdetail.wall.GiftWallWidget;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

public class GiftWallCylActivity extends BaseActivity {
    public GiftWallWidget giftWallWidget;

    @Override
    public void addViewAction() {
        super.addViewAction();
        setTitle("礼物墙");
        setLeftPic(R.mipmap.icon_back_white, backClickListener);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gift_wall);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(GiftWallCylActivity.this, R.color.transparent,true);
    }

    @Override
    public CoreWidget onCreateWidget() {
        giftWallWidget = findViewById(R.id.widget);
        giftWallWidget.start(this);
        return giftWallWidget;
    }

    /**
     * Built by a field initializer, so it already exists when addViewAction passes it to
     * setLeftPic, even though it is declared below that method.
     */
    public NormalClickListener backClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            finish();
        }
    };
}
