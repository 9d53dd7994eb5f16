/*
 * Replacement for the framework's MultipleTree, which no registry serves: written from this
 * project's callers (see README). A node of a multi-select tree.
 */
package com.goldgov.nortalin.module.apidata.builder.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MultipleTree<T> extends Tree<T> {

    private Boolean disabledCheck = false;

    private Boolean checked = false;
}
