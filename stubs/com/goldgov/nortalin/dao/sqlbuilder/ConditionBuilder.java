/*
 * Replacement for the framework's ConditionBuilder, which no registry serves: written from this
 * project's callers (see README). A condition counts only when its parameter is present and not
 * null or blank; an empty IN list matches no row. Values always travel as JDBC parameters.
 */
package com.goldgov.nortalin.dao.sqlbuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

public class ConditionBuilder {

    public enum ConditionType {
        EQUALS, CONTAINS, IN, IS_EMPTY, GREATER, GREATER_EQUALS
    }

    private final Map<String, Object> params;

    private final List<String> conditions = new ArrayList<>();

    private final List<Object> values = new ArrayList<>();

    public ConditionBuilder(Map<String, Object> params) {
        this.params = params;
    }

    public ConditionBuilder and(String column, ConditionType type, String param) {
        Object value = params.get(param);
        if (value == null || (value instanceof CharSequence && !StringUtils.hasText((CharSequence) value))) {
            return this;
        }
        switch (type) {
            case EQUALS:
                addCondition(column + " = ?", value);
                break;
            case CONTAINS:
                String text = value.toString().replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
                addCondition(column + " LIKE ?", "%" + text + "%");
                break;
            case GREATER:
                addCondition(column + " > ?", value);
                break;
            case GREATER_EQUALS:
                addCondition(column + " >= ?", value);
                break;
            case IN:
                Collection<?> items = value.getClass().isArray() ? Arrays.asList(ObjectUtils.toObjectArray(value)) : (Collection<?>) value;
                if (items.isEmpty()) {
                    conditions.add("1 = 0");
                    break;
                }
                conditions.add(column + " IN (" + String.join(", ", Collections.nCopies(items.size(), "?")) + ")");
                values.addAll(items);
                break;
            default:
                throw new IllegalArgumentException(type + " takes no parameter");
        }
        return this;
    }

    /**
     * IS_EMPTY: the column is NULL or ''.
     */
    public ConditionBuilder and(String column, ConditionType type) {
        if (type != ConditionType.IS_EMPTY) {
            throw new IllegalArgumentException(type + " needs a parameter");
        }
        conditions.add("(" + column + " IS NULL OR " + column + " = '')");
        return this;
    }

    private void addCondition(String condition, Object value) {
        conditions.add(condition);
        values.add(value);
    }

    protected Map<String, Object> getParams() {
        return params;
    }

    String whereSql() {
        return conditions.isEmpty() ? "" : " WHERE " + String.join(" AND ", conditions);
    }

    List<Object> getValues() {
        return values;
    }
}
