/*
 * Data holder for a teacher's evaluation of one class: a level, a name, a description and a list
 * of tags, each tag carrying its name and an isGood value. Accessors only store and return fields.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * The teacher's evaluation of one class.
 */
public class AppraiseBean {

    /** 1 to 5 */
    private int level;
    private String name;
    private String desc;
    private List<TagBean> tag;

    /**
     * There is no range check here, so a level outside 1 to 5 is stored and returned as given.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public void setTag(List<TagBean> tag) {
        this.tag = tag;
    }

    public static class TagBean {

        /**
         * An int, not a boolean, and 0 when never set.
         */
        private int isGood;
        private String name;

        public int getIsGood() {
            return isGood;
        }

        public void setIsGood(int isGood) {
            this.isGood = isGood;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
