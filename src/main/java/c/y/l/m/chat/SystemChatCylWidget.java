/*
 * A chat screen for one conversation, whose peer id arrives as the widget's parameter string,
 * shows the messages in a RecyclerView and sends text, media, voice and game messages through a
 * ChatPresenter. onCreateContent inflates the layout and binds the list, refresh layout and input
 * view, so it must run before onAfterCreate and addViewAction, which both use those views.
 * onAfterCreate sets the user id, builds the adapter and starts history loading. The presenter
 * then calls back through the ChatView methods, which update the adapter and decide whether to
 * scroll. Voice recording is routed here by a delegate registered under the SERVICE chat type, and
 * onDestroy unregisters it with the same key.
 */
package c.y.l.m.chat;

import click.ClickGuard;

import app.chatinput.ChatMoreAdapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.chatinput.ChatInputCyl;

import com.app.activity.BaseWidget;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.protocol.AbilitiesP;
import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.EmoticonImage;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.LoveTree;
import com.app.model.protocol.bean.QuickReply;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;
import com.app.util.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravatro.kiwi.view.ScrollLayoutManager;

import app.audio.player.AudioPlayer;
import app.chat.ChatMessageAdapter;
import app.chat.ChatPresenter;
import app.groupchat.ChatView;
import chat.ChatViewHelper;

import app.chat.sendvoice.ChatType;
import app.chat.sendvoice.RecordErrorCode;

import chatinput.ChatInputListeners;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter2;

import app.permission.PermissionRequester;
import permission.PermissionChecker;

import app.voice.VoiceRecordListener;
import record.VoiceRecordListeners;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.task.ThreadPoolManager;

import videocall.VideoCallManager;

import voicerecord.VoiceRecordDelegate;
import voicerecord.VoiceRecordManager;

import helper.GiftHelper;

import immersive.ImmersiveHelper;

public class SystemChatCylWidget extends BaseWidget implements ChatView, View.OnClickListener{
    public RecyclerView recyclerView;
    public ScrollLayoutManager layoutManager;
    public ChatPresenter presenter;
    public ChatMessageAdapter adapter;
    public ChatInputCyl inputView;
    /**
     * Time in whole seconds since the epoch when a "text" typing state was last sent; starting at
     * 0 means the first text change always sends one.
     */
    public long lastSendTime;

    public SystemChatCylWidget(Context context) {
        super(context);
    }

    public SystemChatCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SystemChatCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Releases the input view once: after inputView is nulled, a second call does nothing, and
     * dispatchTouchEvent skips the input.
     */
    public final void releaseInput() {
        if (inputView != null) {
            inputView.release();
            inputView.setCallback(null);
            inputView = null;
        }
    }

    /**
     * i is the first inserted position and i1 the count; calls that arrive before onAfterCreate
     * creates the adapter are dropped.
     */
    @Override
    public void notifyItemsInserted(int i, int i1) {
        if (adapter != null) {
            adapter.notifyItemRangeInserted(i, i1);
        }
    }

