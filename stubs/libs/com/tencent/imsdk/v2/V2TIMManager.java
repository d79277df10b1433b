// Stand-in for Tencent IM (com.tencent.imsdk.v2) because the real SDK needs native libraries and
// the IM service. Everything stays in this process: initSDK and login succeed (login needs a user
// id and a sig), groups with their custom info and their members' custom info are kept in memory
// (joining an unknown group answers 10010, so callers create it), and a message sent to a group
// (or to the logged-in user) reaches the message listeners here when that user is in the group.
// Callbacks come on the main thread, as with the SDK.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class V2TIMManager {
    static final int ERR_INVALID_PARAMETERS = 6017, ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_GROUP_NOT_FOUND = 10010, ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_ALREADY_MEMBER = 10013, ERR_GROUP_ID_IN_USE = 10021;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The groups of the in-process service: id → group. */
    static final Map<String, Group> groups = new LinkedHashMap<>();

    static final class Group {
        final V2TIMGroupInfo info;
        /** member id → custom info */
        final Map<String, Map<String, byte[]>> members = new LinkedHashMap<>();

        Group(V2TIMGroupInfo info) {
            this.info = info;
        }
    }

    private V2TIMSDKListener sdkListener;
    private V2TIMGroupListener groupListener;
    private String loginUser;
    private final V2TIMUserFullInfo selfInfo = new V2TIMUserFullInfo();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    /**
     * The app id and config are ignored, and the listener is stored but never called; the SDK
     * reports connection events to it.
     */
    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        sdkListener = listener;
        return true;
    }

    public synchronized void unInitSDK() {
        sdkListener = null;
        loginUser = null;
    }

    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            answer(callback, ERR_INVALID_PARAMETERS, "invalid user id or sig");
            return;
        }
        // Any non-empty sig is accepted here; the SDK checks it with the IM service.
        loginUser = userID;
        answer(callback, 0, null);
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        answer(callback, 0, null);
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            answer(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        selfInfo.setNickname(info.getNickName());
        selfInfo.setFaceUrl(info.getFaceUrl());
        answer(callback, 0, null);
    }

    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        Group group = groups.get(groupID);
        if (loginUser == null) answer(callback, ERR_NOT_LOGGED_IN, "not logged in");
        else if (group == null) answer(callback, ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
        else if (group.members.containsKey(loginUser)) answer(callback, ERR_ALREADY_MEMBER, "already a member");
        else {
            group.members.put(loginUser, new HashMap<>());
            answer(callback, 0, null);
        }
    }

    public synchronized void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = getMessageManager().createTextMessage(text);
        return send(message, null, groupID, callback);
    }

    /** Stamps the message with the sender and hands it to the listeners it reaches. */
    synchronized String send(V2TIMMessage message, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        Group group = groupID == null ? null : groups.get(groupID);
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (groupID != null && (group == null || !group.members.containsKey(loginUser))) {
            fail(callback, group == null ? ERR_GROUP_NOT_FOUND : ERR_NOT_GROUP_MEMBER, "cannot send to group " + groupID);
            return null;
        }
        message.msgID = UUID.randomUUID().toString();
        message.userID = loginUser;
        message.nickName = selfInfo.getNickName();
        message.faceUrl = selfInfo.getFaceUrl();
        message.groupID = groupID;
        message.timestamp = System.currentTimeMillis() / 1000;
        // The sender's own listeners get the message here, which the SDK does not do for messages
        // this user sent.
        if (group != null || loginUser.equals(receiver)) getMessageManager().deliver(message);
        answer(callback, message);
        return message.msgID;
    }

    static void answer(final V2TIMCallback callback, final int code, final String desc) {
        if (callback == null) return;
        MAIN.post(() -> {
            if (code == 0) callback.onSuccess();
            else callback.onError(code, desc);
        });
    }

    static <T> void answer(final V2TIMValueCallback<T> callback, final T value) {
        if (callback != null) MAIN.post(() -> callback.onSuccess(value));
    }

    static void fail(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        if (callback != null) MAIN.post(() -> callback.onError(code, desc));
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }
}
