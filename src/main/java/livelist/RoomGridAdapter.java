/*
 * Shows the presenter's room list in a grid, reading every row from the presenter at call time so
 * the adapter keeps no copy. Each room cell sizes its avatar box from the screen width and fills
 * in name, location, popularity, a PK badge and a tag icon. It stores its position in the item
 * view's tag, so the shared click listener can pass it to onRoomClick. Rooms flagged as title rows
 * get type 1 and the title layout and are left unbound.
 */
package livelist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import c.y.l.m.live.R;

import com.app.model.protocol.bean.Room;
import com.app.util.DisplayHelper;
import com.bravatro.kiwi.view.AutoSizeImgeView;

public class RoomGridAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public LiveRoomPresenter presenter;

    public RoomGridAdapter(Context context, LiveRoomPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_livelist_cyl;
    }

    @Override
    public int getLayoutIdFor(int viewType) {
        // Type 1 is a title row; every other type uses the room cell layout.
        if (1 == viewType) {
            return  R.layout.item_livelist_title_cyl;
        }
        return  R.layout.item_livelist_cyl;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() != 1) {
            Room m = presenter.getRoom(position);
            holder.setText(R.id.tv_nickname, m.getShowName());
            View rl = holder.findView(R.id.rl_avatar);

            ViewGroup.LayoutParams param = rl.getLayoutParams();
            // Two cells share the screen width minus 15 dp, and each box is 1.28 times as tall as
            // wide. On a 1080 px screen at 3x density this gives (1080 - 45) / 2 = 517 px wide and
            // 517 * 128 / 100 = 661 px tall, with integer division truncating each step.
            param.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(15)) / 2;
            param.height = param.width * 128 / 100;

            rl.setLayoutParams(param);
            holder.loadImageOptions(R.id.iv_avatar, m.getAvatar_url(), R.mipmap.icon_default_avatar);
            holder.setTextOrGone(R.id.tv_location, m.getLocation_text());
            holder.setTextIfDifferent(R.id.tv_num, String.valueOf(m.getHot_text()), "0");

            AutoSizeImgeView ivPkStats = (AutoSizeImgeView) holder.findView(R.id.iv_pk_status);
            if (m.isPkFight()) {
                ivPkStats.setImageResource(R.mipmap.icon_live_list_pk_status);
                ivPkStats.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's space in the layout, while the tag icon below
                // collapses with GONE when absent.
                ivPkStats.setVisibility(View.INVISIBLE);
            }

            AutoSizeImgeView ivTag = (AutoSizeImgeView) holder.findView(R.id.iv_tag);
            if (m.getTag_info() == null || TextUtils.isEmpty(m.getTag_info().getIcon())) {
                ivTag.setVisibility(View.GONE);
            } else {
                ivTag.setImageUrl(m.getTag_info().getIcon());
                ivTag.setVisibility(View.VISIBLE);
            }
            // The tag carries the position to onItemClickListener, which reads it back with
            // getTag().
            holder.itemView.setTag(position);
            holder.setItemClickListener(onItemClickListener, position);
        }
    }

    public View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int)v.getTag();
            presenter.onRoomClick(position);
        }
    };

    @Override
    public int getItemCount() {
        // The count follows the presenter's list at each call, so the adapter must be notified
        // after rooms changes.
        return presenter.getRoomsList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position the presenter cannot resolve falls back to type 2, the room cell.
        Room m = presenter.getRoom(position);
        int sks = 2;
        if (m != null && m.isTitle()) {
            sks = 1;
        }
        return sks;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
