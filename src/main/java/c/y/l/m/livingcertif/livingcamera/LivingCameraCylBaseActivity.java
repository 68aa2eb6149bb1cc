/*
 * Base activity for the live camera screen; before creation it turns off ad display.
 */
package c.y.l.m.livingcertif.livingcamera;

import android.os.Bundle;

import com.app.activity.BaseActivity;

public class LivingCameraCylBaseActivity extends BaseActivity {

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // 设置无广告模式
        setShowAd(false);
    }
}
