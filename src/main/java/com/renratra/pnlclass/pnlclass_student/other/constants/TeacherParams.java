/*
 * Holds only public static final String constants, with no methods and no state. Each value is a
 * compile-time constant, so Java copies it into any class that uses it, and those classes must be
 * recompiled whenever a value changes. Values ending in a colon look like labels for a value that
 * follows, while the others are complete. Several values are prefixes of, or contained in, others.
 * SHOW_CONNETING is a prefix of CHANGE_ROOT_ERROR, TEACHER_PRAISE is a prefix of the three
 * numbered praise values, and FISH_FIGURE_GUIDE appears at the end of both
 * STUDENT_FISH_FIGURE_GUIDE and TEACHER_FISH_FIGURE_GUIDE. Code that matches these with startsWith
 * or contains must test the longer value first.
 */
package com.renratra.pnlclass.pnlclass_student.other.constants;

/**
 * The class is neither final nor given a private constructor, so it can be instantiated or
 * subclassed, but all of its members are static and need no instance.
 */
public class TeacherParams {

    //打开画板
    public static final String CAN_USE_BOARD = "\u6253\u5f00\u753b\u677f";

    //禁用画板
    public static final String NOT_USE_BOARD = "\u7981\u7528\u753b\u677f";

    //设置白板
    public static final String SETUP_WHITE_BOARD = "\u65b0\u5efa\u767d\u677f";

    //切换线路
    public static final String SHOW_CONNETING = "\u5207\u6362\u7ebf\u8def";

    //开启视频演示
    public static final String OPEN_VIDEO = "\u5f00\u542f\u89c6\u9891\u6f14\u793a";

    //结束课程
    public static final String END_COURSE = "\u7ed3\u675f\u8bfe\u7a0b";

    // 指法指导
    public static final String FISH_FIGURE_GUIDE = "\u6307\u6cd5\u6307\u5bfc:";

    //不需要保存学生上课进度
    public static final String NO_NEED_SAVE_PROGRESS = "\u4e0d\u9700\u8981\u4fdd\u5b58\u4e0a\u8bfe\u8fdb\u5ea6";

    /**
     * This value and STUDENT_REQUEST_VIDEO below differ only in their first two characters. Across
     * this file, those two characters are the same in every constant whose name marks it as a
     * teacher constant, and the same in every student constant. The accept and hang-up video pairs
     * below follow the same pattern.
     */
    public static final String TEACHER_REQUEST_VIDEO = "\u8001\u5e08\u8bf7\u6c42\u89c6\u9891";

    /**
     * This value matches TEACHER_REQUEST_VIDEO apart from the two-character student prefix, so an
     * exact equals check tells the two apart.
     */
    public static final String STUDENT_REQUEST_VIDEO = "\u5b66\u751f\u8bf7\u6c42\u89c6\u9891";

    //老师接受视频
    public static final String TEACHER_ACCEPT_VIDEO = "\u8001\u5e08\u63a5\u53d7\u89c6\u9891";

    //学生接受视频
    public static final String STUDENT_ACCEPT_VIDEO = "\u5b66\u751f\u63a5\u53d7\u89c6\u9891";

    //老师关闭视频
    public static final String TEACHER_HANGUP_VIDEO = "\u8001\u5e08\u5173\u95ed\u89c6\u9891";

    //学生关闭视频
    public static final String STUDENT_HANGUP_VIDEO = "\u5b66\u751f\u5173\u95ed\u89c6\u9891";

    // 学生移动学生指法指导
    public static final String STUDENT_FISH_FIGURE_GUIDE = "\u5b66\u751f\u79fb\u52a8\u5b66\u751f\u6307\u6cd5\u6307\u5bfc:";

    // 老师移动老师指法指导
    public static final String TEACHER_FISH_FIGURE_GUIDE = "\u8001\u5e08\u79fb\u52a8\u8001\u5e08\u6307\u6cd5\u6307\u5bfc:";

    // 学生放大学生指法指导框
    public static final String STUDENT_AMPLIFICATION_STUDENT_FISH = "\u6307\u6cd5\u6307\u5bfc\u5b66\u751f\u653e\u5927\u5b66\u751f:";

