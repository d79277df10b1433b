/*
 * One row of three strings, a detail, a time and an amount, held in PointDetailBean's resultList.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * One points transaction.
 */
public class ResultList {

    private String dealDetail;
    private String dealTime;
    /**
     * The amount stays a String, so any sign or formatting is kept as given. Summing rows means
     * parsing each one.
     */
    private String dealNum;

    public String getDealDetail() {
        return dealDetail;
    }

    public void setDealDetail(String dealDetail) {
        this.dealDetail = dealDetail;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getDealNum() {
        return dealNum;
    }

    public void setDealNum(String dealNum) {
        this.dealNum = dealNum;
    }
}
