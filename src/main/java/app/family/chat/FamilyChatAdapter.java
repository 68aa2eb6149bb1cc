/*
 * Binds family group chat messages (tips, images, text, audio, gifts, red packets, games and lucky
 * bags) into recycled rows, choosing the branch by the row's layout resource, and turns taps and
 * long presses into calls on the chat presenter. Each bound row carries its Chat as a tag on the
 * item view, which the click listeners and attach handler read back to find the message and its
 * index in the presenter's list. Audio playback goes through one shared player, with adapter
 * fields remembering which holder is playing so its animation can be reset when another clip
 * starts. Long presses fetch the sender's member info first, then build and show a popup menu.
 */
package app.family.chat;

import app.adapter.BaseViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.api.ApiFactory;
import app.util.AudioIconUtil;
import app.audio.player.AudioPlayer;
import base.ImageLoader;
import app.chat.room.FamilyChatPresenter;
import app.listener.NormalClickListener;
import app.download.DownloadTask;
import app.helper.HtmlCallbackHelper;
import app.popup.PopupMenuItem;
import app.svga.SvgaCallback;
import app.task.ThreadPoolManager;
import app.json.JsonUtil;

import c.y.l.m.family.R;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenRelativeLayout;
import com.ansen.shape.AnsenTextView;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Audio;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.Emoticon;
import com.app.model.protocol.bean.Game;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.Image;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.TagInfo;
import com.app.model.protocol.bean.User;
import com.app.svga.AutoSvgaImageView;
import com.app.svga.SVGAImageView;
import com.app.util.BaseUtil;
import com.app.util.DisplayHelper;
import com.app.util.EmoticonUtil;
import com.app.util.ImageUtil;
import com.app.util.MLog;
import com.app.util.PopupTipList;
import com.app.views.FrameAvatarView;
import com.app.views.HtmlTextView;
import com.app.views.LevelView;
import com.bravatro.kiwi.view.ChatContentView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FamilyChatAdapter extends FamilyMessageAdapter {

    /**
     * Held only until release() clears it; the constructor loads the emoticon map from its
     * application context.
     */
    public Context context;
    /**
     * Shared by the tip and text branches so emoticon codes in message content render as images.
     */
    public Map<String, Emoticon> emoticonMap;
    public AudioPlayer audioPlayer;
    /**
     * Holder whose audio animation is running; refreshPlayingAudio() resets it before another clip
     * takes over.
     */
    public BaseViewHolder playingHolder;
    /**
     * The latest popup created by onMessageLongPress(); a new one is built for each long press.
     */
    public PopupTipList popupList;
    /**
     * Reused across long presses: buildMenu() clears and refills it, and the popup listener
     * returns this same list.
     */
    public List<PopupMenuItem> menuItems;
    /**
     * Noble level and self-send flag of the clip now playing, kept so its idle icon can be
     * restored when playback moves to another row.
     */
    public int nobleLevel;
    public boolean selfSend;
    /**
     * Adapter position of the playing audio row, or -1 when none has started;
     * onViewAttachedToWindow() compares against it to resume the animation.
     */
    public int playingPosition = -1;
    /**
     * Reused for every tap on a gift's content area; its fields are overwritten from the gift each
     * time before it is shown.
     */
    public User giftReceiver;


    /**
     * Stores the presenter in the inherited chatProvider field; every count, lookup and action in
     * this adapter goes through it.
     */
    public FamilyChatAdapter(Context context, FamilyChatPresenter chatProvider) {
        super();
        this.chatProvider = chatProvider;
        this.context = context;
        this.emoticonMap = EmoticonUtil.getEmoticonMap(context.getApplicationContext());
        audioPlayer = new AudioPlayer();
        new ImageLoader();
    }

    /**
     * Handles links inside tip messages; the same instance is attached to every tip row.
     */
    public HtmlTextView.Callback htmlCallback = new HtmlTextView.Callback() {

        @Override
        public void onClickUrl(View view, String url) {
            MLog.i("rowan", "HtmlTextViewCallback onClickUrl url:" + url);
            // The join_welcome prefix must be tested first because a join_welcome link also starts
            // with the plain join prefix and would otherwise fall into the second branch.
            if (url.startsWith("api://api/families/join_welcome")) {
                chatProvider.onScrolledToBottom();
            } else if (url.startsWith("api://api/families/join")) {
                EventBus.getDefault().post(41);
            }
            // Runs for every link, after any of the branches above, so matching a prefix adds work
            // but never replaces opening the URL.
            ApiFactory.commonApi().openUrl(url);
        }

        @Override
        public void onDefault() {
            // Anything not handled by onClickUrl goes to the shared helper with this callback as
            // its argument.
            HtmlCallbackHelper.handleDefault(this);
        }
    };

    public ItemClickListener clickListener = new ItemClickListener();
    public ItemLongClickListener longClickListener = new ItemLongClickListener();

    /**
     * The count comes straight from the presenter's list, so the adapter keeps no copy; the list
     * must be changed only together with a notify call.
     */
    @Override
    public int getItemCount() {
        return chatProvider.getChatItems().size();
    }

    /**
     * Stops the nameplate animations that onViewAttachedToWindow() started, so off-screen rows do
     * not keep playing; every child of ll_tags is one of those animated views.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        LinearLayout llTags = (LinearLayout) holder.findView(R.id.ll_tags);
        if (llTags == null) {
            return;
        }
        for (int i = 0; i < llTags.getChildCount(); i++) {
            AutoSvgaImageView child = (AutoSvgaImageView) llTags.getChildAt(i);
            if (child != null) {
                child.stopAnimation(true);
            }
        }
    }

    @Override
    public void onBindItem(BaseViewHolder viewHolder, int position) {
        // A null chat returns before any view is touched, so the row keeps whatever the previous
        // binding showed.
        Chat chat = this.chatProvider.getChatAt(position);
        if (chat == null) return;
        // Stops animations left over from the message this recycled holder showed before.
        stopSvgaAnimations(viewHolder);
        // 绑定时间显示
        if (chatProvider.shouldShowTime(position)) {
            viewHolder.setVisibility(R.id.tv_time, View.VISIBLE);
            viewHolder.setText(R.id.tv_time, BaseUtil.getP2PChatTime(chat.getCreated_at(), context));
        } else {
            viewHolder.setVisibility(R.id.tv_time, View.GONE);
        }
        // Tags the item view with its Chat under the avatar id key; ItemClickListener,
        // ItemLongClickListener and onViewAttachedToWindow() read the message back from this tag.
        viewHolder.itemView.setTag(R.id.iv_avatar, chat);
        User sender = chat.getSender();
        if (sender != null) {
            FrameAvatarView ivAvatar = (FrameAvatarView) viewHolder.findView(R.id.iv_avatar);
            if (ivAvatar != null) {
                ivAvatar.setAvatar(
                        sender.getAvatar_url(),
                        BaseUtil.getDefaultAvatar(sender.getSex()),
                        sender.getAvatar_frame_url()
                );
            }
            AnsenTextView tvAge = (AnsenTextView) viewHolder.findView(R.id.tv_age);
            if (tvAge != null) {
                tvAge.setText(sender.getAge());
                tvAge.setSelected(sender.isMan(), true);
            }
            LevelView levelView = (LevelView) viewHolder.findView(R.id.level_designation);
            if (levelView != null && sender.getDesignation() != null) {
                viewHolder.setVisibility(R.id.level_designation, View.VISIBLE);
                levelView.setLevel(sender.getDesignation(), false);
            } else {
                viewHolder.setVisibility(R.id.level_designation, View.GONE);
            }
            // 绑定贵族图标
            viewHolder.setVisibility(R.id.iv_noble, View.GONE);
            viewHolder.setVisibility(R.id.iv_noble_two, View.GONE);
            // When the sender has nameplates the icon goes into iv_noble, otherwise into
            // iv_noble_two; in both cases the SVGA URL is preferred and the full icon URL is the
            // fallback when it is empty, and the icon shows only if isNoble() is true.
            if (sender.getNameplate_urls() != null && sender.getNameplate_urls().size() > 0) {
                viewHolder.loadImage(R.id.iv_noble, TextUtils.isEmpty(sender.getNoble_icon_svga_url()) ? sender.getFull_noble_icon_url() : sender.getNoble_icon_svga_url());
                viewHolder.setVisibility(R.id.iv_noble, sender.isNoble() ? View.VISIBLE : View.GONE);
            } else {
                viewHolder.loadImage(R.id.iv_noble_two, TextUtils.isEmpty(sender.getNoble_icon_svga_url()) ? sender.getFull_noble_icon_url() : sender.getNoble_icon_svga_url());
                viewHolder.setVisibility(R.id.iv_noble_two, sender.isNoble() ? View.VISIBLE : View.GONE);
            }
            // Checked in order, so a sender who is both patriarch and elder gets only the
            // patriarch tag; each role uses its own two gradient colours.
            if (sender.isPatriarch()) {
                viewHolder.setVisibility(R.id.tv_role_tag, View.VISIBLE);
                bindRoleTag(viewHolder, 0xFFFF3F3F, 0xFFFF3F9A, "族长");
            } else if (sender.isElder()) {
                viewHolder.setVisibility(R.id.tv_role_tag, View.VISIBLE);
                bindRoleTag(viewHolder, 0xFFAC2DFF, 0xFFDC6DFC, "长老");
            } else if (sender.isVisitor()) {
                viewHolder.setVisibility(R.id.tv_role_tag, View.VISIBLE);
                bindRoleTag(viewHolder, 0xFF7A8EB2, 0xFF97A6C3, "游客");
            } else {
                viewHolder.setVisibility(R.id.tv_role_tag, View.GONE);
            }
            TagInfo tag = chat.getTag();
            TextView textView = viewHolder.getTextView(R.id.tv_nickname);
            if (textView != null) {
                // 自己发送的消息不限制字数
                if (sender.getId() != chatProvider.getCurrentUser().getId()) {
                    if (sender.isIs_visitor() && sender.isNoble() && tag != null) {
                        textView.setMaxEms(7);
                    } else if (sender.isNoble() && tag != null || sender.isIs_visitor() && tag != null || sender.isIs_visitor() && sender.isNoble()) {
                        textView.setMaxEms(9);
                    } else {
                        textView.setMaxEms(12);
                    }
                }
                viewHolder.setText(R.id.tv_nickname, sender.getNickname());
            }
        } else {
            MLog.i("family", "adapter message user is null");
        }
        // Status -1 marks a message that shows the resend icon; tapping it calls retrySend()
        // through ItemClickListener.
        if (chat.getStatus() == -1) {
            viewHolder.setVisibility(R.id.iv_resend, View.VISIBLE);
        } else {
            viewHolder.setVisibility(R.id.iv_resend, View.GONE);
        }
        if (chat.getStatus() == 0) {
            viewHolder.setVisibility(R.id.pb_sending, View.GONE);
        } else {
            viewHolder.setVisibility(R.id.pb_sending, View.GONE);
        }
        // The view type is the layout resource id itself, so each branch compares against layout
        // ids, with left and right variants sharing one branch.
        int layout = getItemViewType(position);
        if (layout == R.layout.item_family_msg_tip_cly) {
            HtmlTextView htmlTextView = (HtmlTextView) viewHolder.findView(R.id.tv_tip);
            if (htmlTextView == null) {
                // Returning here, like the other early returns in this method, also skips the
                // listener binding at the end.
                return;
            }
            htmlTextView.setCallback(htmlCallback);
            htmlTextView.setEmoticonMap(emoticonMap);
            // A recalled message shows the recall text as plain text; otherwise the content is
            // parsed as HTML.
            if (chat.isRecall()) {
                htmlTextView.setText((chat.getRecall()).getContent());
            } else {
                htmlTextView.setHtmlText(chat.getContentObject().getContent());
            }
        } else if (layout == R.layout.item_family_msg_img_right_cly || layout == R.layout.item_family_msg_img_left_cly) {
            Image image = chat.getImage();
            if (image == null) return;

            // The image's stored size is fitted by ImageUtil into a display width (index 0) and
            // height (index 1), which are applied to the frame before loading so the row has its
            // final size up front.
            int[] xy = BaseUtil.getSize(image);
            View iv_icon = viewHolder.findView(R.id.fl_image);
            ViewGroup.LayoutParams ivLayoutParams = iv_icon.getLayoutParams();
            int[] ints = ImageUtil.getPicFixWidtAndHeight(xy[0], xy[1]);
            ivLayoutParams.width = ints[0];
            ivLayoutParams.height = ints[1];
            iv_icon.setLayoutParams(ivLayoutParams);
            // A local file is tried first; if that load reports failure, the preview URL is loaded
            // instead, posted through the pool's main executor rather than run inside the
            // callback.
            if (!TextUtils.isEmpty(image.getLocal_url())) {
                viewHolder.getImageLoader().load(image.getLocal_url(), viewHolder.getImageView(R.id.imageview), new RequestDataCallback<Boolean>() {
                    @Override
                    public void dataCallback(Boolean result) {
                        // The progress spinner is hidden only when a load reports true; a failed
                        // preview load leaves it showing.
                        if (result != null && result) {
                            viewHolder.setVisibility(R.id.pb_image_load_state, View.INVISIBLE);
                        } else {
                            // 本地图片加载失败时改为加载预览图
                            ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    viewHolder.getImageLoader().load(image.getPreview_url(), viewHolder.getImageView(R.id.imageview), new RequestDataCallback<Boolean>() {
                                        @Override
                                        public void dataCallback(Boolean result) {
                                            if (result != null && result) {
                                                viewHolder.setVisibility(R.id.pb_image_load_state, View.INVISIBLE);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            } else {
                viewHolder.getImageLoader().load(image.getPreview_url(), viewHolder.getImageView(R.id.imageview), new RequestDataCallback<Boolean>() {
                    @Override
                    public void dataCallback(Boolean result) {
                        if (result != null && result) {
                            viewHolder.setVisibility(R.id.pb_image_load_state, View.INVISIBLE);
                        }
                    }
                });
            }
        } else if (layout == R.layout.item_family_msg_text_right_cly || layout == R.layout.item_family_msg_text_left_cly) {
            ChatContentView chatContentView = (ChatContentView) viewHolder.findView(R.id.ccv_content);
            ImageView ivBubbleNoble = viewHolder.getImageView(R.id.iv_bubble_noble);
            if (chat.getContentObject().getContent() == null) {
                return;
            }
            // Content is trimmed before display; with no sender the bubble gets noble level 0 and
            // no noble icon.
            chatContentView.bindContent(chat.getContentObject().getContent().trim(), emoticonMap, sender != null ? sender.getNoble_level() : 0, ivBubbleNoble, sender != null ? sender.getChat_noble_icon_url() : null, chat.isSelfSend(), 0);
        } else if (layout == R.layout.item_family_msg_audio_right_cly || layout == R.layout.item_family_msg_audio_left_cly) {
            Audio audio = chat.getAudio();
            if (audio == null) return;

            View audioView = (View) viewHolder.findView(R.id.layout_audio_msg);
            ImageView ivBubbleNoble = viewHolder.getImageView(R.id.iv_audio_noble);

            // The bubble is drawn from the clip's duration and the sender's noble styling, with
            // left and right rows told apart by isSelfSend().
            AudioIconUtil.bindAudioView(audioView, audio.getDuration(), ivBubbleNoble, sender.getNoble_level(), sender.getChat_noble_icon_url(), chat.isSelfSend());

            // The duration is followed by a double-quote sign, so a duration of 5 shows as 5".
            viewHolder.setText(R.id.tv_audio_time, audio.getDuration() + "\"");
            // Stores the sender's noble level on the item view; ItemClickListener reads it back as
            // an int to choose the playing icon.
            viewHolder.itemView.setTag(R.id.layout_audio_msg, sender.getNoble_level());
        } else if (layout == R.layout.item_family_msg_gift_right_cly || layout == R.layout.item_family_msg_gift_left_cly) {
            Gift gift = chat.getGift();
            viewHolder.loadImageOptions(R.id.iv_gift_image, gift.getImage_url(), R.mipmap.icon_gift_default);
            viewHolder.loadImageOptions(R.id.iv_receiver_avatar, gift.getReceiver_avatar_url(), R.mipmap.icon_default_avatar);
            viewHolder.setText(R.id.tv_content, gift.getContent());
            // A gift with no receiver nickname whose title contains the "everyone" word shows that
            // word as the receiver instead of an empty name.
            if (TextUtils.isEmpty(gift.getReceiver_nickname()) && gift.getTitle().contains("所有人")) {
                viewHolder.setText(R.id.tv_receiver_name, "所有人");
            } else {
                viewHolder.setText(R.id.tv_receiver_name, gift.getReceiver_nickname());
            }
            // The button text depends on who is involved: the current user's own gift, a gift to
            // the current user, or a gift between others.
            if (gift.isMySend()) {
                viewHolder.setText(R.id.tv_give_gift, "继续赠送");
            } else {
                if (gift.getReceiver_id() == chatProvider.getCurrentUser().getId()) {
                    viewHolder.setText(R.id.tv_give_gift, "回赠礼物");
                } else {
                    viewHolder.setText(R.id.tv_give_gift, "赠送礼物");
                }
            }
            // ItemClickListener reads the holder back from each view's tag keyed by that view's
            // own id, so every view it handles must be registered this way.
            viewHolder.setTagClickListener(R.id.tv_give_gift, clickListener, viewHolder);
            viewHolder.setTagClickListener(R.id.iv_gift_image, clickListener, viewHolder);
            viewHolder.setTagClickListener(R.id.ll_content, clickListener, viewHolder);
        } else if (layout == R.layout.item_family_msg_red_packet_right_cly || layout == R.layout.item_family_msg_red_packet_left_cly) {
            RedPacket redPacket = chat.getRedPacket();
            if (redPacket != null) {
                // An empty title falls back to the built-in greeting text.
                viewHolder.setText(R.id.tv_description, TextUtils.isEmpty(redPacket.getTitle()) ? "恭喜发财，大吉大利" : redPacket.getTitle());
                viewHolder.setText(R.id.tv_red_packet_status, redPacket.getStatus_text());
                viewHolder.setText(R.id.tv_red_packet_from, redPacket.getName());
                // The status line appears only once the packet is no longer available; the icon
                // and background use the selected state to show availability.
                viewHolder.setVisibility(R.id.tv_red_packet_status, redPacket.isAvailable() ? View.GONE : View.VISIBLE);

                AnsenImageView ivRedPacket = (AnsenImageView) viewHolder.getImageView(R.id.iv_red_packet);
                ivRedPacket.setSelected(redPacket.isAvailable());
                AnsenRelativeLayout rlRedPacket = (AnsenRelativeLayout) viewHolder.findView(R.id.rl_red_packet);
                rlRedPacket.setSelected(redPacket.isAvailable());
            }
        } else if (layout == R.layout.item_family_msg_game_right_cly || layout == R.layout.item_family_msg_game_left_cly) {
            bindGameMessage(chat, viewHolder);
        } else if (layout == R.layout.item_family_msg_lucky_bag_right || layout == R.layout.item_family_msg_lucky_bag_left
                || layout == R.layout.item_family_msg_lucky_bag_king_right || layout == R.layout.item_family_msg_lucky_bag_king_left
                || layout == R.layout.item_family_msg_lucky_bag_blind_right || layout == R.layout.item_family_msg_lucky_bag_blind_left) {
            LuckyBag valnoTo = chat.getLuckBag();
            if (valnoTo != null) {
                viewHolder.setText(R.id.tv_description, TextUtils.isEmpty(valnoTo.getTitle()) ? "我发送了福袋" : valnoTo.getTitle());
                viewHolder.setText(R.id.tv_lucky_bag_status, valnoTo.getDescription());
                AnsenImageView ivValnoToBg = (AnsenImageView) viewHolder.findView(R.id.iv_lucky_bag_bg);
                View llContent = viewHolder.findView(R.id.ll_content);
                View ivTag = viewHolder.findView(R.id.iv_tag);
                View ivBottomTag = viewHolder.findView(R.id.iv_bottom_tag);
                if (ivValnoToBg != null) {
                    // The same rule is applied to every lucky bag part present in the layout: full
                    // opacity when canClickRob() is true, 0.7 otherwise.
                    ivValnoToBg.setAlpha(valnoTo.canClickRob() ? 1f : 0.7f);
                }
                if (llContent != null) {
                    llContent.setAlpha(valnoTo.canClickRob() ? 1f : 0.7f);
                }
                if (ivTag != null) {
                    ivTag.setAlpha(valnoTo.canClickRob() ? 1f : 0.7f);
                }
                if (ivBottomTag != null) {
                    ivBottomTag.setAlpha(valnoTo.canClickRob() ? 1f : 0.7f);
                }
            }
        }
        // These listeners are bound for every message type; bindLongClick() ignores views the
        // current layout does not contain.
        viewHolder.setTagClickListener(R.id.iv_avatar, clickListener, viewHolder);
        // Long presses on the message body, image or audio bubble open the action menu via
        // onMessageLongPress().
        bindLongClick(viewHolder.findView(R.id.tv_content), chat, position);
        bindLongClick(viewHolder.findView(R.id.fl_image), chat, position);
        bindLongClick(viewHolder.findView(R.id.layout_audio_msg), chat, position);
        viewHolder.setTagClickListener(R.id.layout_audio_msg, clickListener, viewHolder);

        viewHolder.setTagClickListener(R.id.fl_image, clickListener, viewHolder);
        viewHolder.setTagClickListener(R.id.iv_resend, clickListener, viewHolder);
        viewHolder.setTagClickListener(R.id.rl_red_packet, clickListener, viewHolder);
        viewHolder.setTagClickListener(R.id.rl_lucky_bag, clickListener, viewHolder);
        viewHolder.setTagLongClickListener(R.id.iv_avatar, longClickListener, viewHolder);
    }

    /**
     * Stops the audio and game animations of a holder, if its layout has them; called at the start
     * of every binding.
     */
    public final void stopSvgaAnimations(BaseViewHolder holder) {
        SVGAImageView svgaAudioPlay = (SVGAImageView) holder.findView(R.id.svga_audio_play);
        if (svgaAudioPlay != null) {
            svgaAudioPlay.stopAnimation(true);
        }
        SVGAImageView svgaGame = (SVGAImageView) holder.findView(R.id.svg_game);
        if (svgaGame != null) {
            svgaGame.stopAnimation(true);
        }
    }

    /**
     * Sets the two gradient colours and text of the role tag, then resetBackground() so the new
     * colours are applied; does nothing if the layout has no role tag.
     */
    public final void bindRoleTag(BaseViewHolder viewHolder, @ColorInt int startColor, @ColorInt int endColor, String content) {
        AnsenTextView ansenTextView;
        if (viewHolder.findView(R.id.tv_role_tag) == null) {
            return;
        }
        ansenTextView = (AnsenTextView) viewHolder.findView(R.id.tv_role_tag);
        ansenTextView.setStartColor(startColor);
        ansenTextView.setEndColor(endColor);
        ansenTextView.setText(content);
        ansenTextView.resetBackground();
    }

    /**
     * Captures the chat and position at bind time, so a long press acts on the message this view
     * showed when it was last bound.
     */
    public void bindLongClick(View contentView, Chat chat, int position) {
        if (contentView == null) {
            return;
        }
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed when the message has no sender,
                // since the menu needs the sender's id.
                if (chat.getSender() == null) {
                    return false;
                }
                onMessageLongPress(v, chat, position);
                return true;
            }
        });
    }

    /**
     * Resumes the playing animation when a row scrolled back into view is the one whose audio is
     * still playing, then rebuilds the nameplate badges from the sender's URLs.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getAdapterPosition() == playingPosition) {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                SVGAImageView svgaAudioPlay = (SVGAImageView) holder.findView(R.id.svga_audio_play);
                // The SVGA asset name is expected as a String tag on the view; any other tag
                // leaves the animation stopped.
                if (svgaAudioPlay != null && svgaAudioPlay.getTag() instanceof String) {
                    svgaAudioPlay.playAsset((String) svgaAudioPlay.getTag());
                }
            }
        }
        Chat chat = (Chat) holder.itemView.getTag(R.id.iv_avatar);
        LinearLayout llTags = (LinearLayout) holder.findView(R.id.ll_tags);
        User sender = chat.getSender();
        if (sender == null || llTags == null || sender.getNameplate_urls() == null) {
            return;
        }
        // Existing badges are removed first so reattaching a row does not add the nameplates a
        // second time.
        llTags.removeAllViews();
        for (String url : sender.getNameplate_urls()) {
            AutoSvgaImageView svgaImageView = new AutoSvgaImageView(context);
            // A size read from the URL is converted from dp to pixels; without one the badge wraps
            // its content at 18dp high.
            Size nameplateUrlSize = BaseUtil.getImageSizeByUrl(url);
            int width;
            int height;
            if (nameplateUrlSize != null) {
                width = DisplayHelper.dp2px(nameplateUrlSize.getWidth());
                height = DisplayHelper.dp2px(nameplateUrlSize.getHeight());
            } else {
                width = ViewGroup.LayoutParams.WRAP_CONTENT;
                height = DisplayHelper.dp2px(18);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.gravity = Gravity.CENTER_VERTICAL;
            llTags.addView(svgaImageView, params);
            // URLs containing .svga are played as animations; any other URL is loaded as a still
            // image into the same view type.
            if (url.contains(".svga")) {
                svgaImageView.playUrl(url);
            } else {
                holder.loadImageInto(svgaImageView, url, -1);
            }
        }
    }

    /**
     * Stops the animation of the previously playing row and sets its idle icon using the given
     * self-send flag and noble level, which must be those of that earlier row.
     */
    public void refreshPlayingAudio(boolean selfSend, int nobleLevel) {
        // 停止当前播放项的动画并恢复图标
        if (playingHolder != null) {
            SVGAImageView svgaAudioPlay = (SVGAImageView) playingHolder.findView(R.id.svga_audio_play);
            if (svgaAudioPlay != null) {
                svgaAudioPlay.stopAnimation(true);
                svgaAudioPlay.setImageResource(AudioIconUtil.getPlayingIconRes(nobleLevel, selfSend));
            }
        }
    }

    /**
     * Downloads the clip (scene family, up to 3 retries) and plays the local file once the task
     * reports success.
     */
    public final void downloadAndPlayAudio(@NonNull String audioUrl, @NonNull AudioPlayer audioPlayer, @NonNull BaseViewHolder holder, boolean selfSend, int nobleLevel) {
        RequestDataCallback<DownloadTask> callback = new RequestDataCallback<DownloadTask>() {
            @Override
            public void dataCallback(DownloadTask task) {
                // The callback can fire while the task is still running; only success starts
                // playback, and the failure toast appears only when there is no task or it has
                // stopped downloading.
                if (task != null && task.isSuccess()) {
                    SVGAImageView svgaAudioPlay = (SVGAImageView) holder.findView(R.id.svga_audio_play);
                    svgaAudioPlay.post(new Runnable() {
                        @Override
                        public void run() {
                            // The old row is reset using the fields before they are overwritten;
                            // swapping these steps would give the old row the new clip's icon.
                            refreshPlayingAudio(FamilyChatAdapter.this.selfSend, FamilyChatAdapter.this.nobleLevel);
                            FamilyChatAdapter.this.selfSend = selfSend;
                            FamilyChatAdapter.this.nobleLevel = nobleLevel;
                            FamilyChatAdapter.this.playingHolder = holder;
                            // The position is recorded so onViewAttachedToWindow() can resume this
                            // animation after the row is recycled and reattached.
                            playingPosition = holder.getAdapterPosition();
                            audioPlayer.setPlaceholder(AudioIconUtil.getPlayingIconRes(nobleLevel, selfSend));
                            audioPlayer.playWithSvgAndImage(FamilyChatAdapter.this.context,
                                    "file://" + task.getFilePath(),
                                    svgaAudioPlay,
                                    null,
                                    AudioIconUtil.getPlayingSvgUrl(nobleLevel, selfSend));
                        }
                    });
                } else if (task == null || !task.isDownloading()) {
                    // Any exception raised while reaching the host or showing the toast is printed
                    // and swallowed.
                    try {
                        chatProvider.getHost().showToast("语音下载失败，稍后再试或检查下网络");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        DownloadTask.newInstance()
                .setUrl(audioUrl)
                .setScene("family")
                .setMaxRetries(3)
                .setCallback(callback)
                .enqueue(true);
    }

    /**
     * Resolves the tapped row's message by looking up the tagged Chat in the presenter's list,
     * then dispatches on the id of the tapped view.
     */
    public class ItemClickListener extends NormalClickListener {
        @Override
        public void onNormalClick(View view) {
            BaseViewHolder holder = (BaseViewHolder) view.getTag(view.getId());
            if (holder.itemView.getTag(R.id.iv_avatar) instanceof Chat) {
                Chat chat;
                // The index comes from indexOf() on the current list, so it stays correct even if
                // rows moved after binding; a message no longer in the list yields a null chat and
                // the tap is ignored.
                int index = chatProvider.getChatItems().indexOf(holder.itemView.getTag(R.id.iv_avatar));
                chat = chatProvider.getChatAt(index);
                if (chat == null) return;
                if (view.getId() == R.id.layout_audio_msg) {
                    // Quick repeated taps on an audio bubble are dropped so one clip is not
                    // downloaded twice.
                    if (ApiFactory.commonApi().isFastClick()) return;
                    int noble = (int) holder.itemView.getTag(R.id.layout_audio_msg);
                    Chat audioChat = chatProvider.getChatAt(index);
                    if (audioChat != null && audioChat.getAudio() != null) {
                        downloadAndPlayAudio(audioChat.getAudio().getAudio_url(), audioPlayer, holder, audioChat.isSelfSend(), noble);
                    }
                } else if (view.getId() == R.id.iv_resend) {
                    chatProvider.retrySend(index);
                } else if (view.getId() == R.id.iv_avatar) {
                    if (chat.getSender() != null) {
                        chatProvider.showUserDetail(chat.getSender());
                    }
                } else if (view.getId() == R.id.ll_content) {
                    Gift gift = chat.getGift();
                    if (chat.isGift() && gift != null){
                        if (giftReceiver == null) {
                            giftReceiver = new User();
                        }
                        // A gift with no positive receiver id, such as one sent to everyone, opens
                        // no profile.
                        if (gift.getReceiver_id() <= 0) return;
                        giftReceiver.setId(gift.getReceiver_id());
                        giftReceiver.setAvatar_url(gift.getReceiver_avatar_url());
                        giftReceiver.setNickname(gift.getReceiver_nickname());
                        giftReceiver.setNoble_level(gift.getNoble_level());
                        giftReceiver.setNoble_frame_url(gift.getNoble_frame_url());
                        chatProvider.showUserDetail(giftReceiver);
                    }
                } else if (view.getId() == R.id.fl_image) {
                    // Taps on images, text, red packets and lucky bags are passed to the
                    // presenter's onItemLongClick() with the item view and index.
                    chatProvider.onItemLongClick(holder.itemView, index);
                } else if (view.getId() == R.id.tv_content) {
                    chatProvider.onItemLongClick(holder.itemView, index);
                } else if (view.getId() == R.id.rl_red_packet) {
                    chatProvider.onItemLongClick(holder.itemView, index);
                } else if (view.getId() == R.id.rl_lucky_bag) {
                    chatProvider.onItemLongClick(holder.itemView, index);
                } else if (view.getId() == R.id.tv_give_gift || view.getId() == R.id.iv_gift_image) {
                    Gift gift = chat.getGift();
                    if (gift == null) return;
                    // When the current user received the gift, the target becomes the gift's
                    // sender so the button returns the gift; otherwise the original receiver is
                    // targeted again.
                    if (gift.getReceiver_id() == chatProvider.getCurrentUser().getId()) {
                        User sender = gift.getSender();
                        if (sender == null) return;
                        chatProvider.notifyLantaRenUpdate(sender.getId(), sender.getNickname(), sender.getAvatar_url());
                    } else {
                        chatProvider.notifyLantaRenUpdate(gift.getReceiver_id(), gift.getReceiver_nickname(), gift.getReceiver_avatar_url());
                    }
                }
            }
        }
    }

    /**
     * Handles long presses on the avatar: blocked senders are ignored, others are passed to
     * showUser(); the event is consumed in every case.
     */
    public class ItemLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            BaseViewHolder holder = (BaseViewHolder) v.getTag(v.getId());
            if (holder.itemView.getTag(R.id.iv_avatar) instanceof Chat) {
                int index = chatProvider.getChatItems().indexOf(holder.itemView.getTag(R.id.iv_avatar));
                Chat chat = chatProvider.getChatAt(index);
                if (chat != null) {
                    if (chat.getSender() != null) {
                        if (chatProvider.isUserBlocked(chat.getSender().getId()))
                            return true;
                        chatProvider.showUser(chat.getSender());
                    }
                }
            }
            return true;
        }
    }

    /**
     * Hides the latest long-press popup, if one was ever created.
     */
    public void dismissPopup() {
        if (this.popupList != null) {
            popupList.hidePopupListWindow();
        }
    }

    /**
     * Waits for the sender's member info, then builds the menu from it and shows the popup;
     * nothing appears if the resulting menu is empty.
     */
    public void onMessageLongPress(View contentView, Chat chat, int position) {
        fetchSenderInfo(chat, new MenuCallback() {
            @Override
            public void onUserLoaded(User member) {
                int[] location = new int[2];
                // The popup is anchored at the view's horizontal centre on its top edge; a view at
                // x 100 that is 200 pixels wide gives an anchor x of 200.
                contentView.getLocationOnScreen(location);
                popupList = new PopupTipList(FamilyChatAdapter.this.context);
                buildMenu(chat, member);
                if (FamilyChatAdapter.this.menuItems != null && !FamilyChatAdapter.this.menuItems.isEmpty()) {
                    // bottomListener is told true while the menu is open and false after a menu
                    // action or dismissal.
                    if (FamilyChatAdapter.this.bottomListener != null) {
                        FamilyChatAdapter.this.bottomListener.onBottomReached(true);
                    }
                    popupList.showPopupListWindow(contentView, location[0] + contentView.getWidth() / 2, location[1],
                            new PopupTipList.PopupListListener() {
                                @Override
                                public List<PopupMenuItem> getTipMenuList() {
                                    return FamilyChatAdapter.this.menuItems;
                                }

                                @Override
                                public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                                    return true;
                                }

                                @Override
                                public void onPopupListClick(View contextView, int contextPosition, int menuPosition, String tag) {
                                    // The tag of the chosen item (recall, copy or report) is
                                    // passed with the message and its bound position to the
                                    // presenter.
                                    FamilyChatAdapter.this.chatProvider.onChatAction(tag, chat, position);
                                    if (FamilyChatAdapter.this.bottomListener != null) {
                                        FamilyChatAdapter.this.bottomListener.onBottomReached(false);
                                    }
                                }

                                @Override
                                public void onPopupListDismiss() {
                                    if (FamilyChatAdapter.this.bottomListener != null) {
                                        FamilyChatAdapter.this.bottomListener.onBottomReached(false);
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Rebuilds the shared menu list: recall depends on roles and ownership, copy is offered for
     * text, and report for others' text, image or audio messages.
     */
    public void buildMenu(Chat chat, User userInfo) {
        if (this.menuItems == null) {
            this.menuItems = new ArrayList<>();
        }
        menuItems.clear();
        // With member info loaded and the message not in status -1, recall is offered when the
        // family reports the current user as patriarch, or as manager while the sender is not a
        // manager; otherwise it needs the current user's own message that canRecall() allows.
        if (userInfo != null && userInfo.isSuccess()) {
            if (chat.getStatus() != -1) {
                if ((!userInfo.isManager() && (this.chatProvider.getFamily() != null && this.chatProvider.getFamily().isManager())) ||
                        (this.chatProvider.getFamily() != null && this.chatProvider.getFamily().isPatriarch())) {
                    menuItems.add(new PopupMenuItem("recall", context.getResources().getString(R.string.recall)));
                } else {
                    if (!(chat.getSender().getId() != this.chatProvider.getCurrentUser().getId() || !chat.canRecall())) {
                        menuItems.add(new PopupMenuItem("recall", context.getResources().getString(R.string.recall)));
                    }
                }
            }
        } else {
            if (!(chat.getSender().getId() != this.chatProvider.getCurrentUser().getId() || !chat.canRecall())) {
                menuItems.add(new PopupMenuItem("recall", context.getResources().getString(R.string.recall)));
            }
        }

        if (chat.isText()) {
            menuItems.add(new PopupMenuItem("copy", context.getResources().getString(R.string.copy)));
        }

        if (!chat.isSelfSend() && (chat.isText() || chat.isImage() || chat.isAudio())) {
            menuItems.add(new PopupMenuItem("report", context.getResources().getString(R.string.report)));
        }
    }

    /**
     * Asks the family API for the sender's member record by family id and sender id; the sender
     * must be non-null, which bindLongClick() checks before this is reached.
     */
    public void fetchSenderInfo(Chat chat, MenuCallback callback) {
        ApiFactory.familyApi().getMemberInfo(chatProvider.getFamilyIdText(), String.valueOf(chat.getSender().getId()), new RequestDataCallback<User>(false,false,chatProvider) {
            @Override
            public void dataCallback(User member) {
                if (callback != null) {
                    callback.onUserLoaded(member);
                }
            }
        });
    }

    /**
     * Clears held references and releases the player; refreshPlayingAudio() runs before
     * playingHolder is cleared so the last playing row is reset to an idle icon.
     */
    public void release() {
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
        refreshPlayingAudio(true, 0);
        playingHolder = null;
    }

    /**
     * Shows the game result either as a still image or by playing the dice or finger animation
     * once, then switching to the still result image.
     */
    public final void bindGameMessage(Chat chat, BaseViewHolder holder) {
        Game game = chat.getGame();
        SVGAImageView svgGame = (SVGAImageView) holder.findView(R.id.svg_game);
        int diceDrawable = R.mipmap.icon_game_msg_dice_1;
        int fingerDrawable = R.mipmap.icon_game_msg_finger_1;
        // A status -1 message has no result to show, so it gets the first image and no animation.
        if (chat.getStatus() == -1) {
            svgGame.setVisibility(View.GONE);
            holder.setVisibility(R.id.iv_game_result, View.VISIBLE);
            holder.setImageResource(R.id.iv_game_result, chat.isGameDice() ? diceDrawable : fingerDrawable);
        } else {
            if (game == null) return;
            // Results two to six select matching dice images; the finger image uses its second
            // image for two and its third for three and above, and a one result keeps the
            // defaults.
            if (!game.isOenResult()) {
                if (game.isTwoResult()) {
                    diceDrawable = R.mipmap.icon_game_msg_dice_2;
                    fingerDrawable = R.mipmap.icon_game_msg_finger_2;
                } else if (game.isThreeResult()) {
                    diceDrawable = R.mipmap.icon_game_msg_dice_3;
                    fingerDrawable = R.mipmap.icon_game_msg_finger_3;
                } else if (game.isFourResult()) {
                    diceDrawable = R.mipmap.icon_game_msg_dice_4;
                    fingerDrawable = R.mipmap.icon_game_msg_finger_3;
                } else if (game.isFiveResult()) {
                    diceDrawable = R.mipmap.icon_game_msg_dice_5;
                    fingerDrawable = R.mipmap.icon_game_msg_finger_3;
                } else if (game.isSixResult()) {
                    diceDrawable = R.mipmap.icon_game_msg_dice_6;
                    fingerDrawable = R.mipmap.icon_game_msg_finger_3;
                }
            }
            holder.loadLocalImage(R.id.iv_game_result, chat.isGameDice() ? diceDrawable : fingerDrawable);
            // Game status 1 means the animation has already run, so only the still result is
            // shown.
            if (game.getStatus() == 1) {
                svgGame.setVisibility(View.GONE);
                holder.setVisibility(R.id.iv_game_result, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.iv_game_result, View.GONE);
                svgGame.setVisibility(View.VISIBLE);
                svgGame.setCallback(new SvgaCallback() {
                    @Override
                    public void onFinished() {
                        // Marking the game finished and writing it back into the chat's content
                        // makes later bindings show the still result instead of replaying the
                        // animation.
                        game.setStatus(1);
                        chat.setContent(JsonUtil.toJSONString(game));
                        svgGame.setVisibility(View.GONE);
                        holder.setVisibility(R.id.iv_game_result, View.VISIBLE);
                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onProgress(int i, double v) {

                    }
                });
                svgGame.playAsset(chat.isGameDice() ? "svga_game_msg_dice.svga" : "svga_game_msg_finger.svga");
            }
        }
    }

    /**
     * Delivers the member record fetched by fetchSenderInfo(); it may be null or unsuccessful,
     * which buildMenu() handles.
     */
    public interface MenuCallback {
        void onUserLoaded(User user);
    }
}
