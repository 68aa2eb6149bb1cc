/*
 * Maps each chat message to a row layout so a recycler list can render a family chat, and leaves
 * binding to subclasses. getItemViewType asks chatProvider for the Chat at a position and picks a
 * layout from the message kind and whether the current user sent it. getLayoutIdFor returns that
 * view type unchanged, so the layout resource id doubles as the view type. chatProvider must be
 * set before the list asks for view types.
 */
package app.family.chat;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.chat.room.FamilyChatPresenter;

import c.y.l.m.family.R;

import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.LuckyBag;

public abstract class FamilyMessageAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    /**
     * Supplies the Chat for each adapter position; getItemViewType dereferences it without a
     * check.
     */
    public FamilyChatPresenter chatProvider;
    public OnBottomListener bottomListener;

    public void setBottomListener(OnBottomListener bottomListener) {
        this.bottomListener = bottomListener;
    }

    public interface OnBottomListener {
        void onBottomReached(boolean bottom);
    }

    public abstract void onBindItem(BaseViewHolder holder, int position);

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // Every bind goes straight to the subclass hook with the same holder and position.
        onBindItem(holder, position);
    }

    @Override
    public int getLayoutIdFor(int Type) {
        // Identity mapping, because getItemViewType already returns a layout id. For example, a
        // self-sent text message gets item_family_msg_text_right_cly as both its view type and its
        // layout.
        return Type;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        Chat chat = chatProvider.getChatAt(position);
        // A position with no chat falls back to the tip layout instead of failing.
        if (chat == null) {
            return R.layout.item_family_msg_tip_cly;
        }
        // The first matching kind wins, so the order of these checks matters. For every kind
        // except tip and undefined, isSelfSend picks the right-side layout and otherwise the
        // left-side one.
        if (chat.isTip()) {
            return R.layout.item_family_msg_tip_cly;
        } else if (chat.isText()) {
            return chat.isSelfSend() ? R.layout.item_family_msg_text_right_cly : R.layout.item_family_msg_text_left_cly;
        } else if (chat.isImage()) {
            return chat.isSelfSend() ? R.layout.item_family_msg_img_right_cly : R.layout.item_family_msg_img_left_cly;
        } else if (chat.isAudio()) {
            return chat.isSelfSend() ? R.layout.item_family_msg_audio_right_cly : R.layout.item_family_msg_audio_left_cly;
        } else if (chat.isGift()) {
            return chat.isSelfSend() ? R.layout.item_family_msg_gift_right_cly : R.layout.item_family_msg_gift_left_cly;
        } else if (chat.isGameFinger() || chat.isGameDice()) {
            return chat.isSelfSend() ? R.layout.item_family_msg_game_right_cly : R.layout.item_family_msg_game_left_cly;
        } else if (chat.isRedPacket()) {
            return chat.isSelfSend() ? R.layout.item_family_msg_red_packet_right_cly : R.layout.item_family_msg_red_packet_left_cly;
        } else if (chat.isValnoTo()) {
            // Expects every isValnoTo chat to carry a LuckyBag, since it is used without a null
            // check. King takes precedence over blind box, and any other bag uses the plain lucky
            // bag layout.
            LuckyBag valnoTo = chat.getLuckBag();
            if (valnoTo.isKing()) {
                return chat.isSelfSend() ? R.layout.item_family_msg_lucky_bag_king_right : R.layout.item_family_msg_lucky_bag_king_left;
            } else if (valnoTo.isBlindBox()) {
                return chat.isSelfSend() ? R.layout.item_family_msg_lucky_bag_blind_right : R.layout.item_family_msg_lucky_bag_blind_left;
            }
            return chat.isSelfSend() ? R.layout.item_family_msg_lucky_bag_right : R.layout.item_family_msg_lucky_bag_left;
        } else {
            // Any kind not matched above still gets a row, using the undefined layout.
            return R.layout.item_family_msg_undefined_cly;
        }
    }
}
