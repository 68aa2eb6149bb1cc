// Stand-in for SwipeRecyclerView: a RecyclerView that shows header views above its adapter's items (no swipe menus).
package com.yanzhenjie.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SwipeRecyclerView extends RecyclerView {
    private final List<View> headers = new ArrayList<>();
    private final HeaderAdapter headerAdapter = new HeaderAdapter();
    private Adapter<?> originAdapter;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        originAdapter = adapter;
        super.setAdapter(adapter == null || headers.isEmpty() ? adapter : new ConcatAdapter(headerAdapter, adapter));
    }

    /** Adds a header view above the items. */
    public void addHeaderView(View header) {
        headers.add(header);
        if (originAdapter != null && headers.size() == 1) {
            setAdapter(originAdapter);
        } else {
            headerAdapter.notifyItemInserted(headers.size() - 1);
        }
    }

    /** Tells the adapter that its whole data set changed. */
    public void notifyDataSetChanged() {
        if (originAdapter != null) {
            originAdapter.notifyDataSetChanged();
        }
    }

    private class HeaderAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return -1000 - position;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout holder = new FrameLayout(parent.getContext());
            holder.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(holder) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            FrameLayout container = (FrameLayout) holder.itemView;
            View header = headers.get(position);
            if (header.getParent() != container) {
                if (header.getParent() != null) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                container.removeAllViews();
                container.addView(header);
            }
        }

        @Override
        public int getItemCount() {
            return headers.size();
        }
    }
}
