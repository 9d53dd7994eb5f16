/*
 * Integration tests for downloading the spreadsheet template and for importing and exporting
 * dictionaries with their items. Workbooks are built in memory with Apache POI in the layout the
 * import reads: a note row, a header row, then one item per row with its dictionary, parent code
 * and English name. After each upload, the ITEMS query flattens what was stored so it can be
 * compared row by row. The round-trip test exports a group and imports that file again.
 */
package cn.nortalin.dictionary;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

class DictExcelTest extends DictionaryTestBase {

    private static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    /**
     * Joins each item to its dictionary, its parent's code and its en_US translation. The left
     * joins keep top-level items and items without a translation. No identifiers are selected, so
     * the rows still compare equal after items are recreated. Sorting is by code as strings, so 11
     * comes before 1101 and 1101 before 12.
     */
    private static final String ITEMS = "SELECT d.dict_code, d.dict_name, i.item_code, i.item_name, i.order_num, p.item_code AS parent_code, l.item_value AS en_us"
            + " FROM nortalin_dict_data_item i JOIN nortalin_dict_data d ON d.dict_data_id = i.dict_data_id"
            + " LEFT JOIN nortalin_dict_data_item p ON p.dict_item_id = i.parent_id"
            + " LEFT JOIN nortalin_dict_item_language l ON l.dict_item_id = i.dict_item_id AND l.item_language = 'en_US'"
            + " ORDER BY d.dict_code, i.item_code";

    @Test
    void downTemplateGivesTheEmptySheet() throws Exception {
        MockHttpServletResponse response = mockMvc.perform(get("/dict/downTemplate")).andReturn().getResponse();
        assertThat(response.getContentType()).isEqualTo(XLSX);
        // The workbook is sent as an attachment rather than shown inline.
        assertThat(response.getHeader("Content-Disposition")).startsWith("attachment;");
        Sheet sheet = new XSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheet("数据字典");
        // Row 0 holds the note, row 1 holds the column titles in DictDataRow field order, and no
        // data rows follow.
        assertThat(sheet.getRow(0).getCell(0).getStringCellValue()).startsWith("注意");
        assertThat(cells(sheet.getRow(1))).containsExactly("dictName", "dictCode", "itemCode", "itemName", "orderNum", "parentCode", "enUS");
        assertThat(sheet.getLastRowNum()).isEqualTo(1);
    }

    @Test
    void importDictCreatesRenamesAndReplacesItems() throws Exception {
        // AREA already exists with an item, 99, that the sheet does not contain, and every
        // dictionary is put in group g1.
        String area = addDict("AREA", "Old name");
        addItem(area, "", "99", "Gone");
        jdbcTemplate.update("UPDATE nortalin_dict_data SET group_id = 'g1'");

        // A null parentCode marks a top-level item, and a null enUS stores no translation.
        importFile(workbook(new Object[][]{
                {"Area", "AREA", "11", "北京", 1, null, "Beijing"},
                {"Area", "AREA", "1101", "东城", 2, "11", "Dongcheng"},
                {"Sex", "SEX", "1", "男", 1, null, "Male"},
                {"Sex", "SEX", "2", "女", 2, null, null}}));

        // AREA takes its name from the sheet and keeps group g1. SEX is created and gets g1 from
        // the upload's groupId.
        assertThat(jdbcTemplate.queryForList("SELECT dict_code, dict_name, group_id FROM nortalin_dict_data ORDER BY dict_code")).containsExactly(
                Map.of("dict_code", "AREA", "dict_name", "Area", "group_id", "g1"), Map.of("dict_code", "SEX", "dict_name", "Sex", "group_id", "g1"));
        List<Map<String, Object>> items = jdbcTemplate.queryForList(ITEMS);
        // Item 99 is gone, so an imported dictionary's items are replaced, not merged.
        assertThat(items).extracting("item_code").containsExactly("11", "1101", "1", "2");
        // Parent links are rebuilt from codes: 1101 points at item 11, and the others are
        // top-level.
        assertThat(items).extracting("parent_code").containsExactly(null, "11", null, null);
        assertThat(items).extracting("en_us").containsExactly("Beijing", "Dongcheng", "Male", null);
        assertThat(items).extracting("order_num").containsExactly(1, 2, 1, 2);
    }

