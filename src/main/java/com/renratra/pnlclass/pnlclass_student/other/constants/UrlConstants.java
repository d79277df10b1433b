/*
 * Collects the addresses the code sends remote calls to. A few host-level values (BASE_URLS,
 * DefaultURL, BASE_URL, STUDENT_CALL_TEACHER) stay reassignable. The many fixed entries are mostly
 * relative paths with no host, such as "login/login". A handful are instead complete https
 * addresses, or are built by joining a host value from AppConfigConstants with a path. Nothing in
 * the class joins a base to a path or makes a request: callers pick both pieces. So a reassigned
 * host field only changes what later readers see.
 */
package com.renratra.pnlclass.pnlclass_student.other.constants;

/**
 * Only static fields and no methods, so every member is read as UrlConstants.NAME and no instance
 * state exists.
 */
public class UrlConstants {
    /**
     * A one-element array seeded from AppConfigConstants.BASE_JAVA_URL. Neither the field nor its
     * elements are final, so the whole array or a single entry can be swapped at runtime, and any
     * lookup sees the current contents rather than this initial value.
     */
    public static String[] BASE_URLS = {
            AppConfigConstants.BASE_JAVA_URL,
            };
    /**
     * Starts at 0, the only in-range index for the one-element BASE_URLS initializer. It is not
     * final, so any value stored here must stay below BASE_URLS.length for an index read to
     * succeed; with the initial array, 1 would throw ArrayIndexOutOfBoundsException.
     */
    public static int SELECT_INDEX = 0;
    /**
     * Complete https address with no trailing slash. Joining it with the relative paths below
     * therefore needs a '/' between them, for example DefaultURL + "/" + USER_LOGIN.
     */
    public static String DefaultURL = "https://user-center.example/user-center";
    /**
     * Copies DefaultURL's reference once, when the class is initialized. Strings are immutable and
     * this is a plain copy, so reassigning DefaultURL later leaves BASE_URL unchanged, and the
     * reverse also holds. Both must be set if they are to stay equal.
     */
    public static String BASE_URL = DefaultURL;
    /**
     * Read from AppConfigConstants.BASE_PUSH_URL rather than derived from BASE_URL, and left
     * non-final like the other host values. It can therefore point at a different host from the
     * rest and be replaced independently.
     */
    public static String STUDENT_CALL_TEACHER =  AppConfigConstants.BASE_PUSH_URL;
    /**
     * Joins a host prefix from AppConfigConstants.BASE_LEVEL_CLASS_URL with a path that ends in
     * '/', so a further segment can be appended directly without adding a separator. This is one
     * of the few final entries that already carries its host.
     */
    public static final String ODER_CLASS = AppConfigConstants.BASE_LEVEL_CLASS_URL+ "appointment-class/";
    /**
     * From here on, entries whose initializer is a string literal are compile-time constants. Java
     * copies their values into each class that reads them at compile time, so editing a path here
     * reaches those callers only once they are recompiled as well.
     */
    public static final String HELP_SUBMIT = "class/help-submit";
    public static final String HELP_LIST_SWITCH = "class/help-list-switch";
    /**
     * A complete https address with its own host, unlike the relative paths around it. Prefixing a
     * base onto it would produce a malformed address. The same holds for USER_PERMISSION_YUN
     * below.
     */
    public static final String USER_POLICY_YUN = "https://policy.example/studentPolicy.html"; //上课政策
    public static final String CLOSE_EXPIRE_NOTIFY = "user/closeExpireNotify"; //课程到期提醒关闭
    public static final String USER_PERMISSION_YUN = "https://policy.example/student-privacy"; //隐私
    public static final String USER_GET_CODE = "student/send-verification-code"; //获取验证码
    public static final String USER_LOGIN = "login/login"; //登录
    /**
     * Shares its neighbour's comment but holds a different path, login/ucLogin, not login/login.
     * Which endpoint is hit depends on the field a caller names, not on the comment.
     */
    public static final String USER_LOGIN2 = "login/ucLogin"; //登录
    public static final String USER_FORGET_PASS = "student/forgot"; //忘记密码
    public static final String USER_LOG_OUT = "user/logout"; //退出登录
    public static final String STUDENT_UNREAD_COUNT = "mailMessage/studentUnreadCount";// 信箱未读数量
    public static final String STUDENT_READ_MSG = "mailMessage/studentReadMsg";// 读消息
    public static final String STUDENT_PUSH_SHARE = "push/share";//推荐课程
    public static final String USER_BIND_BUSINESS_LIST = "user/get-user-bind-business-list";
    public static final String GET_USER_INFO = "user/get-user-info";
    public static final String DISTURB_ADD = "disturb/add";
    public static final String UPLOAD_USER_ICON = "user/upload-avatar";
    public static final String HOME_ADD_USER_ACTIVITY_RECORD = "homePage/addUserActivityRecord";
    public static final String HOME_ACTIVITY_AD = "homePage/getActivity"; //功能弹窗
    public static final String GET_ACTIVTYINFO = "homePage/getPadActivityInfo";
    public static final String GET_APP_VERSION = "student/version";
    public static final String GET_ABOUT_US = "user/get-about-us-url";
    public static final String PAD_APP_SET = "user/set-cancelclass-open";
    public static final String PWD_VERIFICATION = "user/pwd-verification";//验证密码
    public static final String VALIDATE_CODE = "student/validate";//验证验证验证码
    public static final String USER_CHANGE_PASSWORD = "user/update-password";
    public static final String UPDATE_URL_CONFIG = "book/update-url-config"; //更新域名
    public static final String CONNECT_NET_ERROR = "netease/logSdkError"; //网易链接
    public static final String LOG_MONITOR = "log/monitor";
    public static final String USER_CLOSE_CONNECT = "message/link-close-con"; //关闭网络连接
    public static final String MUSIC_GET_SELF_COURSE = "class-image/auto-info";
    public static final String GET_USER_CHANNEL_QRCODE = "user/get-user-channel-qrcode";//获取二维码
    public static final String GET_USER_ACE_PRENT_ID_TOKEN = "user/getUserAcePrentIdAndToken";  // 查询用户是否绑定ace
    public static final String ACE_ADD_CHILD =  "aceUser/addChild"; // 绑定ace
    /**
     * Like most entries, this path has no leading slash. A base is expected to end in '/' or to
     * have one inserted between base and path.
     */
    public static final String IS_JWT_EXPIRED = "function/isJWTExpired";

