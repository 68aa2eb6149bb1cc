package com.bravatro.kiwi.dialog;

import android.content.Context;

import com.app.dialog.ConfirmDialog;
import com.app.model.dao.bean.ChatListDM;

/**
 * Asks before a conversation is deleted from the list.
 */
public class DeleteChatDialog extends ConfirmDialog {

    public DeleteChatDialog(Context context, ChatListDM chat, ConfirmDialogListener listener) {
        super(context, "确定删除与" + (chat == null ? "" : chat.getShowName()) + "的聊天记录吗？", "delete_chat", listener);
    }
}
