/*
 * Shows a live-room user's profile card as a bottom sheet and turns taps on it into presenter
 * actions. The constructor picks one of two layouts by noble level, binds the views and attaches
 * one shared click listener. applyUserState, reached directly or through showFollowPanel, gives
 * the presenter the room and user ids and starts the load. The presenter then calls back
 * onUserLoaded, onFollowChanged, onForbiddenChanged and onKicked. Moderation runs from
 * showMoreMenu to a selection dialog, then to a confirm dialog whose type string maps back to a
 * presenter call. presenter is only created in getHelper, and applyUserState and the listeners
 * dereference it, so getHelper must run first.
 */
package c.y.l.m.live.userdetail;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.live.R;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenTextView;
import com.app.dialog.BaseDialog;
import com.app.dialog.ConfirmDialog;
import com.app.dialog.SelectCategoryDialog;
import com.app.model.form.UserForm;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.bean.Forbidden;
import com.app.model.protocol.bean.Medals;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;
import com.bravatro.kiwi.view.DrawTextView;
import com.bravatro.kiwi.view.UidTagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import k.i.w.i.m.user_tag_m.UserNameplateTagsView;

import app.ui.adapter.MedalAdapter;
import app.ui.adapter.UserLabelAdapter;
import app.api.ApiFactory;
import app.base.BasePresenter2;
import base.ImageLoader;
import category.CategoryItem;
import user.detail.UserDetailPresenter;
import user.detail.UserDetailView;
import app.util.AudioIconUtil;

/**
 * Acts as the presenter's view: UserDetailPresenter is built with this instance and reports
 * results through the UserDetailView callbacks below.
 */
public class LiveUserDetailsDialogCyl extends BaseDialog implements UserDetailView {

    public Context context;

    public ImageLoader imageLoader;
    public ImageView nobleFrame;
    public AnsenImageView avatar;
    public TextView privateChatButton;
    public AnsenImageView guardAvatar;
    public ImageView guardEye;
    public ImageView authIcon;
    public TextView nickName;
    public AnsenTextView ageText;
    public DrawTextView followButton;
    public TextView lookDetailsButton;
    public TextView managerText;
    public View managerLine;
    public View followLine;
    public ImageView mountImage;

    public TextView forbiddenText;
    public View pkView;
    public View enterOtherLiveButton;
    public TextView forbiddenTip;

    /**
     * Built lazily by showCategoryDialog and reused on later calls.
     */
    public List<CategoryItem> categoryItems;
    /**
     * Set by applyUserState. It hides the follow, chat and details entries, shows the manager
     * entry, and sends report taps to the remark dialog instead of the report page.
     */
    public boolean isManagerMode = false;
    public SelectCategoryDialog categoryDialog;
    public LinearLayout forbiddenLayout;
    /**
     * These three type strings tag the menu items in showMoreMenu and the confirm dialogs, so the
     * selection and confirm callbacks can tell which action was picked.
     */
    public String kickType = "kick_out";
    public String forbiddenType = "forbidden";
    public String managerType = "living_manger";
    /**
     * Together with bottomShown, this chooses which bottom buttons onUserLoaded reveals. Both are
     * read only when user data arrives, so set them before the load finishes.
     */
    public boolean bottomHidden = false;
    public boolean bottomShown = true;

    public UserDetailPresenter presenter;
    /**
     * Holds the most recent confirm dialog; each show*Dialog call replaces it.
     */
    public ConfirmDialog dialog;
    /**
     * Assigned in onUserLoaded. The medal-wall click reads this field rather than
     * presenter.getUser().
     */
    public User user;
    public RecyclerView bigTagsList;
    public RecyclerView medalList;
    public TextView medalTitle;
    /**
     * Set by applyUserState's last argument. When true, the card closes after a follow change, and
     * guard, auth, medal and big-tag views are hidden.
     */
    public boolean dismissAfterFollow;

    public ImageView nobleBg;
    public FollowListener followListener;