    // 老师放大学生指法指导框
    public static final String TEACHER_AMPLIFICATION_STUDENT_FISH = "\u6307\u6cd5\u6307\u5bfc\u8001\u5e08\u653e\u5927\u5b66\u751f:";

    // 老师放大老师指法指导框
    public static final String TEACHER_AMPLIFICATION_TEACHER_FISH = "\u6307\u6cd5\u6307\u5bfc\u8001\u5e08\u653e\u5927\u8001\u5e08:";

    // 学生关闭指法指导
    public static final String STUDENT_CLOSE_FISH_CAMERA = "\u5b66\u751f\u5173\u95ed\u6307\u6cd5\u6307\u5bfc";

    // 学生开启指法指导
    public static final String STUDENT_OPEN_FISH_CAMERA = "\u5b66\u751f\u5f00\u542f\u6307\u6cd5\u6307\u5bfc";

    // 老师开启指法指导
    public static final String TEACHER_OPEN_FISH_CAMERA = "\u8001\u5e08\u5f00\u542f\u6307\u6cd5\u6307\u5bfc";

    // 老师关闭指法指导
    public static final String TEACHER_CLOSER_FISHVIEW = "\u8001\u5e08\u5173\u95ed\u6307\u6cd5\u6307\u5bfc";

    // 学生腾讯线路异常
    public static final String SYUDENT_LITEAV_ERROR = "\u5b66\u751f\u817e\u8baf\u7ebf\u8def\u5f02\u5e38";

    // 老师腾讯线路异常
    public static final String TEACHER_LITEAV_ERROR = "\u8001\u5e08\u817e\u8baf\u7ebf\u8def\u5f02\u5e38";

    // 学生声网线路异常
    public static final String STU_LOGIN_AGORA_FAIL = "\u5b66\u751f\u58f0\u7f51\u7ebf\u8def\u5f02\u5e38";

    // 老师声网线路异常
    public static final String TEACHER_AGORA_ERROR = "\u8001\u5e08\u58f0\u7f51\u7ebf\u8def\u5f02\u5e38";

    // 老师改变设备状态
    public static final String TEACHER_COLSE_CAMERA = "\u8001\u5e08\u7981\u7528\u6444\u50cf\u5934";

    /**
     * This value has the same length as TEACHER_COLSE_CAMERA above and differs from it in exactly
     * one character, the fourth. Neither is a prefix of the other, so both exact and prefix
     * matching tell them apart.
     */
    public static final String TEACHER_OPEN_CAMERA = "\u8001\u5e08\u542f\u7528\u6444\u50cf\u5934";

    // 云信线路异常
    public static final String STU_LOGIN_NETEASE_FAIL = "\u5b66\u751f\u4e91\u4fe1\u7ebf\u8def\u5f02\u5e38";
    /**
     * This value differs from STU_LOGIN_NETEASE_FAIL above only in its first two characters, the
     * role prefix, so it follows the same pairing as the other line-error constants.
     */
    public static final String TEACHER_NETEASE_FAIL = "\u8001\u5e08\u4e91\u4fe1\u7ebf\u8def\u5f02\u5e38";
    /**
     * Unlike the neighbouring line-error values, this one contains the lowercase ASCII word
     * justalk in its middle. Equals is case-sensitive, so a received text with different casing
     * would not match.
     */
    public static final String STU_LOGIN_JUSTALK_FAIL = "\u5b66\u751fjustalk\u7ebf\u8def\u5f02\u5e38";
    /**
     * This value is the teacher counterpart of STU_LOGIN_JUSTALK_FAIL, with the same lowercase
     * justalk part and only the first two characters changed.
     */
    public static final String TEACHER_JUSTALK_FAIL = "\u8001\u5e08justalk\u7ebf\u8def\u5f02\u5e38";

    // 切换老师
    public static final String SWITCH_TEACHER = "\u5207\u6362\u8001\u5e08:";
    //声网
    public static final String LINE_AGORA = "LINE_AGORA";
    //腾讯
    public static final String LINE_LITEAV = "LINE_LITEAV";