    public static final String USER_CENTER = "user/userCenter"; // 个人中心
    public static final String USER_GET_CHAT_LIST = "message/history-list"; // 聊天聊天记录信息
    public static final String USER_GET_FACE_LIST = "message/get-face-list";//表情包列表
    public static final String USER_SUBSCRIBE_CHANNEL = "live/operateChannelSubscribe";//订阅
    public static final String GET_COLLECTION_LIST = "live/getCollectionList";// 获取合集列表
    public static final String GET_LIVE_MAIN_PAGE = "live/getLiveMainPage";// 获取视频首页列表
    public static final String GET_LIVE_MASTER_INFO = "live/getLiveMasterInfo";// 获取老师主播信息
    public static final String GET_VIDEO_LIST = "live/getVideoList";// 获取老师主播视频列表
    public static final String GET_VIDEO_COLLECT_LIST = "live/getCollectionDetailList";//获取老师主播视频列表
    public static final String OPERATE_VIDEO_PRAISE = "live/operateVideoZan";//视频点赞或者取消点赞
    public static final String GET_VIDEO_PRAISE_STATUS = "live/getVideoZan";//视频点赞状态
    public static final String GET_VIDEO_COMMENT_LIST = "live/getVideoMessageContent";//获取视频评论信息
    public static final String ADD_VIDEO_COMMENT = "live/addVideoMessageContent";//添加视频评论信息
    /**
     * The four practiceCenter entries that start here all share the practiceCenter/ prefix. Only
     * the part after it selects the list, add or delete operation.
     */
    public static final String ALL_PRACTICE = "practiceCenter/allPractice";//获取我所属机构的练琴中心列表
    public static final String LATELY_PRACTICE = "practiceCenter/latelyPractice";//获取最近练琴的练琴中心列表
    public static final String ADD_PRACTICE = "practiceCenter/addPractice";//选择最近练琴的练琴中心列表
    public static final String DELETE_LATELY_PRACTICE = "practiceCenter/deleteLatelyPractice";//删除最近练琴的练琴中心列表

