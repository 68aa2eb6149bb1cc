/*
 * Renders the signed-in user's profile page and routes its taps to other screens. onCreateContent
 * inflates the layout, binds the view fields and registers with EventBus. onFirstLoad lazily
 * builds the PersonalPresenter and asks it for the user. Later visibility changes and every
 * onResume ask it again for the user and the banners. The presenter answers through onUserLoaded
 * and onBannersLoaded, which fill the views. The click listener and updateRealPersonBadge read the
 * user back from the presenter, so the presenter is the shared state that holds the current
 * profile. The fans-tip dot is driven indirectly: updateFansTipVisibility posts an Integer on
 * EventBus, and this fragment's own subscriber receives it.
 */
package c.y.l.m.person;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseActivity;
import com.app.activity.BaseFragment;
import com.app.model.protocol.bean.CustomBus;
import com.app.model.protocol.bean.RealPersonInfo;
import com.app.model.protocol.bean.TaskGuide;
import com.app.model.protocol.bean.User;
import com.app.svga.AutoSvgaImageView;
import com.app.svga.SVGAImageView;
import com.app.util.BaseUtil;
import com.app.util.DisplayHelper;
import com.app.util.SPManager;
import com.app.views.FrameAvatarView;
import com.app.views.WGridLayoutManager;
import com.app.views.WLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravatro.kiwi.dialog.UploadAvatarTipDialog;
import com.bravatro.kiwi.view.UidTagView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.listener.NormalClickListener;

import java.util.List;

import app.adapter.BannerPageAdapter;
import app.base.BasePresenter2;
import base.ImageLoader;
import app.person.MenuAdapter;
import app.person.PersonalPresenter;
import app.person.PersonalView;

import app.util.AudioIconUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.bravatro.assemble.R;

/**
 * Implements PersonalView so the presenter can push user and banner results back. The public view
 * fields stay null until onCreateContent assigns them.
 */
public class PersonCylFragment extends BaseFragment implements PersonalView {

