/*
 * Connects the dictionary web API to the domain services. Each endpoint turns a request model or
 * its query parameters into a domain entity or a filter map, calls one injected service, and
 * copies the result into response JSON objects. Domain DictDataException failures are rethrown as
 * JsonException with the FAIL code. Creation, the select lookup and the tree endpoints take the
 * tenant from the authenticated user, while Excel import and export take it from their arguments.
 * The tree endpoints build a helper object on each call, and three recursive private builders turn
 * Tree nodes into the nested children of each response type.
 */
package cn.nortalin.dictionary.web.impl;

import cn.nortalin.dictionary.application.DictDataApplicationService;
import cn.nortalin.dictionary.domain.entity.DictData;
import cn.nortalin.dictionary.domain.entity.DictDataItem;
import cn.nortalin.dictionary.domain.entity.DictDataItemLanguage;
import cn.nortalin.dictionary.domain.exception.DictDataException;
import cn.nortalin.dictionary.domain.service.DictDataItemLanguageService;
import cn.nortalin.dictionary.domain.service.DictDataItemService;
import cn.nortalin.dictionary.domain.service.DictDataService;
import cn.nortalin.dictionary.domain.service.po.DictDataItemBean;
import cn.nortalin.dictionary.domain.tree.DictDataItemMultipleTree;
import cn.nortalin.dictionary.domain.tree.DictDataItemSingTree;
import cn.nortalin.dictionary.excel.DictDataRow;
import cn.nortalin.dictionary.web.DictDataControllerProxy;
import cn.nortalin.dictionary.web.json.pack1.GetDictSeletComponentResponse;
import cn.nortalin.dictionary.web.json.pack10.UpdateDictItemResponse;
import cn.nortalin.dictionary.web.json.pack11.GetDictItemResponse;
import cn.nortalin.dictionary.web.json.pack12.ChangeDictItemStateResponse;
import cn.nortalin.dictionary.web.json.pack13.DictItemSortResponse;
import cn.nortalin.dictionary.web.json.pack14.ChildrenData;
import cn.nortalin.dictionary.web.json.pack14.DataData;
import cn.nortalin.dictionary.web.json.pack14.SingTreeResponse;
import cn.nortalin.dictionary.web.json.pack15.MultipleTreeResponse;
import cn.nortalin.dictionary.web.json.pack16.GetDictItemTreeResponse;
import cn.nortalin.dictionary.web.json.pack17.AddItemLanguagesResponse;
import cn.nortalin.dictionary.web.json.pack18.GetItemLanguagesResponse;
import cn.nortalin.dictionary.web.json.pack2.AddDictResponse;
import cn.nortalin.dictionary.web.json.pack20.ImportDictResponse;
import cn.nortalin.dictionary.web.json.pack22.InitDictCacheResponse;
import cn.nortalin.dictionary.web.json.pack23.ClearDictCacheResponse;
import cn.nortalin.dictionary.web.json.pack3.GetDictInfoResponse;
import cn.nortalin.dictionary.web.json.pack4.UpdateDictResponse;
import cn.nortalin.dictionary.web.json.pack5.DeleteDictResponse;
import cn.nortalin.dictionary.web.json.pack6.GetDataDictListResponse;
import cn.nortalin.dictionary.web.json.pack7.GetDictItemListResponse;
import cn.nortalin.dictionary.web.json.pack8.AddDictItemResponse;
import cn.nortalin.dictionary.web.json.pack9.DeleteDictItemResponse;
import cn.nortalin.dictionary.web.model.AddDictItemModel;
import cn.nortalin.dictionary.web.model.AddDictModel;
import cn.nortalin.dictionary.web.model.AddItemLanguagesModel;
import cn.nortalin.dictionary.web.model.ChangeDictItemStateModel;
import cn.nortalin.dictionary.web.model.DictItemSortModel;
import cn.nortalin.dictionary.web.model.ImportDictModel;
import cn.nortalin.dictionary.web.model.ItemLanguagesData;
import cn.nortalin.dictionary.web.model.UpdateDictItemModel;
import cn.nortalin.dictionary.web.model.UpdateDictModel;

