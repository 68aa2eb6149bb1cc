/*
 * Binds the chat messages held by the presenter to recycler rows, filling fields per layout type,
 * and routes taps and long presses on those rows back to the presenter. Each bound row stores its
 * position, and voice rows their noble level, as tags on the item view; one shared
 * ItemClickListener reads these tags to find the message. Voice playback runs through
 * startAudioDownload, AudioDownloadCallback and AudioPlayTask, which write the playing row's state
 * into this adapter so the previous row's icon can be reset and the row re-animated when it
 * scrolls back. After releaseResources the context and player are null.
 */
package app.chat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import c.y.l.m.chat.R;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenRelativeLayout;
import com.ansen.shape.AnsenTextView;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.dao.bean.ExtInfo;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.ActivityNotify;
import com.app.model.protocol.bean.Audio;
import com.app.model.protocol.bean.Button;
import com.app.model.protocol.bean.CallContentTips;
import com.app.model.protocol.bean.CardLoveTree;
import com.app.model.protocol.bean.ChatSimpleDialog;
import com.app.model.protocol.bean.ContentTips;
import com.app.model.protocol.bean.DataCard;
import com.app.model.protocol.bean.DynamicComment;
import com.app.model.protocol.bean.Emoticon;
import com.app.model.protocol.bean.Game;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.Image;
import com.app.model.protocol.bean.InteractNormalBean;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.UserDynamic;
import com.app.svga.SVGAImageView;
import com.app.util.BaseUtil;
import com.app.util.DisplayHelper;
import com.app.util.EmoticonUtil;
import com.app.util.ImageUtil;
import com.app.util.MLog;
import com.app.util.PopupListHelper;
import com.app.util.PopupTipList;
import com.app.views.HtmlTextView;
import com.cody.view.SpanTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravatro.kiwi.view.ChatContentView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.adapter.BaseViewHolder;
import app.api.ApiFactory;
import app.util.AudioIconUtil;
import app.audio.player.AudioPlayer;
import app.download.DownloadTask;
import app.helper.HtmlCallbackHelper;
import app.json.JsonUtil;
import app.listener.NormalClickListener;
import app.log.LogSink;
import app.log.Tracer;
import app.popup.PopupMenuItem;
import app.profile.ProfileDetailForm;

public class ChatMessageAdapter extends BaseChatAdapter {
    private static final String MENU_ID_COPY = "copy";
    private static final String MENU_ID_RECALL = "recall";
    public static final String MENU_ID_SET_QUICK_REPLY_AUDIO = "set_quick_reply_audio";
    public static final String MENU_ID_REPORT = "report";
    /**
     * Set to null by releaseResources. Menu building, the time header and album views all read it,
     * so they need an adapter that has not been released.
     */
    public Context context;
    /**
     * AudioPlayTask stores here the sender flag of the row that started playing, and
     * updateAudioIcon passes it to getPlaceholderIcon to pick that row's static icon.
     */
    public boolean isAudioPlaying;
    public AudioPlayer audioPlayer;
    /**
     * Holds the noble level of the row that started playing (written by AudioPlayTask), not a list
     * position.
     */
    public int playPosition;
    /**
     * Adapter position of the row whose voice message is playing; -1 until the first playback
     * starts.
     */
    public int playingPosition = -1;
    /**
     * 当前正在播放语音的holder
     */
    public BaseViewHolder playingHolder;

    /**
     * 表情列表
     */
    public Map<String, Emoticon> emoticonMap;
    /**
     * One listener instance serves every clickable view in every row; it tells views apart by id
     * and by the tags set during binding.
     */
    public ItemClickListener clickListener = new ItemClickListener();
    public PopupTipList popupList;
    /**
     * Reused across menus: buildMenuItems clears and refills it, and the popup reads it through
     * getMenuItems when shown.
     */
    public List<PopupMenuItem> menuItems;

    public HtmlTextView.LinkCallback htmlCallback = new HtmlTextView.LinkCallback() {
        @Override
        public void onLinkClick(View view, String href) {
            if (!TextUtils.isEmpty(href) && href.startsWith("app://gifts")) {
                presenter.closeEmotionPanel();
            } else {
                ApiFactory.commonApi().openUrl(href);
            }
        }

        @Override
        public void onClickFinished() {
            HtmlCallbackHelper.register(this);
        }
    };


    /**
     * The emoticon map is loaded once from the application context and shared by every text and
     * tip row. Each adapter owns its own AudioPlayer.
     */
    public ChatMessageAdapter(Context context, ChatPresenter presenter) {
        super();
        this.presenter = presenter;
        this.context = context;
        this.emoticonMap = EmoticonUtil.getEmoticonMap(context.getApplicationContext());
        audioPlayer = new AudioPlayer();
    }

    /**
     * The static accessors and setters below let AudioPlayTask and the inner listener read and
     * write playback state; each setter returns the value it stored.
     */
    public static boolean isAudioPlaying(ChatMessageAdapter adapter) {
        return adapter.isAudioPlaying;
    }

    public static AudioPlayer getAudioPlayer(ChatMessageAdapter adapter) {
        return adapter.audioPlayer;
    }

    public static int getPlayPosition(ChatMessageAdapter adapter) {
        return adapter.playPosition;
    }

    public static Context getContext(ChatMessageAdapter adapter) {
        return adapter.context;
    }

    public static BaseViewHolder setPlayingHolder(ChatMessageAdapter adapter, BaseViewHolder holder) {
        adapter.playingHolder = holder;
        return holder;
    }

    /**
     * Entry point for a tap on a voice row. Playback starts only later, once the download
     * succeeds.
     */
    public static void playAudio(ChatMessageAdapter adapter, String path, AudioPlayer player, BaseViewHolder holder, boolean isSelfSend, int nobleLevel) {
        adapter.startAudioDownload(path, player, holder, isSelfSend, nobleLevel);
    }

    public static int setPlayingPosition(ChatMessageAdapter adapter, int position) {
        adapter.playingPosition = position;
        return position;
    }

    public static int setPlayPosition(ChatMessageAdapter adapter, int position) {
        adapter.playPosition = position;
        return position;
    }

    public static boolean setAudioPlaying(ChatMessageAdapter adapter, boolean playing) {
        adapter.isAudioPlaying = playing;
        return playing;
    }

    public static List getMenuItems(ChatMessageAdapter adapter) {
        return adapter.menuItems;
    }

