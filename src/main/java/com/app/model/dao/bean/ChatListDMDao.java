package com.app.model.dao.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.app.model.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_LIST_DM".
 */
public class ChatListDMDao extends AbstractDao<ChatListDM, Long> {

    public static final String TABLENAME = "CHAT_LIST_DM";

    /**
     * Properties of entity ChatListDM.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property GroupId = new Property(2, int.class, "groupId", false, "GROUP_ID");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Remark = new Property(4, String.class, "remark", false, "REMARK");
        public final static Property Avatar_url = new Property(5, String.class, "avatar_url", false, "AVATAR_URL");
        public final static Property Sex = new Property(6, int.class, "sex", false, "SEX");
        public final static Property Age = new Property(7, String.class, "age", false, "AGE");
        public final static Property User = new Property(8, String.class, "userJson", false, "USER");
        public final static Property Content = new Property(9, String.class, "content", false, "CONTENT");
        public final static Property LastContent = new Property(10, String.class, "lastContent", false, "LAST_CONTENT");
        public final static Property LastType = new Property(11, int.class, "lastType", false, "LAST_TYPE");
        public final static Property LastMsgId = new Property(12, String.class, "lastMsgId", false, "LAST_MSG_ID");
        public final static Property MsgStatus = new Property(13, int.class, "msgStatus", false, "MSG_STATUS");
        public final static Property Status = new Property(14, int.class, "status", false, "STATUS");
        public final static Property UnReadCount = new Property(15, int.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property UpdatedAt = new Property(16, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property ToTop = new Property(17, boolean.class, "toTop", false, "TO_TOP");
        public final static Property RewardMoney = new Property(18, boolean.class, "rewardMoney", false, "REWARD_MONEY");
        public final static Property Ext = new Property(19, String.class, "ext", false, "EXT");
    }

    public ChatListDMDao(DaoConfig config) {
        super(config);
    }

    public ChatListDMDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_LIST_DM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"GROUP_ID\" INTEGER NOT NULL ," +
                "\"NICKNAME\" TEXT," +
                "\"REMARK\" TEXT," +
                "\"AVATAR_URL\" TEXT," +
                "\"SEX\" INTEGER NOT NULL ," +
                "\"AGE\" TEXT," +
                "\"USER\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"LAST_CONTENT\" TEXT," +
                "\"LAST_TYPE\" INTEGER NOT NULL ," +
                "\"LAST_MSG_ID\" TEXT," +
                "\"MSG_STATUS\" INTEGER NOT NULL ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"UN_READ_COUNT\" INTEGER NOT NULL ," +
                "\"UPDATED_AT\" INTEGER NOT NULL ," +
                "\"TO_TOP\" INTEGER NOT NULL ," +
                "\"REWARD_MONEY\" INTEGER NOT NULL ," +
                "\"EXT\" TEXT);");
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CHAT_LIST_DM_USER_ID ON \"CHAT_LIST_DM\" (\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_LIST_DM\"";
        db.execSQL(sql);
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatListDM entity) {
        stmt.clearBindings();
        Long localId = entity.getLocalIdValue();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getGroupId());
        bindString(stmt, 4, entity.getNickname());
        bindString(stmt, 5, entity.getRemark());
        bindString(stmt, 6, entity.getAvatar_url());
        stmt.bindLong(7, entity.getSex());
        bindString(stmt, 8, entity.getAge());
        bindString(stmt, 9, entity.getUserJson());
        bindString(stmt, 10, entity.getContent());
        bindString(stmt, 11, entity.getLastContent());
        stmt.bindLong(12, entity.getLastType());
        bindString(stmt, 13, entity.getLastMsgId());
        stmt.bindLong(14, entity.getMsgStatus());
        stmt.bindLong(15, entity.getStatus());
        stmt.bindLong(16, entity.getUnReadCount());
        stmt.bindLong(17, entity.getUpdatedAt());
        stmt.bindLong(18, entity.isToTop() ? 1L : 0L);
        stmt.bindLong(19, entity.isRewardMoney() ? 1L : 0L);
        bindString(stmt, 20, entity.getExt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatListDM entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ChatListDM readEntity(Cursor cursor, int offset) {
        ChatListDM entity = new ChatListDM();
        readEntity(cursor, entity, offset);
        return entity;
    }

    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public void readEntity(Cursor cursor, ChatListDM entity, int offset) {
        entity.setLocalIdValue(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setGroupId(cursor.getInt(offset + 2));
        entity.setNickname(readString(cursor, offset + 3));
        entity.setRemark(readString(cursor, offset + 4));
        entity.setAvatar_url(readString(cursor, offset + 5));
        entity.setSex(cursor.getInt(offset + 6));
        entity.setAge(readString(cursor, offset + 7));
        entity.setUserJson(readString(cursor, offset + 8));
        entity.setContent(readString(cursor, offset + 9));
        entity.setLastContent(readString(cursor, offset + 10));
        entity.setLastType(cursor.getInt(offset + 11));
        entity.setLastMsgId(readString(cursor, offset + 12));
        entity.setMsgStatus(cursor.getInt(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
        entity.setUnReadCount(cursor.getInt(offset + 15));
        entity.setUpdatedAt(cursor.getLong(offset + 16));
        entity.setToTop(cursor.getShort(offset + 17) != 0);
        entity.setRewardMoney(cursor.getShort(offset + 18) != 0);
        entity.setExt(readString(cursor, offset + 19));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatListDM entity, long rowId) {
        entity.setLocalIdValue(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatListDM entity) {
        return entity != null ? entity.getLocalIdValue() : null;
    }

    @Override
    public boolean hasKey(ChatListDM entity) {
        return entity.getLocalIdValue() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
