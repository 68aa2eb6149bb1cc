/*
 * Builds the video-dating screen: a banner slider and a tabbed pager of recommend and nearby
 * user-list fragments inside a pull-to-refresh layout, plus a top-right goddess entry shown only
 * to women. onCreateContent binds the views, addViewAction wires the listeners, and onAfterCreate
 * sizes the banner and asks the presenter for banners and tabs. The presenter answers through
 * showBanners and showUserList, and the pager is built only once, in setupTabs. A pull-to-refresh
 * is sent to the current page: through the recommendFragment and nearbyFragment fields when no
 * server tabs were bound, or through the tabs list when they were. onResume updates the goddess
 * entry.
 */
package c.y.l.m.p2pvideo.p2pvideo;

import app.adapter.TabPagerAdapter;

import p2phome.P2pVideoPresenter;
import p2phome.P2pVideoView;

import app.api.ApiFactory;
import app.api.ServiceProvider;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import c.y.l.m.p2pvideo.R;
import c.y.l.m.p2pvideo.nearby.P2pNearbyCylFragment;
import c.y.l.m.p2pvideo.recommend.P2pRecommendCylFragment;

import com.app.activity.BaseWidget;
import com.app.model.BaseRuntimeData;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.User;
import com.app.util.DisplayHelper;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DiscoverySliderView;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.listener.NormalClickListener;

import event.ResultEvent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.base.BasePresenter2;

import java.util.List;

public class P2pVideoCylWidget extends BaseWidget implements P2pVideoView {
    /**
     * Created lazily in getPresenter; onAfterCreate and updateGoddessEntry read this field
     * directly, so getPresenter must have run before them.
     */
    public P2pVideoPresenter presenter;
    /**
     * Guards only the null branch of showUserList, so the static fallback pages are requested at
     * most once even if several null results arrive.
     */
    public boolean tabsLoaded = false;

