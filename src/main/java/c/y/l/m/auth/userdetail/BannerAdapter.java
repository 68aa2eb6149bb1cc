package c.y.l.m.auth.userdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.app.model.protocol.bean.Album;

import java.util.ArrayList;
import java.util.List;

import base.ImageLoader;

/**
 * Album pages at the top of the user detail; a tap reports the page to the preview listener.
 */
public class BannerAdapter extends PagerAdapter {

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    public Context context;
    public List<Album> items;
    public OnBannerClickListener albumPreviewListener;
    public ImageLoader imageLoader;

    public BannerAdapter(Context context, List<Album> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<Album>() : items;
        this.imageLoader = new ImageLoader(-1);
    }

    public void setAlbumPreviewListener(OnBannerClickListener listener) {
        this.albumPreviewListener = listener;
    }

    public void setItems(List<Album> items) {
        this.items = items == null ? new ArrayList<Album>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.displayImage(items.get(position).getFile_url(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albumPreviewListener != null) {
                    albumPreviewListener.onBannerClick(position);
                }
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
