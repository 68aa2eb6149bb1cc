/*
 * Shows the selected media as a grid of square cells backed directly by the presenter's list, with
 * an add tile after the last item while the image limit is not reached. Cell sizes come from the
 * shorter screen side. Clicks on a cell or on its delete icon send the bound position to the
 * presenter, which updates the list and the view.
 */
package app.dynamic.create;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import base.ImageLoader;
import app.media.mime.MediaUtils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.y.l.m.dynamic.R;

import com.app.util.DisplayHelper;
import com.luck.picture.lib.entity.LocalMedia;

public class MediaAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
	private ImageLoader imageLoader;
	private CreateDynamicPresenter presenter;

	public MediaAdapter(CreateDynamicPresenter presenter) {
		this.presenter = presenter;
		imageLoader = new ImageLoader();
	}

	/**
	 * With imageNum 6, three items give four cells, the last being the add tile; six or more items
	 * give six cells and no add tile.
	 */
	@Override
	public int getItemCount() {
		//最大上传图片
		if (presenter.getMediaList().size() >= presenter.getImageNum()) {
			return presenter.getImageNum();
		}
		return presenter.getMediaList().size() + 1;

	}

	@Override
	public int getLayoutId() {
		return R.layout.item_create_dynamic_cyl;
	}

	@Override
	public void bindItem(BaseViewHolder holder, final int position) {
		ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
		// Cells are squares of a third of the shorter screen side less 30dp. If that side is
		// 1080px and 30dp is 90px, each cell is (1080 - 90) / 3 = 330px.
		if (DisplayHelper.getWidthPixels() > DisplayHelper.getHeightPixels()) {
			layoutParams.width = (DisplayHelper.getHeightPixels() - DisplayHelper.dp2px(30)) / 3;
			layoutParams.height = (DisplayHelper.getHeightPixels() - DisplayHelper.dp2px(30)) / 3;
		}else {
			layoutParams.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(30)) / 3;
			layoutParams.height = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(30)) / 3;
		}
		holder.itemView.setLayoutParams(layoutParams);
		// A position equal to the list size is the add tile, which has no image, delete icon or
		// play icon.
		if (position ==  presenter.getMediaList().size()) {
			holder.setVisibility(R.id.tv_add , View.VISIBLE);
			//显示"+"
			holder.getImageView(R.id.iv_image).setImageDrawable(null);
			holder.setVisibility(R.id.iv_delete , View.GONE);
			holder.setVisibility(R.id.iv_play , View.GONE);
		} else {
			holder.setVisibility(R.id.iv_delete , View.VISIBLE);
			holder.setVisibility(R.id.tv_add , View.GONE);
			//显示item
			LocalMedia media = presenter.getMedia(position);
			// A null item leaves the cell as laid out above and gets no click listeners.
			if (media == null) {
				return;
			}
			if (!TextUtils.isEmpty(media.getPath())) {
				imageLoader.displayImage(media.getPath(), (ImageView) holder.findView(R.id.iv_image));
			}
			if (MediaUtils.isVideo(media.getMimeType())) {
				holder.setVisibility(R.id.iv_play , View.VISIBLE);
			} else {
				holder.setVisibility(R.id.iv_play , View.GONE);
			}
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position fixed at bind time is passed to openPreview, including for the add
				// tile.
				presenter.onMediaClick(position);
			}
		});

		holder.setClickListenerNoAccess(R.id.iv_delete, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position captured when this cell was bound is what the presenter removes.
				presenter.delete(position);
			}
		});
	}

}
