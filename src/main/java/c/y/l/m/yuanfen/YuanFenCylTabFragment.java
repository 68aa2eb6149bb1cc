/*
 * Runs a home screen tab that hosts a pager of child list fragments under a sliding tab bar, a
 * horizontal top menu of mode entries, a self-advancing news ticker and several guide banners, all
 * driven by a TabMenuPresenter. onCreateContent binds the views and registers for EventBus events;
 * onAfterCreate wires the ticker; onFirstLoad asks the presenter for the user list and menus, and
 * the presenter answers through showUserList, showTopMenus and refreshTelevisions. The presenter's
 * target id holds the active matching mode; the click handlers, confirm dialogs and both EventBus
 * handlers read or reset it, and filterMenu or clearMenuFilter mirror it into the menu adapter.
 * Pull-to-refresh is forwarded to whichever child fragment the current tab shows.
 */
package c.y.l.m.yuanfen;

import tabhost.YuanFenCylView;

import app.adapter.TabPagerAdapter;
import app.adapter.BaseViewHolder;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiFactory;
import app.api.ServiceProvider;
import app.guide.overlay.ChildShiftGuideView;
import app.task.ThreadPoolManager;
import app.tvnews.TvNewsAdapter;
import app.base.BasePresenter2;

import c.y.l.m.nearby.NearbyCylFragment;
import c.y.l.m.recommend.RecommendCyFragment;
import c.y.l.m.yuanfen.tvnews.TvCylScrollView;
import c.y.l.m.yuanfen.userfilter.FiltrateConditionDialog;

import com.ansen.shape.AnsenConstraintLayout;
import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseActivity;
import com.app.activity.BaseFragment;
import com.app.activity.CoreActivity;
import com.app.dialog.ConfirmDialog;
import com.app.model.CustomerCallback;
import com.app.model.RuntimeData;
import com.app.model.protocol.ClientConfigP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.CustomBus;
import com.app.model.protocol.bean.GuideProfileInfo;
import com.app.model.protocol.bean.NewbieTaskGuide;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.Televisions;
import com.app.model.protocol.bean.TipPopup;
import com.app.svga.SVGAImageView;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.app.util.SPManager;
import com.app.util.SpaceItemDecorationK;
import com.app.views.guideview.GuideBuilder;
import com.app.views.guideview.GuideView;
import com.app.views.guideview.LightStyle;
import com.cody.view.SpanTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bravatro.kiwi.dialog.BirthdayDialog;
import com.bravatro.kiwi.dialog.FastDialogLimitDialog;

import app.listener.NormalClickListener;

import app.util.AudioIconUtil;
import helper.GiftHelper;

import app.callback.UrlHandler;

import videocall.VideoCallManager;

import yuanfen.topmenu.TabMenuPresenter;
import yuanfen.topmenu.TopMenuAdapter;
import yuanfen.topmenu.TopMenuView;
import yuanfen.topmenu.YuanFenCylFragmentListener;

import java.util.List;

import k.i.w.i.m.videodating.VideoDatingFragmentMeiLiao;

import m.e.i.l.i.a.o.night.NightFragmentMeiLiao;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for TabMenuPresenter through TopMenuView and YuanFenCylView, and as its own
 * pull-to-refresh listener; the presenter is created lazily in getPresenter and then reused.
 */
