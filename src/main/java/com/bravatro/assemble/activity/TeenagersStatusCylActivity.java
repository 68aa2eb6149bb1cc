/*
 * Shows the teenager-mode status screen under a fixed title. Both the title-bar back icon and the
 * hardware back key lead to one listener. If the current user has a stored teenager password, it
 * asks the common API to leave teenager mode, then closes the screen.
 */
package com.bravatro.assemble.activity;

import app.api.ApiFactory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import c.y.l.m.teenages.status.TeenagersStatusCylBaseActivity;
import c.y.l.m.teenages.status.TeenagersStatusCylBaseWidget;

import com.app.util.SPManager;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

public class TeenagersStatusCylActivity extends TeenagersStatusCylBaseActivity {

    public TeenagersStatusCylBaseWidget widget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_teenagers_status_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        widget = (TeenagersStatusCylBaseWidget) findViewById(R.id.widget_teenagers_status);
        widget.start(this);
        return widget;
    }

    @Override
    public void addViewAction() {
        setLeftPic(R.mipmap.icon_back_black, backClickListener);
        setTitle(R.string.teenagers_status_title);
    }

    public View.OnClickListener backClickListener = new View.OnClickListener() { @Override public void onClick(View v) {
                    if (v.getId() == R.id.view_top_left) {
                        // The preference key is the user id followed by a fixed suffix, so a user
                        // id of 42 gives "42teenages_pwd_key". A null or empty stored value counts
                        // as no password, and the exit call is skipped.
                        String teenaPwdKey = ApiFactory.dynamicUserApi().getCurrentUser().getId() + "teenages_pwd_key";
                        boolean isSetPassword = !TextUtils.isEmpty(SPManager.getInstance().getString(teenaPwdKey));
                        if (isSetPassword) {
                            ApiFactory.commonApi().exitTeenagers();
                        }
                        finish();
                    }

                }
            };

    /**
     * The back key is turned into a click on the title bar's left view, so it takes the same path
     * as the back icon. Returning true consumes the key.
     */
    @Override
    public boolean onKeyDownWidget(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            findViewById(R.id.view_top_left).performClick();
            return true;
        }
        return super.onKeyDownWidget(keyCode, event);
    }

}
