package k.i.w.i.m.ads.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.activity.BaseActivity;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.AdBean;

import k.i.w.i.m.ads.manager.AdBannerManager;

/**
 * Hosts one ad the server asked for (AdBean): its slot is loaded into the page and the page
 * closes when the ad cannot be shown.
 */
public class AdsKindContainerActivity extends BaseActivity {
    public AdBean adBean;
    public FrameLayout container;
    public AdBannerManager adManager;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        container = new FrameLayout(this);
        setContentView(container);
        super.onCreateContent(savedInstanceState);
        adBean = getParam();
        if (adBean == null || TextUtils.isEmpty(adBean.getCode_slot_id())) {
            finish();
            return;
        }
        TextView tip = new TextView(this);
        tip.setText("广告加载中…");
        tip.setGravity(Gravity.CENTER);
        container.addView(tip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        RuntimeData.getInstance().addStatisticalEvent("ad_request", adBean.getCode_slot_id());
        adManager = new AdBannerManager(this, container);
        getLifecycle().addObserver(adManager);
        adManager.loadAdAuto(adBean.getCode_slot_id());
    }
}