    /**
     * A third distinct login path, after login/login and login/ucLogin. STUDENT_LOGIN further down
     * adds a fourth, student/login.
     */
    public static final String USER_CHILD_LOGIN="login/aceLogin"; //子账号登陆
    public static final String NEW_MUSIC_BOOK_LIST = "book/lately-list"; //最近教材
    public static final String NEW_MUSIC_SEARCH_BOOK_LIST = "book/search-lately-list";
    public static final String STUDENT_RESORT_IMG_LIST="class-image/update-auto"; // 重新排序谱子
    public static final String STUDENT_SAVE_NETString="course/class-net"; // 发送网络
    public static final String BINGDING_INSTRUMENTS="user/get-binding-instruments"; // 获取乐器名字
    public static final String USER_UNREAD_NOTICE_LIST="notice/user-unread-notice-list"; // 未读列表
    public static final String  MISSION_NO_FINISH = "task/incompleteList"; // 获取未完成
    public static final String  MISSION_FINISH = "task/completeList"; // 获取完成进度
    public static final String  FINISHCLASSSITUATION = "task/finishClassSituation";
    public static final String  MEDAL_STATISTICE = "achievement/statistics"; // 统计徽章
    public static final String  MEDAL_NOTICE = "achievement/medal-notice"; // 补偿徽章提醒
    public static final String CLICK_MEDAL_NOTI_CLICK = "medal/clickMedalNotClickList"; // 徽章弹框已读/未读
    public static final String  COURES_SYNC_CLASS_MARK = "course/sync-class-mark"; // 创建课堂标签
    public static final String  STUDENT_DEL_ADD_SEL_MUSIC_BOOK = "class-image/auto-operate"; // 学生端上课删除添加教材
    public static final String  ALLSTUDENT_DEL_ADD_SEL_MUSIC_BOOK = "class-image/batchDelPublicCourses"; // 批量删除教材
    public static final String  STUDENT_UP_LOAD_BOOK_LIST = "class-image/add-auto"; // 上传本地教材
    /**
     * Holds add-auto-new while STUDENT_UP_LOAD_BOOK_LIST still holds add-auto. Both fields exist
     * side by side, so each caller reaches whichever endpoint the field it names points to.
     */
    public static final String  STUDENT_UP_LOAD_BOOK_LIST_NEW = "class-image/add-auto-new"; // 上传本地教材
    public static final String  STUDENT_ADD_RECENT_URL = "class-image/nearest"; // 本地教材上传
    public static final String  STUDENT_ADD_RECORD = "course/save-audio";
    public static final String  IPMORT_CLADD_MARK = "course/ipmort-class-mark"; // 导入课堂标签
    public static final String  COURES_SYNC_MUSIC = "course/sync-music";
    public static final String COURSE_BATCH_IMPORT = "course/batchSaveCoursesToClassImport";
    public static final String BookEditCourse = "class-image/class-song"; // 谱子编辑课程
    public static final String Electronic_Music = "course/searchElectronicMusic"; // 琴谱搜索
    /**
     * Kept alongside Electronic_Music rather than replacing it. The two names map to
     * searchElectronicMusic and searchElectronicMusicV2 respectively.
     */
    public static final String Electronic_Music_V2 = "course/searchElectronicMusicV2"; // 教材搜索  实物书
    public static final String LAST_Music = "course/getMusicList"; // 上次课堂谱单-> 上次课程
    public static final String SAVE_Music = "class-image/batch-save-last-course"; //保存上次课程
    public static final  String CLASS_STUDENT = "home/classStudentIn"; // 学生上课协议
    //会员信息服务中心
    public static final  String TASK_GIFT_CLASS = "user/takeGiftClass"; //领取赠送课
    public static final  String GET_LEARN_DEVICE_DATA = "user/classDevice"; //获取设备数据
    //---------------------------线上课------------------------
    public static final  String CLASS_DETAIL = "home/student-detail"; // 学生首页点击详情或底部跳跃课中课程带回classId
    public static final  String STUDENT_CLASS_LIST = "home/student-home";
    public static final  String STUDENT_CLASS_CANCEL_LIST = "course/cancel-class";
    public static final  String HOMEWORK_SINGLE_COURSE = "homework/singleCourse"; // 必弹 作业课程中获得课程状态
    public static final  String LOG_TIMEOUTCLASS = "log/timeOutClass"; // 记录联系老师
    /**
     * Also described as log-out, like USER_LOG_OUT, but the path differs: login/confirmLogout
     * versus user/logout, so the two are separate server calls.
     */
    public static final  String CONFIRM_LOGOUT = "login/confirmLogout"; // 退出登录
    public static final  String TASKRECOMMEND = "task/recommendTaskList"; // 任务推荐
    public static final  String POINTHOME = "point/home"; // 积分首页总信息
    public static final  String TASK_POPUP = "task/popup"; // 首页任务弹窗
    public static final  String UNREADMSGCOUNT = "message/unreadMsgCount"; // 未读消息提醒
    public static final  String POINTPROFILE = "point/profile"; // 积分中心
    public static final  String POINTDETAILLOGS = "point/detailLogs"; // 积分记录
    public static final  String CLASSSUMMARY_GET_TEACHERINFO = "classSummary/getTeacherInfo"; // 获取老师信息
    public static final  String COMMENTAGGRETATION = "teacher/commentAggretation"; // 课后点赞计数
    public static final  String POINT_NOTICE = "home/pointNotice"; // 首页积分提醒
    public static final  String POST_EVALUATE = "record/add-assess"; // 评价老师
    public static final  String MUSIC_SEARCH_HISTORY_LIST = "book/search-history-keyword"; // 搜索 历史关键字
    public static final  String MUSIC_SEARCH_HOT_LIST = "book/search-hot-keyword"; // 搜索 热门关键字
    /**
     * The name ends in V2, but the string it holds requests teacher/getTeacherInfoV3. The value,
     * not the name, decides the endpoint.
     */
    public static final  String GET_TEACHERINFOV2 = "teacher/getTeacherInfoV3"; // 老师详情
    public static final  String GOODSRECOMMEND = "goods/recommendList"; // 推荐商品课程
    public static final  String TEACHERCALENDAR = "timetable/studentCalendar"; // 课程日历
    public static final  String CLASS_REPLACE_TEACHER = "class/replaceTeacher"; // 换课中搜索老师
    public static final  String RANKING_MYLEVEL = "ranking/myLevel"; // 考级信息
    public static final  String BENFIT_INFO = "ranking/benefitInfo"; // 权益信息
    public static final  String MASSAGE_TOURIST_RED_POINT = "message/tourist-red-point"; // 信箱详情取消上课红点
    public static final  String JUMPCHECK = "message/jumpCheck"; // 信箱详情取消上课红点
    public static final  String POST_APPOINTMENT_CONFIRM = "tempClass/appointmentConfirm"; // 取消补课微信通知信箱确定补课
    public static final  String STUDENT_GET_PROCESS = "course/get-class-schedule"; // 进度记录
    public static final  String STUDENT_DO_CLASSS_CANCEL = "course/do-class-cancel"; // 课程取消圈选
    public static final  String GROWTH_VALUE_DETAIL_LIST = "ranking/growLog"; // 成长值明细
    public static final  String STUDENT_SAVE_REMARKS = "course/class-remark"; // 保存备注
    public static final  String STUDENT_DO_CLASSS_CANCEL_CONFIRM = "course/do-class-cancel-confirm"; // 取消上课课程确定上课
    public static final  String POINTADD = "point/add"; // 新增课程积分
    public static final  String GET_NOFITTEACHER_LIST = "teacher/getNofitTeacherList"; // 老师信息
    public static final  String GET_SINGLE_PRIVATE_COURSE = "course/getSinglePrivateCourse"; // 单选歌曲bp
    public static final  String SAVE_PRIVATE_COURSES_TO_CLASS = "course/batch-save-private-courses-to-class-v2"; // ai搜索保存教材
    public static final  String SAVE_PUBLIC_COURSES_TO_CLASS = "course/batch-save-public-courses-to-class"; // 课程搜索或检查歌曲bp重复
    public static final  String GET_CLASS_DATA = "course/getClassData"; // 复制上次课程
    public static final  String GET_CLASS_SYNC_CALENDAR = "home/get-class-sync-calendar"; // 月份课表中是否开启同步日历
    /**
     * Holds the path ending in -new. STUDENT_CLASS_LIST_NEW further down holds
     * home/get-student-class-list without that suffix, so the suffix in the name and in the value
     * do not line up.
     */
    public static final  String STUDENT_THIRTY_CLASS_LIST = "home/get-student-class-list-new"; // 拼课列表
    public static final  String CLASS_COMMENT_OPEN = "log/class-comment-open"; // 点击添加评论
    public static final  String POINTCHECTINLIST = "point/checkInList"; // 签到播报
    public static final  String USER_GRADE_CATALOG = "user-grade/catalog"; // 完善资料完善级别
    public static final  String USER_GRADE_EDIT = "user-grade/edit"; // 完善资料
    public static final  String USER_GRADE_DETAILS = "user-grade/details"; // 完善资料5级
    public static final  String POINTCHECKIN = "point/checkIn"; // 签到
    public static final  String CANCEL_CLASS = "class/cancelClass"; // 单节课取消上课
    public static final  String POINT_TIME = "point/time"; // 签到时间戳
    public static final  String COUNTRY_LIST = "login/countryList"; // 区号列表
    public static final  String SET_AHAOPEN_TIME_ = "user/setAhaOpenTime"; // 最后确认当前时间
    public static final  String GET_AHAOPEN_TIME_ = "user/getAhaOpenTime"; // 获取最后确认时间
    public static final  String HOME_MOBILE_STUDENT_PAGE = "home/mobile/studentPage"; // 约课地址
    public static final  String GET_TEACHER_DETAIL = "tempClass/tempAffirmTeacherInfo"; // 确认预约老师详情
    /**
     * Same string as CHECK_CLASS_TEACHER below, so both names reach tempClass/checkClass. They are
     * independent fields, though, and editing one leaves the other unchanged.
     */
    public static final  String CHECK_CLASS_TIME = "tempClass/checkClass"; // 检查时间是否重复
    public static final  String APPOINTMENT_TEACHER_LIST = "tempClass/teacherList"; // 预约老师列表
    public static final  String CHECK_CLASS_TEACHER = "tempClass/checkClass"; // 检查老师和时间
    public static final  String TEMPCLASS_FILTERINFO = "tempClass/filterInfo"; // 获取年级课程 约课课程类型
    public static final  String TEMPCLASS_DATA = "tempClass/tempclassData"; // 约课课程数据
    public static final  String TEACHER_DATELIST = "tempClass/teacherDatelist"; // "优先选课"日历
    public static final  String ERROR_DEPLOYSTATUS = "tempClass/errorDeployStatus"; // 状态已变更进入客户端
    public static final  String SETTING_SCORE = "user/settingScore"; // 设置无评分按钮
    public static final  String REGISTER = "login/register"; // 学生试听转正后注册
    public static final  String HOME_PUBLICNOTICE = "home/publicNotice"; // 跑马灯
    public static final  String FIXED_REMINDER = "tempClass/fixedReminder"; // 检查课程缺乐器
    public static final  String CHECK_CANCEL_CLASS = "class/checkCancelClass"; // 取消约课弹窗检验
    public static final  String CLASSTABINFO = "studentClassTable/classTabInfo"; // 首页课表返回数据
    /**
     * Sits next to CLASSTABINFO: classTabInfo and classTabInfoNew are two different paths under
     * studentClassTable/.
     */
    public static final  String CLASSTABINFONew = "studentClassTable/classTabInfoNew"; // 首页课表返回数据
    public static final  String ADD_CLASS_REMARKS = "course/addClassRemarks"; // 添加课程备注
    public static final  String INVOKE_AFTER_SUCCESS = "comm/invokeAfterSuccess";
    public static final  String WARNING_AFTER_FAILURE = "comm/warningAfterFailure";
    public static final  String PUSH_DEVICE_INFO = "user/update-user-device"; // 上传极光id
    public static final  String FIRST_COMMENT = "log/first-comment"; // 上课评论上报
    public static final  String NO_PAY_STUDENT_CLASS = "home/no-pay-student-class-list"; // 课表上方公告
    public static final  String GENERAL_SETTING = "user/generalSettings"; //云琴、时区等设置
    public static final  String CHECK_HAS_LOGIN = "user/is-login"; //检查此用户是否已登陆
    public static final  String PREFERENCE_STATUS = "course/course-preference-status";
    public static final  String POST_RECENT_CURRICULUM_REQUIREMENTS = "course/recent-curriculum-requirements"; //新老课本转换等弹窗判断
    public static final String UPDATE_USER_LANGUAGE = "user/update-user-language";
    /**
     * Uses the hyphenated temp-class/ prefix, as STUDENT_NEXT_CLASS_TIME does. Most appointment
     * entries above use tempClass/ instead, and the two prefixes are different strings.
     */
    public static final String GET_STUDENT_BAKU_DETAIL = "temp-class/getStudentBakuDetail";


