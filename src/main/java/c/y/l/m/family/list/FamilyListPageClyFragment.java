/*
 * Builds the family square page: a banner strip, a card for the user's own family or a create
 * button, a search dialog, and a tabbed pager of FamilyRecommendClyFragment pages. onFirstLoad
 * asks the FamilyPresenter for banners, the user's family and the family list. The presenter
 * answers through showBanners, showFamily or showNoFamily, and onFamilyRefreshed, which builds the
 * tabs through initTabs and reInitFragments. tabAdapter is created once and also acts as a gate:
 * refresh and reloading the current tab do nothing until it exists. Visibility changes reload the
 * family and banners and are passed on to the attached child pages.
 */
package c.y.l.m.family.list;

import app.adapter.BannerPageAdapter;
import app.adapter.TabPagerAdapter;

import app.family3.FamilyMemberAdapter;
import app.family3.FamilyPresenter;
import app.family3.FamilyView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import c.y.l.m.family.R;
import c.y.l.m.family.recommend.FamilyRecommendClyFragment;

import com.app.activity.BaseFragment;
import com.app.dialog.EditTextDialog;
import com.app.model.protocol.FamilyListP;
import com.app.model.protocol.bean.CustomBus;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.TagInfo;
import com.app.svga.AutoSvgaImageView;
import com.app.util.MLog;
import com.app.views.FrameAvatarView;
import com.app.views.LevelView;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.base.BasePresenter2;
import base.ImageLoader;
import cache.DataCache;
import event.ResultEvent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.task.ThreadPoolManager;

import app.listener.NormalClickListener;
import immersive.ImmersiveHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 家族广场页面
 */
public class FamilyListPageClyFragment extends BaseFragment implements FamilyView {

    public RelativeLayout bannerLayout;
    public Banner banner;
    public BannerPageAdapter bannerAdapter;
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public TabPagerAdapter tabAdapter;
    public FamilyPresenter presenter;

    /**
     * Set only on the null-response path of onFamilyRefreshed, so repeated null responses build
     * the empty tab pager just once.
     */
    public boolean hasLoadedTabs;
    public ConstraintLayout familyRootLayout;
    public FrameAvatarView avatarView;
    public LevelView levelView;
    public TextView nameText;
    public TextView announcementText;
    public TextView memberCountText;
    public TextView vitalityText;
    public RecyclerView avatarRecyclerView;
    public AutoSvgaImageView tagImage;
    public EditTextDialog createFamilyDialog;

    /**
     * The tab page in focus at the last refresh; it is read from tabAdapter each time, not kept up
     * to date.
     */
    public FamilyRecommendClyFragment currentFragment;

    public ImageLoader imageLoader;

    /**
     * Set in onFirstLoad; before it is set, onResume does not reload the family, so the page sends
     * no request before its first load.
     */
    public boolean firstLoaded = false;

