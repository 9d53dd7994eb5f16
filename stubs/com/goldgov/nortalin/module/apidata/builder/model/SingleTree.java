/*
 * Replacement for the framework's SingleTree, which no registry serves: written from this
 * project's callers (see README). A node of a single-select tree.
 */
package com.goldgov.nortalin.module.apidata.builder.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SingleTree<T> extends Tree<T> {

    private Boolean disabled = false;
}
