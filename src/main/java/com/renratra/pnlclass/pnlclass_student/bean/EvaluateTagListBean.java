/*
 * Holds two tag lists, good and bad, whose entry classes share the same fields: an id, a name and
 * a check flag. The check flag has a setter like the others and defaults to false, so every tag
 * starts unchecked unless it is set.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * The good and bad tags a student can give a teacher.
 */
public class EvaluateTagListBean {

    private List<GoodTagListBean> goodTagList;
    private List<BadTagListBean> badTagList;

    public List<GoodTagListBean> getGoodTagList() {
        return goodTagList;
    }

    public void setGoodTagList(List<GoodTagListBean> goodTagList) {
        this.goodTagList = goodTagList;
    }

    public List<BadTagListBean> getBadTagList() {
        return badTagList;
    }

    public void setBadTagList(List<BadTagListBean> badTagList) {
        this.badTagList = badTagList;
    }

    /**
     * A separate class from BadTagListBean although the fields match, so code handling both must
     * treat them as distinct types.
     */
    public static class GoodTagListBean {

        private int id;
        private String name;
        /**
         * Selection state kept on the entry itself. Changing check on an entry from a shared list
         * changes it for every holder of that list.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    public static class BadTagListBean {

        private int id;
        private String name;
        private boolean check;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
