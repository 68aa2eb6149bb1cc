package com.app.model.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import app.db.QueryCallback;

/**
 * Runs queries on one DAO, letting the caller fill the where and order parts.
 */
public class DbOperator<T> {
    private final AbstractDao<T, ?> dao;

    public DbOperator(AbstractDao<T, ?> dao) {
        this.dao = dao;
    }

    public T findFirstBy(QueryCallback callback) {
        QueryBuilder<T> qb = dao.queryBuilder();
        if (callback != null) {
            callback.setWhereOrOrder(qb);
        }
        List<T> list = qb.limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }
}
