/*
 * Shows the report's chosen media as a grid of square image cells, reading the list and the cap
 * from ReportPresenter and sending taps back to it. Below the cap one extra trailing cell is
 * shown, with its image and delete icon hidden, as an empty slot. A tap on the delete icon goes to
 * presenter.delete, and a tap anywhere else on a cell goes to previewMedia.
 */
package app.report2;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import base.ImageLoader;
import app.listener.NormalClickListener;

import c.y.l.m.report.R;

import com.app.util.DisplayHelper;
import com.luck.picture.lib.entity.LocalMedia;

public class ReportAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public ReportPresenter presenter;
    public ImageLoader imageLoader;

    /**
     * The context argument is not kept, and the image loader uses icon_home_default as its
     * placeholder.
     */
    public ReportAdapter(Context context, ReportPresenter presenter) {
        this.presenter = presenter;
        imageLoader = new ImageLoader(R.mipmap.icon_home_default);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_report_cyl;
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View view) {
            // Reads the position stored under the tapped view's own id, which bindItem supplies as
            // i when it registers this listener.
            int position = (int) view.getTag(view.getId());
            if (view.getId() == R.id.iv_delete) {
                presenter.delete(position);
            } else {
                presenter.previewMedia(position);
            }
        }
    };

    @Override
    public void bindItem(BaseViewHolder holder, int i) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Cells are square, with four fitting across the screen width less 29dp. For example,
        // 1080px wide with 29dp = 87px gives (1080 - 87) / 4 = 248px after integer division.
        params.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(29)) / 4;
        params.height = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(29)) / 4;
        holder.itemView.setLayoutParams(params);

        ImageView imageView = holder.getImageView(R.id.iv_image);
        // An index equal to the media count is the trailing empty slot that getItemCount adds
        // while below the cap.
        if (i == presenter.getSelectedMedia().size()) {
            imageView.setVisibility(View.GONE);
            holder.setVisibility(R.id.iv_delete, View.GONE);
        } else {
            holder.setVisibility(R.id.iv_delete, View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            LocalMedia localMedia = getPresenter(this).getMedia(i);
            // No image is loaded when the path is empty.
            if (!TextUtils.isEmpty(localMedia.getPath())) {
                imageLoader.displayImage(localMedia.getPath(), imageView);
            }
        }

        holder.setItemClickListener(clickListener, i);
        holder.setTagClickListener(R.id.iv_delete, clickListener, i);
    }

    public static ReportPresenter getPresenter(ReportAdapter adapter) {
        return adapter.presenter;
    }

    @Override
    public int getItemCount() {
        // With a cap of 4, two selected items give 3 cells (2 images plus the slot), while 4 or
        // more give exactly 4 cells, so items past the cap are not shown.
        if (getPresenter(this).getSelectedMedia().size() >= getPresenter(this).getMaxCount()) {
            return getPresenter(this).getMaxCount();
        }
        return getPresenter(this).getSelectedMedia().size() + 1;
    }
}
