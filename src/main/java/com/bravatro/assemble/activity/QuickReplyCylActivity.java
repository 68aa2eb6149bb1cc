/*
 * Hosts the quick voice reply page. It names itself, sets the title, inflates its layout, then
 * starts the generic BaseWidget found there. Both the back icon and the hardware back key call the
 * base setResult().
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.activity.BaseWidget;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

public class QuickReplyCylActivity extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // className is set before the base call, so the base onAfterCreate already sees it.
        className = "QuickReplyActivity";
        super.onAfterCreate(savedInstanceState);
        setTitle("快捷语音");
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                // Calls the base setResult() instead of finish().
                setResult();
            }
        });

    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_quick_reply_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
       BaseWidget widget = (BaseWidget) findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // setResult() runs first for the back key, and the event still goes to the base handler
        // for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult();
        }
        return super.onKeyDown(keyCode, event);
    }
}
