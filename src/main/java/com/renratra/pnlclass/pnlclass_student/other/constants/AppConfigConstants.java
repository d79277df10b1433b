package com.renratra.pnlclass.pnlclass_student.other.constants;

import android.text.TextUtils;

/**
 * Server addresses and app-wide settings. Every address but the chat's comes from ONE setting: the
 * Java system property "pnlclass.server", a base URL such as http://127.0.0.1:8080/ (the start
 * command and the tests point it at the stand-in server). Without it, the addresses name a
 * placeholder host. The chat's websocket has its own setting, "pnlclass.chat" (a ws:// URL).
 * This class must not read UrlConstants: UrlConstants' static fields are built from these.
 */
public class AppConfigConstants {
    /**
     * Read once, when the class is first loaded. The property must be set before then, and later
     * changes have no effect.
     */
    public static final String SERVER_PROPERTY = "pnlclass.server";
    /** The setting's base URL, ending in "/", or null when it is not given. */
    public static final String SERVER = readServer();
    /**
     * Every address below is built from HOST at class load.
     */
    private static final String HOST = SERVER != null ? SERVER : "https://api.example/";

    /** Base of the Java API: OkGoUtil.postJava joins its paths to it. */
    public static final String BASE_JAVA_URL = HOST;
    /** Full URL of the "call the teacher" push (UrlConstants.STUDENT_CALL_TEACHER). */
    public static final String BASE_PUSH_URL = HOST + "push/call-teacher";
    /** Bases of the web pages the app opens; each is joined to a page path. */
    public static final String BASE_LEVEL_CLASS_URL = HOST + "web/";
    public static final String BASE_WEB_HELP = HOST + "web/";
    public static final String SHARE_RECORD_HEAD = HOST + "web/";
    public static final String BASE_STUDENT_INFORMATION_URL = HOST + "web/";
    public static final String CHAT_PROPERTY = "pnlclass.chat";
    /** The customer-service chat websocket: the chat setting, else the host's "chat" (ws or wss). */
    public static final String CHAT_URL = System.getProperty(CHAT_PROPERTY, "").trim().isEmpty()
            ? HOST.replaceFirst("^http", "ws") + "chat" : System.getProperty(CHAT_PROPERTY).trim();
    /** Names this client to the chat server in its connect and heartbeat frames. */
    public static final String CLIENT_CHAT_TOKEN = "student-android";
    /** Channel reported when the store gave none. */
    public static final String DEFAULT_CHANNEL_ID = "official";

    /** The TRTC/IM app id; the login answer may replace it (UserPresenter). */
    public static int LITEAV_APPID = 0;
    /** Environment: 1 release, 2 pre-release, 3 test, 4 pre200 (CommonSetActivity switches it). */
    public static int configType = 1;

    /** The install channel: what the store reported (huawei_channel_info), else the default. */
    public static String getChannel_id(String huaweiChannelInfo) {
        // TextUtils.isEmpty catches only null and "". A value of blanks is kept as the channel.
        return TextUtils.isEmpty(huaweiChannelInfo) ? DEFAULT_CHANNEL_ID : huaweiChannelInfo;
    }

    private static String readServer() {
        // Blank counts as not given.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        server = server.trim();
        return server.endsWith("/") ? server : server + "/";
    }
}
