/*
 * Shows one user's profile screen and routes its actions to a UserDetailPresenter, whose callbacks
 * (showUserDetail, onFollowChanged, onRemarkUpdated, onGiftSent) draw the results back into the
 * views. onCreateContent finds the views and must run before addViewAction, which dereferences
 * scrollView, bannerPager and smartRefreshLayout and creates the banner adapter. onAfterCreate
 * reads the UserForm parameter to fix userId and isSelf, and onResume, pull-to-refresh and several
 * results reload that user through presenter.loadUser(userId). The click, menu and dialog
 * listeners all read the presenter's current user, so most of them do nothing until a profile has
 * loaded.
 */
package c.y.l.m.auth.userdetail;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.user.detail.TagAdapter;
import app.user.detail.UserDetailPresenter;
import app.user.detail.UserDetailView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.base.BasePresenter2;
import base.ImageLoader;
import app.gift.GiftViewHelper;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.dialog.CustomConfirmDialog;
import com.app.dialog.SelectCategoryDialog;
import com.app.model.form.UserForm;
import com.app.model.protocol.bean.Album;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.Mount;
import com.app.model.protocol.bean.TagInfo;
import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;
import com.app.util.DisplayHelper;
import com.app.util.PictureSelectUtil;
import com.app.util.SpaceItemDecoration;
import com.app.util.StatusBarHelper;
import com.app.util.Util;
import com.app.views.WGridLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravatro.giftview.GiftView;
import com.bravatro.kiwi.dialog.AddUserNameRemarkDialog;

import app.listener.ConfirmListener;
import app.listener.NormalClickListener;

import category.CategoryItem;

import java.util.ArrayList;
import java.util.List;

import helper.GiftHelper;

import immersive.ImmersiveHelper;

