/*
 * Holds the user's current score, the score for the next level and a list of medals. Each medal
 * carries its score, id, name, condition text, two image URLs, a time, encouragement text, a
 * dialog indicator, a weight, and a redirect name and URL. A medal can also hold a GlideDrawable,
 * an image object from the Glide library, so a loaded picture can sit beside the data it belongs
 * to. No method computes anything; values move in and out only through the accessors.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import java.util.List;

public class MedalDialogBean {

    /**
     * Both scores are plain ints that default to 0. Nothing here checks that currentUserScore
     * stays at or below nextLevelScore, so a caller dividing one by the other must guard against a
     * zero next-level score itself.
     */
    private int currentUserScore;
    private int nextLevelScore;
    private List<MedalListBean> medalList;

    public List<MedalListBean> getMedalList() {
        return medalList;
    }

    public void setMedalList(List<MedalListBean> medalList) {
        this.medalList = medalList;
    }

    public int getCurrentUserScore() {
        return currentUserScore;
    }

    public void setCurrentUserScore(int currentUserScore) {
        this.currentUserScore = currentUserScore;
    }

    public int getNextLevelScore() {
        return nextLevelScore;
    }

    public void setNextLevelScore(int nextLevelScore) {
        this.nextLevelScore = nextLevelScore;
    }

    /**
     * Not Serializable or Parcelable, unlike the other medal type, so instances are passed by
     * reference only.
     */
    public static class MedalListBean {

        /**
         * Because the field itself is named getGlideDrawable, its accessors double the prefix as
         * getGetGlideDrawable and setGetGlideDrawable. It holds an image object rather than a URL
         * and stays null until that setter runs.
         */
        private GlideDrawable getGlideDrawable;

        public GlideDrawable getGetGlideDrawable() {
            return getGlideDrawable;
        }

        public void setGetGlideDrawable(GlideDrawable getGlideDrawable) {
            this.getGlideDrawable = getGlideDrawable;
        }

        private int medalScore;
        /**
         * A string here, whereas MedalDetailsBean keeps medalId as an int. Matching the two needs
         * a conversion such as String.valueOf(details.getMedalId()).equals(medal.getMedalId()).
         */
        private String medalId;
        /**
         * The Yes and No image URLs are two independent strings. This class does not choose
         * between them, so callers pick one themselves.
         */
        private String medalImgUrlYes;
        private String medalName;
        private String medalCondition;
        private int medalTime;
        private String encouragement;
        /**
         * An int rather than a boolean that defaults to 0; callers compare it against numbers.
         */
        private int isDialog;
        private String medalImgUrlNo;
        /**
         * Defaults to 0. Nothing in this class sorts or ranks by it, so any ordering of medalList
         * is left to the caller or to the order in which items were added.
         */
        private int weight;
        private String redirectName;
        private String redirectUrl;


        public int getMedalScore() {
            return medalScore;
        }

        public void setMedalScore(int medalScore) {
            this.medalScore = medalScore;
        }

        public String getMedalId() {
            return medalId;
        }

        public void setMedalId(String medalId) {
            this.medalId = medalId;
        }

        public String getMedalName() {
            return medalName;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }

        public String getMedalCondition() {
            return medalCondition;
        }

        public void setMedalCondition(String medalCondition) {
            this.medalCondition = medalCondition;
        }

        public String getMedalImgUrlYes() {
            return medalImgUrlYes;
        }

        public void setMedalImgUrlYes(String medalImgUrlYes) {
            this.medalImgUrlYes = medalImgUrlYes;
        }

        public String getEncouragement() {
            return encouragement;
        }

        public void setEncouragement(String encouragement) {
            this.encouragement = encouragement;
        }

        public int getMedalTime() {
            return medalTime;
        }

        public void setMedalTime(int medalTime) {
            this.medalTime = medalTime;
        }

        public int getIsDialog() {
            return isDialog;
        }

        public void setIsDialog(int isDialog) {
            this.isDialog = isDialog;
        }

        public String getMedalImgUrlNo() {
            return medalImgUrlNo;
        }

        public void setMedalImgUrlNo(String medalImgUrlNo) {
            this.medalImgUrlNo = medalImgUrlNo;
        }

        public String getRedirectName() {
            return redirectName;
        }

        public void setRedirectName(String redirectName) {
            this.redirectName = redirectName;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
