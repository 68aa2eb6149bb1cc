/*
 * Shows full-size images for a preview pager, taken either from a url array or from album entries.
 * Any tap on an image is forwarded to an optional listener. Each constructor fills only one of the
 * two sources and leaves the other null.
 */
package app.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import app.listener.NormalClickListener;
import base.ImageLoader;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import com.app.model.protocol.bean.Album;
import com.luck.picture.lib.photoview.PhotoView;
import com.bravatro.kiwi.R;

import java.util.List;

public class PreviewAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public String[] urls;
    public List<Album> albums;

    public OnPreviewClickListener listener;

    public interface OnPreviewClickListener {

        void onPreviewClick();

    }

    /**
     * A single listener is shared by all pages and carries no position, so the callback only
     * signals that some preview was tapped.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (listener != null) {
                listener.onPreviewClick();
            }
        }
    };

    public ImageLoader imageLoader;

    public PreviewAdapter(@NonNull String[] urls, OnPreviewClickListener listener) {
        this.listener = listener;
        this.urls = urls;
        imageLoader = new ImageLoader();
    }

    public PreviewAdapter(@NonNull List<Album> albums, OnPreviewClickListener listener) {
        this.listener = listener;
        this.albums = albums;
        imageLoader = new ImageLoader();
    }

    public final boolean hasUrls() {
        return urls != null && urls.length > 0;

    }

    public final boolean hasAlbums() {
        return albums != null && !albums.isEmpty();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_preview;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // Urls are checked first here, while getItemCount checks albums first. With only one
        // source set, as both constructors ensure, the two agree.
        if (hasUrls()) {
            imageLoader.displayImage(urls[position], holder.getImageView(R.id.preview_image));

        } else if (hasAlbums()) {
            imageLoader.displayImage(albums.get(position).getFile_url(), holder.getImageView(R.id.preview_image));

        }
        ((PhotoView) holder.findView(R.id.preview_image)).setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        if (hasAlbums()) {
            return albums.size();

        } else if (hasUrls()) {
            return urls.length;
        }

        // Returns zero items when the chosen source is null or empty.
        return 0;
    }

}
