/*
 * Shows a full-screen red packet rain by inflating its layout, starting the RedpacketRainWidget
 * found in it with this activity, and returning that widget from onCreateWidget.
 */
package com.bravatro.assemble.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.ixveto.giftrain.RedpacketRainWidget;
import com.bravatro.assemble.R;

public class CylRedpacketRainActivity extends BaseActivity {
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cyl_repacket_rain);
        // Full-screen mode is requested after the layout is set and before the base class's
        // onCreateContent runs.
        StatusBarHelper.fullScreen(this,true);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // The window background is replaced only after the base class's onBeforeCreate has
        // finished.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x01000000));
    }

    @Override
    public void setRequestedOrientation() {

    }

    @Override
    public CoreWidget onCreateWidget() {
        // findViewById only finds the widget once setContentView has inflated the layout that
        // holds R.id.widget.
        RedpacketRainWidget redpacketRainWidget = findViewById(R.id.widget);
        redpacketRainWidget.start(this);
        return redpacketRainWidget;
    }
}
