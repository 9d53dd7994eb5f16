package cn.nortalin.dictionary.domain.service;

import cn.nortalin.dictionary.domain.entity.DictDataItem;
import cn.nortalin.dictionary.domain.service.po.DictDataItemBean;
import cn.nortalin.dictionary.excel.DictDataRow;

import com.goldgov.nortalin.service.Page;
import com.goldgov.nortalin.service.ValueMap;

import java.util.List;

/**
 * Reads and maintains the items of a dictionary, looked up by dictionary code plus item code or
 * name.
 */
public interface DictDataItemService {

    List<DictDataItem> listDictDataItem(ValueMap valueMap, Page pageParam);

    DictDataItem getDictDataItemByCode(String dictCode, String itemCode);

    /**
     * Variant that also filters by item state and tenant.
     */
    DictDataItem getDictDataItemByCode(String dictCode, String itemCode, DictDataItemBean.StateEnum stateEnum,String tenantId);

    DictDataItem getDictDataItemByName(String dictCode, String zhItemName,DictDataItemBean.StateEnum stateEnum,String tenantId);

    List<DictDataItem> getDictDataItemList(String dictCode,String language);

    /**
     * Checks whether a dictionary already has an item with this name; dictItemId identifies the
     * item being edited.
     */
    Boolean checkRepeat(String dictItemId, String dictId,  String zhItemName);

    void deleteByIds(String[] dictDataItemIds);

    void addDictDataItem(DictDataItem DictDataItemBean);

    void updateState(String[] dictCodes, DictDataItemBean.StateEnum state);

    void updateDictDataItem(DictDataItem DictDataItemBean);

    void updateOrder(String dictCode, String order);

    DictDataItem getDictDataItemById(String dictDataItemId);

    /**
     * Imports spreadsheet rows as items of one dictionary for a tenant.
     */
    void batchAdd(List<DictDataRow> dataRows, String dictId, String tenantId);

    List<DictDataItem> listAll(String[] dictDataIds, String zh_CN);
}
