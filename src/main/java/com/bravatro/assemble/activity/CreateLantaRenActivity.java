/*
 * Hosts the create-voice-room screen with a transparent status bar in dark mode, and starts the
 * CreateLantaRenWidget from its layout as the CoreWidget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import c.y.l.m.family.lantaren.CreateLantaRenWidget;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 创建语音房间页面
 */
public class CreateLantaRenActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kiwi_create_voice_room);
        // Here the status bar is styled after the layout is set but before the base content step,
        // the reverse of the chat screen's order.
        StatusBarHelper.setStatusBarColor(this, android.R.color.transparent, true);
        StatusBarHelper.setStatusBarDarkMode(this);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        CreateLantaRenWidget createLantaRenWidget = findViewById(R.id.widget);
        createLantaRenWidget.start(this);
        return createLantaRenWidget;
    }
}
