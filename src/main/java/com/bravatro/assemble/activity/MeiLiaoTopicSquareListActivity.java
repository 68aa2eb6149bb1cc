/*
 * Topic square list screen: it turns ads off in onBeforeCreate, loads its layout and starts the
 * TopicSquareListWidget inside it.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import c.y.l.m.dynamic.topicSquare.TopicSquareListWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 话题广场列表
 */
public class MeiLiaoTopicSquareListActivity extends BaseActivity {


  public void onBeforeCreate(Bundle savedInstanceState) {
    super.onBeforeCreate(savedInstanceState);
    setShowAd(false);
  }

  public void onCreateContent(Bundle savedInstanceState) {
    setContentView(R.layout.activity_meiliao_topsic_square_list);
    super.onCreateContent(savedInstanceState);
  }

  public CoreWidget onCreateWidget() {
    // The view with id widget must be a TopicSquareListWidget, otherwise this typed assignment
    // throws a ClassCastException.
    TopicSquareListWidget widget = findViewById(R.id.widget);
    widget.start(this);
    return widget;
  }


}
