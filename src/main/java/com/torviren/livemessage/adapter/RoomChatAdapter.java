/*
 * Holds a live-room chat list for a RecyclerView and renders each message as one styled line of
 * text: badge images, an operator tag, the colored nickname, the content with emoticons parsed,
 * and a gift image for gifts. Images load asynchronously through imageLoader. Each bound row tags
 * its text view with its chat, so a callback that arrives after the view shows another chat is
 * dropped. addChat and addChats keep a trailing enter message last and notify the adapter. Row
 * taps reach the registered OnChatClickListener through clickListener, which passes on the chat
 * stored as the item view's tag.
 */
package com.torviren.livemessage.adapter;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import app.api.ApiFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Size;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import base.ImageLoader;

import com.ansen.shape.AnsenLinearLayout;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Emoticon;
import com.app.model.protocol.bean.RoomChat;
import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;
import com.app.util.DisplayHelper;
import com.app.util.EmoticonUtil;
import com.cody.view.SpanTextView;
import com.torviren.livemessage.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import span.RoundBackgroundSpan;

import app.util.AudioIconUtil;

import emoticon.EmoticonParser;
import emoticon.ChatImageSpan;

public class RoomChatAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    /**
     * The adapter's only data source: getItemCount, getItem and bindItem read it, and the mutators
     * edit it in place before notifying.
     */
    public List<RoomChat> chats = new ArrayList<>();
    public ImageLoader imageLoader = new ImageLoader(-1);

    /**
     * Loaded once in the constructor, then passed to EmoticonParser for every content string.
     */
    public Map<String, Emoticon> emoticonMap;

    public RoomChatAdapter(Context mContext) {
        super();
        emoticonMap = EmoticonUtil.getEmoticonMap(mContext);
    }

    /**
     * Set on every content view. Links with a null or empty href are ignored; any other href goes
     * to openLink.
     */
    public SpanTextView.Callback linkCallback = (view, href) -> {
        if (TextUtils.isEmpty(href)) {
            return;
        }
        ApiFactory.commonApi().openLink(href);
    };

    @Override
    public int getLayoutId() {
        return R.layout.item_room_chat;
    }

    /**
     * 返回指定位置的消息，越界时返回 null
     */
    public RoomChat getItem(int position) {
        if (chats == null || position < 0 || position >= chats.size()) {
            return null;
        }
        return chats.get(position);
    }

    public void clearChats() {
        // A full refresh, because every position is gone.
        chats.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加一条消息，若最后一条是进场消息则替换它
     */
    public void addChat(RoomChat roomChat) {
        // Example: [a, enter] plus m gives [a, m], so the enter notice is dropped, not moved. An
        // empty list, or one whose last item is not an enter message, just appends.
        if (chats.size() > 0 && chats.get(chats.size() - 1).isEnter()) {
            chats.set(chats.size() - 1, roomChat);
        } else {
            this.chats.add(roomChat);
        }

        notifyDataSetChanged();
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        // No bounds check here, unlike getItem: position must come from the RecyclerView and lie
        // within chats.
        final RoomChat chat = chats.get(position);
        if (chat == null) {
            return;
        }
        final User sender = chat.getSender();
        final SpanTextView contentView = (SpanTextView) holder.findView(R.id.tv_content);
        contentView.setCallback(linkCallback);
        // The chat stored under this key lets the async image callbacks tell whether the view has
        // since been rebound to another message.
        contentView.setTag(R.id.tv_content, chat);
        final AnsenLinearLayout rootLayout = (AnsenLinearLayout) holder.findView(R.id.all_root);
        // Views are recycled, so the background and the noble-id row are reset on every bind. The
        // noble style is applied again only at the end of the normal path.
        rootLayout.resetBackground();
        holder.setVisibility(R.id.rl_noble_id, View.GONE);
        // These notices hold HTML and show in yellow. A null item tag makes clickListener ignore
        // taps on them.
        if (chat.isKickOut() || chat.isForbidden()) {
            contentView.setHtmlText(chat.getContent());
            contentView.setTextColor(Color.parseColor("#FFCB51"));
            holder.itemView.setTag(null);
            return;
        }
        if (chat.isSystemTip() || chat.isLeave() || chat.isBack() || chat.isNotify()) {
            contentView.setText(chat.getContent());
            contentView.setTextColor(Color.parseColor("#FFCB51"));
            holder.itemView.setTag(null);
            return;
        }
        // The branches below need a sender. With a null sender the row shows the raw content and
        // takes no taps.
        if (sender == null) {
            contentView.setText(chat.getContent());
            holder.itemView.setTag(null);
            return;
        }

        // The noble-id badge shows only when the sender has a non-empty super number.
        if (!TextUtils.isEmpty(sender.getSuper_number())) {
            holder.setText(R.id.tv_noble_id, String.valueOf(sender.getSuper_number()));
            holder.setVisibility(R.id.rl_noble_id, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.rl_noble_id, View.GONE);
        }
        // Only messages outside these types carry the chat as the item tag. clickListener forwards
        // that tag, so rows with a null tag take no taps.
        if (chat.isTips() || chat.isForbidden() || chat.isRecovery() || chat.isBack() || chat.isLeave()
                || chat.isSetOperator() || chat.isKickOut()) {
            holder.itemView.setTag(null);
        } else {
            holder.itemView.setTag(chat);
        }
        holder.itemView.setOnClickListener(clickListener);
        final SpannableStringBuilder text = new SpannableStringBuilder();
        // The rank icon comes first: 37x13 dp unless the URL gives a size, followed by a space.
        if (!TextUtils.isEmpty(sender.getRank_icon_url())) {
            loadImageSpan(text, sender.getRank_icon_url(), contentView, 37, 13);
            text.append(" ");
        }
        // 红包消息：图片加载完成后再拼接文本
        if (chat.isRedTip()) {
            // The full text is set inside this callback; until then the row shows only the prefix.
            contentView.setText(text);
            imageLoader.loadBitmap(chat.getImage_url(), new RequestDataCallback<Bitmap>() {
                @Override
                public void dataCallback(Bitmap bitmap) {
                    super.dataCallback(bitmap);
                    // Identity check: if the content view has been rebound to any other chat
                    // object, the result is discarded.
                    if (contentView.getTag(R.id.tv_content) != chat) {
                        return;
                    }
                    text.append(" ");
                    ImageSpan span;
                    // If loading fails, the bundled red-packet drawable is used with fixed 35 by
                    // 44 bounds.
                    if (bitmap != null) {
                        // The icon side is the text size plus 5dp.
                        Bitmap scaleMap = Bitmap.createScaledBitmap(bitmap, (int) contentView.getTextSize() + DisplayHelper.dp2px(5), (int) contentView.getTextSize() + DisplayHelper.dp2px(5), true);
                        Drawable drawable = new BitmapDrawable(scaleMap);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER);
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_room_chats_red_packet_icon);
                        drawable.setBounds(0, 0, 35, 44);
                        span = new ChatImageSpan(drawable);
                    }
                    // The span covers the space appended just before it, so the image replaces
                    // that single character.
                    text.setSpan(span, text.length() - 1, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    text.append(" ");
                    Spannable span2 = EmoticonParser.parse(holder.itemView.getContext(),
                            chat.getContent(), emoticonMap, 15);
                    int contentStart = text.length();
                    text.append(span2);
                    // lastIndexOf searches the parsed content, shifted by where it starts in text.
                    // If the nickname is absent, no color is applied.
                    int nickIndex = span2.toString().lastIndexOf(sender.getNickname());
                    if (nickIndex >= 0) {
                        // Example: text is 12 chars long before the content, and the nickname
                        // "Tom" is found at 0 in the parsed content, so the color covers positions
                        // 12 to 15 of text.
                        int send_ender_index = contentStart + nickIndex;
                        text.setSpan(new ForegroundColorSpan(0xffa7e1ed), send_ender_index, send_ender_index + sender.getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    contentView.setText(text);
                    // -1 as an ARGB int is opaque white.
                    contentView.setTextColor(-1);
                }
            });
            // Red-packet rows skip nameplates, the operator tag and the noble style.
            return;
        }
        // Each nameplate URL adds its own placeholder, in list order, sized 54x13 dp unless the
        // URL gives a size.
        if (sender.getNameplate_urls() != null && sender.getNameplate_urls().size() > 0) {
            for (String s : sender.getNameplate_urls()) {
                loadImageSpan(text, s, contentView, 54, 13);
            }
        }
        // loadImageSpan returns at once for an empty URL, so a sender without a noble icon adds
        // nothing here.
        loadImageSpan(text, sender.getNoble_icon_url(), contentView, 42, 15);
        if (sender.getFortune_level_info() != null) {
            loadImageSpan(text, sender.getFortune_level_info().level_icon_url, contentView, 26, 13);
        }
        if (sender.isIs_operator()) {
            // The padding spaces stay outside the spans: the rounded background and the 10sp size
            // cover only characters 1 to 3.
            Spannable span = new SpannableString(" 场控 ");
            span.setSpan(new RoundBackgroundSpan(0xffff3f70, 10, Color.WHITE), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(10, true), 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(span);
        }
        text.append(" ");
        // The nickname gets 13sp and a color chosen below. The space after it gets a transparent
        // color span.
        Spannable span = new SpannableString(sender.getNickname() + " ");
        span.setSpan(new AbsoluteSizeSpan(13, true), 0, sender.getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Notices and the anchor's own messages show the nickname in yellow; all others show it in
        // light blue.
        if (chat.isForbidden() || chat.isRecovery() || chat.isSetOperator() || chat.isKickOut() || chat.isTips() || sender.isAnchor()) {
            span.setSpan(new ForegroundColorSpan(0xffffcb51), 0, sender.getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span.setSpan(new ForegroundColorSpan(0xffa7e1ed), 0, sender.getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        span.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), sender.getNickname().length(), sender.getNickname().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(span);
        text.append(EmoticonParser.parse(holder.itemView.getContext(), chat.getContent(), emoticonMap, 15));
        if (chat.isGift()) {
            // The gift image goes after the content, at 22x22 dp unless the URL gives a size.
            loadImageSpan(text, chat.getImage_url(), contentView, 22, 22);
            contentView.setTextColor(0xffffb3e4);
        } else if (chat.isFollow()) {
            holder.setTextColor(R.id.tv_content, 0xffa7e1ed);//关注
        } else if (chat.isForbidden() || chat.isRecovery() || chat.isSystemTip() || chat.isSetOperator()
                || chat.isKickOut() || chat.isTips()) {
            holder.setTextColor(R.id.tv_content, 0xffffcb51);
            contentView.setText(text);
            // This return skips setNobleStyle, so the row keeps the background reset at the top of
            // bindItem.
            return;
        } else if (chat.isEnter()) {
            contentView.setTextColor(0xffc6c6c6);//进入直播间
        } else if (chat.isLike()) {
            holder.setTextColor(R.id.tv_content, 0xffffcb51);//点赞
        } else {
            contentView.setTextColor(0xffededed);//用户聊天
        }
        contentView.setText(text);
        // Only rows that reach this point get the background styled by the sender's noble level.
        AudioIconUtil.setNobleStyle(sender.getNoble_level(), rootLayout);
    }


    /**
     * Appends a one-character placeholder to builder now and swaps in the image when it loads, so
     * the order of calls fixes the order of images in the line. dpw and dph are the fallback size
     * in dp; a non-null size from BaseUtil.getImageSizeByUrl overrides them. Each callback edits
     * the shared builder and sets the whole text again, so callbacks for one row may finish in any
     * order.
     */
    public final void loadImageSpan(SpannableStringBuilder builder, String url, TextView textView, int dpw, int dph) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // svga 图片不处理
        if (url.contains(".svga")) {
            // svga URLs get no placeholder at all.
            return;
        }
        builder.append("."); // 占位符，图片加载后替换
        // Later appends, and the one-character swap on failure, leave earlier offsets unchanged,
        // so start stays valid.
        final int start = builder.length() - 1;
        // Read at call time; bindItem sets this tag before calling, so it is the chat being bound.
        final Object boundTag = textView.getTag(R.id.tv_content);
        imageLoader.loadBitmap(url, new RequestDataCallback<Bitmap>() {
            @Override
            public void dataCallback(Bitmap bitmap) {
                super.dataCallback(bitmap);
                if (textView.getTag(R.id.tv_content) != boundTag) {
                    return;
                }
                if (bitmap != null) {

                    Size size = BaseUtil.getImageSizeByUrl(url);
                    int dw = DisplayHelper.dp2px(dpw);
                    int dh = DisplayHelper.dp2px(dph);
                    if (size != null) {
                        dw = DisplayHelper.dp2px(size.getWidth());
                        dh = DisplayHelper.dp2px(size.getHeight());
                    }
                    // The bitmap is not scaled; only the drawable bounds set its drawn size.
                    Bitmap scaleMap = bitmap;
                    final Drawable drawable = new BitmapDrawable(scaleMap);
                    drawable.setBounds(0, 0, dw, dh); // 设置图片的显示大小
                    ChatImageSpan span = new ChatImageSpan(drawable);
                    builder.setSpan(span, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(builder);
                } else {
                    // On failure the placeholder becomes a space, so builder keeps its length and
                    // other pending starts stay valid.
                    builder.replace(start, start + 1, " ");
                    textView.setText(builder);
                }
            }
        });
    }

    /**
     * 删除第position条消息
     */
    public void delete(int position) {
        // Out-of-range positions are ignored.
        if (getChats() != null && position >= 0 && getChats().size() > position) {
            chats.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addChats(List<RoomChat> next) {
        if (next == null || next.size() < 1 || getChats() == null) {
            return;
        }
        int origin = getItemCount();
        // Example: [a, b, enter] plus [x, y] becomes [a, b, x, y, enter], and the insert is
        // reported at origin - 1 = 2 for 2 items.
        if (chats.size() > 0 && chats.get(chats.size() - 1).isEnter()) {
            chats.addAll(chats.size() - 1, next);
            notifyItemRangeInserted(origin - 1, next.size());
        } else {
            chats.addAll(next);
            notifyItemRangeInserted(origin, next.size());
        }
    }

    /**
     * 删除list里的消息
     */
    public void delete(List<RoomChat> list) {
        if (list == null || list.size() < 1 || getChats() == null) {
            return;
        }
        // removeAll drops every element of chats that equals an entry in list, including
        // duplicates.
        chats.removeAll(list);
        notifyDataSetChanged();
    }

    public void delete(int begin, List<RoomChat> list) {
        if (list == null || list.size() < 1 || getChats() == null) {
            return;
        }
        chats.removeAll(list);
        // Reports one contiguous removal of list.size() items at begin. The caller must pass the
        // index where those items sat together, or the RecyclerView's positions will no longer
        // match chats.
        notifyItemRangeRemoved(begin, list.size());
    }

    @Override
    public int getItemCount() {
        if (chats == null) {
            return 0;
        }
        return chats.size();
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the chat set by bindItem, or null for notices and for rows without a
            // sender. A null tag, or no listener, ignores the tap.
            RoomChat roomChat = (RoomChat) v.getTag();
            if (listener != null && roomChat != null) {
                listener.onChatClick(roomChat);
            }
        }
    };


    public interface OnChatClickListener {
        public void onChatClick(RoomChat roomChat);
    }

    /**
     * Only one listener is kept: setListener replaces it, and passing null turns chat clicks off.
     */
    public OnChatClickListener listener;

    public void setListener(OnChatClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * 返回消息列表
     */
    public List<RoomChat> getChats() {
        // Returns the live list itself, so changes made through it skip the adapter's
        // notifications.
        return chats;
    }
}
