/*
 * Hosts the live tab screen: a ViewPager of room-list fragments tied to a SlidingTabLayout, with
 * pull-to-refresh, a search button and a start-live button. onFirstLoad creates the presenter and
 * asks it for tabs; onRoomsLoaded caches the result, stores the tabs and calls setupTabs, which
 * either builds one fragment per tab through reInitFragments or, with no tabs, adds a single
 * fallback LiveListFragmentCyl. A pull-to-refresh reloads only the list on the current page, and
 * visibility changes are passed down to child fragments. refreshPending links each onRefresh to
 * one posted finishRefresh.
 */
package c.y.l.m.live.tab;

import app.adapter.TabPagerAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import c.y.l.m.live.R;
import c.y.l.m.live.dialog.LivePrepareDialogCyl;
import c.y.l.m.live.livelist.LiveListFragmentCyl;

import com.app.activity.BaseActivity;
import com.app.activity.BaseFragment;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.bean.CustomBus;
import com.app.model.protocol.bean.TabMenu;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.base.BasePresenter2;
import cache.DataCache;
import app.task.ThreadPoolManager;

import app.listener.NormalClickListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import immersive.ImmersiveHelper;

import videocall.VideoCallManager;

import livetabs.LiveTabsPresenter;
import livetabs.LiveTabsView;

import java.util.List;

public class LiveTabsFragmentCyl extends BaseFragment implements LiveTabsView {
    public RelativeLayout titleLayout;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    public List<TabMenu> tabs;
    public TabPagerAdapter pagerAdapter;
    public LiveTabsPresenter presenter;
    public LivePrepareDialogCyl prepareDialog;
    public LiveListFragmentCyl liveListFragment;
    /**
     * Keeps repeated null results from adding the fallback fragment more than once.
     */
    public boolean emptyTabsShown = false;
    /**
     * Set by each pull-to-refresh and cleared by the first onFinishRefresh, so finishRefresh(0) is
     * posted once per refresh.
     */
    public boolean refreshPending = true;
    
