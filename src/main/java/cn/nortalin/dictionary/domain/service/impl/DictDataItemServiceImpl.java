/*
 * Manages dictionary items: it reads items along with their per-language values, validates and
 * writes them to the item table named by DictTableService, and evicts the affected cache entries
 * after each write. Reads build DictDataItem objects from query rows through the converters.
 * listDictDataItem merges joined rows so that each item id yields one object carrying all its
 * language entries. Writes go through DefaultService's add, update and delete helpers and then
 * through removeDictCache or the cache service's delete methods. removeDictCache reloads the item
 * row, so it has to run while that row still exists. batchAdd replaces every item of the named
 * dictionaries and then inserts each imported row through addDictDataItem.
 */
package cn.nortalin.dictionary.domain.service.impl;

import cn.nortalin.dictionary.cache.DictCacheService;
import cn.nortalin.dictionary.domain.entity.DictData;
import cn.nortalin.dictionary.domain.entity.DictDataItem;
import cn.nortalin.dictionary.domain.entity.DictDataItemLanguage;
import cn.nortalin.dictionary.domain.exception.DictDataException;
import cn.nortalin.dictionary.domain.query.DictDataItemByCodeQuery;
import cn.nortalin.dictionary.domain.query.DictDataItemLanguageQuery;
import cn.nortalin.dictionary.domain.query.DictDataItemQuery;
import cn.nortalin.dictionary.domain.query.DictDataQuery;
import cn.nortalin.dictionary.domain.service.DictDataItemConverter;
import cn.nortalin.dictionary.domain.service.DictDataItemLanguageConverter;
import cn.nortalin.dictionary.domain.service.DictDataItemLanguageService;
import cn.nortalin.dictionary.domain.service.DictDataItemService;
import cn.nortalin.dictionary.domain.service.DictDataService;
import cn.nortalin.dictionary.domain.service.DictTableService;
import cn.nortalin.dictionary.domain.service.po.DictDataBean;
import cn.nortalin.dictionary.domain.service.po.DictDataItemBean;
import cn.nortalin.dictionary.domain.service.po.DictDataItemLanguageBean;
import cn.nortalin.dictionary.excel.DictDataRow;

import com.goldgov.nortalin.dao.ParamMap;
import com.goldgov.nortalin.dao.definition.BeanEntityDef;
import com.goldgov.nortalin.dao.query.QuerySupport;
import com.goldgov.nortalin.dao.sqlbuilder.ConditionBuilder;
import com.goldgov.nortalin.dao.sqlbuilder.UpdateBuilder;
import com.goldgov.nortalin.dao.sqlbuilder.template.update.UpdateFragmentTemplate;
import com.goldgov.nortalin.dao.sqlbuilder.template.update.impl.FieldIncrease;
import com.goldgov.nortalin.module.apidata.builder.ApiTreeBuilder;
import com.goldgov.nortalin.module.apidata.builder.model.Tree;
import com.goldgov.nortalin.module.utils.UpdateOrderUtils;
import com.goldgov.nortalin.service.DefaultService;
import com.goldgov.nortalin.service.Page;
import com.goldgov.nortalin.service.ValueMap;
import com.goldgov.nortalin.service.ValueMapList;
import com.goldgov.nortalin.utils.MessageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * Spring service built on DefaultService, whose query, list, add, update and delete helpers do all
 * the database work here; table names are fetched from dictTableService on each call rather than
 * held in fields.
 */
@Service
public class DictDataItemServiceImpl extends DefaultService implements DictDataItemService {

    /**
     * Resolves a dictionary by id to get its code and tenant for cache eviction, and recounts a
     * dictionary's items after an insert.
     */
    @Autowired
    private DictDataService dictDataService;
    /**
     * Supplies the item table name and the item-language table name used by every read and write
     * below.
     */
    @Autowired
    private DictTableService dictTableService;
    /**
     * Persists language rows when an item is added or updated.
     */
    @Autowired
    private DictDataItemLanguageService dictDataItemLanguageService;
    /**
     * Holds cached dictionaries; it is evicted by dictionary code and tenant, or by item ids on
     * delete.
     */
    @Autowired
    private DictCacheService dictCacheService;

