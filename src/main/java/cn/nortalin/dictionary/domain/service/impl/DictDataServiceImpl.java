/*
 * Manages dictionary headers and keeps the dictionary cache in step with them, while the item
 * service handles items. Reads convert stored beans to domain objects through DictDataConverter.
 * Writes go to the header, item and translation tables whose names DictTableService supplies.
 * Deleting by code resolves codes to header ids, then to item ids. It then removes each item's
 * subtree and its translations, then the headers, and evicts the cache last. Excel import dedupes
 * rows by code, inserts unknown codes, renames known ones, and then hands every row to the item
 * service.
 */
package cn.nortalin.dictionary.domain.service.impl;

import cn.nortalin.dictionary.cache.DictCacheService;
import cn.nortalin.dictionary.domain.entity.DictData;
import cn.nortalin.dictionary.domain.entity.DictDataItem;
import cn.nortalin.dictionary.domain.exception.DictDataException;
import cn.nortalin.dictionary.domain.query.DictDataItemQuery;
import cn.nortalin.dictionary.domain.query.DictDataQuery;
import cn.nortalin.dictionary.domain.service.DictDataConverter;
import cn.nortalin.dictionary.domain.service.DictDataItemLanguageService;
import cn.nortalin.dictionary.domain.service.DictDataItemService;
import cn.nortalin.dictionary.domain.service.DictDataService;
import cn.nortalin.dictionary.domain.service.DictTableService;
import cn.nortalin.dictionary.domain.service.po.DictDataBean;
import cn.nortalin.dictionary.domain.service.po.DictDataItemBean;
import cn.nortalin.dictionary.excel.DictDataRow;

import com.goldgov.nortalin.dao.ParamMap;
import com.goldgov.nortalin.dao.query.QuerySupport;
import com.goldgov.nortalin.module.apidata.builder.ApiTreeBuilder;
import com.goldgov.nortalin.module.apidata.builder.model.Tree;
import com.goldgov.nortalin.service.DefaultService;
import com.goldgov.nortalin.service.Page;
import com.goldgov.nortalin.service.ValueMap;
import com.goldgov.nortalin.utils.MessageUtils;
import com.handuan.commons.util.excel.define.ExcelDef;
import com.handuan.commons.util.excel.define.ExcelParseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Dictionary headers live in the table named by getDictTableName(), items in
 * getDictItemTableName(), and translations in getDictItemLanguageTableName(). Add, update and
 * delete by code evict cache entries by dictionary code and tenant.
 */
@Service
public class DictDataServiceImpl extends DefaultService implements DictDataService {

    @Autowired
    private DictDataItemService dictDataItemService;

    @Autowired
    private DictTableService dictTableService;

    @Autowired
    private DictCacheService dictCacheService;

    @Autowired
    private DictDataItemLanguageService dictDataItemLanguageService;

    @Override
    public List<DictData> listDictData(ValueMap valueMap, Page page) {
        // Query values are bound through DictDataQuery, and the page may be null because callers
        // in this class pass null.
        QuerySupport query = getQuery(DictDataQuery.class, valueMap);
        List<DictDataBean> beans = super.listForBean(query, page, DictDataBean::new);

        // The list is sized to the bean count, and each bean becomes one DictData in the same
        // order.
        List<DictData> dictDatas = new ArrayList<>(beans.size());
        for (int i = 0; i < beans.size(); i++) {
            DictData dictData = DictDataConverter.valueOf(beans.get(i));
            dictDatas.add(dictData);
        }
        return dictDatas;
    }