    //录一段
    public static final String RECORD_MUSIC = "\u5f55\u4e00\u6bb5";

    //停止录音
    public static final String STOP_RECORD_MUSIC = "\u505c\u6b62\u5f55\u97f3";

    //课程总结开始
    public static final String START_TAPE = "\u8bfe\u7a0b\u603b\u7ed3\u5f00\u59cb";

    //课程总结关闭
    public static final String STOP_TAPE = "\u8bfe\u7a0b\u603b\u7ed3\u5173\u95ed";

    //选择乐谱的ID
    public static final String CHOOSE_MUSIC_BOOK_ID = "\u4e50\u8c31ID:";

    //选择乐谱的名字
    public static final String CHOOSE_MUSIC_BOOK_NAME = "\u4e50\u8c31\u540d\u5b57:";

    //老师切换乐谱
    public static final String TEACHER_OPEN_MUSIC_IMG = "\u591a\u4eba\u6559\u5ba4\u8001\u5e08\u5207\u6362\u4e50\u8c31:";

    //滑动距离
    public static final String SLIDING_DISTANCE = "\u4e50\u8c31\u6ed1\u52a8\u8ddd\u79bb:";

    //课程时段
    public static final String CLASS_TIME_INTERVAL = "\u8bfe\u7a0b\u65f6\u6bb5:";

    //老师播放音频
    public static final String TEACHER_PLAY_CLASS_ROOM_AUDIO = "\u591a\u4eba\u6559\u5ba4\u8001\u5e08\u64ad\u653e\u97f3\u9891:";

    //老师暂停音频
    public static final String TEACHER_PAUSE_CLASS_ROOM_AUDIO = "\u591a\u4eba\u6559\u5ba4\u8001\u5e08\u6682\u505c\u97f3\u9891";

    //老师停止音频
    public static final String TEACHER_STOP_CLASS_ROOM_AUDIO = "\u591a\u4eba\u6559\u5ba4\u8001\u5e08\u505c\u6b62\u97f3\u9891";

    //老师播放视频
    public static final String TEACHER_PLAY_CLASS_ROOM_VIDEO = "\u591a\u4eba\u6559\u5ba4\u8001\u5e08\u64ad\u653e\u89c6\u9891:";

    //老师停止视频
    public static final String TEACHER_STOP_CLASS_ROOM_VIDEO = "\u591a\u4eba\u6559\u5ba4\u8001\u5e08\u505c\u6b62\u89c6\u9891";

    //老师开启学生发言
    public static final String TEACHER_OPEN_SPEAK = "\u591a\u4eba\u6559\u5ba4\u8001\u5e08\u5f00\u542f\u5b66\u751f\u53d1\u8a00";

    //老师结束学生发言
    public static final String TEACHER_CLOSE_SPEAK = "\u591a\u4eba\u6559\u5ba4\u8001\u5e08\u7ed3\u675f\u5b66\u751f\u53d1\u8a00";

    //老师同意发言
    public static final String TEACHER_AGREED_SPEAK = "\u591a\u4eba\u6559\u5ba4\u8001\u5e08\u540c\u610f\u53d1\u8a00";

    //老师拒绝发言
    public static final String TEACHER_REFUSED_SPEAK = "\u591a\u4eba\u6559\u5ba4\u8001\u5e08\u62d2\u7edd\u53d1\u8a00";

    //学生开始举手
    public static final String TEACHER_UP_HANDS = "\u591a\u4eba\u6559\u5ba4\u5b66\u751f\u4e3e\u624b";

    //学生结束举手发言
    public static final String TEACHER_NO_SPEAK = "\u591a\u4eba\u6559\u5ba4\u5b66\u751f\u7ed3\u675f\u53d1\u8a00";

    //老师为你点了个赞
    public static final String TEACHER_PRAISE = "\u8001\u5e08\u4e3a\u4f60\u70b9\u4e86\u4e2a\u8d5e";

