/*
 * Wraps a list of book rows, each an int id plus name, author, cover URL and publisher strings.
 * Only the row type implements Serializable, not the outer holder. A single row can therefore be
 * written out or passed as a serializable value on its own.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;
import java.util.List;

public class NewMusicBookListBean {

    /**
     * Same list object the setter received; null until set.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Serializable: passed to the book detail page as the "bookDetail" extra.
     */
    public static class RowsBean implements Serializable {

        /**
         * All fields are int or String, so serializing a row needs nothing more. No
         * serialVersionUID is declared, so the runtime computes one from the class structure.
         * Adding or removing a field changes that id and makes rows written before the change
         * unreadable.
         */
        private int bookId;
        private String bookName;
        private String bookAuthor;
        private String bookImageUrl;
        private String publishHouse;

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getBookAuthor() {
            return bookAuthor;
        }

        public void setBookAuthor(String bookAuthor) {
            this.bookAuthor = bookAuthor;
        }

        public String getBookImageUrl() {
            return bookImageUrl;
        }

        public void setBookImageUrl(String bookImageUrl) {
            this.bookImageUrl = bookImageUrl;
        }

        public String getPublishHouse() {
            return publishHouse;
        }

        public void setPublishHouse(String publishHouse) {
            this.publishHouse = publishHouse;
        }
    }
}
