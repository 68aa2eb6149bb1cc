package auction;

import app.api.ApiFactory;
import app.navigation.AppRouter;
import app.view.BaseView;
import handler.CallDialogHandler;
import roomevent.RoomEventListener;

import com.app.model.protocol.LiveRoomP;
import com.app.model.form.UserForm;
import com.app.model.protocol.BarrageMessage;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.InviteShare;
import com.app.model.protocol.bean.MemberGroup;
import com.app.model.protocol.bean.RoomChat;
import com.app.model.protocol.bean.RoomRank;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.VoiceRoom;
import com.app.model.protocol.bean.VoiceRoomBaseP;
import com.bravatro.assemble.activity.LantaRenFinishActivity;

import java.util.List;

/**
 * Screen of one family voice room, driven by ApplyInfo. The page openings at the end go through
 * the app router, so a screen only implements the room callbacks.
 */
public interface VoiceRoomView extends BaseView, CallDialogHandler, RoomEventListener {
    void onLantaRenEnter(FamilyVoiceRoomP lantaRen);

    void closeRoom();

    void onRoomRankUpdated(RoomRank roomRank);

    void onAuctionResult(VoiceRoom lantaRen);

    void onRoomRefreshed(FamilyVoiceRoomP lantaRen);

    void onChatMessages(List<RoomChat> rooms);

    void onAuctionStart(VoiceRoom lantaRen);

    void onFamilyLoaded(Family family);

    void onInviteShared(InviteShare share);

    void onBannersLoaded(List<Banner> banners);

    void onHotWordsLoaded();

    void updateApplyVisibility(boolean visible);

    void showUserCategoryDialog(User user);

    void onBarrageSent(BarrageMessage barrage);

    void onCallConnected(FamilyVoiceRoomP familyLantaRen, AgoraDialog dialog);

    void showEditNotice(String text);

    void showNotice(String name);

    void onHideCallTip();

    void showDetailSetting(User user);

    void onRoomError(FamilyVoiceRoomP lantaRenP);

    void onAuctionUpdate(FamilyVoiceRoomP lantaRenP);

    void onMemberGroup(MemberGroup memberGroup);

    void onModeChanged(FamilyVoiceRoomP lantaRen);

    void onBackgroundChanged(FamilyVoiceRoomP lantaRen);

    void onCallIncoming(AgoraDialog dialog);

    void onVipRoomChanged(VoiceRoom lantaRen);

    void onShowBidAuction(VoiceRoom lantaRen);

    void openValnoToDialog();

    /**
     * While the room is open, incoming calls show as a tip in the room.
     */
    @Override
    default void showCallDialog(AgoraDialog dialog) {
        onCallIncoming(dialog);
    }

    default AppRouter router() {
        Object router = ApiFactory.commonApi();
        return router instanceof AppRouter ? (AppRouter) router : null;
    }

    default void updateRoomInfo(FamilyVoiceRoomP room) {
        if (room != null) {
            onRoomRefreshed(room);
        }
    }

    default void showRoomInfo(FamilyVoiceRoomP room) {
        if (router() != null) router().openFamilyLantaRen(room);
    }

    default void openDetail(FamilyVoiceRoomP room) {
        if (router() != null) router().openFamilyVoice(room);
    }

    default void showUserCard(User user) {
        if (router() != null && user != null) router().openUserProfile(user.getId());
    }

    default void showRoomFinish(VoiceRoomBaseP room) {
        if (router() != null) router().openForm(LantaRenFinishActivity.class, room);
    }

    default void showDialogByClass(Class<? extends android.app.Activity> clazz) {
        if (router() != null) router().openForm(clazz, null);
    }

    default void enterLiveRoom(LiveRoomP liveRoom) {
        if (router() != null) router().enterLiveRoom(liveRoom);
    }

    default void sendUserForm(UserForm form) {
        if (router() != null) router().openChat(form);
    }

    default void locateUser(int userId) {
        if (router() != null) router().openUserProfile(userId);
    }
}
