/*
 * Replacement for the framework's DefaultService, which no registry serves: written from this
 * project's callers (see README). JDBC on Spring's DataSource, so @Transactional covers it. Beans
 * are written by their property names; properties that are no column of the table, and null
 * values, are left out.
 */
package com.goldgov.nortalin.service;

import com.goldgov.nortalin.dao.definition.BeanDefDepository;
import com.goldgov.nortalin.dao.definition.BeanEntityDef;
import com.goldgov.nortalin.dao.query.QueryCreator;
import com.goldgov.nortalin.dao.query.QuerySupport;
import com.goldgov.nortalin.dao.sqlbuilder.SelectBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

public class DefaultService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private BeanDefDepository beanDefDepository;

    @Autowired
    private ApplicationContext applicationContext;

    public QuerySupport getQuery(Class<? extends QueryCreator> queryClass, Map<String, Object> paramMap) {
        return applicationContext.getBean(queryClass).createQuery(paramMap == null ? new HashMap<>() : paramMap, beanDefDepository);
    }

    public BeanEntityDef getEntityDef(String tableName) {
        return beanDefDepository.getEntityDef(tableName);
    }

    /**
     * With a page: LIMIT/OFFSET, and the total row count set on the page.
     */
    public ValueMapList list(QuerySupport query, Page page) {
        String sql = query.getSql();
        List<Object> params = new ArrayList<>(List.of(query.getParams()));
        if (page != null) {
            page.setTotal(count(query));
            sql += " LIMIT ? OFFSET ?";
            params.add(page.getPageSize());
            params.add((long) (page.getCurrentPage() - 1) * page.getPageSize());
        }
        ValueMapList result = new ValueMapList();
        jdbcTemplate.queryForList(sql, params.toArray()).forEach(row -> result.add(new ValueMap(row)));
        return result;
    }

    public <T> List<T> listForBean(QuerySupport query, Function<ValueMap, T> converter) {
        return listForBean(query, null, converter);
    }

    public <T> List<T> listForBean(QuerySupport query, Page page, Function<ValueMap, T> converter) {
        return list(query, page).stream().map(converter).collect(Collectors.toList());
    }

    /**
     * The first row of the query, or null.
     */
    public <T> T getForBean(QuerySupport query, Function<ValueMap, T> converter) {
        ValueMapList rows = list(query, null);
        return rows.isEmpty() ? null : converter.apply(rows.get(0));
    }

    public <T> T getForBean(String tableName, String id, Function<ValueMap, T> converter) {
        BeanEntityDef entityDef = getEntityDef(tableName);
        String sql = new SelectBuilder(entityDef, null).build().getSql() + " WHERE " + entityDef.getKeyField().getColumn() + " = ?";
        return getForBean(new QuerySupport(sql, Collections.singletonList(id)), converter);
    }

    public long count(QuerySupport query) {
        Long count = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM (" + query.getSql() + ") counted", Long.class, query.getParams());
        return count == null ? 0 : count;
    }

    /**
     * Inserts the bean under a new id, written into its key property and returned.
     */
    public Serializable add(String tableName, Map<String, Object> bean) {
        BeanEntityDef entityDef = getEntityDef(tableName);
        String id = UUID.randomUUID().toString().replace("-", "");
        bean.put(entityDef.getKeyField().getProperty(), id);
        List<BeanEntityDef.Field> fields = heldFields(entityDef, bean);
        String sql = "INSERT INTO " + tableName + " (" + fields.stream().map(BeanEntityDef.Field::getColumn).collect(Collectors.joining(", "))
                + ") VALUES (" + String.join(", ", Collections.nCopies(fields.size(), "?")) + ")";
        jdbcTemplate.update(sql, fields.stream().map(field -> bean.get(field.getProperty())).toArray());
        return id;
    }

    public void batchAdd(String tableName, List<? extends Map<String, Object>> beans) {
        beans.forEach(bean -> add(tableName, bean));
    }

    /**
     * Updates the row of the bean's key with the properties the bean holds.
     */
    public int update(String tableName, Map<String, Object> bean) {
        return update(tableName, getEntityDef(tableName).getKeyField().getProperty(), bean);
    }

    public int update(String tableName, String keyProperty, Map<String, Object> bean) {
        BeanEntityDef entityDef = getEntityDef(tableName);
        List<BeanEntityDef.Field> fields = heldFields(entityDef, bean);
        fields.removeIf(field -> field.getProperty().equals(keyProperty));
        if (fields.isEmpty()) {
            return 0;
        }
        List<Object> values = fields.stream().map(field -> bean.get(field.getProperty())).collect(Collectors.toList());
        values.add(bean.get(keyProperty));
        String sql = "UPDATE " + tableName + " SET " + fields.stream().map(field -> field.getColumn() + " = ?").collect(Collectors.joining(", "))
                + " WHERE " + entityDef.getColumn(keyProperty) + " = ?";
        return jdbcTemplate.update(sql, values.toArray());
    }

    public int delete(String tableName, String[] ids) {
        return delete(tableName, getEntityDef(tableName).getKeyField().getProperty(), ids);
    }

    public int delete(String tableName, String property, String[] values) {
        if (values == null || values.length == 0) {
            return 0;
        }
        String sql = "DELETE FROM " + tableName + " WHERE " + getEntityDef(tableName).getColumn(property)
                + " IN (" + String.join(", ", Collections.nCopies(values.length, "?")) + ")";
        return jdbcTemplate.update(sql, (Object[]) values);
    }

    public int executeUpdate(QuerySupport query) {
        return jdbcTemplate.update(query.getSql(), query.getParams());
    }

    private static List<BeanEntityDef.Field> heldFields(BeanEntityDef entityDef, Map<String, Object> bean) {
        return entityDef.getFieldList().stream().filter(field -> bean.get(field.getProperty()) != null).collect(Collectors.toList());
    }
}
