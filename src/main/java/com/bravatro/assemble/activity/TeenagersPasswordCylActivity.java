/*
 * Shows the teenager-mode password screen. The layout's password widget is started with this
 * activity. A back icon in the title bar closes the screen.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.teenages.pwd.TeenagersPasswordBaseWidget;
import c.y.l.m.teenages.pwd.TeenagersPasswordCylBaseActivity;

import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

public class TeenagersPasswordCylActivity extends TeenagersPasswordCylBaseActivity {

    public TeenagersPasswordBaseWidget widget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_teenagers_password_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // The view with id widget_teenagers_status must be a TeenagersPasswordBaseWidget, or the
        // cast throws.
        widget = (TeenagersPasswordBaseWidget) findViewById(R.id.widget_teenagers_status);
        widget.start(this);
        return widget;
    }

    @Override
    public void addViewAction() {
        setLeftPic(R.mipmap.icon_back_black, backClickListener);
    }

    public View.OnClickListener backClickListener = new View.OnClickListener() { @Override public void onClick(View v) {
                    // The listener acts only on the title bar's top-left view, because the same
                    // listener could be attached elsewhere.
                    if (v.getId() == R.id.view_top_left) {
                        finish();
                    }

                }
            };

}
