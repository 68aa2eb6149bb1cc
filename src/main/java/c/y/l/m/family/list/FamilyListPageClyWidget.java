/*
 * Android screen that shows the user's own family card, a banner strip and a tab pager of
 * recommendation lists, all under one pull-to-refresh layout. onCreateContent inflates the layout
 * and binds the views, getPresenter lazily creates the FamilyPresenter and image loader, and
 * onAfterCreate wires the clicks and asks the presenter for banners and the family. The FamilyView
 * callbacks then render the results: showFamily or showNoFamily switch the card, showBanners fills
 * the banner, and onFamilyRefreshed builds the tabs once. A pull reloads the family and the
 * current tab's fragment, and the spinner stops in requestDataFinish or through refreshListener.
 */
package c.y.l.m.family.list;

import app.adapter.BannerPageAdapter;
import app.adapter.TabPagerAdapter;

import app.base.BasePresenter2;
import base.ImageLoader;
import app.family3.FamilyMemberAdapter;
import app.family3.FamilyPresenter;
import app.family3.FamilyView;
import app.family3.UserChangeListener;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import c.y.l.m.family.R;
import c.y.l.m.family.recommend.FamilyRecommendClyFragment;

import com.app.activity.BaseWidget;
import com.app.dialog.EditTextDialog;
import com.app.model.protocol.FamilyListP;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.TagInfo;
import com.app.svga.AutoSvgaImageView;
import com.app.views.FrameAvatarView;
import com.app.views.LevelView;
import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.listener.NormalClickListener;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import event.ResultEvent;

import cache.DataCache;

public class FamilyListPageClyWidget extends BaseWidget implements FamilyView {
    /**
     * Created on the first getPresenter call. onAfterCreate, onResume, onRefresh and the click
     * handlers use it without a null check, so that call must come first.
     */
    public FamilyPresenter presenter;

    public FrameAvatarView avatarView;
    public TextView nameText, announcementText, memberCountText, vitalityText;
    public LevelView levelView;
    public RecyclerView avatarList;
    public AutoSvgaImageView svgaTag;
    public ConstraintLayout rootLayout;
    public Banner banner;
    public EditTextDialog editDialog;
    // tab 相关
    public TabPagerAdapter tabAdapter;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Draws non-SVGA family tags into svgaTag. It is created in getPresenter next to the
     * presenter.
     */
    public ImageLoader tagPresenter;
    /**
     * Stays null until the first non-empty banner list arrives. From then on the same adapter is
     * updated in place.
     */
    public BannerPageAdapter bannerAdapter;
    /**
     * Holds the fragment of whichever tab was selected at the last refresh.
     */
    public FamilyRecommendClyFragment recommendFragment;

    public FamilyListPageClyWidget(Context context) {
        super(context);
    }

    public FamilyListPageClyWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FamilyListPageClyWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFamilyLeft() {
        // The reload that follows leaving a family is handed to the presenter's data model.
        presenter.getDataModel().reloadAfterLeave();
    }

    @Override
    public void onFamilyRefreshed(FamilyListP protocol) {
        // Tabs are built only once, because a non-null tabAdapter skips this whole block. Building
        // also needs an activity, since the fragment manager comes from it. The protocol is cached
        // under "family_list" only on this first pass.
        if (tabAdapter == null && mActivity != null) {
            DataCache.getInstance().put("family_list", protocol);
            tabAdapter = new TabPagerAdapter(mActivity.getSupportFragmentManager());
            tabAdapter.setViews(viewPager, tabLayout);
            if (protocol != null && protocol.getTabs() != null) {
                List<TabMenu> list = protocol.getTabs();
                // For each tab, a fragment the adapter already holds is reused, and otherwise a
                // new recommendation fragment is made for it. The menus are set only after every
                // item carries a fragment.
                for (TabMenu item : protocol.getTabs()) {
                    Fragment fragment = tabAdapter.findFragment(item);
                    if (fragment == null) {
                        fragment = FamilyRecommendClyFragment.newInstance(item);
                    }
                    item.setFragment(fragment);
                }
                tabAdapter.setMenus(list);
            }
        }
    }

