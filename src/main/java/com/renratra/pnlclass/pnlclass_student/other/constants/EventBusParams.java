/*
 * String keys that tag messages posted on an event bus, one constant per kind of message. A
 * receiver matches on the string value, so the sender and every receiver must use the same
 * constant, and no two constants may share a value. The values shown are all distinct.
 */
package com.renratra.pnlclass.pnlclass_student.other.constants;

public class EventBusParams {
    public static final String NEWBUBBLE = "newbubble";
    public static final String EVENT_REFRESH_LANGUAGE = "change_language";//刷新国际化语言
    public static final String GET_Login = "getLogin";
    public static final String APPOINTMENT_CONFIRM = "appointment_confirm";
    public static final String APPOINTMENT_TEACHER_TIME = "appointment_teacher_time";
    public static final String CancellationAccount = "CancellationAccount";
    public static final String GET_LoginPhone = "getLoginPhone";
    public static final String GET_LoginCode = "getLoginCode";
    /**
     * The value, not the field name, is what gets matched, and here the two are worded
     * differently. Changing the value breaks any receiver that still compares against the old
     * text.
     */
    public static final String SPLASH_AD_IMG_FINISH = "imgDowloadFinish";
    public static final String GO_COURSEDETAILS = "goCourseDetails";  //教程详情
    public static final String GAIN_MEDAL = "gain_medal";//获取勋章
    public static final String SEARCH_KEY_WORD = "searchKey";//关键词搜索
    public static final String HOME_NEW_MSG = "homeNewMsg"; //首页设置最新消息
    public static final String HOME_NEW_ACTIVITY = "homeNewActivity"; //首页活动更新
    public static final String REQUIRE_BTN = "RequireBtn";  //上课要求
    public static final String NEW_RECORD = "new_record"; //环信新消息
    public static final String RECEIVE_NEW_MSG = "receive_msg"; //环信消息的实时刷新
    public static final String UPDATE_PHOTO_LIST = "photoListUpdate";//相册区域的刷新
    public static final String UPDATE_PHOTO_TJYJ = "photoUpdateTjyj";
    public static final String JUSTALK_LOG_OUT = "jusTalk_log_out";
    public static final String LOGIN_BACK = "login_back";
    public static final String COMPLETE_ADD_SCORE = "To_complete_the_add_score";  //课后评价完成 加分动画
    /**
     * The value "tab_two" does not echo the field name. To trace its uses, search for the constant
     * rather than the text.
     */
    public static final String SET_TAB_SELECT = "tab_two";//获取课后评价的参数 跳转到tab-2
    public static final String CANCEL_CHECK_DEVICE = "cancelCheckDevice"; //直播中取消设贝处检测
    public static final String USER_DEL_IMG = "user_del_img";
    public static final String USER_ROTATE_IMG = "user_rotate_img";
    /**
     * As with SPLASH_AD_IMG_FINISH, the stored text differs from the field name, so code that
     * compares against a literal string must use the exact value here.
     */
    public static final String SWITCH_PLAY = "switchpaly"; //切换播放流
    public static final String SWITCH_CLASS = "SWITCH_class";//阿里换课
    public static final String COURSE_OVER = "course_over";  //退出弹窗调用
    //跳转底部首页或者预约页的判断
    public static final String GO_TO_HOME = "go_to_home";
    public static final String GO_TO_BASEH5 = "go_to_baseh5";


    public static final String GO_PRACTICE = "goPractice"; //跳转练习
    public static final String PUSH_CONTENT = "pushConten"; //跳转文章集合
    /**
     * 完善了学生信息之后
     */
    public static final String GO_STUDENT_INFORMATION = "gostudentinformation";
    //是否显示问卷调查
    public static final String IS_SHOW_QUESTIONNAIRE = "isShowQuestionnaire";
    //非网络环境
    public static final String NONETWORK = "noNetWork";

    /**
     * 显示右上角的游戏
     */
    public static final String showRightTitle = "showRightTitle";

    //test
    public static final String TEST_SHOW_TOAST = "showToast";

    //下载完成
    public static final String DOWNLOAD_COMPLETE = "download_complete";

}