public class YuanFenCylTabFragment extends BaseFragment implements TopMenuView, OnRefreshListener, YuanFenCylView {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private RecommendCyFragment recommendFragment;
    private NearbyCylFragment nearbyFragment;
    private TabMenuPresenter presenter;
    /**
     * Set after showUserList has built the default tabs for a null result, so later null results
     * do not call initTabs again.
     */
    private boolean fallBack = false;
    private TvCylScrollView newsView = null;
    private ImageView topBgImage;
    private TvCylScrollView.SmoothScrollLayoutManager scrollLayoutManager = null;
    private TvNewsAdapter newsAdapter = null;
    private View viewBg, taskGuideView;
    /**
     * Stays null while the two default tabs are used and is set by reInitFragments; onRefresh
     * picks its dispatch path by testing it for null.
     */
    private List<TabMenu> tabMenus;
    private RelativeLayout slidingTabContainer;
    private AppBarLayout appBarLayout;
    private SmartRefreshLayout refreshLayout;
    private TextView taskMoneyText, perfectButton;
    private AnsenConstraintLayout guideLines;
    private SpanTextView profileTitle;
    private TopMenuAdapter menuAdapter;
    private RecyclerView topMenuList;
    /**
     * True while the night chat page is selected; updateProfileGuide then hides the profile banner
     * instead of filling it.
     */
    private boolean hideProfileGuide = false;
    /**
     * The first refreshTelevisions call rebinds the adapter and scrolls to the top, then clears
     * this; later calls only resume a stopped ticker.
     */
    boolean need_refresh = true;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {
            // The page index maps straight into the adapter's fragment list, so the pager and that
            // list must keep the same order.
            Fragment fragment = pagerAdapter.getFragments().get(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topMenuList.getLayoutParams();
            int WHITE = Color.parseColor("#FFFFFF");
            int NIGHT_UNSELECT = Color.parseColor("#F7F7F7");
            int NIGHT_SELECT = Color.parseColor("#FFDF5A");
            int GLOBAL_COLOR = getResources().getColor(R.color.global_color);
            int TRANSPARENT = getResources().getColor(R.color.picture_color_transparent);
            int HOME_SELECT = Color.parseColor("#6D8AFC");
            int HOME_UNSELECT = Color.parseColor("#A722FF");
            // The filter icon stays visible only for a male user on the recommend page, so
            // switching pages can hide the icon that onAfterCreate showed.
            setVisibility(R.id.iv_filtrate, presenter.getUser2().isMan() && fragment instanceof RecommendCyFragment);
            //设置夜聊的背景
            if (fragment instanceof NightFragmentMeiLiao){
                hideProfileGuide = true;
                // On the night page the indicator uses one color at both ends, selected text is
                // white, both tab backgrounds are transparent and the night background image is
                // shown.
                layoutParams.setMargins(DisplayHelper.dp2px(10), 10, DisplayHelper.dp2px(10), DisplayHelper.dp2px(10));
                applyTabColors((NIGHT_SELECT), (NIGHT_SELECT), WHITE, NIGHT_UNSELECT, TRANSPARENT, TRANSPARENT);
                setVisibility(nightChatBg, View.VISIBLE);
            }else {
                hideProfileGuide = false;
                nightChatBg.setVisibility(View.GONE);
                // Margins change here only when a home background URL is configured; without one,
                // the margins set by the night branch stay in place after leaving the night page.
                if (presenter.getClientConfig()!= null && !TextUtils.isEmpty(presenter.getClientConfig().getHome_bg_url())){
                    layoutParams.setMargins(DisplayHelper.dp2px(10), 0, DisplayHelper.dp2px(10), DisplayHelper.dp2px(50));
                }
                applyTabColors((HOME_SELECT), (HOME_UNSELECT), HOME_SELECT, HOME_UNSELECT, GLOBAL_COLOR, GLOBAL_COLOR);
            }
            // Runs after hideProfileGuide is set above, so the banner follows the page that was
            // just selected.
            updateProfileGuide();
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
    private ImageView nightChatBg;
    private ImageView redpacketImage;
    private ImageView rankDiamondImage;
    /**
     * Starts at -1; the intermediate app bar state skips its work while the offset equals this
     * last value.
     */
    private int lastVerticalOffset = -1;
    /**
     * One listener serves several views and branches on the clicked view's id.
     */
    private NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View view) {
            if (view.getId() == R.id.rl_top_menu) {
                //文字菜单
                Object tag = view.getTag();
                // Top menu item views carry their TabMenu as the view tag; a tag of any other type
                // is ignored.
                if (tag instanceof TabMenu) {
                    TabMenu tabMenu = (TabMenu) tag;
                    onTopMenuClick(tabMenu);
                }
            } else if (view.getId() == R.id.redpacket_guide) {
                // 记录点击时间
                SPManager.getInstance().putLong("last_show_redpacket_guide_time" + presenter.getUser2().getId(), System.currentTimeMillis());
                presenter.getDataModel().openUrl("url://m/tasks?refresh=1");
            } else if (view.getId() == R.id.iv_enter_throw_ball) {
                startThrowBall();
            } else if (view.getId() == R.id.cl_task_guide) {
                // 任务指引
                NewbieTaskGuide taskGuide = presenter.getUser2().getNewbie_task_guide();
                // The guide opens only when it still exists and has a non-empty client URL;
                // otherwise the click does nothing.
                if (taskGuide != null && !TextUtils.isEmpty(taskGuide.getClient_url())) {
                    presenter.getAppController().getRouter().openUrl(taskGuide.getClient_url());
                }
            } else if (view.getId() == R.id.iv_rank_diamond) {
                // 排行榜
                if (presenter.getClientConfig() != null) {
                    presenter.getAppController().getRouter().openUrl(presenter.getClientConfig().getRank_client_url());
                }
            } else if (view.getId() == R.id.iv_filtrate) {
                // 筛选
                FiltrateConditionDialog dialog = new FiltrateConditionDialog(getContext(), filtrateListener);
                dialog.show();
            } else if (view.getId() == R.id.iv_cake) {
                // BirthdayDialog needs a context, so a click that arrives after the fragment has
                // been detached opens nothing.
                if(getContext() == null){
                    return;
                }
                BirthdayDialog dialog = new BirthdayDialog(getContext());
                dialog.show();
            }
        }
    };

    /**
     * 切换确认
     */
    private ConfirmDialog.ConfirmDialogListener speedSwitchListener = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm(String client) {
            //确定关闭速配，进入语音速配或视频速配
            presenter.closeSpeedDatingForTarget(client);
        }

