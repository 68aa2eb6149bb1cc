/*
 * Activity for the teenagers status screen that turns ads off before creation and names itself
 * before the base post-create step runs.
 */
package c.y.l.m.teenages.status;

import teenagers.TeenagersStatusView;

import android.os.Bundle;

import com.app.activity.BaseActivity;

public class TeenagersStatusCylBaseActivity extends BaseActivity implements TeenagersStatusView {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Assigned before the super call so the value is already set while super.onAfterCreate
        // runs.
        className = "TeenagersStatusActivity";
        super.onAfterCreate(savedInstanceState);

    }

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        setShowAd(false);
    }

}
