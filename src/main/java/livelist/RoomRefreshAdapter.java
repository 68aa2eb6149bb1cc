/*
 * Shows the presenter's followed-room list, headed by a title row, in a RecyclerView. Room rows
 * are bound like the main grid, with a slightly wider cell, and open the room through enterRoom
 * when tapped. The title row instead wires two refresh controls. Tapping either one spins the
 * refresh icon, and when the animation ends, refreshAnimationListener calls loadFollowed, whose
 * callback replaces the list and pushes it to the view again. Counts, view types and items are all
 * read from the presenter at call time.
 */
package livelist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import c.y.l.m.live.R;

import com.app.model.protocol.bean.Room;
import com.app.util.DisplayHelper;
import com.bravatro.kiwi.view.AutoSizeImgeView;

import app.listener.NormalClickListener;

public class RoomRefreshAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    /**
     * Used by animateRefresh to load the rotation animation.
     */
    public Context context2;
    public LiveRoomPresenter presenter;

    public RoomRefreshAdapter(Context context, LiveRoomPresenter presenter) {
        context2 = context;
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_livelist_cyl;
    }

    @Override
    public int getLayoutIdFor(int viewType) {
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
            Room m = presenter.getFollowedRoom(position);
            // A position the presenter cannot resolve leaves the row unbound.
            if (m == null) {
                return;
            }

            holder.setText(R.id.tv_nickname, m.getShowName());
            View rl = holder.findView(R.id.rl_avatar);

            ViewGroup.LayoutParams param = rl.getLayoutParams();
            // Two cells share the screen width minus 10 dp, and height is 1.28 times width. At
            // 1080 px and 3x density this gives (1080 - 30) / 2 = 525 px wide and 525 * 128 / 100
            // = 672 px tall.
            param.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(10)) / 2;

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
                ivPkStats.setVisibility(View.INVISIBLE);
            }

            AutoSizeImgeView ivTag = (AutoSizeImgeView) holder.findView(R.id.iv_tag);
            if (m.getTag_info() == null || TextUtils.isEmpty(m.getTag_info().getIcon())) {
                ivTag.setVisibility(View.GONE);
            } else {
                ivTag.setImageUrl(m.getTag_info().getIcon());
                ivTag.setVisibility(View.VISIBLE);
            }

            // No tag is set here; the click listener reads the tag stored under the clicked view's
            // own id.
            holder.setItemClickListener(itemClickListener, position);
        } else {
            // The text control spins the icon in the same row, not itself, and does nothing if the
            // row has no icon.
            holder.setClickListenerNoAccess(R.id.tv_refresh, new NormalClickListener() {
                @Override
                public void onNormalClick(View v) {
                    if (holder.findView(R.id.iv_refresh) != null) {
                        startRefresh(RoomRefreshAdapter.this, holder.findView(R.id.iv_refresh));
                    }
                }
            });

            holder.setClickListenerNoAccess(R.id.iv_refresh, new NormalClickListener() {
                @Override
                public void onNormalClick(View v) {
                    // Tapping the icon spins the icon itself.
                    startRefresh(RoomRefreshAdapter.this, v);
                }
            });

        }
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(v.getId());
            Room room = presenter.getFollowedRoom(position);
            if(room == null)
            {
                return;
            }
            // Title rows are ignored. The position goes to enterRoom unchanged, and enterRoom
            // handles the shift past the title.
            if(!room.isTitle())
            {
                presenter.enterRoom( position);
            }

        }
    };

    @Override
    public int getItemCount() {
        // Includes the title row, so a non-empty list counts one more than the followed rooms.
        return presenter.getFollowedList().size();
    }

    @Override
    public int getItemViewType(int position) {
        Room m = presenter.getFollowedRoom(position);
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

    /**
     * Only the end of the animation acts: the list reload starts once the spin finishes, not at
     * the tap.
     */
    public Animation.AnimationListener refreshAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            presenter.loadFollowed();
        }
    };

    /**
     * Forwards to the adapter's animateRefresh.
     */
    private static void startRefresh(RoomRefreshAdapter adapter, View view) {
        adapter.animateRefresh(view);

    }

    private void animateRefresh(View view) {
        // A new Animation is loaded on each tap and replaces any animation on that view; every
        // instance shares refreshAnimationListener.
        Animation animation = AnimationUtils.loadAnimation(context2, R.anim.refresh_roate);
        animation.setAnimationListener(refreshAnimationListener);
        view.startAnimation(animation);
    }

}
