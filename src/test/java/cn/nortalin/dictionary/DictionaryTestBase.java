/*
 * Starts the full Spring Boot service with MockMvc against the MariaDB test database, whose URL
 * can be replaced through DB_TEST_URL. Before each test every row of the four tables is deleted
 * and the "dict" cache is cleared. The helpers send requests and return the parsed JSON envelope,
 * or an id taken from it.
 */
package cn.nortalin.dictionary;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.goldgov.nortalin.cache.CacheHelper;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.actuate.metrics.AutoConfigureMetrics;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The started service on the MariaDB test database, emptied before each test.
 */
@SpringBootTest(properties = "spring.datasource.url=${DB_TEST_URL:jdbc:mariadb://localhost:3306/dictionary_test?createDatabaseIfNotExist=true}")
@AutoConfigureMockMvc
@AutoConfigureMetrics
public abstract class DictionaryTestBase {

    protected static final String[] TABLES = {"nortalin_dict_data", "nortalin_dict_data_item", "nortalin_dict_item_language", "nortalin_dict_complex_tree"};

    protected static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    @BeforeEach
    void emptyTables() {
        // JUnit runs this superclass @BeforeEach before the subclasses' own, so sex() and area()
        // build on empty tables.
        for (String table : TABLES) {
            jdbcTemplate.update("DELETE FROM " + table);
        }
        // The cache outlives the rows, so without this a test could read lists cached by an
        // earlier one.
        CacheHelper.clear("dict");
    }

    /**
     * The JSON envelope of the answer.
     */
    protected JsonNode call(RequestBuilder request) throws Exception {
        // The HTTP status is not checked, so refused requests also come back as envelopes. Reading
        // the body as UTF-8 keeps non-ASCII messages intact whatever encoding the response
        // declares.
        return JSON.readTree(mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    protected String addDict(String code, String name) throws Exception {
        // If the request fails, at() gives a missing node whose asText() is "", so the caller gets
        // an empty id instead of an exception.
        return call(post("/dict/addDict").param("dictCode", code).param("dictName", name)).at("/data/dictDataId").asText();
    }

    /**
     * An empty parentId adds a top-level item.
     */
    protected String addItem(String dictDataId, String parentId, String code, String name) throws Exception {
        return call(post("/dict/addDictItem").param("dictDataId", dictDataId).param("parentId", parentId)
                .param("itemCode", code).param("itemName", name)).at("/data/dictItemId").asText();
    }
}
