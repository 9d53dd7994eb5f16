/*
 * Hook that receives the flat node list of a complex tree after it is built, so extra nodes can be
 * added.
 */
package cn.nortalin.dictionary.domain.service;

import cn.nortalin.dictionary.domain.entity.valueobject.DictTreeNode;

import java.util.List;

public interface CustomComplexDictTreePlugin {
    void addCustom(String tenantId, String treeCode, List<DictTreeNode> treeNodes);
}
