/*
 * Binds a list of TagInfo entries to a RecyclerView, one inflated row per entry, with the entry's
 * title and value shown in two text views. The adapter keeps the list it is given and reads it on
 * each count and bind call, so setTags can swap the list.
 */
package app.userdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.userdetail.R;

import com.app.model.protocol.bean.TagInfo;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    public List<TagInfo> tags;
    public Context context;

    /**
     * A null list becomes an empty one, so getItemCount returns 0 instead of failing.
     */
    public TagAdapter(Context context, List<TagInfo> tags) {
        this.context = context;
        if (tags == null) {
            tags = new ArrayList<>();
        }
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(TagViewHolder viewHolder, int position) {
        TagInfo tagInfo = tags.get(position);
        // A null entry clears the holder's text.
        if (tagInfo == null) {
            viewHolder.titleView.setText(null);
            viewHolder.valueView.setText(null);
            return;
        }
        viewHolder.titleView.setText(tagInfo.getTagtitle());
        viewHolder.valueView.setText(tagInfo.getTagvalue());

    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_user_detail_info_tags_cyl, viewGroup, false);
        return new TagViewHolder(itemView);
    }

    /**
     * The caller must notify the adapter after swapping the list for the rows to redraw.
     */
    public void setTags(List<TagInfo> tags) {
        this.tags = tags;
    }


    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView valueView;

        public TagViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            valueView = (TextView) itemView.findViewById(R.id.tv_value);
        }
    }
}
