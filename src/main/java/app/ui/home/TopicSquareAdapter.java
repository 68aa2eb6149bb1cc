/*
 * Lists the presenter's topic squares as gradient cards with an optional background image, icon,
 * name and participant count. Each bound item is stored as a tag on the row view, so the single
 * click listener made per holder acts on the item currently shown. Clicks open the item's click
 * URL if present, otherwise the topic square itself, through the presenter's router.
 */
package app.ui.home;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import c.y.l.m.dynamic.R;

import com.ansen.shape.AnsenConstraintLayout;
import com.app.model.protocol.bean.TopicSquare;
import com.app.util.DisplayHelper;

import app.listener.NormalClickListener;

public class TopicSquareAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public deleteGuardType.HomePresenter provider;

    public TopicSquareAdapter(deleteGuardType.HomePresenter provider) {
        this.provider = provider;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        TopicSquare item = provider.getTopicSquare(position);
        // A null item returns before any view is touched, so the row keeps its earlier content and
        // tag.
        if (item == null) return;
        AnsenConstraintLayout view = (AnsenConstraintLayout) holder.findView(R.id.cl_container);
          ViewGroup.LayoutParams params = view.getLayoutParams();
        // More than two topics narrows each card: on a 1080 px screen where dp2px(80) gives 240,
        // width is (1080 - 240) / 2 = 420 px.
        if (provider.getTopicSquares().size() > 2) {
            params.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(80)) / 2;
        } else {
            params.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(30)) / 2;
        }
        params.height = DisplayHelper.dp2px(64);
        view.setLayoutParams(params);

        // Color.parseColor throws IllegalArgumentException on text it cannot parse; empty values
        // keep the view's existing colours.
        if (!TextUtils.isEmpty(item.getStart_bg_color())) {
            view.setStartColor(Color.parseColor(item.getStart_bg_color()));
        }
        if (!TextUtils.isEmpty(item.getEnd_bg_color())) {
            view.setEndColor(Color.parseColor(item.getEnd_bg_color()));
        }
        // Runs after both colour setters so it sees the new colours.
        view.resetBackground();

        if (!TextUtils.isEmpty(item.getBg_image())) {
            holder.setVisibility(R.id.iv_bg,View.VISIBLE);
            holder.loadImage(R.id.iv_bg,item.getBg_image());
        } else {
            holder.setVisibility(R.id.iv_bg,View.GONE);
        }

        holder.itemView.setTag(R.id.iv_img,item);
        holder.loadImage(R.id.iv_img,item.getImage());
        holder.setText(R.id.tv_title,item.getName());
        holder.setText(R.id.tv_descriptions,item.getUser_amount() + "人参与中");
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder) {
        super.onViewHolderCreated(viewHolder);
        // Attached once per holder, not per bind; it relies on the tag written in bindItem.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(viewHolder));
    }

    @Override
    public int getItemCount() {
        return provider.getTopicSquares().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_topic_square;
    }

    public class ItemClickListener extends NormalClickListener{
        public BaseViewHolder holder;

        public ItemClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View v) {
            if (holder.itemView.getTag(R.id.iv_img) instanceof TopicSquare){
                TopicSquare tagItem = (TopicSquare) holder.itemView.getTag(R.id.iv_img);
                if (tagItem == null)return;

                if (!TextUtils.isEmpty(tagItem.getClick_url())){
                    provider.getRouter().openUrl(tagItem.getClick_url());
                }else{
                    provider.getRouter().openTopicSquare(tagItem);
                }
            }
        }
    }
}