    @Override
    public void showFamily(Family family) {
        // A null family only hides the card. Unlike showNoFamily, it does not reveal the
        // create-family button.
        if (family == null) {
            setVisibility(rootLayout, View.GONE);
            return;
        }
        setVisibility(R.id.tv_create_family,View.GONE);
        setVisibility(rootLayout, View.VISIBLE);
        setText(nameText, family.getName());
        setText(announcementText, family.getDescriptions());
        setText(vitalityText, family.getActive_score_text());
        // The member count is shown as a plain number, so 12 members gives "12".
        setText(memberCountText, String.valueOf(family.getUser_num()));
        avatarView.setAvatar(family.getAvatar_url(), R.mipmap.icon_default_avatar, family.getAvatar_frame_url(), false);
        levelView.setLevel(family.getLevel_info());
        TagInfo tagInfo = family.getTag();
        // The tag view is hidden first so a family without a tag does not keep the previous
        // family's tag.
        setVisibility(R.id.svga_tag, View.GONE);
        if (tagInfo != null) {
            // SVGA tags are played by the view itself, while other tag images are loaded into the
            // same view by the image loader.
            if (tagInfo.isSvga()) {
                svgaTag.loadSvga(tagInfo.getTag_url());
            } else {
                tagPresenter.display(tagInfo.getTag_url(), svgaTag);
            }
            setVisibility(R.id.svga_tag, View.VISIBLE);
        }
        // 动态添加头像
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        avatarList.setLayoutManager(linearLayoutManager);
        FamilyMemberAdapter adapter = new FamilyMemberAdapter(presenter);
        avatarList.setAdapter(adapter);
    }

    @Override
    public void showNoFamily() {
        setVisibility(rootLayout, View.GONE);
        setVisibility(R.id.tv_create_family, View.VISIBLE);
    }

    @Override
    public void showBanners(List<com.app.model.protocol.bean.Banner> banners, String group) {
        // banner is null after onDestroy, so results that arrive late are dropped.
        if (banner == null) {
            return;
        }
        // One or more banners show the strip. A null or empty list hides it.
        if (banners != null && banners.size() >= 1) {
            banner.setVisibility(View.VISIBLE);
            // Only the first list creates the adapter and registers the lifecycle observer,
            // indicator and click handler. Later lists just replace the data, so nothing is
            // registered twice.
            if (bannerAdapter != null) {
                // 存在了banner
                bannerAdapter.updateBanners(banners);
            } else {
                bannerAdapter = new BannerPageAdapter(banners);
                banner.setAdapter(bannerAdapter);
                banner.addBannerLifecycleObserver(getActivity())
                        .setIndicator(new CircleIndicator(getActivity()));
                bannerAdapter.setOnBannerListener(this::onBannerClick);
            }
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.view_top_left, clickListener);
        setViewOnClick(R.id.view_top_right, clickListener);
        setViewOnClick(R.id.cl_family_root, clickListener);
        // Pulling down calls onRefresh on this widget.
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Each object is created at most once, however often this method runs.
        if (presenter == null) {
            presenter = new FamilyPresenter(this);
        }
        if (tagPresenter == null) {
            tagPresenter = new ImageLoader(-1);
        }
        return presenter;
    }

