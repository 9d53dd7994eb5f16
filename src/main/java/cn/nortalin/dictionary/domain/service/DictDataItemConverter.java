/*
 * Converts between the DictDataItem entity and its DictDataItemBean row with Spring's BeanUtils.
 * The owning dictionary travels as a flat dictDataId on the row and as a nested DictData holding
 * only that identifier on the entity.
 */
package cn.nortalin.dictionary.domain.service;

import cn.nortalin.dictionary.domain.entity.DictData;
import cn.nortalin.dictionary.domain.entity.DictDataItem;
import cn.nortalin.dictionary.domain.service.po.DictDataItemBean;

import java.util.Objects;

import org.springframework.beans.BeanUtils;

public final class DictDataItemConverter {

    private DictDataItemConverter() {
    }

    /**
     * The item's getDictData() holds the row's dictDataId.
     */
    public static DictDataItem valueOf(DictDataItemBean bean) {
        if (bean == null) {
            return null;
        }
        DictDataItem dictDataItem = new DictDataItem();
        BeanUtils.copyProperties(bean, dictDataItem);
        // copyProperties cannot fill the nested dictionary from the flat dictDataId property, so a
        // DictData stub holding just the identifier is attached.
        DictData dictData = new DictData();
        dictData.setDictDataId(bean.getDictDataId());
        dictDataItem.setDictData(dictData);
        return dictDataItem;
    }

    /**
     * Null properties are left out of the bean.
     */
    public static DictDataItemBean toPOIgnoreNull(DictDataItem dictDataItem) {
        DictDataItemBean bean = new DictDataItemBean();
        BeanUtils.copyProperties(dictDataItem, bean);
        // The identifier is written only when the item has a dictionary attached.
        if (dictDataItem.getDictData() != null) {
            bean.setDictDataId(dictDataItem.getDictData().getDictDataId());
        }
        bean.values().removeIf(Objects::isNull);
        return bean;
    }
}
