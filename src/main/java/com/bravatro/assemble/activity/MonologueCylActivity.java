/*
 * Monologue editing screen: the top bar has a back arrow, a title and a save text. Both buttons
 * share one click listener that forwards to the widget kept in monologueWidget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.editinfo.subinfo.monologue.MonologueCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 独白页面
 */
public class MonologueCylActivity extends BaseActivity {

  public void addViewAction() {
    super.addViewAction();

    setLeftPic(R.mipmap.icon_back_black, topBarClickListener);
    setTitle(R.string.title_monologue);
    setRightText(R.string.title_edit_save, topBarClickListener);
    setRightTextColor(getResources().getColor(R.color.confirm_button_color), 14);
  }


  public void onCreateContent(Bundle savedInstanceState) {
    setContentView(R.layout.activity_monologue_cyl);
    super.onCreateContent(savedInstanceState);

  }

  public CoreWidget onCreateWidget() {
    monologueWidget = findViewById(R.id.widget);
    monologueWidget.start(this);
    return monologueWidget;
  }

  /**
   * One listener serves both top-bar buttons, told apart by view id: view_top_left calls
   * submitContent and view_top_right calls saveMonologue. Any other id, or a null widget, does
   * nothing.
   */
  public View.OnClickListener topBarClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (null == monologueWidget)
        return;
      if (v.getId() == R.id.view_top_left) {
        monologueWidget.submitContent();
      } else if (v.getId() == R.id.view_top_right) {
        monologueWidget.saveMonologue();
      }
    }
  };

  /**
   * Set in onCreateWidget.
   */
  public MonologueCylWidget monologueWidget;
}
