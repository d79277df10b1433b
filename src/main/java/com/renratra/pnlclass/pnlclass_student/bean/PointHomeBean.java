/*
 * Holds several URL strings, the current goal score, a score log URL and a list of unclaimed
 * UnclaiMedList entries. Each value is read and written through plain accessors, with no checks or
 * defaults.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class PointHomeBean {
    /**
     * These fields have no access modifier, so code in the same package can read or change them
     * directly without the accessors.
     */
    String goalH5URL;
    /**
     * 当前生效学分
     */
    String goalTotalScore;
    String goodsDetailH5URL;
    String goodsH5URL;
    String signH5URL;
    String myScoreLogsUrl;
    /**
     * 未领取奖励列表
     */
    List<UnclaiMedList> unclaimedList;

    public String getMyScoreLogsUrl() {
        return myScoreLogsUrl;
    }

    public void setMyScoreLogsUrl(String myScoreLogsUrl) {
        this.myScoreLogsUrl = myScoreLogsUrl;
    }

    /**
     * Returned as text, so parse it before comparing or adding scores, and expect null if it was
     * never set.
     */
    public String getGoalTotalScore() {
        return goalTotalScore;
    }

    public void setGoalTotalScore(String goalTotalScore) {
        this.goalTotalScore = goalTotalScore;
    }

    public String getSignH5URL() {
        return signH5URL;
    }

    public void setSignH5URL(String signH5URL) {
        this.signH5URL = signH5URL;
    }

    public String getGoalH5URL() {
        return goalH5URL;
    }

    public void setGoalH5URL(String goalH5URL) {
        this.goalH5URL = goalH5URL;
    }

    public String getGoodsH5URL() {
        return goodsH5URL;
    }

    public void setGoodsH5URL(String goodsH5URL) {
        this.goodsH5URL = goodsH5URL;
    }

    public String getGoodsDetailH5URL() {
        return goodsDetailH5URL;
    }

    public void setGoodsDetailH5URL(String goodsDetailH5URL) {
        this.goodsDetailH5URL = goodsDetailH5URL;
    }

    /**
     * Returns null, not an empty list, when no list was set.
     */
    public List<UnclaiMedList> getUnclaimedList() {
        return unclaimedList;
    }

    public void setUnclaimedList(List<UnclaiMedList> unclaimedList) {
        this.unclaimedList = unclaimedList;
    }
}
