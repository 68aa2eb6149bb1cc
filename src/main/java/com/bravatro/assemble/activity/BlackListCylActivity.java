/*
 * Hosts the blacklist screen on BlackListCylBaseActivity: the title and a back icon that finishes
 * the screen follow the base after-create step, the layout is set before the base content step,
 * and the BlackListCylWidget under R.id.widget is started and returned.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.mysetting.blacklist.BlackListCylBaseActivity;
import c.y.l.m.mysetting.blacklist.BlackListCylWidget;

import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 黑名单页面
 */
public class BlackListCylActivity extends BlackListCylBaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.blacklist);
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // Setting the layout first lets findViewById in onCreateWidget find R.id.widget.
        setContentView(R.layout.activity_blacklist_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        BlackListCylWidget blackListWidget = (BlackListCylWidget) findViewById(R.id.widget);
        blackListWidget.start(this);
        return blackListWidget;
    }
}
