/*
 * Holds one user's profile and app configuration as a mutable bean: account identity, class
 * counters, grade and level codes, do-not-disturb settings, reward flags and several H5 page
 * links. Every accessor reads or writes exactly one field with no validation, conversion or
 * copying, so whatever a caller sets, including null, is what later getters return. Counts such as
 * usedClass, leftClass and the medal fields are kept as strings and must be parsed by callers.
 * Some flags and level codes are ints, while others, such as isDisturb and isInitPwd, are strings.
 * The nested DisturbBean groups the do-not-disturb period and is held by reference through
 * getDisturb and setDisturb.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * No constructor is declared, so the implicit no-argument one leaves int fields at 0, object
 * fields at null, and the few fields with initializers at their stated values.
 */
public class UserDesBean {

    /**
     * Plain int identifier that reads as 0 until set.
     */
    private int uid;
    private String nickName;
    private String headIcon;
    private String helpPhone;
    /**
     * Both class counts are strings, so any arithmetic needs parsing by the caller, and a null or
     * non-numeric value is passed through unchanged.
     */
    private String usedClass;
    private String leftClass;
    private String totalTime;
    private int isPass;
    /**
     * Stored as given; the class does not check it against the listed values.
     */
    private String grade; //学校年级，（"","一年级以上","二年级","三年级","四年级","五年级"）
    private String isFirstPassword;
    /**
     * password, userName and uuid start as empty strings, unlike the other String fields, which
     * start as null.
     */
    private String password = "";
    private String userName = "";
    private String uuid = "";
    private int isPeripheral;
    private String jwt_Token;
    private String countryCode;
    private int isFirst;//0：未检查手机型号,1:已检查
    /**
     * The explicit 0 is the same as the int default, so the initializer has no effect on the
     * starting value.
     */
    private int isPay = 0;
    private int sumMessage;
    private int sumCredit;
    /**
     * Kept as a String here, while UserSetting keeps its do-not-disturb flag as an int, so values
     * copied between the two beans need conversion.
     */
    private String isDisturb; //是否开启勿扰
    private String isDisturbRed; // 是否显示勿扰红点
    private String isAllDisturb; // 勿扰总开关
    /**
     * Separate from the timeZone inside DisturbBean; setting one leaves the other unchanged.
     */
    private String timeZone; // 勿扰时间纬度数组
    /**
     * The getter returns this same instance, so changes made through it are visible in this bean;
     * it is null until setDisturb is called.
     */
    private DisturbBean disturb; // 勿扰时间段
    private String appH5List;//appH5列表

    public String getAhaInfoUrl() {
        return ahaInfoUrl;
    }

    public void setAhaInfoUrl(String ahaInfoUrl) {
        this.ahaInfoUrl = ahaInfoUrl;
    }

    public String getAhaVersion() {
        return ahaVersion;
    }

    public void setAhaVersion(String ahaVersion) {
        this.ahaVersion = ahaVersion;
    }

    public AhaSetting getAhaSetting() {
        return ahaSetting;
    }

    public void setAhaSetting(AhaSetting ahaSetting) {
        this.ahaSetting = ahaSetting;
    }

    /**
     * These three fields are declared after their accessors; member order in a class body has no
     * effect on access, so they can be moved without changing behaviour.
     */
    private String ahaVersion;
    private String ahaInfoUrl;
    private AhaSetting ahaSetting;

    public String getHelpCenterUrl() {
        return helpCenterUrl;
    }

    public void setHelpCenterUrl(String helpCenterUrl) {
        this.helpCenterUrl = helpCenterUrl;
    }

    private String helpCenterUrl;//帮助中心

    public String getH5ClassHourDetail() {
        return h5ClassHourDetail;
    }

    public void setH5ClassHourDetail(String h5ClassHourDetail) {
        this.h5ClassHourDetail = h5ClassHourDetail;
    }

    private String  h5ClassHourDetail;//限免H5页面

    public String getCurriculumHistoryUrl() {
        return curriculumHistoryUrl;
    }

    public void setCurriculumHistoryUrl(String curriculumHistoryUrl) {
        this.curriculumHistoryUrl = curriculumHistoryUrl;
    }

    private String curriculumHistoryUrl;
    /**
     * A String here but an int in UserSetting, so the two beans cannot share this value without
     * parsing or formatting.
     */
    private String isInitPwd;
    private String videoUrl;

    private String isShowTeacherH5;
    private String showMyTheacherType;
    private String myTeacherH5Url;
    private int isComplaintH5;
    private String complaintH5Url;//投诉的H5页面的url

