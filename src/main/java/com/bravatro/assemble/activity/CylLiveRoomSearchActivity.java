/*
 * Hosts the live room search screen, starting the LiveRoomSearchWidget from its layout and keeping
 * it in a public field.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import c.y.l.m.liveroomsearch.LiveRoomSearchWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 搜索界面
 */
public class CylLiveRoomSearchActivity extends BaseActivity {
    public LiveRoomSearchWidget liveRoomSearchWidget;


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cyl_live_room_search);
        super.onCreateContent(savedInstanceState);
    }


    @Override
    public CoreWidget onCreateWidget() {
        // The cast and start run on each call to onCreateWidget, and the field keeps the widget
        // from the most recent call.
        liveRoomSearchWidget = (LiveRoomSearchWidget) findViewById(R.id.widget);
        liveRoomSearchWidget.start(this);
        return liveRoomSearchWidget;
    }

}
