// Part of the stand-in backend (see StubServer): the paths of home and timetable; their data is in
// store-home.json beside this file. The signed-in student's classes are the store's "classes" of the session's
// uid and business (store-home.json's "homeClasses" are added to them at start); a class's time is its "day"
// (counted from the day the server starts) at "start" (local time), or "startsIn" minutes after the server
// started, for "minutes". A cancelled class moves to the map "cancelledClasses" (classId -> class, out of the
// lists that other areas search for classes) and leaves a record in "cancellations" (the monthly count of free
// cancels rests on it).
// An abnormal class carries "abnormal" (the reason) and, once a stand-in teacher is arranged, "substituteTeacherId".
package com.renratra.pnlclass.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class HomePaths implements StubServer.Area {
    private static final String UC = StubServer.USER_CENTER;
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private StubServer server;
    private JSONObject store;
    private LocalDate day0;
    private long startedAt;
    /** The numbers given to classes where the app keeps a class id as an int (the abnormal-class list). */
    private final Map<String, Integer> numbers = new HashMap<>();

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store;
        this.startedAt = System.currentTimeMillis() / 1000 / 60 * 60;
        this.day0 = Instant.ofEpochSecond(startedAt).atZone(ZoneId.systemDefault()).toLocalDate();
        for (String key : new String[]{"classes", "cancellations", "mailMessages", "fixedClasses"}) {
            if (store.getJSONArray(key) == null) {
                store.put(key, new JSONArray());
            }
        }
        if (store.getJSONObject("cancelledClasses") == null) {
            store.put("cancelledClasses", new JSONObject(true));
        }
        JSONArray extra = (JSONArray) store.remove("homeClasses");
        if (extra != null) {
            store.getJSONArray("classes").addAll(extra);
        }
        // timetable and home shell
        server.route(UC + "timetable/studentCalendar", this::calendar);
        server.route(UC + "studentClassTable/classTabInfoNew", this::dayClasses);
        server.route(UC + "temp-class/getStudentNextClassTime", this::nextClassTime);
        server.route(UC + "mailMessage/studentUnreadCount", this::unreadCount);
        server.route(UC + "mailMessage/studentReadMsg", this::readMsg);
        // cancel one class, several steps with a reason, calendar sync
        server.route(UC + "class/checkCancelClass", c -> checkCancel(own(c)));
        server.route(UC + "class/cancelClass", this::cancelClass);
        server.route(UC + "course/cancel-class", this::cancelInfo);
        server.route(UC + "course/do-class-cancel", this::cancelCheck);
        server.route(UC + "course/do-class-cancel-confirm", this::cancelConfirm);
        server.route(UC + "home/get-class-sync-calendar", this::syncCalendar);
        // abnormal classes, the last 30 days, unpaid students, fixed classes
        server.route("class/checkeAbnormalClass", this::checkAbnormal);
        server.route("class/cancelAbnormalClass", this::cancelAbnormal);
        server.route("class/abnormalClassList", this::abnormalList);
        server.route(UC + "home/get-student-class-list", this::recentClasses);
        server.route(UC + "home/no-pay-student-class-list", this::noPayClasses);
        server.route("fixedClass/listClass", c -> fixedClasses(c, false));
        server.route("fixedClass/studentSchedule", c -> fixedClasses(c, true));
    }

    // ---- timetable ----

    /** TimetableListBean: each day from startTime to endTime with the student's class count. */
    private Object calendar(StubServer.Call c) {
        ZoneId zone = zone(c);
        List<JSONObject> mine = classesOf(c);
        JSONArray days = new JSONArray();
        LocalDate last = Instant.ofEpochSecond(num(c, "endTime")).atZone(zone).toLocalDate();
        LocalDate today = LocalDate.now(zone);
        for (LocalDate d = Instant.ofEpochSecond(num(c, "startTime")).atZone(zone).toLocalDate(); !d.isAfter(last); d = d.plusDays(1)) {
            long from = d.atStartOfDay(zone).toEpochSecond(), to = d.plusDays(1).atStartOfDay(zone).toEpochSecond();
            int count = 0, red = 0;
            for (JSONObject k : mine) {
                if (start(k) >= from && start(k) < to) {
                    count++;
                    red |= k.containsKey("abnormal") ? 1 : 0;
                }
            }
            days.add(new JSONObject(true).fluentPut("dateTime", from).fluentPut("classNum", count)
                    .fluentPut("isCurrent", d.equals(today) ? 1 : 0).fluentPut("hasRed", red));
        }
        return new JSONObject().fluentPut("dayList", days);
    }

    /** ClassTabInfoNewBean: the student's classes of the day that starts at appTime, by start time. */
    private Object dayClasses(StubServer.Call c) {
        long from = num(c, "appTime");
        JSONArray list = new JSONArray();
        for (JSONObject k : classesOf(c)) {
            if (start(k) >= from && start(k) < from + 86400) {
                JSONObject t = teacher(k);
                list.add(new JSONObject(true).fluentPut("classId", k.get("classId")).fluentPut("classStart", start(k))
                        .fluentPut("classEnd", end(k)).fluentPut("timeNow", now()).fluentPut("teacherShowName", t.get("name"))
                        .fluentPut("headIcon", "").fluentPut("instrumentName", t.get("instrument"))
                        .fluentPut("instrumentType", instrumentType(t)).fluentPut("classDurationName", k.get("minutes") + "分钟")
                        .fluentPut("classDurationType", durationType(k)).fluentPut("classType", k.get("classType"))
                        .fluentPut("classEnv", k.get("classEnv")).fluentPut("classKind", 1)
                        .fluentPut("isErrorClass", k.containsKey("abnormal") ? 1 : 0).fluentPut("errorReason", k.get("abnormal"))
                        .fluentPut("isExClass", k.getBooleanValue("trial") ? 1 : 0).fluentPut("zeroTime", from));
            }
        }
        return new JSONObject(true).fluentPut("isCancelClassOpen", rules().getIntValue("open"))
                .fluentPut("isPay", student(c).get("isPay")).fluentPut("timeNow", now()).fluentPut("classInfoList", list);
    }

    /** NextClassTimeBean: the start of the student's next class that has not ended (now when there is none). */
    private Object nextClassTime(StubServer.Call c) {
        long next = Long.MAX_VALUE;
        for (JSONObject k : classesOf(c)) {
            if (end(k) > now()) {
                next = Math.min(next, start(k));
            }
        }
        return new JSONObject().fluentPut("nextTime", next == Long.MAX_VALUE ? now() : next);
    }

    private Object unreadCount(StubServer.Call c) {
        int all = 0, unread = 0;
        for (JSONObject m : mine(c, "mailMessages")) {
            all++;
            unread += m.getBooleanValue("read") ? 0 : 1;
        }
        return new JSONObject().fluentPut("allCount", all).fluentPut("unreadCount", unread);
    }

    private Object readMsg(StubServer.Call c) {
        for (JSONObject m : mine(c, "mailMessages")) {
            if (m.getString("msgId").equals(c.str("msgId"))) {
                m.put("read", true);
                return null;
            }
        }
        throw new StubServer.Fail(1404, "消息不存在");
    }

    // ---- cancelling ----

    /**
     * What a cancel of this class would be (CancelCourseBean's type): 5 ended, 4 started, 3 too close to
     * the start, 1 within the free-cancel hours (counted against the month's free cancels), 2 earlier.
     */
    private int cancelType(JSONObject k) {
        JSONObject r = rules();
        long left = start(k) - now();
        return end(k) <= now() ? 5 : left <= 0 ? 4 : left <= r.getIntValue("lastMinutes") * 60L ? 3
                : left < r.getIntValue("freeHours") * 3600L ? 1 : 2;
    }

    /** A cancel within the free-cancel hours costs the class's hours once this month's free cancels are used. */
    private boolean deducts(JSONObject k) {
        return cancelType(k) == 1 && cancelsThisMonth(k.getString("uid")) >= rules().getIntValue("freeCancelsPerMonth");
    }

    private int cancelsThisMonth(String uid) {
        YearMonth month = YearMonth.now();
        int n = 0;
        for (Object o : store.getJSONArray("cancellations")) {
            JSONObject r = (JSONObject) o;
            if (r.getString("uid").equals(uid) && YearMonth.from(Instant.ofEpochSecond(r.getLongValue("time")).atZone(ZoneId.systemDefault())).equals(month)) {
                n++;
            }
        }
        return n;
    }

    /** class/checkCancelClass: null when the class can go free; 80011310 when it would cost hours. */
    private Object checkCancel(JSONObject k) {
        int type = cancelType(k);
        if (type >= 3) {
            throw new StubServer.Fail(80011300 + type, type == 5 ? "课程已经结束啦，无法取消课程" : type == 4 ? "课程已经开始啦，无法取消课程" : "课程即将开始，无法取消");
        }
        if (deducts(k)) {
            throw new StubServer.Fail(80011310, "距开课已不足规定时间，取消将扣除课时");
        }
        return null;
    }

    /** class/cancelClass: status 1 is the student's consent to the deduction that checkCancelClass announced. */
    private Object cancelClass(StubServer.Call c) {
        JSONObject k = own(c);
        boolean deduct = deducts(k);
        if (!deduct || !"1".equals(c.str("status"))) {
            checkCancel(k);
        }
        cancel(k, "", 0, deduct);
        return null;
    }

    /** CancelCourseBean: the cancel type, the month's free cancels (is_vip) and the reasons to pick from. */
    private Object cancelInfo(StubServer.Call c) {
        JSONObject k = ownOrCancelled(c);
        return new JSONObject(true).fluentPut("type", k == null ? 6 : cancelType(k))
                .fluentPut("is_vip", rules().getIntValue("freeCancelsPerMonth")).fluentPut("list", store.getJSONArray("cancelReasons"));
    }

    /** DoClassCancelBean: type, the cancels made this month, and the check's time that the confirm must follow soon. */
    private Object cancelCheck(StubServer.Call c) {
        JSONObject k = ownOrCancelled(c);
        JSONObject answer = new JSONObject(true).fluentPut("isCancelClassOpen", rules().getIntValue("open"));
        if (k == null) {
            return answer.fluentPut("type", 6);
        }
        return answer.fluentPut("type", cancelType(k)).fluentPut("count", cancelsThisMonth(k.getString("uid")))
                .fluentPut("secondtime", String.valueOf(now()));
    }

    /** DoClassCancelBean: 7 cancelled (content tells whether hours were deducted), 8 the check timed out, 9 no reason. */
    private Object cancelConfirm(StubServer.Call c) {
        JSONObject k = ownOrCancelled(c);
        JSONObject answer = new JSONObject(true);
        int type = k == null ? 6 : cancelType(k);
        if (type != 1 && type != 2) {
            return answer.fluentPut("type", type);
        }
        long checked = c.str("secondTime").matches("\\d+") ? Long.parseLong(c.str("secondTime")) : 0;
        if (now() - checked > rules().getIntValue("confirmSeconds")) {
            return answer.fluentPut("type", 8);
        }
        int reason = c.str("reasonType").matches("\\d+") ? Integer.parseInt(c.str("reasonType")) : 0;
        boolean known = false;
        for (Object o : store.getJSONArray("cancelReasons")) {
            known |= ((JSONObject) o).getIntValue("id") == reason;
        }
        if (!known) {
            return answer.fluentPut("type", 9).fluentPut("message", "请选择取消原因");
        }
        boolean deduct = deducts(k);
        cancel(k, c.str("reason"), reason, deduct);
        return answer.fluentPut("type", 7).fluentPut("content", deduct ? "课程已取消，已扣除本节课时" : "课程已取消，未扣除课时");
    }

    private void cancel(JSONObject k, String reason, int reasonType, boolean deducted) {
        store.getJSONArray("classes").remove(k);
        store.getJSONObject("cancelledClasses").put(k.getString("classId"), k);
        store.getJSONArray("cancellations").add(new JSONObject(true).fluentPut("uid", k.get("uid")).fluentPut("cancelledClassId", k.get("classId"))
                .fluentPut("time", now()).fluentPut("reason", reason).fluentPut("reasonType", reasonType).fluentPut("deducted", deducted));
    }

    /** ClassCalenderBean: the student's classes from today on, as calendar events. */
    private Object syncCalendar(StubServer.Call c) {
        JSONArray data = new JSONArray();
        for (JSONObject k : classesOf(c)) {
            if (end(k) > num(c, "appTime")) {
                JSONObject t = teacher(k);
                data.add(new JSONObject(true).fluentPut("className", t.get("instrument") + "课 " + t.get("name"))
                        .fluentPut("classStart", start(k)).fluentPut("classEnd", end(k)));
            }
        }
        return new JSONObject().fluentPut("classData", data);
    }

    // ---- abnormal classes ----

    /** CheckeAbnormalClassBean: 2 cancelled, 1 a stand-in teacher is arranged, 3 it has started, 0 the student may act. */
    private Object checkAbnormal(StubServer.Call c) {
        JSONObject k = ownOrCancelled(c);
        JSONObject answer = new JSONObject(true);
        if (k == null) {
            return answer.fluentPut("status", 2);
        }
        if (k.containsKey("substituteTeacherId")) {
            return answer.fluentPut("status", 1).fluentPut("msg", "已为您安排了临时老师，请刷新页面");
        }
        return answer.fluentPut("status", k.containsKey("abnormal") && start(k) <= now() ? 3 : 0);
    }

    /** CancelAbnormalClassBean: 1 cancelled (no hours deducted), 3 already cancelled, 8 a teacher is booked for it. */
    private Object cancelAbnormal(StubServer.Call c) {
        JSONObject session = server.auth(c);
        if (!session.getString("uid").equals(c.str("studentId"))) {
            throw new StubServer.Fail(403, "无权操作该学员的课程");
        }
        int status = 3;
        for (Object id : c.body.getJSONArray("classId")) {
            JSONObject k = find("classes", session.getString("uid"), String.valueOf(id));
            if (k != null && !k.containsKey("abnormal")) {
                throw new StubServer.Fail(1405, "该课程不是异常课程");
            } else if (k != null && k.containsKey("substituteTeacherId")) {
                status = 8;
            } else if (k != null) {
                cancel(k, "异常课程取消", 0, false);
                status = 1;
            } else if (cancelled(session.getString("uid"), String.valueOf(id)) == null) {
                throw new StubServer.Fail(1404, "课程不存在");
            }
        }
        return new JSONObject().fluentPut("status", status);
    }

    /** ClassAbnormalClassListBean: the student's abnormal classes that have not started; classId as a number. */
    private Object abnormalList(StubServer.Call c) {
        if (!server.auth(c).getString("uid").equals(c.str("studentId"))) {
            throw new StubServer.Fail(403, "无权查看该学员的课程");
        }
        JSONArray rows = new JSONArray();
        for (JSONObject k : classesOf(c)) {
            if (k.containsKey("abnormal") && start(k) > now()) {
                JSONObject t = teacher(k);
                rows.add(new JSONObject(true).fluentPut("classId", numbers.computeIfAbsent(k.getString("classId"), id -> 90001 + numbers.size())).fluentPut("timeClass", start(k))
                        .fluentPut("timeEnd", end(k)).fluentPut("instrumentName", t.get("instrument"))
                        .fluentPut("instrumentType", String.valueOf(instrumentType(t))).fluentPut("classDurationName", k.get("minutes") + "分钟")
                        .fluentPut("classDurationType", String.valueOf(durationType(k))).fluentPut("reason", k.get("abnormal"))
                        .fluentPut("headIcon", "").fluentPut("teacherTitleName", t.get("name")));
            }
        }
        return new JSONObject().fluentPut("rows", rows);
    }

    // ---- lists ----

    /** StudentClassListBean: the student's classes from 30 days before appTime on, latest first, a page at a time. */
    private Object recentClasses(StubServer.Call c) {
        List<JSONObject> mine = classesOf(c);
        mine.removeIf(k -> start(k) < num(c, "appTime") - 30 * 86400L);
        mine.sort(Comparator.comparingLong(this::start).reversed());
        int size = Math.max(1, (int) num(c, "pageSize")), page = Math.max(1, (int) num(c, "page"));
        JSONArray list = new JSONArray();
        for (JSONObject k : mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size))) {
            JSONObject t = teacher(k);
            list.add(new JSONObject(true).fluentPut("classId", k.get("classId")).fluentPut("classStart", start(k))
                    .fluentPut("classEnd", end(k)).fluentPut("timeNow", now()).fluentPut("teacherNick", t.get("name"))
                    .fluentPut("headIcon", "").fluentPut("instrumentName", t.get("instrument")).fluentPut("instrumentId", instrumentType(t))
                    .fluentPut("classDurationType", String.valueOf(durationType(k))).fluentPut("isBook", books(k))
                    .fluentPut("isWrite", k.containsKey("requirement") ? 1 : 0).fluentPut("recordId", recordId(k))
                    .fluentPut("isErrorClass", k.containsKey("abnormal") ? "1" : "0").fluentPut("errorReason", k.get("abnormal"))
                    .fluentPut("isExClass", k.getBooleanValue("trial") ? "1" : "0"));
        }
        return new JSONObject().fluentPut("list", list);
    }

    /** NoPayListBean: an unpaid student's classes that have not ended (a paid student has none here). */
    private Object noPayClasses(StubServer.Call c) {
        JSONArray list = new JSONArray();
        if (student(c).getIntValue("isPay") == 0) {
            for (JSONObject k : classesOf(c)) {
                if (end(k) > now()) {
                    list.add(new JSONObject(true).fluentPut("classId", k.get("classId")).fluentPut("isBook", books(k))
                            .fluentPut("isWrite", k.containsKey("requirement") ? 1 : 0).fluentPut("instrumentName", teacher(k).get("instrument"))
                            .fluentPut("classStart", start(k)).fluentPut("classEnd", end(k)).fluentPut("timeNow", now()).fluentPut("headIcon", ""));
                }
            }
        }
        return new JSONObject().fluentPut("noPayList", list);
    }

    /**
     * The student's fixed weekly classes, grouped by the period they run in ("fromDay"; "toDay" or none): as
     * FixedCoureListBean (rows → schedules per teacher → plans) or as ScheduleBean (scheduleList → teachers → fixList).
     */
    private Object fixedClasses(StubServer.Call c, boolean schedule) {
        JSONObject session = server.auth(c);
        JSONArray periods = new JSONArray();
        for (Object o : store.getJSONArray("fixedClasses")) {
            JSONObject f = (JSONObject) o;
            if (!f.getString("uid").equals(session.getString("uid")) || !f.getString("businessId").equals(session.getString("businessId"))) {
                continue;
            }
            long from = day0.plusDays(f.getIntValue("fromDay")).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            long to = f.get("toDay") == null ? 0 : day0.plusDays(f.getIntValue("toDay")).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            JSONObject period = null;
            for (Object p : periods) {
                if (((JSONObject) p).getLongValue("startTime") == from && ((JSONObject) p).getLongValue("endTime") == to) {
                    period = (JSONObject) p;
                }
            }
            if (period == null) {
                period = new JSONObject(true).fluentPut("startTime", from).fluentPut("endTime", to);
                if (schedule) {
                    period.fluentPut("status", from <= now() ? 1 : 0).fluentPut("type", to == 0 ? 1 : 2);
                }
                periods.add(period.fluentPut(schedule ? "teacherList" : "schedules", new JSONArray()));
            }
            JSONObject t = store.getJSONArray("teachers").stream().map(x -> (JSONObject) x)
                    .filter(x -> x.getString("teacherId").equals(f.getString("teacherId"))).findFirst().orElseThrow(IllegalStateException::new);
            JSONArray teachers = period.getJSONArray(schedule ? "teacherList" : "schedules");
            JSONObject entry = null;
            for (Object e : teachers) {
                entry = t.get("name").equals(((JSONObject) e).get(schedule ? "teacherName" : "teacherShowName")) ? (JSONObject) e : entry;
            }
            if (entry == null) {
                entry = schedule ? new JSONObject(true).fluentPut("teacherName", t.get("name")).fluentPut("headIconUrl", "").fluentPut("gender", 1)
                        : new JSONObject(true).fluentPut("teacherShowName", t.get("name")).fluentPut("headIcon", "");
                teachers.add(entry.fluentPut(schedule ? "fixList" : "planList", new JSONArray()));
            }
            DayOfWeek weekday = DayOfWeek.of(f.getIntValue("weekday"));
            if (schedule) {
                LocalDate first = Instant.ofEpochSecond(Math.max(from, now())).atZone(ZoneId.systemDefault()).toLocalDate();
                while (first.getDayOfWeek() != weekday) {
                    first = first.plusDays(1);
                }
                long at = first.atTime(LocalTime.parse(f.getString("start"))).atZone(ZoneId.systemDefault()).toEpochSecond();
                entry.getJSONArray("fixList").add(new JSONObject(true).fluentPut("instrumentName", t.get("instrument"))
                        .fluentPut("classDuration", f.get("minutes")).fluentPut("startTime", at));
            } else {
                entry.getJSONArray("planList").add(new JSONObject(true).fluentPut("instrumentName", t.get("instrument"))
                        .fluentPut("dayOfWeek", WEEK[weekday.getValue() - 1]).fluentPut("durationBegin", f.get("start"))
                        .fluentPut("classTimeName", f.get("minutes") + "分钟"));
            }
        }
        return new JSONObject().fluentPut(schedule ? "scheduleList" : "rows", periods);
    }

    // ---- store helpers ----

    private long now() {
        return System.currentTimeMillis() / 1000;
    }

    private long start(JSONObject k) {
        if (k.containsKey("startsIn")) {
            return startedAt + k.getLongValue("startsIn") * 60;
        }
        return ZonedDateTime.of(day0.plusDays(k.getIntValue("day")), LocalTime.parse(k.getString("start")), ZoneId.systemDefault()).toEpochSecond();
    }

    private long end(JSONObject k) {
        return start(k) + k.getIntValue("minutes") * 60L;
    }

    /** The zone of the app's timeZone field (a raw offset in ms): the server's own when they agree. */
    private static ZoneId zone(StubServer.Call c) {
        String raw = c.str("timeZone");
        if (raw.isEmpty() || !raw.matches("-?\\d+") || Integer.parseInt(raw) == TimeZone.getDefault().getRawOffset()) {
            return ZoneId.systemDefault();
        }
        return ZoneOffset.ofTotalSeconds(Integer.parseInt(raw) / 1000);
    }

    private static long num(StubServer.Call c, String key) {
        return c.str(key).matches("-?\\d+") ? Long.parseLong(c.str(key)) : 0;
    }

    private JSONObject student(StubServer.Call c) {
        return server.student(server.auth(c).getString("uid"));
    }

    private JSONObject rules() {
        return store.getJSONObject("cancelRules");
    }

    /** The session student's classes in the session's business, by start time. */
    private List<JSONObject> classesOf(StubServer.Call c) {
        JSONObject session = server.auth(c);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.getJSONArray("classes")) {
            JSONObject k = (JSONObject) o;
            if (k.getString("uid").equals(session.getString("uid")) && k.getString("businessId").equals(session.getString("businessId"))) {
                out.add(k);
            }
        }
        out.sort(Comparator.comparingLong(this::start));
        return out;
    }

    private List<JSONObject> mine(StubServer.Call c, String key) {
        String uid = server.auth(c).getString("uid");
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.getJSONArray(key)) {
            if (((JSONObject) o).getString("uid").equals(uid)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** A class of this list and student by its id, or by the number it was given (where the app keeps it as an int). */
    private JSONObject find(String list, String uid, String id) {
        return match(store.getJSONArray(list), uid, id);
    }

    private JSONObject cancelled(String uid, String id) {
        return match(store.getJSONObject("cancelledClasses").values(), uid, id);
    }

    private JSONObject match(java.util.Collection<Object> classes, String uid, String id) {
        for (Object o : classes) {
            JSONObject k = (JSONObject) o;
            String kid = k.getString("classId");
            if (k.getString("uid").equals(uid) && (kid.equals(id) || id.equals(String.valueOf(numbers.get(kid))))) {
                return k;
            }
        }
        return null;
    }

    /** The session student's class named by classId, or null when it has been cancelled; another's is refused. */
    private JSONObject ownOrCancelled(StubServer.Call c) {
        String uid = server.auth(c).getString("uid");
        JSONObject k = find("classes", uid, c.str("classId"));
        if (k == null && cancelled(uid, c.str("classId")) == null) {
            throw new StubServer.Fail(1404, "课程不存在");
        }
        return k;
    }

    private JSONObject own(StubServer.Call c) {
        JSONObject k = ownOrCancelled(c);
        if (k == null) {
            throw new StubServer.Fail(80011306, "该课程已取消");
        }
        return k;
    }

    private JSONObject teacher(JSONObject k) {
        for (Object o : store.getJSONArray("teachers")) {
            if (((JSONObject) o).getString("teacherId").equals(k.getString("teacherId"))) {
                return (JSONObject) o;
            }
        }
        throw new IllegalStateException("no teacher " + k.get("teacherId"));
    }

    private int instrumentType(JSONObject teacher) {
        return store.getJSONObject("instrumentTypes").getIntValue(teacher.getString("instrument"));
    }

    /** The app's duration types: 1 a short class (25-30 minutes), 3 a long one. */
    private static int durationType(JSONObject k) {
        return k.getIntValue("minutes") <= 30 ? 1 : 3;
    }

    /** The number of the after-class report of an ended class (the after-class area's "classReports"), else 0. */
    private int recordId(JSONObject k) {
        JSONArray reports = store.getJSONArray("classReports");
        for (Object o : reports == null ? new JSONArray() : reports) {
            JSONObject r = (JSONObject) o;
            if (end(k) <= now() && k.getString("classId").equals(r.getString("classId")) && !r.getBooleanValue("absent")) {
                return digits(r.getString("recordId"));
            }
        }
        return 0;
    }

    private static int books(JSONObject k) {
        return k.getJSONArray("bookIds") != null && !k.getJSONArray("bookIds").isEmpty() ? 1 : 0;
    }

    private static int digits(String id) {
        String d = id.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }
}