    /**
     * The passed user only decides the layout and the first noble background; all other content
     * comes from the presenter's loaded user.
     */
    public LiveUserDetailsDialogCyl(Context context, User user) {
        super(context, R.style.bottom_dialog);
        // Any noble level above zero selects the noble layout; level 0 selects the plain one. Both
        // layouts must contain every id looked up below.
        setContentView(user.getNoble_level() > 0 ? R.layout.dialog_live_user_detail_noble_cyl : R.layout.dialog_live_user_detail_cyl);
        // Stretches the dialog to full width, pins it to the bottom and lets height follow
        // content, giving the bottom-sheet look.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        this.context = context;
        // getHelper also creates an ImageLoader if this one is missing, whichever runs first.
        imageLoader = new ImageLoader(-1);


        nobleFrame = findViewById(R.id.iv_avatar_bg);
        avatar = findViewById(R.id.iv_avatar);
        privateChatButton = findViewById(R.id.tv_private_chat);
        guardAvatar = findViewById(R.id.iv_guard_avatar);
        guardEye = (ImageView) findViewById(R.id.iv_guard_anonymous_eye);
        authIcon = (ImageView) findViewById(R.id.iv_auth);
        nickName = (TextView) findViewById(R.id.tv_nick_name);
        ageText = (AnsenTextView) findViewById(R.id.tv_age);
        followButton = (DrawTextView) findViewById(R.id.tv_follow_state);
        lookDetailsButton = (TextView) findViewById(R.id.tv_look_details);
        managerText = (TextView) findViewById(R.id.tv_manager);
        managerLine = findViewById(R.id.v_material_line_manager);
        followLine = findViewById(R.id.v_follow_line_material);
        mountImage = findViewById(R.id.iv_user_mount);
        forbiddenText = findViewById(R.id.tv_forbidden);
        pkView = findViewById(R.id.view_live_pk);
        enterOtherLiveButton = findViewById(R.id.tv_enter_other_live);
        forbiddenTip = findViewById(R.id.tv_forbidden_tip);
        forbiddenLayout = (LinearLayout) findViewById(R.id.ll_forbidden);
        bigTagsList = findViewById(R.id.rv_big_tags);
        medalList = findViewById(R.id.rv_medal);
        medalTitle = findViewById(R.id.tv_medal_title);
        nobleBg = findViewById(R.id.iv_noble_bg);

        // tv_follow_state and atv_follow both lead to presenter.toggleFollow, so either button
        // toggles the same follow state.
        findViewById(R.id.tv_follow_state).setOnClickListener(clickListener);
        findViewById(R.id.tv_manager).setOnClickListener(clickListener);
        findViewById(R.id.tv_look_details).setOnClickListener(clickListener);
        findViewById(R.id.tv_report).setOnClickListener(clickListener);
        findViewById(R.id.atv_follow).setOnClickListener(clickListener);
        findViewById(R.id.tv_private_chat).setOnClickListener(clickListener);
        findViewById(R.id.view_medal_top_click).setOnClickListener(clickListener);
        forbiddenLayout.setOnClickListener(clickListener);
        enterOtherLiveButton.setOnClickListener(clickListener);
        lookDetailsButton.setOnClickListener(clickListener);
        // Shows a background from the constructor's user at once; onUserLoaded repeats this with
        // the loaded level.
        loadNobleBg(user.getNoble_level());
    }


    /**
     * Delegates choosing and applying the background for this level to AudioIconUtil.
     */
    public void loadNobleBg(int level) {
        AudioIconUtil.setNobleBg(level, nobleBg);
    }

