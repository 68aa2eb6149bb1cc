/*
 * Medal screen built on AboutMeCylBaseActivity: it loads its layout, makes the status bar
 * transparent in dark mode, then starts the widget from that layout.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import c.y.l.m.mysetting.aboutme.AboutMeCylBaseActivity;

import com.app.activity.BaseWidget;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 我的勋章
 */
public class MedalCylActivity extends AboutMeCylBaseActivity {
  public void onCreateContent(Bundle savedInstanceState) {
    setContentView(R.layout.activity_medal_cyl);
    // The status bar is styled before super.onCreateContent runs.
    StatusBarHelper.setStatusBarColor(this, R.color.transparent,true);
    StatusBarHelper.setStatusBarDarkMode(this);
    super.onCreateContent(savedInstanceState);
  }

  public CoreWidget onCreateWidget() {
    BaseWidget widget = findViewById(R.id.widget);
    widget.start(this);
    return widget;
  }

}
