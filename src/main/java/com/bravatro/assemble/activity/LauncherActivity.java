/*
 * Launch screen. It sets its layout, and on SDK registration runs the base registration first,
 * then initializes FURenderer with this activity and AppConfig2 with the runtime context.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseLauncherActivity;
import com.app.model.RuntimeData;
import com.faceunity.FURenderer;
import com.bravatro.assemble.R;

import config.AppConfig2;

public class LauncherActivity extends BaseLauncherActivity {
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_launcher);
        super.onCreateContent(savedInstanceState);
    }
    @Override
    public void registerSDK() {
        super.registerSDK();

        // Faceunity
        FURenderer.initFURenderer(this);
        AppConfig2.getInstance().init(RuntimeData.getInstance().getContext());
    }
}
