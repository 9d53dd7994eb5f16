/*
 * Declares the operations of the data-dictionary web API as one interface. It covers create, read,
 * update and delete for dictionaries and items, item state and sort order, single and multiple
 * selection trees, item translations, template download, import and export, and cache
 * initialization and clearing. Each method takes request parameters or a model object and returns
 * a typed response or a list of them. Every method declares JsonException for failures.
 */
package cn.nortalin.dictionary.web;

import cn.nortalin.dictionary.web.json.pack1.GetDictSeletComponentResponse;
import cn.nortalin.dictionary.web.json.pack10.UpdateDictItemResponse;
import cn.nortalin.dictionary.web.json.pack11.GetDictItemResponse;
import cn.nortalin.dictionary.web.json.pack12.ChangeDictItemStateResponse;
import cn.nortalin.dictionary.web.json.pack13.DictItemSortResponse;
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
import cn.nortalin.dictionary.web.model.UpdateDictItemModel;
import cn.nortalin.dictionary.web.model.UpdateDictModel;

import com.goldgov.nortalin.service.Page;
import com.goldgov.nortalin.web.exception.JsonException;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface DictDataControllerProxy{

    /**
     * merge is a Boolean wrapper, so callers may pass null as well as true or false.
     */
    List<GetDictSeletComponentResponse> getDictSeletComponent(String dictCode, String itemCode, Boolean merge) throws JsonException;

    AddDictResponse addDict(AddDictModel addDictModel) throws JsonException;

    GetDictInfoResponse getDictInfo(String dictDataId) throws JsonException;

    UpdateDictResponse updateDict(UpdateDictModel updateDictModel) throws JsonException;

    /**
     * Takes a list of IDs, so several dictionaries can be deleted in one call, which yields a
     * single response.
     */
    DeleteDictResponse deleteDict(List<String> dictDataIds) throws JsonException;

    /**
     * Filters by code, name and group plus two Integer criteria that may be null, with paging
     * carried in the Page argument.
     */
    List<GetDataDictListResponse> getDataDictList(String dictCode, String dictName, String groupId, Integer openLevel, Integer itemTotal, Page page) throws JsonException;

    /**
     * dictItemId filters on the parent item; paging comes in the Page object.
     */
    List<GetDictItemListResponse> getDictItemList(String dictDataId, String dictItemId, String itemCode, String itemName, String itemAbbreviation, Integer canSelect, Integer state, String itemInitials, String extAbbreviation1, String extAbbreviation2, Page page) throws JsonException;

    AddDictItemResponse addDictItem(AddDictItemModel addDictItemModel) throws JsonException;

    /**
     * Like deleteDict, this accepts several IDs at once and returns one response.
     */
    DeleteDictItemResponse deleteDictItem(List<String> dictItemIds) throws JsonException;

    UpdateDictItemResponse updateDictItem(UpdateDictItemModel updateDictItemModel) throws JsonException;

    GetDictItemResponse getDictItem(String dictItemId) throws JsonException;

    /**
     * The target state is carried in the model rather than passed as separate parameters.
     */
    ChangeDictItemStateResponse changeDictItemState(ChangeDictItemStateModel changeDictItemStateModel) throws JsonException;

    /**
     * The new ordering is supplied as a model and the result comes back as a single response.
     */
    DictItemSortResponse dictItemSort(DictItemSortModel dictItemSortModel) throws JsonException;

    /**
     * singTree and multipleTree take the same dictCode and tree options.
     */
    List<SingTreeResponse> singTree(String dictCode, Boolean merge, Boolean displayRoot, Integer openLevel, List<String> rootItemCode) throws JsonException;

    /**
     * Takes exactly the same parameters as singTree; rootItemCode is a list, so more than one root
     * item can be named.
     */
    List<MultipleTreeResponse> multipleTree(String dictCode, Boolean merge, Boolean displayRoot, Integer openLevel, List<String> rootItemCode) throws JsonException;

    /**
     * Looks the tree up by dictDataId, unlike singTree and multipleTree, which take dictCode.
     */
    List<GetDictItemTreeResponse> getDictItemTree(String dictDataId) throws JsonException;

    /**
     * One model goes in and a list of responses comes back.
     */
    List<AddItemLanguagesResponse> addItemLanguages(AddItemLanguagesModel addItemLanguagesModel) throws JsonException;

    List<GetItemLanguagesResponse> getItemLanguages(String dictItemId) throws JsonException;

    /**
     * Returns nothing and takes the servlet request and response, so the result is written to the
     * response directly; exportDict works the same way.
     */
    void downTemplate(HttpServletRequest request, HttpServletResponse response) throws JsonException;

    ImportDictResponse importDict(ImportDictModel importDictModel) throws JsonException;

    /**
     * The export is narrowed by tenantId and groupId.
     */
    void exportDict(String tenantId, String groupId, HttpServletRequest request, HttpServletResponse response) throws JsonException;

    /**
     * Takes no arguments, so it acts on the whole cache rather than on one dictionary.
     */
    InitDictCacheResponse initDictCache() throws JsonException;

    ClearDictCacheResponse clearDictCache() throws JsonException;
}
