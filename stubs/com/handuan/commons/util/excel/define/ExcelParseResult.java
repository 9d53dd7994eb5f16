/*
 * Replacement for the Excel helper's ExcelParseResult, which no registry serves: written from this
 * project's callers (see README). The rows of one sheet, read back as its row class.
 */
package com.handuan.commons.util.excel.define;

import java.util.List;

public class ExcelParseResult {

    private final List<?> results;

    public ExcelParseResult(List<?> results) {
        this.results = results;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getResults() {
        return (List<T>) results;
    }
}
