/*
 * Holds string keys for analytics events, properties and user profile attributes, all as public
 * static final literals. Being compile-time constants, they are inlined into the classes that use
 * them, so a changed value only takes effect once those callers are recompiled. Only the literal
 * value identifies an event or property, so renaming a constant is harmless but editing a string
 * changes the recorded key. Java string comparison is case-sensitive, so mixed spellings such as
 * "TabClick" and "login" are distinct keys and must be kept exactly as written.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.sensors;

/**
 * 埋点事件及属性名
 */
public class SensorsConstants {

    /**
     * These first keys use camelCase values, unlike the snake_case click keys further down. Each
     * value has to be reproduced exactly where it is compared.
     */
    public final static String RESERVE_CLICK = "reserveClick";
    public final static String CODE_RECIEVE = "codeRecieve";
    public final static String INSTRUCTION = "instruction";
    public final static String INPUT_NAME = "inputName";
    public final static String CALL_TEACHER = "callTeacher";
    public static final String LEARN_MORE = "learnMore";
    public static final String VIEW_FEEDBACK = "viewFeedback";
    public static final String VIEW_MEDAL = "viewMedal";
    public static final String VIEW_BIGPICTURE = "viewBigpicture";
    public static final String VIEW_LEVEL = "viewLevel";
    //测试
    public static final String WIFI_TEST = "wifiTest";
    /**
     * Together with WIFI_TEST above, these form the group of test-step keys that the existing
     * comment labels as testing.
     */
    public static final String DEVICE_TEST = "deviceTest";
    public static final String FISHEYE_TEST = "fisheyeTest";

    /**
     * USER_TYPE and VIDEO are short keys that, by their shape, read as property names rather than
     * event names. Their role is set by whoever passes them.
     */
    public static final String USER_TYPE = "userType";
    public static final String VIDEO = "video";
    /**
     * The numbered keys differ only in their trailing digit, from 1 to 4. Adding a fifth slot
     * means adding a new constant with a matching suffix.
     */
    public static final String CLICK_VIDEO1 = "click_video_1";
    public static final String CLICK_VIDEO2 = "click_video_2";
    public static final String CLICK_VIDEO3 = "click_video_3";
    public static final String CLICK_VIDEO4 = "click_video_4";
    public static final String CLICK_RECOMMEND = "click_recommend";
    public static final String CLICK_MY_REWARD = "click_my_reward";// 我的奖励

    /**
     * The recommend keys for the two detail sections share the "click_..._recommend" shape, which
     * keeps them distinct from the general CLICK_RECOMMEND.
     */
    public static final String CLICK_MUSICPLANETS_RECOMMEND = "click_musicplanets_recommend";
    public static final String CLICK_MUSICFM_RECOMMEND = "click_musicfm_recommend";
    /**
     * This is another numbered series of four, where only the suffix digit changes.
     */
    public static final String CLICK_FAST_ENTRANCE_1 = "click_fast_entrance_1";
    public static final String CLICK_FAST_ENTRANCE_2 = "click_fast_entrance_2";
    public static final String CLICK_FAST_ENTRANCE_3 = "click_fast_entrance_3";
    public static final String CLICK_FAST_ENTRANCE_4 = "click_fast_entrance_4";
    @Deprecated
    public static final String CLICK_MUSIC_COURSE_ENTRANCE_1 = "click_music_course_entrance_1";
    @Deprecated
    public static final String CLICK_MUSIC_COURSE_ENTRANCE_2 = "click_music_course_entrance_2";
    @Deprecated
    public static final String CLICK_MUSIC_COURSE_ENTRANCE_3 = "click_music_course_entrance_3";
    public static final String CLICK_MUSIC_COURSE_MORE = "click_music_course_more";

    /**
     * The exit and share pairs mirror each other for the same two detail pages. Only the verb
     * prefix differs.
     */
    public static final String EXIT_MUSICPLANETS_DETAILS = "exit_musicplanets_details";
    public static final String EXIT_MUSICFM_DETAILS = "exit_musicfm_details";

    public static final String SHARE_MUSICPLANETS_DETAILS = "share_musicplanets_details";
    public static final String SHARE_MUSICFM_DETAILS = "share_musicfm_details";

    /**
     * This is the only key here that starts with a capital letter, so it will not match
     * "tabClick".
     */
    public static final String TAB_CLICK = "TabClick";
    public static final String LOGIN = "login";

    //分享课程
    public static final String SHARE_COURSE = "shareCourse";

    /**
     * This key and IMEI, PLATFORM and BRAND below are lowercase attribute names for device or
     * platform values.
     */
    public static final String ANDROID_ID = "android_id";

    public static final String USER_ISLOGIN = "user_isLogin";//是否登录

    /**
     * The constant name says LOGIN_UP while its value is "click_Login". Callers get the value, not
     * the name.
     */
    public final static String CLICK_SIGN_UP = "click_SignUp";//点击跳转到注册页面

