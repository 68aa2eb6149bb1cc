/*
 * Runs a group chat screen for one group: it reads the group passed in as the "groupChat"
 * parameter, shows its messages, title, banners and pinned message, and sends the user's text,
 * voice, images, gifts, games, red packets and LuckyBag items through GroupChatPresenter. The
 * presenter owns the message lists and calls back into this widget through the ChatView methods,
 * and the widget turns those calls into adapter notifications posted to the RecyclerView. Incoming
 * messages go straight into the visible list only while the user is near the bottom. Otherwise
 * they wait in the presenter's past-messages buffer until refreshRecentMessages merges them, and
 * both lists are changed under the presenter's lock. The view references that onCreateContent
 * finds are used by onAfterCreate and addViewAction, and onDestroy undoes the EventBus and
 * voice-recorder registrations and releases the child views.
 */
package app.groupchat.chat;

import click.ClickGuard;

import app.groupchat.ChatView;
import app.groupchat.GroupChatPresenter;

import mention.MentionListener;
import mention.MentionHelper;
import mention.MentionSpan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter;
import app.base.BasePresenter2;
import base.ImageLoader;
import app.adapter.BannerPageAdapter;
import app.api.ApiFactory;
import category.CategoryItem;
import app.chatinput.ChatMoreAdapter;
import app.listener.NormalClickListener;
import event.ResultEvent;
import helper.GiftHelper;
import app.gift.GiftViewHelper;
import immersive.ImmersiveHelper;
import chatinput.ChatInputListeners;
import app.chat.sendvoice.ChatType;
import app.chat.sendvoice.RecordErrorCode;
import permission.PermissionChecker;
import app.permission.PermissionRequester;
import redpacket.RedPacketCallbackDefaults;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.task.ThreadPoolManager;
import videocall.VideoCallManager;
import voicerecord.VoiceRecordDelegate;
import voicerecord.VoiceRecordManager;
import app.voice.VoiceRecordListener;
import voicerecord.VoiceRecordListenerDefaults;

import c.y.l.m.chatinput.ChatInputCyl;
import c.y.l.m.groupchat.R;
import c.y.l.m.groupchat.ranking.GroupRankingCylDialog;

import cn.qqtheme.framework.util.ScreenUtils;

import com.app.activity.BaseWidget;
import com.app.dialog.ConfirmDialog;
import com.app.dialog.DialogCallbackHelper;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.form.UserForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.ClientConfigP;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.EmoticonImage;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.GroupAbilitie;
import com.app.model.protocol.bean.GroupChat;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.bean.MemberGroup;
import com.app.model.protocol.bean.QuickReply;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.Televisions;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.UserDialogEvent;
import com.app.model.protocol.form.LuckyBagForm;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.app.util.PictureSelectUtil;
import com.draviria.m.valnoto.LuckBagDialog;
import com.draviria.m.luckyview.ValnoToAnimView;
import com.draviria.m.luckyview.ValnoToTagView;
import com.luck.picture.lib.entity.LocalMedia;
import com.bravatro.giftview.GiftView;
import com.bravatro.kiwi.dialog.RedPacketDialog;
import com.bravatro.kiwi.dialog.LantaRenUserCategoryDialog;
import com.bravatro.kiwi.view.ChatScrollLayoutManager;
import com.bravatro.kiwi.view.FastReplyListView;
import com.bravatro.kiwi.view.MemberComingView;
import com.bravatro.kiwi.view.TVNewsView;
import com.bravatro.kiwi.view.TopMessageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the ChatView that GroupChatPresenter drives. Most public fields are views or listeners
 * wired up in the lifecycle hooks below.
 */
public class GroupChatCylWidget extends BaseWidget implements ChatView {
    /**
     * Created on first call to getPresenter. Almost every handler reads it, and several of them
     * null-check it because callbacks can arrive after onDestroy has released it.
     */
    public GroupChatPresenter presenter;
    public GroupCylRecyclerView recyclerView;
    public ChatInputCyl chatInput;
    public ChatMessageAdapter2 chatAdapter;
    public ChatScrollLayoutManager layoutManager;
    public GiftView giftView;
    /**
     * Created together with the presenter in getPresenter, so it exists before loadGroupChat and
     * bindContributeAvatar use it.
     */
    public ImageLoader imageLoader;
    public TopMessageView topMessageView;
    public MemberComingView memberComingView;
    public ImageView contributeAvatarView;
    public ImageView fortuneBoxView;
    public ImageView chatBgView;
    public TVNewsView newsView;
    public View titleLayout;
    public FastReplyListView fastReplyView;
    public TextView atOwnView;
    /**
     * Stays null until initSpanHelper attaches it successfully to the input's EditText.
     * onMentionUser cannot insert mention spans while it is null.
     */
    public MentionHelper spanHelper;
    public Banner banner;
    public BannerPageAdapter bannerAdapter;
    /**
     * Built on first use and then reused, with only its group id changed each time it is shown.
     */
    public GroupRankingCylDialog rankingDialog;
    /**
     * Reused across openings. showValnoToDialog passes it a fresh form on every call.
     */
    public LuckBagDialog valnoToDialog;
    public VoiceRecordManager voiceRecorder;
    /**
     * Replaced on every showCategoryDialog call, but only while no earlier instance is still
     * showing.
     */
    public LantaRenUserCategoryDialog userCategoryDialog;
    /**
     * A new instance is built for each kick confirmation, so this holds only the most recent one.
     */
    public ConfirmDialog kickDialog;
    public ValnoToTagView valnoToTagView;
    public ValnoToAnimView valnoToAnimView;
    /**
     * 秒
     */
    public long lastTypingTime;

    /**
     * 红包所在行位置，回调时使用
     */
    public int redPacketPosition;

    public GroupChatCylWidget(Context context) {
        super(context);
    }

