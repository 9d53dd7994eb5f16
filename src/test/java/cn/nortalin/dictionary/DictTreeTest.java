/*
 * Integration tests of the three tree endpoints over an AREA dictionary built before each test.
 * The dictionary has opening level 1, Dongcheng has canSelect 2 and Tianjin is disabled.
 * getDictItemTree nests every item, disabled ones included, under the dictionary itself. singTree
 * keys its nodes by item code, shows only enabled items, and accepts merge, displayRoot, openLevel
 * and rootItemCode. multipleTree keys its nodes by item id and adds checkbox flags. The last test
 * checks that titles follow Accept-Language.
 */
package cn.nortalin.dictionary;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/**
 * AREA: 11 Beijing > 1101 Dongcheng (canSelect 2) > 110101 Street; 12 Tianjin disabled; open level 1.
 */
class DictTreeTest extends DictionaryTestBase {

    private String dict;

    private String beijing;

    private String dongcheng;

    @BeforeEach
    void area() throws Exception {
        dict = addDict("AREA", "Area");
        // addDict sends only a code and a name, so the opening level is set by a separate update.
        call(put("/dict/updateDict").param("dictDataId", dict).param("dictName", "Area").param("openLevel", "1"));
        beijing = addItem(dict, "", "11", "Beijing");
        dongcheng = addItem(dict, beijing, "1101", "Dongcheng");
        addItem(dict, dongcheng, "110101", "Street");
        String tianjin = addItem(dict, "", "12", "Tianjin");
        // canSelect 2 marks Dongcheng as unselectable. singTree shows this as disabled and
        // multipleTree as disabledCheck.
        call(put("/dict/updateDictItem").param("dictItemId", dongcheng).param("itemName", "Dongcheng").param("canSelect", "2"));
        // State "1" disables Tianjin. singTree then omits it, but getDictItemTree still lists it.
        call(put("/dict/changeDictItemState").param("dictItemIds", tianjin).param("state", "1"));
    }

    @Test
    void getDictItemTreeNestsTheItemsUnderTheDictionary() throws Exception {
        // The first data node is the dictionary: its id is the dictionary id and its title is the
        // dictionary name.
        JsonNode root = call(get("/dict/getDictItemTree").param("dictDataId", dict)).at("/data/0");
        assertThat(root.get("id").asText()).isEqualTo(dict);
        assertThat(root.get("title").asText()).isEqualTo("Area");
        // findValuesAsText searches every depth, so this covers all four items. Tianjin is among
        // them despite being disabled.
        assertThat(root.get("children").findValuesAsText("title")).containsExactlyInAnyOrder("Tianjin", "Beijing", "Dongcheng", "Street");
        JsonNode beijingNode = node(root.get("children"), beijing);
        // The admin tree carries a merged "name(code)" text under data.content.
        assertThat(beijingNode.at("/data/content").asText()).isEqualTo("Beijing(11)");
        assertThat(beijingNode.at("/children/0/children/0/title").asText()).isEqualTo("Street");
    }

    @Test
    void singTreeShowsEnabledItemsAndAppliesItsOptions() throws Exception {
        JsonNode tree = call(get("/dict/singTree").param("dictCode", "AREA")).get("data");
        // There is one top node because Tianjin, being disabled, is left out.
        assertThat(tree).hasSize(1);
        JsonNode top = tree.get(0);
        assertThat(top.get("id").asText()).isEqualTo("11");
        assertThat(top.get("disabled").asBoolean()).isFalse();
        // With opening level 1 only the first level is expanded. Dongcheng, at level 2, is
        // collapsed and disabled.
        assertThat(top.get("expand").asBoolean()).isTrue();
        JsonNode second = top.at("/children/0");
        assertThat(second.get("disabled").asBoolean()).isTrue();
        assertThat(second.get("expand").asBoolean()).isFalse();

        assertThat(call(get("/dict/singTree").param("dictCode", "AREA").param("merge", "true")).at("/data/0/title").asText()).isEqualTo("Beijing(11)");
        // With displayRoot=false the depth-first list of ids starts at 1101, so Beijing is not
        // output ahead of it.
        assertThat(call(get("/dict/singTree").param("dictCode", "AREA").param("displayRoot", "false")).get("data").findValuesAsText("id")).first().isEqualTo("1101");
        // The openLevel request parameter overrides the dictionary's level 1, so level 2 expands.
        assertThat(call(get("/dict/singTree").param("dictCode", "AREA").param("openLevel", "2")).at("/data/0/children/0/expand").asBoolean()).isTrue();
        // rootItemCode starts the tree at Dongcheng, giving a single top node.
        JsonNode subTree = call(get("/dict/singTree").param("dictCode", "AREA").param("rootItemCode", "1101")).get("data");
        assertThat(subTree).hasSize(1);
        assertThat(subTree.at("/0/id").asText()).isEqualTo("1101");
        // An unknown code gives empty data here, unlike the error envelope returned by
        // getDictSeletComponent.
        assertThat(call(get("/dict/singTree").param("dictCode", "NOPE")).get("data")).isEmpty();
    }

    @Test
    void multipleTreeMarksItemsThatCannotBeSelected() throws Exception {
        JsonNode top = call(get("/dict/multipleTree").param("dictCode", "AREA")).at("/data/0");
        // multipleTree uses the item id as the node id, whereas singTree uses the code.
        assertThat(top.get("id").asText()).isEqualTo(beijing);
        assertThat(top.get("disabledCheck").asBoolean()).isFalse();
        assertThat(top.at("/children/0/disabledCheck").asBoolean()).isTrue();
        assertThat(top.at("/children/0/checked").asBoolean()).isFalse();
    }

    @Test
    void treesFollowTheRequestLocale() throws Exception {
        // Only Beijing receives an en_US translation.
        call(post("/dict/addItemLanguages").contentType(MediaType.APPLICATION_JSON).content(
                "{\"itemLanguages\":[{\"itemLanguage\":\"en_US\",\"itemValue\":\"Peking\",\"dictItemId\":\"" + beijing + "\",\"dictDataId\":\"" + dict + "\"}]}"));
        assertThat(call(get("/dict/singTree").param("dictCode", "AREA").header("Accept-Language", "en-US")).at("/data/0/title").asText()).isEqualTo("Peking");
        assertThat(call(get("/dict/multipleTree").param("dictCode", "AREA").header("Accept-Language", "en-US")).at("/data/0/title").asText()).isEqualTo("Peking");
        // zh-CN has no stored translation, so the title falls back to the item name.
        assertThat(call(get("/dict/singTree").param("dictCode", "AREA").header("Accept-Language", "zh-CN")).at("/data/0/title").asText()).isEqualTo("Beijing");
    }

    /**
     * This looks only at the direct entries of the given array, not their descendants, and fails
     * unless exactly one entry has the id.
     */
    private static JsonNode node(JsonNode nodes, String id) {
        List<JsonNode> found = StreamSupport.stream(nodes.spliterator(), false).filter(node -> node.get("id").asText().equals(id)).collect(Collectors.toList());
        assertThat(found).hasSize(1);
        return found.get(0);
    }
}
