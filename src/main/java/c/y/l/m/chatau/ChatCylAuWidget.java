/*
 * Runs a one-to-one chat screen: it reads the chat partner's form from the screen parameter, wires
 * a ChatPresenter to a message list, an input bar, a voice recorder and a gift panel, and then
 * asks the presenter to load the chat. The presenter calls back through ChatView methods such as
 * onItemRangeInserted, onUserInfo and scrollListTo, and the widget turns those calls into adapter
 * notifications, title and hint updates, and scrolls. Scrolling to the latest message is coalesced
 * through one Handler message and is retried while the list is not yet attached to a window.
 * Input, voice, gift, menu and click events are handled by listener fields that mostly forward to
 * the presenter. onDestroy sets a destroyed flag, releases the input bar and gift view, and nulls
 * them, so many later callbacks check for null first.
 */
package c.y.l.m.chatau;

import category.CategoryItem;

import click.ClickGuard;

import app.api.ServiceProvider;

import app.api.ApiFactory;

import app.base.BasePresenter;

import app.gift.GiftViewHelper;

import app.task.ThreadPoolManager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.chatinputau.ChatInputCylAu;

import chatinput.ChatInputCallbacks;

import com.app.activity.BaseWidget;
import com.app.dialog.SelectCategoryDialog;
import com.app.model.RuntimeData;
import com.app.model.dao.bean.ChatListDM;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.form.UserForm;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.DialogButton;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.User;
import com.app.util.FileUtil;
import com.app.util.MLog;
import com.app.util.PictureSelectUtil;
import com.app.util.Util;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.bravatro.giftview.GiftView;
import com.bravatro.kiwi.dialog.AddUserNameRemarkDialog;
import com.bravatro.kiwi.dialog.RedPacketDialog;
import com.bravatro.kiwi.view.ChatScrollLayoutManager;
import com.bravatro.kiwi.view.FastReplyListView;

import redpacket.RedPacketCallbacks;

import app.listener.NormalClickListener;

import chat.ChatAdapter;

import app.chat.ChatPresenter;

import app.groupchat.ChatView;

import helper.GiftHelper;

import immersive.ImmersiveHelper;

import org.greenrobot.eventbus.EventBus;

import videocall.VideoCallManager;

import permission.PermissionChecker;

import app.permission.PermissionRequester;

import app.voice.VoiceRecordListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Must get its presenter from getPresenter, which creates the ChatPresenter lazily; the listener
 * fields below all dereference that presenter when their events fire.
 */
public class ChatCylAuWidget extends BaseWidget implements ChatView, FastReplyListView.FastReplyListener {
    public SwipeRecyclerView recyclerView;
    /**
     * Set first thing in onDestroy so that scrollListTo retries still queued on the main executor
     * stop instead of touching released views.
     */
    private boolean destroyed;
    public ChatAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ChatInputCylAu chatInput;
    public View followView;
    public ChatPresenter presenter;
    public GiftView giftView;
    public UserForm userForm;
    public TextView titleText;
    public View titleLayout;
    public ChatListDM chatListDM;
    public AddUserNameRemarkDialog remarkDialog;
    /**
     * Keeps the position of the red packet whose dialog is open, because the dialog's onOpen
     * callback receives only the packet and needs this position to call presenter.openRedPacket.
     */
    public int redPacketPosition;
    /**
     * True only until the end of the first onResume, so presenter.refreshChat sees true once and
     * false on every later resume.
     */
    public boolean firstResume = true;

    /**
     * Message code that scrollHandler reacts to; scheduleScroll also uses it with hasMessages to
     * keep at most one pending scroll.
     */
    public int scrollWhat = 2;
    public String logTag = "chat";

    public ChatCylAuWidget(Context context) {
        super(context);
    }

