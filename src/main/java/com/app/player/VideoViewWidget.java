package com.app.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;

/**
 * Base of the looping video pagers: a vertical paged RecyclerView with one shared player; the
 * subclass supplies the page adapter and is told of each page that settles.
 */
public abstract class VideoViewWidget extends BaseWidget {
    public RecyclerView viewPager;
    public MyVideoView videoView;
    public StandardVideoController controller;
    public MyVideoView.PlayUrlProvider playUrlProvider = url -> url;
    public int currentPosition = -1;
    public int pageCount;
    public int lastRawPosition = -1;

    public VideoViewWidget(Context context) {
        super(context);
    }

    public VideoViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoViewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The adapter of the pages; null shows no pages. */
    public RecyclerView.Adapter<?> createPageAdapter() {
        return null;
    }

    public int getOffscreenPageLimit() {
        return 1;
    }

    /** Sets up the pager at the start page; size is how many distinct pages loop. */
    public void initPager(int start, int size) {
        pageCount = size;
        videoView = new MyVideoView(getContext());
        videoView.setLooping(true);
        controller = new StandardVideoController(getContext());
        videoView.setVideoController(controller);
        if (viewPager == null) {
            viewPager = new RecyclerView(getContext());
            addView(viewPager, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        viewPager.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        new PagerSnapHelper().attachToRecyclerView(viewPager);
        viewPager.setAdapter(createPageAdapter());
        viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && rv.getChildCount() > 0) {
                    int position = rv.getChildAdapterPosition(rv.getChildAt(0));
                    if (position != RecyclerView.NO_POSITION && position != lastRawPosition) {
                        lastRawPosition = position;
                        onPageSelected(position);
                    }
                }
            }
        });
        viewPager.scrollToPosition(start);
        lastRawPosition = start;
        viewPager.post(() -> onPageSelected(start));
    }

    /** Binds the page at position ahead of time. */
    public void preloadPage(int position) {
        if (viewPager != null && viewPager.getAdapter() != null && position < viewPager.getAdapter().getItemCount()) {
            viewPager.getAdapter().notifyItemChanged(position);
        }
    }

    public void onPageSelected(int position) {
        currentPosition = pageCount > 0 ? position % pageCount : position;
    }

    public void detachPlayer(View player) {
        if (player != null && player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
    }

    public void onWidgetPause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onWidgetPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }
}
