/*
 * Shows a gift panel where the user picks a gift pack tab, a gift, a quantity and recipients, then
 * sends the request through GiftPresenter. init inflates the layout, wires the listeners and
 * creates the presenter. setupTargetLayout picks which recipient row is shown and, until the first
 * load finishes, asks the presenter for select numbers and gifts. The presenter reports back
 * through the GiftListView callbacks; showDiamondAmount rebuilds one grid page and one tab per
 * pack, then re-applies the selected tab through changeSelectTab. The fields selectedGift, num,
 * currentGiftP and selectedTab, plus the selection flags held in the presenter, link tab changes,
 * gift clicks and the three send paths, while show2, dismiss2 and release handle visibility and
 * teardown.
 */
package com.bravatro.giftview;

import app.adapter.SelectNumberAdapter;
import app.api.ApiFactory;
import base.ImageLoader;
import app.view.GiftListView;
import app.view.BaseViewDefaults;
import app.listener.NormalClickListener;
import app.gridpager.GridPagerAdapter;
import app.gift.GiftPresenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseActivity;
import com.app.dialog.GiftNumberDialog;
import com.app.model.CustomerCallback;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.Designation;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.GiftP;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.SelectNumber;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.RechargeOrder;
import com.app.model.protocol.bean.UserItem;
import com.app.svga.SVGAImageView;
import com.app.svga.SVGAParser;
import com.app.util.BaseUtil;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.app.views.HtmlTextView;
import com.app.views.NoScrollViewPager;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.y.c.m.giftview.R;

import java.util.List;

public class GiftView extends LinearLayout implements GiftListView {

    /**
     * Created once by setupViewPager and only notified on later reloads; onGiftSent,
     * changeSelectTab and releasePageAdapters fetch the grid for a tab from it by index.
     */
    public GridPagerAdapter pagerAdapter;
    public AnsenImageView selectAllView;
    public GiftPresenter presenter;
    public ImageLoader imageLoader;
    public View rootView = null;
    /**
     * Quantity to send. resetNumber sets it back to 1 each time a gift is picked, and
     * numberSelectListener overwrites it when a preset is chosen in the number dialog.
     */
    public int num = 1;
    /**
     * Gift chosen on the current tab. changeSelectTab clears it, and onGiftClick or
     * restoreSelectedGift sets it. Each of the three send methods shows a toast and stops while it
     * is null.
     */
    public Gift selectedGift;
    public GiftNumberDialog giftDialog;
    public NoScrollViewPager viewPager;
    public TextView myDiamondView;
    public TextView redeemedView;
    public AnsenTextView numberView;
    public AnsenTextView giveButton;

    public HtmlTextView bottomLeftTipView;
    public View nobleBannerView;
    public RecyclerView usersRecyclerView;
    public UserListAdapter userAdapter;
    /**
     * Position and holder of the grid cell whose animation was last started, kept so that
     * playGiftAnimation can stop it when a different cell is tapped.
     */
    public int selectedPosition = 0;
    public GiftAdapter.GiftViewHolder selectedHolder = null;
    public SmartRefreshHorizontal refreshLayout;
    /**
     * Set by showDiamondAmount. Once it is true, setupTargetLayout only updates the recipient row
     * and skips the select-number and gift requests.
     */
    public boolean dataLoaded = false;

    public HtmlTextView namingTitleView;
    public ImageView namingIconView;
    public HtmlTextView namingNicknameView;
    public ImageView namingTagView;
    public RelativeLayout typesLayout;
    public GiftCallback callback;
    /**
     * Recipient mode. Only "groupchat_batch", "groupmember_batch" and "familychat_batch" make
     * isSingleChat false; any other value, including null, is treated as a single receiver.
     */
    public String optionType;
    /**
     * Set through setFr and passed to presenter.loadGifts and presenter.giveGift.
     */
    public String source = "";

    public PresentTitleDialog designationDialog;

    public GiftView(Context context) {
        super(context);
    }

