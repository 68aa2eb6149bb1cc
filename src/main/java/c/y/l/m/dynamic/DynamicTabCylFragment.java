package c.y.l.m.dynamic;

import app.adapter.TabPagerAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ServiceProvider;
import app.base.BasePresenter2;
import deleteGuardType.HomePresenter;
import dynamic.DynamicView;
import app.listener.NormalClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.task.ThreadPoolManager;
import app.ui.home.BannerAdapter2;
import app.ui.home.TopicSquareAdapter;
import app.util.AudioIconUtil;
import immersive.ImmersiveHelper;

import c.y.l.m.dynamic.dynamiclist.DynamicCylFragment;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseActivity;
import com.app.activity.BaseFragment;
import com.app.model.RuntimeData;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.bean.CustomBus;
import com.app.model.protocol.bean.TabMenu;
import com.app.util.AppBarStateChangeListener;
import com.app.util.MLog;
import com.app.util.SPManager;
import com.app.util.Util;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravatro.kiwi.view.AutoPollRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Feed home fragment: a banner row and topic grid above a tab pager of feed lists. The presenter
 * fills it through the DynamicView callbacks.
 */
public class DynamicTabCylFragment extends BaseFragment implements DynamicView {

    public TabPagerAdapter pagerAdapter;
    public AnsenTextView unreadCountText;
    public ImageView createButton;
    public ImageView guideImage;
    public View unreadLayout;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public DynamicCylFragment followFragment;
    public DynamicCylFragment allFragment;
    public boolean emptyTabsShown = false;
    public HomePresenter presenter;
    public CollapsingToolbarLayout toolbarLayout;
    /**
     * -1 means no follow tab is known yet. reInitFragments sets it to the index of the
     * "/api/feeds/follow" menu, and the default tabs set it to 1.
     */
    public int followTabIndex = -1;
    public View backgroundView;
    public AppBarLayout appBarLayout;
    public AutoPollRecyclerView autoRecyclerView;
    public RecyclerView topicsRecyclerView;
    public TopicSquareAdapter topicsAdapter;
    /**
     * Stays null while the two default tabs are in use; onRefresh uses that to choose between
     * allFragment/followFragment and the server menus.
     */
    public List<TabMenu> tabMenus;
    /**
     * True until the first finished refresh has scrolled back to top; every pull refresh sets it
     * true again.
     */
    public boolean firstRefresh = true;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_tab_dynamic_cyl);
        setShowAd(false);
        super.onCreateContent(savedInstanceState);
        // Registered here and unregistered in onDestroy; Integer events arrive in
        // onEventMainThread.
        EventBus.getDefault().register(this);
        toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        ImmersiveHelper.getInstance().apply(getActivity(), toolbarLayout);

        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_main_dynamic_top);
        viewPager = (ViewPager) findViewById(R.id.vp_container_main_dynamic);
        createButton = (ImageView) findViewById(R.id.iv_create_dynamic);
        guideImage = (ImageView) findViewById(R.id.iv_dynamic_guide);
        unreadLayout = findViewById(R.id.rl_dynamic_unread);
        unreadCountText = (AnsenTextView) findViewById(R.id.tv_dynamic_unread_count);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // Keeps up to four pages on each side alive, so switching tabs does not rebuild their feed
        // lists.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter.setViews(viewPager, tabLayout);
        backgroundView = findViewById(R.id.view_bg);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);

        // smartRefreshLayout is inherited, not declared here; finishRefresh and onFinishRefresh
        // null-check it.
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);

        setNeedStatistical(false);
        // presenter is read directly, not through getPresenter, so it must already exist when
        // onCreateContent gets here.
        initRecyclerViews();

        // 获取未读消息
        final Integer unreadCount = (Integer) presenter.getCache().get("show_dynamic_notice_count", false);
        // A null or zero cached count leaves the badge in its layout state.
        if (unreadCount != null && unreadCount > 0) {
            unreadCountText.setText(unreadCount.toString());
            unreadCountText.setVisibility(View.VISIBLE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Entering the follow tab clears the follow-notice flag, so later tab setups do
                // not force this tab again. is_in_follow_dynamic records whether the follow tab is
                // current.
                if (position == followTabIndex) {
                    selectTab(position);
                    presenter.getCache().put("show_follow_dynamic_notice", false);
                    EventBus.getDefault().post(29);
                    presenter.getCache().put("is_in_follow_dynamic", true);
                } else {
                    presenter.getCache().put("is_in_follow_dynamic", false);
                }
            }
        });
    }

    /**
     * The guide is hidden only if this user's stored time is from today; 0 means never stored. The
     * key is the user id followed by the suffix, e.g. id 42 gives "42create_dynamic_guide_time".
     */
    public final void updateGuideVisibility() {
        long createDynamicGuideShownTime = SPManager.getInstance().getLong(RuntimeData.getInstance().getUserId() + "create_dynamic_guide_time");
        if (createDynamicGuideShownTime == 0 || !Util.isToday(createDynamicGuideShownTime)) {
            setVisibility(guideImage, View.VISIBLE);
        } else {
            setVisibility(guideImage, View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 16 reloads the badge from cache, and 17 hides it while keeping its space. 28 moves to the
     * follow tab, or reloads its list if it is already current.
     */
    @Subscribe
    public void onEventMainThread(Integer integer) {
        if (integer == 16) {
            final Integer unreadCount = (Integer) presenter.getCache().get("show_dynamic_notice_count", false);
            if (unreadCount != null && unreadCount > 0) {
                unreadCountText.setText(unreadCount.toString());
                unreadCountText.setVisibility(View.VISIBLE);
            } else {
                unreadCountText.setVisibility(View.GONE);
            }
        } else if (integer == 17) {
            unreadCountText.setVisibility(View.INVISIBLE);
        } else if (integer == 28) {
            // Switches only when the follow tab is known, in range, still points at the follow
            // url, and is not already current.
            if (tabLayout.getCurrentTab() != followTabIndex && followTabIndex != -1 && tabMenus.size() > followTabIndex && "/api/feeds/follow".equals(tabMenus.get(followTabIndex).getUrl())) {
                focusTab(followTabIndex);
            } else if (tabLayout.getCurrentTab() == followTabIndex && "/api/feeds/follow".equals(tabMenus.get(followTabIndex).getUrl())) {
                TabMenu tb = tabMenus.get(followTabIndex);
                if (tb != null && tb.getFragment() != null) {
                    Fragment fragment = tb.getFragment();
                    if (fragment instanceof DynamicCylFragment && fragment.isAdded()) {
                        ((DynamicCylFragment) fragment).loadData();
                    }
                }
            }
        }
    }

    /**
     * One listener serves all four clickable views, dispatched by view id.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.iv_create_dynamic) {
                // Storing the current time hides the guide for the rest of today, in both
                // updateGuideVisibility and customBus.
                SPManager.getInstance().putLong(RuntimeData.getInstance().getUserId() + "create_dynamic_guide_time", System.currentTimeMillis());
                setVisibility(guideImage, View.GONE);
                presenter.getRouter().openCreateDynamic();
            } else if (v.getId() == R.id.rl_dynamic_unread) {
                // Posting 17 hides this fragment's badge through onEventMainThread as well.
                EventBus.getDefault().post(17);
                presenter.getRouter().openDynamicNotices();
            } else if (v.getId() == R.id.tv_more) {
                // A null or empty client_url opens nothing.
                if (!TextUtils.isEmpty(presenter.getData().getClient_url())) {
                    presenter.openUrl(presenter.getData().getClient_url());
                }
            } else if (v.getId() == R.id.tv_topics_more) {
                presenter.getRouter().openTopicSquare();
            }
        }
    };

    @Override
    public void onFinishRefresh() {
        super.onFinishRefresh();
        // 只在首次刷新完成后滚回顶部
        if (smartRefreshLayout != null && firstRefresh) {
            firstRefresh = false;
            smartRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    smartRefreshLayout.finishRefresh(0);
                }
            });
        }
    }

    @Override
    public void onFirstLoad() {
        className = "DynamicTabFragment";
        super.onFirstLoad();
        presenter.loadTabs();
        presenter.loadHeaderData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads the header and only the current tab's list. With default tabs, tab 0 reloads
        // allFragment and any other tab reloads followFragment.
        firstRefresh = true;
        presenter.loadHeaderData();
        if (tabMenus == null) {
            if (tabLayout.getCurrentTab() == 0 && allFragment != null) {
                if (allFragment.isAdded()) {
                    allFragment.loadData();
                }
                return;
            }
            if (followFragment != null && followFragment.isAdded()) {
                followFragment.loadData();
            }
        } else {
            try {
                TabMenu tabMenu = tabMenus.get(tabLayout.getCurrentTab());
                if ("/api/feeds".equals(tabMenu.getUrl())) {
                    DynamicCylFragment allFragment = (DynamicCylFragment) tabMenu.getFragment();
                    if (allFragment.isAdded()) {
                        allFragment.loadData();
                    }
                    return;
                }
                DynamicCylFragment fragment = (DynamicCylFragment) tabMenu.getFragment();
                if (fragment.isAdded()) {
                    fragment.loadData();
                }
            } catch (Exception e) {
            }
        }
    }

    public void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.closeHeaderOrFooter();
        }
    }

    @Override
    public void reInitFragments(final List<TabMenu> menus) {
        // The method calls itself every 100 ms on the main executor until the fragment is added,
        // and stops once it is destroyed.
        if (!isAdded()) {
            if (destroyed) {
                return;
            }
            ThreadPoolManager.getInstance().getMainExecutor().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reInitFragments(menus);
                }
            }, 100L);
            return;
        }
        // A null or empty menu list keeps the tabs already shown.
        if (menus == null || pagerAdapter == null || menus.size() == 0) {
            return;
        }
        tabMenus = menus;
        for (int i = 0; i < menus.size(); i++) {
            TabMenu menu = menus.get(i);
            // Fragments already held for a menu are reused, so reloading tabs does not recreate
            // pages.
            Fragment fragment = pagerAdapter.findFragment(menu);
            if (fragment == null) {
                fragment = DynamicCylFragment.newInstanceForTab(menu);
            }
            // If several menus use the follow url, the last one wins. If none does, followTabIndex
            // keeps its previous value.
            if ("/api/feeds/follow".equals(menu.getUrl())) {
                followTabIndex = i;
            }
            menu.setFragment(fragment);
        }
        pagerAdapter.setMenus(menus);

        // 如果缓存显示关注动态，则选中关注页
        Boolean showFollow = (Boolean) presenter.getCache().get(
                "show_follow_dynamic_notice", false);
        // A missing cache entry counts as false.
        if (showFollow != null && showFollow) {
            focusTab(followTabIndex);
        }

    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Forwards visibility only to children that are BaseFragments and currently added.
        if (pagerAdapter != null) {
            List<Fragment> fragments = pagerAdapter.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseFragment
                        && fragment.isAdded()) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    baseFragment.onFragmentVisibleChange(isVisible);
                }
            }
        }
        if (isVisible) {
            updateGuideVisibility();
        }
    }

    /**
     * 初始化banner和话题列表
     */
    public final void initRecyclerViews() {
        ImageView titleImage = (ImageView) findViewById(R.id.iv_title);

        autoRecyclerView = (AutoPollRecyclerView) findViewById(R.id.auto_recyclerview);
        autoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        BannerAdapter2 adapter = new BannerAdapter2(presenter);
        autoRecyclerView.setAdapter(adapter);

        topicsRecyclerView = (RecyclerView) findViewById(R.id.topics_recyclerview);
        topicsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        topicsAdapter = new TopicSquareAdapter(presenter);
        topicsRecyclerView.setAdapter(topicsAdapter);
    }

    public final void focusTab(int position) {
        // Positions at or beyond the tab count are only logged.
        if (tabLayout.getTabCount() > position) {
            tabLayout.showMsg(position, 0);
            tabLayout.setMsgMargin(position, -12.0F, 0.00F);
            tabLayout.setMsgVisibility(position, 9);
        } else {
            MLog.e("zalbert", "数组下标越界，slidingTabLayout.getTabCount()<position");
        }
    }

    public final void selectTab(int position) {
        if (tabLayout.getTabCount() > position) {
            tabLayout.hideMsg(position);
            tabLayout.setMsgVisibility(position, 9);
        } else {
            MLog.e("zalbert", "数组下标越界，slidingTabLayout.getTabCount()<position");
        }
    }

    /**
     * 设置tabs.
     */
    public final void setupTabs(List<TabMenu> menus) {
        // Server menus go through reInitFragments. A null or empty list builds the two default
        // tabs, the only place allFragment and followFragment are set.
        if (menus != null && menus.size() > 0) {
            reInitFragments(menus);
        } else {
            pagerAdapter.addFragment(allFragment = DynamicCylFragment.newInstance("/api/feeds"), "全部");
            pagerAdapter.addFragment(followFragment = DynamicCylFragment.newInstance("/api/feeds/follow"), "关注");

            // Must match the order of the addFragment calls above.
            followTabIndex = 1;

            pagerAdapter.attachViews();
            // 如果缓存显示关注动态，则选中关注页
            Boolean showFollow = (Boolean) presenter.getCache().get("show_follow_dynamic_notice", false);
            if (showFollow != null && showFollow) {
                focusTab(followTabIndex);
            }
        }

        updateGuideVisibility();
    }

    @Override
    public void onTabsLoaded(DynamicListP dynamicListP) {
        // A null response builds the default tabs only once, guarded by emptyTabsShown, so
        // repeated failures do not add duplicate tabs.
        if (dynamicListP != null) {
            ServiceProvider.getAppNavigator().put("dynamictab", dynamicListP);
            setupTabs(dynamicListP.getTabs());
        } else {
            if (!emptyTabsShown) {
                setupTabs(null);
                emptyTabsShown = true;
            }
        }
    }

    /**
     * 自定义EventBus.
     */
    @Override
    public void customBus(Object event) {
        if (event instanceof CustomBus) {
            CustomBus customBus = (CustomBus) event;
            // 31 shows the create button, plus the guide unless it was seen today. 32 hides both.
            if (customBus.getWhat() == 31) {
                AudioIconUtil.setVisible(createButton, true, false);
                long createDynamicGuideShownTime = SPManager.getInstance().getLong(RuntimeData.getInstance().getUserId() + "create_dynamic_guide_time");
                if (createDynamicGuideShownTime == 0 || !Util.isToday(createDynamicGuideShownTime)) {
                    AudioIconUtil.setVisible(guideImage, true, false);
                }
            }
            if (customBus.getWhat() == 32) {
                AudioIconUtil.setVisible(createButton, false, false);
                if (guideImage != null && guideImage.isShown()) {
                    AudioIconUtil.setVisible(guideImage, false, false);
                }
            }
            // Every CustomBus goes on to the host activity, which must be a BaseActivity for this
            // cast.
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).customBus(customBus);
            }
        }
    }

    @Override
    public void setTopicsHidden(boolean hidden) {
        if (hidden) {
            setVisibility(R.id.ll_topics_title, View.GONE);
            setVisibility(R.id.topics_recyclerview, View.GONE);
        } else {
            setVisibility(R.id.ll_topics_title, View.VISIBLE);
            setVisibility(R.id.topics_recyclerview, View.VISIBLE);
            // Rebinds the grid when the section becomes visible again.
            if (topicsAdapter != null) {
                topicsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void addViewAction() {
        super.addViewAction();

        setViewClickListener(createButton, clickListener);
        setViewClickListener(unreadLayout, clickListener);
        setViewClickListener(R.id.tv_more, clickListener);
        setViewClickListener(R.id.tv_topics_more, clickListener);

        // The background is opaque only when fully collapsed; when expanded or midway it is
        // transparent.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    backgroundView.setAlpha(0.0f);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    backgroundView.setAlpha(1.0f);

                } else {
                    //中间状态
                    backgroundView.setAlpha(0.0f);

                }
            }
        });
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Created once on first call; later calls return the same instance.
        if (presenter == null) {
            presenter = new HomePresenter(this);
        }
        return presenter;
    }

    @Override
    public int getCurrentFragmentIndex() {
        // Reports tab 0 until tabLayout has been found.
        return tabLayout != null ? tabLayout.getCurrentTab() : 0;
    }

}
