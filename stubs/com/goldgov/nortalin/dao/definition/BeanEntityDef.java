/*
 * Replacement for the framework's BeanEntityDef, which no registry serves: written from this
 * project's callers (see README). One table: its columns, each with a camel-case property name,
 * and its primary key.
 */
package com.goldgov.nortalin.dao.definition;

import java.util.List;

public class BeanEntityDef {

    private final String tableName;

    private final List<Field> fieldList;

    private final Field keyField;

    public BeanEntityDef(String tableName, List<Field> fieldList, Field keyField) {
        this.tableName = tableName;
        this.fieldList = fieldList;
        this.keyField = keyField;
    }

    public String getTableName() {
        return tableName;
    }

    public List<Field> getFieldList() {
        return fieldList;
    }

    public Field getKeyField() {
        return keyField;
    }

    /**
     * The field of a property, or null when the table has no such column.
     */
    public Field getField(String property) {
        return fieldList.stream().filter(field -> field.getProperty().equals(property)).findFirst().orElse(null);
    }

    public String getColumn(String property) {
        Field field = getField(property);
        if (field == null) {
            throw new IllegalArgumentException(tableName + " has no column for property " + property);
        }
        return field.getColumn();
    }

    public static class Field {

        private final String column;

        private final String property;

        public Field(String column, String property) {
            this.column = column;
            this.property = property;
        }

        public String getColumn() {
            return column;
        }

        public String getProperty() {
            return property;
        }
    }
}