    /**
     * One listener for every tappable view, dispatched on view id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps before the presenter has a user are ignored, so no branch below can act on
            // missing data.
            if (presenter.getUser() == null) return;
            if (v.getId() == R.id.tv_look_details) {
                // In manager mode this tap does nothing; otherwise it opens the full profile with
                // the "fromlive" tag and closes the card.
                if (!isManagerMode && presenter.getUser() != null) {
                    UserForm form = new UserForm(presenter.getUser().getId(), "", "fromlive");
                    presenter.getDataModel().openUserDetail(form);
                    dismiss();
                }
            } else if (v.getId() == R.id.tv_follow_state) {
                presenter.toggleFollow();
            } else if (v.getId() == R.id.tv_manager) {
                showMoreMenu();
            } else if (v.getId() == R.id.atv_follow) {
                presenter.toggleFollow();
            } else if (v.getId() == R.id.tv_private_chat) {
                UserForm form = new UserForm();
                form.setUserid(presenter.getUser().getId());
                form.setAvatar_url(presenter.getUser().getAvatar_url());
                // Passes only the id and avatar; the private chat screen is opened through the
                // common API.
                ApiFactory.commonApi().openPrivateChat(form);
            } else if (v.getId() == R.id.tv_report) {
                // Managers get the remark category picker for the user. Others open the report
                // page with scene "live" and scene_id taken from presenter.getUserId().
                if (presenter.getUser() != null) {
                    if (isManagerMode) {
                        showCategoryDialog(presenter.getUser().getId());
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("scene", "live");
                        params.put("scene_id", presenter.getUserId());
                        UserForm form = new UserForm();
                        form.setUserid(presenter.getUser().getId());
                        form.setForm(params);
                        presenter.getDataModel().openReport(form);
                    }
                }
            } else if (v.getId() == R.id.ll_forbidden) {
                // Toggles muting immediately, with no confirm step, unlike the menu path through
                // showForbiddenDialog.
                presenter.toggleForbidden();
            } else if (v.getId() == R.id.tv_enter_other_live) {
                if (presenter.getUser() == null) return;
                // Wraps the viewed user's room as a one-room list so enterLiveRoom can take it,
                // then closes the card.
                LiveRoomP liveRoomP = new LiveRoomP();
                List<Room> rooms = new ArrayList<>();
                Room room = presenter.getUser().toRoom();
                rooms.add(room);
                liveRoomP.setRooms(rooms);
                presenter.getDataModel().enterLiveRoom(liveRoomP);
                dismiss();
            } else if (v.getId() == R.id.view_medal_top_click) {
                UserForm form = new UserForm();
                form.setUserid(user.getId());
                form.setSex(user.getSex());
                form.setNickName(user.getNickname());
                form.setAvatar_url(user.getAvatar_url());
                presenter.getDataModel().openMedalWall(form);
            }
        }
    };

    /**
     * Builds the item list and the selection dialog only on the first call and reuses them
     * afterwards.
     */
    public final void showCategoryDialog(int uid) {
        if (categoryItems == null) {
            categoryItems = new ArrayList<>();
            categoryItems.add(new CategoryItem("", "7"));
            categoryItems.add(new CategoryItem("", "4"));
            categoryItems.add(new CategoryItem("", "1"));
            categoryItems.add(new CategoryItem("", "6"));
            categoryItems.add(new CategoryItem("", "2"));
            categoryItems.add(new CategoryItem("", "5"));
            categoryItems.add(new CategoryItem("", context.getResources().getColor(R.color.color_tab_text_unselect)));
        }
        if (categoryDialog == null) {
            categoryDialog = new SelectCategoryDialog(context, categoryItems);
            categoryDialog.setItemClickListener((position, item) -> {
                // Only items with a non-empty type send a remark to the presenter; any pick still
                // closes the dialog.
                if (!TextUtils.isEmpty(item.getType())) {
                    presenter.setRemark("", uid, item.getType());
                }
                categoryDialog.dismiss();
            });

        }
        categoryDialog.show();

    }

    /**
     * Creates the presenter and the image loader on first use and returns the same presenter on
     * later calls.
     */
    @Override
    public BasePresenter2 getHelper() {
        if (presenter == null) {
            presenter = new UserDetailPresenter(this);
        }
        if (imageLoader == null) {
            imageLoader = new ImageLoader(-1);
        }
        return presenter;
    }

    public final void setForbiddenTip(String text) {
        // An empty tip uses INVISIBLE rather than GONE, so the tip keeps its space and the row
        // does not shift.
        if (TextUtils.isEmpty(text)) forbiddenTip.setVisibility(View.INVISIBLE);
        else {
            forbiddenTip.setVisibility(View.VISIBLE);
            forbiddenTip.setText(text);
        }
    }

