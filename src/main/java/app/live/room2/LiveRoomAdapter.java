/*
 * Binds rooms from the presenter's list into two-column cards. The adapter keeps no list of its
 * own: the item count and each row's data are read from LiveRoomPresenter.getRoomList() at bind
 * time, so the presenter must change that list before the view refreshes. Clicks are passed back
 * to presenter.onItemClick by position, and the presenter asks its view to open that room.
 */
package app.live.room2;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import c.y.l.m.live.R;

import com.app.model.protocol.bean.Room;
import com.app.util.DisplayHelper;
import com.bravatro.kiwi.view.AutoSizeImgeView;

public class LiveRoomAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public LiveRoomPresenter presenter;

    public LiveRoomAdapter(LiveRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final int p = position;
        // Reads the shared list directly, so position must be within it; getItemCount keeps binds
        // inside that range.
        Room room = presenter.getRoomList().get(position);
        holder.setText(R.id.tv_nickname, room.getShowName());

        View layoutAvatar = holder.findView(R.id.rl_avatar);
        if (layoutAvatar != null) {
            // two columns across the screen, height at 128% of the width
            ViewGroup.LayoutParams layoutParams = layoutAvatar.getLayoutParams();
            // Example: on a 1080 px wide screen where dp2px(30) returns 90, the width left is 990,
            // so each tile is 495 px wide and 633 px tall (495*128/100, truncated).
            int widthPixels = DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(30);
            layoutParams.width = widthPixels / 2;
            layoutParams.height = (layoutParams.width * 128) / 100;
            layoutAvatar.setLayoutParams(layoutParams);
        }
        holder.loadImageOptions(R.id.iv_avatar, room.getAvatar_url(), R.mipmap.icon_default_avatar);

        // 0 and 8 are View.VISIBLE and View.GONE; TextUtils.isEmpty hides the label for both null
        // and empty text.
        if (!TextUtils.isEmpty(room.getLocation_text())) {
            holder.setText(R.id.tv_location, room.getLocation_text());
            holder.setVisibility(R.id.tv_location, 0);
        } else {
            holder.setVisibility(R.id.tv_location, 8);
        }
        // The count shows only when it is positive; zero or a negative value hides it.
        if (room.getHot_text() > 0) {
            holder.setText(R.id.tv_num, String.valueOf(room.getHot_text()));
            holder.setVisibility(R.id.tv_num, 0);
        } else {
            holder.setVisibility(R.id.tv_num, 8);
        }
        ((AutoSizeImgeView) holder.findView(R.id.iv_tag)).setImageUrl(room.getTag_info().getIcon());


        // The listener uses the position captured at bind time, not the holder's current one, so
        // it reports the index as it was at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveRoomAdapter.this.presenter.onItemClick(p);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (this.presenter.getRoomList() == null) {
            return 0;
        }
        return this.presenter.getRoomList().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_finish_live_recomment_cyl;
    }
}