    public RecyclerView menusRecycler;
    public MenuAdapter menuAdapter;
    public RecyclerView topMenusRecycler;
    public MenuAdapter topMenuAdapter;
    public PersonalPresenter presenter;
    public ImageLoader imageLoader;
    public ImageView personBgView;
    public FrameAvatarView avatarView;
    /**
     * One-shot flag. onUserLoaded runs on every fetch, but showUploadAvatarTip clears this flag
     * the first time it runs, so the tip is considered at most once per fragment instance.
     */
    public boolean uploadTipPending = true;
    public TextView nicknameView;
    public ImageView nobleView;
    public AutoSvgaImageView tagSvga;
    public SVGAImageView realPersonSvga;
    public SVGAImageView nameGuideSvga;
    public Banner banner;
    public BannerPageAdapter bannerAdapter;
    public UploadAvatarTipDialog uploadAvatarTipDialog;
    public ImageView redPacketView;

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Both adapters get the presenter but no item list. Their only refresh is the
        // notifyDataSetChanged calls in onUserLoaded.
        menuAdapter = new MenuAdapter(presenter, false);
        // With no item animator and a fixed size, the full notifyDataSetChanged on each user load
        // redraws the list without change animations.
        menusRecycler.setItemAnimator(null);
        menusRecycler.setHasFixedSize(true);
        menusRecycler.setLayoutManager(new WLinearLayoutManager(getContext()));
        menusRecycler.setAdapter(menuAdapter);
        topMenuAdapter = new MenuAdapter(presenter, true);
        // Top menus are laid out as a vertical grid of 4 columns.
        topMenusRecycler.setLayoutManager(new WGridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false));
        topMenusRecycler.setItemAnimator(null);
        topMenusRecycler.setHasFixedSize(true);
        topMenusRecycler.setAdapter(topMenuAdapter);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The layout must be set before super and before the findViewById calls below, or those
        // lookups find nothing.
        setContentView(R.layout.fragment_kiwi_person_cyl);
        super.onCreateContent(savedInstanceState);
        setShowAd(false);
        // Pairs with the unregister in onDestroy. Without it, the 37/38 events posted by
        // updateFansTipVisibility would never reach onEventMainThread.
        EventBus.getDefault().register(this);
        avatarView = (FrameAvatarView) this.findViewById(R.id.iv_avatar);
        menusRecycler = (RecyclerView) this.findViewById(R.id.rv_menus);
        personBgView = (ImageView) this.findViewById(R.id.iv_person_bg);
        topMenusRecycler = (RecyclerView) this.findViewById(R.id.rv_top_menus);
        redPacketView = (ImageView) this.findViewById(R.id.iv_redpacket);
        // smartRefreshLayout is not declared in this class; this assigns the inherited field.
        smartRefreshLayout = (SmartRefreshLayout) this.findViewById(R.id.refreshLayout);
        nicknameView = (TextView) this.findViewById(R.id.tv_nickname);
        nobleView = (ImageView) this.findViewById(R.id.iv_noble);
        tagSvga = (AutoSvgaImageView) this.findViewById(R.id.svga_tag);
        realPersonSvga = (SVGAImageView) this.findViewById(R.id.svga_real_person);
        nameGuideSvga = (SVGAImageView) this.findViewById(R.id.svga_name_guide);
        banner = (Banner) this.findViewById(R.id.banner);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // getPresenter lazily creates both the presenter and the imageLoader. It must run before
        // fetchUser, because presenter is still null at this point on the first load.
        getPresenter();
        showProgress();
        presenter.fetchUser();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Skips hidden transitions, and also any call that comes before onFirstLoad has created
        // the presenter.
        if (!isVisible || presenter == null) {
            return;
        }
        presenter.fetchUser();
        presenter.loadBanners();
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            // Profile text, avatar and info block all open the user's own detail page. Most
            // branches below match on view id, but realPersonSvga is matched by reference.
            if (v.getId() == R.id.tv_profile || v.getId() == R.id.iv_avatar || v.getId() == R.id.cl_info) {
                // Opening the profile also dismisses the information-progress guide when it is
                // showing, the same as tapping the guide directly.
                if (findViewById(R.id.tv_information_progress) != null && findViewById(R.id.tv_information_progress).getVisibility() == View.VISIBLE) {
                    presenter.closeGuide();
                    setVisibility(R.id.tv_information_progress, View.GONE);
                }
                //我的资料
                presenter.getDataModel().openUserDetail(presenter.getCurrentUser().getId());
            } else if (v.getId() == R.id.tv_follow) {
                //关注
                presenter.getDataModel().openFragment("follow_fragment");
            } else if (v.getId() == R.id.tv_fans) {
                //粉丝
                presenter.getDataModel().openFragment("fans_fragment");
            } else if (v.getId() == R.id.tv_friends) {
                //好友
                presenter.getDataModel().openFragment("friends_fragment");
            } else if (v.getId() == R.id.tv_likes) {
                //密友
                presenter.getDataModel().openFragment("dear_friend_fragment");
            } else if (v.getId() == R.id.iv_redpacket) {
                //任务引导
                TaskGuide taskGuide = presenter.getUser().getTask_guide();
                // Without a task guide URL, the red-packet tap falls back to the user detail page.
                if (taskGuide == null || TextUtils.isEmpty(taskGuide.getMine_client_url())) {
                    presenter.getDataModel().openUserDetail(presenter.getUser().getId());
                } else {
                    presenter.getDataModel().openUrl(taskGuide.getMine_client_url());
                }
            } else if (v == realPersonSvga) {
                //检查个人认证状态
                RealPersonInfo realPersonInfo = presenter.getUser().getReal_person_info();
                if (realPersonInfo == null) {
                    return;
                }
                //检查是否可以认证
                if (checkRealPersonStatus(realPersonInfo.getReal_person_status(), realPersonInfo.getReal_person_status_text())) {
                    return;
                }
                presenter.getDataModel().openUrl(realPersonInfo.getClient_url());
            } else if (v.getId() == R.id.tv_nickname) {
                //点击昵称不做处理
            } else if (v.getId() == R.id.rl_wallet) {
                //金币充值
                if (presenter.getCurrentUser().getGold_info() != null) {
                    // The wallet row only acts when gold info exists, which matches onUserLoaded
                    // hiding the row when gold info is null.
                    presenter.openPage(presenter.getCurrentUser().getGold_info().getRecharge_url());
                }
            } else if (v.getId() == R.id.rl_account) {
                //钻石充值
                if (presenter.getCurrentUser().getDiamond_info() != null) {
                    presenter.openPage(presenter.getCurrentUser().getDiamond_info().getRecharge_url());
                }
            } else if (v.getId() == R.id.iv_open_vip) {
                //开通贵族
                presenter.openPage(presenter.getCurrentUser().getNoble_client_url());
            } else if (v.getId() == R.id.tv_information_progress) {
                //资料完善引导
                presenter.closeGuide();
                setVisibility(R.id.tv_information_progress, View.GONE);
                presenter.getDataModel().openUserDetail(presenter.getCurrentUser().getId());
            } else if (v.getId() == R.id.svga_name_guide) {
                //昵称引导
                presenter.getDataModel().openNicknameGuide();
            }
        }
    };

    /**
     * Only 37 (show) and 38 (hide) change the fans tip, and both come from
     * updateFansTipVisibility. The 39 that onUserLoaded posts also arrives here and is ignored.
     */
    @Subscribe
    public void onEventMainThread(Integer type) {
        if (type == 38) {
            setVisibility(R.id.tv_fans_tip, View.INVISIBLE);
        } else if (type == 37) {
            setVisibility(R.id.tv_fans_tip, View.VISIBLE);
        }
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new PersonalPresenter(this);
        }
        if (imageLoader == null) {
            imageLoader = new ImageLoader(R.mipmap.icon_circle_avatar_default);
        }
        return presenter;
    }

    @Override
    public void addViewAction() {
        // avatarView and realPersonSvga are bound by reference; the rest are bound by id. Every
        // one shares the single clickListener, which dispatches on the view.
        setViewClickListener(avatarView, clickListener);
        setViewClickListener(R.id.iv_redpacket, clickListener);
        setViewClickListener(R.id.tv_profile, clickListener);
        setViewClickListener(R.id.tv_follow, clickListener);
        setViewClickListener(R.id.tv_fans, clickListener);
        setViewClickListener(R.id.tv_friends, clickListener);
        setViewClickListener(R.id.rl_wallet, clickListener);
        setViewClickListener(R.id.rl_account, clickListener);
        setViewClickListener(R.id.tv_likes, clickListener);
        setViewClickListener(R.id.cl_info, clickListener);
        setViewClickListener(realPersonSvga, clickListener);
        setViewClickListener(R.id.tv_nickname, clickListener);
        setViewClickListener(R.id.iv_open_vip, clickListener);
        setViewClickListener(R.id.tv_information_progress, clickListener);
        setViewClickListener(R.id.svga_name_guide, clickListener);
    }

    @Override
    public void onUserLoaded(User user) {
        // The presenter's callback can arrive after the fragment is detached. isAdded prevents
        // touching views and the activity then.
        if (user == null || !isAdded()) {
            return;
        }
        // Only new users get the upload-avatar tip, and uploadTipPending still limits it to one
        // attempt.
        if (user.isIs_new_user()) {
            showUploadAvatarTip();
        }
        UidTagView uidTagView = (UidTagView) findViewById(R.id.uid_tag_view);
        uidTagView.setUseSuperNumber(true);
        uidTagView.setCopyEnabled(true);
        uidTagView.update(user);
        setVisibilityText(R.id.tv_information_progress, user.getGuide_complete_data_text());
        // The open-VIP button shows only for users who are not noble.
        setVisibility(R.id.iv_open_vip, !user.isNoble());
        // The red-packet icon and the profile text swap places. With a task-guide icon URL, the
        // icon shows and the profile text is removed. Without one, the icon turns INVISIBLE,
        // keeping its space, and the profile text returns.
        if (user.getTask_guide() != null && !TextUtils.isEmpty(user.getTask_guide().getMine_icon_url())) {
            imageLoader.displayImage(user.getTask_guide().getMine_icon_url(), redPacketView);
            setVisibility(redPacketView, View.VISIBLE);
            setVisibility(R.id.tv_profile, View.GONE);
        } else {
            setVisibility(redPacketView, View.INVISIBLE);
            setVisibility(R.id.tv_profile, View.VISIBLE);
        }
        // The guide text replaces the real nickname and is shown in the default text color.
        if (!TextUtils.isEmpty(user.getNickname_guide())) {
            setText(nicknameView, user.getNickname_guide());
            nicknameView.setTextColor(Color.parseColor("#ffffff"));
            nameGuideSvga.setVisibility(View.VISIBLE);
            nameGuideSvga.playAsset("person_not_nickname_guide.svga");
            ViewGroup.LayoutParams layoutParams = nameGuideSvga.getLayoutParams();
            // The nickname-guide animation is sized to 70x23 dp, converted to pixels for the
            // layout params.
            layoutParams.width = DisplayHelper.dp2px(70);
            layoutParams.height = DisplayHelper.dp2px(23);
            nameGuideSvga.setLayoutParams(layoutParams);
        } else {
            nameGuideSvga.setVisibility(View.GONE);
            setText(nicknameView, user.getNickname());
            if (!TextUtils.isEmpty(user.getNickname_color())) {
                // Color.parseColor expects a form such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for strings it cannot parse.
                nicknameView.setTextColor(Color.parseColor(user.getNickname_color()));
            } else {
                nicknameView.setTextColor(Color.parseColor("#ffffff"));
            }
        }
        // An avatar_status of 0 shows the review marker; any other value hides it.
        if (user.getAvatar_status() == 0) {
            setVisibility(R.id.iv_person_review, View.VISIBLE);
        } else {
            setVisibility(R.id.iv_person_review, View.GONE);
        }
        // updateRealPersonBadge reads presenter.getUser(), not the user passed in here. It relies
        // on the presenter holding the same object.
        updateRealPersonBadge();
        if (!TextUtils.isEmpty(user.getNoble_icon_url())) {
            nobleView.setVisibility(View.VISIBLE);
            imageLoader.displayImage(user.getNoble_icon_url(), nobleView);
        } else {
            nobleView.setVisibility(View.GONE);
        }
        AudioIconUtil.showNameplate(tagSvga, user.getNameplate_url());
        avatarView.loadAvatar(user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()), user.getAvatar_frame_url(), false);
        // Each counter is a label plus a number, with a colour and a size of 11 for each of the
        // two parts.
        setText(R.id.tv_likes, AudioIconUtil.buildCountText("密友:  ", user.getIntimacy_num(),
                "#FF67686E", "#FF67686E", 11, 11));
        setText(R.id.tv_follow, AudioIconUtil.buildCountText("关注:  ", user.getMy_follow_num(),
                "#FF67686E", "#FF67686E", 11, 11));
        setText(R.id.tv_fans, AudioIconUtil.buildCountText("粉丝:  ", user.getFollow_me_num(),
                "#FF67686E", "#FF67686E", 11, 11));
        setText(R.id.tv_friends, AudioIconUtil.buildCountText("好友:  ", user.getFriend_num(),
                "#FF67686E", "#FF67686E", 11, 11));
        // This does not set the tip directly. It posts 37 or 38, which loops back through EventBus
        // to onEventMainThread.
        updateFansTipVisibility(user.getNew_follow_me_num() > 0);
        // Event 39 goes two ways: to the host activity through customBus, and to every EventBus
        // subscriber.
        customBus(new CustomBus(39));
        EventBus.getDefault().post(39);
        if (user.getGold_info() != null) {
            setVisibility(R.id.rl_wallet, View.VISIBLE);
            setText(R.id.tv_wallet, user.getGold_info().getTitle());
            setText(R.id.tv_coins, user.getGold_info().getDescription());
            setVisibilityText(R.id.tv_wallet_subtitle, user.getGold_info().getSub_title());
        } else {
            setVisibility(R.id.rl_wallet, View.GONE);
        }
        if (user.getDiamond_info() != null) {
            setVisibility(R.id.rl_account, View.VISIBLE);
            setText(R.id.tv_recharge, user.getDiamond_info().getTitle());
            setText(R.id.tv_diamond, user.getDiamond_info().getDescription());
            setVisibilityText(R.id.tv_recharge_subtitle, user.getDiamond_info().getSub_title());
        } else {
            setVisibility(R.id.rl_account, View.GONE);
        }

        // Null checks cover a user callback that arrives before onAfterCreate has built the
        // adapters.
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
        if (topMenuAdapter != null) {
            topMenuAdapter.notifyDataSetChanged();
        }
        // The page background comes from the client config, not the user. The view is hidden when
        // the config or its URL is missing.
        if (presenter.getClientConfig() != null && !TextUtils.isEmpty(
                presenter.getClientConfig().getSelf_bg_url())) {
            imageLoader.displayImage(presenter.getClientConfig().getSelf_bg_url(), personBgView);
            personBgView.setVisibility(View.VISIBLE);
        } else {
            personBgView.setVisibility(View.GONE);
        }
        // The info, menu and top-menu sections become visible only here, after a user has loaded.
        setVisibility(R.id.rl_top_menus, View.VISIBLE);
        setVisibility(R.id.rl_menus, View.VISIBLE);
        setVisibility(R.id.rl_info, View.VISIBLE);
    }

    @Override
    public void onBannersLoaded(List<com.app.model.protocol.bean.Banner> banners) {
        // A banner callback that arrives before onCreateContent bound the view is dropped.
        if (banner == null) {
            return;
        }
        // A null or empty list hides the banner strip entirely.
        if (banners == null || banners.size() < 1) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        // The adapter is created once and then updated in place. The lifecycle observer, indicator
        // and click listener are attached only on first creation, so repeated loads do not stack
        // them.
        if (this.bannerAdapter != null) {
            this.bannerAdapter.updateBanners(banners);
        } else {
            bannerAdapter = new BannerPageAdapter(banners);
            banner.setAdapter(bannerAdapter);
            banner.addBannerLifecycleObserver(getActivity())
                    .setIndicator(new CircleIndicator(getActivity()));
            this.bannerAdapter.setOnBannerListener(
                    (data, position) -> PersonCylFragment.this.openBannerUrl(data, position));
        }
    }

    private void openBannerUrl(com.app.model.protocol.bean.Banner banner, int position) {
        // The banner parameter is the clicked data and shadows the view field. this.banner still
        // refers to the view.
        if (this.banner == null || banner == null || TextUtils.isEmpty(banner.getRedirect_url())) {
            return;
        }
        presenter.getAppController().getRouter().openUrl(banner.getRedirect_url());
    }

    /**
     * Returns true when the caller should stop. Status 1 stops silently; status 0 stops and shows
     * message as a toast. Every other status returns false.
     */
    public final boolean checkRealPersonStatus(int real_person_status, String message) {
        if (real_person_status == 1) {
            return true;
        }
        if (real_person_status == 0) {
            showToast(message);
            return true;
        }
        return false;
    }

    @Override
    public void customBus(Object object) {
        // Objects that are not CustomBus are ignored. A CustomBus is forwarded to the host
        // activity only while the fragment is attached.
        if (object instanceof CustomBus) {
            CustomBus customBus = (CustomBus) object;
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).customBus(customBus);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreateContent so EventBus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the user and banners on every resume, on top of the refresh in
        // onFragmentVisibleChange.
        presenter.fetchUser();
        presenter.loadBanners();
    }

    /**
     * Picks one of three badge states. A verified user gets a static 14x14 dp icon. A man who is
     * not verified gets no badge. Anyone else gets a 110x19 dp animated prompt.
     */
    public final void updateRealPersonBadge() {
        if (realPersonSvga == null) {
            return;
        }
        realPersonSvga.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = realPersonSvga.getLayoutParams();
        User user = presenter.getUser();
        if (user.isRealAuthPerson()) {
            realPersonSvga.setImageResource(R.mipmap.icon_main_auth_person);
            layoutParams.width = DisplayHelper.dp2px(14);
            layoutParams.height = DisplayHelper.dp2px(14);
        } else if (user.isMan()) {
            // This branch hides the view but still reapplies the unchanged layout params below.
            setVisibility(realPersonSvga, View.GONE);
        } else {
            realPersonSvga.setPadding(0, 0, 0, 0);
            realPersonSvga.playAsset("person_go_real_person.svga");
            layoutParams.width = DisplayHelper.dp2px(110);
            layoutParams.height = DisplayHelper.dp2px(19);
        }
        realPersonSvga.setLayoutParams(layoutParams);
    }

    /**
     * 提示去上传头像
     */
    public final void showUploadAvatarTip() {
        if (!uploadTipPending) {
            return;
        }
        // The flag is cleared before the preference check, so a false preference also ends any
        // later attempts.
        uploadTipPending = false;
        // Per-user preference that defaults to true when no value is stored yet.
        if (!SPManager.getInstance().getUserIdBoolean("need_show_upload_avatar_tip", true)) {
            return;
        }

        // The dialog is created once and reused by later calls.
        if (uploadAvatarTipDialog == null) {
            uploadAvatarTipDialog = new UploadAvatarTipDialog(getActivity());
        }
        uploadAvatarTipDialog.show();
    }

    public final void updateFansTipVisibility(boolean visible) {
        // Maps the flag to the 37/38 events that onEventMainThread turns into VISIBLE or
        // INVISIBLE.
        if (visible) {
            EventBus.getDefault().post(37);
        } else {
            EventBus.getDefault().post(38);
        }
    }
}
