/*
 * Models the "my" page: a nickname, art age, remaining classes, a gift activity text, a web edit
 * link, a list of menu strings, and a common block with a first-time flag, a video, a preview
 * image and a page link. The three section types below each wrap a title and a list of menu items.
 * The outer class has no field of those section types, so they are built apart from it. Every
 * member is a plain field with a getter and a setter.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * The "my" page data. Each menu section has its own item class, as the child adapter picks the layout by class;
 * referType 0 opens an app page named by referUrl, otherwise referUrl is a web page.
 */
public class UserCenter {

    private String nickName;
    /**
     * Art age and remaining classes are kept as Strings; any arithmetic on them needs parsing, and
     * each returns null when unset.
     */
    private String artAge;
    private String leftClass;
    private String giveClassActivity;
    private String h5UserEditLink;
    /**
     * Stored by reference, so the list is the caller's own, not a copy; it is null when unset, so
     * a membership check must test for null first.
     */
    private List<String> redMenuList;
    private MyCommonBean myCommon;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getArtAge() {
        return artAge;
    }

    public void setArtAge(String artAge) {
        this.artAge = artAge;
    }

    public String getLeftClass() {
        return leftClass;
    }

    public void setLeftClass(String leftClass) {
        this.leftClass = leftClass;
    }

    public String getGiveClassActivity() {
        return giveClassActivity;
    }

    public void setGiveClassActivity(String giveClassActivity) {
        this.giveClassActivity = giveClassActivity;
    }

    public String getH5UserEditLink() {
        return h5UserEditLink;
    }

    public void setH5UserEditLink(String h5UserEditLink) {
        this.h5UserEditLink = h5UserEditLink;
    }

    public List<String> getRedMenuList() {
        return redMenuList;
    }

    public void setRedMenuList(List<String> redMenuList) {
        this.redMenuList = redMenuList;
    }

    public MyCommonBean getMyCommon() {
        return myCommon;
    }

    public void setMyCommon(MyCommonBean myCommon) {
        this.myCommon = myCommon;
    }

    public static class MyCommonBean {

        /**
         * isFirst is a String, not a boolean, so its values and any comparison are left to the
         * caller; it is null when unset.
         */
        private String isFirst;
        private String videoUrl;
        private String previewImage;
        private String userCenterUrl;

        public String getIsFirst() {
            return isFirst;
        }

        public void setIsFirst(String isFirst) {
            this.isFirst = isFirst;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getPreviewImage() {
            return previewImage;
        }

        public void setPreviewImage(String previewImage) {
            this.previewImage = previewImage;
        }

        public String getUserCenterUrl() {
            return userCenterUrl;
        }

        public void setUserCenterUrl(String userCenterUrl) {
            this.userCenterUrl = userCenterUrl;
        }
    }

    /**
     * A titled section whose items are MenuListBeanXX. The item types of the three sections hold
     * the same six fields but are separate classes, so a change to one must be made to each.
     */
    public static class MyMoreMenusBean {

        private String title;
        private List<MenuListBeanXX> menuList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<MenuListBeanXX> getMenuList() {
            return menuList;
        }

        public void setMenuList(List<MenuListBeanXX> menuList) {
            this.menuList = menuList;
        }

        /**
         * isShowTips and referType are ints that start at 0 when unset, so an item with no
         * referType has the same value the class comment gives for an app page, and its referUrl
         * is then taken as a page name.
         */
        public static class MenuListBeanXX {

            private String menuName;
            private String menuImg;
            /**
             * An int flag that starts at 0; the tips text is stored apart in tips, and no method
             * links the two.
             */
            private int isShowTips;
            private String tips;
            private int referType;
            /**
             * Null when unset whatever referType holds, so either route must handle a null
             * referUrl.
             */
            private String referUrl;

            public String getMenuName() {
                return menuName;
            }

            public void setMenuName(String menuName) {
                this.menuName = menuName;
            }

            public String getMenuImg() {
                return menuImg;
            }

            public void setMenuImg(String menuImg) {
                this.menuImg = menuImg;
            }

            public int getIsShowTips() {
                return isShowTips;
            }

            public void setIsShowTips(int isShowTips) {
                this.isShowTips = isShowTips;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public int getReferType() {
                return referType;
            }

            public void setReferType(int referType) {
                this.referType = referType;
            }

            public String getReferUrl() {
                return referUrl;
            }

            public void setReferUrl(String referUrl) {
                this.referUrl = referUrl;
            }
        }
    }

    /**
     * A titled section with MenuListBean items, which have the same six fields as the other two
     * item types.
     */
    public static class MyFindBean {

        private String title;
        private List<MenuListBean> menuList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<MenuListBean> getMenuList() {
            return menuList;
        }

        public void setMenuList(List<MenuListBean> menuList) {
            this.menuList = menuList;
        }

        /**
         * referType is an int, so the zero-or-other rule is a numeric compare; referUrl is a
         * String read either as a page name or as a web address by that rule.
         */
        public static class MenuListBean {

            private String menuName;
            private String menuImg;
            private int isShowTips;
            private String tips;
            private int referType;
            private String referUrl;

            public String getMenuName() {
                return menuName;
            }

            public void setMenuName(String menuName) {
                this.menuName = menuName;
            }

            public String getMenuImg() {
                return menuImg;
            }

            public void setMenuImg(String menuImg) {
                this.menuImg = menuImg;
            }

            public int getIsShowTips() {
                return isShowTips;
            }

            public void setIsShowTips(int isShowTips) {
                this.isShowTips = isShowTips;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public int getReferType() {
                return referType;
            }

            public void setReferType(int referType) {
                this.referType = referType;
            }

            public String getReferUrl() {
                return referUrl;
            }

            public void setReferUrl(String referUrl) {
                this.referUrl = referUrl;
            }
        }
    }

    /**
     * A titled section with MenuListBeanX items, the same shape as the other two sections.
     */
    public static class MyToolsBean {

        private String title;
        private List<MenuListBeanX> menuList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<MenuListBeanX> getMenuList() {
            return menuList;
        }

        public void setMenuList(List<MenuListBeanX> menuList) {
            this.menuList = menuList;
        }

        /**
         * A field added here and not to MenuListBean and MenuListBeanXX leaves those sections
         * without it.
         */
        public static class MenuListBeanX {

            private String menuName;
            private String menuImg;
            private int isShowTips;
            private String tips;
            private int referType;
            private String referUrl;

            public String getMenuName() {
                return menuName;
            }

            public void setMenuName(String menuName) {
                this.menuName = menuName;
            }

            public String getMenuImg() {
                return menuImg;
            }

            public void setMenuImg(String menuImg) {
                this.menuImg = menuImg;
            }

            public int getIsShowTips() {
                return isShowTips;
            }

            public void setIsShowTips(int isShowTips) {
                this.isShowTips = isShowTips;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public int getReferType() {
                return referType;
            }

            public void setReferType(int referType) {
                this.referType = referType;
            }

            public String getReferUrl() {
                return referUrl;
            }

            public void setReferUrl(String referUrl) {
                this.referUrl = referUrl;
            }
        }
    }
}
