/*
 * Holds the help-menu switches as strings, so callers compare text rather than numbers, plus the
 * list of help questions; each field is null until set.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * Classroom help menu: whether it is shown (isInWhiteList "1"), whether work orders may be sent
 * and the questions to pick.
 */
public class HelpListSwitchBean {

    private String isInWhiteList;
    /**
     * Kept as text like isInWhiteList, so the same string comparison applies; null until set.
     */
    private String isWorkOrder;
    private List<HelpListBean> helpList;

    public String getIsInWhiteList() {
        return isInWhiteList;
    }

    public void setIsInWhiteList(String isInWhiteList) {
        this.isInWhiteList = isInWhiteList;
    }

    public String getIsWorkOrder() {
        return isWorkOrder;
    }

    public void setIsWorkOrder(String isWorkOrder) {
        this.isWorkOrder = isWorkOrder;
    }

    public List<HelpListBean> getHelpList() {
        return helpList;
    }

    public void setHelpList(List<HelpListBean> helpList) {
        this.helpList = helpList;
    }

    /**
     * One question with its answer image; id is a string.
     */
    public static class HelpListBean {

        private String id;
        private String questionDesc;
        /**
         * Held as given and may be null.
         */
        private String answerImg;
        /** list index, set when picked */
        private int position;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuestionDesc() {
            return questionDesc;
        }

        public void setQuestionDesc(String questionDesc) {
            this.questionDesc = questionDesc;
        }

        public String getAnswerImg() {
            return answerImg;
        }

        public void setAnswerImg(String answerImg) {
            this.answerImg = answerImg;
        }

        /**
         * Reads 0 until set, the same as the first index, so an unpicked entry cannot be told
         * apart from the first one by this value alone.
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
