/*
 * Main screen: it picks one of two layouts by the district check and starts the widget found in
 * it. It also records a mailbox flag from bus events so getBusEnabled can report it.
 */
package com.bravatro.assemble.activity;

import app.profile.MailboxForm;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.activity.BaseWidget;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {
  public boolean busEnabled =false;
  public boolean getBusEnabled(){
    return busEnabled;
  }
  /**
   * Only MailboxForm events whose count is 1 update busEnabled; any other count leaves the flag
   * unchanged, and every other event type goes to the superclass handler.
   */
  @Override public void customBus(Object object) {
    if (object instanceof MailboxForm) {
      MailboxForm event = (MailboxForm) object;
      if (event.count==1){
        busEnabled = event.isMailBox();
      }
    } else {
      super.customBus(object);
    }
  }

  public void onAfterCreate(Bundle savedInstanceState) {
    super.onAfterCreate(savedInstanceState);
    setNeedStatistical(false);
  }

  public void onCreateContent(Bundle savedInstanceState) {
    // showLocationRequest is set only on the default layout path, never for the alternate layout.
    if(isAuthBlockDistrict()) {
      setContentView(R.layout.activity_main_a);
    }else{
      showLocationRequest = true;
      setContentView(R.layout.activity_main);
    }
    super.onCreateContent(savedInstanceState);
    setShowAd(false);
    StatusBarHelper.setStatusBarColor(this, R.color.transparent, true);
  }

  public CoreWidget onCreateWidget() {
    BaseWidget widget = findViewById(R.id.widget);
    widget.start(this);
    return widget;
  }
}
