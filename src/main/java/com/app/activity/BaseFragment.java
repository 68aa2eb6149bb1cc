package com.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.model.RuntimeData;
import com.app.util.MLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.base.BasePresenter2;
import app.view.BaseView;

/**
 * Fragment of the app. onCreateView runs onCreateContent (the subclass sets its layout first
 * with setContentView), addViewAction and onAfterCreate. onFirstLoad runs the first time the
 * fragment is shown, onFragmentVisibleChange each time it is shown or hidden.
 */
public abstract class BaseFragment extends Fragment implements BaseView, OnRefreshLoadMoreListener {

    public View rootView;

    /**
     * The activity the fragment is in, from onAttach on.
     */
    public CoreActivity activity;

    public base.ImageLoader imagePresenter = new base.ImageLoader(-1);

    /**
     * Whether the page reports its visits.
     */
    public boolean needStatistical = true;

    /**
     * The fragment's pull-to-refresh layout, when it has one.
     */
    public SmartRefreshLayout smartRefreshLayout;

    public LayoutInflater inflater;

    public ViewGroup container;

    public Object params;
    /**
     * Set at onDestroy and cleared when the fragment is attached again. A removed fragment's
     * lifecycle is reset on detach, so a retry posted before then checks this instead.
     */
    public boolean destroyed;

    public String className = "";

    public boolean showAd = true;

    public boolean firstLoaded = false;

    public boolean fragmentVisible = false;

    /**
     * True while the page is shown.
     */
    public boolean isPageStart = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        getPresenter();
        onBeforeCreate(savedInstanceState);
        onCreateContent(savedInstanceState);
        if (rootView == null) {
            rootView = new View(getContext());
        }
        addViewAction();
        onAfterCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    public void onBeforeCreate(Bundle savedInstanceState) {
    }

    /**
     * Builds the views; the subclass calls setContentView before this.
     */
    public void onCreateContent(Bundle savedInstanceState) {
        getPresenter();
    }

    public void addViewAction() {
    }

    public void onAfterCreate(Bundle savedInstanceState) {
    }

    public BasePresenter2 getPresenter() {
        return null;
    }

    public void setContentView(int layoutId) {
        LayoutInflater layoutInflater = inflater != null ? inflater : LayoutInflater.from(getContext());
        rootView = layoutInflater.inflate(layoutId, container, false);
    }

    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            changeVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        changeVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            changeVisible(!hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            changeVisible(isVisibleToUser);
        }
    }

    public void changeVisible(boolean visible) {
        if (visible == fragmentVisible) {
            return;
        }
        fragmentVisible = visible;
        isPageStart = visible;
        if (visible) {
            onPageStart();
        }
        if (visible && !firstLoaded) {
            firstLoaded = true;
            onFirstLoad();
        }
        onFragmentVisibleChange(visible);
    }

    /**
     * The fragment is shown for the first time: load its data.
     */
    public void onFirstLoad() {
        MLog.i("fragment", "onFirstLoad " + (TextUtils.isEmpty(className) ? getClass().getSimpleName() : className));
    }

    public void onFragmentVisibleChange(boolean visible) {
    }

    /**
     * A child fragment finished refreshing.
     */
    public void onFinishRefresh() {
    }

    public int getCurrentFragmentIndex() {
        return 0;
    }

    /**
     * The activity hands its results to fragments that register here.
     */
    public void onRegisterActivityResult(SimpleCoreActivity activity) {
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        BasePresenter2 presenter = getPresenter();
        if (presenter != null) {
            presenter.onDestroy();
        }
        destroyed = true;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        customBus(event);
    }

    public void customBus(Object object) {
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public <T> T getParams(Class<T> clazz) {
        return clazz.isInstance(params) ? (T) params : null;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public CoreActivity getCoreActivity() {
        return getActivity() instanceof CoreActivity ? (CoreActivity) getActivity() : null;
    }

    public void setVisibility(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setVisibility(int id, boolean visible) {
        setVisibility(id, visible ? View.VISIBLE : View.GONE);
    }

    public void setText(int id, CharSequence text) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setViewOnClick(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void goTo(Class<? extends android.app.Activity> page) {
        if (getCoreActivity() != null) {
            getCoreActivity().goTo(page);
        }
    }

    public void goTo(Class<? extends android.app.Activity> page, com.app.model.form.Form form) {
        if (getCoreActivity() != null) {
            getCoreActivity().goTo(page, form);
        }
    }

    @Override
    public void showProgress() {
        if (getCoreActivity() != null) {
            getCoreActivity().showProgress();
        }
    }

    @Override
    public void showProgress(int resId, boolean cancelable, boolean showMessage) {
        if (getCoreActivity() != null) {
            getCoreActivity().showProgress(resId, cancelable, showMessage);
        }
    }

    @Override
    public void hideProgress() {
        if (getCoreActivity() != null) {
            getCoreActivity().hideProgress();
        }
    }

    @Override
    public void showToast(String message) {
        if (getCoreActivity() != null) {
            getCoreActivity().showToast(message);
        }
    }

    @Override
    public void showToast(int resId) {
        if (getCoreActivity() != null) {
            getCoreActivity().showToast(resId);
        }
    }

    @Override
    public void requestDataFinish() {
        hideProgress();
    }

    public void setViewClickListener(int id, View.OnClickListener listener) {
        setViewOnClick(id, listener);
    }

    public void setViewClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * Ends the progress, the refresh and the load-more; on the last page load-more is switched
     * off. A subclass's requestDataFinish() may call this one, so it doesn't call that back.
     */
    public void requestDataFinish(boolean isLastPage) {
        hideProgress();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.setEnableLoadMore(!isLastPage);
        }
    }

    public CoreActivity getCurrentActivity() {
        return getCoreActivity();
    }

    /**
     * The page came to the front.
     */
    public void onPageStart() {
    }

    /**
     * The tabs of a tab page were loaded again.
     */
    public void reInitFragments(java.util.List<com.app.model.protocol.bean.TabMenu> tabMenus) {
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

    public void setVisibility(View view, boolean visible) {
        setVisibility(view, visible ? View.VISIBLE : View.GONE);
    }

    public void setViewOnClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public void onAttach(@NonNull android.content.Context context) {
        super.onAttach(context);
        destroyed = false;
        if (context instanceof CoreActivity) {
            activity = (CoreActivity) context;
        }
    }

    public void setNeedStatistical(boolean needStatistical) {
        this.needStatistical = needStatistical;
    }

    public void setSelected(int id, boolean selected) {
        View view = findViewById(id);
        if (view != null) {
            view.setSelected(selected);
        }
    }

    /**
     * Shows the text, or hides its view when the text is empty.
     */
    public void setVisibilityText(int id, String text) {
        setText(id, text);
        setVisibility(id, !TextUtils.isEmpty(text));
    }

    public void notifyDataSetChanged(androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The string, or "" while the fragment is not attached.
     */
    public String getResString(int resId) {
        return isAdded() ? getString(resId) : "";
    }

    public String getResString(int resId, Object... formatArgs) {
        return isAdded() ? getString(resId, formatArgs) : "";
    }

    /**
     * The picture on the right of the title bar, with its tap.
     */
    public void setRightPic(int resId, View.OnClickListener listener) {
        android.widget.ImageView image = findViewById(com.app.core.R.id.iv_top_right);
        if (image != null) {
            image.setImageResource(resId);
            image.setVisibility(View.VISIBLE);
        }
        View right = findViewById(com.app.core.R.id.view_top_right);
        if (right != null) {
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(listener);
        }
    }
}
