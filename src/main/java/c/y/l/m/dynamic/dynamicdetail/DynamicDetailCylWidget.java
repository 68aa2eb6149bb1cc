/*
 * Shows one post's detail screen. It puts the post in a single-column list, with a two-tab pager
 * below it: comments first and likes second. A bottom chat input posts comments and replies. The
 * post id comes from the screen's UserForm parameter, and the presenter loads the data, whose
 * results come back through the DynamicDetailView callbacks. Reply state lives in selectedComment
 * and commentPosition, which are set by clicks and menus and cleared after a post or delete.
 * Comment changes post integer event 18 on EventBus, and this widget's own subscriber answers it
 * by resyncing the presenter and redrawing the list.
 */
package c.y.l.m.dynamic.dynamicdetail;

import chatinput.ChatInputListeners;

import category.CategoryItem;

import click.ClickGuard;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import c.y.l.m.chatinput.ChatInputCyl;
import c.y.l.m.dynamic.R;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.dialog.SelectCategoryDialog;
import com.app.model.form.UserForm;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.DynamicComment;
import com.app.model.protocol.bean.EmoticonImage;
import com.app.model.protocol.bean.QuickReply;
import com.app.svga.SVGAImageView;
import com.app.util.DisplayHelper;
import com.app.views.CustomGridLayoutManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.svga.SvgaCallback;

import app.adapter.FragmentListAdapter;

import app.dynamic2.DynamicAdapter;
import app.dynamic2.DynamicDetailView;
import app.dynamic2.DynamicEmptyHandlers;
import app.dynamic2.DynamicPresenter;

import app.util.AudioIconUtil;

/**
 * Both pages use DynamicDetailListCyl. Type 1 is the comment list and type 2 the like list, and
 * onCountChanged maps type 1 to tab 0 and any other type to tab 1.
 */
public class DynamicDetailCylWidget extends BaseWidget implements DynamicDetailListCyl.CommentActionListener, DynamicDetailView {

    public RecyclerView recyclerView;
    public DynamicAdapter listAdapter;

    public DynamicDetailListCyl likeListWidget;
    public DynamicDetailListCyl commentListWidget;
    public FragmentListAdapter pagerAdapter;

    public ChatInputCyl chatInput;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Assigned only in getPresenter, so that method must have run before onCreateContent and
     * initData use this field.
     */
    public DynamicPresenter presenter;
    public String dynamicId;
    /**
     * Comment being replied to. When null, the next send posts a top-level comment with empty
     * target ids.
     */
    public DynamicComment selectedComment;
    /**
     * Adapter position of the comment last long-pressed, which the delete action passes to the
     * presenter. -1 means none and is restored after a removal.
     */
    public int commentPosition = -1;

    /**
     * Copied from the form in initData. When true, onAfterCreate opens the keyboard after a short
     * delay.
     */
    public boolean needShowSoftInput;
    public AppBarLayout appBarLayout;

    /**
     * Jumps back to the first (comments) tab and collapses the app bar. It is skipped entirely
     * when the app bar was not found.
     */
    private void resetPosition() {
        if (appBarLayout == null) {
            return;
        }
        viewPager.setCurrentItem(0, true);
        tabLayout.onPageSelected(0);
        appBarLayout.setExpanded(false);
    }



    public View.OnClickListener clickListener = v -> onViewClick(v);

    /**
     * Routes the three registered click targets: top-right opens the follow/report/block menu,
     * top-left closes the screen, and the tip icon hides the tip and tells the presenter.
     */
    private void onViewClick(View v) {
        if (v.getId() == R.id.view_top_right) {
            showTopMenu();
        } else if (v.getId() == R.id.view_top_left) {
            finish();
        } else if (v.getId() == R.id.iv_dynamic_comment_tip) {
            setVisibility(R.id.rl_dynamic_comment_tip, View.GONE);
            presenter.dismissCommentTip();
        }
    }


    public DynamicDetailCylWidget(Context context) {
        super(context);
    }