    /**
     * 获取国际化信息
     */
    protected DictDataItem getDictDataItemLanguage(String dictDataItemId
            ,DictData dictData
            ,DictDataItem dictDataItem) {
        // Loads the language rows for one item id and builds new DictDataItemLanguage objects that
        // point back to the given dictData and item; the same item instance is mutated and
        // returned.
        Map<String, Object> paramMap = ParamMap.create("dictItemId", dictDataItemId).toMap();
        QuerySupport query = super.getQuery(DictDataItemLanguageQuery.class,paramMap);
        List<DictDataItemLanguageBean>  itemLanguageBeanList = super.listForBean(query, DictDataItemLanguageBean::new);
        List<DictDataItemLanguage>  itemLanguageList = new ArrayList<>(itemLanguageBeanList.size());
        for (int i = 0; i < itemLanguageBeanList.size() ; i++) {
            DictDataItemLanguage dictDataItemLanguage = new DictDataItemLanguage();
            dictDataItemLanguage.setItemLanguage(itemLanguageBeanList.get(i).getItemLanguage());
            dictDataItemLanguage.setItemValue(itemLanguageBeanList.get(i).getItemValue());
            dictDataItemLanguage.setDictData(dictData);
            dictDataItemLanguage.setDictDataItem(dictDataItem);
            itemLanguageList.add(dictDataItemLanguage);
        }
        // Replaces the item's language list rather than appending to it, so any languages already
        // on the item are dropped; with no rows the list becomes empty, not null.
        dictDataItem.setItemLanguages(itemLanguageList);
        return dictDataItem;
    }



    @Override
    public List<DictDataItem> listDictDataItem(ValueMap parameterMap, Page page) {
        // The query can return one row per item-language pair, so the same item id may appear on
        // several rows.
        QuerySupport queryBean = getQuery(DictDataItemQuery.class,parameterMap);
        ValueMapList valueMapList = super.list(queryBean,page);
        // Keyed by dictItemId: the first row for an id creates the item, and later rows for that
        // id only add languages. For example, rows (A, en_US) and (A, fr) give one item A with two
        // languages.
        HashMap<String, DictDataItem> dictDataItemsMap = new HashMap<>();
        for (int i = 0; i < valueMapList.size(); i++) {
            ValueMap valueMap = valueMapList.get(i);
            DictDataItemBean dictDataItemBean = new DictDataItemBean(valueMap);
            DictDataItem dictDataItem = dictDataItemsMap.get(dictDataItemBean.getDictItemId());
            if(ObjectUtils.isEmpty(dictDataItem)) {
                dictDataItem = DictDataItemConverter.valueOf(dictDataItemBean);
                dictDataItemsMap.put(dictDataItem.getDictItemId(),dictDataItem);
                // This DictData carries only the id from the row, not the dictionary's code or
                // tenant.
                DictData dictData = new DictData();
                dictData.setDictDataId(dictDataItemBean.getDictDataId());
                dictDataItem.setDictData(dictData);
            }
            DictDataItemLanguageBean languageBean = new DictDataItemLanguageBean(valueMap);
            // A row whose languageId is empty is an item with no languages and adds nothing to the
            // list.
            if(!ObjectUtils.isEmpty(languageBean.getLanguageId())) {
                DictDataItemLanguage dictDataItemLanguage = DictDataItemLanguageConverter.valueOf(languageBean);
                dictDataItemLanguage.setDictDataItem(dictDataItem);
                dictDataItemLanguage.setDictData(dictDataItem.getDictData());
                dictDataItem.addItemLanguages(dictDataItemLanguage);
            }
            if(!ObjectUtils.isEmpty(dictDataItem.getParentId())) {
                String parentId = dictDataItem.getParentId();
                // The parent code is filled only when the parent's row is in the same result,
                // which is one page if paging is used. The linear scan runs for every row, so the
                // cost grows with the square of the row count.
                ValueMap parentItem = valueMapList.stream().filter(item -> item.getValueAsString("dictItemId").equals(parentId)).findFirst().orElse(null);
                if(parentItem != null) {
                    dictDataItem.setParentCode(parentItem.getValueAsString("itemCode"));
                }
            }
        }
        // HashMap iteration order is not stable, so items are sorted by DictDataItem's own
        // Comparable ordering before they are returned.
        return dictDataItemsMap.entrySet().stream()
                        .sorted(Map.Entry.comparingByValue())
                        .map(Map.Entry::getValue).collect(Collectors.toList());
    }

