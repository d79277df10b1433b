/*
 * Pairs an int index with a searchKey string; index reads as 0 and searchKey as null until set.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class SearchBean {
    private int index;
    private String searchKey;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
