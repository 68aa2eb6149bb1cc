package auction;

import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.FamilyApi;
import app.websocket.EventBus2;

import lantaren.VoiceHallPresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.RoomChatListP;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.AirDropActivities;
import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.FastWord;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.RoomChat;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.VoiceRoom;
import com.app.model.protocol.bean.VoiceRoomBaseP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Presenter of one family voice room: the room, its family, the seats, the mic state, the chat
 * and the auction. It can outlive its screen while the room is minimised (see VoiceRoomSession).
 */
public class ApplyInfo extends VoiceHallPresenter {
    public VoiceRoomView view;
    public Family family;
    public FamilyApi familyApi;
    public String sceneName = "voice_room";
    public VoiceRoom pendingInvite;
    public List<FastWord> hotWords = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public Set<String> shownGuides = new HashSet<>();
    public boolean noticeShown = false;
    public boolean inRoom = false;
    public boolean paused = false;
    public int enterStatus = 0;
    public int roomId = 0;
    public long auctionExpiredAt = 0;

    public ApplyInfo(VoiceRoomView view) {
        super();
        this.view = view;
    }

    @Override
    public void initialize() {
        familyApi = ApiFactory.familyApi();
        EventBus2.getDefault().subscribe(ApplyInfo.class, "voice_room", false, this);
        EventBus2.getDefault().subscribe(ApplyInfo.class, "room_chats", false, this);
    }

    public void bindView(VoiceRoomView view) {
        this.view = view;
    }

    public void attachView(VoiceRoomView view) {
        this.view = view;
        if (view != null && getLantaRen() != null) {
            view.updateRoomInfo(getLantaRen());
        }
    }

    @Override
    public VoiceRoomView getView() {
        return view;
    }

    @Override
    public FamilyVoiceRoomP getLantaRen() {
        VoiceRoomBaseP room = super.getLantaRen();
        return room instanceof FamilyVoiceRoomP ? (FamilyVoiceRoomP) room : null;
    }

    /**
     * The room as auctions read it.
     */
    public FamilyVoiceRoomP getRoomInfo() {
        return getLantaRen();
    }

    public long getAuctionExpiredAt() {
        return auctionExpiredAt;
    }

    public void setAuctionExpiredAt(long auctionExpiredAt) {
        this.auctionExpiredAt = auctionExpiredAt;
    }

    public void resetAuctionTimer(long expiredAt) {
        auctionExpiredAt = expiredAt;
    }

    @Override
    public int getRoomId() {
        int id = super.getRoomId();
        return id > 0 ? id : roomId;
    }

    public void initRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getFamilyId() {
        return family == null ? 0 : family.getId();
    }

    public Family getFamily() {
        return family;
    }

    /**
     * Takes the family and its room id; the room itself is loaded by enterRoom.
     */
    public void initFamily(Family family) {
        this.family = family;
        if (family != null) {
            roomId = family.getVoice_room_id();
            if (family.getBanners() != null) {
                banners = family.getBanners();
            }
        }
        inRoom = false;
        enterStatus = 0;
    }

