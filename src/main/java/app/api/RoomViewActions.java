/*
 * Static counterparts of RoomView methods, each taking the RoomView as its first argument. Only
 * onAuthInfoSubmitted does anything: given a non-null AuthInfoForm, it passes the form's type to
 * the view's own showTitle. Every other method has an empty body, ignores all its arguments and
 * returns at once, so calling one has no effect, even with null arguments. The class keeps no
 * fields and no state between calls.
 */
package app.api;

import com.app.model.form.Form;
import com.app.model.form.UserForm;
import com.app.model.form.VideoForm;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.AdBean;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.GroupChat;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.RealPersonAuth;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.ShareParam;
import com.app.model.protocol.bean.ThrowBallDialogInfo;
import com.app.model.protocol.bean.TopicSquare;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.VoiceRoomBaseP;
import com.app.model.protocol.form.AuthInfoForm;
import com.app.model.protocol.form.TakePhotoForm;

import app.profile.ProfileDetailForm;
import app.profile.UserTextForm;

/**
 * RoomView 的默认方法实现
 */
public final class RoomViewActions {


    /**
     * Reads only v.type; a null form is skipped, so nothing is shown and no exception is raised.
     * The call goes to the RoomView instance method, not to the static showTitle in this class.
     */
    public static void onAuthInfoSubmitted(RoomView view, AuthInfoForm v) {
        if (v != null) {
            view.showTitle(v.type);
        }
    }

    public static void showNotice(RoomView view, String str) {
    }


    public static void showFamilyInfo(RoomView view, Family list) {
    }


    public static void showSharePanel(RoomView view, ShareParam v) {
    }


    public static void showProtocolLink(RoomView view, String code) {
    }


    public static void refreshSeats(RoomView view) {
    }


    public static void showFamilyJoin(RoomView view, Family list) {
    }


    public static void showFamilyDetail(RoomView view, Family list) {
    }


    /**
     * Empty: description, data and the int confirmText are all ignored, so no dialog appears.
     */
    public static void showDialogWithText(RoomView view, String description, String data, int confirmText) {
    }


    public static void onRetry(RoomView view) {
    }


    public static void showRoomLoading(RoomView view) {
    }


    public static void showUserForm(RoomView view, UserForm v) {
    }


    public static void refreshList(RoomView view) {
    }


    public static void showGroupChat(RoomView view, GroupChat list) {
    }


    public static void showRealPersonAuth(RoomView view, RealPersonAuth list) {
    }


    /**
     * errorMessage is dropped; no error is displayed through this method.
     */
    public static void showError(RoomView view, String errorMessage) {
    }


    public static void hideKeyboard(RoomView view) {
    }


    /**
     * index is never read, so it is not checked against any range.
     */
    public static void setTabIndex(RoomView view, int index) {
    }


    public static void showEmptyView(RoomView view) {
    }


    public static void clearMessages(RoomView view) {
    }


    public static void refreshPanel(RoomView view) {
    }


    public static void showNickname(RoomView view, String name) {
    }


    public static void showVideoForm(RoomView view, VideoForm v) {
    }


    /**
     * count is never read; zero, negative or very large values all behave the same.
     */
    public static void setCount(RoomView view, int count) {
    }


    public static void refreshBalance(RoomView view) {
    }


    /**
     * Hides nothing; any loading dialog stays as it was.
     */
    public static void hideLoadingDialog(RoomView view) {
    }


    public static void stopPlayback(RoomView view) {
    }


    public static void clearCache(RoomView view) {
    }


    public static void resetState(RoomView view) {
    }


    /**
     * Both the Family and the rank are ignored; rank has no bounds check because it is never used.
     */
    public static void showFamilyRank(RoomView view, Family list, int rank) {
    }


    public static void showUserCard(RoomView view, User list) {
    }


    public static void showPkResult(RoomView view, ProfileDetailForm v) {
    }


    public static void shareToPlatform(RoomView view, ShareParam v) {
    }


    public static void showReward(RoomView view) {
    }


    public static void removeForbidden(RoomView view) {
    }


    public static void showTakePhoto(RoomView view, TakePhotoForm v) {
    }

    /**
     * Empty, unlike the view's showTitle that onAuthInfoSubmitted calls; calling this static
     * version shows no title.
     */
    public static void showTitle(RoomView view, String description) {
    }

    public static void showInteraction(RoomView view, InterAction data) {
    }

    public static void showLiveRoom(RoomView view, LiveRoomP list) {
    }

    public static void showNetworkError(RoomView view) {
    }

    public static void refreshAuction(RoomView view) {
    }

    public static void refreshTag(RoomView view) {
    }

    public static void hideBarrage(RoomView view) {
    }

    public static void showApplyUser(RoomView view, User list) {
    }

    public static void showInteractionResult(RoomView view, InterAction list) {
    }

