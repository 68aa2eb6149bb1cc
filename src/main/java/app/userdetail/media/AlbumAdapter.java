/*
 * Feeds a RecyclerView with square album tiles, one per feed from the presenter, plus an optional
 * leading add tile. bindItem sizes and fills each tile and stores its adapter position as a view
 * tag. One click listener per holder, attached in onViewHolderCreated, reads that tag at click
 * time and passes it to the callback set through setItemClickListener.
 */
package app.userdetail.media;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.view.View;
import android.view.ViewGroup;

import c.y.l.m.userdetail.R;

import app.userdetail.UserDetailPresenter;

import com.app.model.protocol.bean.Dynamic;
import com.app.util.DisplayHelper;

import app.listener.NormalClickListener;

/**
 * Grid of the user's album feeds from presenter.getFeeds(). When showAddItem is true, position 0
 * is an extra "add" tile, so every feed sits one position later than its index.
 */
public class AlbumAdapter extends BaseRecyclerAdapter {

    private UserDetailPresenter presenter;
    private AlbumItemCallback itemClickListener;
    private boolean showAddItem;

    public AlbumAdapter(UserDetailPresenter presenter, boolean showAddItem) {
        this.presenter = presenter;
        this.showAddItem = showAddItem;
    }

    public void setItemClickListener(AlbumItemCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        if (showAddItem) {
            return presenter.getFeeds().size() + 1;
        }
        return presenter.getFeeds().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // Stores the raw adapter position, before the add-tile shift below. When the add tile is
        // shown, the callback therefore receives positions where 0 is the add tile.
        holder.itemView.setTag(R.id.iv_image, position);

        View imageView = holder.findView(R.id.iv_image);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Five tiles share the screen width less 55dp, using integer division: on a 1080px screen
        // at density 3, (1080 - 165) / 5 = 183px.
        params.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(55)) / 5;
        params.height = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(55)) / 5;
        imageView.setLayoutParams(params);

        if (showAddItem && position == 0) {
            holder.setImageResource(R.id.iv_image, R.mipmap.bg_add_full_cyl);
            holder.setVisibleOrInvisible(R.id.iv_play, false);
        } else {
            // With the add tile shown, adapter position 3 maps to feed index 2.
            position = showAddItem ? position - 1 : position;
            Dynamic dynamic = presenter.getFeedAt(position);
            String[] urls = dynamic.getPreview_urls();
            // A null or empty preview array falls back to the default icon.
            if (urls != null && urls.length > 0) {
                holder.loadImage(R.id.iv_image, urls[0]);
            } else {
                holder.setImageResource(R.id.iv_image, R.mipmap.icon_home_default);
            }
            holder.setVisibleOrInvisible(R.id.iv_play, dynamic.isVideo());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_userdetail_album_cyl;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        // Attached once per holder. Because it reads the tag instead of capturing a position, a
        // recycled holder reports its latest bound position.
        holder.findView(R.id.iv_image).setOnClickListener(new AlbumImageClickListener(holder));
    }

    public interface AlbumItemCallback {
        void onItemSelected(int position);
    }

    class AlbumImageClickListener extends NormalClickListener {

        private BaseViewHolder holder;

        AlbumImageClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View v) {
            // Ignores clicks on a holder that has not yet been bound and tagged.
            if (holder.itemView.getTag(R.id.iv_image) instanceof Integer) {
                int position = (int) holder.itemView.getTag(R.id.iv_image);
                itemClickListener.onItemSelected(position);
            }
        }
    }
}
