/*
 * Replacement for the framework's UpdateBuilder, which no registry serves: written from this
 * project's callers (see README). UPDATE of one table, its SET from the templates and its WHERE
 * built as in SelectBuilder.
 */
package com.goldgov.nortalin.dao.sqlbuilder;

import com.goldgov.nortalin.dao.definition.BeanEntityDef;
import com.goldgov.nortalin.dao.query.QuerySupport;
import com.goldgov.nortalin.dao.sqlbuilder.template.update.UpdateFragmentTemplate;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public class UpdateBuilder {

    private final BeanEntityDef entity;

    private final UpdateFragmentTemplate[] templates;

    private final ConditionBuilder where;

    public UpdateBuilder(BeanEntityDef entity, Map<String, Object> params, UpdateFragmentTemplate[] templates) {
        this.entity = entity;
        this.templates = templates;
        this.where = new ConditionBuilder(params);
    }

    public ConditionBuilder where(String column, ConditionBuilder.ConditionType type, String param) {
        return where.and(column, type, param);
    }

    public QuerySupport build() {
        String set = Arrays.stream(templates).map(template -> template.toFragment(entity)).collect(Collectors.joining(", "));
        return new QuerySupport("UPDATE " + entity.getTableName() + " SET " + set + where.whereSql(), where.getValues());
    }
}
