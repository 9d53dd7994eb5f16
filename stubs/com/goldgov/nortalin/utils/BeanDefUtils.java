/*
 * Replacement for the framework's BeanDefUtils, which no registry serves: written from this
 * project's callers (see README).
 */
package com.goldgov.nortalin.utils;

import com.goldgov.nortalin.dao.definition.BeanEntityDef;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public final class BeanDefUtils {

    private BeanDefUtils() {
    }

    /**
     * The fields whose property names are not among the given ones.
     */
    public static List<BeanEntityDef.Field> excludeField(List<BeanEntityDef.Field> fields, String[] properties) {
        List<String> excluded = Arrays.asList(properties);
        return fields.stream().filter(field -> !excluded.contains(field.getProperty())).collect(Collectors.toList());
    }
}
