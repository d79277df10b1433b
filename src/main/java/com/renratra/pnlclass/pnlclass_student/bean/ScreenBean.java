/*
 * Pairs two int ids, barsId and suboptionsId, with plain accessors; both read as 0 until set.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class ScreenBean {
   private int barsId;
    private int suboptionsId;

    public int getBarsId() {
        return barsId;
    }

    public void setBarsId(int barsId) {
        this.barsId = barsId;
    }

    public int getSuboptionsId() {
        return suboptionsId;
    }

    public void setSuboptionsId(int suboptionsId) {
        this.suboptionsId = suboptionsId;
    }
}
