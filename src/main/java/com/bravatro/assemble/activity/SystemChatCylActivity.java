/*
 * Shows system messages. It inflates the layout, makes the status bar transparent in dark mode,
 * then starts the SystemChatCylWidget found there. hideKeyboard returns false for every touch.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import c.y.l.m.chat.SystemChatCylWidget;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 系统消息界面
 */
public class SystemChatCylActivity extends BaseActivity {

    public void onCreateContent(Bundle savededInstanceState) {
        setContentView(R.layout.activity_system_chat_cyl);
        super.onCreateContent(savededInstanceState);
        // The status bar is styled only after the layout and the base content step are in place.
        StatusBarHelper.setStatusBarColor(this, R.color.transparent, true);
        StatusBarHelper.setStatusBarDarkMode(this);
    }

    public CoreWidget onCreateWidget() {
        SystemChatCylWidget systemChatWidget = (SystemChatCylWidget) findViewById(R.id.widget);
        systemChatWidget.start(this);
        return systemChatWidget;
    }

    public boolean hideKeyboard(View v, MotionEvent event) {
        return false;
    }

}