    @Test
    void exportedFileImportsAgainUnchanged() throws Exception {
        importFile(workbook(new Object[][]{
                {"Area", "AREA", "11", "北京", 1, null, "Beijing"},
                {"Area", "AREA", "1101", "东城", 2, "11", "Dongcheng"},
                {"Area", "AREA", "12", "天津", 3, null, null}}));
        List<Map<String, Object>> before = jdbcTemplate.queryForList(ITEMS);

        // Exporting group g1 gives the note row, the header row and three items, so the last row
        // index is 4.
        MockHttpServletResponse response = mockMvc.perform(get("/dict/exportDict").param("groupId", "g1")).andReturn().getResponse();
        assertThat(response.getContentType()).isEqualTo(XLSX);
        byte[] exported = response.getContentAsByteArray();
        Sheet sheet = new XSSFWorkbook(new ByteArrayInputStream(exported)).getSheet("数据字典");
        assertThat(sheet.getLastRowNum()).isEqualTo(4);
        // Row 3 holds the second item, and DataFormatter renders the numeric order 2 as "2".
        assertThat(cells(sheet.getRow(3))).containsExactly("Area", "AREA", "1101", "东城", "2", "11", "Dongcheng");

        // Importing the exported bytes must reproduce every flattened row and must add no
        // dictionary.
        importFile(exported);
        assertThat(jdbcTemplate.queryForList(ITEMS)).isEqualTo(before);
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM nortalin_dict_data", Integer.class)).isEqualTo(1);
    }

    @Test
    void importRefusesAnUnreadableFileAndACodeOfAnotherGroup() throws Exception {
        byte[] file = workbook(new Object[][]{{"Sex", "SEX", "1", "男", 1, null, null}});
        // Half of a valid file cannot be read as a workbook and is refused with code 500.
        assertThat(upload(Arrays.copyOf(file, file.length / 2), "g1").get("code").asInt()).isEqualTo(500);

        addDict("SEX", "Sex");
        // SEX is already stored, so importing it under group g2 is refused with the existing-code
        // message, and the count stays 1.
        assertThat(upload(file, "g2").get("message").asText()).isEqualTo("SEX已存在");
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM nortalin_dict_data", Integer.class)).isEqualTo(1);
    }

    private void importFile(byte[] file) throws Exception {
        // Fails the test unless the envelope reports code 200.
        assertThat(upload(file, "g1").get("code").asInt()).isEqualTo(200);
    }

    private JsonNode upload(byte[] file, String groupId) throws Exception {
        return call(multipart("/dict/importDict").file(new MockMultipartFile("file", "dict.xlsx", XLSX, file)).param("groupId", groupId));
    }

    /**
     * Integer values become numeric cells and null values get no cell at all, so an empty optional
     * column looks like an untouched cell.
     */
    private static byte[] workbook(Object[][] rows) throws Exception {
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet("数据字典");
            sheet.createRow(0).createCell(0).setCellValue("注意");
            String[] titles = {"dictName", "dictCode", "itemCode", "itemName", "orderNum", "parentCode", "enUS"};
            Row titleRow = sheet.createRow(1);
            for (int column = 0; column < titles.length; column++) {
                titleRow.createCell(column).setCellValue(titles[column]);
            }
            // Data starts at row index 2, below the note row and the header row.
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r + 2);
                for (int column = 0; column < rows[r].length; column++) {
                    Object value = rows[r][column];
                    if (value instanceof Integer) {
                        row.createCell(column).setCellValue((Integer) value);
                    } else if (value != null) {
                        row.createCell(column).setCellValue(value.toString());
                    }
                }
            }
            workbook.write(out);
            return out.toByteArray();
        }
    }

    private static List<String> cells(Row row) {
        List<String> cells = new ArrayList<>();
        // Only cells that exist are visited, so a row with gaps gives fewer strings than it has
        // columns.
        row.forEach(cell -> cells.add(new DataFormatter().formatCellValue(cell)));
        return cells;
    }
}
