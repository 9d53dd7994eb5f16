/*
 * Declares dictionary-level operations: paged listing, duplicate-code checks, create, update and
 * delete, lookup by id or by code, spreadsheet import into a tenant and group, and setup and
 * clearing of the dictionary cache.
 */
package cn.nortalin.dictionary.domain.service;

import cn.nortalin.dictionary.domain.entity.DictData;

import com.goldgov.nortalin.service.Page;
import com.goldgov.nortalin.service.ValueMap;

import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public interface DictDataService  {

    List<DictData> listDictData(ValueMap valueMap, Page pageParam);

    void updateItemTotalByDictDataId(String dictDataId);


    Boolean checkRepeat(String dictDataId, String dictCode, String tenantId);

    void deleteByIds(String[] dictDataIds);

    /**
     * Unlike deleteByIds, deletion by code is scoped to a tenant.
     */
    void deleteByCodes(String[] dictCodes,String tenantId);

    void addDictData(DictData dictData);

    void updateDictData(DictData dictData);

    DictData viewDictDataById(String dictDataId);

    /**
     * Lookup by code needs the tenant id, while lookup by id does not.
     */
    DictData viewDictDataByCode(String dictCode,String tenantId);

    /**
     * 导入字典
     * @param xssfWorkbook
     */
    void importDict(XSSFWorkbook xssfWorkbook,String tenantId,String groupId);

    /**
     * 初始化字典缓存
     */
    void initDictCache();

    /**
     * 清空字典缓存
     */
    void clearDictCache();
}
