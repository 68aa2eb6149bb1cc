package k.i.w.i.m.ads.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import k.i.w.i.m.ads.manager.AdBannerManager;

/**
 * Ad test page: loads the test slot full screen and shows it as soon as it arrives.
 */
public class SplashActivity extends AppCompatActivity {
    public FrameLayout container;
    public AdBannerManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        adManager = new AdBannerManager(this, container);
        getLifecycle().addObserver(adManager);
        adManager.loadAdAuto("YOUR_SPLASH_AD_UNIT_ID");
    }
}
