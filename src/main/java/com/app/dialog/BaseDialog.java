/*
 * A base Android dialog that ties itself to its host CoreActivity. With such a host it observes
 * the activity's lifecycle so it can dismiss on destroy. It keeps a soft reference through which
 * progress, network and toast calls are forwarded. show and dismiss maintain a dismissed flag so
 * that a repeated dismiss is ignored, and releaseDialog can also drop the activity reference and
 * run onReleased after a delay. Subclasses plug in through onGlobalLayoutReady, onReleased,
 * onActivityStop and getHelper; the helper's onDestroy runs when the window detaches.
 */
package com.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.base.BasePresenter2;
import app.task.ThreadPoolManager;
import ui.ToastHelper;

import com.app.activity.CoreActivity;
import com.app.core.R;
import com.app.model.RuntimeData;
import com.app.util.Util;

import java.lang.ref.SoftReference;

public class BaseDialog extends Dialog implements LifecycleEventObserver {

    /**
     * Only exposed through isDismissEnabled; dismiss does not check it.
     */
    public boolean dismissEnabled = true;
    /**
     * Set by dismiss and cleared by show. It guards dismiss and releaseDialog against running
     * twice.
     */
    public boolean dismissed = false;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        // Only a CoreActivity context gets lifecycle observation and activityRef. With any other
        // context, activityRef stays null and the progress and network calls do nothing.
        if (context instanceof CoreActivity) {
            ((CoreActivity) context).getLifecycle().addObserver(this);
            activityRef = new SoftReference<>(((CoreActivity) context));
        }
        getHelper();

        //最先執行到的setContentView后callback

        final View contentView = findViewById(android.R.id.content);
        // The listener removes itself on the first global layout, so onGlobalLayoutReady runs
        // exactly once, after the content has been laid out. The version check picks the removal
        // method that exists on the running API level.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                onGlobalLayoutReady();
            }
        });


    }
    /**
     * When true, releaseDialog also drops activityRef and schedules onReleased.
     */
    public boolean releaseOnDismiss = false;

    public void releaseDialog() {
        try {
            // An already-dismissed dialog returns here, which also skips the release step below.
            if (dismissed) {
                return;
            }
            // Dialog's own dismiss is called directly, so hideProgress does not run and dismissed
            // stays false.
            super.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (releaseOnDismiss) {
            if (activityRef != null) {
                activityRef.clear();
                activityRef = null;
            }

            // onReleased runs on the main executor 500 ms later, after activityRef has already
            // been cleared.
            ThreadPoolManager.getInstance().getMainExecutor().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onReleased();
                }
            }, 500L);
        }
    }

    public void onReleased() {

    }

    public void onGlobalLayoutReady() {

    }

    public final void setClickListener(View v, View.OnClickListener clickListener) {
        if (null != v) {
            v.setOnClickListener(clickListener);
        }
    }

    public final void setViewVisibility(View v, int visibility) {
        if (null != v) {
            v.setVisibility(visibility);
        }
    }

    @Override
    public synchronized void dismiss() {
        if (dismissed) {
            return;
        }
        //使用正常super dismiss
        hideProgress();
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag is set even when super.dismiss threw, because the exception is only printed.
        dismissed = true;
    }

    public void hideProgress() {
        if (activityRef != null) {
            CoreActivity activity = activityRef.get();
            // Returns silently when the activity was collected or Util.isActivityUseable rejects
            // it.
            if (!Util.isActivityUseable(activity)) {
                return;
            }
            //判断activity active调用
            activity.hideProgress();
        }
    }

    public void netUnable() {
        // The activity is told only when the network is unavailable.
        if (Util.isNetworkAvailable()) {
            return;
        }
        if (activityRef == null) {
            return;
        }
        CoreActivity activity = activityRef.get();
        if (activity != null) activity.netUnable();
    }

    public final void setViewVisible(View v, boolean visible) {
        if (null != v) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isDismissed() {
        return dismissed;
    }

    @Override
    public synchronized void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag is cleared even if super.show threw, so a later dismiss still runs.
        dismissed = false;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Dismissing on ON_DESTROY keeps the dialog from outliving its activity.
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.dismiss();
        } else if (event == Lifecycle.Event.ON_STOP) {
            onActivityStop();
        }
    }

    @Deprecated
    public void onActivityStop() {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the base getHelper returning null, nothing is destroyed here.
        if (getHelper() != null){
            getHelper().onDestroy();
        }
    }

    public boolean isDismissEnabled() {
        return dismissEnabled;
    }

    public BasePresenter2 getHelper() {
        return null;
    }

    public final void setClickListenerById(@IdRes int resId, View.OnClickListener clickListener) {
        View view = findViewById(resId);
        if (null != view) {
            view.setOnClickListener(clickListener);
        }
    }

    public final void setViewVisibilityById(@IdRes int resId, int visibility) {
        setViewVisibility(findViewById(resId), visibility);
    }

    public void requestDataFail(String message) {
        hideProgress();
        // A null or empty message only hides progress and shows no toast.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    public void requestDataFinish() {
        hideProgress();
    }


    public void showProgress() {
        showProgressMessage("", true);
    }

    /***
     * 显示等待层对话框
     *
     * @param message      等待框提示语
     * @param cancelEnable 能否被取消等待
     */
    public void showProgressMessage(String message, boolean cancelEnable) {
        if (activityRef != null) {
            CoreActivity activity = activityRef.get();
            if (!Util.isActivityUseable(activity)) {
                return;
            }
            //使用Activity showProgress
            activity.showProgress(message, cancelEnable);
        }
    }

    public void showProgress(int resId, boolean cancelEnable, boolean cancelTouchOutEnable) {
        // The string is resolved even when no usable activity will show it.
        String message = getContext().getString(resId);
        if (activityRef != null) {
            CoreActivity activity = activityRef.get();
            if (!Util.isActivityUseable(activity)) {
                return;
            }
            //使用Activity showProgress
            activity.showProgress(message, cancelEnable, cancelTouchOutEnable);
        }
    }

    /**
     * A soft reference, so get can return null after the activity is collected; each reader checks
     * for that. It is public, so code outside this class may replace it.
     */
    public SoftReference<CoreActivity> activityRef = null;


    /**
     * 利用Toast类显示消息反馈
     */
    public void showToastAt(String strMsg, int xOffset, int yOffset) {
        // Uses RuntimeData's context rather than the dialog's, and centres the toast shifted by
        // the given offsets.
        ToastHelper.getInstance().show(RuntimeData.getInstance().getContext(), strMsg, R.layout.toast_msg,
                R.id.txt_toast_message, Gravity.CENTER, xOffset, yOffset);

    }

    public void startRequestData() {
        showProgress();
    }

    public void netUnablePrompt() {
        hideProgress();
        showToast(R.string.net_unable_prompt);
    }

    /**
     * 利用Toast类显示消息反馈
     */
    public void showToast(String strMsg) {
        showToastAt(strMsg, -1, -1);
    }


    public void showToast(int msgResId) {
        showToast(getContext().getResources().getString(msgResId));
    }

    /**
     * Adds a row of a choice list; its text colour shows whether it is the chosen one.
     */
    public TextView addOption(ViewGroup options, CharSequence text, boolean selected, View.OnClickListener listener) {
        // Inflated against options so it gets that container's layout params. attachToRoot is
        // false, so the row is added explicitly below and can be returned.
        TextView option = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_sheet_option, options, false);
        option.setText(text);
        option.setSelected(selected);
        option.setOnClickListener(listener);
        options.addView(option);
        return option;
    }
}
