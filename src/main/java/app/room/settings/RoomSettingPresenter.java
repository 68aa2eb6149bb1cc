/*
 * Holds the pending edits of a voice room's settings screen and compares them with the loaded
 * family room to decide what to save. Setters record the user's choices. The is...Changed checks
 * compare each choice with the family room and drop unchanged keys from the shared params map,
 * which saveRoomNotice then sends through updateRoomExtras. Decorates are loaded page by page into
 * roomModes through refreshDecorates and loadMoreDecorates, and decorateCallback answers both.
 * saveDecorate reports through roomDataCallback, and every result goes back to the
 * RoomSettingView.
 */
package app.room.settings;

import app.api.ApiFactory;
import app.api.LantaRenApi;
import app.base.BasePresenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.CoreListProtocol;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.RoomMode;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.VoiceRoomModeP;
import com.app.util.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.view.BaseView;

/**
 * RoomSettingPresenter
 */
public class RoomSettingPresenter extends BasePresenter {

    /**
     * the callback of request room setting.
     */
    public final RequestDataCallback<VoiceRoomModeP> roomDataCallback = new RequestDataCallback<VoiceRoomModeP>(false, true, this) {
        @Override
        public void dataCallback(VoiceRoomModeP object) {
            view.requestDataFinish();
            // Only a response accepted by handleResult is used. On success it replaces saveData;
            // otherwise the tab menu is cleared and the view gets null.
            if (handleResult(object, true)) {
                if (object.isSuccess()) {
                    saveData = object;
                    view.onDecorateSaved(object);
                } else {
                    setTabMenu(null);
                    view.onDecorateSaved(null);
                }
            }

        }

    };
    /**
     * the callback of request decorates.
     */
    public RequestDataCallback<VoiceRoomModeP> decorateCallback = new RequestDataCallback<VoiceRoomModeP>(false, true, this) {

        @Override
        public void dataCallback(VoiceRoomModeP object) {
            view.requestDataFinish();
            if (handleResult(object, true)) {
                if (object.isSuccess()) {
                    // refreshDecorates nulls the decorates of decorateList before requesting, so a
                    // null here marks a first page and the old list is cleared. A
                    // loadMoreDecorates reply keeps the list and appends to it.
                    if (decorateList.getDecorates() == null) {
                        roomModes.clear();
                    }
                    // The response replaces decorateList, so its paging state drives isLastPage
                    // and the next loadMoreDecorates request.
                    decorateList = object;
                    if (object.getDecorates() != null) {
                        roomModes.addAll(object.getDecorates());
                    }
                    view.onDecoratesLoaded();
                }
            }
        }

    };
    public RoomSettingView view;
    public boolean allowVisitorJoin;
    public LantaRenApi api;
    public VoiceRoomModeP decorateList;
    public VoiceRoomModeP saveData;
    /**
     * Compared by id with decorateMode in isDecorateChanged, where null counts as different from
     * any chosen decorate.
     */
    public RoomMode roomMode;
    //房间换皮
    public RoomMode decorateMode;
    @Nullable
    public FamilyVoiceRoomP familyRoom;
    /**
     * Pending room mode chosen by the user; null or empty means no change, as isModeChanged shows.
     */
    @Nullable
    public String mode;
    public String upperMicPattern;
    public String roomNotice;
    public List<RoomMode> roomModes;
    @Nullable
    public TabMenu tabMenu;
    /**
     * Request body for updateRoomExtras, reused across saves. The change checks remove keys whose
     * value matches the family room, so no stale entry is resent.
     */
    public HashMap<String, String> params;

    public RoomSettingPresenter(RoomSettingView view) {
        this.view = view;
        api = ApiFactory.lantaRenApi();
        decorateList = new VoiceRoomModeP();
        saveData = new VoiceRoomModeP();
        roomModes = new ArrayList<RoomMode>();
        params = new HashMap<String, String>();
    }

    public void loadRoomNotice() {
        api.getRoom(getRoomId(), new RequestDataCallback<Room>() {
            @Override
            public void dataCallback(Room object) {
                if (handleResult(object, false)) {
                    roomNotice = object.getRoom_notice();
                    view.showRoomNotice(object.getRoom_notice());
                }
            }
        });
    }

    public void setFamilyRoom(FamilyVoiceRoomP familyRoom) {
        this.familyRoom = familyRoom;
    }

