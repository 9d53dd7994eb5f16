/*
 * Integration tests of the dictionary module's HTTP endpoints and services. They cover item
 * translations, the dropdown component and its cache, filling, clearing and expiry of that cache,
 * eviction when items change, the lookups offered to other modules, and separation by tenant. Each
 * test starts on tables that the base class emptied and on the SEX dictionary that sex() builds.
 * The tests inspect the cache directly through CacheHelper, using DictCacheService.itemKey for
 * item lists and the "<code>_null" key form. defaultLifetime undoes the one lifetime change a test
 * makes, because the configuration bean outlives the test.
 */
package cn.nortalin.dictionary;

import cn.nortalin.dictionary.application.DictDataApplicationService;
import cn.nortalin.dictionary.cache.DictCacheConfiguration;
import cn.nortalin.dictionary.cache.DictCacheService;
import cn.nortalin.dictionary.domain.entity.DictData;
import cn.nortalin.dictionary.domain.entity.DictDataItem;
import cn.nortalin.dictionary.domain.exception.DictDataException;
import cn.nortalin.dictionary.domain.service.DictDataItemService;
import cn.nortalin.dictionary.domain.service.DictDataService;
import cn.nortalin.dictionary.domain.service.po.DictDataItemBean;

import com.fasterxml.jackson.databind.JsonNode;
import com.goldgov.nortalin.cache.CacheHelper;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/**
 * SEX: 1 Male (en_US "Man") > 11 Boy; 2 Female.
 */
class DictLanguageAndCacheTest extends DictionaryTestBase {

    @Autowired
    private DictDataApplicationService dictDataApplicationService;

    @Autowired
    private DictDataService dictDataService;

    @Autowired
    private DictDataItemService dictDataItemService;

    /**
     * The cache settings held here are shared by the whole Spring context, so a change made by one
     * test stays in force for later tests until something resets it.
     */
    @Autowired
    private DictCacheConfiguration dictCacheConfiguration;

    /**
     * Id of the SEX dictionary, as returned by addDict.
     */
    private String dict;

    /**
     * Id of item "1", which is the parent of "11" and the item that addLanguage always attaches
     * translations to.
     */
    private String male;

    @BeforeEach
    void sex() throws Exception {
        dict = addDict("SEX", "Sex");
        // An empty parentId makes Male a top-level item. Passing male on the next line nests Boy
        // under it.
        male = addItem(dict, "", "1", "Male");
        addItem(dict, male, "11", "Boy");
        addItem(dict, "", "2", "Female");
        // This needs both dict and male to be set first, because addLanguage reads those fields.
        addLanguage("en_US", "Man");
    }

    @AfterEach
    void defaultLifetime() {
        // This restores a 7200-second lifetime after cacheEntriesExpire lowers it to 1.
        dictCacheConfiguration.getCache().setExpiredSeconds(7200);
    }

    @Test
    void itemLanguagesAreStoredAndListedAndBlanksRefused() throws Exception {
        // The answer's data is an array holding one entry per submitted language, and this takes
        // the first.
        JsonNode added = addLanguage("fr_FR", "Homme").at("/data/0");
        assertThat(added.get("languageId").asText()).isNotBlank();
        assertThat(added.get("dictItemId").asText()).isEqualTo(male);

        JsonNode listed = call(get("/dict/getItemLanguages").param("dictItemId", male)).get("data");
        assertThat(listed.findValuesAsText("itemValue")).containsExactlyInAnyOrder("Man", "Homme");
        // Two rows are expected: "Man" from sex() and "Homme" added above. Each must have a
        // generated id.
        assertThat(listed.findValuesAsText("languageId")).doesNotContain("").hasSize(2);

        JsonNode blankValue = addLanguage("de_DE", " ");
        assertThat(blankValue.get("code").asInt()).isEqualTo(500);
        assertThat(blankValue.get("message").asText()).isEqualTo("itemValue不能为空");
        assertThat(addLanguage("", "Mann").get("message").asText()).isEqualTo("itemLanguage不能为空");
        // The count stays at 2, so neither refused request wrote a row.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM nortalin_dict_item_language", Integer.class)).isEqualTo(2);
    }