    /**
     * This value is TEACHER_PRAISE followed by ":0", and the two values below end in ":1" and
     * ":2". A text that starts with TEACHER_PRAISE may therefore be any of the four. To tell them
     * apart, test these three exactly, or read the digit after the colon.
     */
    public static final String TEACHER_PRAISE01 = "\u8001\u5e08\u4e3a\u4f60\u70b9\u4e86\u4e2a\u8d5e:0";
    /**
     * This value is identical to TEACHER_PRAISE01 except for its last character, 1 instead of 0.
     */
    public static final String TEACHER_PRAISE02 = "\u8001\u5e08\u4e3a\u4f60\u70b9\u4e86\u4e2a\u8d5e:1";
    /**
     * This value is identical to TEACHER_PRAISE01 except for its last character, 2 instead of 0.
     * No value ending in 3 is defined.
     */
    public static final String TEACHER_PRAISE03 = "\u8001\u5e08\u4e3a\u4f60\u70b9\u4e86\u4e2a\u8d5e:2";

    //老师打开黑板
    public static final String TEACHER_OPEN_BLAcK_BOARD = "\u591a\u4eba\u6559\u5ba4\u8001\u5e08\u6253\u5f00\u9ed1\u677f";

    //学生取消举手
    public static final String TEACHER_DN_HANDS = "\u591a\u4eba\u6559\u5ba4\u5b66\u751f\u53d6\u6d88\u4e3e\u624b";

    //回到窄屏
    public static final String GO_BACK_NARROW_SCREEN = "\u56de\u5230\u7a84\u5c4f";

    //只看老师
    public static final String JUST_LOOK_AT_TEACHER = "\u9ad8\u5c4f\u5207\u6362\u8001\u5e08";

    //只看学生
    public static final String JUST_LOOK_AT_STUDENT = "\u9ad8\u5c4f\u5207\u6362\u5b66\u751f";

    //改变视频演示常速播放
    public static final String CHANGE_SPEED_NORMAL = "\u89c6\u9891\u6f14\u793a\u6b63\u5e38\u64ad\u653e";

    //改变视频演示慢速播放
    public static final String CHANGE_SPEED_SLOW = "\u89c6\u9891\u6f14\u793a\u6162\u901f\u64ad\u653e";

    //改变视频播放速度
    public static final String CHANGE_VIDEO_SPEED = "\u89c6\u9891\u64ad\u653e\u901f\u5ea6:";

    /**
     * This value and the three below form a two-by-two set. The first two characters give the
     * role, and the two characters that follow choose the tool type, while the last two characters
     * are the same in all four. No value is a prefix of another, so equals distinguishes each one.
     */
    public static final String PENCILE_TYPE_RUBBER_TEACHER = "\u8001\u5e08\u6a61\u76ae\u7c7b\u578b";

    //老师画笔类型
    public static final String PENCILE_TYPE_PEN_TEACHER = "\u8001\u5e08\u753b\u7b14\u7c7b\u578b";

    //学生橡皮类型
    public static final String PENCILE_TYPE_RUBBER_STUDENT = "\u5b66\u751f\u6a61\u76ae\u7c7b\u578b";

    //学生画笔类型
    public static final String PENCILE_TYPE_PEN_STUDENT = "\u5b66\u751f\u753b\u7b14\u7c7b\u578b";

    //暂停视频演示
    public static final String STOP_VIDEO = "\u6682\u505c\u89c6\u9891\u6f14\u793a";

    //恢复视频演示
    public static final String RESUME_VIDEO = "\u6062\u590d\u89c6\u9891\u6f14\u793a";

    //学生想要下载视频文件
    public static final String STU_DOWNLOAD_VIDEO = "\u5b66\u751f\u5f00\u59cb\u4e0b\u8f7d\u89c6\u9891\u6f14\u793a";
    //下载视频文件
    public static final String DOWNLOAD_VIDEO = "\u4e0b\u8f7d\u89c6\u9891\u6f14\u793a";
    /**
     * This value sits among the video-download constants but shares no prefix with them. It is a
     * complete value with no trailing colon.
     */
    public static final String ENTER_ROOM_FAIL = "\u5b66\u751f\u52a0\u5165\u4f1a\u8bae\u5ba4\u5931\u8d25";
    //取消下载视频文件
    public static final String STU_CLOSE_DOWN = "\u53d6\u6d88\u89c6\u9891\u4e0b\u8f7d";

