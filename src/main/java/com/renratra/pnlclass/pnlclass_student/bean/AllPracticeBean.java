/*
 * Data holder for one page of the practice list: a count beside the rows of that page, each row
 * giving a piece's name, its book name and its practice count. Accessors only store and return
 * fields.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * One page of the student's whole practice list.
 */
public class AllPracticeBean {

    /**
     * Kept apart from rows, so it need not equal rows.size(), and it reads 0 when never set.
     */
    private int allCount;
    private List<RowsBean> rows;

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String ypName;
        private String bookName;
        /** times practised; 0 shows the "new" label */
        private int count;

        public String getYpName() {
            return ypName;
        }

        public void setYpName(String ypName) {
            this.ypName = ypName;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
