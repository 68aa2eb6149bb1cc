/*
 * Renders a family's detail screen and turns taps into presenter calls and page navigation. Setup
 * runs in onCreateContent (inflate, parse parameters, look up views), onAfterCreate (horizontal
 * member list whose adapter is built from the presenter) and addViewAction (one shared click
 * listener plus pull-to-refresh). Both setup methods use the presenter field, so getPresenter must
 * run first. onResume and pull-to-refresh ask the presenter to load the family, and it answers
 * through FamilyDetailView callbacks such as bindFamily, bindFamilyStats and onMemberGroupChanged.
 * The presenter keeps the loaded Family, which the click and result handlers read back.
 */
package c.y.l.m.family.detail;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import familydetail.FamilyDetailPresenter;
import familydetail.MemberAdapter;
import familydetail.FamilyDetailView;

import app.guide.overlay.ChildShiftGuideView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;
import base.ImageLoader;

import c.y.l.m.family.R;

import com.app.activity.BaseWidget;
import com.app.dialog.CustomConfirmDialog;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.GuideInfo;
import com.app.model.protocol.bean.Level;
import com.app.model.protocol.bean.MemberGroup;
import com.app.model.protocol.bean.ShareParam;
import com.app.model.protocol.bean.TagInfo;
import com.app.model.protocol.bean.User;
import com.app.svga.SVGAImageView;
import com.app.util.DisplayHelper;
import com.app.util.PictureSelectUtil;
import com.app.util.SPManager;
import com.app.views.LevelView;
import com.app.views.guideview.GuideBuilder;
import com.app.views.guideview.GuideView;
import com.app.views.guideview.HighlightShape;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import app.util.AudioIconUtil;

import immersive.ImmersiveHelper;

import app.listener.ConfirmListener;
import app.listener.NormalClickListener;

import org.greenrobot.eventbus.EventBus;