    public AudioPlayer voiceRecorder;
    /**
     * Reacts only to a change in height, such as the list shrinking when the keyboard opens; a
     * width-only change is ignored. The refresh scrolls only if the list was already at the
     * bottom.
     */
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if ((bottom - top) != (oldBottom - oldTop)) {
                onLayoutChanged();
            }
        }
    };

    public void onLayoutChanged() {
        refreshData();
    }


    /**
     * Older recording callback set; the delegate registered in addViewAction handles recording for
     * this chat type.
     */
    private VoiceRecordListener recordListener = new VoiceRecordListener() {
        @Override
        public void onStart() {
            presenter.sendTypingState("audio");
            if (voiceRecorder != null)
                voiceRecorder.stopAll();
        }

        @Override
        public boolean requestPermission() {
            // Returning false means RECORD_AUDIO is already granted and no request is made; true
            // means a permission request was just issued.
            if (PermissionChecker.getInstance().hasPermission(Manifest.permission.RECORD_AUDIO)) {
                return false;
            }
            PermissionRequester.getInstance().request(null, true);
            return true;
        }

        @Override
        public boolean canStartRecord() {
            // Recording is allowed only when tryStartCall reports false, the same check that
            // blocks openCamera.
            return !VideoCallManager.getInstance().tryStartCall();
        }

        @Override
        public void onVolumeChanged(long volume) {
            VoiceRecordListeners.onVolumeChanged(this, volume);
        }

        @Override
        public void onPreCancel() {
        }

        @Override
        public void onUnPreCancel() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onTooShort() {
            MLog.i("kovi", "录音时间太短了。。。");
        }

        @Override
        public void onError(String msg) {
            MLog.i("kovi", "录音出错啦!");
            showToast(R.string.record_error);
            // A failed recording still refreshes messages with the "audio" tag, the same as finish
            // and cancel.
            presenter.fetchMessagesThrottled("audio");
        }

        @Override
        public void onFinished(String path, long timer) {
            MLog.i("kovi", "录音完成");
            presenter.fetchMessagesThrottled("audio");
            presenter.sendLinkMessage(path, timer);
        }

        @Override
        public void onWarning(String warnStr) {
            showToast(warnStr);
        }

        @Override
        public void onCancel() {
            presenter.fetchMessagesThrottled("audio");
        }
    };

    /**
     * Maps a key from the more-panel to an action; keys not listed here are ignored. The last
     * selectImage argument, 15, is the same value onActivityResult checks to send the picked
     * images.
     */
    public ChatMoreAdapter.OnMoreItemClickListener actionListener = new ChatMoreAdapter.OnMoreItemClickListener() {
        @Override
        public void onTypeSelected(String keyName) {
            if (TextUtils.equals(keyName, "image")) {
                PictureSelectUtil.selectImage(1, false, false, true, 15);
            } else if (TextUtils.equals(keyName, "camera")) {
                openCamera();
            } else if (TextUtils.equals(keyName, "video_call")) {
                presenter.startVideoCall();
            } else if (TextUtils.equals("guessing_game", keyName)) {
                requestGuessingGame();
            } else if (TextUtils.equals("dice", keyName)) {
                sendDiceRequest();
            }
        }
    };


    /**
     * ClickGuard drops rapid repeat taps, so one burst of taps sends a single message of type 16.
     */
    public final void sendDiceRequest() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        presenter.sendMessageOfType(16);
    }

    public ChatInputCyl.ChatInputCallback inputCallback = new ChatInputCyl.ChatInputCallback() {
        @Override
        public void onInputReady() {
            ChatInputListeners.onInputReady(this);
        }

        @Override
        public void onTextChanged2(CharSequence text) {
            // Sends at most one "text" typing state per 5 seconds: with lastSendTime 100, a change
            // at second 104 is skipped (4 < 5), and one at 105 sends and stores 105.
            if (System.currentTimeMillis() / 1000 - lastSendTime >= 5) {
                lastSendTime = System.currentTimeMillis() / 1000;
                //一直返回，节流5秒
                presenter.sendTypingState("text");
            }
        }

        @Override
        public void onTopicClicked() {
            ChatInputListeners.onTopicClicked(this);
        }

        @Override
        public void onKeyboardShown() {
            // Showing the keyboard always reports typing, unlike onTextChanged2, and bypasses its
            // 5-second throttle.
            presenter.sendTypingState("text");
            if (layoutManager != null)
                layoutManager.setScrollEnabled(false);
            onInputPanelReset();
        }

        @Override
        public void onKeyboardPanelChanged() {
            // Scrolling, locked by onKeyboardShown and onPanelShown, is turned back on 200 ms
            // after the panel changes.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (layoutManager != null)
                        layoutManager.setScrollEnabled(true);
                }
            }, 200);
        }

        @Override
        public void onMessageSend(int messageType, String content, String extra) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            // Only content reaches the presenter; messageType and extra are not passed on.
            presenter.sendTextMessage(content);
        }

        @Override
        public void onRedPacketFinished() {
            ChatInputListeners.onRedPacketFinished(this);
        }

        @Override
        public void onEmoticonSelected(EmoticonImage emoticon) {
            ChatInputListeners.onEmoticonSelected(this, emoticon);
        }

        @Override
        public void onPanelShown(View panel) {
            // Only the emoticon panel reports a "text" typing state; other panels just lock list
            // scrolling.
            if (panel.getId() == R.id.el_emoticon_panel) {
                presenter.sendTypingState("text");
            }
            if (layoutManager != null)
                layoutManager.setScrollEnabled(false);
            onInputPanelReset();
        }

        @Override
        public void onQuickReplySelected(QuickReply quickReply) {
            ChatInputListeners.onQuickReplySelected(this, quickReply);
        }

        @Override
        public void onInputPanelReset() {
            ChatInputListeners.onInputPanelReset(this);
        }

        @Override
        public void onQuickReplyMore() {
            ChatInputListeners.onQuickReplyMore(this);
        }

        @Override
        public void onItemViewClicked(View view) {
            ChatInputListeners.onItemViewClicked(this, view);
        }
    };

    @Override
    public void addViewAction() {
        super.addViewAction();
        // Registers under ChatType.SERVICE's value, the same key onDestroy unregisters and the
        // type given to the input view below, so recordings made in this input arrive here.
        VoiceRecordManager.provider.getInstance().registerListener(ChatType.SERVICE.getValue(), new VoiceRecordDelegate() {
            @Override
            public void onStart(@NonNull String chatType) {
                //开始录音
                presenter.sendTypingState("audio");
                if (voiceRecorder != null) {
                    voiceRecorder.stopAll();
                }

            }

            @Override
            public void onError(@NonNull String msg, @NonNull RecordErrorCode errorCode) {
                // Every error code is logged, but only TOO_SHORT shows its message to the user.
                MLog.i("kovi","录音失败 ：VoiceRecordError = "+errorCode.name());
                if(errorCode == RecordErrorCode.TOO_SHORT){
                    showToast(msg);
                }
            }

            @Override
            public void onFinished(@NonNull String path, long duration) {
                MLog.i("kovi", "录音完成");
                presenter.fetchMessagesThrottled("audio");
                presenter.sendLinkMessage(path, duration);
            }

            @Override
            public void onCancel() {
                presenter.fetchMessagesThrottled("audio");
            }

        });

        // inputView must already be bound by onCreateContent, or this call fails.
        inputView.setAudioFromType(ChatType.SERVICE);
        inputView.setCallback(inputCallback);

    }

    @Override
    public void refreshData() {
        // Uses the default path of refreshList: no forced scroll, and the scroll check waits for
        // the next layout.
        refreshList(false, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (inputView != null) {
            // Every touch on the widget is offered to the input first, then dispatched normally.
            inputView.handleTouchOutside(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Collects all image messages and opens the previewer at the one clicked. For image ids [4, 9,
     * 12] and a clicked message with id 9, currentIndex becomes 1; if none matches, the preview
     * starts at 0.
     */
    public final void previewImage(int position) {
        if (inputView != null) {
            inputView.hideInput();
        }
        //查找所有的图片信息
        List<ChatMsgDM> imgList = presenter.getAllImageMessages();
        MLog.i("kovi", "图片数量:" + imgList.size());
        int currentIndex = 0;
        List<LocalMedia> medialist = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            ChatMsgDM chatMsg = imgList.get(i);
            if (chatMsg.getId() == presenter.getMessage(position).getId()) {
                currentIndex = i;
            }
            LocalMedia localMedia = new LocalMedia();
            // Every entry is marked image/jpeg, whatever the actual file type.
            localMedia.setMimeType("image/jpeg");
            if (!TextUtils.isEmpty(chatMsg.getImage().getBig_url())) {
                localMedia.setPath(chatMsg.getImage().getBig_url());
            } else {
                localMedia.setPath(chatMsg.getImage().getBig_url());
            }
            MLog.i("kovi", "url:" + chatMsg.getImage().getBig_url());
            medialist.add(localMedia);

        }
        //预览图片
        PictureSelectUtil.preview(currentIndex, medialist);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only image messages react to an item click; other types are ignored.
        ChatMsgDM msg = presenter.getMessage(position);
        if (msg.isImage()) {
            previewImage(position);
        }
    }

    /**
     * While the list is not attached to a window, the call is reposted every 10 ms on the main
     * executor. The retries stop once attached, or once onDestroy nulls recyclerView and the first
     * check returns. isImmediately checks the scroll now; otherwise the check runs after the next
     * layout, when the new item count is laid out.
     */
    @Override
    public void refreshList(boolean scrollToBottom, boolean isImmediately) {
        if (recyclerView == null) {
            return;
        }
        if (!recyclerView.isAttachedToWindow()) {
            ThreadPoolManager.getInstance().getMainExecutor().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshList(scrollToBottom, isImmediately);
                }
            }, 10);
            return;
        }
        if (isImmediately) {
            scrollIfNeeded(scrollToBottom);
        } else {
            GiftHelper.runAfterLayout(recyclerView, new Runnable() {
                @Override
                public void run() {
                    scrollIfNeeded(scrollToBottom);
                }
            });
        }

    }

    /**
     * Moves to the bottom only when forced or when the user is already there, so reading older
     * messages is not interrupted by new ones.
     */
    public final void scrollIfNeeded(boolean scrollToBottom) {

        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager == null) {
            return;
        }
        if (scrollToBottom || isAtBottom()) {
            // 强制滚动，或已在底部时才滚动到底部
            MLog.i("dorin","datachanged");
            scrollToBottom();
        }
        //  在其他位置（历史消息区域），不移动滚动位置

    }

    /**
     * Targets the last index of the presenter's list, for example position 19 for 20 messages.
     */
    public void scrollToBottom() {
        //滚动到消息列表最底部
        int itemCount = presenter.getMessages().size();
        int lastPosition = itemCount - 1;
        recyclerView.scrollToPosition(lastPosition);
    }

    public void openCamera() {
        // When tryStartCall returns true, the camera is not opened and no typing state is sent.
        if (VideoCallManager.getInstance().tryStartCall()) {
            return;
        }
        presenter.sendTypingState("image");
        PictureSelectUtil.openCamera();
    }

    /**
     * Cancelled or failed results are ignored. Code 15 sends every picked item through
     * sendMediaList. Code 909 uploads only the first item, with its size as width "X" height, for
     * example "720X1280" for a 720 by 1280 item.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 15) {
            //相册选择图片路径
            List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
            if (selectList != null && selectList.size() > 0) {
                presenter.sendMediaList(selectList);
            }
        } else if (requestCode == 909) {
            List<LocalMedia> medias = PictureSelectUtil.getSelectResult(data);
            if (medias != null && medias.size() > 0) {
                LocalMedia media = medias.get(0);
                String sizeStr = media.getWidth() + "X" + media.getHeight();
                presenter.uploadMedia(media.getPath(), sizeStr);
            }
        }
    }

    /**
     * An empty parameter closes the screen at once. Otherwise the parameter is parsed with
     * Integer.parseInt, which throws on non-numeric text. The adapter exists only from here on, so
     * earlier notify calls are no-ops.
     */
    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        String param = getParamStr();
        if (TextUtils.isEmpty(param)) {
            finish();
            return;
        }
        presenter.setChatUserId(Integer.parseInt(param));
        voiceRecorder = new AudioPlayer();
        adapter = new ChatMessageAdapter(getContext(), presenter);
        recyclerView.setAdapter(adapter);
        inputView.setMorePanelData(presenter.getExtensionItems(), actionListener);
        // The input is made visible only when the parameter is "2"; for any other id its
        // visibility stays as the layout sets it.
        if (TextUtils.equals(String.valueOf(2), param)) {
            setVisibility(inputView, VISIBLE);
        }
        presenter.loadHistoryMessages();
        presenter.loadChatUser(true);
        setImageResource(R.id.iv_top_left, R.mipmap.icon_back_black);
        setViewOnClick(R.id.view_top_left, this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.view_top_left) {
            finish();
        }
    }

    /**
     * Load-more is off and pull-to-refresh is on: a pull calls onRefresh to load earlier messages,
     * and requestDataFinish stops the spinner.
     */
    @Override
    public void onCreateContent() {
        loadLayout(R.layout.system_chat_widget_cyl);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        inputView = (ChatInputCyl) findViewById(R.id.chat_input);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        layoutManager = new ScrollLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnLayoutChangeListener(layoutChangeListener);
        View topView = findViewById(R.id.title);
        ImmersiveHelper.getInstance().applyImmersive(getActivity(), topView);
    }

    /**
     * Unregisters the voice delegate before releasing the input. Nulling recyclerView ends pending
     * refreshList retries and makes isAtBottom report true.
     */
    @Override
    public void onDestroy() {
        VoiceRecordManager.provider.getInstance().unregisterListener(ChatType.SERVICE.getValue());
        releaseInput();
        recyclerView = null;
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadPrevMessages();
    }

    @Override
    public void setTitleUser(User user) {
        setText(R.id.txt_top_center, user.getNickname());
    }

    /**
     * Uses the same tap guard as sendDiceRequest but sends message type 15.
     */
    public void requestGuessingGame() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        presenter.sendMessageOfType(15);
    }

    /**
     * Creates the presenter lazily and returns the same instance on later calls; other methods use
     * the presenter field directly and rely on this having run first.
     */
    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new ChatPresenter(this);
        }
        return presenter;
    }
    /**
     * Ends the pull-to-refresh animation after any request finishes, whether or not a refresh was
     * in progress.
     */
    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }

    }

    @Override
    public void onSwitchChanged(boolean b) {
        // These callbacks are handled by ChatViewHelper, which gets this widget as the view to act
        // on.
        ChatViewHelper.onSwitchChanged(this, b);
    }

    @Override
    public void notifyItemChanged(int i) {
        if (adapter != null) {
            adapter.notifyItemChanged(i);
        }
    }

    @Override
    public void clearContent() {
        // Empties the input text, for example after a message is sent; inputView must not yet be
        // released.
        inputView.setContent("");
    }

    @Override
    public void onRedPacketClick(RedPacket redPacket, int position) {

    }

    @Override
    public void onMessageSent(String str) {
        ChatViewHelper.onMessageSent(this, str);
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onMessageAdded(ChatMsgDM chatMsg) {
        ChatViewHelper.onMessageAdded(this, chatMsg);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void getQuickRepliesSuccess() {
        ChatViewHelper.getQuickRepliesSuccess(this);
    }

    @Override
    public void onChatLoaded(Chat chat) {

    }

    /**
     * canScrollVertically(1) is false when the list cannot move further down, meaning the last
     * item is in view. A null list counts as at the bottom.
     */
    public boolean isAtBottom() {
        if (recyclerView == null) return true;
        return !recyclerView.canScrollVertically(1);
    }

    @Override
    public void onUserUpdated(User user) {

    }

    @Override
    public void onLoveTreeUpdated(LoveTree loveTree) {
        ChatViewHelper.onLoveTreeUpdated(this, loveTree);
    }

    @Override
    public void onAbilitiesUpdated(AbilitiesP output, boolean nReset) {

    }

    @Override
    public void onUserLoaded(User user) {

    }

    @Override
    public void onLoadingChanged(boolean loading) {
        ChatViewHelper.onLoadingChanged(this, loading);
    }

    @Override
    public void onRoomStatusChanged(int roomStatus) {

    }

    @Override
    public void onMessagesRefreshed() {
        // A full refresh of the message list is handled by the shared helper, like the other
        // delegated callbacks.
        ChatViewHelper.onMessagesRefreshed(this);
    }

    @Override
    public void onLoadEmpty() {

    }

    @Override
    public void onMessageUpdated(ChatMsgDM chatMsg) {
        ChatViewHelper.onMessageUpdated(this, chatMsg);
    }

    @Override
    public void onInteractionReceived(InterAction interAction) {

    }

    @Override
    public void onBannersLoaded(List<Banner> banners) {

    }
}
