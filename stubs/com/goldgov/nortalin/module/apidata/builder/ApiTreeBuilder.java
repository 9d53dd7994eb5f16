/*
 * Replacement for the framework's ApiTreeBuilder, which no registry serves: written from this
 * project's callers (see README). Nests a flat list by id and pid through TreeNodeUtils: a node
 * whose pid names no node of the list is a root, in list order; roots have level 1, each depth one
 * more. Each predicate takes the node; a null predicate means false.
 */
package com.goldgov.nortalin.module.apidata.builder;

import com.goldgov.nortalin.base.core.util.TreeNodeUtils;
import com.goldgov.nortalin.module.apidata.builder.model.MultipleTree;
import com.goldgov.nortalin.module.apidata.builder.model.SingleTree;
import com.goldgov.nortalin.module.apidata.builder.model.Tree;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ApiTreeBuilder {

    public static ApiTreeBuilder baseTreeBuilder() {
        return new ApiTreeBuilder();
    }

    public static ApiTreeBuilder singleTreeBuilder() {
        return new ApiTreeBuilder();
    }

    public static ApiTreeBuilder multipleTreeBuilder() {
        return new ApiTreeBuilder();
    }

    public <T> List<Tree<T>> buildBaseTree(List<T> list, Function<T, String> id, Function<T, String> title, Function<T, String> pid) {
        return build(list, id, title, pid, Tree::new);
    }

    public <T> List<Tree<T>> buildSingleTree(List<T> list, Function<T, String> id, Function<T, String> title, Function<T, String> pid,
                                             Predicate<Tree<T>> selected, Predicate<Tree<T>> disabled) {
        List<Tree<T>> roots = build(list, id, title, pid, SingleTree::new);
        getTreeMap(roots).values().forEach(node -> {
            node.setSelected(test(selected, node));
            ((SingleTree<T>) node).setDisabled(test(disabled, node));
        });
        return roots;
    }

    public <T> List<Tree<T>> buildMultipleTree(List<T> list, Function<T, String> id, Function<T, String> title, Function<T, String> pid,
                                               Predicate<Tree<T>> disabledCheck, Predicate<Tree<T>> checked) {
        List<Tree<T>> roots = build(list, id, title, pid, MultipleTree::new);
        getTreeMap(roots).values().forEach(node -> {
            ((MultipleTree<T>) node).setDisabledCheck(test(disabledCheck, node));
            ((MultipleTree<T>) node).setChecked(test(checked, node));
        });
        return roots;
    }

    /**
     * Every node of the trees and all their descendants, depth first, by id.
     */
    public <T> LinkedHashMap<String, Tree<T>> getTreeMap(List<Tree<T>> trees) {
        LinkedHashMap<String, Tree<T>> treeMap = new LinkedHashMap<>();
        if (trees != null) {
            for (Tree<T> tree : trees) {
                treeMap.put(tree.getId(), tree);
                treeMap.putAll(getTreeMap(tree.getChildren()));
            }
        }
        return treeMap;
    }

    private <T> List<Tree<T>> build(List<T> list, Function<T, String> id, Function<T, String> title, Function<T, String> pid,
                                    Supplier<Tree<T>> nodeFactory) {
        List<Tree<T>> all = new ArrayList<>();
        for (T element : list) {
            Tree<T> node = nodeFactory.get();
            node.setId(id.apply(element));
            node.setTitle(title.apply(element));
            node.setPid(pid.apply(element));
            node.setData(element);
            all.add(node);
        }
        List<Tree<T>> roots = TreeNodeUtils.formatTreeNode(all, null);
        setLevels(roots, 1);
        return roots;
    }

    private <T> void setLevels(List<Tree<T>> trees, int level) {
        for (Tree<T> tree : trees) {
            tree.setLevel(level);
            tree.setLeaf(tree.getChildren().isEmpty());
            setLevels(tree.getChildren(), level + 1);
        }
    }

    private static <T> boolean test(Predicate<Tree<T>> predicate, Tree<T> node) {
        return predicate != null && predicate.test(node);
    }
}