    public final void showEditDialog() {
        // The dialog is built once and reused on later searches. Cancel does nothing, and confirm
        // opens the family whose id was entered.
        if (editDialog == null) {
            editDialog = new EditTextDialog(getContext(), new EditTextDialog.Callback() {
                @Override
                public void onCancel(String searchKey) {

                }

                @Override
                public void onConfirm(String searchKey) {
                    presenter.getDataModel().openFamilyDetail(searchKey);
                }
            });
        }
        editDialog.show();
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        setImageResource(R.id.iv_top_left, R.mipmap.icon_back_black);
        findViewById(R.id.iv_search).setOnClickListener(clickListener);
        findViewById(R.id.tv_create_family).setOnClickListener(clickListener);
        setText(R.id.txt_top_center, "家族");
        // The card stays hidden until showFamily has a family to display.
        setVisibility(rootLayout, View.GONE);
        // Banners are requested for the "family_activity" group, and then the family is refreshed.
        // That refresh is what leads to onFamilyRefreshed building the tabs.
        presenter.loadBanners("family_activity");
        presenter.refreshFamily();
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_family_list_cly);
        rootLayout = findViewById(R.id.cl_family_root);
        tabLayout = findViewById(R.id.slidingTabLayout);
        viewPager = findViewById(R.id.viewpager);
        avatarView = findViewById(R.id.iv_family_avatar);
        levelView = findViewById(R.id.tv_family_level);
        nameText = findViewById(R.id.tv_family_name);
        announcementText = findViewById(R.id.tv_family_announcement);
        memberCountText = findViewById(R.id.tv_person_number);
        vitalityText = findViewById(R.id.tv_vitality_number);
        avatarList = findViewById(R.id.rv_family_avatar);
        svgaTag = findViewById(R.id.svga_tag);
        banner = findViewById(R.id.banner);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is enabled. Load-more stays off.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
    }


    @Override
    public void onDestroy() {
        // Tab menus are cleared and the banner is destroyed before super. Setting banner to null
        // turns later showBanners and onBannerClick calls into no-ops.
        if (tabAdapter != null) {
            tabAdapter.clearMenus();
        }
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
        super.onDestroy();
    }

    private void onBannerClick(com.app.model.protocol.bean.Banner banner, int position) {
        // Clicks are ignored after destroy and for banners without a redirect URL. Otherwise the
        // URL opens in the web navigator.
        if (this.banner != null && banner != null && !TextUtils.isEmpty(banner.getRedirect_url())) {
            presenter.getNavigator().getWebNavigator().openUrl(banner.getRedirect_url());
        }
    }

    /**
     * Clicks are routed by view id. The family card opens the presenter's current family, but only
     * when one is loaded.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.view_top_left) { // 返回
                finish();
            } else if (viewId == R.id.iv_search) { // 搜索
                showEditDialog();
            } else if (viewId == R.id.cl_family_root) {
                if (presenter.getFamily() != null) {
                    presenter.getDataModel().openFamily(presenter.getFamily());
                }
            } else if (viewId == R.id.tv_create_family) {
                presenter.leaveFamily();
            }
        }
    };

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Until the tabs exist, a pull starts no reload at all.
        if (tabAdapter == null) {
            return;
        }
        presenter.loadFamily();
        // The selected tab index picks the fragment to reload along with the family.
        recommendFragment= (FamilyRecommendClyFragment) tabAdapter.getItem(tabLayout.getCurrentTab());
        if (recommendFragment != null) {
            // The fragment reports back through refreshListener, which ends the refresh animation
            // once its data arrives.
            recommendFragment.setListener(refreshListener);
            recommendFragment.requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The family is reloaded on every resume, so the card reflects changes made on other
        // screens.
        presenter.loadFamily();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // The null check covers calls made before onCreateContent has bound the refresh layout.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Shared with the tab fragments. It only stops the pull-to-refresh spinner.
     */
    public UserChangeListener refreshListener = new UserChangeListener() {
        @Override
        public void onUserChanged() {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
        }
    };

    // Created in every constructor but not kept
    {
        new ResultEvent.Listener() {
            @Override
            public void onResult(ResultEvent event) {
                String url= event.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    presenter.getNavigator().getWebNavigator().openUrl(url);
                }
            }
        };
    }
}
