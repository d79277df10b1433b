/*
 * Holds a user's profile, session tokens, display switches, enrollment status codes, per-SDK
 * on/off switches and an optional institution record. Each field has a plain getter and setter
 * that store and return values unchanged. Nothing here validates codes or derives one field from
 * another, so status ints, flags and tokens stay exactly as last set. The inner OrganInfoBean
 * groups the institution's logo, name, description, layout type, id and app title.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * 用户信息Bean
 */
public class UserBean {

    /**
     * im accid
     */
    private String liteavStudentImAccountId;
    /**
     * These String fields, and sign below, get initial values at declaration.
     * liteavStudentImAccountId above, recommendPrize and each String field after it start null
     * instead, so an unset value looks different depending on which field is read.
     */
    private String uid = "";
    private String userName = "";
    private String nickName = "";
    private String accessToken = "";
    private String headIcon = "";
    private String chatToken = "";
    private String helpPhone = "";
    private String password = "";
    private String uuid = "";
    private String qrcodeUrl = "";
    /**
     * The explicit 0 matches the int default; the other int flags below rely on the default
     * instead.
     */
    private int isPay = 0;
    private String sign = "";
    private String recommendPrize;
    private String isFirstPassword;
    private String countryCode;
    /**
     * The underscore in jwt_Token carries into the accessor names getJwt_Token and setJwt_Token.
     */
    private String jwt_Token;
    //网页投诉地址
    private String complaintH5Url;
    /**
     * isOverseas is a String while most other switches here are ints, so callers compare it as
     * text.
     */
    private String isOverseas;
    private int isCancelClassOpen;
    private String preferUrl;
    private int isUserPrefer;
    //是否显示星球等级: 1-显示，0-不显示
    private int isUserGrade;
    //用户是否全局免扰
    private int isAllDisturb;
    private int isNewUser;
    //是否显示投诉网页(包含申请退款):1-显示  0-不显示
    private int isComplaintH5;
    /**
     * 学生是否有选课排课 1=有，0=没有
     */
    private int hasFixedClass;
    /**
     * 2=未上过课未排课，1=有排课，3上过课未排课，4=未上过课有排课 5=上过课有排课
     */
    private int userStatus;
    /**
     * 是否在页面弹出提示框 1-弹出，2-不弹出
     */
    private String isFirst;
    /**
     * 是否支付结果 1表示上过课没有复购了，2表示上过课 0表示没上过课
     */
    private int payStatus;
    /**
     * 未支付链接
     */
    private String noPayAppointmentLink;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * OrganInfoBean is an inner, non-static class, so a new instance needs an enclosing UserBean,
     * as in user.new OrganInfoBean(). organInfo stays null when no institution is set.
     */
    private OrganInfoBean organInfo;
    /**
     * 语种: zh--中文   en--英文
     */
    private String lang;
    /**
     * 援手语音入口开关展示 1=是
     */
    private int audioAns;
    /**
     * userSig is held as given; nothing here ties it to liteavStudentImAccountId or imAppId, which
     * are set separately.
     */
    private String userSig;
    //sdk开关
    private int liteavOpen;
    /**
     * Each of these switches is an int read as stored. Several can be nonzero at once, since
     * nothing here chooses between them.
     */
    private int agoraOpen;

    private int yunxinOpen;

    private int justalkOpen;

    private int chatOpen;


    /**
     * Returned as stored, with no reset on read; it is 0 when unset.
     */
    private int activityRedPoint;

    /**
     * The two tokens are separate fields with separate setters; setting one leaves the other as it
     * was.
     */
    private String agoraToken;//语音token
    private String agoraVedioToken;//视频token

    /**
     * The accessors for imAppId come before its declaration; Java lets methods use a field
     * declared later in the class.
     */
    public int getImAppId() {
        return imAppId;
    }

    public void setImAppId(int imAppId) {
        this.imAppId = imAppId;
    }

    /**
     * Has no initializer, so it is 0 when unset.
     */
    private int imAppId;


    public String getLiteavStudentImAccountId() {
        return liteavStudentImAccountId;
    }

    public void setLiteavStudentImAccountId(String liteavStudentImAccountId) {
        this.liteavStudentImAccountId = liteavStudentImAccountId;
    }

    /**
     * lang is a free String; values other than the two codes in its comment are accepted.
     */
    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * The field comment names only 1 as on; 0 is the default when unset.
     */
    public int getAudioAns() {
        return audioAns;
    }

