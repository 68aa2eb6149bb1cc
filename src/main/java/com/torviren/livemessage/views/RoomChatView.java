package com.torviren.livemessage.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.RoomChat;
import com.torviren.livemessage.adapter.RoomChatAdapter;

import java.util.List;

/**
 * The chat list of a live room: history first, then each new message at the bottom.
 */
public class RoomChatView extends ChatRecyclerView {
    public Room room;
    public boolean stopped = false;

    public RoomChatView(@NonNull Context context) {
        super(context);
    }

    public RoomChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoom(Room room) {
        this.room = room;
        stopped = false;
    }

    public Room getRoom() {
        return room;
    }

    public void setRoomChatViewCallback(RoomChatAdapter.OnChatClickListener callback) {
        setRoomChatViewItemCallback(callback);
    }

    public void appendChat(RoomChat chat) {
        addChat(chat);
    }

    public void addChat(RoomChat chat) {
        if (stopped) {
            return;
        }
        addMessage(chat);
    }

    public void addChats(List<RoomChat> chats) {
        if (stopped || chats == null || chats.isEmpty()) {
            return;
        }
        ensurePendingList();
        pendingList.addAll(chats);
        submitMessages(pendingList);
    }

    /**
     * Replaces the list with the room's history and shows its end.
     */
    public void setHistory(List<RoomChat> chats) {
        clearMessages();
        if (chats != null && adapter != null) {
            adapter.addChats(chats);
        }
        scrollToBottom();
    }

    public void scrollToBottom() {
        if (adapter != null && adapter.getItemCount() > 0) {
            scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void clearChat() {
        clearMessages();
    }

    public void stopRefresh() {
        stopped = true;
        if (cacheList != null) {
            cacheList.clear();
        }
    }

    public void stop() {
        stopRefresh();
    }

    public void release() {
        stopRefresh();
        clearMessages();
    }

    public void destroy() {
        release();
        setRoomChatViewItemCallback(null);
        room = null;
    }
}
