/*
 * Shows a user's profile page and acts as the view side of a UserDetailPresenter. Setup runs in
 * three steps: onCreateContent caches views, onAfterCreate reads the UserForm parameter, decides
 * isSelf and prepares the feed strip, and addViewAction wires taps and the album banner. onResume
 * then asks the presenter to load the user, and the presenter answers through showUser, showFeeds,
 * showAbilities and the other UserDetailView methods. showUser fills the header and hands the
 * remaining sections to the set* helpers, which show, hide or fill them from the User. Taps read
 * the presenter's user through getUserInfo and pass navigation or network work to the presenter or
 * its data model, while voice playback state sits in voicePlayer, voiceStatusSvga, audioLoaded and
 * autoPlayPending.
 */
package app.userdetail.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import c.y.l.m.userdetail.R;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.dialog.CustomConfirmDialog;
import com.app.dialog.SelectCategoryDialog;
import com.app.model.form.UserForm;
import com.app.model.protocol.AbilitiesP;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.bean.Album;
import com.app.model.protocol.bean.DialogButton;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.GuardInfo;
import com.app.model.protocol.bean.Level;
import com.app.model.protocol.bean.Medals;
import com.app.model.protocol.bean.Mount;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.TagInfo;
import com.app.model.protocol.bean.TaskGuide;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.UserTag;
import com.app.svga.AutoSvgaImageView;
import com.app.svga.SVGAImageView;
import com.app.util.DisplayHelper;
import com.app.util.DownloadUtil;
import com.app.util.MLog;
import com.app.util.SPManager;
import com.app.util.SpaceItemDecoration;
import com.app.util.SpaceItemDecorationK;
import com.app.util.StatusBarHelper;
import com.app.util.Util;
import com.app.views.FrameAvatarView;
import com.app.views.LevelView;
import com.app.views.WGridLayoutManager;
import com.app.views.WLinearLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bravatro.giftview.GiftView;
import com.bravatro.kiwi.dialog.AddUserNameRemarkDialog;
import com.bravatro.kiwi.dialog.GiftSingleSendDialog;
import com.bravatro.kiwi.dialog.SayVoiceHelloDialog;
import com.bravatro.kiwi.view.TagGroup;
import com.bravatro.kiwi.view.UidTagView;

import app.base.BasePresenter2;
import base.ImageLoader;

import app.audio.player.AudioPlayer;
import app.svga.SvgaCallback;

import app.upload.WeexCallback;

import app.userdetail.UserDetailPresenter;
import app.userdetail.UserDetailView;
import app.userdetail.TagAdapter;

import app.ui.adapter.MedalAdapter;

import app.profile.ProfileDetailForm;
import app.profile.UserTextForm;

import category.CategoryItem;

import app.data.ResponseData;


import immersive.ImmersiveHelper;

import videocall.VideoCallManager;

import app.util.AudioIconUtil;
import videocall.DurationFormatter;
import helper.GiftHelper;

import app.gift.GiftViewHelper;

import app.listener.ConfirmListener;
import app.listener.NormalClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户详情
 */
public class UserDetailCylWidget extends BaseWidget implements UserDetailView, GiftView.GiftListener {

    public AnsenTextView ageView;
    public ImageView userBgView, moreIcon, realNameIcon, authIcon, nobleIcon, voiceLikeIcon, lantaRenIcon, redPacketIcon;
    public ViewGroup pageIndicator;
    public ViewPager bannerPager;
    public LevelView fortuneLevelView, charmLevelView, familyLevelView;
    public RelativeLayout titleBar;
    public View titleTopView;
    public AnsenTextView followTitleView, voiceDurationView, voiceLikeCount, bottomGiftView;
    public AutoSvgaImageView livingSvga;
    public SVGAImageView nameplateSvga, voiceStatusSvga, accostSvga, accostGuideSvga, mountSvga, familyTagSvga;
    public NestedScrollView scrollView;
    public GiftView giftView;
    public RecyclerView infoTagRecyclerView, medalRecyclerView, dynamicRecyclerView, giftRecyclerView;
    public TagGroup hobbiesTagGroup;
    public List<TagInfo> infoTags;
    public TagAdapter infoTagAdapter;
    public LinearLayoutManager medalLayoutManager;
    public AlbumAdapter dynamicAdapter;
    public GiftAdapter giftAdapter;
    public PhotoPagerAdapter bannerAdapter;
    public GiftSingleSendDialog giftSendDialog;
    public AddUserNameRemarkDialog remarkDialog;
    public SayVoiceHelloDialog voiceHelloDialog;

    /**
     * titleBarHeight is 240dp converted to pixels once, at construction. scrollChangeListener
     * keeps the title bar hidden until the scroll passes half of this height and fades its alpha
     * across the full height. userId is copied from the UserForm in onAfterCreate and is the id
     * passed to every loadUser call here.
     */
    public int userId, titleBarHeight = DisplayHelper.dp2px(240);
    public String sourceFrom;
    public UserForm userForm;
    public UserDetailPresenter presenter;
    /**
     * isSelf is true when the shown user id equals presenter.getUser2().getId(). It is decided
     * once in onAfterCreate and then selects the own-profile or other-profile branch in setup,
     * showUser, the set* helpers and the click handlers.
     */
    public boolean isSelf;
    //用户声音播放器
    public AudioPlayer voicePlayer;
    /**
     * profileLoaded becomes true in showUser after the header sections are filled, and nothing
     * here resets it. On the own profile, taps on iv_more and tv_edit are ignored until it is
     * true, so the edit screen cannot open before the first user load has been drawn.
     */
    public boolean profileLoaded = false;

    /**
     * imageLoader is created inside getPresenter rather than in a constructor. The image loads in
     * showUser, setFamily and setGuardInfo therefore depend on getPresenter having run first.
     */
    public ImageLoader imageLoader;

    public UserDetailCylWidget(Context context) {
        super(context);
    }

