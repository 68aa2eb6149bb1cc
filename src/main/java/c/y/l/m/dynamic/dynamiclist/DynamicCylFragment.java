/*
 * Shows a scrolling feed of posts in a one-column list, with paging handled by a pull layout and
 * video playing automatically inline. Data comes from a DynamicFeedPresenter, which fetches pages
 * from dynamicUrl and calls back through onDataChanged, which redraws rows and closes the refresh
 * or load-more state. After scrolling stops, and when the fragment becomes visible, the code picks
 * one video item to play. The shared player is moved into that row's holder, and the holder is
 * kept in viewHolder so the next switch can restore its thumbnail. A popup menu per row runs
 * follow, block and report actions on the post stored in the dynamic field.
 */
package c.y.l.m.dynamic.dynamiclist;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.adapter.BaseViewHolder;

import app.api.ServiceProvider;

import app.base.BasePresenter;
import base.ImageLoader;

import app.feed.DynamicFeedAdapter;
import feed.DynamicFeedListener;
import app.feed.DynamicFeedPresenter;

import category.CategoryItem;

import app.svga.SvgaCallback;

import app.listener.NormalClickListener;

import helper.GiftHelper;

import outline.RoundOutlineProvider;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.dynamic.R;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseFragment;
import com.app.activity.SimpleCoreActivity;
import com.app.dialog.SelectCategoryDialog;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.TabMenu;
import com.app.player.PrepareView;
import com.app.player.ikj.IjkVideoView;
import com.app.svga.SVGAImageView;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.app.util.SpaceItemDecoration;
import com.app.util.Util;
import com.app.views.CustomGridLayoutManager;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravatro.kiwi.view.RecyclerViewVideoFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DynamicCylFragment extends RecyclerViewVideoFragment implements DynamicFeedListener, OnRefreshLoadMoreListener {

    public DynamicFeedAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    /**
     * Default feed path; onCreateContent replaces it with the "dynamic_type_key" argument when
     * arguments are present.
     */
    public String dynamicUrl = "/api/feeds";

    public DynamicCylFragment() {
        new SelectCategoryDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, CategoryItem item) {
                if (TextUtils.equals(item.getType(), "report")) {
                    presenter.report(dynamic.getId(), "" + dynamic.getUser().getId());
                } else if (TextUtils.equals(item.getType(), "change_black")) {
                    presenter.changeBlack(dynamic.getUser());
                } else if (TextUtils.equals(item.getType(), "change_follow")) {
                    presenter.changeFollow(dynamic.getUser());
                } else if (TextUtils.equals(item.getType(), "look_person_info")) {
                    presenter.getRouter().openUserDetail(dynamic.getUser().getId());
                }
            }
        };
    }

    @Override
    public void onRegisterActivityResult(SimpleCoreActivity simpleCoreActivity) {
        simpleCoreActivity.registerActivityResult(this);
    }

    @Override
    public void addViewAction() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new DynamicFeedPresenter(this);
        }
        return presenter;
    }

    public BaseFragment baseFragment;
    public TabMenu tabMenu;

    @Override
    public void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        if (!visible) {
            pauseVideo();
        }
        if (presenter != null&&presenter.isExpired() && visible) {
            // Jumps back to the top before a reload so the new first page is not shown at an old
            // scroll offset.
            if (recyclerView != null && adapter != null && presenter.getDynamics().size() > 0) {
                recyclerView.scrollToPosition(0);
            }
            if (tabMenu != null && !TextUtils.isEmpty(tabMenu.getUrl())) {
                presenter.setTabUrl(tabMenu.getUrl());
            }
            presenter.refreshList(dynamicUrl);
        } else if (adapter != null && !visible && adapter.isAudioPlaying()) {
            adapter.releaseAudio();
        } else {
            if (visible) {
                // Hides the iv_video marker on the held row when playingPosition is above 0 and
                // shows it otherwise, before playVisibleVideo picks a video again.
                if (viewHolder != null && playingPosition > 0) {
                    viewHolder.setVisibility(R.id.iv_video, View.GONE);
                } else if (viewHolder != null) {
                    viewHolder.setVisibility(R.id.iv_video, View.VISIBLE);
                }
                playVisibleVideo(recyclerView);
                if (presenter != null) {
                    presenter.notifyDynamicChanged();
                }
            }
        }
        if (presenter != null && presenter.getDynamics() != null && presenter.getDynamics().size() > 0) {
            setVisibility(R.id.rl_empty, false);
        } else {
            setVisibility(R.id.rl_empty, true);
        }
    }

    @Override
    public void initRecyclerView() {
        // Builds the list once: fixed size, no item animator so notifyItemChanged redraws rows
        // without change animations, and a one-column layout with a 1dp spacing decoration.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);

        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new CustomGridLayoutManager(getContext(), 1));
        // The adapter receives the presenter field as it stands at this call, so getPresenter
        // needs to have run first.
        adapter = new DynamicFeedAdapter(getContext(), presenter);

        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(1.0f), 0, 0));
    }

    /**
     * Holder of the row that currently owns the shared video player; playVideo swaps it and
     * restores the old row's thumbnail.
     */
    public BaseViewHolder viewHolder;

    @Override
    public void onDataChanged(boolean isEmpty, int position) {
        setVisibility(R.id.rl_empty, isEmpty);
        requestDataFinish(presenter.getDynamicListP().isLastPaged());
        if (adapter != null) {
            if (position == -1 || position == -2) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemChanged(position);
            }
            // After a full reload (-2), rows are rebound, so playback is restarted 50 ms later.
            // Resetting playingPosition to -1 first keeps the playingPosition != i checks in
            // playVisibleVideo from skipping a video that sits at the old index.
            if (position == -2) {
                if (recyclerView != null) {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playingPosition = -1;
                            playVisibleVideo(recyclerView);
                        }
                    }, 50);
                }
            }
        }
    }

    public DynamicFeedPresenter presenter;

    @Subscribe
    public void onEventMainThread(Integer code) {
        if (code == 18 && adapter != null) {
            presenter.clearCache();
            adapter.notifyDataSetChanged();
        }
    }

    public PopupWindow popupWindow;
    public TextView followButton;
    public TextView blackListButton;
    /**
     * The post whose popup menu is open; onMoreClick sets it before the menu shows, and
     * clickListener reads it.
     */
    public Dynamic dynamic;

    public void showPopupMenu(View anchorView, Dynamic dynamic) {
        // The popup and its buttons are inflated once and reused for every row, so all of its
        // buttons share clickListener and act on whatever the dynamic field holds.
        if (null == popupWindow) {
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_dynamic_list_item, null);

            followButton = (TextView) popupView.findViewById(R.id.tv_follow);
            blackListButton = (TextView) popupView.findViewById(R.id.tv_add_black_list);
            popupView.findViewById(R.id.tv_report).setOnClickListener(clickListener);
            blackListButton.setOnClickListener(clickListener);
            followButton.setOnClickListener(clickListener);

            popupWindow = new PopupWindow(popupView, DisplayHelper.dp2px(100), DisplayHelper.dp2px(140), true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        int popupWidth = popupWindow.getWidth();

        int anchorWidth = anchorView.getWidth();
        int anchorHeight = anchorView.getHeight();

        // Aligns the popup's right edge with the anchor's right edge, then moves it 10dp left. For
        // example, an anchor at x=900 and 60px wide, with a 300px popup and a 30px offset at 3x
        // density, gives x = 900 - 300 + 60 - 30 = 630.
        int x = location[0] - popupWidth + anchorWidth - DisplayHelper.dp2px(10);
        // Vertically the popup starts one anchor height above the anchor's top, then moves 50dp
        // down.
        int y = location[1] - anchorHeight + DisplayHelper.dp2px(50);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);

        // The labels are reset on every show because the popup is reused across posts whose users
        // differ in block and follow state.
        if(dynamic.getUser().isBlacking()){
            blackListButton.setText(R.string.remove_black_list);
        }else{
            blackListButton.setText(R.string.pull_black);
        }
        if(dynamic.getUser().isFollowing()){
            followButton.setText(R.string.cancel_follow);
        }else{
            followButton.setText(R.string.follow);
        }
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View view) {
            // Each action runs on the user of the post stored in the dynamic field and then
            // dismisses the popup; report sends the user id as a string.
            if (view.getId() == R.id.tv_follow) {
                presenter.changeFollow(dynamic.getUser());
                popupWindow.dismiss();
            } else if (view.getId() == R.id.tv_add_black_list) {
                presenter.changeBlack(dynamic.getUser());
                popupWindow.dismiss();
            } else if (view.getId() == R.id.tv_report) {
                presenter.report(dynamic.getId(),dynamic.getUser().getId()+"");
                popupWindow.dismiss();
            }
        }
    };

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The parent is kept only if it is a BaseFragment, so requestDataFinish can tell it to end
        // its own refresh.
        if (null == baseFragment && getParentFragment() instanceof BaseFragment) {
            baseFragment = (BaseFragment) getParentFragment();
        }
        tabMenu = getParams(TabMenu.class);
        // The layout and the ad flag are set before super.onCreateContent runs, so the base class
        // sees them.
        setContentView(R.layout.fragment_dynamic_cyl);
        setShowAd(false);
        super.onCreateContent(savedInstanceState);
        // When arguments exist, getString returns null if "dynamic_type_key" was never put, so the
        // default applies only when there are no arguments at all.
        dynamicUrl = getArguments() == null ? "/api/feeds" : getArguments().getString("dynamic_type_key");

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events for
        // the life of the fragment.
        EventBus.getDefault().register(this);
        new ImageLoader();
    }

    /**
     * Builds a fragment whose feed path comes from the argument bundle read back in
     * onCreateContent.
     */
    public static DynamicCylFragment newInstance(String dynamicType) {
        DynamicCylFragment dynamicFragment = new DynamicCylFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dynamic_type_key", dynamicType);
        dynamicFragment.setArguments(bundle);
        return dynamicFragment;
    }

    @Override
    public void onFirstLoad() {
        // className is set before super.onFirstLoad so the base class sees this value.
        className = "DynamicFragment";
        super.onFirstLoad();
        getPresenter();
        DynamicListP dynamicListP = null;
        if (tabMenu != null) {
            presenter.setTabUrl(tabMenu.getUrl());
            // For the selected tab, a cached DynamicListP under "dynamictab" is shown first and
            // the network request is skipped. Without a cache entry, the first page is fetched
            // from dynamicUrl.
            if (tabMenu.isIs_select()) {
                dynamicListP = (DynamicListP) ServiceProvider.getAppNavigator().getCache("dynamictab", true);
            }
        }
        if (dynamicListP != null) {
            presenter.setData(dynamicListP);
        } else {
            presenter.refreshList(dynamicUrl);
        }
    }

    /**
     * Same choice between cache and network as onFirstLoad, but without creating the presenter, so
     * presenter must already be set.
     */
    public void loadData() {
        DynamicListP dynamicListP = null;
        if (tabMenu != null) {
            presenter.setTabUrl(tabMenu.getUrl());
            if (tabMenu.isIs_select()) {
                dynamicListP = (DynamicListP) ServiceProvider.getAppNavigator().getCache("dynamictab", true);
            }
        }
        if (dynamicListP != null) {
            presenter.setData(dynamicListP);
        } else {
            presenter.refreshList(dynamicUrl);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Audio is paused, then the player is released and the EventBus subscription ends, so no
        // event reaches a destroyed fragment.
        if (adapter != null) {
            adapter.pauseAudio();
        }
        releaseVideo();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.releaseAudio();
        }
    }

    /**
     * Chooses at most one video to start among the visible rows and stops at the first one chosen.
     * For each visible index i, the next row i+1 wins if it is fully visible and is a video;
     * otherwise row i is used if it is a video.
     */
    public final void playVisibleVideo(RecyclerView mRecyclerView) {
        if (mRecyclerView == null) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (manager == null)
            return;
        int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
        int firstCompletelyVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();

        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            Dynamic firstDynamic = presenter.getDynamic(i);
            int anotherPosition = i + 1;
            Dynamic anotherDynamic = null;
            // The next row counts only when it lies between the first fully visible row and both
            // last-visible bounds. For example, with visible rows 3..5 and only row 4 fully
            // visible, i=3 checks row 4 first, and row 3 is used only if row 4 is not a video.
            if (anotherPosition >= firstCompletelyVisibleItemPosition && anotherPosition <= lastVisibleItemPosition && anotherPosition <= lastCompletelyVisibleItemPosition) {
                anotherDynamic = presenter.getDynamic(anotherPosition);
            }
            // If the preferred row is already playing, the loop still breaks, so a video that is
            // playing is kept and not replaced by a later one.
            if (anotherDynamic != null && anotherDynamic.isVideo()) {
                if (playingPosition != anotherPosition) {
                    playVideo(mRecyclerView, anotherDynamic, anotherPosition);
                }
                break;
            } else if (firstDynamic != null && firstDynamic.isVideo() && playingPosition != i) {
                playVideo(mRecyclerView, firstDynamic, i);
                break;
            }
        }
    }

    /**
     * Returns without doing anything when the item is not a video, the row's view or holder is
     * missing, or there is no player. The swap itself runs in the runnable handed to
     * GiftHelper.post.
     */
    public final void playVideo(RecyclerView mRecyclerView, final Dynamic dynamic, final int position) {
        MLog.d("devtag", "开始播放:" + position);
        if (dynamic == null || !dynamic.isVideo() || mRecyclerView == null || mRecyclerView.getLayoutManager() == null || videoView == null) {
            return;
        }
        View view = mRecyclerView.getLayoutManager().findViewByPosition(position);
        if (view == null) return;
        // The row's BaseViewHolder is read from the item view's tag, so the adapter must store it
        // there.
        final BaseViewHolder holder = (BaseViewHolder) view.getTag();
        if (holder == null) {
            return;
        }
        GiftHelper.post(mRecyclerView, new Runnable() {
            @Override
            public void run() {
                // The player is released and the old row's thumbnail shown again before the new
                // row takes over, so the old row is not left showing a stale frame.
                releaseVideo();
                if (viewHolder != null) {

                    PrepareView prepareView = (PrepareView) viewHolder.findView(R.id.prepare_view);
                    if (prepareView != null) {
                        prepareView.getThumbView().setVisibility(View.VISIBLE);//不用上一帧图片，用自己的本地图片
                    }

                }

                viewHolder = holder;
                if (viewHolder != null) {
                    viewHolder.setVisibility(R.id.iv_video, View.GONE);
                    PrepareView prepareView = (PrepareView) viewHolder.findView(R.id.prepare_view);
                    prepareView.getThumbView().setVisibility(View.VISIBLE);//不用上一帧图片，用自己的本地图片
                }

                // Setup order: URL, prepare view as a control component, player binding, then the
                // player is inserted at child index 0 so the prepare view's own children draw
                // above it.
                videoView.setUrl(dynamic.getVideoForm().url);
                PrepareView prepareView = (PrepareView) viewHolder.findView(R.id.prepare_view);

                prepareView.setClipToOutline(true);
                videoController.addControlComponent(prepareView, true);

                bindPlayerView(videoView);
                prepareView.addView(videoView,0);
                VideoViewManager.instance().add(videoView, "list");

                RelativeLayout mPlayerContainer = (RelativeLayout) viewHolder.findView(R.id.player_container);
                // Clips the player container to 5dp rounded corners, matching the clipToOutline
                // set on the prepare view.
                mPlayerContainer.setOutlineProvider(new RoundOutlineProvider(DisplayHelper.dp2px(5))); //添加圆角
                videoView.addToContainer(mPlayerContainer, false);

                videoView.setStateChangedCallback(new IjkVideoView.StateChangedCallback() {
                    @Override
                    public void onPlayStart() {
                        // The iv_video marker hidden during the swap is shown again once playback
                        // actually starts.
                        ImageView imgLottie = (ImageView) viewHolder.findView(R.id.iv_video);
                        imgLottie.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPlayStateChanged(IjkVideoView videoView, int playState) {

                    }

                    @Override
                    public void onPlayModeChanged(IjkVideoView videoView, int playMode) {

                    }
                });
                MLog.d("devtag", "111 开始播放:" + position);
                videoView.start();
                // playingPosition changes only when the posted runnable runs, so until then
                // playVisibleVideo still compares against the old position.
                playingPosition = position;
            }
        });
    }

    @Override
    public void onScrollIdle() {
        super.onScrollIdle();
        playVisibleVideo(recyclerView);
    }

    public static DynamicCylFragment newInstanceForTab(TabMenu tabMenu) {
        DynamicCylFragment dynamicFragment = new DynamicCylFragment();
        dynamicFragment.setParams(tabMenu);
        return dynamicFragment;
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        if (baseFragment != null) {
            baseFragment.onFinishRefresh();
        }
    }

    @Override
    public void requestDataFinish(boolean isLastPage) {
        // Calls the superclass no-argument version, not this class's override, so the parent
        // fragment is not notified on this path. The footer then shows "no more data" on the last
        // page or simply closes.
        super.requestDataFinish();
        SmartRefreshLayout refreshLayout = this.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            if (isLastPage) {
                this.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                this.refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMoreList(dynamicUrl);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshList(dynamicUrl);
    }

    @Override
    public void onTabsLoaded(List<TabMenu> tabMenuList) {
        if (tabMenuList != null) {
            tabMenuList.size();
        }
    }

    @Override
    public void onMoreClick(View view, Dynamic dynamic) {
        this.dynamic = dynamic;
        showPopupMenu(view, dynamic);
    }

    @Override
    public void showAccostAnimation(boolean isCommend, int position) {
        if (recyclerView == null) return;
        if (recyclerView.getLayoutManager() == null) return;
        View view = recyclerView.getLayoutManager().findViewByPosition(position);
        if (view == null) return;
        SVGAImageView mSvgaImageView = view.findViewById(R.id.svga_accost);
        AnsenTextView svgaContainer = view.findViewById(R.id.tv_accost);
        if (svgaContainer == null) {
            MLog.d("devtag", "svgaContainer==null");
            return;
        }
        svgaContainer.setSelected(false);

        mSvgaImageView.setCallback(new SvgaCallback() {
            @Override
            public void onStart() {
                svgaContainer.setSelected(true);

            }

            @Override
            public void onProgress(int progress, double frame) {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onPause() {

            }
        });
        mSvgaImageView.setLoops(1);
        mSvgaImageView.playAsset("svag_dynamic_accost.svga");

    }

    @Override
    public void showLikeAnimation(boolean isCommand, int position) {
        if (recyclerView != null) {
            View view = recyclerView.getLayoutManager().findViewByPosition(position);
            if (view != null) {
                SVGAImageView mSvgaImageView = view.findViewById(R.id.svga_like);
                AnsenImageView ivLike = view.findViewById(R.id.iv_like);
                AnsenTextView ansenTextView = view.findViewById(R.id.tv_like);
                // Updates the like count from the presenter's item, then keeps the like icon
                // hidden and deselected until the one-loop animation starts, when it shows
                // selected.
                ansenTextView.setText(presenter.getDynamic(position).getLike_num());
                ivLike.setSelected(false);
                ivLike.setVisibility(View.INVISIBLE);

                mSvgaImageView.setCallback(new SvgaCallback() {
                    @Override
                    public void onStart() {
                        ivLike.setVisibility(View.VISIBLE);
                        ivLike.setSelected(true);

                    }

                    @Override
                    public void onProgress(int progress, double frame) {

                    }

                    @Override
                    public void onEnd() {

                    }

                    @Override
                    public void onPause() {

                    }
                });
                mSvgaImageView.setLoops(1);
                mSvgaImageView.playAsset("svag_dynamic_like.svga");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MLog.d("tracetag", "onActivityResult");
        // Only requestCode 25 with resultCode 200 is handled. The adapter position, like count and
        // like flag are copied into the presenter's item at that position and the row is redrawn.
        // Missing extras, or a position the presenter has no item for, end the method early.
        if (requestCode == 25 && resultCode == 200) {
            if (data.getExtras() == null) {
                return;
            }
            int position = data.getExtras().getInt("ADAPTER_POSITION");
            String like_num = data.getExtras().getString("LIKE_NUM");
            boolean is_like = data.getExtras().getBoolean("IS_LIKE");
            if (presenter.getDynamic(position) == null) {
                return;
            }
            presenter.getDynamic(position).setIs_like(is_like);
            presenter.getDynamic(position).setLike_num(like_num);
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
        }
    }
}
