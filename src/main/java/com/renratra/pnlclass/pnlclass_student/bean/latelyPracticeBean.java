/*
 * Describes recent practice data in three levels. The top object carries two page addresses and a
 * list of RowsBean, and each row names a piece with a count, share title, remark and address and
 * holds a list of ListBean media entries. Every level is a plain holder whose setters store the
 * given values and references as they are, with no checks.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * Recent practice pieces; detailUrl and addurl are the web pages for a piece.
 */
public class latelyPracticeBean {

    /**
     * Both addresses belong to the top object, not to a row, so every row shares them.
     */
    private String detailUrl;
    private String addurl;
    /**
     * This is null until setRows is called; getRows returns this same list, so edits to it change
     * the bean.
     */
    private List<RowsBean> rows;

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getAddurl() {
        return addurl;
    }

    public void setAddurl(String addurl) {
        this.addurl = addurl;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * optType picks the row layout: "1" or "2".
     */
    public static class RowsBean {

        /**
         * pid is a String and count an int; an unset count reads as 0.
         */
        private String pid;
        private String ypName;
        private int count;
        /**
         * This is kept as a String, so checks against it must compare text, not numbers.
         */
        private String optType;
        private String shareTitle;
        private String shareRemark;
        private String shareUrl;
        /**
         * This is null until setList is called; like rows, it is stored and returned by reference.
         */
        private List<ListBean> list;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getYpName() {
            return ypName;
        }

        public void setYpName(String ypName) {
            this.ypName = ypName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getOptType() {
            return optType;
        }

        public void setOptType(String optType) {
            this.optType = optType;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareRemark() {
            return shareRemark;
        }

        public void setShareRemark(String shareRemark) {
            this.shareRemark = shareRemark;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One practice: urls is a comma separated list; urlType "2" means video.
         */
        public static class ListBean {

            /**
             * This is one String, not a list, so callers must split it themselves.
             */
            private String urls;
            private String urlType;

            public String getUrls() {
                return urls;
            }

            public void setUrls(String urls) {
                this.urls = urls;
            }

            public String getUrlType() {
                return urlType;
            }

            public void setUrlType(String urlType) {
                this.urlType = urlType;
            }
        }
    }
}
