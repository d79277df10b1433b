/*
 * Holds one snapshot of medal page data as plain fields: two int totals, a share-code record, a
 * record with a title and two URL strings, and three lists of nested records. Values go in through
 * setters and come out through getters with no checks or conversion, so every rule on them belongs
 * to whoever fills the bean. Object fields start null and int fields start 0 until set, so an
 * absent count reads the same as a real zero. The nested classes are static, so each can be
 * created and filled without an outer instance.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class MedalHomeBean {

    /**
     * medalCount and studentMedalcount are two separate totals with no link enforced between them;
     * nothing here keeps one at or below the other.
     */
    private int medalCount;
    private ShareCodeBean shareCode;
    private int studentMedalcount;
    private UnderstandHdBean understandHd;
    private List<OldMedalListBean> oldMedalList;
    private List<ShowMedalListBean> showMedalList;
    private List<ShowTypeListBean> showTypeList;

    public int getMedalCount() {
        return medalCount;
    }

    public void setMedalCount(int medalCount) {
        this.medalCount = medalCount;
    }

    public ShareCodeBean getShareCode() {
        return shareCode;
    }

    public void setShareCode(ShareCodeBean shareCode) {
        this.shareCode = shareCode;
    }

    public int getStudentMedalcount() {
        return studentMedalcount;
    }

    public void setStudentMedalcount(int studentMedalcount) {
        this.studentMedalcount = studentMedalcount;
    }

    public UnderstandHdBean getUnderstandHd() {
        return understandHd;
    }

    public void setUnderstandHd(UnderstandHdBean understandHd) {
        this.understandHd = understandHd;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the result
     * changes this bean; the other two list getters behave the same way. Null is returned when the
     * setter was never called.
     */
    public List<OldMedalListBean> getOldMedalList() {
        return oldMedalList;
    }

    public void setOldMedalList(List<OldMedalListBean> oldMedalList) {
        this.oldMedalList = oldMedalList;
    }

    public List<ShowMedalListBean> getShowMedalList() {
        return showMedalList;
    }

    public void setShowMedalList(List<ShowMedalListBean> showMedalList) {
        this.showMedalList = showMedalList;
    }

    public List<ShowTypeListBean> getShowTypeList() {
        return showTypeList;
    }

    public void setShowTypeList(List<ShowTypeListBean> showTypeList) {
        this.showTypeList = showTypeList;
    }

    /**
     * Groups a code number, an expiry and a QR code URL, all kept as strings; expiredAt is never
     * parsed, so comparing it with a clock is up to the caller.
     */
    public static class ShareCodeBean {

        private String codeNo;
        private String expiredAt;
        private String qrcodeUrl;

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

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }
    }

    /**
     * Holds a title and two URL strings; no check ties the URLs to each other or to any format.
     */
    public static class UnderstandHdBean {

        private String goToUrl;
        private String title;
        private String understandHdUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGoToUrl() {
            return goToUrl;
        }

        public void setGoToUrl(String goToUrl) {
            this.goToUrl = goToUrl;
        }

        public String getUnderstandHdUrl() {
            return understandHdUrl;
        }

        public void setUnderstandHdUrl(String understandHdUrl) {
            this.understandHdUrl = understandHdUrl;
        }
    }

    /**
     * Its six fields match MedalListBean field for field, yet the two are unrelated types. A value
     * of one cannot be passed where the other is expected, so any shared handling must be written
     * for both.
     */
    public static class OldMedalListBean {

        private String bannerIcon;
        private String imageUrl;
        /**
         * isHave and isNew are ints, not booleans, so the numbers the data source uses pass
         * through unchanged and their meaning is left to callers.
         */
        private int isHave;
        private int isNew;
        private int medalId;
        private String medalName;

        public String getBannerIcon() {
            return bannerIcon;
        }

        public void setBannerIcon(String bannerIcon) {
            this.bannerIcon = bannerIcon;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getIsHave() {
            return isHave;
        }

        public void setIsHave(int isHave) {
            this.isHave = isHave;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getMedalId() {
            return medalId;
        }

        public void setMedalId(int medalId) {
            this.medalId = medalId;
        }

        public String getMedalName() {
            return medalName;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }
    }

    /**
     * Holds one group of medals, labelled by showType and keyed by showTypeId. The same name and
     * id pair also appears in ShowTypeListBean, and it is the only field shape the two classes
     * share.
     */
    public static class ShowMedalListBean {

        private String showType;
        private int showTypeId;
        private List<MedalListBean> medalList;

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public int getShowTypeId() {
            return showTypeId;
        }

        public void setShowTypeId(int showTypeId) {
            this.showTypeId = showTypeId;
        }

        public List<MedalListBean> getMedalList() {
            return medalList;
        }

        public void setMedalList(List<MedalListBean> medalList) {
            this.medalList = medalList;
        }

        /**
         * Declared inside ShowMedalListBean, so outside code names it
         * ShowMedalListBean.MedalListBean. Its int fields read 0 when the source leaves them out.
         */
        public static class MedalListBean {

            private String bannerIcon;
            private String imageUrl;
            private int isHave;
            private int isNew;
            private int medalId;
            private String medalName;

            public String getBannerIcon() {
                return bannerIcon;
            }

            public void setBannerIcon(String bannerIcon) {
                this.bannerIcon = bannerIcon;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public int getIsHave() {
                return isHave;
            }

            public void setIsHave(int isHave) {
                this.isHave = isHave;
            }

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }

            public int getMedalId() {
                return medalId;
            }

            public void setMedalId(int medalId) {
                this.medalId = medalId;
            }

            public String getMedalName() {
                return medalName;
            }

            public void setMedalName(String medalName) {
                this.medalName = medalName;
            }
        }
    }

    /**
     * Carries showType and showTypeId plus an int isCheck. Nothing here keeps isCheck set on only
     * one entry of a list, so a caller that needs a single selected type has to enforce that
     * itself.
     */
    public static class ShowTypeListBean {

        private int isCheck;
        private String showType;
        private int showTypeId;

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public int getShowTypeId() {
            return showTypeId;
        }

        public void setShowTypeId(int showTypeId) {
            this.showTypeId = showTypeId;
        }
    }
}
