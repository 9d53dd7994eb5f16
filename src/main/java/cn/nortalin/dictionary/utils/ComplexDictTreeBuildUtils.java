/*
 * Turns a flat list of dictionary items into tree nodes that can hang under a node from another
 * dictionary. Each node ID is the parent node's ID joined to the item code with SEPARATOR, which
 * keeps IDs distinct across dictionaries. Parent links, icon, type, disabled flag, raw data and
 * leaf flag are filled in from the item list and the two config maps.
 */
package cn.nortalin.dictionary.utils;

import cn.nortalin.dictionary.domain.entity.DictDataItem;
import cn.nortalin.dictionary.domain.entity.valueobject.DictTreeItem;
import cn.nortalin.dictionary.domain.entity.valueobject.DictTreeNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * 复合树生成用工具类
 *
 *  SEPARATOR 此方法请统一使用，以供简单字典在进行多表统一树构成的时候使用此字符串作为 (父ID)拼接符
 *
 */
public final class ComplexDictTreeBuildUtils {

    public static final String SEPARATOR = "!_!";

    /**
     * 将数据字典项构建为树节点
     */
    public static List<DictTreeNode> buildTreeItems(DictTreeNode parentNode,
                                                    String dictCode, List<DictDataItem> dictItems,
                                                    Map<String, DictTreeItem> dictConfigMap, Map<String, DictTreeItem> dictItemConfigMap) {
        List<DictTreeNode> treeItems = new ArrayList<>();
        //生成树ID前缀路径
        String prefixId = "";
        Map<String, String> prefixData = null;
        if (parentNode != null) {
            prefixId = parentNode.getId();
            prefixData = parentNode.getRawData();
        }
        // count++ hands each node 0, 1, 2 and so on in the order of the input list.
        int count = 0;

        //判断所有的父节点
        List<String> parentIds = dictItems.stream().map(DictDataItem::getParentId).distinct().collect(Collectors.toList());
        for (DictDataItem item : dictItems) {
            // Each item searches the whole list for its parent; an item whose parent is not in
            // this list gets the prefix itself as parent ID, so it attaches to parentNode.
            DictDataItem parent = dictItems.stream().filter(candidate -> candidate.getDictItemId().equals(item.getParentId())).findFirst().orElse(null);
            DictTreeNode node = new DictTreeNode(
                    getNodeId(prefixId, item.getItemCode()),
                    parent == null ? prefixId : getNodeId(prefixId, parent.getItemCode()),
                    item.getItemNameByLocal(),
                    count++);
            node.setRawId(item.getItemCode());
            if (parentNode != null) {
                node.setRawPid(parentNode.getRawId());
            }
            if (dictConfigMap.containsKey(dictCode)) {
                node.setIcon(dictConfigMap.get(dictCode).getIcon());
                node.setType(dictConfigMap.get(dictCode).getConfigCode());
                if (dictConfigMap.get(dictCode).getDisabled() != null) {
                    node.setDisabled(dictConfigMap.get(dictCode).getDisabled());
                }
            }
            // Item configs are keyed by dictCode directly followed by itemCode, and they override
            // the icon and type taken from the dictionary-level config.
            String itemKey = dictCode + item.getItemCode();
            if (dictItemConfigMap.containsKey(itemKey)) {
                node.setIcon(dictItemConfigMap.get(itemKey).getIcon());
                node.setType(dictItemConfigMap.get(itemKey).getConfigCode());
            }
            // Raw data of the parent node is copied into every child before the child's own
            // dictCode entry is added.
            if (prefixData != null) {
                node.getRawData().putAll(prefixData);
            }
            node.addDataItem(dictCode, item.getItemCode());
            // An item is a leaf when no item in the list has its dictItemId as parentId.
            if(!parentIds.contains(item.getDictItemId())){
                //不是父节点
                node.setIsLeaf(true);
            }
            treeItems.add(node);
        }
        return treeItems;
    }

    private static String getNodeId(String prefix, String id) {
        // Prefix "A" and id "x" give "A!_!x"; a blank prefix gives just "x", so top-level nodes
        // carry no separator.
        return String.format("%s%s%s", StringUtils.isBlank(prefix) ? "" : prefix, StringUtils.isBlank(prefix) ? "" : SEPARATOR, id);
    }
}
