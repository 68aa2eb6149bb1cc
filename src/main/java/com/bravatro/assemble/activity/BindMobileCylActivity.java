/*
 * Hosts the phone binding screen: after creation it sets the title and a back icon that finishes
 * the screen, inflates its layout, then casts the view under R.id.widget to BindMobileCylWidget,
 * starts it and returns it as the CoreWidget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.mysetting.bindmobile.BindMobileCylBaseActivity;
import c.y.l.m.mysetting.bindmobile.BindMobileCylWidget;

import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 手机绑定页面
 */
public class BindMobileCylActivity extends  BindMobileCylBaseActivity{
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.bind_phone);
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_mobile_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // The cast throws ClassCastException if the layout places another view type under this id.
        BindMobileCylWidget bindMobileWidget = (BindMobileCylWidget) findViewById(R.id.widget);
        bindMobileWidget.start(this);
        return bindMobileWidget;
    }
}