    public static final String MUSIC_BOOK_LIST = "course/search-book"; // 琴谱搜索
    public static final String AI_SEARCH_BOOK_V2 = "course/aiSearchBookV2"; // 琴谱搜索
    public static final String GET_OSS_BUCKET = "tripartite/get-qiniu-bucket"; //获取七牛空间
    /**
     * Differs from COMM_GET_TOKEN both in prefix (tripartite/ versus comm/) and in letter case
     * (getCostoken versus getCosToken). Java compares them as two unrelated strings.
     */
    public static final String GET_QINIU_TOKEN = "tripartite/getCostoken"; //获取七牛仓库token
    public static final String FIXEDCLASS = "fixedClass/listClass"; //约固定课
    public static final  String GET_MEDAL_INFO = "medal/medalInfo"; //上课获取勋章列表
    public static final  String GET_TEACHER_TAG = "classSummary/getTeacherTag"; //获取老师标签
    public static final  String GET_CLASS_CONFIGLISTV2 = "classSummary/getClassConfigListV2"; //约当前课
    public static final  String LAST_CLASSS_LIST = "course/getLastClassListV2";  //上课获取课程信息
    public static final String GET_COURSEDATA="course/getCourseData";  //获取课程移动 信息
    public static final String GET_MEDAL_HOME = "medal/medalHome"; // 获取勋章列表
    public static final String COURSE_SDK_LINE = "course/class-line"; // 网络上传
    public static final String USER_SET_PASS = "login/setUserPwd"; //二级页面拒绝，设置密码
    public static final String COURSEWARE_GETSTSTOKEN = "courseware/getStsToken"; //获取网易token
    public static final String CLASS_ABNORMAL_CLASS_LIST = "class/abnormalClassList"; //获取异常课上课列表
    public static final String CLASS_CHECK_ABNORMAL_CLASS = "class/checkeAbnormalClass"; //确定异常课
    /**
     * Completes a trio with the list and check paths just above. All three share the class/
     * prefix, and only the last segment selects the action.
     */
    public static final String CLASS_CANCEL_ABNORMAL_CLASS = "class/cancelAbnormalClass";
    public static final String CLASS_COURSE_SORT = "course/classCourseSort"; //修改课程排序
    public static final String CLASS_COURSE_LIST = "course/privateClassCourseList"; //获取所有课程


