package com.app.model.dao;

import android.content.Context;

import com.app.model.CustomerCallback;
import com.app.model.RuntimeData;
import com.app.model.dao.bean.ChatListDMDao;
import com.app.model.dao.bean.ChatMsgDMDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Opens the app's chat database on first use and hands out its session.
 */
public class DaoManager {
    public static final String DB_NAME = "chat.db";
    public static final int DB_VERSION = 1;
    /** Messages kept per conversation when the store is cropped. */
    public static final int KEEP_MESSAGES = 500;

    private static DaoManager instance;
    private DaoSession daoSession;

    public static synchronized DaoManager instance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            Context context = RuntimeData.getInstance().getContext();
            if (context == null) {
                return null;
            }
            Database db = new OpenHelper(context).getWritableDb();
            daoSession = new DaoSession(db);
        }
        return daoSession;
    }

    public synchronized boolean isOpened() {
        return getDaoSession() != null;
    }

    public synchronized void close() {
        if (daoSession != null) {
            daoSession.getDatabase().close();
            daoSession = null;
        }
    }

    /**
     * Drops the oldest messages of each conversation beyond KEEP_MESSAGES and reports how many rows
     * were removed.
     */
    public void cropData(final CustomerCallback callback) {
        new Thread() {
            @Override
            public void run() {
                int removed = 0;
                DaoSession session = getDaoSession();
                if (session != null) {
                    Database db = session.getDatabase();
                    String table = ChatMsgDMDao.TABLENAME;
                    String group = ChatMsgDMDao.Properties.GroupId.columnName;
                    String created = ChatMsgDMDao.Properties.Created_at.columnName;
                    String key = ChatMsgDMDao.Properties.LocalId.columnName;
                    long before = count(db, table);
                    db.execSQL("DELETE FROM " + table + " WHERE " + key + " IN (SELECT " + key + " FROM " + table
                            + " T WHERE (SELECT COUNT(*) FROM " + table + " N WHERE N." + group + " = T." + group
                            + " AND N." + created + " > T." + created + ") >= ?)", new Object[]{KEEP_MESSAGES});
                    removed = (int) (before - count(db, table));
                }
                if (callback != null) {
                    callback.customerCallback(removed);
                }
            }
        }.start();
    }

    private static long count(Database db, String table) {
        android.database.Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    static class OpenHelper extends DatabaseOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, DB_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            ChatMsgDMDao.createTable(db, true);
            ChatListDMDao.createTable(db, true);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            ChatMsgDMDao.dropTable(db, true);
            ChatListDMDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
