/*
 * Runs a family group chat screen for a ChatRoomView: it loads history pages, sends the user's
 * text, media, emoticon and game messages, and applies events pushed on EventBus2 topics. New
 * pushed chats and most local sends go into outgoingChats under listLock, and flushPending
 * throttles how often they are handed to the view. chatById keys each chat by server id or local
 * id, so a pushed copy of a message already sent from here is skipped. onFamilyLoaded sets
 * familyId and familyIdText, starts the heartbeat thread and loads the first page; onDestroy
 * unsubscribes, clears the lists and stops the heartbeat.
 */
package app.chat.room;

import app.api.ApiFactory;
import app.api.ChatApi;
import app.api.FamilyApi;
import app.api.GiftApi;
import app.api.RedPacketApi;
import app.api.ServiceProvider;
import app.api.LantaRenApi;
import app.view.BaseView;
import c.y.l.m.family.R;
import app.calldialog.presenter.CallDialogPresenter;
import app.chatmenu.ChatMenuItem;
import app.json.JsonUtil;
import app.data.ResponseData;
import app.task.ThreadPoolManager;
import app.upload.WeexCallback;
import app.util.AudioIconUtil;
import lantaren.VoiceHallPresenter;
import app.websocket.EventBus2;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.app.calldialog.dialog.VideoChatDialog;
import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.dao.bean.ChatListDM;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.dao.bean.ExtInfo;
import com.app.model.form.UserForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AbilitiesP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.ClientConfigP;
import com.app.model.protocol.GroupChatMessageListP;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.AirDrop;
import com.app.model.protocol.bean.AirDropActivities;
import com.app.model.protocol.bean.Audio;
import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.Content;
import com.app.model.protocol.bean.EmoticonImage;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.Game;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.GroupAbilitie;
import com.app.model.protocol.bean.GroupChat;
import com.app.model.protocol.bean.Image;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.bean.MemberGroup;
import com.app.model.protocol.bean.Recall;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.Televisions;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.VoiceRoom;
import com.app.util.ImageUtil;
import com.app.util.MLog;
import com.app.util.MReentrantLock;
import com.app.util.SPManager;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class FamilyChatPresenter extends VoiceHallPresenter
{
	/**
	 * Loaded lazily from the app navigator under "auth_version" while family_chats events are
	 * handled; while it stays null, no pushed chat is filtered out for live-room or television
	 * support.
	 */
	public ClientConfigP clientConfig;
	/**
	 * Recall events that arrived while paused; setPaused(false) applies them in arrival order and
	 * then empties the list.
	 */
	public List<Chat> pendingRecallChats = new ArrayList();
	public Family family;
	public ChatApi groupChatApi;
	/**
	 * Numeric family id set by onFamilyLoaded and 0 until then; pushed chats, member groups and
	 * gifts are matched against it, and sendHeartbeat stops the timer while it is below 1.
	 */
	public int familyId;
	public FamilyApi familyApi;
	public String familyIdText;
	/**
	 * Messages the view already shows, oldest first; history pages are inserted at index 0, so
	 * positions held elsewhere shift when a page arrives.
	 */
	public List<Chat> chatList;
	/**
	 * Shared by all instances: onFamilyLoaded sets it to the loaded family's id and onDestroy
	 * resets it to 0.
	 */
	public static int currentFamilyId = 0;
	/**
	 * Chats waiting to be handed to the view by sendPendingChats; new pushed chats and local sends
	 * both land here, and positions for pushed mentions and red packets are computed as if these
	 * followed chatList.
	 */
	public List<Chat> outgoingChats;
	/**
	 * Maps a server id, or String.valueOf(local_id) for a local send not yet confirmed, to its
	 * Chat object; addChatIfAbsent moves an entry from the local key to the server key.
	 */
	public HashMap<String, Chat> chatById;
	public ChatRoomView view;
	public List<ChatMenuItem> extensionItems;
	public RedPacketApi redPacketApi;
	public List<LocalMedia> selectedMedia;
	/**
	 * Images picked together are sent one at a time: this points at the current one, and each
	 * send's success or failure callback moves to the next, resetting to 0 and dropping
	 * selectedMedia after the last.
	 */
	public int mediaIndex = 0;
	/**
	 * While true, recall events are parked in pendingRecallChats instead of being applied.
	 */
	public boolean paused = false;
	/**
	 * True between onStop and onStart; gift and chat events are ignored while it is set.
	 */
	public boolean stopped = false;
	/**
	 * Throttle state for flushPending: the time of the last hand-off or re-enable, together with
	 * whether a hand-off is currently allowed.
	 */
	public long lastFlushTime = 0L;
	public boolean flushEnabled = true;
	/**
	 * Chat id to list position for messages that mention the current user; insertion order is
	 * kept, so getFirstMentionPosition returns the earliest recorded one, and the mention hint
	 * stays visible while the map is non-empty.
	 */
	public LinkedHashMap<String, Integer> mentionPositions;
	/**
	 * Pinned chat shown at the top, set by updateTopChat and delivered to the view through
	 * refreshHandler.
	 */
	public Chat topChat;
	public AbilitiesP abilities;
	public LantaRenApi lantaRenApi;
	public List<Banner> banners;
	public GiftApi valnoToApi;
	/**
	 * Guards outgoingChats and chatById while pushed batches and local sends modify them.
	 */
	public MReentrantLock listLock = new MReentrantLock(true);
	public Thread reportThread;
	/**
	 * Seconds counted by the heartbeat thread; reset to 0 when the thread ends through an
	 * exception or is stopped.
	 */
	public int reportCount = 0;
	/**
	 * Id of a chat this user recalled through recallChat; applyRecallUpdate ignores a pushed
	 * recall aimed at it, so the same message is not converted twice.
	 */
	public String recalledChatId = "";

	/**
	 * A Handler built with no Looper argument uses the creating thread's Looper. Message 1003
	 * shows the current topChat; updateTopChat posts it with a 500 ms delay and only when none is
	 * pending, so a burst of pin changes produces one view update with the latest value.
	 */
	public final Handler refreshHandler = new Handler()
	{
		@Override
		public void handleMessage(Message handleMessage)
		{
			switch (handleMessage.what){
				case 1003:
					if (view != null){
						view.showTopChat(topChat);
					}
					break;
			}
		}
	};

	/**
	 * Counts chats across the three lists, treating a null list as empty. onData uses it for a new
	 * mention's position: with 20 shown, 1 pending and the new chat just added to pending, the
	 * total is 22 and the mention is recorded at 21.
	 */
	public int getTotalChatCount()
	{
		int chatCount = 0;
		if (chatList != null){
			chatCount += chatList.size();
		}
		if (outgoingChats != null){
			chatCount += outgoingChats.size();
		}
		if (failedChats != null){
			chatCount += failedChats.size();
		}
		return chatCount;
	}

	public List<Banner> getBanners()
	{
		return banners;
	}

	/**
	 * Looks up the packet's row first through redPacketPositions, filled when the packet arrived.
	 * A cached position is trusted only when the chat there still holds this packet id; on a match
	 * the cache entry is dropped, otherwise findRedPacketIndex searches from the newest end.
	 * Without a cache entry the list is scanned from the oldest end and only the first matching
	 * row is updated.
	 */
	public void onRedPacketUpdated(RedPacket pack)
	{
		if (redPacketPositions.containsKey(String.valueOf(pack.getId()))){
			int position = redPacketPositions.get(String.valueOf(pack.getId()));
			Chat chat = this.getChatAt(position);
			if (chat == null){
				return;
			}else {
				RedPacket p = chat.getRedPacket();
				if (p != null && p.getId() == pack.getId()){
					updateRedPacket(pack, position);
					redPacketPositions.remove(String.valueOf(pack.getId()));
				}else {
					int index = findRedPacketIndex(pack.getId());
					if (index >= 0){
						updateRedPacket(pack, index);
					}
				}
			}
		}else {
			for (int i = 0; i < chatList.size(); i++){
				Chat chat = chatList.get(i);
				if (chat.isRedPacket() && chat.getRedPacket().getId() == pack.getId()){
					updateRedPacket(pack, i);
					break;
				}
			}
		}
	}

	/**
	 * Does nothing when the status is unchanged, so repeated pushes with the same status cause no
	 * redraw. Otherwise it copies the changing fields into the chat's own packet and writes it
	 * back as the chat's JSON content before refreshing that row.
	 */
	public void updateRedPacket(RedPacket pack, int position)
	{
		if (pack == null){
			return;
		}
		Chat chat = getChatAt(position);
		if (chat == null){
			return;
		}
		RedPacket p = chat.getRedPacket();
		if (p.getStatus() == pack.getStatus()){
			return;
		}
		p.setStatus(pack.getStatus());
		p.setStatus_text(pack.getStatus_text());
		p.setDescription(pack.getDescription());
		p.setNow_at(pack.getNow_at());
		getChatAt(position).setContent(
		    JsonUtil.toJSONString(p));
		view.notifyItemChanged(position);
	}

	/**
	 * Same pattern as updateRedPacket for a LuckyBag row: an unchanged status means no work,
	 * otherwise title, type, status, texts and client_url are copied and re-serialised into the
	 * chat content.
	 */
	public void updateValnoTo(LuckyBag luckBag, int position)
	{
		if (luckBag == null){
			return;
		}
		Chat chat = getChatAt(position);
		if (chat == null){
			return;
		}
		LuckyBag p = chat.getLuckBag();
		if (p.getStatus() == luckBag.getStatus()){
			return;
		}
		p.setTitle(luckBag.getTitle());
		p.setType(luckBag.getType());
		p.setStatus(luckBag.getStatus());
		p.setStatus_text(luckBag.getStatus_text());
		p.setDescription(luckBag.getDescription());
		p.setClient_url(luckBag.getClient_url());
		getChatAt(position).setContent(
		    JsonUtil.toJSONString(p));
		view.notifyItemChanged(position);
	}

	/**
	 * Resuming first tries to flush pending chats, then applies every recall parked during the
	 * pause.
	 */
	public void setPaused(boolean b)
	{
		paused = b;
		if (!paused){
			flushPending();
			Iterator chatIterator = pendingRecallChats.iterator();
			while (chatIterator.hasNext()){
				Chat chat = (Chat)(chatIterator.next());
				applyRecallUpdate(chat);
			}
			pendingRecallChats.clear();
		}
	}

	/**
	 * Applies a pushed recall to the chat it targets, found in chatById through action_chat_id; a
	 * target that is unknown or equals recalledChatId is skipped. A recall by another user is
	 * always applied. A recall by the current user is applied only when the target has a local_id,
	 * meaning it was sent from this presenter; otherwise only the target's content is copied into
	 * the recall chat.
	 */
	public final void applyRecallUpdate(Chat chat)
	{
		boolean safeToApply = false;
		int position = 0;
		if (chat != null && chat.isRecall()){
			final Chat chat2 = chatById.get(chat.getAction_chat_id());
			if (chat2 != null && !TextUtils.equals(chat2
			    .getId(), recalledChatId)){
				if (chat.getSender() != null && this.getUser2() != null && chat.getSender().getId() == this.getUser2().getId()){
					if (chat2.getLocal_id() > 0L){
						position = chatList.indexOf(chat2);
						safeToApply = true;
					}else {
						chat.setContent(chat2.getContent());
					}
				}else {
					position = chatList.indexOf(chat2);
					safeToApply = true;
				}
				if (safeToApply){
					try {
						// The recall carries its display text inside a Content JSON object; that
						// inner text becomes the recall's content, which markRecalled then wraps
						// into the target. An exception here is caught, so one bad event does not
						// stop the batch.
						Content content = chat.getContentObject();
						String chatContent = content.getContent();
						chat.setContent(chatContent);
						markRecalled(chat2, chat, position);
						if (position > 0 && this.view != null){
							view.notifyItemChanged(position);
						}
					}catch (Exception e){
						// a recall whose content cannot be applied is skipped
					}
				}
				if (view != null){
					view.onRecallHandled();
				}
				// A recalled mention of the current user is removed from mentionPositions, and the
				// hint is hidden once no mention is left.
				if (chat2.isTextMention()){
					if (mentionPositions.size() > 0 && chat2.isAtOwn(getUser2().getId())){
						mentionPositions.remove(chat2.getId());
						if (mentionPositions.size() <= 0 && this.view != null){
							view.hideMentionHint();
						}
					}
				}
			}
		}
	}

	/**
	 * Lists and maps are created before the subscriptions, so onData finds them in place. Every
	 * topic onData handles is subscribed here except voice_room, which initialize adds.
	 */
	public FamilyChatPresenter(ChatRoomView chatRoomView)
	{
		view = chatRoomView;
		chatList = new ArrayList();
		outgoingChats = new ArrayList();
		failedChats = new ArrayList();
		chatById = new HashMap();
		extensionItems = new ArrayList();
		initExtensionItems();
		messageList = new GroupChatMessageListP();
		mentionPositions = new LinkedHashMap();
		groupChatApi = ApiFactory.chatApi();
		familyApi = ApiFactory.familyApi();
		redPacketApi = ApiFactory.redPacketApi();
		lantaRenApi = ApiFactory.lantaRenApi();
		valnoToApi = ApiFactory.giftApi();
		EventBus2.getDefault().subscribe(FamilyChatPresenter.class, "family", true, this);
		EventBus2.getDefault().subscribeBatch(FamilyChatPresenter.class, "family_chats", true, false, this);
		EventBus2.getDefault().subscribe(FamilyChatPresenter.class, "gift", false, this);
		EventBus2.getDefault().subscribeBatch(FamilyChatPresenter.class, "red", false, false, this);
		EventBus2.getDefault().subscribeBatch(FamilyChatPresenter.class, "chat", false, false, this);
		EventBus2.getDefault().subscribeBatch(FamilyChatPresenter.class, "television", false, false, this);
		EventBus2.getDefault().subscribeBatch(FamilyChatPresenter.class, "airdrop", false, false, this);
		EventBus2.getDefault().subscribe(FamilyChatPresenter.class, "lucky_bag", false, this);
		initExtensionItems();
	}

	/**
	 * voice_room events reach onData only after this runs.
	 */
	@Override
	public void initialize()
	{
		EventBus2.getDefault().subscribe(FamilyChatPresenter.class, "voice_room", false, this);
	}

	/**
	 * Undoes the constructor and onFamilyLoaded: resets the shared family id and the current chat
	 * user id to 0, drops all subscriptions of this class, cancels pending common requests, clears
	 * the three chat lists and stops the heartbeat thread.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		currentFamilyId = 0;
		EventBus2.getDefault().unsubscribe(FamilyChatPresenter.class);
		ChatListDM.setCurrentChatUserId(0);
		ApiFactory.commonApi().cancelRequests();
		chatList.clear();
		outgoingChats.clear();
		failedChats.clear();
		stopReportTimer();
	}

	/**
	 * Builds the per-family, per-user key for the last read time, for example family 12 and user
	 * 34 give "12FamilyRedLastChat34", and loads it; chatListCallback only flags mentions newer
	 * than it. It then refreshes the family's conversation entry and sets the current chat user id
	 * to 4 for a tourist or 3 for a member, the same ids deleteFamilyChatList removes.
	 */
	public void updateFamilyInfo(final Family family)
	{
		this.family = family;
		lastReadKey = family.getId() + "FamilyRedLastChat" + getUser2().getId();
		lastReadTime = SPManager.getInstance().getLong(lastReadKey);
		ChatListDM chatListDM = getFamilyChatEntry();
		if (chatListDM != null){
			ExtInfo extInfo = chatListDM.getExtInfo();
			chatListDM.setNickName(family.getName());
			chatListDM.setAvatar_url(family.getAvatar_url());
			chatListDM.setLevel(family.getLevel_info());
			// A tourist entry still holding another family's data has its unread count taken off
			// the global total and its preview emptied before it is reassigned to this family.
			if (chatListDM.isFamilyTourist() && extInfo.getFamily_id() != family.getId()){
				ChatListDM.updateTotalUnreadCount(chatListDM, -chatListDM.getUnReadCount(), false);
				chatListDM.setUnReadCount(0);
				chatListDM.setLastMsgId("");
				chatListDM.setContent("");
			}
			extInfo.setFamily_id(family.getId());
			// 1 when the family has a voice room id above 0, else 0; extInfoToJsonString then
			// stores the changed ext info before update() saves the entry.
			extInfo.setVoice_room_status(family.getVoice_room_id() > 0 ? 1 : 0);
			chatListDM.extInfoToJsonString();
			chatListDM.update();
			EventBus.getDefault().post(Integer.valueOf(24));
		}
		if (family.isTourist()){
			ChatListDM.setCurrentChatUserId(4);
		}else {
			ChatListDM.setCurrentChatUserId(3);
		}
	}

	/**
	 * Tourists and members use different conversation entries; null until a family is set.
	 */
	public ChatListDM getFamilyChatEntry()
	{
		if (family == null){
			return null;
		}
		return family.isTourist() ? ChatListDM.getFamilyTourist() : ChatListDM.getFamilyChatList();
	}

	/**
	 * Members also remove an entry keyed by the numeric family id, so familyIdText must already
	 * hold a number or parseInt throws.
	 */
	public void deleteFamilyChatList()
	{
		if (family == null){
			return;
		}
		if (family.isTourist()){
			ChatListDM.deleteByUserId(4);
		}else {
			ChatListDM.deleteByUserId(Integer.parseInt(getFamilyIdText()));
			ChatListDM.deleteByUserId(3);
		}
		EventBus.getDefault().post(Integer.valueOf(24));
	}

	@Override
	public BaseView getView()
	{
		return view;
	}

	public Family getFamily()
	{
		return family;
	}

	public List<Chat> getChatItems()
	{
		return chatList;
	}

	public List<ChatMenuItem> getExtensionItems()
	{
		return extensionItems;
	}

	/**
	 * A handled reply that is not a success shows the server's reason instead of the user card.
	 */
	public void loadUserInfo(int i)
	{
		familyApi.fetchUserInfo(familyIdText, String.valueOf(i), new RequestDataCallback<User>(this)
		{
			@Override
			public void dataCallback(User user)
			{
				if (handleResult(user, true)){
					if (view == null){
						return;
					}else {
						if (user.isSuccess()){
							view.showUserInfo(user);
						}else {
							showToastMessage(user.getError_reason());
						}
					}
				}
			}
		});
	}

	/**
	 * Uses the room API while a LantaRen is active, otherwise the family API.
	 */
	public void loadUserProfile(int i)
	{
		if (getLantaRen() != null){
			loadUserById(i);
		}else {
			loadUserInfo(i);
		}
	}

	public void loadUserById(int i)
	{
		lantaRenApi.fetchRoomUser(getRoomId(), i, new RequestDataCallback<User>(this)
		{
			@Override
			public void dataCallback(User user)
			{
				if (handleResult(user, true)){
					if (view == null){
						return;
					}else {
						if (user.isSuccess()){
							view.showUserInfo(user);
						}else {
							showToastMessage(user.getError_reason());
						}
					}
				}
			}
		});
	}

	/**
	 * The server's message is shown for any handled reply; onFamilyExited runs only on success.
	 */
	public void exitFamily()
	{
		familyApi.leaveFamily(familyIdText, new RequestDataCallback<BaseProtocol>()
		{
			@Override
			public void dataCallback(BaseProtocol baseProtocol)
			{
				if (handleResult(baseProtocol, true)){
					view.showToast(baseProtocol.getError_reason());
					if (baseProtocol.isSuccess()){
						view.onFamilyExited();
					}
				}
			}
		});
	}

	/**
	 * Removes the server-id key and, for a local send, the local-id key, plus any mention entry.
	 * The mention hint is hidden whenever no mention is left, even when chat is null.
	 */
	public void removeChatFromCache(Chat chat)
	{
		if (chat != null){
			chatById.remove(chat.getId());
			mentionPositions.remove(chat.getId());
			if (chat.getLocal_id() > 0L){
				chatById.remove(String.valueOf(chat.getLocal_id()));
			}
		}
		if (mentionPositions.size() < 1 && this.view != null){
			view.hideMentionHint();
		}
	}

	/**
	 * Sends applyToFamily for the current user; the reply is only passed to handleResult.
	 */
	public void loadFamilyDetail()
	{
		familyApi.applyToFamily(BaseRuntimeData.getInstance().getUserId(),
		    familyIdText, new RequestDataCallback<Family>()
		{
			@Override
			public void dataCallback(Family family)
			{
				handleResult(family, true);
			}
		});
	}

	/**
	 * Sets the shared and numeric ids from the loaded family before the steps that read them:
	 * updateFamilyInfo, the heartbeat, and reloadChats, which pages by familyIdText. Banners are
	 * replaced only when the family has at least one.
	 */
	public void onFamilyLoaded(Family family)
	{
		currentFamilyId = family.getId();
		familyId = Integer.parseInt(familyIdText = String.valueOf(family.getId()));
		this.family = family;
		updateFamilyInfo(family);
		if (view != null){
			if (family.getBanners() != null && family.getBanners().size() > 0){
				banners = family.getBanners();
				view.showBanners(family.getBanners());
			}
		}
		startReportTimer();
		reloadChats();
		if (view != null){
			view.showFamilyInfo(family);
		}
	}

	/**
	 * On success the cached family is marked signed in and the result shown; the server's message
	 * is shown for any handled reply.
	 */
	public void signIn()
	{
		familyApi.fetchFamilyById(familyIdText, new RequestDataCallback<Family>(this)
		{
			@Override
			public void dataCallback(Family family)
			{
				if (handleResult(family, true)){
					if (family.isSuccess()){
						if (FamilyChatPresenter.this.family != null){
							FamilyChatPresenter.this.family.setSign_in(true);
						}
						if (view != null){
							view.showSignInResult(family);
						}
					}
					showToastMessage(family.getError_reason());
				}
			}
		});
	}

	/**
	 * Dispatches the item menu actions recall, copy, delete and report. Copying a mention strips
	 * HTML tags from its text first. Delete removes the chat from chatList and the caches but not
	 * from outgoingChats.
	 */
	public void onChatAction(String s, Chat chat, int i)
	{
		if (s.equals("recall")){
			recallChat(chat, i);
		}else if (TextUtils.equals(s, "copy")){
			if (chat.isText()){
				if (chat.isTextMention() || !TextUtils.isEmpty(chat.getMention_ids())){
					String str = stripHtmlTags(chat.getContentObject().getContent());
					AudioIconUtil.copyText(str);
				}else {
					AudioIconUtil.copyText(chat.getContentObject().getContent());
				}
			}
			if (view != null){
				view.showToast(R.string.copy_success);
			}
		}else if (TextUtils.equals(s, "delete")){
			chatList.remove(chat);
			removeChatFromCache(chat);
		}else if (TextUtils.equals(s, "report")){
			reportChat(chat);
		}
	}

	public final String stripHtmlTags(String s)
	{
		String str = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(s).replaceAll("").trim();
		return str;
	}

	/**
	 * Walks back from the reported chat, itself included, collecting up to 10 ids of chats that
	 * are recalls or not tips and whose status is not -1, each prepended so the result runs oldest
	 * first. Example: the reported chat at index 5 with a tip at index 3 yields the ids of 0, 1,
	 * 2, 4 and 5 in that order. A chat not in chatList gives "".
	 */
	public final String collectReportChatIds(Chat chat)
	{
		String str = "";
		int i = 0;
		int k = chatList.indexOf(chat);
		while (k >= 0){
			chat = chatList.get(k);
			if (chat.isRecall() || !chat.isTip()){
				if (chat.getStatus() != -1){
					++i;
					if (i == 1){
						str = chat.getId();
					}else {
						str = chat.getId() + "," + str;
					}
					if (i == 10){
						break;
					}
				}
			}
			--k;
		}
		MLog.d("jordan", "举报id:" + str);
		return str;
	}

	/**
	 * Submits a report against the chat's sender with the collected ids; needs a loaded family and
	 * a chat with a sender.
	 */
	public final void reportChat(Chat chat)
	{
		String chatIds = collectReportChatIds(chat);
		UserForm form = new UserForm();
		form.setFrom("report_user");
		form.setUserid(chat.getSender().getId());
		HashMap hashMap = new HashMap();
		hashMap.put("scene", "family");
		hashMap.put("chat_ids", chatIds);
		hashMap.put("scene_id", "" + family.getId());
		hashMap.put("user_id", "" + chat.getSender().getId());
		form.setForm(hashMap);
		getDataModel().submitReport(form);
	}

	/**
	 * The second argument is the recording length in milliseconds; buildAndSendChat converts it to
	 * seconds.
	 */
	public void sendAudio(String str, long val)
	{
		sendMessageInternal("audio/normal", "", str, val, "", 0);
	}

	/**
	 * top 1 marks a pinned message, which is queued for the view only after the server confirms
	 * it.
	 */
	public void sendText(String text, int top)
	{
		sendMessageInternal("text/normal", text, "", 0L, "", top);
	}

	public void sendImage(String url, String size)
	{
		sendMessageInternal("image/normal", "", url, 0L, size, 0);
	}

	public void sendEmoticon(EmoticonImage emoticonImage)
	{
		// The size is passed as width "X" height, for example 120X80, the same format
		// describeMediaSize builds.
		sendEmoticonMessage("image/normal", emoticonImage.getContent(), emoticonImage.getFile_url(), 0L, emoticonImage.getWidth() + "X" + emoticonImage.getHeight(), 0, emoticonImage.getId(), emoticonImage.getEmoticon_keyword());
	}

	public void sendMentionText(String text, int top, String mentions)
	{
		sendMessage("text/normal", text, "", 0L, "", top, mentions);
	}

	/**
	 * Only hands the current list to the view; it does not empty outgoingChats, which
	 * clearOutgoing does.
	 */
	public synchronized void sendPendingChats()
	{
		if (outgoingChats.size() > 0){
			if (view != null){
				view.showPendingChats(outgoingChats);
			}
		}
	}

	/**
	 * The three send wrappers differ only in which of mentionIds and the emoticon fields they
	 * fill.
	 */
	public void sendMessageInternal(String contentType, String text, String url, long duration, String size, int top)
	{
		buildAndSendChat(contentType, text, url, duration, size, top, "", "", "");
	}

	public void sendMessage(String contentType, String text, String url, long duration, String size, int top, String mentionIds)
	{
		buildAndSendChat(contentType, text, url, duration, size, top, mentionIds, "", "");
	}

	public void sendEmoticonMessage(String contentType, String text, String url, long duration, String size, int top, String emoticonId, String emoticonKeyword)
	{
		buildAndSendChat(contentType, text, url, duration, size, top, "", emoticonId, emoticonKeyword);
	}

	public void sendRawMessage(String contentType)
	{
		sendMessageInternal(contentType, "", "", 0L, "", 0);
	}

	/**
	 * Builds the local Chat, gives it a local_id from the clock and registers it in chatById under
	 * that id, shows it, then sends it. Dice, finger-guessing and pinned chats are not queued
	 * here; sendChat queues them after the server replies. Image and audio chats are uploaded
	 * first unless they are emoticons, whose url is already remote.
	 */
	public void buildAndSendChat(String contentType, String text, String url, long duration, String size, int top, String mentionIds, String emoticonId, String emoticonKeyword)
	{
		Chat chat = new Chat();
		chat.setTop(top);
		chat.setContent_type(contentType);
		if (!TextUtils.isEmpty(mentionIds)){
			chat.setAction("mention");
		}
		chat.setMention_ids(mentionIds);
		// Text and mention chats wrap the text in a Content object; image and audio build their
		// own objects; other types get no content here unless a game branch below sets it.
		if (!chat.isText() && !chat.isTextMention()){
			if (chat.isImage()){
				Image image = new Image();
				image.setBig_url(url);
				image.setPreview_url(url);
				image.setLocal_url(url);
				image.setSize(size);
				// An emoticon's url is also stored as the remote url, which lets retrySend skip
				// the upload.
				if (!TextUtils.isEmpty(emoticonId)){
					image.setFile_oss_url(url);
					image.setContent(text);
				}
				image.setEmoticon_keyWord(emoticonKeyword);
				image.setEmoticonId(emoticonId);
				chat.setContent(JsonUtil.toJSONString(image));
			}else if (chat.isAudio()){
				Audio audio = new Audio();
				audio.setAudio_url(url);
				// Whole seconds by integer division with a floor of 1: 2500 ms gives 2, while 800
				// ms and exactly 1000 ms both give 1.
				audio.setDuration((duration > 1000L ? duration / 1000L : 1L));
				chat.setContent(JsonUtil.toJSONString(audio));
			}
		}else {
			Content content = new Content();
			content.setContent(text);
			chat.setContent(JsonUtil.toJSONString(content));
		}
		if (chat.isGameFinger()){
			Game game = new Game();
			game.setContent("猜拳");
			chat.setContent(JsonUtil.toJSONString(game));
		}else if (chat.isGameDice()){
			Game game = new Game();
			game.setContent("骰子");
			chat.setContent(JsonUtil.toJSONString(game));
		}
		chat.setCreated_at(System.currentTimeMillis());
		chat.setSender(this.getUser2());
		chat.setFamily_id(familyId);
		if (chat.getCreated_at() == 0L){
			chat.setCreated_at(System.currentTimeMillis());
		}
		chat.setLocal_id(System.currentTimeMillis());
		chatById.put(String.valueOf(chat.getLocal_id()), chat);
		if (!chat.isGameDice() && !chat.isGameFinger() && top != 1){
			enqueueOutgoing(chat);
		}
		if (view != null){
			view.onChatAdded(chat);
		}
		if (!chat.isGameDice()){
			chat.isGameFinger();
		}
		if (chat.isImage() || chat.isAudio()){
			if (TextUtils.isEmpty(emoticonId)){
				uploadChatMedia(chat);
			}else {
				sendChat(chat);
			}
		}else {
			// Games show a blocking progress indicator until sendChat's callback hides it.
			if (chat.isGameDice() || chat.isGameFinger()){
				if (view != null){
					view.showProgress(R.string.loading, false, true);
				}
			}
			sendChat(chat);
		}
	}

	/**
	 * The lock covers only the add; flushPending runs after the unlock and may or may not hand the
	 * list over, depending on its throttle.
	 */
	public final void enqueueOutgoing(Chat chat)
	{
		listLock.lock();
		outgoingChats.add(chat);
		listLock.unlock();
		flushPending();
	}

	/**
	 * Starts the chain with the item at mediaIndex, which is 0 unless a chain is still running;
	 * later items are sent from the callbacks.
	 */
	public void sendSelectedMedia(List<LocalMedia> list)
	{
		selectedMedia = list;
		LocalMedia localMedia = list.get(mediaIndex);
		String describeMediaSize = describeMediaSize(localMedia);
		sendImage(localMedia.getPath(), describeMediaSize);
	}

	/**
	 * The size text is "<a>X<b>" built from getWidth() and getHeight(). When either is 0, the size is read
	 * from the file at getPath() instead.
	 */
	public final String describeMediaSize(LocalMedia localMedia)
	{
		if (localMedia.getWidth() == 0 || localMedia.getHeight() == 0){
			return ImageUtil.getBitmapSize(localMedia.getPath());
		}else {
			return localMedia.getWidth() + "X" + localMedia.getHeight();
		}
	}

	/**
	 * Returns true when the chat is already known, so a caller can skip it. Lookup is by server id
	 * first, then by local_id, and a local-id hit rekeys the entry. Example: a send stored under
	 * "1700" that comes back with id "abc" and local_id 1700 is stored under "abc", "1700" is
	 * removed, and true is returned. Unknown chats are stored under their id and false is
	 * returned.
	 */
	public final boolean addChatIfAbsent(Chat chat)
	{
		boolean b = false;
		if (chat == null){
			return b;
		}
		listLock.lock();
		Chat chat2 = chatById.get(chat.getId());
		if (chat2 == null && chat.getLocal_id() > 0L){
			chat2 = chatById.get(String.valueOf(chat.getLocal_id()));
			chatById.put(chat.getId(), chat);
			chatById.remove(String.valueOf(chat.getLocal_id()));
		}
		if (chat2 == null){
			chatById.put(chat.getId(), chat);
			b = false;
		}else {
			b = true;
		}
		listLock.unlock();
		return b;
	}

	/**
	 * Uploads the local file behind an image or audio chat; nothing happens when there is no path.
	 * Success stores the returned url as file_oss_url and sends the chat. An empty result marks
	 * the chat failed with status -1 and, on the main executor, refreshes its row and moves the
	 * image chain on.
	 */
	public void uploadChatMedia(final Chat chat)
	{
		if (chat == null){
			return;
		}
		String str = "";
		if (chat.isImage()){
			str = chat.getImage().getBig_url();
		}else if (chat.isAudio()){
			if (chat.getAudio() != null){
				str = chat.getAudio().getAudio_url();
			}
		}
		if (TextUtils.isEmpty(str)){
			return;
		}
		ApiFactory.appConfigApi().uploadFile(str, "chat", new WeexCallback()
		{
			@Override
			public void weexCallback(String content, ResponseData responseData)
			{
				if (TextUtils.isEmpty(content)){
					MLog.i("jordan", "阿里云上传失败");
					chat.setStatus(-1);
					ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable()
					{
						@Override
						public void run()
						{
							showToastMessage("上传失败");
							int indexOf = chatList.indexOf(chat);
							if (indexOf >= 0 && view != null){
								view.notifyItemChanged(indexOf);
							}
							if (chat.isImage()){
								if (selectedMedia != null && mediaIndex < selectedMedia.size() - 1){
									++mediaIndex;
									sendImage(selectedMedia.get(mediaIndex).getPath(), describeMediaSize(selectedMedia.get(mediaIndex)));
								}else {
									selectedMedia = null;
									mediaIndex = 0;
								}
							}
						}
					});
				}else {
					if (chat.isImage())
					{
						Image string = chat.getImage();
						string.setFile_oss_url(content);
						chat.setContent(JsonUtil.toJSONString(string));
					}
					else if (chat.isAudio())
					{
						Audio audio = chat.getAudio();
						audio.setFile_oss_url(content);
						chat.setContent(JsonUtil.toJSONString(audio));
					}
					sendChat(chat);
				}
			}
		}, null);
	}

	/**
	 * Resets the row to status 0 and redraws it; media without a remote url is uploaded again,
	 * anything else is just resent.
	 */
	public void retrySend(int i)
	{
		Chat chat = this.getChatAt(i);
		if (chat == null){
			return;
		}
		chat.setStatus(0);
		if (view != null){
			view.notifyItemChanged(i);
		}
		if (chat.isAudio() && TextUtils.isEmpty(chat.getAudio().getFile_oss_url())
		    || chat.isImage() && TextUtils.isEmpty(chat.getImage().getFile_oss_url())){
			uploadChatMedia(chat);
		}else {
			sendChat(chat);
		}
	}

	public void showUser(User user)
	{
		if (view == null){
			return;
		}else {
			view.showUserCard(user);
		}
	}

	/**
	 * On a reply with error 0, server fields are copied into the same Chat object the list shows,
	 * so its row updates in place; on failure the status becomes -1 and the server reason is shown
	 * only for error_code -1. Either way the row is redrawn, a game's progress indicator is hidden
	 * and the image chain moves to its next item.
	 */
	public final void sendChat(final Chat message)
	{
		familyApi.sendChat(message, new RequestDataCallback<Chat>()
		{
			@Override
			public void dataCallback(Chat chat2)
			{
				handleResult(chat2, true);
				if (chat2 != null && chat2.getError() == 0){
					message.setStatus(1);
					message.getCreated_at();
					message.setCreated_at(chat2.getCreated_at());
					message.setSender(chat2.getSender());
					message.setId(chat2.getId());
					message.setTag(chat2.getTag());
					if (message.isAudio()){
						Audio audio = message.getAudio();
						audio.setAudio_url(chat2.getAudio().getAudio_url());
						message.setContent(JsonUtil.toJSONString(audio));
					}else if (message.isImage()){
						Image image = message.getImage();
						Image image2 = chat2.getImage();
						image.setPreview_url(image2.getPreview_url());
						image.setBig_url(image2.getBig_url());
						message.setContent(JsonUtil.toJSONString(image));
					}else if (message.isGameFinger() || message.isGameDice()){
						Game game = message.getGame();
						Game game2 = chat2.getGame();
						game.setContent(game2.getContent());
						game.setResult(game2.getResult());
						message.setContent(JsonUtil.toJSONString(game));
						// Games reach outgoingChats only here, once the server has supplied the
						// result.
						enqueueOutgoing(message);
					}
					if (getUser2() != null && getUser2().getDiamond_info() != null){
						getUser2().getDiamond_info().setAmount(chat2.getDiamond());
					}
					if (message.getTop() == 1){
						enqueueOutgoing(message);
					}
					// Registers the server id, so a pushed copy of this message is skipped in
					// onData.
					addChatIfAbsent(message);
					if (view != null){
						view.onChatSent(chat2);
					}
				}else {
					message.setStatus(-1);
					message.setCreated_at(message.getCreated_at());
					if (chat2 != null && chat2.getError_code() == -1){
						showToastMessage(chat2.getError_reason());
					}
					if (view != null){
						view.onSendFailed();
					}
				}
				refreshChatItem(message);
				if (message.isGameDice() || message.isGameFinger()){
					if (view != null){
						view.hideProgress();
					}
				}
				if (message.isImage()){
					if (selectedMedia != null && mediaIndex < selectedMedia.size() - 1){
						++mediaIndex;
						sendImage(selectedMedia.get(mediaIndex).getPath(), describeMediaSize(selectedMedia.get(mediaIndex)));
					}else {
						selectedMedia = null;
						mediaIndex = 0;
					}
				}
			}
		});
	}

	/**
	 * Pages backwards using the oldest shown chat's id as the cursor. An empty or missing previous
	 * page means nothing older exists, so the view is told loading is done; an empty list restarts
	 * from the first page.
	 */
	public void loadMoreChats()
	{
		String string;
		if (messageList.getFamily_chats() != null && messageList.getFamily_chats().size() > 0){
			if (chatList != null && !chatList.isEmpty()){
				Chat chat = chatList.get(0);
				string = "";
				if (chat != null){
					string = chat.getId();
				}
				familyApi.loadGroupMessages(familyIdText, string, chatListCallback);
				return;
			}else {
				reloadChats();
				return;
			}
		}else {
			if (view != null){
				view.requestDataFinish();
			}
			return;
		}
	}

	/**
	 * Sends the request for member i and shows the server's message; no local state changes.
	 */
	public void muteMember(int i)
	{
		familyApi.sendFamilyNotice(familyIdText, i, new RequestDataCallback<BaseProtocol>()
		{
			@Override
			public void dataCallback(BaseProtocol data)
			{
				if (handleResult(data, false)){
					view.showToast(data.getError_reason());
				}
			}
		});
	}

	public void unmuteMember(int i)
	{
		familyApi.setFamilyNotice(familyIdText, i, new RequestDataCallback<BaseProtocol>()
		{
			@Override
			public void dataCallback(BaseProtocol data)
			{
				if (handleResult(data, false)){
					view.showToast(data.getError_reason());
				}
			}
		});
	}

	public void openFamilyDetail()
	{
		getDataModel().showFamilyDetail(familyIdText);
	}

	/**
	 * Clearing the stored page makes chatListCallback treat the reply as a first page: it clears
	 * chatList and rescans for unread mentions.
	 */
	public void reloadChats()
	{
		messageList.setFamily_chats(null);
		familyApi.loadGroupMessages(familyIdText, "", chatListCallback);
	}

	public void onScrolledToBottom()
	{
		MLog.d("jordan", "FamilyChatPresenter 滚动到底部");
		if (view == null){
			return;
		}else {
			view.onReachedBottom();
		}
	}

	public void showUserDetail(User user)
	{
		if (view == null){
			return;
		}
		view.openUserDetail(user);
	}

	/**
	 * A rejected call id is stored on the call manager as the last closed one, and accepting
	 * notifies the view at once, both before the request. A callback status of -2 ends without
	 * touching the view. An accepted call opens a video or voice dialog by dialog type; an error
	 * or a null reply closes the dialog.
	 */
	public void respondToCall(final String call, final String action)
	{
		if (action.equals("reject")){
			CallDialogPresenter room = VideoChatDialog.callManager;
			if (room != null){
				room.setLastCloseCallId(call);
			}
		}
		if (view != null){
			if (action.equals("accept")){
				view.onCallAccepted();
			}
		}
		MLog.r("response:" + action + " " + call);
		ApiFactory.dialogApi().respondCallInvite(call, action,
		    new RequestDataCallback<AgoraDialog>()
			{
				@Override
				public void dataCallback(int status, AgoraDialog dialog)
				{
					MLog.r("response data callback " + " status=" + status + " ;iview:" + (view != null));
					if (status == -2){
						return;
					}
					if (handleResult(dialog, true)){
						MLog.r("response code:" + dialog.getError() + " " + dialog.getError_reason());
						if (action.equals("accept")){
							if (dialog.getError() == 0){
								if (dialog.isCall()){
									view.showVideoDialog(dialog);
								}else {
									view.showVoiceDialog(dialog);
								}
							}else {
								view.showToast(dialog.getError_reason());
								view.closeDialog();
							}
						}
					}else if (null == dialog){
						MLog.r("接听访问服务器失败:" + action);
						if (action.equals("accept")){
							view.showToast(R.string.get_voice_dialog_accept_fail);
						}
						view.closeDialog();
					}
					view.requestDataFinish();
				}
			});
	}

	/**
	 * A successful reply is stored on the data model; otherwise the server's reason is shown.
	 */
	public void joinGroupChat(String id, String invite)
	{
		groupChatApi.getGroupChat(id, invite, new RequestDataCallback<GroupChat>()
		{
			@Override
			public void dataCallback(GroupChat groupChat)
			{
				if (handleResult(groupChat, true)){
					if (groupChat.isSuccess()){
						getDataModel().setGroupChat(groupChat);
					}else {
						view.showToast(groupChat.getError_reason());
					}
				}
			}
		});
	}

	/**
	 * Shows progress until the reply; both outcomes show the server's message.
	 */
	public void setAdmin(int userId)
	{
		view.showProgress();
		familyApi.acceptInvite(Integer.parseInt(familyIdText), userId,
		    new RequestDataCallback<BaseProtocol>(this)
			{
				@Override
				public void dataCallback(BaseProtocol baseProtocol)
				{
					view.requestDataFinish();
					if (handleResult(baseProtocol, false)){
						if (baseProtocol.isSuccess()){
							showToastMessage(baseProtocol.getError_reason());
						}else {
							showToastMessage(baseProtocol.getError_reason());
						}
					}
				}
			});
	}

	public void kickMember(int userId)
	{
		familyApi.dismissFamily(Integer.parseInt(familyIdText), userId,
		    new RequestDataCallback<BaseProtocol>(this)
			{
				@Override
				public void dataCallback(BaseProtocol baseProtocol)
				{
					if (handleResult(baseProtocol, true)){
						showToastMessage(baseProtocol.getError_reason());
					}
				}
			});
	}

	/**
	 * Shows only activities for the family scene whose scene id matches this family;
	 * receive_status becomes true when the progress bar reads 100, and ws is set to true. Other
	 * activities are logged and dropped.
	 */
	public void onAirdropActivities(List<AirDropActivities> list)
	{
		MLog.d("casey", "AIRDROP");
		Iterator<AirDropActivities> activitiesIterator = list.iterator();
		while (activitiesIterator.hasNext()){
			AirDropActivities airDropActivities = (AirDropActivities)(activitiesIterator.next());
			if (airDropActivities == null){
				continue;
			}
			if (!airDropActivities.isNotSameId(getFamilyIdText()) && airDropActivities.isFamily()){
				airDropActivities.setReceive_status(airDropActivities.getProgress_bar() == 100);
				airDropActivities.setWs(true);
				view.showAirdrop(airDropActivities);
			}else {
				MLog.d("casey", "familyid " + getFamilyIdText() + " ?= " + airDropActivities.getScene_id());
			}
		}
	}

	/**
	 * Like blockMember, setMemberAdmin and setFamilyMute, sends one request for the current room
	 * id and shows the server's message; none of them changes local state.
	 */
	public void setAdminRole(int i)
	{
		lantaRenApi.setRoomSpeak(getRoomId(), i, new RequestDataCallback<BaseProtocol>()
		{
			@Override
			public void dataCallback(BaseProtocol data)
			{
				super.dataCallback(data);
				if (handleResult(data, false)){
					view.showToast(data.getError_reason());
				}
			}
		});
	}

	public void blockMember(int userId)
	{
		lantaRenApi.setRoomSeatCount(getRoomId(), userId, new RequestDataCallback<BaseProtocol>()
		{
			@Override
			public void dataCallback(BaseProtocol data)
			{
				super.dataCallback(data);
				if (handleResult(data, false)){
					view.showToast(data.getError_reason());
				}
			}
		});
	}

	public void setMemberAdmin(int userId)
	{
		lantaRenApi.setSeatState(getRoomId(), userId, new RequestDataCallback<BaseProtocol>()
		{
			@Override
			public void dataCallback(BaseProtocol data)
			{
				super.dataCallback(data);
				if (handleResult(data, false)){
					view.showToast(data.getError_reason());
				}
			}
		});
	}

	public void setFamilyMute(int mute)
	{
		lantaRenApi.setSeatMute(getRoomId(), mute, new RequestDataCallback<BaseProtocol>()
		{
			@Override
			public void dataCallback(BaseProtocol data)
			{
				super.dataCallback(data);
				if (handleResult(data, false)){
					view.showToast(data.getError_reason());
				}
			}
		});
	}

	public void setMemberPermission(int mute, int id)
	{
		if (view != null){
			view.showProgress();
		}
		familyApi.loadFamilyMembers(Integer.parseInt(familyIdText), mute, id,
		    new RequestDataCallback<BaseProtocol>(this)
			{
				@Override
				public void dataCallback(BaseProtocol baseProtocol)
				{
					if (view != null){
						view.requestDataFinish();
					}
					if (handleResult(baseProtocol, false)){
						if (baseProtocol.isSuccess()){
							showToastMessage(baseProtocol.getError_reason());
						}else {
							showToastMessage(baseProtocol.getError_reason());
						}
					}
				}
			});
	}

	public void setRoleLevel(int i)
	{
		familyApi.loadRoomPage(Integer.parseInt(familyIdText), i,
		    new RequestDataCallback<BaseProtocol>(this)
			{
				@Override
				public void dataCallback(BaseProtocol baseProtocol)
				{
					if (handleResult(baseProtocol, true)){
						showToastMessage(baseProtocol.getError_reason());
					}
				}
			});
	}

	/**
	 * The key gets the user id appended, so values are kept per user: "tip" for user 34 is stored
	 * as "tip34".
	 */
	public void putUserBoolean(String key, boolean value)
	{
		SPManager.getInstance().putBoolean(key + getUser2().getId(), value);
	}

	public boolean getUserBoolean(String key)
	{
		return SPManager.getInstance().getBoolean(key + getUser2().getId(), false);
	}

	public synchronized void switchLantaRen(int roomId)
	{
		// lantaRenId is set before the request, so a repeat of the same id returns early even
		// while the request is pending.
		if (lantaRenId == roomId){
			return;
		}
		lantaRenId = roomId;
		lantaRenApi.getRoomDataByType(roomId, FamilyVoiceRoomP.class, new RequestDataCallback<FamilyVoiceRoomP>()
		{
			@Override
			public void dataCallback(FamilyVoiceRoomP familyLantaRenP)
			{
				super.dataCallback(familyLantaRenP);
				if (handleResult(familyLantaRenP, false)){
					view.showToast(familyLantaRenP.getError_reason());
				}
			}
		});
		// The view's room is cleared right away, without waiting for the reply.
		view.updateLantaRen((FamilyVoiceRoomP)null, (AgoraDialog)null);
	}

	/**
	 * Changes the id without a request, so a later switchLantaRen or joinLantaRen for this id
	 * returns early.
	 */
	public void setLantaRenIdOnly(int lantaRenId)
	{
		this.lantaRenId = lantaRenId;
	}

	/**
	 * Returns the position of the earliest recorded mention, or -1 when none is recorded.
	 */
	public int getFirstMentionPosition()
	{
		int i = -1;
		if (this.mentionPositions != null && this.mentionPositions.size() != 0){
			Iterator<Map.Entry<String, Integer>> mapIterator = this.mentionPositions.entrySet().iterator();
			Map.Entry<String, Integer> entry = mapIterator.next();
			if (entry != null){
				i = entry.getValue();
			}
		}
		return i;
	}

	public Map<String, Integer> getMentionMap()
	{
		return this.mentionPositions;
	}

	/**
	 * Needs a server id; a chat without one shows a failure toast. With an index of 0 or more the
	 * id goes into recalledChatId first, so the recall pushed back for it is ignored. On success
	 * the reply's inner content text becomes its content and markRecalled turns the local chat
	 * into a tip.
	 */
	public void recallChat(final Chat chat, final int i)
	{
		if (chat == null){
			return;
		}
		if (!TextUtils.isEmpty(chat.getId())){
			if (i >= 0){
				recalledChatId = chat.getId();
			}
			familyApi.checkFamilyPermission(familyIdText, chat.getId(), new RequestDataCallback<Chat>()
			{
				@Override
				public void dataCallback(Chat chat2)
				{
					if (view != null){
						view.requestDataFinish();
					}
					if (handleResult(chat2, false)){
						if (chat2.getError() == 0){
							Content content = chat2.getContentObject();
							String chatContent = content.getContent();
							chat2.setContent(chatContent);
							markRecalled(chat, chat2, i);
						}else {
							showToastMessage(chat2.getError_reason());
						}
					}
				}
			});
		}else {
			showToastMessage("撤回失败请重试");
		}
	}

	/**
	 * Turns chat into a tip/normal chat whose content is a Recall holding the notice text and the
	 * original content; without chat2 a fixed notice and the action "recall" are used. When it is
	 * the last row, the conversation entry's preview and action are also updated before the row is
	 * redrawn.
	 */
	public final void markRecalled(Chat chat, Chat chat2, int index)
	{
		if (chat2 == null){
			Recall recall = new Recall("您撤回了一条消息", chat.getContent(), 1);
			chat.setContent(JsonUtil.toJSONString(recall));
			chat.setAction("recall");
		}else {
			Recall recall = new Recall(chat2.getContent(), chat.getContent(), 1);
			chat.setContent(JsonUtil.toJSONString(recall));
			chat.setAction(chat2.getAction());
		}
		chat.setContent_type("tip/normal");
		if (index == chatList.size() - 1){
			ChatListDM chatListDM = getFamilyChatEntry();
			if (chatListDM != null){
				chatListDM.setContent(chat2.getContent());
				chatListDM.setAction(chat2.getAction());
				if (family != null){
					chatListDM.getExtInfo().setFamily_id(family.getId());
				}
				chatListDM.extInfoToJsonString();
				chatListDM.update();
			}
		}
		view.notifyItemChanged(index);
	}

	/**
	 * Sends the leave request for the current room id and shows the server's message.
	 */
	public void markAllRead()
	{
		lantaRenApi.leaveRoom(getRoomId(), new RequestDataCallback<BaseProtocol>()
		{
			@Override
			public void dataCallback(BaseProtocol data)
			{
				super.dataCallback(data);
				if (handleResult(data, false)){
					view.showToast(data.getError_reason());
				}
			}
		});
	}

	/**
	 * Returns the first family ability whose type matches, or null when abilities are not loaded
	 * or none matches.
	 */
	public GroupAbilitie findAbility(String type)
	{
		if (abilities == null){
			return null;
		}
		GroupAbilitie groupAbilitie = null;
		List<GroupAbilitie> familyAbilities = abilities.getFamily();
		if (familyAbilities != null){
			Iterator<GroupAbilitie> abilityIterator = familyAbilities.iterator();
			while (abilityIterator.hasNext()) {
				GroupAbilitie a = abilityIterator.next();
				if (TextUtils.equals(type, a.getType())) {
					groupAbilitie = a;
					break;
				}
			}
		}
		return groupAbilitie;
	}

	/**
	 * Searches from the newest end, so the latest row for a packet id wins; -1 when absent.
	 */
	public int findRedPacketIndex(int packetId)
	{
		int i = chatList.size() - 1;
		while (true){
			if (i < 0){
				return -1;
			}
			Chat chat = chatList.get(i);
			if (chat != null && chat.isRedPacket() && chat.getRedPacket().getId() == packetId){
				break;
			}
			--i;
		}
		return i;
	}

	public void showValnoToResult(LuckyBag luckBag)
	{
		if (luckBag == null){
			return;
		}
		view.showValnoToResult(luckBag);
	}

	/**
	 * Fetches the bag's latest state and shows it; unlike queryValnoTo it updates no row.
	 */
	public void openValnoTo(LuckyBag bag)
	{
		LuckyBag valnoTo = bag;
		valnoToApi.getValnoTo(valnoTo.getId(), new RequestDataCallback<LuckyBag>()
		{
			@Override
			public void dataCallback(LuckyBag bag)
			{
				if (handleResult(bag, true)){
					if (bag.isErrorNone()){
						showValnoToResult(bag);
					}
					showToastMessage(bag.getError_reason());
				}
			}
		});
	}

	/**
	 * Fetches the bag at a row, updates that row through updateValnoTo and shows the result.
	 */
	public void queryValnoTo(final int index)
	{
		Chat chat = this.getChatAt(index);
		LuckyBag luckBag = chat.getLuckBag();
		if (luckBag == null){
			return;
		}
		valnoToApi.getValnoTo(luckBag.getId(), new RequestDataCallback<LuckyBag>()
		{
			@Override
			public void dataCallback(LuckyBag bag)
			{
				if (handleResult(bag, true)){
					if (bag.isErrorNone()){
						updateValnoTo(bag, index);
						showValnoToResult(bag);
					}
					showToastMessage(bag.getError_reason());
				}
			}
		});
	}

	/**
	 * Fetches the packet of the chat at position; on success that row is updated and the view
	 * told, otherwise the reason is shown.
	 */
	public void openRedPacket(int position)
	{
		final int i = position;
		redPacketApi.getRedPacket(String.valueOf(getChatAt((int)i).getRedPacket().getId()), new RequestDataCallback<RedPacket>()
		{
			@Override
			public void dataCallback(RedPacket bag)
			{
				if (handleResult(bag, true)){
					if (bag.isErrorNone()){
						updateRedPacket(bag, i);
						if (view != null){
							view.onRedPacketOpened(bag, i);
						}
					}else {
						showToastMessage(bag.getError_reason());
					}
				}
			}
		});
	}

	public void updateFamilyNotice(String id, String title, String message)
	{
		ApiFactory.dynamicUserApi().updateNotice(id, title, message, null);
	}

	/**
	 * Unlike switchLantaRen, lantaRenId changes only after a successful reply, which also clears
	 * the current LantaRen and the view's room; the server's message is shown either way.
	 */
	public synchronized void joinLantaRen(final int roomId)
	{
		MLog.i("familychat", "oldVmId: " + lantaRenId + " lantaRenId: " + roomId);
		if (lantaRenId == roomId){
			return;
		}
		lantaRenApi.fetchRoomData(roomId, FamilyVoiceRoomP.class, new RequestDataCallback<FamilyVoiceRoomP>()
		{
			@Override
			public void dataCallback(FamilyVoiceRoomP familyLantaRenP)
			{
				if (handleResult(familyLantaRenP, true)){
					if (familyLantaRenP.isErrorNone()){
						lantaRenId = roomId;
						setLantaRen(null);
						view.updateLantaRen((FamilyVoiceRoomP)null, (AgoraDialog)null);
					}
					MLog.i("familychat", "close " + " Error_code" + familyLantaRenP.getError_code() + " Error_reason" + familyLantaRenP.getError_reason());
					view.showToast(familyLantaRenP.getError_reason());
				}
			}
		});
	}

	/**
	 * Abilities are stored only on success, so findAbility returns null until then.
	 */
	public void loadAbilities()
	{
		ApiFactory.dynamicUserApi().loadAbilities(Integer.parseInt(familyIdText), "family", new RequestDataCallback<AbilitiesP>(this)
		{
			@Override
			public void dataCallback(AbilitiesP abilitiesP)
			{
				if (handleResult(abilitiesP, true)){
					if (abilitiesP.isSuccess()){
						abilities = abilitiesP;
					}else {
						showToastMessage(abilitiesP.getError_reason());
					}
				}
			}
		});
	}

	public String getFamilyIdText()
	{
		return familyIdText;
	}

	/**
	 * Handles each history page. A null family_chats in the previous messageList marks a first
	 * page: chatList is cleared, only its newest chat is added to chatById and unread mentions are
	 * scanned. Later pages are prepended, and every recorded mention position moves down by the
	 * page size, so a mention at 3 becomes 23 after a page of 20.
	 */
	public RequestDataCallback<GroupChatMessageListP> chatListCallback = new RequestDataCallback<GroupChatMessageListP>()
	{
		@Override
		public void dataCallback(GroupChatMessageListP messageListP)
		{
			if (view != null){
				view.requestDataFinish();
			}
			if (handleResult(messageListP, true)){
				if (messageListP.getError() == 0){
					boolean b = false;
					if (messageList.getFamily_chats() == null){
						chatList.clear();
						b = true;
					}
					messageList = messageListP;
					if (messageListP.getFamily_chats() != null){
						int position = 0;
						if (b && messageListP.getFamily_chats().size() > 0){
							Chat chat = messageListP.getFamily_chats().get(messageListP.getFamily_chats().size() - 1);
							chatById.put(chat.getId(), chat);
						}
						chatList.addAll(0, messageListP.getFamily_chats());
						if (!b){
							for (Map.Entry<String, Integer> entry : mentionPositions.entrySet()){
								entry.setValue(entry.getValue() + messageListP.getFamily_chats().size());
							}
						}
						Iterator<Chat> messageIterator = messageListP.getFamily_chats().iterator();
						while (messageIterator.hasNext()){
							Chat chat = messageIterator.next();
							// Only the first unread mention is recorded, because the map must
							// still be empty: a first-page mention of this user newer than
							// lastReadTime, stored at its index within the page.
							if (mentionPositions.size() == 0 && b && chat.isTextMention()
							    && chat.getCreated_at() > lastReadTime
							    && chat.isAtOwn(getUser2().getId())){
								mentionPositions.put(chat.getId(), position);
							}
							++position;
						}
						if (mentionPositions.size() > 0){
							if (view != null){
								view.showMentionHint();
							}
						}
					}
					// A first page refreshes the empty state; a later page reports the rows
					// inserted at the top.
					if (b){
						if (view != null){
							view.updateEmptyView(chatList.isEmpty(), true);
						}
					}else if (messageListP.getFamily_chats() != null && view != null){
						view.notifyItemRangeInserted(0, messageListP.getFamily_chats().size());
					}
				}else {
					showToastMessage(messageListP.getError_reason());
				}
			}
		}
	};
	public GroupChatMessageListP messageList;


	/**
	 * Hands outgoingChats to the view when enabled, the list is not empty and at least 600 ms
	 * passed since lastFlushTime, then disables itself. A later call after more than 1500 ms only
	 * re-enables and restarts the clock, so without setFlushEnabled the next hand-off comes at
	 * least 2100 ms after the previous. Nothing runs on a timer; pending chats wait for the next
	 * caller.
	 */
	public final void flushPending()
	{
		double flushTime = System.currentTimeMillis();
		if (flushEnabled && outgoingChats.size() > 0 && flushTime - lastFlushTime >= 600.0){
			lastFlushTime = System.currentTimeMillis();
			flushEnabled = false;
			sendPendingChats();
		}else if (!flushEnabled && flushTime - lastFlushTime > 1500.0){
			flushEnabled = true;
			lastFlushTime = System.currentTimeMillis();
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		stopped = false;
	}

	/**
	 * Marks the presenter stopped before cancelling requests, so events arriving meanwhile are
	 * already ignored.
	 */
	@Override
	public void onStop()
	{
		stopped = true;
		ApiFactory.commonApi().cancelRequests();
		super.onStop();
	}

	public boolean isPaused()
	{
		return paused;
	}

	public boolean isStopped()
	{
		return stopped;
	}

	public ReentrantLock getListLock()
	{
		return this.listLock;
	}

	/**
	 * Returns null instead of throwing for an index outside chatList, and logs the exception.
	 */
	public Chat getChatAt(int i)
	{
		try{return chatList.get(i);} catch (Exception e){
			MLog.e("morgan", e.getMessage());
			return null;
		}
	}

	/**
	 * Does nothing when lantaRenId already equals the room id; otherwise records it before the
	 * request and passes the call dialog to the view on a handled reply.
	 */
	public synchronized void joinCallRoom(final AgoraDialog agoraDialog)
	{
		if (lantaRenId == getRoomId()){
		}else {
			lantaRenId = getRoomId();
			lantaRenApi.getRoomDataByType(getRoomId(), FamilyVoiceRoomP.class, new RequestDataCallback<FamilyVoiceRoomP>()
			{
				@Override
				public void dataCallback(FamilyVoiceRoomP familyLantaRenP)
				{
					if (handleResult(familyLantaRenP, false)){
						view.updateLantaRen((FamilyVoiceRoomP)null, agoraDialog);
					}
				}
			});
		}
	}

	/**
	 * Needs a loaded family. On success the room is stored and shown; otherwise the view's room is
	 * cleared and pending is reset.
	 */
	public void enterLantaRen()
	{
		if (familyId <= 0){
			return;
		}
		lantaRenApi.queryRoomDataByTag(familyId, "", FamilyVoiceRoomP.class, new RequestDataCallback<FamilyVoiceRoomP>()
		{
			@Override
			public void dataCallback(FamilyVoiceRoomP familyLantaRenP)
			{
				if (handleResult(familyLantaRenP, false)){
					if (familyLantaRenP.isSuccess()){
						setLantaRen(familyLantaRenP);
						view.showLantaRen(familyLantaRenP);
						view.showToast(familyLantaRenP.getError_reason());
						return;
					}else {
						MLog.i("familychat", "enterLantaRenFail Error_code: " + familyLantaRenP.getError_code() + familyLantaRenP.getError_reason());
						clearLantaRen();
						pending = false;
					}
				}
			}
		});
	}

	/**
	 * The flush attempt runs on the background pool, so enabling can hand the list to the view
	 * without waiting for another event.
	 */
	public void setFlushEnabled(boolean flag)
	{
		flushEnabled = flag;
		ThreadPoolManager.getInstance().getBackPool().execute(new Runnable()
		{
			@Override
			public void run()
			{
				flushPending();
			}
		});
	}

	@Override
	public FamilyVoiceRoomP getLantaRen()
	{
		return (FamilyVoiceRoomP)super.getLantaRen();
	}

	/**
	 * Needs familyIdText; the reply is passed to the view without a handleResult check.
	 */
	public void loadAirdropActivities()
	{
		if (TextUtils.isEmpty(familyIdText)){
			return;
		}
		ApiFactory.dynamicUserApi().loadActivities("family", familyIdText, new RequestDataCallback<AirDropActivities>(this)
		{
			@Override
			public void dataCallback(AirDropActivities airDropActivities)
			{
				view.showAirdrop(airDropActivities);
			}
		});
	}

	public void claimAirdrop(AirDropActivities activities)
	{
		ApiFactory.dynamicUserApi().claimAward(activities.getId(), new RequestDataCallback<AirDrop>(this)
		{
			@Override
			public void dataCallback(AirDrop airDrop)
			{
				if (handleResult(airDrop, true)){
					view.showAirDropResult(airDrop);
				}
			}
		});
	}

	/**
	 * Clears first, so calling it again leaves the same five items; list order is menu order.
	 */
	public void initExtensionItems()
	{
		extensionItems.clear();
		extensionItems.add(new ChatMenuItem("send_redpacket", R.mipmap.icon_extension_redpacket, R.string.send_redpacket));
		extensionItems.add(new ChatMenuItem("camera", R.mipmap.icon_extension_camera, R.string.take_photo));
		extensionItems.add(new ChatMenuItem("image", R.mipmap.icon_extension_image, R.string.image));
		extensionItems.add(new ChatMenuItem("guessing_game", R.mipmap.icon_guessing_game, R.string.guessing_game));
		extensionItems.add(new ChatMenuItem("dice", R.mipmap.icon_dice, R.string.dice));
	}

	/**
	 * 定时上报
	 */
	public void startReportTimer()
	{
		// This is a one-second ticker. reportCount rises by one per second, and a heartbeat goes
		// out whenever it is a multiple of the interval, so report_time 30 gives heartbeats at
		// seconds 0, 30 and 60. While isStatusTwo() and voice_room_report_time is positive, that
		// interval and the room id are used instead. A second call does nothing while a thread
		// exists and is still running. A report_time below 1 stops a running thread.
		if (family != null && family.getReport_time() >= 1){
			if (reportThread != null && reportThread.isAlive()){
				return;
			}
			reportThread = new Thread(){
				@Override
				public void run(){
					try{
						// The loop ends when the login flag drops or an interrupt makes sleep
						// throw, and the catch resets reportCount. The family's intervals are read
						// each second, so a changed interval applies on the next tick.
						while (RuntimeData.getInstance().isLogin){
							if (isStatusTwo() && family.getVoice_room_report_time() > 0){
								if (reportCount % family.getVoice_room_report_time() == 0){
									sendHeartbeat(getRoomId());
								}
							}else{
								if (reportCount % family.getReport_time() == 0){
									sendHeartbeat(0);
								}
							}
							Thread.sleep(1000L);
							reportCount++;
						}
					}catch (Exception e){
						reportCount = 0;
						e.printStackTrace();
					}
				}
			};
			reportThread.start();
		}else if (reportThread != null && reportThread.isAlive()){
			reportThread.interrupt();
		}
	}

	/**
	 * 发送心跳
	 */
	public final void sendHeartbeat(int room ){
		// Runs on the heartbeat thread; stopping here interrupts that same thread, so its next
		// sleep throws and the loop ends.
		if(familyId<1){
			stopReportTimer();
			return;
		}
		familyApi.reportOnline(familyId, room , new RequestDataCallback<BaseProtocol>(true)
		{
			@Override
			public void dataCallback(BaseProtocol item){
			}
		});
	}

	/**
	 * 结束定时器
	 */
	public void stopReportTimer(){
		// Does nothing when no thread is running, leaving reportCount as it is.
		if (reportThread != null && reportThread.isAlive()){
			reportThread.interrupt();
			reportThread = null;
			reportCount = 0;
		}
	}

	/**
	 * The first row always shows a time; another row shows one when it is more than 300000 ms
	 * newer than the row above. Example: created_at 1000000 then 1301000 differ by 301000, so the
	 * time shows.
	 */
	public boolean shouldShowTime(int i)
	{
		Chat chat = getChatAt(i);
		return i == 0 || chat != null && getChatAt(i - 1) != null && chat.getCreated_at() - getChatAt(i - 1).getCreated_at() > 300000L;
	}

	/**
	 * Redraws the chat's row only if it is in chatList; a chat still waiting in outgoingChats is
	 * not redrawn.
	 */
	public final void refreshChatItem(Chat chat)
	{
		int index = chatList.indexOf(chat);
		if (index >= 0 && view != null){
			view.notifyItemChanged(index);
		}
	}

	/**
	 * Clears the pin for an expired pin or a recall of the pinned chat; sets it from a pin action,
	 * or clears it when that pin has no content. Other chats leave it untouched and schedule
	 * nothing.
	 */
	public final void updateTopChat(Chat chat)
	{
		if (chat.isTopPast()){
			topChat = null;
		}else if (chat.isRecall() && topChat != null && TextUtils.equals(chat.getAction_chat_id(), topChat.getId())){
			topChat = null;
		}else if (chat.isSetTop() || TextUtils.equals("top", chat.getAction())){
			if (TextUtils.isEmpty(chat.getContent())){
				topChat = null;
			}else {
				topChat = chat;
			}
		}else {
			return;
		}
		if (refreshHandler.hasMessages(1003)){
			return;
		}
		refreshHandler.sendEmptyMessageDelayed(1003, 500L);
	}

	/**
	 * created_at of the newest chat at the last saveLastReadTime, loaded by updateFamilyInfo under
	 * lastReadKey.
	 */
	public long lastReadTime;
	public String lastReadKey;
	/**
	 * Id of the LantaRen room last requested or joined; the switch, join and call methods return
	 * early when it already matches.
	 */
	public int lantaRenId = 0;

	public void clearLantaRen()
	{
		view.updateLantaRen(null, null);
	}

	/**
	 * Stores the newest shown chat's created_at, so the next first page skips mentions up to it;
	 * needs lastReadKey from updateFamilyInfo.
	 */
	public void saveLastReadTime()
	{
		if (!chatList.isEmpty()){
			Chat chat = chatList.get(chatList.size() - 1);
			SPManager.getInstance().putLong(lastReadKey, chat.getCreated_at());
		}
	}

	/**
	 * Ignores indexes outside chatList.
	 */
	public void removeChatAt(int i)
	{
		if (i >= 0 && i < chatList.size()){
			Chat chat = chatList.remove(i);
			removeChatFromCache(chat);
		}
	}

	public void onItemLongClick(View view, int i)
	{
		if (this.view == null){
			return;
		}
		this.view.showItemMenu(i, view);
	}

	public List<Chat> getFailedChats()
	{
		return failedChats;
	}

	public void clearOutgoing()
	{
		outgoingChats.clear();
	}

	/**
	 * voice_room events are dropped before the superclass sees them unless the family supports
	 * voice rooms and the room belongs to it. Each topic then has its own branch below.
	 */
	@Override
	public void onData(String s, List list)
	{
		if (TextUtils.equals(s, "voice_room")){
			if (family == null){
				return;
			}
			if (!family.isIs_support_voice_room()){
				return;
			}
			VoiceRoom lantaRen = (VoiceRoom)list.get(0);
			if (lantaRen == null || lantaRen.getFamily_id() != family.getId()){
				MLog.i("voice_room", "家族id不一致");
				return;
			}
		}
		super.onData(s, list);
		if (TextUtils.equals(s, "family")){
			Iterator<MemberGroup> groupIterator = list.iterator();
			while (groupIterator.hasNext()){
				MemberGroup memberGroup = (MemberGroup)(groupIterator.next());
				if (memberGroup != null && familyId == memberGroup.getFamily_id() && view != null){
					view.updateMemberGroup(memberGroup);
				}
			}
		}else if (TextUtils.equals(s, "family_chats")){
			// The lock is held for the whole batch. Each chat of this family first updates the
			// pin, then passes a support filter: room notifications need is_support_live and
			// television chats need is_support_tv. Recalls are parked or applied, pinned chats and
			// known ones are skipped, and new ones join outgoingChats.
			listLock.lock();
			for (int k = 0; k < list.size(); k++){
				Chat chat = (Chat)list.get(k);
				if (chat != null && chat.getFamily_id() == familyId){
					updateTopChat(chat);
					if (clientConfig == null){
						clientConfig = (ClientConfigP)ServiceProvider.getAppNavigator().get("auth_version", false);
					}
					if (clientConfig == null || (clientConfig.isIs_support_live() || !chat.isRoomNotify()) && (clientConfig
																												   .isIs_support_tv() || !chat.isTelevision())){
						if (chat.isRecall()){
							if (paused){
								pendingRecallChats.add(chat);
								continue;
							}else {
								applyRecallUpdate(chat);
								continue;
							}
						}
						if (clientConfig == null){
							clientConfig = (ClientConfigP)ServiceProvider.getAppNavigator().get("auth_version", false);
						}
						if (clientConfig == null || (clientConfig.isIs_support_live() || !chat.isRoomNotify()) && (clientConfig.isIs_support_tv() || !chat.isTelevision())){
							if (chat.isTop()){
								continue;
							}else if (addChatIfAbsent(chat)){
								continue;
							}else {
								outgoingChats.add(chat);
								if (chat.isTextMention() && chat.isAtOwn(getUser2().getId())){
									mentionPositions.put(chat.getId(), getTotalChatCount() - 1);
									if (mentionPositions.size() == 1 && view != null){
										view.showMentionHint();
									}
								}
								if (chat.isRedPacket()){
									// The position the packet will have once pending chats follow
									// chatList: with 20 shown and this as the third pending chat,
									// 19 + 3 = 22.
									redPacketPositions.put(String.valueOf(chat.getRedPacket().getId()), chatList.size() - 1 + outgoingChats.size());
								}
							}
						}
					}
				}
			}
			listLock.unlock();
			// The view is refreshed and a flush attempted after the unlock.
			view.notifyChatsChanged();
			flushPending();
		}else if (TextUtils.equals(s, "gift")){
			// Forwards each gift for this family that is marked as a family gift, and none while
			// stopped.
			Iterator<Gift> currentItem = list.iterator();
			while (true){
				Gift gift;
				do{
					if (!currentItem.hasNext()){
						return;
					}
					gift = (Gift)(currentItem.next());
				}while (familyId != gift.getFamily_id() || !gift.isFamilyGift() || stopped || !TextUtils.equals(String.valueOf(gift
																																		.getFamily_id()), familyIdText));
				ApiFactory.commonApi().onGiftReceived(gift);
			}
		}else if (TextUtils.equals(s, "red")){
			// Only the first item is read; a notice shows for a user red packet from this family.
			RedPacket red = (RedPacket)list.get(0);
			if (red == null){
				return;
			}else {
				if (red.isUserRedPacket() && red.isFromFamily() && TextUtils.equals(String.valueOf(red.getFamily_id()), familyIdText)){
					view.showRedPacketNotice(red);
				}
				return;
			}
		}else if (TextUtils.equals(s, "chat")){
			if (stopped){
				return;
			}
			if (this.view == null){
				return;
			}
			Iterator<ChatMsgDM> msgDMIterator = list.iterator();
			while (msgDMIterator.hasNext()){
				ChatMsgDM chatMsgDM = (ChatMsgDM)(msgDMIterator.next());
				this.view.showChatMsg(chatMsgDM);
			}
		}else if (TextUtils.equals(s, "television")){
			// Only the first item is shown, and none while a room is active.
			if (this.getRoomId() > 0){
				return;
			}
			Televisions m = (Televisions)list.get(0);
			if (m != null){
				view.showTelevision(m);
			}
		}else if (TextUtils.equals(s, "voice_room")){
			VoiceRoom room = (VoiceRoom)list.get(0);
			if (room == null){
				return;
			}
			// A closing room resets the family's voice room id when it is this family's, clears
			// the view's room and shows the event text.
			if (room.isClose()){
				if (room.getFamily_id() == familyId){
					family.setVoice_room_id(0);
				}
				clearLantaRen();
				showToastMessage(room.getContent());
			}
		}else if (TextUtils.equals(s, "airdrop")){
			onAirdropActivities(list);
		}else if (TextUtils.equals(s, "lucky_bag")){
			Iterator<LuckyBag> valnoToIterator = list.iterator();
			while (valnoToIterator.hasNext()){
				LuckyBag valnoTo = (LuckyBag)(valnoToIterator.next());
				// Only bags whose scene is family and whose scene id equals this family are shown.
				if (TextUtils.equals(valnoTo.getScene(), "family") && TextUtils.equals(String.valueOf(valnoTo.getScene_id()), getFamilyIdText())){
					showValnoTo(valnoTo);
				}
			}
		}
	}

	public final void showValnoTo(LuckyBag bag)
	{
		if (view != null){
			view.showValnoTo(bag);
		}
	}

	@Override
	public void onStatus(int status){
	}

	public final void showToastMessage(String message)
	{
		if (view != null){
			view.showToast(message);
		}
	}

	/**
	 * Packet id to expected list position, written when a pushed red packet is queued and consumed
	 * by onRedPacketUpdated.
	 */
	public HashMap<String, Integer> redPacketPositions = new HashMap();
	/**
	 * Counted by getTotalChatCount and cleared by onDestroy.
	 */
	public List<Chat> failedChats;

	public void notifyLantaRenUpdate(int id, String title, String notice){
		view.onLantaRenUpdated(id, title, notice);
	}


	// The family chat list asks these of the presenter.

	public ChatRoomView getHost()
	{
		return view;
	}

	/**
	 * True when the current user has blocked this sender, as the sender's profile in the room's
	 * messages says.
	 */
	public boolean isUserBlocked(int userId)
	{
		// The oldest shown message from the user decides; false when no shown message comes from
		// them.
		for (Chat chat : chatList) {
			if (chat.getSender() != null && chat.getSender().getId() == userId) {
				return chat.getSender().isBlacking();
			}
		}
		return false;
	}
}
