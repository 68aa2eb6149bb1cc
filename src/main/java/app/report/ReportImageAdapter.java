/*
 * Shows the media picked for a report as a grid of square cells, backed by ReportPresenter's media
 * list. While fewer than the presenter's maximum are chosen, one extra empty cell follows the
 * images. Taps go back to the presenter: the delete icon removes that item, and a tap anywhere
 * else on a cell asks for a preview at that position.
 */
package app.report;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.y.l.m.report.R;

import com.app.util.DisplayHelper;
import com.luck.picture.lib.entity.LocalMedia;

import base.ImageLoader;

import app.listener.NormalClickListener;

public class ReportImageAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public ReportPresenter presenter;
    /**
     * One listener serves every cell. It reads the position stored as a tag under the clicked
     * view's own id, so it relies on bindItem registering both listeners with that position.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int position = (int) v.getTag(v.getId());
            if (v.getId() == R.id.iv_delete) {
                presenter.delete(position);
            } else {
                presenter.previewImage(position);
            }
        }
    };

    public ImageLoader imageLoader;

    public ReportImageAdapter(ReportPresenter presenter) {
        this.presenter = presenter;
        imageLoader = new ImageLoader(R.mipmap.icon_home_default);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Four cells per row. For example, a width of 1080 px with dp2px(50) giving 150 px makes
        // each side (1080 - 150) / 4 = 232 px.
        layoutParams.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(50)) / 4;
        layoutParams.height = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(50)) / 4;
        holder.itemView.setLayoutParams(layoutParams);
        ImageView imageView = holder.getImageView(R.id.iv_image);
        // This is the trailing cell, which exists only while fewer than the maximum are chosen.
        // Its image and delete icon are hidden, and a tap on it still calls previewImage with this
        // position.
        if (position == presenter.getMediaList().size()){
            imageView.setVisibility(View.GONE);
            holder.setVisibility(R.id.iv_delete, View.GONE);
        }else {
            holder.setVisibility(R.id.iv_delete, View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            LocalMedia media = presenter.getMedia(position);
            if (!TextUtils.isEmpty(media.getPath())){
                imageLoader.load(media.getPath(), imageView);
            }
        }
        holder.setItemClickListener(clickListener, position);
        holder.setTagClickListener(R.id.iv_delete, clickListener, position);
    }

    @Override
    public int getItemCount() {
        // With a maximum of 4, two items give 3 cells (including the extra trailing one), and four
        // or more give exactly 4.
        if (presenter.getMediaList().size() >= presenter.getMaxCount()){
            return presenter.getMaxCount();
        }
        return presenter.getMediaList().size() + 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_report_cyl;
    }
}
