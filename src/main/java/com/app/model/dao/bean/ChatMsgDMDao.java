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
 * DAO for table "CHAT_MSG_DM".
 */
public class ChatMsgDMDao extends AbstractDao<ChatMsgDM, Long> {

    public static final String TABLENAME = "CHAT_MSG_DM";

    /**
     * Properties of entity ChatMsgDM.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property GroupId = new Property(2, int.class, "groupId", false, "GROUP_ID");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Content_type = new Property(4, String.class, "content_type", false, "CONTENT_TYPE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property Read_status = new Property(7, int.class, "read_status", false, "READ_STATUS");
        public final static Property Created_at = new Property(8, long.class, "created_at", false, "CREATED_AT");
        public final static Property Sender_id = new Property(9, int.class, "sender_id", false, "SENDER_ID");
        public final static Property Sender = new Property(10, String.class, "senderJson", false, "SENDER");
        public final static Property Receiver = new Property(11, String.class, "receiverJson", false, "RECEIVER");
        public final static Property Action = new Property(12, String.class, "action", false, "ACTION");
        public final static Property From = new Property(13, String.class, "from", false, "FROM_SCENE");
        public final static Property Chat_tag = new Property(14, String.class, "chat_tag", false, "CHAT_TAG");
        public final static Property Action_chat_id = new Property(15, String.class, "action_chat_id", false, "ACTION_CHAT_ID");
        public final static Property Message_id = new Property(16, String.class, "message_id", false, "MESSAGE_ID");
        public final static Property Description = new Property(17, String.class, "description", false, "DESCRIPTION");
    }

    public ChatMsgDMDao(DaoConfig config) {
        super(config);
    }

    public ChatMsgDMDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MSG_DM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ID\" TEXT," +
                "\"GROUP_ID\" INTEGER NOT NULL ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"CONTENT_TYPE\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"READ_STATUS\" INTEGER NOT NULL ," +
                "\"CREATED_AT\" INTEGER NOT NULL ," +
                "\"SENDER_ID\" INTEGER NOT NULL ," +
                "\"SENDER\" TEXT," +
                "\"RECEIVER\" TEXT," +
                "\"ACTION\" TEXT," +
                "\"FROM_SCENE\" TEXT," +
                "\"CHAT_TAG\" TEXT," +
                "\"ACTION_CHAT_ID\" TEXT," +
                "\"MESSAGE_ID\" TEXT," +
                "\"DESCRIPTION\" TEXT);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_CHAT_MSG_DM_GROUP_ID_CREATED_AT ON \"CHAT_MSG_DM\"" +
                " (\"GROUP_ID\" ASC,\"CREATED_AT\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MSG_DM\"";
        db.execSQL(sql);
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMsgDM entity) {
        stmt.clearBindings();
        Long localId = entity.getLocalIdValue();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
        bindString(stmt, 2, entity.getId());
        stmt.bindLong(3, entity.getGroupId());
        stmt.bindLong(4, entity.getType());
        bindString(stmt, 5, entity.getContent_type());
        bindString(stmt, 6, entity.getContent());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getRead_status());
        stmt.bindLong(9, entity.getCreated_at());
        stmt.bindLong(10, entity.getSender_id());
        bindString(stmt, 11, entity.getSenderJson());
        bindString(stmt, 12, entity.getReceiverJson());
        bindString(stmt, 13, entity.getAction());
        bindString(stmt, 14, entity.getFrom());
        bindString(stmt, 15, entity.getChat_tag());
        bindString(stmt, 16, entity.getAction_chat_id());
        bindString(stmt, 17, entity.getMessage_id());
        bindString(stmt, 18, entity.getDescription());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMsgDM entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ChatMsgDM readEntity(Cursor cursor, int offset) {
        ChatMsgDM entity = new ChatMsgDM();
        readEntity(cursor, entity, offset);
        return entity;
    }

    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public void readEntity(Cursor cursor, ChatMsgDM entity, int offset) {
        entity.setLocalIdValue(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setId(readString(cursor, offset + 1));
        entity.setGroupId(cursor.getInt(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setContent_type(readString(cursor, offset + 4));
        entity.setContent(readString(cursor, offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setRead_status(cursor.getInt(offset + 7));
        entity.setCreated_at(cursor.getLong(offset + 8));
        entity.setSender_id(cursor.getInt(offset + 9));
        entity.setSenderJson(readString(cursor, offset + 10));
        entity.setReceiverJson(readString(cursor, offset + 11));
        entity.setAction(readString(cursor, offset + 12));
        entity.setFrom(readString(cursor, offset + 13));
        entity.setChat_tag(readString(cursor, offset + 14));
        entity.setAction_chat_id(readString(cursor, offset + 15));
        entity.setMessage_id(readString(cursor, offset + 16));
        entity.setDescription(readString(cursor, offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatMsgDM entity, long rowId) {
        entity.setLocalIdValue(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMsgDM entity) {
        return entity != null ? entity.getLocalIdValue() : null;
    }

    @Override
    public boolean hasKey(ChatMsgDM entity) {
        return entity.getLocalIdValue() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
