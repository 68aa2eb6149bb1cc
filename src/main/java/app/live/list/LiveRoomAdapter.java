/*
 * Binds each live room from LiveRoomPresenter into a three-column grid cell, sizing the avatar
 * from the screen width and filling in the name, location with viewer count, age, PK badge and tag
 * icon. The presenter owns the room list, so both the item count and each row come from it. A
 * single shared click listener turns a tapped row back into a list index for the presenter to
 * open.
 */
package app.live.list;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import c.y.l.m.live.R;

import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.Room;
import com.app.util.DisplayHelper;
import com.bravatro.kiwi.view.AutoSizeImgeView;

public class LiveRoomAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public LiveRoomPresenter presenter;

    public LiveRoomAdapter(LiveRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        // A position with no room leaves the recycled cell as it was.
        Room room = presenter.getRoom(position);
        if (room == null) {
            return;
        }
        holder.setText(R.id.tv_nickname, room.getShowName());

        //头像
        View avatar = holder.findView(R.id.iv_avatar);
        ViewGroup.LayoutParams params = avatar.getLayoutParams();
        // Three equal columns share the screen width minus 10dp, and the same value is used for
        // both sides so the avatar is square. For example, 1080px wide at density 3 gives (1080 -
        // 30) / 3 = 350px.
        params.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(10)) / 3;
        params.height = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(10)) / 3;
        avatar.setLayoutParams(params);
        //头像
        View avatarContainer = holder.findView(R.id.rl_avatar);
        ViewGroup.LayoutParams paramsContainer = avatarContainer.getLayoutParams();
        paramsContainer.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(10)) / 3;
        // The container takes the column width but wraps its height, so content below the square
        // avatar still fits.
        paramsContainer.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        avatarContainer.setLayoutParams(paramsContainer);
        holder.loadImageOptions(R.id.iv_avatar, room.getAvatar_url(), R.mipmap.icon_default_avatar);

        //位置&观众数量
        holder.setTextOrGone(R.id.tv_location, room.getLocation_text()+" · "+room.getHot_text()+"人");

        //年龄
        AnsenTextView tvAge = (AnsenTextView)holder.findView(R.id.tv_age);
        tvAge.setText(String.valueOf(room.getAge()));
        // The selected state is on only when the age value is exactly 1.
        tvAge.setSelected(room.getAge()==1, true);

        //pk状态
        AutoSizeImgeView ivPKStatus = (AutoSizeImgeView)holder.findView(R.id.iv_pk_status);
        // Cells are recycled, so both branches set visibility explicitly to keep a previous row's
        // badge from showing. INVISIBLE keeps the badge's space in the layout.
        if(room.isPkFight()){
            ivPKStatus.setImageResource(R.mipmap.icon_live_list_pk_status);
            ivPKStatus.setVisibility(View.VISIBLE);
        }else {
            ivPKStatus.setVisibility(View.INVISIBLE);
        }

        AutoSizeImgeView ivTag = (AutoSizeImgeView)holder.findView(R.id.iv_tag);
        // The tag icon shows only when there is a non-empty icon URL; otherwise GONE removes its
        // space.
        if(room.getTag_info()!=null && !TextUtils.isEmpty(room.getTag_info().getIcon())){
            ivTag.setImageUrl(room.getTag_info().getIcon());
            ivTag.setVisibility(View.VISIBLE);
        }else {
            ivTag.setVisibility(View.GONE);
        }

        // The shared listener reads this tag back as the row index, so it holds the position from
        // the latest bind.
        holder.itemView.setTag(position);
        holder.setItemClickListener(clickListener, position);
    }

    /**
     * One instance serves every row, and it expects the clicked view to carry the Integer position
     * set in bindItem.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            presenter.onItemClick(position);
        }
    };

    @Override
    public int getItemCount() {
        // The count follows the presenter's list, which refresh and page replies change.
        return presenter.getRooms().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_sub_list_cyl;
    }

}
