package com.app.model;

import android.app.Activity;
import android.widget.Toast;

import com.app.activity.CoreActivity;
import com.app.model.form.PayForm;
import com.app.model.protocol.PaymentsP;

import app.api.AppNavigator;
import app.api.ChatApi;

/**
 * The steps every way of paying shares: the order form is kept, progress is shown while the pay
 * SDK runs, and its outcome ends in success, fail or cancel with the matching tip.
 */
public abstract class PayManager {
    public AppNavigator appController = ChatApi.getAppNavigator();
    public Activity currentActivity;
    public PayForm payForm;
    public PaymentsP payment;

    public abstract void startProcess();

    public abstract void showSuccessTip();

    public abstract void showFailTip();

    public abstract void showCancelTip();

    public boolean pay(PayForm form) {
        this.payForm = form;
        currentActivity = RuntimeData.getInstance().getCurrentActivity();
        startProcess();
        return true;
    }

    public void setCurrentActivity() {
        currentActivity = RuntimeData.getInstance().getCurrentActivity();
    }

    public void startProcess(int textId) {
        CoreActivity activity = RuntimeData.getInstance().getCurrentCoreActivity();
        if (activity != null) {
            activity.showProgress(activity.getString(textId));
        }
    }

    public void showToast(int textId) {
        if (RuntimeData.getInstance().getContext() != null) {
            Toast.makeText(RuntimeData.getInstance().getContext(), textId, Toast.LENGTH_SHORT).show();
        }
    }

    public void success() {
        hideProgress();
        showSuccessTip();
        onDestroy();
    }

    public void fail() {
        hideProgress();
        showFailTip();
        onDestroy();
    }

    public void cancel() {
        hideProgress();
        showCancelTip();
        onDestroy();
    }

    public void hideProgress() {
        CoreActivity activity = RuntimeData.getInstance().getCurrentCoreActivity();
        if (activity != null) {
            activity.hideProgress();
        }
    }

    public void onDestroy() {
        currentActivity = null;
    }
}
