/*
 * Shows the page for reporting chat messages. It names itself, sets the title and a back icon that
 * closes the page, inflates its layout, then starts the ReportChatCylWidget from that layout and
 * returns it as the page's widget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.reportchat.ReportChatCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * cyl 举报聊天记录
 */
public class ReportChatCylActivity extends BaseActivity {
    
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // It shares the className value with ReportCylActivity, and the value is set before the
        // base call.
        className = "ReportActivity";
        super.onAfterCreate(savedInstanceState);
        setTitle("信息举报");
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
        
    }
    
    @Override
    public void onCreateContent(Bundle savededInstanceState) {
        setContentView(R.layout.activity_report_chat_cyl);
        super.onCreateContent(savededInstanceState);
    }
    
    
    @Override
    public CoreWidget onCreateWidget() {
        ReportChatCylWidget reportCylWidget = (ReportChatCylWidget) findViewById(R.id.widget);
        reportCylWidget.start(this);
        return reportCylWidget;
    }
}
