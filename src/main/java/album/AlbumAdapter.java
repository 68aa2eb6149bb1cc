/*
 * Shows the presenter's album list as a grid of square thumbnails. While the list is below the
 * maximum count, a trailing "add" cell follows the thumbnails. The adapter keeps no list of its
 * own: every count, bind and view-type call reads presenter.getAlbums() afresh. Drag-reordering
 * changes that same list in place and then asks the presenter to rebuild its id string, so a
 * change in order counts as an edit.
 */
package album;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import base.ImageLoader;
import app.recycler.drag.ItemMoveListener;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.y.l.m.album.R;

import com.app.model.protocol.bean.Album;
import com.app.util.DisplayHelper;

public class AlbumAdapter extends BaseRecyclerAdapter<BaseViewHolder> implements ItemMoveListener {
    public AlbumPresenter presenter;
    public ImageLoader imageLoader;
    public static int TYPE_ADD = 1;
    public static int TYPE_ITEM = 0;

    public AlbumAdapter(AlbumPresenter presenter) {
        this.presenter = presenter;
        imageLoader = new ImageLoader(R.mipmap.icon_home_default);
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Cell side is (screen width minus 20dp) / 4, so four cells fit per row; e.g. a width of
        // 1080 with dp2px(20) returning 60 gives 255 pixels.
        params.height = params.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(20)) / 4;
        holder.itemView.setLayoutParams(params);

        // A position equal to the list size is the add cell; it only exists when getItemCount
        // added one past the list.
        if (position == presenter.getAlbums().size()) {
            holder.setVisibility(R.id.iv_image, View.INVISIBLE);
            holder.setVisibility(R.id.iv_image_in_review, View.INVISIBLE);
        } else {
            Album album = presenter.getAlbum(position);
            if (album == null) {
                return;
            }
            ImageView imageView = (ImageView) holder.findView(R.id.iv_image);
            // The file URL's scheme decides between the network and local loaders, while the
            // preview URL is the one loaded.
            if (album.getFile_url().startsWith("http://") || album.getFile_url().startsWith("https://")) {
                imageLoader.loadNetwork(album.getPreview_url(), imageView);
            } else {
                imageLoader.loadLocal(album.getPreview_url(), imageView);
            }
            holder.setVisibility(R.id.iv_image, View.VISIBLE);
            // Status 0 shows the in-review badge over the thumbnail.
            if (album.getStatus() == 0) {
                holder.setVisibility(R.id.iv_image_in_review, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.iv_image_in_review, View.GONE);
            }
        }
        // The add cell gets this listener too, so the presenter can receive a position equal to
        // the list size.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onAlbumClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // E.g. with a max of 6: 4 albums give 5 cells (one add cell), 6 albums give 6, and 8
        // albums still give 6.
        return presenter.getAlbums().size() >= presenter.getMaxCount() ?
                presenter.getMaxCount() : presenter.getAlbums().size() + 1;
    }

    @Override
    public int getLayoutId() {
        return presenter.isAuthBlockDistrict() ? R.layout.item_my_album_cyl_auth :  R.layout.item_my_album_cyl;
    }

    @Override
    public int getItemViewType(int position) {

        // At or above the maximum there is no add cell, so every position is an item.
        if (presenter.getAlbums().size() >= presenter.getMaxCount()) {
            return TYPE_ITEM;
        }

        if (position == presenter.getAlbums().size()) {
            return TYPE_ADD;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onItemMove(final int fromPosition, final int toPosition) {
        Album album = presenter.getAlbum(fromPosition);
        // Ignores drags that start outside the list or end on the add cell or beyond.
        if (album == null || toPosition >= presenter.getAlbums().size()) {
            return;
        }
        // Remove-then-insert keeps the list order in step with the moved animation.
        presenter.getAlbums().remove(fromPosition);
        presenter.getAlbums().add(toPosition, album);
        notifyItemMoved(fromPosition, toPosition);

        // After the move animation, a full rebind refreshes the positions captured by each cell's
        // click listener.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 300);

        presenter.buildIdString();
    }
}
