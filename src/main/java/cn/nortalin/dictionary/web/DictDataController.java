/*
 * Exposes the data-dictionary HTTP API under /dict. It covers dictionaries and their items
 * (create, read, edit, delete), item trees and drop-down lists for selection widgets, per-item
 * language entries, template download, import and export, and loading or clearing the dictionary
 * cache. Every handler binds request data, calls the method of the same name on the single
 * injected DictDataControllerProxy, and wraps the result in a JsonObject, or a JsonPageObject for
 * the two paged lists. A JsonException from the proxy becomes a JsonObject that carries its data,
 * code and message, so business errors still produce a JSON body. The two void streaming endpoints
 * instead rethrow it as a RuntimeException. The controller keeps no state besides the proxy
 * reference, and no endpoint depends on another having been called first.
 */
package cn.nortalin.dictionary.web;

import cn.nortalin.dictionary.web.json.pack1.GetDictSeletComponentResponse;
import cn.nortalin.dictionary.web.json.pack11.GetDictItemResponse;
import cn.nortalin.dictionary.web.json.pack14.SingTreeResponse;
import cn.nortalin.dictionary.web.json.pack15.MultipleTreeResponse;
import cn.nortalin.dictionary.web.json.pack16.GetDictItemTreeResponse;
import cn.nortalin.dictionary.web.json.pack18.GetItemLanguagesResponse;
import cn.nortalin.dictionary.web.json.pack22.InitDictCacheResponse;
import cn.nortalin.dictionary.web.json.pack23.ClearDictCacheResponse;
import cn.nortalin.dictionary.web.json.pack3.GetDictInfoResponse;
import cn.nortalin.dictionary.web.json.pack5.DeleteDictResponse;
import cn.nortalin.dictionary.web.json.pack6.GetDataDictListResponse;
import cn.nortalin.dictionary.web.json.pack7.GetDictItemListResponse;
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
import com.goldgov.nortalin.web.annotation.ModelOperate;
import com.goldgov.nortalin.web.annotation.ModelResource;
import com.goldgov.nortalin.web.exception.JsonException;
import com.goldgov.nortalin.web.json.JsonObject;
import com.goldgov.nortalin.web.json.JsonPageObject;
import com.goldgov.nortalin.web.swagger.ApiField;
import com.goldgov.nortalin.web.swagger.ApiParamRequest;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping
@Api(tags = "通用数据字典")
@ModelResource
public class DictDataController{
	/**
	 * Assigned once in the constructor and never reassigned in this class; every handler delegates
	 * to it, so it must not be null when a request arrives.
	 */
	private DictDataControllerProxy dictDataControllerProxy;
	

	/**
	 * Spring injects the proxy bean through this constructor; nothing here checks it for null.
	 */
	@Autowired
	public DictDataController(DictDataControllerProxy dictDataControllerProxy) {
		this.dictDataControllerProxy = dictDataControllerProxy;
		
	}
	
