/*
 * Hosts the create-family screen: after the base after-create step it sets the title from a string
 * resource and a back icon that finishes the screen, then starts the CreateFamilyClyWidget from
 * its layout as the CoreWidget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.family.create.CreateFamilyClyWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 创建家族页面
 */
public class CreateFamilyCylActivity extends BaseActivity {


    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // The title string is resolved through getString rather than by passing the resource id.
        setTitle(getString(R.string.create_family));
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_family_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        CreateFamilyClyWidget createFamilyClyWidgetWidget = findViewById(R.id.widget);
        createFamilyClyWidgetWidget.start(this);
        return createFamilyClyWidgetWidget;
    }
}