    public GroupChatCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupChatCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Handles taps on the title back button, the group detail button, the "mentioned you" tip, the
     * ranking avatar and the new-message tip.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            // The back button closes the whole screen.
            if (v.getId() == R.id.view_top_left) {
                finish();
            } else if (v.getId() == R.id.iv_top_right) {
                presenter.getDataModel().openGroupDetail(presenter.getGroup());
            } else if (v.getId() == R.id.tv_at_own) {
                // First merges any buffered messages into the list, so that the mention index the
                // presenter reports points into the full list.
                refreshRecentMessages();
                if (recyclerView != null) {
                    // The 300 ms delay lets the adapter insert notification, which
                    // onItemRangeInserted posts, run before the scroll. Without it the target row
                    // might not exist in the adapter yet.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int index;
                            if (presenter == null) {
                                return;
                            }
                            // A negative index means no mention is recorded, so the list stays
                            // where it is, but the read state is still cleared.
                            index = presenter.getFirstMentionIndex();
                            if (index >= 0) {
                                layoutManager.scrollToPositionWithOffset(index, 0);
                            }
                            // Hides the tip, saves the last-read time and clears the stored
                            // mention indexes, so the same mentions do not bring the tip back.
                            onReadStateChanged();
                        }
                    }, 300L);
                }
            } else if (v.getId() == R.id.iv_top_right_contribute_avatar) {
                if (presenter != null && presenter.getGroup() != null) {
                    showRankingDialogFor(presenter.getGroup().getId());
                }
            } else if (v.getId() == R.id.atv_new_message) {
                // Tapping the new-message tip hides it, merges the buffered messages and then
                // scrolls to the newest one after a short delay.
                setVisibility(R.id.atv_new_message, GONE);
                refreshRecentMessages();
                scrollToBottomDelayed();
            }
        }
    };

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // The adapter reads messages through the presenter, so getPresenter must already have
        // created it.
        chatAdapter = new ChatMessageAdapter2(getContext(), presenter);
        chatAdapter.setBottomListener(new ChatMessageAdapter.BottomListener() {
            @Override
            public void onBottomReached(boolean is) {
                // The adapter reports whether its bottom is reached, and the presenter stores that
                // as its hold-messages flag.
                presenter.setHoldMessages(is);
            }
        });
        recyclerView.setAdapter(chatAdapter);
        // The presenter supplies the extra-panel items, and inputMenuListener handles the type
        // string of whichever item is chosen.
        chatInput.setMorePanelData(presenter.getExtensionItems(), inputMenuListener);
        chatInput.setHaveSwitchButton(true);
        if (topMessageView != null)
            topMessageView.setCallback(topMessageClickListener);
        // The giftView must be initialised before loadGroupChat sets its option id from the group.
        giftView.init(mActivity, -1, "groupchat", false);
        // Loading the group comes last, because it needs the adapter, the input panel and the gift
        // view set up above.
        loadGroupChat();
    }

    /**
     * Binds one group to the screen. It is called at creation and again from onNewIntent after the
     * previous group has been exited, so every step here overwrites the previous group's state.
     */
    public final void loadGroupChat() {
        // Fetches the group handed over by the caller. Without one there is nothing to show, so
        // the screen closes.
        GroupChat groupChat = (GroupChat) presenter.getAppController().getParam("groupChat", true);
        if (groupChat == null) {
            finish();
            return;
        }
        presenter.setGroup(groupChat);
        bindGroupInfo(groupChat);
        if (topMessageView != null) {
            // The pinned-message view gets the "group_chat" scene, the group id and a menu
            // listener that forwards menu taps to the presenter.
            TopMessageView.TopViewParams topViewParams = new TopMessageView.TopViewParams("group_chat", groupChat.getId(), topMessageListener);
            topMessageView.setTopViewParams(topViewParams);
        }
        // The background is loaded only when both the view and an icon URL exist. Otherwise the
        // layout's default background stays.
        if (chatBgView != null && !TextUtils.isEmpty(groupChat.getIcon_url())) {
            imageLoader.loadBitmap(groupChat.getIcon_url(), new RequestDataCallback<Bitmap>() {
                @Override
                public void dataCallback(Bitmap object) {
                    if (object != null) {
                        // The loaded bitmap is passed through the loader's transform before
                        // display. A null result from either step leaves the background unchanged.
                        Bitmap newBitmap = imageLoader.transformBitmap(getContext(), object, 2);
                        if (newBitmap != null) {
                            chatBgView.setImageBitmap(newBitmap);
                        }
                    }
                }
            });
        }
        // The gift view uses the group id, as a string, as its option id when sending.
        giftView.setOptionId(String.valueOf(groupChat.getId()));
        presenter.loadGroupData();
        if (chatInput != null) {
            // The gift list is loaded by the group's gift version code under the "groupchat"
            // scene. The top-price text is set with an empty first argument.
            chatInput.loadGifts(groupChat.getGift_version_code(), "groupchat");
            chatInput.setTopPriceText("", groupChat.getTop_price_text());
        }
        // The LuckyBag tags are rebuilt from the group's list, and the input shows its LuckyBag
        // entry only when the group supports it.
        bindValnoToTags(groupChat.getLucky_bags());
        if (chatInput != null) {
            chatInput.setShowValnoTo(groupChat.isIs_support_lucky_bag());
        }
    }

    @Override
    public void onCreateContent() {
        // Inflates the layout, then registers with EventBus so that the two @Subscribe handlers
        // receive RedPacket and UserDialogEvent posts. onDestroy unregisters.
        loadLayout(R.layout.group_chat_widget_cyl);
        EventBus.getDefault().register(this);
        chatInput = findViewById(R.id.chat_input);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is enabled. It triggers onRefresh, which asks the presenter for
        // older history.
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView = findViewById(R.id.recyclerview);
        // The custom layout manager reports each completed layout to scrollLayoutListener, which
        // re-arms auto-scrolling.
        layoutManager = new ChatScrollLayoutManager(getContext());
        layoutManager.setLayoutListener(scrollLayoutListener);
        recyclerView.setLayoutManager(layoutManager);
        giftView = findViewById(R.id.giftview);
        topMessageView = findViewById(R.id.tmv_message_top_view);
        memberComingView = findViewById(R.id.mcv_coming);
        contributeAvatarView = findViewById(R.id.iv_top_right_contribute_avatar);
        fortuneBoxView = findViewById(R.id.iv_top_right_fortune_box);
        chatBgView = findViewById(R.id.iv_chat_bg);
        newsView = findViewById(R.id.tvNewsView);
        titleLayout = findViewById(R.id.layout_title);
        fastReplyView = findViewById(R.id.fast_reply_list_view);
        atOwnView = findViewById(R.id.tv_at_own);
        banner = findViewById(R.id.banner);

        RecyclerView chatImageList = findViewById(R.id.rv_image);
        // The input keeps its own image list (rv_image) from this layout.
        chatInput.setRvImage(chatImageList);

        // The client config may be missing. In that case the input keeps its own emoticon keyword
        // defaults.
        ClientConfigP clientConfigP = presenter.getClientConfig();
        if (clientConfigP != null) {
            chatInput.setEmoticonKeywords(clientConfigP.getEmoticon_keywords());
            chatInput.setKeyword_max_length(clientConfigP.getKeyword_max_length());
        }

        // Pads the title bar for immersive mode and keeps the screen on while the chat is open.
        ImmersiveHelper.getInstance().fitTitleBar(mActivity, titleLayout);
        ScreenUtils.keepBright(getActivity());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Lets the input react to touches outside it before normal dispatch. The event is still
        // passed on in every case.
        if (chatInput != null) {
            chatInput.handleTouchOutside(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 新消息提示
     */
    @Override
    public void checkNewMessageTip() {
        // The presenter may call this off the main thread, so the visibility check and change are
        // moved onto the main executor.
        ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The tip appears only when the user has scrolled away from the newest messages.
                // Near the bottom, new messages scroll into view instead.
                if (!isNearBottom()) {
                    setVisibility(R.id.atv_new_message, VISIBLE);
                }
            }
        });
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        // Registers one recorder listener under the GROUP chat type's key. onDestroy removes it
        // with the same key, so a later registration under that key would replace this one.
        VoiceRecordManager voiceRecordManager = VoiceRecordManager.provider.getInstance();
        ChatType chatType = ChatType.GROUP;
        voiceRecordManager.registerListener(chatType.getValue(), new VoiceRecordDelegate() {

            @Override
            public void onCancel() {
                // Cancelling a recording resets the presenter's status to "audio".
                presenter.setStatus("audio");
            }

            @Override
            public void onFinished(String filePath, long duration) {
                MLog.i("rowan", "");
                presenter.setStatus("audio");
                // A finished recording is sent straight away as an audio message with its file
                // path and duration.
                presenter.sendAudio(filePath, duration);
            }

            @Override
            public void onError(String message, RecordErrorCode errorCode) {
                MLog.i("rowan", "录音失败 ：VoiceRecordError = " + errorCode.name());
                // Every error is logged, but only a too-short recording shows its message to the
                // user.
                if (errorCode == RecordErrorCode.TOO_SHORT) {
                    showToast(message);
                }
            }

            @Override
            public void onStart(@NonNull String recordPath) {
                // Starting a recording tells other members that this user is recording audio.
                presenter.sendInputStatus("audio");
                VoiceRecordManager recorder = voiceRecorder;
            }
        });
        // The input's voice button records under the same GROUP chat type that the listener above
        // was registered for.
        chatInput.setAudioFromType(chatType);
        chatInput.setCallback(inputListener);
        giftView.setCallback(giftListener);
        setViewOnClick(R.id.view_top_left, clickListener);
        setViewOnClick(R.id.iv_top_right, clickListener);
        setViewOnClick(atOwnView, clickListener);
        setViewOnClick(contributeAvatarView, clickListener);
        setViewOnClick(R.id.atv_new_message, clickListener);
        newsView.setCallBack(newsListener);
        // Three list listeners work together: scrollListener re-arms state when scrolling stops,
        // recyclerEventListener merges buffered messages at the bottom, and layoutChangeListener
        // re-scrolls when the list's height changes.
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setIEventListener(recyclerEventListener);
        recyclerView.addOnLayoutChangeListener(layoutChangeListener);
    }

    {
        // 仅创建实例，未被引用
        new VoiceRecordListener() {

            /**
             * 取消录音
             */
            @Override
            public void onCancel() {
                presenter.setStatus("audio");
            }

            /**
             * 语音录制成功返回的
             * @param voicePath
             * @param duration
             */
            @Override
            public void onFinished(String voicePath, long duration) {
                MLog.i("rowan", "");
                presenter.setStatus("audio");
                presenter.sendAudio(voicePath, duration);
            }

            /**
             * 停止录音
             */
            @Override
            public void onStop() {

            }

            /**
             * 录音失败的话会返回
             * @param msg
             */
            @Override
            public void onError(String msg) {
                MLog.i("rowan", "");
                showToast(R.string.record_error);
                presenter.setStatus("audio");
            }

            /**
             * 录制时长太短了
             */
            @Override
            public void onTooShort() {
                MLog.i("rowan", "录音时间太短了。。。");
            }

            @Override
            public void onMessage(String msg) {
                showToast(msg);
            }

            /**
             * 录制权限判断
             * @return
             */
            @Override
            public boolean isRecordAllowed() {
                return !VideoCallManager.getInstance().isCalling();
            }

            /**
             * 开始录音
             */
            @Override
            public void onStart() {
                presenter.sendInputStatus("audio");
                VoiceRecordManager recorder = voiceRecorder;
            }

            @Override
            public boolean requestPermission() {
                if (PermissionChecker.getInstance().hasPermission("android.permission.RECORD_AUDIO")) {
                    return false;
                }
                PermissionRequester.getInstance().requestRecordPermission(null, true);
                return true;
            }

            @Override
            public void onRecording(long duration) {
                VoiceRecordListenerDefaults.onRecording(this, duration);
            }

            @Override
            public void onPrepared() {

            }

            @Override
            public void onReleased() {

            }

        };
    }

    /**
     * Receives every event from the chat input panel. Several quick-reply, panel and topic events
     * go to the shared ChatInputListeners defaults.
     */
    public ChatInputCyl.ChatInputCallback inputListener = new ChatInputCyl.ChatInputCallback() {

        @Override
        public void onKeyboardShown() {
            // Showing the keyboard sends a "text" typing status and resets the panel through
            // onInputPanelReset.
            presenter.sendInputStatus("text");
            onInputPanelReset();
        }

        @Override
        public void onEmoticonSelected(EmoticonImage image) {
            presenter.sendEmoticon(image);
        }

        @Override
        public void onMessageSend(int type, String text, String atUserIds) {
            // A second send inside the click guard's window is dropped, which prevents duplicate
            // messages from double taps.
            if (ClickGuard.isFastClick()) {
                return;
            }
            // A non-empty id string from the input means mention spans were present, so the
            // mention-aware send is used.
            if (!TextUtils.isEmpty(atUserIds)) {
                presenter.sendTextWithMentions(text, type, atUserIds);
            } else {
                presenter.sendText(text, type);
            }
            // The text box is cleared here for every send type except 1. For type 1 the box is
            // left as is here, and onMessageSent and onChatUpdated handle it later.
            if (chatInput != null && type != 1) {
                chatInput.getEtContent().setText("");
            }
        }

        @Override
        public void onInputReady() {
            // The mention helper is attached only once the EditText has a text layout. Earlier
            // calls skip it and a later onInputReady tries again.
            if (chatInput != null
                    && chatInput.getEtContent() != null
                    && chatInput.getEtContent().getLayout() != null) {
                initSpanHelper();
            }
        }

        @Override
        public void onTextChanged2(CharSequence s) {
            // Typing status is sent at most once per 5 seconds, measured in whole seconds. For
            // example, with lastTypingTime 100, a change at 103 sends nothing and a change at 105
            // sends one and moves lastTypingTime to 105.
            long currTime = System.currentTimeMillis() / 1000L;
            if (currTime - lastTypingTime >= 5L) {
                lastTypingTime = System.currentTimeMillis() / 1000L;
                presenter.sendInputStatus("text");
            }
        }

        @Override
        public void onQuickReplySelected(QuickReply quickReply) {
            ChatInputListeners.onQuickReplySelected(this, quickReply);
        }

        @Override
        public void onQuickReplyMore() {
            ChatInputListeners.onQuickReplyMore(this);
        }

        @Override
        public void onKeyboardPanelChanged() {
            // When gift was chosen while the keyboard was up, the gift panel opens here, after the
            // keyboard has closed. The flag is cleared first so the panel opens once.
            if (giftPending) {
                giftPending = false;
                resetGiftPanel();
            }
            onInputPanelReset();

            // The banner is shown only when the current group has at least one banner. With no
            // group, or an empty or null list, it is hidden.
            if (presenter.getGroup() == null) {
                setVisibility(R.id.banner, GONE);
                return;
            }
            List<com.app.model.protocol.bean.Banner> banners = presenter.getGroup().getBanners();
            if (banners == null || banners.size() == 0) {
                setVisibility(R.id.banner, GONE);
            } else {
                setVisibility(R.id.banner, VISIBLE);
            }
        }

        @Override
        public void onRedPacketFinished() {
            ChatInputListeners.onRedPacketFinished(this);
        }

        @Override
        public void onPanelShown(View v) {
            // Opening the emoticon panel counts as typing text, while other panels only reset the
            // input state.
            if (v.getId() == R.id.el_emoticon_panel) {
                presenter.sendInputStatus("text");
            }
            onInputPanelReset();
        }

        @Override
        public void onInputPanelReset() {
            ChatInputListeners.onInputPanelReset(this);
        }

        @Override
        public void onItemViewClicked(View item) {
            ChatInputListeners.onItemViewClicked(this, item);
        }

        @Override
        public void onTopicClicked() {
            ChatInputListeners.onTopicClicked(this);
        }
    };

    public GiftView.GiftListener giftListener = new GiftView.GiftListener() {
        @Override
        public void onSendSuccess(Gift gift, String nickname) {
            // Returns quietly when the widget has already been torn down.
            if (giftView == null || presenter == null) {
                return;
            }
            // Hides the gift panel, then passes the gift, the group id, the "groupchat" scene, the
            // receiver and the current option type to the shared gift handler.
            setVisibility(giftView, GONE);
            GiftHelper.handleGiftSent(gift, String.valueOf(presenter.getGroup().getId()),
                    "", "groupchat", gift.getReceiver_id(), nickname, giftView.getOptionType(), null);

        }

        @Override
        public void onValnoTo() {
            // The gift panel's LuckyBag entry opens the same dialog as the extra panel's lucky_bag
            // item.
            showValnoToDialog();
        }

        @Override
        public void onShow() {
            GiftViewHelper.onShow(this);
        }

        @Override
        public void onDismiss() {
            GiftViewHelper.onDismiss(this);
        }

        @Override
        public void onGiftSent(Gift gift) {
            GiftViewHelper.onGiftSent(this, gift);
        }
    };

    public TVNewsView.NewsCallback newsListener = new TVNewsView.NewsCallback() {
        @Override
        public void onNewsItemClick(String userId, String text) {
            // The user id arrives as a string and is parsed to an int before the profile is
            // opened.
            presenter.getDataModel().openUserProfile(Integer.parseInt(userId), text);
        }

        @Override
        public void onNewsRoomClick(String roomId, String type) {
            // A news tap that points at the group already open only shows a toast. Any other room
            // is entered through the presenter.
            if (presenter.getGroup() != null && TextUtils.equals(roomId, String.valueOf(presenter.getGroup().getId()))) {
                showToast("您已经在当前聊天室");
                return;
            }
            presenter.enterRoom(roomId, type);
        }
    };

    /**
     * 最大保存size
     */
    public int pageSize = 1000;

    /**
     * 保留size
     */
    public int keepSize = 500;

    /**
     * Set to false when a bottom-reached merge is scheduled, and set back to true after the next
     * completed layout or idle scroll. This keeps repeated bottom events from merging more than
     * once per layout.
     */
    public boolean canAutoScroll = true;

    /**
     * Set when gift is chosen while the keyboard is showing. onKeyboardPanelChanged opens the gift
     * panel and clears it.
     */
    public boolean giftPending = false;

    /**
     * When the list reports that its bottom was reached by scrolling while messages are buffered,
     * it merges them on the next frame.
     */
    public GroupCylRecyclerView.ScrollListener recyclerEventListener = new GroupCylRecyclerView.ScrollListener() {
        @Override
        public void onBottomReached(boolean isScrolled) {
            // Nothing is scheduled when the buffer is empty or null, or when the bottom was
            // reached without scrolling.
            if (isScrolled && presenter != null && presenter.getPastMessages() != null && presenter.getPastMessages().size() > 0) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first posted run after a re-arm merges. Later ones see
                        // canAutoScroll false and do nothing until the layout completes.
                        if (canAutoScroll) {
                            canAutoScroll = false;
                            refreshRecentMessages();

                        }
                    }
                });
            }
        }
    };

    /**
     * After each completed layout, both auto-scroll merging and the presenter's scroll refresh are
     * allowed again.
     */
    public ChatScrollLayoutManager.LayoutListener scrollLayoutListener = new ChatScrollLayoutManager.LayoutListener() {
        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            MLog.d("tamsin", "onLayoutCompleted " + state);
            canAutoScroll = true;
            if (presenter != null) {
                presenter.setScrollRefreshEnabled(true);
            }
        }
    };

    /**
     * When scrolling stops, the guards are re-armed, and the new-message tip is hidden if the list
     * cannot scroll further down.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                canAutoScroll = true;
                if (presenter != null) {
                    presenter.setScrollRefreshEnabled(true);
                }
                if (isAtEnd()) {
                    setVisibility(R.id.atv_new_message, GONE);
                }
            }
        }
    };

    {
        // 仅创建实例，未被引用
        new ResultEvent.Listener() {
            @Override
            public void onResult(ResultEvent event) {
                String url = event.getUrl();
                if (!TextUtils.isEmpty(url))
                    presenter.getAppController().getRouter().openUrl(url);
            }
        };
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Builds the presenter and the image loader lazily on first call and returns the same
        // presenter afterwards. The -1 loader argument is passed through as is.
        if (presenter == null) {
            presenter = new GroupChatPresenter(this);
        }
        if (imageLoader == null) {
            imageLoader = new ImageLoader(-1);
        }
        return presenter;
    }

    @Override
    public void onPageLoaded() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the presenter, the member-coming animation and the pinned-message view. onResume
        // restarts them in the same order.
        presenter.pause();
        if (memberComingView != null) {
            memberComingView.pause();
        }
        if (topMessageView != null) {
            topMessageView.onDetached();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the presenter is resumed and refreshed, quick replies are reloaded, and the
        // pinned-message view and the input are reattached.
        presenter.resume();
        presenter.refresh();
        refreshFastReply();
        if (topMessageView != null) {
            topMessageView.onAttached();
        }
        if (chatInput != null) {
            chatInput.resume();
        }
    }

    /**
     * 列表是否已滚动到底部
     */
    public boolean isAtEnd() {
        // Returns true with no list, and otherwise true when the list cannot scroll down any
        // further.
        if (recyclerView == null)
            return true;
        return !recyclerView.canScrollVertically(1);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent switches groups: the current group is exited before loadGroupChat binds the
        // one in the new parameters.
        presenter.exitGroup();
        loadGroupChat();
    }

    @Override
    public void onDestroy() {
        // Teardown starts by removing the recorder listener and exiting the group. After that,
        // each view is released and its field nulled, so late callbacks that null-check these
        // fields return early.
        VoiceRecordManager.provider.getInstance().unregisterListener(ChatType.GROUP.getValue());
        presenter.exitGroup();
        EventBus.getDefault().unregister(this);
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
        if (memberComingView != null) {
            memberComingView.release();
        }
        if (topMessageView != null)
            topMessageView.release();
        ApiFactory.commonApi().releaseGroupChat();
        if (giftView != null) {
            giftView.release();
        }

        giftView = null;
        memberComingView = null;
        topMessageView = null;
        fastReplyView = null;
        if (chatInput != null) {
            chatInput.release();
        }
        chatInput = null;
        scrollLayoutListener = null;

        // The child views are removed before the presenter and the adapter are released.
        removeAllViews();
        if (presenter != null) {
            presenter.release();
        }
        if (chatAdapter != null) {
            chatAdapter.release();
        }
        if (spanHelper != null) {
            spanHelper.destroy();
        }
        if (newsView != null)
            newsView.release();
        if (valnoToTagView != null) {
            valnoToTagView.release();
        }
    }

    /**
     * Merges the past-messages buffer onto the end of the visible list. Callers on different paths
     * can reach it, so it is synchronized, and the list changes happen under the presenter's lock.
     */
    public final synchronized void refreshRecentMessages() {
        if (presenter == null || presenter.getPastMessages() == null || presenter.getPastMessages().isEmpty())
            return;
        // Trims the visible list before the merge. For example, 1,020 messages with pageSize 1,000
        // remove 20, and a negative count removes nothing.
        removeOldMessages(presenter.getMessages().size() - pageSize);
        int start = presenter.getMessages().size();
        // The append, the insert notification and the buffer clear happen inside one lock. This
        // stops a concurrent onMessagesLoaded from buffering into a list that is about to be
        // cleared.
        presenter.getLock().lock();
        presenter.getMessages().addAll(presenter.getPastMessages());
        // The start position is the list size before the append, so the notified range covers
        // exactly the appended items.
        onItemRangeInserted(start, presenter.getPastMessages().size());
        presenter.getPastMessages().clear();
        presenter.getLock().unlock();
    }

    /**
     * 删除前边的message 只保留最新的一些消息
     *
     * @param count
     */
    public void removeOldMessages(int count) {
        // Removes the oldest message count times, but only while the adapter holds more than
        // pageSize items. Zero or negative counts remove nothing.
        if (chatAdapter == null) {
            return;
        }
        // The size check happens once, before the loop. Inside it, count is the only bound.
        if (chatAdapter.getItemCount() > pageSize) {
            for (int i = 0; i < count; i++) {
                if (presenter == null) {
                    return;
                }
                if (presenter.getMessages() != null) {
                    // Because i and count are both decremented after each removal, every pass
                    // removes index 0. For example, count 3 removes the first item three times.
                    presenter.removeMessage(i);
                    chatAdapter.notifyItemRemoved(i);
                    i -= 1;
                    count -= 1;
                }
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh asks the presenter for older history. requestDataFinish stops the
        // spinner when the request ends.
        presenter.loadHistory();
    }


    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // The refresh indicator is stopped whenever a request finishes, whether or not new data
        // came back.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onMessagesLoaded(final List<Chat> messages) {
        if (recyclerView == null) {
            return;
        }
        // The path is chosen from the scroll position when the batch arrives. Away from the
        // bottom, or while the presenter defers, the batch is buffered instead of shown.
        boolean shouldScroll = isNearBottom();
        if (!shouldScroll || presenter.shouldDeferMessages()) {
            presenter.getLock().lock();
            // Drops the oldest buffered items beyond keepSize before appending. For example, 520
            // buffered and 10 new: 20 are dropped, then 10 added, giving 510.
            int numToMove = presenter.getPastMessages().size() - keepSize;
            for (int i = 0; i < numToMove; i++) {
                // Each dropped item is also passed to presenter.removeChat, so the presenter can
                // discard its own record of it.
                presenter.removeChat(presenter.getPastMessages().remove(0));
            }
            presenter.getPastMessages().addAll(messages);
            // The pending state is cleared under the same lock, and scroll refresh is re-enabled,
            // because nothing changes in the list now.
            presenter.clearPending();
            presenter.getLock().unlock();
            presenter.setScrollRefreshEnabled(true);
            return;
        }
        // Shown batches are applied on the UI thread. The presenter null check inside handles a
        // widget destroyed before the post runs.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (presenter == null) {
                    return;
                }
                // Nearness to the bottom is measured again at run time, before the merge grows the
                // list.
                boolean isNearBottom = isNearBottom();
                presenter.setScrollRefreshEnabled(false);
                // Scroll refresh is switched off while the list changes, and earlier buffered
                // messages are merged first so the new batch lands after them.
                refreshRecentMessages();
                int len = messages.size();
                // Trims the oldest rows beyond pageSize, then appends the batch under the lock and
                // notifies the inserted range starting at the pre-append size.
                removeOldMessages(presenter.getMessages().size() - pageSize);
                int insertStart = presenter.getMessages().size();
                presenter.getLock().lock();
                presenter.getMessages().addAll(messages);
                presenter.clearPending();
                presenter.getLock().unlock();
                onItemRangeInserted(insertStart, len);
                if (isNearBottom) {
                    // When the user was near the bottom, the list scrolls to the newest message
                    // after 100 ms, and scroll refresh returns after 1 s so the scroll does not
                    // set off history loading.
                    ThreadPoolManager.getInstance().getMainExecutor().executeDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToLastMessage();
                        }
                    }, 100L);
                    // 1s后重新开启滑动刷新
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (presenter != null) {
                                presenter.setScrollRefreshEnabled(true);
                            }
                        }
                    }, 1000L);
                } else {
                    // When the user was not near the bottom, no scroll happens and scroll refresh
                    // is re-enabled at once.
                    if (presenter != null) {
                        presenter.setScrollRefreshEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * 滑动到最新消息
     */
    public void scrollToLastMessage() {
        if (presenter == null || recyclerView == null) {
            return;
        }
        // The last index of the presenter's list. An empty list gives -1, and no scroll happens.
        int position = presenter.getMessages().size() - 1;
        // 先滚到前一个，再平滑滚到最后一个
        if (position - 1 > 0) {
            // The jump to the second-last row is made only for at least three messages. With two
            // messages (position 1) only the smooth scroll runs.
            recyclerView.scrollToPosition(position - 1);
        }
        if (position >= 0) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    public void scrollToBottomDelayed() {
        // After 100 ms, scrolling is skipped when the list already cannot scroll down. Otherwise
        // scrollToLastMessage runs, and it checks for a null list itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null && !recyclerView.canScrollVertically(1)) {
                    return;
                }
                scrollToLastMessage();
            }
        }, 100L);
    }

    /**
     * 判断列表是否接近底部：列表不能再向下滑动，或者最后可见条目接近最后一个条目时返回true
     *
     * @return
     */
    public boolean isNearBottom() {
        try {
            if (recyclerView == null)
                return true;
            // True when the last visible row is within the last four rows. For example, with 100
            // messages, a last visible index of 96 counts as near the bottom.
            if (layoutManager != null && layoutManager.findLastVisibleItemPosition() >= presenter.getMessages().size() - 4)
                return true;
            return !recyclerView.canScrollVertically(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onAvatarClick(User user) {
        if (user == null) {
            return;
        }
        // Avatar taps from the list and from the pinned message both end here, and openUserDialog
        // decides which user view to open.
        openUserDialog(user.getId());
    }

    @Override
    public void onMentionUser(User user) {
        // Mentioning needs the group's "mention" ability. Without it nothing happens.
        GroupAbilitie mention = presenter.findAbility("mention");
        if (mention == null) {
            return;
        }
        if (!mention.isIs_available()) {
            // A known but unavailable ability opens the recharge screen with the ability's
            // recharge data instead of mentioning.
            ApiFactory.commonApi().showRecharge(mention.getRecharge());
            return;
        }
        if (chatInput == null || user == null || TextUtils.isEmpty(user.getNickname())) {
            return;
        }
        EditText edittext = chatInput.getEtContent();
        MentionSpan[] spans = edittext.getText().getSpans(0, edittext.length(), MentionSpan.class);
        // A user already mentioned in the current text is not added again, compared by id string
        // against existing MentionSpan instances.
        for (MentionSpan span : spans) {
            if (TextUtils.equals(span.getUserId(), String.valueOf(user.getId()))) {
                return;
            }
        }
        // The input is focused even when no mention helper exists, in which case nothing is
        // inserted.
        chatInput.focusInput();
        if (spanHelper == null) {
            return;
        }
        // The span carries the user id, the nickname and the group's mention color.
        // createSpannable turns it into text that is appended with a trailing space as a
        // separator.
        MentionSpan span =
                new MentionSpan(String.valueOf(user.getId()),
                        user.getNickname(), presenter.getGroup().getMention_color());
        Spannable spannable = spanHelper.createSpannable(span);
        chatInput.getEtContent().getText().append(spannable).append(" ");
    }


    @Override
    public void onItemChanged(final int position) {
        if (chatAdapter != null && recyclerView != null) {
            // Notifications are posted to the UI thread, and the adapter is checked again inside
            // because it may be released before the post runs.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (chatAdapter != null)
                        chatAdapter.notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public void onDataChanged(boolean requestLayout, final boolean scrollToEnd) {
        MLog.i("rowan", "ChatBaseWidget dataChanged");
        if (recyclerView != null) {
            // A full refresh optionally scrolls to the newest message afterwards. The
            // requestLayout argument is not used here.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (chatAdapter != null) {
                        chatAdapter.notifyDataSetChanged();
                    }
                    if (scrollToEnd) {
                        scrollToLastMessage();
                    }
                }
            });
        }
    }

    @Override
    public void onItemRangeInserted(final int positionStart, final int itemCount) {
        if (chatAdapter != null && recyclerView != null) {
            // The range is posted rather than applied directly, so callers such as
            // refreshRecentMessages may run on any thread.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (chatAdapter != null)
                        chatAdapter.notifyItemRangeInserted(positionStart, itemCount);
                }
            });
        }
    }

    @Override
    public void refreshAdapter() {
        if (chatAdapter != null) {
            // Delegates to the adapter's own refreshItems.
            chatAdapter.refreshItems();
        }
    }

    @Override
    public void onMessageClick(int position, View view) {
        if (presenter == null) {
            return;
        }
        // Taps are routed by message kind to image preview, red packet or LuckyBag. Other kinds
        // and missing messages are ignored.
        Chat chat = presenter.getChat(position);
        if (chat == null) {
            return;
        }
        if (chat.isImage()) {
            previewImage(position);
        } else if (chat.isRedPacket()) {
            onRedPacketClicked(position);
        } else if (chat.isValnoTo()) {
            onValnoToClicked(position);
        }
    }

    @Override
    public void onRedPacketClick(RedPacket redPacket, int position) {
        if (presenter == null) {
            return;
        }
        // The position is kept in a field so that the dialog callback below receives the row that
        // was tapped.
        this.redPacketPosition = position;
        // Status 0 opens the dialog. Any other status shows the shared red packet view when the
        // status is 2 or 3 and someone else sent the packet, and otherwise opens the packet's
        // client URL.
        if (redPacket.getStatus() != 0) {
            Chat chat = presenter.getChat(redPacketPosition);
            // Scene and scene id are stamped onto the packet before it is shown, so red packet
            // events carry the "group" scene that onEventMainThread checks.
            if ((redPacket.getStatus() == 2 || redPacket.getStatus() == 3) && !chat.isSelfSend()) {
                redPacket.setScene("group");
                redPacket.setScene_id(String.valueOf(presenter.getGroup().getId()));
                ApiFactory.commonApi().showRedPacket(redPacket);
            } else {
                presenter.openClientUrl(redPacket.getClient_url());
            }
        } else {
            // The listener reports an opened packet to the presenter with the stored row position.
            // Failures go to the shared default handler.
            new RedPacketDialog(getContext(), redPacket).setCallback(new RedPacketDialog.RedPacketListener() {
                @Override
                public void onRedPacketOpened(RedPacket redPacket) {
                    presenter.receiveRedPacket(redPacket, redPacketPosition);
                }

                @Override
                public void onRedPacketFailed(int code, String message, String extra) {
                    RedPacketCallbackDefaults.onRedPacketFailed(this, code, message, extra);
                }
            }).show();
        }
    }

    @Override
    public void onChatUpdated(Chat chat) {
        // Non-text updates take the input out of top-send mode. A chat with top equal to 1 also
        // empties the input, while onMessageSent keeps it for such chats.
        resetInputForChat(chat);
        if (chat.getTop() == 1) {
            if (chatInput != null) {
                chatInput.setContent("");
            }
        }
    }

    /**
     * 重置聊天框的模式
     *
     * @param chat
     */
    public final void resetInputForChat(Chat chat) {
        // Only a non-text chat resets the mode. A text chat, null chat or missing input leaves it
        // unchanged.
        if (chatInput != null && chat != null && !chat.isText()) {
            chatInput.setTopSendMode(false);
        }
    }

    @Override
    public void onFastReply(ChatMsgDM chatMsgDM) {
        if (fastReplyView != null) {
            // The quick-reply list shows the given stored message, if that list still exists.
            fastReplyView.showMessage(chatMsgDM);
        }
    }

    @Override
    public void onValnoToDeleted(LuckyBag valnoTo) {
        if (valnoToTagView != null && valnoTo != null) {
            // Removal and update both skip null bags and a missing tag view.
            valnoToTagView.removeValnoTo(valnoTo);
        }
    }

    @Override
    public void updateValnoTo(LuckyBag valnoTo) {
        if (valnoToTagView != null && valnoTo != null) {
            valnoToTagView.updateValnoTo(valnoTo);
        }
    }

    @Override
    public void setTopMessage(Chat message) {
        if (topMessageView == null) {
            return;
        }
        topMessageView.setData(message);
    }

    @Override
    public void onMemberEvent(MemberGroup memberGroup) {
        if (presenter == null) {
            return;
        }

        // Member events are handled in order of enter, rank-avatar update and punish. An event
        // matching none of these is ignored.
        if (memberGroup.isEnter()) {
            if (memberComingView == null || presenter.shouldHideMemberComing()) {
                return;
            }
            memberComingView.setVisibility(VISIBLE);
            memberComingView.setData(memberGroup);
        } else if (memberGroup.isUpdateRankAvatar()) {
            // A rank-avatar update always marks the user as a contributor, so the fortune box
            // becomes visible.
            bindContributeAvatar(memberGroup.getFile_url(), true);
        } else if (memberGroup.isPunish()) {
            // A punished user sees the event's text, and the screen closes 1.5 s later on the main
            // thread so the toast can be read first.
            showToast(memberGroup.getContent());
            // 主线程操作
            ThreadPoolManager.getInstance().getMainExecutor().executeDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1500L);
        }
    }

    @Override
    public void onMessageSent(Chat chatItem) {
        // 置顶消息不清空输入框
        if (chatItem.getTop() != 1) {
            // The input is emptied only when a chat with top equal to 1 was not sent. The send
            // mode is reset for every sent chat.
            if (chatInput != null) {
                chatInput.setContent("");
            }
        }
        resetInputForChat(chatItem);
    }

    /**
     * 显示tvNews
     *
     * @param televisions
     */
    @Override
    public void showTelevisions(final Televisions televisions) {
        // News may arrive off the main thread, so the view is shown and filled on the main
        // executor.
        ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (newsView != null) {
                    newsView.setVisibility(VISIBLE);
                    newsView.addTelevisions(televisions);
                }
            }
        });
    }

    @Override
    public void onReadStateChanged() {
        // 标记为全部已读之后，需要把提示隐藏掉
        if (atOwnView != null) {
            // The tip is hidden through a post so that this method can be called from any thread.
            // The read time is saved and the mention indexes cleared at once.
            atOwnView.post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(atOwnView, GONE);
                }
            });
        }
        presenter.saveLastReadTime();
        presenter.getMentionIndexes().clear();
    }

    /**
     * 显示@你的标识
     */
    @Override
    public void showAtOwnView() {
        if (atOwnView != null) {
            // Shown through a post so the presenter can call this from any thread.
            atOwnView.post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(atOwnView, VISIBLE);
                }
            });
        }
    }

    public final void refreshFastReply() {
        if (fastReplyView != null)
            fastReplyView.post(new Runnable() {
                @Override
                public void run() {
                    if (fastReplyView != null)
                        fastReplyView.refresh();
                }
            });
    }

    /**
     * Receives red packet updates from EventBus. Only packets whose scene is "group" reach the
     * presenter, and others belong to other screens.
     */
    @Subscribe
    public void onEventMainThread(RedPacket message) {
        //更新红包信息
        if (!"group".equals(message.getScene())) {
            return;
        }
        if (presenter != null) {
            presenter.updateRedPacket(message);
        }
    }

    public final void showRankingDialogFor(int id) {
        // The dialog is built once per widget, and every call points it at the given group id
        // before showing.
        if (rankingDialog == null) {
            rankingDialog = new GroupRankingCylDialog(getActivity());
        }
        rankingDialog.setGroupId(id);
        rankingDialog.show();
    }

    public void bindGroupInfo(GroupChat groupChat) {
        // Fills the title, the contribution avatar and the banners from the group. It runs again
        // for each group loaded.
        setText(R.id.txt_top_center, groupChat.getName());
        bindContributeAvatar(groupChat.getContribute_avatar_url(), groupChat.isIs_contribute());
        bindBanners(groupChat.getBanners());
    }

    public final void bindContributeAvatar(String avatarUrl, boolean contributed) {
        // An empty avatar URL leaves both the avatar and the fortune box in their current state.
        if (TextUtils.isEmpty(avatarUrl)) {
            return;
        }
        imageLoader.displayImage(avatarUrl, contributeAvatarView, R.mipmap.icon_group_rank_default_cyl);
        setVisibility(contributeAvatarView, VISIBLE);
        // INVISIBLE rather than GONE keeps the fortune box's space in the title bar when the user
        // has not contributed.
        if (contributed) {
            setVisibility(fortuneBoxView, VISIBLE);
        } else {
            setVisibility(fortuneBoxView, INVISIBLE);
        }
    }

    public final void initSpanHelper() {
        if (chatInput == null) {
            return;
        }
        // The helper is created at most once. If attaching it to the EditText fails, it is
        // destroyed and set back to null so that a later onInputReady can try again.
        if (spanHelper == null && chatInput.getEtContent() != null) {
            spanHelper = new MentionHelper();
            spanHelper.setListener(new MentionListener());
            try {
                spanHelper.attach(chatInput.getEtContent());
            } catch (Exception e) {
                spanHelper.destroy();
                spanHelper = null;
            }
        }
    }

    public final void onRedPacketClicked(int position) {
        if (presenter == null) {
            return;
        }
        Chat chat = presenter.getChat(position);
        RedPacket redPacket = chat.getRedPacket();
        if (redPacket == null) {
            return;
        }
        User user = chat.getSender();
        // Status 2 or 3 on someone else's packet shows the shared red packet view, with the
        // sender's profile and level details copied onto the packet. Status 0 opens it through the
        // presenter, and any other case opens the client URL.
        if ((redPacket.getStatus() == 2 || redPacket.getStatus() == 3) && !chat.isSelfSend()) {
            redPacket.setAction("user");
            redPacket.setScene("group");
            redPacket.setScene_id(String.valueOf(presenter.getGroup().getId()));
            redPacket.setNickname(user.getNickname());
            redPacket.setNoble_frame_url(user.getNoble_frame_url());
            redPacket.setNoble_icon_url(user.getNoble_icon_url());
            redPacket.setFortune_level_info(user.getFortune_level_info());
            redPacket.setCharm_level_info(user.getCharm_level_info());
            redPacket.setLive_level_info(user.getLive_level_info());
            redPacket.setReal_person_status(user.getReal_person_status());
            redPacket.setAvatar_url(user.getAvatar_url());
            redPacket.setSex(user.getSex());
            ApiFactory.commonApi().showRedPacket(redPacket);
        } else if (redPacket.getStatus() == 0) {
            presenter.openRedPacket(position);
        } else {
            presenter.openClientUrl(redPacket.getClient_url());
        }
    }

    private void onBannerClick(com.app.model.protocol.bean.Banner banner, int position) {
        // Taps are ignored when the banner view is gone or the tapped banner has no redirect URL.
        if (this.banner == null || banner == null || TextUtils.isEmpty(banner.getRedirect_url())) {
            return;
        }
        presenter.getAppController().getRouter().openUrl(banner.getRedirect_url());
    }

    public final void onValnoToClicked(int position) {
        // A bag that can still be grabbed is opened through the presenter. Otherwise its client
        // URL is opened, if it has one.
        LuckyBag valnoTo = presenter.getChat(position).getLuckBag();
        if (valnoTo == null) {
            return;
        }
        if (valnoTo.canClickRob()) {
            presenter.openValnoTo(position);
        } else if (!TextUtils.isEmpty(valnoTo.getClient_url())) {
            presenter.openClientUrl(valnoTo.getClient_url());
        }
    }

    public void sendFingerGame() {
        // Both game sends are guarded against fast repeated taps and differ only in the game path
        // passed to the presenter.
        if (ClickGuard.isFastClick()) {
            return;
        }
        presenter.sendGame("game/finger");
    }

    public final void sendDiceGame() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        presenter.sendGame("game/dice");
    }

    @Override
    public void openGiftDialog(int userId, String userName, String avatar_url) {
        if (giftView == null) {
            return;
        }
        // A user id of 0 opens the panel in batch mode instead of for one person.
        if (userId == 0) {
            resetGiftPanel();
            return;
        }
        // Personal mode targets only the one user built from the given id, nickname and avatar.
        giftView.setOptionType("groupchat_personal");
        giftView.setAll(false);
        User user = new User();
        user.setId(userId);
        user.setNickname(userName);
        user.setAvatar_url(avatar_url);
        giftView.setSingleUser(user);
        giftView.setupTargetLayout();
        giftView.show2();
    }

    /**
     * Batch mode uses option type "groupchat_batch" and user id -1, with no single target set.
     */
    public void resetGiftPanel() {
        if (giftView == null) {
            return;
        }
        giftView.setOptionType("groupchat_batch");
        giftView.setUserId(-1);
        giftView.setAll(false);
        giftView.setupTargetLayout();
        giftView.show2();
    }

    public void confirmKickOut(final User u) {
        if (u == null) {
            return;
        }
        // The title is built from the user's nickname. The user's own kick tip, when present,
        // replaces the default content.
        String title = "" + u.getNickname() + "踢出广场吗？";
        String content = "";
        if (TextUtils.isEmpty(u.getKick_tip())) {
            content = "踢出后，此用户30分钟内不可进入广场";
        } else {
            content = u.getKick_tip();
        }
        kickDialog = new ConfirmDialog(getActivity(), title, content, "", "", "kick_out", new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(String from, String content) {
                // The kick runs only when the confirm callback carries the "kick_out" tag that
                // this dialog was created with.
                if (TextUtils.equals(from, "kick_out")) {
                    presenter.kickOut(u.getId());
                }
            }

            @Override
            public void onCancel(String from) {
                DialogCallbackHelper.onCancel(this, from);
            }

            @Override
            public void onNeutral(String from) {
                DialogCallbackHelper.onNeutral(this, from);
            }
        });
        kickDialog.setContentColor(getActivity().getResources().getColor(R.color.body_color));
        kickDialog.show();
    }

    @Override
    public void showCategoryDialog(User user) {
        if (presenter == null) {
            return;
        }
        // Send gift, private message and mention are always offered. Mute or unmute and kick
        // appear only when the user object allows them, each with an optional count text.
        List<CategoryItem> defaultItems = new ArrayList<>();
        defaultItems.add(new CategoryItem(getString(R.string.send_gift), -1, R.mipmap.icon_voice_room_category_gift));
        defaultItems.add(new CategoryItem(getString(R.string.private_message), -1, R.mipmap.icon_voice_room_category_chat));
        defaultItems.add(new CategoryItem(getString(R.string.at), -1, R.mipmap.icon_voice_room_category_at));
        List<CategoryItem> extraItems = new ArrayList<>();
        if (user.isCan_forbidden()) {
            // The mute entry's title switches to cancel-mute when the user is already muted.
            // userCategoryListener tells the two apart by that title.
            extraItems.add(new CategoryItem(getString(user.isForbidden() ? R.string.cancel_forbidden : R.string.forbidden), -1, TextUtils.isEmpty(user.getPunish_free_num_text()) ? "" : user.getPunish_free_num_text()));
        }
        if (user.isCan_kick()) {
            extraItems.add(new CategoryItem(getString(R.string.family_kickout), -1, TextUtils.isEmpty(user.getKick_surplus_num_text()) ? "" : user.getKick_surplus_num_text()));
        }
        // The lists are built first, but a dialog already on screen is left alone and no second
        // one opens.
        if (userCategoryDialog != null && userCategoryDialog.isShowing()) {
            return;
        }
        userCategoryDialog = new LantaRenUserCategoryDialog(getContext(), defaultItems, extraItems, user);
        userCategoryDialog.setCategoryListener(userCategoryListener);
        userCategoryDialog.show();
    }

    public LantaRenUserCategoryDialog.CategoryListener userCategoryListener = new LantaRenUserCategoryDialog.CategoryListener() {
        @Override
        public void onCategorySelected(int position, CategoryItem item, User user) {
            if (user == null) {
                return;
            }
            // Entries are matched by comparing their title with the same string resources used to
            // build them, so a title change has to be made on both sides.
            if (TextUtils.equals(item.getTitle(), getString(R.string.send_gift))) {
                if (chatInput != null) {
                    chatInput.hideKeyboard();
                }
                openGiftDialog(user.getId(), user.getNickname(), user.getAvatar_url());
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.private_message))) {
                // 发送私信
                UserForm form = new UserForm();
                form.setUserid(user.getId());
                form.setAvatar_url(user.getAvatar_url());
                ApiFactory.commonApi().openPrivateChat(form);
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.forbidden))) {
                // 禁言
                presenter.forbidUser(user.getId());
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.cancel_forbidden))) {
                // 解除禁言
                presenter.cancelForbidUser(user.getId());
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.at))) {
                // @
                presenter.mentionUser(user);
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.family_kickout))) {
                confirmKickOut(user);
            }
        }

        @Override
        public void onUserFormSubmitted(UserForm userForm) {
            // A submitted user form opens that user's page through the data model.
            presenter.getDataModel().showUserPage(userForm);
        }
    };

    public void openCamera() {
        // The camera stays closed during a video call. Otherwise an "image" input status is sent
        // before the camera opens.
        if (VideoCallManager.getInstance().isCalling()) {
            return;
        }
        presenter.sendInputStatus("image");
        PictureSelectUtil.openCamera();
    }

    public void bindBanners(List<com.app.model.protocol.bean.Banner> banners) {
        // The banner is hidden for a null or empty list. An existing adapter gets the new list,
        // and the first non-empty list creates the adapter, indicator and click listener.
        if (banner == null) {
            return;
        }
        if (banners == null || banners.size() < 1) {
            banner.setVisibility(GONE);
            return;
        }
        banner.setVisibility(VISIBLE);
        if (bannerAdapter != null) {
            bannerAdapter.updateBanners(banners);
            return;
        }
        bannerAdapter = new BannerPageAdapter(banners, "normal");
        banner.setAdapter(bannerAdapter);
        // The banner's lifecycle observer is tied to the activity, and onDestroy also destroys the
        // banner explicitly.
        banner.addBannerLifecycleObserver(getActivity()).setIndicator(new CircleIndicator(getActivity()));
        bannerAdapter.setOnBannerListener(this::onBannerClick);
    }

    public final void previewImage(final int adapterPosition) {
        if (chatInput != null) chatInput.hideKeyboard();
        List<LocalMedia> selectList = new ArrayList<>();
        // The preview list holds only image messages, so the start index is the tapped chat's
        // place among images. For example, in [text, image, text, image(tapped)] the list has 2
        // items and the index is 1.
        int position = 0;
        for (int i = 0; i < presenter.getMessages().size(); i++) {
            Chat chat = presenter.getChat(i);
            if (chat != null && chat.isImage()) {
                // The tapped chat is matched by identity against the chat at the adapter position.
                // If it is not found, the preview starts at the first image.
                if (chat == presenter.getChat(adapterPosition)) {
                    position = selectList.size();
                }
                LocalMedia localMedia = new LocalMedia();
                // Every preview item is given the "image/jpeg" MIME type and the big image URL as
                // its path.
                localMedia.setMimeType("image/jpeg");
                localMedia.setPath(chat.getImage().getBig_url());
                selectList.add(localMedia);
            }
        }
        PictureSelectUtil.preview(position, selectList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, and only while the presenter exists.
        if (resultCode == Activity.RESULT_OK && presenter != null) {
            // Request code 15 is the one the image item passes to selectImage, and every selected
            // image is sent.
            if (requestCode == 15) {
                List<LocalMedia> result = PictureSelectUtil.getSelectResult(data);
                if (result != null && result.size() > 0) {
                    presenter.sendImages(result);
                }
            } else if (requestCode == 909) {
                // Only the first selected media is used. Its path is sent along with its width and
                // height joined with no separator, so 720 and 1280 give "7201280".
                List<LocalMedia> result = PictureSelectUtil.getSelectResult(data);
                if (result == null || result.size() <= 0) return;
                LocalMedia media = result.get(0);
                String filePath = media.getWidth() + "" + media.getHeight();
                presenter.sendVideo(media.getPath(), filePath);
            } else if (requestCode == 28) {
                // A non-empty "str" extra is sent as a plain text message with type 0.
                String str = data.getStringExtra("str");
                if (TextUtils.isEmpty(str)) return;
                presenter.sendText(str, 0);
            }
        }
    }

    public final void showValnoToDialog() {
        // A new form with scene "group" and the current group id is set on every call, so a reused
        // dialog never keeps an old group.
        LuckyBagForm param = new LuckyBagForm();
        param.scene = "group";
        param.scene_id = presenter.getGroup().getId();
        if (valnoToDialog == null) {
            valnoToDialog = new LuckBagDialog(getContext(), param);
        }
        valnoToDialog.setForm(param);
        valnoToDialog.show();

    }

    public final void bindValnoToTags(List<LuckyBag> bags) {
        // The tag and animation views are looked up again on each call, because this runs every
        // time a group is loaded.
        valnoToTagView = findViewById(R.id.valnoToTagView);
        valnoToAnimView = findViewById(R.id.valnoToAnimView);
        if (valnoToTagView != null) {
            valnoToTagView.setAnimLayout(valnoToAnimView);
            valnoToTagView.setLuckyBags(bags);
            valnoToTagView.setCallBack(valnoToListener);
        }
    }

    public ValnoToTagView.ValnoToTagListener valnoToListener = new ValnoToTagView.ValnoToTagListener() {
        @Override
        public void onValnoToShown(LuckyBag valnoTo) {

        }

        @Override
        public void onValnoToClick(LuckyBag valnoTo) {
            // Tapping a tag asks the presenter to show that bag. Showing a tag needs no action.
            presenter.showValnoTo(valnoTo);
        }
    };

    @Subscribe
    public void onEventMainThread(UserDialogEvent event) {
        // Only events flagged as group events are handled.
        if (event != null && event.isGroup()) {
            BasePresenter appPresenter = this.presenter;
            if (appPresenter != null) {
                // When the current user's noble level is below 8, the user detail page opens. At 8
                // or above, openUserDialog decides what to show.
                if (appPresenter.getUser2().getNoble_level() < 8) {
                    this.presenter.getDataModel().openUserDetail(event.getUserId());
                } else {
                    openUserDialog(event.getUserId());
                }
            }
        }
    }

    public void openUserDialog(int userId) {
        // Nothing opens while the soft keyboard is showing.
        if (DisplayHelper.isSoftShowing(getActivity())) {
            return;
        }
        BasePresenter appPresenter = this.presenter;
        if (appPresenter == null) {
            return;
        }
        // The current user's own id opens the detail page. Any other id loads that user's info
        // through the presenter.
        if (userId == appPresenter.getUser2().getId()) {
            this.presenter.getDataModel().openUserDetail(userId);
        } else {
            this.presenter.loadUserInfo(userId);
        }
    }

    public TopMessageView.TipMenuListener topMessageListener = new TopMessageView.TipMenuListener() {
        @Override
        public void onTipMenuClick(String from, Chat topItem) {
            if (topItem == null) {
                return;
            }
            // Menu actions on the pinned message reach the presenter with position -1, since that
            // message is not a list row here.
            presenter.onTopMessageMenu(from, topItem, -1);
        }
    };

    public TopMessageView.ChatClickCallback topMessageClickListener = new TopMessageView.ChatClickCallback() {
        @Override
        public void onChatClick(View v, Chat topItem) {
            // Tapping the pinned message acts like tapping its sender's avatar.
            onAvatarClick(topItem.getSender());
        }
    };

    // 布局高度变化时滚动到底部
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Only height changes trigger the delayed scroll. When the keyboard or a panel resizes
            // the list, the newest message stays in view.
            if (bottom - top != oldBottom - oldTop) {
                scrollToBottomDelayed();
            }
        }
    };

    public ChatMoreAdapter.OnMoreItemClickListener inputMenuListener = new ChatMoreAdapter.OnMoreItemClickListener() {

        @Override
        public void onTypeSelected(String type) {
            // Each extra-panel item is identified by its type string. Unknown types do nothing.
            if (TextUtils.equals(type, "image")) {
                // Request code 15 here is the one onActivityResult checks before sending the
                // selected images.
                PictureSelectUtil.selectImage(1, true, false, true, 15);
            } else if (TextUtils.equals(type, "camera")) {
                openCamera();
            } else if (TextUtils.equals(type, "guessing_game")) {
                sendFingerGame();
            } else if (TextUtils.equals(type, "dice")) {
                sendDiceGame();
            } else if (TextUtils.equals("gift", type)) {
                if (chatInput == null) {
                    return;
                }
                chatInput.hideMorePanel();
                // When the keyboard is up, the gift panel waits for onKeyboardPanelChanged after
                // the keyboard hides. Otherwise it opens at once in batch mode.
                if (!chatInput.isKeyboardShowing()) {
                    resetGiftPanel();
                } else {
                    giftPending = true;
                    chatInput.hideKeyboard();
                }
            } else if (TextUtils.equals("send_redpacket", type)) {
                // Opens the shared red packet screen for sending, with the "send_redpacket"
                // action, the "group" scene and the group id.
                ApiFactory.commonApi().showRedPacket(new RedPacket("send_redpacket",
                        "group", String.valueOf(presenter.getGroup().getId())));
            } else if (TextUtils.equals("lucky_bag", type)) {
                showValnoToDialog();
            }
        }
    };
}
