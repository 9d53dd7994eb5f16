/*
 * Replacement for the framework's SelectBuilder, which no registry serves: written from this
 * project's callers (see README). Every column comes back under its property name.
 */
package com.goldgov.nortalin.dao.sqlbuilder;

import com.goldgov.nortalin.dao.definition.BeanEntityDef;
import com.goldgov.nortalin.dao.query.QuerySupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectBuilder {

    private final List<String> fields = new ArrayList<>();

    private final StringBuilder from = new StringBuilder();

    private String fromAlias;

    private BeanEntityDef fromEntity;

    private final SelectConditionBuilder where;

    /**
     * Selects every column of one table.
     */
    public SelectBuilder(BeanEntityDef entity, Map<String, Object> params) {
        this(params);
        bindFields(null, entity.getFieldList());
        from(null, entity);
    }

    public SelectBuilder(Map<String, Object> params) {
        this.where = new SelectConditionBuilder(params == null ? new HashMap<>() : params);
    }

    public SelectBuilder bindFields(String alias, List<BeanEntityDef.Field> fieldList) {
        for (BeanEntityDef.Field field : fieldList) {
            fields.add(qualify(alias, field.getColumn()) + " AS `" + field.getProperty() + "`");
        }
        return this;
    }

    public SelectBuilder from(String alias, BeanEntityDef entity) {
        from.append(entity.getTableName()).append(alias == null ? "" : " " + alias);
        this.fromAlias = alias;
        this.fromEntity = entity;
        return this;
    }

    /**
     * Joins on the column of the property in both tables.
     */
    public SelectBuilder innerJoinOn(String alias, BeanEntityDef entity, String property) {
        return join("INNER JOIN", alias, entity, property);
    }

    public SelectBuilder leftJoinOn(String alias, BeanEntityDef entity, String property) {
        return join("LEFT JOIN", alias, entity, property);
    }

    private SelectBuilder join(String kind, String alias, BeanEntityDef entity, String property) {
        from.append(' ').append(kind).append(' ').append(entity.getTableName()).append(' ').append(alias)
                .append(" ON ").append(qualify(fromAlias, fromEntity.getColumn(property)))
                .append(" = ").append(qualify(alias, entity.getColumn(property)));
        return this;
    }

    public SelectConditionBuilder where() {
        return where;
    }

    public SelectConditionBuilder where(String column, ConditionBuilder.ConditionType type, String param) {
        return where.and(column, type, param);
    }

    public QuerySupport build() {
        String sql = "SELECT " + String.join(", ", fields) + " FROM " + from + where.whereSql() + where.orderBySql();
        return new QuerySupport(sql, where.getValues());
    }

    private static String qualify(String alias, String column) {
        return alias == null ? column : alias + "." + column;
    }
}
