/*
 * Wraps a single list of RowsBean elements with a getter and setter. The list is stored by
 * reference and is null until set.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class RecommendTaskBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }
}
