/*
 * Replacement for the framework's BeanDefDepository, which no registry serves: written from this
 * project's callers (see README). A table's definition is read from the database metadata on first
 * use and kept.
 */
package com.goldgov.nortalin.dao.definition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.stereotype.Component;

@Component
public class BeanDefDepository {

    private final JdbcTemplate jdbcTemplate;

    private final Map<String, BeanEntityDef> entityDefs = new ConcurrentHashMap<>();

    public BeanDefDepository(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    public BeanEntityDef getEntityDef(String tableName) {
        return entityDefs.computeIfAbsent(tableName, this::readEntityDef);
    }

    private BeanEntityDef readEntityDef(String tableName) {
        List<BeanEntityDef.Field> fields = new ArrayList<>();
        List<BeanEntityDef.Field> keys = new ArrayList<>();
        jdbcTemplate.query("SELECT column_name, column_key FROM information_schema.columns WHERE table_schema = DATABASE() AND table_name = ? ORDER BY ordinal_position",
                rs -> {
                    String column = rs.getString(1).toLowerCase(Locale.ROOT);
                    BeanEntityDef.Field field = new BeanEntityDef.Field(column, JdbcUtils.convertUnderscoreNameToPropertyName(column));
                    fields.add(field);
                    if ("PRI".equals(rs.getString(2))) {
                        keys.add(field);
                    }
                }, tableName);
        if (fields.isEmpty()) {
            throw new IllegalStateException("No table " + tableName + " in the database");
        }
        return new BeanEntityDef(tableName, fields, keys.isEmpty() ? null : keys.get(0));
    }
}
