/*
 * Shows chats as quick-reply avatars. Each one carries a red-packet icon, a gift icon or otherwise
 * an unread badge. A tap goes to the listener, or, when none is set, to the customer service
 * screen through the app router. One click listener serves all rows and finds the row from a tag
 * on the clicked view.
 */
package app.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.dao.bean.ExtInfo;
import com.app.util.BaseUtil;
import com.bravatro.kiwi.R;
import com.bravatro.kiwi.view.FastReplyListView;

import java.util.ArrayList;
import java.util.List;

import app.api.ServiceProvider;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.api.impl.UrlRouterActivity;

public class FastReplyAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    @NonNull
    public List<ChatListDM> items = new ArrayList<>();
    public FastReplyListView.FastReplyListener listener;

    public FastReplyAdapter(@NonNull List<ChatListDM> items) {
        this.items = items;
    }

    /**
     * Swaps the list without notifying, so callers must refresh the adapter themselves.
     */
    public void setItems(@NonNull List<ChatListDM> items) {
        this.items = items;
    }

    public void setListener(FastReplyListView.FastReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fast_reply;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        ChatListDM chatListDM = items.get(position);
        if (chatListDM == null) {
            return;
        }
        holder.loadImageOptions(R.id.iv_avatar, chatListDM.getAvatar_url(), BaseUtil.getDefaultAvatar(chatListDM.getSex()));

        // Both markers are hidden first, so a recycled row never keeps the previous chat's marker.
        holder.setVisibility(R.id.tv_unread_count, View.INVISIBLE);
        holder.setVisibility(R.id.iv_image, View.INVISIBLE);

        ExtInfo extInfo = chatListDM.getExtInfo();
        // The red packet check wins over the gift check. A chat that matches both shows only the
        // red-packet icon.
        if (chatListDM.isRedPacket() || (extInfo != null && extInfo.getShowRedPacket() == 1) || chatListDM.isRewardMoney()) {
            holder.setVisibility(R.id.iv_image, View.VISIBLE);
            holder.loadLocalImage(R.id.iv_image, R.mipmap.icon_fast_reply_red);

        } else if (chatListDM.isGift() || chatListDM.isTextGift() || chatListDM.isTextGiftCupid()) {
            holder.setVisibility(R.id.iv_image, View.VISIBLE);
            holder.loadLocalImage(R.id.iv_image, R.mipmap.icon_fast_reply_gift);

        } else {
            // The badge is capped: 9 unread shows "9", and 12 shows "9+".
            holder.setVisibility(R.id.tv_unread_count, View.VISIBLE);
            String count = String.valueOf(chatListDM.getUnReadCount());
            holder.setText(R.id.tv_unread_count, chatListDM.getUnReadCount() > 9 ? "9+" : count);
        }

        // The position is handed over so the shared clickListener can find which chat was tapped.
        holder.setItemClickListener(clickListener, position);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The position is read from the tag keyed by the view's own id. Any exception
                // here, from the list lookup or the router cast, is caught and printed, and the
                // tap then does nothing.
                int position = (int) v.getTag(v.getId());
                ChatListDM listDM = items.get(position);
                if (listDM != null) {
                    if (listener != null) {
                        // With a listener set, routing is left entirely to it.
                        listener.onChatClick(listDM);

                    } else {
                        ((UrlRouterActivity) ServiceProvider.getAppNavigator().getRouter()).openCustomerService(listDM.getUserId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public int getItemCount() {
        return items.size();
    }
}
