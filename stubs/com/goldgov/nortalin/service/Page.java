/*
 * Replacement for the framework's Page, which no registry serves: written from this project's
 * callers (see README). Bound from the request parameters currentPage and pageSize; a paged query
 * fills in total.
 */
package com.goldgov.nortalin.service;

public class Page {

    private int currentPage = 1;

    private int pageSize = 10;

    private long total;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = Math.max(currentPage, 1);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = Math.max(pageSize, 1);
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