    public FamilyListPageClyFragment() {
        // 此监听创建后未被保存
        new ResultEvent.Listener() {
            @Override
            public void onResult(ResultEvent resultEvent) {
                String url = resultEvent.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    presenter.getAppController().getRouter().openUrl(url);
                }
            }
        };
    }

    /**
     * Sends the family card, create-family button and search icon to their handlers by view id;
     * other ids are ignored.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int id = v.getId();
            if (id == R.id.cl_family_root) {
                // Opens the family only when the presenter holds one; a click before showFamily
                // does nothing.
                if (presenter.getFamily() != null) {
                    presenter.getDataModel().openFamily(presenter.getFamily());
                }
            } else if (id == R.id.tv_create_family) {
                //创建家族
                presenter.leaveFamily();
            } else if (id == R.id.iv_search) {
                /* 查找 */
                showSearchDialog();
            }
        }
    };

    @Override
    public void addViewAction() {
        setViewClickListener(R.id.tv_create_family, clickListener);
        setViewClickListener(R.id.cl_family_root, clickListener);
        // This fragment handles pull-to-refresh itself in onRefresh; load-more stays off, as set
        // in onCreateContent.
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Unlike the list fragments, this returns its own presenter, not the base class result,
        // and it also creates the image loader that bindFamilyInfo uses for static tag images.
        if (null == presenter) {
            presenter = new FamilyPresenter(this);
        }
        if (null == imageLoader) {
            imageLoader = new ImageLoader(-1);
        }
        return presenter;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);

        //set right
        setRightPic(R.mipmap.icon_search, clickListener);
        setVisibility(R.id.iv_top_right, View.VISIBLE);
        setVisibility(R.id.view_top_right, View.VISIBLE);
        setText(R.id.txt_top_center, "家族广场");

        // The family card stays hidden until showFamily receives a non-null family.
        setVisibility(familyRootLayout, View.GONE);
        //根据isAuthVersion显示和隐藏search
        if (presenter.isAuthVersion()) {
            // In the auth version the search icon is hidden, and showNoFamily also hides the
            // create button.
            setVisibility(R.id.iv_search, View.GONE);
        } else {
            setVisibility(R.id.iv_search, View.VISIBLE);
        }
        setViewClickListener(R.id.iv_search, clickListener);

    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.widget_family_list_cly);
        super.onCreateContent(savedInstanceState);

        familyRootLayout = (ConstraintLayout) findViewById(R.id.cl_family_root);
        banner = (Banner) findViewById(R.id.banner);
        tabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        avatarView = (FrameAvatarView) findViewById(R.id.iv_family_avatar);
        levelView = (LevelView) findViewById(R.id.tv_family_level);
        bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner);

        nameText = (TextView) findViewById(R.id.tv_family_name);
        announcementText = (TextView) findViewById(R.id.tv_family_announcement);
        memberCountText = (TextView) findViewById(R.id.tv_person_number);
        vitalityText = (TextView) findViewById(R.id.tv_vitality_number);
        avatarRecyclerView = (RecyclerView) findViewById(R.id.rv_family_avatar);
        tagImage = (AutoSvgaImageView) findViewById(R.id.svga_tag);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Only refresh is enabled, because this page loads everything at once and has no next page
        // to load.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);

        View layoutTitle = findViewById(R.id.layout_title);
        //设置沉浸式状态栏
        ImmersiveHelper.getInstance().fitTitleBar(getActivity(), layoutTitle);

    }

    /**显示banner图
     * 点击事件
     * @param banners
     * @param title
     */
    @Override
    public void showBanners(List<com.app.model.protocol.bean.Banner> banners, String title) {
        // banner is null after onDestroy, so a late banner response only hides the strip and does
        // not touch a destroyed view.
        if (null == banner) {
            bannerLayout.setVisibility(View.GONE);
            return;
        }
        if (banners != null && !banners.isEmpty()) {
            bannerLayout.setVisibility(View.VISIBLE);
            // After the first load the existing adapter is updated in place, so the lifecycle
            // observer, indicator and click listener are attached only once.
            if (bannerAdapter != null) {
                bannerAdapter.updateBanners(banners);
            } else {
                bannerAdapter = new BannerPageAdapter(banners);
                banner.setAdapter(bannerAdapter)
                        .addBannerLifecycleObserver(getActivity())
                        .setIndicator(new CircleIndicator(getActivity()))
                        .setOnBannerListener((data, position) -> onBannerClick(data, position));
            }
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    private void onBannerClick(Object data, int position) {
        // The banner is read from the adapter by position, not from the data argument; a missing
        // item or a blank redirect_url makes the click do nothing.
        com.app.model.protocol.bean.Banner model = bannerAdapter.getData(position);
        if (model != null && !TextUtils.isEmpty(model.getRedirect_url())) {
            presenter.getAppController().getRouter().openUrl(model.getRedirect_url());
        }
    }

    /**
     * 刷新每个家族
     * @param familyListP
     */
    @Override
    public void onFamilyRefreshed(FamilyListP familyListP) {
        // A null response still builds an empty tab pager, but only once; a non-null response is
        // cached, and its tabs take effect only if initTabs has not already built the adapter.
        if (familyListP == null) {
            if (hasLoadedTabs) {
                return;
            }
            initTabs(null);
            hasLoadedTabs = true;
            return;
        }

        // 缓存家族列表数据
        DataCache.getInstance().put("family_list", familyListP);
        initTabs(familyListP.getTabs());
    }

    @Override
    public void showFamily(Family family) {
        if (family == null) {
            setVisibility(familyRootLayout, View.GONE);
            return;
        }
        // A user who has a family sees the family card instead of the create button.
        setVisibility(R.id.tv_create_family, View.GONE);
        setVisibility(familyRootLayout, View.VISIBLE);
        bindFamilyInfo(family);
    }

    @Override
    public void onFamilyLeft() {
        // Leaving a family is passed to the data model; this page changes no view here.
        presenter.getDataModel().notifyFamilyLeft();
    }

    @Override
    public void showNoFamily() {
        setVisibility(familyRootLayout, View.GONE);
        // The create button appears only outside the auth version; the card is hidden either way.
        setVisibility(R.id.tv_create_family, !presenter.isAuthVersion() ? View.VISIBLE : View.GONE);
    }

    public final void bindFamilyInfo(Family family) {
        // Expects a non-null family; showFamily checks this before calling.
        setText(nameText, family.getName());
        setText(announcementText, family.getDescriptions());
        setText(vitalityText, family.getActive_score_text());
        setText(memberCountText, String.valueOf(family.getUser_num()));
        if (avatarView != null) {
            avatarView.loadAvatar(family.getAvatar_url(), R.mipmap.icon_default_avatar, family.getAvatar_frame_info(), false);
        }
        levelView.setLevel(family.getLevel_info());

        TagInfo tag = family.getTag();
        //默认隐藏
        setVisibility(R.id.svga_tag, View.GONE);

        //判断后显示，或者不显示
        if (tag != null) {
            // SVGA tags play through the SVGA view; any other tag URL loads as a still image with
            // imageLoader, which getPresenter must have created.
            if (tag.isSvga()) {
                tagImage.loadSvga(tag.getTag_url());
            } else {
                imageLoader.load(tag.getTag_url(), tagImage);
            }

            setVisibility(R.id.svga_tag, View.VISIBLE);
        }

        // A new horizontal layout manager and member adapter are set on every bind; the adapter
        // reads the members from the presenter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        avatarRecyclerView.setLayoutManager(layoutManager);
        avatarRecyclerView.setAdapter(new FamilyMemberAdapter(presenter));
    }

    public synchronized void initTabs(List<TabMenu> menus) {
        // 未添加到Activity时延迟重试
        if (!isAdded()) {
            // destroyed comes from the base class and ends the retry loop once the fragment is
            // gone, so no callback keeps posting itself.
            if (destroyed) {
                return;
            }
            // Retries every 100 ms on the main executor until the fragment is attached or
            // destroyed. The same menus list is passed on each retry.
            ThreadPoolManager.getInstance().getMainExecutor().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initTabs(menus);
                }
            }, 100L);
            return;
        }
        // The pager is built once; later calls return here and leave the existing tabs alone.
        if (tabAdapter != null) {
            return;
        }
        tabAdapter = new TabPagerAdapter(getChildFragmentManager());
        tabAdapter.setViews(viewPager, tabLayout);
        // With null or empty menus, the adapter is created with no pages, which still counts as
        // built for the guards elsewhere.
        if (menus != null && menus.size() > 0) {
            reInitFragments(menus);
        }
    }

    @Override
    public void reInitFragments(List<TabMenu> tabMenus) {
        // Each menu reuses the fragment the adapter already holds for it, or else gets a new
        // FamilyRecommendClyFragment. Each menu then carries its fragment before setMenus hands
        // over the whole list.
        if (tabMenus != null && tabAdapter != null && tabMenus.size() != 0) {
            for (TabMenu item : tabMenus) {
                Fragment fragment = tabAdapter.findFragment(item);
                if (fragment == null) {
                    fragment = FamilyRecommendClyFragment.newInstance(item);
                }
                item.setFragment(fragment);
            }
            tabAdapter.setMenus(tabMenus);
        }
    }

    // 刷新家族信息和当前标签下内容
    public void reloadCurrentTab() {
        // Nothing happens before the tabs exist, since the current tab cannot be looked up yet.
        if (tabAdapter == null) {
            return;
        }
        // 请求总接口
        presenter.loadFamily();

        // Every tab page is expected to be a FamilyRecommendClyFragment; any other page type would
        // make this cast throw.
        currentFragment = (FamilyRecommendClyFragment) tabAdapter.getItem(tabLayout.getCurrentTab());
        if (null != currentFragment) {
            currentFragment.requestData();
        }
    }

    @Override
    public void onDestroy() {
        // Menus are cleared and the banner is destroyed and set to null before the base teardown,
        // so later banner responses take the null path in showBanners.
        if (tabAdapter != null) {
            tabAdapter.clearMenus();
        }
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(Integer type) {
    }

    @Subscribe
    public void onEventMainThread(CustomBus customBus) {
    }

    @Override
    public void onFirstLoad() {
        // Marked before the requests go out, so every later onResume reloads the family.
        firstLoaded = true;

        // Stored in the base class field className, which the base class reads.
        className = "FamilyListPageFragment";

        // 请求banner
        presenter.loadBanners("family_activity");

        // 请求个人家族信息
        presenter.refreshFamily();

        // 请求家族数据
        presenter.loadFamily();

        MLog.d("devlog", "FamilyListPageFragment onFirstLoad ");
    }

    /**
     * 刷新数据
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Ignored until the tabs are built, because the current tab page cannot be found before
        // that.
        if (null == tabAdapter) {
            return;
        }
        // banner
        presenter.loadBanners("family_activity");
        // 家族数据
        presenter.loadFamily();

        //为了更新家族数据量
        currentFragment = (FamilyRecommendClyFragment) tabAdapter.getItem(tabLayout.getCurrentTab());
        if (null != currentFragment) {
            currentFragment.requestData();
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Becoming visible reloads the family and banners even before the tabs exist; hiding the
        // page sends no request.
        if(isVisible){
            //请求家族数据
            presenter.loadFamily();
            presenter.loadBanners("family_activity");
        }
        if (null == tabAdapter) {
            return;
        }
        // Each attached BaseFragment child gets the same visibility change, so tab pages run their
        // own reload checks; children not added yet are skipped.
        List<Fragment> fragments = tabAdapter.getFragments();
        for (Fragment item : fragments) {
            if (item instanceof BaseFragment) {
                if (item.isAdded()) {
                    ((BaseFragment)item).onFragmentVisibleChange(isVisible);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until onFirstLoad has run, so the first resume does not repeat the request that
        // onFirstLoad sends.
        if (firstLoaded) {
            presenter.loadFamily();
        }
    }

    // 显示搜索框
    public final void showSearchDialog (){
        // The dialog is built once and reused; confirming passes the typed text to
        // openFamilyDetail, and cancelling does nothing.
        if(null == createFamilyDialog){
            createFamilyDialog = new EditTextDialog(getContext(),new EditTextDialog.Callback(){

                @Override
                public void onCancel(String edittext) {

                }

                @Override
                public void onConfirm(String edittext) {
                    // dialog的确认事件
                    presenter.getDataModel().openFamilyDetail(edittext);
                }
            });
        }
        createFamilyDialog.show();
    }

    @Override
    public void requestDataFinish() {
        // Also stops the pull-to-refresh spinner; the null check covers a call made before
        // onCreateContent binds the layout.
        super.requestDataFinish();
        if (null != smartRefreshLayout) {
            smartRefreshLayout.finishRefresh();
        }
    }
}
