/*
 * Camera screen for living certification, built on LivingCameraCylBaseActivity. It sets its layout
 * and starts the LivingCameraCylWidget, and by implementing CancelAdapt it tells the
 * AndroidAutoSize library to skip density adaptation here.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import c.y.l.m.livingcertif.livingcamera.LivingCameraCylBaseActivity;
import c.y.l.m.livingcertif.livingcamera.LivingCameraCylWidget;

import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import me.jessyan.autosize.internal.CancelAdapt;

public class LivingCameraCylActivity extends LivingCameraCylBaseActivity implements CancelAdapt {
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Adds nothing beyond the base call.
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_living_camera_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        LivingCameraCylWidget cylWidget = findViewById(R.id.widget);
        cylWidget.start(this);
        return cylWidget;
    }
}
