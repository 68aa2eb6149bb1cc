package wishdialog;

import android.view.View;

import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.Wish;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.base.BasePresenter;
import z.albert.wish_list_f.R;

/**
 * Wish rows: gift, progress and the top three contributors. The send and delete buttons and the
 * contributor avatars report to the child click listener.
 */
public class WishListAdapter extends BaseAdapter<Wish, BaseViewHolder> {
    public BasePresenter presenter;
    public Function4<? super BaseViewHolder, ? super Wish, ? super Integer, ? super View, Unit> childClickListener;

    public WishListAdapter(BasePresenter presenter) {
        this.presenter = presenter;
    }

    public void setOnItemChildClick(Function4<? super BaseViewHolder, ? super Wish, ? super Integer, ? super View, Unit> listener) {
        this.childClickListener = listener;
    }

    /**
     * Taps on the view report to the child click listener with the row's wish.
     */
    public final void bindChildClick(View view, final BaseViewHolder holder) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (childClickListener != null && position >= 0 && position < getItemCount()) {
                    childClickListener.invoke(holder, getItem(position), position, v);
                }
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_wish;
    }

    @Override
    public void bindItem(BaseViewHolder holder, Wish item, int position) {
        holder.loadImage(R.id.iv_gift, item.getGift_image_url());
        holder.setText(R.id.tv_gift_name, item.getGift_name());
        holder.setText(R.id.tv_progress, item.getFinish_num() + "/" + item.getGift_num());
        holder.setTextOrGone(R.id.tv_way, item.getReturn_way());
        int[] avatars = {R.id.iv_contribution_one, R.id.iv_contribution_two, R.id.iv_contribution_three};
        List<User> rank = item.getContribute_rank();
        for (int i = 0; i < avatars.length; i++) {
            if (rank != null && i < rank.size()) {
                holder.setVisibility(avatars[i], View.VISIBLE);
                holder.loadImage(avatars[i], rank.get(i).getAvatar_url());
            } else {
                holder.setVisibility(avatars[i], View.GONE);
            }
            bindChildClick(holder.findView(avatars[i]), holder);
        }
        // Sending shows on the audience's list, deleting on the owner's.
        boolean manage = presenter instanceof wishmanage.WishManagePresenter;
        holder.setVisibility(R.id.iv_goto, manage ? View.GONE : View.VISIBLE);
        holder.setVisibility(R.id.iv_delete, manage ? View.VISIBLE : View.GONE);
        bindChildClick(holder.findView(R.id.iv_goto), holder);
        bindChildClick(holder.findView(R.id.iv_delete), holder);
    }
}
