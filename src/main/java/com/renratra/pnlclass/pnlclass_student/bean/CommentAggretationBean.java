/*
 * Holds a comment summary: a student count and two tag lists, stable and dynamic, which share the
 * one TagInfosBean shape. Every accessor reads or writes a field directly.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * Summary of a teacher's comments: how many students commented and the tags with their counts.
 */
public class CommentAggretationBean {

    /**
     * Defaults to 0 when unset, so zero students and a missing count look the same.
     */
    private int studentCount;
    /**
     * Either list may be null if never set. The two lists are independent, and nothing here merges
     * or sorts them.
     */
    private List<TagInfosBean> stableTagInfos;
    private List<TagInfosBean> dynamicTagInfos;

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public List<TagInfosBean> getStableTagInfos() {
        return stableTagInfos;
    }

    public void setStableTagInfos(List<TagInfosBean> stableTagInfos) {
        this.stableTagInfos = stableTagInfos;
    }

    public List<TagInfosBean> getDynamicTagInfos() {
        return dynamicTagInfos;
    }

    public void setDynamicTagInfos(List<TagInfosBean> dynamicTagInfos) {
        this.dynamicTagInfos = dynamicTagInfos;
    }

    public static class TagInfosBean {

        private int tagId;
        private String tagName;
        /**
         * Stored as given; nothing ties it to studentCount.
         */
        private int tagCount;

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getTagCount() {
            return tagCount;
        }

        public void setTagCount(int tagCount) {
            this.tagCount = tagCount;
        }
    }
}
