/*
 * A template dialog that builds itself in a fixed order inside onCreate: the content layout from
 * contentLayoutId, then the initViewAction hook, then the window's width, height and gravity from
 * the constructor values. It fails onCreate when an initAttributes2 override skips the base call.
 * With debugEnabled it logs each lifecycle step under the runtime class name. It repeats
 * BaseDialog's progress, network and toast forwarding through the same activityRef, and adds
 * debounced click helpers that take Kotlin function blocks.
 */
package com.app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;

import com.app.activity.CoreActivity;
import com.app.core.R;
import com.app.model.RuntimeData;
import com.app.util.MLog;
import com.app.util.Util;

import ext.DebounceClickListener;
import ext.ReferenceUtils;
import app.view.BaseView;
import ui.ToastHelper;

public abstract class BaseDialogK extends BaseDialog implements BaseView {

    /**
     * False by default, so logState stays silent unless it is set.
     */
    public boolean debugEnabled;

    /**
     * Only the base initAttributes2 sets this; onCreate checks it after all the hooks have run.
     */
    public boolean attributesInitialized;

    /**
     * These are written into the window attributes by initAttributes2. Width and height take pixel
     * sizes or ViewGroup.LayoutParams constants.
     */
    public int gravity;
    public int width;
    public int height;

    public BaseDialogK(final Context context, int theme, int gravity, int width, int height) {
        super(context, theme);
        this.gravity = gravity;
        this.width = width;
        this.height = height;
    }

    /**
     * The form with defaults: bit 2 of mask takes the base dialog theme and bit 4 centres the
     * dialog; width and height are always given.
     */
    public BaseDialogK(final Context context, int theme, int gravity, int width, int height, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 replaces both the passed theme and gravity, giving base_dialog and
        // Gravity.CENTER. Mask 2 keeps the passed gravity, and mask 0 uses both arguments as
        // given.
        this(context, (mask & 2) != 0 ? R.style.base_dialog : theme, (mask & 4) != 0 ? Gravity.CENTER : gravity, width, height);
    }

    @Override
    public void onCreate(Bundle savedInstantState) {
        try {
            super.onCreate(savedInstantState);
            // The content is set before initViewAction, so that hook can look up views by id.
            this.initContentView();
            this.initViewAction();
            this.initAttributes2();

            // Only the base method sets the flag, so an override that skipped super is caught here
            // and the dialog fails in onCreate.
            if (!this.attributesInitialized) {
                throw new Exception("禁止覆盖 initAttributes() --> super()方法!");
            }
        } catch (Throwable throwable) {
            // sneakyThrow throws by itself; this throw only marks the path as ended for the
            // compiler. The original throwable, checked or not, reaches the caller unwrapped.
            throw sneakyThrow(throwable);
        }

    }

    /**
     * Writes into the object returned by getAttributes and returns it, so an override can adjust
     * it further after calling super. Returns null without a window or attributes, but the flag is
     * already set by then.
     */
    public WindowManager.LayoutParams initAttributes2() {
        this.logState("initAttributes");
        this.attributesInitialized = true;
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            if (attr != null) {
                attr.width = this.width;
                attr.height = this.height;
                attr.gravity = this.gravity;
                return attr;
            }
        }
        return null;
    }

    @Override
    public void onStart() {
        this.logState("onStart");
        super.onStart();
    }

    @Override
    public void onAttachedToWindow() {
        this.logState("onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        this.logState("onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        this.logState("show");
        super.show();
    }

    @Override
    public void dismiss() {
        // This is logged even when the base dismiss then returns early because the dialog was
        // already dismissed.
        this.logState("dismiss");
        super.dismiss();
    }

    @Override
    public void cancel() {
        this.logState("cancel");
        super.cancel();
    }

    @Override
    public void onStop() {
        this.logState("onStop");
        super.onStop();
    }

    public final void logState(String message) {
        if (this.debugEnabled) {
            // The runtime subclass name sets apart logs from different dialogs.
            MLog.d("BaseDialogK--" + this.getClass().getSimpleName() + " --> " + message);
        }

    }

    public void initViewAction() {
        this.logState("initViewAction");
    }

    public abstract int contentLayoutId();

    public void initContentView() {
        this.logState("initContentView");
        this.setContentView(this.contentLayoutId());
    }

    @Override
    public void startRequestData() {
        this.showProgress();
    }

    @Override
    public void showProgress() {
        this.showProgressMessage("", true);
    }

    @Override
    public void showProgressMessage(String message, boolean cancelEnable) {
        if (activityRef != null) {
            CoreActivity activity = activityRef.get();
            if (!Util.isActivityUseable(activity)) {
                return;
            }
            //判断activity active调用
            activity.showProgress(message, cancelEnable);
        }
    }

    @Override
    public void netUnable() {
        if (Util.isNetworkAvailable()) {
            return;
        }
        // Returns early while the network is up or there is no activity reference; a collected
        // activity is caught by the null check below.
        if (ReferenceUtils.isNull(this.activityRef)) {
            return;
        }
        CoreActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.netUnable();
        }

    }

    @Override
    public void hideProgress() {
        if (activityRef != null) {
            CoreActivity activity = activityRef.get();
            if (!Util.isActivityUseable(activity)) {
                return;
            }
            //使用Activity hideProgress
            activity.hideProgress();
        }
    }

    @Override
    public void showToast(int msgResId) {
        Context context = getContext();
        String message = context.getResources().getString(msgResId);
        showToast(message);
    }

    /**
     * 利用Toast类显示消息反馈
     */
    @Override
    public void showToast(String strMsg) {
        showToastAt(strMsg, -1, -1);
    }

    @Override
    public void showToastAt(String strMsg, int xOffset, int yOffset) {
        ToastHelper toast = ToastHelper.getInstance();
        RuntimeData instance = RuntimeData.getInstance();
        toast.show(instance.getContext(), strMsg, R.layout.toast_msg,
                R.id.txt_toast_message, Gravity.CENTER, xOffset, yOffset);

    }

    /**
     * 请求数据失败
     */
    @Override
    public void requestDataFail(String message) {
        this.hideProgress();
        if (!TextUtils.isEmpty(message)) {
            this.showToast(message);
        }
    }

    @Override
    public void netUnablePrompt() {
        hideProgress();
        showToast(R.string.net_unable_prompt);
    }

    @Override
    public void requestDataFinish() {
        this.hideProgress();
    }

    public final void setSafeClickListener(View view, Function1<? super View, Unit> block) {
        // A fixed 400 ms interval; setDebounceClickListener lets callers choose another.
        setDebounceClickListener(view, 400L, block);
    }
    public final void setDebounceClickListener(View v, long millSeconds, Function1<? super View, Unit> block) {
        // A null view is skipped silently, which also covers setSafeClickListenerById when the id
        // is not found.
        if (null != v) {
            v.setOnClickListener(new DebounceClickListener<>(millSeconds, block));
        }
    }

    public final void setSafeClickListenerById(@IdRes int resId, Function1<? super View, Unit> block) {
        setDebounceClickListener(this.findViewById(resId), 400L, block);
    }

    // Rethrows any throwable without wrapping it, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
