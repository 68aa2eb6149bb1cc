/*
 * Hosts the about-me screen: it sets the title and a back icon that finishes the screen, inflates
 * its layout, then finds the AboutMeCylWidget under R.id.widget, starts it with this screen and
 * returns it as the screen's CoreWidget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.mysetting.aboutme.AboutMeCylBaseActivity;
import c.y.l.m.mysetting.aboutme.AboutMeCylWidget;

import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

public class AboutMeCylActivity extends AboutMeCylBaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.about_me);
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The layout is set before the base content step so that findViewById in onCreateWidget
        // can find R.id.widget; before setContentView the lookup yields null and start would
        // throw.
        setContentView(R.layout.activity_about_me_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        AboutMeCylWidget aboutMeCylWidget = findViewById(R.id.widget);
        aboutMeCylWidget.start(this);
        return aboutMeCylWidget;
    }
}