    @Override
    public DictDataItem getDictDataItemByCode(String itemCode,String tenantId) {
        // Searches without a dictionary code and only among active items.
        return getDictDataItemByCode(null,itemCode,DictDataItemBean.StateEnum.ACTIVE,tenantId);
    }

    @Override
    public DictDataItem getDictDataItemByCode(String dictCode,String itemCode,DictDataItemBean.StateEnum state,String tenantId) {
        // A null state leaves out the state filter, so items in every state match.
        Map<String, Object> paramMap = ParamMap.create("dictCode", dictCode).set("itemCode", itemCode).set("tenantId",tenantId).toMap();
        if(state!=null){
            paramMap.put("state",state.getValue());
        }
        QuerySupport query = super.getQuery(DictDataItemByCodeQuery.class,paramMap);
        DictDataItemBean dictDataItemBean = super.getForBean(query,DictDataItemBean::new);
        // No match returns null instead of throwing.
        if(ObjectUtils.isEmpty(dictDataItemBean)){
            return null;
        }
        DictDataItem dictDataItem = DictDataItemConverter.valueOf(dictDataItemBean);
        //国际化
       getDictDataItemLanguage(dictDataItemBean.getDictItemId(),dictDataItem.getDictData(),dictDataItem);
        return dictDataItem;
    }

    @Override
    public DictDataItem getDictDataItemByName(String dictCode,String itemName,DictDataItemBean.StateEnum state,String tenantId) {
        // Uses the same query class as the lookup by code, but filters on itemName in place of
        // itemCode.
        Map<String, Object> paramMap = ParamMap.create("dictCode", dictCode).set("itemName", itemName).set("tenantId",tenantId).toMap();
        if(state!=null){
            paramMap.put("state",state.getValue());
        }
        QuerySupport query = super.getQuery(DictDataItemByCodeQuery.class,paramMap);
        DictDataItemBean dictDataItemBean = super.getForBean(query,DictDataItemBean::new);
        // Unlike getDictDataItemByCode, no language rows are loaded, and the result goes straight
        // to the converter without an empty check.
        return DictDataItemConverter.valueOf(dictDataItemBean);
    }

