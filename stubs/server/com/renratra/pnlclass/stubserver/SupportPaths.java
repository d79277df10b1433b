// Part of the stand-in backend (see StubServer): the paths of support chat, push, teacher call, channels, web and Flutter pages; their data is in
// store-support.json beside this file. The student's chat messages come through these HTTP paths and are kept;
// the adviser's side, which can't be had, is the route chat/adviser-send: its messages are kept in the same
// history and pushed live on the chat WebSocket (ChatSocket) to the sockets bound to the chat.
package com.renratra.pnlclass.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class SupportPaths implements StubServer.Area {
    private StubServer server;
    private JSONObject store;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store;
        String uc = StubServer.USER_CENTER;
        // customer-service chat and help centre
        server.route(uc + "message/get-user-uuid", this::userUuid);
        server.route(uc + "message/get-face-list", this::faces);
        server.route(uc + "message/history-list", this::history);
        server.route(uc + "message/send-message", this::sendMessage);
        server.route(uc + "message/link-close-con", c -> {
            server.chat.close(c.str("client_id"), "link closed");
            return null;
        });
        server.route("chat/adviser-send", this::adviserSend);
        server.route(uc + "message/tourist-red-point", this::redPoint);
        // channel, videos, likes and comments
        server.route("live/getLiveMainPage", this::mainPage);
        server.route("live/operateChannelSubscribe", this::subscribe);
        server.route("live/getLiveMasterInfo", c -> channelBy("liveId", c.str("liveId")).get("master"));
        server.route(uc + "live/getVideoList", this::videoList);
        server.route("live/getCollectionList", this::collectionList);
        server.route("live/getCollectionDetailList", this::collectionDetail);
        server.route("live/getVideoZan", c -> new JSONObject().fluentPut("isZan", video(c, false).getJSONArray("zanUids").contains(uid(c)) ? 1 : 0));
        server.route("live/operateVideoZan", this::operateZan);
        server.route("live/getVideoMessageContent", this::comments);
        server.route("live/addVideoMessageContent", this::addComment);
    }

    // ---- chat ----

    /**
     * The chat identity: a guest's is bound to the device it sends (clientAppId), a signed-in
     * student's to the uid; made on first call.
     */
    private Object userUuid(StubServer.Call c) {
        String device = c.str("clientAppId");
        String key = device.isEmpty() ? "uid" : "clientAppId";
        String value = device.isEmpty() ? uid(c) : device;
        JSONArray users = store.getJSONArray("chatUsers");
        for (Object o : users) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return new JSONObject().fluentPut("uuid", ((JSONObject) o).get("uuid"));
            }
        }
        String uuid = "cs-" + (device.isEmpty() ? value : "g" + (users.size() + 1));
        users.add(new JSONObject(true).fluentPut("uuid", uuid).fluentPut(key, value));
        return new JSONObject().fluentPut("uuid", uuid);
    }

    /** The chat user of the call's uuid; a student's chat only for that student's session. */
    private JSONObject chatUser(StubServer.Call c) {
        return chatUser(c, c.str("uuid"));
    }

    private JSONObject chatUser(StubServer.Call c, String uuid) {
        for (Object o : store.getJSONArray("chatUsers")) {
            JSONObject u = (JSONObject) o;
            if (u.getString("uuid").equals(uuid)) {
                if (u.containsKey("uid") && !u.getString("uid").equals(uid(c))) {
                    throw new StubServer.Fail(403, "无权查看该会话");
                }
                return u;
            }
        }
        throw new StubServer.Fail(1001, "获取聊天信息失败,请联系客服");
    }

    private Object faces(StubServer.Call c) {
        JSONArray list = new JSONArray();
        for (Object o : store.getJSONArray("chatFaces")) {
            JSONObject f = (JSONObject) o;
            list.add(new JSONObject(true).fluentPut("emoji", f.get("emoji")).fluentPut("image_path", c.base + f.getString("image_path")));
        }
        return new JSONObject().fluentPut("list", list);
    }

    /**
     * A page (offset, limit) of the chat, newest first; failed messages only with withFail=1. The
     * adviser's messages handed out count as read.
     */
    private Object history(StubServer.Call c) {
        String uuid = chatUser(c).getString("uuid");
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : store.getJSONArray("chatMessages")) {
            JSONObject m = (JSONObject) o;
            if (m.getString("uuid").equals(uuid) && ("1".equals(c.str("withFail")) || !"1".equals(m.getString("is_fail")))) {
                mine.add(0, m);
            }
        }
        int offset = c.body.getIntValue("offset"), limit = c.body.containsKey("limit") ? c.body.getIntValue("limit") : 12;
        JSONArray page = new JSONArray();
        for (int i = offset; i < Math.min(mine.size(), offset + limit); i++) {
            JSONObject m = mine.get(i);
            m.put("read", 1);
            page.add(new JSONObject(true).fluentPut("type", m.get("type")).fluentPut("tag", m.get("tag"))
                    .fluentPut("message", address(m, c.base))
                    .fluentPut("time_created", m.get("time_created")).fluentPut("is_fail", m.get("is_fail")).fluentPut("length", m.get("length")));
        }
        return new JSONObject().fluentPut("message", page);
    }

    /**
     * messageType 1 text, 2 image, 3 voice, kept as the student's message; an image or voice comes
     * as its upload key, kept as the address the upload is served at (bucket upload-<token type>:
     * 2 images, 3 recordings, as the token path hands out).
     */
    private Object sendMessage(StubServer.Call c) {
        String uuid = chatUser(c).getString("uuid");
        String type = c.str("messageType");
        String content = "2".equals(type) ? c.str("imagePath") : "3".equals(type) ? c.str("voicePath") : c.str("text");
        if (!type.matches("[123]") || content.isEmpty()) {
            throw new StubServer.Fail(1003, "不能发送空白消息");
        }
        if (!"1".equals(type)) {
            content = "cos/upload-" + type + "/" + content;
        }
        store.getJSONArray("chatMessages").add(new JSONObject(true).fluentPut("uuid", uuid).fluentPut("tag", "0").fluentPut("type", type)
                .fluentPut("message", content).fluentPut("time_created", String.valueOf(System.currentTimeMillis() / 1000))
                .fluentPut("is_fail", "0").fluentPut("length", "0").fluentPut("read", 1));
        return null;
    }

    /** A message's text, or the address of its image or voice (a path of this server joined to its base). */
    private static String address(JSONObject m, String base) {
        String text = m.getString("message");
        return "1".equals(m.getString("type")) || text.startsWith("http") ? text : base + text;
    }

    /**
     * The adviser's side: uuid, type text or image, content (the text, or the image's address: absolute
     * or a path of this server). Kept in the history as the adviser's (tag 1), pushed as the SEND_MESSAGE
     * event to the sockets bound to the uuid, and read when it reached one. Answers {"delivered": sockets}.
     */
    private Object adviserSend(StubServer.Call c) {
        String uuid = c.str("uuid"), type = c.str("type"), content = c.str("content");
        if (!server.chat.known(uuid)) {
            throw new StubServer.Fail(1001, "获取聊天信息失败,请联系客服");
        }
        if (!type.matches("text|image") || content.isEmpty()) {
            throw new StubServer.Fail(1003, "不能发送空白消息");
        }
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        JSONObject m = new JSONObject(true).fluentPut("uuid", uuid).fluentPut("tag", "1").fluentPut("type", "text".equals(type) ? "1" : "2")
                .fluentPut("message", content).fluentPut("time_created", time).fluentPut("is_fail", "0").fluentPut("length", "");
        store.getJSONArray("chatMessages").add(m);
        JSONObject response = new JSONObject(true).fluentPut("type", type).fluentPut("content", address(m, c.base)).fluentPut("time_created", time);
        int delivered = server.chat.push(uuid, ChatSocket.event("SEND_MESSAGE", response));
        m.put("read", delivered > 0 ? 1 : 0);
        return new JSONObject().fluentPut("delivered", delivered);
    }

    /** The adviser's unread messages; a student who has no uuid yet is found by the session. */
    private Object redPoint(StubServer.Call c) {
        String uuid = c.str("uuid");
        if (uuid.isEmpty() && !c.header("uid").isEmpty()) {
            for (Object o : store.getJSONArray("chatUsers")) {
                uuid = uid(c).equals(((JSONObject) o).getString("uid")) ? ((JSONObject) o).getString("uuid") : uuid;
            }
        }
        return new JSONObject().fluentPut("redPoint", uuid.isEmpty() ? 0 : unread(chatUser(c, uuid).getString("uuid")));
    }

    private int unread(String uuid) {
        int n = 0;
        for (Object o : store.getJSONArray("chatMessages")) {
            JSONObject m = (JSONObject) o;
            if (m.getString("uuid").equals(uuid) && "1".equals(m.getString("tag")) && m.getIntValue("read") == 0) {
                n++;
            }
        }
        return n;
    }

    // ---- channel and videos ----

    /** ChannelResponseBean: isOpen only for a student who bought the channel; subscribing buys nothing. */
    private Object mainPage(StubServer.Call c) {
        JSONObject ch = channelBy("id", c.str("channelId"));
        String uid = uid(c);
        JSONObject answer = new JSONObject(true);
        answer.putAll(ch);
        for (String key : new String[]{"buyerUids", "subscriberUids", "master"}) {
            answer.remove(key);
        }
        for (String key : new String[]{"headIcon", "backPic", "livepullPath"}) {
            answer.put(key, c.base + ch.getString(key));
        }
        return answer.fluentPut("isOpen", ch.getJSONArray("buyerUids").contains(uid) ? 1 : 0)
                .fluentPut("isSubscribe", ch.getJSONArray("subscriberUids").contains(uid) ? 1 : 0)
                .fluentPut("subscribeNum", ch.getJSONArray("subscriberUids").size());
    }

    /** status 1 subscribes, 2 unsubscribes. */
    private Object subscribe(StubServer.Call c) {
        JSONArray subscribers = channelBy("id", c.str("channelId")).getJSONArray("subscriberUids");
        String uid = uid(c);
        subscribers.remove(uid);
        if ("1".equals(c.str("status"))) {
            subscribers.add(uid);
            return "订阅成功";
        }
        return "已取消订阅";
    }

    /** listType 0: all the channel's videos; 1: those the student bought. Pages of 10 from offset. */
    private Object videoList(StubServer.Call c) {
        String uid = uid(c);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.getJSONArray("videos")) {
            JSONObject v = (JSONObject) o;
            if (v.getString("channelId").equals(c.str("channelId")) && (!"1".equals(c.str("listType")) || bought(v, uid))) {
                list.add(v);
            }
        }
        return new JSONObject().fluentPut("videoList", videoPage(list, c));
    }

    private Object collectionList(StubServer.Call c) {
        String uid = uid(c);
        JSONArray list = new JSONArray();
        for (Object o : store.getJSONArray("collections")) {
            JSONObject s = (JSONObject) o;
            if (s.getString("channelId").equals(c.str("channelId"))
                    && (!"1".equals(c.str("listType")) || s.getJSONArray("buyerUids").contains(uid) || channelBought(s.getString("channelId"), uid))) {
                list.add(collection(s, c.base));
            }
        }
        return new JSONObject().fluentPut("collectionList", list);
    }

    /** VideoSetBean: the collection with its counts and a page of its videos. */
    private Object collectionDetail(StubServer.Call c) {
        JSONObject s = null;
        for (Object o : store.getJSONArray("collections")) {
            if (((JSONObject) o).getString("id").equals(c.str("collectionId"))) {
                s = (JSONObject) o;
            }
        }
        if (s == null) {
            throw new StubServer.Fail(1004, "合集不存在");
        }
        uid(c);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.getJSONArray("videos")) {
            if (s.getString("id").equals(((JSONObject) o).getString("collectionId"))) {
                list.add((JSONObject) o);
            }
        }
        return collection(s, c.base).fluentPut("briefIntroduction", s.get("briefIntroduction")).fluentPut("num", list.size())
                .fluentPut("buyNum", s.getJSONArray("buyerUids").size()).fluentPut("videoList", videoPage(list, c));
    }

    /** status 1 likes, 0 takes the like back; only a video the student may watch. */
    private Object operateZan(StubServer.Call c) {
        JSONArray zans = video(c, true).getJSONArray("zanUids");
        String uid = uid(c);
        zans.remove(uid);
        if ("1".equals(c.str("status"))) {
            zans.add(uid);
        }
        return "操作成功";
    }

    /** VideoListCommentBean: 10 comments from offset, newest first. */
    private Object comments(StubServer.Call c) {
        String id = video(c, false).getString("id");
        List<JSONObject> all = new ArrayList<>();
        for (Object o : store.getJSONArray("videoComments")) {
            if (((JSONObject) o).getString("videoId").equals(id)) {
                all.add(0, (JSONObject) o);
            }
        }
        JSONArray page = new JSONArray();
        int offset = c.body.getIntValue("offset");
        for (int i = offset; i < Math.min(all.size(), offset + 10); i++) {
            JSONObject m = all.get(i);
            JSONObject s = server.student(m.getString("uid"));
            page.add(new JSONObject(true).fluentPut("name", s.get("nickName")).fluentPut("headIcon", s.getString("headIcon") == null ? "" : s.get("headIcon"))
                    .fluentPut("content", m.get("content")).fluentPut("timeCreated", m.get("timeCreated")));
        }
        return new JSONObject().fluentPut("messageList", page);
    }

    private Object addComment(StubServer.Call c) {
        String id = video(c, true).getString("id");
        if (c.str("content").isEmpty()) {
            throw new StubServer.Fail(1003, "请输入评论内容");
        }
        store.getJSONArray("videoComments").add(new JSONObject(true).fluentPut("videoId", id).fluentPut("uid", uid(c))
                .fluentPut("content", c.str("content")).fluentPut("timeCreated", String.valueOf(System.currentTimeMillis() / 1000)));
        return "评论成功";
    }

    // ---- helpers ----

    private String uid(StubServer.Call c) {
        return server.auth(c).getString("uid");
    }

    private JSONObject channelBy(String key, String value) {
        for (Object o : store.getJSONArray("channels")) {
            if (((JSONObject) o).getString(key).equals(value)) {
                return (JSONObject) o;
            }
        }
        throw new StubServer.Fail(1004, "频道不存在");
    }

    private boolean channelBought(String channelId, String uid) {
        return channelBy("id", channelId).getJSONArray("buyerUids").contains(uid);
    }

    /** Bought with the channel or with its collection. */
    private boolean bought(JSONObject v, String uid) {
        if (channelBought(v.getString("channelId"), uid)) {
            return true;
        }
        for (Object o : store.getJSONArray("collections")) {
            JSONObject s = (JSONObject) o;
            if (s.getString("id").equals(v.getString("collectionId")) && s.getJSONArray("buyerUids").contains(uid)) {
                return true;
            }
        }
        return false;
    }

    /** The call's video (videoId); watchable: refused unless free or bought. */
    private JSONObject video(StubServer.Call c, boolean watchable) {
        for (Object o : store.getJSONArray("videos")) {
            JSONObject v = (JSONObject) o;
            if (v.getString("id").equals(c.str("videoId"))) {
                if (watchable && v.getIntValue("free") != 1 && !bought(v, uid(c))) {
                    throw new StubServer.Fail(1020, "购买后才能观看");
                }
                return v;
            }
        }
        throw new StubServer.Fail(1004, "视频不存在");
    }

    /** VideDetailBean JSON of 10 videos from the call's offset, with isBuy, likes and comment count for the student. */
    private JSONArray videoPage(List<JSONObject> list, StubServer.Call c) {
        String uid = uid(c);
        JSONArray page = new JSONArray();
        int offset = c.body.getIntValue("offset");
        for (int i = offset; i < Math.min(list.size(), offset + 10); i++) {
            JSONObject v = list.get(i);
            int comments = 0;
            for (Object o : store.getJSONArray("videoComments")) {
                comments += ((JSONObject) o).getString("videoId").equals(v.getString("id")) ? 1 : 0;
            }
            page.add(new JSONObject(true).fluentPut("id", v.get("id")).fluentPut("title", v.get("title"))
                    .fluentPut("coverPath", c.base + v.getString("coverPath")).fluentPut("videoPath", c.base + v.getString("videoPath"))
                    .fluentPut("duration", v.get("duration")).fluentPut("timeCreated", v.get("timeCreated"))
                    .fluentPut("isBuy", v.getIntValue("free") == 1 || bought(v, uid) ? 1 : 0)
                    .fluentPut("zan", v.getJSONArray("zanUids").size()).fluentPut("messageNum", comments));
        }
        return page;
    }

    private static JSONObject collection(JSONObject s, String base) {
        return new JSONObject(true).fluentPut("id", s.get("id")).fluentPut("name", s.get("name")).fluentPut("coverPath", base + s.getString("coverPath"))
                .fluentPut("price", s.get("price")).fluentPut("channelId", s.get("channelId"))
                .fluentPut("timeCreated", s.get("timeCreated")).fluentPut("timeUpdated", s.get("timeUpdated"));
    }
}
