/*
 * Holds one tag's id and count together with a list of comments. Each comment has a reviewer's
 * name and icon, the comment text, a grade, two times, tag names and a fold state. The fold state
 * sits beside the other fields and is changed through setIsOpne. Like every int here it is 0 when
 * unset, which counts as folded.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * One page of a teacher's comments, with the count of the chosen tag.
 */
public class EvaluationTeacherBean {

    private int tagId;
    private int tagCount;
    /**
     * Null until set. The getter returns the list as held, so edits through it change this bean.
     */
    private List<CommentsBean> comments;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getTagCount() {
        return tagCount;
    }

    public void setTagCount(int tagCount) {
        this.tagCount = tagCount;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public static class CommentsBean {

        private String name;
        private String headIcon;
        private String studentComment;
        /** 10 to 50, ten per star */
        private int grade;
        /**
         * No unit is fixed here, and nothing checks that timeComment comes after timeClass.
         */
        private long timeClass;
        private long timeComment;
        private List<String> tagNames;
        /** 0 folded, 1 open, -1 short enough to need no switch */
        private int isOpne;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public String getStudentComment() {
            return studentComment;
        }

        public void setStudentComment(String studentComment) {
            this.studentComment = studentComment;
        }

        public int getGrade() {
            return grade;
        }

        /**
         * Stored without checking the 10 to 50 range, so an out-of-step grade passes through
         * unchanged. For example, 35 is stored as 35 even though it is not a whole number of
         * stars.
         */
        public void setGrade(int grade) {
            this.grade = grade;
        }

        public long getTimeClass() {
            return timeClass;
        }

        public void setTimeClass(long timeClass) {
            this.timeClass = timeClass;
        }

        public long getTimeComment() {
            return timeComment;
        }

        public void setTimeComment(long timeComment) {
            this.timeComment = timeComment;
        }

        public List<String> getTagNames() {
            return tagNames;
        }

        public void setTagNames(List<String> tagNames) {
            this.tagNames = tagNames;
        }

        public int getIsOpne() {
            return isOpne;
        }

        public void setIsOpne(int isOpne) {
            this.isOpne = isOpne;
        }
    }
}
