/*
 * Replacement for the framework's UpdateFragmentTemplate, which no registry serves: written from
 * this project's callers (see README). One fragment of an UPDATE's SET clause.
 */
package com.goldgov.nortalin.dao.sqlbuilder.template.update;

import com.goldgov.nortalin.dao.definition.BeanEntityDef;

public interface UpdateFragmentTemplate {

    String toFragment(BeanEntityDef entityDef);
}
