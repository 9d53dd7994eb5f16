/*
 * Keeps the "dict" cache in step with dictionary data. Callers add dictionaries or replace whole
 * item lists after loading them, and evict or trim entries after deletes. The key builders are
 * static so the application service reads exactly the keys written here. The lifetime is read from
 * DictCacheConfiguration on every put, so a changed setting applies to later writes only.
 */
package cn.nortalin.dictionary.cache;

import cn.nortalin.dictionary.domain.entity.DictDataItem;
import cn.nortalin.dictionary.domain.service.DictDataConverter;
import cn.nortalin.dictionary.domain.service.po.DictDataBean;
import cn.nortalin.dictionary.domain.service.po.DictDataItemBean;

import com.goldgov.nortalin.cache.CacheHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * Writes to and evicts from the "dict" cache. Dictionaries are keyed "<dictCode>_<tenantId>" and
 * item lists "<dictCode>_<tenantId>_items". Every entry gets the configured lifetime.
 */
@Component
public class DictCacheService {

    protected Log logger = LogFactory.getLog(getClass());


    @Autowired
    private DictCacheConfiguration cacheConfiguration;


    /**
     * Each bean is converted to the entity with DictDataConverter.valueOf and keyed by its own
     * code; a null or empty list writes nothing.
     */
    public void addDictData(List<DictDataBean> data,String tenantId){
        if(!CollectionUtils.isEmpty(data)){
            for (DictDataBean datum : data) {
                CacheHelper.put(DictCacheConfiguration.CacheName,dictKey(datum.getDictCode(),tenantId), DictDataConverter.valueOf(datum),cacheConfiguration.getCache().getExpiredSeconds());
            }
        }
    }

    /**
     * Wraps the single bean in a list so that it follows the same write path.
     */
    public void addDictData(DictDataBean data,String tenantId){
        ArrayList<DictDataBean> dictDataList = new ArrayList<>();
        dictDataList.add(data);
        addDictData(dictDataList,tenantId);
    }


    /**
     * A null or empty array evicts nothing.
     */
    public void deleteDictData(String[] dictDataCodes,String tenantId){
        if(!ObjectUtils.isEmpty(dictDataCodes)){
            for (String dictDataCode : dictDataCodes) {
                deleteDictDataByCode(dictDataCode,tenantId);
            }
        }
    }

    public void deleteDictDataByCode(String dictDataCode,String tenantId){
        // Evicts both the dictionary and its item list.
        CacheHelper.evict(DictCacheConfiguration.CacheName,dictKey(dictDataCode,tenantId));
        CacheHelper.evict(DictCacheConfiguration.CacheName,itemKey(dictDataCode,tenantId));
    }

    /**
     * The dictionary key "<code>_<tenant>"; a blank tenant maps to null, giving "<code>_null".
     */
    public static String dictKey(String dictCode,String tenantId){
        return dictCode+"_"+(StringUtils.hasText(tenantId)? tenantId :null);
    }

    /**
     * The item-list key of a dictionary in a tenant.
     */
    public static String itemKey(String dictCode,String tenantId){
        // For example, itemKey("gender","t1") gives "gender_t1_items", and a blank tenant gives
        // "gender_null_items".
        return dictKey(dictCode,tenantId)+"_items";
    }

    public void addDictItem(List<DictDataItem> dataItems,String dictCode,String tenantId){
        if(!CollectionUtils.isEmpty(dataItems)){
            // Eviction before put makes the new list replace the old entry. A null or empty list
            // leaves the cache untouched.
            CacheHelper.evict(DictCacheConfiguration.CacheName,itemKey(dictCode,tenantId));
            CacheHelper.put(DictCacheConfiguration.CacheName,itemKey(dictCode,tenantId),dataItems,cacheConfiguration.getCache().getExpiredSeconds());
        }
    }

    /**
     * The map goes from a cache key (an item-list key) to the ids of the items to drop from that
     * cached list.
     */
    public void deleteDictItem(HashMap<String,List<String>> data){
        if(!ObjectUtils.isEmpty(data) && !data.isEmpty()){
            Iterator<Map.Entry<String, List<String>>> iterator = data.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<String, List<String>> entry = iterator.next();
                List<DictDataItemBean> dictDataItemBeanList = CacheHelper.getForListByCacheName(DictCacheConfiguration.CacheName,entry.getKey(),DictDataItemBean.class);
                ArrayList<DictDataItemBean> removeItem = new ArrayList<>(entry.getValue().size());
                for (String id : entry.getValue()) {
                    for (DictDataItemBean dictDataItemBean : dictDataItemBeanList) {
                        // Matches are collected first and removed after both loops, so the list is
                        // never changed while it is being iterated. For example, ids ["3","5"]
                        // against items 1 to 5 collect items 3 and 5.
                        if(dictDataItemBean.getDictItemId().equals(id)){
                            removeItem.add(dictDataItemBean);
                        }
                    }
                }
                dictDataItemBeanList.removeAll(removeItem);
                // An emptied list is evicted rather than stored, which matches addDictItem never
                // caching an empty list.
                if(dictDataItemBeanList.isEmpty()){
                    CacheHelper.evict(DictCacheConfiguration.CacheName,entry.getKey());
                }else{
                    // Storing the trimmed list again gives it a fresh full lifetime.
                    CacheHelper.put(DictCacheConfiguration.CacheName,entry.getKey(),dictDataItemBeanList,cacheConfiguration.getCache().getExpiredSeconds());
                }
            }

        }
    }

    /**
     * Single-dictionary form: it builds a one-entry map keyed by the item-list key and reuses the
     * map version.
     */
    public void deleteDictItem(String dictDataCode,String tenantId,List<String> delIds){
        HashMap<String, List<String>> itemIdsByKey = new HashMap<>();
        itemIdsByKey.put(itemKey(dictDataCode,tenantId),delIds);
        deleteDictItem(itemIdsByKey);
    }

    public void clearDictCache(){
        // Removes every entry in the cache, across all dictionaries and tenants.
        CacheHelper.clear(DictCacheConfiguration.CacheName);
    }

    /**
     * Reports the switch only. The add and evict methods here do not check it.
     */
    public boolean enabled(){
        return cacheConfiguration.getCache().isEnabled();
    }

}
