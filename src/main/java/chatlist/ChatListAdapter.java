package chatlist;

import android.view.View;

import com.app.model.protocol.bean.GroupChat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.groupchat.GroupChatListPresenter;
import app.listener.NormalClickListener;
import c.y.l.m.groupchat.R;

/**
 * One group a row: its icon and name; a tap opens the group chat.
 */
public class ChatListAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public GroupChatListPresenter presenter;

    public ChatListAdapter(GroupChatListPresenter presenter) {
        this.presenter = presenter;
    }

    public NormalClickListener itemClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            presenter.openGroupChat((int) v.getTag(v.getId()));
        }
    };

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        GroupChat groupChat = presenter.getGroup(position);
        if (groupChat == null) {
            return;
        }
        holder.loadImageWithPlaceholder(R.id.iv_avatar, groupChat.getIcon_url(), R.mipmap.icon_default_avatar);
        holder.setText(R.id.tv_name, groupChat.getName());
        holder.setItemClickListener(itemClickListener, position);
    }

    @Override
    public int getItemCount() {
        return presenter.getGroups().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_group_chat_list_cyl;
    }
}
