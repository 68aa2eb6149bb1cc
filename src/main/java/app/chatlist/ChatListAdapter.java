package app.chatlist;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import popup.ItemPopupWindow;
import popup.PopupItem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import c.y.l.m.chatlistau.R;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.dao.bean.ExtInfo;
import com.app.model.protocol.bean.Emoticon;
import com.app.util.BaseUtil;
import com.app.util.DisplayHelper;
import com.app.util.EmoticonUtil;
import com.app.util.MLog;
import com.app.views.HtmlTextView;

import app.listener.NormalClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.helper.HtmlCallbackHelper;

public class ChatListAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public Context context;
    public ChatListPresenter presenter;
    public Map<String, Emoticon> emoticonMap;
    public List<PopupItem> menuItems;
    public int count = 0;
    public Point popupPosition;

    public ChatListAdapter(Context context, ChatListPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        popupPosition = new Point();

        menuItems = new ArrayList();
        emoticonMap = EmoticonUtil.getEmoticonMap(context);
    }

    public final String appendUnreadHint(ChatListDM chatListDM, String content){
        if(chatListDM.getUnReadCount() > 0){
            ExtInfo extInfo = chatListDM.getExtInfo();

            if (chatListDM.isFamilyTourist() || (chatListDM.isFamily() && extInfo.isDontDisturb())) {
                if (chatListDM.getUnReadCount() > 99) {
                    content += "[99+条未读消息]";
                } else {
                    content += "[" + chatListDM.getUnReadCount() + "条未读消息]";
                }
            }
        }

        return content;
    }

    public boolean isTopped(ChatListDM chatDM) {
        return chatDM != null && chatDM.getStatus() == 1;
    }

    public void showPopupMenu(final View view, final int position) {
        final ChatListDM chat = presenter.getChat(position);
        if(chat == null)
            return;

        ItemPopupWindow itemPopupWindow = new ItemPopupWindow(context, view);
        itemPopupWindow.setOnItemClickListener(new ItemPopupWindow.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                if(pos >= menuItems.size())
                    return;

                presenter.handleMenuAction(menuItems.get(pos) == null ? "" : menuItems.get(pos).getValue(), chat);
            }
        });
        itemPopupWindow.setItems(buildMenuItems(chat));

        // get the location on the screen
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupPosition.x = location[0] + view.getWidth() / 2 - DisplayHelper.dp2px(70);
        popupPosition.y = location[1] + view.getHeight() / 2;

        itemPopupWindow.showAtPoint(popupPosition);
    }


    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        ChatListDM chatListDM = ChatListDM.get(position);

        MLog.d("chatlist", "convert " + holder.getAdapterPosition() + "; position " + position + "; count " + count);
        if(chatListDM == null){
            MLog.i("chatlist", "convert is null " + position);
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        // use the family summary info for common showing
        if(chatListDM.isFamily()) {
            chatListDM = ChatListDM.getFamilyChatList();
        }
        else if(chatListDM.isFamilyTourist()) {
            chatListDM = ChatListDM.getFamilyTourist();
        }

        if(chatListDM == null)
            return;

        ViewGroup.LayoutParams viewHolderLayoutParams = holder.itemView.getLayoutParams();
        // only Assistant and Service params are 0 here
        if(chatListDM.isAssistant() || chatListDM.isService()) {
            viewHolderLayoutParams.height = 0;
            viewHolderLayoutParams.width = 0;
        }
        else {
            viewHolderLayoutParams.height = -2;
            viewHolderLayoutParams.width = -1;
        }

        if(MLog.debug) {
            MLog.d("chatlist", "groupId:" +  chatListDM.getGroupId());
        }

        holder.itemView.setVisibility(View.VISIBLE);
        holder.itemView.setBackgroundColor(chatListDM.getStatus() == 1 ? Color.parseColor("#2C2E35") : context.getResources().getColor(R.color.global_color));
        holder.loadImageOptions(R.id.iv_avatar, chatListDM.getAvatar_url(), BaseUtil.getDefaultAvatar(chatListDM.getSex()));

        holder.setText(R.id.tv_nickname, chatListDM.getShowName());

        if(chatListDM.getExtInfo().getNobleLevel() > 1) {
            holder.setTextColor(R.id.tv_nickname, -45747);
        } else {
            holder.setTextColor(R.id.tv_nickname, context.getResources().getColor(R.color.white_normal));
        }

        holder.setText(R.id.tv_time, BaseUtil.getRecentChatTime(chatListDM.getUpdatedAt(), context));
        holder.setVisibility(R.id.tv_unread_count, View.INVISIBLE);
        ExtInfo extInfo = chatListDM.getExtInfo();

        if (chatListDM.getUnReadCount() > 0) {
            holder.setVisibility(R.id.tv_unread_count, View.VISIBLE);
            holder.setText(R.id.tv_unread_count, chatListDM.getShowCount());
        }

        String content = presenter.getLastContent(chatListDM.getUserId());
        HtmlTextView tvConent = (HtmlTextView)holder.findView(R.id.tv_content);
        tvConent.setEmoticonMap(emoticonMap);

        if (!TextUtils.isEmpty(content)) {
            setHtml(tvConent, "<font color='#ff0000'>[草稿]</font>" + content);

        } else if(!TextUtils.isEmpty(chatListDM.getContent())) {
            if(chatListDM.isFamily() || chatListDM.isFamilyTourist()) {
                content = appendUnreadHint(chatListDM, "");
                if (chatListDM.canAddNickName()) {
                    content += chatListDM.getExtInfo().getSendNickname() + ":";
                }

                content += chatListDM.getContent();

                // @ 灰色
                if(content.contains("@") && content.contains("<font"))
                    content = content.replaceAll("color='.+?'", "color='#999999'");

                if(extInfo.getAtCount() > 0){
                    content = "<font color='#ff0000'>[有人@我]</font>" + content;
                }
            }
            else {
                content = chatListDM.getContent();
            }

            setHtml(tvConent, content);
        } else {
            setHtml(tvConent, "");
        }

        tvConent.setCallback(new HtmlTextView.Callback() {
            @Override
            public void onUrlClick(View view, String url) {
                presenter.onItemClick(position);
            }

            @Override
            public void onTextClick() {
                HtmlCallbackHelper.onTextClick(this);
            }
        });

        holder.setClickListenerNoAccess(R.id.tv_content, new NormalClickListener() {
            @Override
            public void onNormalClick(View view) {
                presenter.onItemClick(position);
            }
        });

        holder.setLongClickListener(R.id.tv_content, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showPopupMenu(view, position);
                return true;
            }
        });

        if ((chatListDM.isMissCall() || chatListDM.isTypePrivate() || chatListDM.isGift()|| chatListDM.isRedPacket()
                ) && chatListDM.getUnReadCount() > 0 && !chatListDM.isFamily()) {
            holder.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.chat_content_color));
        }
        else if(!chatListDM.isFamily() && chatListDM.isAudio() && chatListDM.getMsgStatus() != 10){
            holder.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.mainColor));
        }
        else if (chatListDM.isFamily() && chatListDM.isRedPacket()
                && chatListDM.getUnReadCount() > 0){
            holder.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.chat_content_color));
        }
        else if(chatListDM.isTextGift() && (!presenter.getUser2().isMan() || chatListDM.getUnReadCount() > 0)){
            holder.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.chat_content_color));
        }
        else if(chatListDM.isTextGiftCupid()){
            holder.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.chat_content_color));
        }
        else {
            holder.setTextColor(R.id.tv_content, Color.parseColor("#828387"));
        }

        holder.itemView.setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                presenter.onItemClick(position);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                showPopupMenu(v, position);
                return true;
            }
        });
    }

    public final void setHtml(HtmlTextView htmlTextView, String htmlContent){
        htmlTextView.setHtmlText(htmlContent);
    }

    @Override
    public int getItemCount() {
        return presenter.getCount();
    }

    public List<PopupItem> buildMenuItems(ChatListDM chatListDM) {
        if(menuItems == null)
            menuItems = new ArrayList();
        else
            menuItems.clear();

        if (isTopped(chatListDM)) {
            menuItems.add(new PopupItem(getString2(R.string.cancel_top), "cancel_top"));
        } else {
            menuItems.add(new PopupItem(getString2(R.string.set_top), "set_top"));
        }

        menuItems.add(new PopupItem(getString2(R.string.delete_chat), "delete_chat"));

        return menuItems;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_list_cyl_au;
    }
}