    /**
     * Recounts the items whose dictDataId matches and stores that count as itemTotal on the
     * header. MANDATORY propagation makes Spring reject the call unless a transaction is already
     * open, so the count and the update join the caller's item changes. A blank id is rejected
     * before any query runs.
     */
    @Override
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.MANDATORY)
    public void updateItemTotalByDictDataId(String dictDataId) {
        if(!StringUtils.hasText(dictDataId)){
            throw new DictDataException("dictdata.exception.notNull",dictDataId);
        }
        QuerySupport query = getQuery(DictDataItemQuery.class, ParamMap.create("dictDataId",dictDataId).toMap());
        DictDataBean dictDataBean = new DictDataBean();
        dictDataBean.setDictDataId(dictDataId);
        // count returns a long, which is cast to int. Only the id and itemTotal are set on this
        // bean before it is written to the header table.
        dictDataBean.setItemTotal((int) super.count(query));
        super.update(dictTableService.getDictTableName(),dictDataBean);
    }

    /**
     * Returns true when no header in the tenant uses dictCode except the one with dictDataId. A
     * blank dictDataId makes every match a conflict, and add and import call it that way. Example:
     * with one stored row of code A and id 7, checkRepeat("7","A",t) is true and
     * checkRepeat(null,"A",t) is false.
     */
    @Override
    public Boolean checkRepeat(String dictDataId, String dictCode, String tenantId) {
        if(!StringUtils.hasText(dictCode)){
            throw new DictDataException("dictdata.exception.notNull",dictCode);
        }
        QuerySupport query = getQuery(DictDataQuery.class, ParamMap.create("dictCode",dictCode).set("tenantId",tenantId).toMap());
        List<DictDataBean> repeatList = super.listForBean(query,DictDataBean::new);
        List<DictDataBean> collect = repeatList.stream().filter(dictData ->!StringUtils.hasText(dictDataId) || !dictData.getDictDataId().equals(dictDataId)).collect(Collectors.toList());
        return CollectionUtils.isEmpty(collect);
    }

    /**
     * Deletes items, then headers, then translations by header id, all in one transaction that
     * rolls back on DictDataException. A null or empty array is rejected first. No cache entry is
     * evicted here.
     */
    @Transactional(rollbackFor = DictDataException.class)
    @Override
    public void deleteByIds(String[] dictDataIds) {

        if(dictDataIds==null|| dictDataIds.length==0) {
            throw new DictDataException("dictdata.exception.notNull", dictDataIds);
        }

        // 删除配套的子项
        super.delete(dictTableService.getDictItemTableName(), "dictDataId",dictDataIds);

        // 删除配套数据
        super.delete(dictTableService.getDictTableName(), dictDataIds);

        //删除配套多语言
        super.delete(dictTableService.getDictItemLanguageTableName(),"dictDataId",dictDataIds);
    }

    @Override
    public void deleteByCodes(String[] dictDataCodes, String tenantId) {

        // The codes and the tenant select the headers, and their ids then select every item of
        // those dictionaries.
        ValueMap paramMap = ParamMap.create("dictCodes", dictDataCodes).set("tenantId",tenantId).toMapBean(ValueMap::new);
        List<DictData> dictDatas = listDictData(paramMap,null);
        // 删除配套的子项
        String[] dictDataIds = dictDatas.stream().map(x -> x.getDictDataId()).toArray(String[]::new);
        paramMap = ParamMap.create("dictDataIds",dictDataIds).toMapBean(ValueMap::new);
        List<DictDataItem>  dictDataItems = dictDataItemService.listDictDataItem(paramMap,null);
        // distinct keeps each item id once before the subtree deletion.
        String[] dictItems = dictDataItems.stream().map(x -> x.getDictItemId()).distinct().toArray(String[]::new);

        // 删除对应字典子项层级
        deleteDictDataItems(dictItems);

        // 删除配套数据
        super.delete(dictTableService.getDictTableName(), dictDataIds);

        // 删除缓存数据
        dictCacheService.deleteDictData(dictDataCodes,tenantId);
    }

    /**
     * 找到id对应的字典子项及其子节点，并删除
     * @param dictItems
     */
    private void deleteDictDataItems(String[] dictItems) {
        // For each item id, rebuilds the item tree of that item's whole dictionary and deletes the
        // item plus all its descendants, along with their translations.
        for (String dictItemId : dictItems) {
            DictDataItemBean dictDataItemBean = super.getForBean(dictTableService.getDictItemTableName(), dictItemId, DictDataItemBean::new);
            // A null bean means the item is already gone, for example because an earlier id in the
            // array was its ancestor and its subtree was deleted with it.
            if(dictDataItemBean != null){
                //获取所有子节点
                QuerySupport query = getQuery(DictDataItemQuery.class, ParamMap.create("dictDataId",dictDataItemBean.getDictDataId()).toMap());
                List<DictDataItemBean> dictDataItemBeans = super.listForBean(query, DictDataItemBean::new);
                // Tree nodes are keyed by dictItemId, labelled by itemName and linked through
                // parentId.
                List<Tree<DictDataItemBean>> trees = ApiTreeBuilder.baseTreeBuilder().buildBaseTree(dictDataItemBeans,
                        DictDataItemBean::getDictItemId,
                        DictDataItemBean::getItemName,
                        DictDataItemBean::getParentId);
                Tree<DictDataItemBean> dictDataItemTree = ApiTreeBuilder.baseTreeBuilder().getTreeMap(trees).get(dictItemId);
                // Flattens the descendants of the requested node into one map keyed by item id.
                LinkedHashMap<String,Tree<DictDataItemBean>> allChild= ApiTreeBuilder.baseTreeBuilder().getTreeMap(dictDataItemTree.getChildren());
                // The requested id goes in first and its descendants follow. The delete loop walks
                // the list from the end, so the requested item is removed last.
                List<String> delIds = new ArrayList<>();
                delIds.add(dictItemId);
                if(!CollectionUtils.isEmpty(allChild)){
                    delIds.addAll(allChild.keySet());
                }

                //删除当前子节点及其相关子节点
                for (int i=delIds.size()-1;i>-1;i--) {
                    // 删除配套的字典值
                    super.delete(dictTableService.getDictItemTableName(), new String[]{delIds.get(i)});
                    //删除配套多语言
                    super.delete(dictTableService.getDictItemLanguageTableName(),"dictItemId",new String[]{delIds.get(i)});
                }
            }
        }
    }

    /**
     * Inserts the header with itemTotal 0 only when checkRepeat finds no other header with the
     * same code in the tenant. Otherwise it throws with a localized message that names the code.
     * The generated id is written back to the argument, and the cache entry for that code and
     * tenant is evicted after the insert.
     */
    @Override
    public void addDictData(DictData dictData) {

        // 判断字典是否存在
        if(checkRepeat(null, dictData.getDictCode(),dictData.getTenantId())){
            dictData.setItemTotal(0);
            DictDataBean dictDataBean = DictDataConverter.toPO(dictData);
            Serializable dictDataId = super.add(dictTableService.getDictTableName(), dictDataBean);
            dictData.setDictDataId(dictDataId.toString());
            //清除缓存
            dictCacheService.deleteDictDataByCode(dictDataBean.getDictCode(),dictData.getTenantId());
        }else{
            throw new DictDataException(MessageUtils.getMessage("dictdata.exception.dataIsRepet",new Object[]{dictData.getDictCode()}));
        }
    }

    @Override
    public void updateDictData(DictData dictData) {
        // Converts the domain object to a bean, then drops dictCode from it so the update does not
        // carry the code. The code is kept aside for the cache eviction.
        DictDataBean dictDataBean = DictDataConverter.toPO(dictData);
        String dictCode = dictDataBean.getDictCode();
        dictDataBean.remove("dictCode");
        super.update(dictTableService.getDictTableName(), dictDataBean);

        // When the caller passed no code, the stored code and tenant are read after the update, so
        // the right cache entries are evicted.
        String tenantId = dictData.getTenantId();
        if(!StringUtils.hasText(dictCode)){
            //dictCode为空时从库中读取
            DictDataBean forBean = super.getForBean(dictTableService.getDictTableName(), dictDataBean.getDictDataId(), DictDataBean::new);
            dictCode = forBean.getDictCode();
            tenantId = forBean.getTenantId();
        }

        //清除缓存
        dictCacheService.deleteDictDataByCode(dictCode,tenantId);
    }

    @Override
    public DictData viewDictDataById(String dictId) {
        // Loads one header by primary key and converts it; what a missing id yields depends on
        // getForBean and the converter.
        DictDataBean dictDataBean = super.getForBean(dictTableService.getDictTableName(), dictId, DictDataBean::new);
        return DictDataConverter.valueOf(dictDataBean);
    }

    @Override
    public DictData viewDictDataByCode(String dictCode, String tenantId) {
        Map<String, Object> paramMap = ParamMap.create("dictCode",dictCode).set("tenantId",tenantId).toMap();
        QuerySupport query = super.getQuery(DictDataQuery.class, paramMap);
        List<DictDataBean> dictDataBeans = super.listForBean(query, DictDataBean::new);
        DictData dictData = null;
        // Only an exact single match is returned, so zero matches or several give null.
        if(dictDataBeans.size()==1){
            DictDataBean dictDataBean =dictDataBeans.get(0);
            dictData= DictDataConverter.valueOf(dictDataBean);
        }
        return dictData;
    }

    /**
     * Parses the configured sheet, inserts or renames headers, and then passes every parsed row,
     * duplicates included, to the item service. One transaction spans the whole import. A workbook
     * without the sheet returns without changes.
     */
    @Transactional
    @Override
    public void importDict(XSSFWorkbook workBook, String tenantId, String groupId) {
        ExcelDef excelDef = ExcelDef.INSTANCE()
                .addSheetDef("数据字典", DictDataRow.class, 1,2,"注意：上级编码只有在多层级字典时生效，配置的为上一级的“字典编码”");

        Map<String,ExcelParseResult> result = excelDef.parseExcel(workBook);

        ExcelParseResult dictResult = result.get("数据字典");
        if (dictResult == null) return;

        List<DictDataRow> dataRowList = dictResult.getResults();

        if(!dataRowList.isEmpty()) {
            // 保留字典，过滤掉多数据
            List<DictDataRow> dictList = new ArrayList<>();
            // Keeps the first row of each code and skips later rows with the same code. Example:
            // rows A, B, A leave A, B.
            dataRowList.stream().forEach(item -> {
                DictDataRow dictDataRow = dictList.stream().filter(dict->dict.getDictCode().equals(item.getDictCode())).findFirst().orElse(null);
                if(dictDataRow == null){
                    dictList.add(item);
                }
            });
            // 批量查询已存在的数据
            ValueMap query = ParamMap.create("dictCodes",
                    dictList.stream().map(item -> item.getDictCode()).collect(Collectors.toList())
                    ).set("groupId",groupId).set("tenantId",tenantId).toMapBean(ValueMap::new);
            // Existing codes are looked up within the same group and tenant. Codes not found there
            // are inserted, unless another group of the tenant holds them, and found ones only get
            // their name updated.
            List<DictData> dictDataList = listDictData(query, null);
            List<String> codes = dictDataList.stream().map(item->item.getDictCode()).collect(Collectors.toList());
            List<DictDataRow> newDictDataRowList = dictList.stream().filter(item->!codes.contains(item.getDictCode())).collect(Collectors.toList());
            List<DictDataRow> oldDictDataRowList = dictList.stream().filter(item->codes.contains(item.getDictCode())).collect(Collectors.toList());
            // 批量新增新字典
            batchAdd(newDictDataRowList,tenantId,groupId);
            // 批量修改旧字典
            oldDictDataRowList.stream().forEach(oldDictDataRow->{
                // get() finds a match here because these rows were selected for having their code
                // in dictDataList.
                DictData dictData = dictDataList.stream().filter(item->item.getDictCode().equals(oldDictDataRow.getDictCode())).findFirst().get();
                dictData.setDictName(oldDictDataRow.getDictName());
                updateDictData(dictData);
            });
        }

        // 处理item
        if(!dataRowList.isEmpty()){
            // The full row list is passed here rather than the deduplicated one, so rows that
            // repeat a code still reach the item service.
            dictDataItemService.batchAdd(dataRowList,tenantId,groupId);
        }

    }

    /**
     * Checks every row before the single batch insert, so a code already used in the tenant throws
     * before anything is written. checkRepeat is given no group, so the check spans all groups.
     * Each bean copies matching properties from its row and gets itemTotal 0 plus the tenant and
     * group. The collected codes are evicted from the cache afterwards.
     */
    private void batchAdd(List<DictDataRow> rowList,String tenantId,String groupId){
        if (rowList.isEmpty()) return;

        ArrayList<String> dictCodes = new ArrayList<>(rowList.size());
        List<DictDataBean> dictDataList = rowList.stream().map(item -> {
            if(!checkRepeat(null, item.getDictCode(), tenantId)){
                throw new DictDataException(MessageUtils.getMessage("dictdata.exception.dataIsRepet",new Object[]{item.getDictCode()}));
            }
            DictDataBean dictData = new DictDataBean();
            BeanUtils.copyProperties(item, dictData);
            dictData.setItemTotal(0);
            dictData.setTenantId(tenantId);
            dictData.setGroupId(groupId);
            dictCodes.add(item.getDictCode());
            return dictData;
        }).collect(Collectors.toList());

        super.batchAdd(dictTableService.getDictTableName(), dictDataList);

        // 删除已新增的数据字典缓存
        dictCacheService.deleteDictData(dictCodes.toArray(new String[0]),tenantId);
    }





    @Override
    public void initDictCache() {
        // Reads headers with no query values and no page. A header and its items are cached only
        // when the item service returns a non-empty item list for that code and tenant.
        List<DictData> dictData = listDictData(null, null);
        for (DictData dictDatum : dictData) {
            List<DictDataItem> dictDataItemList = dictDataItemService.getDictDataItemList(dictDatum.getDictCode(), dictDatum.getTenantId());
            if(!CollectionUtils.isEmpty(dictDataItemList)){
                dictCacheService.addDictData(DictDataConverter.toPO(dictDatum),dictDatum.getTenantId());
                dictCacheService.addDictItem(dictDataItemList, dictDatum.getDictCode(), dictDatum.getTenantId());
            }
        }
    }

    @Override
    public void clearDictCache() {
        // Cache clearing is delegated entirely to the cache service.
        dictCacheService.clearDictCache();
    }
}