    public void updateSaveButton(String noticeText) {
        // The || chain stops at the first true check, so once one check reports a change, the
        // later checks and their removal of unchanged keys are skipped.
        if (isVisitorJoinChanged() || isModeChanged()
                || isMicModeChanged() || isDecorateChanged()
                || isNoticeChanged(noticeText)) {
            view.onNoticeChecked(true);
        } else {
            view.onNoticeChecked(false);
        }
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * Gets tab menu.
     *
     * @return the tab menu
     */
    @Nullable
    public TabMenu getTabMenu() {
        return tabMenu;
    }

    public boolean isBirthdayRoom() {
        // Tests the pending mode, not the mode stored on the family room; isNormalRoom works the
        // same way.
        return getFamilyRoom().isBirthdayMode(mode);
    }

    public void refreshDecorates() {
        if (getTabMenu() == null) {
            return;
        }
        // Clearing the list signals decorateCallback to replace roomModes instead of appending.
        decorateList.setDecorates(null);
        view.showProgress();
        api.updateRoomMode(getRoomId(), getTabMenu().getUrl(), decorateList, decorateCallback);
    }

    @NonNull
    public FamilyVoiceRoomP getFamilyRoom() {
        // Lazily creates an empty room, so callers such as getRoomId never see null.
        if (familyRoom == null) {
            familyRoom = new FamilyVoiceRoomP();
        }
        return familyRoom;
    }

    public boolean isNormalRoom() {
        return getFamilyRoom().isNormalMode(mode);
    }

    /**
     * Sets tab menu.
     *
     * @param tabMenu the tab menu
     */
    public void setTabMenu(@Nullable TabMenu tabMenu) {
        this.tabMenu = tabMenu;
    }

    public void saveRoomNotice(String text) {
        view.showProgress();
        if (isVisitorJoinChanged()) {
            // Sent as 1 when visitors may join and 0 otherwise. For example, allowVisitorJoin true
            // against a family room that forbids it puts 1.
            params.put("visitor_pattern_status", String.valueOf(allowVisitorJoin ? 1 : 0));
        }

        if (isModeChanged()) {
            params.put("mode", mode);
        }
        if (isMicModeChanged()) {
            params.put("upper_mic_pattern", upperMicPattern);
        }
        // The notice is always sent, whether or not isNoticeChanged would report a change.
        params.put("room_notice", text);
        if (isDecorateChanged()) {
            // decorateMode is non-null here because isDecorateChanged returns true only when it is
            // set.
            params.put("decorate_id", "" + decorateMode.getId());
        }
        api.updateRoomExtras(getRoomId(), params, new RequestDataCallback<BaseProtocol>(this) {
            @Override
            public void dataCallback(BaseProtocol object) {
                view.requestDataFinish();
                if (handleResult(object, true)) {
                    view.showToast(object.getError_reason());
                    if (object.isSuccess()) {
                        view.onRoomNoticeSaved();
                    }

                } else {
                    // Shown when handleResult rejects the response; an accepted response shows its
                    // error reason instead.
                    view.showToast("保存失败");
                }

            }
        });
    }

    /**
     * Sets room mode.
     *
     * @param roomMode the room mode
     */
    public void setRoomMode(RoomMode roomMode) {
        this.roomMode = roomMode;
    }

    public void setUpperMicPattern(String pattern) {
        upperMicPattern = pattern;
    }

    public boolean isLastPage() {
        CoreListProtocol protocol = decorateList;
        // With no paging data, the list counts as finished.
        if (protocol == null) {
            return true;
        }
        return protocol.isLastPaged();
    }

    public final boolean isDecorateChanged() {
        if (decorateMode == null) {
            params.remove("decorate_id");
            return false;
        } else if (roomMode == null || roomMode.getId() != decorateMode.getId()) {
            MLog.d("zalbert", "isChangeBackground");
            return true;
        } else {
            params.remove("decorate_id");
            return false;
        }
    }

    public void setMode(@Nullable String mode) {
        this.mode = mode;
    }

    public boolean isMicSequence2() {
        FamilyVoiceRoomP room = getFamilyRoom();
        return room.isMicSequence(upperMicPattern);
    }

    public boolean isMicFree2() {
        FamilyVoiceRoomP room = getFamilyRoom();
        return room.isMicFree(upperMicPattern);
    }

    public final boolean isVisitorJoinChanged() {
        if (getFamilyRoom().isAllowVisitorJoin() != allowVisitorJoin) {
            MLog.d("zalbert", "isChangeAllowVisitorJoin");
            return true;
        } else {
            params.remove("visitor_pattern_status");
            return false;
        }
    }

    public final boolean isNoticeChanged(String text) {
        if (TextUtils.equals(roomNotice, text)) {
            params.remove("room_notice");
            return false;
        } else {
            MLog.d("zalbert", "isChangeNotice");
            return true;
        }
    }

    /**
     * is room's mode changed.
     * if unchanged, remove mode from params.
     *
     * @return true if changed.
     */
    public final boolean isModeChanged() {
        // An empty pending mode means the user chose nothing, so it is treated as unchanged.
        if (TextUtils.isEmpty(mode)) {
            params.remove("mode");
            return false;
        } else if (!TextUtils.equals(mode, getFamilyRoom().getMode())) {
            MLog.d("zalbert", "isChangeRoomMode");
            return true;
        } else {
            params.remove("mode");
            return false;
        }
    }

    public final boolean isMicModeChanged() {
        // Same rule as isModeChanged, applied to the mic pattern.
        if (TextUtils.isEmpty(upperMicPattern)) {
            params.remove("upper_mic_pattern");
            return false;
        } else if (!TextUtils.equals(upperMicPattern, getFamilyRoom().getUpper_mic_pattern())) {
            MLog.d("zalbert", "isChangeMicMode");
            return true;
        } else {
            params.remove("upper_mic_pattern");
            return false;
        }
    }

    public int getRoomId() {
        // Comes from the lazily created empty room when setFamilyRoom was never called.
        return getFamilyRoom().getVoice_room_id();
    }

    public void setDecorateMode(RoomMode mode) {
        decorateMode = mode;
    }

    public List<RoomMode> getRoomModes() {
        return roomModes;
    }

    public void saveDecorate() {
        saveData.setDecorates(null);
        view.showProgress();
        // The reply goes to roomDataCallback, which replaces saveData on success.
        api.saveRoomMode(saveData, "", roomDataCallback);
    }

    public void setAllowVisitorJoin(boolean allowVisitorJoin) {
        this.allowVisitorJoin = allowVisitorJoin;
    }

    public void loadMoreDecorates() {
        if (getTabMenu() == null) {
            return;
        }
        boolean last = decorateList.isLastPaged();
        // On the last page no request is made, and the view is told the request finished without a
        // network call.
        if (last) {
            view.requestDataFinish();
        } else {
            // Passes the current decorateList, which carries the last reply's paging state;
            // decorateCallback then appends the next page.
            api.updateRoomMode(getRoomId(), getTabMenu().getUrl(), decorateList, decorateCallback);
        }
    }
}
