/*
 * Builds display trees from a dictionary's items. getTree loads the dictionary, queries its active
 * items in ascending order number, and passes them to the subclass's getTreeBuilder to build the
 * nodes. It then optionally narrows the result to chosen items, hides the top level, expands nodes
 * up to openLevel and merges titles. Both domain services are reached through their getters, so
 * they must be set before getTree is called.
 */
package cn.nortalin.dictionary.domain;

import cn.nortalin.dictionary.domain.entity.DictData;
import cn.nortalin.dictionary.domain.entity.DictDataItem;
import cn.nortalin.dictionary.domain.service.DictDataItemService;
import cn.nortalin.dictionary.domain.service.DictDataService;
import cn.nortalin.dictionary.domain.service.po.DictDataItemBean;

import com.goldgov.nortalin.dao.ParamMap;
import com.goldgov.nortalin.module.apidata.builder.ApiTreeBuilder;
import com.goldgov.nortalin.module.apidata.builder.model.Tree;
import com.goldgov.nortalin.service.ValueMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

public abstract class AbstractTree {

    private  DictDataItemService dictDataItemService;

    private DictDataService dictDataService;

    public DictDataItemService getDictDataItemService() {
        return dictDataItemService;
    }

    public void setDictDataItemService(DictDataItemService dictDataItemService) {
        this.dictDataItemService = dictDataItemService;
    }

    public DictDataService getDictDataService() {
        return dictDataService;
    }

    public void setDictDataService(DictDataService dictDataService) {
        this.dictDataService = dictDataService;
    }

    /**
     * Returns the root nodes, or an empty list for an unknown dictCode. A null merge means false,
     * a null displayRoot means true, and a null openLevel takes the dictionary's own level, or 0.
     */
    public List<Tree<DictDataItem>> getTree(String dictCode, Boolean merge, Boolean displayRoot, Integer openLevel, List<String> rootItemCode,String tenantId) {

        // For a Boolean, ObjectUtils.isEmpty is true only for null.
        merge = ObjectUtils.isEmpty(merge) ? false : merge;

        displayRoot = displayRoot == null ? true : displayRoot;

        DictData dictData = getDictDataService().viewDictDataByCode(dictCode,tenantId);

        if(dictData==null){
            return Collections.EMPTY_LIST;
        }

        if(openLevel == null){
            // For example, a dictionary with openLevel 2 expands through level 2 when the caller
            // passes none.
            openLevel = dictData.getOpenLevel() == null ? 0 : dictData.getOpenLevel();
        }

        // The query asks for this dictionary's items in ACTIVE state, sorted ascending by order
        // number.
        ValueMap paramMap = ParamMap.create("orderNumSort", "ASC").
                set("dictDataId", dictData.getDictDataId()).
                set("state",DictDataItemBean.StateEnum.ACTIVE.getValue()).toMapBean(ValueMap::new);

        List<DictDataItem> list = getDictDataItemService().listDictDataItem(paramMap,null);

        List<Tree<DictDataItem>> trees = getTreeBuilder(list);

        // Collects the ids of any loaded items in DISABLED state.
        Set<String> disabledIds = list.stream().filter(dictDataItem -> dictDataItem.getState().equals(DictDataItemBean.StateEnum.DISABLED.getValue())).map(DictDataItem::getDictItemId).collect(Collectors.toSet());

        // Only the top-level nodes are compared with these ids; removeDisabled does not descend
        // into children.
        removeDisabled(trees,disabledIds);

        if(!CollectionUtils.isEmpty(trees)){

            if(!CollectionUtils.isEmpty(rootItemCode)){

                // Nodes in the map whose item code is listed become the new roots. Each matched
                // code is removed from rootItemCode, so every code selects at most one node and
                // the caller's list is modified.
                LinkedHashMap<String, Tree<DictDataItem>> treeMap = ApiTreeBuilder.baseTreeBuilder().getTreeMap(trees);

                // The list is cleared only after the map is built, so the map still holds the
                // nodes.
                trees.clear();

                for (String key : treeMap.keySet()) {
                    Tree<DictDataItem> dictDataItemTree = treeMap.get(key);
                    if(rootItemCode.contains(dictDataItemTree.getData().getItemCode())){
                        trees.add(dictDataItemTree);
                        rootItemCode.remove(dictDataItemTree.getData().getItemCode());
                    }
                }

            }

            // 移除根
            removeRoot(displayRoot, trees);

            if(!CollectionUtils.isEmpty(trees)){
                LinkedHashMap<String, Tree<DictDataItem>> treeMap = ApiTreeBuilder.baseTreeBuilder().getTreeMap(trees);
                for (String key : treeMap.keySet()) {
                    Tree<DictDataItem> dictDataItemTree = treeMap.get(key);
                    // With openLevel 1, every non-leaf node whose getLevel is 1 or less is
                    // expanded; leaves are marked not expanded.
                    if((dictDataItemTree.getLevel()<=openLevel)){
                        dictDataItemTree.setExpand(!dictDataItemTree.getLeaf());
                    }
                    if(merge){
                        // For example, item name "Male" with code "M" gives the title "Male(M)".
                        dictDataItemTree.setTitle(dictDataItemTree.getData().getItemName()+"("+dictDataItemTree.getData().getItemCode()+")");
                    }
                }
            }
        }
        return trees;
    }

    /**
     * Subclasses turn the flat item list into root nodes. The returned list must be mutable,
     * because getTree clears it, adds to it and removes from it.
     */
    protected  abstract List<Tree<DictDataItem>> getTreeBuilder(List<DictDataItem> list);

    protected void removeRoot(Boolean displayRoot, List<Tree<DictDataItem>> trees) {
        if(!CollectionUtils.isEmpty(trees)){
             // When the root is hidden, each root is replaced by its children in order, and a root
             // without children disappears.
             if(!displayRoot){
                 List<Tree<DictDataItem>> treeList = new ArrayList<>(trees);
                 trees.clear();
                 for (Tree<DictDataItem> tree : treeList) {
                     if(!CollectionUtils.isEmpty(tree.getChildren())){
                         trees.addAll(tree.getChildren());
                     }
                 }
             }
        }
    }

    protected void removeDisabled(List<Tree<DictDataItem>> trees, Set<String> disabledIds) {
        if(!CollectionUtils.isEmpty(trees)){
            // Iterator.remove drops nodes during the loop without a
            // ConcurrentModificationException. Nodes are matched by their id against the item ids.
            Iterator<Tree<DictDataItem>> iterator = trees.iterator();
            while (iterator.hasNext()){
                Tree<DictDataItem> next = iterator.next();
                if(disabledIds.contains(next.getId())){
                    iterator.remove();
                }
            }
        }
    }
}
