/*
 * Backs a grid of picked feedback images, reading the media list and its limit from
 * FeedbackPresenter. It shows one cell per picked media plus one trailing add cell, until the list
 * reaches the presenter's max count. A tap on the delete icon removes that media through the
 * presenter and redraws the grid. Any other tap, the add cell included, passes its position to
 * previewMedia.
 */
package app.feedback;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import base.ImageLoader;
import app.listener.NormalClickListener;

import c.y.l.m.feedback.R;

import com.app.util.DisplayHelper;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * 反馈 添加图片 适配器
 */

public class FeedbackImageAdapter extends BaseRecyclerAdapter<BaseViewHolder> {


    public ImageLoader imageLoader;
    public FeedbackPresenter callback;


    public FeedbackImageAdapter(FeedbackPresenter callback) {
        this.callback = callback;
        imageLoader = new ImageLoader(R.mipmap.icon_home_default);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_feedback_image_cyl;
    }

    @Override
    public int getItemCount() {
        // At or above the limit there is no add cell. With maxCount 4, four media give 4 cells and
        // two media give 3 cells, the third being the add cell. A list longer than the limit still
        // shows only maxCount cells.
        if (callback.getMediaList().size() >= callback.getMaxCount()) {
            return callback.getMaxCount();
        }

        return callback.getMediaList().size() + 1;

    }

    @Override
    public void bindItem(final BaseViewHolder holder, final int position) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Each cell is a square, a third of the screen width after 30dp is taken off. For example,
        // 1080px wide at 3x density gives (1080 - 90) / 3 = 330px.
        lp.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(30)) / 3;
        lp.height = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(30)) / 3;
        holder.itemView.setLayoutParams(lp);
        ImageView imageView = holder.getImageView(R.id.iv_image);

        // A position equal to the list size is the add cell. That cell exists only while the list
        // is below maxCount, so the else branch always gets an index inside the list.
        if (position == callback.getMediaList().size()) {
            imageView.setVisibility(View.GONE);
            holder.setVisibility(R.id.iv_delete, View.GONE);
        } else {
            holder.setVisibility(R.id.iv_delete, View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);

            LocalMedia media = callback.getMedia(position);
            // An empty path skips loading.
            if (!TextUtils.isEmpty(media.getPath())) {
                imageLoader.displayImage(media.getPath(), imageView);
            }
        }

        holder.setItemClickListener(itemClickListener, position);
        holder.setTagClickListener(R.id.iv_delete, itemClickListener, position);
    }

    public NormalClickListener itemClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View view) {
            // Relies on the holder having stored the position as a tag keyed by this view's id.
            int position = (Integer) view.getTag(view.getId());
            if (view.getId() == R.id.iv_delete) {
                callback.removeMedia(position);
                // Refreshes the whole list because a removal shifts every later index and can
                // bring back the add cell.
                notifyDataSetChanged();
            } else {
                callback.previewMedia(position);
            }
        }
    };
}
