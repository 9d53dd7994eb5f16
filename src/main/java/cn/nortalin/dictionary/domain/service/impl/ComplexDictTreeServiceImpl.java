/*
 * Builds complex dictionary trees from stored tree configurations. getTreeNodes loads a tree's
 * config record, splits its tree items into dictionary-level and item-level config maps, and
 * optionally adds a root node. addTreeNode then walks the referenced dictionary codes in order,
 * fetching each dictionary's items through the application service and nesting the next
 * dictionary's items under each leaf. A child dictionary code configured on an item of the last
 * level adds a further branch. The optional plugin receives the flat list last; getTree nests it,
 * and getRawValue searches it by node id.
 */
package cn.nortalin.dictionary.domain.service.impl;

import cn.nortalin.dictionary.application.DictDataApplicationService;
import cn.nortalin.dictionary.domain.entity.ComplexDictTree;
import cn.nortalin.dictionary.domain.entity.DictDataItem;
import cn.nortalin.dictionary.domain.entity.valueobject.DictTreeItem;
import cn.nortalin.dictionary.domain.entity.valueobject.DictTreeNode;
import cn.nortalin.dictionary.domain.service.ComplexDictTreeService;
import cn.nortalin.dictionary.domain.service.CustomComplexDictTreePlugin;
import cn.nortalin.dictionary.domain.service.DictTableService;
import cn.nortalin.dictionary.utils.ComplexDictTreeBuildUtils;

