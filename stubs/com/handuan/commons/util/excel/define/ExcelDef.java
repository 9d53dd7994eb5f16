/*
 * Replacement for the Excel helper's ExcelDef, which no registry serves: written from this
 * project's callers (see README), on Apache POI. A sheet has its note in row 0, the titles in
 * titleRow and data from firstDataRow, one column per field of its row class, titled by the field's
 * name. An exported file parses back to the same rows; blank rows are skipped.
 */
package com.handuan.commons.util.excel.define;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.BeanUtils;
import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.util.ReflectionUtils;
import org.springframework.util.StringUtils;

public class ExcelDef {

    private final List<SheetDef> sheetDefs = new ArrayList<>();

    public static ExcelDef INSTANCE() {
        return new ExcelDef();
    }

    public ExcelDef addSheetDef(String sheetName, Class<?> rowClass, int titleRow, int firstDataRow, String note) {
        sheetDefs.add(new SheetDef(sheetName, rowClass, titleRow, firstDataRow, note));
        return this;
    }

    public void exportTemplate(OutputStream out) throws IOException {
        exportData(out, Collections.emptyList());
    }

    /**
     * Each sheet gets the rows of its row class.
     */
    public void exportData(OutputStream out, List<?> rows) throws IOException {
        try (Workbook workbook = new XSSFWorkbook()) {
            for (SheetDef sheetDef : sheetDefs) {
                Sheet sheet = workbook.createSheet(sheetDef.sheetName);
                sheet.createRow(0).createCell(0).setCellValue(sheetDef.note);
                Row titles = sheet.createRow(sheetDef.titleRow);
                for (int column = 0; column < sheetDef.fields.size(); column++) {
                    titles.createCell(column).setCellValue(sheetDef.fields.get(column).getName());
                }
                int rowIndex = sheetDef.firstDataRow;
                for (Object data : rows.stream().filter(sheetDef.rowClass::isInstance).collect(Collectors.toList())) {
                    Row row = sheet.createRow(rowIndex++);
                    for (int column = 0; column < sheetDef.fields.size(); column++) {
                        Object value = ReflectionUtils.getField(sheetDef.fields.get(column), data);
                        if (value instanceof Number) {
                            row.createCell(column).setCellValue(((Number) value).doubleValue());
                        } else if (value != null) {
                            row.createCell(column).setCellValue(value.toString());
                        }
                    }
                }
            }
            workbook.write(out);
        }
    }

    /**
     * Sheet name to its rows; a sheet missing from the workbook is left out.
     */
    public Map<String, ExcelParseResult> parseExcel(Workbook workbook) {
        DataFormatter formatter = new DataFormatter();
        Map<String, ExcelParseResult> results = new LinkedHashMap<>();
        for (SheetDef sheetDef : sheetDefs) {
            Sheet sheet = workbook.getSheet(sheetDef.sheetName);
            if (sheet == null) {
                continue;
            }
            List<Object> rows = new ArrayList<>();
            for (int rowIndex = sheetDef.firstDataRow; rowIndex <= sheet.getLastRowNum(); rowIndex++) {
                Row row = sheet.getRow(rowIndex);
                if (row == null) {
                    continue;
                }
                Object data = BeanUtils.instantiateClass(sheetDef.rowClass);
                boolean blank = true;
                for (int column = 0; column < sheetDef.fields.size(); column++) {
                    String text = formatter.formatCellValue(row.getCell(column)).trim();
                    if (!text.isEmpty()) {
                        Field field = sheetDef.fields.get(column);
                        ReflectionUtils.setField(field, data, DefaultConversionService.getSharedInstance().convert(text, field.getType()));
                        blank = false;
                    }
                }
                if (!blank) {
                    rows.add(data);
                }
            }
            results.put(sheetDef.sheetName, new ExcelParseResult(rows));
        }
        return results;
    }

    private static final class SheetDef {

        private final String sheetName;

        private final Class<?> rowClass;

        private final int titleRow;

        private final int firstDataRow;

        private final String note;

        private final List<Field> fields;

        private SheetDef(String sheetName, Class<?> rowClass, int titleRow, int firstDataRow, String note) {
            this.sheetName = sheetName;
            this.rowClass = rowClass;
            this.titleRow = titleRow;
            this.firstDataRow = firstDataRow;
            this.note = StringUtils.hasText(note) ? note : "";
            this.fields = Arrays.stream(rowClass.getDeclaredFields()).filter(field -> !Modifier.isStatic(field.getModifiers())).collect(Collectors.toList());
            this.fields.forEach(ReflectionUtils::makeAccessible);
        }
    }
}
