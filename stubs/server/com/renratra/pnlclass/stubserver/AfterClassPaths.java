// Part of the stand-in backend (see StubServer): the paths of after class; their data is in
// store-after.json beside this file. A finished class is one of the store's classes whose end has
// passed; its report is in classReports; what students do (ratings, complaints, follows, shares,
// work orders) is kept in the lists after it and shows in the next answers.
package com.renratra.pnlclass.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

final class AfterClassPaths implements StubServer.Area {
    private static final String UC = StubServer.USER_CENTER;
    private StubServer server;
    private JSONObject store;
    /** The day classes are counted from (their "day" 0). */
    private LocalDate today;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store;
        this.today = LocalDate.now();
        JSONArray extra = store.getJSONArray("afterClasses");
        if (extra != null) {
            store.getJSONArray("classes").addAll(extra);
        }
        // history
        server.route("classSummary/getClassConfigListV2", c -> {
            server.auth(c);
            return store.getJSONArray("historyTabs");
        });
        server.route("classSummary/getFinishClassListV2", this::finishedClasses);
        // reports, web and native, and sharing them
        server.route("homePage/getNewH5Url", this::newH5Url);
        server.route("record/record-info", this::recordInfo);
        server.route(UC + "record/leave", c -> keep(c, "recordVisits", "recordId", "type", "pageToken"));
        server.route("push/share", c -> keep(c, "reportShares", "recordId", "shareMode", "shareType"));
        server.route(UC + "appMail/shareBp", c -> keep(c, "shareLogs", "medalId", "shareType"));
        server.route(UC + "user/get-user-channel-qrcode", this::inviteCode);
        // rating, complaint, follow
        server.route("classSummary/getTeacherInfo", this::teacherInfo);
        server.route("classSummary/getTeacherTag", c -> {
            server.auth(c);
            return store.getJSONObject("teacherTags");
        });
        server.route("classSummary/appraiseTeacher", this::appraise);
        server.route("classSummary/getAppraise", this::appraisal);
        server.route("classSummary/avoidTeacher", this::avoid);
        server.route("teacher/getNofitTeacherList", c -> new JSONObject().fluentPut("teacherIds", avoided(uid(c))));
        server.route("classSummary/concernedTeacher", this::follow);
        server.route("tempClass/fixedReminder", this::fixedReminder);
        server.route("tempClass/workOrder", this::workOrder);
        server.route("task/popup", this::taskPopup);
    }

    /** HistoryListItemBean list: the session's finished classes of a tab that began in [startTime, endTime]. */
    private Object finishedClasses(StubServer.Call c) {
        JSONObject session = server.auth(c);
        String uid = session.getString("uid");
        long from = number(c.str("startTime"), Long.MIN_VALUE), to = number(c.str("endTime"), Long.MAX_VALUE);
        int type = (int) number(c.str("classType"), 0);
        List<JSONObject> found = new ArrayList<>();
        for (Object o : store.getJSONArray("classes")) {
            JSONObject cls = (JSONObject) o;
            if (!uid.equals(cls.getString("uid")) || cls.getString("start") == null) {
                continue;
            }
            long start = start(cls);
            if (session.getIntValue("businessId") == cls.getIntValue("businessId")
                    && end(cls) <= now() && start >= from && start <= to && cls.getIntValue("classType") == (type == 0 ? 1 : type)) {
                found.add(cls);
            }
        }
        found.sort((a, b) -> Long.compare(start(b), start(a)));
        JSONArray list = new JSONArray();
        for (JSONObject cls : found) {
            JSONObject teacher = teacher(cls), report = report(cls);
            JSONArray books = new JSONArray();
            JSONArray bookIds = cls.getJSONArray("bookIds");
            for (Object id : bookIds == null ? new JSONArray() : bookIds) {
                JSONObject book = find("books", "bookId", id);
                if (book != null) {
                    books.add(new JSONObject().fluentPut("coursewareName", book.get("name")));
                }
            }
            String status = report == null ? "1" : report.getBooleanValue("absent") ? "3" : "2";
            list.add(new JSONObject(true).fluentPut("classId", cls.get("classId"))
                    .fluentPut("className", teacher.getString("instrument") + "陪练课").fluentPut("classType", 1)
                    .fluentPut("timeClass", String.valueOf(start(cls))).fluentPut("teacherName", teacher.get("name"))
                    .fluentPut("teacherHeadIcon", icon(teacher)).fluentPut("status", status)
                    .fluentPut("h5Url", "2".equals(status) ? webUrl(c, cls, report, uid) : "")
                    .fluentPut("coursewareCount", books.size()).fluentPut("coursewareList", books));
        }
        return list;
    }

    /** UnNewH5UrlBean: the web page of a class's report, or "" when it has only the native one. */
    private Object newH5Url(StubServer.Call c) {
        String uid = uid(c);
        JSONObject cls = myClass(uid, c.str("classId"));
        JSONObject report = requireReport(cls);
        return new JSONObject(true).fluentPut("h5Url", report.getBooleanValue("web") ? webUrl(c, cls, report, uid) : "")
                .fluentPut("h5EditUrl", "").fluentPut("isExclass", "0");
    }

    /** StudentRecordDetailBean: the report with the class's time and teacher and whether it was rated. */
    private Object recordInfo(StubServer.Call c) {
        String uid = uid(c);
        JSONObject cls = myClass(uid, c.str("classId"));
        JSONObject report = requireReport(cls), teacher = teacher(cls);
        list("recordVisits").add(entry(uid).fluentPut("recordId", report.get("recordId")).fluentPut("type", "open")
                .fluentPut("pageToken", c.str("pageToken")));
        JSONObject answer = new JSONObject(true);
        answer.putAll(report);
        int tagCount = 0;
        JSONArray tagList = report.getJSONArray("tagList");
        for (Object tag : tagList == null ? new JSONArray() : tagList) {
            tagCount += (int) number(((JSONObject) tag).getString("tagNum"), 0);
        }
        JSONObject score = new JSONObject(true);
        score.putAll(report.getJSONObject("score"));
        score.fluentPut("recordId", report.get("recordId")).fluentPut("isAccess", appraisal(uid, cls) != null ? "1" : "0")
                .fluentPut("isAddAccess", lateToRate(cls) ? 1 : 0);
        return answer.fluentPut("score", score).fluentPut("tagCount", tagCount).fluentPut("countTime", 0)
                .fluentPut("isIntelligentClassroom", 0).fluentPut("shareUrl", webUrl(c, cls, report, uid))
                .fluentPut("classInfo", new JSONObject(true).fluentPut("timeClass", String.valueOf(start(cls)))
                        .fluentPut("timeEnd", String.valueOf(end(cls))).fluentPut("instrumentName", teacher.get("instrument"))
                        .fluentPut("showName", teacher.get("name")).fluentPut("headImage", icon(teacher)));
    }

    /** UserChannelQrodeBean: the student's invite code, valid to the end of the month. */
    private Object inviteCode(StubServer.Call c) {
        String uid = uid(c);
        return new JSONObject().fluentPut("codeNo", "YQ" + uid)
                .fluentPut("expiredAt", today.withDayOfMonth(today.lengthOfMonth()).toString());
    }

    /** EvaluationTeacherInfo of a finished class: its teacher, followed or complained about by the student. */
    private Object teacherInfo(StubServer.Call c) {
        String uid = uid(c);
        JSONObject cls = myClass(uid, c.str("classId")), teacher = teacher(cls), student = server.student(uid);
        JSONObject title = store.getJSONObject("teacherTitles").getJSONObject(teacher.getString("teacherId"));
        String teacherId = teacher.getString("teacherId");
        return new JSONObject(true).fluentPut("teacherId", teacherId).fluentPut("name", teacher.get("name"))
                .fluentPut("headIcon", icon(teacher)).fluentPut("instrumentId", instrumentId(teacher))
                .fluentPut("superTeacherLevel", title == null ? 0 : title.get("superTeacherLevel"))
                .fluentPut("teacherTitleName", title == null ? "" : title.get("teacherTitleName"))
                .fluentPut("teacherTitleStyleType", title == null ? 0 : title.get("teacherTitleStyleType"))
                .fluentPut("classStartTime", start(cls)).fluentPut("classEndTime", end(cls))
                .fluentPut("follow", followed(uid, teacherId) ? 1 : 0).fluentPut("isAvoid", avoided(uid).contains(teacherId) ? 2 : 0)
                .fluentPut("payStaus", student.getIntValue("isPay") == 1 ? 1 : 0).fluentPut("anonymousBtn", 1)
                .fluentPut("defaultAnoymous", 1).fluentPut("commentPlaceHolder", store.get("commentPlaceHolder"));
    }

    /**
     * StudentEvaluateWebBean: one rating per finished class, within evaluateDays of its end, with a
     * level and at least one known tag. Answers EvaluateSucceedBean: isShowFixedButton 1 when a
     * student with fixed classes is dissatisfied (levels 3 and 5), so the app offers a new teacher.
     */
    private Object appraise(StubServer.Call c) {
        String uid = uid(c);
        JSONObject cls = myClass(uid, c.str("classId"));
        if (end(cls) > now()) {
            throw new StubServer.Fail(1005, "课程还未结束，不能评价");
        }
        if (appraisal(uid, cls) != null) {
            throw new StubServer.Fail(1009, "这节课已经评价过了");
        }
        if (lateToRate(cls)) {
            throw new StubServer.Fail(1010, "课程完成已超过" + store.getIntValue("evaluateDays") + "天，无法评价老师");
        }
        int level = (int) number(c.str("level"), 0);
        if (!store.getJSONObject("appraisalLevels").containsKey(String.valueOf(level))) {
            throw new StubServer.Fail(1003, "请选择满意度");
        }
        JSONArray tags = new JSONArray();
        JSONArray sent = c.body.getJSONArray("tagIds");
        for (Object id : sent == null ? new JSONArray() : sent) {
            JSONObject tag = tag(String.valueOf(id));
            if (tag != null) {
                tags.add(tag);
            }
        }
        if (tags.isEmpty()) {
            throw new StubServer.Fail(1003, "请选择至少一个评价标签");
        }
        boolean unhappy = level == 3 || level == 5;
        list("appraisals").add(entry(uid).fluentPut("classId", cls.get("classId")).fluentPut("teacherId", cls.get("teacherId"))
                .fluentPut("level", level).fluentPut("desc", c.str("desc")).fluentPut("tags", tags)
                .fluentPut("anonymous", (int) number(c.str("anonymous"), 1)));
        boolean fixed = server.student(uid).getIntValue("hasFixedClass") == 1;
        return new JSONObject().fluentPut("isShowFixedButton", unhappy && fixed ? 1 : 0);
    }

    /** AppraiseBean: the student's rating of a class, with the level's name and its tags. */
    private Object appraisal(StubServer.Call c) {
        String uid = uid(c);
        JSONObject a = appraisal(uid, myClass(uid, c.str("classId")));
        if (a == null) {
            throw new StubServer.Fail(1004, "还没有评价这节课");
        }
        JSONArray tags = new JSONArray();
        for (Object o : a.getJSONArray("tags")) {
            JSONObject tag = (JSONObject) o;
            tags.add(new JSONObject().fluentPut("isGood", tag.get("isGood")).fluentPut("name", tag.get("name")));
        }
        return new JSONObject(true).fluentPut("level", a.get("level"))
                .fluentPut("name", store.getJSONObject("appraisalLevels").get(a.getString("level")))
                .fluentPut("desc", a.get("desc")).fluentPut("tag", tags);
    }

    /** A complaint about the teacher of one of the student's finished classes; once per teacher. */
    private Object avoid(StubServer.Call c) {
        String uid = uid(c);
        JSONObject cls = myClass(uid, c.str("classId"));
        if (!cls.getString("teacherId").equals(c.str("teacherId"))) {
            throw new StubServer.Fail(1003, "老师不是这节课的老师");
        }
        if (avoided(uid).contains(c.str("teacherId"))) {
            throw new StubServer.Fail(1009, "已投诉过这位老师");
        }
        list("avoidTeachers").add(entry(uid).fluentPut("teacherId", c.str("teacherId")).fluentPut("classId", cls.get("classId")));
        return "投诉成功";
    }

    /** ConcernedTeacherInfoBean: operationType 1 follows, 2 unfollows each listed teacher (for the session's student). */
    private Object follow(StubServer.Call c) {
        String uid = uid(c);
        int op = (int) number(c.str("operationType"), 0);
        JSONArray teachers = c.body.getJSONArray("teacherInfo");
        if (op != 1 && op != 2 || teachers == null || teachers.isEmpty()) {
            throw new StubServer.Fail(1003, "参数错误");
        }
        JSONArray follows = list("follows");
        for (Object o : teachers) {
            String teacherId = ((JSONObject) o).getString("teacherId");
            if (find("teachers", "teacherId", teacherId) == null) {
                throw new StubServer.Fail(1004, "老师不存在");
            }
            follows.removeIf(f -> uid.equals(((JSONObject) f).getString("uid")) && teacherId.equals(((JSONObject) f).getString("teacherId")));
            if (op == 1) {
                follows.add(entry(uid).fluentPut("teacherId", teacherId).fluentPut("instrumentId", ((JSONObject) o).get("instrumentId")));
            }
        }
        return op == 1 ? "关注成功" : "取消成功";
    }

    /** FixedReminderBean: the text of a fixed-class request about a teacher (type 3 after a rating, 4 followed teachers, 5 teacher page). */
    private Object fixedReminder(StubServer.Call c) {
        server.auth(c);
        JSONObject text = store.getJSONObject("fixedReminderTexts").getJSONObject(c.str("type"));
        JSONObject teacher = find("teachers", "teacherId", c.str("teacherId"));
        if (text == null || teacher == null) {
            throw new StubServer.Fail(1003, "参数错误");
        }
        JSONObject title = store.getJSONObject("teacherTitles").getJSONObject(teacher.getString("teacherId"));
        return new JSONObject(true).fluentPut("popupTitle", text.get("popupTitle"))
                .fluentPut("popupDesc", String.format(text.getString("popupDesc"), teacher.get("name")))
                .fluentPut("teacherTitleType", title == null ? teacher.getIntValue("titleType") : title.get("teacherTitleStyleType"));
    }

    /** WorkOrderBean: a request to the student's advisor about a teacher; one open request per teacher. */
    private Object workOrder(StubServer.Call c) {
        String uid = uid(c), teacherId = c.str("teacherId");
        if (find("teachers", "teacherId", teacherId) == null) {
            throw new StubServer.Fail(1004, "老师不存在");
        }
        for (Object o : list("workOrders")) {
            if (uid.equals(((JSONObject) o).getString("uid")) && teacherId.equals(((JSONObject) o).getString("teacherId"))) {
                return new JSONObject().fluentPut("status", 2).fluentPut("msg", "已提交过，课程顾问会尽快与您联系");
            }
        }
        list("workOrders").add(entry(uid).fluentPut("teacherId", teacherId));
        return new JSONObject().fluentPut("status", 1).fluentPut("msg", "提交成功，课程顾问会尽快与您联系");
    }

    /** TaskPopBean: the reward of a behaviour's task, popped once a day per student. */
    private Object taskPopup(StubServer.Call c) {
        String uid = uid(c), type = c.str("taskBehaviorType"), day = today().toString();
        JSONObject task = find("behaviorTasks", "taskBehaviorType", type);
        for (Object o : list("taskPops")) {
            JSONObject pop = (JSONObject) o;
            if (uid.equals(pop.getString("uid")) && type.equals(pop.getString("taskBehaviorType")) && day.equals(pop.getString("day"))) {
                task = null;
            }
        }
        if (task == null) {
            return new JSONObject().fluentPut("isPopup", "0");
        }
        list("taskPops").add(entry(uid).fluentPut("taskBehaviorType", type).fluentPut("day", day).fluentPut("score", task.get("score")));
        return new JSONObject(true).fluentPut("isPopup", "1").fluentPut("score", task.get("score"))
                .fluentPut("taskDesc", task.get("taskDesc")).fluentPut("route", task.get("route"));
    }

    /** Adds the call's fields (with the session's uid and the time) to a list of the store. */
    private Object keep(StubServer.Call c, String key, String... fields) {
        JSONObject e = entry(uid(c));
        for (String f : fields) {
            e.put(f, c.str(f));
        }
        list(key).add(e);
        return null;
    }

    // ---- store helpers ----

    private String uid(StubServer.Call c) {
        return server.auth(c).getString("uid");
    }

    private JSONObject entry(String uid) {
        return new JSONObject(true).fluentPut("uid", uid).fluentPut("time", now());
    }

    private JSONArray list(String key) {
        JSONArray list = store.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            store.put(key, list);
        }
        return list;
    }

    private JSONObject find(String key, String field, Object value) {
        for (Object o : list(key)) {
            if (String.valueOf(value).equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The student's class with this id; another student's class is refused as missing. */
    private JSONObject myClass(String uid, String classId) {
        JSONObject cls = find("classes", "classId", classId);
        if (cls == null || !uid.equals(cls.getString("uid"))) {
            throw new StubServer.Fail(1004, "课程不存在");
        }
        return cls;
    }

    private JSONObject report(JSONObject cls) {
        return find("classReports", "classId", cls.get("classId"));
    }

    private JSONObject requireReport(JSONObject cls) {
        JSONObject report = end(cls) <= now() ? report(cls) : null;
        if (report == null || report.getBooleanValue("absent")) {
            throw new StubServer.Fail(1004, "课后单还未生成");
        }
        return report;
    }

    private JSONObject teacher(JSONObject cls) {
        JSONObject t = find("teachers", "teacherId", cls.get("teacherId"));
        return t != null ? t : new JSONObject().fluentPut("teacherId", cls.get("teacherId")).fluentPut("name", "").fluentPut("instrument", "");
    }

    private static String icon(JSONObject teacher) {
        String icon = teacher.getString("headIcon");
        return icon == null ? "" : icon;
    }

    private String instrumentId(JSONObject teacher) {
        String id = store.getJSONObject("instrumentIds").getString(teacher.getString("instrument"));
        return id == null ? "" : id;
    }

    private JSONObject appraisal(String uid, JSONObject cls) {
        for (Object o : list("appraisals")) {
            JSONObject a = (JSONObject) o;
            if (uid.equals(a.getString("uid")) && cls.getString("classId").equals(a.getString("classId"))) {
                return a;
            }
        }
        return null;
    }

    /** A teacher tag by id, with isGood 1 for the good ones. */
    private JSONObject tag(String id) {
        JSONObject tags = store.getJSONObject("teacherTags");
        for (String kind : new String[]{"goodTagList", "badTagList"}) {
            for (Object o : tags.getJSONArray(kind)) {
                if (id.equals(((JSONObject) o).getString("id"))) {
                    return new JSONObject().fluentPut("id", id).fluentPut("name", ((JSONObject) o).get("name"))
                            .fluentPut("isGood", kind.startsWith("good") ? 1 : 0);
                }
            }
        }
        return null;
    }

    private List<String> avoided(String uid) {
        List<String> ids = new ArrayList<>();
        for (Object o : list("avoidTeachers")) {
            if (uid.equals(((JSONObject) o).getString("uid"))) {
                ids.add(((JSONObject) o).getString("teacherId"));
            }
        }
        return ids;
    }

    private boolean followed(String uid, String teacherId) {
        for (Object o : list("follows")) {
            if (uid.equals(((JSONObject) o).getString("uid")) && teacherId.equals(((JSONObject) o).getString("teacherId"))) {
                return true;
            }
        }
        return false;
    }

    private boolean lateToRate(JSONObject cls) {
        return now() - end(cls) > store.getIntValue("evaluateDays") * 86400L;
    }

    /** The report's web page: <server>/web/after-class/<classId>/<recordId>/web?uid=<uid>, as the app's share link. */
    private static String webUrl(StubServer.Call c, JSONObject cls, JSONObject report, String uid) {
        return c.base + "web/after-class/" + cls.get("classId") + "/" + report.get("recordId") + "/web?uid=" + uid;
    }

    /** Start of a class in seconds: its day counted from the server's start day, at its local start time. */
    private long start(JSONObject cls) {
        return today.plusDays(cls.getIntValue("day")).atTime(LocalTime.parse(cls.getString("start")))
                .atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private long end(JSONObject cls) {
        return start(cls) + cls.getIntValue("minutes") * 60L;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static LocalDate today() {
        return LocalDate.now();
    }

    private static long number(String text, long otherwise) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
