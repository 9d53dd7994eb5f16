/*
 * Integration tests for the complex tree endpoint, which chains several dictionaries into one
 * tree, and for the per-item lookup counter published on the Prometheus actuator endpoint. The
 * first test seeds three dictionaries through the inherited helpers and writes a tree definition
 * straight into nortalin_dict_complex_tree. It then checks node ids, parents, styling taken from
 * each level's config, and how an id is decoded back into item codes. The second test makes
 * lookups over HTTP and through the application service, then reads the counters from the scrape
 * text.
 */
package cn.nortalin.dictionary;

import cn.nortalin.dictionary.application.DictDataApplicationService;
import cn.nortalin.dictionary.cache.DictCacheConfiguration;
import cn.nortalin.dictionary.domain.service.ComplexDictTreeService;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

class ComplexTreeAndMetricsTest extends DictionaryTestBase {

    @Autowired
    private ComplexDictTreeService complexDictTreeService;

    @Autowired
    private DictDataApplicationService dictDataApplicationService;

    @Autowired
    private DictCacheConfiguration dictCacheConfiguration;

    @Test
    void complexTreeChainsDictionaries() throws Exception {
        String area = addDict("AREA", "Area");
        String beijing = addItem(area, "", "11", "Beijing");
        addItem(area, beijing, "1101", "Dongcheng");
        addItem(area, "", "12", "Tianjin");
        String sex = addDict("SEX", "Sex");
        addItem(sex, "", "1", "Male");
        addItem(sex, "", "2", "Female");
        addItem(addDict("COLOR", "Colour"), "", "r", "Red");
        // The definition has two levels, AREA then SEX, with show_root on. According to the
        // assertions below, every SEX item hangs under each AREA item, and the SEX entry that
        // names itemCode 2 also gets COLOR as a child dictionary.
        jdbcTemplate.update("INSERT INTO nortalin_dict_complex_tree (complex_tree_id, tenant_id, tree_code, zh_title, show_root, ref_dict_codes, tree_items)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?)", "t1", "", "AREA_SEX", "区域", 1, "[\"AREA\",\"SEX\"]",
                "[{\"dictCode\":\"AREA\",\"icon\":\"map\",\"configCode\":\"area\",\"disabled\":true},"
                        + "{\"dictCode\":\"SEX\",\"itemCode\":\"2\",\"icon\":\"female\",\"configCode\":\"f\",\"childDictCode\":\"COLOR\"}]");

        // Because show_root is 1, the data holds a single root titled with the tree's own title,
        // and the items hang below it.
        JsonNode root = call(get("/dict/complex/tree").param("dictCode", "AREA_SEX")).get("data");
        assertThat(root).hasSize(1);
        assertThat(root.at("/0/title").asText()).isEqualTo("区域");
        // findParents gathers every object with a rawId at any depth, so an item is found by its
        // code wherever it sits.
        JsonNode tianjin = root.at("/0/children").findParents("rawId").stream().filter(node -> node.get("rawId").asText().equals("12")).findFirst().orElseThrow();
        // A node id joins the tree code and the item codes along the path with !_!. For example,
        // Tianjin gives AREA_SEX!_!12, and Red under Female under Tianjin gives
        // AREA_SEX!_!12!_!2!_!r.
        assertThat(tianjin.get("id").asText()).isEqualTo("AREA_SEX!_!12");
        assertThat(tianjin.get("icon").asText()).isEqualTo("map");
        assertThat(tianjin.get("disabled").asBoolean()).isTrue();
        // Tianjin has no AREA children, but it still carries the SEX level below it, so it is not
        // a leaf.
        assertThat(tianjin.get("isLeaf").asBoolean()).isFalse();
        assertThat(tianjin.get("children").findValuesAsText("id")).contains("AREA_SEX!_!12!_!1", "AREA_SEX!_!12!_!2", "AREA_SEX!_!12!_!2!_!r");
        JsonNode female = tianjin.at("/children").findParents("rawId").stream().filter(node -> node.get("rawId").asText().equals("2")).findFirst().orElseThrow();
        // type carries the configCode of the level that produced the node.
        assertThat(female.get("type").asText()).isEqualTo("f");
        assertThat(female.at("/children/0/title").asText()).isEqualTo("Red");
        assertThat(female.at("/children/0/isLeaf").asBoolean()).isTrue();
        JsonNode dongcheng = root.at("/0/children").findParents("rawId").stream().filter(node -> node.get("rawId").asText().equals("1101")).findFirst().orElseThrow();
        // Within one dictionary an item keeps its own parent, so Dongcheng hangs under Beijing's
        // node and not directly under the root.
        assertThat(dongcheng.get("pid").asText()).isEqualTo("AREA_SEX!_!11");

        // The id is decoded into an ordered map from each dictionary code to its item code, and
        // containsExactly also checks the AREA, SEX, COLOR order.
        Map<String, String> rawValue = complexDictTreeService.getRawValue("AREA_SEX", "AREA_SEX!_!1101!_!2!_!r");
        assertThat(rawValue).containsExactly(Map.entry("AREA", "1101"), Map.entry("SEX", "2"), Map.entry("COLOR", "r"));
        // An unknown tree code gives empty data and no error.
        assertThat(call(get("/dict/complex/tree").param("dictCode", "NOPE")).get("data")).isEmpty();
    }

    @Test
    void itemLookupsAreCountedUnlessTheMetricIsOff() throws Exception {
        String gender = addDict("GENDER", "Gender");
        addItem(gender, "", "1", "Male");
        addItem(gender, "", "2", "Female");
        call(get("/dict/getDictSeletComponent").param("dictCode", "GENDER").param("itemCode", "1"));
        dictDataApplicationService.getDictItem("GENDER", "1", "");
        call(get("/dict/getDictSeletComponent").param("dictCode", "GENDER"));
        // Item 1 is counted twice: once by the select call with an itemCode and once by the direct
        // service call. The listing without an itemCode leaves this series at 2.0.
        assertThat(prometheus()).contains("dict_item_total{dictCode=\"GENDER\",itemCode=\"1\",} 2.0");

        dictCacheConfiguration.setMetric(false);
        // The flag is restored in finally, so later tests that share this context still get
        // counted.
        try {
            dictDataApplicationService.getDictItem("GENDER", "2", "");
        } finally {
            dictCacheConfiguration.setMetric(true);
        }
        // The expected text stops after the itemCode label, so no series for item 2 may appear
        // with any further labels or value.
        assertThat(prometheus()).doesNotContain("dict_item_total{dictCode=\"GENDER\",itemCode=\"2\"");
    }

    /**
     * Reads the actuator scrape output as UTF-8 text so that the assertions can look for series
     * lines as substrings.
     */
    private String prometheus() throws Exception {
        return mockMvc.perform(get("/actuator/prometheus")).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }
}
