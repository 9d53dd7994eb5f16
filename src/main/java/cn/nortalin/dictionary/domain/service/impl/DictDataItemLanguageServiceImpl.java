/*
 * Persists and reads dictionary item language records through DefaultService. Entities are
 * converted to beans and back with DictDataItemLanguageConverter. The owning dictionary id and
 * item id are copied between the nested DictData and DictDataItem objects and the bean's flat
 * fields in both directions. Reads run DictDataItemLanguageQuery with a parameter map. updateData
 * replaces one item's records by deleting them and calling addData.
 */
package cn.nortalin.dictionary.domain.service.impl;

import cn.nortalin.dictionary.domain.entity.DictDataItemLanguage;
import cn.nortalin.dictionary.domain.exception.DictDataException;
import cn.nortalin.dictionary.domain.query.DictDataItemLanguageQuery;
import cn.nortalin.dictionary.domain.service.DictDataItemLanguageConverter;
import cn.nortalin.dictionary.domain.service.DictDataItemLanguageService;
import cn.nortalin.dictionary.domain.service.DictTableService;
import cn.nortalin.dictionary.domain.service.po.DictDataItemLanguageBean;

import com.goldgov.nortalin.dao.ParamMap;
import com.goldgov.nortalin.dao.query.QuerySupport;
import com.goldgov.nortalin.service.DefaultService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component
public class DictDataItemLanguageServiceImpl extends DefaultService implements DictDataItemLanguageService{
    @Autowired
    private DictTableService dictTableService;

    @Override
    public List<DictDataItemLanguage> addData(List<DictDataItemLanguage> dictDataItemLanguages) {
        // A null or empty list is returned as given, and nothing is written.
        if (!CollectionUtils.isEmpty(dictDataItemLanguages)) {
            List<DictDataItemLanguageBean> itemLanguageBeans = new ArrayList<>(dictDataItemLanguages.size());
            for (int i = 0; i < dictDataItemLanguages.size(); i++) {
                DictDataItemLanguageBean dictDataItemLanguageBean = DictDataItemLanguageConverter.toPOIgnoreNull(dictDataItemLanguages.get(i));
                // getDictData and getDictDataItem must be non-null on every entry, or this throws
                // NullPointerException.
                dictDataItemLanguageBean.setDictDataId(dictDataItemLanguages.get(i).getDictData().getDictDataId());
                dictDataItemLanguageBean.setDictItemId(dictDataItemLanguages.get(i).getDictDataItem().getDictItemId());
                itemLanguageBeans.add(dictDataItemLanguageBean);
            }
            // All beans go into the item-language table in one batch call.
            super.batchAdd(dictTableService.getDictItemLanguageTableName(),itemLanguageBeans);
            // The caller's list is cleared and refilled, so it must be mutable; an immutable list
            // throws UnsupportedOperationException here. The same list instance is returned,
            // holding new entities built from the beans as they stand after the insert.
            dictDataItemLanguages.clear();
            for (DictDataItemLanguageBean itemLanguageBean : itemLanguageBeans) {
                DictDataItemLanguage dictDataItemLanguage = DictDataItemLanguageConverter.valueOf(itemLanguageBean);
                // The ids are restored onto the nested objects of the rebuilt entity from the
                // bean's flat fields.
                dictDataItemLanguage.getDictData().setDictDataId(itemLanguageBean.getDictDataId());
                dictDataItemLanguage.getDictDataItem().setDictItemId(itemLanguageBean.getDictItemId());
                dictDataItemLanguages.add(dictDataItemLanguage);
            }
        }

        return dictDataItemLanguages;
    }

    @Override
    public List<DictDataItemLanguage> getItemLanguages(String dictItemId) {
        // The query is filtered by item id and asked for ascending itemLanguageSort order.
        Map<String,Object> paramMap = ParamMap
                .create("itemLanguageSort","ASC")
                .set("dictItemId",dictItemId)
                .toMap();
        QuerySupport query = super.getQuery(DictDataItemLanguageQuery.class, paramMap);
        List<DictDataItemLanguageBean> itemLanguageBeans = super.listForBean(query, DictDataItemLanguageBean::new);
        List<DictDataItemLanguage> result = new ArrayList<>(itemLanguageBeans.size());
        // Each bean becomes an entity, with its item and dictionary ids set on the nested objects
        // the same way addData does.
        for (int i = 0; i < itemLanguageBeans.size(); i++) {
            DictDataItemLanguageBean dictDataItemLanguageBean = itemLanguageBeans.get(i);
            DictDataItemLanguage dictDataItemLanguage = DictDataItemLanguageConverter.valueOf(dictDataItemLanguageBean);
            dictDataItemLanguage.getDictDataItem().setDictItemId(dictDataItemLanguageBean.getDictItemId());
            dictDataItemLanguage.getDictData().setDictDataId(dictDataItemLanguageBean.getDictDataId());
            result.add(dictDataItemLanguage);
        }
        return result;
    }

    @Override
    public List<DictDataItemLanguage> updateData( List<DictDataItemLanguage> dictDataItemLanguages) {
        if(!CollectionUtils.isEmpty(dictDataItemLanguages)){
            // Both ids come from the first entry only. Every entry is treated as belonging to that
            // item, so older records of any other item in the list are not deleted.
            String dictItemId = dictDataItemLanguages.get(0).getDictDataItem().getDictItemId();
            String dictDataId = dictDataItemLanguages.get(0).getDictData().getDictDataId();
            // hasText is false for null, empty or whitespace-only strings, so any of these aborts
            // before anything is deleted.
            if(!StringUtils.hasText(dictItemId) || !StringUtils.hasText(dictDataId)){
                throw  new DictDataException("dictdata.exception.notNull","dictDataId and dictItemId");
            }
            // Every existing record of the item is deleted by dictItemId; dictDataId is only
            // checked, not used in the delete.
            super.delete(dictTableService.getDictItemLanguageTableName(),"dictItemId",new String[]{dictItemId});
            // Re-inserting through addData also refills dictDataItemLanguages with rebuilt
            // entities, which is the list returned below.
            addData(dictDataItemLanguages);
        }
        return dictDataItemLanguages;
    }

    @Override
    public List<DictDataItemLanguage> listByDictIds(String[] dictIds) {
        // The array of dictionary ids is passed to the query as one parameter, so records of
        // several dictionaries come back in one list.
        Map<String,Object> paramMap = ParamMap
                .create("dictDataIds",dictIds)
                .toMap();
        QuerySupport query = super.getQuery(DictDataItemLanguageQuery.class, paramMap);
        List<DictDataItemLanguageBean> itemLanguageBeans = super.listForBean(query, DictDataItemLanguageBean::new);
        List<DictDataItemLanguage> result = new ArrayList<>(itemLanguageBeans.size());
        for (int i = 0; i < itemLanguageBeans.size(); i++) {
            DictDataItemLanguageBean dictDataItemLanguageBean = itemLanguageBeans.get(i);
            DictDataItemLanguage dictDataItemLanguage = DictDataItemLanguageConverter.valueOf(dictDataItemLanguageBean);
            dictDataItemLanguage.getDictDataItem().setDictItemId(dictDataItemLanguageBean.getDictItemId());
            dictDataItemLanguage.getDictData().setDictDataId(dictDataItemLanguageBean.getDictDataId());
            result.add(dictDataItemLanguage);
        }
        return result;
    }
}