import com.goldgov.nortalin.dao.ParamMap;
import com.goldgov.nortalin.module.apidata.builder.ApiTreeBuilder;
import com.goldgov.nortalin.module.apidata.builder.model.MultipleTree;
import com.goldgov.nortalin.module.apidata.builder.model.SingleTree;
import com.goldgov.nortalin.module.apidata.builder.model.Tree;
import com.goldgov.nortalin.module.utils.excelutils.ExcelDownload;
import com.goldgov.nortalin.security.principal.AuthUser;
import com.goldgov.nortalin.security.principal.AuthUserHolder;
import com.goldgov.nortalin.service.Page;
import com.goldgov.nortalin.service.ValueMap;
import com.goldgov.nortalin.utils.MessageUtils;
import com.goldgov.nortalin.web.exception.JsonException;
import com.goldgov.nortalin.web.json.JsonObject;
import com.handuan.commons.util.excel.define.ExcelDef;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * Spring bean implementing the proxy interface. Its only fields are the four injected services;
 * the tree helpers are created inside each call, not stored on the bean.
 */
@Component
public class DictControllerImpl implements DictDataControllerProxy {
    /**
     * Dictionary-level service: create, view, update, delete, list, Excel import and the
     * dictionary cache.
     */
    @Autowired
    private DictDataService dictDataService;

    /**
     * Item-level service: item CRUD, state changes, reordering and listing items for trees or
     * export.
     */
    @Autowired
    private DictDataItemService dictDataItemService;

    /**
     * Service for the per-language values attached to dictionary items.
     */
    @Autowired
    private DictDataItemLanguageService dictDataItemLanguageService;

    /**
     * Application-level service; in this class it is called only by the select-component lookup.
     */
    @Autowired
    private DictDataApplicationService dictDataApplicationService;

    /**
     * Returns a dictionary's items as code/title pairs for a select control, using the item name
     * for the current locale as the title.
     */
    @Override
    public List<GetDictSeletComponentResponse> getDictSeletComponent(String dictCode, String itemCode, Boolean merge) throws JsonException{
        try {
            // The tenant of the current user scopes the lookup; when no user is bound, getTenantId
            // supplies the empty string.
            List<DictDataItem> dictDataItemList = dictDataApplicationService.getDictDataItemList(dictCode, itemCode, getTenantId());
            return dictDataItemList.stream().map(dictDataItem -> {
                String title = dictDataItem.getItemNameByLocal();
                // A null merge counts as false. When it is true, the code is appended to the
                // title, so an item named "Red" with code "R" shows as "Red(R)".
                if (merge != null && merge) {
                    title = dictDataItem.getItemNameByLocal() + "(" + dictDataItem.getItemCode() + ")";
                }
                return new GetDictSeletComponentResponse(dictDataItem.getItemCode(), title);
            }).collect(Collectors.toList());
        }catch (DictDataException e){
            // Only DictDataException is translated; other runtime exceptions from the lookup
            // propagate unchanged.
            throw new JsonException(JsonObject.FAIL.getCode(),e.getMessage());
        }
    }

    /**
     * Creates a dictionary from its code and name, stamped with the caller's tenant. The response
     * carries the id the service assigned.
     */
    @Override
    public AddDictResponse addDict(AddDictModel addDictModel) throws JsonException {

        String tenantId = getTenantId();

        DictData dictData=new DictData();
        dictData.setDictCode(addDictModel.getDictCode());
        dictData.setDictName(addDictModel.getDictName());
        // The tenant comes from the logged-in user, not from the request model.
        dictData.setTenantId(tenantId);

        try {
            dictDataService.addDictData(dictData);
        } catch (DictDataException e) {
            throw new JsonException(JsonObject.FAIL.getCode(),e.getMessage());
        }
        AddDictResponse addDictResponse=new AddDictResponse();
        // The id is copied only when the service has set non-blank text on the entity; otherwise
        // the response's id keeps its default.
        if (StringUtils.hasText(dictData.getDictDataId())) {
            addDictResponse.setDictDataId(dictData.getDictDataId());
        }
        return addDictResponse;
    }

    /**
     * Reads the tenant id from the user bound by AuthUserHolder. Returns the empty string when no
     * user is present, and otherwise whatever the user reports, which may itself be null.
     */
    private String getTenantId() {
        AuthUser authUser = AuthUserHolder.getAuthUser();
        String tenantId = "";
        if (!ObjectUtils.isEmpty(authUser)) {
            tenantId = authUser.getTenantId();
        }
        return tenantId;
    }

    /**
     * Loads a dictionary by id. A missing dictionary becomes a FAIL JsonException whose localized
     * message receives the requested id as its argument.
     */
    @Override
    public GetDictInfoResponse getDictInfo(String dictDataId) throws JsonException {
        DictData dictData=dictDataService.viewDictDataById(dictDataId);
        if(dictData==null){
            throw new JsonException(JsonObject.FAIL.getCode(),MessageUtils.getMessage("dictdata.exception.notFound",new Object[]{dictDataId}));
        }
        // Only the id, name, code, open level and item total reach the response.
        return new GetDictInfoResponse(dictData.getDictDataId(),dictData.getDictName(),dictData.getDictCode(),dictData.getOpenLevel(),dictData.getItemTotal());
    }

