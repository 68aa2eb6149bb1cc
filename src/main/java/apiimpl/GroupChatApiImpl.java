package apiimpl;

import app.api.FamilyApi;
import app.json.JsonUtil;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.FamilyListP;
import com.app.model.protocol.GroupChatMessageListP;
import com.app.model.protocol.LoveListP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.User;
import java.util.Map;

/**
 * Sends each call of FamilyApi to the server under /api/families/, its arguments as the request fields.
 */
public class GroupChatApiImpl extends BaseApiImpl implements FamilyApi {
    private static GroupChatApiImpl instance;

    public static synchronized GroupChatApiImpl getInstance() {
        if (instance == null) {
            instance = new GroupChatApiImpl();
        }
        return instance;
    }

    @Override
    public void requestFamilyStatus(String familyId, RequestDataCallback<BaseProtocol> callback) {
        get(BaseProtocol.class, "/api/families/request_family_status", callback, "familyId", familyId);
    }

    @Override
    public void getFamilyDetail(String familyId, String page, RequestDataCallback<Family> callback) {
        get(Family.class, "/api/families/detail", callback, "id", familyId, "page", page);
    }

    @Override
    public void loadFamilyRanking(RequestDataCallback<FamilyListP> callback) {
        get(FamilyListP.class, "/api/families/load_family_ranking", callback);
    }

    @Override
    public void kickMember(String userId, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/families/kick_member", callback, "userId", userId);
    }

    @Override
    public void fetchFamily(String familyId, String page, RequestDataCallback<Family> callback) {
        post(Family.class, "/api/families/" + page, callback, "id", familyId);
    }

    @Override
    public void loadGroupMessages(String id, String type, RequestDataCallback<GroupChatMessageListP> callback) {
        get(GroupChatMessageListP.class, "/api/families/load_group_messages", callback, "id", id, "type", type);
    }

    @Override
    public void searchFamily(String param, String params, RequestDataCallback<Family> callback) {
        // The family id and how applications are handled: 0 lets everyone in, 1 waits for a manager.
        post(Family.class, "/api/families/update", callback, "id", param, "auth_type", params);
    }

    @Override
    public void modifyFamily(String values, String familyId, Family family, RequestDataCallback<Family> callback) {
        Object value = family == null ? null : ((Map<?, ?>) JsonUtil.toJson(family)).get(values);
        post(Family.class, "/api/families/update", callback, "id", familyId, values, value);
    }

    @Override
    public void loadFamilyList(FamilyListP param, RequestDataCallback<FamilyListP> callback) {
        get(FamilyListP.class, "/api/families/load_family_list", callback, "param", param);
    }

    @Override
    public void setFamilyNotice(String notice, int familyId, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/families/set_family_notice", callback, "notice", notice, "familyId", familyId);
    }

    @Override
    public void getFamilyInfo(String familyId, RequestDataCallback<Family> callback) {
        get(Family.class, "/api/families/get_family_info", callback, "familyId", familyId);
    }

    @Override
    public void leaveFamily(String familyId, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/families/leave_family", callback, "familyId", familyId);
    }

    @Override
    public void fetchUserInfo(String userId, String page, RequestDataCallback<User> callback) {
        get(User.class, "/api/families/fetch_user_info", callback, "userId", userId, "page", page);
    }

    @Override
    public void updateFamily(int familyId, Family family, RequestDataCallback<Family> callback) {
        post(Family.class, "/api/families/update_family", callback, "familyId", familyId, "family", family);
    }

    @Override
    public void loadUserList(int pageSize, String param, UserListP list, RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/families/load_user_list", callback, "pageSize", pageSize, "param", param, "list", list);
    }

    @Override
    public void reportFamily(String name, String reason, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/families/report_family", callback, "name", name, "reason", reason);
    }

    @Override
    public void syncFamilyList(FamilyListP list, RequestDataCallback<FamilyListP> callback) {
        post(FamilyListP.class, "/api/families/sync_family_list", callback, "list", list);
    }

    @Override
    public void loadRoomPage(int family, int param, RequestDataCallback<BaseProtocol> callback) {
        get(BaseProtocol.class, "/api/families/load_room_page", callback, "family", family, "param", param);
    }

    @Override
    public void deleteFamily(String name, RequestDataCallback<BaseProtocol> callback) {
        String[] ids = name == null ? new String[0] : name.split(",");
        post(BaseProtocol.class, "/api/families/unblack", callback, "id", ids.length > 0 ? ids[0] : null, "user_id", ids.length > 1 ? ids[1] : null);
    }

    @Override
    public void sendFamilyNotice(String userId, int notice, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/families/send_family_notice", callback, "userId", userId, "notice", notice);
    }

    @Override
    public void createFamily(String params, String theme, String id, RequestDataCallback<Family> callback) {
        post(Family.class, "/api/families/create", callback, "name", params, "avatar_url", theme);
    }