    public void setAudioAns(int audioAns) {
        this.audioAns = audioAns;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public OrganInfoBean getOrganInfo() {
        return organInfo;
    }

    public void setOrganInfo(OrganInfoBean organInfo) {
        this.organInfo = organInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNoPayAppointmentLink() {
        return noPayAppointmentLink;
    }

    public void setNoPayAppointmentLink(String noPayAppointmentLink) {
        this.noPayAppointmentLink = noPayAppointmentLink;
    }

    /**
     * payStatus takes any int; values outside the field comment's three codes pass through.
     */
    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getHasFixedClass() {
        return hasFixedClass;
    }

    public void setHasFixedClass(int hasFixedClass) {
        this.hasFixedClass = hasFixedClass;
    }

    /**
     * userStatus and hasFixedClass overlap in meaning but are stored separately. Setting one does
     * not update the other, so both must come from the same source to stay consistent.
     */
    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * isFirst is a String holding "1" or "2" per its comment, and null when unset, which matches
     * neither code.
     */
    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public int getLiteavOpen() {
        return liteavOpen;
    }

    public void setLiteavOpen(int liteavOpen) {
        this.liteavOpen = liteavOpen;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getRecommendPrize() {
        return recommendPrize;
    }

    public void setRecommendPrize(String recommendPrize) {
        this.recommendPrize = recommendPrize;
    }

    public String getIsFirstPassword() {
        return isFirstPassword;
    }

    public void setIsFirstPassword(String isFirstPassword) {
        this.isFirstPassword = isFirstPassword;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getJwt_Token() {
        return jwt_Token;
    }

    public void setJwt_Token(String jwt_Token) {
        this.jwt_Token = jwt_Token;
    }

    public String getComplaintH5Url() {
        return complaintH5Url;
    }

    public void setComplaintH5Url(String complaintH5Url) {
        this.complaintH5Url = complaintH5Url;
    }

    public String getIsOverseas() {
        return isOverseas;
    }

    public void setIsOverseas(String isOverseas) {
        this.isOverseas = isOverseas;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public int getYunxinOpen() {
        return yunxinOpen;
    }

    public void setYunxinOpen(int yunxinOpen) {
        this.yunxinOpen = yunxinOpen;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getJustalkOpen() {
        return justalkOpen;
    }

    public void setJustalkOpen(int justalkOpen) {
        this.justalkOpen = justalkOpen;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns whatever was last set; a bean whose token was not set returns the declared initial
     * value, not null.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public int getIsCancelClassOpen() {
        return isCancelClassOpen;
    }

    public void setIsCancelClassOpen(int isCancelClassOpen) {
        this.isCancelClassOpen = isCancelClassOpen;
    }

    public String getChatToken() {
        return chatToken;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
    }

    public String getHelpPhone() {
        return helpPhone;
    }

    public void setHelpPhone(String helpPhone) {
        this.helpPhone = helpPhone;
    }

    /**
     * chatOpen and chatToken are independent; a switch set to on does not imply that a token was
     * stored.
     */
    public int getChatOpen() {
        return chatOpen;
    }

    public void setChatOpen(int chatOpen) {
        this.chatOpen = chatOpen;
    }

    public int getActivityRedPoint() {
        return activityRedPoint;
    }

    public void setActivityRedPoint(int activityRedPoint) {
        this.activityRedPoint = activityRedPoint;
    }

    public String getPreferUrl() {
        return preferUrl;
    }

    public void setPreferUrl(String preferUrl) {
        this.preferUrl = preferUrl;
    }

    public int getIsUserPrefer() {
        return isUserPrefer;
    }

    public void setIsUserPrefer(int isUserPrefer) {
        this.isUserPrefer = isUserPrefer;
    }

    public int getIsUserGrade() {
        return isUserGrade;
    }

    public void setIsUserGrade(int isUserGrade) {
        this.isUserGrade = isUserGrade;
    }

    public int getIsAllDisturb() {
        return isAllDisturb;
    }

    public void setIsAllDisturb(int isAllDisturb) {
        this.isAllDisturb = isAllDisturb;
    }

    /**
     * isComplaintH5 controls showing the complaint page, while complaintH5Url holds its address.
     * Both are set independently, so a shown flag can pair with a null URL.
     */
    public int getIsComplaintH5() {
        return isComplaintH5;
    }

    public void setIsComplaintH5(int isComplaintH5) {
        this.isComplaintH5 = isComplaintH5;
    }

    public int getAgoraOpen() {
        return agoraOpen;
    }

    public void setAgoraOpen(int agoraOpen) {
        this.agoraOpen = agoraOpen;
    }

    public String getAgoraToken() {
        return agoraToken;
    }

    public void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public String getAgoraVedioToken() {
        return agoraVedioToken;
    }

    public void setAgoraVedioToken(String agoraVedioToken) {
        this.agoraVedioToken = agoraVedioToken;
    }

    /**
     * Its fields have no initializers, so the optional logo, name and description are null, and
     * logoType and organInfoId are 0, until set.
     */
    public class OrganInfoBean {

        // 机构logo 非必填
        private String organLogo;
        // 机构名称 非必填
        private String organName;
        // 机构介绍 非必填
        private String organInstruction;
        // logo布局
        private int logoType;
        // 机构id
        private int organInfoId;
        private String appTitle;

        public int getOrganInfoId() {
            return organInfoId;
        }

        public void setOrganInfoId(int organInfoId) {
            this.organInfoId = organInfoId;
        }

        public String getOrganLogo() {
            return organLogo;
        }

        public void setOrganLogo(String organLogo) {
            this.organLogo = organLogo;
        }

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public String getOrganInstruction() {
            return organInstruction;
        }

        public void setOrganInstruction(String organInstruction) {
            this.organInstruction = organInstruction;
        }

        /**
         * logoType is a bare int layout code; this class does not interpret it.
         */
        public int getLogoType() {
            return logoType;
        }

        public void setLogoType(int logoType) {
            this.logoType = logoType;
        }

        public String getAppTitle() {
            return appTitle;
        }

        public void setAppTitle(String appTitle) {
            this.appTitle = appTitle;
        }
    }


}