    public static final String USER_SETTING = "user/userSetting"; //获取个设置
    public static final String UPDATEPUSHSTATUS = "msg-push-db/updatePushStatus";
    public static final String NEWSANDCOUNT = "message/newsAndCount";
    public static final String SWITCHSTATUS = "message/msgSwitchStatus";
    public static final String SWITCHOPERATION = "message/msgSwitchOperation";
    public static final String WORK_ORDER = "tempClass/workOrder";
    public static final String GETTEACHERCLASSENDING = "teacher/getTeacherClassEndingDetail";
    public static final String STUDENTCOMMENT = "teacher/studentComment";
    public static final String CLASSSUMMARY_AAVOIDTEACHER = "classSummary/avoidTeacher";
    public static final String CLASSSUMMARY_APPRAISETEACHER = "classSummary/appraiseTeacher";
    public static final String CLASSSUMMARY_GETAPPRAISE = "classSummary/getAppraise";
    public static final String CANCLECLASSDETAIL = "message/getCancleClassDetailList";
    public static final String TRAIL_GET = "trail/get";
    public static final String LOGOUTTEXT = "login/logoutText";
    public static final String USERLOGINOUTREPORT = "msg-push-db/userLogoutReport";
    public static final String USERINCLASSREPORT = "msg-push-db/userInClassReport";
    public static final String STUDTET_LOGOUT_CHECK = "login/studentLogoutCheck";
    public static final String STUDENT_COURSE_PKG_LIST = "course-pkg/getStudentPkg";//已购套课
    public static final String STUDENT_COURSE_PKG_LIST_DETAIL = "course-pkg/getStudentPkgDetail";//套课详情   套课学习卡片
    public static final String GETMSGDETAIL = "message/getMsgDetail";
    public static final String USER_SEND_MESSAGE = "message/send-message";
    public static final String USERLOGINREPORT = "msg-push-db/userLoginReport";
    public static final String STUDENT_RECORD_LIST = "classSummary/getClassInfo";
    public static final String GET_RANKING_LIST = "book/get-ranking-list";
    /**
     * Unlike its neighbours, this path starts with '/', so it already carries its own separator
     * when appended to a base.
     */
    public static final String NEW_H5_URL = "/homePage/getNewH5Url";
    public static final String STUDENT_LOG_ROOM = "log/class-log";
    public static final String STUDENT_LEAVE_RECORD = "record/leave";
    public static final String GET_RECORD_DETAIL = "record/record-info";
    public static final String GET_TAG_LIST = "record/tag-list";
    public static final String MUSIC_PRIVAATE_COURSE_LIST = "book/getPrivateCourseByStudentList";
    public static final String MUSIC_BOOK_LIST_DETAIL = "book/course-list";
    public static final String MUSIC_BOOK_ID_GET = "book/song-info";
    public static final String MUSIC_BOOK_SEARCH_LIST = "book/search-course-list";
    public static final String DELETE_PRIVATE_COURSES_BY_NAME = "classPrivateScore/deletePrivateCoursesByName"; //根据课程名删除课程
    public static final String ADD_CLASS_PRIVATE_SCORE = "classPrivateScore/addClassPrivateScore";
    public static final String GET_BD_INSTRUMENT= "course/get-bd-instrument";
    public static final String BATCH_AUTO_OPERATE= "class-image/batch-auto-operate"; //批量谱子课程操作
    /**
     * A second batch path kept next to BATCH_AUTO_OPERATE. The older value is hyphenated
     * (batch-auto-operate), while this one is camel-cased (batchAutoOperateV2).
     */
    public static final String BATCH_AUTO_OPERATE_V2= "class-image/batchAutoOperateV2"; //批量谱子课程操作
    public static final String GET_COUNTRY_CODE= "student/country-code";
    public static final String COMM_GET_TOKEN= "comm/getCosToken";
    public static final String APPMAIL_SHAREBP= "appMail/shareBp";
    public static final String GET_MUSIC_BOOK= "course/get-image"; //获取web图谱链接