    //学生上传电子乐谱开始
    public static final String STUDENT_UPLOAD_START = "\u5b66\u751f\u8fdb\u5165\u4e0a\u4f20\u7535\u5b50\u4e50\u8c31\u9875";

    //学生退出上传电子乐谱
    public static final String STUDENT_UPLOAD_DONE = "\u5b66\u751f\u9000\u51fa\u4e0a\u4f20\u7535\u5b50\u4e50\u8c31\u9875";

    /**
     * The value is the student prefix, two further characters, and then the ASCII text classid: in
     * lowercase. CURRENT_CLASSID below ends in classId: with a capital I, so a case-sensitive
     * contains check for CURRENT_CLASSID does not match this value.
     */
    public static final String STU_LOAD_YUEPU_ERROE = "\u5b66\u751f\u5f53\u524dclassid:";

    //学生播放视频演示
    public static final String STU_SPEED_VIDEO = "\u5b66\u751f\u5f00\u59cb\u64ad\u653e\u89c6\u9891\u6f14\u793a";

    //关闭视频演示
    public static final String CLOSE_VIDEO = "\u5173\u95ed\u89c6\u9891\u6f14\u793a";
    //清除老师上一步
    public static final String CLEAR_TEACHER_STEP = "\u6e05\u9664\u8001\u5e08\u4e0a\u4e00\u6b65";
    //清除学生上一步
    public static final String CLEAR_STUDENT_STEP = "\u6e05\u9664\u5b66\u751f\u4e0a\u4e00\u6b65";
    //清除全部
    public static final String CLEAR_ALL = "\u6e05\u9664\u5168\u90e8";
    //加载上节课笔记
    public static final String LOAD_PRE_TRAIL = "\u8f7d\u5165\u4e0a\u8282\u8bfe\u7b14\u8bb0";

    /**
     * This value starts with the same two-character student prefix used by the other student
     * constants. It has no trailing colon, so it is matched whole.
     */
    public static final String STUDENT_NOT_PERMISSION = "\u5b66\u751f\u6ca1\u6709\u5f00\u542f\u6743\u9650";

    //相等于学生speed
    public static final String STUDENT_SPEED = "\u5b66\u751f:";

    //相等于老师speed
    public static final String TEACHER_SPEED = "\u8001\u5e08\u7684\u5bbd\u5e26\u8d28\u91cf:";

    /**
     * This value and DOWNLOAD_VIDEO_ERROR below have the same length and share everything except
     * their last two characters. Its characters are in a different order from DOWNLOAD_VIDEO, so a
     * startsWith or contains check for DOWNLOAD_VIDEO does not match it.
     */
    public static final String DOWNLOAD_VIDEO_OK = "\u4e0b\u8f7d\u6f14\u793a\u89c6\u9891\u6210\u529f";

    /**
     * This value is identical to DOWNLOAD_VIDEO_OK except for its final two characters, so exact
     * matching is enough to tell success from failure.
     */
    public static final String DOWNLOAD_VIDEO_ERROR = "\u4e0b\u8f7d\u6f14\u793a\u89c6\u9891\u5931\u8d25";

    public static final String CURRENT_CLASSID = "\u5f53\u524dclassId:";

    //页码
    public static final String PAGE_INDEX = "page:";

    //会议室url
    public static final String CHANGE_NET_ROOM_NAME = "\u4f1a\u8bae\u5ba4url:";

    //学生高屏
    public static final String STUDENT_HIGEHT_SCREEN = "\u5b66\u751f\u9ad8\u5c4f";

    //老师高屏
    public static final String TEACHER_HIGEHT_SCREEN = "\u8001\u5e08\u9ad8\u5c4f";

    /**
     * This value begins with the full value of SHOW_CONNETING and adds two more characters. A
     * startsWith or contains check for SHOW_CONNETING also matches this value, so code that
     * handles both must test CHANGE_ROOT_ERROR first.
     */
    public static final String CHANGE_ROOT_ERROR = "\u5207\u6362\u7ebf\u8def\u5931\u8d25";

}
