/*
 * Integration tests for the dictionary item endpoints: adding, paged and filtered listing,
 * reading, updating, enabling and disabling, deleting with descendants, and drag-style reordering,
 * plus the ordering defined on DictDataItem. Items are created through the inherited addItem
 * helper from a dictionary id, a parent id (empty for a top-level item), a code and a name, and
 * the helper returns the new id. As the delete test shows, state 0 means enabled and state 1 means
 * disabled. Results are checked through the JSON envelope and by reading nortalin_dict_data_item
 * rows directly.
 */
package cn.nortalin.dictionary;

import cn.nortalin.dictionary.domain.entity.DictDataItem;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

class DictItemControllerTest extends DictionaryTestBase {

    @Test
    void addDictItemStoresTopLevelItemsAndChildrenAndRefusesADuplicateCode() throws Exception {
        String dict = addDict("AREA", "Area");
        String top = addItem(dict, "", "11", "Beijing");
        String child = addItem(dict, top, "1101", "Dongcheng");

        Map<String, Object> topRow = item(top);
        // A top-level item stores its dictionary's id as parent_id, and it starts enabled (state
        // 0) and selectable (can_select 1).
        assertThat(topRow).containsEntry("parent_id", dict).containsEntry("dict_data_id", dict).containsEntry("state", 0).containsEntry("can_select", 1);
        assertThat(item(child)).containsEntry("parent_id", top);
        // Each added item raises the dictionary's item_total, here to 2.
        assertThat(jdbcTemplate.queryForObject("SELECT item_total FROM nortalin_dict_data", Integer.class)).isEqualTo(2);

        // A second item with code 11 is refused with code 500 and a message built from the code,
        // and no row is added.
        JsonNode duplicate = call(post("/dict/addDictItem").param("dictDataId", dict).param("parentId", "").param("itemCode", "11").param("itemName", "Again"));
        assertThat(duplicate.get("code").asInt()).isEqualTo(500);
        assertThat(duplicate.get("message").asText()).isEqualTo("11已存在");
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM nortalin_dict_data_item", Integer.class)).isEqualTo(2);
    }

    @Test
    void getDictItemListPagesSortsAndFilters() throws Exception {
        String dict = addDict("AREA", "Area");
        String beijing = addItem(dict, "", "11", "Beijing");
        addItem(dict, "", "12", "Tianjin");
        addItem(dict, beijing, "1101", "Dongcheng");
        String xicheng = addItem(dict, beijing, "1102", "Xicheng");
        // Xicheng is made disabled with can_select 2, so the filters below can single it out.
        jdbcTemplate.update("UPDATE nortalin_dict_data_item SET can_select = 2, state = 1 WHERE dict_item_id = ?", xicheng);

        // Without dictItemId every level of the dictionary is listed: 4 items in total, 3 of them
        // on the first page.
        JsonNode all = call(get("/dict/getDictItemList").param("dictDataId", dict).param("pageSize", "3"));
        assertThat(all.at("/page/total").asInt()).isEqualTo(4);
        assertThat(all.get("data")).hasSize(3);

        // dictItemId limits the list to that item's direct children, with the later-added one
        // first.
        JsonNode children = call(get("/dict/getDictItemList").param("dictDataId", dict).param("dictItemId", beijing));
        assertThat(itemCodes(children)).containsExactly("1102", "1101");
        // stateName follows state: Xicheng (state 1) and Dongcheng (state 0) show different
        // labels.
        assertThat(children.get("data").findValuesAsText("stateName")).containsExactly("停用", "启用");

        // itemCode matches part of the code, so 110 finds both districts.
        assertThat(itemCodes(call(get("/dict/getDictItemList").param("dictDataId", dict).param("itemCode", "110")))).containsExactlyInAnyOrder("1101", "1102");
        // Filters combine: cheng matches both districts by name, but state 0 keeps only Dongcheng.
        assertThat(itemCodes(call(get("/dict/getDictItemList").param("dictDataId", dict).param("itemName", "cheng").param("state", "0")))).containsExactly("1101");
        assertThat(itemCodes(call(get("/dict/getDictItemList").param("dictDataId", dict).param("canSelect", "2")))).containsExactly("1102");
        // Initials and an abbreviation are set first so that the next query can filter on them.
        call(put("/dict/updateDictItem").param("dictItemId", beijing).param("itemName", "Beijing").param("itemInitials", "BJ").param("itemAbbreviation", "Jing"));
        // Both fields match part of the value: B within BJ and Jin within Jing.
        JsonNode byInitials = call(get("/dict/getDictItemList").param("dictDataId", dict).param("itemInitials", "B").param("itemAbbreviation", "Jin"));
        assertThat(itemCodes(byInitials)).containsExactly("11");
        assertThat(byInitials.at("/data/0/itemInitials").asText()).isEqualTo("BJ");
    }

    @Test
    void getDictItemReturnsTheItemWithItsDictionary() throws Exception {
        String dict = addDict("SEX", "Sex");
        String male = addItem(dict, "", "1", "Male");
        JsonNode data = call(get("/dict/getDictItem").param("dictItemId", male)).get("data");
        assertThat(data.get("dictItemId").asText()).isEqualTo(male);
        assertThat(data.get("dictDataId").asText()).isEqualTo(dict);
        assertThat(data.get("itemCode").asText()).isEqualTo("1");
        assertThat(data.get("itemName").asText()).isEqualTo("Male");
    }

