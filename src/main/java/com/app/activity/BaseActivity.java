package com.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.app.model.RuntimeData;
import com.app.model.protocol.bean.AuthVersion;
import com.app.widget.CoreWidget;

import app.api.ServiceProvider;

/**
 * Activity that shows one widget: onCreateContent asks onCreateWidget for it (the subclass sets
 * its layout first) and the activity hands its lifecycle on to it.
 */
public abstract class BaseActivity extends SimpleCoreActivity {

    public CoreWidget coreWidget;

    /**
     * Whether the page may show the floating ad.
     */
    public boolean showAd = true;

    /**
     * Whether the page reports its visits.
     */
    public boolean needStatistical = true;

    /**
     * Set by pages that ask for the location once they are shown.
     */
    public boolean showLocationRequest = false;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        coreWidget = onCreateWidget();
    }

    /**
     * The widget of the page, started; null for pages without one.
     */
    public CoreWidget onCreateWidget() {
        return null;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public void setNeedStatistical(boolean needStatistical) {
        this.needStatistical = needStatistical;
    }

    /**
     * True when the server's config marks this district as restricted (the "auth" layouts).
     */
    public boolean isAuthBlockDistrict() {
        Object config = ServiceProvider.getAppNavigator().getOption("auth_version", false);
        if (config instanceof AuthVersion) {
            return ((AuthVersion) config).isIs_auth_block_district();
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (coreWidget != null) {
            coreWidget.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needStatistical) {
            RuntimeData.getInstance().addStatisticalEvent("page", getClass().getSimpleName());
        }
        if (coreWidget != null) {
            coreWidget.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (coreWidget != null) {
            coreWidget.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (coreWidget != null) {
            coreWidget.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (coreWidget != null) {
            coreWidget.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (coreWidget != null) {
            coreWidget.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (coreWidget != null) {
            coreWidget.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (coreWidget != null) {
            coreWidget.onSaveInstanceState(outState);
        }
    }

    /**
     * Keys go to the widget first.
     */
    @Override
    public boolean onKeyDownWidget(int keyCode, android.view.KeyEvent event) {
        return coreWidget != null && coreWidget.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (coreWidget != null && coreWidget.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void customBus(Object object) {
        super.customBus(object);
        if (coreWidget != null) {
            coreWidget.customBus(object);
        }
    }
}
