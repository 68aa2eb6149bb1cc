/*
 * Family management screen: it sets its title and a back arrow that closes the activity, then
 * loads its layout and starts the widget found there.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.activity.BaseWidget;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 管理家族
 */
public class ManagementFamilyCylActivity extends BaseActivity {
  public void onAfterCreate(Bundle savedInstanceState) {
    // Assigned before super.onAfterCreate so that call already sees this name, which differs from
    // the class's own name.
    className = "ManagementFamilyActivity";
    super.onAfterCreate(savedInstanceState);
    setTitle("管理家族");
    setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
      @Override
      public void onNormalClick(View v) {
        finish();
      }
    });
  }

  public void onCreateContent(Bundle savedInstanceState) {
    setContentView(R.layout.activity_management_family_cyl);
    super.onCreateContent(savedInstanceState);
  }

  public CoreWidget onCreateWidget() {
    // Relies on the layout set in onCreateContent containing a BaseWidget with id widget.
    BaseWidget widget = findViewById(R.id.widget);
    widget.start(this);
    return widget;
  }
}
