package z.albert.wish_list_f.gift.send;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.dialog.SimpleBaseDialogK;
import com.app.model.protocol.bean.Wish;
import com.app.model.protocol.bean.WishChild;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import z.albert.wish_list_f.R;

/**
 * Sends gifts toward one wish: the count is picked from the offered counts (1 when none is
 * picked), and confirm hands it to the callback.
 */
public final class GiftWishSendDialog extends SimpleBaseDialogK {
    public Function1<? super Integer, Unit> callback;
    public Wish wish;
    public List<WishChild> nums = new ArrayList<>();
    public WishChild selected;
    public NumAdapter adapter;

    public GiftWishSendDialog(Context context, Function1<? super Integer, Unit> callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public int contentLayoutId() {
        return R.layout.dialog_gift_wish_send;
    }

    public final class NumAdapter extends BaseAdapter<WishChild, BaseViewHolder> {
        @Override
        public int getItemCount() {
            return nums.size();
        }

        @Override
        public WishChild getItem(int position) {
            return nums.get(position);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_wish_child;
        }

        @Override
        public void bindItem(BaseViewHolder holder, WishChild item, int position) {
            holder.setText(R.id.tv_title, String.valueOf(item.getNum()));
            holder.setSelected(R.id.tv_title, item == selected);
            bindItemClick(holder.itemView);
        }

        @Override
        public void onItemClick(BaseViewHolder holder, WishChild item, int position, View view) {
            selected = item;
            notifyDataSetChanged();
            super.onItemClick(holder, item, position, view);
        }
    }

    @Override
    public void initContentView() {
        super.initContentView();
        RecyclerView rv = findViewById(R.id.rv_number);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        adapter = new NumAdapter();
        rv.setAdapter(adapter);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initViewAction() {
        super.initViewAction();
        setSafeClickListenerById(R.id.tv_confirm, it -> {
            int num = selected == null ? 1 : selected.getNum();
            if (callback != null) {
                callback.invoke(num);
            }
            dismiss();
            return Unit.INSTANCE;
        });
        setSafeClickListenerById(R.id.iv_close, it -> {
            dismiss();
            return Unit.INSTANCE;
        });
    }

    /**
     * Shows the wish's gift with the counts it can be sent in; the first count starts chosen.
     */
    public void update(List<WishChild> nums, Wish wish) {
        this.wish = wish;
        this.nums = nums == null ? new ArrayList<WishChild>() : nums;
        this.selected = this.nums.isEmpty() ? null : this.nums.get(0);
        if (wish != null) {
            TextView name = findViewById(R.id.tv_gift_name);
            if (name != null) {
                name.setText(wish.getGift_name());
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