    public DynamicDetailCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DynamicDetailCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCreateContent() {
        // EventBus registration here is undone in onDestroy, so the two must stay paired.
        loadLayout(R.layout.widget_dynamic_detail_cyl);
        tabLayout = findViewById(R.id.slidingTabLayout);
        viewPager = findViewById(R.id.viewpager);
        chatInput = findViewById(R.id.chat_input);
        appBarLayout = findViewById(R.id.app_bar);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh only, with no load-more. The refresh listener is set in addViewAction.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        EventBus.getDefault().register(this);
        initData();

        // The comment tip's visibility comes from the presenter, so it depends on initData having
        // run first.
        boolean isShowCommentTip = presenter.shouldShowCommentTip();
        setVisibility(R.id.rl_dynamic_comment_tip, isShowCommentTip);
    }


    /**
     * A missing or wrongly typed parameter closes the screen. A cast failure and a null form both
     * lead to finish().
     */
    public void initData() {
        UserForm userForm;
        try {
            userForm = (UserForm) getParam();
        } catch (Exception e) {
            finish();
            return;
        } catch (Throwable e) {
            finish();
            return;
        }
        if (userForm == null) {
            finish();
            return;
        }
        dynamicId = userForm.dynamicid;
        needShowSoftInput = userForm.isNeedStartShowSofterInput;
        presenter.setDynamicId(dynamicId);
        presenter.loadDynamic();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // A null item animator stops notifyItemChanged from cross-fading rows when like or comment
        // state changes.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new CustomGridLayoutManager(getContext(), 1));
        listAdapter = new DynamicAdapter(getContext(), presenter);
        recyclerView.setAdapter(listAdapter);

        // Lists are created only once, so a repeat call reuses the existing instances and their
        // state.
        if (commentListWidget == null) {
            commentListWidget = new DynamicDetailListCyl();
            commentListWidget.init(1, dynamicId, this);
        }

        if (likeListWidget == null) {
            likeListWidget = new DynamicDetailListCyl();
            likeListWidget.init(2, dynamicId, this);
        }

        pagerAdapter = new FragmentListAdapter(mActivity.getSupportFragmentManager());
        pagerAdapter.addFragment(commentListWidget, "评论");
        pagerAdapter.addFragment(likeListWidget, "点赞");
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both tab pages alive, so counts and lists survive tab switches.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void setCommentCount(int count) {
        // Resetting the reply target here runs replyTo(null), which either hides an open input
        // panel or clears the target and reopens the keyboard.
        replyTo(null);
    }

    @Override
    public DynamicPresenter getPresenter() {
        // Creates the presenter on first call and returns the same instance afterwards.
        if (presenter == null) {
            presenter = new DynamicPresenter(this);
        }
        return presenter;
    }

    @Override
    public void setLikeCount(int count) {
        DynamicEmptyHandlers.setCount(this, count);
    }

    @Override
    public void showEmpty() {
        if (likeListWidget != null) {
            likeListWidget.showEmpty();
        }
    }

    @Override
    public void showDynamic(Dynamic dynamic) {
        if (likeListWidget != null) {
            likeListWidget.showDynamic(dynamic);
        }
        if (commentListWidget != null) {
            commentListWidget.showDynamic(dynamic);
        }
    }

    @Override
    public void showMessage(String msg) {
        List<CategoryItem> categoryItems = new ArrayList<>();
        categoryItems.add(new CategoryItem(getString(R.string.copy), "dynamic_copy", -1));
        // Report is offered only when the viewer is not the post's author. Copy and cancel are
        // always present.
        if (presenter.getDynamic().getUser().getId() != presenter.getUser2().getId()) {
            categoryItems.add(new CategoryItem(getString(R.string.report), "dynamic_report", -1));
        }
        categoryItems.add(new CategoryItem(getString(R.string.cancel), "cancle", -1));
        SelectCategoryDialog dialog = new SelectCategoryDialog(getActivity(), categoryItems);
        dialog.setItemClickListener(categoryListener);
        dialog.show();
    }

    @Override
    public void hideLoading() {
        getActivity().finish();
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.view_top_left, clickListener);
        setViewOnClick(R.id.view_top_right, clickListener);
        smartRefreshLayout.setOnRefreshListener(this);
        chatInput.setCallback(chatInputCallback);
        chatInput.setHint("有爱的评论，说点好听的!");
        chatInput.setShowBottom(false);
        chatInput.setShowVoiceBtn(false);
        chatInput.setBtnText("评论");
        setViewOnClick(R.id.iv_dynamic_comment_tip, clickListener);
    }

