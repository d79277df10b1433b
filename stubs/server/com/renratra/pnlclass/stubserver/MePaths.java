// Part of the stand-in backend (see StubServer): the paths of the "me" tab, settings and account; their data is in
// store-me.json beside this file. Each student's settings (quiet hours, reminder switches, WeChat binding) start as
// meSettingDefaults and are kept, once changed, under meSettings[uid]; notices once listed count as read.
package com.renratra.pnlclass.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

final class MePaths implements StubServer.Area {
    private static final List<String> CLASS_REMIND_KEYS = Arrays.asList("weChat", "twoHour", "thirtyMinute", "todayNineClock", "thisWeek");

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        // a student of this area's own (one with no classes, who may close the account)
        server.store.getJSONArray("students").addAll(server.store.getJSONArray("meStudents"));
        // "me" tab and settings
        server.route("user/userCenter", this::userCenter);
        server.route("user/userSetting", this::userSetting);
        server.route("user/generalSettings", c -> {
            JSONObject s = settings(c);
            return new JSONObject(true).fluentPut("isBind", s.get("isBind")).fluentPut("wechatName", s.get("wechatName"));
        });
        server.route("user/pwd-verification", this::pwdVerification);
        // log upload: a bucket for the upload type, then a short-lived token for it
        server.route("tripartite/get-qiniu-bucket", this::bucket);
        server.route("comm/getCosToken", this::cosToken);
        // about us, notices
        server.route(StubServer.USER_CENTER + "user/get-about-us-url", c -> aboutUs(c));
        server.route(StubServer.USER_CENTER + "notice/user-unread-notice-list", this::unreadNotices);
        // account cancellation
        server.route("login/logoutText", c -> server.store.getJSONObject("meLogoutText"));
        server.route("login/studentLogoutCheck", this::logoutCheck);
        server.route("login/confirmLogout", this::confirmLogout);
        // message settings, quiet hours
        server.route("message/msgSwitchStatus", c -> settings(c).getJSONObject("msg"));
        server.route("message/msgSwitchOperation", this::msgSwitchOperation);
        server.route("disturb/add", this::disturbAdd);
    }

    /** This student's settings, made from meSettingDefaults on first use. */
    private JSONObject settings(StubServer.Call c) {
        String uid = server.auth(c).getString("uid");
        JSONObject all = server.store.getJSONObject("meSettings");
        if (all == null) {
            all = new JSONObject(true);
            server.store.put("meSettings", all);
        }
        JSONObject s = all.getJSONObject(uid);
        if (s == null) {
            s = JSON.parseObject(server.store.getJSONObject("meSettingDefaults").toJSONString());
            all.put(uid, s);
        }
        return s;
    }

    private String url(StubServer.Call c, String relative) {
        return relative == null || relative.isEmpty() || relative.startsWith("http") ? relative : c.base + relative;
    }

    /** UserCenter: the student's name and learning age, the menu keys with a red dot, the common links. */
    private Object userCenter(StubServer.Call c) {
        JSONObject session = server.auth(c);
        JSONObject s = server.student(session.getString("uid"));
        JSONObject profile = server.store.getJSONObject("meProfiles").getJSONObject(s.getString("uid"));
        JSONObject common = server.store.getJSONObject("meCommon");
        return new JSONObject(true).fluentPut("nickName", s.get("nickName"))
                .fluentPut("artAge", profile == null ? "0" : profile.getString("artAge"))
                .fluentPut("h5UserEditLink", url(c, common.getString("userEditUrl")) + "?uid=" + s.get("uid"))
                .fluentPut("redMenuList", common.getJSONArray("redMenuList"))
                .fluentPut("myCommon", new JSONObject(true).fluentPut("isFirst", s.get("isNewUser"))
                        .fluentPut("videoUrl", url(c, common.getString("videoUrl"))).fluentPut("previewImage", url(c, common.getString("previewImage")))
                        .fluentPut("userCenterUrl", url(c, common.getString("userCenterUrl"))));
    }

    /** UserSetting: the settings menu, the student's quiet hours and binding, the business's organisation. */
    private Object userSetting(StubServer.Call c) {
        JSONObject settings = settings(c);
        JSONObject s = server.student(server.auth(c).getString("uid"));
        JSONArray menus = JSON.parseArray(server.store.getJSONArray("meMenus").toJSONString());
        for (Object group : menus) {
            for (Object o : ((JSONObject) group).getJSONArray("menuList")) {
                JSONObject row = (JSONObject) o;
                if (row.getIntValue("referType") == 1) {
                    row.put("referUrl", url(c, row.getString("referUrl")));
                }
            }
        }
        JSONObject organ = server.business(server.auth(c).get("businessId")).getJSONObject("organInfo");
        return new JSONObject(true).fluentPut("isDisturb", settings.get("isDisturb")).fluentPut("disturb", settings.get("disturb"))
                .fluentPut("isBind", settings.get("isBind")).fluentPut("wechatName", settings.get("wechatName"))
                .fluentPut("isInitPwd", "1".equals(s.getString("isFirstPassword")) ? 0 : 1)
                .fluentPut("myMoreMenus", menus)
                .fluentPut("organInfo", new JSONObject(true).fluentPut("organName", organ.get("organName"))
                        .fluentPut("organLogo", organ.get("organLogo")).fluentPut("organDesc", organ.get("organDesc")));
    }

    private Object pwdVerification(StubServer.Call c) {
        JSONObject s = server.student(server.auth(c).getString("uid"));
        if (!c.str("password").equals(s.getString("password"))) {
            throw new StubServer.Fail(1001, "密码错误");
        }
        return "验证成功";
    }

    /** BucketBean for an upload type (5: logs). */
    private Object bucket(StubServer.Call c) {
        server.auth(c);
        String bucket = server.store.getJSONObject("meBuckets").getString(c.str("type"));
        if (bucket == null) {
            throw new StubServer.Fail(400, "不支持的上传类型");
        }
        return new JSONObject().fluentPut("bucket", bucket);
    }

    /** TokenBean for a known bucket: region and temporary credentials valid for 30 minutes (seconds). */
    private Object cosToken(StubServer.Call c) {
        String uid = server.auth(c).getString("uid");
        if (!server.store.getJSONObject("meBuckets").containsValue(c.str("bucket"))) {
            throw new StubServer.Fail(400, "存储桶不存在");
        }
        long now = System.currentTimeMillis() / 1000;
        // The region is fixed at "local" and the temporary secret and token are only MD5 values of
        // the uid, the bucket and the time, made here. Real COS temporary credentials are issued
        // by its token service for an actual COS region.
        return new JSONObject(true).fluentPut("bucket", c.str("bucket")).fluentPut("region", "local")
                .fluentPut("startTime", String.valueOf(now)).fluentPut("expiredTime", String.valueOf(now + 1800))
                .fluentPut("credentials", new JSONObject(true).fluentPut("tmpSecretId", "id-" + uid)
                        .fluentPut("tmpSecretKey", StubServer.md5(uid + now)).fluentPut("sessionToken", StubServer.md5(c.str("bucket") + uid + now)));
    }

    private Object aboutUs(StubServer.Call c) {
        JSONObject about = server.store.getJSONObject("meAboutUs");
        return new JSONObject(true).fluentPut("mainTitle", about.get("mainTitle")).fluentPut("viceTitle", about.get("viceTitle"))
                .fluentPut("aboutUsUrl", url(c, about.getString("aboutUsUrl")));
    }

    /** MessageBean: the notices for everyone or for this student that the student hasn't had yet; they count as read now. */
    private Object unreadNotices(StubServer.Call c) {
        String uid = server.auth(c).getString("uid");
        JSONArray list = new JSONArray();
        for (Object o : server.store.getJSONArray("meNotices")) {
            JSONObject n = (JSONObject) o;
            JSONArray readBy = n.getJSONArray("readBy");
            if ((n.getString("uid") == null || uid.equals(n.getString("uid"))) && !readBy.contains(uid)) {
                list.add(new JSONObject(true).fluentPut("title", n.get("title")).fluentPut("createdDate", n.get("createdDate"))
                        .fluentPut("content", n.get("content")));
                readBy.add(uid);
            }
        }
        return new JSONObject().fluentPut("list", list);
    }

    /** An account with classes still to come can't be closed. */
    private Object logoutCheck(StubServer.Call c) {
        String uid = server.auth(c).getString("uid");
        for (Object o : server.store.getJSONArray("classes")) {
            JSONObject k = (JSONObject) o;
            if (uid.equals(k.getString("uid")) && k.getIntValue("day") >= 0) {
                throw new StubServer.Fail(1201, "您还有未上的课程，暂时无法注销账号");
            }
        }
        return null;
    }

    /** The code sent for type 4 to the account's own phone closes the account: the student is removed. */
    private Object confirmLogout(StubServer.Call c) {
        JSONObject s = server.student(server.auth(c).getString("uid"));
        logoutCheck(c);
        if (!s.getString("mobile").equals(c.str("cellphone")) || server.codeKey(c.str("cellphone"), "4", c.str("code")) == null) {
            throw new StubServer.Fail(1002, "验证码错误");
        }
        server.store.getJSONArray("students").remove(s);
        StubServer.log("account " + s.getString("uid") + " closed");
        return "账号已注销";
    }

    /** type classRemind|reportRemind, key (a field of MsgSetBean), status 0|1. */
    private Object msgSwitchOperation(StubServer.Call c) {
        JSONObject msg = settings(c).getJSONObject("msg");
        String type = c.str("type"), key = c.str("key"), status = c.str("status");
        boolean known = "classRemind".equals(type) ? CLASS_REMIND_KEYS.contains(key) : "reportRemind".equals(type) && "weChat".equals(key);
        if (!known || !("0".equals(status) || "1".equals(status))) {
            throw new StubServer.Fail(400, "参数错误");
        }
        JSONObject group = msg.getJSONObject(type).getJSONObject("weChat".equals(key) ? "remindWay" : "remind");
        group.put(key, Integer.parseInt(status));
        return "设置成功";
    }

    /** Quiet hours: type shield (all day) or isDisturb (from-to); the whole setting is replaced. */
    private Object disturbAdd(StubServer.Call c) {
        JSONObject settings = settings(c);
        String type = c.str("type");
        int isDisturb = number(c, "isDisturb", 1);
        int fromHour = number(c, "from_hour", 23), fromMinute = number(c, "from_minute", 59);
        int toHour = number(c, "to_hour", 23), toMinute = number(c, "to_minute", 59);
        if (!"isDisturb".equals(type) && !"shield".equals(type)) {
            throw new StubServer.Fail(400, "参数错误");
        }
        JSONObject disturb = new JSONObject(true).fluentPut("isDisturb", isDisturb).fluentPut("timeZone", c.str("timeZone"))
                .fluentPut("timeZoneStr", c.str("timeZoneStr")).fluentPut("timeZoneDesc", c.str("timeZoneDesc"))
                .fluentPut("fromHour", fromHour).fluentPut("fromMinute", fromMinute).fluentPut("toHour", toHour).fluentPut("toMinute", toMinute);
        settings.put("isDisturb", isDisturb);
        settings.put("disturb", disturb);
        return "设置成功";
    }

    /** A whole number from 0 to max, or a refusal. */
    private static int number(StubServer.Call c, String key, int max) {
        try {
            int n = Integer.parseInt(c.str(key));
            if (n >= 0 && n <= max) {
                return n;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new StubServer.Fail(400, "参数错误: " + key);
    }
}
