// Part of the stand-in backend (see StubServer): the paths of practice, homework and media; their data is in
// store-practice.json beside this file. Days are counted from the day the server starts (0 today). The upload
// token (tripartite/getCostoken) and the upload itself (cos/upload) are served elsewhere.
package com.renratra.pnlclass.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class PracticePaths implements StubServer.Area {
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        String uc = StubServer.USER_CENTER;
        server.route("book/get-ranking-list", this::ranking);
        server.route(uc + "practiceCenter/latelyPractice", this::lately);
        server.route(uc + "practiceCenter/allPractice", this::all);
        server.route(uc + "practiceCenter/deleteLatelyPractice", this::deleteLately);
        server.route("practiceCenter/addPractice", this::add);
        server.route("homework/singleCourse", c -> homework(c, false));
        server.route("course/getSinglePrivateCourse", c -> homework(c, true));
    }

    private JSONObject store() {
        return server.store;
    }

    private static LocalDate date(JSONObject o) {
        return LocalDate.now().plusDays(o.getIntValue("day"));
    }

    /** The signed-in student's practices. */
    private List<JSONObject> practices(String uid) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : store().getJSONArray("practices")) {
            if (((JSONObject) o).getString("uid").equals(uid)) {
                mine.add((JSONObject) o);
            }
        }
        return mine;
    }

    /** The day of a practice's last activity: its newest record, else the day it was added. */
    private static int lastDay(JSONObject p) {
        int day = p.getIntValue("day");
        for (Object r : p.getJSONArray("records")) {
            day = Math.max(day, ((JSONObject) r).getIntValue("day"));
        }
        return day;
    }

    /** A stored relative url (or a comma-joined list of them) joined to the server's address. */
    private static String urls(String stored, String base) {
        StringBuilder out = new StringBuilder();
        for (String u : stored.split(",")) {
            out.append(out.length() > 0 ? "," : "").append(u.startsWith("http") ? u : base + u);
        }
        return out.toString();
    }

    /**
     * Diligence ranking (RankingListBean): the students of the business by the classes they had on
     * earlier days of this month (not abnormal ones; cancelled ones leave "classes"); the signed-in
     * student's own place. Guests see the list only.
     */
    private Object ranking(StubServer.Call c) {
        JSONObject session = null;
        try {
            session = server.auth(c);
        } catch (StubServer.Fail guest) {
            // no session: the list without an own entry
        }
        Object businessId = session != null ? session.get("businessId") : server.business(null).get("businessId");
        LocalDate today = LocalDate.now();
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : store().getJSONArray("students")) {
            JSONObject s = (JSONObject) o;
            if (!s.getJSONArray("businessIds").contains(businessId)) {
                continue;
            }
            int num = 0;
            for (Object k : store().getJSONArray("classes")) {
                JSONObject cls = (JSONObject) k;
                LocalDate day = date(cls);
                if (s.getString("uid").equals(cls.getString("uid")) && String.valueOf(businessId).equals(cls.getString("businessId"))
                        && day.isBefore(today) && day.getMonth() == today.getMonth() && cls.getString("abnormal") == null) {
                    num++;
                }
            }
            if (num > 0) {
                rows.add(new JSONObject(true).fluentPut("uid", s.getString("uid")).fluentPut("nickname", s.getString("nickName"))
                        .fluentPut("pic", s.getString("headIcon")).fluentPut("num", String.valueOf(num)));
            }
        }
        rows.sort((a, b) -> b.getIntValue("num") - a.getIntValue("num"));
        JSONObject answer = new JSONObject(true).fluentPut("mouth", String.valueOf(today.getMonthValue()));
        JSONObject mine = null;
        int above = 0;
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.get(i);
            boolean tie = i > 0 && rows.get(i - 1).getIntValue("num") == row.getIntValue("num");
            row.put("ranking", tie ? rows.get(i - 1).getString("ranking") : String.valueOf(i + 1));
            if (session != null && row.getString("uid").equals(session.getString("uid"))) {
                mine = row;
                int rank = Integer.parseInt(row.getString("ranking"));
                above = rank == 1 ? 0 : rows.get(rank - 2).getIntValue("num");
            }
        }
        answer.put("musicData", rows);
        if (session != null) {
            JSONObject s = server.student(session.getString("uid"));
            answer.fluentPut("myNickName", s.getString("nickName")).fluentPut("myHeadPic", s.getString("headIcon"));
            if (mine == null) {
                answer.fluentPut("myNum", 0).fluentPut("myRanking", "").fluentPut("notice", "本月上课1节即可上榜");
            } else {
                int num = mine.getIntValue("num");
                answer.fluentPut("myNum", num).fluentPut("myRanking", mine.getString("ranking"))
                        .fluentPut("notice", above > num ? "距离上一名还差" + (above - num) + "节" : "本月上课最多，继续保持");
            }
        } else {
            answer.put("notice", "登录后查看自己的排名");
        }
        return answer;
    }

    /** latelyPracticeBean: the recent list, each piece with its records newest first. */
    private Object lately(StubServer.Call c) {
        List<JSONObject> recent = new ArrayList<>();
        for (JSONObject p : practices(server.auth(c).getString("uid"))) {
            if (p.getBooleanValue("lately")) {
                recent.add(p);
            }
        }
        // newest activity first; on the same day the piece put on the list last comes first
        JSONArray order = store().getJSONArray("practices");
        recent.sort((a, b) -> lastDay(b) != lastDay(a) ? lastDay(b) - lastDay(a) : order.indexOf(b) - order.indexOf(a));
        JSONArray rows = new JSONArray();
        for (JSONObject p : recent) {
            List<JSONObject> records = new ArrayList<>();
            for (Object r : p.getJSONArray("records")) {
                records.add((JSONObject) r);
            }
            records.sort((a, b) -> b.getIntValue("day") - a.getIntValue("day"));
            JSONArray list = new JSONArray();
            for (JSONObject r : records) {
                list.add(new JSONObject(true).fluentPut("urls", urls(r.getString("urls"), c.base)).fluentPut("urlType", r.getString("urlType")));
            }
            rows.add(new JSONObject(true).fluentPut("pid", p.getString("pid")).fluentPut("ypName", p.getString("ypName"))
                    .fluentPut("count", records.size()).fluentPut("shareTitle", "我在练习《" + p.getString("ypName") + "》")
                    .fluentPut("shareRemark", "已练习" + records.size() + "次").fluentPut("shareUrl", c.base + "web/practice/share")
                    .fluentPut("list", list));
        }
        return new JSONObject(true).fluentPut("detailUrl", c.base + "web/practice/detail").fluentPut("addurl", c.base + "web/practice/add")
                .fluentPut("rows", rows);
    }

    /**
     * AllPracticeBean: the pieces practised or added in [startTime, endTime) (yyyy-MM-dd), each
     * with the times practised then; allCount: all the student's pieces.
     */
    private Object all(StubServer.Call c) {
        LocalDate start, end;
        try {
            start = LocalDate.parse(c.str("startTime"));
            end = LocalDate.parse(c.str("endTime"));
        } catch (RuntimeException e) {
            throw new StubServer.Fail(1003, "时间格式错误");
        }
        List<JSONObject> mine = practices(server.auth(c).getString("uid"));
        JSONArray rows = new JSONArray();
        for (JSONObject p : mine) {
            int count = 0;
            for (Object r : p.getJSONArray("records")) {
                LocalDate d = date((JSONObject) r);
                count += !d.isBefore(start) && d.isBefore(end) ? 1 : 0;
            }
            LocalDate added = date(p);
            if (count > 0 || !added.isBefore(start) && added.isBefore(end)) {
                rows.add(new JSONObject(true).fluentPut("ypName", p.getString("ypName")).fluentPut("bookName", p.getString("bookName"))
                        .fluentPut("count", count));
            }
        }
        return new JSONObject(true).fluentPut("allCount", mine.size()).fluentPut("rows", rows);
    }

    /** Takes a piece (pid) off the student's recent list; it stays in the months it was practised. */
    private Object deleteLately(StubServer.Call c) {
        for (JSONObject p : practices(server.auth(c).getString("uid"))) {
            if (p.getString("pid").equals(c.str("pid"))) {
                p.put("lately", false);
                return "移除成功";
            }
        }
        throw new StubServer.Fail(1004, "练习不存在");
    }

    /** Puts pieces (AddPracticeBean list) on the student's list: a piece already there comes back to the recent list. */
    private Object add(StubServer.Call c) {
        String uid = server.auth(c).getString("uid");
        JSONArray list = c.body.getJSONArray("list");
        if (list == null || list.isEmpty()) {
            throw new StubServer.Fail(1003, "请选择要练习的曲目");
        }
        JSONArray all = store().getJSONArray("practices");
        for (Object o : list) {
            JSONObject item = (JSONObject) o;
            JSONObject found = null;
            for (JSONObject p : practices(uid)) {
                if (p.getString("ypId").equals(item.getString("ypId")) && p.getIntValue("ypType") == item.getIntValue("ypType")) {
                    found = p;
                }
            }
            if (found != null) {
                all.remove(found);
            } else {
                found = new JSONObject(true).fluentPut("pid", "p" + (all.size() + 1)).fluentPut("uid", uid)
                        .fluentPut("ypId", item.getString("ypId")).fluentPut("ypName", item.getString("ypName"))
                        .fluentPut("bookName", item.getString("bookName")).fluentPut("ypType", item.getIntValue("ypType"))
                        .fluentPut("videoUrl", item.getString("videoUrl")).fluentPut("audioUrl", item.getString("audioUrl"))
                        .fluentPut("records", new JSONArray());
            }
            all.add(found);
            found.put("day", 0);
            found.put("lately", true);
        }
        return "添加成功";
    }

    /**
     * GetHomeWorkSingeImgBean: the score pages of a homework piece of the signed-in student, by
     * course and content (singleCourse, which names the student), or of an own uploaded score by
     * its course id (getSinglePrivateCourse).
     */
    private Object homework(StubServer.Call c, boolean own) {
        String uid = server.auth(c).getString("uid");
        if (!own && !c.str("studentId").isEmpty() && !c.str("studentId").equals(uid)) {
            throw new StubServer.Fail(403, "无权查看该作业");
        }
        String course = own ? c.str("courseId") : c.str("hwCourseId");
        for (Object o : store().getJSONArray("homework")) {
            JSONObject hw = (JSONObject) o;
            if (hw.getString("uid").equals(uid) && hw.getString("hwCourseId").equals(course)
                    && (own ? hw.getIntValue("private") == 1 : hw.getString("contentId").equals(c.str("contentId")))) {
                JSONArray imgs = new JSONArray();
                for (Object img : hw.getJSONArray("imgs")) {
                    imgs.add(new JSONObject().fluentPut("imgUrl", urls((String) img, c.base)));
                }
                return new JSONObject().fluentPut("imgList", imgs);
            }
        }
        throw new StubServer.Fail(1004, "作业不存在");
    }
}
