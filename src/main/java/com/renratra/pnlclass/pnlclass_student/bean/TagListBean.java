/*
 * Splits tags into a good list and a bad list whose items each hold only a tag name. The two item
 * types have the same single field but are separate classes, so a list of one cannot be passed
 * where the other is expected.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class TagListBean {

    private List<GoodBean> good;
    private List<BadBean> bad;

    public List<GoodBean> getGood() {
        return good;
    }

    public void setGood(List<GoodBean> good) {
        this.good = good;
    }

    public List<BadBean> getBad() {
        return bad;
    }

    public void setBad(List<BadBean> bad) {
        this.bad = bad;
    }

    public static class GoodBean {

        private String tagName;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }

    public static class BadBean {

        private String tagName;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
