/*
 * Holds a list of growth-value records, each with a reason, an amount and a creation time, behind
 * plain getters and setters with no checks.
 */
package com.renratra.pnlclass.pnlclass_student.bean.grade;

import java.util.List;

public class GrowthValueDetailListBean {

    /**
     * This is null until setResultList is called, and the getter returns the stored list itself,
     * not a copy.
     */
    private List<ResultListBean> resultList;

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public static class ResultListBean {

        private String growReason;
        /**
         * The amount is kept as text, so any sum needs parsing first.
         */
        private String growNum;
        private long createTime;

        public String getGrowReason() {
            return growReason;
        }

        public void setGrowReason(String growReason) {
            this.growReason = growReason;
        }

        public String getGrowNum() {
            return growNum;
        }

        public void setGrowNum(String growNum) {
            this.growNum = growNum;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
