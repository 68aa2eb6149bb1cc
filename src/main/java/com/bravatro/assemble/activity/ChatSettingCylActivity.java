/*
 * Hosts the chat settings screen on the about-me base screen and uses a ChatSettingCylWidget from
 * its own layout. Unlike the other screens it sets no title, and its back icon, icon_title_back,
 * finishes the screen.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.chat.chatsetting.ChatSettingCylWidget;
import c.y.l.m.mysetting.aboutme.AboutMeCylBaseActivity;

import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 聊天设置页面
 */
public class ChatSettingCylActivity extends AboutMeCylBaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setLeftPic(R.mipmap.icon_title_back, new NormalClickListener() {
            @Override
            public void onNormalClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_setting_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // The widget is started with this screen and then returned as the screen's CoreWidget.
        ChatSettingCylWidget chatSettingWidget = findViewById(R.id.widget);
        chatSettingWidget.start(this);
        return chatSettingWidget;
    }
}
