/*
 * Runs a one-to-one chat screen. onCreateContent inflates the layout and finds the views,
 * onAfterCreate reads the UserForm parameter and starts loading, and a ChatPresenter does the
 * loading and sending and reports back through the ChatView callbacks. Those callbacks update the
 * message list, title, intimacy header, banners, quick replies and guides. User actions arrive
 * through listener fields for clicks, the input bar, voice recording, gifts, dialogs and EventBus
 * events, and most are handed to the presenter. onAfterCreate and addViewAction use views from
 * onCreateContent without null checks, so they must run after it; onDestroy undoes the bus and
 * recorder registrations and releases views, adapter and player.
 */
package c.y.l.m.chat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiFactory;
import app.api.ServiceProvider;
import app.audio.player.AudioPlayer;
import base.ImageLoader;
import app.base.BasePresenter2;
import c.y.l.m.chatinput.ChatInputCyl;
import category.CategoryItem;
import app.chat.ChatMessageAdapter;
import app.chat.ChatPresenter;
import app.groupchat.ChatView;
import app.chatinput.ChatMoreAdapter;
import click.ClickGuard;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.dialog.ConversationSelectCategoryDialog;
import com.app.dialog.CustomConfirmDialog;
import com.app.dialog.SelectCategoryDialog;
import com.app.model.BaseRuntimeData;
import com.app.model.CustomerCallback;
import com.app.model.RuntimeData;
import com.app.model.dao.bean.ChatListDM;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.form.UserForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AbilitiesP;
import com.app.model.protocol.ClientConfigP;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.bean.Audio;
import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.ChatRewardGuide;
import com.app.model.protocol.bean.CustomBus;
import com.app.model.protocol.bean.DialogButton;
import com.app.model.protocol.bean.EmoticonImage;
import com.app.model.protocol.bean.FastWord;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.IntimacyInfo;
import com.app.model.protocol.bean.LoveTree;
import com.app.model.protocol.bean.LoveTreeTag;
import com.app.model.protocol.bean.QuickReply;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.Topic;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.UserDynamic;
import com.app.svga.SVGAImageView;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.app.util.PictureSelectUtil;
import com.app.util.SPManager;
import com.app.util.Util;
import com.app.views.HtmlTextView;
import com.app.views.guideview.GuideBuilder;
import com.app.views.guideview.GuideView;
import com.app.views.guideview.LightShape;
import com.chat.topicgroup.ChatTopicGroupActivityDialog;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DiscoverySliderView;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.bravatro.giftview.GiftView;
import com.bravatro.kiwi.dialog.AddUserNameRemarkDialog;
import com.bravatro.kiwi.dialog.LoveFlowerDialog;
import com.bravatro.kiwi.dialog.QuickReplyRemarkDialog;
import com.bravatro.kiwi.dialog.RedPacketDialog;
import com.bravatro.kiwi.dialog.RewardGuideDialog;
import com.bravatro.kiwi.dialog.SelectTopicDialog;
import com.bravatro.kiwi.view.ChatScrollLayoutManager;
import com.bravatro.kiwi.view.FastReplyListView;
import com.bravatro.kiwi.view.WsTipView;

import app.gift.GiftViewHelper;
import app.guide.overlay.ChildShiftGuideView;
import app.util.AudioIconUtil;
import helper.GiftHelper;
import immersive.ImmersiveHelper;
import inputcallback.ChatInputCallbackDefaults;

import java.util.ArrayList;
import java.util.List;

import app.chat.sendvoice.ChatType;
import app.chat.sendvoice.RecordErrorCode;
import app.listener.ConfirmListener;
import app.listener.NormalClickListener;
import intimacy.IntimacyDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permission.PermissionChecker;
import app.permission.PermissionRequester;
import voicerecord.VoiceRecordDelegate;
import voicerecord.VoiceRecordManager;
import redpacket.RedPacketListenerDefaults;
import slider.BaseSlider;
import svgacallback.PlayCallback;
import svgacallback.PlayCallbackDefaults;
import svgakit.AnimationCallback;
import svgaentity.DynamicEntity;
import app.task.ThreadPoolManager;
import videocall.VideoCallManager;
import app.voice.VoiceRecordListener;
import voicerecord.VoiceRecordListenerDefaults;

/**
 * Implements ChatView so the presenter can push state into the screen, and FastReplyListener so
 * the fast-reply list can hand back the message it was opened for.
 */
public class ChatCylWidget extends BaseWidget implements ChatView, FastReplyListView.FastReplyListener {

    public AnsenTextView newMessageView; //新消息提示
    public TextView unreadCountView;
    public LinearLayout topTagLayout;
    public ImageView liveAvatarView;
    public ChatMessageAdapter messageAdapter;
    public GiftView giftView;//礼物界面
    public SVGAImageView firstChatGuideSvga; //第一次聊天指南
    public SVGAImageView intimacyTipSvga; //亲密度动画
    public View playingAudioView; //正在播放的语音
    public AddUserNameRemarkDialog remarkDialog;
    public ConstraintLayout liveEnterLayout;
    public View bannerContainer;
    /**
     * Set by onRedPacketClick so that the dialog's onRedPacketOpened callback, which arrives
     * later, can tell the presenter which message to update.
     */
    public int redPacketPosition;
    public UserForm userForm;
    public View titleLayout;
    /**
     * True from the first scroll step that exceeds the threshold in onScrolled until the list goes
     * idle; it guards against hiding or showing the bottom-right container more than once per
     * gesture.
     */
    public boolean scrolling; //是否正在滚动
    /**
     * Set once the follow guide has been made visible, so that later calls to
     * showFollowGuideIfNeeded on this screen do not show it again.
     */
    public boolean followGuideShown;
    public LinearLayoutManager layoutManager;
    public View followView;
    public ImageView chatBackgroundView; // 背景图
    public ChatListDM chatListDM;
    public SVGAImageView liveBorderSvga;
    public ProgressBar rewardProgressBar;
    public ChatInputCyl chatInput;
    public SVGAImageView intimacySvga; //亲密度动画
    public ChatPresenter presenter;
    public PagerIndicator pagerIndicator; //轮播指示器
    public QuickReplyRemarkDialog quickReplyRemarkDialog;
    public SliderLayout bannerSlider;//轮播图
    public TextView titleView; // 顶部昵称
    public HtmlTextView chatTipView;//p2p聊天提示
    public AudioPlayer audioPlayer;//语音播放
    public GuideBuilder guideBuilder;
    public FastReplyListView fastReplyListView;
    public SwipeRecyclerView recyclerView;
    /**
     * Passed to presenter.loadChatUser in onResume and then cleared, so only the first resume
     * after creation reports true.
     */
    public boolean firstResume = true;
    /**
     * Set in onDestroy; the delayed retry in reloadMessages checks it so a pending retry stops
     * once the widget is gone.
     */
    private boolean destroyed;
    /**
     * Message code for scrollHandler; scheduleScrollToBottom checks for pending messages with this
     * code to avoid queuing a second scroll.
     */
    public int scrollMessageWhat = 2;
    public String logTag = "chat";

