/*
 * Holds the "my level" data as a tree of plain value holders. The outer object carries the user's
 * growth value, level code, share image, links and one share-code record, plus a list of ranking
 * entries. Each ranking entry carries its score range, reached flag and its own list of benefit
 * entries. Nothing is computed here: every member is a getter/setter pair over a field, so callers
 * read the tree once it has been filled. All three nested classes also implement Serializable,
 * which Java serialization needs to write the whole graph without a NotSerializableException.
 */
package com.renratra.pnlclass.pnlclass_student.bean.grade;

import java.io.Serializable;
import java.util.List;

/**
 * @Description :我的等级
 */

public class MyLevelBean implements Serializable {

    /**
     * Kept as a String, so it is compared as text against the codes that ranking entries carry,
     * not as a number.
     */
    private String currentLevelCode;    //用户当前等级标识，用上一个峰值显示
    /**
     * An int, so an unset growth value reads as 0 and cannot be told apart from a real zero.
     */
    private int currentGrow;    //成长值
    private String shareImg;
    /**
     * Also an int defaulting to 0 when never set.
     */
    private int userDays;
    /**
     * Held as text, not a number, so a caller that needs arithmetic must parse it; it stays null
     * when never set.
     */
    private String overPercentage;  //超过多少拉练的同学
    /**
     * Text as well, passed through unchanged; no unit or format is enforced here.
     */
    private String userLearnTime;  //用户总学习时间
    private String levelH5url;  //成长值等级H5页面

    /**
     * Null until set, so readers must check it before reaching codeNo, expiredAt or qrcodeUrl.
     */
    private ShareCodeBean shareCode;

    /**
     * Null until set; the order of its entries is whatever order the setter received.
     */
    private List<RankingListBean> rankingList;

    private String benefitInfoUrl;  //福利说明

    public String getCurrentLevelCode() {
        return currentLevelCode;
    }

    public void setCurrentLevelCode(String currentLevelCode) {
        this.currentLevelCode = currentLevelCode;
    }

    public int getCurrentGrow() {
        return currentGrow;
    }

