// Part of the stand-in backend (see StubServer): the paths of class detail and live class; their data is in
// store-class.json beside this file. A class is looked up by id in every list of the store whose entries carry a
// classId and a uid (the timetable's "classes", this area's "liveClasses", ...), and only for its own student (or a
// member of a group class). What a class holds besides its time (scores, note, requirement, progress, class logs) is
// kept under classData.<classId>; the songs of the score lists are the library's classSongs and the students' own
// scores are its privateScores (store-music.json, whose MusicPaths serves the songs, the uploads and the adding and
// removing of a class's scores).
package com.renratra.pnlclass.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

final class ClassPaths implements StubServer.Area {
    private static final String U = StubServer.USER_CENTER;
    private StubServer server;
    private JSONObject store;
    /** When the server started (seconds): "startsIn" of a class counts minutes from here, "day" days from its date. */
    private long startedAt;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store;
        this.startedAt = System.currentTimeMillis() / 1000 / 60 * 60;
        // class detail, scores, note
        server.route(U + "course/getCourseData", c -> detail(c, ownClass(c)));
        server.route(U + "course/privateClassCourseList", c -> new JSONObject().fluentPut("rows", rows(c, ownClass(c))));
        server.route("course/get-image", this::musicBook);
        server.route("course/classCourseSort", this::sort);
        server.route(U + "class-image/auto-operate", this::editOwnScore);
        server.route(U + "course/addClassRemarks", c -> {
            data(ownClass(c)).put("studentRemark", c.str("studentRemark"));
            return "保存成功";
        });
        // requirements
        server.route("tripartite/getCostoken", this::uploadToken);
        server.route("course/class-remark", this::saveRequirement);
        server.route("course/recent-curriculum-requirements", this::recentRequirements);
        server.route("course/ipmort-class-mark", this::importRequirement);
        // entering the classroom, the teacher's call, the live class
        server.route(U + "home/student-detail", c -> detail(c, ownClass(c)));
        server.route(U + "course/class-line", c -> log(c, "line"));
        server.route(U + "netease/logSdkError", c -> log(c, "sdk"));
        server.route(U + "user/update-user-device", c -> log(c, "device"));
        server.route("msg-push-db/userInClassReport", c -> log(c, "push"));
        server.route("push/call-teacher", c -> log(c, "callTeacher"));
        server.route(U + "log/class-log", c -> log(c, "room"));
        server.route("log/timeOutClass", c -> log(c, "timeOut"));
        server.route(U + "log/monitor", c -> log(c, "monitor"));
        server.route(U + "course/class-net", c -> log(c, "net"));
        server.route(U + "course/save-audio", c -> log(c, "audio"));
        server.route(U + "book/update-url-config", c -> "ok");
        server.route("trail/get", this::trails);
        server.route("course/get-class-schedule", c -> data(ownClass(c)).get("progress"));
        server.route(U + "course/class-schedule", c -> {
            JSONObject progress = new JSONObject(true);
            for (String key : new String[]{"classId", "classStarted", "nowSongId", "nowSongName"}) {
                progress.put(key, c.str(key));
            }
            data(ownClass(c)).put("progress", progress);
            return null;
        });
        server.route(U + "class/help-list-switch", this::helpSwitch);
        server.route(U + "class/help-submit", c -> log(c, "help"));
        // group class, device check
        server.route(U + "course/getClassData", this::groupDetail);
        server.route(U + "home/classStudentIn", this::groupRoom);
        server.route("user/classDevice", c -> {
            server.auth(c);
            JSONObject kept = store.getJSONObject("learnDevice");
            JSONArray banners = new JSONArray();
            for (Object o : kept.getJSONArray("banner")) {
                JSONObject b = (JSONObject) ((JSONObject) o).clone();
                banners.add(b.fluentPut("bannerImageUrl", c.base + b.getString("bannerImageUrl")));
            }
            return new JSONObject(true).fluentPut("buyHistoryUrl", c.base + kept.getString("buyHistoryUrl")).fluentPut("banner", banners);
        });
    }

    // ---- classes ----

    /** The class of the call's classId, if it is the signed-in student's (or has them as a member). */
    JSONObject ownClass(StubServer.Call c) {
        String uid = server.auth(c).getString("uid");
        JSONObject found = findClass(c.str("classId"));
        if (found == null || !uid.equals(found.getString("uid"))
                && (found.getJSONArray("members") == null || !found.getJSONArray("members").contains(uid))) {
            throw new StubServer.Fail(1404, "此节课结束或已取消");
        }
        return found;
    }

    JSONObject findClass(String classId) {
        for (Object list : store.values()) {
            if (list instanceof JSONArray) {
                for (Object o : (JSONArray) list) {
                    if (isClass(o) && classId.equals(((JSONObject) o).getString("classId"))) {
                        return (JSONObject) o;
                    }
                }
            }
        }
        return null;
    }

    /** A class: an entry with classId, uid and a time (other lists name classes too, e.g. a score's class). */
    static boolean isClass(Object o) {
        return o instanceof JSONObject && ((JSONObject) o).containsKey("classId") && ((JSONObject) o).containsKey("uid")
                && (((JSONObject) o).containsKey("start") || ((JSONObject) o).containsKey("startsIn"));
    }

    /** Start in seconds: startsIn minutes after the server started, or day (from its date) at start (HH:mm, local). */
    long start(JSONObject cls) {
        if (cls.containsKey("startsIn")) {
            return startedAt + cls.getLongValue("startsIn") * 60;
        }
        LocalDate date = java.time.Instant.ofEpochSecond(startedAt).atZone(ZoneId.systemDefault()).toLocalDate();
        return date.plusDays(cls.getIntValue("day")).atTime(LocalTime.parse(cls.getString("start")))
                .atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    long end(JSONObject cls) {
        return start(cls) + cls.getIntValue("minutes") * 60L;
    }

    /** What the class holds besides its time, made on first use. */
    JSONObject data(JSONObject cls) {
        JSONObject all = store.getJSONObject("classData");
        JSONObject d = all.getJSONObject(cls.getString("classId"));
        if (d == null) {
            d = new JSONObject(true).fluentPut("scores", new JSONArray());
            all.put(cls.getString("classId"), d);
        }
        return d;
    }

    /** The class's teacher (the stand-in one, when the timetable has arranged one for an abnormal class). */
    JSONObject teacher(JSONObject cls) {
        String id = cls.containsKey("substituteTeacherId") ? cls.getString("substituteTeacherId") : cls.getString("teacherId");
        for (Object o : store.getJSONArray("teachers")) {
            if (((JSONObject) o).getString("teacherId").equals(id)) {
                return (JSONObject) o;
            }
        }
        return new JSONObject();
    }

    /** CouresDetailBean of a class: time, teacher, line switches, IM and room ids, note, requirement, summary state. */
    JSONObject detail(StubServer.Call c, JSONObject cls) {
        JSONObject t = teacher(cls), d = data(cls);
        String instrument = t.getString("instrument");
        long start = start(cls), end = end(cls), now = System.currentTimeMillis() / 1000;
        int open = cls.containsKey("lineOpen") ? cls.getIntValue("lineOpen") : 1;
        String id = cls.getString("classId");
        return new JSONObject(true).fluentPut("classId", id)
                .fluentPut("className", instrument == null ? "陪练课" : instrument + "陪练课")
                .fluentPut("classStart", start).fluentPut("classEnd", end).fluentPut("timeNow", now)
                .fluentPut("status", now < start ? 0 : now < end ? 1 : 2)
                .fluentPut("teacherId", t.getString("teacherId") == null ? "" : t.getString("teacherId"))
                .fluentPut("teacherNick", t.get("name")).fluentPut("teacherName", t.get("name")).fluentPut("headIcon", "")
                .fluentPut("instrumentId", store.getJSONObject("instrumentIds").getIntValue(instrument))
                .fluentPut("instrumentName", instrument).fluentPut("instrumentTrueName", instrument)
                .fluentPut("courseTime", cls.getIntValue("minutes") + "分钟").fluentPut("classDurationName", cls.getIntValue("minutes") + "分钟")
                .fluentPut("classDurationType", String.valueOf(cls.getIntValue("minutes")))
                .fluentPut("isErrorClass", cls.containsKey("abnormal") ? "1" : "0").fluentPut("errorReason", cls.get("abnormal"))
                .fluentPut("isCancelClassOpen", 1)
                .fluentPut("recordStatus", d.getIntValue("recordStatus")).fluentPut("endClassTime", d.getIntValue("endClassTime"))
                .fluentPut("h5RecordUrl", c.base + "web/record?classId=" + id)
                .fluentPut("studentRemark", d.getString("studentRemark")).fluentPut("remarkList", requirement(cls, d))
                .fluentPut("liteavSmallOpen", open).fluentPut("agoraSmallOpen", 0).fluentPut("justalkSmallOpen", 0).fluentPut("yunxinSmallOpen", 0)
                .fluentPut("liteavTeacherImAccountId", "tea" + cls.getString("teacherId")).fluentPut("liteavStudentImAccountId", "stu" + cls.getString("uid"))
                .fluentPut("rtcRoomId", Math.abs(id.hashCode() % 1000000)).fluentPut("roomUrl", id)
                .fluentPut("waitTime", 5).fluentPut("teacherVersion", "2.8.0").fluentPut("questionnaire", 1)
                .fluentPut("scheduleCount", d.getIntValue("praise"));
    }

    /**
     * RemarkListBean: the requirement text and images, and the questions with the choices made ("0": none). A class
     * of the timetable may carry a requirement text of its own ("requirement"), which is kept in step.
     */
    JSONObject requirement(JSONObject cls, JSONObject d) {
        JSONObject r = d.getJSONObject("requirement") != null ? d.getJSONObject("requirement")
                : new JSONObject().fluentPut("remarkOut", cls.getString("requirement"));
        JSONObject choices = r.getJSONObject("choices") == null ? new JSONObject() : r.getJSONObject("choices");
        JSONArray questions = new JSONArray();
        for (Object o : store.getJSONArray("requirementQuestions")) {
            JSONObject q = (JSONObject) ((JSONObject) o).clone();
            questions.add(q.fluentPut("choice", choices.getString(q.getString("id")) == null ? "0" : choices.getString(q.getString("id"))));
        }
        return new JSONObject(true).fluentPut("remarkOut", r.getString("remarkOut"))
                .fluentPut("remarkOutImage", r.getJSONArray("remarkOutImage") == null ? new JSONArray() : r.getJSONArray("remarkOutImage"))
                .fluentPut("newFourChoiceQuestion", questions).fluentPut("isClassMarkSync", 0);
    }

    // ---- scores ----

    JSONObject song(String songId) {
        for (Object o : store.getJSONArray("classSongs")) {
            if (((JSONObject) o).getString("songId").equals(songId)) {
                return (JSONObject) o;
            }
        }
        throw new StubServer.Fail(1404, "乐谱不存在");
    }

    String bookName(String bookId) {
        for (Object o : store.getJSONArray("books")) {
            if (((JSONObject) o).getString("bookId").equals(bookId)) {
                return ((JSONObject) o).getString("name");
            }
        }
        return "";
    }

    /** Page image urls of a library song (songId) or of a courseware (its name), kept under cos/scores/. */
    JSONArray pages(StubServer.Call c, String name, int count) {
        JSONArray urls = new JSONArray();
        for (int i = 1; i <= count; i++) {
            urls.add(c.base + "cos/scores/" + name + "-" + i + ".png");
        }
        return urls;
    }

    /**
     * The page urls of the student's own score (privateScores of store-music.json, by its name): the pictures it was
     * uploaded with, a path on the server or the key of an upload to the bucket in "cos"; none when it is gone.
     */
    private JSONArray ownPages(StubServer.Call c, JSONObject own) {
        JSONArray urls = new JSONArray();
        for (Object o : own == null ? new JSONArray() : own.getJSONArray("images")) {
            String url = ((JSONObject) o).getString("url");
            urls.add(url.startsWith("http") ? url : c.base + (url.startsWith("cos/") ? url : "cos/" + store.getJSONObject("cos").getString("bucket") + "/" + url));
        }
        return urls;
    }

    private JSONObject ownScore(String uid, String name) {
        for (Object o : store.getJSONArray("privateScores")) {
            if (uid.equals(((JSONObject) o).getString("uid")) && name.equals(((JSONObject) o).getString("name"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * CourseListBean rows, in the class's order: a library song (songId) or a score of the student's own (name: the
     * key it is kept under), shown with the name it was given and its pictures.
     */
    JSONArray rows(StubServer.Call c, JSONObject cls) {
        JSONArray rows = new JSONArray();
        for (Object o : data(cls).getJSONArray("scores")) {
            JSONObject s = (JSONObject) o, row = new JSONObject(true).fluentPut("classId", cls.getString("classId"));
            boolean lib = s.containsKey("songId");
            JSONObject song = lib ? song(s.getString("songId")) : null, own = lib ? null : ownScore(cls.getString("uid"), s.getString("name"));
            JSONArray images = new JSONArray();
            int musicId = 0;
            for (Object url : lib ? pages(c, song.getString("songId"), song.getIntValue("pages")) : ownPages(c, own)) {
                images.add(new JSONObject(true).fluentPut("musicId", lib ? song.getIntValue("songId") * 100 + ++musicId : 0)
                        .fluentPut("courseImageUrl", url).fluentPut("coursePrivateVideoUrl", ""));
            }
            rows.add(row.fluentPut("courseId", lib ? song.getString("songId") : "").fluentPut("courseType", lib ? 1 : 2)
                    .fluentPut("courseName", lib ? song.getString("songName") : own != null ? own.getString("courseName") : s.getString("name"))
                    .fluentPut("name", lib ? "" : s.getString("name")).fluentPut("bookName", lib ? bookName(song.getString("bookId")) : "")
                    .fluentPut("hasElectronicMusic", "0").fluentPut("courseImage", images));
        }
        return rows;
    }

    /** ClassMusicBookBean: the class's library songs and the names of the student's own scores. */
    private Object musicBook(StubServer.Call c) {
        JSONArray lib = new JSONArray(), self = new JSONArray();
        for (Object o : data(ownClass(c)).getJSONArray("scores")) {
            JSONObject s = (JSONObject) o;
            if (s.containsKey("songId")) {
                lib.add(new JSONObject().fluentPut("songId", s.getString("songId")));
            } else {
                self.add(s.getString("name"));
            }
        }
        return new JSONObject(true).fluentPut("libCourse", lib).fluentPut("selfCourse", self);
    }

    /** musicScore: the class's rows in their new order (sort), each named by courseId (songs) or name. */
    private Object sort(StubServer.Call c) {
        JSONArray order = JSON.parseArray(c.str("musicScore"));
        if (order == null || order.isEmpty()) {
            throw new StubServer.Fail(1003, "排序失败");
        }
        order.sort((a, b) -> ((JSONObject) a).getIntValue("sort") - ((JSONObject) b).getIntValue("sort"));
        c.body.put("classId", order.getJSONObject(0).getString("classId"));
        JSONArray scores = data(ownClass(c)).getJSONArray("scores"), sorted = new JSONArray();
        for (Object o : order) {
            JSONObject row = (JSONObject) o;
            for (Object s : scores) {
                JSONObject score = (JSONObject) s;
                if (row.getIntValue("courseType") == 1 ? row.getString("courseId").equals(score.getString("songId"))
                        : row.getString("name").equals(score.getString("name"))) {
                    sorted.add(score);
                }
            }
        }
        if (sorted.size() != scores.size()) {
            throw new StubServer.Fail(1003, "排序失败");
        }
        scores.clear();
        scores.addAll(sorted);
        return "排序成功";
    }

    /** type 1 takes the student's own score of this name off the class. */
    private Object editOwnScore(StubServer.Call c) {
        JSONArray scores = data(ownClass(c)).getJSONArray("scores");
        if ("1".equals(c.str("type")) && !scores.removeIf(s -> c.str("name").equals(((JSONObject) s).getString("name")))) {
            throw new StubServer.Fail(1404, "乐谱不存在");
        }
        return "操作成功";
    }

    // ---- requirements ----

    /** TokenBean for an upload to the server's cos/ store (bucket upload-<type>), valid for an hour. */
    private Object uploadToken(StubServer.Call c) {
        server.auth(c);
        long now = System.currentTimeMillis() / 1000;
        return new JSONObject(true).fluentPut("bucket", "upload-" + c.str("type")).fluentPut("region", "local")
                .fluentPut("startTime", String.valueOf(now)).fluentPut("expiredTime", String.valueOf(now + 3600))
                .fluentPut("credentials", new JSONObject(true).fluentPut("tmpSecretId", "id").fluentPut("tmpSecretKey", "key")
                        .fluentPut("sessionToken", java.util.UUID.randomUUID().toString()));
    }

    /** StudentRemarkWebBean: type 2 deletes the requirement, else text, image keys (bucket upload-1) and choices replace it. */
    private Object saveRequirement(StubServer.Call c) {
        JSONObject cls = ownClass(c), d = data(cls);
        if ("2".equals(c.str("type"))) {
            d.remove("requirement");
            cls.remove("requirement");
            return null;
        }
        JSONArray images = new JSONArray();
        JSONArray keys = c.str("remarkOutImage").isEmpty() ? new JSONArray() : JSON.parseArray(c.str("remarkOutImage"));
        for (Object key : keys) {
            images.add(key.toString().startsWith("http") ? key : c.base + "cos/upload-1/" + key);
        }
        JSONObject choices = new JSONObject();
        JSONArray picked = c.str("choiceQuestion").isEmpty() ? new JSONArray() : JSON.parseArray(c.str("choiceQuestion"));
        for (Object o : picked) {
            choices.put(((JSONObject) o).getString("id"), ((JSONObject) o).getString("choice"));
        }
        if (c.str("remarkOut").isEmpty() && images.isEmpty() && choices.isEmpty()) {
            throw new StubServer.Fail(1003, "请填写课程要求");
        }
        d.put("requirement", new JSONObject(true).fluentPut("remarkOut", c.str("remarkOut")).fluentPut("remarkOutImage", images)
                .fluentPut("choices", choices));
        cls.put("requirement", c.str("remarkOut"));
        return null;
    }

    boolean hasRequirement(JSONObject cls) {
        return cls.containsKey("requirement") || data(cls).containsKey("requirement");
    }

    /** RecentCurriculum: the student's classes before this one (latest first, up to 5) that have a requirement. */
    private Object recentRequirements(StubServer.Call c) {
        JSONObject current = ownClass(c);
        JSONArray list = new JSONArray();
        for (JSONObject cls : classesOf(current.getString("uid"))) {
            JSONObject r = hasRequirement(cls) ? requirement(cls, data(cls)) : null;
            if (r != null && start(cls) < start(current) && list.size() < 5) {
                list.add(new JSONObject(true).fluentPut("classId", cls.getString("classId"))
                        .fluentPut("classTime", DateTimeFormatter.ofPattern("MM-dd HH:mm").format(java.time.Instant.ofEpochSecond(start(cls)).atZone(ZoneId.systemDefault())))
                        .fluentPut("teacherName", teacher(cls).get("name")).fluentPut("Marks", r.getString("remarkOut"))
                        .fluentPut("mdUsrckOut", cls.getString("classId")).fluentPut("otherMarks", new JSONArray())
                        .fluentPut("remarkOutImage", r.getJSONArray("remarkOutImage")).fluentPut("smallRemarkOutImage", r.getJSONArray("remarkOutImage")));
            }
        }
        return new JSONObject().fluentPut("newData", list);
    }

    /** Copies the requirement of classFrom (named by mdUsrckOut) to classTo; both the student's. */
    private Object importRequirement(StubServer.Call c) {
        c.body.put("classId", c.str("classTo"));
        JSONObject to = ownClass(c);
        c.body.put("classId", c.str("classFrom"));
        JSONObject from = ownClass(c);
        if (!hasRequirement(from) || !c.str("mdUsrckOut").equals(c.str("classFrom"))) {
            throw new StubServer.Fail(1404, "课程要求不存在");
        }
        JSONObject r = requirement(from, data(from));
        data(to).put("requirement", data(from).containsKey("requirement") ? data(from).getJSONObject("requirement").clone()
                : new JSONObject().fluentPut("remarkOut", r.getString("remarkOut")));
        to.put("requirement", r.getString("remarkOut"));
        return "添加成功";
    }

    /** The student's classes, latest start first. */
    java.util.List<JSONObject> classesOf(String uid) {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (Object list : store.values()) {
            if (list instanceof JSONArray) {
                for (Object o : (JSONArray) list) {
                    if (isClass(o) && uid.equals(((JSONObject) o).getString("uid"))) {
                        out.add((JSONObject) o);
                    }
                }
            }
        }
        out.sort((a, b) -> Long.compare(start(b), start(a)));
        return out;
    }

    // ---- live class ----

    /** Keeps a record the app sends about a class (or the device) in the class's (the store's) log. */
    private Object log(StubServer.Call c, String kind) {
        JSONObject session = server.auth(c);
        JSONObject entry = new JSONObject(true).fluentPut("kind", kind).fluentPut("uid", session.get("uid")).fluentPut("body", c.body);
        JSONObject cls = c.str("classId").isEmpty() ? null : findClass(c.str("classId"));
        JSONObject holder = cls == null ? store : data(cls);
        String key = cls == null ? "classLog" : "log";
        if (holder.getJSONArray(key) == null) {
            holder.put(key, new JSONArray());
        }
        holder.getJSONArray(key).add(entry);
        return null;
    }

    /** MarkRecordListBean: the marks of this class (isCurrentClass 1) or of the student's class before it. */
    private Object trails(StubServer.Call c) {
        JSONObject cls = ownClass(c);
        if (!"1".equals(c.str("isCurrentClass"))) {
            JSONObject before = null;
            for (JSONObject other : classesOf(cls.getString("uid"))) {
                if (before == null && start(other) < start(cls)) {
                    before = other;
                }
            }
            cls = before;
        }
        JSONArray marks = cls == null ? null : data(cls).getJSONArray("trails");
        return new JSONObject().fluentPut("trailList", marks == null ? new JSONArray() : marks);
    }

    /** HelpListSwitchBean: the help menu (questions) for students on the help white list. */
    private Object helpSwitch(StubServer.Call c) {
        String uid = ownClass(c).getString("uid");
        boolean listed = store.getJSONArray("helpWhiteList").contains(uid);
        return new JSONObject(true).fluentPut("isInWhiteList", listed ? "1" : "0").fluentPut("isWorkOrder", "0")
                .fluentPut("helpList", store.getJSONArray("helpQuestions"));
    }

    // ---- group class ----

    /** ManyClassDetailBean: the group class, its scores and the teacher's courseware. */
    private Object groupDetail(StubServer.Call c) {
        JSONObject cls = ownClass(c), t = teacher(cls);
        JSONArray scores = new JSONArray();
        for (Object o : rows(c, cls)) {
            JSONObject row = (JSONObject) o;
            scores.add(new JSONObject(true).fluentPut("courseId", row.getIntValue("courseId")).fluentPut("courseName", row.get("courseName"))
                    .fluentPut("courseType", row.get("courseType")).fluentPut("bookName", row.get("bookName")).fluentPut("courseImage", row.get("courseImage")));
        }
        JSONArray wares = new JSONArray();
        JSONArray kept = data(cls).getJSONArray("wares");
        for (Object o : kept == null ? new JSONArray() : kept) {
            JSONObject w = (JSONObject) ((JSONObject) o).clone();
            JSONArray images = new JSONArray();
            for (Object url : pages(c, w.getString("coursewareName"), w.getIntValue("pages"))) {
                images.add(new JSONObject().fluentPut("filePath", url).fluentPut("rotate", 0));
            }
            w.remove("pages");
            wares.add(w.fluentPut("createTime", start(cls) - 86400).fluentPut("filePath", c.base + "cos/wares/" + w.getString("coursewareName"))
                    .fluentPut("imageList", images));
        }
        long now = System.currentTimeMillis() / 1000;
        return new JSONObject(true).fluentPut("className", cls.get("className")).fluentPut("teacherNick", t.get("name"))
                .fluentPut("headIcon", "").fluentPut("classStart", start(cls)).fluentPut("classEnd", end(cls))
                .fluentPut("status", now < start(cls) ? 0 : now < end(cls) ? 1 : 2).fluentPut("musicScore", scores).fluentPut("wareList", wares);
    }

    /** ClassStudentInBean: entering a group class, from 5 minutes before its start to its end; its students' IM accounts. */
    private Object groupRoom(StubServer.Call c) {
        JSONObject cls = ownClass(c);
        long now = System.currentTimeMillis() / 1000;
        if (now < start(cls) - 300 || now > end(cls)) {
            throw new StubServer.Fail(1405, now > end(cls) ? "课程已结束" : "课程还未开始，请在开课前5分钟进入教室");
        }
        JSONArray students = new JSONArray();
        JSONArray uids = new JSONArray().fluentAdd(cls.getString("uid"));
        uids.addAll(cls.getJSONArray("members") == null ? new JSONArray() : cls.getJSONArray("members"));
        for (Object uid : uids) {
            students.add(new JSONObject(true).fluentPut("studentName", server.student((String) uid).get("nickName"))
                    .fluentPut("studentHeadIcon", "").fluentPut("liteavStudentImAccountId", "stu" + uid).fluentPut("isDisableCamera", 0));
        }
        return new JSONObject(true).fluentPut("classId", cls.getString("classId")).fluentPut("classStart", start(cls))
                .fluentPut("classEnd", end(cls)).fluentPut("liteavTeacherImAccountId", "tea" + cls.getString("teacherId"))
                .fluentPut("studentList", students);
    }
}