    public void setFamilyInfo(Family family) {
        if (family == null) {
            return;
        }
        familyApi.getFamilyInfo(String.valueOf(family.getId()), new RequestDataCallback<Family>() {
            @Override
            public void dataCallback(Family result) {
                if (handleResult(result, false) && result.getError() == 0) {
                    ApplyInfo.this.family = result;
                    if (result.getBanners() != null) {
                        banners = result.getBanners();
                    }
                    if (view != null) {
                        view.onFamilyLoaded(result);
                        view.onBannersLoaded(banners);
                    }
                }
            }
        });
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setEnterStatus(int enterStatus) {
        this.enterStatus = enterStatus;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    /**
     * Joins the room on the server, then loads it and its chat history.
     */
    public void enterRoom() {
        if (getRoomId() < 1) {
            return;
        }
        roomApi.enterRoom(getRoomId(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (!handleResult(result, false)) {
                    return;
                }
                if (result.getError() != 0) {
                    showMessage(result.getError_reason());
                    return;
                }
                inRoom = true;
                enterStatus = 1;
                refreshAll();
            }
        });
    }

    public void refreshAll() {
        refreshRoomState();
        loadChats();
        if (family != null && view != null) {
            view.onBannersLoaded(banners);
        }
    }

    /**
     * Reloads the room; the first answer after entering goes to onLantaRenEnter, later ones to
     * onRoomRefreshed.
     */
    public void refreshRoomState() {
        if (getRoomId() < 1) {
            return;
        }
        roomApi.getRoomDataByClass(getRoomId(), FamilyVoiceRoomP.class, new RequestDataCallback<FamilyVoiceRoomP>() {
            @Override
            public void dataCallback(FamilyVoiceRoomP room) {
                if (!handleResult(room, false)) {
                    return;
                }
                if (room.getError() != 0) {
                    if (view != null) view.onRoomError(room);
                    return;
                }
                boolean first = getLantaRen() == null;
                setLantaRen(room);
                if (room.getAuction_info() != null) {
                    auctionExpiredAt = room.getAuction_info().getExpired_at();
                }
                if (view == null) {
                    return;
                }
                if (first) {
                    view.onLantaRenEnter(room);
                } else {
                    view.onRoomRefreshed(room);
                }
                view.updateApplyVisibility(room.isManager());
            }
        });
    }

    public void refreshAuction() {
        refreshRoomState();
    }

    public void loadChats() {
        roomApi.getRoomChat(String.valueOf(getRoomId()), new RequestDataCallback<RoomChatListP>() {
            @Override
            public void dataCallback(RoomChatListP result) {
                if (handleResult(result, false) && result.getError() == 0 && view != null && result.getRoom_chats() != null) {
                    view.onChatMessages(result.getRoom_chats());
                }
            }
        });
    }

    public void resumeRoom() {
        paused = false;
        if (view != null && getLantaRen() != null) {
            view.updateRoomInfo(getLantaRen());
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void notifyRoomLeft(int roomId) {
        inRoom = false;
        roomApi.leaveRoom(roomId, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
            }
        });
    }

    public void cancelRoomCall(int roomId) {
        roomApi.closeRoom(roomId, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (handleResult(result, false) && result.getError() != 0) {
                    showMessage(result.getError_reason());
                }
            }
        });
    }

    public VoiceRoom getPendingInvite() {
        return pendingInvite;
    }

    public void setPendingInvite(VoiceRoom pendingInvite) {
        this.pendingInvite = pendingInvite;
    }

    /**
     * Answers a mic or auction invite ("accept" or "reject").
     */
    public void handleInvite(int type, int roomId, int inviterId, String action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("inviter_id", String.valueOf(inviterId));
        params.put("action", action);
        roomApi.updateRoomExtras(roomId, params, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (!handleResult(result, false)) {
                    return;
                }
                if (result.getError() != 0) {
                    showMessage(result.getError_reason());
                } else if (TextUtils.equals(action, "accept")) {
                    refreshRoomState();
                }
            }
        });
    }

    public void handleAgoraDialog(AgoraDialog dialog) {
        if (dialog == null || view == null) {
            return;
        }
        view.onCallIncoming(dialog);
    }

    public void handleCallResponse(String dialogId, String action) {
        ApiFactory.dialogApi().respondCallInvite(dialogId, action, new RequestDataCallback<AgoraDialog>() {
            @Override
            public void dataCallback(AgoraDialog dialog) {
                if (!handleResult(dialog, false)) {
                    return;
                }
                if (dialog.getError() != 0) {
                    showMessage(dialog.getError_reason());
                } else if (view != null) {
                    view.onHideCallTip();
                }
            }
        });
    }

    /**
     * Room events go to the seats and the room's chats to the chat; the room's close ends the
     * screen and shows the room's end.
     */
    @Override
    public void onData(String actionType, List dataList) {
        super.onData(actionType, dataList);
        if (view == null || dataList == null) {
            return;
        }
        for (Object item : dataList) {
            if (item instanceof RoomChat && TextUtils.equals(((RoomChat) item).getRoom_id(), String.valueOf(getRoomId()))) {
                view.onNewChat((RoomChat) item);
            }
            if (item instanceof VoiceRoom && ((VoiceRoom) item).isClose() && ((VoiceRoom) item).getId() == getRoomId()) {
                VoiceRoomView closed = view;
                closed.closeRoom();
                closed.showRoomFinish(getLantaRen());
                return;
            }
        }
    }

    public boolean hasGuideShown(String key) {
        return shownGuides.contains(key);
    }

    public void setGuideShown(String key, boolean shown) {
        if (shown) {
            shownGuides.add(key);
        } else {
            shownGuides.remove(key);
        }
    }

    /**
     * Loads the room's notice and shows it: read-only from the notice label (true); from the
     * settings panel (false) a manager edits it.
     */
    public void setNoticeShown(final boolean shown) {
        noticeShown = shown;
        roomApi.getRoom(getRoomId(), new RequestDataCallback<Room>() {
            @Override
            public void dataCallback(Room room) {
                if (!handleResult(room, false) || view == null) {
                    return;
                }
                if (room.getError() != 0) {
                    showMessage(room.getError_reason());
                } else if (!shown && getCurrentUser() != null && getCurrentUser().isManager()) {
                    view.showEditNotice(room.getRoom_notice());
                } else {
                    view.showNotice(room.getRoom_notice());
                }
            }
        });
    }

    public List<FastWord> getHotWords() {
        return hotWords;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public User getCurrentUser() {
        return getUser2();
    }

    /**
     * Loads the user as this room knows them and offers what can be done with them.
     */
    public void openUserProfile(int userId) {
        roomApi.fetchRoomUser(getRoomId(), userId, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User user) {
                if (!handleResult(user, false) || view == null) {
                    return;
                }
                if (user.getError() != 0) {
                    showMessage(user.getError_reason());
                } else {
                    view.showUserCategoryDialog(user);
                }
            }
        });
    }

    public void openWebUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            getAppController().getRouter().openUrl(url);
        }
    }

    /**
     * The room's manage dialog, which reads the room's id from the user it is handed.
     */
    public void openPermissionDialog(String familyId, String roomId) {
        if (view != null && view.router() != null) {
            User room = new User();
            room.setId(Integer.parseInt(roomId));
            view.router().followUser(room);
        }
    }

    public void openBag(LuckyBag bag) {
        if (bag == null || view == null) {
            return;
        }
        view.openValnoToDialog();
    }

    /**
     * Sends a text message to the room chat.
     */
    public void sendText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        roomApi.sendBarrage(String.valueOf(getRoomId()), text, "text", new RequestDataCallback<com.app.model.protocol.BarrageMessage>() {
            @Override
            public void dataCallback(com.app.model.protocol.BarrageMessage result) {
                if (!handleResult(result, false)) {
                    return;
                }
                if (result.getError() != 0) {
                    showMessage(result.getError_reason());
                } else if (view != null) {
                    view.onBarrageSent(result);
                }
            }
        });
    }

    public void updateNotice(String text) {
        HashMap<String, String> params = new HashMap<>();
        params.put("room_notice", text);
        roomApi.updateRoomExtras(getRoomId(), params, roomCallback(true));
    }

    public void setUpperMicPattern(String mode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("upper_mic_pattern", mode);
        roomApi.updateRoomExtras(getRoomId(), params, roomCallback(true));
    }

    public void setVisitorPattern(int status) {
        roomApi.setRoomPublic(getRoomId(), status, roomCallback(true));
    }

    public void updateRoomSetting(int userId, int status) {
        roomApi.updateRoomSetting(userId, status, roomCallback(false));
    }

    public void forbidUser(int userId) {
        roomApi.setRoomSpeak(userId, 1, roomCallback(false));
    }

    public void unforbidUser(int userId) {
        roomApi.setRoomSpeak(userId, 0, roomCallback(false));
    }

    public void setManager(int userId, int manager) {
        roomApi.setRoomLevel(userId, manager, roomCallback(false));
    }

    public void kickUser(int userId) {
        roomApi.setRoomBlock(userId, getRoomId(), roomCallback(false));
    }

    public void inviteOnMic(int userId) {
        inviteToMic("mic", userId);
    }

    public void inviteToMic(String type, int userId) {
        roomApi.setRoomAnnouncement(String.valueOf(getRoomId()), userId, TextUtils.equals(type, "auction") ? 2 : 1, type, roomCallback(false));
    }

    public void kickFromMic(int userId) {
        roomApi.setSeatState(0, userId, roomCallback(true));
    }

    public void requestMic(int userId) {
        roomApi.setSeatMute(userId, 0, roomCallback(true));
    }

    public void requestCloseMic(int userId) {
        roomApi.setSeatMute(userId, 1, roomCallback(true));
    }

    public void downFromMic() {
        if (getCurrentUser() != null) {
            kickFromMic(getCurrentUser().getId());
        }
    }

    public void pullBlack(int userId) {
        roomApi.setRoomSwitch(userId, 1, roomCallback(false));
    }

    public void removeBlacklist(int userId) {
        roomApi.setRoomSwitch(userId, 0, roomCallback(false));
    }

    public void joinAirDrop(AirDropActivities activities) {
        refreshRoomState();
    }

    public void reportAirDrop(String type, String airdropId, String scene) {
        ApiFactory.dynamicUserApi().loadAirDropList(airdropId, type, scene, new RequestDataCallback<com.app.model.protocol.AirDropListP>() {
            @Override
            public void dataCallback(com.app.model.protocol.AirDropListP result) {
                if (handleResult(result, false) && result.getError() != 0) {
                    showMessage(result.getError_reason());
                }
            }
        });
    }

    /**
     * Shows the server's answer and, for room changes, reloads the room.
     */
    public RequestDataCallback<BaseProtocol> roomCallback(final boolean reload) {
        return new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (!handleResult(result, false)) {
                    return;
                }
                if (!TextUtils.isEmpty(result.getError_reason())) {
                    showMessage(result.getError_reason());
                }
                if (result.getError() == 0 && reload) {
                    refreshRoomState();
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        EventBus2.getDefault().unsubscribe(ApplyInfo.class);
        inRoom = false;
        view = null;
        super.onDestroy();
    }
}
