/*
 * Binds a list of gifts into fixed-width cells showing each gift's image and count. ValnoToAdapter
 * creates one of these per bag card as its horizontal nested list.
 */
package app.valnoto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.model.protocol.bean.Gift;
import com.app.util.DisplayHelper;
import com.draviria.m.valnoto.R;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import base.ImageLoader;

public class GiftAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    private List<Gift> gifts;
    private ImageLoader imageLoader;


    public GiftAdapter(ValnoToPresenter presenter, List<Gift> gifts) {
        super();
        this.gifts = gifts;
        imageLoader = new ImageLoader(-1);
    }

    /**
     * Bounds-checked lookup that returns null for a null list or an out-of-range position, so
     * bindItem can simply skip the row.
     */
    private Gift getGift(int position) {
        if (gifts == null) {
            return null;
        }
        if (position < 0 || position >= gifts.size()) {
            return null;
        }
        return gifts.get(position);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        Gift gift = getGift(position);
        if (gift == null) {
            return;
        }

        View root = holder.findView(R.id.root);
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // Four cells share the screen width left after 98 dp; for example, if getWidthPixels
        // returns 1080 and dp2px(98) returns 294, each cell is (1080 - 294) / 4 = 196 px, with
        // integer division truncating any remainder.
        layoutParams.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(98)) / 4;
        root.setLayoutParams(layoutParams);

        ImageView imageView = holder.getImageView(R.id.iv_gift);
        imageLoader.load( gift.getImage_url(), imageView );
        holder.setText(R.id.tv_number, "" + gift.getNum());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return gifts == null ? 0 : gifts.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lucky_bag_gift;
    }

}
