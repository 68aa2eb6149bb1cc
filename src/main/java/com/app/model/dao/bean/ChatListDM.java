package com.app.model.dao.bean;

import android.text.TextUtils;

import com.app.model.dao.DaoManager;
import com.app.model.dao.DaoSession;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.ChatDMListP;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.Level;
import com.app.model.protocol.bean.User;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtil;

/**
 * One row of the chat list: the conversation with one user, or the family entry (user 3) and the
 * family tourist entry (user 4). The rows shown are paged into a shared list.
 */
public class ChatListDM implements Serializable {
    public static final int PAGE_SIZE = 20;
    public static final int USER_ASSISTANT = 1;
    public static final int USER_SERVICE = 2;
    public static final int USER_FAMILY = 3;
    public static final int USER_FAMILY_TOURIST = 4;

    private static final List<ChatListDM> pageList = new ArrayList<ChatListDM>();
    private static int currentChatUserId;
    private static int totalUnreadCount = -1;

    private Long localId;
    private int userId;
    private int groupId;
    private String nickname;
    private String remark;
    private String avatar_url;
    private int sex;
    private String age;
    private String userJson;
    private String content;
    private String lastContent;
    private int lastType;
    private String lastMsgId;
    private int msgStatus;
    private int status;
    private int unReadCount;
    private long updatedAt;
    private boolean toTop;
    private boolean rewardMoney;
    private String ext;

    private transient boolean select;
    private transient ExtInfo extInfo;

    private static ChatListDMDao dao() {
        DaoSession session = DaoManager.instance().getDaoSession();
        return session == null ? null : session.getChatListDMDao();
    }

    private static List<ChatListDM> loadPage(int offset, int limit, boolean users) {
        ChatListDMDao dao = dao();
        if (dao == null) {
            return new ArrayList<ChatListDM>();
        }
        QueryBuilder<ChatListDM> qb = dao.queryBuilder();
        if (users) {
            qb.where(ChatListDMDao.Properties.UserId.notIn(USER_FAMILY, USER_FAMILY_TOURIST));
        }
        return qb.orderDesc(ChatListDMDao.Properties.ToTop, ChatListDMDao.Properties.UpdatedAt)
                .offset(offset).limit(limit).list();
    }

    public static synchronized void firstPage() {
        pageList.clear();
        pageList.addAll(loadPage(0, PAGE_SIZE, false));
    }

    /** Appends the next page; false when there was nothing more. */
    public static synchronized boolean nextPage() {
        List<ChatListDM> list = loadPage(pageList.size(), PAGE_SIZE, false);
        pageList.addAll(list);
        return !list.isEmpty();
    }

    /** Fills the protocol with its current page of conversations with users, the family rows left out. */
    public static void firstPageOnlyUsers(ChatDMListP protocol, RequestDataCallback<ChatDMListP> callback) {
        loadUsersPage(protocol, callback);
    }

    public static void nextPageOnlyUsers(ChatDMListP protocol, RequestDataCallback<ChatDMListP> callback) {
        loadUsersPage(protocol, callback);
    }

    private static void loadUsersPage(ChatDMListP protocol, RequestDataCallback<ChatDMListP> callback) {
        int page = Math.max(protocol.getCurrent_page(), 1);
        protocol.setPer_page(PAGE_SIZE);
        protocol.setChat_users(loadPage((page - 1) * PAGE_SIZE, PAGE_SIZE, true));
        if (callback != null) {
            callback.dataCallback(protocol);
        }
    }

    public static synchronized int size() {
        return pageList.size();
    }

    public static synchronized ChatListDM get(int position) {
        return position >= 0 && position < pageList.size() ? pageList.get(position) : null;
    }

    /** Drops the loaded rows from the given index on. */
    public static synchronized void removeAfter(int index) {
        while (pageList.size() > Math.max(index, 0)) {
            pageList.remove(pageList.size() - 1);
        }
    }