    public GiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only onPageSelected acts. It re-runs tab selection for the new page, but only after the
     * presenter has at least one gift page, because changeSelectTab indexes into that list.
     */
    public ViewPager.OnPageChangeListener pageChangeListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(
                        int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {
                    if (presenter == null) return;
                    if (presenter.getGiftPages() != null
                            && presenter.getGiftPages().size() > 0) {
                        changeSelectTab(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {}
            };

    /**
     * Shared by every clickable control that init wires up. It dispatches on the view id or on
     * view identity, and every branch needs the presenter, so clicks are ignored once release has
     * cleared it.
     */
    public NormalClickListener clickListener =
            new NormalClickListener() {

                @Override
                public void onNormalClick(View view) {
                    if (presenter == null) {
                        MLog.i("发送礼物", " presetner is null");
                        return;
                    }
                    // The send path depends on the pack of the current tab: bag packs go to
                    // sendBagGift, designation packs to sendDesignation, and everything else,
                    // including no tab yet, to sendNormalGift.
                    if (view.getId() == R.id.tv_give) {
                        if (currentGiftP != null && currentGiftP.isBag()) {
                            MLog.i("发送礼物", " isBag");
                            sendBagGift();
                        }else if (currentGiftP != null && currentGiftP.isDesignation()) {
                            MLog.i("发送礼物", " isDesignation");
                            sendDesignation();
                        } else {
                            MLog.i("发送礼物", " sendClick");
                            sendNormalGift();
                        }
                    } else if (view == redeemedView) {
                        ApiFactory.commonApi().trackEvent("", "recharge");
                        ApiFactory.commonApi().openRecharge(presenter.getRecharge());
                    } else if (view == numberView) {
                        // The number dialog needs a selected gift, because resetNumber reads its
                        // max_num for the dialog's third argument. Calling resetNumber here also
                        // puts num back to 1 before the dialog opens.
                        if (selectedGift == null) {
                            presenter.showToastRes(R.string.please_select_gift);
                            return;
                        }
                        numberView.setSelected(true);
                        giftDialog =
                                new GiftNumberDialog(
                                        getContext(),
                                        presenter.getSelectNumbers(),
                                        resetNumber());
                        giftDialog.getMembers(presenter.getSelectNumbers());
                        giftDialog.setListener(giveButton);
                        giftDialog.setOnNumberClickListener(numberSelectListener);
                        giftDialog.setDismissListener(dialogDismissListener);

                    } else if (view.getId() == R.id.view_line_top) {
                        dismiss2();
                    } else if (view.getId() == R.id.tv_bottom_left_tip) {
                        // Tapping the bottom-left tip reloads the member list only in the two
                        // batch chat modes; in other modes it does nothing.
                        if (isChatBatch()) {
                            presenter.loadUserList();
                        }
                    } else if (view.getId() == R.id.rl_noble_banner) {
                        // Opens the noble recharge page once the gift list has loaded; before that
                        // the tap is ignored.
                        if ( presenter.getGiftList() != null ) {
                            presenter.getDataModel().openUrl(
                                    presenter.getGiftList().getNoble_recharge_url());
                            return;
                        }
                    } else if (view.getId() == R.id.iv_select_all) {
                        // Toggles select-all. The icon shows a cancel state while selected and one
                        // of two idle icons depending on the scene. applySelection then clears
                        // individual picks and marks or unmarks every member in the presenter.
                        boolean select = !selectAllView.isSelected();
                        selectAllView.setSelected(select);
                        if (!select) {
                            // 取消选择
                            if (TextUtils.equals(presenter.getScene(), "full_voice_room")) {
                                selectAllView.setImageResource(R.mipmap.icon_gift_all_select_mic);
                            }else{
                                selectAllView.setImageResource(R.mipmap.icon_gift_all_select);

                            }
                        }else{
                            selectAllView.setImageResource(R.mipmap.icon_gift_all_select_cancle);
                        }
                        applySelection(select);
                    }
                }
            };

    /**
     * Null-tolerant setText, used for views that may not exist in the inflated layout.
     */
    public final void setTextSafe(TextView textView, String text) {
        if (textView != null) textView.setText(text);
    }

    /**
     * Called when the user confirms in the designation dialog opened by showDesignation; the
     * purchase request is delegated to the presenter.
     */
    public PresentTitleDialog.DesignationListener designationListener = new PresentTitleDialog.DesignationListener() {
        @Override
        public void onDesignationSelected(Designation designation) {
            presenter.buyDesignation(designation);
        }
    };
    /**
     * Pack of the selected tab, set only in changeSelectTab. It decides the send path, bag refresh
     * in show2, bag count updates in onGiftSent and single-select behaviour in userListener.
     */
    public GiftP currentGiftP = null;
    public int selectedTab = 0;

    public final void setViewVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    /**
     * Closes the number dialog, stores the chosen preset in num and shows it on the number button.
     */
    public SelectNumberAdapter.OnNumberClickListener numberSelectListener =
            new SelectNumberAdapter.OnNumberClickListener() {
                @Override
                public void onNumberClick(int position, SelectNumber selectNumber) {
                    giftDialog.dismiss();
                    num = selectNumber.getNum();
                    setTextSafe(numberView, String.valueOf(num));
                }
            };
    /**
     * Removes the pressed state that the numberView branch sets when the dialog opens.
     */
    public GiftNumberDialog.OnDismissListener dialogDismissListener =
            new GiftNumberDialog.OnDismissListener() {
                @Override
                public void dismiss() {
                    numberView.setSelected(false);
                }
            };
    public SVGAParser svgaParser;

    /**
     * Must be called once after construction, before the other methods, since most of them use the
     * presenter or views bound here. The layout is inflated with attachToRoot set to true, so
     * rootView is this view itself. When requestData is false, setupTargetLayout is left for the
     * caller to run after setting optionType and ids.
     */
    public void init(Context context, int receiverId, String scene, boolean requestData) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_gift_view_new, this, true);

        presenter = new GiftPresenter(this);
        presenter.setReceiverId(receiverId);

        imageLoader = new ImageLoader();
        // The scene is applied before the select-all icon is chosen below, because that choice
        // reads presenter.getScene().
        if (!TextUtils.isEmpty(scene)) {
            presenter.setScene(scene);
        }

        nobleBannerView = findViewById(R.id.rl_noble_banner);
        typesLayout = findViewById(R.id.rl_types);

        namingIconView = findViewById(R.id.iv_naming_icon);
        namingTitleView = findViewById(R.id.tv_naming_title);
        namingTagView = findViewById(R.id.iv_naming_tag);
        namingNicknameView = findViewById(R.id.tv_naming_nickname);
        this.numberView = rootView.findViewById(R.id.tv_number);
        myDiamondView = rootView.findViewById(R.id.tv_my_diamond_number);

        bottomLeftTipView = rootView.findViewById(R.id.tv_bottom_left_tip);
        bottomLeftTipView.setOnClickListener(clickListener);

        nobleBannerView.setOnClickListener(clickListener);
        selectAllView = findViewById(R.id.iv_select_all);
        selectAllView.setOnClickListener(clickListener);
        selectAllView.setSelected(false);
        if (TextUtils.equals(presenter.getScene(), "full_voice_room")) {
            selectAllView.setImageResource(R.mipmap.icon_gift_all_select_mic);
        }else{
            selectAllView.setImageResource(R.mipmap.icon_gift_all_select);

        }
        usersRecyclerView = findViewById(R.id.recyclerview_users);
        // Removing the item animator lets selection toggles, which call notifyItemChanged, redraw
        // without the default change animation.
        usersRecyclerView.setItemAnimator(null);
        usersRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        usersRecyclerView.setLayoutManager(layoutManager);

        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-to-refresh is off; only horizontal load-more is used, and it pages in more members
        // through the presenter.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(
                new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        presenter.loadMoreUsers();
                    }
                });
        giveButton = rootView.findViewById(R.id.tv_give);
        giveButton.setOnClickListener(clickListener);
        giveButton.setAlpha(1f);
        redeemedView = rootView.findViewById(R.id.tv_redeemed);
        redeemedView.setOnClickListener(clickListener);
        numberView.setOnClickListener(clickListener);

        viewPager = rootView.findViewById(R.id.viewpager);
        viewPager.setNoScroll(true);
        viewPager.addOnPageChangeListener(pageChangeListener);
        rootView.findViewById(R.id.view_line_top).setOnClickListener(clickListener);

        if (svgaParser == null) {
            svgaParser = new SVGAParser(getContext());
        }
        // These three controls start visible. changeSelectTab and giftListener hide numberView
        // later for empty bags and live-free gifts.
        setViewVisibility(myDiamondView, VISIBLE);
        setViewVisibility(redeemedView, VISIBLE);
        setViewVisibility(numberView, VISIBLE);
        if (requestData) {
            setupTargetLayout();
        }
    }

    /** 设置已选用户 */
    public void setSelectIds(String selectedIds) {
        if (presenter == null) return;
        presenter.setRoomTag(selectedIds);
    }

    /**
     * Clears select-all and its icon, then clears the presenter's member selection.
     * setupTargetLayout calls it before loading the batch user list.
     */
    public final void resetSelectAll() {
        selectAllView.setSelected(false);
        if (TextUtils.equals(presenter.getScene(), "full_voice_room")) {
            selectAllView.setImageResource(R.mipmap.icon_gift_all_select_mic);
        }else{
            selectAllView.setImageResource(R.mipmap.icon_gift_all_select);
        }
        applySelection(false);
    }


    public void setOptionId(String optionId) {
        if (presenter != null) {
            presenter.setOptionId(optionId);
        }
    }

    public void setFamilyId(String familyId) {
        presenter.setTargetId(familyId);
    }

    public void setSex(String sex) {
        if (presenter != null) {
            presenter.setSourceId(sex);
        }
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setFr(String fr) {
        this.source = fr;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setCallback(GiftCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets only the presenter's multi-select flag. Unlike applySelection, it does not clear picks,
     * mark members or change the icon.
     */
    public void setAll(boolean isSelectAll) {
        presenter.setMultiSelect(isSelectAll);
    }

    /**
     * Shows the recipient row for optionType. For example, "groupchat_personal" fills the single
     * row from presenter.getReceiver(); "familychat_batch" shows the member row, resets select-all
     * and loads members; "groupmember_batch" shows the single row without filling it; any other
     * value hides both rows.
     */
    public void setupTargetLayout() {

        if (presenter == null) return;

        if ("groupchat_personal".equals(optionType)
                || "familychat_personal".equals(optionType)) {
            showSingleUser(presenter.getReceiver());

        } else if ("groupchat_batch".equals(optionType) || "familychat_batch".equals(optionType)) {

            setChildVisibility(R.id.ll_more_user, VISIBLE);
            setChildVisibility(R.id.ll_single, GONE);
            resetSelectAll();

            showMultiUser();

        } else if ("groupmember_batch".equals(optionType)) {
            setChildVisibility(R.id.ll_more_user, GONE);
            setChildVisibility(R.id.ll_single, VISIBLE);
        } else {
            setChildVisibility(R.id.ll_more_user, GONE);
            setChildVisibility(R.id.ll_single, GONE);
        }
        // The target row is refreshed on every call. Select numbers and gifts are only requested
        // until showDiamondAmount has run once.
        if (dataLoaded) {
            return;
        }
        presenter.loadSelectNumbers();
        presenter.loadGifts(source);
    }

    /** 设置用户id */
    @Deprecated
    public void setUserId(int userId) {
        if (presenter != null) {
            presenter.setReceiverId(userId);
        }
    }

    /**
     * Walks the presenter's gifts, clearing each select flag and re-marking gifts whose
     * is_selected is true. If two gifts are flagged, the later one ends as selectedGift, and each
     * match resets num to 1.
     */
    public void restoreSelectedGift() {

        if (presenter == null) return;

        for (Gift gift : presenter.getGifts()) {
            gift.setSelect(false);
            if (gift.isIs_selected()) {
                selectedGift = gift;
                gift.setSelect(true);
                resetNumber();
            }
        }
    }

    /** 更新钻石 */
    public void setDiamonds(int diamonds) {
        if (myDiamondView != null) {
            myDiamondView.setText(String.valueOf(diamonds));
        }
    }

    /**
     * Example: the cell at position 2 is animating and position 5 is tapped. Cell 2's SVGA view is
     * hidden and stopped and its static image is shown. selectedHolder moves to cell 5 only when
     * the animation callback reports success. With no animation URL the static image is shown and
     * selectedHolder stays unchanged.
     */
    public final void playGiftAnimation(int position, Gift gift, GiftAdapter.GiftViewHolder holder) {
        if (holder == null) return;
        if (selectedHolder != null && selectedPosition != position) {
            if (selectedHolder.svgaView != null) {
                // 停止上一个选中礼物的动画
                selectedHolder.svgaView.setVisibility(View.GONE);
                selectedHolder.imageView.setVisibility(View.VISIBLE);
                selectedHolder.svgaView.stopAnimation();
            }
        }
        if (selectedHolder == null) {
            selectedPosition = position;
            selectedHolder = holder;
        }

        if (!TextUtils.isEmpty(gift.getAnimation_url())) {
            holder.svgaView.playUrl(gift.getAnimation_url(), new CustomerCallback() {
                @Override
                public void customerCallback(int result) {
                    // A result of 0 means success: the static image is hidden behind the animation
                    // and this cell becomes the one to stop next time. Any other result falls back
                    // to the static image.
                    if (result == 0) {
                        selectedPosition = position;
                        selectedHolder = holder;
                        selectedHolder.imageView.setVisibility(View.INVISIBLE);
                    } else {
                        MLog.d(
                                "gift_anim",
                                "GiftView parseCompletion onError gift.getAnimation_url()"
                                        + gift.getAnimation_url());
                        holder.svgaView.setVisibility(View.GONE);
                        holder.imageView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            holder.svgaView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in a fixed order. Missing gift → toast. Running live-free timer → wait toast.
     * Single chat → giveGift. Member batch → room tag or "all". Otherwise: no ids and no
     * select-all → toast; isFullLantaRen → "all_mic"; select-all → "all"; otherwise the selected
     * ids.
     */
    public final void sendNormalGift() {

        if (presenter == null) return;

        if (selectedGift == null) {
            presenter.showToastRes(R.string.please_select_gift);
            return;
        }

        // 限时免费礼物倒计时未结束时不能赠送
        if (selectedGift.isLiveFree() && !selectedGift.isLiveFreeTimerStopped()) {
            // A negative left time is clamped to 0 before formatting, so the toast never shows a
            // negative duration.
            long leftTime = selectedGift.getLeftTime();
            showToast(BaseUtil.getDuration(leftTime <= 0 ? 0 : leftTime) + " 后可送");
            return;
        }

        if (isSingleChat()) {
            presenter.giveGift(selectedGift, source, num);
            return;
        }

        // In member batch mode the room tag from setSelectIds is the recipient list, and the
        // selected-user ids checked below are not used.
        if ("groupmember_batch".equals(optionType)) {
            if (TextUtils.isEmpty(presenter.getRoomTag())
                    && !presenter.isMultiSelect()) {
                presenter.showToast4("请选择送礼物对象");
                return;
            }

            if (presenter.isMultiSelect()) {
                presenter.sendGiftToMembers("all", "", selectedGift, num);
                return;
            }

            presenter.sendGiftToMembers("", presenter.getRoomTag(), selectedGift, num);
            return;
        }

        if (TextUtils.isEmpty(presenter.getSelectedUserIds())
                && !presenter.isMultiSelect()) {
            presenter.showToast4("请选择送礼物对象");
            return;
        }

        if (presenter.isFullLantaRen()) {
            presenter.sendGiftToMembers("all_mic", "", selectedGift, num);
            return;
        }

        if (presenter.isMultiSelect()) {
            presenter.sendGiftToMembers("all", "", selectedGift, num);
            return;
        }

        presenter.sendGiftToMembers("", presenter.getSelectedUserIds(), selectedGift, num);
    }

    /**
     * Follows the same decision order as sendNormalGift but calls presenter.sendGift. Explicit ids
     * go in the third argument and the "all" or "all_mic" scope in the fourth. A single chat sends
     * to the receiver id with an empty scope. There is no live-free check on this path.
     */
    public final void sendBagGift() {

        if (presenter == null) return;

        if (selectedGift == null) {
            presenter.showToastRes(R.string.please_select_gift);
            return;
        }

        if (isSingleChat()) {
            presenter.sendGift(
                    selectedGift, num, String.valueOf(presenter.getReceiverId()), "");
            return;
        }

        if ("groupmember_batch".equals(optionType)) {
            if (TextUtils.isEmpty(presenter.getRoomTag())
                    && !presenter.isMultiSelect()) {
                presenter.showToast4("请选择送礼物对象");
                return;
            }

            if (presenter.isMultiSelect()) {
                presenter.sendGift(selectedGift, num, "", "all");
                return;
            }

            presenter.sendGift(selectedGift, num, presenter.getRoomTag(), "");
            return;
        }

        if (TextUtils.isEmpty(presenter.getSelectedUserIds())
                && !presenter.isMultiSelect()) {
            presenter.showToast4("请选择送礼物对象");
            return;
        }

        if (presenter.isFullLantaRen()) {
            presenter.sendGift(selectedGift, num, "", "all_mic");
            return;
        }

        if (presenter.isMultiSelect()) {
            presenter.sendGift(selectedGift, num, "", "all");
            return;
        }

        presenter.sendGift(
                selectedGift, num, presenter.getSelectedUserIds(), "");
    }

    /**
     * Needs a selected designation and a receiver id of at least 1; userListener sets that id when
     * a member is tapped on the designation tab. The quantity is written onto the gift before it
     * is handed over.
     */
    public final void sendDesignation() {
        if (presenter == null) return;
        if ( selectedGift == null ) {
            presenter.showToastRes(R.string.please_select_designations);
            return;
        }
        if (presenter.getReceiverId() < 1) {
            presenter.showToast4("请选择送礼物对象");
            return;
        }
        selectedGift.setNum(num);
        presenter.sendDesignationGift(selectedGift);
    }


    /**
     * releasePageAdapters runs before presenter and pagerAdapter are nulled because it reads both.
     * SVGA views are stopped before the pager loses its adapter. After this, the methods that
     * check presenter return early.
     */
    public void release() {
        removeAllViews();

        releasePageAdapters();

        if (viewPager != null) {
            releaseSvga(viewPager);
            viewPager.setAdapter(null);
            viewPager.removeAllViews();
            viewPager = null;
        }
        dialogDismissListener = null;
        numberSelectListener = null;
        giftListener = null;
        selectedHolder = null;
        pagerAdapter = null;
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = null;
        callback = null;
        imageLoader = null;
        rootView = null;
        svgaParser = null;

    }

    @Override
    public void onGiftSent(Gift gift) {

        if (gift == null || presenter == null) return;

        User user = presenter.getUser2();
        if (user != null && user.getDiamond_info() != null) {
            user.getDiamond_info().setAmount(gift.getDiamond_amount());
        }

        setDiamonds(gift.getDiamond_amount());

        if (currentGiftP != null && currentGiftP.isBag()) {
            List<Gift> gifts = currentGiftP.getProps();
            Gift bagGift;
            for (int i = 0; i < gifts.size(); i++) {
                bagGift = gifts.get(i);
                if (bagGift != null && TextUtils.equals(bagGift.getId(), gift.getId())) {
                    bagGift.setNum(gift.getNum());
                    if (gift.getNum() == 0) {
                        gifts.remove(bagGift);
                    }
                    MLog.d("发送礼物", "gift.getNum() " + gift.getNum());
                    gift.setBag(true);
                    bagGift.setBag(true);
                    break;
                }
            }

            GridView gridView = pagerAdapter.getGridView(selectedTab);
            ((GiftAdapter) gridView.getAdapter()).notifyDataSetChanged();
        }

        // The host is told in two steps, onSendSuccess with the selected ids and then onGiftSent.
        if (callback != null) {
            callback.onSendSuccess(gift, presenter.getSelectedUserIds());
            callback.onGiftSent(gift);
        }

        // A successful designation send also closes the designation dialog opened by
        // showDesignation.
        if (designationDialog != null && designationDialog.isShowing()) {
            designationDialog.dismiss();
        }
    }

    @Override
    public void updateBalance(RechargeOrder.Balance item) {
        if (presenter == null) {
            return;
        }
        User user = presenter.getUser2();
        if (user != null && user.getDiamond_info() != null) {
            user.getDiamond_info().setAmount(item.getAmount());
        }
        setDiamonds(item.getAmount());
    }

    /**
     * True for every optionType except the three batch values. For example, null or
     * "groupchat_personal" gives true, so sends go straight to the receiver.
     */
    public boolean isSingleChat() {
        return (
                !"groupchat_batch".equals(optionType)
                        && !"groupmember_batch".equals(optionType)
                        && !"familychat_batch".equals(optionType)
        );
    }

    public boolean isChatBatch() {
        return ("groupchat_batch".equals(optionType)
                || "familychat_batch".equals(optionType));
    }

    public final void setChildVisibility(int viewId, int visibility) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Tabs sit in a RelativeLayout and are offset by 69dp per index; on a density where 69dp
     * equals 207px, tab 2 starts at 414px. The pack kind picks the tab's selected and unselected
     * icons. A tab whose pack has a client_url opens that URL instead of switching pages.
     */
    public final void addTypeTab(int position, GiftP p) {
        RelativeLayout rlType = findViewById(R.id.rl_types);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.giftview_banner_type_item, null);
        AnsenTextView tvTwoType = view.findViewById(R.id.tv_two_type);
        tvTwoType.setText(p.getTitle());
        if ( p.isNormal() ) {
            tvTwoType.setSelectDrawable(R.mipmap.icon_general_gift_select);
            tvTwoType.setUnselectDrawable(R.mipmap.icon_general_gift_normal);
        }else if ( p.isNoble() ) {
            tvTwoType.setSelectDrawable(R.mipmap.icon_vip_gift_select);
            tvTwoType.setUnselectDrawable(R.mipmap.icon_vip_gift_normal);
        } else if ( p.isBag() ){
            tvTwoType.setSelectDrawable(R.mipmap.icon_packet_select);
            tvTwoType.setUnselectDrawable(R.mipmap.icon_packet_normal);
        }else if (p.isMore()) {
            tvTwoType.setSelectDrawable(R.mipmap.icon_giftview_more);
            tvTwoType.setUnselectDrawable(R.mipmap.icon_giftview_more);
        }
        else if (p.isDesignation()) {
            tvTwoType.setSelectDrawable(R.mipmap.icon_designation_select);
            tvTwoType.setUnselectDrawable(R.mipmap.icon_designation_normal);
        }
        tvTwoType.updateDrawable();
        int left = DisplayHelper.dp2px(69) * position;
        RelativeLayout.LayoutParams plp  = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        plp.setMarginStart(left);
        view.setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                MLog.i("发送礼物","index: " + position + "; giftP.type: " + p.getType());
                // The pack is read from the presenter at click time by index, so a reload between
                // building the tab and the tap is reflected.
                GiftP gift = presenter.getGiftPages().get(position);
                if ( gift != null && !TextUtils.isEmpty(gift.getClient_url()) ) {
                    presenter.getDataModel().openUrl(gift.getClient_url());
                    return;
                }
                viewPager.setCurrentItem(position);
            }
        });
        view.setLayoutParams(plp);
        rlType.addView(view);
    }

    /**
     * Marks the tab at position and its label as selected and the others as unselected. If the
     * target tab is already selected, the loop returns at that point and tabs after it are not
     * touched in that pass.
     */
    private void setTabSelect(int position) {
        for (int i = 0; i < typesLayout.getChildCount(); i++) {
            View view = typesLayout.getChildAt(i);
            View imv = view.findViewById(R.id.tv_two_type);
            if (i == position) {
                if ( view.isSelected()) {
                    return ;
                }
                view.setSelected(true);
                imv.setSelected(true);
            }else{
                view.setSelected(false);
                imv.setSelected(false);
            }
        }
    }

    /**
     * Rebuilds the tab strip and the grid pages from presenter.getGiftPages(). Bag packs list
     * props, designation packs list designations, and others list gifts. A page already attached
     * at the same index with a GiftAdapter is refilled through updateData; otherwise a new
     * four-column transparent grid is built. The pager adapter is created only on the first pass.
     */
    public final void setupViewPager() {
        if (presenter == null) return;

        List<GiftP> listPager = presenter.getGiftPages();
        GridView[] viewPageList = new GridView[listPager.size()];
        if (typesLayout != null) {
            typesLayout.removeAllViews();
        }
        for (int i = 0; i < listPager.size(); i++) {
            final GiftP giftPack = listPager.get(i);

            addTypeTab(i, giftPack);

            List<Gift> gifts;
            if (giftPack.isBag()) {
                gifts = giftPack.getProps();
            } else if (giftPack.isDesignation()) {
                gifts = giftPack.getDesignations();
            } else {
                gifts = giftPack.getGifts();
            }

            View childAt = viewPager.getChildAt(i);

            if (childAt instanceof GridView) {
                GridView gridView = (GridView) childAt;
                if (gridView.getAdapter() instanceof GiftAdapter) {
                    GiftAdapter adapter = (GiftAdapter) gridView.getAdapter();
                    adapter.updateData(gifts, giftPack.isVipGifts(), giftPack.isBag());
                    continue;
                }
            }

            GridView gridView = new GridView(getContext());
            gridView.setVerticalScrollBarEnabled(false);
            gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            GiftAdapter giftAdapter =
                    new GiftAdapter(
                            getContext(),
                            gifts,
                            giftPack.isVipGifts(),
                            presenter,
                            giftPack.isBag());
            // giftListener routes grid taps and countdown ticks back into this view.
            giftAdapter.setListener(giftListener);
            gridView.setAdapter(giftAdapter);
            gridView.setNumColumns(4);
            gridView.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            gridView.setLayoutParams(layoutParams);
            viewPageList[i] = gridView;
        }

        if (pagerAdapter == null) {
            pagerAdapter = new GridPagerAdapter(viewPageList);
            viewPager.setAdapter(pagerAdapter);
            // Keeps up to five pages on each side of the current one alive, so switching tabs does
            // not tear down grids and their adapters.
            viewPager.setOffscreenPageLimit(5);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        giveButton.setVisibility(VISIBLE);
    }

    /**
     * Closes the number dialog, plays the exit animation and hides the panel 200 ms later through
     * finishHide.
     */
    public void dismiss2() {

        if (giftDialog != null) {
            giftDialog.dismiss();
        }

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_dialog_exit);
        this.startAnimation(anim);
        // The 200 ms delay lets the exit animation run before the view is set to GONE.
        postDelayed(() -> finishHide(), 200);
    }

    /**
     * Notifies the host first, then hides the view and releases each page's GiftAdapter.
     */
    private void finishHide() {
        if (callback != null) {
            callback.onDismiss();
        }
        setVisibility(View.GONE);
        // 回收Adapter
        releasePageAdapters();
    }

    /**
     * Calls onDestroy on the GiftAdapter of every page the presenter lists. The try sits inside
     * the loop, so a failure on one page is logged and the remaining pages are still released.
     */
    public final void releasePageAdapters() {
        if (presenter == null) {
            return;
        }
        List<GiftP> giftPacks = presenter.getGiftPages();
        if ( giftPacks == null ) {
            return;
        }
        GridView gird;
        for (int index = 0; index < giftPacks.size(); index++) {
            gird = pagerAdapter.getGridView(index);
            try {
                ((GiftAdapter) gird.getAdapter()).onDestroy();
            } catch (Exception e) {
                MLog.e("gift", "releasePageAdapter " + e.getMessage());
            }
        }
    }

    /**
     * On a bag tab, counts are re-requested first. The diamond label comes from the cached user,
     * then the panel slides in and the host gets onShow.
     */
    public void show2() {
        if (presenter == null)  return;
        if (currentGiftP != null && currentGiftP.isBag()) {
            refreshBagGifts();
        }

        User user = presenter.getUser2();
        if (user.getDiamond_info() != null) {
            setDiamonds(user.getDiamond_info().getAmount());
        }

        setVisibility(View.VISIBLE);
        Animation anim =
                AnimationUtils.loadAnimation(getContext(), R.anim.bottom_dialog_enter);
        this.startAnimation(anim);
        if (callback != null) {
            callback.onShow();
        }
    }

    @Override
    public void setEmptyState(boolean hidden) {
        if (presenter == null) {
            return;
        }
        if (hidden) {
            setChildVisibility(R.id.ll_more_user, GONE);
            setChildVisibility(R.id.ll_single, GONE);
            return;
        }

        setChildVisibility(R.id.ll_more_user, VISIBLE);
        if (userAdapter == null) {
            userAdapter = new UserListAdapter(getContext(), presenter.getMembers());
            userAdapter.setItemListener(userListener);
            usersRecyclerView.setAdapter(userAdapter);
        }

        if (presenter.getUserList() != null
                && presenter.getUserList().isFirstPage()) {
            // 全麦房默认选中第一个用户
            selectFullVoiceUser();
        }

        userAdapter.notifyDataSetChanged();
        // finishLoadMore ignores its argument and ends the load-more indicator after 300 ms.
        finishLoadMore(false);
    }

    // 全麦房默认选中第一个用户
    public final void selectFullVoiceUser() {
        boolean isFullVoice = TextUtils.equals(presenter.getScene(), "full_voice_room");
        if (isFullVoice) {
            User user = presenter.getMember(0);
            if ( user == null ) return;
            user.setSelect(true);
            presenter.selectUser(user);
        }
    }

    /**
     * Shows the single-recipient row with the receiver's avatar and nickname, and a default avatar
     * while loading. A null receiver leaves the rows unchanged.
     */
    public final void showSingleUser(User receiver) {
        if (receiver == null) {
            return;
        }
        setChildVisibility(R.id.ll_more_user, GONE);
        setChildVisibility(R.id.ll_single, VISIBLE);

        ImageView ivAvatar = findViewById(R.id.iv_single_avatar);
        TextView tvNickname = findViewById(R.id.tv_single_nickname);

        imageLoader.displayImage(receiver.getAvatar_url(), ivAvatar, R.mipmap.icon_default_avatar);
        tvNickname.setText(receiver.getNickname());
    }

    /**
     * On the designation tab a tap makes that member the only selection and the receiver id. On
     * other tabs it toggles just that member. The presenter's selection is then synced. If
     * select-all was on, any tap switches it off through applySelection(false).
     */
    public UserListAdapter.UserItemListener userListener = new UserListAdapter.UserItemListener() {
                @Override
                public void onUserClick(int position, User user) {
                    if (presenter == null) {
                        return;
                    }
                    boolean select = !user.isSelect();
                    if (currentGiftP != null && currentGiftP.isDesignation()) {
                        userAdapter.setSingleSelected(user, select);
                        // 将点选user 传给gift presenter
                        presenter.setReceiverId( user.getId());
                    }else{
                        user.setSelect(select);
                        userAdapter.notifyItemChanged(position, user);
                    }
                    if (user.isSelect()) {
                        presenter.selectUser(user);
                    } else {
                        presenter.unselectUser(user);
                    }
                    // 选用户时，取消全选
                    if ( presenter.isMultiSelect() ) {
                        applySelection(false);
                        selectAllView.setSelected(false);
                    }
                }
            };

    /**
     * Clears explicit picks, stores the multi-select flag, then marks or unmarks every member in
     * the presenter before redrawing the member list.
     */
    public final void applySelection(boolean isSelectAll) {
        presenter.clearSelectedUsers();
        presenter.setMultiSelect( isSelectAll);
        presenter.selectAllMembers(isSelectAll);
        if (userAdapter != null) {
            userAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets the quantity to 1 and returns the selected gift's max_num; selectedGift must be set
     * before this is called.
     */
    public int resetNumber() {
        num = 1;
        numberView.setText("1");
        return selectedGift.getMax_num();
    }

    /**
     * Shows the member row in place of the single row and asks the presenter for the first page of
     * members.
     */
    public final void showMultiUser() {
        setChildVisibility(R.id.ll_more_user, VISIBLE);
        setChildVisibility(R.id.ll_single, GONE);
        presenter.loadUserList();
    }

    @Deprecated
    public void setNickName(String nickname) {
        if (!TextUtils.isEmpty(nickname)) {
            setLeftBottomTip(nickname);
        }
    }

    public void setSingleUser(User user) {
        if (presenter != null) {
            presenter.setReceiver(user);
        }
    }

    /**
     * Reuses the single-recipient row as a text label: the avatar is hidden and the nickname view
     * shows tip.
     */
    public void setLeftBottomTip(String tip) {
        setChildVisibility(R.id.ll_more_user, GONE);
        setChildVisibility(R.id.ll_single, VISIBLE);
        setChildVisibility(R.id.iv_single_avatar, GONE);
        TextView tvNickname = findViewById(R.id.tv_single_nickname);
        tvNickname.setText(tip);
    }


    /**
     * A countdown tick turns the give button into a dimmed "time left" label while the selected
     * live-free gift's timer runs, with negative times shown as 0. In every other case the button
     * shows "赠送" at full opacity. The method synchronizes on this listener.
     */
    public GiftAdapter.GiftClickListener giftListener = new GiftAdapter.GiftClickListener() {
                @Override
                public synchronized void onCountdownFinished( long time) {
                    if (giveButton != null) {
                        if (selectedGift != null && selectedGift.isLiveFree()) {
                            if (!selectedGift.isLiveFreeTimerStopped()) {
                                giveButton.setText(BaseUtil.getDuration((time < 0) ? 0 : time)  + " 后可送");
                                giveButton.setAlpha(0.5f);
                            }else{
                                giveButton.setText("赠送");
                                giveButton.setAlpha(1f);
                            }
                        }else{
                            giveButton.setText("赠送");
                            giveButton.setAlpha(1f);
                        }
                    }
                }

                @Override
                public void onGiftClick(int position, Gift gift, GiftAdapter.GiftViewHolder holder) {

                    if (presenter == null) {
                        return;
                    }

                    // Clears the select flag on every presenter gift, skipping nulls, so only the
                    // tapped gift ends up marked.
                    for (int i = 0; i < presenter.getGifts().size(); i++) {
                        Gift g = presenter.getGift(i);
                        if (g == null) continue;
                        g.setSelect(false);
                    }

                    // Live-free gifts hide the quantity button, while any other gift shows it.
                    if (gift != null && gift.isLiveFree()) {
                        setViewVisibility(numberView, INVISIBLE);
                    } else {
                        setViewVisibility(numberView, VISIBLE);
                    }

                    GiftView.this.onGiftClick(position, gift, holder);

                }
            };

    /**
     * Red packet, luck draw and ValnoTo gifts close the panel and hand off to another screen or to
     * the host. Any other gift is marked, redrawn, becomes selectedGift with num reset to 1,
     * starts its animation and fills the guide row.
     */
    public void onGiftClick(int position, Gift gift, GiftAdapter.GiftViewHolder holder) {
        if (presenter == null) return;
        if (gift.isRedPacket()) {
            dismiss2();
            ApiFactory.commonApi().openRedPacket(
                    new RedPacket(
                            "send_redpacket", "live", presenter.getOptionId()));
        } else if (gift.isLuckDraw()) {
            dismiss2();
            presenter.getDataModel().openUrl(gift.getClick_url());
            return;
        } else if (gift.isValnoTo()) {
            dismiss2();
            if (callback != null) callback.onValnoTo();
            return;
        } else {
            gift.setSelect(true);
            pagerAdapter.update();
            selectedGift = gift;
            resetNumber();
            playGiftAnimation(position, gift, holder);
            showGuideInfo(gift);
        }
    }

    @Override
    public void showDesignation(Designation designation) {
        designation.setUserid(String.valueOf(presenter.getReceiverId()));
        designationDialog = new PresentTitleDialog(getContext(), designation, designationListener);
        designationDialog.show();
        this.setVisibility(GONE);
    }

    /**
     * Host callbacks. onValnoTo and onGiftSent must be implemented; onShow, onSendSuccess and
     * onDismiss default to no-ops.
     */
    public interface GiftCallback {

        void onValnoTo();

        default void onShow() {
        }

        void onGiftSent(Gift gift);

        default void onSendSuccess(Gift gift, String userIds) {
        }

        default void onDismiss() {
        }
    }

    /**
     * A GiftCallback for screens that only care about a sent gift; the other events do nothing
     * unless overridden.
     */
    public interface GiftListener extends GiftCallback {

        @Override
        default void onValnoTo() {
        }

        @Override
        default void onShow() {
        }

        @Override
        default void onSendSuccess(Gift gift, String userIds) {
        }

        @Override
        default void onDismiss() {
        }
    }

    /** 显示引导信息 */
    public final void showGuideInfo(final Gift gift) {
        if (presenter == null) {
            return;
        }

        Gift.GuideInfo guideInfo = gift.getGuide_info();
        findViewById(R.id.ll_naming).setOnClickListener(null);

        if (guideInfo == null) {
            setViewVisibility(findViewById(R.id.ll_naming), GONE);
        } else {
            setViewVisibility(findViewById(R.id.ll_naming), VISIBLE);
            imageLoader.loadImage(gift.getImage_url(), namingIconView);
            namingTitleView.setHtmlText(gift.getName());
            namingNicknameView.setHtmlText(guideInfo.getContent());
            final Gift.GuideInfo guideInfof = guideInfo;
            if (!TextUtils.isEmpty(guideInfo.getImage_url())) {
                namingTagView.setVisibility(VISIBLE);
                imageLoader.loadImage(guideInfof.getImage_url(), namingTagView);
            }else{
                namingTagView.setVisibility(GONE);
            }
            findViewById(R.id.ll_naming)
                    .setOnClickListener(
                            new NormalClickListener() {
                                @Override
                                public void onNormalClick(View view) {
                                    // A tap opens the guide's client_url only when it is non-empty
                                    // and the view has not been released.
                                    if (!TextUtils.isEmpty(guideInfof.getClient_url())) {
                                        if (presenter == null) {
                                            return;
                                        }
                                        presenter.getDataModel().openUrl(guideInfof.getClient_url());
                                    }
                                }
                            });
        }
    }

    @Override
    public void startRequestData() {
        BaseViewDefaults.startRequestData(this);
    }

    @Override
    public void requestDataFail(String message) {
        BaseViewDefaults.requestDataFail(this, message);
    }

    @Override
    public void requestDataFinish() {
        // Hides the progress indicator on the current activity, as hideProgress does.
        hideProgress();
    }

    @Override
    public void finishLoadMore(boolean hasNoMore) {
        if (refreshLayout != null) refreshLayout.finishLoadMore(300);
    }

    @Override
    public void showDiamondAmount(int diamonds) {
        if (presenter == null) return;

        dataLoaded = true;
        setupViewPager();
        changeSelectTab(selectedTab);
        setDiamonds(diamonds);
    }

    /**
     * Resets the selection for the tab at position. selectedGift and the naming row are cleared
     * even before the presenter check. Then the pack is chosen, any server-flagged gift is
     * restored, the grid is redrawn, and the noble banner, empty state, quantity button, give
     * label and select-all are updated for that pack kind.
     */
    public final void changeSelectTab(int position) {
        MLog.i( "发送礼物", "changeSelectTab " + position);
        selectedGift = null;
        setViewVisibility(findViewById(R.id.ll_naming), View.GONE);
        setTabSelect(position);

        if (presenter == null) return;
        if (presenter.getGiftPages().isEmpty()) {
            return;
        }

        selectedTab = position;
        // position indexes the presenter's pack list, so it must be below its size. This holds for
        // pager pages and tab indexes built from the same list.
        currentGiftP = presenter.getGiftPages().get(position);
        presenter.setGiftPack(currentGiftP);

        restoreSelectedGift();
        GridView gridView = pagerAdapter.getGridView(position);
        ((GiftAdapter) gridView.getAdapter()).notifyDataSetChanged();
        findViewById(R.id.rl_head).setVisibility(VISIBLE);


        if ( presenter.getGiftList() != null && currentGiftP.isNoble() && !TextUtils.isEmpty(presenter.getGiftList().getNoble_recharge_url())) {
            setViewVisibility(nobleBannerView, VISIBLE);
        }else{
            setViewVisibility(nobleBannerView, GONE);
        }


        if (currentGiftP == null) {
            setChildVisibility(R.id.tv_empty, VISIBLE);
            setChildVisibility(R.id.tv_give, INVISIBLE);
        } else {

            // What counts as empty depends on the pack kind: bag packs check props, VIP and normal
            // packs check gifts, and designation packs check designations. Any other kind, such as
            // a "more" tab, keeps the give button visible.
            if ( currentGiftP.isBag() && (currentGiftP.getProps() == null || currentGiftP.getProps().size() == 0)) {
                setChildVisibility(R.id.tv_empty, VISIBLE);
                setChildVisibility(R.id.tv_give, INVISIBLE);
            }else if ( (currentGiftP.isVipGifts() || currentGiftP.isNormal())
                    && (currentGiftP.getGifts() == null || currentGiftP.getGifts().size() == 0) ) {
                setChildVisibility(R.id.tv_empty, VISIBLE);
                setChildVisibility(R.id.tv_give, INVISIBLE);
            }else if ( currentGiftP.isDesignation() &&
                    (currentGiftP.getDesignations() ==null || currentGiftP.getDesignations().size() == 0)) {
                setChildVisibility(R.id.tv_empty, VISIBLE);
                setChildVisibility(R.id.tv_give, INVISIBLE);
            } else {
                setChildVisibility(R.id.tv_empty, GONE);
                setChildVisibility(R.id.tv_give, VISIBLE);
            }

        }

        if ( currentGiftP != null  && currentGiftP.isEmptyBags()) {
            setViewVisibility(numberView, INVISIBLE);
        }else{
            setViewVisibility(numberView, VISIBLE);
        }

        // Non-normal packs reset the give button, so a countdown label left by giftListener on the
        // previous tab is cleared.
        if (currentGiftP != null && !currentGiftP.isNormal()) {
            giveButton.setText("赠送");
            giveButton.setAlpha(1f);
        }

        // The designation tab hides select-all and drops any multi-selection. Other tabs show it,
        // and the selected state is reset only when the presenter is not in multi-select.
        if ( currentGiftP != null && currentGiftP.isDesignation() ) {
            setViewVisibility(selectAllView , GONE);
            // 切换时都选取消
            applySelection(false);
        }else {
            if (!presenter.isMultiSelect()) {
                selectAllView.setSelected(false);
            }
            setViewVisibility(selectAllView , VISIBLE);
        }
    }

    /** 刷新背包 */
    public void refreshBagGifts() {
        if (presenter == null) {
            return;
        }
        presenter.loadSelectNumbers();
        presenter.loadGifts(source);
    }

    @Override
    public void netUnable() {
        BaseViewDefaults.netUnable(this);
    }

    @Override
    public void netUnablePrompt() {
        BaseViewDefaults.netUnablePrompt(this);
    }

    @Override
    public void showProgress(int resId, boolean cancelable, boolean showCancelButton) {
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity)
                    .showProgress(resId, cancelable, showCancelButton);
        }
    }

    @Override
    public void showProgress() {
        BaseViewDefaults.showProgress(this);
    }

    @Override
    public void hideProgress() {
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideProgress();
        }
    }

    @Override
    public void showToast(String text) {
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).showToast(text);
        }
    }

    @Override
    public void showToast(int resId) {
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).showToast(getContext().getString(resId));
        }
    }

    /**
     * Walks the view tree depth-first. Every SVGAImageView reached is stopped and cleared, so
     * animations from released grid cells stop running.
     */
    public final void releaseSvga(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            final int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; i++) {
                releaseSvga(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof SVGAImageView) {
            ((SVGAImageView) view).stopAndClear(true);
            ((SVGAImageView) view).stopAnimation();
        }
    }
}
