/*
 * Lists chat entries with avatar, name and last message in a ListView, and opens the chat when a
 * row is tapped. After opening, it removes that row and tells an optional listener how many
 * remain. Rows reuse a ChatViewHolder stored in the view's tag. The list passed in is held
 * directly rather than copied, so removals also change the caller's list.
 */
package app.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ansen.shape.AnsenImageView;
import com.app.model.dao.bean.ChatListDM;
import com.app.model.form.UserForm;
import com.app.util.BaseUtil;
import com.bravatro.kiwi.R;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import base.ImageLoader;

/**
 * 消息列表adapter，点击条目后将其移出列表
 */

public class ChatListAdapter extends BaseAdapter {

    public List<ChatListDM> chats;
    public ImageLoader imageLoader;

    /**
     * Optional; after each tap-removal it receives the number of chats left.
     */
    public OnChatRemovedListener removeListener;

    /**
     * A null list is replaced by an empty one, so getCount and getItem never dereference null.
     */
    public ChatListAdapter(List<ChatListDM> chats) {
        this.chats = chats;
        if (chats == null) {
            this.chats = new ArrayList<>();
        }
        imageLoader = new ImageLoader(-1);
    }

    public interface OnChatRemovedListener {
        void onItemRemoved(int count);
    }

    @Override
    public ChatListDM getItem(int position) {
        return chats.get(position);
    }

    @Override
    public int getCount() {
        return chats.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder;
        // Inflates only when no recycled view is offered; otherwise it takes the holder cached in
        // the recycled view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_message, parent, false);
            holder = new ChatViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }
        final ChatListDM chat = getItem(position);

        imageLoader.displayImageWithDefault(chat.getAvatar_url(), holder.avatarView, BaseUtil.getDefaultAvatar(chat.getSex()));
        holder.nameView.setText(chat.getShowName());

        // The last message is parsed as HTML. An empty or null message sets blank text, so a
        // recycled row does not keep the previous chat's message.
        if (!TextUtils.isEmpty(chat.getLastContent())) {
            holder.contentView.setText(Html.fromHtml(chat.getLastContent()));
        } else {
            holder.contentView.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserForm form = new UserForm();
                form.setUserid(chat.getUserId());
                form.setAvatar_url(chat.getAvatar_url());
                ApiFactory.commonApi().openChat(form);

                // Removes by the position captured when the row was bound, then redraws. For
                // example, tapping row 2 of 5 opens that chat and passes 4 to the listener.
                chats.remove(position);
                notifyDataSetChanged();
                if (removeListener != null) {
                    removeListener.onItemRemoved(chats.size());
                }
            }
        });

        return convertView;


    }

    public static class ChatViewHolder {

        public View itemView;
        public AnsenImageView avatarView;
        public TextView nameView;
        public TextView contentView;

        public ChatViewHolder(View view) {
            this.itemView = view;
            this.avatarView = view.findViewById(R.id.iv_avatar);
            this.nameView = view.findViewById(R.id.tv_nickname);
            this.contentView = view.findViewById(R.id.tv_content);
        }
    }
}