    public static ChatListDM findByUserId(int userId) {
        ChatListDMDao dao = dao();
        if (dao == null) {
            return null;
        }
        List<ChatListDM> list = dao.queryBuilder().where(ChatListDMDao.Properties.UserId.eq(userId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static synchronized void deleteByUserId(int userId) {
        ChatListDM dm = findByUserId(userId);
        if (dm != null) {
            dm.delete();
        }
    }

    public static ChatListDM getFamilyChatList() {
        return findByUserId(USER_FAMILY);
    }

    public static ChatListDM getFamilyTourist() {
        return findByUserId(USER_FAMILY_TOURIST);
    }

    public static User getChatUser(int userId) {
        ChatListDM dm = findByUserId(userId);
        return dm == null || dm.userJson == null ? null : JsonUtil.parseObject(dm.userJson, User.class);
    }

    public static void updateUserInfo(User user) {
        if (user == null) {
            return;
        }
        ChatListDM dm = findByUserId(user.getId());
        if (dm != null) {
            dm.setUser(user);
            dm.update();
        }
    }

    public static void updateUserInfoByChat(int userId, Chat chat) {
        if (chat != null && chat.getReceiver() != null && chat.getReceiver().getId() == userId) {
            updateUserInfo(chat.getReceiver());
        }
    }

    public static void updateShowRedPacket(int userId, boolean show) {
        ChatListDM dm = findByUserId(userId);
        if (dm != null) {
            dm.getExtInfo().setShowRedPacket(show ? 1 : 0);
            dm.extInfoToJsonString();
            dm.update();
        }
    }

    /** Moves the conversation with the user to now, taking the last message from the chat when given. */
    public static void updateNewUpdateAt(int userId, Chat chat) {
        ChatListDM dm = findByUserId(userId);
        boolean isNew = dm == null;
        if (isNew) {
            dm = new ChatListDM();
            dm.setUserId(userId);
            dm.setGroupId(-userId);
        }
        dm.setUpdatedAt(System.currentTimeMillis());
        if (chat != null) {
            dm.setLastMsgId(chat.getId());
            dm.setLastType(ChatMsgDM.typeOf(chat.getContent_type()));
            dm.setMsgStatus(chat.getStatus());
            ChatMsgDM msg = new ChatMsgDM(chat);
            dm.setContent(msg.getTextContent());
            if (chat.getReceiver() != null && chat.getReceiver().getId() == userId) {
                dm.setUser(chat.getReceiver());
            }
        }
        if (isNew) {
            dm.create();
        } else {
            dm.update();
        }
    }

    /**
     * Adds delta to the total unread count of the chat list; when save is set, the row's own count
     * changes by delta as well and the row is stored.
     */
    public static synchronized void updateTotalUnreadCount(ChatListDM dm, int delta, boolean save) {
        totalUnreadCount = Math.max(0, getChatUnreadCount() + delta);
        if (save && dm != null) {
            dm.setUnReadCount(Math.max(0, dm.getUnReadCount() + delta));
            dm.update();
        }
    }

    private static int sumUnread(boolean withFamily) {
        ChatListDMDao dao = dao();
        if (dao == null) {
            return 0;
        }
        QueryBuilder<ChatListDM> qb = dao.queryBuilder().where(ChatListDMDao.Properties.UnReadCount.gt(0));
        if (!withFamily) {
            qb.where(ChatListDMDao.Properties.UserId.notIn(USER_FAMILY, USER_FAMILY_TOURIST));
        }
        int count = 0;
        for (ChatListDM dm : qb.list()) {
            count += dm.getUnReadCount();
        }
        return count;
    }

    /** The total unread count, read from the rows on first use. */
    public static synchronized int getChatUnreadCount() {
        if (totalUnreadCount < 0) {
            totalUnreadCount = sumUnread(true);
        }
        return totalUnreadCount;
    }

    public static int getNoFamilyUnReadCount() {
        return sumUnread(false);
    }

    public static int getCurrentChatUserId() {
        return currentChatUserId;
    }

    public static void setCurrentChatUserId(int userId) {
        currentChatUserId = userId;
    }

    public void create() {
        ChatListDMDao dao = dao();
        if (dao != null) {
            dao.insert(this);
        }
    }

    public void update() {
        ChatListDMDao dao = dao();
        if (dao != null) {
            if (localId == null) {
                dao.insert(this);
            } else {
                dao.update(this);
            }
        }
    }

    public void delete() {
        ChatListDMDao dao = dao();
        if (dao != null && localId != null) {
            dao.delete(this);
        }
        if (unReadCount > 0) {
            updateTotalUnreadCount(this, -unReadCount, false);
        }
        synchronized (ChatListDM.class) {
            for (int i = pageList.size() - 1; i >= 0; i--) {
                if (pageList.get(i).getUserId() == userId) {
                    pageList.remove(i);
                }
            }
        }
    }

    public void resetUnReadCount() {
        updateTotalUnreadCount(this, -unReadCount, true);
    }

    public void resetAtCount(int count) {
        getExtInfo().setAtCount(count);
        extInfoToJsonString();
        update();
    }

    public void extInfoToJsonString() {
        ext = getExtInfo().toJsonString();
    }

    public ExtInfo getExtInfo() {
        if (extInfo == null) {
            extInfo = TextUtils.isEmpty(ext) ? null : JsonUtil.parseObject(ext, ExtInfo.class);
            if (extInfo == null) {
                extInfo = new ExtInfo();
            }
        }
        return extInfo;
    }

    public boolean canAddNickName() {
        return !TextUtils.isEmpty(getExtInfo().getSendNickname()) && lastType != ChatMsgDM.TYPE_TIP;
    }

    public void setUser(User user) {
        this.userJson = JsonUtil.toJSONString(user);
        this.nickname = user.getNickname();
        this.remark = user.getRemark();
        this.avatar_url = user.getAvatar_url();
        this.sex = user.getSex();
        this.age = user.getAge();
    }

    public void setNickName(String nickName) {
        this.nickname = nickName;
    }

    /** Keeps the family level in the row's extra info. */
    public void setLevel(Level level) {
        if (level != null) {
            getExtInfo().setLevel(level.getLevel());
            getExtInfo().setLevelUrl(level.getLevel_icon_url());
            extInfoToJsonString();
        }
    }

    /** Keeps the action of the last message in the row's extra info. */
    public void setAction(String action) {
        getExtInfo().setAction(action);
        extInfoToJsonString();
    }

    public String getShowName() {
        return TextUtils.isEmpty(remark) ? nickname : remark;
    }

    public String getShowCount() {
        return unReadCount > 99 ? "99+" : String.valueOf(unReadCount);
    }

    public boolean isFamily() {
        return userId == USER_FAMILY;
    }

    public boolean isFamilyTourist() {
        return userId == USER_FAMILY_TOURIST;
    }

    public boolean isAssistant() {
        return userId == USER_ASSISTANT;
    }

    public boolean isService() {
        return userId == USER_SERVICE;
    }

    public boolean isTop() {
        return toTop;
    }

    public boolean isAudio() {
        return lastType == ChatMsgDM.TYPE_AUDIO;
    }

    public boolean isGift() {
        return lastType == ChatMsgDM.TYPE_GIFT;
    }

    public boolean isTextGift() {
        return lastType == ChatMsgDM.TYPE_TEXT_GIFT;
    }

    public boolean isTextGiftCupid() {
        return lastType == ChatMsgDM.TYPE_TEXT_GIFT_CUPID;
    }

    public boolean isRedPacket() {
        return lastType == ChatMsgDM.TYPE_RED_PACKET;
    }

    public boolean isMissCall() {
        return lastType == ChatMsgDM.TYPE_DIALOG_AUDIO || lastType == ChatMsgDM.TYPE_DIALOG_VIDEO;
    }

    public boolean isTypePrivate() {
        return lastType == ChatMsgDM.TYPE_PRIVATE_IMAGE || lastType == ChatMsgDM.TYPE_PRIVATE_VIDEO;
    }

    public Long getLocalIdValue() {
        return localId;
    }

    public void setLocalIdValue(Long localId) {
        this.localId = localId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getUserJson() {
        return userJson;
    }

    public void setUserJson(String userJson) {
        this.userJson = userJson;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLastContent() {
        return lastContent;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public int getLastType() {
        return lastType;
    }

    public void setLastType(int lastType) {
        this.lastType = lastType;
    }

    public String getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isToTop() {
        return toTop;
    }

    public void setToTop(boolean toTop) {
        this.toTop = toTop;
        status = toTop ? 1 : 0;
    }

    public boolean isRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(boolean rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
        this.extInfo = null;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
