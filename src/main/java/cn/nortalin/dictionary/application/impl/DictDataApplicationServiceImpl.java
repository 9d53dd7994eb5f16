/*
 * Serves dictionary and item lookups cache-first. Each read tries the "dict" cache through
 * CacheHelper, falls back to the domain services on a miss, and writes the loaded value back
 * through DictCacheService. Every method goes through getDictData, so the code is checked and the
 * dictionary resolved before any items are read. Only items whose state is ACTIVE are returned,
 * and the item-code overload narrows them to the children of one item.
 */
package cn.nortalin.dictionary.application.impl;

import cn.nortalin.dictionary.application.DictDataApplicationService;
import cn.nortalin.dictionary.cache.DictCacheConfiguration;
import cn.nortalin.dictionary.cache.DictCacheService;
import cn.nortalin.dictionary.domain.entity.DictData;
import cn.nortalin.dictionary.domain.entity.DictDataItem;
import cn.nortalin.dictionary.domain.exception.DictDataException;
import cn.nortalin.dictionary.domain.service.DictDataConverter;
import cn.nortalin.dictionary.domain.service.DictDataItemService;
import cn.nortalin.dictionary.domain.service.DictDataService;
import cn.nortalin.dictionary.domain.service.po.DictDataItemBean;

import com.goldgov.nortalin.cache.CacheHelper;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Component
public class DictDataApplicationServiceImpl implements DictDataApplicationService {

    @Autowired
    private DictDataItemService dictDataItemService;

    @Autowired
    private DictDataService dictDataService;

    @Autowired
    private DictCacheService dictCacheService;

    @Override
    public DictDataItem getDictItem(String dictCode, String itemCode,String tenantId) throws DictDataException {

        // The list is loaded before itemCode is checked, so a blank dictCode or an unknown
        // dictionary fails first.
        List<DictDataItem> dictDataItemList = getDictDataItemList(dictCode,tenantId);

        if(ObjectUtils.isEmpty(itemCode)){
            throw new DictDataException("dictdata.exception.notNull","itemCode");
        }

        // Returns the first active item with a matching code, or null when none matches. The state
        // check repeats the filter that getDictDataItemList already applied.
        DictDataItem dictDataItem = dictDataItemList.stream().filter(item -> item.getItemCode().equals(itemCode) && item.getState().equals(DictDataItemBean.StateEnum.ACTIVE.getValue())).findFirst().orElse(null);

        return dictDataItem;
    }

    @Override
    public List<DictDataItem> getDictDataItemList(String dictCode,String tenantId) throws DictDataException {

        // Throws when the code is blank or the dictionary does not exist, so items are only looked
        // up for a known dictionary.
        DictData dictData = getDictData(dictCode,tenantId);

        // Item lists are cached under "<code>_<tenant>_items", beside dictionaries under
        // "<code>_<tenant>".
        List<DictDataItem> dictDataItemList = CacheHelper.getForListByCacheName(DictCacheConfiguration.CacheName,DictCacheService.itemKey(dictData.getDictCode(),tenantId),DictDataItem.class);

        // An empty cached list counts as a miss. Since addDictItem never stores an empty list, a
        // dictionary without items is reloaded from the service on every call.
        if(CollectionUtils.isEmpty(dictDataItemList)){
            dictDataItemList = dictDataItemService.getDictDataItemList(dictCode,tenantId);
            dictCacheService.addDictItem(dictDataItemList,dictCode,tenantId);
        }

        // Filtering happens after caching, so the cache keeps items in every state the service
        // returned and only the result is narrowed.
        List<DictDataItem> collect = dictDataItemList.stream().filter(dictDataItem -> dictDataItem.getState().equals(DictDataItemBean.StateEnum.ACTIVE.getValue())).collect(Collectors.toList());

        return collect;
    }

    @Override
    public DictData getDictData(String dictCode,String tenantId) throws DictDataException {
        if(!StringUtils.hasText(dictCode)){
            throw new DictDataException("dictdata.exception.notNull","dictCode");
        }
        // A blank tenant becomes null, so "" and null share one cache key ("<code>_null") and the
        // same service lookup.
        if(!StringUtils.hasText(tenantId)){
            tenantId = null;
        }
        DictData dictData = CacheHelper.getByCacheName(DictCacheConfiguration.CacheName,DictCacheService.dictKey(dictCode,tenantId),DictData.class);
        // For a non-collection object, ObjectUtils.isEmpty is true only for null.
        if(ObjectUtils.isEmpty(dictData)){

            dictData = dictDataService.viewDictDataByCode(dictCode,tenantId);
            if(dictData==null){
                throw new DictDataException("dictdata.exception.notFound",dictCode);
            }

            // The entry is keyed by the loaded dictionary's own code; for example, code "gender"
            // with a null tenant is stored under "gender_null".
            dictCacheService.addDictData(DictDataConverter.toPO(dictData),tenantId);
        }

        return dictData;
    }

    @Override
    public List<DictDataItem> getDictDataItemList(String dictCode, String itemCode,String tenantId) throws DictDataException {

        // A blank item code falls back to the whole active item list of the dictionary.
        if(!StringUtils.hasText(itemCode)){
            return getDictDataItemList(dictCode,tenantId);
        }

        // The parent is found among the active items; an unknown or inactive code gives null and
        // so an empty result below.
        DictDataItem dictDataItemByCode = getDictItem(dictCode,itemCode,tenantId);

        List<DictDataItem> dictDataItemList = getDictDataItemList(dictCode,tenantId);

        if(CollectionUtils.isEmpty(dictDataItemList) || ObjectUtils.isEmpty(dictDataItemByCode)){
            // The raw Collections.EMPTY_LIST is immutable, so callers cannot add to this result.
            return Collections.EMPTY_LIST;
        }

        // Keeps only direct children: with a parent whose id is "10", only items whose parentId is
        // "10" are returned.
        return dictDataItemList.stream().filter(item->item.getParentId().equals(dictDataItemByCode.getDictItemId())).collect(Collectors.toList());
    }

}
