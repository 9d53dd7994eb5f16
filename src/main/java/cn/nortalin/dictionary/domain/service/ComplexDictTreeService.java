/*
 * Service for complex dictionary trees stored as ComplexDictTree records. It returns a tree's
 * nodes, or one node's raw field map, by tree code. The default overloads pass an empty tenant id
 * to the tenant-aware methods.
 */
package cn.nortalin.dictionary.domain.service;

import cn.nortalin.dictionary.domain.entity.ComplexDictTree;
import cn.nortalin.dictionary.domain.entity.valueobject.DictTreeNode;

import com.goldgov.nortalin.base.core.manager.Manager;

import java.util.List;
import java.util.Map;

public interface ComplexDictTreeService extends Manager<String, ComplexDictTree> {

    List<DictTreeNode> getTree(String tenantId,String treeCode);

    default List<DictTreeNode> getTree(String treeCode){
        return getTree("",treeCode);
    }

    Map<String, String> getRawValue(String tenantId,String treeCode, String id);

    default Map<String, String> getRawValue(String treeCode, String id) {
        return getRawValue("",treeCode,id);
    }
}
