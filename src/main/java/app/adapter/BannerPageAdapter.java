/*
 * Feeds a list of banners to a banner carousel. Each page is inflated from one of two layouts,
 * chosen by the style string. Its image view is then filled by an ImageLoader from the banner's
 * image URL. updateBanners replaces the whole list in place and asks the carousel to redraw.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.base.R;
import com.app.model.protocol.bean.Banner;
import com.youth.banner.adapter.BannerAdapter;

import base.ImageLoader;

import java.util.List;

public class BannerPageAdapter extends BannerAdapter<Banner, ImageHolder> {

    public ImageLoader imageLoader;
    public String style;

    public BannerPageAdapter(List<Banner> datas) {
        super(datas);
        imageLoader = new ImageLoader(-1);
    }

    public BannerPageAdapter(List<Banner> datas, String style) {
        super(datas);
        this.style = style;
        imageLoader = new ImageLoader(-1);
    }

    /**
     * The adapter's own list is cleared and then refilled, so banners must not be that same list
     * object, or the clear would empty it before it is copied.
     */
    public void updateBanners(List<Banner> banners) {
        mDatas.clear();
        mDatas.addAll(banners);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view;
        // Only "person" picks the person layout; "normal", null and any other style all fall back
        // to the plain banner layout.
        if (TextUtils.equals(style, "normal")) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        } else if (TextUtils.equals(style, "person")) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_banner, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        }
        return new ImageHolder(view);
    }

    @Override
    public void onBindView(ImageHolder holder, Banner data, int position, int size) {
        // A null banner or an empty URL leaves the image view untouched, so a recycled page keeps
        // the image it last showed.
        if (data != null && !TextUtils.isEmpty(data.getImage_url())) {
            imageLoader.display(data.getImage_url(), holder.imageView);
        }
    }
}
