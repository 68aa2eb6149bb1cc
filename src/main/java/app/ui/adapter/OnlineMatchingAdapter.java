/*
 * Shows the avatars of matched online users, with a default avatar chosen from each user's sex.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;

import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;
import com.bravatro.kiwi.R;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

public class OnlineMatchingAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    @NonNull
    public List<User> users;

    public OnlineMatchingAdapter(@NonNull List<User> users) {
        this.users = users;
    }

    /**
     * Replaces the list without notifying, so callers must trigger the refresh.
     */
    public void setUsers(@NonNull List<User> users) {
        this.users = users;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_online_matching;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        User user = users.get(position);
        // Null entries are skipped, and the holder keeps whatever image it showed before.
        if (user == null) {
            return;
        }

        holder.loadImageOptions(R.id.iv_avatar, user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()));
    }
}
