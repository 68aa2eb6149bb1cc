package com.app.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;

/**
 * Base of the paged video screens: one shared player for a paged RecyclerView; the subclass is
 * told of each page that settles.
 */
public abstract class VideoWidget extends BaseWidget {
    public MyVideoView videoWidget;
    public StandardVideoController controller;
    public MyVideoView.PlayUrlProvider videoCache = url -> url;
    public int guardType = -1;

    public VideoWidget(Context context) {
        super(context);
    }

    public VideoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Creates the shared player and watches the list for the page that settles in view. */
    public void bindRecyclerView(RecyclerView recyclerView) {
        videoWidget = new MyVideoView(getContext());
        videoWidget.setLooping(true);
        controller = new StandardVideoController(getContext());
        videoWidget.setVideoController(controller);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkPage(rv);
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if (guardType < 0) {
                    recyclerView.post(() -> checkPage(recyclerView));
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    private void checkPage(RecyclerView rv) {
        if (rv.getChildCount() == 0) {
            return;
        }
        View itemView = rv.getChildAt(0);
        int position = rv.getChildAdapterPosition(itemView);
        if (position != RecyclerView.NO_POSITION && position != guardType) {
            guardType = position;
            onPageSelected(position, itemView);
        }
    }

    public abstract void onPageSelected(int position, View itemView);

    public void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void onWidgetRefresh() {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoWidget != null) {
            videoWidget.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoWidget != null && videoWidget.getCurrentPlayState() == MyVideoView.STATE_PAUSED) {
            videoWidget.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoWidget != null) {
            videoWidget.release();
        }
    }
}