    @Test
    void dropdownListsActiveItemsThroughTheCache() throws Exception {
        // With merge=true each title joins the name and the code, for example Male and 1 give
        // "Male(1)". The child item "11" is listed next to the top-level items.
        JsonNode options = call(get("/dict/getDictSeletComponent").param("dictCode", "SEX").param("merge", "true").header("Accept-Language", "zh-CN")).get("data");
        assertThat(options.findValuesAsText("code")).containsExactlyInAnyOrder("2", "1", "11");
        assertThat(options.findValuesAsText("title")).contains("Male(1)");
        // itemCode limits the answer to the children of item "1", so only Boy is returned.
        assertThat(call(get("/dict/getDictSeletComponent").param("dictCode", "SEX").param("itemCode", "1")).get("data").findValuesAsText("title")).containsExactly("Boy");
        // The en-US header selects the en_US translation stored by sex(), even though the header
        // uses a hyphen and the stored tag uses an underscore.
        assertThat(call(get("/dict/getDictSeletComponent").param("dictCode", "SEX").header("Accept-Language", "en-US")).get("data").findValuesAsText("title")).contains("Man");

        // This edits the row behind the service's back, so nothing evicts the cache. The next call
        // still showing "Female" proves the answer came from the list cached by the calls above.
        jdbcTemplate.update("UPDATE nortalin_dict_data_item SET item_name = 'Lady' WHERE item_code = '2'");
        assertThat(call(get("/dict/getDictSeletComponent").param("dictCode", "SEX")).get("data").findValuesAsText("title")).contains("Female");

        JsonNode unknown = call(get("/dict/getDictSeletComponent").param("dictCode", "NOPE"));
        assertThat(unknown.get("code").asInt()).isEqualTo(500);
        // An unknown dictionary code gives an error envelope whose message begins with that code.
        assertThat(unknown.get("message").asText()).isEqualTo("NOPE不存在");
    }

    @Test
    void cacheEntriesExpire() throws Exception {
        dictCacheConfiguration.getCache().setExpiredSeconds(1);
        // This first call fills the cache under the one-second lifetime.
        call(get("/dict/getDictSeletComponent").param("dictCode", "SEX"));
        jdbcTemplate.update("UPDATE nortalin_dict_data_item SET item_name = 'Lady' WHERE item_code = '2'");
        // 1100 ms is longer than the 1000 ms lifetime, so the cached list has expired and the next
        // call reads "Lady" from the database. The test depends on wall-clock time.
        Thread.sleep(1100);
        assertThat(call(get("/dict/getDictSeletComponent").param("dictCode", "SEX")).get("data").findValuesAsText("title")).contains("Lady");
    }

    @Test
    void initAndClearDictCache() throws Exception {
        addDict("EMPTY", "No items");
        call(get("/dict/initDictCache"));
        assertThat(cachedItems("SEX")).hasSize(3);
        assertThat(CacheHelper.getByCacheName("dict", "SEX_null", Object.class)).isNotNull();
        // EMPTY has no items, and initDictCache stores no entry for it, while SEX is stored under
        // "SEX_null".
        assertThat(CacheHelper.getByCacheName("dict", "EMPTY_null", Object.class)).isNull();

        call(get("/dict/clearDictCache"));
        // Clearing removes both the item list and the "SEX_null" entry.
        assertThat(cachedItems("SEX")).isEmpty();
        assertThat(CacheHelper.getByCacheName("dict", "SEX_null", Object.class)).isNull();
    }

    @Test
    void writingAnItemEvictsItsDictionary() throws Exception {
        call(get("/dict/initDictCache"));
        String girl = addItem(dict, "", "3", "Girl");
        // Adding an item drops the dictionary's cached list, rather than updating it.
        assertThat(cachedItems("SEX")).isEmpty();

        call(get("/dict/initDictCache"));
        call(put("/dict/updateDictItem").param("dictItemId", girl).param("itemName", "Lass"));
        // The cache is refilled before each write so that every eviction is checked on its own.
        assertThat(cachedItems("SEX")).isEmpty();

        call(get("/dict/initDictCache"));
        // State "1" disables the item, so the refill on the next line caches only the three active
        // items.
        call(put("/dict/changeDictItemState").param("dictItemIds", girl).param("state", "1"));
        call(get("/dict/initDictCache"));
        call(delete("/dict/deleteDictItem").param("dictItemIds", girl));
        // Girl is disabled, so after deletion the cached list holds exactly the three active
        // codes.
        assertThat(cachedItems("SEX")).extracting(DictDataItem::getItemCode).containsExactlyInAnyOrder("1", "11", "2");
    }

