/*
 * Feeds wish entries to a banner carousel, each page showing a gift image and, when present, a
 * progress line rendered from HTML markup. One image loader is created with the adapter and reused
 * for every page.
 */
package app.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.model.protocol.bean.WishBanner;
import com.app.util.MLog;
import com.bravatro.kiwi.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.adapter.ImageHolder;
import base.ImageLoader;

public class WishBannerAdapter extends BannerAdapter<WishBanner, ImageHolder> {

        public ImageLoader imageLoader;

        public WishBannerAdapter(List<WishBanner> mDatas) {
                super(mDatas);
                imageLoader = new ImageLoader(-1);
        }

        //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
        @Override
        public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because the recycler view attaches the page itself; every
                // viewType gets this same layout.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wish_banner, parent, false);
                return new ImageHolder(view);
        }

        @Override
        public void onBindView(ImageHolder holder, WishBanner data, int position, int size) {
                //设置资源
                imageLoader.displayImage(data.getGift_image_url(), holder.imageView);
                MLog.d("jdoe", "getWishBannerSuccess data.getProgress_text() = " + data.getProgress_text());
                // An empty or null progress text uses GONE, so the line takes no space. Otherwise
                // the text is parsed as HTML and set visible again, which a recycled page needs
                // after having been hidden.
                if (!TextUtils.isEmpty(data.getProgress_text())) {
                    ((TextView) holder.itemView.findViewById(R.id.tv_wish_contribution_num)).setText(Html.fromHtml(data.getProgress_text()));
                    holder.itemView.findViewById(R.id.tv_wish_contribution_num).setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.findViewById(R.id.tv_wish_contribution_num).setVisibility(View.GONE);
                }
        }
}