public class FamilyDetailClyWidget extends BaseWidget implements FamilyDetailView {
    public RecyclerView membersList;
    public MemberAdapter memberAdapter;
    public TextView dailyBonusView;
    public ImageView coverImage;
    public ImageView coverBackground;
    public ImageView backButton;
    public ImageView moreButton;
    public FamilyDetailPresenter presenter;
    public LevelView levelView;
    public ProgressBar levelProgress;
    public View titleBar;
    public SVGAImageView tagView;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque white;
     * the bar itself appears only past half of it. For example, if dp2px(240) gives 480, the bar
     * shows once scrollY exceeds 240 and is fully opaque from 480 on.
     */
    public int scrollThreshold = DisplayHelper.dp2px(240);
    public SwitchButton touristSwitch;
    public ImageLoader imageLoader;
    /**
     * A successful result with this request code makes onActivityResult finish the widget.
     */
    public int closeRequestCode = 22;
    /**
     * Request code passed by openFamilyEdit; a successful result with it rebinds the header from
     * the family left in the presenter's cache.
     */
    public int editRequestCode = 23;
    /**
     * True until the first onResume has called loadFamily, so only that first load passes true;
     * later resumes and pull-to-refresh after it pass false.
     */
    public boolean firstLoad = true;
    public ImageView lantaRenGuideView;
    /**
     * Sends the switch state as 1 for on and 0 for off. bindFamily restores the switch with
     * setCheckedNoEvent, so showing the server value does not echo a request back through this
     * listener.
     */
    public CompoundButton.OnCheckedChangeListener touristCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            presenter.setTouristOpen(b ? 1 : 0);
        }
    };
    /**
     * Attached to the dissolved-family dialog in showDissolvedDialog; confirming asks the
     * navigator to dismiss with an empty string argument.
     */
    public ConfirmListener confirmListener = new ConfirmListener() {
        @Override
        public void confirm(Dialog dialog) {
            presenter.getNavigator().dismissDialog("");
        }
    };
    /**
     * Single handler for every id wired in addViewAction, dispatched by view id. Most branches
     * return early while the presenter holds no family, so those taps do nothing during the first
     * load.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.rl_voice_room) {//语音房
                // The family and its voice room must both be loaded, and the room's redirect URL
                // must be non-empty, before anything opens.
                if (presenter.getFamily() == null) return;
                if (presenter.getFamily().getVoice_room() == null) return;
                FamilyVoiceRoomP lantaRenP = presenter.getFamily().getVoice_room();
                if (!TextUtils.isEmpty(lantaRenP.getRedirect_url())) {
                    presenter.getNavigator().openUrl(lantaRenP.getRedirect_url());
                }
            } else if (v.getId() == R.id.iv_voice_room_guide) {
                //语音房引导页
                if (presenter.getFamily() == null) return;
                // The guide image reacts only when the family carries guide info with a non-empty
                // redirect URL; otherwise the tap is ignored.
                GuideInfo guideInfo = presenter.getFamily().getGuide_info();
                if (guideInfo == null) return;
                if (!TextUtils.isEmpty(guideInfo.getRedirect_url())) {
                    presenter.openGuide(guideInfo.getRedirect_url());
                }
            } else if (v.getId() == R.id.iv_more) {
                openFamilySettings();
            } else if (v.getId() == R.id.iv_back) {
                finish();
            } else if (v.getId() == R.id.iv_members_right) {
                if (presenter.getFamily() == null) return;
                // Tourists cannot open the full member list; bindFamily also hides this arrow for
                // them when tourist viewing is allowed.
                if (presenter.getFamily().isTourist()) {
                    return;
                }
                presenter.getNavigator().openMembers(presenter.getFamily());
            } else if (v.getId() == R.id.tv_chat || v.getId() == R.id.all_tourist) {
                // The notice page needs a Family even when none is loaded, as when viewing by id
                // as a tourist, so a bare Family holding only the id is built. getFamilyId must
                // then be a decimal integer string, since Integer.parseInt throws
                // NumberFormatException otherwise.
                Family family = null;
                if (presenter.getFamily() == null) {//游客ID查看时
                    family = new Family();
                    family.setId(Integer.parseInt(presenter.getFamilyId()));
                } else {
                    family = presenter.getFamily();
                }
                presenter.getNavigator().openFamilyNotice(family);
            } else if (v.getId() == R.id.tv_daily_bonus) {
                if (presenter.getFamily() == null) return;
                // Only members can use the daily bonus; bindFamily also hides this view for
                // non-members.
                if (!presenter.getFamily().isInFamily()) {
                    return;
                }
                presenter.onDailyBonusClicked();
            } else if (v.getId() == R.id.tv_apply) {
                presenter.onApplyClicked();
            } else if (v.getId() == R.id.iv_family_doubt) {
                presenter.getNavigator().openWebUrl("url://m/product_channels/family_member_explain", true);
            } else if (v.getId() == R.id.tv_copy) {
                AudioIconUtil.copyText(presenter.getFamilyId());
                showToast(R.string.copy_success);
            } else if (v.getId() == R.id.rl_vest) {
                if (presenter.getVestUser() == null) return;
                // The flag is written to the presenter's cache before navigating, so it is already
                // present when the nickname editor opens with the current vest nickname.
                presenter.getCache().put("edit_nickname_show_commit_btn", "true");
                presenter.getNavigator().openNicknameEdit(presenter.getVestUser().getNickname());
            } else if (v.getId() == R.id.rl_auth_member) {
                if (presenter.getFamily() == null) return;
                // Opens the auth member page with the raw family id string, but only after the
                // family has loaded.
                presenter.getNavigator().openAuthMembers(presenter.getFamilyId());
            } else if (v.getId() == R.id.rl_edit) {
                openFamilyEdit();
            }
        }

    };
    /**
     * Recomputes title bar visibility and opacity on every scroll. With scrollThreshold 480:
     * scrollY 120 hides the bar; scrollY 360 shows it with alpha (int)(360/480*255) = 191; scrollY
     * 600 is past the threshold, so alpha is 255.
     */
    private NestedScrollView.OnScrollChangeListener onScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Negative offsets are treated like their positive distance.
            scrollY = Math.abs(scrollY);
            if (scrollY <= scrollThreshold / 2) {
                titleBar.setVisibility(GONE);
            } else {
                titleBar.setVisibility(VISIBLE);
            }
            if (scrollY <= scrollThreshold) {
                // Float division keeps a fraction between 0 and 1; integer division would give 0
                // for every scrollY below the threshold.
                float progress = ((float) scrollY) / scrollThreshold;
                titleBar.setBackgroundColor(Color.argb((int) (progress * 255), 255, 255, 255));
            } else {
                titleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            }
        }
    };

    public FamilyDetailClyWidget(Context context) {
        super(context);
    }

    public FamilyDetailClyWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FamilyDetailClyWidget(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // The presenter is created once and reused, but imageLoader is replaced with a new
        // instance on every call.
        if (this.presenter == null) {
            this.presenter = new FamilyDetailPresenter(this);
        }
        this.imageLoader = new ImageLoader(-1);
        return this.presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result other than Activity.RESULT_OK (-1), such as a cancelled page, is ignored for
        // every request code.
        if (resultCode != -1) return;
        if (requestCode == 15) {
            // Each selected item is shown in both cover views and uploaded in turn, so with
            // several picks the last one stays on screen.
            for (LocalMedia localMedia : PictureSelectUtil.getSelectResult(intent)) {
                // The path from getPath() is used unless getCutPath() is non-empty.
                String imagePath = localMedia.getPath();
                if(!TextUtils.isEmpty(localMedia.getCutPath())){
                    imagePath = localMedia.getCutPath();
                }
                this.imageLoader.displayFile(imagePath, coverImage);
                this.imageLoader.displayFile(imagePath, coverBackground);
                presenter.uploadCover(imagePath);
            }
        } else if (requestCode == closeRequestCode) {
            this.finish();
        } else if (requestCode == 17) {
            // The new nickname comes back in the "str" extra; an empty value or one equal to the
            // current vest nickname sends no update.
            if (presenter.getVestUser() == null) return;
            String nickname = intent.getStringExtra("str");
            if(TextUtils.isEmpty(nickname))return;
            if(TextUtils.equals(nickname,presenter.getVestUser().getNickname())){
                return;
            }
            presenter.updateNickname(nickname);
        } else if (requestCode == editRequestCode) {
            // Only the header is rebound here, not the whole page, using the family found in the
            // presenter's cache; setFamily runs first so the click handlers see the edited copy.
            Family family = (Family) presenter.getCache().get("family", true);
            presenter.setFamily(family);
            bindFamilyHeader(family);
        }
    }

    /**
     * Used when the family is dissolved, either on load in bindFamily or on a disband event in
     * onMemberGroupChanged.
     */
    public final void showDissolvedDialog(String message) {
        CustomConfirmDialog confirmDialog = new CustomConfirmDialog(getContext(), message);
        confirmDialog.setConfirmText(getString(R.string.got_it));
        confirmDialog.setConfirmListener(this.confirmListener);
        confirmDialog.show();
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Members scroll sideways in one row. The adapter receives the presenter rather than a
        // list, and bindFamily calls notifyDataSetChanged after each load.
        this.membersList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.memberAdapter = new MemberAdapter(this.presenter);
        this.membersList.setAdapter(this.memberAdapter);
    }

    @Override
    public void onCreateContent() {
        // The layout must be loaded before any findViewById below; parseParam runs here, before
        // onResume triggers the first load.
        this.loadLayout(R.layout.widget_family_detail_cly);
        String string = this.getParamStr();
        this.presenter.parseParam(string);
        titleBar = this.findViewById(R.id.rl_title);
        NestedScrollView scrollView = findViewById(R.id.scrollview);
        scrollView.setOnScrollChangeListener(onScrollChangeListener);
        this.membersList = this.findViewById(R.id.recyclerview_members);
        this.dailyBonusView = this.findViewById(R.id.tv_daily_bonus);
        this.coverImage = this.findViewById(R.id.iv_family_cover);
        this.coverBackground = this.findViewById(R.id.iv_conver);
        this.levelView = this.findViewById(R.id.iv_family_level);
        lantaRenGuideView = findViewById(R.id.iv_voice_room_guide);
        this.moreButton = this.findViewById(R.id.iv_more);
        this.levelProgress = this.findViewById(R.id.pb_level);
        this.backButton = this.findViewById(R.id.iv_back);
        tagView = findViewById(R.id.svga_tag);
        touristSwitch = findViewById(R.id.sb_tourist);
        // smartRefreshLayout is a field inherited from the base widget; pull-to-refresh is enabled
        // and load-more is disabled.
        this.smartRefreshLayout = this.findViewById(R.id.refreshLayout);
        this.smartRefreshLayout.setEnableRefresh(true);
        this.smartRefreshLayout.setEnableLoadMore(false);
        ImmersiveHelper.getInstance().adjust(mActivity, moreButton);
        ImmersiveHelper.getInstance().adjust(mActivity, backButton);
    }

    @Override
    public void addViewAction() {
        this.setViewOnClick(R.id.iv_back, clickListener);
        this.setViewOnClick(R.id.iv_more, clickListener);
        this.setViewOnClick(R.id.iv_members_right, clickListener);
        this.setViewOnClick(R.id.tv_chat, clickListener);
        this.setViewOnClick(R.id.tv_daily_bonus, clickListener);
        this.setViewOnClick(R.id.tv_apply, clickListener);
        this.setViewOnClick(R.id.iv_family_doubt, clickListener);
        this.setViewOnClick(R.id.all_tourist, clickListener);
        this.setViewOnClick(R.id.tv_copy, clickListener);
        this.setViewOnClick(R.id.rl_vest, clickListener);
        this.setViewOnClick(R.id.rl_auth_member, clickListener);
        this.setViewOnClick(R.id.rl_voice_room, clickListener);
        this.setViewOnClick(R.id.iv_voice_room_guide, clickListener);
        this.setViewOnClick(R.id.rl_edit, clickListener);

        // The widget itself is the refresh listener, so pulling down reaches onRefresh.
        this.smartRefreshLayout.setOnRefreshListener(this);
        touristSwitch.setOnCheckedChangeListener(touristCheckListener);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Passes firstLoad unchanged, so a pull after the first resume requests a non-first load.
        presenter.loadFamily(firstLoad);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including returns from pages opened here; firstLoad is cleared
        // only after the call so the first request still sees true.
        presenter.loadFamily(firstLoad);
        firstLoad = false;
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // The null check covers a callback that arrives before onCreateContent has assigned the
        // layout; otherwise the pull-to-refresh spinner is stopped.
        SmartRefreshLayout smartRefreshLayout = this.smartRefreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * The selected state mirrors isSign_in in bindFamily and is forced to true in bindFamilyStats.
     */
    public void setDailyBonusw(boolean b) {
        this.dailyBonusView.setSelected(b);
    }

    public final void openFamilySettings() {
        // No-op until the family is loaded, and for tourists, who also have the more button hidden
        // in bindFamily.
        if (presenter.getFamily() == null) return;
        if (presenter.getFamily().isTourist()) return;
        this.presenter.getNavigator().openFamilySettingsPage(presenter.getFamily());
    }

    @Override
    public void bindFamily(Family family) {
        // A dissolved family only gets the dialog; the rest of the page, including root_view, is
        // left as it was.
        if (family == null) return;
        if (family.isFamilyDissolution()) {
            showDissolvedDialog(family.getStatus_text());
            return;
        }
        this.bindFamilyHeader(family);
        this.setVisibility(R.id.root_view, VISIBLE);
        this.setText(R.id.tv_family_id, "ID:" + family.getId());
        this.setText(R.id.tv_week_rank, String.valueOf(family.getWeek_rank()));
        this.setText(R.id.tv_rank, String.valueOf(family.getRank()));
        this.setText(R.id.tv_active, family.getActive_score_text());
        final List<User> userList = family.getMembers();
        if (userList != null) {
            // The count shown comes from getUser_num, not from the size of the member list, which
            // only decides whether the label is set at all.
            this.setText(R.id.tv_family_members, String.format("家族成员(%d)", family.getUser_num()));
        }
        this.levelView.setLevel(family.getLevel_info());
        int id = R.id.iv_members_right;
        // This size-based visibility is overwritten a few lines below by the tourist check, which
        // sets the same view in both branches.
        this.setVisibility(id, presenter.getMemberList().size() > 0);
        this.memberAdapter.notifyDataSetChanged();
        this.setVisibility(dailyBonusView, family.isInFamily());
        this.setDailyBonusw(family.isSign_in());
        this.setBottomButton(family);
        this.bindLevel(family.getLevel_info());
        // The tourist layout applies only when the server marks the viewer a tourist and the
        // presenter allows tourist viewing; then the tourist entry replaces the more button and
        // the member arrow.
        if (family.isTourist() && presenter.canSeeTourist()) {
            //游客
            setVisibility(R.id.all_tourist, VISIBLE);
            this.setVisibility(R.id.iv_more, GONE);
            this.setVisibility(id, GONE);
        } else {
            this.setVisibility(R.id.all_tourist, GONE);
            this.setVisibility(R.id.iv_more, VISIBLE);
            this.setVisibility(id, VISIBLE);
        }
        FamilyVoiceRoomP lantaRenP = family.getVoice_room();
        // A room id of 0 counts as no room.
        if (lantaRenP == null || lantaRenP.getId() == 0) {
            this.setVisibility(R.id.rl_voice_room, GONE);
            this.setVisibility(R.id.iv_family_voice_status, VISIBLE);
        } else {
            this.setVisibility(R.id.rl_voice_room, VISIBLE);
            imageLoader.load(R.mipmap.icon_family_details_voice_room_status, findViewById(R.id.iv_family_voice_status));
            // tv_is_private is visible exactly when isIs_open() is true.
            setVisibility(R.id.tv_is_private, lantaRenP.isIs_open());
            imageLoader.displayUrl(lantaRenP.getAvatar_url(), findViewById(R.id.iv_voice_room_avatar));
            setText(R.id.tv_voice_room_name, lantaRenP.getTheme());
            // The description is parsed as HTML, so markup in it is rendered rather than shown as
            // text.
            setText(R.id.tv_voice_room_content, Html.fromHtml(lantaRenP.getDescription()));
        }
        GuideInfo guideInfo = family.getGuide_info();
        if (guideInfo == null || TextUtils.isEmpty(guideInfo.getImage_url())) {
            this.setVisibility(R.id.iv_voice_room_guide, GONE);
            this.setVisibility(R.id.view_family_setting2, GONE);
        } else {
            this.setVisibility(R.id.iv_voice_room_guide, VISIBLE);
            this.setVisibility(R.id.view_family_setting2, VISIBLE);
            this.imageLoader.displayUrl(guideInfo.getImage_url(), findViewById(R.id.iv_voice_room_guide));
            // isLantaRenGuideShown() returns true until markLantaRenGuideShown() stores false
            // for the current user. The guide therefore shows on every bind until it is dismissed
            // once.
            if (isLantaRenGuideShown()) {
                // Posting to the guide view's queue runs the overlay after the current layout
                // pass, so the anchor view has a measured position.
                lantaRenGuideView.post(new Runnable() {
                    @Override
                    public void run() {
                        GuideBuilder builder = new GuideBuilder(getActivity());
                        builder.setShape(HighlightShape.NOLIGHT);
                        builder.addOverlay(lantaRenGuideView, new ChildShiftGuideView(R.layout.guide_family_detail, R.id.iv_point));
                        builder.setOnDismissListener(new GuideView.OnDismissListener() {
                            @Override
                            public void dismiss() {
                                markLantaRenGuideShown();
                            }
                        });
                        builder.create();
                        builder.show();
                    }
                });
            }
        }
        // An SVGA tag is played as an animation and any other tag is loaded as a plain image into
        // the same view. Without a tag the view turns INVISIBLE, keeping its space, and its
        // animation and image are cleared so a previous bind's tag is not left behind.
        final TagInfo tagInfo = family.getTag();
        if (tagInfo != null) {
            setVisibility(R.id.svga_tag, VISIBLE);
            if (tagInfo.isSvga()) {
                tagView.playUrl(tagInfo.getTag_url());
            } else {
                imageLoader.displayUrl(tagInfo.getTag_url(), tagView);
            }
        } else {
            setVisibility(R.id.svga_tag, INVISIBLE);
            tagView.stopAnimation();
            tagView.setImageDrawable(null);
        }
        // Every role-dependent row is hidden first and re-shown below by role, so a rebind after
        // the user's role changes does not leave stale rows visible.
        setVisibility(R.id.rl_vest, GONE);
        setVisibility(R.id.view_vest, GONE);
        setVisibility(R.id.rl_auth_member, GONE);
        setVisibility(R.id.view_auth_member, GONE);
        setVisibility(R.id.rl_edit, GONE);
        setVisibility(R.id.rl_tourist, GONE);
        setVisibility(R.id.view_tourist, GONE);
        if (family.isInFamily()) {
            setVisibility(R.id.view_family_setting, VISIBLE);
            setVisibility(R.id.tv_family_setting, VISIBLE);
            setVisibility(R.id.rl_vest, VISIBLE);
            setVisibility(R.id.view_vest, VISIBLE);
            if (presenter.getVestUser() != null) {
                this.setText(R.id.tv_vest, presenter.getVestUser().getNickname());
            }
            // Patriarchs and elders see the auth member row and, when tourist viewing is allowed,
            // the tourist switch; only patriarchs also get the edit row.
            if (family.isPatriarch() || family.isElder()) {
                setVisibility(R.id.rl_auth_member, VISIBLE);
                setVisibility(R.id.view_auth_member, VISIBLE);
                if (presenter.canSeeTourist()) {
                    //允许查看游客
                    setVisibility(R.id.rl_tourist, VISIBLE);
                    setVisibility(R.id.view_tourist, VISIBLE);
                    touristSwitch.setCheckedNoEvent(family.isOpenTourist());
                }
            }
            if (family.isPatriarch()) {
                setVisibility(R.id.rl_edit, VISIBLE);
            }
            updateAuthTip(family);
        } else {
            setVisibility(R.id.view_family_setting, GONE);
            setVisibility(R.id.tv_family_setting, GONE);
        }
    }

    /**
     * 更新红点提醒
     */
    public final void updateAuthTip(Family family) {
        // Only the presence of text matters: a non-empty auth_num_text shows the tip view, whose
        // text is not set here.
        if (!TextUtils.isEmpty(family.getAuth_num_text())) {
            setVisibility(R.id.tv_tip, VISIBLE);
        } else {
            setVisibility(R.id.tv_tip, GONE);
        }
    }

    public final void bindFamilyHeader(Family family) {
        // The cover is loaded as a bitmap and passed through transform with mode 2 before display;
        // a null bitmap at either step leaves the cover unchanged. The background view gets the
        // untransformed URL.
        if (coverImage != null) {
            this.imageLoader.loadBitmap(family.getAvatar_url(), new RequestDataCallback<Bitmap>() {
                @Override
                public void dataCallback(Bitmap bitmap) {
                    if (bitmap != null) {
                        bitmap = FamilyDetailClyWidget.this.imageLoader.transform(FamilyDetailClyWidget.this.getContext(), bitmap, 2);
                        if (bitmap != null) {
                            coverImage.setImageBitmap(bitmap);
                        }
                    }
                }
            });
        }
        this.imageLoader.displayUrl(family.getAvatar_url(), this.coverBackground);
        this.setText(R.id.tv_family_name, family.getName());
        // The announcement section is hidden only when the description is empty and the viewer is
        // not the patriarch; a patriarch with an empty description sees the placeholder "未设置".
        if (TextUtils.isEmpty(family.getDescriptions()) && !family.isPatriarch()) {
            setVisibility(R.id.tv_announcement_title, GONE);
            setVisibility(R.id.tv_announcement, GONE);
        } else {
            int id = R.id.tv_announcement;
            setText(id, TextUtils.isEmpty(family.getDescriptions()) ? "未设置" : family.getDescriptions());
            setVisibility(R.id.tv_announcement_title, VISIBLE);
            setVisibility(id, VISIBLE);
        }
    }

    /**
     * Exactly one of chat and apply is visible: members get chat, everyone else gets apply.
     */
    private void setBottomButton(Family family) {
        if(family.isInFamily()){
            setVisibility(R.id.tv_chat, VISIBLE);
            setVisibility(R.id.tv_apply, GONE);
        }else{
            setVisibility(R.id.tv_chat, GONE);
            setVisibility(R.id.tv_apply, VISIBLE);
        }
    }

    @Override
    public void onFamilyError(Family family) {
        // The family argument is unused; after 200 ms the current dialog is dismissed through
        // postRefreshDelayed.
        postRefreshDelayed(200);
    }

    @Override
    public void postFamilyRefresh() {
        // Posts the integer 41 on the default EventBus for other subscribers; no view changes
        // here.
        EventBus.getDefault().post(41);
    }

    public void postRefreshDelayed(long delayMillis) {
        // The delayed task only dismisses a dialog through the navigator; it does not reload
        // anything.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getNavigator().dismissDialog("");
            }
        }, delayMillis);
    }

    @Override
    public void refreshVestNickname() {
        if (presenter.getVestUser() == null) return;
        this.setText(R.id.tv_vest, presenter.getVestUser().getNickname());
    }

    @Override
    public void bindFamilyStats(Family family) {
        // The bonus view is marked selected unconditionally, then level, ranks and activity score
        // are refreshed without the full rebind that bindFamily does; the integer 19 is posted on
        // the default EventBus last.
        setDailyBonusw(true);
        this.bindLevel(family.getLevel_info());
        this.setText(R.id.tv_week_rank, String.valueOf(family.getWeek_rank()));
        this.setText(R.id.tv_rank, String.valueOf(family.getRank()));
        this.setText(R.id.tv_active, family.getActive_score_text());
        EventBus.getDefault().post(19);
    }

    public final void bindLevel(Level userLevel) {
        // A missing level or a zero fraction only resets the bar, which avoids dividing by zero;
        // the level texts keep whatever they showed before.
        if (userLevel == null || userLevel.getFraction() == 0) {
            this.levelProgress.setProgress(0);
            return;
        }
        this.setText(R.id.tv_pb_level_min, "lv." + String.valueOf(userLevel.getLevel()));
        int level = userLevel.getLevel() + 1;
        // The next level is capped at max_level: level 4 with max 5 shows lv.5, and level 5 with
        // max 5 also shows lv.5.
        this.setText(R.id.tv_pb_level_next, "lv." + String.valueOf(Math.min(level, userLevel.getMax_level())));
        this.setText(R.id.tv_pb_pr, userLevel.getMolecule() + "/" + userLevel.getFraction());
        float progress = (float) userLevel.getMolecule() / userLevel.getFraction();
        // Rounding up means any nonzero progress shows at least 1: molecule 37 of fraction 120
        // gives 0.3083, times 100 is 30.83, set as 31.
        int i = (int) Math.ceil(progress * 100);
        this.levelProgress.setProgress(i);
    }

    public final void openFamilyEdit() {
        if (presenter.getFamily() == null) return;
        // Only the patriarch can open the edit page; its result returns with editRequestCode to
        // onActivityResult.
        if (!presenter.getFamily().isPatriarch()) return;
        presenter.getNavigator().openFamilyEditForResult(presenter.getFamily(), editRequestCode);
    }

    @Override
    public void onMemberGroupChanged(final MemberGroup memberGroup) {
        // Flags are checked in order and the first one set decides the action; an event with none
        // of them set changes nothing.
        if (memberGroup.isKick()) {
            // A kick triggers a non-first reload of the family.
            presenter.loadFamily(false);
        } else if (memberGroup.isDisband()) {//解散
            showDissolvedDialog(memberGroup.getContent());
        } else if (memberGroup.isUpdateName()) {
            if (presenter.getFamily() != null) {
                // The name is updated in the presenter's copy as well as on screen, so later pages
                // opened with this family receive the new name.
                presenter.getFamily().setName(memberGroup.getContent());
            }
            this.setText(R.id.tv_family_name, memberGroup.getContent());
        } else if (memberGroup.isAuthRemind()) {
            Family family = presenter.getFamily();
            if (family == null) return;
            // The reminder text is stored on the family before updateAuthTip reads it, so the tip
            // shows for non-empty content and hides for empty content.
            family.setAuth_num_text(memberGroup.getContent());
            updateAuthTip(family);
        }
    }

    @Override
    public void onShareRequested() {
        // The share payload carries only the raw family id string and the type "family".
        ShareParam param = new ShareParam();
        param.setId(presenter.getFamilyId());
        param.setType("family");
        presenter.getNavigator().shareFamily(param);
    }

    public final boolean isLantaRenGuideShown() {
        // Stored per user through SPManager, so each account tracks the guide separately.
        return SPManager.getInstance().getUserIdBoolean("family_detail_open_voice_room", true);
    }

    public final void markLantaRenGuideShown() {
        SPManager.getInstance().putUserIdBoolean("family_detail_open_voice_room", false);
    }
}
