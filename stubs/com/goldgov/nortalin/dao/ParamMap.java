/*
 * Replacement for the framework's ParamMap, which no registry serves: written from this project's
 * callers (see README).
 */
package com.goldgov.nortalin.dao;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class ParamMap {

    private final Map<String, Object> map = new HashMap<>();

    public static ParamMap create(String key, Object value) {
        return new ParamMap().set(key, value);
    }

    public ParamMap set(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Map<String, Object> toMap() {
        return new HashMap<>(map);
    }

    public <T extends Map<String, Object>> T toMapBean(Supplier<T> beanSupplier) {
        T bean = beanSupplier.get();
        bean.putAll(map);
        return bean;
    }
}