    public UserDetailCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserDetailCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // The presenter and imageLoader are both created lazily and then kept, so repeated calls
        // return the same presenter instance. onAfterCreate and the later callbacks read the
        // presenter field directly and rely on this method having been called before them.
        if (null == presenter) {
            presenter = new UserDetailPresenter(this);
        }
        if (imageLoader == null) {
            imageLoader = new ImageLoader(-1);
        }
        return presenter;
    }

    /**
     * Inflates the layout and caches view references in the fields; nothing here reads user data.
     * medalLayoutManager is built here but attached to medalRecyclerView later, in setMedals. The
     * info tag grid has two columns, and its adapter gets the same infoTags list object that
     * setInfoTags clears and refills. Refresh is enabled and load-more disabled, so a pull reaches
     * onRefresh, which reloads the user, and requestDataFinish ends the spinner.
     */
    @Override
    public void onCreateContent() {
        loadLayout(R.layout.user_detail_widget_cyl);
        StatusBarHelper.setStatusBarColor(mActivity, android.R.color.transparent);
        titleBar = (RelativeLayout) findViewById(R.id.rl_title);
        scrollView = (NestedScrollView) findViewById(R.id.scrollview);
        moreIcon = (ImageView) findViewById(R.id.iv_more);
        redPacketIcon = (ImageView) findViewById(R.id.iv_redpacket);
        medalRecyclerView = (RecyclerView) findViewById(R.id.rv_medal);
        medalRecyclerView.addItemDecoration(new SpaceItemDecorationK(DisplayHelper.dp2px(30), 0, 0));
        medalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        bannerPager = (ViewPager) findViewById(R.id.vp_banner);
        nobleIcon = (ImageView) findViewById(R.id.iv_noble);
        ageView = (AnsenTextView) findViewById(R.id.tv_age);
        realNameIcon = (ImageView) findViewById(R.id.iv_real_name);
        authIcon = (ImageView) findViewById(R.id.iv_auth);
        userBgView = (ImageView) findViewById(R.id.iv_user_bg);
        followTitleView = (AnsenTextView) findViewById(R.id.tv_follow_title);
        giftView = (GiftView) findViewById(R.id.giftview);
        // Registers this widget as the GiftView listener, so the panel's events arrive in the
        // GiftView.GiftListener callbacks that this class implements further down.
        giftView.setCallback(this);
        SVGAImageView tagSvga = (SVGAImageView) findViewById(R.id.svga_tag);
        nameplateSvga = (SVGAImageView) findViewById(R.id.svga_nameplate_tag);
        pageIndicator = (ViewGroup) findViewById(R.id.ll_page);
        voiceDurationView = (AnsenTextView) findViewById(R.id.tv_voice_lenth_time);
        voiceLikeCount = (AnsenTextView) findViewById(R.id.tv_voice_likenum);
        voiceLikeIcon = (ImageView) findViewById(R.id.iv_voice_like);
        fortuneLevelView = (LevelView) findViewById(R.id.lv_fortune);
        charmLevelView = (LevelView) findViewById(R.id.lv_charm);
        voiceStatusSvga = (SVGAImageView) findViewById(R.id.svga_voice_status);
        accostSvga = (SVGAImageView) findViewById(R.id.svga_accost);
        accostGuideSvga = (SVGAImageView) findViewById(R.id.svga_accost_guide);
        mountSvga = (SVGAImageView) findViewById(R.id.iv_mount_svga);
        SVGAImageView uidTagSvga = (SVGAImageView) findViewById(R.id.svga_uid_tag);
        lantaRenIcon = (ImageView) findViewById(R.id.iv_voice_room_status);
        livingSvga = (AutoSvgaImageView) findViewById(R.id.svga_living);

        titleTopView = (View) findViewById(R.id.rl_title_top);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);

        infoTagRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_info_tags);
        infoTags = new ArrayList<>();
        infoTagRecyclerView.setItemAnimator(null);
        infoTagRecyclerView.setLayoutManager(new WGridLayoutManager(getActivity(), 2));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(Util.dip2px(5f), 0, true, 1);
        infoTagRecyclerView.addItemDecoration(spaceItemDecoration);
        infoTagAdapter = new TagAdapter(getContext(), infoTags);
        infoTagRecyclerView.setAdapter(infoTagAdapter);

        familyLevelView = (LevelView) findViewById(R.id.iv_family_level);
        familyTagSvga = (SVGAImageView) findViewById(R.id.iv_family_tag);
        hobbiesTagGroup = (TagGroup) findViewById(R.id.tag_hobbies);
        giftRecyclerView = (RecyclerView) findViewById(R.id.gift_recyclerview);
        bottomGiftView = (AnsenTextView) findViewById(R.id.tv_bottom_gift);
        RecyclerView albumRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_album);
        dynamicRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_dynamic);

        ImmersiveHelper.getInstance().setImmersive(getActivity(), titleTopView);
    }

    @Override
    public void onAfterCreate() {
        // getParam is cast to UserForm. A failed cast or a null form closes the page at once and
        // returns, so none of the setup below runs in that case.
        try {
            userForm = (UserForm) getParam();
        } catch (Exception e) {
            finish();
            return;
        }
        if (null == userForm) {
            finish();
            return;
        }
        userId = userForm.userid;
        // Comparing with presenter.getUser2() needs the presenter to exist at this point, which
        // holds once getPresenter has been called.
        isSelf = userId == presenter.getUser2().getId();
        // The assignment sits inside the test. sourceFrom takes userForm.from, and when that is
        // null or empty it is replaced by the value cached under the key "open".
        if (TextUtils.isEmpty(sourceFrom = userForm.from)) {
            sourceFrom = (String) presenter.getCache().getCached("open", true);
        }
        // On the own profile, the bottom action bar becomes INVISIBLE (its space is kept), the
        // title bar's more button is hidden and the hobbies header reads 我的标签. On another user's
        // profile, the bottom bar is shown and the edit button tv_edit is hidden.
        if (isSelf) {
            moreIcon.setImageResource(R.mipmap.icon_edit_profile_cyl);
            setVisibility(R.id.ll_bottom, View.INVISIBLE);
            setVisibility(R.id.iv_title_more, View.GONE);
            setText(R.id.tv_hobbies, "我的标签");
        } else {
            moreIcon.setImageResource(R.mipmap.icon_more_cyl);
            setVisibility(R.id.ll_bottom, View.VISIBLE);
            setVisibility(R.id.tv_edit, View.GONE);
            setText(R.id.tv_hobbies, "个人标签");
        }
        if (null != giftView) {
            // The gift panel is bound to userId as the receiver before any gift can be opened from
            // the bottom bar or showGifts.
            giftView.init(mActivity, userId, null, false);
        }
        if (null != accostSvga) {
            accostSvga.playAsset("svga_userdetail_accost_heart.svga");
        }
        setText(R.id.tv_dynamic_title, isSelf ? "我的动态" : "最新动态");
        // The feed strip scrolls horizontally. scrollListener is attached so that reaching the end
        // asks the presenter for more feeds. dynamicAdapter receives the presenter and isSelf, and
        // its item taps go to dynamicListener.
        WLinearLayoutManager linearLayoutManager = new WLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dynamicRecyclerView.setLayoutManager(linearLayoutManager);
        dynamicAdapter = new AlbumAdapter(presenter, isSelf);
        dynamicAdapter.setItemClickListener(dynamicListener);
        dynamicRecyclerView.setAdapter(dynamicAdapter);
        dynamicRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onResume() {
        // A fresh user load starts on every resume, not only the first one, so edits made in
        // screens opened from here appear on return. The banner adapter, created in addViewAction,
        // is told to rebind its pages.
        super.onResume();
        showProgress();
        presenter.loadUser(userId);
        if (null != bannerAdapter) {
            bannerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Code 26 redraws from presenter.getUser2()
        // without a new request, and 16 starts a new loadUser. Code 28 copies the returned "str"
        // text into an open voice hello dialog. Code 25 reads the IS_FOLLOW boolean, writes it
        // into the presenter's user and refreshes the follow controls through onFollowChanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 26) {
            showUser(presenter.getUser2());
        } else if (requestCode == 16) {
            presenter.loadUser(userId);
        } else if (requestCode == 28) {
            String text = data.getStringExtra("str");
            if (!TextUtils.isEmpty(text) && null != voiceHelloDialog) {
                voiceHelloDialog.setContentText(text);
            }
        } else if (25 == requestCode) {
            if (null != data.getExtras()) {
                boolean isFollow = data.getExtras().getBoolean("IS_FOLLOW");
                presenter.getUserInfo().setFollowing(isFollow);
                onFollowChanged(presenter.getUserInfo());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the widget, and the event is still passed to the base class
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void requestDataFinish() {
        // Ends the pull-to-refresh animation after the base class has handled the finished
        // request.
        super.requestDataFinish();
        if (null != smartRefreshLayout) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the presenter's resources, the gift panel and the voice player, then clears the
        // fields. The null checks in playVoice's download callback and in onActivityResult code 28
        // then skip work on a destroyed page.
        presenter.releaseAll();
        if (null != giftView) {
            giftView.release();
        }
        giftView = null;
        if (null != voicePlayer) {
            voicePlayer.release();
        }
        voicePlayer = null;
        voiceHelloDialog = null;
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The presenter is told first, then the base class closes the page. finish is reached from
        // a bad parameter, the back key and back buttons, and the sealed-account dialog.
        presenter.onDestroy();
        super.finish();
    }

    @Override
    public void onPause() {
        // Leaving the page stops a running voice animation, resets the icon to the stopped image
        // and releases the player. A later tap or autoplay builds a new AudioPlayer in playVoice.
        super.onPause();
        if (null != voiceStatusSvga && voiceStatusSvga.isAnimating()) {
            voiceStatusSvga.stopAnimation();
            voiceStatusSvga.setAnimation(null);
            voiceStatusSvga.setImageResource(R.mipmap.icon_userdetail_voice_stop_cyl);
        }

        if (null != voicePlayer) {
            voicePlayer.release();
            voicePlayer = null;
        }
    }

    @Override
    public void showUser(User user) {
        // Returns early when the activity can no longer be used or the user is null. In those
        // cases no view is touched.
        if (!Util.isActivityUseable(mActivity)) {
            return;
        }
        if (null == user) {
            return;
        }
        // UID设置
        UidTagView uidTagView = (UidTagView) findViewById(R.id.uid_tag_view);
        // Copy is enabled on the UID tag, and the tag renders from the same User.
        uidTagView.setCopyEnabled(true);
        uidTagView.update(user);

        // The red packet entry appears only when the task guide carries a profile icon URL.
        // Tapping it goes to the iv_redpacket branch of clickListener.
        if (null != user.getTask_guide() && !TextUtils.isEmpty( user.getTask_guide().getProfile_icon_url())) {
            imageLoader.load(user.getTask_guide().getProfile_icon_url(), redPacketIcon);
            redPacketIcon.setVisibility(View.VISIBLE);
        } else {
            redPacketIcon.setVisibility(View.GONE);
        }
        setText(R.id.tv_title_nickname_one, user.getShowName());
        setText(R.id.tv_title_nickname, user.getShowName());
        setText(R.id.tv_nickname, user.getShowName());
        // When a remark is set, a second line shows the account nickname after the label 昵称.
        // onRemarkUpdated repeats this block, so the two must stay in step.
        if (!TextUtils.isEmpty(user.getRemark())){
            setVisibility(R.id.tv_real_name, View.VISIBLE);
            setText(R.id.tv_real_name, "昵称：" + user.getNickname());
        } else {
            setVisibility(R.id.tv_real_name, View.GONE);
        }

        ageView.setText(user.getAge());
        ageView.setSelected(user.isMan(), true);
        ageView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(user.getSub_noble_icon_url())) {
            imageLoader.load(user.getSub_noble_icon_url(), nobleIcon);
            setVisibility(nobleIcon, View.VISIBLE);
        } else {
            setVisibility(nobleIcon, View.GONE);
        }
        if (!user.isHiddenMedal()) {
            setVisibility(R.id.rl_medal, View.VISIBLE);
        } else {
            setVisibility(R.id.rl_medal, View.GONE);
        }

        //设置关注标签的状态
        if (user.isFollowing()) {
            // When following, the bottom gift button is drawn selected and the follow button is
            // hidden. When not following, the gift button is unselected and the follow button is
            // shown. onFollowChanged sets the same states, and the bottom button's tap follows
            // first when the viewer is not yet following.
            bottomGiftView.setSelected(true);
            setVisibility(R.id.tv_follow_title, View.GONE);
        } else {
            bottomGiftView.setSelected(false);
            followTitleView.setSelected(!user.isFollowing(), true);
            setVisibility(R.id.tv_follow_title, View.VISIBLE);
        }

        // Joins city and location text with a middle dot. City A with location B gives "A·B", city
        // A with no location gives "A", and an empty city gives an empty string. The row is hidden
        // when both parts are empty.
        setText(R.id.tv_location, TextUtils.isEmpty(user.getCity_name()) ? "" : (user.getCity_name() + (TextUtils.isEmpty(user.getLocation_text()) ? "" : ("·" + user.getLocation_text()))));
        if (TextUtils.isEmpty(user.getCity_name()) && TextUtils.isEmpty(user.getLocation_text())) {
            setVisibility(R.id.tv_location, View.GONE);
        } else {
            setVisibility(R.id.tv_location, View.VISIBLE);
        }
        // Fortune and charm levels follow one rule and reuse the level variable. A null level info
        // hides the whole container. A level of 0, or a missing LevelView, shows the zero
        // placeholder text instead of the badge; otherwise the badge is drawn.
        Level level = user.getFortune_level_info();
        if (level == null) {
            setVisibility(R.id.acl_fortune_container, View.GONE);
        } else {
            setVisibility(R.id.acl_fortune_container, View.VISIBLE);
            if (fortuneLevelView != null && level.getLevel() != 0) {
                fortuneLevelView.setLevel(user.getFortune_level_info());
                setVisibility(R.id.lv_fortune, View.VISIBLE);
                setVisibility(R.id.tv_lv_fortune_value_zero, View.GONE);
            } else {
                setVisibility(R.id.tv_lv_fortune_value_zero, View.VISIBLE);
                setVisibility(R.id.lv_fortune, View.GONE);
            }
        }
        level = user.getCharm_level_info();
        if (level == null) {
            setVisibility(R.id.acl_charm_container, View.GONE);
        } else {
            setVisibility(R.id.acl_charm_container, View.VISIBLE);
            if (charmLevelView != null && level.getLevel() != 0) {
                charmLevelView.setLevel(user.getCharm_level_info());
                setVisibility(R.id.lv_charm, View.VISIBLE);
                setVisibility(R.id.tv_lv_charm_value_zero, View.GONE);
            } else {
                setVisibility(R.id.tv_lv_charm_value_zero, View.VISIBLE);
                setVisibility(R.id.lv_charm, View.GONE);
            }
        }
        // The like count shows the raw praise_num string, and its container is hidden when that
        // string is empty.
        if (!TextUtils.isEmpty(user.getPraise_num())) {
            setText(R.id.tv_like_value, user.getPraise_num());
            setVisibility(R.id.acl_like_container, View.VISIBLE);
        } else {
            setVisibility(R.id.acl_like_container, View.GONE);
        }
        AudioIconUtil.loadNameplate(nameplateSvga, user.getNameplate_url());
        // With a super number, the UID line is built by AudioIconUtil.buildUidText with the label,
        // two colours and size 13 for both parts. Otherwise it shows "UID: " plus the numeric id
        // in one colour, so id 1024 gives "UID: 1024".
        if (!TextUtils.isEmpty(user.getSuper_number())) {
            setText(R.id.tv_uid, AudioIconUtil.buildUidText("UID: ", user.getSuper_number(), "#838394", "#FFDF5A", 13, 13));
        } else {
            setText(R.id.tv_uid, "UID: " + String.valueOf(user.getId()));
            setTextColor(R.id.tv_uid, Color.parseColor("#E6656581"));
        }
        // When the user has a voice intro, the duration, like state, like count and voice rows are
        // shown, and the icon is reset to the stopped image. On another user's profile
        // autoPlayVoice is tried, and it plays at most once per widget.
        if (!TextUtils.isEmpty(user.getAudio_url())) {
            setText(R.id.tv_voice_lenth_time, DurationFormatter.formatDuration(user.getAudio_duration()));
            voiceLikeIcon.setSelected(user.isIs_like_audio());
            voiceStatusSvga.setImageResource(R.mipmap.icon_userdetail_voice_stop_cyl);
            setVisibility(R.id.tv_voice_likenum, View.VISIBLE);
            setVisibility(R.id.rl_voice_like, View.VISIBLE);
            setVisibility(R.id.rl_voice, View.VISIBLE);
            setVisibility(R.id.view_voice_line, View.VISIBLE);
            voiceLikeCount.setText(String.valueOf(user.getAudio_like_num()));
            if (!isSelf) {
                autoPlayVoice();
            }
        }
        if (isSelf) {
            //审核状态不是通过时显示
            if (user.getAudio_status() != 1) {
                // On the own profile with audio_status other than 1, the voice row is forced
                // visible. Status 0 shows the status text, and -1 or 2 switch to the record icon
                // with 录制语音. The like controls and divider are hidden. Taps on these views open
                // the recorder for -1 and 2 in clickListener.
                setVisibility(R.id.rl_voice, View.VISIBLE);
                if (user.getAudio_status() == 0) {
                    setText(voiceDurationView, user.getAudio_status_text());
                } else if (user.getAudio_status() == -1 || user.getAudio_status() == 2) {
                    voiceStatusSvga.setImageResource(R.mipmap.icon_userdetail_voice_record_cyl);
                    setText(voiceDurationView, "录制语音");
                }
                setVisibility(voiceDurationView, View.VISIBLE);
                setVisibility(R.id.tv_voice_likenum, View.GONE);
                setVisibility(R.id.view_voice_line, View.GONE);
                setVisibility(R.id.rl_voice_like, View.GONE);
            }
        }
        if (null != accostGuideSvga) {
            //打招呼引导，只对其他人的详情生效
            if (user.isGuide_ring() && !isSelf) {
                // The guide animation plays once, three seconds after this runs. showUser runs
                // again on each resume and refresh, so the animation can be scheduled again each
                // time.
                accostGuideSvga.setLoops(1);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        accostGuideSvga.playAsset("svga_userdetail_accost_heart_guide.svga");
                    }
                }, 3000);
            }
        }
        if (user.isLiving()) {
            // A live user gets the live badge animation and its container. Tapping it on another
            // user's profile opens their room.
            livingSvga.playAsset("svga_liveing.svga");
            setVisibility(R.id.rl_live_status, View.VISIBLE);
        } else {
            setVisibility(R.id.rl_live_status, View.GONE);
        }
        // setMedals and the free chat label below read presenter.getUserInfo() rather than the
        // user argument, so they reflect the presenter's current user.
        setMedals();
        setGuardInfo(user.getGuard_info());
        // The mount image is loaded into mountSvga and shown only when a mount with an image URL
        // exists. Its tap opens the mount's click URL.
        if (null != user.getMount_info() && !TextUtils.isEmpty(user.getMount_info().getImage_url())) {
            imageLoader.load(user.getMount_info().getImage_url(), mountSvga);
            mountSvga.setVisibility(View.VISIBLE);
        }
        profileLoaded = true;
        // For a sealed account, a confirm dialog shows the status text. confirmListener is set as
        // its cancel listener and closes the page.
        if (user.isSealAccount()) {
            CustomConfirmDialog dialog = new CustomConfirmDialog(getContext(), user.getStatus_text());
            dialog.setButtonText(getString(R.string.got_it));
            dialog.setCancelListener(confirmListener);
            dialog.show();
        }

        // The remaining sections are filled by the helpers below, each from its own part of the
        // same User.
        setVpBanner(user);
        setRealPersonAuth(user);
        setInfoTags(user);
        setMonologue(user.getMonologue());//独白
        setFamily(user.getFamily());
        setNoble(user);
        setPersonalTags(user);
        setGiftList(user.getUser_gifts());
        setAlbum(user.getAlbums());

        // The monologue arrow uses the boolean overload of setVisibility and appears only on the
        // viewer's own profile, matching the rl_monologue click branch.
        setVisibility(R.id.iv_monologue_right_arrow, user.getId() == presenter.getUser2().getId());
        // The free chat row shows when the argument's free_chat_num is above 0. Its label is built
        // from the presenter's user, so 3 gives 聊天卡X3.
        setVisibility(R.id.rl_free_chat_num, user.getFree_chat_num() <= 0 ? false : true);
        setText(R.id.tv_free_chat_num, "聊天卡X" + presenter.getUserInfo().getFree_chat_num());
    }

    @Override
    public void addViewAction() {
        // The tappable views listed here share one clickListener, which dispatches on the view id.
        scrollView.setOnScrollChangeListener(scrollChangeListener);
        setViewOnClick(R.id.iv_redpacket, clickListener);
        setViewOnClick(R.id.rl_gift, clickListener);
        setViewOnClick(R.id.iv_title_back, clickListener);
        setViewOnClick(R.id.iv_more, clickListener);
        setViewOnClick(R.id.iv_back, clickListener);
        setViewOnClick(R.id.iv_title_more, clickListener);
        setViewOnClick(R.id.tv_private_message, clickListener);
        setViewOnClick(R.id.rl_accost, clickListener);
        setViewOnClick(R.id.iv_guard, clickListener);
        setViewOnClick(R.id.rl_voice, clickListener);
        setViewOnClick(R.id.tv_voice_likenum, clickListener);
        setViewOnClick(R.id.tv_bottom_gift, clickListener);
        setViewOnClick(R.id.tv_bottom_call, clickListener);
        setViewOnClick(R.id.svga_voice_status, clickListener);
        setViewOnClick(R.id.rl_authentication, clickListener);
        setViewOnClick(R.id.tv_follow_title, clickListener);
        setViewOnClick(R.id.acl_charm_container, clickListener);
        setViewOnClick(R.id.acl_fortune_container, clickListener);
        setViewOnClick(R.id.iv_mount_svga, clickListener);
        setViewOnClick(R.id.rl_free_chat_num, clickListener);
        setViewOnClick(R.id.tv_copy_uid, clickListener);
        setViewOnClick(R.id.rl_noble, clickListener);
        setViewOnClick(R.id.rl_family, clickListener);
        setViewOnClick(R.id.rl_hobbies, clickListener);
        setViewOnClick(R.id.tv_edit, clickListener);//编辑资料按钮
        setViewOnClick(R.id.rl_dynamic, clickListener);//动态
        setViewOnClick(R.id.rl_info_tags, clickListener);//个人信息标签
        setViewOnClick(R.id.rl_album, clickListener);//个人相册
        setViewOnClick(R.id.tv_authentication, clickListener);
        setViewOnClick(R.id.rl_medal, clickListener);//勋章
        setViewOnClick(R.id.view_medal_top_click, clickListener);//勋章透明点击区
        setViewOnClick(R.id.rl_live_status, clickListener);//直播状态
        setViewOnClick(R.id.rl_monologue, clickListener);//独白

        smartRefreshLayout.setOnRefreshListener(this);
        bannerPager.addOnPageChangeListener(pageChangeListener);
        // The banner adapter starts with no albums, so setVpBanner's empty-adapter check fills it
        // on the first load that has albums. Three off-screen pages are kept on each side of the
        // current one.
        bannerAdapter = new PhotoPagerAdapter(mActivity, null);
        bannerAdapter.setClickListener(albumListener);
        bannerPager.setOffscreenPageLimit(3);
        bannerPager.setAdapter(bannerAdapter);
    }

    //监听滚动变化
    public NestedScrollView.OnScrollChangeListener scrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Example at a density of 3, where titleBarHeight is 720 px. At scrollY 300 the scroll
            // is within half the height (360), so the bar is GONE even though its alpha is set to
            // 0.42. At scrollY 500 the bar is visible at alpha about 0.69. From 720 on, alpha
            // stays at 1.
            int dy = Math.abs(scrollY);
            if (dy <= titleBarHeight / 2) {
                titleBar.setVisibility(View.GONE);
            } else {
                titleBar.setVisibility(View.VISIBLE);
            }
            if (dy <= titleBarHeight) {
                float alpha = (float) dy / titleBarHeight;
                titleBar.setAlpha(alpha);
            } else {
                titleBar.setAlpha(1);
            }
        }
    };

    /**
     * 相册点击监听
     */
    public PhotoPagerAdapter.PhotoPageListener albumListener = new PhotoPagerAdapter.PhotoPageListener() {
        @Override
        public void onPageClick(int position) {
            // Opens the photo preview at the tapped banner position, with the presenter user's
            // album list and the source "from_album".
            List<Album> imgsList = presenter.getUserInfo().getAlbums();
            List<LocalMedia> medias = new ArrayList<>();
            for (int i = 0; i < imgsList.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setMimeType("image/jpeg");
                localMedia.setPath(imgsList.get(i).getFile_url());
                medias.add(localMedia);
            }
            if (null == presenter.getUserInfo()) {
                return;
            }
            presenter.getDataModel().openPhotoPreview(new ProfileDetailForm(presenter.getUserInfo().getId(), "from_album", position, imgsList));
        }
    };

    /**
     * banner选中监听
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only selection changes are handled: the indicator dots are redrawn to mark the new
            // page.
            setImageBackground(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 设置banner背景
     *
     * @param selectItem
     */
    private void setImageBackground(int selectItem) {
        // Loops over the album count of the presenter's user and skips indices without a dot view,
        // since getChildAt returns null past the last child. With three albums and page 1
        // selected, dot 1 gets the selected image and dots 0 and 2 get the normal one.
        for (int i = 0; i < presenter.getUserInfo().getAlbums().size(); i++) {
            ImageView imageView = (ImageView) pageIndicator.getChildAt(i);
            if (imageView == null) {
                continue;
            }
            imageView.setBackgroundDrawable(null);
            if (i == selectItem) {
                imageView.setImageResource(R.mipmap.icon_page_select_cyl);
            } else {
                imageView.setImageResource(R.mipmap.icon_page_normal_cyl);
            }
        }
    }

    /**
     * 设置相册轮播
     *
     * @param user
     */
    private void setVpBanner(User user) {
        // With at least one album, the banner replaces the static background. Pages and dots are
        // built only while the adapter holds no pages, which is the first load with albums; later
        // calls keep them and only update visibility. The adapter receives a copy of the album
        // list.
        List<Album> imgsList = user.getAlbums();
        if (imgsList != null && user.getAlbums().size() > 0) {
            bannerPager.setVisibility(View.VISIBLE);
            pageIndicator.setVisibility(View.VISIBLE);
            userBgView.setVisibility(View.INVISIBLE);
            if (null != bannerAdapter) {
                if (bannerAdapter.getCount() <= 0) {
                    List<Album> datas = new ArrayList<>(user.getAlbums());
                    bannerAdapter.setAlbums(datas);
                    pageIndicator.removeAllViews();
                    for (int i = 0; i < datas.size(); i++) {
                        ImageView imageView = new ImageView(mActivity);
                        if (i == 0) {
                            imageView.setImageResource(R.mipmap.icon_page_select_cyl);
                        } else {
                            imageView.setImageResource(R.mipmap.icon_page_normal_cyl);
                        }
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(DisplayHelper.dp2px(6), DisplayHelper.dp2px(6)));
                        // Each dot is 6dp square, but its left and right margins of 6 are raw
                        // pixels, not dp. Page 0 starts selected to match the pager's first page.
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DisplayHelper.dp2px(6), DisplayHelper.dp2px(6));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(params);
                        layoutParams.leftMargin = 6;
                        layoutParams.rightMargin = 6;
                        pageIndicator.addView(imageView, layoutParams);
                    }
                }
            }
            // A single album hides the dots but keeps their space; two or more albums show them.
            pageIndicator.setVisibility(user.getAlbums().size() > 1 ? View.VISIBLE : View.INVISIBLE);
        } else {
            bannerPager.setVisibility(View.INVISIBLE);
            pageIndicator.setVisibility(View.INVISIBLE);
            userBgView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This is the presenter's answer to checkDynamicStatus. The status selects the feed privacy
     * entry of the more menu.
     */
    @Override
    public void showDynamicStatus(int requestPrivacyStatus) {
        showMoreMenu(requestPrivacyStatus);
    }

    /**
     * 设置音频点赞按钮状态
     *
     * @param likeNum
     */
    @Override
    public void showAudioLike(String likeNum) {
        // Returns without updating the count when the like animation view is missing. Otherwise
        // the new count is shown and the asset animation plays once.
        SVGAImageView svgaImageView = (SVGAImageView) findViewById(R.id.svga_like);
        if (null == svgaImageView) {
            return;
        }
        voiceLikeCount.setText("" + likeNum);
        // The like icon is hidden while the one-shot SVGA plays. The onFinished callback shows it again
        // in the selected state.
        voiceLikeIcon.setVisibility(View.INVISIBLE);
        svgaImageView.setCallback(new SvgaCallback() {
            @Override
            public void onFinished() {
                voiceLikeIcon.setVisibility(View.VISIBLE);
                voiceLikeIcon.setSelected(true);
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
        svgaImageView.playAsset("svag_detail_voice_like.svga");
    }


    @Override
    public void showRing() {
    }

    @Override
    public void showAbilities(AbilitiesP p) {
        // The call dialog opens only when the abilities response carries at least one dialog
        // button.
        if (null != p && null != p.getDialog() && p.getDialog().size() >= 1) {
            showDialogButtons(p.getDialog());
        }
    }

    /**
     * 显示通话按钮
     *
     * @param buttons
     */
    public void showDialogButtons(List<DialogButton> buttons) {
        // Builds one menu row per button, in response order. Locked buttons get the lock icon, a
        // price text such as "10/min" is shown as "(10/min)", and the button type is copied so
        // categoryListener can match "video" or "audio". A 取消 row is appended last.
        List<CategoryItem> lists = new ArrayList<>();
        CategoryItem item;
        for (DialogButton button : buttons) {
            item = new CategoryItem(button.getTitle(), getResources().getColor(R.color.black_color));
            if (button.isIs_lock()) {
                item.setIcon(R.mipmap.icon_dialog_status_lock);
            }
            if (!TextUtils.isEmpty(button.getPrice_text())) {
                item.setPriceText("(" + button.getPrice_text() + ")");
            }
            if (!TextUtils.isEmpty(button.getType())) {
                item.setType(button.getType());
            }
            lists.add(item);
        }
        lists.add(new CategoryItem("取消", this.getResources().getColor(R.color.other_color)));
        SelectCategoryDialog categoryDialog = new SelectCategoryDialog(getContext(), lists);
        categoryDialog.setItemClickListener(categoryListener);
        categoryDialog.show();
    }

    @Override
    public void onGiftSent(Gift gift) {
        if (null != giftView) {
            // The gift panel is hidden, and the gift is sent to userId through GiftHelper before
            // the user is reloaded.
            giftView.setVisibility(View.GONE);
        }
        GiftHelper.sendGift(gift, null, null, userId);
        //发送礼物之后重新加载用户信息
        presenter.loadUser(userId);
    }

    @Override
    public void showGreet(String content) {
        showVoiceHello(content);
    }

    @Override
    public void showGifts() {
        // Opens the gift panel the same way the bottom gift button does when the viewer already
        // follows the user.
        if (null != giftView) {
            giftView.setupTargetLayout();
            giftView.show2();
        }
    }

    @Override
    public void onRemarkUpdated(User user) {
        // Refreshes the name lines with the same rules as showUser. It then dismisses and drops
        // the remark dialog, so the next add_remark tap builds a new one.
        setText(R.id.tv_title_nickname_one, user.getShowName());
        setText(R.id.tv_title_nickname, user.getShowName());
        setText(R.id.tv_nickname, user.getShowName());
        if (!TextUtils.isEmpty(user.getRemark())){
            setVisibility(R.id.tv_real_name, View.VISIBLE);
            setText(R.id.tv_real_name, "昵称：" + user.getNickname());
        } else {
            setVisibility(R.id.tv_real_name, View.GONE);
        }
        if (null != remarkDialog) {
            remarkDialog.dismiss();
            remarkDialog = null;
        }
    }

    @Override
    public void onFollowChanged(User user) {
        // Applies the follow state the same way as showUser. It is reached after a follow change
        // and from request code 25.
        if (user.isFollowing()) {
            setVisibility(R.id.tv_follow_title, View.GONE);
            bottomGiftView.setSelected(true);
        } else {
            followTitleView.setSelected(!user.isFollowing(), true);
            setVisibility(R.id.tv_follow_title, View.VISIBLE);
            bottomGiftView.setSelected(false);
        }
    }

    @Override
    public void showFeeds(List<Dynamic> dataList, int total) {
        // The feed adapter is refreshed first. With no feeds, another user's feed section is left
        // as it is, while the own profile still shows the section with the total, for example 0.
        if (null != dynamicAdapter) {
            dynamicAdapter.notifyDataSetChanged();
        }
        if (null == dataList || dataList.size() == 0) {
            //如果没有数据
            if (!isSelf) {
                return;
            }
            dataList = new ArrayList<>();
        }
        setVisibility(R.id.rl_dynamic, View.VISIBLE);
        setText(R.id.tv_dynamic_num, String.valueOf(total));
    }

    /**
     * 设置招呼语
     *
     * @param voiceUrl
     */
    public final void showVoiceHello(String voiceUrl) {
        // Builds a new dialog on each call, replacing the stored reference that onActivityResult
        // code 28 writes into. The dialog is shown before bindUser gives it the presenter's user,
        // and a non-empty argument becomes its content text.
        voiceHelloDialog = new SayVoiceHelloDialog(getContext());
        voiceHelloDialog.setCallback(voiceHelloListener);
        voiceHelloDialog.show();
        voiceHelloDialog.bindUser(presenter.getUserInfo());
        if (!TextUtils.isEmpty(voiceUrl)) {
            voiceHelloDialog.setContentText(voiceUrl);
        }
    }

    /**
     * 播放语音
     */
    public final void playVoice(boolean isAutoPlay) {
        // The "video_audio_using" message is passed only when the page was opened from a live
        // room; otherwise msg is 0. When isCameraUsed returns true, nothing is played and no
        // animation starts.
        int msg = null != this.userForm && TextUtils.equals(userForm.from, "fromlive") ? R.string.video_audio_using : 0;
        // isAutoPlay and msg go to VideoCallManager first. The player is created lazily, before
        // the user check, and playback waits for DownloadUtil to fetch the audio URL.
        // startVoiceAnimation runs right away, without waiting for the download callback.
        if (VideoCallManager.getInstance().isCameraUsed(isAutoPlay, msg)) {
            return;
        }
        if (voicePlayer == null) {
            voicePlayer = new AudioPlayer(voicePlayListener);
        }
        if (null == presenter.getUserInfo()) {
            return;
        }
        DownloadUtil.load(presenter.getUserInfo().getAudio_url(), new WeexCallback() {
            @Override
            public void weexCallback(String json, ResponseData data) {
                if (!TextUtils.isEmpty(json)) {
                    if (null != voicePlayer && null != voiceStatusSvga) {
                        voiceStatusSvga.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != voicePlayer) {
                                    voicePlayer.playInternal(getContext(), "file://" + json, null, false,
                                            false, audioLoaded);
                                    // audioLoaded is passed as playInternal's last argument. It is
                                    // false for the first playback on this widget and true for
                                    // every later one.
                                    audioLoaded = true;
                                }
                            }
                        });
                    }
                }
            }
        });
        startVoiceAnimation();
    }

    public boolean audioLoaded = false;
    public AudioPlayer.PlaybackCallback voicePlayListener = new AudioPlayer.PlaybackCallback() {
        @Override
        public void onPlay() {

        }

        @Override
        public void onComplete() {
            // Only completion is handled. The animation is stopped and cleared and the icon
            // returns to the stopped image; the player itself is not released here.
            voiceStatusSvga.setClearsAfterStop(true);
            voiceStatusSvga.stopAnimation();
            voiceStatusSvga.setAnimation(null);
            voiceStatusSvga.setImageResource(R.mipmap.icon_userdetail_voice_stop_cyl);
        }

        @Override
        public void onError(String error) {

        }

        @Override
        public void onTime(int timePlay) {

        }

        @Override
        public void onPause() {

        }
    };

    /**
     * autoPlayPending lets autoPlayVoice act once per widget, even though showUser runs on every
     * resume and refresh.
     */
    public boolean autoPlayPending = true;


    /**
     * 开始语音动画
     */
    public final void startVoiceAnimation() {
        if (null != voiceStatusSvga) {
            voiceStatusSvga.playAsset("svga_user_detail_voice_play.svga");
        }
    }

    /**
     * 首次进入时按设置自动播放一次
     */
    public final void autoPlayVoice() {
        if (autoPlayPending) {
            autoPlayPending = false;
            // The saved preference user_voice_auto_play, which defaults to true, decides whether
            // the first call plays. Here playVoice gets isAutoPlay false, while a tap on the voice
            // icon passes true.
            boolean autoPlay = SPManager.getInstance().getBoolean("user_voice_auto_play", true);
            if (autoPlay) {
                playVoice(false);
            }
        }
    }

    /**
     * 拨打电话
     *
     * @param t
     */
    public final void callUser(String t) {
        // Forwards the call type, "video" or "audio" from categoryListener, to the presenter.
        presenter.call(t);
    }

    /**
     * 勋章
     */
    public final void setMedals() {
        // Reads the presenter's user; a medal_num of 5 gives the title 已收集5枚. A non-empty list
        // gets a new MedalAdapter on the shared horizontal layout manager. Otherwise the list row
        // is hidden.
        User user = presenter.getUserInfo();
        List<Medals> medals = user.getMedals();
        setText(R.id.tv_medal_title, String.format("已收集%d枚", user.getMedal_num()));
        if (medals != null && medals.size() > 0) {
            MedalAdapter medalAdapter = new MedalAdapter(getContext(), medals);
            medalRecyclerView.setLayoutManager(medalLayoutManager);
            medalRecyclerView.setAdapter(medalAdapter);
            setVisibility(R.id.arl_medal, View.VISIBLE);
        } else {
            setVisibility(R.id.arl_medal, View.GONE);
        }
    }

    /**
     * 家族信息
     *
     * @param family
     */
    private void setFamily(Family family) {
        // The section is hidden when there is no family or presenter.isEmpty() returns true.
        // Member count and rank use buildColoredText, so user_num 12 becomes 人数 12 with an 11sp
        // label and a 12sp value in a second colour. LevelView needs a Level, so one is built from
        // the family's level and icon URL.
        if (family == null || presenter.isEmpty()) {
            setVisibility(R.id.rl_family, View.GONE);
        } else {
            setVisibility(R.id.rl_family, View.VISIBLE);
            setText(R.id.tv_family_name, family.getName());
            setText(R.id.tv_family_num, buildColoredText("人数 ", String.valueOf(family.getUser_num()), "#656581", "#C2C2D3", 12));
            setText(R.id.tv_family_ranking, buildColoredText("总排名 ", family.getRank(), "#656581", "#C2C2D3", 12));
            Level level = new Level();
            level.setLevel(family.getLevel());
            level.setLevel_icon_url(family.getV1_level_icon_url());
            familyLevelView.setLevel(level);

            FrameAvatarView frameAvatarViewUserDetails = (FrameAvatarView) findViewById(R.id.iv_family_avatar);
            if (frameAvatarViewUserDetails != null) {
                MLog.d("hm:frameAvatarViewUserDetails" + family.getAvatar_frame_info());
                frameAvatarViewUserDetails.setAvatar(family.getAvatar_url(), R.mipmap.icon_default_avatar, family.getAvatar_frame_info(), false);
            }

            // A voice_room_status of 1 shows the status icon beside the family.
            if (family.getVoice_room_status() == 1) {
                imageLoader.loadResource(R.mipmap.icon_voice_room_status, lantaRenIcon);
                setVisibility(lantaRenIcon, View.VISIBLE);
            } else {
                setVisibility(lantaRenIcon, View.GONE);
            }
            // Without a tag the method returns here, leaving familyTagSvga as an earlier call left
            // it. An SVGA tag is played from its URL; other tags load as a plain image into the
            // same view.
            if (family.getTag() == null) {
                return;
            }
            familyTagSvga.setVisibility(View.VISIBLE);//先都显示出来
            if (family.getTag().isSvga()) {
                familyTagSvga.playUrl(family.getTag().getTag_url());
            } else {
                imageLoader.loadWithDefault(family.getTag().getTag_url(), familyTagSvga, -1);
            }
        }
    }

    /**
     * 独白
     *
     * @param content
     */
    private void setMonologue(String content) {
        // Shows and fills the monologue row only for non-empty text; nothing in this method hides
        // it.
        if (!TextUtils.isEmpty(content)) {
            setVisibility(R.id.rl_monologue, View.VISIBLE);
            setText(R.id.tv_monologue, content);
        }
    }

    /**
     * 判断是否已实名认证
     *
     * @param user
     */
    private void setRealPersonAuth(User user) {
        // Each icon is made visible when its flag is set; this method has no branch that hides
        // them.
        if (user.isAuthIdCard()) {
            setVisibility(authIcon, View.VISIBLE);
        }
        if (user.isRealAuthPerson()) {
            setVisibility(realNameIcon, View.VISIBLE);
        }
    }

    /**
     * 工具函数：合并两段文字，各用两种颜色和字号
     */
    public final SpannableStringBuilder buildColoredText(
            String text1,
            String text2,
            String colorHex1,
            String colorHex2,
            int textSizeSp2
    ) {
        // Returns text1 followed by text2, each in its own colour, with text1 at a fixed 11sp and
        // text2 at textSizeSp2 sp. With "总排名 " (4 chars) and "8", colour 1 and 11sp cover indices
        // 0 to 4, and colour 2 with the given size cover 4 to 5. The colour strings must be
        // accepted by Color.parseColor, which otherwise throws IllegalArgumentException. An empty
        // text2 gives zero-length second spans.
        int length1 = text1.length();
        int length2 = TextUtils.isEmpty(text2) ? 0 : text2.length();

        SpannableStringBuilder builder = new SpannableStringBuilder(text1 + text2);

        int color1 = Color.parseColor(colorHex1);
        int color2 = Color.parseColor(colorHex2);

        ForegroundColorSpan span1 = new ForegroundColorSpan(color1);
        ForegroundColorSpan span2 = new ForegroundColorSpan(color2);

        // 设置颜色
        builder.setSpan(span1, 0, length1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span2, length1, length1 + length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置字号：text1 用固定 11sp，text2 用指定 sp
        float baseSize = 11f;
        builder.setSpan(new AbsoluteSizeSpan((int) baseSize, true), 0, length1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(textSizeSp2, true), length1, length1 + length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * 设置信息标签
     *
     * @param user
     */
    public void setInfoTags(User user) {
        // Rebuilds the shared infoTags list in a fixed order. Sex and age rows are added
        // unconditionally; the others only when non-empty. Hometown joins province and city: "P"
        // and "C" give "P C", province alone gives "P " with a trailing space, and city alone
        // gives "C". The adapter receives the same list and is redrawn.
        infoTags.clear();
        infoTags.add(new TagInfo("性别", user.getSex_text()));
        infoTags.add(new TagInfo("年龄", user.getAge() + "岁"));
        String hometown = "";
        if (!TextUtils.isEmpty(user.getHome_province_name())) {
            hometown = user.getHome_province_name() + " ";
        }
        if (!TextUtils.isEmpty(user.getHome_city_name())) {
            hometown += user.getHome_city_name();
        }
        if (!TextUtils.isEmpty(hometown)) {
            infoTags.add(new TagInfo("家乡", hometown));
        }
        if (!TextUtils.isEmpty(user.getCity_name())) {
            infoTags.add(new TagInfo("所在地", user.getCity_name()));
        }
        if (!TextUtils.isEmpty(user.getOccupation())) {
            infoTags.add(new TagInfo("职业", user.getOccupation()));
        }
        if (!TextUtils.isEmpty(user.getHeight_text())) {
            infoTags.add(new TagInfo("身高", user.getHeight_text()));
        }
        if (!TextUtils.isEmpty(user.getWeight_text())) {
            infoTags.add(new TagInfo("体重", user.getWeight_text()));
        }
        if (!TextUtils.isEmpty(user.getPhysique())) {
            infoTags.add(new TagInfo("体型", user.getPhysique()));
        }
        if (!TextUtils.isEmpty(user.getAttractive_part())) {
            infoTags.add(new TagInfo("魅力部位", user.getAttractive_part()));
        }
        if (!TextUtils.isEmpty(user.getIncome())) {
            infoTags.add(new TagInfo("年收入", user.getIncome()));
        }
        if (!TextUtils.isEmpty(user.getEducation())) {
            infoTags.add(new TagInfo("学历", user.getEducation()));
        }
        if (!TextUtils.isEmpty(user.getMarriage())) {
            infoTags.add(new TagInfo("情感状态", user.getMarriage()));
        }
        if (null != infoTagAdapter) {
            infoTagAdapter.setTags(infoTags);
            infoTagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置贵族
     *
     * @param user
     */
    public void setNoble(User user) {
        // The noble entry is shown only on the viewer's own profile when the user is not a noble.
        // Nobles and other users' profiles hide it. Its tap opens the noble page URL.
        if (user.isNoble()) {
            setVisibility(R.id.rl_noble, View.GONE);
            return;
        }
        if (isSelf) {
            //开通贵族
            setVisibility(R.id.rl_noble, View.VISIBLE);
        } else {
            setVisibility(R.id.rl_noble, View.GONE);
        }
    }

    /**
     * 设置礼物列表
     *
     * @param listData
     */
    public void setGiftList(List<Gift> listData) {
        // A non-empty gift list gets a new four-column grid and adapter, whose taps go to
        // giftSendListener, and reveals the gift section. The subtitle is set either way from the
        // presenter's user: 7 lit out of 20 renders as (已点亮7/20), with the 7 in yellow through
        // Html.fromHtml.
        if (listData != null && listData.size() > 0) {
            giftRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            giftAdapter = new GiftAdapter(listData, giftSendListener);
            giftRecyclerView.setAdapter(giftAdapter);
            giftAdapter.notifyDataSetChanged();
            setVisibility(R.id.rl_gift, View.VISIBLE);
        }
        //下面要拼 3/5 的高亮数字

        String text = "(已点亮<font color ='#FFDA66'>" + presenter.getUserInfo().getUser_gift_num() + "</font>/"
                + presenter.getUserInfo().getGift_total_num() + ")";
        setText(R.id.tv_gift_subtitle, Html.fromHtml(text));

    }

    /**
     * 设置个人标签
     *
     * @param user
     */
    public void setPersonalTags(User user) {
        // Takes up to two tags from each of the seven categories, in category order, so at most 14
        // in total. tagLists and tagItems grow in parallel and are passed to TagGroup together.
        // The section is shown when any tag exists; nothing here hides it.
        List<TagGroup.TagItem> tagItems = new ArrayList<>();
        List<String> tagLists = new ArrayList<>();
        addPersonalTags(tagLists, tagItems, user.getPersonal_tags());
        addPersonalTags(tagLists, tagItems, user.getSports());
        addPersonalTags(tagLists, tagItems, user.getMusics());
        addPersonalTags(tagLists, tagItems, user.getFoots());
        addPersonalTags(tagLists, tagItems, user.getMovies());
        addPersonalTags(tagLists, tagItems, user.getBooks());
        addPersonalTags(tagLists, tagItems, user.getTours());
        hobbiesTagGroup.setTags(tagLists, tagItems);
        if (!tagLists.isEmpty()) {
            setVisibility(R.id.rl_hobbies, View.VISIBLE);
        }
    }

    /**
     * 每个分类最多取前两个标签
     */
    public void addPersonalTags(List<String> tagLists, List<TagGroup.TagItem> tagItems, UserTag userTag) {
        // userTag itself must not be null, since getList is called on it; a null list adds
        // nothing. The i > 1 check stops after indices 0 and 1, so a list of five adds its first
        // two. Each tag gets a style item built from the default tag colour strings.
        if (userTag.getList() != null) {
            for (int i = 0; i < userTag.getList().size(); i++) {
                if (i > 1) {
                    return;
                }
                tagLists.add(userTag.getList().get(i));
                tagItems.add(new TagGroup.TagItem(getString(R.string.default_tag_back_color), getString(R.string.default_tag_text_color), getString(R.string.default_tag_back_color), getString(R.string.default_tag_back_color)));
            }
        }
    }

    public void setAlbum(List<Album> list) {
    }


    public GiftAdapter.GiftSelectListener giftSendListener = new GiftAdapter.GiftSelectListener() {
        @Override
        public void onGiftSelected(Gift gift) {
            // The send dialog is built once and reused; its callback sends the chosen gift with
            // the picked count through the presenter. It opens only when the presenter's user has
            // a non-empty gift count list, which update receives along with the selected gift id.
            if (giftSendDialog == null) {
                giftSendDialog = new GiftSingleSendDialog(getContext(), (num, sendGift) -> {
                    presenter.sendGift(sendGift, num);
                    return null;
                });
            }
            if (presenter.getUserInfo() != null && presenter.getUserInfo().getGift_num_list().size() > 0) {
                giftSendDialog.update(presenter.getUserInfo().getGift_num_list(), gift.getId());
                giftSendDialog.show();
            }
        }

    };

    /**
     * 显示更多
     *
     * @param status
     */
    public final void showMoreMenu(int status) {
        // Status 1 adds the feed_forbidden label and 0 the feed_unforbidden label; both use the
        // type feed_forbidden and carry the status as tag. Any other value, such as -1 from
        // getUserFeedSealStatus, leaves the entry out. The blacklist and follow rows need the
        // presenter's user, and their labels flip with its current state. The cancel row's type
        // cancle matches no branch in categoryListener.
        List<CategoryItem> listMenus = new ArrayList<>();
        listMenus.add(new CategoryItem(getString(R.string.add_remark), "add_remark", getResources().getColor(R.color.black_color)));
        if (status == 1) {
            listMenus.add(new CategoryItem(getString(R.string.feed_forbidden), "feed_forbidden", getResources().getColor(R.color.black_color), status));
        } else if (status == 0) {
            listMenus.add(new CategoryItem(getString(R.string.feed_unforbidden), "feed_forbidden", getResources().getColor(R.color.black_color), status));
        }
        listMenus.add(new CategoryItem(getString(R.string.report), "report", getResources().getColor(R.color.black_color)));
        if (presenter.getUserInfo() != null) {
            listMenus.add(new CategoryItem(getString(presenter.getUserInfo().isBlacking() ? R.string.remove_black_list : R.string.pull_black), "change_black", getResources().getColor(R.color.black_color)));
            listMenus.add(new CategoryItem(getString(presenter.getUserInfo().isFollowing() ? R.string.cancel_follow : R.string.follow), "change_follow", getResources().getColor(R.color.black_color)));
        }
        listMenus.add(new CategoryItem(getString(R.string.cancel), "cancle", -1));

        SelectCategoryDialog dialog = new SelectCategoryDialog(mActivity, listMenus);
        dialog.setItemClickListener(categoryListener);
        dialog.show();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the shown user.
        presenter.loadUser(userId);
    }

    public final void onChatClick() {
        // Builds a chat form with the id, sex, nickname and avatar of the presenter's user, and
        // returns quietly when no user is loaded. The medal tap targets in clickListener call this
        // method.
        User user = presenter.getUserInfo();
        if (null == user) {
            return;
        }
        UserForm userForm = new UserForm();
        userForm.setUserid(user.getId());
        userForm.setSex(user.getSex());
        userForm.setNickName(user.getNickname());
        userForm.setAvatar_url(user.getAvatar_url());

        presenter.getDataModel().openChatWith(userForm);
    }

    /**
     * 申请聊天卡
     */
    public final void requestFreeChat() {
        // Asks the presenter to open free chat; it is reached from the free chat row.
        presenter.openFreeChat();
    }

    public SelectCategoryDialog.OnItemClickListener categoryListener = new SelectCategoryDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position, CategoryItem data) {
            // Shared by the more menu and the call dialog, and dispatches on the item type string.
            // For video and audio, a matching dialog button that has a tip popup is marked with
            // error code -2 and handled by the presenter instead of starting the call.
            if (TextUtils.equals(data.getType(), "report")) {
                if (presenter.getUserInfo() == null) {
                    return;
                }
                presenter.getDataModel().report(presenter.getUserInfo().getId());
            } else if (TextUtils.equals(data.getType(), "change_black")) {
                presenter.toggleBlock();
            } else if (TextUtils.equals(data.getType(), "change_follow")) {
                presenter.toggleFollow();
            } else if ("video".equals(data.getType())) {
                DialogButton button = presenter.findDialogButton("video");
                if (button != null && button.getTip_popup() != null) {
                    button.setError_code(-2);
                    presenter.handleDialogButton(button, false);
                    return;
                }
                callUser("video");
            } else if ("audio".equals(data.getType())) {
                DialogButton button = presenter.findDialogButton("audio");
                if (button != null && button.getTip_popup() != null) {
                    button.setError_code(-2);
                    presenter.handleDialogButton(button, false);
                    return;
                }
                callUser("audio");
            } else if (TextUtils.equals("add_remark", data.getType())) {
                //添加备注
                if (presenter.getUserInfo() == null) {
                    return;
                }
                remarkDialog = new AddUserNameRemarkDialog(getActivity(), presenter.getUserInfo());
                remarkDialog.setListener(remarkListener);
                remarkDialog.show();
            } else if (TextUtils.equals("feed_forbidden", data.getType())) {
                //禁止查看动态
                int privacyStatus = (int) data.getTag();
                // The tag holds the status given in showMoreMenu and must be an Integer for this
                // cast. A status of 1 asks the presenter for privacy 0; anything else asks for 1.
                presenter.setFeedRequestPrivacy(privacyStatus == 1 ? 0 : 1);
            }
        }
    };

    /**
     * 招呼语弹窗回调
     */
    public SayVoiceHelloDialog.VoiceHelloCallback voiceHelloListener = new SayVoiceHelloDialog.VoiceHelloCallback() {
        @Override
        public void onVoiceHello(User user, int chatCard) {
            // The dialog reports the remaining chat card count. The count is stored on the
            // presenter's user, and the free chat row is hidden.
            presenter.getUserInfo().setFree_chat_num(chatCard);
            setVisibility(R.id.rl_free_chat_num, View.GONE);
        }

        @Override
        public void onCommonWordsClick() {
            presenter.getDataModel().openCommonWords();
        }
    };

    public AddUserNameRemarkDialog.RemarkListener remarkListener = new AddUserNameRemarkDialog.RemarkListener() {
        @Override
        public void cancel() {
        }

        @Override
        public void onConfirm(String remark) {
            // The remark goes to the presenter, and onRemarkUpdated later closes the dialog.
            presenter.updateRemark(remark);
        }
    };

    /**
     * 回调监听点击事件
     */
    public NormalClickListener clickListener = new NormalClickListener() {

        @Override
        public void onNormalClick(View v) {
            // Back ids are checked first and finish the page even when no user is loaded.
            // Execution then continues through the chain, where none of the later ids match. Other
            // taps are ignored until the presenter holds user info.
            if (v.getId() == R.id.iv_back || v.getId() == R.id.view_top_left || v.getId() == R.id.iv_title_back) {
                if (null != getActivity()) {
                    getActivity().setResult();
                }
                finish();
            }

            if (presenter.getUserInfo() == null) {
                return;
            }
            if (v.getId() == R.id.tv_private_message) {
                // 发消息
                if (presenter.getUserInfo() != null) {
                    UserForm chatForm = new UserForm();
                    chatForm.setUserid(presenter.getUserInfo().getId());
                    chatForm.setAvatar_url(presenter.getUserInfo().getAvatar_url());
                    presenter.getDataModel().openChat(chatForm);
                }
            } else if (v.getId() == R.id.tv_bottom_call) {
                // Calling is refused with a toast when the page was opened from a live room.
                // Otherwise the abilities load, and showAbilities opens the call options.
                if (userForm != null && TextUtils.equals(userForm.from, "fromlive")) {
                    showToast("您当前正在观看直播");
                    return;
                }
                presenter.loadAbilities();
            } else if (v.getId() == R.id.tv_bottom_gift) {
                if (presenter.getUserInfo() == null) {
                    return;
                }
                //未关注时先关注
                if (!presenter.getUserInfo().isFollowing()) {
                    // When the viewer is not following, this tap follows the user and returns; it
                    // is refused with a toast if the viewer has blacklisted them. This tap opens
                    // the gift panel only once the viewer is following.
                    if (presenter.getUserInfo() != null && presenter.getUserInfo().isBlacking()) {
                        showToast("你已经拉黑了TA");
                        return;
                    }
                    presenter.toggleFollow();
                    return;
                }

                if (null != giftView) {
                    giftView.setupTargetLayout();
                    giftView.show2();
                }
            } else if (v.getId() == R.id.iv_guard) {
                User user = presenter.getUserInfo();
                if (user != null && user.getGuard_info() != null && !TextUtils.isEmpty(user.getGuard_info().getClick_url())) {
                    presenter.openUrl(user.getGuard_info().getClick_url());
                }
            } else if (v.getId() == R.id.rl_accost) {
                //点击打招呼tips
                presenter.sendRing();
            } else if (v.getId() == R.id.tv_follow_title) {
                if (presenter.getUserInfo() != null && presenter.getUserInfo().isBlacking()) {
                    showToast("你已经拉黑了TA");
                    return;
                }
                presenter.toggleFollow();
            } else if (v.getId() == R.id.iv_more || v.getId() == R.id.tv_edit) {
                // On the own profile this opens editing once profileLoaded is true. On another
                // user's profile it starts the more-menu flow through getUserFeedSealStatus.
                if (isSelf) {
                    if (!profileLoaded) {
                        return;
                    }
                    presenter.getDataModel().openEditProfile();
                    return;
                }
                UserDetailCylWidget.this.getUserFeedSealStatus();

            } else if (v.getId() == R.id.iv_title_more) {
                if (presenter.getUserInfo() == null) {
                    return;
                }
                UserDetailCylWidget.this.getUserFeedSealStatus();
            } else if (v.getId() == R.id.svga_voice_status) {
                //播放语音
                if (isSelf) {
                    // The condition parses as null || (status != -1 && status != 2). The empty
                    // branch lets play or stop proceed; the else branch, status -1 or 2 on the own
                    // profile, opens voice recording instead.
                    if (presenter.getUserInfo() == null || presenter.getUserInfo().getAudio_status() != -1 && presenter.getUserInfo().getAudio_status() != 2) {
                    } else {
                        presenter.getDataModel().recordVoice();
                        return;
                    }
                }
                // When isAnimating() is true, the tap stops playback and releases the player. Otherwise
                // it starts playback with isAutoPlay true.
                if (voiceStatusSvga != null && voiceStatusSvga.isAnimating()) {
                    voiceStatusSvga.stopAnimation();
                    voiceStatusSvga.setImageResource(R.mipmap.icon_userdetail_voice_stop_cyl);
                    if (null != voicePlayer) {
                        voicePlayer.release();
                    }
                    voicePlayer = null;
                    // On other users' profiles the tap also stores the choice that autoPlayVoice
                    // reads on a later page: false after stopping, true after starting.
                    if (!isSelf) {
                        SPManager.getInstance().putBoolean("user_voice_auto_play", false);
                    }
                } else {
                    playVoice(true);
                    if (!isSelf) {
                        SPManager.getInstance().putBoolean("user_voice_auto_play", true);
                    }
                }
            } else if (v.getId() == R.id.rl_voice || v.getId() == R.id.tv_voice_likenum || v.getId() == R.id.tv_voice_lenth_time) {
                //点赞语音
                if (isSelf) {
                    // Applies the same recording rule as the voice icon. After that, an
                    // audio_status of 0 blocks liking; otherwise the presenter sends the like and
                    // answers through showAudioLike.
                    if (presenter.getUserInfo() == null || presenter.getUserInfo().getAudio_status() != -1 && presenter.getUserInfo().getAudio_status() != 2) {
                    } else {
                        presenter.getDataModel().recordVoice();
                        return;
                    }
                }
                if (presenter.getUserInfo() != null && presenter.getUserInfo().getAudio_status() == 0) {
                    return;
                }
                presenter.loadAudioLike();

            } else if (v.getId() == R.id.rl_authentication) {
                if (isSelf) {
                    // Own profile only: real_person_status 2 or -1 opens the real-name flow, and
                    // other values show the status text as a toast.
                    if (presenter.getUserInfo().getReal_person_status() == 2 || presenter.getUserInfo().getReal_person_status() == -1) {
                        presenter.getDataModel().openRealName();
                    } else {
                        showToast(presenter.getUserInfo().getReal_person_status_text());
                    }
                }
            } else if (v.getId() == R.id.acl_fortune_container) {
                if (presenter.getUserInfo() == null) {
                    return;
                }
                // Level details open only on the own profile, using the level info's click URL.
                // The container can only be tapped while its level info is set, because showUser
                // sets it to GONE otherwise.
                if (isSelf) {
                    presenter.getDataModel().openUrl(presenter.getUserInfo().getFortune_level_info().getClick_url());
                }
            } else if (v.getId() == R.id.acl_charm_container) {
                if (presenter.getUserInfo() == null) {
                    return;
                }
                if (isSelf) {
                    //判断如果是自己
                    presenter.getDataModel().openUrl(presenter.getUserInfo().getCharm_level_info().getClick_url());
                }
            } else if (v.getId() == R.id.iv_mount_svga) {
                //跳转坐骑详情
                if (presenter.getUserInfo() == null) {
                    return;
                }
                Mount mount = presenter.getUserInfo().getMount_info();
                // Opens the mount's click URL when one is set.
                if (mount != null && !TextUtils.isEmpty(mount.getClick_url())) {
                    presenter.getDataModel().openUrl(presenter.getUserInfo().getMount_info().getClick_url());
                }
            } else if (v.getId() == R.id.rl_free_chat_num) {
                requestFreeChat();
            } else if (v.getId() == R.id.iv_redpacket) {
                if (presenter.getUserInfo() == null) {
                    return;
                }
                // The task guide's client URL takes precedence. Without it, the own profile falls
                // back to the edit screen and another user's profile does nothing.
                TaskGuide taskGuide = presenter.getUserInfo().getTask_guide();
                // 判断是否有入口 H5 地址
                if (taskGuide != null && !TextUtils.isEmpty(taskGuide.getProfile_client_url())) {
                    presenter.getDataModel().openUrl(taskGuide.getProfile_client_url());
                } else {
                    // 默认
                    if (isSelf) {
                        presenter.getDataModel().openEditProfile();
                    }
                }
            } else if (v.getId() == R.id.tv_copy_uid) {
                if (presenter.getUserInfo() != null) {
                    // Copies the super number when it is set, otherwise the numeric id, matching
                    // the UID line in showUser.
                    if (!TextUtils.isEmpty(presenter.getUserInfo().getSuper_number())) {
                        AudioIconUtil.copyText(presenter.getUserInfo().getSuper_number());
                    } else {
                        AudioIconUtil.copyText(String.valueOf(presenter.getUserInfo().getId()));
                    }
                    showToast(R.string.copy_success);
                }
            } else if (v.getId() == R.id.rl_noble) {
                //跳转贵族页面
                presenter.getDataModel().openUrl("url://m/users/my_noble");
            } else if (v.getId() == R.id.rl_family) {
                // Opens the user's family by id, or the family list with an empty argument when
                // the user has no family.
                if (presenter.getUserInfo() != null && presenter.getUserInfo().getFamily() != null) {
                    presenter.getDataModel().openFamily(String.valueOf(presenter.getUserInfo().getFamily().getId()));
                } else {
                    presenter.getDataModel().openFamilyList("");
                }
            } else if (v.getId() == R.id.rl_hobbies) {
                //自己跳转编辑资料页，别人弹出人物详情弹窗
                if (presenter.getUserInfo() == null) {
                    return;
                }
                if (isSelf) {
                    presenter.getDataModel().openEditProfile();
                } else {
                    // On another user's profile, the cache flag AutoScroolPosition is set to true
                    // before the info sheet opens.
                    presenter.getCache().put("AutoScroolPosition", Boolean.TRUE);
                    presenter.getDataModel().showUserInfo(presenter.getUserInfo());
                }
            } else if (v.getId() == R.id.rl_dynamic) {
                //点击动态
                if (isSelf) {
                    // The own profile goes to the user's dynamic page. Others open the dynamic
                    // page for userId, as dynamicListener does.
                    presenter.getDataModel().openUserDynamic();

                } else {
                    UserTextForm userTextForm = new UserTextForm();
                    userTextForm.setUserid(userId);
                    presenter.getDataModel().openDynamic(userTextForm);
                }
            } else if (v.getId() == R.id.rl_info_tags) {
                if (isSelf) {
                    presenter.getDataModel().openEditProfile();
                } else {
                    presenter.getDataModel().showUserInfo(presenter.getUserInfo());
                }
            } else if (v.getId() == R.id.rl_album) {
                //点击用户相册跳转到用户相册页面
                presenter.getDataModel().openAlbum();
            } else if (v.getId() == R.id.rl_gift) {
                //礼物箱
                presenter.getDataModel().openGiftList(presenter.getUserInfo());
            } else if (v.getId() == R.id.rl_medal || v.getId() == R.id.view_medal_top_click) {
                // Both medal tap targets open a chat with the user through onChatClick.
                onChatClick();
            } else if (v.getId() == R.id.rl_live_status) {
                if (!isSelf) {
                    List<Room> rooms = new ArrayList<>();
                    // The live user is wrapped as a single Room, and that one-room list is opened.
                    rooms.add(presenter.getUserInfo().toRoom());
                    LiveRoomP liveRoomP = new LiveRoomP();
                    liveRoomP.setRooms(rooms);
                    presenter.getDataModel().openLiveRoom(liveRoomP);
                }
            } else if (v.getId() == R.id.rl_monologue) {
                if (presenter.getUserInfo() == null) {
                    return;
                }
                // The monologue editor opens only on the viewer's own profile, matching the arrow
                // shown in showUser.
                if (presenter.getUserInfo().getId() == presenter.getUser2().getId()) {
                    presenter.getDataModel().openMonologue(presenter.getUserInfo().getMonologue());
                }
            }
        }
    };

    public AlbumAdapter.AlbumItemCallback dynamicListener = new AlbumAdapter.AlbumItemCallback() {
        @Override
        public void onItemSelected(int postion) {
            // On the own profile, position 0 opens openMyDynamic and other positions open
            // openUserDynamic. On other profiles any item opens the dynamic page for userId.
            if (isSelf) {
                if (postion == 0) {
                    presenter.getDataModel().openMyDynamic();
                } else {
                    presenter.getDataModel().openUserDynamic();
                }
            } else {
                UserTextForm userTextForm = new UserTextForm();
                userTextForm.setUserid(userId);
                presenter.getDataModel().openDynamic(userTextForm);
            }
        }
    };

    /**
     * 滚动监听
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The cast requires a LinearLayoutManager. More feeds are requested when the list is
            // idle and the last fully visible index is within one of the presenter's feed count.
            // With 10 feeds, index 9 gives 1 and loads, while index 8 gives 2 and does not. With
            // nothing fully visible the position is -1 (RecyclerView.NO_POSITION), so only an
            // empty feed list triggers a load.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition(); // 判断是否已经是最后一项了
            if (presenter.getFeeds().size() - lastVisibleItem <= 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                presenter.loadMoreFeeds(); // 加载更多的数据
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * 查询用户动态屏蔽状态
     */
    public void getUserFeedSealStatus() {
        // Viewers with noble level 8 or more ask the presenter for the user's feed privacy state,
        // and the answer arrives in showDynamicStatus. Other viewers get the menu at once with -1,
        // which leaves out the feed privacy entry.
        if (presenter.getUser2().getNoble_level() >= 8) {
            presenter.checkDynamicStatus();
        } else {
            showMoreMenu(-1);
        }
    }

    /**
     * The four GiftView callbacks below each pass this widget to a GiftViewHelper method, which
     * does the work for that event.
     */
    @Override
    public void onDismiss() {
        GiftViewHelper.onGiftClicked(this);
    }

    @Override
    public void onShow() {
        GiftViewHelper.onGiftShown(this);
    }

    @Override
    public void onValnoTo() {
        GiftViewHelper.onGiftHidden(this);
    }

    @Override
    public void onSendSuccess(Gift gift, String text) {
        GiftViewHelper.bindGiftWithText(this, gift, text);
    }

    //设置守护信息
    public final void setGuardInfo(GuardInfo guard) {
        // A null guard makes the whole section INVISIBLE, keeping its space. Otherwise the avatar,
        // the description tag and the anonymous eye (anonymous_status 1) switch between VISIBLE
        // and INVISIBLE based on their fields. guard is captured by the SVGA callback, which loads
        // frame_url into the same view once the single play ends. The default branch sets both
        // placeholder images and shows them.
        if (guard != null) {
            setVisibility(R.id.rl_guard, View.VISIBLE);
            if (!TextUtils.isEmpty(guard.getAvatar_url())) {
                ImageView imageView = (ImageView) findViewById(R.id.iv_guard_avatar);
                imageLoader.loadAvatar(guard.getAvatar_url(), imageView);
                setVisibility(R.id.iv_guard_avatar, View.VISIBLE);
            } else {
                setVisibility(R.id.iv_guard_avatar, View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(guard.getDescribe_tag_url())) {
                setVisibility(R.id.iv_guard_tag, View.VISIBLE);
                ImageView imageView = (ImageView) findViewById(R.id.iv_guard_tag);
                imageLoader.load(guard.getDescribe_tag_url(), imageView);
            } else {
                setVisibility(R.id.iv_guard_tag, View.INVISIBLE);
            }
            if (guard.getAnonymous_status() == 1) {
                setVisibility(R.id.iv_anonymous_eye, View.VISIBLE);
            } else {
                setVisibility(R.id.iv_anonymous_eye, View.INVISIBLE);
            }
            //优先svga
            SVGAImageView guardView = (SVGAImageView) findViewById(R.id.iv_guard);
            // Display priority is: SVGA played once, then a static frame, then the default guard
            // artwork. In the SVGA case the onFinished callback loads the frame image into the same view.
            if (!TextUtils.isEmpty(guard.getSvga_url())) {
                guardView.setLoops(1);
                guardView.setVisibility(View.VISIBLE);
                guardView.setCallback(new SvgaCallback() {
                    @Override
                    public void onFinished() {
                        imageLoader.load(guard.getFrame_url(), guardView);
                        guardView.setVisibility(View.VISIBLE);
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
                guardView.playUrl(guard.getSvga_url());
            } else if (!TextUtils.isEmpty(guard.getFrame_url())) {
                //静态图片
                imageLoader.load(guard.getFrame_url(), guardView);
                guardView.setVisibility(View.VISIBLE);
            } else {
                //设置默认样式
                setImageResource(R.id.iv_guard, R.mipmap.userdetail_no_guard_cyl);
                setImageResource(R.id.iv_guard_tag, R.mipmap.userdetail_guard_tag_cyl);
                guardView.setVisibility(View.VISIBLE);
                setVisibility(R.id.iv_guard_tag, View.VISIBLE);
            }
        } else {
            setVisibility(R.id.rl_guard, View.INVISIBLE);
        }
    }

    /**
     * 封号提示弹窗确认后关闭页面
     */
    public ConfirmListener confirmListener = new ConfirmListener() {
        // Closes the page when the sealed-account dialog is dismissed through its cancel listener.
        @Override
        public void confirm(Dialog dialog) {
            finish();
        }
    };

}
