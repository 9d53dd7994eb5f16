/*
 * Declares the operations on dictionary items: paged listing, lookups by id, code or name (most of
 * them scoped by a tenant id), duplicate checks, spreadsheet import, and changes to item state,
 * order and content, plus deletion by id arrays.
 */
package cn.nortalin.dictionary.domain.service;

import cn.nortalin.dictionary.domain.entity.DictDataItem;
import cn.nortalin.dictionary.domain.service.po.DictDataItemBean;
import cn.nortalin.dictionary.excel.DictDataRow;

import com.goldgov.nortalin.service.Page;
import com.goldgov.nortalin.service.ValueMap;

import java.util.List;

public interface DictDataItemService {

    List<DictDataItem> listDictDataItem(ValueMap valueMap, Page pageParam);

    DictDataItem getDictDataItemByCode(String itemCode, String tenantId);

    /**
     * Narrower than the two-argument lookup by code: it also takes the dictionary code and an item
     * state.
     */
    DictDataItem getDictDataItemByCode(String dictCode, String itemCode, DictDataItemBean.StateEnum state,String tenantId);

    DictDataItem getDictDataItemByName(String dictCode, String itemName,DictDataItemBean.StateEnum state,String tenantId);

    List<DictDataItem> getDictDataItemList(String dictCode,String tenantId);

    /**
     * Checks whether a dictionary of the tenant already has an item with this code.
     */
    Boolean checkRepeat(String dictDataId, String itemCode,  String tenantId);

    void deleteByIds(String[] dictItemIds);

    void addDictDataItem(DictDataItem dictDataItem);

    /**
     * One state value is given for the whole array of item ids.
     */
    void updateState(String[] dictItemIds, DictDataItemBean.StateEnum state);

    void updateDictDataItem(DictDataItem dictDataItem);

    void updateOrder(String sourceId, String targetId);

    DictDataItem getDictDataItemById(String dictItemId);

    /**
     * Imports spreadsheet rows as items of the dictionaries of a tenant and group.
     */
    void batchAdd(List<DictDataRow> dataRows, String tenantId, String groupId);

    /**
     * Takes dictionary ids, not item ids, together with the tenant id.
     */
    List<DictDataItem> listAll(String[] dictDataIds, String tenantId);
}
