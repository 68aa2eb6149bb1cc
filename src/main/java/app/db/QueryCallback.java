package app.db;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Adds the conditions and order of one database query.
 */
public interface QueryCallback {
    void setWhereOrOrder(QueryBuilder queryBuilder);
}
