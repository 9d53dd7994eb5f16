/*
 * Replacement for the framework's SelectConditionBuilder, which no registry serves: written from
 * this project's callers (see README). Adds the dynamic ORDER BY: each mapped parameter given as
 * ASC or DESC, in any case, sorts by its column, in mapping order.
 */
package com.goldgov.nortalin.dao.sqlbuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SelectConditionBuilder extends ConditionBuilder {

    private final List<String> orders = new ArrayList<>();

    public SelectConditionBuilder(Map<String, Object> params) {
        super(params);
    }

    @Override
    public SelectConditionBuilder and(String column, ConditionType type, String param) {
        super.and(column, type, param);
        return this;
    }

    @Override
    public SelectConditionBuilder and(String column, ConditionType type) {
        super.and(column, type);
        return this;
    }

    public SelectConditionBuilder orderByDynamic() {
        return this;
    }

    public SelectConditionBuilder mapping(String column, String param) {
        Object direction = getParams().get(param);
        if (direction != null) {
            String sort = direction.toString().trim().toUpperCase(Locale.ROOT);
            if (sort.equals("ASC") || sort.equals("DESC")) {
                orders.add(column + " " + sort);
            }
        }
        return this;
    }

    String orderBySql() {
        return orders.isEmpty() ? "" : " ORDER BY " + String.join(", ", orders);
    }
}