    public void setCurrentGrow(int currentGrow) {
        this.currentGrow = currentGrow;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public int getUserDays() {
        return userDays;
    }

    public void setUserDays(int userDays) {
        this.userDays = userDays;
    }

    public String getUserLearnTime() {
        return userLearnTime;
    }

    public void setUserLearnTime(String userLearnTime) {
        this.userLearnTime = userLearnTime;
    }

    public String getOverPercentage() {
        return overPercentage;
    }

    public void setOverPercentage(String overPercentage) {
        this.overPercentage = overPercentage;
    }

    public String getLevelH5url() {
        return levelH5url;
    }

    public void setLevelH5url(String levelH5url) {
        this.levelH5url = levelH5url;
    }

    public ShareCodeBean getShareCode() {
        return shareCode;
    }

    public void setShareCode(ShareCodeBean shareCode) {
        this.shareCode = shareCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean.
     */
    public List<RankingListBean> getRankingList() {
        return rankingList;
    }

    /**
     * Stores the given reference as is, with no copy and no null check.
     */
    public void setRankingList(List<RankingListBean> rankingList) {
        this.rankingList = rankingList;
    }

    public String getBenefitInfoUrl() {
        return benefitInfoUrl;
    }

    public void setBenefitInfoUrl(String benefitInfoUrl) {
        this.benefitInfoUrl = benefitInfoUrl;
    }

    /**
     * The user's share code: a code number, an expiry and a QR image link, all plain strings with
     * no parsing or expiry check in this class.
     */
    public static class ShareCodeBean implements Serializable {
        private String codeNo;
        /**
         * Stored as text, so any comparison against the current time has to parse it outside this
         * class.
         */
        private String expiredAt;
        private String qrcodeUrl;

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public String getCodeNo() {
            return codeNo;
        }

        public void setCodeNo(String codeNo) {
            this.codeNo = codeNo;
        }

        public String getExpiredAt() {
            return expiredAt;
        }

        public void setExpiredAt(String expiredAt) {
            this.expiredAt = expiredAt;
        }
    }

    /**
     * One step on the ranking ladder, holding its display data, score range, reached state and
     * benefits.
     */
    public static class RankingListBean implements Serializable {

        private String rankingCode;     //大等级  level-等级 honour-荣誉
        private String displayCode;     //其等级标识  当前等级标识:beginner，benefit，growth-record，revision-notes，more-possibilities，medal，bronze_medal，sliver_medal，gold_medal，excellence，king
        private String rankingTitle;
        /**
         * Because it is an int, an entry whose status was never set reads as 0, which the legend
         * above counts as not reached.
         */
        private int reachedStatus;      //达成状态  0-未达成 1-已达成
        private String rankingImg;      //等级图片
        /**
         * No code here ties maxScore to minScore or to the user's currentGrow, so range checks
         * belong to the caller.
         */
        private int maxScore;
        /**
         * Defaults to 0 when unset, the same as maxScore.
         */
        private int minScore;
        private String rankingScoreDesc; //成长值描述
        private List<BenefitListBean> benefitList;  //权益数据列表 当前入门、荣誉项目没有数据，只是为了统一处理，可能历史接口版本未提前创建空数据需要增加判空处理

        public String getRankingCode() {
            return rankingCode;
        }

        public void setRankingCode(String rankingCode) {
            this.rankingCode = rankingCode;
        }

        public String getDisplayCode() {
            return displayCode;
        }

        public void setDisplayCode(String displayCode) {
            this.displayCode = displayCode;
        }

        public String getRankingTitle() {
            return rankingTitle;
        }

        public void setRankingTitle(String rankingTitle) {
            this.rankingTitle = rankingTitle;
        }

        public int getReachedStatus() {
            return reachedStatus;
        }

        public void setReachedStatus(int reachedStatus) {
            this.reachedStatus = reachedStatus;
        }

        public String getRankingImg() {
            return rankingImg;
        }

        public void setRankingImg(String rankingImg) {
            this.rankingImg = rankingImg;
        }

        public int getMaxScore() {
            return maxScore;
        }

        public void setMaxScore(int maxScore) {
            this.maxScore = maxScore;
        }

        public int getMinScore() {
            return minScore;
        }

        public void setMinScore(int minScore) {
            this.minScore = minScore;
        }

        public String getRankingScoreDesc() {
            return rankingScoreDesc;
        }

        public void setRankingScoreDesc(String rankingScoreDesc) {
            this.rankingScoreDesc = rankingScoreDesc;
        }

        /**
         * Returns the stored list reference, which may be null as the field note warns.
         */
        public List<BenefitListBean> getBenefitList() {
            return benefitList;
        }

        public void setBenefitList(List<BenefitListBean> benefitList) {
            this.benefitList = benefitList;
        }

        /**
         * One benefit attached to a ranking step, with ownership flags, claim state and usage
         * counts.
         */
        public static class BenefitListBean implements Serializable {
            /**
             * haveLevel : 1  1-同学拥有该等级，0-同学尚未拥有
             * receive:	0	//积分等级领取状态
             * multiple:	0	//其他奖励补发倍数
             * classGiveNum:	0    //其他奖励可领取次数
             */
            private int haveLevel;
            /**
             * An int like haveLevel, defaulting to 0; this class defines no values for it.
             */
            private int haveBenefit;
            private int receive;
            /**
             * A float, unlike the int counters around it, so fractional multiples are kept; the
             * legend above shows 0 as a value.
             */
            private float multiple;
            private int classGiveNum;
            /**
             * Numeric id; 0 is what an entry without an id reads as.
             */
            private int benefitId;
            private String benefitName;
            private String logo;
            private int enableBenefitRightNum;  //权益可使用次数

            public int getEnableBenefitRightNum() {
                return enableBenefitRightNum;
            }

            public void setEnableBenefitRightNum(int enableBenefitRightNum) {
                this.enableBenefitRightNum = enableBenefitRightNum;
            }

            public int getBenefitId() {
                return benefitId;
            }

            public void setBenefitId(int benefitId) {
                this.benefitId = benefitId;
            }

            public String getBenefitName() {
                return benefitName;
            }

            public void setBenefitName(String benefitName) {
                this.benefitName = benefitName;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getHaveLevel() {
                return haveLevel;
            }

            public void setHaveLevel(int haveLevel) {
                this.haveLevel = haveLevel;
            }

            public int getHaveBenefit() {
                return haveBenefit;
            }

            public void setHaveBenefit(int haveBenefit) {
                this.haveBenefit = haveBenefit;
            }

            public int getReceive() {
                return receive;
            }

            public void setReceive(int receive) {
                this.receive = receive;
            }

            /**
             * Returns the raw float with no rounding.
             */
            public float getMultiple() {
                return multiple;
            }

            public void setMultiple(float multiple) {
                this.multiple = multiple;
            }

            public int getClassGiveNum() {
                return classGiveNum;
            }

            public void setClassGiveNum(int classGiveNum) {
                this.classGiveNum = classGiveNum;
            }
        }
    }
}
