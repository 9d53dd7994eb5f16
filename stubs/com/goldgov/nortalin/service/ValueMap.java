/*
 * Replacement for the framework's ValueMap, which no registry serves: written from this project's
 * callers (see README).
 */
package com.goldgov.nortalin.service;

import java.util.HashMap;
import java.util.Map;

public class ValueMap extends HashMap<String, Object> {

    public ValueMap() {
    }

    public ValueMap(Map<String, ?> map) {
        super(map);
    }

    public void setValue(String key, Object value) {
        put(key, value);
    }

    public String getValueAsString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    /**
     * JDBC hands numbers back as Integer, Long or BigDecimal; text is parsed.
     */
    public Integer getValueAsInteger(String key) {
        Object value = get(key);
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return Integer.valueOf(value.toString().trim());
    }
}
