/*
 * Lists live streams and lets the user start one. addViewAction wires the start button and back
 * icon, onCreateWidget starts the LiveListWidget, and a tap on start opens a LivePrepareDialogCyl
 * held in prepareDialog, which onResume drops.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.live.dialog.LivePrepareDialogCyl;
import c.y.l.m.live.livelist.details.LiveListWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

import videocall.VideoCallManager;

public class LiveListActivityCyl extends BaseActivity {
    public LivePrepareDialogCyl prepareDialog;
    public LiveListWidget liveListWidget;

    @Override
    public void addViewAction() {
        super.addViewAction();
        setViewOnClick(R.id.start_live,startLiveClickListener);
        setLeftPic(R.mipmap.icon_back, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {

        setContentView(R.layout.activity_live_list_mqjy);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        liveListWidget = (LiveListWidget) findViewById(R.id.widget);
        liveListWidget.start(this);
        return liveListWidget;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the reference is cleared; the dialog itself is not closed here, so the next tap
        // builds a fresh one.
        prepareDialog = null;
    }

    public NormalClickListener startLiveClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.start_live){//开始直播
                // When tryStartCall returns true, the tap ends with no dialog shown.
                if (VideoCallManager.getInstance().tryStartCall()) {
                    return;
                }

                // A dialog still referenced from an earlier tap is closed before it is replaced,
                // so at most one dialog is held at a time.
                if (prepareDialog!=null){
                    prepareDialog.close();
                    prepareDialog = null;
                }
                prepareDialog = new LivePrepareDialogCyl(getActivity());
                prepareDialog.show();
            }
        }
    };


}
