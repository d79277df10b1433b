// Part of the stand-in backend (see StubServer): the paths of points, tasks, medals and levels; their data is in
// store-points.json beside this file. A student's points (music stones) and growth value are the sums of his pointLogs and
// growLogs. Tasks and medals follow the student's progress (check-in days in a row, certificates, medal-wall visits,
// finished classes): a task whose progress reaches its goal gets a taskLog, whose reward is claimed once by point/add.
package com.renratra.pnlclass.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

final class PointsPaths implements StubServer.Area {
    private static final String UC = StubServer.USER_CENTER;

    private StubServer server;
    private JSONObject store;
    private final LocalDate today = LocalDate.now();
    private final long started = now();

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store;
        for (String key : new String[]{"pointLogs", "growLogs", "taskLogs", "studentMedals"}) {
            for (Object o : list(key)) {
                JSONObject e = (JSONObject) o;
                if (e.containsKey("day")) {
                    e.put("time", at(e.getIntValue("day"), "10:00"));
                }
            }
        }
        for (Object o : list("checkIns")) {
            JSONObject e = (JSONObject) o;
            e.put("date", today.plusDays(e.getIntValue("day")).toString());
        }
        // the task/popup of a task that has a behaviour type (announced by AfterClassPaths' task/popup)
        for (Object o : list("pointTasks")) {
            JSONObject t = (JSONObject) o;
            if (t.containsKey("behaviorType")) {
                list("behaviorTasks").add(new JSONObject(true).fluentPut("taskBehaviorType", t.get("behaviorType"))
                        .fluentPut("taskDesc", t.get("taskName")).fluentPut("score", t.getString("goalPoints")).fluentPut("route", ""));
            }
        }
        // points home, check-in, rewards, mall
        server.route("point/home", this::home);
        server.route("point/checkInList", c -> checkInList(uid(c)));
        server.route("point/checkIn", this::checkIn);
        server.route("point/add", this::claim);
        server.route("task/recommendTaskList", this::recommend);
        server.route("goods/recommendList", this::goods);
        // history
        server.route("point/profile", this::profile);
        server.route("point/detailLogs", this::detailLogs);
        server.route("point/time", this::firstTime);
        // task centre
        server.route("task/finishClassSituation", this::classSituation);
        server.route("task/incompleteList", this::incomplete);
        server.route("task/completeList", this::complete);
        // medals, levels, grading certificates
        server.route(UC + "medal/medalHome", this::medalHome);
        server.route(UC + "ranking/myLevel", this::myLevel);
        server.route("ranking/growLog", this::growLog);
        server.route("user-grade/details", this::gradeDetails);
        server.route("user-grade/catalog", c -> {
            server.auth(c);
            return new JSONObject().fluentPut("isPopup", "0").fluentPut("instrument", instrument(c.str("instrumentId")));
        });
        server.route("user-grade/edit", this::gradeEdit);
    }

    // ---- points and check-in ----

    /** PointHomeBean: the web pages, the student's points and the rewards he may claim. */
    private Object home(StubServer.Call c) {
        String uid = sync(c);
        JSONArray unclaimed = new JSONArray();
        for (JSONObject log : mine("taskLogs", uid)) {
            if (status(log) == 1) {
                JSONObject task = task(log.getString("taskId"));
                unclaimed.add(new JSONObject(true).fluentPut("taskLogId", log.get("taskLogId"))
                        .fluentPut("taskName", task.get("taskName")).fluentPut("goalPoints", task.getString("goalPoints")));
            }
        }
        JSONObject pages = store.getJSONObject("pointPages");
        return new JSONObject(true).fluentPut("goalTotalScore", String.valueOf(points(uid)))
                .fluentPut("goalH5URL", url(c, pages.getString("goalH5URL"))).fluentPut("goodsH5URL", url(c, pages.getString("goodsH5URL")))
                .fluentPut("goodsDetailH5URL", url(c, pages.getString("goodsDetailH5URL"))).fluentPut("signH5URL", url(c, pages.getString("signH5URL")))
                .fluentPut("myScoreLogsUrl", url(c, pages.getString("myScoreLogsUrl"))).fluentPut("unclaimedList", unclaimed);
    }

    /**
     * CheckInListBean: the 7 days of the check-in round that holds today (day n of a run of check-ins earns
     * checkInScores[n % 7]), days = the days in a row so far.
     */
    private JSONObject checkInList(String uid) {
        boolean checked = checkedIn(uid, today);
        int run = streak(uid);
        int pos = (checked ? run - 1 : run) % 7;
        JSONArray scores = store.getJSONArray("checkInScores"), days = new JSONArray();
        for (int i = 0; i < 7; i++) {
            LocalDate d = today.plusDays(i - pos);
            days.add(new JSONObject(true).fluentPut("day", String.valueOf(at(d, "00:00")))
                    .fluentPut("check", checkedIn(uid, d)).fluentPut("score", scores.getIntValue(i)));
        }
        return new JSONObject(true).fluentPut("days", String.valueOf(run)).fluentPut("todayCheck", checked)
                .fluentPut("todayScore", scores.getIntValue(pos)).fluentPut("today", String.valueOf(at(today, "00:00"))).fluentPut("list", days);
    }

    /** Once a day: adds the day's points (CheckInBean) and a line of the history; a second check-in is refused with 202. */
    private Object checkIn(StubServer.Call c) {
        String uid = uid(c);
        JSONObject list = checkInList(uid);
        if (list.getBooleanValue("todayCheck")) {
            throw new StubServer.Fail(202, "今天已经签到过了");
        }
        int score = list.getIntValue("todayScore");
        list("checkIns").add(new JSONObject(true).fluentPut("uid", uid).fluentPut("date", today.toString()));
        addPoints(uid, 1, score, "每日签到");
        sync(c);
        return new JSONObject().fluentPut("points", String.valueOf(score));
    }

    /** Claims a done task's reward once (taskLogId): its points and growth value; claimed, lapsed or unknown: 203. */
    private Object claim(StubServer.Call c) {
        String uid = sync(c);
        JSONObject log = null;
        for (JSONObject l : mine("taskLogs", uid)) {
            if (l.getString("taskLogId").equals(c.str("taskLogId"))) {
                log = l;
            }
        }
        if (log == null || status(log) != 1) {
            throw new StubServer.Fail(203, log == null ? "奖励不存在" : status(log) == 2 ? "奖励已领取" : "奖励已失效");
        }
        JSONObject task = task(log.getString("taskId"));
        log.put("status", 2);
        addPoints(uid, 1, task.getIntValue("goalPoints"), "完成任务：" + task.getString("taskName"));
        list("growLogs").add(new JSONObject(true).fluentPut("uid", uid).fluentPut("growNum", task.getIntValue("growPoints"))
                .fluentPut("growReason", "完成任务：" + task.getString("taskName")).fluentPut("time", now()));
        return new JSONObject().fluentPut("points", task.getString("goalPoints"));
    }

    /** GoodsBean: the mall's goods; stockStatus from the stock (1 enough, 2 few, 5 none). */
    private Object goods(StubServer.Call c) {
        server.auth(c);
        JSONArray rows = new JSONArray();
        for (Object o : list("goods")) {
            JSONObject g = (JSONObject) o;
            int stock = g.getIntValue("stock");
            JSONArray pics = new JSONArray().fluentAdd(url(c, g.getString("pic")));
            rows.add(new JSONObject(true).fluentPut("id", g.get("id")).fluentPut("name", g.get("name")).fluentPut("point", g.get("point"))
                    .fluentPut("isReal", g.get("isReal")).fluentPut("phoneMainPicUrlList", pics).fluentPut("padMainPicUrlList", pics)
                    .fluentPut("stockStatus", stock == 0 ? 5 : stock <= 5 ? 2 : 1)
                    .fluentPut("stockStatusDesc", stock == 0 ? "已兑完" : stock <= 5 ? "仅剩" + stock + "件" : "")
                    .fluentPut("stockType", stock == 0 ? "3" : "1").fluentPut("isGray", "2"));
        }
        return new JSONObject().fluentPut("rows", rows);
    }

    /** PointProfileBean: points, valid to the end of next year (seconds), and the exchange-record page. */
    private Object profile(StubServer.Call c) {
        String uid = uid(c);
        JSONObject pages = store.getJSONObject("pointPages");
        long end = LocalDate.of(today.getYear() + 1, 12, 31).atTime(23, 59, 59).atZone(ZoneId.systemDefault()).toEpochSecond();
        return new JSONObject(true).fluentPut("goalTotalScore", String.valueOf(points(uid))).fluentPut("goalEffectiveTime", String.valueOf(end))
                .fluentPut("goalH5URL", url(c, pages.getString("goalH5URL"))).fluentPut("orderH5URL", url(c, pages.getString("orderH5URL")));
    }

    /** PointDetailBean: the student's gains (symbol 1) or spendings (2) in [rangeStartTime, rangeEndTime], newest first, a page. */
    private Object detailLogs(StubServer.Call c) {
        String uid = uid(c);
        long from = number(c.str("rangeStartTime"), 0), to = number(c.str("rangeEndTime"), Long.MAX_VALUE);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject l : mine("pointLogs", uid)) {
            long t = l.getLongValue("time");
            if (c.str("symbol").equals(l.getString("symbol")) && t >= from && t <= to) {
                found.add(l);
            }
        }
        found.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        JSONArray rows = new JSONArray();
        for (JSONObject l : page(found, c.str("pageNo"), c.str("pageSize"), 10)) {
            rows.add(new JSONObject(true).fluentPut("dealDetail", l.get("dealDetail")).fluentPut("dealNum", l.getString("dealNum"))
                    .fluentPut("dealTime", l.getString("time")));
        }
        return new JSONObject(true).fluentPut("goalTotalScore", String.valueOf(points(uid))).fluentPut("resultList", rows);
    }

    /** PointsTimeBean: the time of the student's first points or growth entry (0: none). */
    private Object firstTime(StubServer.Call c) {
        String uid = uid(c);
        long first = 0;
        for (String key : new String[]{"pointLogs", "growLogs"}) {
            for (JSONObject l : mine(key, uid)) {
                long t = l.getLongValue("time");
                first = first == 0 ? t : Math.min(first, t);
            }
        }
        return new JSONObject().fluentPut("startTime", first);
    }

    // ---- tasks ----

    /** RecommendTaskBean: up to 3 tasks not done yet, with their progress (RowsBean's texts). */
    private Object recommend(StubServer.Call c) {
        String uid = sync(c);
        JSONArray rows = new JSONArray();
        for (JSONObject t : open(uid)) {
            if (rows.size() < 3) {
                JSONObject row = taskRow(c, uid, t);
                row.fluentPut("taskId", t.get("taskId")).fluentPut("taskBehaviorType", t.get("taskBehaviorType"))
                        .fluentPut("taskNum", row.getString("completeSchedule"));
                rows.add(row);
            }
        }
        return new JSONObject().fluentPut("rows", rows);
    }

    /** MissionNoFinishBean: the tasks not done yet; none left: the ratio text instead. */
    private Object incomplete(StubServer.Call c) {
        String uid = sync(c);
        JSONArray rows = new JSONArray();
        for (JSONObject t : open(uid)) {
            rows.add(taskRow(c, uid, t));
        }
        int all = list("pointTasks").size();
        return new JSONObject(true).fluentPut("completeTaskRatio", "已完成" + (all - rows.size()) + "/" + all + "个任务，太棒了！").fluentPut("rows", rows);
    }

    /** MissionFinishBean: done tasks, newest first, a page; status 1 reward to claim, 2 claimed, 3 lapsed. */
    private Object complete(StubServer.Call c) {
        String uid = sync(c);
        List<JSONObject> logs = mine("taskLogs", uid);
        logs.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        JSONArray rows = new JSONArray();
        for (JSONObject l : page(logs, c.str("pageNo"), c.str("pageSize"), 20)) {
            JSONObject t = task(l.getString("taskId"));
            long left = l.getLongValue("time") + store.getIntValue("taskRewardDays") * 86400L - now();
            rows.add(new JSONObject(true).fluentPut("taskName", t.get("taskName")).fluentPut("taskDesc", t.get("taskDesc"))
                    .fluentPut("growPoints", t.get("growPoints")).fluentPut("goalPoints", t.get("goalPoints"))
                    .fluentPut("completionTime", l.get("time")).fluentPut("status", status(l))
                    .fluentPut("validDayDesc", (left + 86399) / 86400 + "天后失效"));
        }
        return new JSONObject().fluentPut("rows", rows);
    }

    /** FinishClassSituationBean: totals, this week's finished classes against the week task, all finished minutes. */
    private Object classSituation(StubServer.Call c) {
        String uid = sync(c);
        JSONObject week = task(store.getString("weekTaskId"));
        int done = progress(uid, "weekClasses"), goal = week.getIntValue("completeSchedule"), minutes = 0;
        for (JSONObject k : finished(uid)) {
            minutes += k.getIntValue("minutes");
        }
        JSONArray weekTasks = new JSONArray();
        weekTasks.add(new JSONObject(true).fluentPut("taskId", 0).fluentPut("taskNum", 0).fluentPut("growPoints", 0).fluentPut("goalPoints", 0));
        weekTasks.add(new JSONObject(true).fluentPut("taskId", week.getIntValue("taskId")).fluentPut("taskName", week.get("taskName"))
                .fluentPut("taskDesc", week.get("taskDesc")).fluentPut("taskNum", goal).fluentPut("growPoints", week.get("growPoints"))
                .fluentPut("goalPoints", week.get("goalPoints")).fluentPut("isFinished", done >= goal));
        return new JSONObject(true).fluentPut("goalTotalScore", points(uid)).fluentPut("growTotalScore", growth(uid))
                .fluentPut("weekDuration", done).fluentPut("totalDuration", minutes)
                .fluentPut("weekDifferenceDesc", done >= goal ? "本周任务已完成" : "本周还差" + (goal - done) + "节课完成周任务")
                .fluentPut("weekTaskList", weekTasks).fluentPut("totalTaskDesc", store.get("totalTaskDesc"));
    }

    /** A task as the task lists show it (MissionNoFinishBean.RowsBean), with the student's progress. */
    private JSONObject taskRow(StubServer.Call c, String uid, JSONObject t) {
        int goal = t.getIntValue("completeSchedule");
        JSONObject hub = JSON.parseObject(t.getJSONObject("hub").toJSONString());
        if (hub.getIntValue("jumpType") == 2) {
            hub.put("jumpLink", url(c, hub.getString("jumpLink")));
        }
        return new JSONObject(true).fluentPut("taskName", t.get("taskName")).fluentPut("taskDesc", t.get("taskDesc"))
                .fluentPut("growPoints", t.get("growPoints")).fluentPut("goalPoints", t.get("goalPoints"))
                .fluentPut("currentSchedule", Math.min(goal, progress(uid, t.getString("progress")))).fluentPut("completeSchedule", goal)
                .fluentPut("taskHub", hub);
    }

    /** The tasks the student has not done (in this week, for a weekly one). */
    private List<JSONObject> open(String uid) {
        List<JSONObject> open = new ArrayList<>();
        for (Object o : list("pointTasks")) {
            if (log(uid, (JSONObject) o) == null) {
                open.add((JSONObject) o);
            }
        }
        return open;
    }

    private JSONObject log(String uid, JSONObject task) {
        for (JSONObject l : mine("taskLogs", uid)) {
            if (l.getString("taskId").equals(task.getString("taskId")) && l.getString("period").equals(period(task))) {
                return l;
            }
        }
        return null;
    }

    private String period(JSONObject task) {
        return "week".equals(task.getString("period")) ? today.with(DayOfWeek.MONDAY).toString() : "once";
    }

    /** 1 reward to claim, 2 claimed, 3 lapsed (not claimed within taskRewardDays). */
    private int status(JSONObject log) {
        int status = log.getIntValue("status");
        return status == 1 && now() > log.getLongValue("time") + store.getIntValue("taskRewardDays") * 86400L ? 3 : status;
    }

    /** Gives the signed-in student the tasks and medals his progress has reached; answers his uid. */
    private String sync(StubServer.Call c) {
        String uid = uid(c);
        for (Object o : list("pointTasks")) {
            JSONObject t = (JSONObject) o;
            if (log(uid, t) == null && progress(uid, t.getString("progress")) >= t.getIntValue("completeSchedule")) {
                list("taskLogs").add(new JSONObject(true).fluentPut("taskLogId", "L" + (list("taskLogs").size() + 1)).fluentPut("uid", uid)
                        .fluentPut("taskId", t.get("taskId")).fluentPut("period", period(t)).fluentPut("status", 1).fluentPut("time", now()));
            }
        }
        for (Object o : list("medals")) {
            JSONObject m = (JSONObject) o;
            if (m.containsKey("progress") && owned(uid, m) == null && progress(uid, m.getString("progress")) >= m.getIntValue("need")) {
                list("studentMedals").add(new JSONObject(true).fluentPut("uid", uid).fluentPut("medalId", m.get("medalId"))
                        .fluentPut("time", now()).fluentPut("seen", false));
            }
        }
        return uid;
    }

    private int progress(String uid, String kind) {
        switch (kind) {
            case "checkIns":
                return streak(uid);
            case "gradeCerts":
                return mine("gradeCerts", uid).size();
            case "medalViews":
                return store.getJSONObject("medalViews") == null ? 0 : store.getJSONObject("medalViews").getIntValue(uid);
            case "classes":
                return finished(uid).size();
            case "weekClasses":
                long monday = at(today.with(DayOfWeek.MONDAY), "00:00");
                int n = 0;
                for (JSONObject k : finished(uid)) {
                    n += start(k) >= monday ? 1 : 0;
                }
                return n;
            default:
                return 0;
        }
    }

    /** The student's classes that have ended (not the ones that could not go ahead). */
    private List<JSONObject> finished(String uid) {
        List<JSONObject> done = new ArrayList<>();
        for (JSONObject k : mine("classes", uid)) {
            if (!k.containsKey("abnormal") && start(k) + k.getIntValue("minutes") * 60L <= now()) {
                done.add(k);
            }
        }
        return done;
    }

    // ---- medals, levels, growth ----

    /** MedalHomeBean: the wall by show type, the out-of-print medals; a medal got since the last visit is new once. */
    private Object medalHome(StubServer.Call c) {
        String uid = uid(c);
        JSONObject views = store.getJSONObject("medalViews");
        if (views == null) {
            views = new JSONObject();
            store.put("medalViews", views);
        }
        views.put(uid, views.getIntValue(uid) + 1);
        sync(c);
        JSONArray types = new JSONArray(), shown = new JSONArray(), old = new JSONArray();
        int count = 0, have = 0;
        for (Object o : list("medalTypes")) {
            JSONObject type = (JSONObject) o;
            types.add(new JSONObject(true).fluentPut("showTypeId", type.get("showTypeId")).fluentPut("showType", type.get("showType"))
                    .fluentPut("isCheck", types.isEmpty() ? 1 : 0));
            shown.add(new JSONObject(true).fluentPut("showTypeId", type.get("showTypeId")).fluentPut("showType", type.get("showType"))
                    .fluentPut("medalList", new JSONArray()));
        }
        for (Object o : list("medals")) {
            JSONObject m = (JSONObject) o, got = owned(uid, m);
            JSONObject row = new JSONObject(true).fluentPut("medalId", m.get("medalId")).fluentPut("medalName", m.get("medalName"))
                    .fluentPut("imageUrl", url(c, m.getString("imageUrl"))).fluentPut("bannerIcon", url(c, m.getString("imageUrl")))
                    .fluentPut("isHave", got == null ? 0 : 1).fluentPut("isNew", got != null && !got.getBooleanValue("seen") ? 1 : 0);
            if (got != null) {
                got.put("seen", true);
            }
            if (m.getBooleanValue("old")) {
                old.add(row);
                continue;
            }
            count++;
            have += got == null ? 0 : 1;
            for (Object s : shown) {
                if (((JSONObject) s).getIntValue("showTypeId") == m.getIntValue("showTypeId")) {
                    ((JSONObject) s).getJSONArray("medalList").add(row);
                }
            }
        }
        JSONObject guide = store.getJSONObject("medalGuide");
        return new JSONObject(true).fluentPut("medalCount", count).fluentPut("studentMedalcount", have)
                .fluentPut("understandHd", new JSONObject(true).fluentPut("title", guide.get("title"))
                        .fluentPut("goToUrl", url(c, guide.getString("goToUrl"))).fluentPut("understandHdUrl", url(c, guide.getString("understandHdUrl"))))
                .fluentPut("showTypeList", types).fluentPut("showMedalList", shown).fluentPut("oldMedalList", old);
    }

    private JSONObject owned(String uid, JSONObject medal) {
        for (JSONObject m : mine("studentMedals", uid)) {
            if (m.getIntValue("medalId") == medal.getIntValue("medalId")) {
                return m;
            }
        }
        return null;
    }

    /** MyLevelBean: the levels, the one the student's growth value falls in, which ones he has reached. */
    private Object myLevel(StubServer.Call c) {
        String uid = sync(c);
        int grow = growth(uid);
        JSONArray levels = new JSONArray();
        String current = null;
        for (Object o : list("rankings")) {
            JSONObject r = JSON.parseObject(((JSONObject) o).toJSONString());
            r.put("rankingImg", url(c, r.getString("rankingImg")));
            r.put("reachedStatus", grow >= r.getIntValue("minScore") ? 1 : 0);
            r.put("rankingScoreDesc", "成长值" + r.getIntValue("minScore") + "-" + r.getIntValue("maxScore"));
            if (!r.containsKey("benefitList")) {
                r.put("benefitList", new JSONArray());
            }
            if (grow >= r.getIntValue("minScore")) {
                current = r.getString("rankingCode");
            }
            levels.add(r);
        }
        JSONObject pages = store.getJSONObject("pointPages");
        return new JSONObject(true).fluentPut("currentLevelCode", current).fluentPut("currentGrow", grow)
                .fluentPut("levelH5url", url(c, pages.getString("levelH5url"))).fluentPut("benefitInfoUrl", url(c, pages.getString("benefitInfoUrl")))
                .fluentPut("rankingList", levels);
    }

    /** GrowthValueDetailListBean: growth entries in [growStartTime, growEndTime], newest first, 10 a page. */
    private Object growLog(StubServer.Call c) {
        String uid = uid(c);
        long from = number(c.str("growStartTime"), 0), to = number(c.str("growEndTime"), Long.MAX_VALUE);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject l : mine("growLogs", uid)) {
            if (l.getLongValue("time") >= from && l.getLongValue("time") <= to) {
                found.add(l);
            }
        }
        found.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        JSONArray rows = new JSONArray();
        for (JSONObject l : page(found, c.str("page"), "10", 10)) {
            rows.add(new JSONObject(true).fluentPut("growReason", l.get("growReason")).fluentPut("growNum", "+" + l.getIntValue("growNum"))
                    .fluentPut("createTime", l.getLongValue("time")));
        }
        return new JSONObject().fluentPut("resultList", rows);
    }

    // ---- grading certificates ----

    /** GradingDetails: each instrument with the student's certificate for it, if any (isAdd 1). */
    private Object gradeDetails(StubServer.Call c) {
        String uid = uid(c);
        JSONArray rows = new JSONArray();
        for (Object o : list("gradeInstruments")) {
            JSONObject ins = (JSONObject) o, cert = cert(uid, ins.getString("id"));
            JSONObject row = new JSONObject(true).fluentPut("id", ins.get("id")).fluentPut("instrumentName", ins.get("instrumentName"))
                    .fluentPut("isAdd", cert == null ? 0 : 1).fluentPut("expectGradeSystemId", "").fluentPut("expectGradeSystemName", "")
                    .fluentPut("expectGradeId", "").fluentPut("expectGradeName", "");
            if (cert != null) {
                JSONObject platform = platform(ins, cert.getIntValue("platformId"));
                row.fluentPut("grandId", cert.get("grandId")).fluentPut("platformId", platform.get("platformId"))
                        .fluentPut("platformName", platform.get("platformName")).fluentPut("levelId", cert.get("levelId"))
                        .fluentPut("levelName", level(platform, cert.getIntValue("levelId")).get("levelName"));
            }
            rows.add(row);
        }
        return new JSONObject().fluentPut("instrumentList", rows);
    }

    /** Type 1 adds the instrument's certificate, 2 changes it, 3 deletes it; the platform and level must be the instrument's. */
    private Object gradeEdit(StubServer.Call c) {
        String uid = uid(c), type = c.str("type");
        JSONObject ins = instrument(c.str("instrumentId")), cert = cert(uid, ins.getString("id"));
        if ("1".equals(type) != (cert == null)) {
            throw new StubServer.Fail(1001, cert == null ? "还没有添加该乐器的证书" : "该乐器已添加证书");
        }
        if ("3".equals(type)) {
            list("gradeCerts").remove(cert);
            return null;
        }
        JSONObject platform = platform(ins, (int) number(c.str("platformId"), 0));
        int levelId = level(platform, (int) number(c.str("levelId"), 0)).getIntValue("levelId");
        if (cert == null) {
            cert = new JSONObject(true).fluentPut("grandId", "G" + (list("gradeCerts").size() + 1) + "-" + uid).fluentPut("uid", uid)
                    .fluentPut("instrumentId", ins.getString("id"));
            list("gradeCerts").add(cert);
        }
        cert.fluentPut("platformId", platform.get("platformId")).fluentPut("levelId", levelId);
        sync(c);
        return null;
    }

    private JSONObject instrument(String id) {
        for (Object o : list("gradeInstruments")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        throw new StubServer.Fail(1004, "乐器不存在");
    }

    private static JSONObject platform(JSONObject instrument, int id) {
        for (Object o : instrument.getJSONArray("platform")) {
            if (((JSONObject) o).getIntValue("platformId") == id) {
                return (JSONObject) o;
            }
        }
        throw new StubServer.Fail(1002, "请选择考级机构");
    }

    private static JSONObject level(JSONObject platform, int id) {
        for (Object o : platform.getJSONArray("level")) {
            if (((JSONObject) o).getIntValue("levelId") == id) {
                return (JSONObject) o;
            }
        }
        throw new StubServer.Fail(1002, "请选择级别");
    }

    private JSONObject cert(String uid, String instrumentId) {
        for (JSONObject cert : mine("gradeCerts", uid)) {
            if (cert.getString("instrumentId").equals(instrumentId)) {
                return cert;
            }
        }
        return null;
    }

    // ---- store helpers ----

    private String uid(StubServer.Call c) {
        return server.auth(c).getString("uid");
    }

    private JSONArray list(String key) {
        JSONArray list = store.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            store.put(key, list);
        }
        return list;
    }

    /** The entries of a list of the store that belong to this student. */
    private List<JSONObject> mine(String key, String uid) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : list(key)) {
            if (uid.equals(((JSONObject) o).getString("uid"))) {
                found.add((JSONObject) o);
            }
        }
        return found;
    }

    private JSONObject task(String taskId) {
        for (Object o : list("pointTasks")) {
            if (((JSONObject) o).getString("taskId").equals(taskId)) {
                return (JSONObject) o;
            }
        }
        throw new StubServer.Fail(1004, "任务不存在");
    }

    private void addPoints(String uid, int symbol, int num, String detail) {
        list("pointLogs").add(new JSONObject(true).fluentPut("uid", uid).fluentPut("symbol", symbol).fluentPut("dealNum", num)
                .fluentPut("dealDetail", detail).fluentPut("time", now()));
    }

    private int points(String uid) {
        int sum = 0;
        for (JSONObject l : mine("pointLogs", uid)) {
            sum += (l.getIntValue("symbol") == 2 ? -1 : 1) * l.getIntValue("dealNum");
        }
        return sum;
    }

    private int growth(String uid) {
        int sum = 0;
        for (JSONObject l : mine("growLogs", uid)) {
            sum += l.getIntValue("growNum");
        }
        return sum;
    }

    private boolean checkedIn(String uid, LocalDate day) {
        for (JSONObject e : mine("checkIns", uid)) {
            if (day.toString().equals(e.getString("date"))) {
                return true;
            }
        }
        return false;
    }

    /** Check-in days in a row up to today (today counts once checked in, else the run up to yesterday). */
    private int streak(String uid) {
        LocalDate d = checkedIn(uid, today) ? today : today.minusDays(1);
        int n = 0;
        while (checkedIn(uid, d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private static <T> List<T> page(List<T> all, String pageNo, String pageSize, int size) {
        int n = (int) Math.max(1, number(pageNo, 1)), s = (int) Math.max(1, number(pageSize, size));
        return all.subList(Math.min(all.size(), (n - 1) * s), Math.min(all.size(), n * s));
    }

    private String url(StubServer.Call c, String relative) {
        return relative == null || relative.isEmpty() || relative.startsWith("http") ? relative : c.base + relative;
    }

    /** Start of a class in seconds: "startsIn" minutes after the server started, or its "day" at its "start". */
    private long start(JSONObject k) {
        return k.containsKey("startsIn") ? started + k.getLongValue("startsIn") * 60 : at(k.getIntValue("day"), k.getString("start"));
    }

    private long at(int day, String time) {
        return at(today.plusDays(day), time);
    }

    private static long at(LocalDate day, String time) {
        return day.atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long number(String text, long otherwise) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
