/*
 * Replacement for the framework's QuerySupport, which no registry serves: written from this
 * project's callers (see README). SQL text with its values as JDBC parameters.
 */
package com.goldgov.nortalin.dao.query;

import java.util.List;

public class QuerySupport {

    private final String sql;

    private final List<Object> params;

    public QuerySupport(String sql, List<Object> params) {
        this.sql = sql;
        this.params = params;
    }

    public String getSql() {
        return sql;
    }

    public Object[] getParams() {
        return params.toArray();
    }
}