    /**
     * Updates a dictionary from the model. Properties are copied by matching name, so model fields
     * with no counterpart on DictData are ignored.
     */
    @Override
    public UpdateDictResponse updateDict(UpdateDictModel updateDictModel) throws JsonException{
        DictData dictData=new DictData();
        BeanUtils.copyProperties(updateDictModel,dictData);
        UpdateDictResponse updateDictResponse=new UpdateDictResponse();
        try {
            // Every Exception is caught here, not just DictDataException. The stack trace is
            // printed and the message is wrapped in a FAIL JsonException.
            dictDataService.updateDictData(dictData);
            // The copy runs after the update, so the response shows the entity as the service left
            // it, including any values the service set.
            BeanUtils.copyProperties(dictData,updateDictResponse);
            return updateDictResponse;
        }catch (Exception e){
            e.printStackTrace();
            throw new JsonException(JsonObject.FAIL.getCode(),e.getMessage());
        }
    }

    /**
     * Deletes dictionaries by id in one service call. Nothing is caught here; once the call
     * returns, the response reports success. An empty list becomes a zero-length array.
     */
    @Override
    public DeleteDictResponse deleteDict(List<String> dictDataIds) throws JsonException {
        dictDataService.deleteByIds(dictDataIds.toArray(new String[0]));
        return new DeleteDictResponse(true);
    }

    /**
     * Pages through dictionaries filtered by the given criteria, ordered by orderNumSort
     * ascending.
     */
    @Override
    public List<GetDataDictListResponse> getDataDictList(String dictCode, String dictName, String groupId, Integer openLevel, Integer itemTotal, Page page) throws JsonException{
        ValueMap paramMap = ParamMap.create("orderNumSort", "ASC").toMapBean(ValueMap::new);
        // All five filters go into the map even when null, so the map always has the same keys.
        paramMap.put("dictCode",dictCode);
        paramMap.put("dictName",dictName);
        paramMap.put("openLevel",openLevel);
        paramMap.put("itemTotal",itemTotal);
        paramMap.put("groupId",groupId);
        List<DictData> dictDatas = dictDataService.listDictData(paramMap, page);

        List<GetDataDictListResponse> result = new ArrayList<>(dictDatas.size());
        // Each dictionary is copied field by field into its own response object, keeping the
        // service's order.
        for (int i = 0; i < dictDatas.size(); i++) {
            GetDataDictListResponse getDataDictListResponse = new GetDataDictListResponse();
            BeanUtils.copyProperties(dictDatas.get(i),getDataDictListResponse);
            result.add(getDataDictListResponse);
        }
        return result;
    }

    /**
     * Lists a page of items for a dictionary, optionally under one parent item, with the item
     * fields as filters.
     */
    @Override
    public List<GetDictItemListResponse> getDictItemList(String dictDataId, String dictItemId, String itemCode, String itemName, String itemAbbreviation, Integer canSelect, Integer state, String itemInitials, String extAbbreviation1, String extAbbreviation2, Page page) throws JsonException {
        ValueMap paramMap = ParamMap.create("orderNumSort", "ASC").toMapBean(ValueMap::new);
        // The dictItemId argument is passed as the parent filter, so it selects the children of
        // that item and not the item itself.
        paramMap.put("parentId",dictItemId);
        paramMap.put("dictDataId",dictDataId);
        // The item code is sent under the itemCodelike key rather than itemCode.
        paramMap.put("itemCodelike",itemCode);
        paramMap.put("itemName",itemName);
        paramMap.put("itemAbbreviation",itemAbbreviation);
        paramMap.put("canSelect",canSelect);
        paramMap.put("state",state);
        paramMap.put("itemInitials",itemInitials);
        paramMap.put("extAbbreviation1",extAbbreviation1);
        paramMap.put("extAbbreviation2",extAbbreviation2);

        List<DictDataItem> dictDataItems = dictDataItemService.listDictDataItem(paramMap,page);
        List<GetDictItemListResponse> result=new ArrayList<>(dictDataItems.size());
        for (int i = 0; i < dictDataItems.size(); i++) {
            GetDictItemListResponse getDictItemListResponse=new GetDictItemListResponse();
            BeanUtils.copyProperties(dictDataItems.get(i),getDictItemListResponse);
            // The dictionary id lives on the nested DictData, not as a flat property, so the bean
            // copy misses it and it is set by hand.
            getDictItemListResponse.setDictDataId(dictDataItems.get(i).getDictData().getDictDataId());
            // Only a state equal to DictDataItem.ENABLED is labelled enabled; every other value
            // gets the disabled label.
            if (dictDataItems.get(i).getState().equals(DictDataItem.ENABLED)) {
                getDictItemListResponse.setStateName(MessageUtils.getMessage("dictdata.status.enabled"));
            } else {
                getDictItemListResponse.setStateName(MessageUtils.getMessage("dictdata.status.disabled"));
            }
            result.add(getDictItemListResponse);
        }
        return result;
    }

