package app.album;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.protocol.bean.Album;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The pictures of a dynamic as a grid of square cells; a tap reports the cell's index.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {
    public List<Album> albums;
    public ImageItemClickListener imageClickListener;
    public OnItemClickListener itemClickListener;

    /**
     * A tap on a cell; a row overrides the name it uses.
     */
    public interface ImageItemClickListener {
        default void onImageClick(int index) {
            onItemClick(index);
        }

        default void onItemClick(int index) {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public ImageGridAdapter(List<Album> albums) {
        this.albums = albums;
    }

    public void setOnImageClickListener(ImageItemClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setItemClickListener(ImageItemClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new SquareImageView(parent);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int gap = (int) (2 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(gap, gap, gap, gap);
        image.setLayoutParams(params);
        return new ImageHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageHolder holder, int position) {
        Album album = albums.get(position);
        String url = TextUtils.isEmpty(album.getPreview_url()) ? album.getFile_url() : album.getPreview_url();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(holder.imageView).load(url).into(holder.imageView);
        } else {
            Glide.with(holder.imageView).clear(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                if (imageClickListener != null) {
                    imageClickListener.onImageClick(index);
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return albums == null ? 0 : albums.size();
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }

    /**
     * A cell as high as it is wide.
     */
    public static class SquareImageView extends ImageView {
        public SquareImageView(ViewGroup parent) {
            super(parent.getContext());
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
