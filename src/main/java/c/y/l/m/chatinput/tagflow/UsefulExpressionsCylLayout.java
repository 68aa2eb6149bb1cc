package c.y.l.m.chatinput.tagflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flow of tags built from a TagAdapter; a tap on a tag is reported with its position.
 */
public class UsefulExpressionsCylLayout extends FlowLayoutCyl implements TagAdapter.OnDataChangedListener {
    public TagAdapter adapter;
    public OnTagClickListener onTagClickListener;

    public UsefulExpressionsCylLayout(Context context) {
        super(context);
    }

    public UsefulExpressionsCylLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UsefulExpressionsCylLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        buildTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @Override
    public void onChanged() {
        buildTags();
    }

    @SuppressWarnings("unchecked")
    public void buildTags() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, UsefulExpressionsCylLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayoutCyl parent);
    }
}
