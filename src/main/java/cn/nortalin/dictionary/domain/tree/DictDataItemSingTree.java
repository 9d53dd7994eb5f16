/*
 * Builds trees from a flat item list with the single-tree builder. Each item's dictItemId is the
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
public class DictDataItemSingTree extends AbstractTree {

    @Override
    protected List<Tree<DictDataItem>> getTreeBuilder(List<DictDataItem> listBean) {
        // Here the fourth argument is null, and the canSelect predicate goes in the fifth slot. It
        // is true for any canSelect other than exactly 1, including null.
        return ApiTreeBuilder.singleTreeBuilder().buildSingleTree(listBean,
                DictDataItem::getDictItemId,
                DictDataItem::getItemNameByLocal,
                DictDataItem::getParentId,
                null,
                dictDataItemTree -> !Integer.valueOf(1).equals(dictDataItemTree.getData().getCanSelect()));
    }

}
