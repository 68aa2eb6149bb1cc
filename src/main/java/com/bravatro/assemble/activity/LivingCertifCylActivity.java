/*
 * Hosts the living certification widget. Ads are turned off in onBeforeCreate, the layout is set
 * and the widget started, and onAfterCreate puts the string-resource title and a back icon that
 * finishes the activity in the header.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.livingcertif.livingcertif.LivingCertifCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 活体认证
 */
public class LivingCertifCylActivity extends BaseActivity {
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.living_certif);
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        setShowAd(false);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {

        setContentView(R.layout.activity_living_certif_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // findViewById needs activity_living_certif_cyl to hold a view with id widget; a missing
        // view would leave null for start().
        LivingCertifCylWidget cylWidget = findViewById(R.id.widget);
        cylWidget.start(this);
        return cylWidget;
    }
}
