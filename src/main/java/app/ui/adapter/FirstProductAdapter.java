/*
 * Shows a list of guide entries as equal-width cells that together fill a fixed 260dp span, each
 * with an optional product image, an optional tag image and a title. The list can be swapped
 * through setGuideInfos, which redraws every row; a null list yields zero rows, and binding then
 * does nothing.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.model.protocol.bean.Product;
import com.app.util.DisplayHelper;
import com.bravatro.kiwi.R;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

public class FirstProductAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public List<Product.GuideInfo> guideInfos;

    public FirstProductAdapter(Context context, List<Product.GuideInfo> guideInfos){
        this.guideInfos = guideInfos;
    }

    public void setGuideInfos(List<Product.GuideInfo> guideInfos) {
        this.guideInfos = guideInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_first_product;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // getItemCount already reports zero for a null list, and this guard also stops a bind from
        // reaching the list.
        if (guideInfos == null){
            return;
        }

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The list size is at least one here because a row exists at this position. Example at
        // density 3 with three entries: 780 / 3 - 30 = 230px, and the 15px margins on each side
        // bring each cell back to 260px, so the three cells total 780px.
        params.width = DisplayHelper.dp2px(260)/guideInfos.size() - DisplayHelper.dp2px(10);
        params.setMargins(DisplayHelper.dp2px(5), 0, DisplayHelper.dp2px(5), 0);
        holder.itemView.setLayoutParams(params);

        Product.GuideInfo guideInfo = guideInfos.get(position);
        // Both images are hidden first so a recycled row does not keep a previous entry's picture
        // when the new entry lacks that URL; INVISIBLE keeps their space, and each is shown again
        // only after its URL is loaded.
        holder.setVisibility(R.id.iv_tag, View.INVISIBLE);
        holder.setVisibility(R.id.iv_product, View.INVISIBLE);
        if (!TextUtils.isEmpty(guideInfo.getImage_url())) {
            holder.loadImage(R.id.iv_product, guideInfo.getImage_url());
            holder.setVisibility(R.id.iv_product, View.VISIBLE);
        }

        if (!TextUtils.isEmpty(guideInfo.getTag_url())){
            holder.loadImage(R.id.iv_tag, guideInfo.getTag_url());
            holder.setVisibility(R.id.iv_tag, View.VISIBLE);
        }

        holder.setText(R.id.tv_title, guideInfo.getName());
    }

    @Override
    public int getItemCount() {
        if (guideInfos == null){
            return 0;
        }
        return guideInfos.size();
    }

}
