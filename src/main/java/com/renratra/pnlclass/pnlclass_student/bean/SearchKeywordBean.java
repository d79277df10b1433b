/*
 * Wraps a list of rows that each hold one keyword string. No trimming, deduplication or ordering
 * is applied, so the list is used exactly as set.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class SearchKeywordBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
