package com.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.app.model.RuntimeData;
import com.app.util.MLog;

import app.api.ApiFactory;
import app.base.LauncherPresenter;
import view.LauncherView;

/**
 * The splash: registers the SDKs, loads the client config through LauncherPresenter and then
 * opens the main page, or the login page when nobody is logged in.
 */
public class BaseLauncherActivity extends BaseActivity implements LauncherView {

    public LauncherPresenter presenter;

    public boolean permissionDialogShown = false;

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        setShowAd(false);
        setNeedStatistical(false);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        if (presenter == null) {
            presenter = new LauncherPresenter(this);
        }
        registerSDK();
        presenter.startLaunch();
    }

    /**
     * SDK registration that must happen before the config is loaded; subclasses add theirs
     * after calling this.
     */
    public void registerSDK() {
        MLog.i("launcher", "registerSDK " + RuntimeData.getInstance().getAppConfig().channel);
    }

    @Override
    public boolean isPermissionDialogShown() {
        return permissionDialogShown;
    }

    @Override
    public void toMain() {
        if (isFinishing()) {
            return;
        }
        if (presenter.isLoggedIn()) {
            Class main = RuntimeData.getInstance().getAppConfig().mainActivity;
            Intent intent = new Intent(this, main);
            startActivity(intent);
            finish();
        } else {
            ApiFactory.commonApi().logout();
            finish();
        }
    }

    @Override
    public void netUnable() {
        super.netUnable();
        showToast("网络不可用，请检查网络");
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