public class UserDetailCylWidgetAuth
        extends BaseWidget
        implements UserDetailView, GiftView.GiftCallback {

    /**
     * Set in onAfterCreate by comparing userId with presenter.getUser2().getId(). It hides the
     * bottom button bar, and it makes the edit and tag clicks open the tag editor instead of the
     * action menu or the tag info page.
     */
    public boolean isSelf;

    /**
     * Created lazily in getPresenter; every load, follow, blacklist and remark action goes through
     * it.
     */
    public UserDetailPresenter presenter;

    /**
     * Becomes true on the first non-null showUserDetail and is never reset; the self edit click is
     * ignored until then.
     */
    public boolean profileLoaded = false;

    /**
     * Bound in onCreateContent, then released and set to null in onDestroy, which is why each use
     * is null-checked.
     */
    public GiftView giftView;

    /**
     * Taken from the form's from value, or from the presenter cache under "open" when that value
     * is empty.
     */
    public String fromSource;

    /**
     * Id of the profile shown, copied from UserForm.userid; every loadUser call in this class
     * passes it.
     */
    public int userId;

    public SelectCategoryDialog.OnItemClickListener categoryDialogListener;

    public AddUserNameRemarkDialog remarkDialog;

    public AddUserNameRemarkDialog.RemarkListener remarkDialogListener;

    public ConfirmListener confirmDialogListener;

    /**
     * Created in addViewAction with no items; setVpBanner fills it only while its count is zero.
     */
    public BannerAdapter bannerAdapter;

    public BannerAdapter.OnBannerClickListener albumPreviewListener;

    public ViewPager.OnPageChangeListener pageChangeListener;

    public NestedScrollView.OnScrollChangeListener scrollChangeListener;

    public ViewPager bannerPager;

    /**
     * Holds one dot ImageView per album, and child index i matches banner page i.
     */
    public ViewGroup pageIndicator;

    /**
     * Created in getPresenter alongside the presenter, so it exists before showUserDetail loads
     * the avatar.
     */
    public ImageLoader avatarLoader;

    public RelativeLayout titleLayout;

    public AnsenTextView ageText;

    public ImageView userBgImage;

    public UserForm userForm;

    public RecyclerView infoTagsView;

    /**
     * The same list instance is handed to infoTagAdapter and rebuilt in place by setInfoTags.
     */
    public List<TagInfo> infoTags;

    public TagAdapter infoTagAdapter;

    public NestedScrollView scrollView;

    public View titleTopView;

    /**
     * Scroll distance that drives the title bar fade. For example, if dp2px(240) gives 720 px,
     * scrollY 300 is at most 360 and hides the bar; 540 shows it at alpha 0.75; 800 gives alpha 1.
     * The bar therefore appears at just over half opacity.
     */
    public int scrollThreshold = DisplayHelper.dp2px(240);

    /**
     * Marks the dot for selectPosition as selected and every other dot as normal. The loop runs to
     * the current user's album count, and the null check skips indexes that have no dot view.
     */
    private void setImageBackground(int selectPosition) {
        for (int i = 0; i < presenter.getCurrentUser().getAlbums().size(); i++) {
            ImageView imageView = (ImageView) pageIndicator.getChildAt(i);
            if (imageView != null) {
                imageView.setBackgroundDrawable(null);

                if (i == selectPosition) {
                    imageView.setImageResource(R.mipmap.icon_page_select_cyl);
                } else {
                    imageView.setImageResource(R.mipmap.icon_page_normal_cyl);
                }

            }
        }
    }

    /**
     * Asks the presenter for more feeds once scrolling stops with the last completely visible item
     * at most one from the end. With 10 feeds, position 9 gives 10 - 9 = 1 and loads, while
     * position 8 gives 2 and does not. With an empty list and no fully visible item (-1), 0 - (-1)
     * = 1 also loads.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newStatus) {
            super.onScrollStateChanged(recyclerView, newStatus);
            int lastCompletelyPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (presenter.getFeedsList().size() - lastCompletelyPosition <= 1) {
                // The load waits for the idle state, so one fling triggers a single request
                // instead of one per scroll step.
                if (newStatus == RecyclerView.SCROLL_STATE_IDLE) {
                    presenter.loadMoreFeeds();
                }
            }
        }


        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };
    /**
     * Single click handler for the views registered in addViewAction, dispatched by view id.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.iv_back ||
                    v.getId() == R.id.view_top_left ||
                    v.getId() == R.id.iv_title_back) {
                // Passes a result to the host activity when one is attached, then closes the
                // screen.
                if (getActivity() != null) {
                    getActivity().setResult();
                }
                finish();
            } else if (v.getId() == R.id.tv_goto_chat) {
                if (presenter.getCurrentUser() != null) {
                    // A fresh local form holding only the id and avatar is sent to the chat; the
                    // userForm field is left untouched.
                    UserForm userForm = new UserForm();
                    userForm.setUserid(presenter.getCurrentUser().getId());
                    userForm.setAvatar_url(presenter.getCurrentUser().getAvatar_url());
                    presenter.getNavigator().openChat(userForm);
                }

            } else if (v.getId() == R.id.tv_send_gift) {
                if (giftView != null) {
                    giftView.setupTargetLayout();
                    giftView.show2();
                }

            } else if (v.getId() == R.id.tv_follow) {
                // A user you have blocked cannot be followed from this button; a toast appears and
                // the toggle is skipped.
                if (presenter.getCurrentUser() != null && presenter.getCurrentUser().isBlacking()) {
                    showToast("你已经拉黑了TA");
                    return;
                }

                presenter.toggleFollow();
            } else if (v.getId() == R.id.iv_more || v.getId() == R.id.tv_edit) {
                //显示更多操作
                if (isSelf) {
                    // The editor opens only after showUserDetail has run once.
                    if (!profileLoaded) {
                        return;
                    }

                    presenter.getNavigator().openInfoTagEditor();
                } else {
                    if (presenter.getCurrentUser() == null) {
                        return;
                    }

                    // For other users the menu needs a loaded user, because its block and follow
                    // labels come from that user.
                    showActionMenu();
                }
            } else if (v.getId() == R.id.iv_title_more) {
                //显示更多操作
                if (presenter.getCurrentUser() == null) {
                    return;
                }
                showActionMenu();
            } else if (v.getId() == R.id.iv_mount_svga) {
                if (presenter.getCurrentUser() == null) {
                    return;
                }

                Mount mountInfo = presenter.getCurrentUser().getMount_info();

                // Opens the mount's link only when the mount exists and its click URL is
                // non-empty.
                if (mountInfo != null && !TextUtils.isEmpty(mountInfo.getClick_url())) {
                    presenter.getNavigator().openUrl(presenter.getCurrentUser().getMount_info().getClick_url());
                }
            } else if (v.getId() == R.id.rl_info_tags) {
                if (isSelf) {
                    presenter.getNavigator().openInfoTagEditor();
                } else {
                    presenter.getNavigator().openTagInfo(presenter.getCurrentUser());
                }
            } else if (v.getId() == R.id.rl_gift) {
                presenter.getNavigator().openGift(presenter.getCurrentUser());
            }
        }
    };

    {
        categoryDialogListener = new SelectCategoryDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, CategoryItem report) {
                // These type strings match the tags built in showActionMenu. Its "cancle" item
                // matches no branch here, so choosing it does nothing.
                if (TextUtils.equals(report.getType(), "report")) {
                    if (presenter.getCurrentUser() == null) {
                        return;
                    } else {
                        presenter.getNavigator().openReport(presenter.getCurrentUser().getId());
                    }
                } else if (TextUtils.equals(report.getType(), "change_black")) {
                    presenter.toggleBlacklist();
                } else if (TextUtils.equals(report.getType(), "change_follow")) {
                    presenter.toggleFollow();
                } else if (TextUtils.equals("add_remark", report.getType())) {
                    if (presenter.getCurrentUser() == null) {
                        return;
                    }

                    // The dialog is kept in a field so that onRemarkUpdated can dismiss it once
                    // the presenter confirms the new name.
                    remarkDialog = new AddUserNameRemarkDialog(getActivity(), presenter.getCurrentUser());
                    remarkDialog.setListener(remarkDialogListener);
                    remarkDialog.show();
                }
            }
        };
        // Confirm forwards the entered remark to the presenter; cancel does nothing.
        remarkDialogListener = new AddUserNameRemarkDialog.RemarkListener() {
            @Override
            public void onConfirm(String remarkName) {
                presenter.updateRemark(remarkName);
            }

            @Override
            public void cancel() {
            }
        };
        // Closes the screen when the sealed-account dialog raised in showUserDetail is confirmed.
        confirmDialogListener = new ConfirmListener() {
            @Override
            public void confirm(Dialog dialog) {
                finish();
            }
        };

        // Turns each album into a LocalMedia with a JPEG mime type and the album's file URL. It
        // then opens the preview at the clicked page, whose index matches the album list index.
        albumPreviewListener = new BannerAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                List<Album> list = presenter.getCurrentUser().getAlbums();

                List<LocalMedia> localMedia = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia localMedia1 = new LocalMedia();
                    localMedia1.setMimeType("image/jpeg");
                    localMedia1.setPath(list.get(i).getFile_url());
                    localMedia.add(localMedia1);
                }

                if (presenter.getCurrentUser() == null) {
                    return;
                }
                PictureSelectUtil.preview(position, localMedia);

            }
        };

        // Only page selection matters here: it moves the selected dot to the new page.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setImageBackground(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        // Hides the title bar up to half of scrollThreshold and shows it beyond that. Its alpha
        // follows scrollY / scrollThreshold and is capped at 1.
        scrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The absolute value treats overscroll the same as a downward scroll.
                int abScrollY = Math.abs(scrollY);
                if (abScrollY <= (scrollThreshold / 2)) {
                    titleLayout.setVisibility(View.GONE);
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                }

                if (abScrollY > scrollThreshold) {
                    titleLayout.setAlpha(1);
                } else {
                    float percent = (float) abScrollY / (float) scrollThreshold;
                    titleLayout.setAlpha(percent);
                }
            }
        };
    }

    public UserDetailCylWidgetAuth(@NonNull Context context) {
        super(context);
    }

    /**
     * GiftView callback; it only hands this widget to GiftViewHelper.
     */
    @Override
    public void onValnoTo() {
        GiftViewHelper.onGiftShown(this);
    }

    @Override
    public void onShow() {
        GiftViewHelper.onGiftHidden(this);
    }

    /**
     * Feeds are not drawn by this widget; the method is kept to satisfy UserDetailView.
     */
    @Override
    public void showFeeds(List<Dynamic> list, int lastPublishTime) {

    }

    @Override
    public void onSendSuccess(Gift gift, String giftData) {
        GiftViewHelper.bindGiftWithText(this, gift, giftData);
    }

    @Override
    public void onDismiss() {
        GiftViewHelper.onGiftClicked(this);

    }

    /**
     * Applies the follow state the same way as showUserDetail: following hides the follow button,
     * and not following shows it in the selected state.
     */
    @Override
    public void onFollowChanged(User user) {
        if (user.isFollowing()) {
            setVisibility(R.id.tv_follow, View.GONE);
            setSelected(R.id.tv_follow, false);
        } else {
            setVisibility(R.id.tv_follow, View.VISIBLE);

            setSelected(R.id.tv_follow, true);
        }
    }

    /**
     * Hides the gift panel and binds the gift to the shown user, then reloads that user so the
     * profile reflects the gift.
     */
    @Override
    public void onGiftSent(Gift gift) {
        if (giftView != null) {
            giftView.setVisibility(View.GONE);
        }
        //绑定礼物
        GiftHelper.bindGiftToUser(gift, null, null, userId);
        presenter.loadUser(userId);
    }

    /**
     * Opens the gift panel, like the send-gift click does.
     */
    @Override
    public void showGifts() {
        if (giftView != null) {
            giftView.setupTargetLayout();
            giftView.show2();
        }

    }

    public UserDetailCylWidgetAuth(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserDetailCylWidgetAuth(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs the views found in onCreateContent. This widget is the refresh listener, and the
     * banner keeps up to 3 pages on each side of the current page in memory.
     */
    @Override
    public void addViewAction() {
        scrollView.setOnScrollChangeListener(scrollChangeListener);
        setViewOnClick(R.id.rl_gift, clickListener);
        setViewOnClick(R.id.iv_title_back, clickListener);
        setViewOnClick(R.id.iv_more, clickListener);
        setViewOnClick(R.id.iv_back, clickListener);
        setViewOnClick(R.id.iv_title_more, clickListener);
        setViewOnClick(R.id.tv_follow, clickListener);
        setViewOnClick(R.id.iv_mount_svga, clickListener);
        setViewOnClick(R.id.tv_edit, clickListener);
        setViewOnClick(R.id.tv_send_gift, clickListener);
        setViewOnClick(R.id.tv_goto_chat, clickListener);
        setViewOnClick(R.id.rl_info_tags, clickListener);
        smartRefreshLayout.setOnRefreshListener(this);
        bannerPager.addOnPageChangeListener(pageChangeListener);
        // The adapter starts with no items, so its count stays at zero until setVpBanner gives it
        // the albums.
        bannerAdapter = new BannerAdapter(mActivity, null);
        bannerAdapter.setAlbumPreviewListener(albumPreviewListener);
        bannerPager.setOffscreenPageLimit(3);
        bannerPager.setAdapter(bannerAdapter);
    }

    /**
     * Every close path comes through here (back key, close icons, sealed-account confirm, bad
     * launch parameter), and each one notifies the presenter before the widget finishes.
     */
    @Override
    public void finish() {
        presenter.notifyDynamicChanged();
        super.finish();
    }


    /**
     * Builds the presenter and the avatar loader on first use and returns the same presenter on
     * later calls.
     */
    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new UserDetailPresenter(this);
        }

        if (avatarLoader == null) {
            avatarLoader = new ImageLoader(-1);
        }

        return presenter;
    }

    /**
     * Builds the action menu whose tags categoryDialogListener handles. The block and follow items
     * appear only for a loaded user, and their labels flip on the current isBlacking and
     * isFollowing values.
     */
    public final void showActionMenu() {
        List<CategoryItem> list = new ArrayList<>();
        list.add(new CategoryItem(getString(R.string.add_remark), "add_remark", R.color.black_color));
        list.add(new CategoryItem(getString(R.string.report), "report", R.color.black_color));
        if (presenter.getCurrentUser() != null) {
            list.add(new CategoryItem(getString(presenter.getCurrentUser().isBlacking() ? R.string.remove_black_list : R.string.pull_black), "change_black", R.color.black_color));
            list.add(new CategoryItem(getString(presenter.getCurrentUser().isFollowing() ? R.string.cancel_follow : R.string.follow), "change_follow", R.color.black_color));
        }
        list.add(new CategoryItem(getString(R.string.cancel), "cancle", -1));
        SelectCategoryDialog categoryDialog = new SelectCategoryDialog(mActivity, list);
        categoryDialog.setItemClickListener(categoryDialogListener);

        categoryDialog.show();
    }


    /**
     * Puts the new display name into all three name views, then dismisses and clears the remark
     * dialog opened from the menu.
     */
    @Override
    public void onRemarkUpdated(User user) {
        setText(R.id.tv_title_nickname_one, user.getShowName());

        setText(R.id.tv_title_nickname, user.getShowName());
        setText(R.id.tv_nickname, user.getShowName());

        if (remarkDialog != null) {
            remarkDialog.dismiss();
            remarkDialog = null;
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Code 26 redraws from presenter.getUser2(), 16
     * reloads the shown user, and 25 applies the IS_FOLLOW extra locally without a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 26) {
            showUserDetail(presenter.getUser2());
        } else if (requestCode == 16) {
            presenter.loadUser(userId);
        } else if (25 == requestCode) {
            if (data.getExtras() != null) {
                // Bundle.getBoolean returns false when the key is absent, so a missing extra
                // counts as not following.
                boolean isFollow = data.getExtras().getBoolean("IS_FOLLOW");
                presenter.getCurrentUser().setFollowing(isFollow);
                //设置本地关注状态
                onFollowChanged(presenter.getCurrentUser());
            }
        }
    }

    /**
     * Reads the launch UserForm; a failed cast or a null form closes the screen before any state
     * is set.
     */
    @Override
    public void onAfterCreate() {
        try {
            userForm = (UserForm) getParam();
        } catch (Exception e) {
            finish();
            return;
        }

        if (userForm == null) {
            finish();
            return;
        }

        userId = userForm.userid;


        if (userId == presenter.getUser2().getId()) {
            isSelf = true;
        } else {
            isSelf = false;
        }

        if (isSelf) {
            setVisibility(R.id.ll_btn_bottom_container, View.GONE);
        } else {
            setVisibility(R.id.ll_btn_bottom_container, View.VISIBLE);
        }

        if (!TextUtils.isEmpty(userForm.from)) {
            fromSource = userForm.from;
        } else {
            fromSource = (String) presenter.getCache().getCached("open", true);
        }

        // Binds the gift panel to the shown user so that gifts go to userId.
        if (giftView != null) {
            giftView.init(mActivity, userId, null, false);
        }
    }


    /**
     * Inflates the layout and caches the views the rest of the class uses. It enables
     * pull-to-refresh but not load-more, and sets the tag grid to three columns with 5dp spacing.
     */
    @Override
    public void onCreateContent() {
        loadLayout(R.layout.user_detail_widget_cyl_auth);

        StatusBarHelper.setStatusBarColor(mActivity, android.R.color.transparent);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        scrollView = (NestedScrollView) findViewById(R.id.scrollview);
        bannerPager = (ViewPager) findViewById(R.id.vp_banner);
        ageText = (AnsenTextView) findViewById(R.id.tv_age);
        userBgImage = (ImageView) findViewById(R.id.iv_user_bg);
        giftView = (GiftView) findViewById(R.id.giftview);
        giftView.setCallback(this);
        pageIndicator = (ViewGroup) findViewById(R.id.ll_page);
        titleTopView = (View) findViewById(R.id.rl_title_top);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);

        infoTagsView = (RecyclerView) findViewById(R.id.recyclerview_info_tags);
        infoTags = new ArrayList<>();
        // With no item animator, the full notifyDataSetChanged in setInfoTags redraws the tags
        // without animation.
        infoTagsView.setItemAnimator(null);
        infoTagsView.setLayoutManager(new WGridLayoutManager(this.getActivity(), 3));
        infoTagsView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(5f), 0, true, 1));
        infoTagAdapter = new TagAdapter(this.getContext(), infoTags);
        infoTagsView.setAdapter(infoTagAdapter);

        // Applies the immersive setup to the top title view, matching the transparent status bar
        // set above.
        ImmersiveHelper.getInstance().setup(getActivity(), titleTopView);
    }

    /**
     * Reports the visit through the presenter, then releases the gift panel and nulls it so the
     * null checks elsewhere skip it.
     */
    @Override
    public void onDestroy() {
        presenter.reportVisit();

        if (giftView != null) {
            giftView.release();
        }

        giftView = null;

        super.onDestroy();
    }

    /**
     * Back runs finish, which notifies the presenter, and the key event is still passed on to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Pull-to-refresh reloads the profile; requestDataFinish stops the refresh animation.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadUser(userId);
    }

    /**
     * Shows progress and reloads the profile on every resume, so edits made on other screens
     * appear when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        showProgress();

        presenter.loadUser(userId);
        if (bannerAdapter != null) {
            bannerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns early when the activity is no longer usable or the user is null, so a late response
     * does not touch views.
     */
    @Override
    public void showUserDetail(User detail) {
        if (!Util.isActivityUseable(mActivity)) {
            return;
        }

        if (detail == null) {
            return;
        }
        profileLoaded = true;
        setText(R.id.tv_title_nickname, detail.getShowName());

        setText(R.id.tv_nickname, detail.getShowName());

        avatarLoader.loadAvatar(detail.getAvatar_url(), (ImageView) findViewById(R.id.iv_avatar), BaseUtil.getDefaultAvatar(detail.getSex()));

        ageText.setText(detail.getAge());
        ageText.setSelected(detail.isMan());
        ageText.setVisibility(View.VISIBLE);

        // Selected means not followed, matching onFollowChanged.
        setSelected(R.id.tv_follow, !detail.isFollowing());
        setVisibility(R.id.tv_follow, detail.isFollowing() ? View.GONE : View.VISIBLE);

        setText(R.id.tv_uid, "UID: " + String.valueOf(detail.getId()));
        setTextColor(R.id.tv_uid, Color.parseColor("#E6656581"));

        // A sealed account shows its status text in a dialog, and confirming it closes this
        // screen.
        if (detail.isSealAccount()) {
            CustomConfirmDialog customConfirmDialog = new CustomConfirmDialog(getContext(), detail.getStatus_text());
            customConfirmDialog.setConfirmText(getString(R.string.got_it));
            customConfirmDialog.setListener(confirmDialogListener);
            customConfirmDialog.show();
        }

        // These three helpers draw the album banner, the tag grid and the monologue from the same
        // user.
        setVpBanner(detail);
        setInfoTags(detail);
        setMonologue(detail.getMonologue());
    }

    /**
     * Ends the pull-to-refresh animation when a request finishes, alongside the base handling.
     */
    @Override
    public void requestDataFinish() {
        super.requestDataFinish();

        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * The monologue block is shown only for non-empty text and is hidden otherwise.
     */
    private void setMonologue(String text) {
        if (!TextUtils.isEmpty(text)) {
            setVisibility(R.id.rl_monologue, View.VISIBLE);
            setText(R.id.tv_monologue, text);
        } else {
            setVisibility(R.id.rl_monologue, View.GONE);
        }
    }

    /**
     * With albums, the pager and dots are shown and the plain background is hidden; without albums
     * the pager and dots become INVISIBLE, keeping their space, and the background shows. The
     * adapter and dots are built only while the adapter is empty, so later reloads keep the first
     * album set.
     */
    private void setVpBanner(User detail) {
        if (detail.getAlbums() != null && detail.getAlbums().size() > 0) {

            bannerPager.setVisibility(View.VISIBLE);
            pageIndicator.setVisibility(View.VISIBLE);
            userBgImage.setVisibility(View.INVISIBLE);

            if (bannerAdapter != null) {
                if (bannerAdapter.getCount() <= 0) {
                    // The adapter gets a copy, so it does not share the user object's album list.
                    List<Album> list = new ArrayList<>(detail.getAlbums());
                    bannerAdapter.setItems(list);
                    //添加底部滚动点
                    pageIndicator.removeAllViews();
                    for (int i = 0; i < detail.getAlbums().size(); i++) {
                        ImageView indicatorImageView = new ImageView(mActivity);

                        // The first dot starts selected because the pager opens on page 0.
                        if (i == 0) {
                            indicatorImageView.setImageResource(R.mipmap.icon_page_select_cyl);
                        } else {
                            indicatorImageView.setImageResource(R.mipmap.icon_page_normal_cyl);

                        }

                        indicatorImageView.setLayoutParams(new ViewGroup.LayoutParams(DisplayHelper.dp2px(6), DisplayHelper.dp2px(6)));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(DisplayHelper.dp2px(6), DisplayHelper.dp2px(6)));
                        // These margins are raw pixels, unlike the 6dp dot size.
                        layoutParams.leftMargin = 6;
                        layoutParams.rightMargin = 6;

                        pageIndicator.addView(indicatorImageView, layoutParams);
                    }

                }
            }

        } else {
            bannerPager.setVisibility(View.INVISIBLE);
            pageIndicator.setVisibility(View.INVISIBLE);
            userBgImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the tag list from the user. Gender and age come first on every call, and each later
     * tag is added only when its value is non-empty, in this fixed order.
     */
    public void setInfoTags(User detail) {
        infoTags.clear();
        infoTags.add(new TagInfo("性别", detail.getSex_text()));
        infoTags.add(new TagInfo("年龄", detail.getAge() + "岁"));

        // The hometown joins province and city with a space: "A" and "B" give "A B", and a
        // province alone gives "A " with a trailing space.
        String homeTown = "";
        if (!TextUtils.isEmpty(detail.getHome_province_name())) {
            homeTown += detail.getHome_province_name() + " ";
        }

        if (!TextUtils.isEmpty(detail.getHome_city_name())) {
            homeTown += detail.getHome_city_name();
        }

        if (!TextUtils.isEmpty(homeTown)) {
            infoTags.add(new TagInfo("家乡", homeTown));
        }
        if (!TextUtils.isEmpty(detail.getCity_name())) {
            infoTags.add(new TagInfo("所在地", detail.getCity_name()));
        }
        if (!TextUtils.isEmpty(detail.getOccupation())) {
            infoTags.add(new TagInfo("职业", detail.getOccupation()));
        }
        if (!TextUtils.isEmpty(detail.getHeight_text())) {
            infoTags.add(new TagInfo("身高", detail.getHeight_text()));
        }
        if (!TextUtils.isEmpty(detail.getWeight_text())) {
            infoTags.add(new TagInfo("体重", detail.getWeight_text()));
        }
        if (!TextUtils.isEmpty(detail.getPhysique())) {
            infoTags.add(new TagInfo("体型", detail.getPhysique()));
        }
        if (!TextUtils.isEmpty(detail.getAttractive_part())) {
            infoTags.add(new TagInfo("魅力部位", detail.getAttractive_part()));
        }
        if (!TextUtils.isEmpty(detail.getIncome())) {
            infoTags.add(new TagInfo("年收入", detail.getIncome()));
        }
        if (!TextUtils.isEmpty(detail.getEducation())) {
            infoTags.add(new TagInfo("学历", detail.getEducation()));
        }
        if (!TextUtils.isEmpty(detail.getMarriage())) {
            infoTags.add(new TagInfo("情感状态", detail.getMarriage()));
        }


        // The adapter gets the list again and is fully refreshed, because the list was cleared and
        // refilled in place.
        if (infoTagAdapter != null) {
            infoTagAdapter.setTags(infoTags);
            infoTagAdapter.notifyDataSetChanged();
        }
    }
}