    @Test
    void updateDictItemChangesEverythingButTheCode() throws Exception {
        String dict = addDict("SEX", "Sex");
        String male = addItem(dict, "", "1", "Male");
        // itemCode 9 is sent as well, to show that the code is not updated.
        call(put("/dict/updateDictItem").param("dictItemId", male).param("itemName", "Man").param("itemCode", "9")
                .param("itemAbbreviation", "M").param("extAbbreviation1", "e1").param("canSelect", "2"));
        // The name, abbreviation, extension field and can_select change, while the code stays 1
        // and the item stays enabled.
        assertThat(item(male)).containsEntry("item_name", "Man").containsEntry("item_code", "1").containsEntry("item_abbreviation", "M")
                .containsEntry("ext_abbreviation_1", "e1").containsEntry("can_select", 2).containsEntry("state", 0);
    }

    @Test
    void changeDictItemStateDisablesAndEnables() throws Exception {
        String dict = addDict("SEX", "Sex");
        String male = addItem(dict, "", "1", "Male");
        String female = addItem(dict, "", "2", "Female");
        // dictItemIds takes a comma-separated list, so both items are disabled in one call.
        call(put("/dict/changeDictItemState").param("dictItemIds", male + "," + female).param("state", "1"));
        assertThat(jdbcTemplate.queryForList("SELECT DISTINCT state FROM nortalin_dict_data_item", Integer.class)).containsExactly(1);
        // Only the listed item is enabled again, and the other one stays disabled.
        call(put("/dict/changeDictItemState").param("dictItemIds", male).param("state", "0"));
        assertThat(item(male)).containsEntry("state", 0);
        assertThat(item(female)).containsEntry("state", 1);
    }

    @Test
    void deleteDictItemRefusesAnEnabledItemAndDeletesADisabledOneWithAllDescendants() throws Exception {
        String dict = addDict("AREA", "Area");
        String province = addItem(dict, "", "11", "Beijing");
        String city = addItem(dict, province, "1101", "Beijing city");
        String district = addItem(dict, city, "110101", "Dongcheng");
        addItem(dict, "", "12", "Tianjin");
        // A translation on the grandchild lets the test check that it is removed along with the
        // subtree.
        call(post("/dict/addItemLanguages").contentType(MediaType.APPLICATION_JSON).content(
                "{\"itemLanguages\":[{\"itemLanguage\":\"en_US\",\"itemValue\":\"Dongcheng\",\"dictItemId\":\"" + district + "\",\"dictDataId\":\"" + dict + "\"}]}"));

        // The province is still enabled, so the delete is refused with code 500 and all 4 items
        // remain.
        JsonNode refused = call(delete("/dict/deleteDictItem").param("dictItemIds", province));
        assertThat(refused.get("code").asInt()).isEqualTo(500);
        assertThat(refused.get("message").asText()).isEqualTo("启用状态的字典项不能删除");
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM nortalin_dict_data_item", Integer.class)).isEqualTo(4);

        // Only the province is disabled. Its child and grandchild stay enabled, yet they are
        // deleted along with it.
        call(put("/dict/changeDictItemState").param("dictItemIds", province).param("state", "1"));
        assertThat(call(delete("/dict/deleteDictItem").param("dictItemIds", province)).at("/data/result").asBoolean()).isTrue();
        // Only Tianjin, which is outside the subtree, remains, and the grandchild's translation is
        // gone too.
        assertThat(jdbcTemplate.queryForList("SELECT item_code FROM nortalin_dict_data_item", String.class)).containsExactly("12");
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM nortalin_dict_item_language", Integer.class)).isZero();
    }

    @Test
    void dictItemSortMovesAnItemUpBeforeAndDownAfterItsTarget() throws Exception {
        String dict = addDict("SEX", "Sex");
        String a = addItem(dict, "", "a", "A");
        String b = addItem(dict, "", "b", "B");
        String c = addItem(dict, "", "c", "C");
        // a new item of order 0 goes first among its siblings
        assertThat(listed(dict)).containsExactly("c", "b", "a");

        // a is last and c is first. Moving a onto c is an upward move, so a lands before c.
        call(put("/dict/dictItemSort").param("sourceId", a).param("targetId", c));
        assertThat(listed(dict)).containsExactly("a", "c", "b");

        // a now sits above b, so the move is downward and a lands after b.
        call(put("/dict/dictItemSort").param("sourceId", a).param("targetId", b));
        assertThat(listed(dict)).containsExactly("c", "b", "a");

        // c sits above b, so it moves down after b, and a stays last.
        call(put("/dict/dictItemSort").param("sourceId", c).param("targetId", b));
        assertThat(listed(dict)).containsExactly("b", "c", "a");
    }

    @Test
    void itemsWithoutOrderNumAreEqualInTheSortOrder() {
        // Two items with no orderNum compare as equal, so a missing order does not decide their
        // place in a sort.
        assertThat(new DictDataItem().compareTo(new DictDataItem())).isZero();
    }

    private Map<String, Object> item(String dictItemId) {
        return jdbcTemplate.queryForMap("SELECT * FROM nortalin_dict_data_item WHERE dict_item_id = ?", dictItemId);
    }

    /**
     * Lists every item of the dictionary in the order the endpoint returns.
     */
    private List<String> listed(String dict) throws Exception {
        return itemCodes(call(get("/dict/getDictItemList").param("dictDataId", dict)));
    }

    private static List<String> itemCodes(JsonNode answer) {
        // findValues collects every itemCode under data in response order, so order-sensitive
        // assertions work on the result.
        return answer.get("data").findValues("itemCode").stream().map(JsonNode::asText).collect(Collectors.toList());
    }
}
