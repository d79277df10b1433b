/*
 * Wraps a list of rows entries, null until setRows is called and held by reference.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * One page of electronic scores.
 */
public class ElectronicMusicScoreBean {

    private List<rows> rows;

    public List<rows> getRows() {
        return rows;
    }

    public void setRows(List<rows> rows) {
        this.rows = rows;
    }
}