    /**
     * Runs scrollToBottom when a message with scrollMessageWhat arrives. scheduleScrollToBottom
     * posts these with a 100 ms delay, so several requests in a burst become one scroll.
     */
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == scrollMessageWhat) {
                scrollToBottom();
            }
        }
    };

    /**
     * Hides the bottom-right container while the user drags the list and shows it again when
     * scrolling stops; it also hides the new-message badge once the list reaches the bottom.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // State 0 is RecyclerView.SCROLL_STATE_IDLE, so this block runs once per gesture,
            // after the list settles.
            if (newState == 0) {
                if (scrolling) {
                    scrolling = false;
                    View vById = findViewById(R.id.ll_bottom_right_container);
                    if (vById != null) {
                        AudioIconUtil.setViewVisible(vById, true);
                    }
                }

                // The badge is cleared only when no more content lies below, so stopping mid-list
                // leaves it visible.
                if (isListAtBottom()) {
                    setVisibility(R.id.atv_new_message, View.GONE);
                }
                presenter.getChatUser();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i1) {
            super.onScrolled(recyclerView, i, i1);

            // Compares the absolute difference of the two scroll deltas with 50. For example, dx 0
            // and dy 80 gives 80 and enters the block, while dy 30 does not. The scrolling flag
            // keeps the container from being hidden again on later frames.
            if (Math.abs(i - i1) > 50) {
                if (!scrolling) {
                    scrolling = true;
                    View vById = findViewById(R.id.ll_bottom_right_container);
                    if (vById != null) {
                        AudioIconUtil.setViewVisible(vById, false);
                    }
                    presenter.getChatUser();
                }
            }
        }
    };

    /**
     * Routes clicks on the header, follow guide, topic buttons, reward guide, love-tree tag and
     * live-entry views. addViewAction attaches it to each of those ids, and showIntimacyInfo also
     * attaches it to the two avatars.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onClick(View v) {
            // Hides both topic buttons before sending the profile card, so the same card cannot be
            // sent twice from one tap.
            if (v.getId() == R.id.iv_lift_user) {
                presenter.getChatUser();
                setVisibility(R.id.iv_lift_user, View.INVISIBLE);
                setVisibility(R.id.iv_select_topic, View.INVISIBLE);
                presenter.sendProfileCard();
            } else if (v.getId() == R.id.iv_select_topic) {
                // The dialog needs the chat user's id, so a tap before the user has loaded does
                // nothing.
                if (presenter.getChatUser() == null) {
                    return;
                }
                SelectTopicDialog selectTopicDialog = new SelectTopicDialog(getActivity(), String.valueOf(presenter.getChatUser().getId()));
                selectTopicDialog.setListener(topicSelectListener);
                selectTopicDialog.show();
            } else if (v.getId() == R.id.view_top_left) {
                leaveChat();
                finish();
            } else if (v.getId() == R.id.view_top_right) {
                User chatUser = presenter.getChatUser();
                if (chatUser == null) {
                    return;
                }
                presenter.getDataModel().showUserPanel(chatUser);
            } else if (v.getId() == R.id.iv_close_tip) {

            } else if (v.getId() == R.id.svg_intimacy) {
                showChatTitleMenu();
            } else if (v.getId() == R.id.tv_follow) {
                presenter.toggleFollow();
            } else if (v.getId() == R.id.iv_close_follow) {
                // Hides the guide with its exit animation and reports the dismissal with the chat
                // user id under the "guide_follow" key.
                hideFollowGuide();
                ServiceProvider.getAppNavigator().reportClick(String.valueOf(presenter.getChatUserId()),
                        "guide_follow", "guide_follow", 0, null);
            } else if (v.getId() == R.id.atv_new_message) {
                // Hides the badge before scrolling, because the scroll listener only clears it
                // when the list goes idle.
                setVisibility(R.id.atv_new_message, View.GONE);
                scrollToBottom();
            } else if (v.getId() == R.id.ll_reward_guide) {
                if (presenter.getChatUser() == null || presenter.getChatUser().getChat_reward_guide() == null) {
                    return;
                }
                ChatRewardGuide chatRewardGuide = presenter.getChatUser().getChat_reward_guide();
                new RewardGuideDialog(getContext(), chatRewardGuide).show();
            } else if (v.getId() == R.id.iv_intimacy_guide) {
                setVisibility(R.id.iv_intimacy_guide, View.GONE);
            } else if (v.getId() == R.id.iv_love_tree_tag) {
                User chatUser = presenter.getChatUser();
                if (chatUser == null) {
                    return;
                }
                // The love-tree tag view is only made visible by onUserLoaded when this tag
                // exists, but the null check still covers a tap after a user reload without a tag.
                LoveTreeTag love_tree_tag = chatUser.getLove_tree_tag();
                if (love_tree_tag == null) {
                    return;
                }
                presenter.getDataModel().openUrl(love_tree_tag.getClient_url());
            } else if (v.getId() == R.id.cl_live_enter) {
                User chatUser = presenter.getChatUser();
                if (chatUser == null) {
                    return;
                }
                // Wraps the single chat user as a one-room list, because openLiveRoom takes a
                // LiveRoomP built from a room list.
                List<Room> rooms = new ArrayList<Room>();
                rooms.add(chatUser.toRoom());
                LiveRoomP liveRoomP = new LiveRoomP();
                liveRoomP.setRooms(rooms);
                presenter.getDataModel().openLiveRoom(liveRoomP);
            }
        }

        @Override
        public void onNormalClick(View v) {

        }
    };

    /**
     * Sends the chosen topic as a custom "topic" message; on dismiss it hides the two topic
     * buttons, whichever way the dialog closed.
     */
    public SelectTopicDialog.TopicSelectListener topicSelectListener = new SelectTopicDialog.TopicSelectListener() {
        @Override
        public void onTopicSelected(String content) {
            presenter.sendCustomMessage(content, "topic");
        }

        @Override
        public void onDismiss() {
            setVisibility(R.id.iv_lift_user, View.INVISIBLE);
            setVisibility(R.id.iv_select_topic, View.INVISIBLE);
        }
    };

    /**
     * Handles the call-type dialog built by showCategoryDialog. For "video" or "audio", if the
     * presenter has a matching button that carries a tip popup, the button gets error code -2 and
     * goes back through updateButton instead of starting the call; otherwise presenter.call starts
     * it. Any other type, such as the cancel row, does nothing.
     */
    public ConversationSelectCategoryDialog.ConversationCategoryListener categoryListener = new ConversationSelectCategoryDialog.ConversationCategoryListener() {
        @Override
        public void onItemClick(int position, CategoryItem item) {
            if ("video".equals(item.getType())) {
                DialogButton button = presenter.findDialogButton("video");
                if (button != null && button.getTip_popup() != null) {
                    button.setError_code(-2);
                    presenter.updateButton(button, false);
                } else {
                    presenter.call("video");
                }
            } else if ("audio".equals(item.getType())) {
                DialogButton button = presenter.findDialogButton("audio");
                if (button != null && button.getTip_popup() != null) {
                    button.setError_code(-2);
                    presenter.updateButton(button, false);
                } else {
                    presenter.call("audio");
                }
            }
        }
    };

    /**
     * Handles the same video and audio rules as categoryListener, plus report, block, follow,
     * profile, pin-to-top and add-remark actions chosen by item type.
     */
    private SelectCategoryDialog.OnItemClickListener selectCategoryListener = new SelectCategoryDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position, CategoryItem item) {
            if ("video".equals(item.getType())) {
                DialogButton button = presenter.findDialogButton("video");
                if (button != null && button.getTip_popup() != null) {
                    button.setError_code(-2);
                    presenter.updateButton(button, false);
                } else {
                    presenter.call("video");
                }
            } else if ("audio".equals(item.getType())) {
                DialogButton button = presenter.findDialogButton("audio");
                if (button != null && button.getTip_popup() != null) {
                    button.setError_code(-2);
                    presenter.updateButton(button, false);
                } else {
                    presenter.call("audio");
                }
            } else if (TextUtils.equals(item.getType(), "report")) {
                // Reads the chat user without a null check, so this branch needs the user to have
                // loaded first.
                presenter.getDataModel().reportUser(presenter.getChatUser().getId());
            } else if (TextUtils.equals(item.getType(), "change_black")) {
                presenter.toggleBlock();
            } else if (TextUtils.equals(item.getType(), "change_follow")) {
                presenter.toggleFollow();
            } else if (TextUtils.equals(item.getType(), "look_person_info")) {
                presenter.getDataModel().showProfile(presenter.getChatUserId());
            } else if (TextUtils.equals(item.getType(), "setting_top")) {
                presenter.toggleTop(chatListDM);
            } else if (TextUtils.equals("add_remark", item.getType())) {
                if (presenter.getChatUser() == null) {
                    return;
                }
                // The remark dialog is built once with the user available at that moment and
                // reused afterwards; only its listener is set again on each open.
                if (remarkDialog == null) {
                    remarkDialog = new AddUserNameRemarkDialog(getActivity(), presenter.getChatUser());
                }
                remarkDialog.setListener(remarkListener);
                remarkDialog.show();
            }
        }
    };

    public AddUserNameRemarkDialog.RemarkListener remarkListener = new AddUserNameRemarkDialog.RemarkListener() {
        @Override
        public void onConfirm(String remark) {
            presenter.setRemarkName(remark);
        }

        @Override
        public void cancel() {
        }
    };

    /**
     * Opens a banner's redirect URL through the router. Banners with an empty URL ignore taps.
     */
    public BaseSlider.OnSliderClickListener sliderListener = new BaseSlider.OnSliderClickListener() {
        @Override
        public void onSliderClick(BaseSlider slider) {
            String url = slider.getUrl();
            if (!TextUtils.isEmpty(url)) {
                presenter.getRouter().getUrlHandler().openUrl(url);
            }
        }
    };

    /**
     * Closes the chat screen when the user confirms the sealed-account dialog shown by
     * onUserLoaded.
     */
    public ConfirmListener confirmListener = new ConfirmListener() {
        @Override
        public void confirm(Dialog dialog) {
            finish();
        }
    };

    /**
     * Set when the gift action is chosen while the input panel is active. The panel is closed
     * first, and onKeyboardPanelChanged opens the gift view once the panel has changed, then
     * clears the flag.
     */
    public boolean giftPending = false;

    /**
     * Dispatches the "more" panel actions by key. Image, camera, dice and guessing game go to
     * pickers or typed messages, "conversation" loads abilities that end in showAbilityDialog, and
     * gift and love flower open their own panels.
     */
    public ChatMoreAdapter.OnMoreItemClickListener inputActionListener = new ChatMoreAdapter.OnMoreItemClickListener() {
        @Override
        public void onTypeSelected(String key) {
            if (TextUtils.equals(key, "image")) {
                // The last argument, 15, is the request code that onActivityResult matches to send
                // the picked media.
                PictureSelectUtil.selectImage(1, true, false, true, 15);
            } else if (TextUtils.equals(key, "camera")) {
                openCamera();
            } else if (TextUtils.equals(key, "conversation")) {
                presenter.loadAbilities(true);
            } else if (TextUtils.equals("guessing_game", key)) {
                openGuessingGame();
            } else if (TextUtils.equals("dice", key)) {
                openDice();
            } else if (TextUtils.equals("send_redpacket", key)) {
                // Posts a red-packet request tagged with the "chat" source and the chat user id
                // through the common API.
                ApiFactory.commonApi().sendRedPacket(new RedPacket("send_redpacket", "chat", String.valueOf(presenter.getChatUserId())));
            } else if (TextUtils.equals("gift", key)) {
                // If the input panel is not active, hideGiftView is called at once; it sets up and
                // shows the gift view. Otherwise the keyboard is hidden and the opening waits for
                // onKeyboardPanelChanged.
                if (chatInput == null) return;
                chatInput.closePanel();
                if (!chatInput.isInputPanelActive()) {
                    hideGiftView();
                } else {
                    giftPending = true;
                    chatInput.hideInput();
                }
            } else if (TextUtils.equals("love_flower", key)) {
                if (chatInput != null) {
                    chatInput.onLoveFlowerShown();
                }
                presenter.loadLoveTree();
            }
        }
    };

    /**
     * Voice-recording callbacks for the input bar. Start stops any playing audio and sends an
     * "audio" typing state, finish sends the recorded file, and reset, error and finish all ask
     * the presenter to refresh with the "audio" tag.
     */
    private VoiceRecordListener voiceRecordListener = new VoiceRecordListener() {
        @Override
        public void onToast(String msg) {
            showToast(msg);
        }

        @Override
        public void onRecordReset() {
            presenter.fetchMessagesThrottled("audio");
        }

        @Override
        public void onRecordError(String errorMessage) {
            MLog.i(logTag, "录音出错啦! " + errorMessage);
            // Builds an error report of the form "uid:<id>", a line break, then the message, using
            // a default text when the message is empty, and sends it to the analytics error log
            // before showing the toast.
            StringBuffer buffer = new StringBuffer().append("uid:")
                    .append(presenter.getUser2().getId()).append("\n\r")
                    .append(TextUtils.isEmpty(errorMessage) ? "录音出错了" : errorMessage);
            MobclickAgent.reportError(RuntimeData.getInstance().getContext(), buffer.toString());
            showToast(R.string.record_error);
            presenter.fetchMessagesThrottled("audio");
        }

        @Override
        public boolean canRecord() {
            // Recording is refused while a video call is in progress.
            return !VideoCallManager.getInstance().isBusy();
        }

        @Override
        public void onRecordStart() {
            presenter.sendTypingState("audio");
            if (messageAdapter != null) {
                messageAdapter.stopAudio();
            }
        }

        // Returns false when RECORD_AUDIO is already granted, so recording can go on. Otherwise it
        // starts a permission request and returns true to stop this attempt.
        @Override
        public boolean requestPermission() {
            if (PermissionChecker.getInstance().hasPermission("android.permission.RECORD_AUDIO")) {
                return false;
            }
            PermissionRequester.getInstance().request(null, true);
            return true;
        }

        @Override
        public void onRecordFinished(String filepath, long duration) {
            presenter.fetchMessagesThrottled("audio");
            presenter.sendLinkMessage(filepath, duration);
        }

        @Override
        public void onPreCancel() {

        }

        @Override
        public void onRecordTick(long l) {
            VoiceRecordListenerDefaults.onRecordTick(this, l);
        }

        @Override
        public void onUnPreCancel() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Connects the ChatInputCyl bar to the presenter. Sends, emoticons and quick replies go
     * straight out, typing changes drive typing-state and refresh calls, and panel changes
     * schedule a scroll to the bottom so the newest message stays visible above the input.
     */
    public ChatInputCyl.ChatInputCallback inputCallback = new ChatInputCyl.ChatInputCallback() {
        @Override
        public void onQuickReplyMore() {
            presenter.getDataModel().openDialog("open_dialog");
        }

        @Override
        public void onRedPacketFinished() {
            presenter.reportRedPacketProgress();
        }

        @Override
        public void onTopicClicked() {
            if (presenter.getChatUser() == null) {
                return;
            }
            presenter.getDataModel().openDialogOf(ChatTopicGroupActivityDialog.class, presenter.getChatUser());
        }

        // Resets the presenter's last send time to zero before refreshing, and completes a gift
        // opening deferred by inputActionListener.
        @Override
        public void onKeyboardPanelChanged() {
            presenter.setLastSendTime(0L);
            presenter.fetchMessagesThrottled("text");
            if (giftPending) {
                giftPending = false;
                hideGiftView();
            }
        }

        @Override
        public void onPanelShown(View panel) {
            // Only the emoticon panel reports a "text" typing state; every panel change then goes
            // through onInputPanelReset to schedule a scroll.
            if (panel.getId() == R.id.el_emoticon_panel) {
                presenter.sendTypingState("text");
            }
            onInputPanelReset();
        }

        @Override
        public void onEmoticonSelected(EmoticonImage emoticon) {
            presenter.sendEmoticon(emoticon);
        }

        @Override
        public void onItemViewClicked(View view) {
            showVoiceQuickReplyGuide(view);
        }

        // An empty field refreshes with the "text" tag, so clearing the text ends the typing
        // state; any text goes through sendTextIfAllowed.
        @Override
        public void onTextChanged2(CharSequence s) {
            // 开始/结束 输入状态同步
            if (TextUtils.isEmpty(s)) {
                presenter.fetchMessagesThrottled("text");
            } else {
                presenter.sendTextIfAllowed();
            }
        }

        @Override
        public void onKeyboardShown() {
            presenter.sendTextIfAllowed();
        }

        @Override
        public void onMessageSend(int messageType, String message, String extra) {
            // A second send within the fast-click window is dropped. Otherwise the field is
            // cleared and the last send time reset only after the text is handed to the presenter.
            if (ClickGuard.isFastClick()) return;
            presenter.sendPlainText(message);
            if (chatInput != null) {
                chatInput.getEtContent().setText("");
            }
            presenter.setLastSendTime(0L);
        }

        @Override
        public void onQuickReplySelected(QuickReply quickReply) {
            presenter.sendQuickReply(quickReply);
        }

        @Override
        public void onInputPanelReset() {
            scheduleScrollToBottom();
        }

        @Override
        public void onExtraAction() {
            ChatInputCallbackDefaults.onExtraAction(this);
        }
    };

    /**
     * Any change in the list's height, such as the keyboard opening or a banner appearing,
     * schedules a scroll so the last message stays in view. Width-only changes are ignored.
     */
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // 列表高度变化时滚动到底部
            if ((bottom - top) != (oldBottom - oldTop)) {
                scheduleScrollToBottom();
            }
        }
    };

    /**
     * Gift panel callbacks. A sent gift hides the panel and sends the gift to the chat user with
     * the "chat" source. onValnoTo delegates to GiftViewHelper.onGiftShown and onShow to
     * GiftViewHelper.onGiftHidden, as written.
     */
    public GiftView.GiftCallback giftCallback = new GiftView.GiftCallback() {
        @Override
        public void onGiftSent(Gift gift) {
            setVisibility(giftView, View.GONE);
            GiftHelper.sendGift(gift, null, "chat", null, presenter.getChatUserId(), "", null);
        }

        @Override
        public void onValnoTo() {
            GiftViewHelper.onGiftShown(this);
        }

        @Override
        public void onShow() {
            GiftViewHelper.onGiftHidden(this);
        }

        @Override
        public void onSendSuccess(Gift gift, String text) {
            GiftViewHelper.bindGiftWithText(this, gift, text);
        }

        @Override
        public void onDismiss() {

        }
    };

    /**
     * Submits the recorded quick-reply audio's id, duration and URL with the typed remark. The
     * message passed in must be an audio message, since getAudio is read without a check.
     */
    public QuickReplyRemarkDialog.RemarkListener quickReplyRemarkListener = new QuickReplyRemarkDialog.RemarkListener() {
        @Override
        public void onRemarkSubmit(String remark, ChatMsgDM currentMsg, QuickReply quickReply) {
            presenter.submitReport(currentMsg.getId(), currentMsg.getAudio().getDuration(), currentMsg.getAudio().getAudio_url(), remark);
        }
    };

    public ChatCylWidget(Context context) {
        super(context);
    }

    public ChatCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When the list is turned off, any quick replies already on screen are hidden as well.
     */
    @Override
    public void setReplyListShown(boolean shown) {
        if (chatInput != null) {
            chatInput.setShowReplyList(shown);
            if (!shown) {
                chatInput.hideQuickReplies();
            }
        }
    }

    /**
     * An unopened packet (status 0) from the other user opens the grab dialog; a packet already
     * opened, or one the current user sent, opens its client URL instead.
     */
    @Override
    public void onRedPacketClick(RedPacket redPacket, int position) {
        this.redPacketPosition = position;
        // The tapped position is kept in redPacketPosition before the dialog opens, because the
        // callback below uses that field rather than the parameter.
        if (redPacket.getStatus() == 0 && !presenter.getMessage(position).isSelfSend()) {
            RedPacketDialog redPacketDialog = new RedPacketDialog(getContext(), redPacket);
            redPacketDialog.setCallback(new RedPacketDialog.RedPacketListener() {
                @Override
                public void onRedPacketOpened(RedPacket redPacket) {
                    presenter.updateRedPacketMessage(redPacket, redPacketPosition);
                }

                @Override
                public void onOpenFailed(int code, String message, String extra) {
                    RedPacketListenerDefaults.onOpenFailed(this, code, message, extra);
                }
            });
            redPacketDialog.show();
        } else {
            presenter.openUrl(redPacket.getClient_url());
        }
    }

    /**
     * Rebuilds the slider from scratch on each call. Every banner becomes a DiscoverySliderView
     * that stretches its image, shares sliderListener and records its index and redirect URL. A
     * null or empty list hides the slider.
     */
    public void showBanners(List<Banner> banners, SliderLayout sliderLayout) {
        if (sliderLayout == null) return;
        // Clearing first means calling this again with a new list replaces the slides instead of
        // adding to them.
        sliderLayout.removeAllSliders();
        if (banners != null && banners.size() > 0) {
            sliderLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < banners.size(); i++) {
                BaseSlider slider = new DiscoverySliderView(BaseRuntimeData.getInstance().getContext());
                slider.setImageUrl(banners.get(i).getImage_url()).setScaleType(ImageView.ScaleType.FIT_XY);
                slider.setOnSliderClickListener(sliderListener);
                slider.setPosition(i);
                slider.setRedirectUrl(banners.get(i).getRedirect_url());
                sliderLayout.addSlider(slider);
            }
        } else {
            sliderLayout.setVisibility(View.GONE);
        }

        // A single banner gets stopAutoCycle and an invisible indicator.
        if (banners != null && banners.size() == 1) {
            sliderLayout.stopAutoCycle();
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        }
    }

    /**
     * The camera is not opened during a video call.
     */
    public void openCamera() {
        if (VideoCallManager.getInstance().isBusy()) return;
        PictureSelectUtil.openCamera();
    }

    /**
     * Returns without action when there are no dialog buttons. With shouldShowDialog it lists the
     * buttons; otherwise it goes straight to video, with the same tip-popup rule as
     * categoryListener.
     */
    @Override
    public void showAbilityDialog(AbilitiesP abilities, boolean shouldShowDialog) {
        if (abilities == null) return;
        if (abilities.getDialog() == null || abilities.getDialog().size() < 1) return;
        if (shouldShowDialog) {
            showCategoryDialog(abilities.getDialog());
        } else {
            DialogButton button = presenter.findDialogButton("video");
            if (button != null && button.getTip_popup() != null) {
                button.setError_code(-2);
                presenter.updateButton(button, false);
                return;
            } else {
                presenter.call("video");
            }
        }
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (messageAdapter != null) {
            messageAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    /**
     * Sends message type 15 through the presenter; the fast-click guard drops repeated taps.
     */
    public void openGuessingGame() {
        if (ClickGuard.isFastClick()) return;
        presenter.sendMessageOfType(15);
    }

    /**
     * Sets up and shows the gift view, and hides the topic buttons so they do not sit above the
     * panel.
     */
    @Override
    public void hideGiftView() {
        if (giftView != null) {
            giftView.setupTargetLayout();
            giftView.show2();
            hideTopicControls();
        }
    }

    /**
     * Breaks the links from the input bar, slider and gift view back to this widget. The input
     * callback is cleared on both sides, and each field is set to null so it cannot be used after
     * onDestroy.
     */
    public final void releaseViews() {
        if (chatInput != null) {
            chatInput.release();
            chatInput.setCallback(null);
            inputCallback = null;
            chatInput = null;
        }

        if (bannerSlider != null) {
            bannerSlider.stopAutoCycle();
            bannerSlider = null;
        }

        if (giftView != null) {
            giftView.release();
            giftView = null;
        }
    }

    /**
     * The list counts as at the bottom when it cannot scroll further down. A missing list also
     * counts as at the bottom.
     */
    public boolean isListAtBottom() {
        if (recyclerView == null) {
            return true;
        }
        return !recyclerView.canScrollVertically(1);
    }

    /**
     * 初始化语音引导
     */
    public synchronized void showVoiceReplyGuide() {
        // The stored per-user flag is set when the animation finishes, so the guide plays until
        // one full play completes.
        boolean hasShowVoiceGuide = SPManager.getInstance().getUserIdBoolean("voice_reply_guide", false);
        MLog.d("guide_trace", " showVoiceReplyGuide  init  voiceReplyGuide：  " + hasShowVoiceGuide);
        if (hasShowVoiceGuide) {
            return;
        }
        final SVGAImageView svgaGuide = new SVGAImageView(getContext());

        // The guide is sized at 300 by 55 dp, and the same height is used below to place it above
        // the record button.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
        params.width = DisplayHelper.dp2px(300);
        params.height = DisplayHelper.dp2px(55);
        svgaGuide.setLayoutParams(params);

        if (chatInput != null) {
            chatInput.requestRecordButtonLocation(new ChatInputCyl.LocationCallback() {
                @Override
                public void onLocationResolved(final int[] location) {
                    // A negative x means the button position is unknown, so no guide is added. For
                    // example, a button at (200, 1500) on a 1x density screen puts the guide at x
                    // 195 and y 1500 − 55 − 10 = 1435.
                    if (location != null && location[0] >= 0) {
                        svgaGuide.setX(location[0] - DisplayHelper.dp2px(5));
                        svgaGuide.setY(location[1] - params.height - DisplayHelper.dp2px(10));

                        // The guide is added to the root layout on each successful call; the
                        // finish callback hides it but does not remove it.
                        RelativeLayout rootView = (RelativeLayout) ChatCylWidget.this.findViewById(R.id.rootview);
                        if (rootView == null) {
                            return;
                        }
                        rootView.addView(svgaGuide);
                        svgaGuide.setVisibility(View.VISIBLE);
                        svgaGuide.setLoops(1);
                        // The later setClearsAfterStop(false) call replaces this value before
                        // playback starts.
                        svgaGuide.setClearsAfterStop(true);
                        svgaGuide.setCallback(new PlayCallback() {
                            @Override
                            public void onFinished() {
                                MLog.d("guide_trace", " showVoiceReplyGuide  onFinished");
                                svgaGuide.setVisibility(View.GONE);
                                SPManager.getInstance().putUserIdBoolean("voice_reply_guide", true);
                            }

                            @Override
                            public void onStep(int i, double v) {
                                PlayCallbackDefaults.onStep(this, i, v);
                            }

                            @Override
                            public void onRepeat() {
                                PlayCallbackDefaults.onRepeat(this);
                            }

                            @Override
                            public void onPause() {
                                PlayCallbackDefaults.onPause(this);
                            }
                        });
                        // Last setting before play, so the final frame stays after stopping; the
                        // finish callback then hides the view.
                        svgaGuide.setClearsAfterStop(false);
                        svgaGuide.playAsset("chat_show_voice_guide.svga");
                        return;
                    }
                    MLog.i("chatwidget", "iv_voice location[0]" + (location == null ? "null" : String.valueOf(location[0])));
                }
            });
        }
    }

    @Override
    public void showUserInfo(int index) {
        // Opens the profile of the sender of the message at this index, which may be either party.
        presenter.getDataModel().showProfile(presenter.getMessage(index).getSender_id());
    }

    /**
     * Shows the live-entry badge only when the user is live (status 1) and has a live URL. The
     * animated border comes from the live avatar URL, while the avatar image uses the normal
     * avatar URL.
     */
    public final void updateLiveEnter(User chatUser) {
        if (chatUser == null) {
            return;
        }

        if (chatUser.getLive_status() == 1 && !TextUtils.isEmpty(chatUser.getLive_url())) {
            setVisibility(liveEnterLayout, View.VISIBLE);
            if (liveBorderSvga != null) {
                liveBorderSvga.playUrl(chatUser.getLive_avatar_url());
            }

            if (!TextUtils.isEmpty(chatUser.getAvatar_url())) {
                imagePresenter.displayImage(chatUser.getAvatar_url(), liveAvatarView);
            }
        } else {
            setVisibility(liveEnterLayout, View.GONE);
        }
    }

    // 亲密度等级升级时显示升级提示
    public final synchronized void handleIntimacyUpgrade(IntimacyInfo intimacyUpLevelInfo) {
        // Only an upgrade triggers the tip; other updates leave the screen unchanged.
        if (intimacyUpLevelInfo.isIs_upgrade()) {
            showIntimacyUpgradeTip(intimacyUpLevelInfo);
        }
    }

    /**
     * Sends message type 16 through the presenter, with the same fast-click guard as the guessing
     * game.
     */
    public final void openDice() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        presenter.sendMessageOfType(16);
    }

    /**
     * Debounces scrolling. If a scroll message is already pending, this call does nothing. For
     * example, three calls within 100 ms give one scrollToBottom when the first message fires.
     */
    public void scheduleScrollToBottom() {
        if (scrollHandler.hasMessages(scrollMessageWhat)) {
            return;
        }
        scrollHandler.sendEmptyMessageDelayed(scrollMessageWhat, 100L);
    }

    /**
     * Redraws every message, then scrolls only if asked or if the list was already at the bottom.
     * This keeps a reader's position when they have scrolled up to older messages.
     */
    public final void refreshMessages(boolean force) {
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (layoutManager == null) return;
        if (force || isListAtBottomSafe()) {
            scrollToBottom();
        }
    }

    /**
     * Reloads the quick replies so the list matches the server, and closes the remark dialog
     * before showing the error.
     */
    @Override
    public void onQuickReplyError(String text) {
        presenter.loadQuickReplies();
        if (quickReplyRemarkDialog != null) {
            quickReplyRemarkDialog.dismiss();
        }
        showToast(text);
    }

    /**
     * Checks the recorded quick reply against the presenter's limits before asking for a remark. A
     * non-empty create tip blocks creation and is shown instead. For audio, a positive maximum of
     * 10 rejects a 12 second clip, and a positive minimum of 3 rejects a 2 second one; a limit of
     * 0 is not checked.
     */
    @Override
    public void onVoiceRecorded(ChatMsgDM msg) {
        if (presenter.getQuickReplyList() == null) {
            return;
        }
        if (!TextUtils.isEmpty(presenter.getQuickReplyList().getCreate_tip())) {
            showToast(presenter.getQuickReplyList().getCreate_tip());
            return;
        }
        if (msg.isAudio()) {
            Audio audio = msg.getAudio();
            if (presenter.getQuickReplyList().getMax_duration() > 0L && audio.getDuration() > presenter.getQuickReplyList().getMax_duration()) {
                showToast("快捷语音不能超过" + presenter.getQuickReplyList().getMax_duration() + "秒哦～");
                return;
            }
            if (presenter.getQuickReplyList().getMin_duration() > 0L && audio.getDuration() < presenter.getQuickReplyList().getMin_duration()) {
                showToast("快捷语音不能少于" + presenter.getQuickReplyList().getMin_duration() + "秒哦～");
                return;
            }
        }
        // One dialog is reused; its limits and message are set again on every open, so they follow
        // the latest quick-reply settings.
        if (quickReplyRemarkDialog == null) {
            quickReplyRemarkDialog = new QuickReplyRemarkDialog(getActivity(), quickReplyRemarkListener);
            quickReplyRemarkDialog.setTitle("添加快捷语音备注");
        }
        quickReplyRemarkDialog.setLimits(presenter.getQuickReplyList().getRemark_tip(), presenter.getQuickReplyList().getMax_length(), presenter.getQuickReplyList().getMin_length());
        quickReplyRemarkDialog.setMessage(msg);
        quickReplyRemarkDialog.show();
    }

    // 显示双方头像及亲密度信息
    public final void showIntimacyInfo(IntimacyInfo intimacyInfo) {
        // Replaces the centre title block with the intimacy header. The left avatar is the chat
        // user and the right avatar is the current user. Both avatars get clickListener, which has
        // no branch for their ids.
        User chatUser = presenter.getChatUser();
        if (chatUser == null) {
            return;
        }
        setVisibility(R.id.ll_center, View.GONE);
        setVisibility(R.id.cl_intimacy, View.VISIBLE);

        int leftAvatarId = R.id.iv_left_avatar;
        displayImageWithCacheable(leftAvatarId, chatUser.getAvatar_url(), R.mipmap.icon_default_avatar);
        int rightAvatarId = R.id.iv_right_avatar;
        displayImageWithCacheable(rightAvatarId, presenter.getUser2().getAvatar_url(), R.mipmap.icon_default_avatar);

        setViewOnClick(leftAvatarId, clickListener);
        setViewOnClick(rightAvatarId, clickListener);

        intimacySvga.playUrl(intimacyInfo.getSvga_url());
        setText(R.id.tv_left_bottom_text, chatUser.getLocation_text());
        setText(R.id.tv_intimacy_value, intimacyInfo.getIntimacy_text());
        setText(R.id.tv_right_bottom_text, intimacyInfo.getDescribe());
    }

    /**
     * Posted to the view's queue so the refresh runs after pending layout passes.
     */
    public final void postListRefresh() {
        if (fastReplyListView != null) {
            fastReplyListView.post(new Runnable() {
                @Override
                public void run() {
                    fastReplyListView.refresh();
                }
            });
        }
    }

    //发起语音视频通话
    public void startCall(String type) {
        // Drops the request while a video call is busy or on a repeated tap; otherwise the
        // presenter places the call of the given type.
        if (VideoCallManager.getInstance().isBusy()) return;
        if (ClickGuard.isFastClick()) {
            return;
        }
        presenter.call(type);
    }

    /**
     * Jumps to the last message first, then smooth-scrolls past it. For example, with 10 messages
     * it jumps to position 9 and then smooth-scrolls toward 11. The jump is skipped for 0 or 1
     * message, while the smooth scroll runs for any size.
     */
    public void scrollToBottom() {
        int size = presenter.getMessages().size();
        MLog.d("scroll_trace", "ChatWidget 滚动到底部 position:" + size);
        int i = size - 1;
        if (i > 0) {
            recyclerView.scrollToPosition(i);
        }

        if (size >= 0) {
            recyclerView.smoothScrollToPosition(size + 1);
        }
    }

    @Override
    public void updateInterAction(InterAction interAction) {
        MLog.e("record_trace", "updateInterAction: ");
        // Intimacy data is used only when the action is flagged as intimacy. An empty intimacy
        // text hides the intimacy block, and a non-null upgrade info can show the upgrade tip.
        if (interAction.isIntimacy()) {
            IntimacyInfo intimacyInfo = interAction.getIntimacy_info();
            if (intimacyInfo != null) {
                if (!TextUtils.isEmpty(intimacyInfo.getIntimacy_text())) {
                    showIntimacyInfo(intimacyInfo);
                } else {
                    setVisibility(R.id.ll_intimacy, View.GONE);
                }
            }

            IntimacyInfo intimacyUpLevelInfo = interAction.getIntimacy_upgrade_info();
            MLog.e("record_trace", "intimacyUpLevelInfo: " + intimacyUpLevelInfo);
            if (intimacyUpLevelInfo != null) {
                handleIntimacyUpgrade(intimacyUpLevelInfo);
            }
        }
        // Runs whether or not the action carries intimacy data.
        showFollowGuideIfNeeded(interAction.isGuide_follow());
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        // Registers a recorder delegate under the normal-chat key. onDestroy unregisters that same
        // key, so the two must stay paired.
        VoiceRecordManager recordManager = VoiceRecordManager.provider.getInstance();
        ChatType chatType = ChatType.NORMAL_CHAT;
        recordManager.registerListener(chatType.getValue(), new VoiceRecordDelegate() {
            @Override
            public void onError(String tips, RecordErrorCode recordErrorCode) {
                MLog.d("record_trace", "onErrorRecord : message =" + tips +
                        "---errorCode = " + recordErrorCode.name());

                // OTHER errors are reported with the user id and show both the generic record
                // error and the tips text; TOO_SHORT shows only the tips. Every error path then
                // refreshes with the "audio" tag.
                if (recordErrorCode == RecordErrorCode.OTHER) {
                    showToast(R.string.record_error);
                    StringBuilder builder = new StringBuilder().append("uid:")
                            .append(presenter.getUser2().getId()).append("\n\r");
                    if (TextUtils.isEmpty(tips)) {
                        tips = "录音出错了";
                    }
                    builder.append(tips);
                    MobclickAgent.reportError(RuntimeData.getInstance().getContext(), builder.toString());
                    showToast(tips);
                } else if (recordErrorCode == RecordErrorCode.TOO_SHORT) {
                    showToast(tips);
                }
                presenter.fetchMessagesThrottled("audio");
            }

            @Override
            public void onCancel() {
                MLog.d("record_trace", "onCancelRecord");
                presenter.fetchMessagesThrottled("audio");
            }

            @Override
            public void onStart(@NonNull String filepath) {
                MLog.d("record_trace", "onStartRecord");
                presenter.sendTypingState("audio");
                if (messageAdapter != null) {
                    messageAdapter.stopAudio();
                }
            }

            @Override
            public void onFinished(String filepath, long duration) {
                MLog.d("record_trace", "onFinishRecord : path =" + filepath +
                        "---duration = " + duration);
                presenter.fetchMessagesThrottled("audio");
                presenter.sendLinkMessage(filepath, duration);
            }
        });

        // Tells the input bar which recorder key to use, matching the delegate registered above.
        chatInput.setAudioFromType(chatType);
        chatInput.setCallback(inputCallback);
        giftView.setCallback(giftCallback);

        setViewOnClick(R.id.view_top_left, clickListener);
        setViewOnClick(R.id.view_top_right, clickListener);
        setViewOnClick(R.id.iv_close_tip, clickListener);
        setViewOnClick(R.id.svg_intimacy, clickListener);
        setViewOnClick(R.id.tv_follow, clickListener);
        setViewOnClick(R.id.iv_close_follow, clickListener);
        setViewOnClick(R.id.iv_lift_user, clickListener);
        setViewOnClick(R.id.iv_select_topic, clickListener);
        setViewOnClick(R.id.ll_reward_guide, clickListener);
        setViewOnClick(R.id.iv_intimacy_guide, clickListener);
        setViewOnClick(R.id.atv_new_message, clickListener);
        setViewOnClick(R.id.iv_love_tree_tag, clickListener);
        setViewOnClick(R.id.cl_live_enter, clickListener);

        // The scroll listener is added here rather than in onCreateContent, after the recorder and
        // click setup.
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void reloadMessagesToBottom() {
        // Reloads and then forces a scroll to the bottom, waiting for the list's readiness check
        // before refreshing.
        reloadMessages(true, false);
    }

    public void hideFollowGuide() {
        // The follow view is made invisible only when the exit animation ends, so it stays visible
        // while the animation plays.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.top_dialog_exit);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(followView, View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        followView.clearAnimation();
        followView.setAnimation(animation);
    }

    /**
     * Fills two image slots of the upgrade animation, "img_7" with the chat user's avatar and
     * "img_6" with the current user's, so this needs the chat user to be loaded.
     */
    public final DynamicEntity buildIntimacyEntity() {
        DynamicEntity dynamicEntity = new DynamicEntity();
        dynamicEntity.setImage(presenter.getChatUser().getAvatar_url(), "img_7");
        dynamicEntity.setImage(presenter.getUser2().getAvatar_url(), "img_6");
        return dynamicEntity;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first goes to the input bar's outside-touch handling. A touch outside the
        // topic icon and the two topic buttons also hides those buttons, and the event always
        // continues to the normal dispatch.
        if (chatInput != null) {
            chatInput.handleTouchOutside(ev);
            if (isTouchInsideView(chatInput.getSvgaTopic(), ev.getRawX(), ev.getRawY())
                    || isTouchInsideView(findViewById(R.id.iv_select_topic), ev.getRawX(), ev.getRawY())
                    || isTouchInsideView(findViewById(R.id.iv_lift_user), ev.getRawX(), ev.getRawY())) {
                // 点在话题相关控件上时不自动收起
            } else {
                setVisibility(R.id.iv_select_topic, View.INVISIBLE);
                setVisibility(R.id.iv_lift_user, View.INVISIBLE);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBannersLoaded(List<Banner> banners) {
        // Shows or hides the banner frame and the indicator together, so the indicator never
        // appears without slides.
        if (banners == null || banners.size() == 0) {
            setVisibility(R.id.fl_bannner, View.GONE);
            setVisibility(R.id.pagerIndicator, View.GONE);
        } else {
            setVisibility(R.id.fl_bannner, View.VISIBLE);
            setVisibility(R.id.pagerIndicator, View.VISIBLE);
            showBanners(banners, bannerSlider);
        }
    }

    /**
     * Chooses the action by message kind. Audio plays unless a call is busy, images open the
     * gallery preview, call-invite messages start the matching call, and red packets go to
     * onRedPacketItemClick. Other kinds ignore the tap.
     */
    @Override
    public void onItemClick(View view, int position) {
        ChatMsgDM msgDM = presenter.getMessage(position);
        if (msgDM.isAudio()) {
            if (VideoCallManager.getInstance().isBusy()) return;
            playAudioItem(position, view);
        } else if (msgDM.isImage()) {
            previewImage(position);
        } else if (msgDM.isDialogVideo()) {
            startCall("video");
        } else if (msgDM.isDialogAudio()) {
            startCall("audio");
        } else if (msgDM.isRedPacket()) {
            onRedPacketItemClick(position);
        }
    }

    @Override
    public void reloadMessages(final boolean feedBottom, final boolean immediate) {
        if (recyclerView == null) {
            return;
        }

        // Retries every 200 ms until the list is attached to a window, and stops once onDestroy
        // has set destroyed.
        if (!recyclerView.isAttachedToWindow()) {
            ThreadPoolManager.getInstance().getMainExecutor().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        reloadMessages(feedBottom, immediate);
                    }
                }
            }, 200L);
            return;
        }
        // An immediate reload refreshes now; otherwise the refresh waits for
        // GiftHelper.runWhenReady on the list.
        if (immediate) {
            refreshMessages(feedBottom);
            return;
        }
        GiftHelper.runWhenReady(recyclerView, new Runnable() {
            @Override
            public void run() {
                refreshMessages(feedBottom);
            }
        });
    }

    /**
     * Tests a raw screen point against the view's on-screen box, edges included. For example, a
     * view at (100, 400) measuring 50 by 50 contains (150, 450) but not (151, 450). A null view
     * never contains the point.
     */
    public final boolean isTouchInsideView(View view, float rawX, float rawY) {
        if (view == null) {
            return false;
        }

        int[] location = new int[2];

        view.getLocationOnScreen(location);
        int leftX = location[0];
        int topY = location[1];
        int rightX = leftX + view.getMeasuredWidth();
        int bottomY = topY + view.getMeasuredHeight();
        return rawY >= topY && rawY <= bottomY && rawX >= leftX && rawX <= rightX;
    }

    @Override
    public BasePresenter2 getPresenter() {
        // The presenter is created lazily on first request and reused after that.
        if (presenter == null) {
            presenter = new ChatPresenter(this);
        }
        return presenter;
    }

    @Override
    public void getQuickRepliesSuccess() {
        if (presenter == null || presenter.getChatUser() == null) {
            return;
        }
        // Shows the quick-reply list only when the chat user allows it. Otherwise the list is
        // hidden and the voice-reply guide may play instead.
        if (chatInput != null && presenter.getChatUser() != null && presenter.getChatUser().isShow_quick_reply()) {
            chatInput.setShowReplyList(true);
            chatInput.setReplyList(presenter.getQuickRepliesList());
        } else {
            if (chatInput != null) {
                chatInput.setShowReplyList(false);
                chatInput.hideQuickReplies();
            }
            showVoiceReplyGuide();
        }
    }

    @Override
    public void onChatInfo(Chat info) {
        if (info != null && chatInput != null) {
            // An empty placeholder leaves the current hint unchanged.
            if (!TextUtils.isEmpty(info.getChat_placeholder())) {
                chatInput.setHint(info.getChat_placeholder());
            }
        }
    }

    @Override
    public void onTitleUpdated(User user) {
        // Skips the update once the activity can no longer be used, so late network replies do not
        // touch a dead screen.
        if (!Util.isActivityUseable(getActivity())) {
            return;
        }
        if (user != null) {
            setText(R.id.txt_top_center, user.getShowName());
        }
    }

    public final synchronized void showFirstChatGuide() {
        // The first-chat guide plays once per user. Quick replies load after it finishes, when the
        // play callback reports -1, or right away when the guide was already seen.
        if (!SPManager.getInstance().getUserIdBoolean("first_chat", false)) {
            com.opensource.svgaplayer.SVGAImageView guideView = firstChatGuideSvga;
            if (guideView == null) {
                return;
            }
            guideView.setCallback(new PlayCallback() {
                @Override
                public void onFinished() {
                    SPManager.getInstance().putUserIdBoolean("first_chat", true);
                    presenter.loadQuickReplies();
                    MLog.d("guide_trace", " changeShowFirstChatGuide : onFinished ");
                }

                @Override
                public void onStep(int i, double v) {
                    PlayCallbackDefaults.onStep(this, i, v);
                }

                @Override
                public void onRepeat() {
                    PlayCallbackDefaults.onRepeat(this);
                }

                @Override
                public void onPause() {
                    PlayCallbackDefaults.onPause(this);
                }
            });
            firstChatGuideSvga.playWithCallback("chat_show_reply_text_guide.svga", new CustomerCallback() {
                @Override
                public void customerCallback(int object) {
                    MLog.d("guide_trace", " changeShowFirstChatGuide" + object);
                    if (object == -1) {
                        presenter.loadQuickReplies();
                    }
                }
            });
            firstChatGuideSvga.setVisibility(View.VISIBLE);
            firstChatGuideSvga.setLoops(1);
        } else {
            presenter.loadQuickReplies();
        }
    }

    @Override
    public void onConversationLoaded(ChatListDM dm) {
        if (dm == null) {
            return;
        }
        if (chatInput != null) {
            // Rebinds the input bar to this pair of users, resets chat state without the flag and
            // refreshes the conversation's entry in the chat list.
            chatInput.setConversation(userForm.userid, presenter.getUser2().getId());
        }
        presenter.resetChatState(false);
        presenter.getDataModel().refreshChatList(dm.getUserId());
    }

    public final void previewImage(int itemPosition) {
        // 找出所有图片并对点击按钮的图片高亮
        List<ChatMsgDM> messages = presenter.getAllImageMessages();
        List<LocalMedia> selectImages = new ArrayList<>();
        int selectedIndex = 0;
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(presenter.getMessage(itemPosition).getId(), messages.get(i).getId())) {
                selectedIndex = i;
            }
            LocalMedia localMedia = new LocalMedia();
            localMedia.setMimeType("image/jpeg");
            localMedia.setPath(messages.get(i).getImage().getBig_url());
            selectImages.add(localMedia);
        }
        PictureSelectUtil.preview(selectedIndex, selectImages);
    }

    public final synchronized void showIntimacyGuideIfNeeded(String url) {
        final ImageView guideIcon = (ImageView) findViewById(R.id.iv_intimacy_guide);
        // The stored timestamp limits the guide to once a day: it is shown only when the last
        // display was not today, stays for 3 seconds, and then records the current time.
        if (Util.isNotToday(SPManager.getInstance().getUserIdLong("chat_intimacy_guid_expire_at"))) {
            if (guideIcon != null && !TextUtils.isEmpty(url)) {
                setVisibility(guideIcon, View.VISIBLE);

                guideIcon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(guideIcon, View.GONE);
                        SPManager.getInstance().putUserIdLong("chat_intimacy_guid_expire_at", System.currentTimeMillis());
                    }
                }, 3000L);
            }
        } else {
            setVisibility(guideIcon, View.GONE);
        }
    }

    @Override
    public void onUserRemarkChanged(User user) {
        // Updates the title and the stored chat-list entry with the new name, then closes the
        // remark dialog that started the change.
        setText(R.id.txt_top_center, user.getShowName());
        //更新ChatDM
        ChatListDM.updateUserInfo(user);
        if (remarkDialog != null) {
            remarkDialog.dismiss();
        }
    }

    @Override
    public void onFastReplyClick(ChatMsgDM msgDM) {
        // Shows the fast-reply list for this message. The list exists only for users who are not
        // men, as set in onCreateContent.
        if (fastReplyListView != null) {
            fastReplyListView.showForMessage(msgDM);
        }
    }

    @Override
    public void showLoveFlowerDialog(LoveTree loveTree) {
        // Opens the love-flower popup built from the tree's tip popup data.
        new LoveFlowerDialog(getContext(), loveTree.getTip_popup()).show();
    }

    /**
     * 初始化语音快捷语音的引导
     */
    public final synchronized void showVoiceQuickReplyGuide(final View view) {
        // The quick-voice guide comes first. Once its per-user flag is set, whether now or when
        // its dismiss callback runs, the call moves on to the voice-reply guide.
        boolean hasShowQuickVoiceGuide = SPManager.getInstance().getUserIdBoolean("add_quick_voice_view", false);
        MLog.d("guide_trace", " showVoiceQuickReplyGuide INIT  hasShowQuickVoiceGuide " + hasShowQuickVoiceGuide);
        if (hasShowQuickVoiceGuide) {
            showVoiceReplyGuide();
            return;
        }
        MLog.d("guide_trace", " showVoiceQuickReplyGuide START ");
        if (view == null) {
            return;
        }

        MLog.d("guide_trace", " showVoiceQuickReplyGuide view != null ");
        // A single builder is reused, and a call while it is showing returns at once, so overlays
        // do not stack.
        if (guideBuilder == null) {
            guideBuilder = new GuideBuilder(getActivity());
        } else if (guideBuilder.isShowing()) {
            return;
        }
        GiftHelper.runWhenReady(view, new Runnable() {
            @Override
            public void run() {
                guideBuilder.attachTo(view, new ChildShiftGuideView(R.layout.guide_voice_quick_reply, R.id.iv_point))
                        .setLightShape(LightShape.NOLIGHT)
                        .setOnDismissListener(new GuideView.OnDismissListener() {
                            @Override
                            public void dismiss() {
                                MLog.d("guide_trace", " showVoiceQuickReplyGuide dismiss ");
                                SPManager.getInstance().putUserIdBoolean("add_quick_voice_view", true);
                                showVoiceReplyGuide();
                            }
                        })
                        .show();
                guideBuilder.start();
            }
        });

        MLog.d("guide_trace", " showVoiceQuickReplyGuide postShow ");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK (-1) results are handled. Code 15 sends every picked item, code 909
        // uploads only the first item with a "widthXheight" format string such as "720X1280", and
        // code 31 reloads quick replies.
        if (resultCode != -1) return;
        if (requestCode == 15) {
            List<LocalMedia> result = PictureSelectUtil.getSelectResult(data);
            if (result != null && result.size() > 0) {
                presenter.sendMediaList(result);
            }
        } else if (requestCode == 909) {
            List<LocalMedia> result = PictureSelectUtil.getSelectResult(data);
            if (result == null || result.size() <= 0) {
                return;
            }
            LocalMedia localMedia = result.get(0);
            String format = localMedia.getWidth() + "X" + localMedia.getHeight();
            presenter.uploadMedia(localMedia.getPath(), format);
        } else if (requestCode == 31) {
            presenter.loadQuickReplies();
        }
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        EventBus.getDefault().register(this);
        // A missing or wrongly typed parameter becomes null, and the screen then closes instead of
        // opening a chat with no user.
        try {
            userForm = (UserForm) getParam();
        } catch (Exception e) {
            userForm = null;
        }
        if (MLog.debug) {
            MLog.d(logTag, "ChatWidget onAfterCreate userForm " + userForm);
        }
        if (userForm == null) {
            finish();
            return;
        }
        titleView.setText(userForm.getNickName());
        if (chatBackgroundView != null && !TextUtils.isEmpty(userForm.getAvatar_url())) {
            // Loads the chat user's avatar and sets a processed copy as the chat background. If
            // the form has no avatar, onUserLoaded does this later from the loaded user.
            final ImageLoader loader = new ImageLoader(-1);
            loader.load(userForm.getAvatar_url(), new RequestDataCallback<Bitmap>() {
                @Override
                public void dataCallback(Bitmap object) {
                    if (object != null) {
                        Bitmap bitmap2 = loader.process(getContext(), object, 2);
                        if (bitmap2 != null) {
                            chatBackgroundView.setImageBitmap(bitmap2);
                        }
                    }
                }
            });
        }
        refreshUnreadCount();

        // The form is applied before the gift view, adapter and input bar are set up, because they
        // read the chat user id and users from the presenter.
        presenter.applyUserForm(userForm);

        giftView.init(mActivity, presenter.getChatUserId(), null, false);
        giftView.setFr("chat");
        this.messageAdapter = new ChatMessageAdapter(getContext(), presenter);
        recyclerView.setAdapter(messageAdapter);
        recyclerView.addOnLayoutChangeListener(layoutChangeListener);

        chatInput.setConversation(userForm.userid, presenter.getUser2().getId());
        chatInput.setMorePanelData(presenter.getExtensionItems(), inputActionListener);

        // The call entry in the input bar is hidden when the presenter reports the auth version,
        // and shown otherwise.
        if (presenter.isAuthVersion()) {
            chatInput.setViewVisibilityById(R.id.fl_call, View.GONE);
        } else {
            chatInput.setViewVisibilityById(R.id.fl_call, View.VISIBLE);
        }

        presenter.loadHistoryMessages();
        presenter.loadBanners();
        EventBus.getDefault().post(30);
    }

    @Override
    public void onCreateContent() {
        // Inflates the layout and assigns every view field that later callbacks use. The input
        // bar, slider, list, gift view, refresh layout and live border are used without null
        // checks, so they must exist in the layout.
        this.loadLayout(R.layout.chat_widget_cyl);
        WsTipView wsTipView = (WsTipView) findViewById(R.id.view_ws_tip);
        chatInput = (ChatInputCyl) findViewById(R.id.chat_input);
        RecyclerView recycler_image = (RecyclerView) findViewById(R.id.rv_image);

        chatInput.setRvImage(recycler_image);

        presenter.resetChatState(false);
        ClientConfigP config = presenter.getClientConfig();

        if (config != null) {
            chatInput.setEmoticonKeywords(config.getEmoticon_keywords());
            chatInput.setKeyword_max_length(config.getKeyword_max_length());
        }
        followView = findViewById(R.id.arl_follow);
        unreadCountView = (TextView) findViewById(R.id.tv_unread_count);
        intimacyTipSvga = (SVGAImageView) findViewById(R.id.svga_intimacy_tip);

        topTagLayout = (LinearLayout) findViewById(R.id.ll_top_tag);
        rewardProgressBar = (ProgressBar) findViewById(R.id.pb_reward_guide);
        pagerIndicator = (PagerIndicator) findViewById(R.id.pagerIndicator);
        bannerSlider = (SliderLayout) findViewById(R.id.slider_banner);
        bannerSlider.setCustomIndicator(pagerIndicator);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.recyclerview);
        layoutManager = new ChatScrollLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        giftView = (GiftView) findViewById(R.id.giftview);
        firstChatGuideSvga = (SVGAImageView) findViewById(R.id.svga_first_chat_guide);
        chatTipView = (HtmlTextView) findViewById(R.id.tv_p2p_chat_tip);
        bannerContainer = findViewById(R.id.fl_bannner);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Pull-to-refresh loads older messages through onRefresh. Load-more and overscroll are
        // turned off because new messages come from the presenter.
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);

        ImageView iv_intimacy_icon = (ImageView) findViewById(R.id.iv_intimacy_icon);
        intimacySvga = (SVGAImageView) findViewById(R.id.svg_intimacy);
        chatBackgroundView = (ImageView) findViewById(R.id.iv_chat_bg);
        newMessageView = (AnsenTextView) findViewById(R.id.atv_new_message);
        liveEnterLayout = (ConstraintLayout) findViewById(R.id.cl_live_enter);
        liveAvatarView = (ImageView) findViewById(R.id.iv_live_avatar);
        liveBorderSvga = (SVGAImageView) findViewById(R.id.svga_live_border);
        // Backward fill mode with clearsAfterStop false keeps the border's first frame visible
        // after the animation stops.
        liveBorderSvga.setFillMode(com.opensource.svgaplayer.SVGAImageView.FillMode.Backward);
        liveBorderSvga.setClearsAfterStop(false);
        liveBorderSvga.setCallback(new PlayCallback() {
            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onPause() {

            }
        });

        presenter.getDataModel().setCallback(null);
        titleLayout = findViewById(R.id.layout_title);

        // The fast-reply list is bound and shown only when the current user is not a man; for men
        // the field stays null, and its users check for that.
        if (!BaseRuntimeData.getInstance().getUser().isMan()) {
            fastReplyListView = (FastReplyListView) findViewById(R.id.fast_reply_list_view);
            fastReplyListView.setIFastReplyCallback(this);
            fastReplyListView.setVisibility(View.VISIBLE);
        }

        titleView = (TextView) findViewById(R.id.txt_top_center);
        // The default tip text depends on the current user's gender. onUserLoaded may later
        // replace it with an anti-fraud tip.
        String tip = getString(presenter.getUser2().isMan() ? R.string.p2p_chat_tip : R.string.p2p_chat_woman_tip);
        setText(R.id.tv_p2p_chat_tip, Html.fromHtml(tip));
        ImmersiveHelper.getInstance().setup(getActivity(), titleLayout);
    }

    @Override
    public void onDestroy() {
        // Marks the widget destroyed first, so a reload retry already queued will not run, then
        // undoes the bus and recorder registrations before releasing views and the player.
        destroyed = true;
        EventBus.getDefault().unregister(this);
        presenter.getDataModel().release();
        VoiceRecordManager.provider.getInstance().unregisterListener(ChatType.NORMAL_CHAT.getValue());
        releaseViews();
        if (messageAdapter != null) {
            messageAdapter.releaseResources();
        }
        messageAdapter = null;
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        audioPlayer = null;
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(Integer code) {
        // Code 10 refreshes the unread badge. Code 59 sends the stored common-words entry as a
        // "fast_word" message when it has content.
        if (code.intValue() == 10) {
            refreshUnreadCount();
        } else if (code.intValue() == 59) {// 常用语
            Object obj = ServiceProvider.getAppNavigator().getData("KIWI_COMMON_WORDS_ADAPTER", true);
            if (obj != null) {
                FastWord fastWord = (FastWord) obj;
                if (!TextUtils.isEmpty(fastWord.getContent())) {
                    presenter.sendCustomMessage(fastWord.getContent(), "fast_word");
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-button presses run leaveChat, and the key is still passed to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            leaveChat();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            //参数传递
            userForm = (UserForm) getParam();
        } catch (Exception e) {
            userForm = null;
        }
        // Only an intent for a different user id resets the chat. It rebinds the presenter and
        // gift view and reloads history and quick replies; the same user keeps the current state.
        if (userForm != null && userForm.userid != presenter.getChatUserId()) {
            presenter.resetChatState(false);
            presenter.applyUserForm(userForm);
            giftView.setUserId(userForm.userid);
            presenter.loadHistoryMessages();
            presenter.loadQuickReplies();
            EventBus.getDefault().post(30);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
        // The player is released on every pause; stopAudio and onDestroy check for null.
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh loads older messages; requestDataFinish ends the refresh animation.
        presenter.loadPrevMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending "gift" or "love_tree" action from the form runs once and is then cleared, so
        // later resumes do not open it again.
        if (userForm != null && TextUtils.equals(userForm.action, "gift")) {
            userForm.action = "";
            hideGiftView();
        } else if (userForm != null && TextUtils.equals(userForm.action, "love_tree")) {
            userForm.action = "";
            presenter.loadLoveTree();
        }
        presenter.reportReadStatus();
        presenter.loadChatUser(firstResume);
        firstResume = false;
        postListRefresh();
        if (chatInput != null) {
            // Stops any recording in progress when the screen comes back, and restarts the banner
            // auto-cycle.
            chatInput.stopVoiceRecord();
        }

        if (bannerSlider != null) {
            bannerSlider.startAutoCycle();
        }
    }

    public final void hideTopicControls() {
        setVisibility(R.id.iv_select_topic, View.INVISIBLE);
        setVisibility(R.id.iv_lift_user, View.INVISIBLE);
    }

    /**
     * Applies a freshly loaded chat user to the whole screen: live badge, first-chat guide, title,
     * intimacy header or centre block, follow guide, distance, input bar options, seal notice,
     * background, top tags, reward progress, tip text and love-tree tag. A null user changes
     * nothing.
     */
    @Override
    public void onUserLoaded(User user) {
        if (!Util.isActivityUseable(getActivity())) {
            return;
        }

        if (user != null) {
            updateLiveEnter(user);
            showFirstChatGuide();

            setText(titleView, user.getShowName());
            IntimacyInfo intimacyInfo = user.getIntimacy_info();
            if (intimacyInfo == null || TextUtils.isEmpty(intimacyInfo.getIntimacy_text())) {
                setVisibility(R.id.ll_center, View.VISIBLE);
                setVisibility(R.id.cl_intimacy, View.GONE);
            } else {
                showIntimacyInfo(intimacyInfo);
            }

            if (!user.isHidden_dialog_icon()) {
                hideDialogIcon();
            }
            UserDynamic newest_feed = user.getNewest_feed();
            if (newest_feed != null) {
                presenter.addDynamicMessage(newest_feed);
            }
            showFollowGuideIfNeeded(user.isGuide_follow());

            if (!TextUtils.isEmpty(user.getLocation_text())) {
                int id = R.id.tv_distance;
                setText(id, user.getLocation_text());
                setVisibility(id, View.VISIBLE);
            } else {
                setVisibility(R.id.tv_distance, View.GONE);
            }

            presenter.updateLoveFlowerItem(user.isIs_support_love_tree());

            if (chatInput != null) {
                chatInput.setHint(user.getChat_placeholder());
                chatInput.setSupportLoveTree(user.isIs_support_love_tree());
                chatInput.updateGiftEntrance(user.getGift_version_code(), "chat");
            }

            if (!TextUtils.isEmpty(user.getChat_assistant_menu_svga_url())) {
                if (chatInput != null) {
                    chatInput.showTopicIcon(user.getChat_assistant_menu_svga_url());
                }
            }

            if (user.isSealAccount()) {
                CustomConfirmDialog dialog = new CustomConfirmDialog(getContext(), user.getStatus_text());
                dialog.setConfirmText(getString(R.string.got_it));
                dialog.setConfirmListener(confirmListener);
                dialog.show();
            }
            // The background is loaded from the user only if the form had no avatar, since
            // onAfterCreate already used the form's avatar.
            if (userForm != null && TextUtils.isEmpty(userForm.getAvatar_url()) && !TextUtils.isEmpty(user.getAvatar_url())) {
                final ImageLoader loader = new ImageLoader(-1);
                loader.load(user.getAvatar_url(), new RequestDataCallback<Bitmap>() {
                    @Override
                    public void dataCallback(Bitmap object) {
                        if (object != null) {
                            Bitmap bitmap2 = loader.process(getContext(), object, 2);
                            if (bitmap2 != null) {
                                chatBackgroundView.setImageBitmap(bitmap2);
                            }
                        }
                    }
                });
            }
            List<String> chat_top_tags = user.getChat_top_tags();

            // Tags are rebuilt only when the new list is non-empty; an empty or null list keeps
            // the tags already shown. Each tag is 16 dp high, with a 5 dp gap before every tag
            // after the first.
            if (topTagLayout != null) {
                if (chat_top_tags != null && chat_top_tags.size() > 0) {
                    topTagLayout.removeAllViews();
                    for (int i = 0; i < chat_top_tags.size(); i++) {
                        String url = chat_top_tags.get(i);
                        ImageView imageView = new ImageView(getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayHelper.dp2px(16));
                        if (i != 0) {
                            params.leftMargin = DisplayHelper.dp2px(5);
                        }
                        imageView.setLayoutParams(params);
                        imagePresenter.displayImage(url, imageView);
                        topTagLayout.addView(imageView);
                    }
                }
            }

            // The bar shows the reward progress as a fraction. For example, denominator 10 and
            // molecule 3 fill three tenths.
            if (user.getChat_reward_guide() != null) {
                int id = R.id.ll_reward_guide;
                LinearLayout rewardGuideLayout = (LinearLayout) findViewById(id);
                setVisibility(id, View.VISIBLE);
                ChatRewardGuide chatRewardGuide = user.getChat_reward_guide();
                displayImageWithCacheable(R.id.iv_reward_guide, chatRewardGuide.getImage_url(), -1);
                this.rewardProgressBar.setMax(chatRewardGuide.getDenominator());
                this.rewardProgressBar.setProgress(chatRewardGuide.getMolecule());
            } else {
                setVisibility(R.id.ll_reward_guide, View.GONE);
            }

            if (!TextUtils.isEmpty(user.getAnti_fraud_tip())) {
                if (this.chatTipView != null) {
                    this.chatTipView.setHtmlText(user.getAnti_fraud_tip());
                }
            } else {
                String tip = getString(presenter.getUser2().isMan() ? R.string.p2p_chat_tip : R.string.p2p_chat_woman_tip);
                setText(R.id.tv_p2p_chat_tip, Html.fromHtml(tip));
            }

            LoveTreeTag loveTreeTag = user.getLove_tree_tag();
            if (loveTreeTag != null) {
                int id = R.id.iv_love_tree_tag;
                setVisibility(id, View.VISIBLE);
                displayImageWithCacheable(id, loveTreeTag.getTag_url(), -1);
            } else {
                setVisibility(R.id.iv_love_tree_tag, View.INVISIBLE);
            }
        }
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Ends the pull-to-refresh animation when the base class reports that the data request is
        // done.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @SuppressLint("ResourceAsColor")
    public void showCategoryDialog(List<DialogButton> dialog) {
        // Builds one row per button, with a lock icon, the price in brackets and the button type
        // when present, and appends a "取消" row with no type, which categoryListener ignores.
        List<CategoryItem> conversationList = new ArrayList<>();

        for (DialogButton button : dialog) {
            CategoryItem conversationItem = new CategoryItem(button.getTitle(), R.color.black_color);
            if (button.isIs_lock()) {
                conversationItem.setIconRes(R.mipmap.icon_dialog_status_lock);
            }
            if (!TextUtils.isEmpty(button.getPrice_text())) {
                conversationItem.setPriceText("(" + button.getPrice_text() + ")");
            }
            if (!TextUtils.isEmpty(button.getType())) {
                conversationItem.setType(button.getType());
            }
            conversationList.add(conversationItem);
        }

        CategoryItem conversationItem = new CategoryItem("取消", R.color.other_color);
        conversationList.add(conversationItem);

        ConversationSelectCategoryDialog selectCategoryDialog = new ConversationSelectCategoryDialog(getContext(), conversationList);
        selectCategoryDialog.setCategoryListener(categoryListener);
        selectCategoryDialog.show();
    }

    /**
     * Same bottom test as isListAtBottom, also treating a missing list as at the bottom.
     */
    public boolean isListAtBottomSafe() {
        if (recyclerView == null) {
            return true;
        }
        return !recyclerView.canScrollVertically(1);
    }

    /**
     * 展示聊天右上角的标题菜单
     */
    public final void showChatTitleMenu() {
        // Hides the keyboard before the intimacy dialog is placed under the title bar, so the two
        // do not overlap.
        if (chatInput != null) {
            chatInput.hideInput();
        }
        new IntimacyDialog(getActivity())
                .showAt(findViewById(R.id.layout_title), String.valueOf(presenter.getChatUserId()));
    }

    @Override
    public void onTypingStatus(int position) {
        // Redraws only the row whose typing state changed.
        if (messageAdapter != null) {
            messageAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onNewMessageState(boolean hasNew) {
        // The badge check runs on the main executor, and the badge is shown only if the list is
        // not at the bottom at that moment, so readers already at the bottom see no badge.
        if (hasNew && !newMessageView.isShown()) {
            ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (!isListAtBottomSafe()) {
                        setVisibility(R.id.atv_new_message, View.VISIBLE);
                    }
                }
            });
        }
    }

    public final void refreshUnreadCount() {
        // Runs after the view's pending layout. The count is read from the stored chat list: for
        // example, 5 shows "5", 150 shows "99+", and 0 hides the badge.
        unreadCountView.post(new Runnable() {
            @Override
            public void run() {
                int unreadCount = ChatListDM.getChatUnreadCount();
                if (MLog.debug) {
                    MLog.d(logTag, "unreadcount:" + unreadCount);
                }
                if (unreadCount > 0) {
                    unreadCountView.setVisibility(View.VISIBLE);
                    if (unreadCount > 99) {
                        unreadCountView.setText("99+");
                    } else {
                        unreadCountView.setText("" + unreadCount);
                    }
                } else {
                    unreadCountView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Needs intimacyTipSvga; without it nothing is shown. Reward lines are joined with "<br/>" and
     * a bullet, so ["a", "b"] gives "· a<br/>· b". An empty list hides the description.
     */
    public final void showIntimacyUpgradeTip(final IntimacyInfo intimacyUpLevelInfo) {
        String url = intimacyUpLevelInfo.getUpgrade_svga_url();

        if (intimacyTipSvga == null) {
            return;
        }

        setVisibility(R.id.rl_intimacy_tip_container, View.VISIBLE);

        List<String> reward_describes = intimacyUpLevelInfo.getReward_describes();
        if (reward_describes == null) {
            reward_describes = new ArrayList<>();
        }
        StringBuilder tipBuilder = new StringBuilder();
        for (int i = 0; i < reward_describes.size(); i++) {
            tipBuilder.append("· ");
            tipBuilder.append(reward_describes.get(i));
            if (i != reward_describes.size() - 1) {
                tipBuilder.append("<br/>");
            }
        }

        if (!TextUtils.isEmpty(tipBuilder)) {
            int id = R.id.tv_intimacy_tip_describe;
            setVisibility(id, View.VISIBLE);
            setText(id, Html.fromHtml(tipBuilder.toString()));
        } else {
            setVisibility(R.id.tv_intimacy_tip_describe, View.GONE);
        }

        setText(R.id.tv_intimacy_tip_title, intimacyUpLevelInfo.getTitle());

        intimacyTipSvga.setDynamicEntity(buildIntimacyEntity());

        intimacyTipSvga.setLoops(1);

        // An empty upgrade URL falls back to the bundled animation.
        if (TextUtils.isEmpty(url)) {
            intimacyTipSvga.playAsset("chat_intimacy_update_tip.svga");
        } else {
            intimacyTipSvga.playUrl(url);
        }
        // When the tip animation ends, the tip is hidden and the daily intimacy guide may appear.
        intimacyTipSvga.setCallback(new AnimationCallback() {
            @Override
            public void onFinished() {
                setVisibility(R.id.rl_intimacy_tip_container, View.GONE);
                showIntimacyGuideIfNeeded(intimacyUpLevelInfo.getGuide_url());
            }

            @Override
            public void onStep(int i, double v) {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onPause() {
            }
        });
    }

    public void showFollowGuideIfNeeded(boolean enabled) {
        // Shows the guide only for a loaded user who is not followed, when enabled and not shown
        // before. The follow state is checked again when the post runs, since the user may change
        // before then.
        if (presenter.getChatUser() != null && !presenter.getChatUser().isFollowing() && enabled && !followGuideShown) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    User user = presenter.getChatUser();
                    if (user != null && !user.isFollowing()) {
                        followGuideShown = true;
                        setVisibility(followView, View.VISIBLE);
                    }
                }
            }, 0L);
        }
    }

    @Override
    public void clearInput() {
        if (chatInput != null) {
            // Clears the text field; the input bar may be null after releaseViews.
            chatInput.setContent("");
        }
    }

    @Override
    public void hideGuideIfShown() {
        // Hides the follow guide only when it is on screen, so it does not replay its exit
        // animation.
        if (followView != null && followView.isShown()) {
            hideFollowGuide();
        }
    }

    public void leaveChat() {
        // Lets the input bar react to leaving, then posts event 24 on the bus.
        if (chatInput != null) {
            chatInput.onLeaveChat();
        }
        EventBus.getDefault().post(24);
    }

    @Override
    public void stopAudio() {
        // Resets the animation of the row that is playing back to its placeholder image, then
        // stops the player.
        if (playingAudioView == null) {
            return;
        }
        SVGAImageView playAudio = (SVGAImageView) playingAudioView.findViewById(R.id.svga_audio_play);
        if (playAudio != null) {
            playAudio.stopAnimation(true);
            playAudio.setImageResource(R.mipmap.audio_play_placeholder);
        }

        if (audioPlayer != null) {
            audioPlayer.stopAll();
        }
    }

    public final void onRedPacketItemClick(int position) {
        ChatMsgDM currentMsg = presenter.getMessage(position);
        // Status 0 opens the packet through the presenter; any other status opens its client URL.
        if (currentMsg.getRedPacket().getStatus() == 0) {
            presenter.openRedPacket(position);
        } else {
            presenter.openUrl(currentMsg.getRedPacket().getClient_url());
        }
    }

    @Subscribe
    public void onEventMainThread(CustomBus busEvent) {
        // Bus event 1 sends a FastWord as "fast_word", event 2 sends a Topic as "topic", and event
        // 3 sends a QuickReply. A payload of the wrong type, or empty content, is ignored.
        int what = busEvent.what;
        if (what == 1) {
            if (busEvent.getMsg() instanceof FastWord) {
                FastWord fastWord = (FastWord) busEvent.getMsg();
                if (!TextUtils.isEmpty(fastWord.getContent())) {
                    presenter.sendCustomMessage(fastWord.getContent(), "fast_word");
                }
            }
        } else if (what == 2) {
            if (busEvent.getMsg() instanceof Topic) {
                Topic topic = (Topic) busEvent.getMsg();
                if (!TextUtils.isEmpty(topic.getContent())) {
                    presenter.sendCustomMessage(topic.getContent(), "topic");
                }
            }
        } else if (what == 3 && busEvent.getMsg() instanceof QuickReply) {
            QuickReply quickReply = (QuickReply) busEvent.getMsg();
            presenter.sendQuickReply(quickReply);
        }
    }

    public final void playAudioItem(int atPosition, View view) {
    }

    @Override
    public void onMessagesUpdated() {
    }

    public final void hideDialogIcon() {
    }
}
