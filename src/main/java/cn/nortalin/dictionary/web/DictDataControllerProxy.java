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

/**
 * Web-facing contract for dictionary and dictionary item operations. Every method reports failures
 * as JsonException.
 */
public interface DictDataControllerProxy{

    List<GetDictSeletComponentResponse> getDictSeletComponent(String type, String dictCodes, Boolean filterEnabled) throws JsonException;

    AddDictResponse addDict(AddDictModel dictDataItem) throws JsonException;

    GetDictInfoResponse getDictInfo(String dictId) throws JsonException;

    UpdateDictResponse updateDict(UpdateDictModel dictDataItem) throws JsonException;

    /**
     * Takes a list of ids, so several dictionaries can be removed in one call. deleteDictItem
     * works the same way.
     */
    DeleteDictResponse deleteDict(List<String> dictId) throws JsonException;

    List<GetDataDictListResponse> getDataDictList(String createUser, String modifyUser, String dictName, Integer dictType, Integer searchName, Page page) throws JsonException;

    /**
     * Paging arrives both as page/pageSize numbers and as a Page object.
     */
    List<GetDictItemListResponse> getDictItemList(String dictCode, String itemCode, String itemName, String itemValue, String enabled, Integer page, Integer pageSize, String $order, String $sort, String itemShortName, Page pages) throws JsonException;

    AddDictItemResponse addDictItem(AddDictItemModel dictItemData) throws JsonException;

    DeleteDictItemResponse deleteDictItem(List<String> dataDictId) throws JsonException;

    UpdateDictItemResponse updateDictItem(UpdateDictItemModel dictDataItem) throws JsonException;

    GetDictItemResponse getDictItem(String dictItemId) throws JsonException;

    ChangeDictItemStateResponse changeDictItemState(ChangeDictItemStateModel idAndState) throws JsonException;

    DictItemSortResponse dictItemSort(DictItemSortModel idAndSort) throws JsonException;

    /**
     * singTree takes a single dictCode and multipleTree takes a dictCodes string. Both share the
     * same tree options.
     */
    List<SingTreeResponse> singTree(String dictCode, Boolean lazy, Boolean disabled, Integer level, List<String> setPidIds) throws JsonException;

    List<MultipleTreeResponse> multipleTree(String dictCodes, Boolean lazy, Boolean disabled, Integer level, List<String> setPidIds) throws JsonException;

    List<GetDictItemTreeResponse> getDictItemTree(String dictCode) throws JsonException;

    List<AddItemLanguagesResponse> addItemLanguages(AddItemLanguagesModel addItemLanguagesModel) throws JsonException;

    List<GetItemLanguagesResponse> getItemLanguages(String dictItemId) throws JsonException;

    /**
     * Returns nothing because the template goes straight to the servlet response. exportDict does
     * the same with its export.
     */
    void downTemplate(HttpServletRequest request, HttpServletResponse response) throws JsonException;

    ImportDictResponse importDict(ImportDictModel dataDictImport) throws JsonException;

    void exportDict(String search, String type, HttpServletRequest request, HttpServletResponse response) throws JsonException;

    /**
     * Cache loading and clearing are exposed over the web here. ClearCacheRunner also clears the
     * cache at startup.
     */
    InitDictCacheResponse initDictCache() throws JsonException;

    ClearDictCacheResponse clearDictCache() throws JsonException;
}