    /**
     * Creates an item under the dictionary named in the model and returns the new item's id.
     */
    @Override
    public AddDictItemResponse addDictItem(AddDictItemModel addDictItemModel) throws JsonException {
        String tenantId = getTenantId();

        DictDataItem dictDataItem=new DictDataItem();
        BeanUtils.copyProperties(addDictItemModel,dictDataItem);
        // A stub DictData holding only the id and tenant links the item to its dictionary; no
        // dictionary is loaded.
        DictData dictData=new DictData();
        dictData.setDictDataId(addDictItemModel.getDictDataId());
        dictDataItem.setDictData(dictData);
        dictData.setTenantId(tenantId);
        dictDataItem.setTenantId(tenantId);
        // canSelect defaults to 1 when the request leaves it out.
        if (dictDataItem.getCanSelect() == null) {
            dictDataItem.setCanSelect(1);
        }
        try {
            dictDataItemService.addDictDataItem(dictDataItem);
        } catch (DictDataException e) {
            throw new JsonException(JsonObject.FAIL.getCode(),e.getMessage());
        }
        // The id is read after the save, so it reflects what the service assigned.
        return new AddDictItemResponse(dictDataItem.getDictItemId());
    }

    /**
     * Deletes items by id. A DictDataException from the service becomes a FAIL JsonException, and
     * no success response is returned.
     */
    @Override
    public DeleteDictItemResponse deleteDictItem(List<String> dictItemIds) throws JsonException{
        try {
            dictDataItemService.deleteByIds(dictItemIds.toArray(new String[0]));
        } catch (DictDataException e) {
            throw new JsonException(JsonObject.FAIL.getCode(),e.getMessage());
        }
        return new DeleteDictItemResponse(true);
    }

    /**
     * Updates an item from the model's matching properties. The response echoes the item name and
     * id from the entity after the service call.
     */
    @Override
    public UpdateDictItemResponse updateDictItem(UpdateDictItemModel updateDictItemModel) throws JsonException{
        DictDataItem dictDataItem=new DictDataItem();
        BeanUtils.copyProperties(updateDictItemModel,dictDataItem);
        try {
            dictDataItemService.updateDictDataItem(dictDataItem);
        } catch (DictDataException e) {
            throw new JsonException(JsonObject.FAIL.getCode(),e.getMessage());
        }
        return new UpdateDictItemResponse(dictDataItem.getItemName(),dictDataItem.getDictItemId());
    }

    /**
     * Loads one item, copies its properties, and adds the dictionary id from the nested DictData,
     * which the property copy does not reach.
     */
    @Override
    public GetDictItemResponse getDictItem(String dictItemId) throws JsonException{
        DictDataItem dictDataItemById = dictDataItemService.getDictDataItemById(dictItemId);
        GetDictItemResponse getDictItemResponse=new GetDictItemResponse();
        BeanUtils.copyProperties(dictDataItemById,getDictItemResponse);
        getDictItemResponse.setDictDataId(dictDataItemById.getDictData().getDictDataId());
        return getDictItemResponse;
    }

    /**
     * Sets the state of several items at once. The raw state value in the model is first converted
     * through DictDataItemBean.StateEnum.getState.
     */
    @Override
    public ChangeDictItemStateResponse changeDictItemState(ChangeDictItemStateModel changeDictItemStateModel) throws JsonException{
        dictDataItemService.updateState(changeDictItemStateModel.getDictItemIds().toArray(new String[0]),DictDataItemBean.StateEnum.getState(changeDictItemStateModel.getState()));
        return new ChangeDictItemStateResponse(true);
    }

    /**
     * Reorders items by passing the dragged source id and the target id to the service in one
     * call.
     */
    @Override
    public DictItemSortResponse dictItemSort(DictItemSortModel dictItemSortModel) throws JsonException {
        dictDataItemService.updateOrder(dictItemSortModel.getSourceId(), dictItemSortModel.getTargetId());
        return new DictItemSortResponse(true);
    }

