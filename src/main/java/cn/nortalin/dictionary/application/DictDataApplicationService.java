/*
 * Declares lookups for dictionaries and their items. Each lookup is scoped by a dictionary code
 * and a tenant id, and each can fail with a DictDataException.
 */
package cn.nortalin.dictionary.application;

import cn.nortalin.dictionary.domain.entity.DictData;
import cn.nortalin.dictionary.domain.entity.DictDataItem;
import cn.nortalin.dictionary.domain.exception.DictDataException;

import java.util.List;

public interface DictDataApplicationService {

    List<DictDataItem> getDictDataItemList(String dictCode,String tenantId) throws DictDataException;

    DictData getDictData(String dictCode,String tenantId)throws DictDataException;

    /**
     * In the implementation this overload returns the active children of the given item, not the
     * item itself.
     */
    List<DictDataItem> getDictDataItemList(String dictCode,String itemCode,String tenantId)throws DictDataException;

    DictDataItem getDictItem(String dictCode, String itemCode,String tenantId)throws DictDataException;
}
