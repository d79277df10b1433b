/*
 * Wraps a list of messages, each with a title, creation date and content as strings.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class MessageBean {

    /**
     * Null until setList runs; the getter returns that same list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String title;
        /**
         * Held as text and not parsed here, so sorting by this field sorts strings, not times.
         */
        private String createdDate;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
