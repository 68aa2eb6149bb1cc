/*
 * Recycler adapter for live-room chat rows: it holds the RoomChat list, renders each row into one
 * TextView, and offers insert and delete operations that notify the matching range. A row's text
 * is built with four-letter "icon" placeholders for badges, passed through buildEmoticonText to
 * replace emoticon tokens with image spans, then overlaid with badge spans at the placeholder
 * offsets. Gift rows also load an image asynchronously and place it over the trailing placeholder,
 * guarded by the chat stored as the TextView's tag.
 */
package app.chat.emoticon2;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Emoticon;
import com.app.model.protocol.bean.RoomChat;
import com.app.model.protocol.bean.User;
import com.app.util.DisplayHelper;
import com.app.util.EmoticonUtil;
import com.app.util.LevelViewUtil;
import com.torviren.livemessage.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.span.IconSpan;
import app.span.LabelIconSpan;

import base.ImageLoader;

public class EmoticonChatAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    /**
     * Matches a bracketed run of CJK or word characters, or a single code point in U+1F000 to
     * U+1F7FF or U+2600 to U+27FF; each match is looked up verbatim as a key of the emoticon map.
     */
    public static Pattern EMOTICON_PATTERN = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]|[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");

    public ImageLoader requestHelper = new ImageLoader(-1);
    //消息数据列表
    public List<RoomChat> chatList = new ArrayList<>();
    public Map<String, Emoticon> emoticonMap;

    /**
     * Returns null when the bitmap cannot be loaded, and buildEmoticonText then leaves that token
     * as plain text; the span is a fixed 13dp square whatever textSize is.
     */
    public static IconSpan createIconSpan(String iconName, Context context, int textSize) {
        Bitmap icon = EmoticonUtil.getBitmapByFile(context, iconName);
        if (icon == null) {
            return null;
        }

        Drawable drawable = new BitmapDrawable(icon);
        drawable.setBounds(0, 0, DisplayHelper.dp2px(13), DisplayHelper.dp2px(13));
        return new IconSpan(drawable);
    }

    /**
     * Null or empty input yields an empty SpannableString; otherwise only matches with a map entry
     * and a non-empty file name get a span. Example: in "hi [ab]" the match starts at 3, so the
     * span covers 3 to 7. emoticonMap must not be null.
     */
    public static Spannable buildEmoticonText(Context context, String chatContent, Map<String, Emoticon> emoticonMap, int textSize) {
        if (TextUtils.isEmpty(chatContent))
            return new SpannableString("");

        Matcher matcher = EMOTICON_PATTERN.matcher(chatContent);
        Spannable spannable = new SpannableString(chatContent);
        while (matcher.find()) {
            String iconName = matcher.group();
            Emoticon emoticon = emoticonMap.get(iconName);
            if (emoticon == null) {
                continue;
            }
            String iconResName = emoticon.getFile();
            if (TextUtils.isEmpty(iconResName)) {
                continue;
            }
            int start = matcher.start();

            IconSpan span = createIconSpan(iconResName, context, textSize);
            if (span != null) {
                spannable.setSpan(span, start, start + iconName.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * 添加系列聊天对象
     *
     * @param chats 聊天集合
     */
    public void addChats(List<RoomChat> chats) {
        if (chats == null || chats.size() < 1 || getChats() == null) {
            return;
        }
        // Captured before addAll so the notified range starts at the first new row: 5 existing
        // rows plus 3 new ones notify positions 5 to 7.
        int size = getItemCount();
        chatList.addAll(chats);
        notifyItemRangeInserted(size, chats.size());
    }

    /**
     * 获取聊天数组
     *
     * @return 聊天数组
     */
    public List<RoomChat> getChats() {
        return chatList;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int pos) {
        TextView message = holder.getTextView(R.id.tv_content);
        RoomChat chat = getChat(pos);
        if (chat == null) {
            return;
        }
        // The tag lets the gift image callback tell whether this holder has since been bound to
        // another chat.
        message.setTag(R.id.tv_content, chat);

        // System tips and leave or back notices show plain content in a fixed yellow with no
        // badges.
        if (chat.isSystemTip() || chat.isLeave() || chat.isBack()) {
            message.setText(chat.getContent());
            message.setTextColor(Color.parseColor("#FFCB51"));
            holder.itemView.setTag(null);
            return;
        }
        User user = chat.getSender();
        if (user == null) {
            message.setText(chat.getContent());
            return;
        }
        // Example: an operator with a level icon but no noble flag gives "icon icon Nick hello ",
        // so the spans land on 0 to 4 and 5 to 9.
        StringBuffer sb = new StringBuffer();
        if (chat.isIs_operator()) {
            sb.append("icon ");
        }
        if (user.isNoble()) {
            sb.append("icon ");
        }
        int levelIcon = -1;
        if (user.getFortune_level_info() != null) {
            levelIcon = LevelViewUtil.getLiveFortuneLevelIcon(user.getFortune_level_info().level);
        }
        // getLiveFortuneLevelIcon results of 0 or below, like the -1 default, add no placeholder.
        if (levelIcon > 0) {
            sb.append("icon ");
        }
        // The trailing spaces keep name, content and the gift placeholder apart.
        String senderText = user.getNickname() + " ";
        String contentText = chat.getContent() + " ";
        sb.append(senderText).append(contentText);
        if (chat.isGift()) {
            sb.append("icon");
        }
        // Spans below cover the "icon" placeholders in this string in order: the manager, noble
        // and level badges that are there, 5 characters apart from 0, and the gift's trailing
        // "icon" ending at str.length().
        String str = sb.toString();

        // Loaded on first bind and kept on the adapter for later rows.
        if (emoticonMap == null) {
            emoticonMap = EmoticonUtil.getEmoticonMap(context);
        }
        Spannable spannable = buildEmoticonText(holder.itemView.getContext(), str, emoticonMap, (int) message.getTextSize());

        Drawable drawable;
        int start = 0;
        if (chat.isIs_operator()) {
            drawable = context.getResources().getDrawable(R.mipmap.icon_live_manager);
            drawable.setBounds(0, 0, DisplayHelper.dp2px(26), DisplayHelper.dp2px(13));
            LabelIconSpan managerSpan = new LabelIconSpan(drawable, "\u573a\u63a7");
            spannable.setSpan(managerSpan, start, start + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Moves past the placeholder and its trailing space, five characters in all.
            start += 5;
        }
        if (user.isNoble()) {
            drawable = context.getResources().getDrawable(R.mipmap.icon_noble_02);
            drawable.setBounds(0, 0, DisplayHelper.dp2px(41), DisplayHelper.dp2px(14));
            IconSpan nobleSpan = new IconSpan(drawable);
            // Covers the next placeholder.
            spannable.setSpan(nobleSpan, start, start + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start += 5;
        }
        // 无财富等级图标时不添加等级标签
        if (levelIcon > 0) {
            drawable = context.getResources().getDrawable(levelIcon);
            drawable.setBounds(0, 0, DisplayHelper.dp2px(32), DisplayHelper.dp2px(13));
            // The numeric level is passed as the span's label text.
            LabelIconSpan levelSpan = new LabelIconSpan(drawable, String.valueOf(user.getFortune_level_info().level));

            // Covers the next placeholder.
            spannable.setSpan(levelSpan, start, start + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        message.setText(spannable);
        // Non-gift rows are done here; gift rows get their image span once the load returns.
        if (!chat.isGift()) {
            return;
        }
        //添加礼物图片
        requestHelper.loadBitmap("https://assets.example/gifts/image/gift.png", new RequestDataCallback<Bitmap>() {

            @Override
            public void dataCallback(Bitmap result) {
                // Runs when the image load answers; a holder bound to another row since ignores it.
                super.dataCallback(result);
                if (result == null || message.getTag(R.id.tv_content) != chat) {
                    return;
                }
                Drawable drawable = new BitmapDrawable((Bitmap) result);
                drawable.setBounds(0, 0, DisplayHelper.dp2px(26), DisplayHelper.dp2px(26));
                IconSpan iconSpan = new IconSpan(drawable);
                // The last four characters are the gift's "icon" placeholder; a 20-character
                // string gives the range 16 to 20. Reusing the same Spannable keeps the emoticon
                // and badge spans.
                spannable.setSpan(iconSpan, str.length() - 4, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                message.setText(spannable);
            }
        });

    }

    /**
     * 删除聊天对象
     *
     * @param position 位置
     */
    public void delete(int position) {
        // Out-of-range positions are ignored instead of throwing.
        if (getChats() == null || position < 0 || getChats().size() <= position) {
            return;
        }
        chatList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return chatList == null ? 0 : chatList.size();
    }

    public void delete(List<RoomChat> chats) {
        if (chats == null || chats.size() < 1 || getChats() == null) {
            return;
        }
        // removeAll drops every element equal to one in chats, duplicates included, so the whole
        // list is refreshed rather than a range.
        chatList.removeAll(chats);
        notifyDataSetChanged();
    }

    public void delete(int pos, List<RoomChat> chats) {
        if (chats == null || chats.size() < 1 || getChats() == null) {
            return;
        }

        chatList.removeAll(chats);
        // Notifies pos through pos + chats.size() - 1 as removed, which matches the list only when
        // all the given chats were present in one contiguous run starting at pos.
        notifyItemRangeRemoved(pos, chats.size());
    }

    /**
     * 获取对应位置的聊天对象
     *
     * @param position 位置
     * @return 聊天对象
     */
    public RoomChat getChat(int position) {
        if (chatList == null) {
            return null;
        }
        // Any index the list cannot supply yields null, since the exception from get is caught.
        try {
            return chatList.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_chat_adapter;
    }
}
