/*
 * Settings screen: it turns ads off and sets a title and a back arrow that closes the activity. It
 * then loads its layout and starts the MySettingCylWidget found in it.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.mysetting.mysetting.MySettingCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 设置页
 */
public class MySettingCylActivity extends BaseActivity {

  public void onAfterCreate(Bundle savedInstanceState) {
    super.onAfterCreate(savedInstanceState);
    setTitle(R.string.setting);
    setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
      @Override
      public void onNormalClick(View v) {
        finish();
      }
    });
  }

  public void onCreateContent(Bundle savedInstanceState) {
    setContentView(R.layout.activity_my_setting_cyl);
    super.onCreateContent(savedInstanceState);
  }

  @Override
  public void onBeforeCreate(Bundle savedInstanceState) {
    super.onBeforeCreate(savedInstanceState);
    setShowAd(false);
  }

  public CoreWidget onCreateWidget() {
    // findViewById looks in the layout set by onCreateContent, so that layout must already be set
    // when this runs.
    MySettingCylWidget widget = findViewById(R.id.widget);
    widget.start(this);
    return widget;
  }
}
