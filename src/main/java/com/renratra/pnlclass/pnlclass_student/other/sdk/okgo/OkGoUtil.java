package com.renratra.pnlclass.pnlclass_student.other.sdk.okgo;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppConfigConstants;
import com.renratra.pnlclass.pnlclass_student.other.constants.UrlConstants;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

/**
 * The app's requests. Both post and postJava send params (a Map, a bean, or null for none) as a
 * JSON body and add OkGo's common headers (initHeader); they differ in the server:
 * - post: the business server, UrlConstants.BASE_URL + "/v1/" + path (BASE_URL has no trailing "/").
 * - postJava: the Java API, UrlConstants.BASE_URLS[SELECT_INDEX] (AppConfigConstants.BASE_JAVA_URL,
 *   ending in "/") + path.
 * An absolute url (http/https) is sent as it is. Answers reach the callback on the main looper.
 */
public class OkGoUtil {
    /** This device's public IP, sent as header userIP (HomeActivity looks it up). */
    public static String ip = "";
    /** Id of this session's requests, sent as header requestId; new at each initHeader. */
    public static String requestId = "";

    /** Rebuilds the common headers from the stored user (empty values when nobody is logged in). */
    public static void initHeader() {
        Context context = UIApplication.getInstance();
        // With no context or no stored user every user header is overwritten with an empty string,
        // so no earlier user's values remain.
        UserBean user = context == null ? null : UserInfoUtil.getUserInfo(context);
        // Requests sent after this call carry the new id.
        requestId = UUID.randomUUID().toString();
        HttpHeaders headers = OkGo.getInstance().getCommonHeaders();
        // text turns a missing value into an empty string, so no header is ever given null.
        headers.put("uid", user == null ? "" : text(user.getUid()));
        headers.put("accessUser", user == null ? "" : text(user.getAccessToken()));
        headers.put("Jwt-Token", user == null ? "" : text(user.getJwt_Token()));
        headers.put("role", "0");
        headers.put("device", "2");
        headers.put("application", "2");
        headers.put("clientType", "1");
        headers.put("requestId", requestId);
        headers.put("userIP", ip);
        headers.put("version", context == null ? "" : text(AppUtil.getVersionName(context)));
        // The device's language code, e.g. "zh" or "en".
        headers.put("lang", context == null ? "" : context.getResources().getConfiguration().locale.getLanguage());
    }

    /** A new JWT (from an answer or a web page) replaces the header and the stored user's token. */
    public static void updateJwtToken(String jwtToken) {
        // A null token leaves the current header and the stored user unchanged.
        if (jwtToken == null) {
            return;
        }
        // The header is set first, so later requests carry the new token even when no user is
        // stored.
        OkGo.getInstance().getCommonHeaders().put("Jwt-Token", jwtToken);
        Context context = UIApplication.getInstance();
        UserBean user = context == null ? null : UserInfoUtil.getUserInfo(context);
        if (user != null) {
            user.setJwt_Token(jwtToken);
            UserInfoUtil.saveUserInfo(context, user);
        }
    }

    public static void initIP(String ip) {
        // null becomes an empty string, so later initHeader calls never put null either.
        OkGoUtil.ip = ip == null ? "" : ip;
        OkGo.getInstance().getCommonHeaders().put("userIP", OkGoUtil.ip);
    }

    /** Guest mode (browsing without an account) on or off, sent as header isYouke "1"/"0". */
    public static void isYouke(boolean youke) {
        OkGo.getInstance().getCommonHeaders().put("isYouke", youke ? "1" : "0");
    }

    public static <T> void post(String url, Object params, AbsCallback<T> callback) {
        // With base B and path "a/b" the url is B/v1/a/b; a path "/a/b" gives the same, because
        // join drops one of the two slashes.
        OkGo.<T>post(join(businessBase() + "/v1/", url)).upJson(json(params)).execute(callback);
    }

    public static <T> void postJava(String url, Object params, AbsCallback<T> callback) {
        OkGo.<T>post(join(javaBase(), url)).upJson(json(params)).execute(callback);
    }

    /** postJava on the calling thread (not the main one); the caller reads and closes the answer. */
    public static okhttp3.Response postSync(String url, Object params) throws IOException {
        return OkGo.post(join(javaBase(), url)).upJson(json(params)).execute();
    }

    /** GETs url into the callback's file; tag marks the request. */
    public static void download(String url, Object tag, FileCallback callback) {
        // The url is used as it is, without join or any base. The tag is what OkGo's cancelTag
        // matches.
        OkGo.<File>get(url).tag(tag).execute(callback);
    }

    /**
     * UrlConstants.BASE_URL; its fixed default (UrlConstants.DefaultURL, copied in at each start)
     * stands for the server setting's user centre when the setting is given.
     */
    private static String businessBase() {
        String base = UrlConstants.BASE_URL;
        // Only the unchanged default is replaced; a BASE_URL changed at runtime is used as it is.
        if (AppConfigConstants.SERVER != null && base.equals(UrlConstants.DefaultURL)) {
            // SERVER and "user-center" are joined with no separator added; "/v1/" follows in post.
            return AppConfigConstants.SERVER + "user-center";
        }
        return base;
    }

    private static String javaBase() {
        // SELECT_INDEX must be a valid index into BASE_URLS.
        return UrlConstants.BASE_URLS[UrlConstants.SELECT_INDEX];
    }

    /** base + url, one "/" between them (NEW_H5_URL starts with one); an absolute url as it is. */
    private static String join(String base, String url) {
        // Only lower-case schemes count as absolute here.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // "B/" + "/a" and "B/" + "a" both give "B/a".
        return base.endsWith("/") && url.startsWith("/") ? base + url.substring(1) : base + url;
    }

    private static String json(Object params) {
        // A null params object is sent as an empty map, "{}", so the body is always a JSON object.
        return JSON.toJSONString(params == null ? new HashMap<String, String>() : params);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
