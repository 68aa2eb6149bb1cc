package com.app.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.activity.CoreActivity;
import com.app.model.form.Form;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import base.ImageLoader;

import androidx.annotation.NonNull;

import app.base.BasePresenter2;
import app.view.BaseView;

/**
 * The content of a screen. The activity puts it in its layout and calls {@link #start}; the
 * widget then makes its presenter, builds its views (onCreateContent), binds its actions
 * (addViewAction) and loads its data (onAfterCreate). The activity hands on its lifecycle.
 */
public abstract class CoreWidget extends RelativeLayout implements BaseView, OnRefreshLoadMoreListener {

    public CoreActivity mActivity;

    public boolean started = false;

    public ImageLoader imagePresenter = new ImageLoader(-1);

    /**
     * The widget's pull-to-refresh layout, when it has one.
     */
    public SmartRefreshLayout smartRefreshLayout;

    public CoreWidget(Context context) {
        super(context);
    }

    public CoreWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoreWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called once by the owning activity after its layout is set.
     */
    public void start(CoreActivity activity) {
        if (started) {
            return;
        }
        started = true;
        mActivity = activity;
        getPresenter();
        onCreateContent();
        addViewAction();
        onAfterCreate();
    }

    /**
     * The presenter that drives this widget, made on the first call.
     */
    public BasePresenter2 getPresenter() {
        return null;
    }

    public void onCreateContent() {
    }

    public void addViewAction() {
    }

    public void onAfterCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        BasePresenter2 presenter = getPresenter();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Back pressed; true when the widget handled it.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void finish() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    public CoreActivity getActivity() {
        if (mActivity == null && getContext() instanceof CoreActivity) {
            mActivity = (CoreActivity) getContext();
        }
        return mActivity;
    }

    /**
     * Inflates the layout into this widget.
     */
    public View loadLayout(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    /**
     * The form the screen was opened with.
     */
    public <T> T getParam() {
        CoreActivity activity = getActivity();
        return activity == null ? null : (T) activity.getParam();
    }

    public String getParamStr() {
        CoreActivity activity = getActivity();
        return activity == null ? null : activity.getParamStr();
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public void setViewOnClick(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setVisibility(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setVisibility(int id, boolean visible) {
        setVisibility(id, visible ? VISIBLE : GONE);
    }

    public void setText(int id, CharSequence text) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setText(int id, int resId) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(resId);
        }
    }

    public void setTextColor(int id, int color) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    public void setBackgroundColor(int id, int color) {
        View view = findViewById(id);
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    public void setSelected(int id, boolean selected) {
        View view = findViewById(id);
        if (view != null) {
            view.setSelected(selected);
        }
    }

    public void setImageResource(int id, int resId) {
        View view = findViewById(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
    }

    public void goTo(Class<? extends android.app.Activity> page) {
        if (getActivity() != null) {
            getActivity().goTo(page);
        }
    }

    public void goTo(Class<? extends android.app.Activity> page, Form form) {
        if (getActivity() != null) {
            getActivity().goTo(page, form);
        }
    }

    @Override
    public void showProgress() {
        if (getActivity() != null) {
            getActivity().showProgress();
        }
    }

    @Override
    public void showProgress(int resId, boolean cancelable, boolean showMessage) {
        if (getActivity() != null) {
            getActivity().showProgress(resId, cancelable, showMessage);
        }
    }

    @Override
    public void hideProgress() {
        if (getActivity() != null) {
            getActivity().hideProgress();
        }
    }

    @Override
    public void showToast(String message) {
        if (getActivity() != null) {
            getActivity().showToast(message);
        }
    }

    @Override
    public void showToast(int resId) {
        if (getActivity() != null) {
            getActivity().showToast(resId);
        }
    }

    @Override
    public void requestDataFinish() {
        hideProgress();
    }

    @Override
    public void requestDataFail(String message) {
        hideProgress();
        showToast(message);
    }

    /**
     * An event from the default EventBus, handed on by the activity.
     */
    public void customBus(Object object) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * Ends the refresh and the load-more; on the last page load-more is switched off.
     */
    public void requestDataFinish(boolean isLastPage) {
        hideProgress();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.setEnableLoadMore(!isLastPage);
        }
    }

    /**
     * The view that this widget reports to, when it is not the widget itself.
     */
    public BaseView widgetView;

    public void setWidgetView(BaseView view) {
        this.widgetView = view;
    }

    public void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public String getString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    public void setVisibility(View view, boolean visible) {
        setVisibility(view, visible ? VISIBLE : GONE);
    }

    /**
     * Shows the loading dialog; cancelable lets the user close it.
     */
    public void showProgress(boolean cancelable) {
        showProgress(0, cancelable, false);
    }

    public void showProgress(int resId, boolean cancelable) {
        showProgress(resId, cancelable, true);
    }

    public void setResult(String str) {
        if (getActivity() != null) {
            getActivity().setResult(str);
        }
    }

    /**
     * Shows the url in the image view of that id, with the default picture (-1: none).
     */
    public void displayImageWithCacheable(int viewId, String url, int defaultResId) {
        View view = findViewById(viewId);
        if (view instanceof ImageView) {
            imagePresenter.displayImage(url, (ImageView) view, defaultResId);
        }
    }

    public void setViewOnClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
