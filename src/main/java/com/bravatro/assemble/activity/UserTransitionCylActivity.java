/*
 * Shows a transition screen. className is set before the base setup, the layout is inflated, and
 * the layout's widget is started and returned.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

public class UserTransitionCylActivity extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        className = "UserTransitionActivity";
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_usertransiton_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // The view with id widget only needs to be a CoreWidget; no subtype is required here.
        CoreWidget widget = (CoreWidget) findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