    public ChatCylAuWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatCylAuWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs scrollToBottom for scrollWhat messages and ignores every other code.
     */
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == scrollWhat) {
                scrollToBottom();
            }
        }
    };

    /**
     * Forwards the presenter's insert notice to the adapter; before onAfterCreate creates the
     * adapter, or after onDestroy clears it, the notice is dropped.
     */
    @Override
    public void onItemRangeInserted(int position, int count) {
        if (adapter != null) {
            adapter.notifyItemRangeInserted(position, count);
        }
    }

    @Override
    public void onItemChanged(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onScrollRequest() {
        scrollListTo(true, false);
    }

    /**
     * Scroll requests from the presenter come here. If the list is not attached yet, it retries
     * every 200 ms until it is attached or the widget is destroyed. When fromNot is true the
     * refresh runs at once; otherwise it is handed to GiftHelper.runAfterLayout for the list.
     */
    @Override
    public void scrollListTo(boolean anima, boolean fromNot) {
        RecyclerView recyclerView1 = recyclerView;
        if (recyclerView1 == null)
            return;

        // 未挂载到窗口时延迟重试
        if (!recyclerView1.isAttachedToWindow()) {
            ThreadPoolManager.getInstance().getMainExecutor().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        scrollListTo(anima, fromNot);
                    }
                }
            }, 200L);
            return;
        }

        if (fromNot) {
            refreshList(anima);
        } else {
            GiftHelper.runAfterLayout(recyclerView1, new Runnable() {
                @Override
                public void run() {
                    refreshList(anima);
                }
            });
        }
    }

    /**
     * Set by scrollListener when a drag moves far enough and cleared when scrolling goes idle.
     */
    public boolean scrolledAway;

    /**
     * Rebinds every row, then scrolls to the end only when anima is true or the list cannot scroll
     * further down. A reader who is higher up in the history therefore stays in place when new
     * data arrives, unless an animated scroll was asked for.
     */
    public final void refreshList(boolean anima) {
        MLog.i("chat", "111 isScrollBottom() " + isScrolledToBottom());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Without a layout manager the scroll calls in scrollToBottom would have nothing to act
        // on.
        if (recyclerView.getLayoutManager() == null)
            return;

        if (anima || isScrolledToBottom()) {
            scrollToBottom();
        }
    }

    /**
     * canScrollVertically(1) is false when no content lies below, so this returns true at the
     * bottom; it also returns true when the list view is missing.
     */
    public boolean isScrolledToBottom() {
        if (recyclerView == null) {
            return true;
        }
        return !recyclerView.canScrollVertically(1);
    }

    /**
     * Coalesces bursts of scroll requests, such as several layout changes while the keyboard
     * opens: only the first call queues a message, and later calls inside the 100 ms window are
     * dropped.
     */
    public void scheduleScroll() {
        if (scrollHandler.hasMessages(scrollWhat))
            return;

        scrollHandler.sendEmptyMessageDelayed(scrollWhat, 100);

    }

    /**
     * Jumps to the last message at once and then smooth-scrolls past the end of the presenter's
     * message list. For example, 10 messages give an instant jump to index 9 and then a smooth
     * scroll toward position 11. With a single message, index is 0, so the jump is skipped and
     * only the smooth scroll runs.
     */
    public void scrollToBottom() {
        int position = presenter.getMessages().size();
        MLog.d("ansen", "ChatWidget 滚动到底部 position:" + position);
        int index;
        index = position - 1;
        if (index > 0) {
            recyclerView.scrollToPosition(index);
        }
        if (position >= 0) {
            recyclerView.smoothScrollToPosition(position + 1);
        }
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        chatInput.setMenuItemOnClick(menuListener);
        chatInput.setCallback(inputListener);
        chatInput.setVoiceListener(voiceListener);
        giftView.setCallback(giftListener);
        setViewOnClick(R.id.view_top_left, clickListener);
        setViewOnClick(R.id.view_top_right, clickListener);
        setViewOnClick(R.id.iv_close_tip, clickListener);
        setViewOnClick(R.id.iv_close_follow, clickListener);
        setViewOnClick(R.id.iv_lift_user, clickListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Builds a preview list with every image message of the chat, in the presenter's order, using
     * each image's big URL, and opens it at the clicked image. For example, a click on the third
     * image gives index 2. If the clicked message's id is not found among the image messages, the
     * preview opens at index 0.
     */
    public final void previewImage(int position) {
		List<ChatMsgDM> dmList = presenter.getImageMessages();
		List<LocalMedia> localMedia = new ArrayList<>();
		int index = 0;
		LocalMedia media;
		for (int i = 0; i < dmList.size(); i++) {
			if (TextUtils.equals(presenter.getItem(position).getId(), dmList.get(i).getId())) {
				index = i;
			}
			media = new LocalMedia();
			media.setMimeType("image/jpeg");
			media.setPath(dmList.get(i).getImage().getBig_url());
			localMedia.add(media);
		}
		PictureSelectUtil.preview(index, localMedia);
    }

    public final void onAudioClick(int position, View view) {
    }


    /**
     * Status 0 asks the presenter to receive the packet directly; any other status opens the
     * packet's client URL.
     */
    public final void onRedPacketItemClick(int position) {
        ChatMsgDM dm = presenter.getItem(position);
        if (dm.getRedPacket().getStatus() == 0) { //未领取
            presenter.receiveRedPacket(position);
        } else {
            presenter.openUrl(dm.getRedPacket().getClient_url());
        }

    }



    @Override
    public void onRedPacketClick(RedPacket redPacket, int position) {
        redPacketPosition = position;
        if (redPacket.getStatus() == 0 && !presenter.getItem(position).isSelfSend()) {
            new RedPacketDialog(getContext(), redPacket).setCallback(new RedPacketDialog.RedPacketListener() {
                @Override
                public void onOpen(RedPacket redPacket) {
                    //领取
                    presenter.openRedPacket(redPacketPosition);
                }

                @Override
                public void onReceiveResult(int code, String msg, String extra) {
                    RedPacketCallbacks.onReceiveResult(this, code, msg, extra);
                }
            }).show();
        } else {
            presenter.openUrl(redPacket.getClient_url());
        }
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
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
        presenter.setUserForm(userForm);
        titleText.setText(userForm.getNickName());
        giftView.init(mActivity, presenter.getUserId(), null, false);
        giftView.setFr("chat");

        adapter = new ChatAdapter(getContext(), presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnLayoutChangeListener(layoutChangeListener);


        // Prepares voice input with the app cache path and restores the unsent draft kept for this
        // partner and the signed-in user.
        chatInput.startVoiceInput(getActivity(), FileUtil.getCachePath());
        chatInput.loadDraft(userForm.userid, presenter.getCurrentUser().getId());
        presenter.loadChat();
        EventBus.getDefault().post(30);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeChat();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Saves the typed draft while the input bar still exists. After releaseViews has nulled it,
     * only the event is posted.
     */
    public void closeChat() {
        if (chatInput != null)
            chatInput.saveDraft();
        EventBus.getDefault().post(24);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.chat_widget_cyl_au);
        chatInput = (ChatInputCylAu) findViewById(R.id.chat_input);
        followView = findViewById(R.id.arl_follow);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.recyclerview);
        layoutManager = new ChatScrollLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        giftView = (GiftView) findViewById(R.id.giftview);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        // Clears any callback left on the app controller before this chat screen starts using it.
        presenter.getAppController().setCallback(null);
        titleLayout = findViewById(R.id.layout_title);
        titleText = (TextView) findViewById(R.id.txt_top_center);
        ImmersiveHelper.getInstance().setStatusBarPadding(getActivity(), titleLayout);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
        presenter.getAppController().release();
        releaseViews();
        if (adapter != null) {
            adapter.release();
        }
        adapter = null;
    }

    /**
     * Nulls inputListener together with chatInput, so input callbacks can no longer reach this
     * widget through the input bar.
     */
    public final void releaseViews() {
        if (chatInput != null) {
            chatInput.unbindListeners();
            chatInput.setCallback(null);
            inputListener = null;
            chatInput = null;
        }
        if (giftView != null) {
            giftView.release();
            giftView = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            userForm = (UserForm) getParam();
        } catch (Exception e) {
            userForm = null;
        }
        if (userForm == null)
            return;
        if (userForm.userid != presenter.getUserId()) {
            presenter.setActive(false);
            presenter.setUserForm(userForm);
            giftView.setUserId(userForm.userid);
            presenter.loadChat();
            EventBus.getDefault().post(30);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null)
            presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userForm != null) {
            // The "gift" action is cleared once used, so later resumes do not open the gift panel
            // again; hideGiftPanel calls giftView.show2.
            if (TextUtils.equals(userForm.action, "gift")) {
                userForm.action = "";
                hideGiftPanel();
            }
        }
        presenter.resume();
        presenter.refreshChat(firstResume);
        firstResume = false;
        if (chatInput != null) {
            chatInput.stopVoiceRecording();
        }
    }

    /**
     * Opens the camera only when VideoCallManager.tryStartCall returns false.
     */
    public void openCamera() {
        if (VideoCallManager.getInstance().tryStartCall())
            return;

        PictureSelectUtil.openCamera();
    }

    /**
     * Plays the top-exit animation on the follow banner and marks the banner INVISIBLE only when
     * the animation ends, so it keeps its space in the layout.
     */
    public void hideFollowTip() {
        Animation mAnimationTopDialog = AnimationUtils.loadAnimation(getContext(), R.anim.top_dialog_exit);
        mAnimationTopDialog.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                setVisibility(followView, View.INVISIBLE);
            }
        });
        followView.clearAnimation();
        followView.setAnimation(mAnimationTopDialog);
    }

    /**
     * Maps input-bar menu types to actions. Image picking uses request code 15, which
     * onActivityResult matches.
     */
    public ChatInputCylAu.ChatInputMenuListener menuListener = new ChatInputCylAu.ChatInputMenuListener() {

        @Override
        public void onMenuItemClick(String type) {
            if (TextUtils.equals(type, "image")) {
                PictureSelectUtil.selectImage(1, true, false, true, 15);
            } else if (TextUtils.equals(type, "camera")) {
                openCamera();
            }  else if (TextUtils.equals(type, "conversation")) {
                presenter.call("audio");
            }  else if (TextUtils.equals("guessing_game", type)) {
                sendGuessingGame();
            }  else if (TextUtils.equals("dice", type)) {
                sendDiceGame();
            } else if (TextUtils.equals("send_redpacket", type)) {//发红包
                ApiFactory.commonApi().openRedPacket(new RedPacket("send_redpacket", "chat", String.valueOf(presenter.getUserId())));
            } else if (TextUtils.equals("gift", type)) { // 礼物
                // The gift panel opens at once only when no input panel is showing. Otherwise
                // waitingGift is set and all panels are hidden, and onPanelHidden opens the gift
                // panel afterwards, so the two panels never show together.
                if (chatInput == null)
                    return;

                chatInput.requestHideKeyboard();
                if (!chatInput.isPanelShowing()) {
                    hideGiftPanel();
                } else {
                    waitingGift = true;
                    chatInput.hideAll();
                }
            }
        }
    };

    /**
     * A one-shot flag linking the gift menu item to the next onPanelHidden callback.
     */
    public boolean waitingGift = false;

    public ChatInputCylAu.ChatInputListener inputListener = new ChatInputCylAu.ChatInputListener() {
        // A fast-click guard drops rapid repeat sends. The text box is cleared only after the text
        // has been handed to the presenter.
        @Override
        public void onMessageSend(int type, String msg) {
            if (ClickGuard.isFastClick())
                return;
            presenter.sendText(msg);

            if (chatInput != null) {
                chatInput.getEtContent().setText("");
            }
        }

        @Override
        public void onPanelShown(View view) {
            if (view.getId() == R.id.el_emoticon_panel) {
                presenter.startInputting("text");
            }
            onInputReset();
        }

        @Override
        public void onPanelHidden() {
            presenter.stopInputting("text");
            if (waitingGift) {
                waitingGift = false;
                hideGiftPanel();
            }
        }

        @Override
        public void onInputFocused() {
            presenter.startInputting("text");
        }

        @Override
        public void onTextChanged(CharSequence text) {
            if (TextUtils.isEmpty(text)) {
                presenter.stopInputting("text");
            } else {
                presenter.startInputting("text");
            }
        }

        @Override
        public void onInputReset() {
            scheduleScroll();
        }

        @Override
        public void onReady() {
            ChatInputCallbacks.onReady(this);
        }
    };

    /**
     * Schedules a scroll only when the list's height changes, such as when the keyboard or a panel
     * resizes it; moves that keep the height are ignored.
     */
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (bottom - top != oldBottom - oldTop) {
                scheduleScroll();
            }
        }
    };

    public VoiceRecordListener voiceListener = new VoiceRecordListener() {

        @Override
        public void onTimeout() {
        }

        @Override
        public void onRecordSaved(String message) {
            showToast(message);
        }

        // Despite its name, this is where a finished recording is sent: the audio typing state
        // stops and the file at savePath is sent with its length in seconds.
        @Override
        public void onRecordProgress(String savePath, long seconds) {
            presenter.stopInputting("audio");
            presenter.sendAudio(savePath, seconds);
        }

        @Override
        public void onCancelShown() {
        }

        @Override
        public void onRecordStop() {
            presenter.stopInputting("audio");
        }


        @Override
        public void onRecordStart() {
        }

        // Marks audio typing as started and stops any voice message the adapter is playing, so
        // playback and recording do not overlap.
        @Override
        public void onVoiceLevelReset() {
            presenter.startInputting("audio");
            if (adapter != null) {
                adapter.stopPlay();
            }
        }

        @Override
        public void onRecordError(String msg) {
            MLog.i(logTag, "录音出错啦! " + msg);
            StringBuffer tempBuffer = new StringBuffer();
            tempBuffer.append("uid:")
                    .append(presenter.getCurrentUser().getId())
                    .append("\n\r")
                    .append(TextUtils.isEmpty(msg) ? "录音出错了" : msg);
            MobclickAgent.reportError(RuntimeData.getInstance().getContext(), tempBuffer.toString());
            showToast(R.string.record_error);
            presenter.stopInputting("audio");
        }

        @Override
        public void onReleaseCancel() {
        }

        @Override
        public boolean requestPermission() {
            if (PermissionChecker.getInstance().hasPermission("android.permission.RECORD_AUDIO"))
                return false;
            PermissionRequester.getInstance().requestAudioPermission(null, true);
            return true;
        }

        @Override
        public boolean isRecording() {

            return !VideoCallManager.getInstance().tryStartCall();
        }

    };

    /**
     * Does nothing until the partner's profile has loaded. It then looks up the chat list row
     * once, caches it for setTop, and offers report, block or unblock, and cancel. The block label
     * follows isBlacking.
     */
    public final void showCategoryMenu() {
        if (presenter.getOtherUser() == null) { // 未加载用户信息
            return;
        }
        if (chatListDM == null) {
            chatListDM = ChatListDM.findByUserId(presenter.getUserId());
        }
        List<CategoryItem> items = new ArrayList<>();
        items.add(new CategoryItem(getString(R.string.report), "report", -1));
		items.add(new CategoryItem(getString(presenter.getOtherUser().isBlacking() ? R.string.remove_black_list : R.string.pull_black), "change_black", -1));
        items.add(new CategoryItem(getString(R.string.cancel), "cancle", -1));

        SelectCategoryDialog dialog = new SelectCategoryDialog(mActivity, items);
        dialog.setItemClickListener(categoryListener);
        dialog.show();
    }

    /**
     * For "video" and "audio", a dialog button with a tip popup is shown with error code -2
     * instead of placing the call. Types with no branch, such as "cancle", do nothing.
     */
    public SelectCategoryDialog.OnItemClickListener categoryListener = new SelectCategoryDialog.OnItemClickListener() {

        @Override
        public void onItemClick(int position, CategoryItem item) {
            if ("video".equals(item.getType())) {
                DialogButton dialogButton = presenter.getDialogButton("video");
                if(dialogButton != null && dialogButton.getTip_popup() != null){
					dialogButton.setError_code(-2);
					presenter.showDialogButton(dialogButton,false);
                }else{
                    presenter.call("video");
                }

            } else if ("audio".equals(item.getType())) {
                DialogButton dialogButton = presenter.getDialogButton("audio");
                if(dialogButton != null && dialogButton.getTip_popup() != null){

                    dialogButton.setError_code(-2);
                    presenter.showDialogButton(dialogButton,false);
                }else{
                    presenter.call("audio");
                }
            } else if (TextUtils.equals(item.getType(), "report")) {//举报
                presenter.getAppController().openReport(presenter.getOtherUser().getId());
            } else if (TextUtils.equals(item.getType(), "change_black")) {//加入或移除黑名单
                presenter.toggleBlack();
            }else if (TextUtils.equals(item.getType(), "look_person_info")) {// 查看对方信息
                presenter.getAppController().openUserDetail(presenter.getUserId());
            } else if (TextUtils.equals(item.getType(), "setting_top")) { // 置顶
                presenter.setTop(chatListDM);
            } else if (TextUtils.equals("add_remark", item.getType())) {//添加备注
                // The remark dialog is built once for the partner loaded at that time and reused
                // later; the listener is set again before each show.
                if (presenter.getOtherUser() == null) return;
                if (remarkDialog == null) {
                    remarkDialog = new AddUserNameRemarkDialog(getActivity(), presenter.getOtherUser());
                }
                remarkDialog.setListener(remarkListener);
                remarkDialog.show();
            }
        }

    };

    public AddUserNameRemarkDialog.RemarkListener remarkListener = new AddUserNameRemarkDialog.RemarkListener() {
        @Override
        public void onConfirm(String name) {
            presenter.updateRemark(name);
        }

        @Override
        public void cancel() {

        }
    };

    public NormalClickListener clickListener = new NormalClickListener() {

        @Override
        public void onNormalClick(View v) {

        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.view_top_left) {
                closeChat();
                finish();
            } else if (v.getId() == R.id.view_top_right) {    // 右上角菜单
                if (presenter.getOtherUser() == null) {
                    return;
                }

                showCategoryMenu();
            } else if (v.getId() != R.id.iv_close_tip && v.getId() == R.id.iv_close_follow) {   // 关闭关注
                hideFollowTip();
                ServiceProvider.getAppNavigator().reportClick(String.valueOf(presenter.getUserId()), "guide_follow", "guide_follow", 0, null);
            }
        }
    };

    @Override
    public void onLookInfo(int position) {
        presenter.getAppController().openUserDetail(presenter.getItem(position).getSender_id());
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new ChatPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != -1)
            return;

        if (requestCode == 15) {
            List<LocalMedia> images = PictureSelectUtil.getSelectResult(data);
            if (images != null && images.size() > 0) {
                presenter.sendImages(images);
            }
        } else if (requestCode == 909) {
            List<LocalMedia> images = PictureSelectUtil.getSelectResult(data);
            LocalMedia media;
            if (images != null && images.size() > 0) {
                media = images.get(0);
                String size = media.getWidth() + "X" + media.getHeight();
                presenter.sendVideo(media.getPath(), size);
            }
        } else if (requestCode == 28) {
            String from = data.getStringExtra("str");
            if (!TextUtils.isEmpty(from)) {
                presenter.sendTypedText(from, "fast_word");
            }
        }
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        SmartRefreshLayout smartRefreshLayout = this.smartRefreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMoreMessages();
    }

    public GiftView.GiftListener giftListener = new GiftView.GiftListener() {

        @Override
        public void onDismiss() {
        }

        @Override
        public void onShow() {
            GiftViewHelper.onGiftShown(this);
        }

        @Override
        public void onSendSuccess(Gift gift, String rightText) {
            GiftViewHelper.bindGiftWithText(this, gift, rightText);
        }

        @Override
        public void onGiftSent(Gift gift) {
            // 赠送
            setVisibility(giftView, View.GONE);
            GiftHelper.sendGift(gift, null, "chat", null, presenter.getUserId(), "", null);
        }

        @Override
        public void onValnoTo() {
            GiftViewHelper.onGiftHidden(this);
        }
    };

    @Override
    public void clearInput() {
        if (chatInput != null) {
            chatInput.setContent("");
        }
    }

    /**
     * Gives the input bar every touch first, then dispatches the touch normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (chatInput != null) {
            chatInput.handleTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Marks a drag as scrolled away once one scroll step has |dx - dy| above 50. For example, dx 0
     * and dy 60 give 60 and set the flag. The flag is cleared when scrolling becomes idle.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (Math.abs(dx - dy) > 50
                    && !scrolledAway) {
                scrolledAway = true;
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolledAway) {
                scrolledAway = false;
            }
        }
    };

    /**
     * Places a call only when tryStartCall returns false and the click is not a fast repeat.
     */
    public void startCall(String type) {

        if (VideoCallManager.getInstance().tryStartCall())
            return;

        if (ClickGuard.isFastClick())
            return;

        presenter.call(type);


    }

    /**
     * The fast-click guard keeps a double tap from sending two games; the game code passes to the
     * presenter as it stands.
     */
    public void sendGuessingGame() {
        if(ClickGuard.isFastClick())
            return;
        presenter.sendGame(15);
    }


    public final void sendDiceGame (){
        if(ClickGuard.isFastClick())
            return;
        presenter.sendGame(16);
    }
    @Override
    public void onMessageClick(View v, int position) {
		ChatMsgDM chatMsg = presenter.getItem(position);
		if (chatMsg.isAudio()) {
			if (VideoCallManager.getInstance().tryStartCall())
				return;

			onAudioClick(position, v);
		} else if (chatMsg.isImage()) {
			previewImage(position);
		} else if (chatMsg.isDialogVideo()) {
            startCall("video");
		} else if (chatMsg.isDialogAudio()) {
            startCall("audio");
		}else if (chatMsg.isRedPacket()){
			onRedPacketItemClick(position);
        }
    }

    @Override
    public void onUserLoaded(User user) {
        if (!Util.isActivityUseable(getActivity()) || user == null)
            return;
        this.setText(R.id.txt_top_center, user.getShowName());
    }

    @Override
    public void onStartChat(ChatListDM chatListDM) {
        if (chatListDM == null)
            return;
        if (chatInput != null) {
            chatInput.loadDraft(userForm.userid, presenter.getCurrentUser().getId());
        }
        presenter.setActive(false);
        presenter.getAppController().onChatStart(chatListDM.getUserId());
    }

    @Override
    public void onUserInfo(User user) {
        if (!Util.isActivityUseable(getActivity()) || user == null)
            return;
        this.setText(titleText, user.getShowName());
        if (user.getNewest_feed() != null)
            presenter.showNewestFeed(user.getNewest_feed());
        if (chatInput != null) {
            chatInput.setHint(user.getChat_placeholder());
        }
    }

    @Override
    public void onUserUpdated(User user) {
        this.setText(R.id.txt_top_center, user.getShowName());
        ChatListDM.updateUserInfo(user);
        if (remarkDialog != null)
            remarkDialog.dismiss();
    }

    @Override
    public void onChatLoaded(Chat chat) {
        if (chat == null)
            return;
        if (chatInput != null && !TextUtils.isEmpty(chat.getChat_placeholder()))
            chatInput.setHint(chat.getChat_placeholder());
    }

    @Override
    public void hideGiftPanel() {
        if (giftView != null) {
            giftView.setupTargetLayout();
            giftView.show2();
            hideTopicButtons();
        }
    }

    /**
     * INVISIBLE keeps both buttons' space in the layout, so the toolbar does not shift.
     */
    public final void hideTopicButtons() {
        this.setVisibility(R.id.iv_select_topic, View.INVISIBLE);
        this.setVisibility(R.id.iv_lift_user, View.INVISIBLE);
    }

    @Override
    public void onInterAction(InterAction act) {

    }

}
