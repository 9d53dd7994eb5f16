/*
 * Builds trees from a flat item list with the multiple-tree builder. Each item's dictItemId is the
 * node id, getItemNameByLocal is the label, and parentId is the parent link.
 */
package cn.nortalin.dictionary.domain.tree;

import cn.nortalin.dictionary.domain.AbstractTree;
import cn.nortalin.dictionary.domain.entity.DictDataItem;

import com.goldgov.nortalin.module.apidata.builder.ApiTreeBuilder;
import com.goldgov.nortalin.module.apidata.builder.model.Tree;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class DictDataItemMultipleTree extends AbstractTree {

    @Override
    protected List<Tree<DictDataItem>> getTreeBuilder(List<DictDataItem> listBean) {
        // The fourth argument is a predicate that is true for any item whose canSelect is not
        // exactly 1, so null and 0 both match. The fifth argument is null.
        return ApiTreeBuilder.multipleTreeBuilder().buildMultipleTree(listBean,
                DictDataItem::getDictItemId,
                DictDataItem::getItemNameByLocal,
                DictDataItem::getParentId,
                dictDataItemTree -> !Integer.valueOf(1).equals(dictDataItemTree.getData().getCanSelect()),
                null);
    }
}
