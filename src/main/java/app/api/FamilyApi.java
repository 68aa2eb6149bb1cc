/*
 * Declares the family operations a client calls: lookups, ranking, creation, edits, membership,
 * applications, notices, chat and room presence. Each method returns void and passes its result to
 * a RequestDataCallback. That callback is typed with BaseProtocol, or with Family, User, a list
 * protocol or Chat when data comes back. Family and user ids are strings in some methods and ints
 * in others, so callers must convert to match each signature.
 */
package app.api;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.FamilyListP;
import com.app.model.protocol.GroupChatMessageListP;
import com.app.model.protocol.LoveListP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.User;

/**
 * 家族模块API接口
 */
public interface FamilyApi {

    void requestFamilyStatus(String familyId, RequestDataCallback<BaseProtocol> callback);

    /**
     * Same parameter and callback types as fetchFamily below; the signature alone does not tell
     * the two apart.
     */
    void getFamilyDetail(String familyId, String page, RequestDataCallback<Family> callback);

    void loadFamilyRanking(RequestDataCallback<FamilyListP> callback);

    void kickMember(String userId, RequestDataCallback<BaseProtocol> callback);

    void fetchFamily(String familyId, String page, RequestDataCallback<Family> callback);

    void loadGroupMessages(String id, String type, RequestDataCallback<GroupChatMessageListP> callback);

    void searchFamily(String param, String params, RequestDataCallback<Family> callback);

    void modifyFamily(String values, String familyId, Family family, RequestDataCallback<Family> callback);

    /**
     * Takes a FamilyListP and returns another through the callback. syncFamilyList,
     * refreshFamilyList, loadUserList, loadMemberList and loadLoveList share this shape.
     */
    void loadFamilyList(FamilyListP param, RequestDataCallback<FamilyListP> callback);

    /**
     * familyId is an int here but a String in getFamilyInfo and leaveFamily.
     */
    void setFamilyNotice(String notice, int familyId, RequestDataCallback<BaseProtocol> callback);

    void getFamilyInfo(String familyId, RequestDataCallback<Family> callback);

    void leaveFamily(String familyId, RequestDataCallback<BaseProtocol> callback);

    void fetchUserInfo(String userId, String page, RequestDataCallback<User> callback);

    /**
     * Same signature as saveFamily: an int id, a Family and a Family callback.
     */
    void updateFamily(int familyId, Family family, RequestDataCallback<Family> callback);

    /**
     * Takes the page size as an int, unlike the string pages of getFamilyDetail and fetchUserInfo.
     */
    void loadUserList(int pageSize, String param, UserListP list, RequestDataCallback<UserListP> callback);

    void reportFamily(String name, String reason, RequestDataCallback<BaseProtocol> callback);

    void syncFamilyList(FamilyListP list, RequestDataCallback<FamilyListP> callback);

    void loadRoomPage(int family, int param, RequestDataCallback<BaseProtocol> callback);

    void deleteFamily(String name, RequestDataCallback<BaseProtocol> callback);

    void sendFamilyNotice(String userId, int notice, RequestDataCallback<BaseProtocol> callback);

    void createFamily(String params, String theme, String id, RequestDataCallback<Family> callback);

    void refreshFamilyList(String userId, String tip, FamilyListP list, RequestDataCallback<FamilyListP> callback);

    void requestRecommend(int rank, int page, RequestDataCallback<BaseProtocol> callback);

    void updateFamilySettings(String id, int value, String theme, String text, RequestDataCallback<Family> callback);

    void loadFamilies(RequestDataCallback<Family> callback);

    void loadLoveList(int value, LoveListP list, RequestDataCallback<LoveListP> callback);

    void setFamilyRole(String name, int id, RequestDataCallback<BaseProtocol> callback);

    void fetchFamilyById(String userId, RequestDataCallback<Family> callback);

    void applyToFamily(String name, String title, RequestDataCallback<Family> callback);

    void acceptInvite(int userId, int id, RequestDataCallback<BaseProtocol> callback);

    void handleApply(int userId, int status, RequestDataCallback<BaseProtocol> callback);

    void loadFamilyTasks(int familyId, int page, RequestDataCallback<BaseProtocol> callback);

    void saveFamily(int familyId, Family family, RequestDataCallback<Family> callback);

    void submitFamilyForm(String name, String reason, String id, String start, String end, RequestDataCallback<Family> callback);

    void loadFamilyMembers(int familyId, int pageSize, int reason, RequestDataCallback<BaseProtocol> callback);

    void bindFamilyCode(String familyId, String content, RequestDataCallback<BaseProtocol> callback);

    /**
     * The only method here that takes a Chat bean; the result also comes back as a Chat.
     */
    void sendChat(Chat chat, RequestDataCallback<Chat> callback);

    /**
     * Reports through a Chat callback, not a boolean return.
     */
    void checkFamilyPermission(String familyId, String content, RequestDataCallback<Chat> callback);

    void loadMemberList(String familyId, UserListP list, RequestDataCallback<UserListP> callback);

    void dismissFamily(int familyId, int userId, RequestDataCallback<BaseProtocol> callback);

    void enterFamily(String familyId, String redPacketId, RequestDataCallback<Family> callback);

    /**
     * Takes a family id and a user id, both strings, and returns a User.
     */
    void getMemberInfo(String familyId, String userId, RequestDataCallback<User> callback);

    void joinFamily(String familyId, String from, RequestDataCallback<BaseProtocol> callback);

    void quitFamilyRoom(int familyId, int userId, RequestDataCallback<BaseProtocol> callback);

    void reportOnline(int familyId, int roomId, RequestDataCallback<BaseProtocol> callback);
}