        @Override
        public void onButtonClick(String url, String client) {

        }
    };
    /**
     * 关闭确认
     */
    private ConfirmDialog.ConfirmDialogListener closeSpeedListener = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm(String client) {
            if (TextUtils.equals(client, "close_throw_ball")) {
                presenter.closeThrowBall(presenter.getTargetId());
            } else if (TextUtils.equals(client, "close_video_speed")) {
                presenter.closeSpeedDating("video");
            } else if (TextUtils.equals(client, "close_voice_speed")) {
                presenter.closeSpeedDating("voice");
            }
        }

        @Override
        public void onButtonClick(String url, String client) {

        }

        @Override
        public void onCancel(String client) {

        }
    };
    /**
     * onRefresh sets this, and onFinishRefresh clears it while finishing the header, so each pull
     * is finished at most once by that path.
     */
    boolean refresh_refreshlayout = true;
    private ImageView cakeImage;


    /**
     * Ends the pull-to-refresh through finishRefreshLayout; the static invokeFinishRefresh reaches
     * it from outside the class.
     */
    private void finishRefreshQuietly(String tag, String msg) {
        finishRefreshLayout();
    }

    /**
     * 设置标签UI
     */
    private void applyTabColors(int tabIndicatorColorStart, int tabIndicatorColorEnd, int tabTextSelectColor              , int tabTextUnselectColor, int tabBackgroudColorStart, int tabBackgroudColorEnd) {
        tabLayout.setIndicatorColors(tabIndicatorColorStart, tabIndicatorColorEnd);
        tabLayout.setTextSelectColor(tabTextSelectColor);
        tabLayout.setTextUnselectColor(tabTextUnselectColor);
        tabLayout.setBackgroundColor(tabBackgroudColorStart);
        slidingTabContainer.setBackgroundColor(tabBackgroudColorEnd);
    }

    /**
     * 重置选中状态
     */
    private void clearMenuFilter() {
        presenter.setTargetId(null);
        if (menuAdapter != null) {
            menuAdapter.setTabType("");
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理顶部菜单点击
     *
     * @param tabMenu 菜单项
     */
    @Override
    public void onTopMenuClick(TabMenu tabMenu) {
        // A menu entry without a URL is ignored, even one flagged as a fast video or audio entry.
        if (TextUtils.isEmpty(tabMenu.getUrl())) {
            return;
        }
        // The flags are checked before the throw ball URL prefix, so a flagged entry always goes
        // to confirmFastMode; any other URL is opened by the data model.
        if (tabMenu.isFastVideo()) {
            confirmFastMode("video");
        } else if (tabMenu.isFastAudio()) {
            confirmFastMode("audio");
        } else if (tabMenu.getUrl().startsWith("app://dialogs/throw_ball")) {
            startThrowBall();
        } else {
            presenter.getDataModel().openUrl(tabMenu.getUrl());
        }
    }

    /**
     * 显示排行榜入口
     */
    private void initRankDiamond() {
        ClientConfigP clientConfig = presenter.getClientConfig();
        if (clientConfig == null || TextUtils.isEmpty(clientConfig.getRank_client_url())) {
            return;
        }
        setVisibility(rankDiamondImage, View.VISIBLE);
        rankDiamondImage.setOnClickListener(clickListener);
    }

    public void refreshProfileGuide() {
        updateProfileGuide();
    }

    /**
     * Reloads only when an adapter exists but holds no items; while menuAdapter is still null,
     * meaning menus were never shown, nothing is requested.
     */
    public void loadMenusIfEmpty() {
        if (menuAdapter != null && menuAdapter.getItemCount() < 1) {
            presenter.loadTopMenus();
        }
    }

    /**
     * 开始速配
     *
     * @param type audio/video
     */
    private void startFastMode(String type) {
        if (TextUtils.equals(type, "video") || TextUtils.equals(type, "audio")) {
            presenter.requestSpeedDating(type);
        }
    }

    /**
     * The icon is hidden on the auth version; otherwise it is 22x24 dp with the animated resource
     * when the guide should not show, and 16x19 dp with the static resource when it should.
     */
    public void updateRedpacketIcon() {
        if (redpacketImage == null) {
            return;
        }
        if (presenter.isAuthVersion() == true) {
            setVisibility(redpacketImage, View.GONE);
            return;
        }
        // The existing layout params are changed in place and then set again so the new size takes
        // effect.
        ViewGroup.LayoutParams params = redpacketImage.getLayoutParams();
        if (!presenter.shouldShowRedPacketGuide()) {
            params.width = DisplayHelper.dp2px(22);
            params.height = DisplayHelper.dp2px(24);
            imagePresenter.loadResource(R.mipmap.icon_yuanfen_tab_redpacket_webp_cyl, redpacketImage);
        } else {
            params.width = DisplayHelper.dp2px(16);
            params.height = DisplayHelper.dp2px(19);
            redpacketImage.setImageResource(R.mipmap.icon_yuanfen_tab_redpacket_cyl);
        }
        redpacketImage.setLayoutParams(params);
    }

    @Override
    public void hideNewbieGuide() {
        presenter.getUser2().setNewbie_task_guide(null);
        setVisibility(taskGuideView, View.GONE);
    }

    @Override
    public void showCloseDialog(String title, String content) {
        CoreActivity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, content, title, closeSpeedListener);
        dialog.setCancelText("取消");
        dialog.setCancelTextColor(getResources().getColor(R.color.other_color));
        dialog.setConfirmText("确定");
        dialog.setConfirmTextColor(0xFFFF8E31);
        dialog.setTitleVisibility(0);
        dialog.show();
    }

    /**
     * 扔球
     */
    private void startThrowBall() {
        if (VideoCallManager.getInstance().isCalling()) {
            return;
        }
        boolean has_notice = SPManager.getInstance().getBoolean(presenter.getUser2().getId() + "throw_ball_notice", false);
        if (!has_notice && !TextUtils.isEmpty(presenter.getDescribe())) {
            ConfirmDialog dialog = new ConfirmDialog(getContext(), "玩法说明", presenter.getDescribe(), "我知道了", "",
                    new ConfirmDialog.ConfirmDialogListener() {

                        @Override
                        public void onConfirm(String client) {
                        }

                        @Override
                        public void onButtonClick(String url, String client) {
                            // The per-user flag is written only in onButtonClick; onConfirm writes
                            // nothing, so that path shows the rules again next time.
                            SPManager.getInstance().putBoolean(presenter.getUser2().getId() + "throw_ball_notice", true);
                        }
                    });
            dialog.setContentGravity(3);
            dialog.show();
            return;
        }
        presenter.loadThrowBallInfo();
    }

    @Override
    public void refreshTelevisions() {
        setVisibility(newsView, View.VISIBLE);
        if (need_refresh) {
            newsAdapter.notifyDataSetChanged();
            newsView.scrollToTop();
            need_refresh = false;
        } else {
            if (newsView.isStopped()) {
                newsView.scrollToNext();
            }
        }
    }

    /**
     * 显示生日引导
     */
    private void showBirthdayGuide() {

        ClientConfigP config = presenter.getClientConfig();
        if (config == null) {
            return;
        }
        if (!config.isIs_birthday()) {
            return;
        }
        setVisibility(cakeImage, View.VISIBLE);

        if(presenter.isBirthdayShown()){
            return;
        }

        // The overlay is built 500 ms later on the cake view; dismissing it marks it shown and
        // posts the Integer 55, which this fragment's own Integer handler ignores.
        GiftHelper.runDelayed(cakeImage, new Runnable() {
            @Override
            public void run() {
                // The activity may be gone by the time the delayed task runs, so no guide is built
                // then.
                if (getCurrentActivity() == null) {
                    return;
                }
                GuideBuilder guideBuilder = new GuideBuilder(getCurrentActivity());
                guideBuilder.addComponent(cakeImage, new ChildShiftGuideView(R.layout.guide_birthday,R.id.iv_point));
                guideBuilder.setLightStyle(LightStyle.NOLIGHT)
                        .setOnDismissListener(new GuideView.OnDismissListener() {
                            @Override
                            public void dismiss() {
                                presenter.markBirthdayShown();
                                EventBus.getDefault().post(55);
                            }
                        })
                        .build();
                guideBuilder.show();

            }
        },500);

    }

    @Override
    public void addViewAction() {
        setViewClickListener(R.id.redpacket_guide, clickListener);
        refreshLayout.setOnRefreshListener(this);


        setViewClickListener(R.id.iv_enter_throw_ball, clickListener);
        setViewClickListener(R.id.iv_cake, clickListener);
        setViewClickListener(R.id.iv_filtrate, clickListener);

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {

            private ViewGroup.LayoutParams layoutParams;

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state, int verticalOffset) {
                if (state == AppBarState.EXPANDED) {
                    //展开状态
                    viewBg.setAlpha(0);
                    if (guideLines != null) {
                        layoutParams = guideLines.getLayoutParams();
                        layoutParams.height = DisplayHelper.dp2px(0);
                        guideLines.setLayoutParams(layoutParams);
                    }
                } else if (state == AppBarState.COLLAPSED) {
                    //折叠状态
                    viewBg.setAlpha(1);
                    if (guideLines != null) {
                        layoutParams = guideLines.getLayoutParams();
                        layoutParams.height = DisplayHelper.dp2px(33);
                        guideLines.setLayoutParams(layoutParams);
                    }
                } else {//中间状态
                    if (lastVerticalOffset != verticalOffset) {
                        lastVerticalOffset = verticalOffset;
                        viewBg.setAlpha(0);
                        if (guideLines != null) {
                            layoutParams = guideLines.getLayoutParams();
                            // The strip grows with the scroll; with an offset of -150 and a range
                            // of 300, 33 * 150 / 300 gives 16 in integer math, so the height is
                            // dp2px(16).
                            layoutParams.height = DisplayHelper.dp2px(33 * Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange());
                            guideLines.setLayoutParams(layoutParams);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void customBus(Object object) {
        if (object instanceof CustomBus) {
            CustomBus pushBus = (CustomBus) object;
            if (pushBus.getWhat() == 31) {
                AudioIconUtil.switchVisibility(taskGuideView, true, true);
            } else if (pushBus.getWhat() == 32) {
                AudioIconUtil.switchVisibility(taskGuideView, false, true);
            }
            if (getActivity() != null)
                ((BaseActivity) getActivity()).customBus(pushBus);

        }
    }

    /**
     * Cake visibility is refreshed first on every call, even when the banner is then hidden for
     * the night page or for missing profile info.
     */
    private void updateProfileGuide() {
        setVisibility(R.id.iv_cake, presenter.getClientConfig() != null && presenter.getClientConfig().isIs_birthday());
        MLog.d("首页男用户资料展示->", "initManUserPerfect");

        if (hideProfileGuide) {
            setVisibility(guideLines, View.GONE);
            return;
        }
        GuideProfileInfo guideProfileInfo = presenter.getUser2().getGuide_complete_profile_info_v1();
        if (null == guideProfileInfo){
            MLog.d("首页男用户资料展示->", "guideProfileInfo == null");
            setVisibility(guideLines, View.GONE);
            return;
        }
        MLog.d("首页男用户资料展示->", "guideProfileInfo != null");
        setVisibility(guideLines, View.VISIBLE);

        // The banner is filled only when all three views are bound.
        if (null != guideLines && profileTitle != null && perfectButton != null){
            setVisibility(guideLines, View.VISIBLE);
            if (!TextUtils.isEmpty(guideProfileInfo.getBg_color())) {
                guideLines.setSolidColor(Color.parseColor(guideProfileInfo.getBg_color()));
                guideLines.resetBackground();
            }
            // The title is shown, as HTML text, only when it contains '#'; any other title hides
            // the title view.
            if (!TextUtils.isEmpty(guideProfileInfo.getTitle()) && guideProfileInfo.getTitle().contains("#")){
                profileTitle.setHtmlText(guideProfileInfo.getTitle());
                profileTitle.setVisibility(View.VISIBLE);
            } else {
                setVisibility(profileTitle, View.GONE);
            }
            // An empty button text leaves whatever text the button already had.
            if (!TextUtils.isEmpty(guideProfileInfo.getButton_content())){
                setText(perfectButton, guideProfileInfo.getButton_content());
            }
            if (!TextUtils.isEmpty(guideProfileInfo.getClick_url())){
                // The click listener is set only when a URL exists; a click clears the local info,
                // tells the presenter to dismiss the guide, then opens the URL.
                perfectButton.setOnClickListener(new NormalClickListener() {
                    @Override
                    public void onNormalClick(View v) {
                        presenter.getUser2().setGuide_complete_profile_info_v1(null);
                        presenter.dismissCompleteProfileGuide();
                        presenter.getAppController().getRouter().openUrl(guideProfileInfo.getClick_url());
                    }
                });
            }
        }

    }

    @Override
    public int getCurrentFragmentIndex() {
        if (tabLayout != null) {
            return tabLayout.getCurrentTab();
        }
        return 0;
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new TabMenuPresenter(this);
        }
        return presenter;
    }

    /**
     * Compares the simple class names of the current activity and the configured main activity;
     * any missing piece gives false.
     */
    private boolean isMainActivity() {
        if (RuntimeData.getInstance().getCurrentActivity() == null) {
            return false;
        }
        if (RuntimeData.getInstance().getAppConfig() == null) {
            return false;
        }
        if (RuntimeData.getInstance().getAppConfig().mainActivity == null) {
            return false;
        }
        String mainActivityClassName = RuntimeData.getInstance().getAppConfig().mainActivity.getSimpleName();
        String currentActivityClassName = RuntimeData.getInstance().getCurrentActivity().getClass().getSimpleName();
        return TextUtils.equals(mainActivityClassName, currentActivityClassName);
    }

    /**
     * Rotates between -10 and 10 degrees about the view's center; a repeat count of 10 gives 11
     * runs of 200 ms, about 2.2 s in all.
     */
    private void shakeView(View view) {
        if (view == null) {
            return;
        }
        int duration = 200;
        Animation shakeAnimation = new RotateAnimation(-10.0f, 10.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shakeAnimation.setDuration(duration);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        shakeAnimation.setRepeatCount(5 * 2);
        view.startAnimation(shakeAnimation);
    }

    /**
     * Synchronized so that parallel calls cannot both build an adapter; a non-empty menu list
     * builds tabs from the server menus, and a null or empty list builds the two default tabs.
     */
    public synchronized void initTabs(final List<TabMenu> menus) {
        if (!isAdded()) {
            // Until the fragment is attached, this re-posts itself every 100 ms, and stops once it
            // is destroyed. Getting the child fragment manager before that point would fail.
            if (destroyed) {
                return;
            }
            ThreadPoolManager.getInstance().getMainExecutor().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initTabs(menus);
                }
            }, 100);
            return;
        }
        // A non-null adapter means the tabs were already built, so later calls return here; after
        // that, new menus arrive only through reInitFragments.
        if (pagerAdapter != null) {
            return;
        }
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.setViews(viewPager, tabLayout);
        viewPager.addOnPageChangeListener(pageChangeListener);
        if (menus != null && menus.size() > 0) {
            reInitFragments(menus);
        } else {
            // On the default path tabMenus stays null, so onRefresh uses its fixed recommend or
            // nearby branch.
            pagerAdapter.addFragment(recommendFragment = new RecommendCyFragment(), "推荐");
            pagerAdapter.addFragment(nearbyFragment = new NearbyCylFragment(), getString(R.string.nearby_person));
            pagerAdapter.attachViews();
        }
    }

    /**
     * Skipped during a call. When another mode is active and differs from the one clicked, the
     * user confirms the switch first; otherwise the mode starts at once.
     */
    private void confirmFastMode(String client) {
        if (VideoCallManager.getInstance().isCalling()) {
            return;
        }
        String preClient = presenter.getTargetId();
        if (!TextUtils.isEmpty(preClient) && !TextUtils.equals(client, preClient)) {
            String text = "";
            // With a target of "audio" and a click on video, the text asks to stop voice matching
            // and enter video; a previous target other than audio or video leaves the text empty.
            if (TextUtils.equals(preClient, "audio")) {
                text = "确定停止语音速配并进入视频速配吗？";
            } else if (TextUtils.equals(preClient, "video")) {
                text = "确定停止视频速配并进入语音速配吗？";
            }
            if (getActivity() == null) {
                return;
            }
            ConfirmDialog dialog = new ConfirmDialog(getActivity(), text, client, speedSwitchListener);
            dialog.setCancelText("取消");
            dialog.setCancelTextColor(getResources().getColor(R.color.other_color));
            dialog.setConfirmText("确定");
            dialog.setConfirmTextColor(0xFFFF8E31);
            dialog.setTitleVisibility(0);
            dialog.show();
        } else {
            startFastMode(client);
        }
    }

    @Override
    public void onTopMenuClickClosed(String client) {
        startFastMode(client);
    }

    @Override
    public void showTopMenus(List<TabMenu> menuList) {
        menuAdapter = new TopMenuAdapter(menuList, presenter);
        this.topMenuList.setAdapter(menuAdapter);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topMenuList.getLayoutParams();
        // With a home background URL the image is loaded and the menu gets a 50 dp bottom margin;
        // without one the bottom margin is 10 dp.
        if (presenter.getClientConfig()!= null && !TextUtils.isEmpty(presenter.getClientConfig().getHome_bg_url())){
            this.imagePresenter.loadImage(presenter.getClientConfig().getHome_bg_url(), topBgImage);
            layoutParams.setMargins(DisplayHelper.dp2px(10), 0, DisplayHelper.dp2px(10), DisplayHelper.dp2px(50));
        }else{
            layoutParams.setMargins(DisplayHelper.dp2px(10), 0, DisplayHelper.dp2px(10), DisplayHelper.dp2px(10));
        }
        topMenuList.setLayoutParams(layoutParams);
    }

    @Override
    public void showTipPopup(TipPopup tipPopup) {
        FastDialogLimitDialog limitDialog = new FastDialogLimitDialog(activity, tipPopup);
        limitDialog.setCallBack(new UrlHandler() {
            @Override
            public boolean onConfirm(Object extra) {
                if (extra != null) {
                    String url = (String) extra;
                    if (!TextUtils.isEmpty(url)) {
                        ApiFactory.commonApi().openUrl(url);
                        return true;
                    }
                }
                presenter.requestSpeedDating(presenter.getTargetId());
                return true;
            }

            @Override
            public void onCancel(Object extra) {
                presenter.setTargetId("");
            }
        });
        limitDialog.show();
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        newsView.setItemAnimator(null);
        scrollLayoutManager = new TvCylScrollView.SmoothScrollLayoutManager(getContext());
        newsView.setLayoutManager(scrollLayoutManager);
        newsAdapter = new TvNewsAdapter(presenter);
        newsView.setNestedScrollingEnabled(false);
        newsView.setCallBack(newsScrollCallback);
        newsView.setAdapter(newsAdapter);
        // Shown for male users here; page selection may hide the icon again later.
        if(presenter.getUser2().isMan()) {
            setVisibility(R.id.iv_filtrate, View.VISIBLE);
        }
        initRankDiamond();
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_nearby_tab_cyl);
        super.onCreateContent(savedInstanceState);
        setShowAd(false);
        EventBus.getDefault().register(this);
        rankDiamondImage = (ImageView) findViewById(R.id.iv_rank_diamond);
        redpacketImage = (ImageView) findViewById(R.id.redpacket_guide);
        tabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        newsView = (TvCylScrollView) findViewById(R.id.tv_news_view);
        topBgImage = (ImageView) findViewById(R.id.iv_top_bg);
        viewBg = findViewById(R.id.view_bg);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        taskMoneyText = (TextView) findViewById(R.id.tv_task_money);
        guideLines = (AnsenConstraintLayout) findViewById(R.id.cl_guide_lines);
        profileTitle = (SpanTextView) findViewById(R.id.tv_profile_title);
        perfectButton = (TextView) findViewById(R.id.tv_perfect);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Keeps up to two pages on each side of the current page alive in the pager.
        viewPager.setOffscreenPageLimit(2);

        topMenuList = (RecyclerView) findViewById(R.id.rv_top_menus);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        topMenuList.setLayoutManager(layoutManager);
        topMenuList.addItemDecoration(new SpaceItemDecorationK(DisplayHelper.dp2px(7), 0, 0));
        cakeImage = (ImageView) findViewById(R.id.iv_cake);
        nightChatBg = (ImageView) findViewById(R.id.night_chat_bg);
        slidingTabContainer = (RelativeLayout) findViewById(R.id.rl_sliding_tab);

        // The birthday guide is attempted only when the current activity is the configured main
        // activity.
        if(isMainActivity()){
            showBirthdayGuide();
        }
        setNeedStatistical(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Integer integer) {
        if (integer == 8) {//进入对应的速配
            filterMenu(presenter.getTargetId());
        } else if (integer == 6) {//退出对应的速配
            presenter.setTargetId(null);
            clearMenuFilter();
        } else if (integer == 20) {
            filterMenu("throw_ball_matchin");
        } else if (integer == 21) {
            clearMenuFilter();
        }
    }

    /**
     * 筛选菜单列表
     *
     * @param client 筛选客户端
     */
    private void filterMenu(String client) {
        if (menuAdapter != null) {
            menuAdapter.setTabType(client);
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinishRefresh() {
        super.onFinishRefresh();
        if (refreshLayout != null) {
            if (refresh_refreshlayout) {
                this.refresh_refreshlayout = false;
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
        presenter.loadUserList();
        presenter.loadTopMenus();
        presenter.checkThrowBallDialog();
        updateTaskGuide();
    }

    @Override
    public void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        if (visible) {
            updateTaskGuide();
            updateProfileGuide();
            TabMenuPresenter.pollEnabled = true;
            if (presenter.getRefreshTimer() == null) {
                presenter.loadTelevisions();
            }
            MLog.d("devtag", "onFragmentVisibleChange " + visible);
            if (pagerAdapter != null) {
                Fragment fragment;
                List<Fragment> fragments = pagerAdapter.getFragments();
                for (int i = 0; i < fragments.size(); i++) {
                    fragment = fragments.get(i);
                    if (fragment instanceof BaseFragment && fragment.isAdded()) {
                        BaseFragment fragmentEx = (BaseFragment) fragment;
                        fragmentEx.onFragmentVisibleChange(visible);
                    }
                }
            }
            loadMenusIfEmpty();
        } else {
            TabMenuPresenter.pollEnabled = false;
            MLog.d("devtag", "onFragmentVisibleChange " + visible);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh_refreshlayout = true;
        if(tabMenus == null){
            // Default tabs: tab 0 reloads the recommend list and returns, even when that fragment
            // is not attached; any other tab, for example tab 1, force-refreshes nearby.
            if (tabLayout.getCurrentTab() == 0) {
                if (recommendFragment != null) {
                    if (recommendFragment.isAdded()) {
                        recommendFragment.loadData();
                    }
                    return;
                }
            }
            if (nearbyFragment != null) {
                if (nearbyFragment.isAdded()) {
                    nearbyFragment.forceRefresh();//强制刷新
                }
            }
        }else{
            try {
                // The menu at the current tab index gives the style, which picks the fragment type
                // and its reload method; styles not listed do nothing.
                TabMenu tabMenu = tabMenus.get(tabLayout.getCurrentTab());
                if ("recommend".equals(tabMenu.getStyle())) {
                    RecommendCyFragment tempFragment = (RecommendCyFragment) tabMenu.getFragment();
                    if (tempFragment.isAdded()) {
                        tempFragment.loadData();
                    }
                }
                else if ("near".equals(tabMenu.getStyle())) {
                    NearbyCylFragment tempFragment = (NearbyCylFragment) tabMenu.getFragment();
                    if (tempFragment.isAdded()) {
                        tempFragment.forceRefresh();//强制刷新
                    }
                }
                else if ("night_chat".equals(tabMenu.getStyle())) {
                    NightFragmentMeiLiao tempFragment = (NightFragmentMeiLiao) tabMenu.getFragment();
                    if (tempFragment.isAdded()) {
                        tempFragment.loadData();
                    }
                }else if ("video_dating".equals(tabMenu.getStyle())) {
                    VideoDatingFragmentMeiLiao tempFragment = (VideoDatingFragmentMeiLiao) tabMenu.getFragment();
                    if (tempFragment.isAdded()) {
                        tempFragment.reloadData();
                    }
                }
            } catch (Exception es){
            }
        }
    }

    @Subscribe
    public void onEventMainThread(CustomBus bus) {
        if (bus == null) {
            return;
        }
        int what = bus.what;
        if (what == 8) {//进入对应的速配
            presenter.setTargetId(bus.getAction());
            filterMenu(bus.getAction());
        } else if (what == 6) {//退出对应的速配
            presenter.setTargetId(bus.getAction());
            clearMenuFilter();
        } else if (what == 20) {
            filterMenu("throw_ball_matchin");
        } else if (what == 21) {
            clearMenuFilter();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        updateRedpacketIcon();

        updateProfileGuide();

        if (presenter.getRefreshTimer() == null) {
            presenter.loadTelevisions();
        }

    }

    /**
     * Looks the view up again each time a guide exists, sets the amount text and shakes it, so the
     * shake replays on each first load and on each return to visibility; without a guide the view
     * is hidden and the field is cleared.
     */
    public void updateTaskGuide() {
        NewbieTaskGuide taskGuide = presenter.getUser2().getNewbie_task_guide();
        if (taskGuide != null) {
            taskGuideView = findViewById(R.id.cl_task_guide);
            setVisibility(taskGuideView, View.VISIBLE);
            setViewClickListener(taskGuideView, clickListener);
            taskMoneyText.setText(AudioIconUtil.buildAmountText(taskGuide.getAmount_text(), "元", "#F7FF4F", "#ffffff", 17, 10));
            shakeView(taskGuideView);
        } else {
            setVisibility(taskGuideView, View.GONE);
            taskGuideView = null;
        }
    }

    @Override
    public void reInitFragments(List<TabMenu> tabMenus) {
        if (tabMenus == null || pagerAdapter == null || tabMenus.size() == 0) {
            return;
        }
        this.tabMenus = tabMenus;
        for (TabMenu tabMenu : tabMenus) {
            if ("recommend".equals(tabMenu.getStyle())) {
                Fragment fragment = pagerAdapter.findFragment(tabMenu);
                if (fragment == null) {
                    fragment = RecommendCyFragment.newInstance(tabMenu);
                    // Only newly created recommend and nearby fragments are stored in the fields;
                    // a fragment found in the adapter leaves them unchanged.
                    recommendFragment = (RecommendCyFragment) fragment;
                }
                tabMenu.setFragment(fragment);
            } else if ("near".equals(tabMenu.getStyle())) {
                Fragment fragment = pagerAdapter.findFragment(tabMenu);
                if (fragment == null) {
                    fragment = NearbyCylFragment.newInstance(tabMenu);
                    nearbyFragment = (NearbyCylFragment) fragment;
                }
                tabMenu.setFragment(fragment);
            } else if ("night_chat".equals(tabMenu.getStyle())) {
                Fragment fragment = pagerAdapter.findFragment(tabMenu);
                if (fragment == null) {
                    fragment = NightFragmentMeiLiao.newInstance(tabMenu);
                }
                tabMenu.setFragment(fragment);
            } else if ("video_dating".equals(tabMenu.getStyle())) {
                Fragment fragment = pagerAdapter.findFragment(tabMenu);
                if (fragment == null) {
                    fragment = VideoDatingFragmentMeiLiao.newInstance(tabMenu);
                }
                tabMenu.setFragment(fragment);
            }
        }
        // Menus with an unknown style are passed on without a fragment set here.
        pagerAdapter.setMenus(tabMenus);
    }

    /**
     * Closes whichever header or footer is open; a no-op before the refresh layout is bound.
     */
    public void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.closeHeaderOrFooter();
        }
    }

    /**
     * Clears the old drawable before loading, so the previous item's background does not show, and
     * makes the view visible only when the load status is not -1.
     */
    public void bindTelevisionBg(SVGAImageView svgaImage, Televisions television) {
        if (svgaImage == null) {
            return;
        }
        if (television == null || TextUtils.isEmpty(television.getBg_url())) {
            return;
        }
        svgaImage.setImageDrawable(null);
        svgaImage.loadSvga(television.getBg_url(), new CustomerCallback() {
            @Override
            public void customerCallback(int status) {
                if (status != -1) {
                    svgaImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showUserList(UserListP userListP) {
        if (userListP == null) {
            if (!fallBack) {
                initTabs(null);
                fallBack = true;
            }
            return;
        }
        ServiceProvider.getAppNavigator().putData("yuanfen", userListP);
        initTabs(userListP.getTabs());
    }

    /**
     * Each ticker item keeps its countdown in the view tag yuanfen_tv_counter; leaving an item
     * stops its animation and cancels that timer.
     */
    private TvCylScrollView.ScrollCallback newsScrollCallback = new TvCylScrollView.ScrollCallback() {
        @Override
        public void onPreviousItemSelected(RecyclerView rv, int pos) {

            if (pos < 0 || pos >= presenter.getTelevisions().size()) {
                return;
            }
            View previousView = scrollLayoutManager.findViewByPosition(pos);
            if (previousView == null) {
                return;
            }
            SVGAImageView bgImage = (SVGAImageView) previousView.findViewById(R.id.iv_news_svga);
            if (bgImage != null){
                bgImage.stopAnimation(true);
                bgImage.setImageDrawable(null);
            }
            CountDownTimer previousTimer = (CountDownTimer) previousView.getTag(R.id.yuanfen_tv_counter);
            if (previousTimer != null) {
                previousTimer.cancel();
            }
        }

        @Override
        public void onItemSelected(RecyclerView rv, final int position) {
            // Positions outside the presenter's television list are ignored.
            if (position < 0 || position >= presenter.getTelevisions().size()) {
                return;
            }
            final Televisions data = presenter.getTelevision(position);
            View itemView = null;
            try {
                itemView = scrollLayoutManager.findViewByPosition(position);
            } catch (Exception e) {
                itemView = null;
            }
            if (itemView == null) {
                return;
            }
            BaseViewHolder holder = (BaseViewHolder) newsView.getChildViewHolder(itemView);
            if (data == null) {
                return;
            }
            final AnsenTextView goTvView = (AnsenTextView) holder.findView(R.id.tv_go_tv);
            final AnsenTextView lockTextView = (AnsenTextView) holder.findView(R.id.tv_lock);
            final View lockLayout = holder.findView(R.id.ll_lock);
            SVGAImageView newsSvga = (SVGAImageView) holder.findView(R.id.iv_news_svga);
            bindTelevisionBg(newsSvga, data);
            // Any countdown still attached to this view is cancelled before a new one is started
            // and stored in the same tag.
            CountDownTimer timer = (CountDownTimer) itemView.getTag(R.id.yuanfen_tv_counter);
            if (timer != null) {
                timer.cancel();
            }
            timer = new CountDownTimer(data.getSeconds() * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    if (lockTextView != null) {
                        // The remaining time is rounded up; with 4998 ms left, 4998 / 1000 + 1
                        // gives "5s".
                        lockTextView.setText(String.format("锁屏中%ds", l / 1000 + 1));
                    }
                }

                @Override
                public void onFinish() {
                    this.cancel();
                    // On the last item the ticker is marked stopped and the lock layout is swapped
                    // for the go button; refreshTelevisions later resumes it. Any other item
                    // scrolls to the next.
                    if (position == presenter.getTelevisions().size() - 1) {
                        newsView.setStoped(true);
                        if (null != lockLayout && null != goTvView) {
                            if (lockLayout.getVisibility() == View.VISIBLE) {
                                lockLayout.setVisibility(View.INVISIBLE);
                                goTvView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        newsView.scrollToNext();
                    }
                }
            };
            timer.start();
            itemView.setTag(R.id.yuanfen_tv_counter, timer);
        }
    };

    /**
     * Passed to the filter dialog that the filter icon opens.
     */
    private ConfirmDialog.ConfirmDialogListener filtrateListener = new YuanFenCylFragmentListener(this);

    /**
     * Static entry that forwards to the private finishRefreshQuietly with its tag and message.
     */
    public static void invokeFinishRefresh(YuanFenCylTabFragment $this, String tag, String msg) {
        $this.finishRefreshQuietly(tag, msg);
    }
}
