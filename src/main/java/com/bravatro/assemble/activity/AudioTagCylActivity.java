/*
 * Hosts the audio tag screen and keeps its widget in a field so that the back icon can reach it.
 * The back icon does not finish the screen itself; it asks the widget to close.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.editinfo.subinfo.audiotag.AudioTagCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 音频标签页面
 */
public class AudioTagCylActivity extends BaseActivity {

    /**
     * Null until onCreateWidget runs, so the back listener checks for null before using it.
     */
    public AudioTagCylWidget audioTagWidget;

    @Override
    public void addViewAction() {
        super.addViewAction();
        setLeftPic(R.mipmap.icon_back_black, backClickListener);
        setTitle(R.string.title_audio_tag);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_audio_tag_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        audioTagWidget = findViewById(R.id.widget);
        audioTagWidget.start(this);
        return audioTagWidget;
    }

    /**
     * 返回键监听
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tap that arrives before onCreateWidget has stored the widget is ignored.
            if(audioTagWidget != null){
                audioTagWidget.close();
            }
        }
    };
}
