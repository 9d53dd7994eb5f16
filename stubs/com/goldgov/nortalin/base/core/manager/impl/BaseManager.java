/*
 * Replacement for the framework's BaseManager, which no registry serves: written from this
 * project's callers (see README). Reads rows of the table that entityDefName() names into E: each
 * column into the property of its camel-case name, JSON text into the @JsonField properties.
 */
package com.goldgov.nortalin.base.core.manager.impl;

import com.goldgov.nortalin.base.core.annotation.JsonField;
import com.goldgov.nortalin.base.core.manager.Manager;
import com.goldgov.nortalin.dao.definition.BeanEntityDef;
import com.goldgov.nortalin.dao.query.QuerySupport;
import com.goldgov.nortalin.dao.sqlbuilder.SelectBuilder;
import com.goldgov.nortalin.service.DefaultService;
import com.goldgov.nortalin.service.ValueMap;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.beans.Introspector;
import java.io.Serializable;
import java.lang.invoke.SerializedLambda;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.core.ResolvableType;
import org.springframework.util.ReflectionUtils;

public abstract class BaseManager<K, E> extends DefaultService implements Manager<K, E> {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    @SuppressWarnings("unchecked")
    private final Class<E> entityClass = (Class<E>) ResolvableType.forClass(getClass()).as(BaseManager.class).resolveGeneric(1);

    public abstract String entityDefName();

    protected QueryWrapper getQueryWrapper() {
        return new QueryWrapper();
    }

    private E toEntity(ValueMap row) {
        E entity = BeanUtils.instantiateClass(entityClass);
        BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(entity);
        for (Map.Entry<String, Object> column : row.entrySet()) {
            if (column.getValue() == null || !wrapper.isWritableProperty(column.getKey())) {
                continue;
            }
            Object value = column.getValue();
            Field field = ReflectionUtils.findField(entityClass, column.getKey());
            if (field != null && field.isAnnotationPresent(JsonField.class)) {
                try {
                    value = MAPPER.readValue(value.toString(), MAPPER.constructType(field.getGenericType()));
                } catch (Exception e) {
                    throw new IllegalStateException("Column " + column.getKey() + " holds no valid JSON", e);
                }
            }
            wrapper.setPropertyValue(column.getKey(), value);
        }
        return entity;
    }

    /**
     * A getter of E, as a method reference, names the property it reads.
     */
    public interface Getter<E, R> extends Function<E, R>, Serializable {
    }

    public class QueryWrapper {

        private final List<String> properties = new ArrayList<>();

        private final List<Object> values = new ArrayList<>();

        public QueryWrapper eq(Getter<E, ?> getter, Object value) {
            return eq(true, getter, value);
        }

        /**
         * Adds "property = value" only when condition is true.
         */
        public QueryWrapper eq(boolean condition, Getter<E, ?> getter, Object value) {
            if (condition) {
                properties.add(propertyOf(getter));
                values.add(value);
            }
            return this;
        }

        /**
         * The first matching row, or null.
         */
        public E singleResult() {
            BeanEntityDef entityDef = getEntityDef(entityDefName());
            String where = properties.stream().map(property -> entityDef.getColumn(property) + " = ?").collect(Collectors.joining(" AND "));
            String sql = new SelectBuilder(entityDef, null).build().getSql() + (where.isEmpty() ? "" : " WHERE " + where);
            return getForBean(new QuerySupport(sql, values), BaseManager.this::toEntity);
        }

        private String propertyOf(Getter<E, ?> getter) {
            try {
                Method writeReplace = getter.getClass().getDeclaredMethod("writeReplace");
                writeReplace.setAccessible(true);
                String method = ((SerializedLambda) writeReplace.invoke(getter)).getImplMethodName();
                return Introspector.decapitalize(method.substring(method.startsWith("is") ? 2 : 3));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Not a getter reference", e);
            }
        }
    }
}
