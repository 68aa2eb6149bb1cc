/*
 * RecyclerView adapter that draws auction history rows from the presenter's list, using one layout
 * per row. Each bind loads the avatar and gift images and sets the nickname and count. It renders
 * relation and expiry text as HTML and hides those views when the text is empty. The item count
 * reads the presenter's list directly, so the presenter must change that list before the adapter
 * is refreshed.
 */
package app.lantaren.auction;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import base.ImageLoader;

import com.app.model.protocol.AuctionHistory;
import com.module.lantaren.R;

public class AuctionHistoryAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public AuctionHistoryPresenter presenter;
    public ImageLoader imageLoader;

    public AuctionHistoryAdapter(AuctionHistoryPresenter presenter) {
        this.presenter = presenter;
        imageLoader = new ImageLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_auction_history;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // Out-of-range positions give null, and the row is then left as it was.
        AuctionHistory item = presenter.getHistory(position);
        if (item == null) return;

        // The position is stored under the avatar id as a tag key, separate from the plain tag
        // that is set to the holder at the end.
        holder.itemView.setTag(R.id.iv_avatar, position);
        imageLoader.displayImage(item.getAvatar_url(), holder.getImageView(R.id.iv_avatar));
        imageLoader.displayImage(item.getImage_url(), holder.getImageView(R.id.iv_gift));

        holder.setTextOrGone(R.id.tv_nickname, item.getNickname());
        if (!TextUtils.isEmpty(item.getRelation_text())) {
            holder.setTextOrGone(R.id.tv_relation, Html.fromHtml(item.getRelation_text()));
        } else {
            holder.setVisibility(R.id.tv_relation, View.GONE);
        }
        // A count of 3 shows as x3.
        holder.setTextOrGone(R.id.tv_num, "x" + item.getNum());
        // With empty expired text the field is hidden.
        if (!TextUtils.isEmpty(item.getExpired_text())) {
            holder.setTextOrGone(R.id.tv_expired, Html.fromHtml(item.getExpired_text()));
        } else {
            holder.setVisibility(R.id.tv_expired, View.GONE);
        }
        holder.itemView.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return presenter.getHistories().size();
    }
}
