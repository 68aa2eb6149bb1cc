/*
 * Hosts real-name verification and picks one of two widgets from the same layout. When
 * isAuthBlockDistrict reports a restricted region, the widget_au view is shown and started;
 * otherwise the widget view is shown and started. In either case the other view is hidden, ads are
 * off, and the back icon finishes the screen.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.auth.RealNameAuthenticationClyWidgetAuth;
import c.y.l.m.realnameauth.RealNameAuthenticationClyBaseActivity;

import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

import k.i.w.i.m.aliverify.AliRealNameWidgetCyl;

/**
 * 阿里实名认证页面
 */
public class AliRealNameAuthCylActivity extends RealNameAuthenticationClyBaseActivity {

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        setShowAd(false);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.real_name_authentication);
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kiwi_ali_realname);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // Both widgets live in one layout, so each branch shows one and sets the other to GONE,
        // which keeps only the started widget on screen and out of the layout pass; the started
        // one becomes the screen's CoreWidget.
        if (isAuthBlockDistrict()) {//认证受限地区
            setVisibility(R.id.widget, View.GONE);
            setVisibility(R.id.widget_au, View.VISIBLE);
            RealNameAuthenticationClyWidgetAuth realNameAuthenticationClyWidgetAuth = findViewById(R.id.widget_au);
            realNameAuthenticationClyWidgetAuth.start(this);
            return realNameAuthenticationClyWidgetAuth;
        } else {
            setVisibility(R.id.widget, View.VISIBLE);
            setVisibility(R.id.widget_au, View.GONE);
            // This default path runs whenever isAuthBlockDistrict returns false.
            AliRealNameWidgetCyl aliRealNameWidget = findViewById(R.id.widget);
            aliRealNameWidget.start(this);
            return aliRealNameWidget;
        }

    }
}