    private String preferUrl;//使用说明的链接
    private String qrcodeUrl;//公众号二维码图片链接
    /**
     * Stored as a String even though it holds a count; parse it before comparing it with numbers.
     */
    private String weekClass;//一周最大上课节数
    private String levelName;//礼包普通、高级、会员
    /**
     * Both medal values are strings, so comparing progress needs parsing: compared as strings,
     * "10" sorts before "3" because '1' comes before '3'.
     */
    private String medalNum;//勋章/mails_num
    private String medalMax;//勋章/mails_max
    private int hideStudentInfo;//是否关闭学员信息（0关闭，1开启）
    /**
     * The setter accepts any int; values outside the listed 0 to 2 are stored unchanged.
     */
    private int isRecommendedAwards;//是否可以自我推荐有奖(0不可领,1可领,2已领取)
    private String recommendPrize;//设置自我推荐奖励
    /**
     * Because this field's name starts with get, its accessors are getGetRecommendPrize and
     * setGetRecommendPrize, and JavaBeans introspection derives the property name
     * getRecommendPrize from them.
     */
    private String getRecommendPrize;
    private String wechatName;//微信昵称
    private int isBind;//=0 未绑定
    //取消上课提醒，取消上课弹窗开关
    private int isCancelClassOpen;//0关闭，1打开

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getComplaintH5Url() {
        return complaintH5Url;
    }

    public void setComplaintH5Url(String complaintH5Url) {
        this.complaintH5Url = complaintH5Url;
    }

    public String getIsDisturb() {
        return isDisturb;
    }

    public void setIsDisturb(String isDisturb) {
        this.isDisturb = isDisturb;
    }

    public String getIsDisturbRed() {
        return isDisturbRed;
    }

    public void setIsDisturbRed(String isDisturbRed) {
        this.isDisturbRed = isDisturbRed;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getRecommendPrize() {
        return recommendPrize;
    }

    public void setRecommendPrize(String recommendPrize) {
        this.recommendPrize = recommendPrize;
    }

    public String getGetRecommendPrize() {
        return getRecommendPrize;
    }

    public void setGetRecommendPrize(String getRecommendPrize) {
        this.getRecommendPrize = getRecommendPrize;
    }

    public int getIsRecommendedAwards() {
        return isRecommendedAwards;
    }

    public void setIsRecommendedAwards(int isRecommendedAwards) {
        this.isRecommendedAwards = isRecommendedAwards;
    }

    public int getHideStudentInfo() {
        return hideStudentInfo;
    }

    public void setHideStudentInfo(int hideStudentInfo) {
        this.hideStudentInfo = hideStudentInfo;
    }


    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }
    public String getWeekClass() {
        return weekClass;
    }

    public void setWeekClass(String weekClass) {
        this.weekClass = weekClass;
    }
    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getMedalMax() {
        return medalMax;
    }

    public void setMedalMax(String medalMax) {
        this.medalMax = medalMax;
    }

    public String getMedalNum() {
        return medalNum;
    }

    public void setMedalNum(String medalNum) {
        this.medalNum = medalNum;
    }
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getHelpPhone() {
        return helpPhone;
    }

    public void setHelpPhone(String helpPhone) {
        this.helpPhone = helpPhone;
    }

    public String getUsedClass() {
        return usedClass;
    }

    public void setUsedClass(String usedClass) {
        this.usedClass = usedClass;
    }

    public String getLeftClass() {
        return leftClass;
    }

    public void setLeftClass(String leftClass) {
        this.leftClass = leftClass;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }


    private int activityRedPoint;//是否有活动【0没有(基本不显示活动),1显示新人活动，2显示活动】

    /**
     * 是否有活动【0没有(基本不显示活动),1显示新人活动，2显示活动】
     * @return
     */
    public int getActivityRedPoint() {
        return activityRedPoint;
    }

    /**
     * No range check is made; any int, including ones outside the listed codes, is stored as
     * given.
     */
    public void setActivityRedPoint(int activityRedPoint) {//是否有活动【0没有(基本不显示活动),1显示新人活动，2显示活动】
        this.activityRedPoint = activityRedPoint;
    }

    public String getAppH5List() {
        return appH5List;
    }

    public void setAppH5List(String appH5List) {
        this.appH5List = appH5List;
    }

    /**
     * 是否使用外设1 使用   0未使用
     * @return
     */
    public int getIsPeripheral() {
        return isPeripheral;
    }

    public void setIsPeripheral(int isPeripheral) {
        this.isPeripheral = isPeripheral;
    }



    public int getSumMessage() {
        return sumMessage;
    }