    /**
     * Gives the chat input the first chance at every touch so it can react to touches outside
     * itself. Any exception from it is swallowed, and the event then goes through normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (chatInput != null) {
            try {
                if (chatInput.handleTouchOutside(ev)) {
                    return true;
                }
            } catch (Exception e) {
                // 处理触摸事件时发生异常，忽略
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Always starts on the comments tab. The tab strip is told explicitly so its highlight
        // matches the pager.
        viewPager.setCurrentItem(0, true);
        tabLayout.onPageSelected(0);
        if (chatInput != null && needShowSoftInput) {
            // The 500 ms delay lets the layout settle before the keyboard is requested.
            postDelayed(() -> {
                showKeyboardOnStart();
            }, 500);
        }
    }

    private void showKeyboardOnStart() {
        chatInput.switchToKeyboard();
    }

    @Override
    public void onItemClick(DynamicComment dynamicComment, int position) {
        // Tapping your own comment clears any reply target instead of replying to yourself.
        if (dynamicComment.getUser_id() == presenter.getUser2().getId()) {
            replyTo(null);
            return;
        }
        replyTo(dynamicComment);
    }

    @Override
    public void onCommentLikeResult(boolean isCancle, int position) {
        if (listAdapter == null) {
            return;
        }
        // -1 and -2 redraw the whole list, and any other value redraws just that row.
        if (position == -1 || position == -2) {
            listAdapter.notifyDataSetChanged();
        } else {
            listAdapter.notifyItemChanged(position);
        }
        // A positive comment_length from the post becomes the input's maximum width in ems. A zero
        // or negative value leaves it unchanged.
        if (presenter.getDynamic() != null && presenter.getDynamic().getComment_length() > 0) {
            chatInput.setMaxEms(presenter.getDynamic().getComment_length());
        }
        // The top-right menu is hidden for official posts and shown only when the viewer is not
        // the author. For the author's own non-official post, visibility is left as it was.
        if (presenter.getDynamic() != null && presenter.getDynamic().isIs_official()) {
            setVisibility(R.id.view_top_right, View.GONE);
            setVisibility(R.id.iv_top_right, View.GONE);
        } else {
            if (presenter.getDynamic() != null && presenter.getUser2().getId() != presenter.getDynamic().getUser().getId()) {
                setVisibility(R.id.view_top_right, View.VISIBLE);
                setVisibility(R.id.iv_top_right, View.VISIBLE);
            }
        }
    }

    /**
     * The position is stored before the menu opens because the delete branch of categoryListener
     * reads it later.
     */
    @Override
    public void onItemLongClick(DynamicComment dynamicComment, int position) {
        commentPosition = position;
        showCommentMenu(dynamicComment);
    }

    @Override
    public void finish() {
        // The presenter is notified before the screen closes so that listeners see the latest post
        // state.
        presenter.notifyDynamicChanged();
        super.finish();
    }

    @Override
    public void onCountChanged(int count, int type) {
        TextView titleView;
        String title;
        // Worked example: type 1 with count 5 sets tab 0 to "评论(5)". The span runs from index 2
        // (title length) to 5, so only "(5)" is drawn at 12sp.
        if (type == 1) {
            titleView = tabLayout.getTitleView(0);
            title = "评论";
        } else {
            titleView = tabLayout.getTitleView(1);
            title = "点赞";
        }
        // 数量部分用较小字号显示
        SpannableString text = new SpannableString(title + "(" + count + ")");
        text.setSpan(new AbsoluteSizeSpan(DisplayHelper.sp2Px(12.0F)), title.length(), text.length(), 33);
        titleView.setText(text);
    }