    @Override
    public void reInitFragments(final List<TabMenu> menus) {
        // Retries every 200 ms until the fragment is added, and stops once it is destroyed. The
        // posted task holds on to menus until then.
        if (!isAdded()) {//未添加到activity时，延迟重试
            if (destroyed) {
                return;
            }
            ThreadPoolManager.getInstance().getMainExecutor().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reInitFragments(menus);
                }
            }, 200L);
            return;
        }
        // pagerAdapter is null until onCreateContent has run, so tabs arriving earlier are
        // dropped.
        if (menus == null || pagerAdapter == null || menus.size() == 0) {
            return;
        }
        // A fragment already held by the adapter for a menu is reused, so pages keep their state;
        // each menu then carries its fragment, which onRefresh reads back.
        for (TabMenu menu : menus) {
            Fragment fragment = pagerAdapter.findFragment(menu);
            if (fragment == null) {//如果没有则创建
                fragment = LiveListFragmentCyl.newInstance(menu);//直播列表
            }
            menu.setFragment(fragment);
        }
        pagerAdapter.setMenus(menus);
        selectRemindedTab();
    }
    
    @Override
    public void onRoomsLoaded(final LiveRoomP roomsP) {
        if (roomsP != null) {
            // Cached under "room_tabs"; the tabs field is set before setupTabs because
            // selectRemindedTab and the page listener read the field, not the argument.
            DataCache.getInstance().put("room_tabs", roomsP);//存一下room_tabs
            LiveTabsFragmentCyl.this.tabs = roomsP.getTabs();
            setupTabs(roomsP.getTabs());//roomsP.getTabs()创建fragment
        } else if (!emptyTabsShown) {//如果为空，防止重复创建
            setupTabs(null);
            emptyTabsShown = true;
        }
    }
    
    /**
     * Marks only the first tab with the remind flag, e.g. flags [false, true, true] mark index 1
     * and stop.
     */
    public void selectRemindedTab() {
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).isIs_remind()) {
                selectTab(i);
                return;
            }
        }
    }
    
    /**
     * The parameter shadows the field; an empty list is treated like null and leads to the
     * fallback fragment, kept in liveListFragment for onRefresh.
     */
    public final void setupTabs(List<TabMenu> tabs) {
        if (tabs != null && tabs.size() > 0) {
            this.reInitFragments(tabs);//创建
        } else {
            liveListFragment = new LiveListFragmentCyl();
            pagerAdapter.addFragment(liveListFragment, "\u76f4\u64ad");
            pagerAdapter.attachViews();
        }
    }
    
    public final void selectTab(int position) {
        // The current page is not changed; only a dot is shown on that tab, offset -12
        // horizontally, and only when it is not the tab already shown.
        if (position != tabLayout.getCurrentTab()) {
            tabLayout.showDot(position);
            tabLayout.setMsgMargin(position, -12.0F, 0.0F);
            tabLayout.setMsgVisibility(position, 9);
        }
    }
    
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only the tab whose code is "live_follow" gets hideMsg when it is selected.
            if (TextUtils.equals(tabs.get(position).getCode(), "live_follow")) {
                tabLayout.hideMsg(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    
    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new LiveTabsPresenter(this);
        }
        return presenter;
    }
    
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_live_tabs_cyl);
        super.onCreateContent(savedInstanceState);
        tabLayout = (SlidingTabLayout) findViewById(R.id.live_sliding_tab_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        viewPager = (ViewPager) findViewById(R.id.live_viewpager);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());//创建adapter
        // Up to four pages on each side of the current one stay alive.
        viewPager.setOffscreenPageLimit(4);//设置缓存
        pagerAdapter.setViews(viewPager, tabLayout);//绑定
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        // Pull-down refresh is on and load-more is off, so onRefresh is the only paging trigger.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        
        setNeedStatistical(false);
        ImmersiveHelper.getInstance().fitTitleBar(getActivity(), titleLayout);
    }
    
    @Override
    public void addViewAction() {
        smartRefreshLayout.setOnRefreshListener(this);//刷新监听
        
        setViewClickListener(R.id.iv_search_live, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getDataModel().openSearch();//搜索
            }
        });
        
        setViewClickListener(R.id.start_live, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                /**
                 * 直播按钮点击
                 */
                if (VideoCallManager.getInstance().tryStartCall()) {
                    // When tryStartCall returns true the prepare dialog is not opened.
                    return;
                }

                // Any earlier dialog is closed before a new one replaces it, so at most one is
                // referenced here.
                if (prepareDialog != null) {
                    prepareDialog.close();//关闭已经存在的dialog，重新创建
                    prepareDialog = null;
                }

                prepareDialog = new LivePrepareDialogCyl(getContext());//重新创建
                prepareDialog.show();
            }
        });

        viewPager.addOnPageChangeListener(pageChangeListener);//设置监听
    }
    
    @Override
    public void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        
        if (pagerAdapter != null) {
            // Only added BaseFragment children are told, since the others have no view to update.
            for (Fragment fragment : pagerAdapter.getFragments()) {
                if (fragment instanceof BaseFragment) {
                    if (fragment.isAdded()) {
                        ((BaseFragment) fragment).onFragmentVisibleChange(visible);//子fragment也调用此方法
                    }
                }
            }
        }
        
    }
    
    @Override
    public void onFirstLoad() {
        // className is set before super.onFirstLoad, and getPresenter guarantees a presenter
        // before loadTabs.
        className = "LiveTabsFragment";
        super.onFirstLoad();
        getPresenter();
        presenter.loadTabs();
    }
    
    public void stopRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.closeHeaderOrFooter();
        }
    }
    
    @Override
    public void onFinishRefresh() {
        super.onFinishRefresh();
        // E.g. onRefresh sets the flag true, the first onFinishRefresh clears it and posts one
        // finish, and a second onFinishRefresh before the next pull does nothing.
        if (smartRefreshLayout != null && refreshPending) {
            refreshPending = false;
            // Posted to the layout's queue so the finish runs after the current work, with a delay
            // of 0.
            smartRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    smartRefreshLayout.finishRefresh(0);
                }
            });
        }
    }
    
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        refreshPending = true;
        
        // Without tabs only the fallback fragment exists, at position 0, so only it is reloaded.
        if (tabs == null) {
            int currentTab = tabLayout.getCurrentTab();
            if (currentTab == 0 && liveListFragment != null && liveListFragment.isAdded()) {
                liveListFragment.loadRooms();
            }
            return;
        }
        // Only "recommend" pages reload; any exception from the index lookup, the cast or a
        // missing fragment is caught and the refresh does nothing.
        try {
            TabMenu menu = tabs.get(tabLayout.getCurrentTab());
            if ("recommend".equals(menu.getStyle())) {
                LiveListFragmentCyl fragment = (LiveListFragmentCyl) menu.getFragment();
                if (fragment.isAdded()) {
                    fragment.loadRooms();//加载rooms
                }
            }
        } catch (Exception e) {

        }
        
    }
    
    @Override
    public void customBus(Object busObject) {
        // Other bus objects are ignored; a CustomBus goes to the host activity, which is cast to
        // BaseActivity.
        if (busObject instanceof CustomBus) {
            CustomBus cb = (CustomBus) busObject;
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).customBus(cb);
            }
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The reference is dropped without closing the dialog.
        prepareDialog = null;
    }
    
    @Override
    public int getCurrentFragmentIndex() {
        // Before the tab layout is bound the index is reported as 0.
        return tabLayout != null ? tabLayout.getCurrentTab() : 0;
    }
}
