/*
 * Hosts the group chat widget. onCreateContent sets the layout, turns ads off, makes the status
 * bar transparent and switches it to dark mode, and onCreateWidget starts the chat widget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.groupchat.chat.GroupChatCylWidget;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

public class GroupChatCylActivity extends BaseActivity {
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_chat_cyl);
        super.onCreateContent(savedInstanceState);
        setShowAd(false);
        StatusBarHelper.setStatusBarColor(GroupChatCylActivity.this, android.R.color.transparent,true);
        StatusBarHelper.setStatusBarDarkMode(GroupChatCylActivity.this);
    }
    @Override
    public boolean hideKeyboard(View v, MotionEvent ev) {
        return false;
    }
    @Override
    public CoreWidget onCreateWidget() {
        GroupChatCylWidget chatWidget = findViewById(R.id.widget);
        chatWidget.start(this);
        return chatWidget;
    }
}