    /**
     * 回复
     *
     * @param dynamicComment <b>null</b>取消回复
     */
    public void replyTo(DynamicComment dynamicComment) {
        // An open input panel is only closed here, with selectedComment left unchanged. The reply
        // target changes only when the panel was already closed.
        if (chatInput != null && chatInput.isInputPanelActive()) {
            chatInput.hideInput();
            return;
        }
        selectedComment = dynamicComment;
        if (chatInput != null) {
            chatInput.setContent("");
        }
        // The keyboard is raised 300 ms later, after the content has been cleared and the hint
        // set.
        postDelayed(DynamicDetailCylWidget.this::showKeyboard, 300L);
        // The hint names the reply target's nickname, or falls back to the default comment prompt.
        if (dynamicComment != null) {
            chatInput.setHint("回复@" + dynamicComment.getNickname());
        } else {
            chatInput.setHint("有爱的评论，说点好听的!");
        }
    }

    private void showKeyboard() {
        chatInput.switchToKeyboard();
    }

    /**
     * Picks the actions by role. The post author looking at someone else's comment gets reply and
     * delete. The comment's own author gets delete only. Anyone else gets reply and report. Every
     * item carries the comment so the listener can read it back via getObject.
     */
    public void showCommentMenu(@NonNull DynamicComment dynamicComment) {
        List<CategoryItem> categoryItems = new ArrayList<>();
        if (presenter.getDynamic() != null
                && presenter.getDynamic().getUser().getId() == presenter.getUser2().getId()
                && presenter.getUser2().getId() != dynamicComment.getUser_id()) {
            categoryItems.add(new CategoryItem(getString(R.string.dynamic_reply), "dynamic_reply", -1, dynamicComment));
            categoryItems.add(new CategoryItem(getString(R.string.delete), "dynamic_delete", -1, dynamicComment));
        } else if (dynamicComment.getUser_id() == presenter.getUser2().getId()) {
            categoryItems.add(new CategoryItem(getString(R.string.delete), "dynamic_delete", -1, dynamicComment));
        } else {
            categoryItems.add(new CategoryItem(getString(R.string.dynamic_reply), "dynamic_reply", -1, dynamicComment));
            categoryItems.add(new CategoryItem(getString(R.string.report), "dynamic_comment_report", -1, dynamicComment));
        }
        categoryItems.add(new CategoryItem(getString(R.string.cancel), "cancle", -1, dynamicComment));
        SelectCategoryDialog dialog = new SelectCategoryDialog(getActivity(), categoryItems);
        dialog.setItemClickListener(categoryListener);
        dialog.show();
    }

    public void showTopMenu() {
        List<CategoryItem> categoryItems = new ArrayList<>();
        // The follow and block labels switch on the post author's current isFollowing and
        // isBlacking flags. Both actions send that author to the presenter.
        categoryItems.add(new CategoryItem(getString(presenter.getDynamic().getUser().isFollowing() ? R.string.cancel_follow : R.string.follow), "change_follow", -1));
        categoryItems.add(new CategoryItem(getString(R.string.report), "report", -1));
        categoryItems.add(new CategoryItem(getString(presenter.getDynamic().getUser().isBlacking() ? R.string.remove_black_list : R.string.pull_black), "change_black", -1));
        categoryItems.add(new CategoryItem(getString(R.string.cancel), "cancle", -1));
        SelectCategoryDialog dialog = new SelectCategoryDialog(getActivity(), categoryItems);
        dialog.setItemClickListener(categoryListener);
        dialog.show();
    }