    /**
     * Builds the menu for this message and, if it has entries, shows the popup anchored at the
     * horizontal centre and top edge of the pressed view. For a view whose screen left is 100 px
     * and width 240 px, x is 100 + 240 / 2 = 220.
     */
    public void showPopupMenu(View view, final ChatMsgDM item) {
        // 获取点击视图在屏幕上的 x,y 坐标
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupList = new PopupTipList(context);

        // The menu is built after a new popup is created, so an empty menu still replaces
        // popupList but shows nothing.
        buildMenuItems(item);
        if (menuItems == null || menuItems.isEmpty()) {
            return;//整个List为空时不弹框
        }
        popupList.showPopupListWindow(view, location[0] + view.getWidth() / 2, location[1], new PopupTipList.PopupListListener() {
            @Override
            public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                // Always lets the popup open, because the emptiness check has already run.
                return true;
            }

            @Override
            public List<PopupMenuItem> getTipMenuList() {
                // Returns the list that buildMenuItems just filled for this item.
                return getMenuItems(ChatMessageAdapter.this);
            }

            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position, String tag) {
                // 处理菜单操作
                presenter.onMenuAction(tag, item);
            }

            @Override
            public void onPopupListDismiss() {
                PopupListHelper.release(this);
            }
        });
    }

    /**
     * Clears and refills the shared menuItems list. Entries are added in a fixed order:
     * quick-reply voice, recall, copy, report. The popup lists them in that order. For example, a
     * received text from an ordinary user yields copy, then report.
     */
    public void buildMenuItems(ChatMsgDM item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.clear();

        // Status -1 is the status for which rows show the resend icon. Such messages, and messages
        // from the other side, get neither quick-reply nor recall. Quick reply also needs a voice
        // message and a self user who supports quick reply and for whom isMan() is false.
        if (item.getStatus() != -1) {
            User self = presenter.getSelfUser();
            if (item.getSender_id() == self.getId()) {
                if (item.isAudio() && self.isIs_support_quick_reply() && !self.isMan()) {
                    menuItems.add(new PopupMenuItem(MENU_ID_SET_QUICK_REPLY_AUDIO, "设为快捷语音"));
                }
                if (item.canRecall()) {
                    menuItems.add(new PopupMenuItem(MENU_ID_RECALL, context.getResources().getString(R.string.recall)));
                }
            }
        }
        if (item.isText()) {
            menuItems.add(new PopupMenuItem(MENU_ID_COPY, context.getResources().getString(R.string.copy)));
        }
        // Report applies only to received text, image or voice messages, and never when the chat
        // partner is a service or system account.
        if (!item.isSelfSend()) {
            if (!presenter.isServiceUser() && !presenter.isSystemUser()) {
                if (item.isText() || item.isImage() || item.isAudio()) {
                    menuItems.add(new PopupMenuItem(MENU_ID_REPORT, context.getResources().getString(R.string.report)));
                }
            }
        }
    }

    /**
     * 播放缩放动画
     */
    public final void playScaleAnimation(View view) {
        // Each axis pulses 1 → 1.1 → 1. AnimatorSet.setDuration gives every child 3000 ms. Repeat
        // count 3 in REVERSE mode adds three more passes, so the pulse lasts about 4 × 3 s = 12 s.
        // Both animators share one set so X and Y stay in step.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "ScaleX", 1f, 1.1f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "ScaleY", 1f, 1.1f, 1f);
        animatorX.setRepeatCount(3);
        animatorY.setRepeatCount(3);
        animatorX.setRepeatMode(ValueAnimator.REVERSE);
        animatorY.setRepeatMode(ValueAnimator.REVERSE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(3 * 1000L);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
    }

    /**
     * Binds the fields every row shares (time, avatar, resend icon, read tip, profit text), then
     * the fields of the row's layout type, then long-press and tap listeners. Several branches
     * return early on a missing view or payload, and that skips the listener setup at the end.
     */
    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        ChatMsgDM item = presenter.getMessage(position);
        if (item == null) {
            return;
        }
        // Stores the position on the item view under the iv_avatar key. ItemClickListener reads it
        // back to find the message, so it must be rewritten on every bind as rows are recycled.
        holder.itemView.setTag(R.id.iv_avatar, position);
        if (presenter.shouldShowTime(position)) {
            holder.setVisibility(R.id.tv_time, View.VISIBLE);
            holder.setText(R.id.tv_time, BaseUtil.getP2PChatTime(item.getCreated_at(), context));
        } else {
            holder.setVisibility(R.id.tv_time, View.GONE);
        }

        // Avatar source: the self user for own messages; otherwise the chat list item if set, else
        // the message's sender. If none applies, the URL stays empty and sex stays 1, and that sex
        // picks the default avatar passed to loadImageOptions.
        int sex = 1;
        String avatar_url = "";
        if (item.isSelfSend()) {
            avatar_url = presenter.getSelfUser().getAvatar_url();
            sex = presenter.getSelfUser().getSex();
        } else {
            if (presenter.getChatListItem() != null) {
                avatar_url = presenter.getChatListItem().getAvatar_url();
                sex = presenter.getChatListItem().getSex();
            } else {
                if (item.getSender() != null) {
                    avatar_url = item.getSender().getAvatar_url();
                    sex = item.getSender().getSex();
                }
            }
        }
        holder.loadImageOptions(R.id.iv_avatar, avatar_url, BaseUtil.getDefaultAvatar(sex));
        // Status -1 shows the resend icon; a tap on it calls presenter.resendMessage for this
        // position.
        if (item.getStatus() == -1) {
            holder.setVisibility(R.id.iv_resend, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_resend, View.GONE);
        }
        // The read tip appears on one row only: an own message at the presenter's unread position.
        boolean shouldShowReadTip = item.isSelfSend() && position == presenter.getUnreadPosition();
        if (shouldShowReadTip) {
            holder.setVisibility(R.id.tv_already_read, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tv_already_read, View.GONE);
        }

        // 是否显示消息的收益描述
        if (presenter.getSelfUser().isShowGoldProfit()
                && !TextUtils.isEmpty(item.getDescription())) {
            holder.setVisibility(R.id.tv_gold_text, View.VISIBLE);
            holder.setText(R.id.tv_gold_text, item.getDescription());
        } else {
            holder.setVisibility(R.id.tv_gold_text, View.GONE);
        }

        // The view type is a layout resource id, so each branch below matches one layout or its
        // left/right pair.
        int viewType = getItemViewType(position);
        if (viewType == R.layout.item_msg_unsupport_tip_cyl) {
            // Unsupported messages show their raw text content. A tap on it pauses the presenter's
            // media player.
            holder.setText(R.id.tv_tip, item.getTextContent());
            holder.setTagClickListener(R.id.tv_tip, clickListener, holder);
        } else if (viewType == R.layout.item_msg_tip_cyl) {
            // 提示消息，支持表情
            final HtmlTextView tipView = (HtmlTextView) holder.findView(R.id.tv_tip);
            if (tipView == null) {
                return;
            }
            tipView.setCallback(htmlCallback);
            tipView.setEmoticonMap(emoticonMap);
            // A recalled message shows the recall content instead of its own text.
            if (item.isRecall()) {
                tipView.setText(item.getRecall().getContent());
            } else {
                String icon = item.getTextContent();
                // When a size can be read from the content URL, it is passed to the view before
                // setHtmlText.
                Size size = BaseUtil.getImageSizeByUrl(item.getTextContent());
                if (size != null) {
                    tipView.setImageSize(size.getWidth(), size.getHeight());
                }
                tipView.setHtmlText(icon);
                // Posts an invalidate so the tip redraws on the next UI pass after its HTML text
                // is set.
                tipView.post(new Runnable() {
                    @Override
                    public void run() {
                        tipView.invalidate();
                    }
                });
            }
        } else if (viewType == R.layout.item_msg_img_right_cyl ||
                viewType == R.layout.item_msg_img_left_cyl) {
            // Any exception from getImage is logged together with the message, and a null image
            // ends the bind.
            Image image = null;
            try {
                image = item.getImage();
            } catch (Exception e) {
                e.printStackTrace();
                MLog.e("chat Image", item.toString());
            }
            if (image == null) {
                return;
            }
            // The image frame is resized from the image's own dimensions through
            // ImageUtil.getPicFixWidtAndHeight before loading, so the row has its final size while
            // the picture loads.
            int[] size = BaseUtil.getSize(image);
            View imageContent = holder.findView(R.id.fl_image);
            ViewGroup.LayoutParams params = imageContent.getLayoutParams();
            int[] fixWidtAndHeightSize = ImageUtil.getPicFixWidtAndHeight(size[0], size[1]);
            params.width = fixWidtAndHeightSize[0];
            params.height = fixWidtAndHeightSize[1];
            imageContent.setLayoutParams(params);

            // A local file URL is tried first, and ImageLoadCallback falls back to the preview URL
            // on failure. Without a local URL the preview URL is loaded directly. In both paths
            // the progress bar is hidden only on success.
            if (!TextUtils.isEmpty(image.getLocal_url())) {
                holder.getImageLoader().load(
                        image.getLocal_url(),
                        holder.getImageView(R.id.imageview),
                        new ImageLoadCallback(this, holder, image));
            } else {
                holder.getImageLoader().load(
                        image.getPreview_url(),
                        holder.getImageView(R.id.imageview),
                        new RequestDataCallback<Boolean>() {
                            @Override
                            public void dataCallback(Boolean aBoolean) {
                                if (aBoolean != null && aBoolean) {
                                    holder.setVisibility(R.id.pb_image_load_state, View.INVISIBLE);
                                }
                            }
                        });
            }
        } else if (viewType == R.layout.item_msg_text_left_cyl ||
                viewType == R.layout.item_msg_text_right_cyl) {
            // Text gifts show a ring icon, drawn selected once the message status is 10.
            if (item.isTextGift() || item.isTextGiftcupid()) {
                holder.setSelected(R.id.iv_ring_gift, item.getStatus() == 10);
                holder.setVisibility(R.id.iv_ring_gift, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.iv_ring_gift, View.GONE);
            }
            // The bubble's noble level and icon come from the self user for own messages. For
            // received ones they come from the chat list item's ext info, or failing that from the
            // sender, then the chat user. If none of these is present, the content is not set.
            // Text is trimmed first.
            ChatContentView ccv = (ChatContentView) holder.findView(R.id.ccv_content);
            ImageView ivNobleBubble = holder.getImageView(R.id.iv_bubble_noble);
            if (ccv != null) {
                if (item.isSelfSend()) {
                    User selfUser = presenter.getSelfUser();
                    ccv.setContent(item.getTextContent().trim(), emoticonMap, selfUser.getNoble_level(), ivNobleBubble, selfUser.getChat_noble_icon_url(), item.isSelfSend());
                } else {
                    if (presenter.getChatListItem() != null) {
                        ExtInfo extInfo = presenter.getChatListItem().getExtInfo();
                        ccv.setContentWithInputState(item.getTextContent().trim(), emoticonMap, extInfo.getNobleLevel(), ivNobleBubble, extInfo.getChatNobleIconUrl(), item.isSelfSend(),item.getInputState());
                    } else {
                        User sender = item.getSender();
                        if (sender == null) {
                            sender = presenter.getChatUser();
                        }
                        if (sender != null) {
                            ccv.setContentWithInputState(item.getTextContent().trim(), emoticonMap, sender.getNoble_level(), ivNobleBubble, sender.getChat_noble_icon_url(), item.isSelfSend(),item.getInputState());
                        }

                    }
                }
            }
        } else if (viewType == R.layout.item_msg_audio_right_cyl
                || viewType == R.layout.item_msg_audio_left_cyl) {
            // As with images, a failing getAudio is logged and a null audio ends the bind.
            Audio audio = null;
            try {
                audio = item.getAudio();
            } catch (Exception e) {
                e.printStackTrace();
                MLog.e("chat Audio", item.toString());
            }
            if (audio == null) {
                return;
            }
            ImageView imageView = holder.getImageView(R.id.iv_noble);
            View audioMsgView = holder.findView(R.id.layout_audio_msg);
            User selfUser = presenter.getSelfUser();
            // nobleLevel starts as the self user's level and is replaced only by the chat list
            // item's level for received messages. The value is stored on the row and later picks
            // the playback icons.
            int nobleLevel = selfUser.getNoble_level();
            if (item.isSelfSend()) {
                AudioIconUtil.updateNobleIcon(audioMsgView, audio.getDuration(), imageView, selfUser.getNoble_level(), selfUser.getChat_noble_icon_url(), item.isSelfSend());
            } else {
                if (presenter.getChatListItem() != null) {
                    ExtInfo extInfo = presenter.getChatListItem().getExtInfo();
                    nobleLevel = extInfo.getNobleLevel();
                    AudioIconUtil.updateNobleIcon(audioMsgView, audio.getDuration(), imageView, extInfo.getNobleLevel(), extInfo.getChatNobleIconUrl(), item.isSelfSend());
                }
            }

            // The unread dot shows for every status except 10. Tapping the voice row sets status
            // 10 and hides it.
            int mark = View.INVISIBLE;
            if (item.getStatus() != 10) {
                mark = View.VISIBLE;
            }
            holder.setVisibility(R.id.tv_read, mark);
            // Duration gets a trailing double quote, e.g. 7 becomes 7".
            holder.setText(R.id.tv_audio_time, audio.getDuration() + "\"");
            // Stored under the layout_audio_msg key so the click listener can pass the level on to
            // playback.
            holder.itemView.setTag(R.id.layout_audio_msg, nobleLevel);
            holder.setTagClickListener(R.id.layout_audio_msg, clickListener, holder);
        } else if (viewType == R.layout.item_msg_gift_right_cyl
                || viewType == R.layout.item_msg_gift_left_cyl) {
            // Taps on the gift image or the give button close the emotion panel.
            Gift gift = item.getGift();
            holder.loadImageOptions(R.id.iv_gift_image, gift.getImage_url(), R.mipmap.icon_gift_default);
            holder.setText(R.id.tv_title, gift.getTitle());
            holder.setText(R.id.tv_content, gift.getContent());
            holder.setTagClickListener(R.id.tv_give_gift, clickListener, holder);
            holder.setTagClickListener(R.id.iv_gift_image, clickListener, holder);
        } else if (viewType == R.layout.item_msg_red_packet_right_cyl
                || viewType == R.layout.item_msg_red_packet_left_cyl) {
            // An empty title falls back to a fixed default text. The status text shows only when
            // the packet is not available, and available packets draw their image and frame
            // selected.
            RedPacket redPacket = item.getRedPacket();

            //显示红包内容
            holder.setText(R.id.tv_description,
                    TextUtils.isEmpty(redPacket.getTitle()) ? "恭喜发财，大吉大利"
                            : redPacket.getTitle());

            //显示红包状态
            holder.setText(R.id.tv_red_packet_status, redPacket.getStatus_text());

            //显示红包发送者（name）
            holder.setText(R.id.tv_red_packet_from, redPacket.getName());

            //红包状态显示隐藏
            boolean visibility = !redPacket.isAvailable();
            holder.setVisibility(R.id.tv_red_packet_status, visibility ? View.VISIBLE : View.GONE);

            //红包可领取时显示选中态
            ((AnsenImageView) holder.getImageView(R.id.iv_red_packet)).setSelected(redPacket.isAvailable());
            ((AnsenRelativeLayout) holder.findView(R.id.rl_red_packet)).setSelected(redPacket.isAvailable());
        } else if (viewType == R.layout.item_msg_game_left_cyl
                || viewType == R.layout.item_msg_game_right_cyl) {
            bindGameMessage(item, holder);
        } else if (viewType == R.layout.item_msg_dynamic_cyl) {
            // The image and video badges follow the dynamic's image URL and video flag; a tap on
            // the row or text hands its click URL to presenter.saveDraft.
            UserDynamic dynamic = item.getDynamic();
            holder.setText(R.id.tv_dynamic_content, dynamic.getContent());
            holder.loadImageOptions(R.id.iv_image, dynamic.getImage_url(), R.mipmap.icon_default_avatar);
            holder.setText(R.id.tv_create_time, dynamic.getCreated_at_text());
            holder.setVisibility(R.id.iv_image, TextUtils.isEmpty(dynamic.getImage_url()) ? View.GONE : View.VISIBLE);
            holder.setVisibility(R.id.iv_video, dynamic.isVideo() ? View.VISIBLE : View.GONE);
        } else if (viewType == R.layout.item_msg_dialog_banner_left_cyl) {
            holder.setText(R.id.tv_content, item.getTextContent());
            // The selected state marks audio dialogs; the background switches between the video
            // and audio banner images by isDialogVideo.
            holder.setSelected(R.id.tv_content, item.isDialogAudio());
            holder.setSelected(R.id.tv_call_now, item.isDialogAudio());
            boolean bg = item.isDialogVideo();
            holder.setBackgroundRes(R.id.rl_banner_dialog, bg ? R.mipmap.bg_chat_video_left_banner_cyl : R.mipmap.bg_chat_audio_left_banner_cyl);
        } else if (viewType == R.layout.item_msg_dialog_left_cyl
                || viewType == R.layout.item_msg_dialog_right_cyl) {
            ChatSimpleDialog simpleDialog = item.getSimpleDialog();
            holder.setSelected(R.id.tv_content, item.isDialogAudio());
            holder.setText(R.id.tv_content, simpleDialog.getContent());
            // The fixed source label appears only for dialogs flagged by isBall.
            if (!simpleDialog.isBall()) {
                holder.setVisibility(R.id.tv_dialog_from, View.GONE);
            } else {
                holder.setText(R.id.tv_dialog_from, "来自抛绣球");
                holder.setVisibility(R.id.tv_dialog_from, View.VISIBLE);
            }
        } else if (viewType == R.layout.item_msg_card_pair_cyl) {

            ContentTips contentTips = item.getContentTips();
            HtmlTextView tvTitle = (HtmlTextView) holder.findView(R.id.tv_title);
            HtmlTextView tvConteng = (HtmlTextView) holder.findView(R.id.tv_content);
            // Both pair avatars fall back to the default avatar chosen from the sex worked out
            // above for this row.
            holder.loadImageOptions(R.id.iv_avatar_sender, contentTips.getOther_avatar_url(), BaseUtil.getDefaultAvatar(sex));
            holder.loadImageOptions(R.id.iv_avatar_receiver, contentTips.getAvatar_url(), BaseUtil.getDefaultAvatar(sex));
            tvTitle.setHtmlText(contentTips.getTitle());
            tvConteng.setHtmlText(contentTips.getContent());

        } else if (viewType == R.layout.item_msg_tip_content) {
            // Same HTML tip handling as the tip layout, but the content comes from ContentTips and
            // recall is not checked.
            ContentTips contentTips = item.getContentTips();
            final HtmlTextView tipView = (HtmlTextView) holder.findView(R.id.tv_tip);
            if (tipView == null) {
                return;
            }
            tipView.setCallback(htmlCallback);
            tipView.setEmoticonMap(emoticonMap);
            String icon = contentTips.getContent();
            Size size = BaseUtil.getImageSizeByUrl(icon);
            if (size != null) {
                tipView.setImageSize(size.getWidth(), size.getHeight());
            }
            tipView.setHtmlText(icon);
            tipView.post(new Runnable() {
                @Override
                public void run() {
                    tipView.invalidate();
                }
            });
        } else if (viewType == R.layout.item_msg_activity_notify_cyl) {
            // Every optional part of the notify card is shown only when its field is non-empty and
            // hidden otherwise, so a recycled row never keeps parts of an earlier message.
            ActivityNotify log = item.getActivityNotify();
            //标题
            TextView tvTitle = (TextView) holder.findView(R.id.tv_title);
            if (!TextUtils.isEmpty(log.getTitle())) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(Html.fromHtml(log.getTitle()));
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            //副标题
            if (!TextUtils.isEmpty(log.getSub_title())) {
                holder.setVisibility(R.id.tv_sub_title, View.VISIBLE);
                holder.setText(R.id.tv_sub_title, log.getSub_title());
            } else {
                holder.setVisibility(R.id.tv_sub_title, View.GONE);
            }
            //活动标题
            if (!TextUtils.isEmpty(log.getNotify_title())) {
                holder.setVisibility(R.id.tv_activity_title, View.VISIBLE);
                holder.setText(R.id.tv_activity_title, log.getNotify_title());
            } else {
                holder.setVisibility(R.id.tv_activity_title, View.GONE);
            }
            //动作按钮
            AnsenTextView viewButton = (AnsenTextView) holder.findView(R.id.tv_button);
            if (!TextUtils.isEmpty(log.getButton_content())) {
                viewButton.setVisibility(View.VISIBLE);
                viewButton.setText(Html.fromHtml(log.getButton_content()));
            } else {
                viewButton.setVisibility(View.GONE);
            }
            //动作按钮背景色
            if (!TextUtils.isEmpty(log.getButton_color())) {
                // The string must be in a form Color.parseColor accepts, such as #FF5A5A; with no
                // color the button's current solid color is left unchanged.
                viewButton.setSolidColor(Color.parseColor(log.getButton_color()));
            }
            //内容
            SpanTextView tvContent = (SpanTextView) holder.findView(R.id.tv_notity_content);
            if (!TextUtils.isEmpty(log.getContent())) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setHtmlText(log.getContent());
            } else {
                tvContent.setVisibility(View.GONE);
            }
            //底部
            if (!TextUtils.isEmpty(log.getBottom_text())) {
                holder.setText(R.id.tv_detail, log.getBottom_text());
                holder.setVisibility(R.id.tv_detail, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.tv_detail, View.GONE);
            }
            //头像
            if (!TextUtils.isEmpty(log.getAvatar_url())) {
                holder.setVisibility(R.id.iv_avatar, View.VISIBLE);
                holder.loadImageOptions(R.id.iv_avatar, log.getAvatar_url(), BaseUtil.getDefaultAvatar(sex));
            } else {
                holder.setVisibility(R.id.iv_avatar, View.GONE);
            }
            //是否显示用户头像
            if (log.isIs_show_avatar()) {
                holder.setVisibility(R.id.iv_avatar_user, View.VISIBLE);
                // The user avatar comes from the message sender, shown only when isIs_show_avatar
                // is set.
                holder.loadImageOptions(R.id.iv_avatar_user, item.getSender().getAvatar_url(), R.mipmap.icon_activitynotify_avatar);
            } else {
                holder.setVisibility(R.id.iv_avatar_user, View.GONE);
            }

            //背景图
            if (!TextUtils.isEmpty(log.getBg_url())) {
                holder.setVisibility(R.id.iv_bg, View.VISIBLE);
                holder.loadImage(R.id.iv_bg, log.getBg_url());
            } else {
                holder.setVisibility(R.id.iv_bg, View.GONE);
            }
            //角标
            if (!TextUtils.isEmpty(log.getTag_url())) {
                // The tag's size is read from its URL in dp and converted to pixels; e.g. 20 × 12
                // becomes dp2px(20) × dp2px(12). Without a size the current layout params stay.
                Size size = BaseUtil.getImageSizeByUrl(log.getTag_url());
                ImageView mImageView = (ImageView) holder.findView(R.id.iv_tag);
                if (size != null) {
                    ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
                    layoutParams.width = DisplayHelper.dp2px(size.getWidth());
                    layoutParams.height = DisplayHelper.dp2px(size.getHeight());
                    mImageView.setLayoutParams(layoutParams);
                }
                holder.setVisibility(R.id.iv_tag, View.VISIBLE);
                holder.loadImageInto(mImageView, log.getTag_url(), -1);
            } else {
                holder.setVisibility(R.id.iv_tag, View.GONE);
            }

            View content = holder.findView(R.id.ll_content);
            ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) content.getLayoutParams();
            // Content starts 10 dp from the left when the user avatar shows and 15 dp when it does
            // not.
            if (log.isIs_show_avatar()) {
                contentParams.leftMargin = DisplayHelper.dp2px(10);
            } else {
                contentParams.leftMargin = DisplayHelper.dp2px(15);
            }
            content.setLayoutParams(contentParams);

            // Both the top and bottom areas open the notify's click URL through
            // presenter.openLink.
            holder.setTagClickListener(R.id.rl_top, clickListener, holder);
            holder.setTagClickListener(R.id.ll_bottom, clickListener, holder);
        } else if (viewType == R.layout.item_msg_dynamic_comment_left_cyl) {
            DynamicComment dynamicComment = item.getDynamicComment();
            holder.loadImage(R.id.iv_icon, dynamicComment.getIcon_url());
            holder.setText(R.id.tv_comment_content, dynamicComment.getContent());
        } else if (viewType == R.layout.item_msg_love_tree_left
                || viewType == R.layout.item_msg_love_tree_right) {
            CardLoveTree cardLoveTree = item.getCardLoveTree();
            holder.setText(R.id.tv_title, cardLoveTree.getTitle());
            holder.loadImageWithPlaceholder(R.id.iv_icon, cardLoveTree.getIcon_url(), -1);
            holder.setText(R.id.iv_content, cardLoveTree.getContent());
            holder.setText(R.id.tv_action, cardLoveTree.getButton_content());
            // The action text color is applied only when a color string is given; a tap on the
            // card opens its click URL when one is set.
            if (!TextUtils.isEmpty(cardLoveTree.getButton_color())) {
                holder.setTextColor(R.id.tv_action, Color.parseColor(cardLoveTree.getButton_color()));
            }
        } else if (viewType == R.layout.item_msg_like_dynamic_remind_left
                || viewType == R.layout.item_msg_like_dynamic_remind_right) {
            // The dynamic image hides when it has no URL. A tap on the image opens its click URL,
            // and a tap on the text shows the item menu.
            InteractNormalBean interactNormalBean = item.getInteractNormalBean();
            holder.setText(R.id.tv_content, interactNormalBean.getContent());
            holder.loadImageOptions(R.id.iv_dynamic_image, interactNormalBean.getImage_url(), R.mipmap.icon_default_avatar);
            holder.setVisibility(R.id.iv_dynamic_image, TextUtils.isEmpty(interactNormalBean.getImage_url()) ? View.GONE : View.VISIBLE);
            holder.setTagClickListener(R.id.iv_dynamic_image, clickListener, holder);
            holder.setTagClickListener(R.id.tv_content, clickListener, holder);
        } else if (viewType == R.layout.item_msg_data_card) {
            // A missing data card ends the bind. Each of the five sections below shows only when
            // its part is present.
            DataCard dataCard = item.getDataCard();
            if (dataCard == null) {
                return;
            }
            DataCard.Infos auth_card = dataCard.getAuth_info();
            DataCard.Infos posi_card = dataCard.getDistance_info();
            DataCard.Infos base_card = dataCard.getBasic_info();
            DataCard.Infos topi_card = dataCard.getChat_topic_info();
            DataCard.Infos album_card = dataCard.getAlbums_info();

            if (auth_card != null) {
                holder.setVisibility(R.id.ll_data_card_auth, View.VISIBLE);
                // Each check has a pair of icons: status 1 shows the done icon, any other value
                // the pending one. The pending icon's tag holds the URL that the listener opens.
                holder.setVisibility(R.id.iv_id_card_auth, auth_card.getId_card_status() == 1 ? View.VISIBLE : View.GONE);
                holder.setVisibility(R.id.iv_no_id_card_auth, auth_card.getId_card_status() != 1 ? View.VISIBLE : View.GONE);
                holder.setVisibility(R.id.iv_real_person_auth, auth_card.getReal_person_status() == 1 ? View.VISIBLE : View.GONE);
                holder.setVisibility(R.id.iv_real_person_no_auth, auth_card.getReal_person_status() != 1 ? View.VISIBLE : View.GONE);
                holder.loadImageOptions(R.id.iv_auth_icon, auth_card.getIcon(), R.mipmap.icon_data_card_info_status);
                holder.setTagClickListener(R.id.iv_real_person_no_auth, clickListener, auth_card.getReal_person_client_url());
                holder.setTagClickListener(R.id.iv_no_id_card_auth, clickListener, auth_card.getId_card_client_url());
            } else {
                holder.setVisibility(R.id.ll_data_card_auth, View.GONE);
            }
            if (posi_card != null) {
                holder.setVisibility(R.id.ll_data_card_distance, View.VISIBLE);
                HtmlTextView textView = (HtmlTextView) holder.findView(R.id.tv_describe);
                textView.setHtmlText(posi_card.getContent());
                holder.loadImageOptions(R.id.iv_icon_distance, posi_card.getIcon(), R.mipmap.icon_data_card_location);
            } else {
                holder.setVisibility(R.id.ll_data_card_distance, View.GONE);
            }
            if (base_card != null) {
                holder.setVisibility(R.id.ll_data_card_basic, View.VISIBLE);
                // setTextOrGone hides the age, occupation, height and topic fields that have
                // nothing to show.
                holder.setTextOrGone(R.id.tv_age, base_card.getAge_text());
                holder.setTextOrGone(R.id.tv_occupation, base_card.getOccupation());
                holder.setTextOrGone(R.id.tv_height, base_card.getHeight_text());
                holder.loadImageOptions(R.id.iv_icon_basic, base_card.getIcon(), R.mipmap.icon_data_card_info);
            } else {
                holder.setVisibility(R.id.ll_data_card_basic, View.GONE);
            }
            if (topi_card != null) {
                holder.setVisibility(R.id.ll_data_card_topic, View.VISIBLE);
                holder.loadImageOptions(R.id.iv_icon_topic, topi_card.getIcon(), R.mipmap.icon_data_card_topic);
                holder.setTextOrGone(R.id.tv_topic, topi_card.getChat_topic());
            } else {
                holder.setVisibility(R.id.ll_data_card_topic, View.GONE);
            }
            // Albums are rebuilt from scratch on each bind, since the row may be recycled: 35 dp
            // rounded squares with an 8 dp right margin and 10 dp corners.
            if (album_card == null || album_card.getAlbums() == null) {
                holder.setVisibility(R.id.ll_data_card_album, View.GONE);
            } else {
                holder.setVisibility(R.id.ll_data_card_album, View.VISIBLE);
                LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.ll_data_card_album);
                int width = DisplayHelper.dp2px(35);
                int height = DisplayHelper.dp2px(35);
                int margin = DisplayHelper.dp2px(8);
                linearLayout.removeAllViews();
                for (int i = 0; i < album_card.getAlbums().size(); i++) {
                    RoundedImageView imageView = new RoundedImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setCornerRadius(DisplayHelper.dp2px(10));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    params.setMargins(0, 0, margin, 0);
                    linearLayout.addView(imageView, params);
                    holder.loadImageInto(imageView, album_card.getAlbums().get(i).getFile_url(), R.mipmap.icon_default_avatar);
                    // The first four images get fixed ids and their index as a tag under that id,
                    // so the listener can tell which one was tapped; e.g. the third image gets the
                    // album_three id and index 2. Each image's plain tag holds the whole album
                    // card.
                    if (i == 0) {
                        imageView.setId(R.id.iv_data_card_album_one);
                        imageView.setTag(R.id.iv_data_card_album_one, i);
                    }
                    if (i == 1) {
                        imageView.setId(R.id.iv_data_card_album_two);
                        imageView.setTag(R.id.iv_data_card_album_two, i);
                    }
                    if (i == 2) {
                        imageView.setId(R.id.iv_data_card_album_three);
                        imageView.setTag(R.id.iv_data_card_album_three, i);
                    }
                    if (i == 3) {
                        imageView.setId(R.id.iv_data_card_album_four);
                        imageView.setTag(R.id.iv_data_card_album_four, i);
                    }
                    imageView.setTag(album_card);
                    imageView.setOnClickListener(clickListener);
                }
                // With fewer than four albums an upload tile follows, tagged with the upload URL;
                // two albums give two photos plus the tile.
                if (album_card.getAlbums().size() < 4) {
                    RoundedImageView iv_upload_album = new RoundedImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    iv_upload_album.setImageResource(R.mipmap.icon_data_card_upload_album);
                    linearLayout.addView(iv_upload_album, params);
                    iv_upload_album.setId(R.id.iv_upload_album);
                    iv_upload_album.setTag(album_card.getUpload_album_client_url());
                    iv_upload_album.setOnClickListener(clickListener);
                }
            }
            // A tap on the whole card opens the chat user's profile.
            holder.setTagClickListener(R.id.ll_data_card, clickListener, holder);
        } else if (viewType == R.layout.item_msg_intimacy_change_tip) {
            //好感度变化消息
            bindCallTips(item, holder);
        }
        // Long press is bound to the content, voice and image views when the row has them.
        bindLongClick(holder.findView(R.id.tv_content), item);
        bindLongClick(holder.findView(R.id.layout_audio_msg), item);
        bindLongClick(holder.findView(R.id.fl_image), item);
        // Tap listeners for views used across layouts are set on every bind, each carrying the
        // holder so the listener can reach the row position.
        holder.setTagClickListener(R.id.fl_image, clickListener, holder);
        holder.setTagClickListener(R.id.iv_avatar, clickListener, holder);
        holder.setTagClickListener(R.id.rl_dynamic, clickListener, holder);
        holder.setTagClickListener(R.id.tv_dynamic_content, clickListener, holder);
        holder.setTagClickListener(R.id.arl_comment, clickListener, holder);
        holder.setTagClickListener(R.id.iv_resend, clickListener, holder);
        holder.setTagClickListener(R.id.rl_banner_dialog, clickListener, holder);
        holder.setTagClickListener(R.id.rl_red_packet, clickListener, holder);
        holder.setTagClickListener(R.id.rl_love_tree_card, clickListener, holder);
    }

    /**
     * Ends playback state: releases and drops the player, empties the menu, and resets the playing
     * row's icon to getPlaceholderIcon(0, true) before forgetting that holder. The icon reset does
     * not read context, so nulling context first does not affect it.
     */
    public void releaseResources() {
        context = null;
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        audioPlayer = null;

        popupList = null;
        if (menuItems != null) {
            menuItems.clear();
        }
        menuItems = null;
        updateAudioIcon(true, 0);
        playingHolder = null;
    }

    /**
     * Stops all playback but keeps the player, unlike releaseResources; after release this does
     * nothing.
     */
    public void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.stopAll();
        }
    }

    @Override
    public int getItemCount() {
        return presenter.getMessages().size();
    }

    /**
     * Shows a dice or finger-guessing result image, or plays the result animation twice and then
     * swaps to the image. Messages in status -1 or 0 show the first-result image without
     * animation. Otherwise the game's own status decides, and 1 means the animation has already
     * run. When the animation ends, the game is marked 1 and saved into the message content, so
     * later binds show the image directly.
     */
    public final void bindGameMessage(final ChatMsgDM item, BaseViewHolder holder) {
        // 显示游戏相关
        final Game game = item.getGame();
        if (MLog.debug) {
            MLog.d("game", item.getLocalId() + " game() " + item);
        }
        final SVGAImageView svgaView = (SVGAImageView) holder.findView(R.id.svg_game);
        // The defaults are the first results. Dice has six images and finger three, so results
        // four to six change only the dice image and a finger game there keeps image 1.
        int idResultDice = R.mipmap.icon_game_msg_dice_1;
        int idResultFinger = R.mipmap.icon_game_msg_finger_1;

        if (item.getStatus() == -1
                || item.getStatus() == 0) {
            svgaView.setVisibility(View.GONE);
            holder.setVisibility(R.id.iv_game_result, View.VISIBLE);
            holder.setImageResource(R.id.iv_game_result, item.isGameDice() ? idResultDice
                    : idResultFinger);
        } else {
            // A null game in any other status leaves the row as it was.
            if (game == null) {
                return;
            }
            // The first-result case keeps the defaults.
            if (game.isOenResult()) {
            } else if (game.isTwoResult()) {
                idResultDice = R.mipmap.icon_game_msg_dice_2;
                idResultFinger = R.mipmap.icon_game_msg_finger_2;
            } else if (game.isThreeResult()) {
                idResultDice = R.mipmap.icon_game_msg_dice_3;
                idResultFinger = R.mipmap.icon_game_msg_finger_3;
            } else if (game.isFourResult()) {
                idResultDice = R.mipmap.icon_game_msg_dice_4;
            } else if (game.isFiveResult()) {
                idResultDice = R.mipmap.icon_game_msg_dice_5;
            } else if (game.isSixResult()) {
                idResultDice = R.mipmap.icon_game_msg_dice_6;
            }
            holder.loadLocalImage(R.id.iv_game_result, item.isGameDice() ? idResultDice : idResultFinger);
            if (game.getStatus() == 1) {
                // 显示结果图
                svgaView.setVisibility(View.GONE);
                svgaView.setAnimating(true);
                holder.setVisibility(R.id.iv_game_result, View.VISIBLE);
            } else {
                // 显示动画
                holder.setVisibility(R.id.iv_game_result, View.GONE);
                svgaView.setVisibility(View.VISIBLE);
                svgaView.setLoops(2);
                // The LogSink callbacks trace start, progress and pause; onEnd stores the finished
                // state.
                svgaView.setCallback(new LogSink() {

                    @Override
                    public void onStart() {
                        Tracer.logStart(this);
                    }

                    @Override
                    public void onProgress(int frameIndex, double percentage) {
                        Tracer.logProgress(this, frameIndex, percentage);
                    }

                    @Override
                    public void onPause() {
                        Tracer.logEnd(this);
                    }

                    @Override
                    public void onEnd() {
                        // Writing status 1 back into the JSON content and saving with
                        // update(false) stops the animation from replaying when the row is bound
                        // again.
                        game.setStatus(1);
                        item.setContent(JsonUtil.toJSONString(game));
                        item.update(false);
                        svgaView.setAnimating(true);
                        svgaView.setVisibility(View.GONE);
                        holder.setVisibility(R.id.iv_game_result, View.VISIBLE);

                        View gameView = holder.findView(R.id.iv_game_result);
                        if (gameView != null) {
                            // Posts an invalidate of the result image after its visibility change.
                            gameView.post(new Runnable() {
                                @Override
                                public void run() {
                                    gameView.invalidate();
                                }
                            });
                        }
                    }
                });
                // The asset is assigned last, after loops and callback are configured.
                svgaView.setAssetName(item.isGameDice() ? "svga_game_msg_dice.svga" : "svga_game_msg_finger.svga");
            }

        }
    }

    /**
     * Dispatches every tap by view id. Album, upload and verification views are identified by
     * their own tags. All other views carry the row's holder as the tag keyed by their own id, and
     * the message position comes from the item view's iv_avatar tag.
     */
    public class ItemClickListener extends NormalClickListener {

        @Override
        public void onNormalClick(View v) {
            // pp is the tapped album index, 0 when no index tag is found; e.g. the third photo
            // gives 2, and the profile detail opens at that photo with the card's album list.
            int pp = 0;
            if ((v.getId() == R.id.iv_data_card_album_one
                    || v.getId() == R.id.iv_data_card_album_two
                    || v.getId() == R.id.iv_data_card_album_three
                    || v.getId() == R.id.iv_data_card_album_four)
                    && v.getTag() instanceof DataCard.Infos) {
                if (v.getId() == R.id.iv_data_card_album_one && v.getTag(R.id.iv_data_card_album_one) instanceof Integer) {
                    pp = (int) v.getTag(R.id.iv_data_card_album_one);
                }
                if (v.getId() == R.id.iv_data_card_album_two && v.getTag(R.id.iv_data_card_album_two) instanceof Integer) {
                    pp = (int) v.getTag(R.id.iv_data_card_album_two);
                }
                if (v.getId() == R.id.iv_data_card_album_three && v.getTag(R.id.iv_data_card_album_three) instanceof Integer) {
                    pp = (int) v.getTag(R.id.iv_data_card_album_three);
                }
                if (v.getId() == R.id.iv_data_card_album_four && v.getTag(R.id.iv_data_card_album_four) instanceof Integer) {
                    pp = (int) v.getTag(R.id.iv_data_card_album_four);
                }
                DataCard.Infos card = (DataCard.Infos) v.getTag();
                ProfileDetailForm forms = new ProfileDetailForm(presenter.getChatUserId(), "from_album", pp, card.getAlbums());
                if (presenter.getChatUser() != null) {
                    forms.setNickname(presenter.getChatUser().getNickname());
                }
                presenter.getNavigator().openProfileDetail(forms);
            } else if (v.getId() == R.id.iv_upload_album && v.getTag() instanceof String) {
                presenter.getNavigator().openUrl((String) v.getTag());
            } else if (v.getId() == R.id.iv_no_id_card_auth && v.getTag(R.id.iv_no_id_card_auth) instanceof String) {
                presenter.getNavigator().openUrl((String) v.getTag(R.id.iv_no_id_card_auth));
            } else if (v.getId() == R.id.iv_real_person_no_auth && v.getTag(R.id.iv_real_person_no_auth) instanceof String) {
                presenter.getNavigator().openUrl((String) v.getTag(R.id.iv_real_person_no_auth));
            } else {
                // The data card opens the profile and then also continues into the holder lookup
                // below, where no id branch matches it.
                if (v.getId() == R.id.ll_data_card) {
                    presenter.getNavigator().openProfile(presenter.getChatUserId());
                }
                BaseViewHolder holder = (BaseViewHolder) v.getTag(v.getId());
                if (holder != null && holder.itemView.getTag(R.id.iv_avatar) instanceof Integer) {
                    int position = (int) holder.itemView.getTag(R.id.iv_avatar);
                    ChatMsgDM item = presenter.getMessage(position);
                    if (v.getId() == R.id.layout_audio_msg) {
                        if (item == null) {
                            return;
                        }
                        // Voice plays only when the message belongs to the current chat. For own
                        // messages the receiver must be the chat user, otherwise the sender must
                        // be, whenever that user is present.
                        if (item.isSelfSend()) {
                            if (item.getReceiver() != null && item.getReceiver().getId() != presenter.getChatUserId()) {
                                return;
                            }
                        } else {
                            if (item.getSender() != null && item.getSender().getId() != presenter.getChatUserId()) {
                                return;
                            }
                        }
                        // The noble level saved during binding picks the icons; 0 when the tag is
                        // missing.
                        int nobleLevel = 0;
                        if (holder.itemView.getTag(R.id.layout_audio_msg) instanceof Integer) {
                            nobleLevel = (int) holder.itemView.getTag(R.id.layout_audio_msg);
                        }
                        playAudio(ChatMessageAdapter.this, item.getAudio().getAudio_url(), getAudioPlayer(ChatMessageAdapter.this), holder, item.isSelfSend(), nobleLevel);
                        // A message with a server id that is not yet status 10 is marked 10 after
                        // the tap, saved through the presenter, and its unread dot hidden;
                        // messages without an id keep their status.
                        if (!TextUtils.isEmpty(item.getId()) && item.getStatus() != 10) {
                            item.setStatus(10);
                            presenter.updateMessageStatus(position);
                            holder.setVisibility(R.id.tv_read, View.GONE);
                        }
                    } else if (v.getId() == R.id.iv_resend) {
                        presenter.resendMessage(position);
                    } else if (v.getId() == R.id.iv_avatar) {
                        if (item != null && !item.isSelfSend()) {
                            presenter.getNavigator().openProfile(presenter.getChatUserId());
                        }
                    } else if (v.getId() == R.id.fl_image) {
                        // Image and text taps ask the presenter to show the item menu anchored on
                        // the whole row.
                        presenter.showItemMenu(holder.itemView, position);
                    } else if (v.getId() == R.id.tv_content) {
                        presenter.showItemMenu(holder.itemView, position);
                    } else if (v.getId() == R.id.rl_dynamic || v.getId() == R.id.tv_dynamic_content) {
                        UserDynamic dynamic = presenter.getMessage(position).getDynamic();
                        if (dynamic != null) {
                            if (!TextUtils.isEmpty(dynamic.getClick_url())) {
                                presenter.saveDraft(dynamic.getClick_url());
                            }
                        }
                    } else if (v.getId() == R.id.rl_banner_dialog) {
                        // Banner and red packet taps pass the tapped view itself as the anchor
                        // instead of the row.
                        presenter.showItemMenu(v, position);
                    } else if (v.getId() == R.id.rl_red_packet) {
                        presenter.showItemMenu(v, position);
                    } else if (v.getId() == R.id.tv_give_gift ||
                            v.getId() == R.id.iv_gift_image) {
                        presenter.closeEmotionPanel();
                    } else if (v.getId() == R.id.tv_tip) {
                        presenter.pauseMediaPlayer();
                    } else if (v.getId() == R.id.arl_comment) {
                        DynamicComment dynamicComment = presenter.getMessage(position).getDynamicComment();
                        presenter.getNavigator().openFeedDetailById(String.valueOf(dynamicComment.getFeed_id()));
                    } else if (v.getId() == R.id.rl_top || v.getId() == R.id.ll_bottom) {
                        ActivityNotify activityNotify = presenter.getMessage(position).getActivityNotify();
                        presenter.openLink(activityNotify.getClick_url());
                    } else if (v.getId() == R.id.rl_love_tree_card) {
                        CardLoveTree cardLoveTree = presenter.getMessage(position).getCardLoveTree();
                        if (cardLoveTree == null || TextUtils.isEmpty(cardLoveTree.getClick_url())) {
                            return;
                        }
                        presenter.openLink(cardLoveTree.getClick_url());
                    } else if (v.getId() == R.id.iv_dynamic_image) {
                        InteractNormalBean interactNormalBean = item.getInteractNormalBean();
                        if (interactNormalBean == null || TextUtils.isEmpty(interactNormalBean.getClick_url())) {
                            return;
                        }
                        presenter.openLink(interactNormalBean.getClick_url());
                    } else if (v.getId() == R.id.ll_left_button_container) {
                        // Button placement mirrors bindCallTips: one button sits in the right
                        // container; with two, the left holds buttons[0] and the right buttons[1].
                        // So the left container opens buttons[0] only when there are at least two,
                        // and the right opens buttons[0] or buttons[1] by count.
                        List<Button> buttons = item.getCallContentTips().getButtons();
                        if (buttons != null && buttons.size() >= 2) {
                            presenter.getNavigator().openUrl(buttons.get(0).getClick_url());
                        }
                    } else if (v.getId() == R.id.ll_right_button_container) {
                        List<Button> buttons = item.getCallContentTips().getButtons();
                        if (buttons != null) {
                            if (buttons.size() == 1) {
                                presenter.getNavigator().openUrl(buttons.get(0).getClick_url());
                            } else {
                                if (buttons.size() >= 2) {
                                    presenter.getNavigator().openUrl(buttons.get(1).getClick_url());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Listeners are set first so both containers are clickable whatever the count. Both containers
     * are hidden, then shown by button count. None or null hides both. One shows only the right
     * container with buttons[0]. Two or more show buttons[0] on the left and buttons[1] on the
     * right, ignoring the rest.
     */
    public final void bindCallTips(ChatMsgDM item, BaseViewHolder holder) {
        holder.setTagClickListener(R.id.ll_left_button_container, clickListener, holder);
        holder.setTagClickListener(R.id.ll_right_button_container, clickListener, holder);
        CallContentTips callContentTips = item.getCallContentTips();
        List<Button> buttons = callContentTips.getButtons();
        if (!TextUtils.isEmpty(callContentTips.getIcon_url())) {
            holder.loadImage(R.id.iv_title, callContentTips.getIcon_url());
            holder.setVisibility(R.id.iv_title, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_title, View.GONE);
        }
        holder.setVisibility(R.id.ll_left_button_container, View.GONE);
        holder.setVisibility(R.id.ll_right_button_container, View.GONE);
        holder.setText(R.id.tv_content_tip, callContentTips.getContent());
        if (buttons != null) {
            if (buttons.size() == 1) {
                bindButton(holder, buttons.get(0), R.id.tv_right_button_img, R.id.tv_right_button_text, R.id.ll_right_button_container);
                holder.setVisibility(R.id.ll_left_button_container, View.GONE);
                holder.setVisibility(R.id.ll_right_button_container, View.VISIBLE);
            } else if (buttons.size() >= 2) {
                bindButton(holder, buttons.get(0), R.id.tv_left_button_img, R.id.tv_left_button_text, R.id.ll_left_button_container);
                bindButton(holder, buttons.get(1), R.id.tv_right_button_img, R.id.tv_right_button_text, R.id.ll_right_button_container);
                holder.setVisibility(R.id.ll_left_button_container, View.VISIBLE);
                holder.setVisibility(R.id.ll_right_button_container, View.VISIBLE);
            }
        }
    }

    /**
     * Loads the icon only when a URL is given, hides the text when it is empty, and starts the 12
     * s pulse on the whole container when the button asks for animation.
     */
    public final void bindButton(BaseViewHolder holder, Button button, int imageId, int textId, int containerId) {
        if (!TextUtils.isEmpty(button.getIcon_url())) {
            holder.loadImage(imageId, button.getIcon_url());
        }
        if (TextUtils.isEmpty(button.getContent())) {
            holder.setVisibility(textId, View.GONE);
        } else {
            holder.setVisibility(textId, View.VISIBLE);
            holder.setText(textId, button.getContent());
        }
        if (button.isIs_show_animation()) {
            View containerView = (View) holder.findView(containerId);
            playScaleAnimation(containerView);
        }
    }

    /**
     * When the row that started playback scrolls back into view while the player is still playing,
     * the play view's animation restarts from the asset name kept as its String tag. A view
     * without such a tag is left alone.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getAdapterPosition() == playingPosition) {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                SVGAImageView view = (SVGAImageView) holder.findView(R.id.svga_audio_play);
                if (view == null || !(view.getTag() instanceof String)) {
                    return;
                }
                String tag = (String) view.getTag();
                view.setAssetName(tag);
            }
        }
    }

    /**
     * 重置当前播放语音条目的图标
     *
     * @param playing  选取占位图标的发送方标记
     * @param position 贵族等级
     */
    public void updateAudioIcon(boolean playing, int position) {
        // Without a playing holder there is nothing to reset. Otherwise the play view shows the
        // static placeholder chosen by the sender flag and noble level passed in.
        if (playingHolder != null) {
            SVGAImageView view = (SVGAImageView) playingHolder.findView(R.id.svga_audio_play);
            if (view != null) {
                view.setAnimating(true);
                view.setImageResource(AudioIconUtil.getPlaceholderIcon(position, playing));
            }
        }
    }

    /**
     * Enqueues a download in scene chat with at most 3 retries. The callback carries the row, so
     * playback starts only once the file is local. Each tap creates a new task and callback.
     */
    public final void startAudioDownload(@NonNull String downUrl, @NonNull AudioPlayer player, @NonNull BaseViewHolder holder, boolean isSelfSend, int nobleLevel) {
        AudioDownloadCallback callback = new AudioDownloadCallback(this, holder, isSelfSend, nobleLevel, player);
        DownloadTask.newInstance().setUrl(downUrl).setScene("chat").setMaxRetries(3).setCallback(callback).enqueue(true);
    }

    /**
     * Views that a layout lacks are skipped. A long press returns false, so it is not consumed,
     * for messages without a receiver; otherwise it shows the popup menu.
     */
    public void bindLongClick(View view, final ChatMsgDM item) {
        if (view == null) {
            return;
        }
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (item.getReceiver() == null) {
                    return false;
                }
                showPopupMenu(v, item);
                return true;
            }
        });
    }

}
