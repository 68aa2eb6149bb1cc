/*
 * Runs a chat conversation screen, here used for system chats: a RecyclerView of messages plus a
 * ChatInputCylAu for text, emoticon panels, menu actions and voice recording. ChatPresenter owns
 * the chat id and message list. Input callbacks forward sends (text, images, audio, games) and
 * typing-status updates to it. The presenter calls back through ChatView to insert or change rows,
 * set the title and keep the list scrolled to the bottom. onCreateContent finds the views,
 * addViewAction wires the input listeners, and onAfterCreate reads the chat id, builds the adapter
 * and starts loading. onDestroy releases the input and drops the list reference.
 */
package c.y.l.m.chatau;

import click.ClickGuard;

import app.voice.VoiceRecordListener;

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

import videocall.VideoCallManager;

import c.y.l.m.chatinputau.ChatInputCylAu;

import com.app.activity.BaseWidget;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.User;
import com.app.util.FileUtil;
import com.app.util.MLog;
import com.app.util.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravatro.kiwi.view.ScrollLayoutManager;

import chatinput.ChatInputHelper;

import chat.ChatAdapter;
import app.chat.ChatPresenter;
import app.groupchat.ChatView;

import app.audio.player.AudioPlayer;

import app.task.ThreadPoolManager;

import helper.GiftHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import permission.PermissionChecker;
import app.permission.PermissionRequester;

import app.base.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