    @Override
    public void refreshFamilyList(String userId, String tip, FamilyListP list, RequestDataCallback<FamilyListP> callback) {
        // tip is the address of the list's tab, given by the server with the tabs
        get(FamilyListP.class, tip, callback, "userId", userId, "list", list);
    }

    @Override
    public void requestRecommend(int rank, int page, RequestDataCallback<BaseProtocol> callback) {
        get(BaseProtocol.class, "/api/families/request_recommend", callback, "rank", rank, "page", page);
    }

    @Override
    public void updateFamilySettings(String id, int value, String theme, String text, RequestDataCallback<Family> callback) {
        // The join condition: whether joining is limited, then the fortune and charm levels asked for.
        post(Family.class, "/api/families/update", callback, "id", id, "limit_join", value, "limit_fortune_level", theme, "limit_charm_level", text);
    }

    @Override
    public void loadFamilies(RequestDataCallback<Family> callback) {
        get(Family.class, "/api/families/load_families", callback);
    }

    @Override
    public void loadLoveList(int value, LoveListP list, RequestDataCallback<LoveListP> callback) {
        get(LoveListP.class, "/api/families/load_love_list", callback, "value", value, "list", list);
    }

    @Override
    public void setFamilyRole(String name, int id, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/families/nickname", callback, "family_id", id, "nickname", name);
    }

    @Override
    public void fetchFamilyById(String userId, RequestDataCallback<Family> callback) {
        get(Family.class, "/api/families/fetch_family_by_id", callback, "userId", userId);
    }

    @Override
    public void applyToFamily(String name, String title, RequestDataCallback<Family> callback) {
        post(Family.class, "/api/families/apply_to_family", callback, "name", name, "title", title);
    }

    @Override
    public void acceptInvite(int userId, int id, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/families/accept_invite", callback, "userId", userId, "id", id);
    }

    @Override
    public void handleApply(int userId, int status, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/families/handle_apply", callback, "user_id", userId, "status", status);
    }

    @Override
    public void loadFamilyTasks(int familyId, int page, RequestDataCallback<BaseProtocol> callback) {
        get(BaseProtocol.class, "/api/families/load_family_tasks", callback, "familyId", familyId, "page", page);
    }

    @Override
    public void saveFamily(int familyId, Family family, RequestDataCallback<Family> callback) {
        post(Family.class, "/api/families/save_family", callback, "familyId", familyId, "family", family);
    }

    @Override
    public void submitFamilyForm(String name, String reason, String id, String start, String end, RequestDataCallback<Family> callback) {
        // The callers pass the family id, the avatar url, the new name, the descriptions and the
        // field edited; an empty value stays as it is.
        post(Family.class, "/api/families/update", callback, "id", name, "avatar_url", blankToNull(reason),
                "name", blankToNull(id), "descriptions", "descriptions".equals(end) ? start : blankToNull(start));
    }

    private static String blankToNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }

    @Override
    public void loadFamilyMembers(int familyId, int pageSize, int reason, RequestDataCallback<BaseProtocol> callback) {
        get(BaseProtocol.class, "/api/families/load_family_members", callback, "familyId", familyId, "pageSize", pageSize, "reason", reason);
    }

    @Override
    public void bindFamilyCode(String familyId, String content, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/families/dissolve", callback, "id", familyId, "reason", content);
    }

    @Override
    public void sendChat(Chat chat, RequestDataCallback<Chat> callback) {
        post(Chat.class, "/api/family_chats/create", callback, "chat", chat);
    }

    @Override
    public void checkFamilyPermission(String familyId, String content, RequestDataCallback<Chat> callback) {
        get(Chat.class, "/api/families/check_family_permission", callback, "familyId", familyId, "content", content);
    }

    @Override
    public void loadMemberList(String familyId, UserListP list, RequestDataCallback<UserListP> callback) {
        String kind = list == null || list.getApiUrl() == null ? "members" : list.getApiUrl();
        get(UserListP.class, "/api/families/" + kind, callback, "id", familyId, "list", list);
    }

    @Override
    public void dismissFamily(int familyId, int userId, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/families/dismiss_family", callback, "familyId", familyId, "userId", userId);
    }

    @Override
    public void enterFamily(String familyId, String redPacketId, RequestDataCallback<Family> callback) {
        post(Family.class, "/api/families/enter", callback, "id", familyId, "red_packet_id", redPacketId);
    }

    @Override
    public void getMemberInfo(String familyId, String userId, RequestDataCallback<User> callback) {
        get(User.class, "/api/families/member_info", callback, "family_id", familyId, "id", userId);
    }

    @Override
    public void joinFamily(String familyId, String from, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/families/join", callback, "id", familyId, "from", from);
    }

    @Override
    public void quitFamilyRoom(int familyId, int userId, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/families/quit_family_room", callback, "familyId", familyId, "userId", userId);
    }

    @Override
    public void reportOnline(int familyId, int roomId, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/families/report_online", callback, "familyId", familyId, "roomId", roomId);
    }
}
