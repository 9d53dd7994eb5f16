/*
 * Integration tests for the dictionary endpoints (add, read, update, delete and paged listing) and
 * for two DictDataService methods called directly. Each test seeds data through the inherited
 * addDict and addItem helpers, which return the new identifiers. It then checks the JSON
 * envelope's code, message, data and page fields, and reads nortalin_dict_data,
 * nortalin_dict_data_item and nortalin_dict_item_language through jdbcTemplate.
 */
package cn.nortalin.dictionary;

import cn.nortalin.dictionary.domain.entity.DictData;
import cn.nortalin.dictionary.domain.service.DictDataService;

import com.fasterxml.jackson.databind.JsonNode;
import com.goldgov.nortalin.cache.CacheHelper;
import com.goldgov.nortalin.dao.ParamMap;
import com.goldgov.nortalin.service.ValueMap;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

class DictDataControllerTest extends DictionaryTestBase {

    @Autowired
    private DictDataService dictDataService;

    @Test
    void addDictStoresItAndRefusesADuplicateCode() throws Exception {
        String id = addDict("SEX", "Sex");
        // A new dictionary starts with item_total 0 and the code and name that were sent.
        Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM nortalin_dict_data WHERE dict_data_id = ?", id);
        assertThat(row).containsEntry("dict_code", "SEX").containsEntry("dict_name", "Sex").containsEntry("item_total", 0).containsEntry("tenant_id", "");

        // Codes are unique. A second SEX is refused with code 500 and a message built from the
        // code, and no row is added.
        JsonNode duplicate = call(post("/dict/addDict").param("dictCode", "SEX").param("dictName", "Other"));
        assertThat(duplicate.get("code").asInt()).isEqualTo(500);
        assertThat(duplicate.get("message").asText()).isEqualTo("SEX已存在");
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM nortalin_dict_data", Integer.class)).isEqualTo(1);
    }

    @Test
    void getDictInfoReturnsTheDictionary() throws Exception {
        String id = addDict("SEX", "Sex");
        JsonNode data = call(get("/dict/getDictInfo").param("dictDataId", id)).get("data");
        assertThat(data.get("dictDataId").asText()).isEqualTo(id);
        assertThat(data.get("dictName").asText()).isEqualTo("Sex");
        assertThat(data.get("dictCode").asText()).isEqualTo("SEX");
        assertThat(data.get("itemTotal").asInt()).isZero();
    }

    @Test
    void updateDictChangesNameAndLevelButNotCodeAndEvictsTheCache() throws Exception {
        String id = addDict("SEX", "Sex");
        addItem(id, "", "1", "Male");
        // Entries for SEX are placed in the dict cache under keys built from its code, so the
        // eviction on update can be seen.
        CacheHelper.put("dict", "SEX_null_items", List.of(Map.of("itemCode", "1")), 60);
        CacheHelper.put("dict", "SEX_null", Map.of("dictName", "Sex"), 60);

        // dictCode X is sent as well, to show that this endpoint does not change the code.
        JsonNode answer = call(put("/dict/updateDict").param("dictDataId", id).param("dictName", "Gender").param("openLevel", "2").param("dictCode", "X"));
        assertThat(answer.at("/data/dictName").asText()).isEqualTo("Gender");

        Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM nortalin_dict_data WHERE dict_data_id = ?", id);
        // item_total still shows the one earlier item. Only the name and the open level change.
        assertThat(row).containsEntry("dict_name", "Gender").containsEntry("open_level", 2).containsEntry("dict_code", "SEX").containsEntry("item_total", 1);
        // Both planted keys are gone: the list lookup comes back empty and the single value comes
        // back null.
        assertThat(CacheHelper.getForListByCacheName("dict", "SEX_null_items", Map.class)).isEmpty();
        assertThat(CacheHelper.getByCacheName("dict", "SEX_null", Map.class)).isNull();
    }

