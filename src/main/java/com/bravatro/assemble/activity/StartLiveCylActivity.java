/*
 * Hosts the broadcaster's live screen on top of LiveBaseActivityCyl. It inflates the live layout,
 * then starts the LiveWidgetCyl found there and keeps it in liveWidget. hideKeyboard returns false
 * for every touch, and the touch overrides only pass events on.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import c.y.l.m.live.live.LiveBaseActivityCyl;
import c.y.l.m.live.live.LiveWidgetCyl;

import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

public class StartLiveCylActivity extends LiveBaseActivityCyl {
    /**
     * This is null until onCreateWidget assigns and starts it.
     */
    public LiveWidgetCyl liveWidget;
    
    @Override
    public void onCreateContent(Bundle savededInstanceState) {
        setContentView(R.layout.activity_start_live_cyl);
        super.onCreateContent(savededInstanceState);
    }
    
    @Override
    public CoreWidget onCreateWidget() {
        liveWidget = (LiveWidgetCyl) findViewById(R.id.widget_live);
        liveWidget.start(this);
        return liveWidget;
    }
    
    /**
     * This returns false for every touch, whatever view or event is passed.
     */
    @Override
    public boolean hideKeyboard(View v, MotionEvent event) {
        return false;
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
