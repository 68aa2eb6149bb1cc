/*
 * My posts screen: the top bar gets a title, a back arrow that closes the activity and a publish
 * button in the main colour. The widget found by mine_widget is kept in a field so the publish
 * action can check it.
 */
package com.bravatro.assemble.activity;

import app.api.ApiFactory;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.dynamic.minedynamic.MineDynamicCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 我的动态
 */
public class MineDynamicCylActivity extends BaseActivity {



  /**
   * Null until onCreateWidget assigns it.
   */
  public MineDynamicCylWidget mineDynamicWidget;

  public void addViewAction() {
    super.addViewAction();
    setTitle("我的动态");
    setLeftPic(R.mipmap.icon_back_black, backClickListener);
    setRightText("发布", new NormalClickListener() {
      @Override
      public void onNormalClick(View v) {
        // Publishing is ignored until the widget exists, even though the call below does not use
        // it.
        if (null == mineDynamicWidget)
          return;
        ApiFactory.commonApi().openPublishDynamic();
      }
    });
    getBtnRight().setTextColor(getResources().getColor(R.color.mainColor));
  }


  public void onAfterCreate(Bundle savedInstanceState) {
    // Set before super.onAfterCreate so that call already sees this name.
    className = "MineDynamicActivity";
    super.onAfterCreate(savedInstanceState);

  }

  public void onCreateContent(Bundle savedInstanceState) {
    setContentView(R.layout.activity_mine_dynamic_cyl);
    super.onCreateContent(savedInstanceState);
  }

  public CoreWidget onCreateWidget() {
    mineDynamicWidget = findViewById(R.id.mine_widget);
    mineDynamicWidget.start(this);
    return mineDynamicWidget;
  }


  public NormalClickListener backClickListener = new NormalClickListener() {
    @Override
    public void onNormalClick(View v) {
      finish();
    }
  };

}
