/*
 * Binds a list of TagInfo entries to a RecyclerView. It inflates one title/value row per entry and
 * writes each entry's title and value into that row's two text views, and a null entry blanks both
 * views.
 */
package app.user.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.auth.userdetail.R;

import com.app.model.protocol.bean.TagInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows TagInfo title and value pairs as rows. A null entry clears its row.
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

	public Context context;
	public List<TagInfo> tags;

	/**
	 * The given list becomes the backing list as is. getItemCount and onBindViewHolder read it
	 * directly, so it must not be null once the adapter is attached.
	 */
	public TagAdapter(Context context, List<TagInfo> list) {
		this.context = context;
		if (tags == null) {
			tags = new ArrayList<>();
		}
		this.tags = list;
	}

	/**
	 * Swaps the backing list without notifying the RecyclerView, so the caller has to trigger a
	 * refresh itself.
	 */
	public void setTags(List<TagInfo> tags) {
		this.tags = tags;
	}

	@Override
	public void onBindViewHolder(TagViewHolder holder, int position) {
		TagInfo tag = tags.get(position);
		if (tag == null) {
			holder.titleView.setText(null);
			holder.valueView.setText(null);
			return;
		}
		holder.titleView.setText(tag.getTagtitle());
		holder.valueView.setText(tag.getTagvalue());
	}

	@Override
	public int getItemCount() {
		return tags.size();
	}

	@Override
	public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.item_user_detail_info_tags_cyl_auth, parent, false);
		TagViewHolder holder = new TagViewHolder(itemView);
		return holder;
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
