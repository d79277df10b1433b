/*
 * Holds a user's settings and the layout of the more page: do-not-disturb flag and period,
 * password and binding flags, point-purchase limits, cancel-class switches, the organization card
 * and a nested menu structure. The menu tree runs from a list of MyMoreMenusBean groups, each with
 * a title and a list of MenuListBean items whose referType and referUrl describe where an item
 * leads. Accessors store and return references directly, so lists and nested beans are shared with
 * callers rather than copied. Unlike UserDesBean, isDisturb and isInitPwd are ints here, and
 * DisturbBean keeps its hours and minutes as ints.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * No constructor is declared, so ints start at 0 and every object field, including myMoreMenus and
 * organInfo, starts as null; code iterating the menus must handle a null list.
 */
public class UserSetting {

    /**
     * isBind : 0
     * isOpenPointBuy : 1
     * maxPointBuyCount : 10
     * myMoreMenus : [{"title":"休息资讯","menuList":[{"menuName":"预约休息","menuImg":"","referType":0,"referUrl":"","isShowTips":1,"tips":"每过4周可以休息一周"}]},{"title":"资源请求","menuList":[{"menuName":"附近约课","menuImg":"","referType":1,"referUrl":"","isShowTips":0,"tips":""},{"menuName":"分享有礼","menuImg":"","referType":0,"referUrl":"","isShowTips":0,"tips":""}]}]
     */

    private int isCancelClassOpen;

    public int getIsCancelClassOpen() {
        return isCancelClassOpen;
    }

    /**
     * Separate from isCancelClassAhaOpen below; setting one leaves the other unchanged.
     */
    public void setIsCancelClassOpen(int isCancelClassOpen) {
        this.isCancelClassOpen = isCancelClassOpen;
    }

    public String getAhaVersion() {
        return ahaVersion;
    }

    public void setAhaVersion(String ahaVersion) {
        this.ahaVersion = ahaVersion;
    }

    /**
     * A String here, matching UserDesBean's ahaVersion, so the value can be copied between the two
     * beans without conversion.
     */
    private String ahaVersion;
    /**
     * ahaInfoUrl h5地址
     * @return
     */
    public String getAhaInfoUrl() {
        return ahaInfoUrl;
    }

    public void setAhaInfoUrl(String ahaInfoUrl) {
        this.ahaInfoUrl = ahaInfoUrl;
    }

    public int getIsCancelClassAhaOpen() {
        return isCancelClassAhaOpen;
    }
    /**
     * 取消上课弹窗开关
     * isCancelClassAhaOpen
     * @param isCancelClassAhaOpen
     */
    public void setIsCancelClassAhaOpen(int isCancelClassAhaOpen) {
        this.isCancelClassAhaOpen = isCancelClassAhaOpen;
    }

    private String ahaInfoUrl;
    private int isCancelClassAhaOpen;


    /**
     * 是否开启勿扰
     * @return
     */

    public int getIsDisturb() {
        return isDisturb;
    }

    /**
     * An int here but a String in UserDesBean; copying between them needs Integer.parseInt or
     * String.valueOf, and parseInt throws NumberFormatException on null or non-numeric text.
     */
    public void setIsDisturb(int isDisturb) {
        this.isDisturb = isDisturb;
    }

    /**
     * 勿扰时间段
     * @return
     */
    public DisturbBean getDisturb() {
        return disturb;
    }
    private int isDisturb; //是否开启勿扰

    /**
     * Refers to this class's own nested DisturbBean, not UserDesBean.DisturbBean; the getter hands
     * back the same instance, so edits made through it change this bean.
     */
    private DisturbBean disturb; // 勿扰时间段

    public void setDisturb(DisturbBean disturb) {
        this.disturb = disturb;
    }

    /**
     * 是否已修改默认密码
     * @return
     */
    public int getIsInitPwd() {
        return isInitPwd;
    }

    /**
     * An int here versus a String in UserDesBean; the value is stored as given, with no range
     * check.
     */
    public void setIsInitPwd(int isInitPwd) {
        this.isInitPwd = isInitPwd;
    }

    private int isInitPwd;

