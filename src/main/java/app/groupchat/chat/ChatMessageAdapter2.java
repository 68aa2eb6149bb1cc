/*
 * Binds group-chat messages from a GroupChatPresenter to recycled rows and picks the body layout
 * by view type. The types cover tips, images, text, voice, gifts, red packets, dice or finger
 * games and lucky bags. Shared click and long-click listeners recover the row from the view tag
 * and the Chat stored on the item view under R.id.iv_avatar, then find its position in the
 * presenter's message list. Voice playback runs playAudioFile, then AudioDownloadCallback, then
 * AudioPlayRunnable, with one playing row tracked in adapter fields. Long presses build a recall,
 * copy or report popup whose choice goes back to the presenter.
 */
package app.groupchat.chat;

import app.adapter.BaseViewHolder;
import app.audio.player.AudioPlayer;
import base.ImageLoader;
import app.download.DownloadTask;
import app.groupchat.GroupChatPresenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.groupchat.R;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenRelativeLayout;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Audio;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.Emoticon;
import com.app.model.protocol.bean.Family;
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
import com.bravatro.kiwi.view.ChatContentView;

import app.listener.NormalClickListener;
import app.json.JsonUtil;
import app.util.AudioIconUtil;
import app.svga.SvgaCallback;
import app.popup.PopupMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatMessageAdapter2 extends ChatMessageAdapter {
    public Map<String, Emoticon> emoticonMap;
    public AudioPlayer audioPlayer;
    /**
     * Adapter position of the row whose voice message was last started. It stays NO_POSITION until
     * the first playback begins.
     */
    public int playingPosition = RecyclerView.NO_POSITION;
    public List<PopupMenuItem> popupMenuItems;
    /**
     * Context used for strings, time formatting and audio playback. release() sets it to null.
     */
    public Context context8;
    /**
     * One User object reused for each gift click and filled from the gift's receiver fields before
     * the receiver's profile is opened.
     */
    public User targetUser;
    /**
     * Holder of the row last set playing. Together with selfSend and nobleLevel below, it lets
     * updateAudioPlay restore that row's idle icon for the right side and level.
     */
    public BaseViewHolder playingHolder;
    public boolean selfSend;
    public PopupTipList popupList;
    public ChatClickListener clickListener = new ChatClickListener();
    public ChatLongClickListener longClickListener = new ChatLongClickListener();
    public int nobleLevel;


    /**
     * The presenter becomes the data source. The emoticon map is loaded once here and shared by
     * tip and text rows.
     */
    public ChatMessageAdapter2(Context context, GroupChatPresenter presenter) {
        dataSource = presenter;
        this.context8 = context;
        emoticonMap = EmoticonUtil.getEmoticonMap(context);
        audioPlayer = new AudioPlayer();

        new ImageLoader();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int adapterPosition = holder.getAdapterPosition();
        // Only the row recorded as playing is handled here, and only while the player still
        // reports playing. This restarts the animation the recycled view lost.
        if (adapterPosition == playingPosition) {
            AudioPlayer audioPlayer = ChatMessageAdapter2.this.audioPlayer;
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                SVGAImageView svgaImageView = holder.findView(R.id.svga_audio_play);
                // The animation name is read from the view's tag. A missing or non-String tag
                // leaves the view unchanged.
                if (svgaImageView != null && svgaImageView.getTag() instanceof String) {
                    String placeholder = (String) svgaImageView.getTag();
                    svgaImageView.play(placeholder);
                }
            }
        }

        // onBindViewHolder8 stores the Chat under this key. Rows never bound with a Chat skip the
        // nameplate rebuild.
        Object tag = holder.itemView.getTag(R.id.iv_avatar);
        if (!(tag instanceof Chat)) return;
        Chat chat = (Chat) tag;


        AutoSvgaImageView svgaImageView = holder.findView(R.id.svga_tag);
        LinearLayout tagLayout = holder.findView(R.id.ll_tags);
        User sender = chat.getSender();
        if (sender == null) return;
        if (tagLayout == null) return;
        List<String> list = sender.getNameplate_urls();
        if (list == null) return;
        // Old nameplate views are removed first so repeated attaches do not stack duplicates.
        tagLayout.removeAllViews();
        for (String nameplate_url : list) {
            SVGAImageView imageView = new AutoSvgaImageView(context);
            Size size = BaseUtil.getImageSizeByUrl(nameplate_url);
            int width = LinearLayout.LayoutParams.WRAP_CONTENT;
            int height;
            // A size parsed from the URL is converted as dp for both sides. Without one, the width
            // wraps content and the height is 18dp, e.g. 54px at density 3.
            if (size != null) {
                width = DisplayHelper.dp2px(size.getWidth());
                height = DisplayHelper.dp2px(size.getHeight());
            } else {
                height = DisplayHelper.dp2px(18);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            tagLayout.addView(imageView, layoutParams);
            // URLs containing .svga are played as animations. Any other URL is loaded as a static
            // image into the same view type.
            if (nameplate_url.contains(".svga")) {
                imageView.playUrl(nameplate_url);
            } else {
                holder.loadImageInto(imageView, nameplate_url, -1);
            }
        }

    }

    /**
     * Queues a download of the voice file with up to three retries and the group-chat scene tag.
     * AudioDownloadCallback gets the result. The holder, side and level given here only become the
     * adapter's playing state once the download succeeds.
     */
    public final void playAudioFile(@NonNull String audioUrl, @NonNull AudioPlayer audioPlayer, @NonNull BaseViewHolder holder, boolean selfSend, int level) {
        AudioDownloadCallback callback = new AudioDownloadCallback(this, holder, selfSend, level, audioPlayer);
        DownloadTask.newInstance()
                .setUrl(audioUrl)
                .setScene("groupchat")
                .setMaxRetries(3)
                .setCallback(callback)
                .enqueue(true);
    }

    /**
     * Stops the animation on the last playing row and shows the idle icon for the given side and
     * level. It does nothing when no row has played yet or the row lacks the audio view.
     */
    public void updateAudioPlay(boolean selfSend, int level) {
        BaseViewHolder holder = this.playingHolder;
        if (holder == null) return;
        SVGAImageView svgaImageView = holder.findView(R.id.svga_audio_play);
        if (svgaImageView == null) return;
         svgaImageView.stopAnimation(true);
        svgaImageView.setImageResource(AudioIconUtil.getIdleIconRes(level, selfSend));
    }

    /**
     * Shows a dice or finger-guess message either as a result image or as a one-shot animation. A
     * game whose status is not 1 plays the animation. When the animation finishes, the callback
     * sets status 1 and writes the game back into the chat's content, so later binds of that
     * content show the result image without replaying.
     */
    public final void bindGame(Chat chat, BaseViewHolder holder) {
        Game game = chat.getGame();
        SVGAImageView svg_game = holder.findView(R.id.svg_game);
        int dice_resId = R.mipmap.icon_game_msg_dice_1;
        int finger_resId = R.mipmap.icon_game_msg_finger_1;

        SvgaCallback callback = new SvgaCallback() {
            @Override
            public void onFinished() {
                game.setStatus(1);
                chat.setContent(JsonUtil.toJSONString(game));
                svg_game.stopAnimation(true);
                svg_game.setImageDrawable(null);
                svg_game.setVisibility(View.GONE);
                holder.setVisibility(R.id.iv_game_result, View.VISIBLE);
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int frame, double percentage) {

            }

        };

        // Status -1, the same value that shows the resend icon, shows only the first default image
        // and ignores the game result.
        if (chat.getStatus() == -1) {
            svg_game.setVisibility(View.GONE);
            holder.setVisibility(R.id.iv_game_result, View.VISIBLE);
            holder.setImageResource(R.id.iv_game_result, !chat.isGameDice() ? finger_resId : dice_resId);
        } else {
            if (game == null) return;
            // A result of one keeps the defaults. Results two to six switch the dice image. The
            // finger image tops out at its third variant, e.g. a result of five gives dice 5 and
            // finger 3.
            if (!game.isOenResult()) {
                if (game.isTwoResult()) {
                    dice_resId = R.mipmap.icon_game_msg_dice_2;
                    finger_resId = R.mipmap.icon_game_msg_finger_2;
                } else if (game.isThreeResult()) {
                    dice_resId = R.mipmap.icon_game_msg_dice_3;
                    finger_resId = R.mipmap.icon_game_msg_finger_3;
                } else if (game.isFourResult()) {
                    dice_resId = R.mipmap.icon_game_msg_dice_4;
                    finger_resId = R.mipmap.icon_game_msg_finger_3;
                } else if (game.isFiveResult()) {
                    dice_resId = R.mipmap.icon_game_msg_dice_5;
                    finger_resId = R.mipmap.icon_game_msg_finger_3;
                } else if (game.isSixResult()) {
                    dice_resId = R.mipmap.icon_game_msg_dice_6;
                    finger_resId = R.mipmap.icon_game_msg_finger_3;
                }
            }
            holder.loadLocalImage(R.id.iv_game_result, !chat.isGameDice() ? finger_resId : dice_resId);

            // Status 1 is only set in onFinished above.
            if (game.getStatus() == 1) {
                //动画显示完了
                svg_game.setVisibility(View.GONE);
                holder.setVisibility(R.id.iv_game_result, View.VISIBLE);
            } else {
                //动画还在播放 或者刚返回结果
                holder.setVisibility(R.id.iv_game_result, View.GONE);
                svg_game.setVisibility(View.VISIBLE);
                // The callback is set before play so onFinished reaches this run's game and chat.
                svg_game.setCallback(callback);
                svg_game.play(chat.isGameDice() ? "svga_game_msg_dice.svga" : "svga_game_msg_finger.svga");
            }
        }

    }

    /**
     * Views missing from a layout are skipped. Returning false when the sender is null leaves the
     * long press unconsumed and shows no menu.
     */
    public void setLongClickListener(View me, final Chat chat, final int position) {
        if (me == null) return;
        me.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                if (chat.getSender() == null) return false;
                showPopupMenu(v, chat, position);
                return true;
            }
        });
    }

    public void showPopupMenu(View view, final Chat chat, int position) {
        int[] location = new int[2];
        // These are the view's top-left screen coordinates. The popup's x is the horizontal
        // centre, e.g. left 100 and width 300 give 250.
        view.getLocationOnScreen(location);

        popupList = new PopupTipList(context8);
        buildMenuItems(chat);
        // An empty menu returns before bottomListener is told true, so it is never left in that
        // state.
        if (popupMenuItems == null || popupMenuItems.isEmpty()) return;
        if(bottomListener != null){
            bottomListener.onBottomReached(true);
        }
        // The menu action uses the position captured at bind time, not the popup's own position
        // argument.
        final int msgPosition = position;
        // 弹出窗口
        popupList.showPopupListWindow(view, location[0] + view.getWidth() / 2, location[1], new PopupTipList.PopupListListener() {
            @Override
            public List<PopupMenuItem> getTipMenuList() {
                return popupMenuItems;
            }

            @Override
            public void onPopupListClick(View view, int me_str, int position, String key) {
                dataSource.onMenuAction(key, chat, msgPosition);
                if(bottomListener != null){
                  bottomListener.onBottomReached(false);
                }
            }

            @Override
            public void onPopupListDismiss() {
                if(bottomListener != null){
                    bottomListener.onBottomReached(false);
                }
            }

            @Override
            public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                return true;
            }
        });
    }

    // 构建 Popup 要显示的内容列表
    public void buildMenuItems(Chat chat) {
        // The same list instance is cleared and refilled on each build. Managers may recall any
        // message whose status is not -1; other users may recall only their own messages that
        // canRecall allows. Copy is offered for text, and report for text, image or voice from
        // others.
        if(popupMenuItems == null){
            popupMenuItems = new ArrayList<>();
        }
        popupMenuItems.clear();
        if (chat.getStatus() != -1) {
            if (dataSource.getGroup().isManager()) {
                popupMenuItems.add(new PopupMenuItem("recall", context8.getResources().getString(R.string.recall)));
            } else {
                // This is only reached through the long-press listener, which returns early when
                // the sender is null.
                if (chat.getSender().getId() == dataSource.getUser2().getId()) {
                    if (chat.canRecall()) {
                        popupMenuItems.add(new PopupMenuItem("recall", context8.getResources().getString(R.string.recall)));
                    }
                }
            }
        }
        if (chat.isText()) {
            popupMenuItems.add(new PopupMenuItem("copy", context8.getResources().getString(R.string.copy)));
        }
        if (!chat.isSelfSend()) {
           if(chat.isText() || chat.isImage() || chat.isAudio()){
               popupMenuItems.add(new PopupMenuItem("report", context8.getResources().getString(R.string.report)));
           }
        }
    }

    /**
     * Hides the last popup shown. It does nothing if none was ever created.
     */
    public void dismissPopup() {
        if (popupList != null) {
            popupList.hidePopupListWindow();
        }
    }

    /**
     * Frees the player and drops context and menu state. updateAudioPlay runs before playingHolder
     * is cleared, so the last playing row is reset to the self-sent, level-0 idle icon.
     */
    public void release() {
        context8 = null;
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        audioPlayer = null;
        popupList = null;
        if (popupMenuItems != null) {
            popupMenuItems.clear();
        }
        popupMenuItems = null;
        updateAudioPlay(true, 0);
        playingHolder = null;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        // Stops nameplate animations when a row leaves the screen. onViewAttachedToWindow rebuilds
        // the strip when the row comes back.
        super.onViewDetachedFromWindow(holder);
        LinearLayout ll_tag = holder.findView(R.id.ll_tags);
        if (ll_tag == null) return;
        for (int i = 0; i < ll_tag.getChildCount(); i++) {
            // The cast relies on ll_tags holding only the AutoSvgaImageView children that
            // onViewAttachedToWindow adds.
            AutoSvgaImageView child = (AutoSvgaImageView) ll_tag.getChildAt(i);
            if (child == null) continue;
            child.stopAnimation(true);
        }
    }

    /**
     * One instance is shared by all rows. setTagClickListener stores the holder as the view's tag
     * under the view's own id, which is read back here, and the view id selects the action.
     */
    public class ChatClickListener extends NormalClickListener {
        @Override
        public void onNormalClick(View v) {
            BaseViewHolder holder = (BaseViewHolder) v.getTag(v.getId());
            if (holder.itemView.getTag(R.id.iv_avatar) instanceof Chat) {
                // The position comes from the stored Chat's index in the message list rather than
                // from the holder. indexOf gives -1 for a chat that is no longer in the list.
                int position = dataSource.getMessages().indexOf(holder.itemView.getTag(R.id.iv_avatar));
                Chat chat = dataSource.getChat(position);
                if (chat == null) return;
                // 处理点击事件
                if (v.getId() == R.id.layout_audio_msg) {
                    Chat tempChat = dataSource.getChat(position);
                    if (tempChat == null) return;
                    Audio audio = tempChat.getAudio();
                    if (audio == null) return;
                    // A voice tap starts a download-then-play using the message's side and the
                    // sender's noble level.
                    ChatMessageAdapter2.this.playAudioFile(tempChat.getAudio().getAudio_url(), audioPlayer, holder,
                            tempChat.isSelfSend(), chat.getSender().getNoble_level());
                } else if (v.getId() == R.id.iv_resend) {
                    dataSource.resendMessage(position);
                } else if (v.getId() == R.id.iv_avatar) {
                    if(chat.getSender() != null){
                        dataSource.showUserInfo(chat.getSender());
                    }
                } else if (v.getId() == R.id.ll_content) {
                    Gift gift = chat.getGift();
                    if (chat.isGift() && gift != null) {
                        // A gift tap shows the receiver through the reused targetUser. A receiver
                        // id of 0 or below opens nothing.
                        if(targetUser == null){
                            targetUser = new User();
                        }
                        if(gift.getReceiver_id() <= 0) return;
                        targetUser.setId(gift.getReceiver_id());
                        targetUser.setAvatar_url(gift.getReceiver_avatar_url());
                        targetUser.setNickname(gift.getReceiver_nickname());
                        targetUser.setNoble_level(gift.getNoble_level());
                        targetUser.setNoble_frame_url(gift.getNoble_frame_url());
                        dataSource.showUserInfo(targetUser);
                    }
                } else if (v.getId() == R.id.fl_image) {
                    // Image, text, red-packet and lucky-bag taps all go to the presenter's
                    // onItemLongClick with the row view.
                    dataSource.onItemLongClick(holder.itemView, position);
                } else if (v.getId() == R.id.tv_content) {
                    dataSource.onItemLongClick(holder.itemView, position);
                } else if (v.getId() == R.id.rl_red_packet) {
                    dataSource.onItemLongClick(holder.itemView, position);
                } else if (v.getId() == R.id.rl_lucky_bag) {
                    dataSource.onItemLongClick(holder.itemView, position);
                } else if (v.getId() == R.id.tv_family_tag) {
                    Chat tempChat = dataSource.getChat(position);
                    Family family = tempChat.getSender().getFamily();
                    if (family == null) return;
                    dataSource.getDataModel().openFamilyDetail(String.valueOf(family.getId()));
                } else if (v.getId() == R.id.tv_give_gift || v.getId() == R.id.iv_gift_image) {
                    Gift gift = chat.getGift();
                    if (gift == null) return;
                    // If the current user received the gift, the gift's sender is passed to
                    // showMessageError. Otherwise the receiver is passed.
                    if (gift.getReceiver_id() == dataSource.getUser2().getId()) {
                        User sender = gift.getSender();
                        if (sender == null) return;
                        dataSource.showMessageError(sender.getId(), sender.getNickname(), sender.getAvatar_url());
                    } else {
                        dataSource.showMessageError(gift.getReceiver_id(), gift.getReceiver_nickname(), gift.getReceiver_avatar_url());
                    }
                }
            }
        }
    }

    /**
     * An avatar long press reports the sender unless the sender is the current user. The event is
     * consumed in every case, including when the chat or sender is missing.
     */
    public class ChatLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            BaseViewHolder holder = (BaseViewHolder) v.getTag(v.getId());
            if (holder.itemView.getTag(R.id.iv_avatar) instanceof Chat) {
                int position = dataSource.getMessages().indexOf(holder.itemView.getTag(R.id.iv_avatar));
                if (dataSource.getChat(position) == null) return true;
                if (dataSource.getChat(position).getSender() == null) return true;
                if (!dataSource.isCurrentUser(dataSource.getChat(position).getSender().getId())) {
                    dataSource.reportUser(dataSource.getChat(position).getSender());
                }
            }
            return true;
        }
    }


    /**
     * Binds the shared header first: time, avatar, age, family tag, noble icon, nickname and
     * resend state. It then binds the body for the row's layout type and attaches listeners. A
     * null chat or sender returns before any listener is set.
     */
    @Override
    public void onBindViewHolder8(BaseViewHolder baseViewHolder, int position) {
        final Chat chat = dataSource.getChat(position);
        if (chat == null) return;
        if (dataSource.needTimeHeader(position)) {
            baseViewHolder.setVisibility(R.id.tv_time, View.VISIBLE);
            baseViewHolder.setText(R.id.tv_time, BaseUtil.getP2PChatTime(chat.getCreated_at(), context8));
        } else {
            baseViewHolder.setVisibility(R.id.tv_time, View.GONE);
        }

        User sender = chat.getSender();
        if (sender == null) return;
        FrameAvatarView avatar = baseViewHolder.findView(R.id.iv_avatar);
        if (avatar != null) {
            avatar.loadAvatar(sender.getAvatar_url(), BaseUtil.getDefaultAvatar(sender.getSex()), sender.getAvatar_frame_url());
        }
        // Click listeners and onViewAttachedToWindow find this row's message through this tag.
        baseViewHolder.itemView.setTag(R.id.iv_avatar, chat);


        baseViewHolder.setText(R.id.tv_age, sender.getAge());
        baseViewHolder.setSelected(R.id.tv_age, sender.isMan());
        Family family = sender.getFamily();
        // The family tag is hidden for status -1 messages even when the family qualifies.
        if (family != null && family.isOnFamilyList() && chat.getStatus() != -1) {
            baseViewHolder.setText(R.id.tv_family_tag, family.getName() + " >");
            baseViewHolder.setVisibility(R.id.tv_family_tag, View.VISIBLE);
        } else {
            baseViewHolder.setVisibility(R.id.tv_family_tag, View.GONE);
        }

        // Both noble slots are hidden first so a recycled row never keeps the other slot's icon.
        baseViewHolder.setVisibility(R.id.iv_noble, View.GONE);
        baseViewHolder.setVisibility(R.id.iv_noble_two, View.GONE);

        // With nameplates the noble icon goes in iv_noble, otherwise in iv_noble_two. The SVGA URL
        // is used unless it is empty.
        if (sender.getNameplate_urls() != null && sender.getNameplate_urls().size() > 0) {
            baseViewHolder.loadImage(R.id.iv_noble, TextUtils.isEmpty(sender.getNoble_icon_svga_url()) ? sender.getFull_noble_icon_url() : sender.getNoble_icon_svga_url());
            baseViewHolder.setVisibility(R.id.iv_noble, sender.isNoble() ? View.VISIBLE : View.GONE);
        } else {
            baseViewHolder.loadImage(R.id.iv_noble_two, TextUtils.isEmpty(sender.getNoble_icon_svga_url()) ? sender.getFull_noble_icon_url() : sender.getNoble_icon_svga_url());
            baseViewHolder.setVisibility(R.id.iv_noble_two, sender.isNoble() ? View.VISIBLE : View.GONE);
        }

        TagInfo tagInfo = chat.getTag();

        TextView nickname = baseViewHolder.getTextView(R.id.tv_nickname);

        if (nickname != null) {

            // Only other users' nicknames are capped: 8 ems for a noble sender whose chat has a
            // tag, 12 otherwise. The current user's own nickname keeps whatever width the recycled
            // view had.
            if(sender.getId() != dataSource.getUser2().getId()){
                if(!sender.isNoble() || tagInfo == null) {
                    nickname.setMaxEms(12);
                }else {
                    nickname.setMaxEms(8);

                }
            }
            baseViewHolder.setText(R.id.tv_nickname, sender.getNickname());
        }
        // Status -1 shows the resend icon. The sending spinner is hidden on every bind.
        baseViewHolder.setVisibility(R.id.iv_resend, chat.getStatus() == -1 ? View.VISIBLE : View.GONE);
        baseViewHolder.setVisibility(R.id.pb_sending, View.GONE);
        int type = getItemViewType(position);

        if (type == R.layout.item_group_msg_tip_cyl) {
            HtmlTextView tipView = baseViewHolder.findView(R.id.tv_tip);
            tipView.setEmoticonMap(emoticonMap);

            if (chat.isRecall()) {
                tipView.setText(chat.getRecall().getContent());
            } else if (chat.getContentObject() != null) {
                tipView.setHtmlText(chat.getContentObject().getContent());
            }
        } else if (type == R.layout.item_group_msg_img_right_cyl || type == R.layout.item_group_msg_img_left_cyl) {
            Image img = chat.getImage();
            if (img == null) return;

            int[] values = BaseUtil.getSize(img);
            View view = baseViewHolder.findView(R.id.fl_image);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The image's raw size is scaled by getPicFixWidtAndHeight, and the frame is resized
            // before loading.
            int[] paramn = ImageUtil.getPicFixWidtAndHeight(values[0], values[1]);
            params.width = paramn[0];
            params.height = paramn[1];
            view.setLayoutParams(params);
            String originUrl = img.getLocal_url();
            // A local URL is tried first, and ImageRetryCallback falls back to the preview URL on
            // failure. Without a local URL the preview loads directly.
            if (!TextUtils.isEmpty(originUrl)) {
                baseViewHolder.getImageLoader().load(originUrl, baseViewHolder.getImageView(R.id.imageview), new ImageRetryCallback(this, baseViewHolder, img));
            } else {
                baseViewHolder.getImageLoader().load(img.getPreview_url(), baseViewHolder.getImageView(R.id.imageview), new RequestDataCallback<Boolean>() {
                    @Override
                    public void dataCallback(Boolean obj) {
                        MLog.i("ansen", "图片加载结果:" + obj);
                        // The progress indicator is hidden only on success. A failed load leaves
                        // it showing.
                        if (obj != null && obj == true) {
                            baseViewHolder.setVisibility(R.id.pb_image_load_state, View.INVISIBLE);
                        }
                    }
                });
            }
        } else if (type == R.layout.item_group_msg_text_right_cyl || type == R.layout.item_group_msg_text_left_cyl) {
            ChatContentView chatContentView = baseViewHolder.findView(R.id.ccv_content);
            ImageView iv_noble = baseViewHolder.getImageView(R.id.iv_bubble_noble);
            chatContentView.bindContent(chat.getContentObject().getContent().trim(), emoticonMap, sender.getNoble_level(), iv_noble, sender.getChat_noble_icon_url(), chat.isSelfSend());
        } else if (type == R.layout.item_group_msg_audio_right_cyl || type == R.layout.item_group_msg_audio_left_cyl) {
            Audio audio = chat.getAudio();
            View parent = baseViewHolder.findView(R.id.layout_audio_msg);
            ImageView iv_noble = baseViewHolder.getImageView(R.id.iv_audio_noble);

            //音频的展示 根据等级来
            AudioIconUtil.bindAudioView(parent, audio.getDuration(), iv_noble, sender.getNoble_level(), sender.getChat_noble_icon_url(), chat.isSelfSend());
            // The duration is shown with a trailing quote mark, e.g. 12 becomes 12".
            baseViewHolder.setText(R.id.tv_audio_time, audio.getDuration() + "\"");
        } else if (type == R.layout.item_group_msg_gift_right_cyl || type == R.layout.item_group_msg_gift_left_cyl) {
            Gift gift = chat.getGift();
            baseViewHolder.loadImageOptions(R.id.iv_gift_image, gift.getImage_url(), R.mipmap.icon_gift_default);
            baseViewHolder.loadImageOptions(R.id.iv_receiver_avatar, gift.getReceiver_avatar_url(), R.mipmap.icon_default_avatar);
            baseViewHolder.setText(R.id.tv_content, gift.getContent());
            String receiverName = "";
            //当 receiver_nickname为空 并且 Title长度大于2 时 去掉前两个字
            if (TextUtils.isEmpty(gift.getReceiver_nickname())) {
                if (!TextUtils.isEmpty(gift.getTitle()) && gift.getTitle().length() > 2) {
                    receiverName = gift.getTitle().substring(2);
                }
            }

            // A name derived from the title takes priority. Otherwise the receiver nickname is
            // shown, even when empty.
            if (!TextUtils.isEmpty(receiverName)) {
                baseViewHolder.setText(R.id.tv_receiver_name, receiverName);
            } else {
                baseViewHolder.setText(R.id.tv_receiver_name, gift.getReceiver_nickname());
            }

            // The button label depends on the relation: continue giving for the user's own gifts,
            // give back when the user is the receiver, and give a gift otherwise.
            if (gift.isMySend()) {
                baseViewHolder.setText(R.id.tv_give_gift, "继续赠送");
            } else {
                if (gift.getReceiver_id() == dataSource.getUser2().getId()) {
                    baseViewHolder.setText(R.id.tv_give_gift, "回赠礼物");
                } else {
                    baseViewHolder.setText(R.id.tv_give_gift, "赠送礼物");
                }
            }
            baseViewHolder.setTagClickListener(R.id.tv_give_gift, clickListener, baseViewHolder);
            baseViewHolder.setTagClickListener(R.id.iv_gift_image, clickListener, baseViewHolder);
            baseViewHolder.setTagClickListener(R.id.ll_content, clickListener, baseViewHolder);// item click
        } else if (type == R.layout.item_group_msg_red_packet_right_cyl || type == R.layout.item_group_msg_red_packet_left_cyl) {
            RedPacket redPacket = chat.getRedPacket();
            if (redPacket != null) {
                // An empty title falls back to the default greeting text.
                baseViewHolder.setText(R.id.tv_description, TextUtils.isEmpty(redPacket.getTitle()) ? "恭喜发财，大吉大利" : redPacket.getTitle());
                baseViewHolder.setText(R.id.tv_red_packet_status, redPacket.getStatus_text());
                baseViewHolder.setText(R.id.tv_red_packet_from, redPacket.getName());
                // The status text appears only once the packet is no longer available. Both the
                // image and the layout are selected while it is available.
                baseViewHolder.setVisibility(R.id.tv_red_packet_status, redPacket.isAvailable() ? View.GONE : View.VISIBLE);
                AnsenImageView red_packet = (AnsenImageView) baseViewHolder.getImageView(R.id.iv_red_packet);
                red_packet.setSelected(redPacket.isAvailable());
                AnsenRelativeLayout view = baseViewHolder.findView(R.id.rl_red_packet);
                view.setSelected(redPacket.isAvailable());
            }

        } else if (type == R.layout.item_group_msg_game_right_cyl || type == R.layout.item_group_msg_game_left_cyl) {
            bindGame(chat, baseViewHolder);
        } else if (type == R.layout.item_group_msg_lucky_bag_right_cyl
                || type == R.layout.item_group_msg_lucky_bag_left_cyl
                || type == R.layout.item_group_msg_lucky_bag_king_right_cyl
                || type == R.layout.item_group_msg_lucky_bag_king_left_cyl
                || type == R.layout.item_group_msg_lucky_bag_blind_right_cyl
                || type == R.layout.item_group_msg_lucky_bag_blind_left_cyl) {
            LuckyBag valnoTo = chat.getLuckBag();
            if (valnoTo != null) {
                baseViewHolder.setText(R.id.tv_description, TextUtils.isEmpty(valnoTo.getTitle()) ? "我发送了福袋" : valnoTo.getTitle());
                baseViewHolder.setText(R.id.tv_lucky_bag_status, valnoTo.getDescription());
                ImageView iv_lucky_bag_bg = (AnsenImageView) baseViewHolder.findView(R.id.iv_lucky_bag_bg);
                View ll_content = baseViewHolder.findView(R.id.ll_content);
                View iv_tag = baseViewHolder.findView(R.id.iv_tag);
                View iv_bottom_tag = baseViewHolder.findView(R.id.iv_bottom_tag);
                if (iv_lucky_bag_bg != null) {
                    // Bags that cannot be robbed are dimmed to 70% opacity across background,
                    // content and tag views. Views a layout lacks are skipped.
                    iv_lucky_bag_bg.setAlpha(valnoTo.canClickRob() ? 1f : 0.7f);
                }
                if (ll_content != null) {
                    ll_content.setAlpha(valnoTo.canClickRob() ? 1f : 0.7f);
                }
                if (iv_tag != null) {
                    iv_tag.setAlpha(valnoTo.canClickRob() ? 1f : 0.7f);
                }
                if (iv_bottom_tag != null) {
                    iv_bottom_tag.setAlpha(valnoTo.canClickRob() ? 1f: 0.7f);
                }
            }
        }

        // Listeners are reattached on every bind because rows are recycled. The long-press
        // listeners capture this bind's chat and position.
        baseViewHolder.setTagClickListener(R.id.iv_avatar, clickListener, baseViewHolder);
        setLongClickListener(baseViewHolder.findView(R.id.tv_content), chat, position);
        setLongClickListener(baseViewHolder.findView(R.id.fl_image), chat, position);
        setLongClickListener(baseViewHolder.findView(R.id.layout_audio_msg), chat, position);

        baseViewHolder.setTagClickListener(R.id.rl_lucky_bag, clickListener, baseViewHolder);// item click
        baseViewHolder.setTagClickListener(R.id.layout_audio_msg, clickListener, baseViewHolder);
        baseViewHolder.setTagClickListener(R.id.fl_image, clickListener, baseViewHolder);
        baseViewHolder.setTagClickListener(R.id.iv_resend, clickListener, baseViewHolder);
        baseViewHolder.setTagClickListener(R.id.rl_red_packet, clickListener, baseViewHolder);
        baseViewHolder.setTagClickListener(R.id.tv_family_tag, clickListener, baseViewHolder);
        //长按举报
        baseViewHolder.setTagLongClickListener(R.id.iv_avatar, longClickListener, baseViewHolder);

    }

    @Override
    public int getItemCount() {
        // Returns the size of the presenter's message list, the same list the click handlers
        // search with indexOf.
        return dataSource.getMessages().size();
    }
}
