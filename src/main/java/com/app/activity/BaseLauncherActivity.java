package com.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.dialog.ConfirmDialog;
import com.app.dialog.RequestPermissionDialog;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.UserAgreement;
import com.app.util.MLog;
import com.app.util.SPManager;

import app.api.ApiFactory;
import app.base.LauncherPresenter;
import app.base.UserAgreementPresenter;
import app.permission.PermissionRequester;
import permissionguide.PermissionGuidePresenter;
import permissionguide.PermissionGuideView;
import permissionguide.PermissionImageAdapter;
import view.LauncherView;
import view.UserAgreementView;

/**
 * The splash: shows the privacy agreement until it is accepted (declining leaves), then the
 * permission guide once, registers the SDKs, loads the client config through LauncherPresenter and
 * then opens the main page, or the login page when nobody is logged in.
 */
public class BaseLauncherActivity extends BaseActivity implements LauncherView, UserAgreementView, PermissionGuideView {

    public static final String PRIVACY_AGREED = "privacy_agreed";

    public LauncherPresenter presenter;

    public boolean permissionDialogShown = false;

    public RequestPermissionDialog permissionDialog;

    /**
     * The config came in while the permission guide was up: leave once it closes.
     */
    public boolean mainPending = false;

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
        if (SPManager.getInstance().getBoolean(PRIVACY_AGREED, false)) {
            launch();
        } else {
            new UserAgreementPresenter(this).loadPrivacyAgreement();
        }
    }

    public void launch() {
        registerSDK();
        presenter.startLaunch();
    }

    @Override
    public void privacy(UserAgreement agreement) {
        ConfirmDialog dialog = new ConfirmDialog(this, agreement.getTitle(), agreement.getContent(), "Agree", "Disagree", new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(String type) {
                SPManager.getInstance().putBoolean(PRIVACY_AGREED, true);
                showPermissionGuide();
                launch();
            }

            @Override
            public void onCancel(String type) {
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void userAgreement(UserAgreement agreement) {
    }

    public void showPermissionGuide() {
        permissionDialog = new RequestPermissionDialog(this);
        permissionDialog.listener = new RequestPermissionDialog.PermissionDialogCallback() {
            @Override
            public void onOpenStart() {
                PermissionRequester.getInstance().requestPermissions(0, PermissionRequester.items(false, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION), null);
                permissionDialog.dismiss();
                close();
            }

            @Override
            public void close() {
                permissionDialogShown = false;
                if (mainPending) {
                    toMain();
                }
            }
        };
        permissionDialogShown = true;
        permissionDialog.show();
        new PermissionGuidePresenter(this).loadGuide();
    }

    @Override
    public void showImages(String[] images) {
        if (permissionDialog == null || !(permissionDialog.phonePermissionView instanceof ViewGroup)) {
            return;
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new PermissionImageAdapter(images));
        ((ViewGroup) permissionDialog.phonePermissionView).addView(list);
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
        if (permissionDialogShown) {
            mainPending = true;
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