    /**
     * Builds a single-select tree for a dictionary code. A new helper is created on each call and
     * must get both services through its setters before getTree runs.
     */
    @Override
    public List<SingTreeResponse> singTree(String dictCode, Boolean merge, Boolean displayRoot, Integer openLevel , List<String> rootItemCode) throws JsonException {
        DictDataItemSingTree treeService = new DictDataItemSingTree();
        treeService.setDictDataItemService(dictDataItemService);
        treeService.setDictDataService(dictDataService);
        List<Tree<DictDataItem>> tree = treeService.getTree(dictCode,merge, displayRoot, openLevel, rootItemCode, getTenantId());
        List<SingTreeResponse> result = new ArrayList<>();
        tree.forEach(dictDataItemTree->{
            SingTreeResponse singTreeResponse= new SingTreeResponse();
            // In this tree the node id is the item code, not the item's database id.
            singTreeResponse.setId(dictDataItemTree.getData().getItemCode());
            singTreeResponse.setTitle(dictDataItemTree.getTitle());
            singTreeResponse.setExpand(dictDataItemTree.getExpand());
            singTreeResponse.setSelected(dictDataItemTree.getSelected());
            singTreeResponse.setLeaf(dictDataItemTree.getLeaf());
            singTreeResponse.setLevel(dictDataItemTree.getLevel());
            singTreeResponse.setData(new DataData(null, null, dictDataItemTree.getData().getItemCode()));
            singTreeResponse.setChildren(buildChildrenRadio(dictDataItemTree.getChildren()));
            // The cast relies on the single-tree helper producing SingleTree nodes, which carry
            // the disabled flag.
            singTreeResponse.setDisabled(((SingleTree) dictDataItemTree).getDisabled());

            result.add(singTreeResponse);

        });
        return result;
    }

    /**
     * Recursively converts child Tree nodes into single-select ChildrenData. A null or empty list
     * yields an empty list, so leaves end with [] rather than null.
     */
    private List<ChildrenData> buildChildrenRadio(List<Tree<DictDataItem>> trees){
        List<ChildrenData> children = new ArrayList<>();

        if(!CollectionUtils.isEmpty(trees)){
            trees.forEach(tree->{
                ChildrenData childrenData = new ChildrenData();

                childrenData.setId(tree.getData().getItemCode());
                childrenData.setTitle(tree.getTitle());
                childrenData.setPid(tree.getPid());
                childrenData.setLeaf(tree.getLeaf());
                childrenData.setLevel(tree.getLevel());
                childrenData.setSelected(tree.getSelected());
                childrenData.setExpand(tree.getExpand());
                childrenData.setData(new DataData(null, null, tree.getData().getItemCode()));
                // The recursion follows the depth of the tree, one call per level.
                childrenData.setChildren(buildChildrenRadio(tree.getChildren()));
                childrenData.setDisabled(((SingleTree) tree).getDisabled());
                children.add(childrenData);
            });

        }
        return children;
    }

    /**
     * Builds a multi-select tree for a dictionary code the same way as singTree. Here node ids
     * come from the Tree id rather than the item code, and each node also carries checked and
     * disabledCheck.
     */
    @Override
    public List<MultipleTreeResponse> multipleTree(String dictCode, Boolean merge, Boolean displayRoot, Integer openLevel , List<String> rootItemCode) throws JsonException {
        DictDataItemMultipleTree treeService = new DictDataItemMultipleTree();
        treeService.setDictDataItemService(dictDataItemService);
        treeService.setDictDataService(dictDataService);

        List<Tree<DictDataItem>> tree = treeService.getTree(dictCode,merge, displayRoot, openLevel, rootItemCode, getTenantId());
        List<MultipleTreeResponse> result = new ArrayList<>();
        tree.forEach(dictDataItemTree->{
            MultipleTreeResponse multipleTreeResponse= new MultipleTreeResponse();
            multipleTreeResponse.setId(dictDataItemTree.getId());
            multipleTreeResponse.setTitle(dictDataItemTree.getTitle());
            multipleTreeResponse.setExpand(dictDataItemTree.getExpand());
            multipleTreeResponse.setSelected(dictDataItemTree.getSelected());
            multipleTreeResponse.setLeaf(dictDataItemTree.getLeaf());
            multipleTreeResponse.setLevel(dictDataItemTree.getLevel());
            multipleTreeResponse.setData(new cn.nortalin.dictionary.web.json.pack15.DataData(null, null, dictDataItemTree.getData().getItemCode()));
            multipleTreeResponse.setChildren(buildChildrenMultiple(dictDataItemTree.getChildren()));
            // The casts rely on the multiple-tree helper returning MultipleTree nodes.
            multipleTreeResponse.setDisabledCheck(((MultipleTree) dictDataItemTree).getDisabledCheck());
            multipleTreeResponse.setChecked(((MultipleTree) dictDataItemTree).getChecked());
            result.add(multipleTreeResponse);

        });
        return result;
    }

