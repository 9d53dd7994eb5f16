/*
 * Replacement for the framework's ExcelDownload, which no registry serves: written from this
 * project's callers (see README).
 */
package com.goldgov.nortalin.module.utils.excelutils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class ExcelDownload {

    private ExcelDownload() {
    }

    /**
     * The .xlsx content type and the attachment's file name, UTF-8 encoded.
     */
    public static void setHeader(String fileName, HttpServletResponse response, HttpServletRequest request) {
        String encoded = URLEncoder.encode(fileName + ".xlsx", StandardCharsets.UTF_8).replace("+", "%20");
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setHeader("Content-Disposition", "attachment; filename=\"" + encoded + "\"; filename*=UTF-8''" + encoded);
    }
}