    @Test
    void deleteDictRemovesDictionariesItemsAndTranslations() throws Exception {
        String sex = addDict("SEX", "Sex");
        String area = addDict("AREA", "Area");
        String kept = addDict("KEPT", "Kept");
        String male = addItem(sex, "", "1", "Male");
        addItem(area, "", "11", "Beijing");
        addItem(kept, "", "k", "Kept item");
        // A translation of Male lets the test check that deleting its dictionary also removes the
        // translation.
        call(post("/dict/addItemLanguages").contentType(MediaType.APPLICATION_JSON).content(
                "{\"itemLanguages\":[{\"itemLanguage\":\"en_US\",\"itemValue\":\"Man\",\"dictItemId\":\"" + male + "\",\"dictDataId\":\"" + sex + "\"}]}"));

        // dictDataIds takes a comma-separated list, so two of the three dictionaries are deleted
        // in one call.
        assertThat(call(delete("/dict/deleteDict").param("dictDataIds", sex + "," + area)).at("/data/result").asBoolean()).isTrue();

        assertThat(jdbcTemplate.queryForList("SELECT dict_code FROM nortalin_dict_data", String.class)).containsExactly("KEPT");
        // Only the untouched dictionary and its item remain.
        assertThat(jdbcTemplate.queryForList("SELECT item_code FROM nortalin_dict_data_item", String.class)).containsExactly("k");
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM nortalin_dict_item_language", Integer.class)).isZero();
    }

    @Test
    void getDataDictListPagesAndFilters() throws Exception {
        String sex = addDict("SEX", "Sex");
        addDict("AREA", "Area code");
        addDict("COLOR", "Colour code");
        addItem(sex, "", "1", "Male");
        // AREA and COLOR get group g1 and open level 3 while SEX keeps its own values, so the
        // combined filter below can tell them apart.
        jdbcTemplate.update("UPDATE nortalin_dict_data SET group_id = 'g1', open_level = 3 WHERE dict_code <> 'SEX'");

        // Pages count from 1. Three rows with a page size of 2 leave one row on page 2; with
        // counting from 0 that page would be empty.
        JsonNode page = call(get("/dict/getDataDictList").param("currentPage", "2").param("pageSize", "2"));
        assertThat(page.at("/page/total").asInt()).isEqualTo(3);
        assertThat(page.get("data")).hasSize(1);

        assertThat(codes(call(get("/dict/getDataDictList").param("dictCode", "SEX")))).containsExactly("SEX");
        // An empty dictCode applies no filter, so all three dictionaries come back.
        assertThat(codes(call(get("/dict/getDataDictList").param("dictCode", "")))).hasSize(3);
        // dictName matches part of the name: "code" occurs in both "Area code" and "Colour code".
        assertThat(codes(call(get("/dict/getDataDictList").param("dictName", "code")))).containsExactlyInAnyOrder("AREA", "COLOR");
        assertThat(codes(call(get("/dict/getDataDictList").param("groupId", "g1").param("openLevel", "3")))).containsExactlyInAnyOrder("AREA", "COLOR");
        // itemTotal filters on the stored item count, and only SEX has one item.
        assertThat(codes(call(get("/dict/getDataDictList").param("itemTotal", "1")))).containsExactly("SEX");
        // A % in the name is matched as a literal character, not as a wildcard, so no name
        // matches.
        assertThat(codes(call(get("/dict/getDataDictList").param("dictName", "%")))).isEmpty();
    }

    @Test
    void listDictDataFiltersByCodesGivenAsListOrArray() throws Exception {
        addDict("SEX", "Sex");
        addDict("AREA", "Area");
        addDict("COLOR", "Colour");
        // ParamMap builds the query values. dictCodes is given once as a List, once as an array
        // and once as an empty array.
        ValueMap byList = ParamMap.create("dictCodes", List.of("SEX", "AREA")).toMapBean(ValueMap::new);
        ValueMap byArray = ParamMap.create("dictCodes", new String[]{"COLOR"}).toMapBean(ValueMap::new);
        ValueMap byEmptyArray = ParamMap.create("dictCodes", new String[0]).toMapBean(ValueMap::new);

        assertThat(dictDataService.listDictData(byList, null)).extracting(DictData::getDictCode).containsExactlyInAnyOrder("SEX", "AREA");
        assertThat(dictDataService.listDictData(byArray, null)).extracting(DictData::getDictCode).containsExactly("COLOR");
        // An empty code array returns no dictionaries, not all of them.
        assertThat(dictDataService.listDictData(byEmptyArray, null)).isEmpty();
    }

    @Test
    void deleteByCodesOfAnUnknownCodeDeletesNothing() throws Exception {
        String sex = addDict("SEX", "Sex");
        addItem(sex, "", "1", "Male");

        // A code that matches no dictionary leaves the existing items in place.
        dictDataService.deleteByCodes(new String[]{"NO_SUCH_CODE"}, "");

        assertThat(jdbcTemplate.queryForList("SELECT item_code FROM nortalin_dict_data_item", String.class)).containsExactly("1");
    }

    private static List<String> codes(JsonNode answer) {
        // findValues searches every element of data, so the codes come back in response order.
        return answer.get("data").findValues("dictCode").stream().map(JsonNode::asText).collect(Collectors.toList());
    }
}
