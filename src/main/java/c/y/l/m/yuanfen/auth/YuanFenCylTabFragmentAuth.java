/*
 * Builds the discovery tab: a banner slider, a task-guide entry and a refreshable ViewPager whose
 * pages are recommend and nearby user lists, taken from server tab menus or from a fixed fallback.
 * onFirstLoad asks the presenter for the task guide and the user list. When a tab list arrives,
 * onTabListLoaded caches it and calls initTabs, which builds the TabPagerAdapter only once, after
 * the fragment is added. Pull-to-refresh goes to whichever child page is selected, and becoming
 * visible is passed on to the attached children. Confirm dialogs carry a key that decides the
 * presenter call made afterwards.
 */
package c.y.l.m.yuanfen.auth;

import tabhost.YuanFenCylView;

import app.adapter.TabPagerAdapter;
import app.api.ServiceProvider;
import app.task.ThreadPoolManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import c.y.l.m.au.nearby.NearbyCylFragmentAuth;
import c.y.l.m.au.yuanfen.R;
import c.y.l.m.auth.RecommendCyFragmentAuth;

import com.app.activity.BaseActivity;
import com.app.activity.BaseFragment;
import com.app.activity.CoreActivity;
import com.app.dialog.ConfirmDialog;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.CustomBus;
import com.app.model.protocol.bean.NewbieTaskGuide;
import com.app.model.protocol.bean.TabMenu;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DiscoverySliderView;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.listener.NormalClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.base.BasePresenter2;

import yuanfentab.YuanFenTabPresenter;
import yuanfentab.YuanFenTabView;

import event.ResultEvent;

/**
 * 缘分 tab
 */
public class YuanFenCylTabFragmentAuth extends BaseFragment implements YuanFenTabView, YuanFenCylView {
    public YuanFenTabPresenter presenter;
    public SlidingTabLayout slidingTabLayout;
    public ViewPager viewPager;
    public SliderLayout bannerSlider;

    public TabPagerAdapter tabAdapter;
    public RecommendCyFragmentAuth recommendFragment;
    public NearbyCylFragmentAuth nearbyFragment;
    public List<TabMenu> tabMenus;
    public SmartRefreshLayout refreshLayout;
    /**
     * Set after the first null tab list, so repeated failures request the fallback tabs at most
     * once.
     */
    public boolean fallbackTabsShown = false;
    /**
     * True from the start of a refresh until onFinishRefresh consumes it, so the delayed
     * finishRefresh(0) is posted once per refresh.
     */
    public boolean scrollToTopPending = true;
    /**
     * When true, only the nearby page is created and server menus are ignored; it is read from the
     * arguments in onAfterCreate.
     */
    public boolean justNear = false;

    /**
     * The flag is stored in the fragment arguments under just_near, which the framework keeps when
     * the fragment is recreated.
     */
    public static YuanFenCylTabFragmentAuth newInstance(boolean justNear) {
        Bundle args = new Bundle();
        args.putBoolean("just_near", justNear);

        YuanFenCylTabFragmentAuth fragment = new YuanFenCylTabFragmentAuth();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void customBus(Object object) {
        if (object instanceof CustomBus) {
            CustomBus customBus = (CustomBus) object;
            customBus.getWhat();
            customBus.getWhat();
            if (getActivity() != null) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.customBus(customBus);
            }
        }
    }

