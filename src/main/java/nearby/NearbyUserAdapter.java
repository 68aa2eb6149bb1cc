/*
 * Binds the presenter's user list into item_nearby_auth rows. Each row shows the nickname, the
 * monologue, two avatar images with a default avatar chosen by sex, and the age, whose selected
 * state marks men. The row count and each user come from the presenter on every call, so the
 * adapter keeps no copy of the list. Taps on the chat button and on the row share one listener,
 * which maps the view back to a position and asks the presenter's data model to navigate.
 */
package nearby;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.audio.player.AudioPlayer;
import base.ImageLoader;

import android.view.View;

import c.y.l.m.au.nearby.R;

import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;

public class NearbyUserAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public NearbyUserPresenter presenter;

    public NearbyUserAdapter(NearbyUserPresenter presenter) {
        this.presenter = presenter;
        new ImageLoader();
        new AudioPlayer();
    }

    @Override
    public int getItemCount() {
        return presenter.getUsers2().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_nearby_auth;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // getUser3 returns null for any position outside the list, so a stale position leaves the
        // row unbound instead of throwing.
        User user = presenter.getUser3(position);
        if (user == null) {
            return;
        }

        holder.setText(R.id.tv_nickname, user.getNickname());
        holder.setTextOrGone(R.id.tv_monou, user.getMonologue());
        holder.loadImageOptions(R.id.iv_avatar, user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()));
        holder.loadImageOptions(R.id.iv_big_avatar, user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()));
        holder.setText(R.id.tv_age, user.getAge());
        holder.setSelected(R.id.tv_age, user.isMan());
        // Both listeners are given the row position so the click handler can look the user up
        // again at tap time.
        holder.setTagClickListener(R.id.tv_goto_chat, itemClickListener, position);
        holder.setItemClickListener(itemClickListener, position);
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The position is read from the tag stored under the clicked view's own id, so it
            // depends on the holder having set the tag with that same key.
            int position = (int) v.getTag(id);
            User user = presenter.getUser3(position);
            if (user == null) {
                return;
            }
            // Only the tv_goto_chat id opens a chat; a tap with any other id, including the whole
            // row, opens the user detail page.
            if (id == R.id.tv_goto_chat) {
                presenter.getDataModel().gotoChat(user.getId());
            } else  {
                presenter.getDataModel().gotoUserDetail(user.getId());
            }
        }
    };
}
