/*
 * Maps each chat message held by the presenter in dataSource to a row layout, and hands the actual
 * binding to a subclass. getItemViewType returns a layout resource id as the view type.
 * getLayoutIdFor hands that value back unchanged, so the view type and the layout to inflate are
 * the same number. Subclasses fill rows in onBindViewHolder8, which bindItem forwards every bind
 * to.
 */
package app.groupchat.chat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import app.groupchat.GroupChatPresenter;

import c.y.l.m.groupchat.R;

import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.LuckyBag;

public abstract class ChatMessageAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public BottomListener bottomListener;
    /**
     * Must be set before the list is laid out, because getItemViewType reads from it for every
     * position with no null check.
     */
    public GroupChatPresenter dataSource;

    public void setBottomListener(BottomListener _listener) {
        bottomListener = _listener;
    }

    public interface BottomListener {
        void onBottomReached(boolean isTop);
    }

    /**
     * Subclass binding hook; bindItem passes each holder and position straight through.
     */
    public abstract void onBindViewHolder8(BaseViewHolder holder, int position);

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        onBindViewHolder8(holder, position);
    }

    /** Rebinds every row from the presenter's current messages. */
    public void refreshItems() {
        notifyDataSetChanged();
    }

    /**
     * Returns the section unchanged, so when the base adapter passes a view type here the inflated
     * layout is the id picked by getItemViewType.
     */
    @Override
    public int getLayoutIdFor(int section) {
        return section;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Checks run in a fixed order and the first match wins. A tip or missing chat gets the tip
     * layout. Each known kind uses its right-hand layout when isSelfSend is true and its left-hand
     * one otherwise. Anything else gets the undefined layout. Example: a received red packet gives
     * item_group_msg_red_packet_left_cyl.
     */
    @Override
    public int getItemViewType(int position) {
        Chat chat = dataSource.getChat(position);
        // A position with no chat is drawn as a tip row instead of failing.
        if (chat == null) {
            return R.layout.item_group_msg_tip_cyl;
        }
        if (chat.isTip()) {
            return R.layout.item_group_msg_tip_cyl;
        }
        if (chat.isText()) {
            return chat.isSelfSend() ? R.layout.item_group_msg_text_right_cyl : R.layout.item_group_msg_text_left_cyl;
        }
        if (chat.isImage()) {
            return chat.isSelfSend() ? R.layout.item_group_msg_img_right_cyl : R.layout.item_group_msg_img_left_cyl;
        }
        if (chat.isAudio()) {
            return chat.isSelfSend() ? R.layout.item_group_msg_audio_right_cyl : R.layout.item_group_msg_audio_left_cyl;
        }
        if (chat.isGift()) {
            return chat.isSelfSend() ? R.layout.item_group_msg_gift_right_cyl : R.layout.item_group_msg_gift_left_cyl;
        }
        // Finger and dice games share one game layout pair.
        if (chat.isGameFinger() || chat.isGameDice()) {
            return chat.isSelfSend() ? R.layout.item_group_msg_game_right_cyl : R.layout.item_group_msg_game_left_cyl;
        }
        if (chat.isRedPacket()) {
            return chat.isSelfSend() ? R.layout.item_group_msg_red_packet_right_cyl : R.layout.item_group_msg_red_packet_left_cyl;
        }
        // For isValnoTo messages the lucky bag picks the layout: king first, then blind box, then
        // the plain bag. getLuckBag is dereferenced without a check, so it must not be null here.
        if (chat.isValnoTo()) {
            LuckyBag bag = chat.getLuckBag();
            if (bag.isKing()) {
                return chat.isSelfSend() ? R.layout.item_group_msg_lucky_bag_king_right_cyl : R.layout.item_group_msg_lucky_bag_king_left_cyl;
            }
            if (bag.isBlindBox()) {
                return chat.isSelfSend() ? R.layout.item_group_msg_lucky_bag_blind_right_cyl : R.layout.item_group_msg_lucky_bag_blind_left_cyl;
            }
            return chat.isSelfSend() ? R.layout.item_group_msg_lucky_bag_right_cyl : R.layout.item_group_msg_lucky_bag_left_cyl;
        }
        return R.layout.item_group_msg_undefined_cyl;
    }

}