    @Override
    public void addViewAction() {
        refreshLayout.setOnRefreshListener(this);
        // 扔波波的监听
        setViewClickListener(R.id.iv_enter_throw_ball, taskGuideClickListener);
        setViewClickListener(R.id.cl_task_guide, taskGuideClickListener);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) presenter = new YuanFenTabPresenter(this);
        return presenter;
    }

    @Override
    public int getCurrentFragmentIndex() {
        // Falls back to index 0 when the tab strip has not been found yet.
        return slidingTabLayout != null ? slidingTabLayout.getCurrentTab() : 0;
    }

    /**
     * Retries every 100 ms until the fragment is added, and stops once it is destroyed. Once
     * tabAdapter exists, later calls are ignored, including calls with new menus.
     */
    public synchronized void initTabs(List<TabMenu> menus) {
        if (!isAdded()) {
            if (destroyed) {
                return;
            }
            // 未添加到Activity时延迟重试
            ThreadPoolManager.getInstance().getMainExecutor().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initTabs(menus);
                }
            }, 100L);
            return;
        }
        if (tabAdapter != null) {
            return;
        }
        tabAdapter = new TabPagerAdapter(getChildFragmentManager());
        tabAdapter.setViews(viewPager, slidingTabLayout);
        if (justNear) {
            nearbyFragment = new NearbyCylFragmentAuth();
            tabAdapter.addFragment(nearbyFragment, getString(R.string.nearby_person));
            // attachViews runs after all pages are added in the branches that add fragments
            // directly; the menu path hands its menus to setMenus instead.
            tabAdapter.attachViews();
        } else {
            if (menus != null && menus.size() > 0) {
                // With menus, reInitFragments builds the pages from each menu's style and reuses
                // fragments the adapter already holds.
                reInitFragments(menus);
            } else {
                recommendFragment = new RecommendCyFragmentAuth();
                tabAdapter.addFragment(recommendFragment, "推荐");

                nearbyFragment = new NearbyCylFragmentAuth();
                tabAdapter.addFragment(nearbyFragment, getString(R.string.nearby_person));
                tabAdapter.attachViews();
            }
        }
    }

    @Override
    public void clearNewbieTaskGuide() {
        // Removes the guide from the presenter's cached task-guide data, so clicking the guide
        // view does nothing until new data loads.
        presenter.getTaskGuideData().setNewbie_task_guide(null);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg == null) {
            justNear = false;
        } else {
            // A missing bundle means the full tab set.
            justNear = arg.getBoolean("just_near");
        }
        // Slider宽度为屏宽减20dp，高度为宽度的1/3加5dp
        ViewGroup.LayoutParams layoutParams = bannerSlider.getLayoutParams();
        layoutParams.width = DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(20);
        // For example, on a 1080 px wide screen at density 3: width = 1080 - 60 = 1020 and height
        // = 1020 / 3 + 15 = 355.
        layoutParams.height = layoutParams.width / 3 + DisplayHelper.dp2px(5);
        bannerSlider.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_nearby_tab_cyl_auth);
        super.onCreateContent(savedInstanceState);
        setShowAd(false);
        // Registration is paired with unregister in onDestroy; EventBus accepts the registration
        // because the class has an @Subscribe method.
        EventBus.getDefault().register(this);
        bannerSlider = (SliderLayout) findViewById(R.id.slider);
        slidingTabLayout = ((SlidingTabLayout) findViewById(R.id.slidingTabLayout));
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is enabled; load-more is off for this outer layout.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        viewPager = ((ViewPager) findViewById(R.id.viewpager));
        // Keeps up to two pages on each side alive, which covers both default pages.
        viewPager.setOffscreenPageLimit(2);
        setNeedStatistical(false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerSlider != null) bannerSlider.stopAutoCycle();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFinishRefresh() {
        super.onFinishRefresh();
        if (refreshLayout != null) {
            // Only the first finish after a refresh starts posts finishRefresh(0), which closes
            // the header without delay on the next UI pass.
            if (scrollToTopPending) {
                scrollToTopPending = false;
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh(0);
                    }
                });
            }
        }
    }

    @Override
    public void onFirstLoad() {
        className = "YuanFenTabFragment";
        presenter.loadTaskGuide();
        presenter.loadUserList();
    }

    @Override
    public void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        if (visible) {
            MLog.d("shizhe", "onFragmentVisibleChange " + visible);
            //遍历所有fragment执行onFragmentVisibleChange
            if (tabAdapter != null) {
                // Children are told only when this tab becomes visible, and only if they are
                // attached; hiding the tab instead clears the presenter's static autoRefresh flag.
                for (Fragment fragment : tabAdapter.getFragments()) {
                    if (fragment instanceof BaseFragment && fragment.isAdded()) {
                        ((BaseFragment) fragment).onFragmentVisibleChange(visible);
                    }
                }
            }
        } else {
            YuanFenTabPresenter.autoRefresh = false;
            MLog.d("shizhe", "onFragmentVisibleChange " + visible);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        scrollToTopPending = true;
        // Without server menus, the pages are the fixed pair: tab 0 with a recommend page
        // refreshes recommend, and any other case refreshes nearby.
        if (tabMenus == null) {
            Fragment fragment;
            if (slidingTabLayout.getCurrentTab() == 0 && recommendFragment != null) {
                fragment = recommendFragment;
                if (fragment.isAdded()) {
                    recommendFragment.loadData();
                }
            } else {
                fragment = nearbyFragment;
                if (fragment != null && fragment.isAdded()) {
                    nearbyFragment.loadNearbyUsers();
                }
            }
        } else {
            try {
                //获取当前选中tab
                TabMenu tabMenu = tabMenus.get(slidingTabLayout.getCurrentTab());
                if ("recommend".equals(tabMenu.getStyle())) {
                    RecommendCyFragmentAuth recommendFragment = (RecommendCyFragmentAuth) tabMenu.getFragment();
                    if (recommendFragment.isAdded()) {
                        recommendFragment.loadData();
                    }
                } else {
                    NearbyCylFragmentAuth nearbyFragment = (NearbyCylFragmentAuth) tabMenu.getFragment();
                    if (nearbyFragment.isAdded()) {
                        nearbyFragment.loadNearbyUsers();
                    }
                }
            } catch (Exception e) {

            }
        }
        // The task guide reloads on every refresh, whichever page was refreshed.
        presenter.loadTaskGuide();
    }


    @Subscribe
    public void onEventMainThread(Integer what) {

    }

    @Override
    public void onTabListLoaded(UserListP model) {
        if (model == null) {
            if (!fallbackTabsShown) {
                // A null result requests the fallback recommend and nearby tabs once; the adapter
                // check in initTabs also ignores any repeat.
                initTabs(null);
                fallbackTabsShown = true;
            }
            return;
        }
        // Non-null results are cached under the key yuanfen before the tabs are built; once the
        // adapter exists, initTabs does not apply newer menus.
        ServiceProvider.getAppNavigator().putCache("yuanfen", model);
        initTabs(model.getTabs());
    }

    @Override
    public void showBanners(List<Banner> bannerList) {
        if (bannerSlider == null)
            return;
        // Old slides are removed first, so a repeated call replaces the banners instead of adding
        // to them.
        bannerSlider.removeAllSliders();
        if (bannerList != null && bannerList.size() > 0) {
            bannerSlider.setVisibility(View.VISIBLE);
            ResultEvent sliderView;
            for (int i = 0; i < bannerList.size(); i++) {
                sliderView = new DiscoverySliderView(getActivity());
                sliderView
                        .setImageUrl(bannerList.get(i).getImage_url())
                        .setScaleType(ImageView.ScaleType.FIT_XY);
                sliderView.setOnSliderClickListener(bannerClickListener);
                // Each slide keeps its list index and redirect URL for the click listener.
                sliderView.setPosition(i);
                sliderView.setRedirectUrl(bannerList.get(i).getRedirect_url());
                bannerSlider.addSlider(sliderView);
            }
        } else {
            bannerSlider.setVisibility(View.GONE);
        }
        // A single banner stops auto-cycling and hides the page indicator.
        if (bannerList != null && bannerList.size() == 1) {
            bannerSlider.stopAutoCycle();
            bannerSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        }
    }

    //banner监听回调
    public ResultEvent.ResultListener bannerClickListener = new ResultEvent.ResultListener() {
        @Override
        public void onSliderClick(ResultEvent slider) {
            String url = slider.getRedirectUrl();
            if (!TextUtils.isEmpty(url)) {
                // Slides without a redirect URL ignore clicks.
                if (adSliderClick(slider))
                    return;
                presenter.getAppController().getRouter().openUrl(url);
            }
        }
    };
    // 处理Banner点击拦截，子类覆盖；默认放行（返回 false 时打开链接）
    public boolean adSliderClick(ResultEvent slider) {
        return false;
    }

    public NormalClickListener taskGuideClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            // Both guide views share this listener, but only the guide container acts; a click on
            // the throw-ball icon does nothing here.
            if (v.getId() == R.id.cl_task_guide) {
                NewbieTaskGuide newbieTaskGuide = presenter.getTaskGuideData().getNewbie_task_guide();
                if (newbieTaskGuide == null) {
                    return;
                }
                String url = newbieTaskGuide.getClient_url();
                if (!TextUtils.isEmpty(url)) {
                    presenter.getAppController().getRouter().openUrl(url);
                }
            }
        }

    };

    @Override
    public void showConfirmDialog(String content, String key) {
        CoreActivity coreActivity = getCurrentActivity();
        if (coreActivity == null) return;
        // The key passed here comes back to dialogCallback and selects the follow-up action.
        ConfirmDialog confirmDialog = new ConfirmDialog(coreActivity, key, content, dialogCallback);
        confirmDialog.setCancelText("取消");
        confirmDialog.setCancelTextColor(getResources().getColor(R.color.other_color));
        confirmDialog.setConfirmText("确定");
        confirmDialog.setConfirmTextColor(0xFF9543FE);
        confirmDialog.setStyle(0);
        confirmDialog.show();
    }

    public ConfirmDialog.ConfirmDialogListener dialogCallback = new ConfirmDialog.ConfirmDialogListener() {

        @Override
        public void onConfirm(String inputKey) {
            // Confirm closes throw-ball, or the video or voice speed feature, by key; for
            // throw-ball, cancel and input-confirm post the integer 6 on EventBus, and other keys
            // are ignored.
            if (TextUtils.equals(inputKey, "close_throw_ball")) {
                presenter.closeThrowBall(presenter.getThrowBall());
            } else if (TextUtils.equals(inputKey, "close_video_speed")) {
                presenter.closeSpeed("video");
            } else if (TextUtils.equals(inputKey, "close_voice_speed")) {
                presenter.closeSpeed("voice");
            }
        }

        @Override
        public void onCancel(String inputKey) {
            if (TextUtils.equals(inputKey, "close_throw_ball")) {
                EventBus.getDefault().post(6);
            }
        }

        @Override
        public void onInputConfirm(String inputKey, String text) {
            if (TextUtils.equals(inputKey, "close_throw_ball")) {
                EventBus.getDefault().post(6);
            }
        }
    };

    @Override
    public void reInitFragments(List<TabMenu> menus) {
        // Does nothing without menus, before initTabs has built the adapter, or in nearby-only
        // mode.
        if (menus == null || tabAdapter == null || menus.size() == 0 || justNear) {
            return;
        }
        this.tabMenus = menus;
        for (TabMenu menu : menus) {
            if ("recommend".equals(menu.getStyle())) {
                // A fragment the adapter already holds for this menu is reused; a new one also
                // replaces the recommendFragment or nearbyFragment field.
                Fragment fragment = tabAdapter.findFragment(menu);
                if (fragment == null) {
                    fragment = recommendFragment = new RecommendCyFragmentAuth(menu, this);
                }
                menu.setFragment(fragment);
            } else if ("near".equals(menu.getStyle())) {
                Fragment fragment = tabAdapter.findFragment(menu);
                if (fragment == null) {
                    fragment = nearbyFragment = new NearbyCylFragmentAuth(menu, this);
                }
                menu.setFragment(fragment);
            }
        }
        // The adapter receives the full menu list, including menus that got no fragment.
        tabAdapter.setMenus(menus);
    }
}