    public String getWechatName() {
        return wechatName;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    /**
     * 微信号
     */
    private String wechatName;//微信昵称

    private int isBind;//=0 未绑定
    /**
     * 是否开启支付包时长 1开启 0 不开启
     * 最多邀请享有课程最大次数
     */
    private int isOpenPointBuy;

    /**
     * 是否开启支付包时长 1开启 0 不开启
     * @return
     */
    public int getIsOpenPointBuy() {
        return isOpenPointBuy;
    }

    /**
     * Accepts any int; values other than 1 and 0 are stored unchanged.
     */
    public void setIsOpenPointBuy(int isOpenPointBuy) {
        this.isOpenPointBuy = isOpenPointBuy;
    }

    /**
     * 最多邀请享有课程最大次数
     * @return
     */
    public String getMaxPointBuyCount() {
        return maxPointBuyCount;
    }

    /**
     * The limit is a String, so a caller comparing a count against it must parse it first: the
     * sample value "10" gives 10 through Integer.parseInt, while a null or empty value would
     * throw.
     */
    public void setMaxPointBuyCount(String maxPointBuyCount) {
        this.maxPointBuyCount = maxPointBuyCount;
    }

    private String maxPointBuyCount;
    /**
     * title : 休息资讯
     * menuList : [{"menuName":"预约休息","menuImg":"","referType":0,"referUrl":"","isShowTips":1,"tips":"每过4周可以休息一周"}]
     */

    private List<MyMoreMenusBean> myMoreMenus;
    /**
     * 更多页配置
     * @return
     */
    public List<MyMoreMenusBean> getMyMoreMenus() {
        return myMoreMenus;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show through
     * getMyMoreMenus; group order is kept exactly as given.
     */
    public void setMyMoreMenus(List<MyMoreMenusBean> myMoreMenus) {
        this.myMoreMenus = myMoreMenus;
    }
     //机构信息

    private OrganInfoBean organInfo;

    /**
     * 机构信息
     * @return
     */
    public OrganInfoBean getOrganInfo() {
        return organInfo;
    }

    /**
     * Held by reference and null until set.
     */
    public void setOrganInfo(OrganInfoBean organInfo) {
        this.organInfo = organInfo;
    }

    /**
     * Same keys as UserDesBean.DisturbBean, but isDisturb and the four time parts are ints, so an
     * unset time reads as 0 rather than null, and a 0 hour cannot be told apart from a missing
     * one.
     */
    public static class DisturbBean {
        /**
         * isDisturb : 0  0(关闭),1:(打开)
         * timeZone : 23-8
         * timeZoneStr : [1,1,1,1,1,1,0,0,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1]
         * fromHour : 10
         * fromMinute : 10
         * toHour : 10
         * toMinute : 10
         * timeZoneDesc:
         */

        private int isDisturb;
        /**
         * timeZone and timeZoneStr stay strings and are never parsed into the int time fields; the
         * bean keeps no consistency between them and fromHour through toMinute.
         */
        private String timeZone;
        private String timeZoneStr;
        private String timeZoneDesc;
        private int fromHour;
        private int fromMinute;
        private int toHour;
        private int toMinute;

        public int getIsDisturb() {
            return isDisturb;
        }

        public void setIsDisturb(int isDisturb) {
            this.isDisturb = isDisturb;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public String getTimeZoneStr() {
            return timeZoneStr;
        }

        public void setTimeZoneStr(String timeZoneStr) {
            this.timeZoneStr = timeZoneStr;
        }

        public String getTimeZoneDesc() {
            return timeZoneDesc;
        }

        public void setTimeZoneDesc(String timeZoneDesc) {
            this.timeZoneDesc = timeZoneDesc;
        }

        public int getFromHour() {
            return fromHour;
        }

        public void setFromHour(int fromHour) {
            this.fromHour = fromHour;
        }

        public int getFromMinute() {
            return fromMinute;
        }

        public void setFromMinute(int fromMinute) {
            this.fromMinute = fromMinute;
        }

        public int getToHour() {
            return toHour;
        }

        public void setToHour(int toHour) {
            this.toHour = toHour;
        }

        public int getToMinute() {
            return toMinute;
        }

        public void setToMinute(int toMinute) {
            this.toMinute = toMinute;
        }
    }

    /**
     * One titled group of menu items; menuList is null until set, so a group with an empty list
     * and a group with no list are different states.
     */
    public static class MyMoreMenusBean {
        private String title;
        /**
         * menuName : 预约休息
         * menuImg :
         * referType : 0
         * referUrl :
         * isShowTips : 1
         * tips : 每过4周可以休息一周
         */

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
         * One menu entry. The bean stores referType and referUrl independently and does not
         * enforce the pairing that the field comments describe.
         */
        public static class MenuListBean {
            private String menuName;//名字
            private String menuImg;//图片地址
            private int referType;//0:不跳转,1:跳转h5
            private String referUrl;//referType为1,跳转的h5链接
            private int isShowTips;//是否显示气泡
            private String tips; //气泡显示文案
            /**
             * Kept as a String, while the tips flag is an int, so callers must test each in its
             * own type.
             */
            private String redTag;//红点

            public String getRedTag() {
                return redTag;
            }

            public void setRedTag(String redTag) {
                this.redTag = redTag;
            }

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
        }
    }

    /**
     * Three display strings for the organization, all null until set.
     */
    public static class OrganInfoBean {
        /**
         * organName : 机构名称
         * organLogo : 机构logo
         * organDesc : 机构描述
         */

        private String organName;
        private String organLogo;
        private String organDesc;

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public String getOrganLogo() {
            return organLogo;
        }

        public void setOrganLogo(String organLogo) {
            this.organLogo = organLogo;
        }

        public String getOrganDesc() {
            return organDesc;
        }

        public void setOrganDesc(String organDesc) {
            this.organDesc = organDesc;
        }
    }
}