import com.goldgov.nortalin.base.core.manager.impl.BaseManager;
import com.goldgov.nortalin.base.core.util.TreeNodeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class ComplexDictTreeServiceImpl extends BaseManager<String, ComplexDictTree> implements ComplexDictTreeService {

    private final DictTableService dictTableService;

    private final DictDataApplicationService dictAppService;

    private final CustomComplexDictTreePlugin customPlugin;

    /**
     * The plugin is optional (required = false), so customPlugin may be null; getTreeNodes checks
     * for that before calling it.
     */
    public ComplexDictTreeServiceImpl(DictTableService dictTableService , DictDataApplicationService dictAppService,
                                      @Autowired(required = false) CustomComplexDictTreePlugin customPlugin){
        this.dictTableService = dictTableService;
        this.dictAppService = dictAppService;
        this.customPlugin = customPlugin;
    }

    /**
     * Gives the base manager the complex-tree table name configured in DictTableService.
     */
    public String entityDefName() {
        return dictTableService.getComplexDictTreeTableName();
    }

    @Override
    public Map<String, String> getRawValue(String tenantId,String treeCode, String id) {
        // The tree is rebuilt in full and searched linearly by node id. id.equals is called on the
        // argument, so a null id throws once any node exists.
        DictTreeNode node = getTreeNodes(tenantId, treeCode).stream()
                .filter(treeNode -> id.equals(treeNode.getId()))
                .findFirst().orElse(null);

        // Returns null when no node matches, including when the tree is unknown and the node list
        // is empty.
        return node == null ? null : node.getRawData();
    }

    @Override
    public List<DictTreeNode> getTree(String tenantId, String treeCode) {
        // A null tree code fails with IllegalArgumentException before any query runs.
        Assert.notNull(treeCode,"code不能为空");

        List<DictTreeNode> treeNodes = getTreeNodes(tenantId,treeCode);

        return TreeNodeUtils.formatTreeNode(treeNodes,null);
    }

    protected List<DictTreeNode> getTreeNodes(String tenantId,String treeCode) {
        // The tenant condition is applied only when tenantId is not blank, so the default
        // overloads' empty tenant id matches the tree code in any tenant.
        ComplexDictTree complexDictTree = super.getQueryWrapper()
                .eq(StringUtils.isNotBlank(tenantId),ComplexDictTree::getTenantId,tenantId)
                .eq(ComplexDictTree::getTreeCode,treeCode)
                .singleResult();

        // With no record or no referenced dictionary codes, the result is empty, even when
        // showRoot is set.
        if( complexDictTree == null || CollectionUtils.isEmpty(complexDictTree.getRefDictCodes())){
            return Collections.emptyList();
        }

        // Items without an item code configure a whole dictionary and are keyed by dictionary
        // code. Collectors.toMap throws IllegalStateException if two such items share a code.
        Map<String, DictTreeItem> onlyDictConfigMap = complexDictTree
                .getTreeItems()
                .stream()
                .filter(item -> StringUtils.isBlank(item.getItemCode()))
                .collect(Collectors.toMap(DictTreeItem::getDictCode, v -> v));

        // Item-level configs are keyed by dictionary code followed by item code, for example "sex"
        // + "1" gives "sex1". addTreeNode builds the same key from the dictionary code and the
        // node's raw id. Duplicate keys make toMap throw.
        Map<String, DictTreeItem> dictItemConfigMap = complexDictTree
                .getTreeItems()
                .stream()
                .filter(item -> StringUtils.isNotBlank(item.getItemCode()))
                .collect(Collectors.toMap(k -> k.getDictCode() + k.getItemCode(), v -> v));

        DictTreeNode rootNode = null;
        List<DictTreeNode>  treeNodes = new ArrayList<>();

        // The null check comes first because the comparison with 1 unboxes the Integer.
        if(complexDictTree.getShowRoot() != null && complexDictTree.getShowRoot() == 1){
            rootNode = new DictTreeNode(treeCode,null,complexDictTree.getZhTitle(),0);
            treeNodes.add(rootNode);
        }

        // The codes are copied into a LinkedList because addTreeNode pops from it; this keeps the
        // entity's own list unchanged.
        addTreeNode(tenantId,rootNode,new LinkedList<>(complexDictTree.getRefDictCodes()),onlyDictConfigMap,dictItemConfigMap,treeNodes);

        if(customPlugin != null){
            customPlugin.addCustom(tenantId,treeCode,treeNodes);
        }

        return treeNodes;
    }

    /**
     * Recursive step. It takes the next dictionary code, builds nodes for that dictionary's items
     * under parentNode, and expands those nodes. Children are added to nodes before their parent's
     * level, so the flat list runs from deepest to shallowest. With codes [province, city], each
     * province leaf gets the city items as children.
     */
    protected void addTreeNode(String tenantId,DictTreeNode parentNode, LinkedList<String> refDictCodes, Map<String, DictTreeItem> dictConfigMap,Map<String,DictTreeItem> dictItemConfigMap, List<DictTreeNode> nodes) {

        if(refDictCodes.isEmpty()){
            return;
        }

        // pop removes the head, so refDictCodes now holds only the deeper levels.
        String dictCode = refDictCodes.pop();

        List<DictDataItem> dictDataItemList = dictAppService.getDictDataItemList(dictCode, tenantId);

        List<DictTreeNode> dictTreeNodes = ComplexDictTreeBuildUtils.buildTreeItems(parentNode,
                dictCode, dictDataItemList,dictConfigMap,dictItemConfigMap);

        // Only nodes the build utility marks as leaves are expanded.
        for(DictTreeNode node: dictTreeNodes){
            if(node.getIsLeaf()){
                // Each sibling gets its own clone of the remaining codes, because the recursive
                // call pops from the list it receives.
                addTreeNode(tenantId,node,(LinkedList)refDictCodes.clone(),dictConfigMap,dictItemConfigMap,nodes);
                // While deeper codes remain, the node becomes a branch even if the next dictionary
                // returned no items.
                if(CollectionUtils.isNotEmpty(refDictCodes)){
                    node.setIsLeaf(false);
                }else{
                    // On the last level an item may name a child dictionary through its item-level
                    // config; the key matches the one built in getTreeNodes.
                    String itemKey = dictCode + node.getRawId();
                    if(dictItemConfigMap.containsKey(itemKey) && StringUtils.isNotBlank(dictItemConfigMap.get(itemKey).getChildDictCode())) {
                        node.setIsLeaf(false);
                        // The child code is passed as a one-element queue. Its items then reach
                        // this else branch themselves, so child-code configs can chain further
                        // down.
                        addTreeNode(tenantId,node,new LinkedList<>(Stream.of(dictItemConfigMap.get(itemKey).getChildDictCode()).collect(Collectors.toList())),dictConfigMap,dictItemConfigMap,nodes);
                    }
                }
            }
        }
        nodes.addAll(dictTreeNodes);
    }
}