    /**
     * Recursive counterpart of buildChildrenRadio for the multi-select response types. An empty or
     * null list yields an empty list.
     */
    private List<cn.nortalin.dictionary.web.json.pack15.ChildrenData> buildChildrenMultiple(List<Tree<DictDataItem>> trees){
        List<cn.nortalin.dictionary.web.json.pack15.ChildrenData> children = new ArrayList<>();

        if(!CollectionUtils.isEmpty(trees)){
            trees.forEach(tree->{
                cn.nortalin.dictionary.web.json.pack15.ChildrenData childrenData = new cn.nortalin.dictionary.web.json.pack15.ChildrenData();

                childrenData.setId(tree.getId());
                childrenData.setTitle(tree.getTitle());
                childrenData.setPid(tree.getPid());
                childrenData.setLeaf(tree.getLeaf());
                childrenData.setLevel(tree.getLevel());
                childrenData.setSelected(tree.getSelected());
                childrenData.setExpand(tree.getExpand());
                childrenData.setData(new cn.nortalin.dictionary.web.json.pack15.DataData(null, null, tree.getData().getItemCode()));
                childrenData.setChildren(buildChildrenMultiple(tree.getChildren()));
                childrenData.setDisabledCheck(((MultipleTree) tree).getDisabledCheck());
                childrenData.setChecked(((MultipleTree) tree).getChecked());
                children.add(childrenData);
            });

        }
        return children;
    }

    /**
     * Returns the whole item hierarchy of one dictionary as a single root node that represents the
     * dictionary itself.
     */
    @Override
    public List<GetDictItemTreeResponse> getDictItemTree(String dictDataId) throws JsonException {
        ValueMap paramMap = ParamMap.create("orderNumSort", "ASC")
            .set("dictDataId", dictDataId)
            .toMapBean(ValueMap::new);

        // A null page loads every item of the dictionary in one query, still ordered by
        // orderNumSort.
        List<DictDataItem> list = dictDataItemService.listDictDataItem(paramMap, null);

        // Nodes are keyed by dictItemId, titled by itemName and linked through parentId, so the
        // shape follows the parentId values of the loaded items.
        List<Tree<DictDataItem>> trees = ApiTreeBuilder.baseTreeBuilder()
                .buildBaseTree(list, DictDataItem::getDictItemId, DictDataItem::getItemName, DictDataItem::getParentId);

        List<GetDictItemTreeResponse> result = new ArrayList<>();

        // When the dictionary id is unknown, no root is added and an empty list is returned even
        // if items were found.
        DictData dictData = dictDataService.viewDictDataById(dictDataId);
        if (dictData != null) {
            GetDictItemTreeResponse getDictItemTreeResponse = new GetDictItemTreeResponse();
            getDictItemTreeResponse.setId(dictData.getDictDataId());
            getDictItemTreeResponse.setTitle(dictData.getDictName());
            // The synthetic root is always expanded, selected, non-leaf and at level 1, with the
            // built item trees as its children.
            getDictItemTreeResponse.setExpand(true);
            getDictItemTreeResponse.setSelected(true);
            getDictItemTreeResponse.setLeaf(false);
            getDictItemTreeResponse.setLevel(1);
            getDictItemTreeResponse.setChildren(buildChildren(trees));
            result.add(getDictItemTreeResponse);
        }

        return result;
    }

    /**
     * Recursively converts item tree nodes for the management tree. Branch nodes are expanded and
     * leaves collapsed.
     */
    private List<cn.nortalin.dictionary.web.json.pack16.ChildrenData> buildChildren(List<Tree<DictDataItem>> trees){
        List<cn.nortalin.dictionary.web.json.pack16.ChildrenData> children = new ArrayList<>();

        if(!CollectionUtils.isEmpty(trees)){
            trees.forEach(tree->{
                cn.nortalin.dictionary.web.json.pack16.ChildrenData childrenData = new cn.nortalin.dictionary.web.json.pack16.ChildrenData();

                childrenData.setId(tree.getId());
                childrenData.setTitle(tree.getTitle());
                childrenData.setPid(tree.getPid());
                childrenData.setLeaf(tree.getLeaf());
                childrenData.setLevel(tree.getLevel());
                childrenData.setSelected(tree.getSelected());
                childrenData.setExpand(!tree.getLeaf());
                // The data label joins name and code, for example "Red(R)" for item Red with code
                // R.
                childrenData.setData(new cn.nortalin.dictionary.web.json.pack16.DataData(null, tree.getData().getItemName() + "(" + tree.getData().getItemCode() + ")"));
                childrenData.setChildren(buildChildren(tree.getChildren()));
                children.add(childrenData);
            });

        }
        return children;
    }

