/*
 * Replacement for the framework's FieldIncrease, which no registry serves: written from this
 * project's callers (see README). Sets the property's column to itself plus one.
 */
package com.goldgov.nortalin.dao.sqlbuilder.template.update.impl;

import com.goldgov.nortalin.dao.definition.BeanEntityDef;
import com.goldgov.nortalin.dao.sqlbuilder.template.update.UpdateFragmentTemplate;

public class FieldIncrease implements UpdateFragmentTemplate {

    private final String property;

    public FieldIncrease(String property) {
        this.property = property;
    }

    @Override
    public String toFragment(BeanEntityDef entityDef) {
        String column = entityDef.getColumn(property);
        return column + " = " + column + " + 1";
    }
}
