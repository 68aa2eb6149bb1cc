package app.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.dao.bean.ChatMsgDM;

import app.adapter.BaseViewHolder;
import c.y.l.m.chat.R;

/**
 * Message list of a one-to-one chat. Each message's view type is the layout that shows it, picked
 * from its type and, for most types, whether it is mine (right) or the other user's (left).
 */
public abstract class BaseChatAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public ChatPresenter presenter;

    public abstract void onBindItem(BaseViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return presenter == null ? 0 : presenter.getMessages().size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBindItem(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        ChatMsgDM item = presenter == null ? null : presenter.getMessage(position);
        if (item == null) {
            return R.layout.item_msg_unsupport_tip_cyl;
        }
        return getLayoutForMessage(item);
    }

    public int getLayoutForMessage(ChatMsgDM item) {
        boolean self = item.isSelfSend();
        if (item.isRecall()) {
            return R.layout.item_msg_tip_cyl;
        }
        switch (item.getType()) {
            case ChatMsgDM.TYPE_TEXT:
            case ChatMsgDM.TYPE_TEXT_GIFT:
            case ChatMsgDM.TYPE_TEXT_GIFT_CUPID:
                return self ? R.layout.item_msg_text_right_cyl : R.layout.item_msg_text_left_cyl;
            case ChatMsgDM.TYPE_TIP:
            case ChatMsgDM.TYPE_RING:
                return R.layout.item_msg_tip_cyl;
            case ChatMsgDM.TYPE_IMAGE:
            case ChatMsgDM.TYPE_PRIVATE_IMAGE:
            case ChatMsgDM.TYPE_PRIVATE_VIDEO:
                return self ? R.layout.item_msg_img_right_cyl : R.layout.item_msg_img_left_cyl;
            case ChatMsgDM.TYPE_AUDIO:
                return self ? R.layout.item_msg_audio_right_cyl : R.layout.item_msg_audio_left_cyl;
            case ChatMsgDM.TYPE_GIFT:
                return self ? R.layout.item_msg_gift_right_cyl : R.layout.item_msg_gift_left_cyl;
            case ChatMsgDM.TYPE_RED_PACKET:
                return self ? R.layout.item_msg_red_packet_right_cyl : R.layout.item_msg_red_packet_left_cyl;
            case ChatMsgDM.TYPE_DIALOG_AUDIO:
            case ChatMsgDM.TYPE_DIALOG_VIDEO:
                return self ? R.layout.item_msg_dialog_right_cyl : R.layout.item_msg_dialog_left_cyl;
            case ChatMsgDM.TYPE_SIMPLE_DIALOG:
                return R.layout.item_msg_dialog_banner_left_cyl;
            case ChatMsgDM.TYPE_CONTENT_TIPS:
                return item.getContentTips() != null && item.getContentTips().getOther_avatar_url() != null
                        ? R.layout.item_msg_card_pair_cyl : R.layout.item_msg_tip_content;
            case ChatMsgDM.TYPE_GAME_FINGER:
            case ChatMsgDM.TYPE_GAME_DICE:
                return self ? R.layout.item_msg_game_right_cyl : R.layout.item_msg_game_left_cyl;
            case ChatMsgDM.TYPE_DYNAMIC:
                return R.layout.item_msg_dynamic_cyl;
            case ChatMsgDM.TYPE_ACTIVITY_NOTIFY:
                return R.layout.item_msg_activity_notify_cyl;
            case ChatMsgDM.TYPE_DYNAMIC_COMMENT:
                return R.layout.item_msg_dynamic_comment_left_cyl;
            case ChatMsgDM.TYPE_CARD_LOVE_TREE:
                return self ? R.layout.item_msg_love_tree_right : R.layout.item_msg_love_tree_left;
            case ChatMsgDM.TYPE_INTERACT:
                return self ? R.layout.item_msg_like_dynamic_remind_right : R.layout.item_msg_like_dynamic_remind_left;
            case ChatMsgDM.TYPE_CALL_CONTENT_TIPS:
                return R.layout.item_msg_intimacy_change_tip;
            case ChatMsgDM.TYPE_DATA_CARD:
                return R.layout.item_msg_data_card;
            default:
                return R.layout.item_msg_unsupport_tip_cyl;
        }
    }
}
