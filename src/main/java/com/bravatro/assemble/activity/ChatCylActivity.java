/*
 * Hosts the chat screen with a transparent status bar in dark mode, and starts the ChatCylWidget
 * from its layout as the screen's CoreWidget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import c.y.l.m.chat.ChatCylWidget;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 聊天页面
 */
public class ChatCylActivity extends BaseActivity {


    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_cyl);
        super.onCreateContent(savedInstanceState);
        // Status bar styling is applied after both the layout and the base content step.
        StatusBarHelper.setStatusBarColor(this, android.R.color.transparent, true);
        StatusBarHelper.setStatusBarDarkMode(this);
    }

    @Override
    public CoreWidget onCreateWidget() {
        ChatCylWidget chatWidget = (ChatCylWidget) findViewById(R.id.widget);
        chatWidget.start(this);
        return chatWidget;
    }

    /**
     * Always returns false, whatever view or touch event is passed in.
     */
    @Override
    public boolean hideKeyboard(View v, MotionEvent touchEvent) {
        return false;
    }
}
