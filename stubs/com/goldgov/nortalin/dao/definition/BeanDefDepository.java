/*
 * Replacement for the framework's BeanDefDepository, which no registry serves: written from this
 * project's callers (see README). A table's definition is read from the database metadata on first
 * use and kept.
 */
package com.goldgov.nortalin.dao.definition;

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
        List<BeanEntityDef.Field> fields = jdbcTemplate.query(
                "SELECT column_name FROM information_schema.columns WHERE table_schema = DATABASE() AND table_name = ? ORDER BY ordinal_position",
                (rs, rowNum) -> {
                    String column = rs.getString(1).toLowerCase(Locale.ROOT);
                    return new BeanEntityDef.Field(column, JdbcUtils.convertUnderscoreNameToPropertyName(column));
                }, tableName);
        if (fields.isEmpty()) {
            throw new IllegalStateException("No table " + tableName + " in the database");
        }
        List<String> keys = jdbcTemplate.queryForList(
                "SELECT column_name FROM information_schema.columns WHERE table_schema = DATABASE() AND table_name = ? AND column_key = 'PRI'",
                String.class, tableName);
        BeanEntityDef.Field key = keys.isEmpty() ? null : fields.stream()
                .filter(field -> field.getColumn().equalsIgnoreCase(keys.get(0))).findFirst().orElse(null);
        return new BeanEntityDef(tableName, fields, key);
    }
}