    public final static String CLICK_LOGIN_UP = "click_Login";//点击跳转到登录页面

    public final static String SIGN_UP = "signUp";//注册

    public final static String SEND_MESSAGE = "sendMessage";//验证码获取

    public static final String UPLOAD_MUSIC = "uploadMusic";//上传音乐按钮
    public static final String MUSIC_FUNCTION = "musicFunction";//播放器的功能
    public static final String UPLOAD_REQUIREMENT = "uploadRequirement";//点击上传需求
    /**
     * The first-visit and register keys come in channel and source pairs. Each is a distinct
     * profile or property key.
     */
    public static final String FIRST_VISIT_CHANNEL = "first_visit_channel";//首次访问渠道
    public static final String FIRST_VISIT_SOURCE = "first_visit_source";//首次访问来源
    public static final String REGISTER_CHANNEL = "register_channel";//注册渠道
    public static final String REGISTER_SOURCE = "register_source";//注册来源
    public static final String USER_LIFE_CYCLE = "user_life_Cycle";//用户生命周期
    /**
     * This value and "AppInstall_each" below begin with an uppercase "App", unlike the
     * neighbouring keys.
     */
    public static final String APP_FIRST_LOGIN = "App_first_login";//第一次登录APP
    public static final String REGISTER_DATETIME = "register_date_time";//注册时间
    public static final String PLATFORM = "platform";
    public static final String APP_INSTALL_EACH = "AppInstall_each";//APP安装
    public static final String LONG_PRESSCD_DEL = "longPresscdDel";//长按删除
    public static final String IMEI = "imei";
    public static final String MEMBER_FAQ = "MemberFAQ";
    public static final String BRAND = "brand";
    /**
     * From here on, the values follow a "clickXX_element_action" pattern, with a lowercase letter
     * prefix, a camelCase element and an action such as login, close, continu, cancel or fillin.
     * Each value is used verbatim.
     */
    public final static String CLICKDL_NICKNAME_LOGIN = "clickdl_nickName_login";
    public final static String CLICKGP_ADDGRADING = "clickgp_addGrading";
    public final static String CLICKUC_GRADING = "clickuc_grading";
    public final static String CLICKUC_PREFERENCE = "clickuc_preference";
    public final static String CLICKCD_PREFERENCEPROMPT_FILLIN = "clickcd_preferencePrompt_fillin";
    public final static String CLICKCD_PREFERENCEPROMPT_CLOSE = "clickcd_preferencePrompt_close";
    public final static String CLICKHP_LOGINPROMPT_LOGIN = "clickhp_loginPrompt_login";
    public final static String CLICKHP_LOGINPROMPT_CLOSE = "clickhp_loginPrompt_close";
    public final static String CLICKMD_PROMPTBOX_CONTINU = "clickmd_promptBox_continu";
    public final static String CLICKMD_PROMPTBBOX_CANCEL = "clickmd_promptbBox_cancel";
    public final static String CLICKMBD_PROMPTBOX_CONTINU = "clickmbd_promptBox_continu";
    public final static String CLICKMBD_PROMPTBOX_CANCEL = "clickmbd_promptBox_cancel";
    public final static String CLICKCD_GRADINGPROMPT_FILLIN = "clickcd_gradingPrompt_fillin";
    public final static String CLICKCD_GRADINGPROMPT_CLOSE = "clickcd_gradingPrompt_close";
    public final static String CLICKRC_PROMPTBOX_CONTINU = "clickrc_promptBox_continu";
    public final static String CLICKRC_PROMPTBOX_CANCEL = "clickrc_promptBox_cancel";
    public final static String CLICKMPL_LOGINPROMPT_LOGIN = "clickmpl_loginPrompt_login";
    public final static String CLICKMPL_LOGINPROMPT_CLOSE = "clickmpl_loginPrompt_close";
    public final static String CLICKMMFML_LOGINPROMPT_CLOSE = "clickmmfml_loginPrompt_close";
    public final static String CLICKMFML_LOGINPROMPT_LOGIN = "clickmfml_loginPrompt_login";
    /**
     * The Share and loginShare variants exist for two detail pages. Each is its own event.
     */
    public final static String CLICKMPD_SHARE = "clickmpd_Share";
    public final static String CLICKMPD_LOGINSHARE = "clickmpd_loginShare";
    public final static String CLICKMFMD_SHARE = "clickmfmd_Share";
    public final static String CLICKMFMD_LOGINSHARE = "clickmfmd_loginShare";
    public final static String CLICKHP_BANNER = "clickhp_banner";
    public final static String CLICKHP_NICKNAME_LOGIN = "clickhp_nickName_login";
    public final static String CLICKLG_VISIT = "clicklg_visit";
    public final static String CLICKML_ALBUMUPLOAD = "clickml_albumUpload";
}