    /**
     * Dispatches on the item's type string. "cancle" and any unmatched type fall through with no
     * action.
     */
    public SelectCategoryDialog.OnItemClickListener categoryListener = new SelectCategoryDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position, CategoryItem item) {
            if (TextUtils.equals(item.getType(), "report")) {
                presenter.reportDynamic();
            } else if (TextUtils.equals(item.getType(), "change_black")) {
                presenter.onBlackClick(presenter.getDynamic().getUser());
            } else if (TextUtils.equals(item.getType(), "change_follow")) {
                presenter.onFollowClick(presenter.getDynamic().getUser());
            } else if (TextUtils.equals(item.getType(), "look_person_info")) {
                presenter.getRouter().showUserDetail(presenter.getDynamic().getUser().getId());
            } else if (TextUtils.equals(item.getType(), "dynamic_reply")) {
                // Comment menu items carry their DynamicComment, so the cast relies on
                // showCommentMenu having attached it.
                DynamicComment dynamicComment1 = (DynamicComment) item.getObject();
                replyTo(dynamicComment1);
            } else if (TextUtils.equals(item.getType(), "dynamic_delete")) {
                DynamicComment dynamicComment1 = (DynamicComment) item.getObject();
                // Uses commentPosition from the last long-press together with the comment's id.
                presenter.deleteComment(dynamicComment1.getId(), commentPosition);
            } else if (TextUtils.equals(item.getType(), "dynamic_comment_report")) {
                DynamicComment dynamicComment1 = (DynamicComment) item.getObject();
                presenter.reportComment(dynamicComment1);
            } else if (TextUtils.equals(item.getType(), "dynamic_report")) {
                presenter.reportDynamic();
            } else if (TextUtils.equals(item.getType(), "dynamic_copy")) {
                // The toast is shown before the copy call runs.
                showToast("复制成功");
                AudioIconUtil.copyText(presenter.getDynamic().getContent());
            }
        }
    };

    @Override
    public void addComment(DynamicComment dynamicComment) {
        chatInput.setContent("");
        chatInput.setHint("有爱的评论，说点好听的!");
        chatInput.hideInput();
        resetPositionLater();
        selectedComment = null;
        if (commentListWidget != null) {
            commentListWidget.addComment(dynamicComment);
        }
        EventBus.getDefault().post(18);
    }

    public void resetPositionLater() {
        // Delayed by 300 ms so the input has time to close before the pager and app bar move.
        postDelayed(() -> {
            resetPosition();
        }, 300L);
    }

    @Override
    public void removeComment(int position) {
        if (commentListWidget != null) {
            commentListWidget.removeComment(position);
        }
        // Both reply state fields are reset because the stored position no longer matches the list
        // after a removal.
        selectedComment = null;
        commentPosition = -1;
        chatInput.setHint("有爱的评论，说点好听的!");
        EventBus.getDefault().post(18);
    }

    @Override
    public void onLikeResult(boolean isLike, int position) {
        // Only a row currently laid out is animated, since findViewByPosition returns null for
        // rows off screen. The count text is updated from the presenter's copy of that post.
        if (recyclerView != null) {
            View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
            if (itemView != null) {
                SVGAImageView ivLike = itemView.findViewById(R.id.svga_like);
                AnsenImageView likeView = itemView.findViewById(R.id.iv_like);
                AnsenTextView tvLike = itemView.findViewById(R.id.tv_like);
                tvLike.setText(presenter.getDynamic(position).getLike_num());
                // The static icon is hidden while the one-loop SVGA plays. onFinished shows it
                // again in the selected state.
                likeView.setSelected(false);
                likeView.setVisibility(View.INVISIBLE);
                ivLike.setCallback(new SvgaCallback() {
                    @Override
                    public void onFinished() {
                        likeView.setVisibility(View.VISIBLE);
                        likeView.setSelected(true);

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int i, double v) {

                    }
                });
                ivLike.setLoops(1);
                ivLike.playAsset("svag_dynamic_like.svga");
            }
        }
    }

    @Override
    public void onFollowResult(boolean isFollow, int position) {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
            if (itemView != null) {
                SVGAImageView ivLike = itemView.findViewById(R.id.svga_accost);
                AnsenTextView tvAccost = itemView.findViewById(R.id.tv_accost);
                // Rows without this text view are skipped before any animation is set up.
                if (tvAccost == null) {
                    return;
                }
                // The selected state is cleared first and set again when the one-loop animation
                // finishes.
                tvAccost.setSelected(false);
                ivLike.setCallback(new SvgaCallback() {
                    @Override
                    public void onFinished() {
                        tvAccost.setSelected(true);
                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int i, double v) {

                    }
                });
                ivLike.setLoops(1);
                ivLike.playAsset("svag_dynamic_accost.svga");
            }
        }
    }

    /**
     * Most events are forwarded to ChatInputListeners helpers. Only the panel-change and send
     * events touch this widget's reply state.
     */
    public ChatInputCyl.ChatInputCallback chatInputCallback = new ChatInputCyl.ChatInputCallback() {
        @Override
        public void onInputPanelReset() {
            ChatInputListeners.onInputPanelReset(this);
        }

        @Override
        public void onKeyboardPanelChanged() {
            chatInput.setHint("有爱的评论，说点好听的!");
            // The default hint comes back whenever the panel changes, but the reply target is
            // dropped only if nothing has been typed yet.
            if (chatInput.isInputEmpty()) {
                selectedComment = null;
            }
        }

        @Override
        public void onPanelShown(View obj) {
            ChatInputListeners.onPanelShown(this, obj);
        }

        @Override
        public void onMessageSend(int msgType, String textContent, String payload) {
            // Repeated sends within ClickGuard's window are ignored.
            if (ClickGuard.isFastClick()) {
                return;
            }
            if (selectedComment != null) {
                // A reply passes the target comment's author id and comment id as strings. A
                // top-level comment passes two empty strings.
                presenter.postComment(String.valueOf(selectedComment.getUser_id()), String.valueOf(selectedComment.getId()), textContent);
            } else {
                presenter.postComment("", "", textContent);
            }
            chatInput.hideInput();
        }

        @Override
        public void onItemViewClicked(View itemView) {
            ChatInputListeners.onItemViewClicked(this, itemView);
        }

        @Override
        public void onTextChanged2(CharSequence charSequence) {
            ChatInputListeners.onTextChanged2(this, charSequence);
        }

        @Override
        public void onEmoticonSelected(EmoticonImage emoticonImage) {
            ChatInputListeners.onEmoticonSelected(this, emoticonImage);
        }

        @Override
        public void onKeyboardShown() {
            ChatInputListeners.onKeyboardShown(this);
        }

        @Override
        public void onQuickReplySelected(QuickReply quickReply) {
            ChatInputListeners.onQuickReplySelected(this, quickReply);
        }

        @Override
        public void onQuickReplyMore() {
            ChatInputListeners.onQuickReplyMore(this);
        }

        @Override
        public void onInputReady() {
            ChatInputListeners.onInputReady(this);
        }

        @Override
        public void onRedPacketFinished() {
            ChatInputListeners.onRedPacketFinished(this);
        }

        @Override
        public void onTopicClicked() {
            ChatInputListeners.onTopicClicked(this);
        }
    };

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Stops the pull-to-refresh spinner once the base class has finished its own handling.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull reloads the post and both tab lists together.
        presenter.loadDynamic();
        if (commentListWidget != null) {
            commentListWidget.loadData();
        }
        if (likeListWidget != null) {
            likeListWidget.loadData();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from another screen refreshes the post state and the like tab's count.
        presenter.notifyDynamicChanged();
        if (likeListWidget != null) {
            likeListWidget.updateCount();
        }
    }

    @Subscribe
    public void onEventMainThread(Integer action) {
        // Only action 18 is handled. It is posted by addComment and removeComment here, and the
        // presenter resyncs before the list redraws so rows show the new state.
        if (action == 18 && listAdapter != null) {
            presenter.syncDynamicState();
            listAdapter.notifyDataSetChanged();
        }
    }
}
