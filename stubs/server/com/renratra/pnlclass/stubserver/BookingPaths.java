// Part of the stand-in backend (see StubServer): the paths of booking classes and teachers; their data is in
// store-booking.json beside this file. The bookable teachers ("bookingTeachers") join the store's "teachers" at start,
// and their free half-hour starts are kept as epoch seconds ("freeStarts"). A student may book only when paid (isPay),
// with an instrument of the business and hours left ("bookingHours"; a slot costs the teacher's ratio). A confirmed
// booking takes its starts out of the teacher's freeStarts, adds a class to "classes" (as the timetable reads them) and
// takes its hours; a new teacher for a class takes the new teacher's starts and gives the old one's back. Follows are the
// store's "follows" (the after-class paths change them); reviews are bookingComments and the students' "appraisals".
// A teacher's certificates and pictures are cos/ paths that the server serves (a picture of one colour each); the
// teacher list's filters are "teacherFilters".
package com.renratra.pnlclass.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.function.LongPredicate;

import javax.imageio.ImageIO;

final class BookingPaths implements StubServer.Area {
    private static final String UC = StubServer.USER_CENTER;
    /** The grid: DAYS days from today, SLOTS half-hour slots a day from FIRST; at most MOST classes a booking. */
    private static final int SLOT = 1800, SLOTS = 24, DAYS = 7, MOST = 4, PAGE = 10;
    private static final LocalTime FIRST = LocalTime.of(9, 0);
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm"), MD = DateTimeFormatter.ofPattern("MM-dd");
    /** A review's stars x10 (as the app draws them) by the level of an appraisal (1 very satisfied .. 3 very dissatisfied). */
    private static final int[] STARS = {0, 50, 30, 10, 40, 20};
    private StubServer server;
    private JSONObject store;
    private LocalDate day0;
    /** The minute the server started (a class's "startsIn" counts from it), and its day (a "day" counts from it). */
    private long startedAt;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store;
        this.startedAt = now() / 60 * 60;
        this.day0 = Instant.ofEpochSecond(startedAt).atZone(ZoneId.systemDefault()).toLocalDate();
        for (Object o : list("bookingTeachers")) {
            JSONObject t = (JSONObject) o;
            JSONArray starts = new JSONArray();
            for (Object f : t.getJSONArray("free")) {
                JSONObject span = (JSONObject) f;
                for (Object d : span.getJSONArray("days")) {
                    for (LocalTime at = LocalTime.parse(span.getString("from")); at.isBefore(LocalTime.parse(span.getString("to"))); at = at.plusMinutes(30)) {
                        starts.add(epoch(day0.plusDays(((Number) d).longValue()), at));
                    }
                }
            }
            t.put("freeStarts", starts);
            for (String kind : new String[]{"certificates", "pictures"}) {
                for (Object path : t.containsKey(kind) ? t.getJSONArray(kind) : new JSONArray()) {
                    server.files.put(path.toString().replaceFirst("^cos/", ""), png(path.hashCode()));
                }
            }
            if (find("teachers", t.getString("teacherId")) == null) {
                list("teachers").add(new JSONObject(true).fluentPut("teacherId", t.get("teacherId")).fluentPut("name", t.get("name"))
                        .fluentPut("instrument", instrumentName(t.getJSONArray("instruments").getIntValue(0))).fluentPut("businessId", t.get("businessId")));
            }
        }
        list("follows").addAll(list("bookingFollows"));
        // booking by time or by teacher, the teacher list and its filters
        server.route(UC + "tempClass/tempclassData", this::timeTable);
        server.route(UC + "tempClass/checkClass", this::check);
        server.route(UC + "tempClass/filterInfo", this::filters);
        server.route(UC + "tempClass/teacherList", this::teacherList);
        // a teacher's profile, times and reviews
        server.route(UC + "teacher/getTeacherInfoV3", this::teacherInfo);
        server.route(UC + "teacher/getTeacherClassEndingDetail", this::classRecord);
        server.route(UC + "tempClass/teacherDatelist", this::teacherTimes);
        server.route(UC + "tempClass/errorDeployStatus", c -> new JSONObject().fluentPut("status",
                teacher(c.str("teacherId"), server.auth(c)).getJSONArray("instruments").contains(first(c.str("instrumentType"))) ? 0 : 1));
        server.route(UC + "teacher/studentComment", this::comments);
        server.route(UC + "teacher/commentAggretation", this::commentTags);
        // confirming, a new teacher for a class, followed teachers
        server.route(UC + "tempClass/tempAffirmTeacherInfo", this::affirmInfo);
        server.route(UC + "tempClass/appointmentConfirm", this::confirm);
        server.route("class/replaceTeacher", this::replace);
        server.route("classSummary/concernedTeacherListV2", this::followed);
    }

    // ---- the time grids ----

    /** AppointmentBean of the booking tab: open where a teacher of the student's instruments is free; else why not. */
    private Object timeTable(StubServer.Call c) {
        JSONObject session = server.auth(c);
        JSONArray types = classTypes(session, 0, null);
        JSONObject refusal = refusal(session, types);
        if (refusal != null) {
            return grid(refusal, types, null);
        }
        List<JSONObject> teachers = teachers(session, types);
        return grid(null, types, slots(c, session.getString("uid"), at -> teachers.stream().anyMatch(t -> free(t, at, 1))));
    }

    /** AppointmentBean of one teacher: open where the teacher is free, for the student's instruments the teacher teaches. */
    private Object teacherTimes(StubServer.Call c) {
        JSONObject session = server.auth(c);
        JSONObject t = teacher(c.str("teacherId"), session);
        JSONArray types = classTypes(session, first(c.str("instrumentType")), t.getJSONArray("instruments"));
        JSONObject refusal = refusal(session, types);
        if (refusal == null && !hasFree(t)) {
            refusal = error("0", 0, "老师时间调整中，暂不接受课程预约");
        }
        return grid(refusal, types, refusal != null ? null : slots(c, session.getString("uid"), at -> free(t, at, 1)));
    }

    private static JSONObject grid(JSONObject refusal, JSONArray types, JSONArray slots) {
        return new JSONObject(true).fluentPut("canTempClass", refusal == null ? "1" : "0")
                .fluentPut("errorMsg", refusal == null ? error("", 0, "") : refusal).fluentPut("classType", types)
                .fluentPut("timeList", slots == null ? new JSONArray() : slots);
    }

    /** TimeListBean lists a day, in the app's zone (timeZoneStr); the student's own classes show on their slots. */
    private JSONArray slots(StubServer.Call c, String uid, LongPredicate open) {
        ZoneId zone = zone(c.str("timeZoneStr"));
        JSONArray days = new JSONArray();
        for (int d = 0; d < DAYS; d++) {
            JSONArray day = new JSONArray();
            for (int i = 0; i < SLOTS; i++) {
                long at = epoch(day0.plusDays(d), FIRST.plusMinutes(30L * i));
                ZonedDateTime z = Instant.ofEpochSecond(at).atZone(zone);
                JSONObject own = classAt(uid, at, SLOT);
                JSONObject ownTeacher = own == null ? null : find("teachers", own.getString("teacherId"));
                day.add(new JSONObject(true).fluentPut("valid", 1).fluentPut("dateTimeStr", String.valueOf(at))
                        .fluentPut("timeStr", z.format(HM)).fluentPut("g8tStr", Instant.ofEpochSecond(at).atZone(ZoneOffset.ofHours(8)).format(HM))
                        .fluentPut("timeMinutes", String.valueOf(z.getHour() * 60 + z.getMinute()))
                        .fluentPut("dayForWeek", String.valueOf(z.getDayOfWeek().getValue())).fluentPut("dayStr", z.format(MD))
                        .fluentPut("monthStr", String.valueOf(z.getMonthValue())).fluentPut("yearStr", String.valueOf(z.getYear()))
                        .fluentPut("e", 0).fluentPut("isOpen", own == null && open.test(at) ? 0 : 1)
                        .fluentPut("hasOrderStudent", own == null ? 0 : (own.getIntValue("minutes") + 29) / 30).fluentPut("hasOrderTeacher", 0)
                        .fluentPut("classId", own == null ? "" : own.getString("classId")).fluentPut("boundaryUsed", 0)
                        .fluentPut("instramentStr", ownTeacher == null ? "" : ownTeacher.getString("instrument")));
            }
            days.add(day);
        }
        return days;
    }

    // ---- checking, the teacher list ----

    /**
     * TeacherConfirmBean of chosen starts (beginTime "s1,s2", classTimeType, and a teacher for fromType 0): refusals as
     * codes (1300 past, 1301 the student is busy when booking by time, 1302 too many, 1305 no such instrument, 1306 no
     * such length, 1307 not paid or not enough hours); status 1 the student is busy, 2 the teacher is, 0 all free.
     */
    private Object check(StubServer.Call c) {
        JSONObject session = server.auth(c);
        String uid = session.getString("uid");
        mine(session, c.str("studentId"));
        JSONObject t = c.str("teacherId").isEmpty() ? null : teacher(c.str("teacherId"), session);
        int n = slotsOf(c.str("classTimeType"), 1306), instrument = first(c.str("instrumentType"));
        List<Long> times = times(c.str("beginTime"));
        JSONArray types = classTypes(session, instrument, null);
        JSONObject refusal = refusal(session, types), type = type(types, instrument);
        if (refusal != null) {
            throw new StubServer.Fail(1307, refusal.getString("msg"));
        } else if (type == null) {
            throw new StubServer.Fail(1305, "您还没有购买该乐器的课程");
        } else if (times.size() > MOST) {
            throw new StubServer.Fail(1302, "一次最多预约" + MOST + "节课");
        } else if (times.stream().anyMatch(at -> at <= now())) {
            throw new StubServer.Fail(1300, "所选时间已过，请重新选择");
        } else if (type.getBigDecimal("leftClass").compareTo(cost(t, n * times.size())) < 0) {
            throw new StubServer.Fail(1307, "剩余课时不足，请联系课程顾问");
        }
        JSONArray busy = spans(times, n, at -> classAt(uid, at, n * SLOT) != null);
        if (!busy.isEmpty() && "1".equals(c.str("fromType"))) {
            throw new StubServer.Fail(1301, "所选时间您已有课程，请重新选择");
        } else if (!busy.isEmpty()) {
            return checked(1, "时间冲突", "以下时间您已有课程，请重新选择", busy);
        }
        busy = t == null ? new JSONArray() : spans(times, n, at -> !free(t, at, n));
        return busy.isEmpty() ? checked(0, "", "", busy) : checked(2, "老师时间已被预约", "老师以下时间已被预约，请重新选择", busy);
    }

    private static JSONObject checked(int status, String title, String msg, JSONArray conflicts) {
        return new JSONObject(true).fluentPut("status", status).fluentPut("title", title).fluentPut("msg", msg).fluentPut("studentConflict", conflicts);
    }

    /** TeacherOptionBarBean: bars 1 instrument (the student's) and 2 order; the filters of teacherFilters (3 gender, 4 kind of teacher). */
    private Object filters(StubServer.Call c) {
        JSONArray types = classTypes(server.auth(c), first(c.str("instrumentType")), null), chosen = screen(c.str("screen"));
        JSONArray instruments = new JSONArray();
        for (Object o : types) {
            JSONObject type = (JSONObject) o;
            instruments.add(option(1, type.getIntValue("instrumentType"), type.getString("instrumentName"), type.getIntValue("isDefault")));
        }
        JSONArray bars = new JSONArray().fluentAdd(bar(1, "乐器类型", "instrument", "", instruments))
                .fluentAdd(bar(2, "排序", "", "fixed", options(chosen, 2, true, "综合排序", "好评优先")));
        JSONArray filters = new JSONArray();
        for (Object o : list("teacherFilters")) {
            JSONObject f = (JSONObject) o;
            filters.add(bar(f.getIntValue("barsId"), f.getString("name"), f.getString("key"), "", options(chosen, f.getIntValue("barsId"), false,
                    f.getJSONArray("options").toArray(new String[0]))).fluentPut("tagNumber", f.get("tagNumber")));
        }
        return new JSONObject(true).fluentPut("filterName", "筛选").fluentPut("optionBars", bars).fluentPut("filterBars", filters);
    }

    private static JSONObject bar(int id, String name, String key, String type, JSONArray options) {
        String shown = name;
        for (Object o : options) {
            shown = ((JSONObject) o).getIntValue("isDefault") == 1 ? ((JSONObject) o).getString("name") : shown;
        }
        return new JSONObject(true).fluentPut("barsId", id).fluentPut("name", name).fluentPut("key", key).fluentPut("type", type)
                .fluentPut("showName", shown).fluentPut("suboptions", options);
    }

    /** A bar's options 1, 2 ..; the one in the screen sent is chosen, else the first when the bar always has one. */
    private static JSONArray options(JSONArray chosen, int bar, boolean always, String... names) {
        int pick = always ? 1 : 0;
        for (Object o : chosen) {
            pick = ((JSONObject) o).getIntValue("barsId") == bar ? ((JSONObject) o).getIntValue("suboptionsId") : pick;
        }
        JSONArray list = new JSONArray();
        for (int i = 1; i <= names.length; i++) {
            list.add(option(bar, i, names[i - 1], pick == i ? 1 : 0));
        }
        return list;
    }

    private static JSONObject option(int bar, int id, String name, int isDefault) {
        return new JSONObject(true).fluentPut("suboptionsId", id).fluentPut("name", name).fluentPut("showName", name)
                .fluentPut("key", bar + "_" + id).fluentPut("isDefault", isDefault);
    }

    /**
     * ChooseTeacherBean: the business's teachers of the instrument, as the screen filters and orders them (an option not
     * offered: 500001002, the filters changed), free at every chosen start when booking by time (fromType 1), a page of PAGE.
     */
    private Object teacherList(StubServer.Call c) {
        JSONObject session = server.auth(c);
        String uid = session.getString("uid");
        JSONArray types = classTypes(session, first(c.str("instrumentType")), null);
        JSONObject answer = new JSONObject(true).fluentPut("classType", types).fluentPut("teacherList", new JSONArray());
        JSONObject refusal = refusal(session, types);
        if (refusal != null) {
            return answer.fluentPut("canTempClass", "0").fluentPut("errorMsg", refusal);
        }
        JSONObject type = type(types, -1);
        int sort = 1, gender = 0, title = 0;
        for (Object o : screen(c.str("screen"))) {
            int bar = ((JSONObject) o).getIntValue("barsId"), id = ((JSONObject) o).getIntValue("suboptionsId");
            if (bar == 1 && type(types, id) == null || bar < 1 || bar > 4 || bar > 1 && (id < 1 || id > 2)) {
                throw new StubServer.Fail(500001002, "筛选项已更新");
            }
            sort = bar == 2 ? id : sort;
            gender = bar == 3 ? id : gender;
            title = bar == 4 ? id : title;
        }
        List<JSONObject> found = teachers(session, new JSONArray().fluentAdd(type));
        int g = gender, k = title;
        found.removeIf(t -> g > 0 && t.getIntValue("gender") != g - 1 || k > 0 && t.getIntValue("titleType") != k);
        if ("1".equals(c.str("fromType"))) {
            List<Long> times = times(c.str("beginTime"));
            int n = slotsOf(c.str("classTimeType"), 1306);
            found.removeIf(t -> times.stream().anyMatch(at -> !free(t, at, n)));
        }
        found.sort(sort == 2 ? Comparator.<JSONObject>comparingDouble(t -> -stars(reviews(t))) : Comparator.comparingLong(BookingPaths::number));
        int page = (int) Math.max(1, num(c.str("page"), 1));
        for (JSONObject t : found.subList(Math.min(found.size(), (page - 1) * PAGE), Math.min(found.size(), page * PAGE))) {
            answer.getJSONArray("teacherList").add(card(t, uid));
        }
        return answer.fluentPut("canTempClass", "1").fluentPut("errorMsg", error("", 0, ""));
    }

    // ---- a teacher ----

    /**
     * TeacherInfoBean: the profile (with the teacher's certificates and pictures; isShowCertificate 0: the app shows
     * them), the student's follow, its follower count, reviews' mean and class record.
     */
    private Object teacherInfo(StubServer.Call c) {
        JSONObject session = server.auth(c);
        String uid = session.getString("uid");
        JSONObject t = teacher(c.str("teacherId"), session);
        int followers = 0;
        for (Object o : list("follows")) {
            followers += same(((JSONObject) o).getString("teacherId"), t) ? 1 : 0;
        }
        int count = 0;
        for (Object o : list("classes")) {
            count += t.getString("teacherId").equals(((JSONObject) o).getString("teacherId")) ? 1 : 0;
        }
        List<JSONObject> reviews = reviews(t);
        return card(t, uid).fluentPut("teacherDesc", t.get("desc")).fluentPut("teachingStyle", t.get("style"))
                .fluentPut("teacherAge", t.getString("age") + "年").fluentPut("countClass", String.valueOf(t.getIntValue("finished") + count))
                .fluentPut("follwCount", followers).fluentPut("workIdFormat", hasFree(t) ? 1 : 0)
                .fluentPut("studentGrade", reviews.isEmpty() ? "暂无" : String.format("%.1f", stars(reviews) / 10))
                .fluentPut("classEndingRate", String.valueOf(record(t).get("classEndingRate")))
                .fluentPut("awardDesc", t.get("awards")).fluentPut("performDesc", t.get("performs")).fluentPut("teacherExperience", new JSONArray())
                .fluentPut("goodAt", t.get("goodAt")).fluentPut("certificateList", pictures(c, t, "certificates")).fluentPut("isShowCertificate", 0)
                .fluentPut("introductionImages", pictures(c, t, "pictures")).fluentPut("introductionVideo", "").fluentPut("introductionVideoSnapshot", "")
                .fluentPut("identificationImage", "").fluentPut("superTeacherH5Url", "").fluentPut("textSuperTeacherTitle", t.get("titleName"))
                .fluentPut("isShowFixedButton", server.student(uid).getIntValue("hasFixedClass") == 1 ? 1 : 0);
    }

    /** The full addresses of the teacher's pictures of a kind (certificates, pictures), served at their cos/ paths. */
    private static JSONArray pictures(StubServer.Call c, JSONObject t, String kind) {
        JSONArray urls = new JSONArray();
        for (Object path : t.containsKey(kind) ? t.getJSONArray(kind) : new JSONArray()) {
            urls.add(c.base + path);
        }
        return urls;
    }

    /** A picture of one colour (PNG), as the stand-in serves a teacher's. */
    private static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private Object classRecord(StubServer.Call c) {
        server.auth(c);
        return record(teacher(c.str("teacherId"), null));
    }

    /** TeacherClassEndingBean: the teacher's finished classes (with the store's ended ones), leaves and completion rate. */
    private JSONObject record(JSONObject t) {
        int total = t.getIntValue("finished"), missed = 0;
        for (Object o : list("classes")) {
            JSONObject k = (JSONObject) o;
            total += t.getString("teacherId").equals(k.getString("teacherId")) && start(k) + k.getIntValue("minutes") * 60L <= now() ? 1 : 0;
        }
        JSONArray leaves = t.getJSONArray("leaves");
        for (int i = 0; i < 3; i++) {
            missed += leaves.getIntValue(i);
        }
        double rate = total == 0 ? 100 : Math.round((total - missed) * 1000.0 / total) / 10.0;
        return new JSONObject(true).fluentPut("classEndingRate", rate).fluentPut("sickLeaveCount", leaves.get(0))
                .fluentPut("emergencyLeaveCount", leaves.get(1)).fluentPut("absentForReasonsCount", leaves.get(2))
                .fluentPut("total", total).fluentPut("timeRemark", "统计老师全部已完成的课程");
    }

    /** EvaluationTeacherBean: a page (pageNo, pageSize) of the reviews with the tag (tagId; -1 all), newest first. */
    private Object comments(StubServer.Call c) {
        server.auth(c);
        String tag = c.str("tagId");
        boolean all = tag.isEmpty() || "-1".equals(tag);
        List<JSONObject> found = reviews(teacher(c.str("teacherId"), null));
        found.removeIf(r -> !all && !tagIds(r).contains(tag));
        int size = (int) Math.max(1, num(c.str("pageSize"), PAGE)), page = (int) Math.max(1, num(c.str("pageNo"), 1));
        JSONArray comments = new JSONArray();
        for (JSONObject r : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
            JSONArray names = new JSONArray();
            for (String id : tagIds(r)) {
                JSONObject info = tagName(id);
                if (info != null) {
                    names.add(info.getString("name"));
                }
            }
            JSONObject k = find("classes", r.getString("classId"));
            comments.add(new JSONObject(true).fluentPut("name", r.getIntValue("anonymous") == 1 ? "匿名学员" : server.student(r.getString("uid")).get("nickName"))
                    .fluentPut("headIcon", "").fluentPut("studentComment", r.get("desc")).fluentPut("grade", STARS[r.getIntValue("level")])
                    .fluentPut("timeClass", k == null ? time(r) - 86400 : start(k)).fluentPut("timeComment", time(r))
                    .fluentPut("tagNames", names).fluentPut("isOpne", 0));
        }
        return new JSONObject(true).fluentPut("tagId", all ? -1 : num(tag, -1)).fluentPut("tagCount", found.size()).fluentPut("comments", comments);
    }

    /** CommentAggretationBean: the number of reviews, every good tag (stable) and the bad ones given (dynamic), with counts. */
    private Object commentTags(StubServer.Call c) {
        server.auth(c);
        List<JSONObject> found = reviews(teacher(c.str("teacherId"), null));
        JSONObject answer = new JSONObject(true).fluentPut("studentCount", found.size())
                .fluentPut("stableTagInfos", new JSONArray()).fluentPut("dynamicTagInfos", new JSONArray());
        JSONObject tags = store.getJSONObject("teacherTags");
        for (String kind : new String[]{"goodTagList", "badTagList"}) {
            for (Object o : tags == null ? new JSONArray() : tags.getJSONArray(kind)) {
                String id = ((JSONObject) o).getString("id");
                long count = found.stream().filter(r -> tagIds(r).contains(id)).count();
                if (kind.startsWith("good") || count > 0) {
                    answer.getJSONArray(kind.startsWith("good") ? "stableTagInfos" : "dynamicTagInfos").add(new JSONObject(true)
                            .fluentPut("tagId", Integer.parseInt(id)).fluentPut("tagName", ((JSONObject) o).get("name")).fluentPut("tagCount", count));
                }
            }
        }
        return answer;
    }

    /** FocusTeacherListBean: the student's followed teachers of the business (workIdFormat 1: one can book their time). */
    private Object followed(StubServer.Call c) {
        JSONObject session = server.auth(c);
        String uid = session.getString("uid");
        mine(session, c.str("studentId"));
        int fixed = server.student(uid).getIntValue("hasFixedClass") == 1 ? 1 : 0;
        JSONArray rows = new JSONArray();
        for (Object o : list("follows")) {
            JSONObject f = (JSONObject) o, t = bookable(f.getString("teacherId"), session);
            if (t != null && uid.equals(f.getString("uid"))) {
                JSONArray instruments = new JSONArray();
                for (Object i : t.getJSONArray("instruments")) {
                    instruments.add(String.valueOf(i));
                }
                rows.add(card(t, uid).fluentPut("instrumentType", instruments).fluentPut("workIdFormat", hasFree(t) ? 1 : 0)
                        .fluentPut("concernedInstrumentType", num(f.getString("instrumentId"), t.getJSONArray("instruments").getLongValue(0)))
                        .fluentPut("isCheck", 0).fluentPut("isShowFixedButton", fixed));
            }
        }
        return new JSONObject().fluentPut("rows", rows);
    }

    // ---- confirming ----

    /** TeacherDetailsBean of the confirm page: the teacher with the ratio's texts and whether the student had classes with them. */
    private Object affirmInfo(StubServer.Call c) {
        JSONObject session = server.auth(c);
        JSONObject t = teacher(c.str("teacherId"), session);
        String ratio = text(t.getDoubleValue("ratio"));
        boolean premium = t.getDoubleValue("ratio") != 1, before = false;
        for (Object o : list("classes")) {
            JSONObject k = (JSONObject) o;
            before |= session.getString("uid").equals(k.getString("uid")) && t.getString("teacherId").equals(k.getString("teacherId"));
        }
        return card(t, session.getString("uid")).fluentPut("teacherTitleName", t.get("titleName"))
                .fluentPut("teacherTitleStyleType", t.getIntValue("titleType") == 2 ? 2 : 1).fluentPut("hadMoreThanDoubleClass", before ? 1 : 0)
                .fluentPut("textTeacherLevelActualRatio", premium ? "按实际课时" + ratio + "倍扣课" : "")
                .fluentPut("textTeacherLevelCaption", premium ? t.get("titleName") + "的课按实际课时的" + ratio + "倍扣除课时" : "")
                .fluentPut("textTeacherLevelDemo", premium ? "例如：预约1节25分钟的课，扣除" + ratio + "课时" : "");
    }

    /**
     * AppointmentConfirmBean of the chosen starts (tempClass: [{beginTime, classTimeType}]): 3 the student can't book or
     * lacks hours, 7 the teacher's ratio is not the one sent (with the new one), 2 some start is no longer free (failList),
     * 1 booked: the classes are added, the starts and the hours taken.
     */
    private Object confirm(StubServer.Call c) {
        JSONObject session = server.auth(c);
        String uid = session.getString("uid");
        JSONObject t = teacher(c.str("teacherId"), session);
        JSONArray wanted = c.str("tempClass").startsWith("[") ? JSON.parseArray(c.str("tempClass")) : new JSONArray();
        if (wanted.isEmpty()) {
            throw new StubServer.Fail(1003, "请选择上课时间");
        }
        int instrument = first(c.str("instrumentType"));
        JSONArray types = classTypes(session, instrument, t.getJSONArray("instruments"));
        JSONObject refusal = refusal(session, types), type = type(types, instrument);
        if (refusal == null && type == null) {
            refusal = error("2", 104, "您还没有购买该乐器的课程");
        }
        if (refusal != null) {
            return confirmed(3, "无法预约", refusal.getString("msg"), new JSONArray());
        }
        if (Math.abs(dec(c.str("actualRatio")) - t.getDoubleValue("ratio")) > 0.001) {
            return confirmed(7, "", "", new JSONArray()).fluentPut("superTeacherLevel", t.get("titleType")).fluentPut("actualRatio", text(t.getDoubleValue("ratio")));
        }
        BigDecimal need = BigDecimal.ZERO;
        JSONArray failed = new JSONArray();
        for (Object o : wanted) {
            long at = ((JSONObject) o).getLongValue("beginTime");
            int kind = (int) num(((JSONObject) o).getString("classTimeType"), 0), n = slotsOf(String.valueOf(kind), 1306);
            need = need.add(cost(t, n));
            if (at <= now() || classAt(uid, at, n * SLOT) != null || !free(t, at, n)) {
                failed.add(new JSONObject(true).fluentPut("beginTime", at).fluentPut("classTimeType", kind));
            }
        }
        if (!failed.isEmpty()) {
            return confirmed(2, "预约失败", "以下时间已不可预约，请重新选择", failed);
        }
        JSONObject hours = hours(session, instrument);
        if (hours.getBigDecimal("leftClass").compareTo(need) < 0) {
            return confirmed(3, "课时不足", "剩余课时不足，请联系课程顾问购买课时", failed);
        }
        for (Object o : wanted) {
            long at = ((JSONObject) o).getLongValue("beginTime");
            int kind = (int) num(((JSONObject) o).getString("classTimeType"), 1);
            take(t, at, slotsOf(String.valueOf(kind), 1306), true);
            ZonedDateTime z = Instant.ofEpochSecond(at).atZone(ZoneId.systemDefault());
            list("classes").add(new JSONObject(true).fluentPut("classId", newClassId()).fluentPut("uid", uid).fluentPut("teacherId", t.get("teacherId"))
                    .fluentPut("businessId", session.get("businessId")).fluentPut("day", ChronoUnit.DAYS.between(day0, z.toLocalDate()))
                    .fluentPut("start", z.format(HM)).fluentPut("minutes", kind == 1 ? 25 : (kind - 1) * 25).fluentPut("classType", 1)
                    .fluentPut("classEnv", 1).fluentPut("bookIds", new JSONArray()).fluentPut("temp", true));
        }
        hours.put("leftClass", hours.getBigDecimal("leftClass").subtract(need));
        return confirmed(1, "", "预约成功", failed);
    }

    private static JSONObject confirmed(int status, String title, String desc, JSONArray failed) {
        return new JSONObject(true).fluentPut("status", status).fluentPut("popupTitle", title).fluentPut("statusDesc", desc).fluentPut("failList", failed);
    }

    /**
     * CheckeAbnormalClassBean of a new teacher for one of the student's classes (classId: its id, its "number", or the
     * number in its id): 2 it has started, 1 the teacher already
     * has it or is not free then, 4 the ratio is not the one sent (with the new one), 0 done (an abnormal class gets it as
     * its stand-in teacher; the old teacher, unless on leave, gets the time back).
     */
    private Object replace(StubServer.Call c) {
        JSONObject session = server.auth(c);
        mine(session, c.str("studentId"));
        JSONObject k = null;
        for (Object o : list("classes")) {
            String id = ((JSONObject) o).getString("classId"), sent = c.str("classId");
            if (session.getString("uid").equals(((JSONObject) o).getString("uid"))
                    && (id.equals(sent) || sent.equals(((JSONObject) o).getString("number")) || sent.matches("\\d+") && id.replaceAll("\\D", "").equals(sent))) {
                k = (JSONObject) o;
            }
        }
        if (k == null) {
            throw new StubServer.Fail(1404, "课程不存在");
        }
        JSONObject t = teacher(c.str("teacherId"), session), answer = new JSONObject(true);
        long at = start(k);
        int n = (k.getIntValue("minutes") + 29) / 30;
        if (at <= now()) {
            return answer.fluentPut("status", 2).fluentPut("msg", "课程已开始，无法更换老师");
        } else if (t.getString("teacherId").equals(k.getString("teacherId")) || !free(t, at, n)) {
            return answer.fluentPut("status", 1).fluentPut("msg", "老师该时间已有安排，请选择其他老师");
        } else if (Math.abs(dec(c.str("actualRatio")) - t.getDoubleValue("ratio")) > 0.001) {
            return answer.fluentPut("status", 4).fluentPut("superTeacherLevel", t.get("titleType")).fluentPut("actualRatio", text(t.getDoubleValue("ratio")));
        }
        JSONObject old = bookable(k.getString("teacherId"), null);
        if (old != null && !k.containsKey("abnormal")) {
            take(old, at, n, false);
        }
        take(t, at, n, true);
        k.put("teacherId", t.get("teacherId"));
        if (k.containsKey("abnormal")) {
            k.put("substituteTeacherId", t.get("teacherId"));
        }
        return answer.fluentPut("status", 0).fluentPut("msg", "更换老师成功");
    }

    // ---- store helpers ----

    /** ClassTypeBean list: the student's instruments of the business (of only, when given); wanted, else the first with hours, is the default. */
    private JSONArray classTypes(JSONObject session, int wanted, JSONArray only) {
        JSONArray types = new JSONArray();
        for (Object o : list("bookingHours")) {
            JSONObject h = (JSONObject) o;
            int type = h.getIntValue("instrumentType");
            if (session.getString("uid").equals(h.getString("uid")) && session.getIntValue("businessId") == h.getIntValue("businessId")
                    && (only == null || only.contains(type))) {
                JSONArray times = new JSONArray();
                for (int kind : new int[]{1, 3}) {
                    times.add(new JSONObject(true).fluentPut("classTimeType", kind).fluentPut("classTimeName", (kind == 1 ? 25 : 50) + "分钟")
                            .fluentPut("isDefault", kind == 1 ? 1 : 0));
                }
                types.add(new JSONObject(true).fluentPut("instrumentType", type).fluentPut("instrumentName", instrumentName(type))
                        .fluentPut("leftClass", h.get("leftClass")).fluentPut("fixedLeftClass", h.get("fixedLeftClass"))
                        .fluentPut("classTimeType", 1).fluentPut("isDefault", 0).fluentPut("times", times));
            }
        }
        JSONObject pick = type(types, wanted);
        for (int i = 0; pick == null && i < types.size(); i++) {
            pick = types.getJSONObject(i).getDoubleValue("leftClass") > 0 ? types.getJSONObject(i) : null;
        }
        pick = pick == null && !types.isEmpty() ? types.getJSONObject(0) : pick;
        if (pick != null) {
            pick.put("isDefault", 1);
        }
        return types;
    }

    /** The type of this instrument; -1: the default one. */
    private static JSONObject type(JSONArray types, int instrument) {
        for (Object o : types) {
            JSONObject type = (JSONObject) o;
            if (instrument == -1 ? type.getIntValue("isDefault") == 1 : type.getIntValue("instrumentType") == instrument) {
                return type;
            }
        }
        return null;
    }

    private JSONObject hours(JSONObject session, int instrument) {
        for (Object o : list("bookingHours")) {
            JSONObject h = (JSONObject) o;
            if (session.getString("uid").equals(h.getString("uid")) && session.getIntValue("businessId") == h.getIntValue("businessId")
                    && h.getIntValue("instrumentType") == instrument) {
                return h;
            }
        }
        throw new StubServer.Fail(1305, "您还没有购买该乐器的课程");
    }

    /** ErrorMsgBean of why the student can't book (code "2"; userStatus 1 not paid, 104 no instrument, 3 no hours), or null. */
    private JSONObject refusal(JSONObject session, JSONArray types) {
        if (server.student(session.getString("uid")).getIntValue("isPay") != 1) {
            return error("2", 1, "购买课程后才可以预约上课哦");
        } else if (types.isEmpty()) {
            return error("2", 104, "您还没有可预约的课程乐器，请联系课程顾问");
        } else if (types.stream().noneMatch(o -> ((JSONObject) o).getDoubleValue("leftClass") > 0)) {
            return error("2", 3, "剩余课时不足，请联系课程顾问购买课时");
        }
        return null;
    }

    private static JSONObject error(String code, int userStatus, String msg) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg).fluentPut("userStatus", userStatus);
    }

    /** The business's bookable teacher with this id (or the number in it); not found: 1404. */
    private JSONObject teacher(String id, JSONObject session) {
        JSONObject t = bookable(id, session);
        if (t == null) {
            throw new StubServer.Fail(1404, "老师不存在");
        }
        return t;
    }

    private JSONObject bookable(String id, JSONObject session) {
        for (Object o : list("bookingTeachers")) {
            JSONObject t = (JSONObject) o;
            if (same(id, t) && (session == null || session.getIntValue("businessId") == t.getIntValue("businessId"))) {
                return t;
            }
        }
        return null;
    }

    private static boolean same(String id, JSONObject t) {
        return t.getString("teacherId").equals(id) || id != null && id.matches("\\d+") && Long.parseLong(id) == number(t);
    }

    /** The business's teachers of any of these instruments (ClassTypeBeans). */
    private List<JSONObject> teachers(JSONObject session, JSONArray types) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : list("bookingTeachers")) {
            JSONObject t = (JSONObject) o;
            if (session.getIntValue("businessId") == t.getIntValue("businessId")
                    && types.stream().anyMatch(type -> t.getJSONArray("instruments").contains(((JSONObject) type).getIntValue("instrumentType")))) {
                found.add(t);
            }
        }
        return found;
    }

    /** The fields the teacher beans share (TeacherListBean, RowsBean, TeacherInfoBean, TeacherDetailsBean). */
    private JSONObject card(JSONObject t, String uid) {
        double ratio = t.getDoubleValue("ratio"), normal = t.getDoubleValue("normalRatio");
        boolean follow = false;
        for (Object o : list("follows")) {
            follow |= uid.equals(((JSONObject) o).getString("uid")) && same(((JSONObject) o).getString("teacherId"), t);
        }
        return new JSONObject(true).fluentPut("teacherId", number(t)).fluentPut("teacherShowName", t.get("name")).fluentPut("headIcon", "")
                .fluentPut("gender", t.get("gender")).fluentPut("desc", t.get("desc")).fluentPut("teacherTitleType", t.get("titleType"))
                .fluentPut("subsidyName", t.getString("subsidyName")).fluentPut("labels", t.get("labels"))
                .fluentPut("actualRatioCoefficient", ratio).fluentPut("actualRatioLable", text(ratio) + "倍课时")
                .fluentPut("normalRatioCoefficient", normal).fluentPut("normalRatioLable", normal > ratio ? text(normal) + "倍课时" : "")
                .fluentPut("follow", follow ? 1 : 0);
    }

    /** Whether the teacher can be booked for n slots from at: every start is free, in the future, and no class of theirs is then. */
    private boolean free(JSONObject t, long at, int n) {
        for (int i = 0; i < n; i++) {
            long s = at + (long) i * SLOT;
            if (t.getJSONArray("freeStarts").stream().noneMatch(x -> ((Number) x).longValue() == s)) {
                return false;
            }
        }
        for (Object o : list("classes")) {
            JSONObject k = (JSONObject) o;
            if (t.getString("teacherId").equals(k.getString("teacherId")) && overlaps(k, at, (long) n * SLOT)) {
                return false;
            }
        }
        return at > now();
    }

    private boolean hasFree(JSONObject t) {
        return t.getJSONArray("freeStarts").stream().anyMatch(x -> ((Number) x).longValue() > now());
    }

    /** Takes n starts from at out of the teacher's free ones, or gives them back. */
    private static void take(JSONObject t, long at, int n, boolean take) {
        for (int i = 0; i < n; i++) {
            long s = at + (long) i * SLOT;
            t.getJSONArray("freeStarts").removeIf(x -> ((Number) x).longValue() == s);
            if (!take) {
                t.getJSONArray("freeStarts").add(s);
            }
        }
    }

    /** The student's class (in any business) that is on during [at, at + seconds), or null. */
    private JSONObject classAt(String uid, long at, long seconds) {
        for (Object o : list("classes")) {
            if (uid.equals(((JSONObject) o).getString("uid")) && overlaps((JSONObject) o, at, seconds)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private boolean overlaps(JSONObject k, long at, long seconds) {
        return start(k) < at + seconds && start(k) + k.getIntValue("minutes") * 60L > at;
    }

    /** {beginTime, endTime} of each start for which busy holds. */
    private static JSONArray spans(List<Long> times, int n, LongPredicate busy) {
        JSONArray list = new JSONArray();
        for (long at : times) {
            if (busy.test(at)) {
                list.add(new JSONObject(true).fluentPut("beginTime", at).fluentPut("endTime", at + (long) n * SLOT));
            }
        }
        return list;
    }

    /** The reviews of the teacher: bookingComments and the students' appraisals, newest first. */
    private List<JSONObject> reviews(JSONObject t) {
        List<JSONObject> found = new ArrayList<>();
        for (String key : new String[]{"bookingComments", "appraisals"}) {
            for (Object o : list(key)) {
                if (t.getString("teacherId").equals(((JSONObject) o).getString("teacherId"))) {
                    found.add((JSONObject) o);
                }
            }
        }
        found.sort(Comparator.comparingLong(r -> -time(r)));
        return found;
    }

    private static double stars(List<JSONObject> reviews) {
        return reviews.stream().mapToInt(r -> STARS[r.getIntValue("level")]).average().orElse(0);
    }

    private static List<String> tagIds(JSONObject review) {
        List<String> ids = new ArrayList<>();
        for (Object tag : review.getJSONArray("tags")) {
            ids.add(tag instanceof JSONObject ? ((JSONObject) tag).getString("id") : String.valueOf(tag));
        }
        return ids;
    }

    private JSONObject tagName(String id) {
        JSONObject tags = store.getJSONObject("teacherTags");
        for (String kind : new String[]{"goodTagList", "badTagList"}) {
            for (Object o : tags == null ? new JSONArray() : tags.getJSONArray(kind)) {
                if (id.equals(((JSONObject) o).getString("id"))) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    /** A review's time: an appraisal's, or its day (counted from the server's start day) at 20:00. */
    private long time(JSONObject review) {
        return review.containsKey("time") ? review.getLongValue("time") : epoch(day0.plusDays(review.getIntValue("day")), LocalTime.of(20, 0));
    }

    /** The call's studentId must be the session's student. */
    private static void mine(JSONObject session, String studentId) {
        if (!session.getString("uid").equals(studentId)) {
            throw new StubServer.Fail(403, "无权操作该学员的课程");
        }
    }

    private String instrumentName(int type) {
        return store.getJSONObject("bookingInstruments").getString(String.valueOf(type));
    }

    /** A class id not used before: "c" and one more than the highest number of the classes and the cancelled ones. */
    private String newClassId() {
        List<Object> all = new ArrayList<>(list("classes"));
        Object cancelled = store.get("cancelledClasses");
        all.addAll(cancelled instanceof JSONObject ? ((JSONObject) cancelled).values() : cancelled instanceof JSONArray ? (JSONArray) cancelled : List.of());
        long most = 0;
        for (Object o : all) {
            most = Math.max(most, num(((JSONObject) o).getString("classId").replaceAll("\\D", ""), 0));
        }
        return "c" + (most + 1);
    }

    private JSONArray list(String key) {
        if (store.getJSONArray(key) == null) {
            store.put(key, new JSONArray());
        }
        return store.getJSONArray(key);
    }

    private JSONObject find(String key, String id) {
        for (Object o : list(key)) {
            JSONObject e = (JSONObject) o;
            if (String.valueOf(id).equals(e.getString(key.equals("teachers") ? "teacherId" : "classId"))) {
                return e;
            }
        }
        return null;
    }

    /** A class's start: "startsIn" minutes after the server started, or its "day" at its "start" (local time). */
    private long start(JSONObject k) {
        return k.containsKey("startsIn") ? startedAt + k.getLongValue("startsIn") * 60 : epoch(day0.plusDays(k.getIntValue("day")), LocalTime.parse(k.getString("start")));
    }

    private static long epoch(LocalDate day, LocalTime at) {
        return day.atTime(at).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The app's zone from a raw offset in ms; the server's own when they agree or none is sent. */
    private static ZoneId zone(String rawOffset) {
        if (!rawOffset.matches("-?\\d+") || Integer.parseInt(rawOffset) == TimeZone.getDefault().getRawOffset()) {
            return ZoneId.systemDefault();
        }
        return ZoneOffset.ofTotalSeconds(Integer.parseInt(rawOffset) / 1000);
    }

    /** Slots (half hours) of a class length: 1 (25 minutes) 1, 3..6 (50..125 minutes) 2..5; another: the code given. */
    private static int slotsOf(String kind, int code) {
        int k = (int) num(kind, 0);
        if (k != 1 && (k < 3 || k > 6)) {
            throw new StubServer.Fail(code, "请选择课程时长");
        }
        return k == 1 ? 1 : k - 1;
    }

    /** The hours n slots with the teacher cost (1 each without one). */
    private static BigDecimal cost(JSONObject t, int n) {
        return BigDecimal.valueOf(t == null ? 1 : t.getDoubleValue("ratio")).multiply(BigDecimal.valueOf(n));
    }

    /** Starts (seconds) of a "s1,s2" list; none or not numbers: 1300. */
    private static List<Long> times(String list) {
        List<Long> times = new ArrayList<>();
        for (String part : list.split(",")) {
            if (!part.trim().matches("\\d+")) {
                throw new StubServer.Fail(1300, "请选择上课时间");
            }
            times.add(Long.parseLong(part.trim()));
        }
        return times;
    }

    /** The screen sent (a JSON list of {barsId, suboptionsId}); none: empty. */
    private static JSONArray screen(String text) {
        return text.startsWith("[") ? JSON.parseArray(text) : new JSONArray();
    }

    /** The first number of a "1,2" list, or 0. */
    private static int first(String list) {
        return (int) num(list.split(",")[0], 0);
    }

    private static long number(JSONObject t) {
        return num(t.getString("teacherId").replaceAll("\\D", ""), 0);
    }

    private static long num(String text, long otherwise) {
        return text != null && text.trim().matches("-?\\d+") ? Long.parseLong(text.trim()) : otherwise;
    }

    private static double dec(String text) {
        return text.matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(text) : -1;
    }

    /** A ratio as the app shows it: 1.5 "1.5", 2.0 "2". */
    private static String text(double ratio) {
        return BigDecimal.valueOf(ratio).stripTrailingZeros().toPlainString();
    }
}
