/*
 * Hosts a one-column grid of user cards for a tab, wired to a VideoDatingPresenter that owns the
 * user list, paging and the loaded URL. The first load either replays a cached "yuanfen" user list
 * for the selected tab or starts a fresh refresh. The firstLoaded, resumed and visible flags are
 * kept in step with the lifecycle and combined into one ready state that the presenter is told
 * about after each change. Item clicks, badge animations and head insertions are pushed back from
 * the presenter through the TabMenuView callbacks.
 */
package k.i.w.i.m.videodating;

import app.tabs.FadeItemAnimator;
import app.tabs.TabMenuView;
import tabs.VideoDatingAdapter;
import tabs.VideoDatingPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ServiceProvider;
import app.base.BasePresenter;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseFragment;
import com.app.activity.ScrollListenerFragment;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.User;
import com.app.svga.SVGAImageView;
import com.app.util.MLog;
import com.app.util.SpaceItemDecoration;
import com.app.util.Util;
import com.app.views.WGridLayoutManager;

import app.svga.SvgaCallback;

import java.util.ArrayList;
import java.util.List;

public class VideoDatingFragmentMeiLiao extends ScrollListenerFragment
        implements TabMenuView {
    public static String TAG = "VideoDatingFragmentMeiLiao";
    public TabMenu menu;
    public VideoDatingAdapter adapter;
    public GridLayoutManager layoutManager;
    public boolean firstLoaded = false;
    public boolean resumed = false;
    public boolean visible = false;
    public BaseFragment hostFragment;

    public VideoDatingPresenter presenter;
    public RecyclerView recyclerView;
    /**
     * Builds the fragment with the tab stored as params; onCreateContent reads it back with
     * getParams, so a fragment created any other way has a null menu.
     */
    public static VideoDatingFragmentMeiLiao newInstance(TabMenu menu) {
        VideoDatingFragmentMeiLiao fragment = new VideoDatingFragmentMeiLiao();
        fragment.setParams(menu);
        return fragment;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        if (null==hostFragment) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof BaseFragment) {
                hostFragment = (BaseFragment) parentFragment;
            }
        }
        menu = getParams(TabMenu.class);
        setContentView(R.layout.fragment_video_dating_meiliao);
        MLog.d("jordan",""+menu);
        super.onCreateContent(savedInstanceState);
        setShowAd(false);
        smartRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView =  rootView.findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(new FadeItemAnimator());
        layoutManager = new WGridLayoutManager(getActivity(),1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(1), 0,  0));
        // The adapter reads rows through the presenter, so the list is kept in the presenter, not
        // here.
        adapter = new VideoDatingAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter!=null){
            adapter.detach();
        }
    }

    @Override
    public void onFirstLoad() {
        className = "VideoDatingFragment";
        super.onFirstLoad();
        UserListP listP=null;
        if (null!=menu){
            presenter.setUrl(menu.getUrl());
            if(menu.isIs_select()){
                listP=(UserListP) ServiceProvider.getAppNavigator().getCache("yuanfen",true);
            }
        }
        if (null!=listP) {
            MLog.e(TAG, "userListP ");
            presenter.loadFromUserList(listP);
        }else {
            MLog.e(TAG, "onFirstLoad");
            reloadData();
        }
        MLog.i(TAG, "onFragmentVisibleChange visible "+" onFirstLoad ");

        // Marks the fragment visible here without calling updateReadyState; the next resume or
        // visibility change reports the combined state.
        firstLoaded = true;
        visible = true;
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (null!=presenter&&presenter.isExpired()&&isVisible){
            if (null != recyclerView && null != adapter && presenter.getUsers().size() > 0) {
                recyclerView.scrollToPosition(0);
            }
            presenter.refresh();
        }
        if(adapter != null && !isVisible && adapter.isAttached()) {
            adapter.pauseAnimations();
        }
        visible = isVisible;
        MLog.i(TAG, "onFragmentVisibleChange visible "+isVisible);
        presenter.updateReadyState(isReadyToLoad());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        recyclerView.addOnScrollListener(onScrollListener);
    }

    public final void refreshAdapter() {
        if (null != adapter && null != recyclerView) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new VideoDatingPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showLoading(boolean isLoading) {
        setVisibility(R.id.tv_empty,isLoading);
        requestDataFinish(presenter.getPageInfo().isLastPaged());
        refreshAdapter();
    }

    @Override
    public void showTabMenus(List<TabMenu> tabMenus) {

    }

    @Override
    public void clearTabMenus() {
        if(adapter!=null&&layoutManager!=null){
            // Drop the last item once the list holds more than 50
            if(presenter.getUsers().size()>50){
                try {
                    presenter.getUsers().remove(presenter.getUsers().size()-1);
                }catch (Exception e){
                    MLog.e("VideoDating","notifyItemData "+e.getMessage());
                }
                adapter.notifyItemRemoved(presenter.getUsers().size());
            }
            int firstVisButPopition=layoutManager.findFirstVisibleItemPosition();
            if (firstVisButPopition == 0) {
                layoutManager.scrollToPosition(0);
            }
            adapter.notifyItemInserted(0);
        }
    }


    /**
     * True only when all three are set: the first load has run, the fragment is resumed and it is
     * visible.
     */
    public boolean isReadyToLoad() {
        return firstLoaded && resumed && visible ;
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.i(TAG, "onFragmentVisibleChange visible onResume");
        resumed = true;
        presenter.updateReadyState(isReadyToLoad());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pauseAnimations();
        }
        resumed = false;
        MLog.i(TAG, "onFragmentVisibleChange visible onPause");
        presenter.updateReadyState(isReadyToLoad());
    }

    /**
     * Shows progress and starts a presenter refresh, then detaches the adapter if it is attached.
     */
    public void reloadData() {
        showProgress();
        presenter.refresh();
        if (adapter != null && adapter.isAttached()) {
            adapter.detach();
        }
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        if (null != hostFragment) {
            hostFragment.onFinishRefresh();
        }
    }

    @Override
    public void setCurrentTab(int position) {

        User user = presenter.getUser(position);
        if (null == user)
            return;
        if (TextUtils.isEmpty(user.getClick_url())) {
            return;
        }
        if (user.getClick_url().startsWith("app://users/dialog")) {
            UserListP selectUserP = new UserListP();
            selectUserP.setCurrent_page(presenter.getPageInfo().getCurrent_page());
            selectUserP.setTotal_page(presenter.getPageInfo().getTotal_page());
            List<User> users=new ArrayList<>();
            if (presenter.getUsers().size() > 0) {
                users.addAll(presenter.getUsers());
            }
            selectUserP.setUsers(users);
            selectUserP.setSelectIndex(position);
            presenter.getDataModel().saveUserList(getClass().getSimpleName(), selectUserP);
            presenter.getStorage().put("user_list_key",getClass().getSimpleName());
        }
        presenter.getDataModel().openUrl(user.getClick_url());
    }

    @Override
    public void updateTabBadge(boolean show, int position) {
        if (null != recyclerView) {
            View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
            if (null != itemView) {
                final SVGAImageView svgaImageView = itemView.findViewById(R.id.svga_accost);
                final AnsenTextView container = (AnsenTextView) itemView.findViewById(R.id.iv_svga_container);
                svgaImageView.setCallback(new SvgaCallback() {

                    @Override
                    public void onFinished() {
                        if (!container.isSelected()) {
                            container.setSelected(true);
                        }
                    }
                    @Override
                    public void onStep(int frame, double percentage) {
                    }

                    @Override
                    public void onRepeat() {
                    }

                    @Override
                    public void onPause() {
                    }
                });
                svgaImageView.setLoops(1);
                svgaImageView.playAsset("svag_dynamic_accost.svga");
            }
        }
    }

}