    /**
     * Written as "public final static". Modifier order has no effect in Java, so these fields
     * behave exactly like the "public static final" ones above.
     */
    public final static String LOG_ERROR_WEBVIEW ="log/err-html";
    public final static String LOG_ERROR ="log/error";
    public final static String USER_GET_TABLE_CLASS ="home/get-student-class-table";
    public final static String STUDENT_CLASS_LIST_NEW ="home/get-student-class-list";
    public final static String STUDENT_LOGIN ="student/login";

    public final static String FOLLow_TEACHER = "classSummary/concernedTeacher"; //关注老师
    public final static String GET_FINISH_CLASS_CONFIGLISTV2 = "classSummary/getFinishClassListV2";  //已完成课程列表 V2
    public final static String GET_BANNER_LIST = "home/getServiceBannerList";  //活动banner
    public final static String FOLLWED_TEACHER_LIST = "classSummary/concernedTeacherListV2"; //获取关注老师列表
    /**
     * Built by appending "question" straight onto AppConfigConstants.SHARE_RECORD_HEAD, with no
     * separator added here, so that prefix must end in '/' if one is needed. It counts as a
     * compile-time constant only if SHARE_RECORD_HEAD is one too.
     */
    public final static String CHAT_COMMON_QUES = AppConfigConstants.SHARE_RECORD_HEAD + "question"; //常见问题列表


    public final static String STUDENT_SAVE_PROCESS="course/class-schedule"; // 排定进度
    public final static String GET_USER_UUID="message/get-user-uuid"; // 请求客服聊天uid
    /**
     * Shares the temp-class/ prefix with GET_STUDENT_BAKU_DETAIL above, not the tempClass/
     * spelling most appointment paths use.
     */
    public final static String STUDENT_NEXT_CLASS_TIME = "temp-class/getStudentNextClassTime"; //下节课时间
}
