/*
 * Lists the user's own posts with paging and pull-to-refresh. When scrolling stops, it plays the
 * first fully visible video post. The presenter holds the list and calls back through refreshList,
 * playVideo and playLikeEffect. One player view from RecyclerViewVideoCylWidget is moved from row
 * to row, and currentHolder and playingIndex track where it is. The widget registers with EventBus
 * in onCreateContent, unregisters in onDestroy, and reloads the first page on every resume.
 */
package c.y.l.m.dynamic.minedynamic;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.adapter.BaseViewHolder;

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
import com.app.model.form.VideoForm;
import com.app.model.protocol.bean.Dynamic;
import com.app.player.PrepareView;
import com.app.player.ikj.IjkVideoView;
import com.app.svga.SVGAImageView;
import com.app.util.DisplayHelper;
import com.dueeeke.videoplayer.player.VideoViewManager;

import app.listener.NormalClickListener;

import outline.RoundOutlineProvider;

import helper.GiftHelper;

import app.svga.SvgaCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.base.BasePresenter2;

import app.mine.dynamic.DynamicAdapter;
import app.mine.dynamic.MineDynamicPresenter;
import dynamic.DynamicView;

public class MineDynamicCylWidget extends RecyclerViewVideoCylWidget implements DynamicView {
    public ImageView createButton;

    public MineDynamicPresenter presenter;
    public DynamicAdapter adapter;

    public MineDynamicCylWidget(Context context) {
        super(context);
    }

