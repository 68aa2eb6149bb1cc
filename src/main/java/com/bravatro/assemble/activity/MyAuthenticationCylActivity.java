/*
 * Verification screen: it sets a title and a back arrow that closes the activity, then loads its
 * layout and starts the MyAuthenticationCylWidget found in it.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.livingcertif.myauthentication.MyAuthenticationCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 我的认证
 */
public class MyAuthenticationCylActivity extends BaseActivity {
  public void onAfterCreate(Bundle savedInstanceState) {
    // Set before super.onAfterCreate so that call already sees this name rather than the class's
    // own.
    className = "MyAuthenticationActivity";
    super.onAfterCreate(savedInstanceState);
    setTitle("我的认证");
    setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
      @Override
      public void onNormalClick(View v) {
        finish();
      }
    });
  }

  public void onCreateContent(Bundle savedInstanceState) {
    setContentView(R.layout.activity_my_authentication_cyl);
    super.onCreateContent(savedInstanceState);
  }

  public CoreWidget onCreateWidget() {
    // Needs the layout from onCreateContent to be in place, and the view with id widget must be of
    // this widget type.
    MyAuthenticationCylWidget widget = findViewById(R.id.widget);
    widget.start(this);
    return widget;
  }
}
