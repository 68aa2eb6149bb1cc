/*
 * Shows album images as grid cells: each cell loads its bitmap asynchronously and resizes itself
 * only after the bitmap arrives. Image clicks are reported by adapter position to the
 * OnAlbumClickListener given through setListener.
 */
package app.topic.square2;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Album;
import com.app.util.DisplayHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import base.ImageLoader;

import java.util.List;

import app.listener.NormalClickListener;

import m.e.i.l.i.a.o.topic_square.R;

public class AlbumAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public List<Album> albums;
    public ImageLoader imageLoader;
    public OnAlbumClickListener listener;

    public AlbumAdapter(List<Album> albums) {
        this.albums = albums;
        imageLoader = new ImageLoader(-1);
    }

    public void setListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindItem(final BaseViewHolder holder, int position) {
        final Album album = albums.get(position);
        imageLoader.loadBitmap(album.getImage_url(), new RequestDataCallback<Bitmap>() {

            @Override
            public void dataCallback(Bitmap bitmap) {
                super.dataCallback(bitmap);
                // A null bitmap leaves the cell with the size and image it already had, since
                // nothing below runs.
                if (bitmap == null) {
                    return;
                }
                RoundedImageView view = holder.findView(R.id.iv_image);
                view.setImageBitmap(bitmap);
                final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // Width budget for the grid: on a 1080 px screen where 15 dp is 45 px,
                // 1080*296/375 is 852 by integer division, and 852 - 45 gives 807.
                int totalImageSize = DisplayHelper.getWidthPixels() * 296 / 375 - DisplayHelper.dp2px(15);
                int maxSize = DisplayHelper.getWidthPixels() * 221 / 375;
                int defDpSize = DisplayHelper.dp2px(15);
                // a single image is sized by its aspect ratio, several images share three columns
                if (albums.size() == 1) {
                    // A single image picks one of three fixed dp sizes by comparing bitmap width
                    // with height, the same sizes DynamicAdapter.bindVideo uses for videos.
                    if (bitmap.getWidth() == bitmap.getHeight()) {
                        layoutParams.width = DisplayHelper.dp2px(190);
                        layoutParams.height = DisplayHelper.dp2px(190);
                    } else if (bitmap.getWidth() > bitmap.getHeight()) {
                        layoutParams.width = DisplayHelper.dp2px(262);
                        layoutParams.height = DisplayHelper.dp2px(174);
                    } else {
                        layoutParams.width = DisplayHelper.dp2px(166);
                        layoutParams.height = DisplayHelper.dp2px(243);
                    }
                } else {
                    // Cell side when there are several images: in the 1080 px example, (807 - 15)
                    // / 3 = 264 px, with 5 dp taken for the gaps. Width and height are equal, so
                    // the cells are square.
                    layoutParams.width = (totalImageSize - DisplayHelper.dp2px(5)) / 3;
                    layoutParams.height = (totalImageSize - DisplayHelper.dp2px(5)) / 3;
                }
                holder.itemView.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        // One handler per holder is attached to the image view rather than to the whole item.
        holder.findView(R.id.iv_image).setOnClickListener(new AlbumClickHandler(holder));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_topic_album_kiwi;
    }

    public class AlbumClickHandler extends NormalClickListener {
        public BaseViewHolder holder;

        public AlbumClickHandler(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View v) {
            // The position is read at click time, so it matches the item currently bound to this
            // holder.
            listener.onItemClick(holder.getAdapterPosition());
        }
    }

    public interface OnAlbumClickListener {
        void onItemClick(int position);
    }
}
