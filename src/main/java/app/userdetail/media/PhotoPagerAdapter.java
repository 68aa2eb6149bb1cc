/*
 * Shows each album entry as a centre-cropped ImageView page in a ViewPager. instantiateItem builds
 * the image, adds it to the container and returns it as the page key, which isViewFromObject
 * compares by identity and destroyItem removes. Clicks report the page position to an optional
 * listener, and setAlbums swaps the list and notifies the pager.
 */
package app.userdetail.media;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import c.y.l.m.userdetail.R;

import base.ImageLoader;

import com.app.model.protocol.bean.Album;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    private Context context;
    private List<Album> albums;
    private PhotoPageListener clickListener;
    private ImageLoader imageLoader;

    public PhotoPagerAdapter(Context context, List<Album> albums) {
        this.context = context;
        this.albums = albums;
        imageLoader = new ImageLoader(-1);
    }

    public void setClickListener(PhotoPageListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return albums == null ? 0 : albums.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        ImageView image = new ImageView(this.context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String fileUrl = albums.get(position).getFile_url();

        // A null or empty URL skips the loader and sets the placeholder directly; the same
        // placeholder is passed to the loader for real loads.
        if (!TextUtils.isEmpty(fileUrl)) {
            imageLoader.display(fileUrl, image, R.mipmap.bg_user_detail_cyl);
        } else {
            image.setImageResource(R.mipmap.bg_user_detail_cyl);
        }

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the page was built still
                // receives clicks.
                if (clickListener != null) {
                    clickListener.onPageClick(position);
                }
            }
        });

        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    public interface PhotoPageListener {
        void onPageClick(int position);
    }
}