    public ImageView backIcon;
    public TextView goddessButton;
    public SliderLayout bannerSlider;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.view_top_left) {
                finish();
                return;
            }
            // Only women get a response: a goddess status of 0 shows a pending-review toast, 1
            // opens the goddess settings, and any other value opens the application page. For men
            // the tap does nothing.
            if (v.getId() == R.id.view_top_right) {
                User user = BaseRuntimeData.getInstance().getUser();
                if (user.isWomen()) {
                    if (user.getVideo_goddess_status() == 0) {
                        // 审核中
                        showToast("入驻申请审核中，请耐心等待");
                        return;
                    }
                    if (user.getVideo_goddess_status() == 1) {
                        // 设置页面
                        ApiFactory.commonApi().openGoddessSetting();
                        return;
                    }
                    // 申请页面
                    ApiFactory.commonApi().applyGoddess();
                }
            }
        }
    };

    /**
     * Non-null once setupTabs has run; setupTabs checks it to return early, so the pager is built
     * at most once per widget.
     */
    public TabPagerAdapter pagerAdapter;
    public P2pRecommendCylFragment recommendFragment;
    public P2pNearbyCylFragment nearbyFragment;
    /**
     * Set only by bindTabFragments; while it is null, onRefresh treats the pager as the two static
     * pages.
     */
    public List<TabMenu> tabs;

    public P2pVideoCylWidget(Context context) {
        super(context);
    }

    public P2pVideoCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public P2pVideoCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new P2pVideoPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // The banner spans the screen width minus 20dp at a fixed 61dp height; for example, a
        // 1080px-wide screen at density 3 gives a 1020px by 183px slider.
        ViewGroup.LayoutParams layoutParams = bannerSlider.getLayoutParams();
        layoutParams.width = DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(20);
        layoutParams.height = DisplayHelper.dp2px(61);
        bannerSlider.setLayoutParams(layoutParams);

        // Both results come back asynchronously through showBanners and showUserList.
        presenter.loadBanners();
        presenter.loadTabs();

        backIcon.setImageResource(R.mipmap.icon_back_black);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.p2pvideo_widget_cyl);

        bannerSlider = (SliderLayout) findViewById(R.id.slider);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);

        tabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of 2 keeps the neighbouring pages alive, so both static pages keep their
        // fragments while the user swipes.
        viewPager.setOffscreenPageLimit(2);

        backIcon = (ImageView) findViewById(R.id.iv_top_left);
        goddessButton = (TextView) findViewById(R.id.btn_top_right);
    }

    @Override
    public void addViewAction() {
        smartRefreshLayout.setOnRefreshListener(this);
        setViewOnClick(R.id.view_top_left, clickListener);
        setViewOnClick(R.id.view_top_right, clickListener);
        setText(R.id.txt_top_center, "视频约会");
    }

    @Override
    public void onDestroy() {
        // Stops the slider's auto-cycling before dropping the reference, then destroys each tab's
        // resources and empties the list.
        super.onDestroy();
        if (bannerSlider != null) {
            bannerSlider.stopAutoCycle();
            bannerSlider = null;
        }
        if (tabs != null) {
            for (TabMenu tab : tabs) {
                tab.destroy();
            }
            tabs.clear();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With no server tabs, page 0 is the recommend fragment and any other page is the nearby
        // fragment. If the target fragment is not attached, the method returns before the delayed
        // call below, so this call does not stop the refresh spinner.
        if (tabs == null) {
            if (tabLayout.getCurrentTab() == 0 && recommendFragment != null) {
                if (!recommendFragment.isAdded()) {
                    return;
                }
                recommendFragment.requestFirstPage();
            } else if (nearbyFragment != null) {
                if (!nearbyFragment.isAdded()) {
                    return;
                }
                nearbyFragment.refreshAdapter();
            }
        } else {
            refreshCurrentFragment(); // 动态Tab刷新
        }
        // The spinner is closed after a fixed 1500 ms, whether or not the fragment's reload has
        // finished.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                getSmartRefreshLayout(P2pVideoCylWidget.this).finishRefresh();
            }
        }, 1500);
    }

    /**
     * Looks up the selected tab by its index in tabs. A "near" style is cast to the nearby
     * fragment and every other style to the recommend fragment. Any exception, such as an index
     * out of range, a null fragment or a failed cast, is swallowed, and nothing is refreshed.
     */
    public final void refreshCurrentFragment() {
        try {
            TabMenu menu = tabs.get(tabLayout.getCurrentTab());
            if ("near".equals(menu.getStyle())) {
                P2pNearbyCylFragment fragment = (P2pNearbyCylFragment) menu.getFragment();
                if (fragment.isAdded()) {
                    fragment.refreshAdapter();
                }
            } else {
                P2pRecommendCylFragment fragment = (P2pRecommendCylFragment) menu.getFragment();
                if (fragment.isAdded()) {
                    fragment.requestFirstPage();
                }
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateGoddessEntry();
    }

    @Override
    public void showUserList(UserListP userListP) {
        // A null result falls back to the static two-page layout, at most once. A non-null result
        // is cached under "p2pvideo" before its tabs are bound; because setupTabs returns early
        // once the adapter exists, later results do not rebuild the pager.
        if (userListP == null) {
            if (!tabsLoaded) {
                setupTabs(null);
                tabsLoaded = true;
            }
            return;
        }
        ServiceProvider.getAppNavigator().cacheData("p2pvideo", userListP);
        setupTabs(userListP.getTabs());
    }

    @Override
    public void showBanners(List<Banner> banners) {
        if (bannerSlider == null) {
            return;
        }
        // Old slides are cleared first so repeated calls do not pile up. A null or empty list
        // hides the slider.
        bannerSlider.removeAllSliders();
        if (banners != null && banners.size() > 0) {
            bannerSlider.setVisibility(RelativeLayout.VISIBLE);
            for (int i = 0; i < banners.size(); i++) {
                DiscoverySliderView sliderView = new DiscoverySliderView(getActivity());
                sliderView
                        .setImageUrl(banners.get(i).getImage_url())
                        .setScaleType(ImageView.ScaleType.FIT_XY);
                sliderView.setOnSliderClickListener(bannerClickListener);
                // Each slide carries its index and its redirect URL; on a click,
                // bannerClickListener reads the URL back from the clicked slide's description.
                sliderView.setPosition(i);
                sliderView.setRedirectUrl(banners.get(i).getRedirect_url());
                bannerSlider.addSlider(sliderView);
            }
        } else {
            bannerSlider.setVisibility(RelativeLayout.GONE);
        }
        // A lone banner would otherwise auto-cycle onto itself and show a one-dot indicator, so
        // cycling is stopped and the indicator hidden.
        if (banners != null && banners.size() == 1) {
            bannerSlider.stopAutoCycle();
            bannerSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        }
    }

    public ResultEvent.OnSliderClickListener bannerClickListener = new ResultEvent.OnSliderClickListener() {
        @Override
        public void onSliderClick(ResultEvent slider) {
            String redirectUrl = slider.getDescription();
            if (!TextUtils.isEmpty(redirectUrl)) {
                // Returns false here; the hook runs only for slides with a non-empty URL, before
                // that URL is opened.
                if (isBannerClickBlocked(slider)) {
                    return;
                }
                getWidgetPresenter(P2pVideoCylWidget.this)
                        .getAppController().getUrlHandler()
                        .openUrl(redirectUrl);
            }
        }
    };

    // 处理Banner点击拦截子类覆盖方法 isBannerClickBlocked
    public boolean isBannerClickBlocked(ResultEvent slider) {
        return false;
    }

    public void setupTabs(List<TabMenu> tabs) {
        if (pagerAdapter != null) {
            return;
        }
        pagerAdapter = new TabPagerAdapter(getActivity().getSupportFragmentManager());
        pagerAdapter.setViews(viewPager, tabLayout);
        // With server tabs, the tab strip is hidden when exactly one tab comes back, since there
        // is nothing to switch between. Otherwise two fixed pages, recommend then nearby, are
        // added in that order; onRefresh relies on that order (page 0 is recommend).
        if (tabs != null && tabs.size() > 0) {
            bindTabFragments(tabs);
            if (tabs.size() == 1 && tabLayout != null) {
                tabLayout.setVisibility(View.GONE);
            } else if (tabLayout != null) {
                tabLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // 设置静态标签页
            pagerAdapter.addFragment(recommendFragment = new P2pRecommendCylFragment(), "推荐");
            recommendFragment.setTitleView(goddessButton);
            pagerAdapter.addFragment(nearbyFragment = new P2pNearbyCylFragment(), getString(R.string.nearby_person));
            pagerAdapter.attachViews();
        }
    }

    /**
     * 绑定 TabFragment
     */
    public void bindTabFragments(List<TabMenu> tabs) {
        // Storing tabs here switches onRefresh to the tab-driven path. For each tab, an existing
        // fragment found by the adapter is reused; otherwise a new one is created, and the new one
        // is also kept in recommendFragment or nearbyFragment. If several tabs share a style, the
        // field holds the last fragment created. Tabs whose style is neither "recommend" nor
        // "near" are given no fragment here.
        if (tabs == null || pagerAdapter == null || tabs.size() == 0) {
            return;
        }
        this.tabs = tabs;
        Fragment fragment;
        for (TabMenu tabMenu : tabs) {
            if ("recommend".equals(tabMenu.getStyle())) {
                // 如果推荐
                fragment = pagerAdapter.findFragment(tabMenu);
                if (fragment == null) {
                    fragment = recommendFragment = new P2pRecommendCylFragment(tabMenu);
                    recommendFragment.setTitleView(goddessButton);
                }
                tabMenu.setFragment(fragment);
            } else if ("near".equals(tabMenu.getStyle())) {
                // 如果附近
                fragment = pagerAdapter.findFragment(tabMenu);
                if (fragment == null) {
                    fragment = nearbyFragment = new P2pNearbyCylFragment(tabMenu);
                }
                tabMenu.setFragment(fragment);
            }
        }
        pagerAdapter.setMenus(tabs);
    }

    public void updateGoddessEntry() {
        User use = presenter.getCurrentUser();
        if (use.isWomen()) {
            goddessButton.setVisibility(View.VISIBLE);
            // Status 1 shows the settings label; every other status, including the pending status
            // 0, shows the apply label. Nothing is changed for men.
            goddessButton.setTextColor(Color.parseColor("#FFDF5A"));
            goddessButton.setTextSize(15);
            if (use.getVideo_goddess_status() != 1) {
                goddessButton.setText(R.string.video_goddess);
            } else {
                goddessButton.setText(R.string.goddess_setting);
            }
        }
    }

    /**
     * Static accessors let the anonymous click and refresh callbacks reach the widget's fields
     * through an explicit widget reference.
     */
    public static SmartRefreshLayout getSmartRefreshLayout(P2pVideoCylWidget widget) {
        return widget.smartRefreshLayout;
    }

    public static P2pVideoPresenter getWidgetPresenter(P2pVideoCylWidget widget) {
        return widget.presenter;
    }
}
