package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.editinfo.subinfo.occupation.OccupationCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 职业选择页面
 */
public class OccupationCylActivity extends BaseActivity {

    @Override
    public void addViewAction() {
        super.addViewAction();
        setTitle(R.string.title_occupation);
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_occupation_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        OccupationCylWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
