package com.module.voiceroom.views.chat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.RoomChat;
import com.module.voiceroom.adapter.VoiceRoomChatAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat list of a voice room. Messages that arrive while the user scrolls up wait in a pending list
 * and are shown when the list is back at its end.
 */
public class VoiceRoomChatView extends RecyclerView {
    public static final int MAX_CHATS = 500;

    public VoiceRoomChatAdapter adapter;
    public FamilyVoiceRoomP room;
    public List<RoomChat> pending = new ArrayList<>();
    public boolean released = false;

    public VoiceRoomChatView(@NonNull Context context) {
        super(context);
        init();
    }

    public VoiceRoomChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        setItemAnimator(null);
        adapter = new VoiceRoomChatAdapter();
        setAdapter(adapter);
    }

    public void setRoomChatViewCallback(VoiceRoomChatAdapter.ChatItemCallback callback) {
        adapter.setCallback(callback);
    }

    public void setBaseInfo(FamilyVoiceRoomP room) {
        this.room = room;
        released = false;
    }

    public void setChats(List<RoomChat> chats) {
        pending.clear();
        adapter.setChats(chats);
        scrollToBottom();
    }

    public void addChat(RoomChat chat) {
        if (released || chat == null) {
            return;
        }
        if (canScrollVertically(1)) {
            pending.add(chat);
            return;
        }
        flushPending();
        adapter.addChat(chat);
        while (adapter.getItemCount() > MAX_CHATS) {
            adapter.getChats().remove(0);
            adapter.notifyItemRemoved(0);
        }
        scrollToBottom();
    }

    public void flushPending() {
        if (pending.isEmpty()) {
            return;
        }
        List<RoomChat> waiting = new ArrayList<>(pending);
        pending.clear();
        for (RoomChat chat : waiting) {
            adapter.addChat(chat);
        }
    }

    public void clearPending() {
        flushPending();
        scrollToBottom();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Held messages are shown once the list comes to rest at its end.
        if (state == SCROLL_STATE_IDLE && !pending.isEmpty() && !canScrollVertically(1)) {
            clearPending();
        }
    }

    public void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void clearAll() {
        pending.clear();
        adapter.clear();
    }

    public void release() {
        released = true;
        pending.clear();
    }

    public void destroy() {
        release();
        adapter.setCallback(null);
        room = null;
    }
}
