/*
 * Hosts the live-room viewer screen on top of SeeLiveActivityCyl. It inflates the viewer layout,
 * then starts the SeeLiveWidgetCyl there and keeps it in seeLiveWidget so that refreshLiveWidget
 * can reach it. hideKeyboard returns false for every touch, and the two touch overrides only pass
 * events to the base.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import c.y.l.m.live.seelive.SeeLiveActivityCyl;
import c.y.l.m.live.seelive.SeeLiveWidgetCyl;

import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

public class SeeLiveCylActivity extends SeeLiveActivityCyl{
    /**
     * This stays null until onCreateWidget runs, which is why refreshLiveWidget checks it first.
     */
    public SeeLiveWidgetCyl seeLiveWidget;
    
    @Override
    public void onCreateContent(Bundle savededInstanceState) {
        setContentView(R.layout.activity_see_live_cyl);
        super.onCreateContent(savededInstanceState);
    }
    
    @Override
    public CoreWidget onCreateWidget() {
        seeLiveWidget = (SeeLiveWidgetCyl) findViewById(R.id.widget_see_live);
        seeLiveWidget.start(this);
        return seeLiveWidget;
    }
    
    /**
     * Every touch gives false, whatever view or event is passed.
     */
    @Override
    public boolean hideKeyboard(View v, MotionEvent event) {
        return false;
    }
    
    /**
     * Does nothing before the widget exists. Once it exists, the viewer leaves the live room through it (hideLantaRen: exit and close).
     */
    public void refreshLiveWidget(){
        if (seeLiveWidget != null)
            seeLiveWidget.hideLantaRen();
    }
    
    /**
     * This only forwards to the base and adds no handling of its own.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
