package com.module.voiceroom.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.protocol.bean.RoomChat;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat rows of a voice room: sender name and content. A tap on a row goes to onChatClick.
 */
public class VoiceRoomChatAdapter extends RecyclerView.Adapter<VoiceRoomChatAdapter.ChatHolder> {
    public List<RoomChat> chats = new ArrayList<>();
    public ChatItemCallback callback;

    public interface ChatItemCallback {
        void onChatClick(RoomChat chat);

        void onLinkClick(View view, String url);
    }

    public void setCallback(ChatItemCallback callback) {
        this.callback = callback;
    }

    public List<RoomChat> getChats() {
        return chats;
    }

    public void setChats(List<RoomChat> list) {
        chats.clear();
        if (list != null) {
            chats.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addChat(RoomChat chat) {
        if (chat == null) {
            return;
        }
        chats.add(chat);
        notifyItemInserted(chats.size() - 1);
    }

    public void clear() {
        chats.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xffffffff);
        int pad = (int) (6 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad / 2, pad, pad / 2);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ChatHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ChatHolder holder, int position) {
        final RoomChat chat = chats.get(position);
        User sender = chat.getSender();
        String name = sender == null || TextUtils.isEmpty(sender.getNickname()) ? "" : sender.getNickname() + "：";
        String content = chat.getContent() == null ? "" : chat.getContent();
        holder.textView.setText(Html.fromHtml(TextUtils.htmlEncode(name) + content));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onChatClick(chat);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    public static class ChatHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ChatHolder(@NonNull TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