    @Override
    public void onFollowChanged(boolean isFollowed) {
        if (followListener != null) {
            followListener.onChanged(isFollowed);
        }
        if (followButton != null) {
            followButton.setSelected(isFollowed);
            // A followed state drops the button's compound drawables. An unfollowed state does not
            // restore them here.
            if (isFollowed) {
                followButton.setCompoundDrawables(null, null, null, null);
            }
            // Runs on both follow and unfollow. The 200 ms delay lets the new selected state show
            // before the dialog closes.
            if (dismissAfterFollow) {
                followButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);
            }
        }
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    @Override
    public void onKicked() {
        dismiss();
    }

    @Override
    public void onForbiddenChanged(User user, Forbidden forbidden) {
        forbiddenText.setSelected(user.isForbidden());
        setForbiddenTip(forbidden.getPunish_free_num_text());
    }

    @Override
    public void onUserLoaded(User user) {
        this.user = user;
        UidTagView uidTagView = findViewById(R.id.uid_tag_view);
        uidTagView.setUseSuperNumber(true);
        uidTagView.setCopyEnabled(false);
        uidTagView.update(user);
        imageLoader.loadAvatar(user.getAvatar_url(), avatar, BaseUtil.getDefaultAvatar(user.getSex()));
        imageLoader.loadFrame(user.getNoble_frame_url(), nobleFrame, BaseUtil.getDefaultAvatar(user.getSex()));
        // The nickname is parsed as HTML, so markup in it is rendered rather than shown as text.
        nickName.setText(Html.fromHtml(user.getNickname()));
        ageText.setText(String.valueOf(user.getAge()));
        // Sex value 1 sets the age badge's selected state, which drives its styling.
        ageText.setSelected(user.getSex() == 1, true);
        loadNobleBg(user.getNoble_level());
        followButton.setSelected(user.isFollowing());
        if (user.isFollowing()) {
            followButton.setCompoundDrawables(null, null, null, null);
        }
        authIcon.setVisibility(user.isRealAuthPerson() ? View.VISIBLE : View.GONE);
        // The guard shows when guard info exists and either the user does not hide it or the
        // viewed user is the current user.
        if (user.getGuard_info() != null && (!user.isHiddenMyGuard() || user.getId() == presenter.getCurrentUser().getId())) {
            if (user.getGuard_info().getAvatar_url() != null) {
                guardAvatar.setVisibility(View.VISIBLE);
                imageLoader.loadAvatar(user.getGuard_info().getAvatar_url(), guardAvatar, BaseUtil.getDefaultAvatar(user.getSex()));
            } else {
                guardAvatar.setVisibility(View.GONE);
            }
            // Anonymous status 1 shows the eye marker; any other value hides it.
            if (user.getGuard_info().getAnonymous_status() == 1) {
                setViewVisibility(guardEye, View.VISIBLE);
            } else {
                setViewVisibility(guardEye, View.GONE);
            }
        } else {
            guardAvatar.setVisibility(View.GONE);
            guardEye.setVisibility(View.GONE);
        }
        // In manager mode the manager entry replaces follow, chat and details. If the bottom is
        // hidden or not shown, the whole bottom bar goes but report stays visible.
        if (isManagerMode) {
            followLine.setVisibility(View.GONE);
            privateChatButton.setVisibility(View.GONE);
            lookDetailsButton.setVisibility(View.GONE);
            managerLine.setVisibility(View.VISIBLE);
            managerText.setVisibility(View.VISIBLE);
            if (isBottomHidden() || !isBottomShown()) {
                findViewById(R.id.ll_bottom_container).setVisibility(View.GONE);
                findViewById(R.id.v_line_bottom_top).setVisibility(View.GONE);
                findViewById(R.id.tv_report).setVisibility(View.VISIBLE);
            }
        } else {
            // bottomHidden takes priority outside manager mode and also reveals the enter-room and
            // PK views.
            if (isBottomHidden()) {
                followLine.setVisibility(View.VISIBLE);
                privateChatButton.setVisibility(View.VISIBLE);
                lookDetailsButton.setVisibility(View.VISIBLE);
                enterOtherLiveButton.setVisibility(View.VISIBLE);
                pkView.setVisibility(View.VISIBLE);
            } else {
                // With bottomShown false, the normal buttons show and the manager entry is hidden,
                // whatever the viewer's role.
                if (!isBottomShown()) {
                    followLine.setVisibility(View.VISIBLE);
                    privateChatButton.setVisibility(View.VISIBLE);
                    lookDetailsButton.setVisibility(View.VISIBLE);
                    managerLine.setVisibility(View.GONE);
                    managerText.setVisibility(View.GONE);
                } else if (presenter.getCurrentUser().isIs_operator() || presenter.getCurrentUser().isEmperor()) {
                    if (!user.isAnchor()) {
                        followLine.setVisibility(View.VISIBLE);
                        privateChatButton.setVisibility(View.VISIBLE);
                        lookDetailsButton.setVisibility(View.VISIBLE);
                        managerLine.setVisibility(View.VISIBLE);
                        managerText.setVisibility(View.VISIBLE);
                    } else {
                        // When the card closes after following, guard and auth icons are hidden to
                        // keep it compact.
                        if (dismissAfterFollow) {
                            guardAvatar.setVisibility(View.GONE);
                            authIcon.setVisibility(View.GONE);
                        } else {
                            // Only viewers flagged king get the forbidden row, filled from the
                            // loaded user's state and tip.
                            if (presenter.getCurrentUser().isKing()) {
                                findViewById(R.id.view_forbidden).setVisibility(View.VISIBLE);
                                forbiddenLayout.setVisibility(View.VISIBLE);
                                forbiddenText.setSelected(user.isForbidden());
                                setForbiddenTip(user.getPunish_free_num_text());
                            }
                            privateChatButton.setVisibility(View.VISIBLE);
                            followLine.setVisibility(View.VISIBLE);
                            lookDetailsButton.setVisibility(View.VISIBLE);
                            managerLine.setVisibility(View.GONE);
                            managerText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    //普通用户模式
                    if (dismissAfterFollow) {
                        guardAvatar.setVisibility(View.GONE);
                        authIcon.setVisibility(View.GONE);
                    } else {
                        if (presenter.getCurrentUser().isKing()) {
                            findViewById(R.id.view_forbidden).setVisibility(View.VISIBLE);
                            forbiddenLayout.setVisibility(View.VISIBLE);
                            forbiddenText.setSelected(user.isForbidden());
                            setForbiddenTip(user.getPunish_free_num_text());
                        }
                        privateChatButton.setVisibility(View.VISIBLE);
                        followLine.setVisibility(View.VISIBLE);
                        lookDetailsButton.setVisibility(View.VISIBLE);
                        managerLine.setVisibility(View.GONE);
                        managerText.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The mount image is shown only when mount info has a non-empty image URL.
        if (user.getMount_info() != null && !TextUtils.isEmpty(user.getMount_info().getImage_url())) {
            imageLoader.display(user.getMount_info().getImage_url(), mountImage);
            mountImage.setVisibility(View.VISIBLE);
        }
        List<Medals> m = user.getMedals();
        // Medals are hidden when the card closes after following or when the user hides them.
        if (dismissAfterFollow || user.isHiddenMedal()) {
            setViewVisibilityById(R.id.arl_medal, View.GONE);
        } else {
            // The medal title is built from medal_num through AudioIconUtil's size-span helper
            // with sizes 14 and 11.
            medalTitle.setText(AudioIconUtil.buildSizeSpanText("", user.getMedal_num() + "", "", "", 14, 11, true, false));
            setViewVisibilityById(R.id.arl_medal, View.VISIBLE);
            MedalAdapter medalAdapter = new MedalAdapter(getContext(), m);
            // A reversed horizontal layout with stackFromEnd sets where the medal row starts and
            // in which order it runs.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true);
            linearLayoutManager.setStackFromEnd(true);
            medalList.setLayoutManager(linearLayoutManager);
            medalList.setAdapter(medalAdapter);
        }
        UserNameplateTagsView userNameplateTagsView = findViewById(R.id.untv);
        userNameplateTagsView.update(user.getNameplate_urls());
        // Big tags show only when the list is non-null, non-empty and the card is not the
        // close-after-follow variant.
        if (user.getNoble_big_tags() == null || user.getNoble_big_tags().size() <= 0 || dismissAfterFollow) {
            setViewVisibilityById(R.id.rv_big_tags, View.GONE);
        } else {
            setViewVisibilityById(R.id.rv_big_tags, View.VISIBLE);
            UserLabelAdapter labelAdapter = new UserLabelAdapter(user.getNoble_big_tags(), null);
            bigTagsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            bigTagsList.setAdapter(labelAdapter);
        }
    }

    /**
     * Rebuilds the action menu on each call from the user's current flags, so labels and counts
     * stay current.
     */
    public final void showMoreMenu() {
        User user = presenter.getUser();
        if (user == null) return;
        List<CategoryItem> menuItems = new ArrayList<>();
        if (isManagerMode) {
            // The manager toggle is listed only in manager mode.
            menuItems.add(new CategoryItem(user.isIs_operator() ? "" : "", managerType, -1));
        }
        // Muting and kicking are listed only when the user's can_forbidden or can_kick flag allows
        // it. The remaining-count text is passed, or an empty string when none is given.
        if (user.isCan_forbidden()) {
            menuItems.add(new CategoryItem(user.isForbidden() ? "" : "", forbiddenType, -1, TextUtils.isEmpty(user.getPunish_free_num_text()) ? "" : user.getPunish_free_num_text()));
        }
        if (user.isCan_kick()) {
            menuItems.add(new CategoryItem("", kickType, -1, TextUtils.isEmpty(user.getKick_surplus_num_text()) ? "" : user.getKick_surplus_num_text()));
        }
        // The cancel item's type matches none of the three action types, so choosing it does
        // nothing in onCategorySelected.
        menuItems.add(new CategoryItem(context.getString(R.string.cancel), "cancle", -1));
        SelectCategoryDialog moreMenuDialog = new SelectCategoryDialog(context, menuItems);
        moreMenuDialog.setItemClickListener(categoryCallback);
        moreMenuDialog.show();
    }

    /**
     * Maps a confirmed dialog's type back to one presenter call; the types are the same fields
     * used to build the menu.
     */
    public ConfirmDialog.ConfirmDialogListener dialogCallback = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm(String type, String param) {
            if (TextUtils.equals(type, forbiddenType)) {
                presenter.toggleForbidden();
            } else if (TextUtils.equals(type, managerType)) {
                presenter.toggleOperator();
            } else if (TextUtils.equals(type, kickType)) {
                presenter.kickUser();
            }
        }

        @Override
        public void onDismiss(String type) {
        }
    };

    /**
     * Routes menu picks to onCategorySelected.
     */
    public SelectCategoryDialog.OnItemClickListener categoryCallback = (positon, item) -> {
        onCategorySelected(positon, item);
    };

    /**
     * Opens the confirm dialog for the picked action; unmatched types are ignored.
     */
    private void onCategorySelected(int position, CategoryItem item) {
        if (TextUtils.equals(item.getType(), managerType)) {
            showManagerDialog();
        } else if (TextUtils.equals(item.getType(), kickType)) {
            showKickDialog();
        } else if (TextUtils.equals(item.getType(), forbiddenType)) {
            showForbiddenDialog();
        }
    }

    public boolean isBottomShown() {
        return bottomShown;
    }

    public void setBottomShown(boolean bottomShown) {
        this.bottomShown = bottomShown;
    }

    /**
     * Asks for confirmation before toggling the user's operator role; confirming calls
     * toggleOperator through dialogCallback.
     */
    public void showManagerDialog() {
        User user = presenter.getUser();
        if (user == null) return;
        String title = user.isIs_operator() ? "" : "" + user.getNickname() + "设置为场控吗？";
        dialog = new ConfirmDialog(context, title, managerType, dialogCallback);
        dialog.setContent(title);
        dialog.setConfirmTextColor(Color.parseColor(""));
        dialog.setConfirmText("");
        dialog.show();
    }

    public interface FollowListener {
        void onChanged(boolean isFollowed);
    }

    /**
     * Uses the server's kick_tip when present and a built-in warning otherwise; confirming calls
     * kickUser.
     */
    public void showKickDialog() {
        User user = presenter.getUser();
        if (user == null) return;
        String title = "" + user.getNickname() + "";
        String content = TextUtils.isEmpty(user.getKick_tip()) ? "踢出后，此用户本场直播间不可进入" : user.getKick_tip();
        dialog = new ConfirmDialog(context, title, content, "", "", kickType, dialogCallback);
        dialog.setConfirmTextColor(Color.parseColor(""));
        dialog.show();
    }

    /**
     * Opens the normal card, not the close-after-follow variant.
     */
    public void showFollowPanel(int roomID, String userID, boolean isManager) {
        applyUserState(roomID, userID, isManager, false);
    }

    /**
     * Title and content depend on the current mute state, so the same dialog confirms both muting
     * and unmuting; confirming calls toggleForbidden.
     */
    public void showForbiddenDialog() {
        User user = presenter.getUser();
        if (user == null) return;
        String title;
        String content;
        if (user.isForbidden()) {
            // With an empty nickname, a generic question is used instead of one built around the
            // name.
            title = TextUtils.isEmpty(user.getNickname()) ? "您确定将该用户恢复发言吗？" : "" + user.getNickname() + "恢复发言吗？";
            content = "恢复后，此用户可以继续在房间发言";
        } else {
            title = TextUtils.isEmpty(user.getNickname()) ? "" : "" + user.getNickname() + "";
            content = "禁言后，此用户本场直播间不可发言";
        }
        dialog = new ConfirmDialog(context, title, content, "", "", forbiddenType, dialogCallback);
        dialog.show();
    }

    public boolean isBottomHidden() {
        return bottomHidden;
    }

    public void setBottomHidden(boolean bottomHidden) {
        this.bottomHidden = bottomHidden;
    }

    /**
     * Sets the mode, points the presenter at the room and user and requests the load, then sets
     * the bottom area up before data arrives.
     */
    public void applyUserState(int roomID, String userID, boolean isManager, boolean dismiss) {
        this.isManagerMode = isManager;
        presenter.setRoomId(roomID);
        presenter.setUserId(userID);
        presenter.loadUserInfo();
        // Assigned after loadUserInfo is requested, so onUserLoaded sees the new value only if the
        // load completes after this method returns.
        dismissAfterFollow = dismiss;
        findViewById(R.id.ll_bottom_follow_anchor_container).setVisibility(View.GONE);
        // A room id equal to the viewer's id is taken to mean the viewer is looking at a card in
        // their own room: the bottom bar, report and divider are hidden.
        if (roomID == presenter.getCurrentUser().getId()) {
            findViewById(R.id.ll_bottom_container).setVisibility(View.GONE);
            findViewById(R.id.tv_report).setVisibility(View.GONE);
            findViewById(R.id.v_line_bottom_top).setVisibility(View.GONE);
        } else {
            // The close-after-follow variant swaps the bottom bar for the follow-anchor container
            // and hides report, big tags and medals.
            if (dismiss) {
                presenter.setRoomId(roomID);
                findViewById(R.id.ll_bottom_follow_anchor_container).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_bottom_container).setVisibility(View.GONE);
                findViewById(R.id.tv_report).setVisibility(View.GONE);
                findViewById(R.id.v_line_bottom_top).setVisibility(View.GONE);
                findViewById(R.id.rv_big_tags).setVisibility(View.GONE);
                findViewById(R.id.arl_medal).setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_bottom_container).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_report).setVisibility(View.VISIBLE);
                findViewById(R.id.v_line_bottom_top).setVisibility(View.VISIBLE);
            }
        }
    }
}
