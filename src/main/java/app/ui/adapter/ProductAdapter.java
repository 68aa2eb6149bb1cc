/*
 * Lays out recharge products as fixed-width cards in three columns, or two when there are at most
 * two products. Rows whose type equals moreType use a separate layout and skip the amount, price
 * and tag binding. Clicking such a row with a non-empty price logs a statistic event and asks the
 * router to recharge that price. Clicking any other row makes it the only selected product through
 * select. The clicked position is read back from the view's tag keyed by its own id.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.model.RuntimeData;
import com.app.model.protocol.bean.Product;
import com.app.util.DisplayHelper;
import com.bravatro.kiwi.R;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.api.ServiceProvider;

public class ProductAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public List<Product> products;

    /**
     * Values returned by getItemViewType and matched in getLayoutIdFor and bindItem.
     */
    public static int TYPE_PRODUCT = 0;
    public static int TYPE_MORE = 1;

    public static String moreType = "product_more";


    public ProductAdapter(Context context, List<Product> products) {
        this.products = products;
    }

    public void onLoadImage(String src) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_product;
    }

    @Override
    public int getLayoutIdFor(int itemType) {
        // Any type other than TYPE_MORE falls back to the plain product layout, the same one
        // getLayoutId gives.
        return itemType==TYPE_MORE ? R.layout.item_product_more : R.layout.item_product;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        Product mproduct = products.get(position);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.findView(R.id.ll_item).getLayoutParams();
        if (products.size() > 2){
           // On a 1080px screen at density 3, three columns give (1080 - 243) / 3 = 279px each;
           // with one or two products the two-column rule gives (1080 - 219) / 2 = 430px.
           params.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(81)) / 3; // 每个item的宽度
        }else {
            params.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(73)) / 2;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.findView(R.id.ll_item).setLayoutParams(params);

        // The more row is sized like the others, but no text or selection state is bound for it.
        if(holder.getItemViewType() == TYPE_PRODUCT){
            holder.setText(R.id.tv_diamonds, mproduct.getAmount() + "钻石");
            holder.setText(R.id.tv_money, "¥" + mproduct.getPrice());
            if (mproduct.getGive_diamond_amount() > 0) {
                holder.setVisibility(R.id.tv_give, View.VISIBLE);
                holder.setText(R.id.tv_give, "限时多送" + mproduct.getGive_diamond_amount());
            } else {
                holder.setVisibility(R.id.tv_give, View.INVISIBLE);
            }
            if (TextUtils.isEmpty(mproduct.getTag_text())){
                holder.setVisibility(R.id.tv_give_phone_bill, View.INVISIBLE);
            }else {
                holder.setVisibility(R.id.tv_give_phone_bill, View.VISIBLE);
                holder.setText(R.id.tv_give_phone_bill, mproduct.getTag_text());
            }

            holder.setSelected(R.id.ll_item, mproduct.isIs_selected());
            holder.setSelected(R.id.tv_diamonds, mproduct.isIs_selected());
            holder.setSelected(R.id.tv_money, mproduct.isIs_selected());
        }

        holder.setItemClickListener(clickListener, position);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click on a view without an Integer tag under its own id is ignored.
            if (v.getTag(v.getId()) instanceof Integer) {
                int position = (int) v.getTag(v.getId());
                // Every product needs a non-null type, since it is dereferenced here and in
                // getItemViewType.
                if (products.get(position).getType().equals(moreType)){
                    if (!TextUtils.isEmpty(products.get(position).getPrice())) {
                        // 金额充值
                        RuntimeData.getInstance().addStatisticalEvent("recharge", "app_web");
                        ServiceProvider.getInstance().getRouter().recharge(products.get(position).getPrice(), true);
                    }
                }else {
                    select(position);
                }
            }
        }
    };

    @Override
    public int getItemViewType(int position) {
        if(products.get(position).getType().equals(moreType)){
            return TYPE_MORE;
        }
        return TYPE_PRODUCT;
    }

    /**
     * 选中view，其他的反选
     * @param position 选中的位置
     */
    public final void select(int position) {
        // Tapping the product that is already selected returns early and skips the refresh.
        // Otherwise every item is rewritten so that only this position stays selected, which
        // clears any others, including several that arrived selected.
        if (products.get(position).isIs_selected()) {
            return;
        }
        for (int i = 0; i < products.size(); i++) {
            if (i == position) {
                products.get(i).setIs_selected(true);
            } else {
                products.get(i).setIs_selected(false);
            }
        }
        notifyDataSetChanged();
    }

    public Product getSelectedProduct() {
        // Returns the first selected product in list order, or null when none is selected, for
        // example before any click if the data arrived with none marked.
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).isIs_selected()) {
                return products.get(i);
            }
        }
        return null;
    }
}
