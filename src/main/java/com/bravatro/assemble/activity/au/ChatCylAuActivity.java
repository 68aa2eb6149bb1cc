package com.bravatro.assemble.activity.au;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import c.y.l.m.chatau.ChatCylAuWidget;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * The chat page of the audit build.
 */
public class ChatCylAuActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_cyl_au);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.transparent, true);
        StatusBarHelper.setStatusBarDarkMode(this);
    }

    @Override
    public CoreWidget onCreateWidget() {
        ChatCylAuWidget chatWidget = (ChatCylAuWidget) findViewById(R.id.widget);
        chatWidget.start(this);
        return chatWidget;
    }

    @Override
    public boolean hideKeyboard(View v, MotionEvent touchEvent) {
        return false;
    }
}
