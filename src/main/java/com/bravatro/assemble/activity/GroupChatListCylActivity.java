/*
 * Lists group chats. Ads are switched off in onBeforeCreate, the list layout is set in
 * onCreateContent and its widget started in onCreateWidget, and onAfterCreate puts a
 * string-resource title and a back icon that finishes the activity in the header.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.groupchat.list.GroupChatListCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

public class GroupChatListCylActivity extends BaseActivity {
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.hi_everybody);
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        setShowAd(false);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {

        setContentView(R.layout.activity_group_chat_list_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // start() needs activity_group_chat_list_cyl to contain a view with id widget; otherwise
        // findViewById gives null here.
        GroupChatListCylWidget listWidget = findViewById(R.id.widget);
        listWidget.start(this);
        return listWidget;
    }
}
