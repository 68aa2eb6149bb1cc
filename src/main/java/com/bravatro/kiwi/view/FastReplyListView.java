package com.bravatro.kiwi.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.dao.bean.ChatMsgDM;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.FastReplyAdapter;

/**
 * A row of the other conversations with unread messages, shown in a chat so the user can jump
 * to one of them.
 */
public class FastReplyListView extends RecyclerView {

    public interface FastReplyListener {
        /**
         * A conversation of the row was tapped.
         */
        default void onChatClick(ChatListDM chat) {
        }

        /**
         * A message asks for the row of conversations to show.
         */
        default void onFastReplyClick(ChatMsgDM message) {
        }
    }

    public static final int MAX_ITEMS = 10;

    public FastReplyAdapter adapter;
    public int currentUserId;

    public FastReplyListView(Context context) {
        this(context, null);
    }

    public FastReplyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new FastReplyAdapter(new ArrayList<ChatListDM>());
        setAdapter(adapter);
    }

    public void setIFastReplyCallback(FastReplyListener listener) {
        adapter.setListener(listener);
    }

    /**
     * Reloads the conversations with unread messages, other than the open one.
     */
    public void refresh() {
        List<ChatListDM> chats = new ArrayList<ChatListDM>();
        ChatListDM.firstPage();
        for (int i = 0; i < ChatListDM.size() && chats.size() < MAX_ITEMS; i++) {
            ChatListDM chat = ChatListDM.get(i);
            if (chat != null && chat.getUnReadCount() > 0 && chat.getUserId() != currentUserId) {
                chats.add(chat);
            }
        }
        adapter.setItems(chats);
        adapter.notifyDataSetChanged();
        setVisibility(chats.isEmpty() ? GONE : VISIBLE);
    }

    public void showForMessage(ChatMsgDM message) {
        if (message != null) {
            currentUserId = message.getSender_id() == 0 ? currentUserId : message.getSender_id();
        }
        refresh();
    }

    public void showMessage(ChatMsgDM message) {
        showForMessage(message);
    }
}