    /**
     * Saves a batch of item translations and returns what the service stored.
     */
    @Override
    public List<AddItemLanguagesResponse> addItemLanguages(AddItemLanguagesModel addItemLanguagesModel) throws JsonException {
        List<ItemLanguagesData> itemLanguages = addItemLanguagesModel.getItemLanguages();
        List<DictDataItemLanguage> dictDataItemLanguages = new ArrayList<>(itemLanguages.size());
        // Every entry is validated before anything is saved, so one blank itemValue or
        // itemLanguage rejects the whole batch.
        for (int i = 0; i < itemLanguages.size(); i++) {
            ItemLanguagesData itemLanguagesData = itemLanguages.get(i);
            // itemValue is checked before itemLanguage, so an entry missing both reports
            // itemValue.
            if (!StringUtils.hasText(itemLanguagesData.getItemValue())) {
                throw new JsonException(MessageUtils.getMessage("dictdata.exception.notNull", "itemValue"));
            }
            if (!StringUtils.hasText(itemLanguagesData.getItemLanguage())) {
                throw new JsonException(MessageUtils.getMessage("dictdata.exception.notNull", "itemLanguage"));
            }
            DictDataItemLanguage dictDataItemLanguage = new DictDataItemLanguage();
            BeanUtils.copyProperties(itemLanguagesData,dictDataItemLanguage);
            // The item and dictionary ids are written into the nested objects that the entity
            // returns, since the bean copy handles only flat properties.
            dictDataItemLanguage.getDictDataItem().setDictItemId(itemLanguagesData.getDictItemId());
            dictDataItemLanguage.getDictData().setDictDataId(itemLanguagesData.getDictDataId());
            dictDataItemLanguages.add(dictDataItemLanguage);
        }
        // The response is built from the list the service returns, not from the input list.
        dictDataItemLanguages = dictDataItemLanguageService.addData(dictDataItemLanguages);

        List<AddItemLanguagesResponse> result = new ArrayList<>(dictDataItemLanguages.size());
        for (int i = 0; i < dictDataItemLanguages.size(); i++) {
            DictDataItemLanguage dictDataItemLanguage = dictDataItemLanguages.get(i);
            AddItemLanguagesResponse addItemLanguagesResponse = new AddItemLanguagesResponse();
            BeanUtils.copyProperties(dictDataItemLanguage,addItemLanguagesResponse);
            addItemLanguagesResponse.setDictDataId(dictDataItemLanguage.getDictData().getDictDataId());
            addItemLanguagesResponse.setDictItemId(dictDataItemLanguage.getDictDataItem().getDictItemId());
            result.add(addItemLanguagesResponse);
        }
        return result;
    }

    /**
     * Lists the stored translations of one item, flattening the nested dictionary and item ids
     * into each response.
     */
    @Override
    public List<GetItemLanguagesResponse> getItemLanguages(String dictItemId) throws JsonException {
        List<DictDataItemLanguage> itemLanguages = dictDataItemLanguageService.getItemLanguages(dictItemId);

        List<GetItemLanguagesResponse> result = new ArrayList<>(itemLanguages.size());
        for (int i = 0; i < itemLanguages.size(); i++) {
            DictDataItemLanguage dictDataItemLanguage = itemLanguages.get(i);
            GetItemLanguagesResponse getItemLanguagesResponse = new GetItemLanguagesResponse();
            BeanUtils.copyProperties(dictDataItemLanguage,getItemLanguagesResponse);
            getItemLanguagesResponse.setDictDataId(dictDataItemLanguage.getDictData().getDictDataId());
            getItemLanguagesResponse.setDictItemId(dictDataItemLanguage.getDictDataItem().getDictItemId());
            result.add(getItemLanguagesResponse);
        }
        return result;
    }

