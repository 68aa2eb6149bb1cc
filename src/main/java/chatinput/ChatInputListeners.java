/*
 * Static hooks for chat input events: text edits, attachment and emoji taps, voice recording,
 * sending, keyboard and panel changes, emoticon and quick-reply picks, topic and red-packet
 * events. Each hook takes a ChatInputCallback plus any event data. Every body is empty, so a call
 * returns without reading or touching its arguments. The class keeps no state, so the order of
 * calls makes no difference.
 */
package chatinput;

import android.view.View;

import c.y.l.m.chatinput.ChatInputCyl;

import com.app.model.protocol.bean.EmoticonImage;
import com.app.model.protocol.bean.QuickReply;

/**
 * 聊天输入
 */
public final class ChatInputListeners {
    /**
     * Receives the changed text as a CharSequence. It has the same parameter list as
     * onTextChanged2, and neither body uses the text.
     */
    public static void onTextChanged(ChatInputCyl.ChatInputCallback chatInputCallback, CharSequence s) {
    }
    public static void onAttachClick(ChatInputCyl.ChatInputCallback chatInputCallback, View view) {
    }

    public static void onEmojiClick(ChatInputCyl.ChatInputCallback chatInputCallback, View view) {
    }

    public static void onInputFocus(ChatInputCyl.ChatInputCallback chatInputCallback) {
    }

    public static void onRecordStart(ChatInputCyl.ChatInputCallback chatInputCallback) {
    }

    public static void onSendLongClick(ChatInputCyl.ChatInputCallback chatInputCallback) {
    }

    public static void onSendClick(ChatInputCyl.ChatInputCallback chatInputCallback) {
    }

    public static void onRecordStop(ChatInputCyl.ChatInputCallback chatInputCallback) {
    }

    public static void onRecordCancel(ChatInputCyl.ChatInputCallback chatInputCallback) {
    }

    public static void onKeyboardShow(ChatInputCyl.ChatInputCallback chatInputCallback) {
    }

    /**
     * Takes the chosen emoticon image but does nothing with it, so passing null has the same
     * outcome as passing a real image.
     */
    public static void onEmoticonSelected(ChatInputCyl.ChatInputCallback chatInputCallback, EmoticonImage emoticonImage) {
    }

    public static void onQuickReplySelected(ChatInputCyl.ChatInputCallback chatInputCallback, QuickReply quickReply) {
    }

    public static void onQuickReplyMore(ChatInputCyl.ChatInputCallback chatInputCallback) {
    }

    public static void onRedPacketFinished(ChatInputCyl.ChatInputCallback chatInputCallback) {
    }

    public static void onInputPanelReset(ChatInputCyl.ChatInputCallback chatInputCallback) {
    }

    /**
     * The View argument is accepted here as in onAttachClick, onEmojiClick and onPanelShown, and
     * none of them reads it.
     */
    public static void onItemViewClicked(ChatInputCyl.ChatInputCallback chatInputCallback, View view) {
    }

    public static void onTopicClicked(ChatInputCyl.ChatInputCallback chatInputCallback) {
    }

    public static void onPanelShow(ChatInputCyl.ChatInputCallback chatInputCallback) {
    }

    public static void onPanelShown(ChatInputCyl.ChatInputCallback chatInputCallback, View view) {
    }

    public static void onEmojiHide(ChatInputCyl.ChatInputCallback chatInputCallback) {
    }

    public static void onKeyboardHide(ChatInputCyl.ChatInputCallback chatInputCallback) {
    }

    public static void onKeyboardShown(ChatInputCyl.ChatInputCallback chatInputCallback) {
    }

    /**
     * All hooks return void, so a caller cannot learn from a call whether anything handled the
     * event.
     */
    public static void onInputReady(ChatInputCyl.ChatInputCallback chatInputCallback) {
    }

    public static void onTextChanged2(ChatInputCyl.ChatInputCallback chatInputCallback, CharSequence s) {
    }
}