    /**
     * The id is ignored; no password prompt is opened from here.
     */
    public static void showRoomPassword(RoomView view, String id) {
    }

    public static void refreshRoom(RoomView view) {
    }

    public static void refreshAnnouncement(RoomView view) {
    }

    public static void refreshUsers(RoomView view) {
    }

    public static void refreshMain(RoomView view) {
    }

    public static void showLoginTip(RoomView view) {
    }

    public static void refreshData(RoomView view) {
    }

    public static void showBadge(RoomView view, int value) {
    }

    public static void hidePanel(RoomView view) {
    }

    /**
     * Ignores the UserOptionP and the accompanying value string.
     */
    public static void showUserOption(RoomView view, UserOptionP list, String value) {
    }

    public static void refreshRecord(RoomView view) {
    }

    public static void showInteractionDetail(RoomView view, InterAction list) {
    }

    public static void showRoom(RoomView view, Room list) {
    }

    public static void playAnimation(RoomView view) {
    }

    public static void clearInput(RoomView view) {
    }

    public static void refreshGift(RoomView view) {
    }


    /**
     * The FamilyVoiceRoomP is ignored, as in updateFamilyRoom below.
     */
    public static void showFamilyRoom(RoomView view, FamilyVoiceRoomP list) {
    }

    public static void showThrowBall(RoomView view, ThrowBallDialogInfo list) {
    }

    public static void refreshRedPacket(RoomView view) {
    }

    public static void showHint(RoomView view, String content) {
    }

    public static void hideHint(RoomView view) {
    }

    public static void showUserProfile(RoomView view, User list) {
    }

    public static void showEditForm(RoomView view, UserForm v) {
    }

    /**
     * The checked flag is not applied to anything, and rightValue is unused.
     */
    public static void showSwitch(RoomView view, String rightValue, boolean checked) {
    }

    public static void showSignForm(RoomView view, UserForm v) {
    }

    /**
     * index and pagerSnap are both unused.
     */
    public static void showIndexedTip(RoomView view, int index, String pagerSnap) {
    }

    public static void showTip(RoomView view, String data) {
    }


    public static void showBanner(RoomView view, String imageUrl) {
    }

    public static void showDialogTitle(RoomView view, String description) {
    }

    public static void refreshRank(RoomView view) {
    }

    /**
     * Takes the same AuthInfoForm type as onAuthInfoSubmitted but, unlike it, reads nothing from
     * the form.
     */
    public static void showAuthForm(RoomView view, AuthInfoForm v) {
    }

    public static void updateFamilyRoom(RoomView view, FamilyVoiceRoomP list) {
    }

    /**
     * duration is never read, so negative or out-of-range values have no effect.
     */
    public static void setProgress(RoomView view, int duration) {
    }

    public static void setSelectedIndex(RoomView view, int index) {
    }

    public static void refreshFollow(RoomView view) {
    }

    public static void refreshHistory(RoomView view) {
    }

    public static void showCloseDialog(RoomView view) {
    }

    public static void showSign(RoomView view, String content) {
    }

    public static void showFamilyMember(RoomView view, Family list) {
    }

    public static void showTopicSquare(RoomView view, TopicSquare list) {
    }

    public static void showProfileForm(RoomView view, UserForm v) {
    }

    public static void showRegisterForm(RoomView view, UserForm v) {
    }

    public static void showMessage(RoomView view, String str) {
    }

    public static void hideEmpty(RoomView view) {
    }

    public static void showPhoneTip(RoomView view, String str) {
    }

    /**
     * Accepts any Form but reads none of it.
     */
    public static void showForm(RoomView view, Form v) {
    }

    public static void showAd(RoomView view, AdBean list) {
    }

    public static void refreshSettings(RoomView view) {
    }

    public static void showGroupChatDetail(RoomView view, GroupChat list) {
    }

    public static void showNameForm(RoomView view, UserForm v) {
    }

    public static void showLeaveDialog(RoomView view) {
    }

    public static void showAlias(RoomView view, String name) {
    }

    /**
     * Ignores count and x; no text is built from them.
     */
    public static void showIndexedText(RoomView view, int count, String x) {
    }

    public static void showRoomTask(RoomView view, UserTextForm taskText) {
    }

    public static void showFamilySetting(RoomView view, Family list) {
    }

    public static void refreshOwner(RoomView view) {
    }

    public static void refreshMode(RoomView view) {
    }

    /**
     * progress is neither read nor clamped, and the Family argument is ignored too.
     */
    public static void showFamilyLevel(RoomView view, Family familyInfo, int progress) {
    }

    public static void showBottomSheet(RoomView view) {
    }

    public static void showLantaRen(RoomView view, VoiceRoomBaseP list) {
    }

    public static void refreshVoice(RoomView view) {
    }

    /**
     * The last of the empty hooks; like the rest, it leaves the view untouched.
     */
    public static void refreshSeatState(RoomView view) {
    }


}