    public MineDynamicCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MineDynamicCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new MineDynamicPresenter(this);
        }
        return presenter;
    }

    /**
     * Creates the presenter first if needed, so a refresh works even before getPresenter has been
     * called.
     */
    public final void refreshData() {
        if (presenter == null) {
            getPresenter();
        }
        presenter.loadFirstPage();
    }

    @Override
    public void initData() {
        recyclerView = findViewById(R.id.recyclerview);
        // With item animations off, notifyItemChanged redraws a row in place instead of
        // cross-fading it.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DynamicAdapter(getContext(), presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void finish() {
        // The presenter is told first, while the widget is still alive.
        presenter.onFinish();
        super.finish();
    }

    @Override
    public void playVideo(VideoForm form) {
        // A video opened through the presenter goes to its data model instead of playing inside
        // the list.
        presenter.getDataModel().openVideo(form);
    }

    /**
     * A targetPosition of -1 redraws every row; any other value redraws only that row, so 3
     * redraws the fourth post. Paging state and the empty placeholder are updated even when the
     * adapter is not built yet.
     */
    @Override
    public void refreshList(boolean showListEmpty, int targetPosition) {
        requestDataFinish(presenter.getListData().isLastPaged());
        setVisibility(R.id.tv_empty, showListEmpty);
        if (adapter == null) {
            return;
        }
        if (targetPosition == -1) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(targetPosition);
        }
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.wiget_mine_dynamic_cyl);
        super.onCreateContent();
        createButton = findViewById(R.id.iv_create_dynamic);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        // Registering here is paired with the unregister in onDestroy, which lets the bus drop its
        // reference to this widget.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(Integer actionCode) {
        // Only action code 18 is handled. The presenter updates its data and then the whole list
        // is redrawn.
        if (actionCode == 18) {
            if (adapter != null) {
                presenter.updateData();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any audio the adapter is still playing before the widget goes away.
        if (adapter != null) {
            adapter.pauseAudio();
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadFirstPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio is stopped only if the adapter reports that it is playing.
        if (adapter != null && adapter.isAudioPlaying()) {
            adapter.stopAudio();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the screen comes back. If the presenter has recorded a
        // changed row (not -1), that row is refreshed too.
        refreshData();
        if (presenter.getChangedPosition() != -1) {
            presenter.refreshChangedItem();
        }
    }


    @Override
    public void addViewAction() {
        super.addViewAction();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        }
        setViewOnClick(createButton, clickListener);
        setViewOnClick(R.id.tv_empty, clickListener);
        // This scroll listener is what starts auto-play, so without it no list video would start
        // on its own.
        recyclerView.addOnScrollListener(scrollListener);
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // A video is chosen only once scrolling settles, so fast scrolling past rows starts
            // nothing.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                playVisibleVideo(recyclerView);
            }
        }

        public final void playVisibleVideo(RecyclerView recyclerView) {
            if (recyclerView == null) {
                return;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Only rows fully on screen count. With rows 2 to 4 fully visible and only row 3 a
            // video, row 3 plays; if rows 2 and 4 were both videos, only row 2 would play.
            int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            // 播放全部可见范围内第一个视频，如果可见范围内没有视频，则不播放。
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                Dynamic dynamic = presenter.getDynamic(i);
                if (dynamic == null || !dynamic.isVideo()) {
                    continue;
                }
                playVideo(recyclerView, dynamic, i);
                break;
            }
        }
    };

    /**
     * Sets the like count from the presenter's data at once and hides the like icon during the
     * one-shot animation. When the animation finishes, the icon is shown again in the selected
     * state.
     */
    @Override
    public void playLikeEffect(boolean isRefresh, int targetPosition) {
        if (recyclerView != null) {
            View itemView = recyclerView.getLayoutManager().findViewByPosition(targetPosition);
            if (itemView == null) {
                return;
            }
            SVGAImageView svgaImageView = itemView.findViewById(R.id.svga_like);
            AnsenImageView like = itemView.findViewById(R.id.iv_like);
            AnsenTextView likeNum = itemView.findViewById(R.id.tv_like);
            Dynamic dynamic = presenter.getDynamic(targetPosition);
            likeNum.setText(dynamic.getLike_num());
            like.setSelected(false);
            like.setVisibility(View.INVISIBLE);
            svgaImageView.setCallback(new SvgaCallback() {
                @Override
                public void onStep(int paramInt, double paramDouble) {

                }

                @Override
                public void onFinished() {
                    like.setVisibility(View.VISIBLE);
                    like.setSelected(true);
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onPause() {

                }
            });
            svgaImageView.setLoops(1);
            svgaImageView.playAsset("svag_dynamic_like.svga");
        }
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int id = v.getId();
            // The create button and the empty placeholder both open the create-post screen.
            if (id == R.id.iv_create_dynamic || R.id.tv_empty == id) {//创建动态
                presenter.getRouter().toCreateDynamic();
                return;
            }
        }
    };

    /**
     * Holder of the row that now hosts the player. It is used to bring back that row's cover when
     * the player moves or stops.
     */
    public BaseViewHolder currentHolder;
    /**
     * Moves the shared player into the row at index and starts it. It returns early when that
     * index is already playing, the post is not a video, or the row has no view or holder, for
     * example when it is off screen.
     */
    public final void playVideo(RecyclerView recyclerView, Dynamic dynamic, int index) {
        if (playingIndex == index) return;
        if (dynamic == null || !dynamic.isVideo()) return;
        if (recyclerView == null || recyclerView.getLayoutManager() == null || videoView == null) return;
        View itemView = recyclerView.getLayoutManager().findViewByPosition(index);
        if (itemView == null) {
            return;
        }
        BaseViewHolder holder = (BaseViewHolder) itemView.getTag();
        if (holder == null) {
            return;
        }
        GiftHelper.post(recyclerView, new Runnable() {
            @Override
            public void run() {
                // The previous row gets its cover back before the player is released and moved
                // away from it.
                if (currentHolder != null) {
                    currentHolder.setVisibility(R.id.iv_video, View.VISIBLE);
                }
                releaseVideo();
                currentHolder = holder;
                if (currentHolder != null) {
                    currentHolder.setVisibility(R.id.iv_video, View.GONE);
                }
                videoView.setUrl(dynamic.getVideoForm().url);
                PrepareView prepareView = (PrepareView) currentHolder.findView(R.id.prepare_view);
                prepareView.setOutlineProvider(new RoundOutlineProvider(DisplayHelper.dp2px(5)));
                prepareView.setClipToOutline(true);
                videoController.addControlComponent(prepareView, true);
                // The player has to leave its old parent first, because addView throws when the
                // child already has a parent.
                removeFromParent(videoView);
                prepareView.addView(videoView, 0);
                // Registers the player with VideoViewManager under the tag "list".
                VideoViewManager.instance().add(videoView, "list");
                RelativeLayout container = (RelativeLayout) currentHolder.findView(R.id.player_container);
                container.setOutlineProvider(new RoundOutlineProvider(DisplayHelper.dp2px(5)));
                container.setClipToOutline(true);
                videoView.setPlayerContainer(container, false);
                videoView.setStateChangedCallback(new IjkVideoView.StateChangedCallback() {
                    @Override
                    public void onPlayerStateChanged(IjkVideoView videoView, int mode) {

                    }

                    @Override
                    public void onStopped() {
                        // Whenever playback stops, the cover of the row held in currentHolder at
                        // that moment is shown again.
                        ImageView ivVideo=(ImageView)currentHolder.findView(R.id.iv_video);
                        ivVideo.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPlayStateChanged(IjkVideoView videoView, int state) {

                    }
                });
                videoView.start();
                // Recording the index lets the first check skip a row that is already playing.
                playingIndex = index;
            }
        });
    }
}