public class SystemChatCylAuWidget
		extends BaseWidget
		implements ChatView, View.OnClickListener {

	public ScrollLayoutManager layoutManager;
	public ChatPresenter presenter;
	public ChatAdapter adapter;
	public RecyclerView recyclerView;
	public ChatInputCylAu chatInput;
	public AudioPlayer voiceRecorder;
	/**
	 * Time in seconds of the last "text" status sent by onTextChanged3. Starting at 0, the first
	 * keystroke always sends.
	 */
	public long lastTipTime;

	public SystemChatCylAuWidget(Context context) {
		super(context);
	}

	public SystemChatCylAuWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SystemChatCylAuWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// After this, chatInput and recyclerView are null, so dispatchTouchEvent, isAtBottom and
		// scrollOrRefresh fall into their null branches.
		releaseInput();
		recyclerView = null;
	}

	public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
		@Override
		public void onLayoutChange(View v, int left, int top, int right, int bottom,
								   int oldLeft, int oldTop, int oldRight, int oldBottom) {
			int height = bottom - top;
			int oldHeight = oldBottom - oldTop;

			// Only height changes count. For example, a keyboard shrinking the list from 1600 to
			// 900 px triggers a refresh, while a width-only change does nothing.
			if (height != oldHeight) {
				onLayoutChanged();
			}
		}

	};

	@Override
	public void addViewAction() {
		super.addViewAction();
		// Relies on chatInput having been found in onCreateContent.
		chatInput.setVoiceListener(voiceListener);
		chatInput.setCallback(inputCallback);
	}

	public final void releaseInput() {
		if (chatInput != null) {
			// Unbinding and clearing the callback stops the input from calling back into this
			// widget once it is dropped.
			chatInput.unbindListeners();
			chatInput.setCallback(null);
			chatInput = null;
		}
	}

	public void onLayoutChanged() {
		refreshMessages();
	}

	@Override
	public void refreshMessages() {
		scrollOrRefresh(false, false);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (chatInput != null) {
			// The input sees every touch first; the normal dispatch result is returned unchanged.
			chatInput.handleTouch(event);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public BasePresenter2 getPresenter() {
		if (null == presenter) {
			presenter = new ChatPresenter(this);
		}
		return presenter;
	}

	public void takeCamera() {
		// When tryStartCall returns true, nothing is sent and the camera stays closed.
		if (VideoCallManager.getInstance().tryStartCall()) {
			return;
		}
		presenter.sendInputStatus("image");
		PictureSelectUtil.openCamera();
	}

	public final void previewImage(int pos) {
		if (chatInput != null) {
			chatInput.hideAll();
		}
		// Builds the preview list from all image messages and opens it at the tapped one, matched
		// by message id. For example, if the tapped message at list position 7 is the third image,
		// the preview opens at index 2. If no id matches, it opens at 0.
		List<ChatMsgDM> msgs = presenter.getImageMessages();
		MLog.i("chatdev", "图片数量:" + msgs.size());
		List<LocalMedia> selectList = new ArrayList<>();

		int position = 0;
		LocalMedia media;
		for (int i = 0; i < msgs.size(); i++) {
			if (msgs.get(i).getId() == presenter.getMessage(pos).getId())
				position = i;

			media = new LocalMedia();
			media.setMimeType("image/jpeg");
			// Each entry is marked image/jpeg and uses the big_url path.
			if (!TextUtils.isEmpty(msgs.get(i).getImage().getBig_url())) {
				media.setPath(msgs.get(i).getImage().getBig_url());
			} else {
				media.setPath(msgs.get(i).getImage().getBig_url());

			}
			MLog.i("chatdev", "url:" + msgs.get(i).getImage().getBig_url());
			selectList.add(media);
		}

		PictureSelectUtil.preview(position, selectList);
	}

	@Override
	public void onItemClick(View view, int position) {
		// Only image messages react to a tap.
		if (presenter.getMessage(position).isImage()) {
			previewImage(position);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
			// Code 15 is the request code the "image" menu action passes to selectImage. A null or
			// empty selection sends nothing.
			case 15:
				List<LocalMedia> result = PictureSelectUtil.getSelectResult(data);
				if (result != null && result.size() > 0)
					presenter.sendImages(result);
				break;
			case 909:
				List<LocalMedia> userIcons = PictureSelectUtil.getSelectResult(data);
				if (userIcons != null && userIcons.size() > 0) {
					// Only the first selection is sent, with its size as "widthXheight", for
					// example "1080X1920".
					LocalMedia localMedia = userIcons.get(0);
					String path = localMedia.getPath();
					String W_H_Scale = localMedia.getWidth() + "X" + localMedia.getHeight();
					presenter.sendImage(path, W_H_Scale);
				}
				break;
		}
	}

	@Override
	public void onAfterCreate() {
		super.onAfterCreate();
		String paramStr = getParamStr();
		// The parameter is the chat id. An empty value finishes the screen at once, and a
		// non-numeric one makes parseInt throw.
		if (TextUtils.isEmpty(paramStr)) {
			finish();
			return;
		}
		presenter.setChatId(Integer.parseInt(paramStr));
		voiceRecorder = new AudioPlayer();
		adapter = new ChatAdapter(getContext(), presenter);
		recyclerView.setAdapter(adapter);
		chatInput.startVoiceInput(getActivity(), FileUtil.getCachePath());
		chatInput.setMenuItemOnClick(menuItemListener);
		// The input is forced visible only when the id is exactly "2"; otherwise the layout's own
		// visibility stands.
		if (TextUtils.equals(String.valueOf(2), paramStr)) {
			setVisibility(chatInput, View.VISIBLE);
		}
		// Initial load; older pages arrive through pull-to-refresh in onRefresh.
		presenter.loadChatInfo();
		presenter.loadMessages(true);

		setImageResource(R.id.iv_top_left, R.mipmap.icon_back_black);
		setViewOnClick(R.id.view_top_left, this);
	}

	@Override
	public void onCreateContent() {
		loadLayout(R.layout.system_chat_widget_cyl_au);
		smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
		// Only pull-down refresh is enabled; it loads older messages and is ended in
		// requestDataFinish.
		smartRefreshLayout.setEnableLoadMore(false);
		smartRefreshLayout.setEnableRefresh(true);
		chatInput = (ChatInputCylAu) findViewById(R.id.chat_input);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		layoutManager = new ScrollLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);
		// Height changes of the list, such as a keyboard opening, re-run the scroll-to-bottom
		// check.
		recyclerView.addOnLayoutChangeListener(layoutChangeListener);
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		presenter.loadMoreMessages();
	}

	@Override
	public void requestDataFinish() {
		super.requestDataFinish();
		if (null != smartRefreshLayout) {
			smartRefreshLayout.finishRefresh();
		}
	}

	@Override
	public void onUserSelected(User user) {
	}

	@Override
	public void onUserUpdated(User user) {
	}

	@Override
	public void onListChanged() {
	}

	@Override
	public void onItemChanged(int pos) {
		adapter.notifyItemChanged(pos);
	}

	public final void scrollToBottomIfNeeded(boolean refresh) {
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		if (layoutManager == null)
			return;
		// The list jumps to the end only when forced or already at the bottom, so someone reading
		// older messages is not pulled down.
		if (refresh || isAtBottom()) {
			MLog.i("scrolldev", "datachanged");
			scrollToBottom();
		}
	}

	@Override
	public void onCountChanged(int cou) {

	}

	@Override
	public void notifyItemsInserted(int positionStart, int itemCount) {
		if (adapter != null) {
			adapter.notifyItemRangeInserted(positionStart, itemCount);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.view_top_left) {
			finish();
		}
	}

	public ChatInputCylAu.MenuItemClickListener menuItemListener = new ChatInputCylAu.MenuItemClickListener() {
		@Override
		public void onMenuItemClick(String id) {
			if (TextUtils.equals(id, "image")) {
				// Picks a single image without preview; the result comes back to onActivityResult
				// under code 15.
				int maxSelectNum = 1;
				boolean previewImage = false;
				boolean previewVideo = false;
				PictureSelectUtil.selectImage(maxSelectNum, previewImage,
						previewVideo, true, 15);
			} else if (TextUtils.equals(id, "camera")) {
				takeCamera();
			} else if (TextUtils.equals(id, "video_call")) {
				presenter.startVideoCall();
			} else if (TextUtils.equals("guessing_game", id)) {
				sendGuessingGame();
			} else if (TextUtils.equals("dice", id)) {
				sendDiceMessage();
			}
		}

	};

	public ChatInputCylAu.Callback inputCallback = new ChatInputCylAu.Callback() {
		@Override
		public void onReady() {
			ChatInputHelper.onReady(this);
		}

		@Override
		public void onTextChanged3(CharSequence text) {
			// throttle input-status updates to once every 5 seconds
			if (System.currentTimeMillis() / 1000 - lastTipTime >= 5) {
				lastTipTime = System.currentTimeMillis() / 1000;
				presenter.sendInputStatus("text");
			}
		}

		@Override
		public void onInputFocused() {
			presenter.sendInputStatus("text");
			if (layoutManager != null) {
				// List scrolling stays off while the keyboard or a panel is open; onPanelHidden
				// turns it back on after 200 ms.
				layoutManager.setScrollEnabled(false);
			}
			onInputReset();
		}

		@Override
		public void onPanelHidden() {
			SystemChatCylAuWidget.this.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (null != layoutManager) {
						layoutManager.setScrollEnabled(true);
					}
				}
			}, 200);
		}

		@Override
		public void onPanelShown(View panel) {
			if (panel.getId() == R.id.el_emoticon_panel) {
				presenter.sendInputStatus("text");
			}
			if (layoutManager != null) {
				layoutManager.setScrollEnabled(false);
			}
			onInputReset();
		}

		@Override
		public void onInputReset() {
			ChatInputHelper.onInputReset(this);
		}

		@Override
		public void onMessageSend(int type, String data) {
			// Rapid repeat sends are dropped; the type argument is ignored and data is always sent
			// as text.
			if (ClickGuard.isFastClick()) {
				return;
			}
			presenter.sendText(data);
		}
	};

	@Override
	public void clearInput() {
		chatInput.setContent("");
	}

	public VoiceRecordListener voiceListener = new VoiceRecordListener() {

		@Override
		public void onRecordStart() {
		}

		@Override
		public void onRecordStop() {
			presenter.clearInputStatus("audio");
		}

		@Override
		public void onRecordSaved(String filename) {
			showToast(filename);
		}

		@Override
		public void onRecordError(String msg) {
			MLog.i("chatdev", "录音出错啦!");
			showToast(R.string.record_error);
			presenter.clearInputStatus("audio");
		}

		@Override
		public void onTimeout() {
			MLog.i("chatdev", "录音时间太短了。。。");
		}

		@Override
		public void onRecordProgress(String filePath, long time) {
			// This callback is treated as the finished recording: the audio status is cleared,
			// then the file is sent with its duration.
			MLog.i("chatdev", "录音完成");
			presenter.clearInputStatus("audio");
			presenter.sendAudio(filePath, time);
		}

		@Override
		public void onVoiceLevelReset() {
			// Announces audio input and stops any audio that is playing.
			presenter.sendInputStatus("audio");
			if (null != voiceRecorder)
				voiceRecorder.stopAll();
		}

		@Override
		public void onCancelShown() {
		}

		@Override
		public void onReleaseCancel() {
		}

		@Override
		public boolean isRecording() {
			// Reports the inverse of tryStartCall.
			return !VideoCallManager.getInstance().tryStartCall();
		}

		@Override
		public boolean requestPermission() {
			// Returns false when recording permission is already held; otherwise it starts a
			// permission request and returns true.
			if (PermissionChecker.getInstance().hasPermission(Manifest.permission.RECORD_AUDIO)) {
				return false;
			}

			PermissionRequester.getInstance()
					.request(null, true);
			return true;
		}
	};

	public boolean isAtBottom() {
		if (recyclerView == null) {
			// A missing list counts as being at the bottom.
			return true;
		}
		// Returns true when the list cannot scroll further down.
		return !recyclerView.canScrollVertically(1);
	}

	public void scrollToBottom() {
		List<ChatMsgDM> messageList = presenter.getMessages();
		// Index of the last message held by the presenter.
		int end = messageList.size() - 1;
		recyclerView.scrollToPosition(end);
	}

	@Override
	public void scrollOrRefresh(boolean targetApplySm, boolean smooth) {
		if (recyclerView == null) {
			return;
		}
		// retry shortly until the list is attached to the window
		if (!recyclerView.isAttachedToWindow()) {
			// Reschedules itself every 10 ms with the same arguments until the list is attached or
			// has been nulled.
			ThreadPoolManager.getInstance().getMainExecutor().executeDelayed(new Runnable() {
				@Override
				public void run() {
					scrollOrRefresh(targetApplySm, smooth);
				}
			}, 10L);
			return;
		}
		// When smooth is set, the check runs immediately; otherwise it is deferred through
		// GiftHelper.post on the list. refreshMessages takes the deferred path with no forced
		// scroll.
		if (smooth) {
			scrollToBottomIfNeeded(targetApplySm);
		} else {
			GiftHelper.post(recyclerView, new Runnable() {
				@Override
				public void run() {
					scrollToBottomIfNeeded(targetApplySm);
				}
			});
		}
	}

	@Override
	public void onChatChanged(Chat chat) {

	}

	@Override
	public void onTitleUserChanged(User user) {
		// A system chat always gets the fixed title and ignores the user; other chats show the
		// user's nickname.
		if (presenter.isSystemChat()) {
			setText(R.id.txt_top_center, "系统消息");
			return;
		}
		setText(R.id.txt_top_center, user.getNickname());
	}

	@Override
	public void onInteractionAction(InterAction interAction) {

	}

	@Override
	public void onRedPacketReceived(RedPacket redPacket, int founds) {

	}

	public void sendGuessingGame() {
		// Rapid repeat taps are ignored.
		if (ClickGuard.isFastClick()) {
			return;
		}
		presenter.sendGame(15);
	}

	public final void sendDiceMessage() {
		// Rapid repeat taps are ignored, as in sendGuessingGame.
		if (ClickGuard.isFastClick()) {
			return;

		}
		presenter.sendGame(16);
	}
}