	/**
	 * Only dictCode is required, and Spring rejects a request without it before this method runs;
	 * itemCode and merge reach the proxy as null when absent, because the controller applies none
	 * of the defaults described below.
	 */
	@GetMapping("/dict/getDictSeletComponent")
	@ApiOperation("03-03查询指定数据字典内的数据字典项列表API（下拉）")
	@ModelOperate(name = "03-03查询指定数据字典内的数据字典项列表API（下拉）")
	@ApiParamRequest({
		@ApiField(name="dictCode",value="数据字典编码",paramType="query"),
		@ApiField(name="itemCode",value="指定根节点编码（默认为空时查询所有）",paramType="query"),
		@ApiField(name="merge",value="是否合并显示数据字典名和数据字典编码（默认合并",paramType="query")
	})
	public JsonObject getDictSeletComponent(@RequestParam(name="dictCode")  String dictCode,
			@RequestParam(name="itemCode",required=false)  String itemCode,@RequestParam(name="merge",required=false)  Boolean merge
	){
		// Only JsonException is caught, here and in every other handler; any other exception
		// escapes to Spring's error handling and does not get the JSON envelope.
		try {
			List<GetDictSeletComponentResponse> jsonValue = dictDataControllerProxy.getDictSeletComponent(dictCode,itemCode,merge);
			return new JsonObject(jsonValue);
		} catch (JsonException e) {
			// The failure is reported inside the normal response body through the exception's
			// data, code and message instead of propagating, so callers must inspect the code
			// rather than rely on an exception.
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	@PostMapping("/dict/addDict")
	@ApiOperation("01-01数据字典管理-新增数据字典")
	@ModelOperate(name = "01-01数据字典管理-新增数据字典")
	@ApiParamRequest({
		@ApiField(name="dictCode",value="字典编码",paramType="query"),
		@ApiField(name="dictName",value="字典名称",paramType="query")
	})
	public JsonObject addDict(AddDictModel addDictModel
	){
		try {
			// Whatever the proxy returns is wrapped as the payload without an intermediate
			// variable; its type is not named in this class.
			return new JsonObject(dictDataControllerProxy.addDict(addDictModel));
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	/**
	 * Looks up one dictionary by the required dictDataId; the id is passed through unvalidated.
	 */
	@GetMapping("/dict/getDictInfo")
	@ApiOperation("01-02数据字典管理-获取数据字典")
	@ModelOperate(name = "01-02数据字典管理-获取数据字典")
	@ApiParamRequest({
		@ApiField(name="dictDataId",value="字典id",paramType="query")
	})
	public JsonObject getDictInfo(@RequestParam(name="dictDataId")  String dictDataId
	){
		try {
			GetDictInfoResponse jsonValue = dictDataControllerProxy.getDictInfo(dictDataId);
			return new JsonObject(jsonValue);
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	/**
	 * UpdateDictModel is bound from request parameters in the same way as AddDictModel; any field
	 * the client omits stays at the model's unset value when it reaches the proxy.
	 */
	@PutMapping("/dict/updateDict")
	@ApiOperation("01-03数据字典管理-编辑数据字典")
	@ModelOperate(name = "01-03数据字典管理-编辑数据字典")
	@ApiParamRequest({
		@ApiField(name="dictDataId",value="字典id",paramType="query"),
		@ApiField(name="dictName",value="字典名称",paramType="query"),
		@ApiField(name="openLevel",value="默认展开层级",paramType="query")
	})
	public JsonObject updateDict(UpdateDictModel updateDictModel
	){
		try {
			return new JsonObject(dictDataControllerProxy.updateDict(updateDictModel));
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	/**
	 * Spring converts the required dictDataIds into a List, accepting either repeated parameters
	 * or one comma-separated value; for example, dictDataIds=a,b yields ["a","b"]. The whole list
	 * goes to the proxy in one call.
	 */
	@DeleteMapping("/dict/deleteDict")
	@ApiOperation("01-04数据字典管理-删除数据字典")
	@ModelOperate(name = "01-04数据字典管理-删除数据字典")
	@ApiParamRequest({
		@ApiField(name="dictDataIds",value="字典id",paramType="query")
	})
	public JsonObject deleteDict(@RequestParam(name="dictDataIds")  List<String> dictDataIds
	){
		try {
			DeleteDictResponse jsonValue = dictDataControllerProxy.deleteDict(dictDataIds);
			return new JsonObject(jsonValue);
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	@GetMapping("/dict/getDataDictList")
	@ApiOperation("01-05数据字典管理-数据字典列表")
	@ModelOperate(name = "01-05数据字典管理-数据字典列表")
	@ApiParamRequest({
		@ApiField(name="dictCode",value="字典编码",paramType="query"),
		@ApiField(name="dictName",value="字典名称",paramType="query"),
		@ApiField(name="groupId",value="分组id",paramType="query"),
		@ApiField(name="openLevel",value="默认展开层级",paramType="query"),
		@ApiField(name="itemTotal",value="",paramType="query")
	})
	public JsonObject getDataDictList(@RequestParam(name="dictCode", required=false)  String dictCode,
			@RequestParam(name="dictName", required=false)  String dictName,
			@RequestParam(name="groupId", required=false)  String groupId,
			@RequestParam(name="openLevel", required=false)  Integer openLevel,
			@RequestParam(name="itemTotal", required=false)  Integer itemTotal,
			@ApiIgnore Page page
	){
		try {
			List<GetDataDictListResponse> jsonValue = dictDataControllerProxy.getDataDictList(dictCode,dictName,groupId,openLevel,itemTotal,page);
			// The same Page instance given to the proxy is handed to JsonPageObject, so the list
			// and its paging information travel together; passing a different Page object here
			// would detach them.
			return new JsonPageObject(page, jsonValue);
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	/**
	 * Only dictDataId is required. canSelect and state are forwarded as raw Integers and are not
	 * checked against the documented codes (1/2 and 0/1), so a value such as 5 reaches the proxy
	 * unchanged.
	 */
	@GetMapping("/dict/getDictItemList")
	@ApiOperation("02-02数据字典项管理-数据字典项列表")
	@ModelOperate(name = "02-02数据字典项管理-数据字典项列表")
	@ApiParamRequest({
		@ApiField(name="dictDataId",value="数据字典id",paramType="query"),
		@ApiField(name="dictItemId",value="点击左侧树id",paramType="query"),
		@ApiField(name="itemCode",value="字典项编码",paramType="query"),
		@ApiField(name="itemName",value="字典项名称",paramType="query"),
		@ApiField(name="itemAbbreviation",value="字典项缩写",paramType="query"),
		@ApiField(name="canSelect",value="是否可选：1可选，2不可选",paramType="query"),
		@ApiField(name="state",value="状态：0启用1禁用",paramType="query"),
		@ApiField(name="itemInitials",value="拼音首字母",paramType="query"),
		@ApiField(name="extAbbreviation1",value="拓展缩写1",paramType="query"),
		@ApiField(name="extAbbreviation2",value="拓展缩写2",paramType="query")
	})
	public JsonObject getDictItemList(@RequestParam(name="dictDataId")  String dictDataId,
			@RequestParam(name="dictItemId", required=false)  String dictItemId,
			@RequestParam(name="itemCode", required=false)  String itemCode,
			@RequestParam(name="itemName", required=false)  String itemName,
			@RequestParam(name="itemAbbreviation", required=false)  String itemAbbreviation,
			@RequestParam(name="canSelect", required=false)  Integer canSelect,
			@RequestParam(name="state", required=false)  Integer state,
			@RequestParam(name="itemInitials", required=false)  String itemInitials,
			@RequestParam(name="extAbbreviation1", required=false)  String extAbbreviation1,
			@RequestParam(name="extAbbreviation2", required=false)  String extAbbreviation2,
			@ApiIgnore Page page
	){
		try {
			List<GetDictItemListResponse> jsonValue = dictDataControllerProxy.getDictItemList(dictDataId,dictItemId,itemCode,itemName,itemAbbreviation,canSelect,state,itemInitials,extAbbreviation1,extAbbreviation2,page);
			// This uses the same paging pattern as getDataDictList: the proxy receives the Page,
			// and that same object wraps the returned list.
			return new JsonPageObject(page, jsonValue);
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	/**
	 * AddDictItemModel is bound from request parameters by property name; parentId, dictDataId and
	 * the other fields listed below are forwarded without any check in this controller.
	 */
	@PostMapping("/dict/addDictItem")
	@ApiOperation("02-03数据字典项管理-新增字典项")
	@ModelOperate(name = "02-03数据字典项管理-新增字典项")
	@ApiParamRequest({
		@ApiField(name="parentId",value="左侧树id",paramType="query"),
		@ApiField(name="itemCode",value="字典项编码",paramType="query"),
		@ApiField(name="itemName",value="字典项名称",paramType="query"),
		@ApiField(name="itemInitials",value="拼音首字母",paramType="query"),
		@ApiField(name="itemAbbreviation",value="字典项缩写",paramType="query"),
		@ApiField(name="canSelect",value="是否可选：1可选，2不可选",paramType="query"),
		@ApiField(name="dictDataId",value="字典id",paramType="query"),
		@ApiField(name="extAbbreviation1",value="拓展缩写1",paramType="query"),
		@ApiField(name="extAbbreviation2",value="拓展缩写2",paramType="query")
	})
	public JsonObject addDictItem(AddDictItemModel addDictItemModel
	){
		try {
			return new JsonObject(dictDataControllerProxy.addDictItem(addDictItemModel));
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	/**
	 * The required dictItemIds are bound as a List from repeated or comma-separated parameters and
	 * deleted through a single proxy call.
	 */
	@DeleteMapping("/dict/deleteDictItem")
	@ApiOperation("02-04数据字典项管理-删除字典项")
	@ModelOperate(name = "02-04数据字典项管理-删除字典项")
	@ApiParamRequest({
		@ApiField(name="dictItemIds",value="字典项id",paramType="query")
	})
	public JsonObject deleteDictItem(@RequestParam(name="dictItemIds")  List<String> dictItemIds
	){
		try {
			DeleteDictItemResponse jsonValue = dictDataControllerProxy.deleteDictItem(dictItemIds);
			return new JsonObject(jsonValue);
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	/**
	 * UpdateDictItemModel is bound from request parameters like the other models and passed whole
	 * to the proxy; the controller does not decide which fields change.
	 */
	@PutMapping("/dict/updateDictItem")
	@ApiOperation("02-05数据字典项管理-编辑字典项")
	@ModelOperate(name = "02-05数据字典项管理-编辑字典项")
	@ApiParamRequest({
		@ApiField(name="dictItemId",value="字典项id",paramType="query"),
		@ApiField(name="itemName",value="字典项名称",paramType="query"),
		@ApiField(name="itemInitials",value="拼音首字母",paramType="query"),
		@ApiField(name="itemAbbreviation",value="字典项缩写",paramType="query"),
		@ApiField(name="extAbbreviation1",value="是否可选：1可选，2不可选",paramType="query"),
		@ApiField(name="canSelect",value="拓展缩写1",paramType="query"),
		@ApiField(name="extAbbreviation2",value="拓展缩写2",paramType="query")
	})
	public JsonObject updateDictItem(UpdateDictItemModel updateDictItemModel
	){
		try {
			return new JsonObject(dictDataControllerProxy.updateDictItem(updateDictItemModel));
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	/**
	 * Fetches one item by the required dictItemId and wraps the proxy's response object unchanged.
	 */
	@GetMapping("/dict/getDictItem")
	@ApiOperation("02-06数据字典项管理-获取字典项")
	@ModelOperate(name = "02-06数据字典项管理-获取字典项")
	@ApiParamRequest({
		@ApiField(name="dictItemId",value="字典项id",paramType="query")
	})
	public JsonObject getDictItem(@RequestParam(name="dictItemId")  String dictItemId
	){
		try {
			GetDictItemResponse jsonValue = dictDataControllerProxy.getDictItem(dictItemId);
			return new JsonObject(jsonValue);
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	/**
	 * The bound model carries the item ids and the target state listed below; the controller
	 * checks neither the state value nor whether the ids exist.
	 */
	@PutMapping("/dict/changeDictItemState")
	@ApiOperation("02-07数据字典项管理-启用、停用字典项")
	@ModelOperate(name = "02-07数据字典项管理-启用、停用字典项")
	@ApiParamRequest({
		@ApiField(name="dictItemIds",value="字典项id",paramType="query"),
		@ApiField(name="state",value="状态：0启用1禁用",paramType="query")
	})
	public JsonObject changeDictItemState(ChangeDictItemStateModel changeDictItemStateModel
	){
		try {
			return new JsonObject(dictDataControllerProxy.changeDictItemState(changeDictItemStateModel));
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	/**
	 * The model carries the dragged item (sourceId) and the item whose position it takes
	 * (targetId); the reordering itself happens entirely in the proxy.
	 */
	@PutMapping("/dict/dictItemSort")
	@ApiOperation("02-08数据字典项管理-字典项排序")
	@ModelOperate(name = "02-08数据字典项管理-字典项排序")
	@ApiParamRequest({
		@ApiField(name="sourceId",value="拖拽的id",paramType="query"),
		@ApiField(name="targetId",value="更改位置的id",paramType="query")
	})
	public JsonObject dictItemSort(DictItemSortModel dictItemSortModel
	){
		try {
			return new JsonObject(dictDataControllerProxy.dictItemSort(dictItemSortModel));
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	/**
	 * dictCode is required, and the other four parameters are optional and null when absent;
	 * rootItemCode is a List, so several roots can be requested, for example
	 * rootItemCode=A&rootItemCode=B gives ["A","B"].
	 */
	@GetMapping("/dict/singTree")
	@ApiOperation("03-01 搜索查询指定数据字典内的数据字典项列表API(单选树)")
	@ModelOperate(name = "03-01 搜索查询指定数据字典内的数据字典项列表API(单选树)")
	@ApiParamRequest({
		@ApiField(name="dictCode",value="数据字典编码",paramType="query"),
		@ApiField(name="merge",value="是否合并显示数据字典名和数据字典编码（默认合并",paramType="query"),
		@ApiField(name="displayRoot",value="是否显示根节点（默认不显示）",paramType="query"),
		@ApiField(name="openLevel",value="展开层级（不传默认为数据字典配置值）",paramType="query"),
		@ApiField(name="rootItemCode",value="指定根节点编码（默认为空时查询所有）",paramType="query")
	})
	public JsonObject singTree(@RequestParam(name="dictCode")  String dictCode,
			@RequestParam(name="merge", required=false)  Boolean merge,
			@RequestParam(name="displayRoot", required=false)  Boolean displayRoot,
			@RequestParam(name="openLevel", required=false)  Integer openLevel,
			@RequestParam(name="rootItemCode", required=false)  List<String> rootItemCode
	){
		try {
			List<SingTreeResponse> jsonValue = dictDataControllerProxy.singTree(dictCode,merge,displayRoot,openLevel,rootItemCode);
			return new JsonObject(jsonValue);
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	/**
	 * Takes exactly the same parameters as singTree and forwards them in the same order; it
	 * differs only in the proxy method called and the element type of the returned list.
	 */
	@GetMapping("/dict/multipleTree")
	@ApiOperation("03-02搜索查询指定数据字典内的数据字典项列表API(多选树)")
	@ModelOperate(name = "03-02搜索查询指定数据字典内的数据字典项列表API(多选树)")
	@ApiParamRequest({
		@ApiField(name="dictCode",value="",paramType="query"),
		@ApiField(name="merge",value="",paramType="query"),
		@ApiField(name="displayRoot",value="",paramType="query"),
		@ApiField(name="openLevel",value="",paramType="query"),
		@ApiField(name="rootItemCode",value="",paramType="query")
	})
	public JsonObject multipleTree(@RequestParam(name="dictCode")  String dictCode,
			@RequestParam(name="merge", required=false)  Boolean merge,
			@RequestParam(name="displayRoot", required=false)  Boolean displayRoot,
			@RequestParam(name="openLevel", required=false)  Integer openLevel,
			@RequestParam(name="rootItemCode", required=false)  List<String> rootItemCode
	){
		try {
			List<MultipleTreeResponse> jsonValue = dictDataControllerProxy.multipleTree(dictCode,merge,displayRoot,openLevel,rootItemCode);
			return new JsonObject(jsonValue);
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	/**
	 * Returns the item tree for one dictionary identified by the required dictDataId.
	 */
	@GetMapping("/dict/getDictItemTree")
	@ApiOperation("02-01数据字典项管理-获取字典项树")
	@ModelOperate(name = "02-01数据字典项管理-获取字典项树")
	@ApiParamRequest({
		@ApiField(name="dictDataId",value="数据字典id",paramType="query")
	})
	public JsonObject getDictItemTree(@RequestParam(name="dictDataId")  String dictDataId
	){
		try {
			List<GetDictItemTreeResponse> jsonValue = dictDataControllerProxy.getDictItemTree(dictDataId);
			return new JsonObject(jsonValue);
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	@PostMapping("/dict/addItemLanguages")
	@ApiOperation("04-01字典项多语言新增")
	@ModelOperate(name = "04-01字典项多语言新增")
	@ApiParamRequest({
		@ApiField(name="itemLanguages",value="",paramType="query")
	})
	public JsonObject addItemLanguages(@RequestBody AddItemLanguagesModel addItemLanguagesModel
	){
		try {
			return new JsonObject(dictDataControllerProxy.addItemLanguages(addItemLanguagesModel));
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	/**
	 * Returns the language entries of one item; the required dictItemId is passed through
	 * unchanged.
	 */
	@GetMapping("/dict/getItemLanguages")
	@ApiOperation("04-02获取字典项多语言集合")
	@ModelOperate(name = "04-02获取字典项多语言集合")
	@ApiParamRequest({
		@ApiField(name="dictItemId",value="字典项ID",paramType="query")
	})
	public JsonObject getItemLanguages(@RequestParam(name="dictItemId")  String dictItemId
	){
		try {
			List<GetItemLanguagesResponse> jsonValue = dictDataControllerProxy.getItemLanguages(dictItemId);
			return new JsonObject(jsonValue);
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	/**
	 * This handler returns nothing and takes the raw servlet request and response, so any output
	 * reaches the client only through what the proxy writes to that response.
	 */
	@GetMapping("/dict/downTemplate")
	@ApiOperation("05-01下载导入模板")
	@ModelOperate(name = "05-01下载导入模板")
	@ApiParamRequest({
		
	})
	public void downTemplate(HttpServletRequest request, HttpServletResponse response
	){
		try {
			dictDataControllerProxy.downTemplate(request,response);
			return ;
		} catch (JsonException e) {
			// A void handler has no JsonObject to return, so a JsonException is wrapped in a
			// RuntimeException and left to Spring's error handling instead of being encoded as
			// JSON.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * ImportDictModel is bound from request parameters, and the file, tenantId and groupId fields
	 * listed below are among them; the proxy's result is wrapped like any other response.
	 */
	@PostMapping("/dict/importDict")
	@ApiOperation("05-02导入")
	@ModelOperate(name = "05-02导入")
	@ApiParamRequest({
		@ApiField(name="file",value="",paramType="query"),
		@ApiField(name="tenantId",value="租户id",paramType="query"),
		@ApiField(name="groupId",value="分组id",paramType="query")
	})
	public JsonObject importDict(ImportDictModel importDictModel
	){
		try {
			return new JsonObject(dictDataControllerProxy.importDict(importDictModel));
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	/**
	 * tenantId and groupId are optional and null when absent. Like downTemplate, this handler
	 * writes through the servlet response and turns a JsonException into a RuntimeException.
	 */
	@GetMapping("/dict/exportDict")
	@ApiOperation("05-03导出")
	@ModelOperate(name = "05-03导出")
	@ApiParamRequest({
		@ApiField(name="tenantId",value="租户id",paramType="query"),
		@ApiField(name="groupId",value="分组id",paramType="query")
	})
	public void exportDict(@RequestParam(name="tenantId", required=false)  String tenantId,
			@RequestParam(name="groupId", required=false)  String groupId, HttpServletRequest request, HttpServletResponse response
	){
		try {
			dictDataControllerProxy.exportDict(tenantId,groupId,request,response);
			return ;
		} catch (JsonException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * This takes no parameters and runs the proxy's cache initialisation on every call; the
	 * controller adds no guard against repeated or concurrent requests.
	 */
	@GetMapping("/dict/initDictCache")
	@ApiOperation("06-缓存-初始全部字典缓存")
	@ModelOperate(name = "06-缓存-初始全部字典缓存")
	@ApiParamRequest({
		
	})
	public JsonObject initDictCache(
	){
		try {
			InitDictCacheResponse jsonValue = dictDataControllerProxy.initDictCache();
			return new JsonObject(jsonValue);
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	/**
	 * Each request calls the proxy's cache clearing directly; nothing in the controller restricts
	 * or sequences it relative to initDictCache.
	 */
	@GetMapping("/dict/clearDictCache")
	@ApiOperation("07-缓存-清空全部字典缓存")
	@ModelOperate(name = "07-缓存-清空全部字典缓存")
	@ApiParamRequest({
		
	})
	public JsonObject clearDictCache(
	){
		try {
			ClearDictCacheResponse jsonValue = dictDataControllerProxy.clearDictCache();
			return new JsonObject(jsonValue);
		} catch (JsonException e) {
			JsonObject jsonObject = new JsonObject(e.getData(), e.getCode(), e.getMessage());
			return jsonObject;
		}
	}
	
	
	
}