    public void setSumMessage(int sumMessage) {
        this.sumMessage = sumMessage;
    }

    public int getSumCredit() {
        return sumCredit;
    }

    public void setSumCredit(int sumCredit) {
        this.sumCredit = sumCredit;
    }



    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }
    public String getIsAllDisturb() {
        return isAllDisturb;
    }

    public void setIsAllDisturb(String isAllDisturb) {
        this.isAllDisturb = isAllDisturb;
    }

    public DisturbBean getDisturb() {
        return disturb;
    }

    public void setDisturb(DisturbBean disturb) {
        this.disturb = disturb;
    }
    /**
     * 0:小白,1老虎,2青铜,3白银,4黄金,5钻石,6星耀,7荣耀,8最强王者
     */
    private int isUserPrefer;

    /**
     * 0:小白,1老虎,2青铜,3白银,4黄金,5钻石,6星耀,7荣耀,8最强王者
     */
    public int getIsUserPrefer() {
        return isUserPrefer;
    }

    /**
     * Stores any int unchanged; nothing here links this value to isUserGrade, which follows its
     * own separate scale.
     */
    public void setIsUserPrefer(int isUserPrefer) {
        this.isUserPrefer = isUserPrefer;
    }

    /**
     * 根据用户积分返回用户等级ID（0：小白，1: 新手,2:入门,3：进阶，4.职业，5.至尊，6.王者）为整数
     */
    private int isUserGrade;

    /**
     * 根据用户积分返回用户等级ID（0：小白，1: 新手,2:入门,3：进阶，4.职业，5.至尊，6.王者）为整数
     * @return
     */
    public int getIsUserGrade() {
        return isUserGrade;
    }

    /**
     * The bean does not derive this from points; the caller must supply the level already
     * computed, and it is kept as given.
     */
    public void setIsUserGrade(int isUserGrade) {
        this.isUserGrade = isUserGrade;
    }
    /**
     * Do-not-disturb period with every field, including the hour and minute parts, kept as a
     * String. UserSetting.DisturbBean is a different type that stores the flag and times as ints,
     * so instances cannot be assigned across the two beans.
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

        private String isDisturb;
        /**
         * Independent of the outer bean's timeZone; each is set and read on its own.
         */
        private String timeZone;
        private String timeZoneStr;
        /**
         * Start and end times are four separate strings; the bean does not parse them, check that
         * they are numeric or check their order.
         */
        private String fromHour;
        private String fromMinute;
        private String toHour;
        private String toMinute;
        private String timeZoneDesc;

        public String getTimeZoneDesc() {
            return timeZoneDesc;
        }

        public void setTimeZoneDesc(String timeZoneDesc) {
            this.timeZoneDesc = timeZoneDesc;
        }
        public String getIsDisturb() {
            return isDisturb;
        }

        public void setIsDisturb(String isDisturb) {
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

        public String getFromHour() {
            return fromHour;
        }

        public void setFromHour(String fromHour) {
            this.fromHour = fromHour;
        }

        public String getFromMinute() {
            return fromMinute;
        }

        public void setFromMinute(String fromMinute) {
            this.fromMinute = fromMinute;
        }

        public String getToHour() {
            return toHour;
        }

        public void setToHour(String toHour) {
            this.toHour = toHour;
        }

        public String getToMinute() {
            return toMinute;
        }

        public void setToMinute(String toMinute) {
            this.toMinute = toMinute;
        }
    }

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

    public String getIsShowTeacherH5() {
        return isShowTeacherH5;
    }

    public void setIsShowTeacherH5(String isShowTeacherH5) {
        this.isShowTeacherH5 = isShowTeacherH5;
    }

    public String getShowMyTheacherType() {
        return showMyTheacherType;
    }

    public void setShowMyTheacherType(String showMyTheacherType) {
        this.showMyTheacherType = showMyTheacherType;
    }

    public String getMyTeacherH5Url() {
        return myTeacherH5Url;
    }

    public void setMyTeacherH5Url(String myTeacherH5Url) {
        this.myTeacherH5Url = myTeacherH5Url;
    }

    public String getIsInitPwd() {
        return isInitPwd;
    }

    public void setIsInitPwd(String isInitPwd) {
        this.isInitPwd = isInitPwd;
    }

    /**
     * Shares its name with the field in UserSetting, but the two are separate values and nothing
     * here keeps them in step.
     */
    public int getIsCancelClassOpen() {
        return isCancelClassOpen;
    }

    public void setIsCancelClassOpen(int isCancelClassOpen) {
        this.isCancelClassOpen = isCancelClassOpen;
    }
}
