package com.app.model.dao;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.dao.bean.ChatListDMDao;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.dao.bean.ChatMsgDMDao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final ChatMsgDMDao chatMsgDMDao;
    private final ChatListDMDao chatListDMDao;

    public DaoSession(Database db) {
        super(db);
        DaoConfig msgConfig = new DaoConfig(db, ChatMsgDMDao.class);
        msgConfig.initIdentityScope(IdentityScopeType.None);
        DaoConfig listConfig = new DaoConfig(db, ChatListDMDao.class);
        listConfig.initIdentityScope(IdentityScopeType.None);
        chatMsgDMDao = new ChatMsgDMDao(msgConfig, this);
        chatListDMDao = new ChatListDMDao(listConfig, this);
        registerDao(ChatMsgDM.class, chatMsgDMDao);
        registerDao(ChatListDM.class, chatListDMDao);
    }

    public ChatMsgDMDao getChatMsgDMDao() {
        return chatMsgDMDao;
    }

    public ChatListDMDao getChatListDMDao() {
        return chatListDMDao;
    }
}
