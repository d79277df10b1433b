/*
 * Wraps one list of rows; it stays null until setRows runs, and the getter hands back that same
 * list.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * Recommended goods of the points shop.
 */
public class GoodsBean {

    private List<GoodsRows> rows;

    public List<GoodsRows> getRows() {
        return rows;
    }

    public void setRows(List<GoodsRows> rows) {
        this.rows = rows;
    }
}
