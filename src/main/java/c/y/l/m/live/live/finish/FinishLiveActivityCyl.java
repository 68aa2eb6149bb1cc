package c.y.l.m.live.live.finish;

import android.os.Bundle;

import com.app.activity.BaseActivity;

/**
 * Base of the page shown to the anchor after the live ends.
 */
public abstract class FinishLiveActivityCyl extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        className = "FinishLiveActivity";
        super.onAfterCreate(savedInstanceState);
    }
}