    @Test
    void serviceCallsForOtherModules() {
        assertThat(dictDataApplicationService.getDictData("SEX", "").getDictDataId()).isEqualTo(dict);
        DictDataItem item = dictDataApplicationService.getDictItem("SEX", "1", "");
        assertThat(item.getItemName()).isEqualTo("Male");
        assertThat(item.getItemLanguages()).extracting("itemValue").containsExactly("Man");
        assertThat(dictDataApplicationService.getDictItem("SEX", "9", "")).isNull();
        // An empty item code raises DictDataException, whereas an unknown code gives null.
        assertThatThrownBy(() -> dictDataApplicationService.getDictItem("SEX", "", "")).isInstanceOf(DictDataException.class);

        // This lookup uses the item code alone, without a dictionary code, so "11" must be unique
        // across the seeded data.
        DictDataItem byCode = dictDataItemService.getDictDataItemByCode("11", "");
        assertThat(byCode.getItemName()).isEqualTo("Boy");
        assertThat(byCode.getDictData().getDictDataId()).isEqualTo(dict);
        assertThat(dictDataItemService.getDictDataItemByCode("SEX", "1", DictDataItemBean.StateEnum.ACTIVE, "").getItemLanguages()).hasSize(1);
        assertThat(dictDataItemService.getDictDataItemByName("SEX", "Female", DictDataItemBean.StateEnum.ACTIVE, "").getItemCode()).isEqualTo("2");
        // Female is active, so filtering on DISABLED finds nothing.
        assertThat(dictDataItemService.getDictDataItemByName("SEX", "Female", DictDataItemBean.StateEnum.DISABLED, "")).isNull();
        // listAll fills parentCode with the parent's item code: "11" sits under "1".
        assertThat(dictDataItemService.listAll(new String[]{dict}, ""))
                .filteredOn(listed -> listed.getItemCode().equals("11")).extracting(DictDataItem::getParentCode).containsExactly("1");

        // The result is ignored. The call only fills the cache, so that the last assertion can
        // show deleteByCodes evicting it.
        dictDataApplicationService.getDictDataItemList("SEX", "");
        dictDataService.deleteByCodes(new String[]{"SEX"}, "");
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM nortalin_dict_data", Integer.class)).isZero();
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM nortalin_dict_data_item", Integer.class)).isZero();
        // Deleting the dictionary also removed its items and its translations.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM nortalin_dict_item_language", Integer.class)).isZero();
        assertThat(cachedItems("SEX")).isEmpty();
    }

    @Test
    void tenantsWithTheSameCodeKeepTheirOwnDictionaryAndItems() {
        addTenantDict("T1", "Male");
        addTenantDict("T2", "Mann");
        assertThat(dictDataApplicationService.getDictDataItemList("SEX", "T1")).extracting(DictDataItem::getItemName).containsExactly("Male");
        assertThat(dictDataApplicationService.getDictDataItemList("SEX", "T2")).extracting(DictDataItem::getItemName).containsExactly("Mann");
        // T1 cannot see T2's item, even though both dictionaries use the code SEX.
        assertThat(dictDataItemService.getDictDataItemByName("SEX", "Mann", DictDataItemBean.StateEnum.ACTIVE, "T1")).isNull();

        dictDataService.deleteByCodes(new String[]{"SEX"}, "T2");
        // Only T2's dictionary was deleted, so looking it up now throws.
        assertThatThrownBy(() -> dictDataApplicationService.getDictData("SEX", "T2")).isInstanceOf(DictDataException.class);
    }

    /**
     * This goes through the services instead of HTTP. The item is linked to the same DictData
     * object that was passed to addDictData.
     */
    private void addTenantDict(String tenantId, String itemName) {
        DictData dictData = new DictData();
        dictData.setDictCode("SEX");
        dictData.setDictName("Sex");
        dictData.setTenantId(tenantId);
        dictDataService.addDictData(dictData);
        DictDataItem item = new DictDataItem();
        item.setDictData(dictData);
        item.setTenantId(tenantId);
        item.setItemCode("1");
        item.setItemName(itemName);
        dictDataItemService.addDictDataItem(item);
    }

    /**
     * This returns the whole envelope. The JSON body is built by concatenation and always targets
     * the male item of dict.
     */
    private JsonNode addLanguage(String language, String value) throws Exception {
        return call(post("/dict/addItemLanguages").contentType(MediaType.APPLICATION_JSON).content(
                "{\"itemLanguages\":[{\"itemLanguage\":\"" + language + "\",\"itemValue\":\"" + value + "\",\"dictItemId\":\"" + male + "\",\"dictDataId\":\"" + dict + "\"}]}"));
    }

    /**
     * The tenant is empty here. The tests expect an empty list, not null, when the key is absent.
     */
    private static java.util.List<DictDataItem> cachedItems(String dictCode) {
        return CacheHelper.getForListByCacheName(DictCacheConfiguration.CacheName, DictCacheService.itemKey(dictCode, ""), DictDataItem.class);
    }
}