    /**
     * Streams an empty Excel import template. Headers are set before the body is written, and any
     * failure is printed and wrapped in a FAIL JsonException.
     */
    @Override
    public void downTemplate(HttpServletRequest request, HttpServletResponse response) throws JsonException {
        try {
            ExcelDownload.setHeader("数据字典导入模板", response, request);
            // The sheet is defined from the DictDataRow columns with a note on the parent-code
            // column; export uses the same definition, so templates and exports share a layout.
            ExcelDef.INSTANCE().addSheetDef("数据字典", DictDataRow.class, 1, 2, "注意：上级编码只有在多层级字典时生效，配置的为上一级的“字典编码”")
                    .exportTemplate(response.getOutputStream());
        } catch (Exception e) {
            e.printStackTrace();
            throw new JsonException(JsonObject.FAIL.getCode(),e.getMessage());
        }
    }

    /**
     * Imports dictionaries from an uploaded .xlsx file in two stages: parse the workbook, then
     * hand it to the service.
     */
    @Override
    public ImportDictResponse importDict(ImportDictModel importDictModel) throws JsonException {
        XSSFWorkbook workBook = null;
        try {
            // A file that cannot be read as an XLSX workbook fails here with an IOException,
            // before the service is called.
            workBook = new XSSFWorkbook(importDictModel.getFile().getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            throw new JsonException(JsonObject.FAIL.getCode(),e.getMessage());
        }
        try {
            // The tenant and group come from the upload model, not from the logged-in user.
            dictDataService.importDict(workBook, importDictModel.getTenantId(), importDictModel.getGroupId());
        } catch (DictDataException e) {
            throw new JsonException(JsonObject.FAIL.getCode(),e.getMessage());
        }
        return null;
    }

    /**
     * Exports the dictionaries of a tenant and group as one Excel sheet, one row per item.
     */
    @Override
    public void exportDict(String tenantId,String groupId, HttpServletRequest request, HttpServletResponse response) throws JsonException {
        ValueMap paramMap = ParamMap.create("tenantId",tenantId).set("groupId",groupId).toMapBean(ValueMap::new);
        List<DictData> dictData = dictDataService.listDictData(paramMap, null);
        // Items and translations are both fetched by the same dictionary id array, which is built
        // twice from the same list.
        List<DictDataItem> dictDataItems = dictDataItemService.listAll(dictData.stream().map(item -> item.getDictDataId()).toArray(String[]::new),tenantId);
        List<DictDataItemLanguage> dictDataItemLanguages = dictDataItemLanguageService.listByDictIds(dictData.stream().map(item -> item.getDictDataId()).toArray(String[]::new));
        // Dictionaries with no items produce no rows.
        List<DictDataRow> dictDataRowList = dictDataItems.stream().map(item -> {
            DictDataRow dictDataRow = new DictDataRow();
            dictDataRow.setDictName(item.getDictData().getDictName());
            dictDataRow.setDictCode(item.getDictData().getDictCode());
            dictDataRow.setItemCode(item.getItemCode());
            dictDataRow.setItemName(item.getItemName());
            dictDataRow.setOrderNum(item.getOrderNum());
            // The parent code comes straight from the item, linking each row to its parent row by
            // code.
            dictDataRow.setParentCode(item.getParentCode());

            // For each item the whole translation list is scanned and the first entry with a
            // matching item id is used. Its value fills the enUS column whatever its language, and
            // an item with no translation leaves the column blank.
            DictDataItemLanguage dictDataItemLanguage = dictDataItemLanguages.stream().filter(language -> language.getDictDataItem().getDictItemId().equals(item.getDictItemId())).findFirst().orElse(null);
            if (dictDataItemLanguage != null) {
                dictDataRow.setEnUS(dictDataItemLanguage.getItemValue());
            }
            return dictDataRow;
        }).collect(Collectors.toList());

        try {
            // The file header is set before the data is streamed into the response output.
            ExcelDownload.setHeader("数据字典数据", response, request);
            ExcelDef.INSTANCE().addSheetDef("数据字典", DictDataRow.class, 1, 2, "注意：上级编码只有在多层级字典时生效，配置的为上一级的“字典编码”")
                    .exportData(response.getOutputStream(), dictDataRowList);
        } catch (Exception e) {
            e.printStackTrace();
            throw new JsonException(JsonObject.FAIL.getCode(),e.getMessage());
        }
    }

    /**
     * Asks the dictionary service to build its cache.
     */
    @Override
    public InitDictCacheResponse initDictCache() throws JsonException {
        dictDataService.initDictCache();
        return null;
    }

    /**
     * Asks the dictionary service to clear its cache.
     */
    @Override
    public ClearDictCacheResponse clearDictCache() throws JsonException {
        dictDataService.clearDictCache();
        return null;
    }
}
