/*
 * Runs a test screen for one banner ad slot. onCreate inflates the layout, binds the views and
 * buttons, then builds an AdBannerManager over the banner container and registers it as a
 * lifecycle observer. The three buttons call the manager to load and show, to load only, or to
 * show a loaded ad.
 */
package k.i.w.i.m.ads.activity;

import api.ChatApi;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import k.i.w.i.ads.R;
import k.i.w.i.m.ads.manager.AdBannerManager;

public final class BannerActivity extends AppCompatActivity {
    public Button downloadShowButton;
    public Button downloadButton;
    public Button showButton;
    public TextView adUnitIdText;
    public FrameLayout bannerContainer;
    public String adUnitId;
    public AdBannerManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);

        initViews();
        // This must run after initViews because the manager keeps bannerContainer at construction.
        // If the order were swapped, it would hold null and showAd would only log that the
        // container is null.
        initAdManager();

        Log.d("aasdadasdasdaw", ChatApi.describe(this));
    }
    private void initViews() {
        downloadShowButton = findViewById(R.id.btn_download_show);
        downloadButton = findViewById(R.id.btn_download);
        showButton = findViewById(R.id.btn_show);
        adUnitIdText = findViewById(R.id.tv_ad_unit_id);
        bannerContainer = findViewById(R.id.banner_container);

        // 设置广告ID并显示
        adUnitId = "YOUR_BANNER_AD_UNIT_ID";
        if (adUnitIdText != null) {
            adUnitIdText.setText("当前广告位id位" + adUnitId);
        }

        // The buttons are wired before adManager exists. Each listener reads the field at click
        // time and does nothing while it is still null.
        initButtons();
    }

    public final void initAdManager() {
        adManager = new AdBannerManager(this,bannerContainer);
        // The manager is handed to the activity's Lifecycle so it receives this activity's
        // lifecycle events.
        getLifecycle().addObserver(adManager);

    }

    public final void initButtons() {
        // 下载并显示按钮
        downloadShowButton.setOnClickListener(v -> {
            if (adManager != null) {
                // Both load paths pass the same adUnitId set in initViews. This one goes through
                // loadAdAuto, the other through loadAdManual.
                adManager.loadAdAuto(adUnitId);
            }
        });
        // 仅下载按钮
        downloadButton.setOnClickListener(v -> {
            if (adManager != null) {
                adManager.loadAdManual(adUnitId);
            }
        });
        // 显示按钮
        showButton.setOnClickListener(v -> {
            if (adManager != null) {
                // showAd logs and returns without changing the container unless a loaded, ready ad
                // is held.
                adManager.showAd();
            }
        });
    }

}
