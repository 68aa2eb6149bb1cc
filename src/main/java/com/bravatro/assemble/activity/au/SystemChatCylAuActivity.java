package com.bravatro.assemble.activity.au;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import c.y.l.m.chatau.SystemChatCylAuWidget;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 系统消息界面（审核版）
 */
public class SystemChatCylAuActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_chat_cyl_auth);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, R.color.transparent, true);
        StatusBarHelper.setStatusBarDarkMode(this);
    }

    @Override
    public CoreWidget onCreateWidget() {
        SystemChatCylAuWidget widget = (SystemChatCylAuWidget) findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }

    public boolean hideKeyboard(View v, MotionEvent event) {
        return false;
    }
}
