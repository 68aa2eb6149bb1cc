/*
 * Hosts the family chat widget in a layout under a transparent status bar with ads turned off.
 * onCreateWidget stores the widget, and onBackPressed sends the back press to the widget's
 * top-left handler when the widget exists.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.family.chat.FamilyChatWidget;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 家族聊天页面
 */
public class FamilyChatCylActivity extends BaseActivity {

    /**
     * 点击空白处不隐藏键盘
     */
    @Override
    public boolean hideKeyboard(View v, MotionEvent event) {
        // Returning false keeps the keyboard open when the user taps outside an input.
        return false;
    }

    /**
     * Null until onCreateWidget has run.
     */
    public FamilyChatWidget familyChatWidget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_family_chat_cyl);
        super.onCreateContent(savedInstanceState);

        setShowAd(false);
        // The status bar is made transparent and then switched to dark mode, in that order, once
        // the layout is set.
        StatusBarHelper.setStatusBarColor(this,android.R.color.transparent,true);
        StatusBarHelper.setStatusBarDarkMode(this);
    }

    @Override
    public CoreWidget onCreateWidget() {
        familyChatWidget = findViewById(R.id.widget);
        familyChatWidget.start(this);
        return familyChatWidget;
    }

    @Override
    public void onBackPressed() {
        // When the widget exists, super.onBackPressed is not called, so leaving the screen depends
        // on onTopLeftClick.
        if (familyChatWidget != null) {
            familyChatWidget.onTopLeftClick();
        } else {
            super.onBackPressed();
        }
    }
}