    @Override
    public List<DictDataItem> getDictDataItemList(String dictCode,String tenantId) {
        // The dictionary code must resolve to exactly one dictionary for the tenant: none throws
        // notFound, and more than one throws dataIsRepet.
        Map<String, Object> paramMap = ParamMap.create("dictCode", dictCode).set("tenantId",tenantId).toMap();
        QuerySupport query = super.getQuery(DictDataQuery.class,paramMap);
        List<DictDataBean> dictDataBeans = super.listForBean(query, DictDataBean::new);
        if(CollectionUtils.isEmpty(dictDataBeans)){
            throw new DictDataException("dictdata.exception.notFound","dictCode");
        }
        if(dictDataBeans.size()>1){
            throw new DictDataException("dictdata.exception.dataIsRepet","dictCode");
        }
        DictDataBean dictDataBean =dictDataBeans.get(0);
        // Items come back active only, sorted by orderNum ascending, with no paging.
        ValueMap itemParamMap = ParamMap.create("orderNumSort","ASC").toMapBean(ValueMap::new);
        itemParamMap.put("dictDataId", dictDataBean.getDictDataId());
        itemParamMap.put("state", DictDataItemBean.StateEnum.ACTIVE.getValue());
        return listDictDataItem(itemParamMap, null);
    }
    @Override
    public Boolean checkRepeat(String dictDataId,String itemCode, String tenantId) {
        // Both the dictionary id and the item code must have text; the tenant may be empty.
        if (!StringUtils.hasText(itemCode) || !StringUtils.hasText(dictDataId)) {
            throw new DictDataException("dictdata.exception.notNull","dictDataId、itemCode");
        }
        QuerySupport queryBean = getQuery(DictDataItemQuery.class, ParamMap.create("itemCode", itemCode).set("dictDataId", dictDataId).set("tenantId",tenantId).toMap());
        List<DictDataItemBean> repeatList = super.listForBean(queryBean, DictDataItemBean::new);
        // Returns true when no item with this code exists in the dictionary for the tenant, which
        // means the code is free. Callers treat false as a duplicate.
        return CollectionUtils.isEmpty(repeatList);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteByIds(String[] dictItemIds) {
        // Rolls back on any exception, so a failure on a later id also undoes the deletions done
        // for earlier ids.
        if (dictItemIds == null || dictItemIds.length == 0) {
            throw new DictDataException("dictdata.exception.notNull",dictItemIds);
        }
        for (String  dictItemId: dictItemIds) {
            DictDataItemBean dictDataItemBean = super.getForBean(dictTableService.getDictItemTableName(), dictItemId,DictDataItemBean::new);

            // Only an item that is not active may be deleted, so it must be disabled through
            // updateState first. Descendants are deleted without this check.
            if(DictDataItemBean.StateEnum.ACTIVE.getValue().equals(dictDataItemBean.getState())){
                throw new DictDataException("dictdata.exception.cannotDelete");
            }
            DictData dictData = dictDataService.viewDictDataById(dictDataItemBean.getDictDataId());
            // All items of the same dictionary are loaded so the selected item's subtree can be
            // rebuilt from the parentId links.
            List<DictDataItemBean> dictDataItemBeans = super.listForBean(getQuery(DictDataItemQuery.class,
                            ParamMap.create("dictDataId",dictDataItemBean.getDictDataId()).toMap()), DictDataItemBean::new);
            List<Tree<DictDataItemBean>> trees = ApiTreeBuilder.baseTreeBuilder().buildBaseTree(dictDataItemBeans,
                    DictDataItemBean::getDictItemId, DictDataItemBean::getItemName, DictDataItemBean::getParentId);
            // getTreeMap maps item id to tree node; the node for the selected id is taken from it.
            Tree<DictDataItemBean> dictDataItemTree = ApiTreeBuilder.baseTreeBuilder().getTreeMap(trees).get(dictItemId);
            // The ids in the map built from the node's children are deleted together with the
            // item.
            LinkedHashMap<String, Tree<DictDataItemBean>> allChild = ApiTreeBuilder.baseTreeBuilder().getTreeMap(dictDataItemTree.getChildren());
            List<String> delIds = new ArrayList<>();
            delIds.add(dictItemId);
            if(!CollectionUtils.isEmpty(allChild)) {
                delIds.addAll(allChild.keySet());
            }
            // Walks the id list backwards, so the selected item, which sits at index 0, is deleted
            // last. Each id loses its item row and its language rows matched by dictItemId.
            for (int i = delIds.size() - 1; i > -1 ; i--) {
                super.delete(dictTableService.getDictItemTableName(), new String[]{delIds.get(i)});
                super.delete(dictTableService.getDictItemLanguageTableName(),"dictItemId", new String[]{delIds.get(i)});
            }
            // Eviction uses the dictionary loaded before deletion, because removeDictCache could
            // not reload a row that no longer exists.
            dictCacheService.deleteDictItem(dictData.getDictCode(), dictData.getTenantId(), delIds);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addDictDataItem(DictDataItem dictDataItem) {
        //验证数据合法性
        if(!checkRepeat(dictDataItem.getDictData().getDictDataId(),dictDataItem.getItemCode(),
                dictDataItem.getTenantId())){
            throw new DictDataException(MessageUtils.getMessage("dictdata.exception.dataIsRepet", new Object[]{dictDataItem.getItemCode()}));
        }
        // A missing order becomes 0, which later sends the item through updateOrder.
        if(ObjectUtils.isEmpty(dictDataItem.getOrderNum())){
            dictDataItem.setOrderNum(0);
        }
        //状态默认启用
        dictDataItem.setState(DictDataItemBean.StateEnum.ACTIVE.getValue());
        DictDataItemBean dictDataItemBean = DictDataItemConverter.toPOIgnoreNull(dictDataItem);
        dictDataItemBean.setDictDataId(dictDataItem.getDictData().getDictDataId());
        // A top-level item gets the dictionary id as its parentId; listAll relies on this to tell
        // roots from children.
        if(ObjectUtils.isEmpty(dictDataItem.getParentId())){
            dictDataItemBean.setParentId(dictDataItem.getDictData().getDictDataId());
        }
        // The generated id is written back to the caller's item so that later steps, such as
        // batchAdd's parent lookup, can read it.
        Serializable dictDataItemId = super.add(dictTableService.getDictItemTableName(), dictDataItemBean);
        dictDataItem.setDictItemId(dictDataItemId.toString());
        if(!CollectionUtils.isEmpty(dictDataItem.getItemLanguages())){
            List<DictDataItemLanguage> itemLanguages = dictDataItem.getItemLanguages();
            for (int i = 0; i < itemLanguages.size(); i++) {
                // Each language entry must already hold DictDataItem and DictData objects, because
                // only their ids are set here.
                itemLanguages.get(i).getDictDataItem().setDictItemId(dictDataItemId.toString());
                itemLanguages.get(i).getDictData().setDictDataId(dictDataItem.getDictData().getDictDataId());
            }
            dictDataItemLanguageService.addData(dictDataItem.getItemLanguages());
        }
        dictDataItem.setDictItemId(dictDataItemId.toString());
        // An order of 0 hands the item to updateOrder with an empty target id, leaving placement
        // to UpdateOrderUtils.
        if(dictDataItem.getOrderNum() == 0){
           updateOrder(dictDataItemBean.getDictItemId(), "");
        }
        // The dictionary's item total is recounted after the insert.
        dictDataService.updateItemTotalByDictDataId(dictDataItemBean.getDictDataId());
        // Runs after the insert so removeDictCache can reload the new row to find its dictionary.
        removeDictCache(dictDataItemId.toString());
    }

    @Override
    @Transactional
    public void updateDictDataItem(DictDataItem dictDataItem) {
        DictDataItemBean dictDataItemBean = DictDataItemConverter.toPOIgnoreNull(dictDataItem);
        // The item code is removed from the update bean, so an update never changes an item's
        // code.
        dictDataItemBean.remove("itemCode");
        if(!CollectionUtils.isEmpty(dictDataItem.getItemLanguages())) {
            // Language entries get their ids from the stored item, so they must carry DictData and
            // DictDataItem objects; a stored item must exist for the given id.
            DictDataItem dictDataItemById = getDictDataItemById(dictDataItem.getDictItemId());
            for(DictDataItemLanguage itemLanguage:dictDataItem.getItemLanguages()){
                itemLanguage.getDictData().setDictDataId(dictDataItemById.getDictData().getDictDataId());
                itemLanguage.getDictDataItem().setDictItemId(dictDataItemById.getDictItemId());
            }
            dictDataItemLanguageService.updateData(dictDataItem.getItemLanguages());
        }
        super.update(dictTableService.getDictItemTableName(), dictDataItemBean);

        // Evicts the cached dictionary after the row is written, so the next read reloads it.
        removeDictCache(dictDataItemBean.getDictItemId());
    }

    @Override
    @Transactional
    public void updateState(String[] dictItemIds, DictDataItemBean.StateEnum state) {
        // A null or empty id array throws notFound; state must not be null, since its value is
        // read for each id.
        if (dictItemIds==null||dictItemIds.length==0){
            throw new DictDataException("dictdata.exception.notFound","dictItemIds");
        }
        for (String dictItemId : dictItemIds) {
            // The bean holds only the id and the state, so the update touches no other column.
            DictDataItemBean dictDataItemBean =new DictDataItemBean();
            dictDataItemBean.setDictItemId(dictItemId);
            dictDataItemBean.setState(state.getValue());
            super.update(dictTableService.getDictItemTableName(), dictDataItemBean);

            removeDictCache(dictDataItemBean.getDictItemId());
        }
    }

    /**
     * Reloads the item to find its dictionary, then evicts that whole dictionary from the cache by
     * code and tenant. The item row must still exist.
     */
    private void removeDictCache(String dictItemId) {
        DictDataItemBean bean = super.getForBean(dictTableService.getDictItemTableName(), dictItemId, DictDataItemBean::new);
        DictData dictData = dictDataService.viewDictDataById(bean.getDictDataId());
        dictCacheService.deleteDictDataByCode(dictData.getDictCode(), dictData.getTenantId());
    }

    @Override
    public void updateOrder(String sourceId,String targetId) {
        // UpdateOrderUtils decides the new positions and calls back into this executor to read
        // items and write orders in the item table.
        UpdateOrderUtils.updateOrder(sourceId, targetId, new UpdateOrderUtils.OrderExecutor<DictDataItemBean>() {
            @Override
            public DictDataItemBean getObject(Serializable id) {
                return DictDataItemServiceImpl.super.getForBean(dictTableService.getDictItemTableName(), id.toString(), DictDataItemBean::new);
            }

            @Override
            public Integer getOrder(DictDataItemBean obj) {
                return obj.getOrderNum();
            }

            @Override
            public String getParentId(DictDataItemBean obj) {
                return obj.getParentId();
            }

            // Applies the FieldIncrease fragment to orderNum for every item with the given parent
            // whose ORDER_NUM satisfies conditionType against order.
            public void updateTarget(String parentId, Integer order, ConditionBuilder.ConditionType conditionType) {
                Map<String, Object> valueMap = ParamMap.create("parentId", parentId).set("order", order).toMap();
                BeanEntityDef entityDef = getEntityDef(dictTableService.getDictItemTableName());
                UpdateBuilder updateBuilder = new UpdateBuilder(entityDef, valueMap, new UpdateFragmentTemplate[]{new FieldIncrease("orderNum")});
                updateBuilder.where("parent_id", ConditionBuilder.ConditionType.EQUALS, "parentId").and("ORDER_NUM", conditionType, "order");
                executeUpdate(updateBuilder.build());
            }

            // Writes the moved item's new orderNum, matched by dictItemId.
            public void updateSource(String sourceId, Integer orderNum) {
                Map<String, Object> updateMap = ParamMap.create("dictItemId", sourceId).set("orderNum", orderNum).toMap();
                update(dictTableService.getDictItemTableName(), "dictItemId", updateMap);
            }
        });

    }

    @Override
    public DictDataItem getDictDataItemById(String dictItemId) {
        DictDataItemBean bean = super.getForBean(dictTableService.getDictItemTableName(), dictItemId, DictDataItemBean::new);
        // No row returns null; otherwise the item comes back with its language rows loaded.
        if(ObjectUtils.isEmpty(bean)){
            return null;
        }
        DictDataItem dictDataItem = DictDataItemConverter.valueOf(bean);
        //国际化
        getDictDataItemLanguage(dictDataItem.getDictItemId(),dictDataItem.getDictData(),dictDataItem);

        return dictDataItem;
    }

    @Override
    @Transactional
    public void batchAdd(List<DictDataRow> dictDataItemRowList,String tenantId, String groupId) {
        // An empty list does nothing, so no existing items are deleted.
        if(dictDataItemRowList.isEmpty()){
            return;
        }
        // Looks up the dictionaries for the distinct codes in the rows, limited to the given group
        // and tenant.
        List<String> dictCodes = dictDataItemRowList.stream().map(item -> item.getDictCode()).distinct().collect(Collectors.toList());
        ValueMap query = ParamMap.create("dictCodes", dictCodes).set("groupId", groupId).set("tenantId", tenantId).toMapBean(ValueMap::new);
        List<DictData> dictDataList = dictDataService.listDictData(query, null);
        // 先删除字典下的字典值
        List<String> dictDataIds = dictDataList.stream().map(item -> item.getDictDataId()).distinct().collect(Collectors.toList());
        // The import replaces existing content: all items and language rows of those dictionaries,
        // and their cache entries, are removed first.
        if(!dictDataIds.isEmpty()){
            super.delete(dictTableService.getDictItemTableName(), "dictDataId", dictDataIds.toArray(new String[0]));
            super.delete(dictTableService.getDictItemLanguageTableName(),"dictDataId", dictDataIds.toArray(new String[0]));
            dictCacheService.deleteDictData(dictCodes.toArray(new String[0]), tenantId);
        }

        List<DictDataItem> dictDataItemList = dictDataItemRowList.stream().map(itemRow -> {
            // Every row's dictCode must match a loaded dictionary; otherwise get() throws
            // NoSuchElementException, which rolls back the deletes above.
            DictData dictData = dictDataList.stream().filter(dict -> dict.getDictCode().equals(itemRow.getDictCode())).findFirst().get();
            DictDataItem dictDataItem = new DictDataItem();
            BeanUtils.copyProperties(itemRow, dictDataItem);
            dictDataItem.setDictData(dictData);
            dictDataItem.setTenantId(tenantId);
            // Imported items are always selectable and enabled.
            dictDataItem.setCanSelect(1);
            dictDataItem.setState(DictDataItem.ENABLED);
            // parentId holds the parent's item code for now and is swapped for the parent's
            // generated id in the loop below.
            dictDataItem.setParentId(itemRow.getParentCode());
            dictDataItem.setOrderNum(itemRow.getOrderNum());
            // Only an en_US language is imported, taken from the row's enUS value when it is not
            // empty.
            if(org.apache.commons.lang3.StringUtils.isNotEmpty(itemRow.getEnUS())){
                List<DictDataItemLanguage> itemLanguages = new ArrayList<>();
                DictDataItemLanguage dictDataItemLanguage = new DictDataItemLanguage();
                dictDataItemLanguage.setItemLanguage("en_US");
                dictDataItemLanguage.setItemValue(itemRow.getEnUS());
                itemLanguages.add(dictDataItemLanguage);
                dictDataItem.setItemLanguages(itemLanguages);
            }
            return dictDataItem;
        }).collect(Collectors.toList());
        // Parents must come before their children in the rows. For rows P then C with parent P, P
        // is inserted and gets its id, and then C's parentId is set to that id. With C first, the
        // parent's id would still be unset.
        for (DictDataItem dictDataItem : dictDataItemList) {
            if (!org.apache.commons.lang3.StringUtils.isEmpty(dictDataItem.getParentId())) {
                // The parent is looked up by item code within the same dictionary; a code with no
                // matching row throws. Duplicate codes in the import fail in addDictDataItem's
                // repeat check.
                DictDataItem parent = dictDataItemList.stream().filter(item -> item.getDictData().getDictDataId().equals(dictDataItem.getDictData().getDictDataId()) && item.getItemCode().equals(dictDataItem.getParentId())).findFirst().get();
                dictDataItem.setParentId(parent.getDictItemId());
            }
            addDictDataItem(dictDataItem);
        }
    }

    @Override
    public List<DictDataItem> listAll(String[] dictIds, String tenantId) {
        // Items are sorted by dictionary id and then by orderNum. The same parameter map also
        // filters the dictionaries loaded below.
        ValueMap parameterMap = ParamMap.create("tenantId", tenantId).set("dictDataIds", dictIds).set("dictDataIdSort", "asc")
                .set("orderNumSort", "asc").toMapBean(ValueMap::new);
        QuerySupport queryBean = getQuery(DictDataItemQuery.class,parameterMap);
        List<DictDataItemBean> dictDataItemBeanList = super.listForBean(queryBean, DictDataItemBean::new);
        List<DictData> dictDataList = dictDataService.listDictData(parameterMap, null);
        return dictDataItemBeanList.stream().map(item -> {
            DictDataItem dictDataItem = DictDataItemConverter.valueOf(item);
            // Every item's dictionary must be among the loaded dictionaries; otherwise get()
            // throws.
            DictData dictData = dictDataList.stream().filter(dict -> dict.getDictDataId().equals(item.getDictDataId())).findFirst().get();
            dictDataItem.setDictData(dictData);
            // A parentId equal to the dictionary id marks a top-level item, as set in
            // addDictDataItem, so it gets no parent code. Any other parent must be among the
            // loaded items of the same dictionary.
            if(org.apache.commons.lang3.StringUtils.isNotEmpty(item.getParentId()) && !item.getParentId().equals(item.getDictDataId())) {
                DictDataItemBean bean = dictDataItemBeanList.stream().filter(candidate -> candidate.getDictDataId().equals(item.getDictDataId()) && candidate.getDictItemId().equals(item.getParentId())).findFirst().get();
                dictDataItem.setParentCode(bean.getItemCode());
            }
            return dictDataItem;
        }).collect(Collectors.toList());
    }

}
