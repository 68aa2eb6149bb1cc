package wishmanage;

import com.app.model.protocol.bean.Wish;

import adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import z.albert.wish_list_f.R;

/**
 * The wishes already generated for the audience, below the editable ones.
 */
public class GeneratedWishAdapter extends BaseAdapter<Wish, BaseViewHolder> {
    public WishManagePresenter presenter;

    public GeneratedWishAdapter(WishManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_generated_wish;
    }

    @Override
    public void bindItem(BaseViewHolder holder, Wish item, int position) {
        holder.loadImage(R.id.iv_gift, item.getGift_image_url());
        holder.setText(R.id.tv_gift_name, item.getGift_name());
        holder.setText(R.id.tv_progress, item.getFinish_num() + "/" + item.getGift_num());
    }
}
