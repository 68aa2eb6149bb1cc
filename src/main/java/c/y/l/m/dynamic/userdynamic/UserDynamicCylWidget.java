/*
 * Displays one user's feed as a refreshable, pageable list in which the first fully visible video
 * item plays automatically once scrolling stops. onCreateContent reads a UserForm parameter and
 * hands its user id to FeedPresenter, initData builds the list and its DynamicAdapter, and
 * addViewAction attaches the refresh, load-more and scroll listeners. The presenter calls back
 * through updateListState, updateRingState and refreshItem to redraw all rows or animate one
 * visible row. startVideo moves a single shared video view between rows, and holder and
 * playingIndex record which row owns it.
 */
package c.y.l.m.dynamic.userdynamic;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.adapter.BaseViewHolder;
import app.base.BasePresenter2;
import app.dynamic.DynamicAdapter;
import app.dynamic.FeedPresenter;
import app.dynamic.FeedView;

import app.svga.SvgaCallback;

import outline.RoundOutlineProvider;

import helper.GiftHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.dynamic.R;
import c.y.l.m.dynamic.RecyclerViewVideoCylWidget;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenTextView;
import com.app.model.form.UserForm;
import com.app.model.protocol.bean.Dynamic;
import com.app.player.PrepareView;
import com.app.player.ikj.IjkVideoView;
import com.app.svga.SVGAImageView;
import com.app.util.DisplayHelper;
import com.app.views.WLinearLayoutManager;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserDynamicCylWidget extends RecyclerViewVideoCylWidget implements FeedView {

    public DynamicAdapter adapter;
    public FeedPresenter presenter;
    /**
     * The row that currently hosts the shared video view. Its cover image is hidden while it plays
     * and is restored when another row takes over.
     */
    public BaseViewHolder holder;

    public UserDynamicCylWidget(Context context) {
        super(context);
    }

    public UserDynamicCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserDynamicCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initData() {
        recyclerView = (SwipeRecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WLinearLayoutManager(getContext()));
        adapter = new DynamicAdapter(getContext(), presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void finish() {
        presenter.notifyDynamicChanged();
        super.finish();
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new FeedPresenter(this);
        }
        return presenter;
    }

    @Override
    public void updateListState(boolean isEmpty, int index) {
        requestDataFinish(presenter.getPage().isLastPaged());
        setVisibility(R.id.tv_empty, isEmpty);
        // The local variable shadows the field. If initData has not created the adapter yet, only
        // the refresh state and the empty hint are updated.
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        // -1 means the whole list changed; any other index redraws just that row. For example,
        // index 3 calls notifyItemChanged(3).
        if (index == -1) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(index);
        }
    }

    public UserForm form;

    // 接收某一界面设置的用户userid
    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_user_dynamic_cyl);
        super.onCreateContent();
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events for
        // the whole lifetime of the widget.
        EventBus.getDefault().register(this);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // The parameter may hold something other than a UserForm. A failed cast closes the widget
        // just as a missing form does, and in both cases no user id is set.
        try {
            form = (UserForm) getParam();
        } catch (Exception e) {
            finish();
            return;
        }
        if (form == null) {
            finish();
        } else {
            presenter.setUserId(form.getUserid());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.stopAudio();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Integer type) {
        // Only this integer event is acted on. The null check keeps an event that arrives before
        // initData from reaching a missing adapter.
        if (type == 18 && adapter != null) {
            presenter.mergeLocalState();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null && adapter.isAudioPlaying()) {
            adapter.pauseAudio();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Any playing audio is paused before the presenter reloads the feed.
        if (adapter != null && adapter.isAudioPlaying()) {
            adapter.pauseAudio();
        }
        presenter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The feed is reloaded on every resume. A selected position other than -1 also makes the
        // presenter refresh that single dynamic.
        presenter.refresh();
        if (presenter.getSelectedPosition() != -1) {
            presenter.refreshDynamic();
        }
    }

    @Override
    public void updateRingState(boolean result, int position) {
        // A row that is off screen has no view to animate, so the method returns when the layout
        // manager has none at that position. The data itself is not changed here.
        if (recyclerView == null || recyclerView.getLayoutManager()==null){
            return;
        }
        View viewByPosition = recyclerView.getLayoutManager().findViewByPosition(position);
        if (viewByPosition == null) {
            return;
        }
        SVGAImageView svga_accost = (SVGAImageView) viewByPosition.findViewById(R.id.svga_accost);
        final AnsenTextView tv_accost = (AnsenTextView) viewByPosition.findViewById(R.id.tv_accost);
        // The accost label is deselected while the one-loop SVGA animation plays, and onFinished
        // selects it again.
        tv_accost.setSelected(false);
        svga_accost.setCallback(new SvgaCallback() {
            @Override
            public void onFinished() {
                tv_accost.setSelected(true);
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        svga_accost.setLoops(1);
        svga_accost.loadAsset("svag_dynamic_accost.svga");

    }

    @Override
    public void refreshItem(boolean result, int position) {
        if (recyclerView == null || recyclerView.getLayoutManager()==null){
            return;
        }
        View viewByPosition = recyclerView.getLayoutManager().findViewByPosition(position);
        if (viewByPosition == null) {
            return;
        }
        SVGAImageView svga_like = (SVGAImageView) viewByPosition.findViewById(R.id.svga_like);
        final AnsenImageView iv_like = (AnsenImageView) viewByPosition.findViewById(R.id.iv_like);
        AnsenTextView tv_like = (AnsenTextView) viewByPosition.findViewById(R.id.tv_like);
        // The like count is read from the presenter before the animation starts. The icon stays
        // hidden until the like animation finishes, then reappears selected.
        tv_like.setText(presenter.getDynamic(position).getLike_num());
        iv_like.setSelected(false);
        iv_like.setVisibility(View.INVISIBLE);
        svga_like.setCallback(new SvgaCallback() {
            @Override
            public void onFinished() {
                iv_like.setVisibility(View.VISIBLE);
                iv_like.setSelected(true);
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        svga_like.setLoops(1);
        svga_like.loadAsset("svag_dynamic_like.svga");

    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        // The widget itself handles both pull-to-refresh and load-more, through onRefresh and
        // onLoadMore.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        }
        recyclerView.addOnScrollListener(scrollListener);
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Playback is triggered only in the idle state, so a fling does not start videos for
            // rows that are just scrolling past.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                playVideoInView(recyclerView);
            }
        }

        /**
         * 当列表滑动停止时，找到处于完全显示状态的Item，并进行自动播放
         */
        public final void playVideoInView(RecyclerView recyclerView) {
            if (recyclerView == null) {
                return;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager == null) {
                return;
            }
            int topPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int bottomPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            // Scans the completely visible rows from top to bottom and plays only the first video.
            // For example, if rows 2 to 4 are fully visible, row 2 is a text post and rows 3 and 4
            // are videos, row 3 plays and row 4 does not.
            for (int i = topPosition; i <= bottomPosition; i++) {
                Dynamic beanX = presenter.getDynamic(i);
                if (beanX != null) {
                    if (beanX.isVideo()) {
                        startVideo(recyclerView, beanX, i);
                        return;
                    }
                }
            }
        }
    };

    public final void startVideo(final RecyclerView parent, final Dynamic data, final int position) {
        // Calling again for the row that is already playing does nothing, so repeated idle events
        // do not restart it. playingIndex is updated only inside the deferred runnable.
        if (playingIndex == position) {
            return;
        }
        if (data == null || !data.isVideo() || parent == null || parent.getLayoutManager() == null || videoView == null) {
            return;
        }
        View itemView = parent.getLayoutManager().findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        // Each row view carries its BaseViewHolder as its tag. Without a tag, the row cannot be
        // wired to the player.
        final BaseViewHolder itemHolder = (BaseViewHolder) itemView.getTag();
        if (itemHolder == null) {
            return;
        }
        // The wiring is handed as a Runnable to GiftHelper.runWhenReady together with the list,
        // instead of running at once.
        GiftHelper.runWhenReady(parent, new Runnable() {
            @Override
            public void run() {
                // The previous row gets its cover image back, and the player is released before
                // the shared video view moves to the new row.
                if (holder != null) {
                    holder.setVisibility(R.id.iv_video, View.VISIBLE);
                }
                releaseVideo();
                holder = itemHolder;
                if (holder != null) {
                    holder.setVisibility(R.id.iv_video, View.GONE);
                }
                videoView.setUrl(data.getVideoForm().url);
                PrepareView prepareView = (PrepareView) holder.findView(R.id.prepare_view);
                prepareView.setOutlineProvider(new RoundOutlineProvider(DisplayHelper.dp2px(5)));
                prepareView.setClipToOutline(true);

                videoController.addControlComponent(prepareView, true);
                // An Android view can have only one parent. The video view is therefore detached
                // from the previous row before it is inserted at index 0 of this row's prepare
                // view.
                removeFromParent(videoView);
                prepareView.addView(videoView, 0);
                VideoViewManager.instance().add(videoView, "list");

                RelativeLayout player_container = (RelativeLayout) holder.findView(R.id.player_container);
                // Both the prepare view and the player container are clipped to a rounded outline
                // with a 5 dp radius.
                player_container.setOutlineProvider(new RoundOutlineProvider(DisplayHelper.dp2px(5)));
                player_container.setClipToOutline(true);

                videoView.setPlayerContainer(player_container, false);
                videoView.setStateChangedCallback(new IjkVideoView.StateChangedCallback() {
                    @Override
                    public void onPlayerReleased() {
                        // The holder field is read when the callback fires, so the cover that
                        // reappears belongs to whichever row owns the player at that moment.
                        ImageView iv_video = (ImageView) holder.findView(R.id.iv_video);
                        iv_video.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPlayerStateChanged(IjkVideoView playerManager, int playState) {

                    }

                    @Override
                    public void onPlayerStateUpdated(IjkVideoView playerManager, int playerState) {

                    }
                });
                videoView.start();

                // Recorded only after start. The early return at the top of startVideo compares
                // against this value.
                playingIndex = position;
            }
        });
    }
}
