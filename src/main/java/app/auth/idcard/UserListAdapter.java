/*
 * Binds presenter-held users to recycler rows showing nickname, monologue, avatars and age, and
 * routes taps: the chat button opens a chat and any other tapped view opens the profile. The
 * adapter keeps no list of its own, so count and items are read from the presenter each time.
 */
package app.auth.idcard;

import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import c.y.l.m.auth.R;

import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;

public class UserListAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public UserListPresenter presenter;

    public UserListAdapter(UserListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return presenter.getUserList().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // getUser returns null for out-of-range positions, and then the row is left untouched.
        final User user = presenter.getUser(position);
        if (user == null) {
            return;
        }
        holder.setText(R.id.tv_nickname, user.getNickname());
        holder.setTextOrGone(R.id.tv_monou, user.getMonologue());
        holder.loadImageOptions
                (R.id.iv_avatar, user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()));
        holder.loadImageOptions(R.id.iv_big_avatar, user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()));
        holder.setText(R.id.tv_age, user.getAge());
        // The age view's selected state follows isMan, so the layout can style it by sex.
        holder.setSelected(R.id.tv_age, user.isMan());

        holder.setTagClickListener(R.id.tv_goto_chat, itemClickListener, position);
        holder.setItemClickListener(itemClickListener, position);
    }

    /**
     * One listener serves both the chat button and the whole row; it reads the position stored as
     * the view's tag under the view's own id, so both setters must store an int position there.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            User user = null;
            int position = (int) view.getTag(id);
            user = presenter.getUser(position);
            if (user == null) {
                return;
            }
            // Only the chat button id opens a chat; any other id, including the row root, opens
            // the profile.
            if (id == R.id.tv_goto_chat) {
                presenter.getDataModel().chatWith(user.getId());
            } else {
                presenter.getDataModel().viewProfile(user.getId());
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_cyl_auth;
    }
}
