/*
 * Replacement for the framework's QueryCreator, which no registry serves: written from this
 * project's callers (see README).
 */
package com.goldgov.nortalin.dao.query;

import com.goldgov.nortalin.dao.definition.BeanDefDepository;

import java.util.Map;

public interface QueryCreator {

    QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository);
}
