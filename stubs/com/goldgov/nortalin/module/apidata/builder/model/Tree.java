/*
 * Replacement for the framework's Tree, which no registry serves: written from this project's
 * callers (see README). A node built by ApiTreeBuilder around one element of a list.
 */
package com.goldgov.nortalin.module.apidata.builder.model;

import com.goldgov.nortalin.base.core.util.TreeNodeUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class Tree<T> implements TreeNodeUtils.TreeNode<Tree<T>> {

    private String id;

    private String title;

    private String pid;

    private T data;

    private List<Tree<T>> children = new ArrayList<>();

    private Boolean leaf = true;

    private Integer level = 1;

    private Boolean selected = false;

    private Boolean expand = false;
}
