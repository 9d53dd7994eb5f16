/*
 * Replacement for the framework's TreeNodeUtils, which no registry serves: written from this
 * project's callers (see README).
 */
package com.goldgov.nortalin.base.core.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.StringUtils;

public final class TreeNodeUtils {

    private TreeNodeUtils() {
    }

    /**
     * Nests the flat list into children by id and pid. A node whose pid is null, blank, equal to
     * rootPid or names no node of the list is a top node.
     */
    public static <T extends TreeNode<T>> List<T> formatTreeNode(List<T> nodes, String rootPid) {
        Map<String, T> nodesById = new LinkedHashMap<>();
        nodes.forEach(node -> nodesById.put(node.getId(), node));
        List<T> topNodes = new ArrayList<>();
        for (T node : nodes) {
            String pid = node.getPid();
            T parent = !StringUtils.hasText(pid) || pid.equals(rootPid) ? null : nodesById.get(pid);
            if (parent == null || parent == node) {
                topNodes.add(node);
            } else {
                parent.getChildren().add(node);
            }
        }
        return topNodes;
    }

    public interface TreeNode<T> {

        String getId();

        String getPid();

        List<T> getChildren();
    }
}
