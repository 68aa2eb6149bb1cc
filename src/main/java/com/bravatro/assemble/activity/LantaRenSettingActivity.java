package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.module.voiceroom.setting.LantaRenSettingWidget;
import com.bravatro.assemble.R;

public class LantaRenSettingActivity extends BaseActivity {


    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_voice_room_setting);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // The cast requires the layout's widget view to be a LantaRenSettingWidget. It is started
        // with this activity before being returned.
        LantaRenSettingWidget widget = (LantaRenSettingWidget) findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
