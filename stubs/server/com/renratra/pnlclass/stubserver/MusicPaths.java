// Part of the stand-in backend (see StubServer): the paths of the sheet-music library and class materials; their data is in
// store-music.json beside this file: the library (books, and their songs in classSongs, shared with ClassPaths)
// and the students' own uploaded scores (privateScores). A class's scores are ClassPaths' classData.<classId>.scores
// (a library song {songId}, an own score {name}: the key of its privateScores entry, whose name shown and pictures
// ClassPaths reads). Uploaded photos arrive as keys of the bucket in "cos" (the upload itself is StubServer's PUT
// cos/upload). practiceCenter/addPractice is PracticePaths'; the COS credentials are MePaths' (scores go up with type
// "1", which names this area's bucket) and PracticePaths'.
package com.renratra.pnlclass.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class MusicPaths implements StubServer.Area {
    private StubServer server;
    private JSONObject store;
    private long startedAt;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.store = server.store;
        this.startedAt = System.currentTimeMillis() / 1000 / 60 * 60;
        // library, search, book detail, song
        server.route("course/get-bd-instrument", c -> new JSONObject(true)
                .fluentPut("instrumentList", list("instruments")).fluentPut("bookSeriesList", list("bookSeries")));
        server.route("course/search-book", this::searchBook);
        server.route("book/course-list", c -> songPage(c, songs(c, "")));
        server.route("book/search-course-list", c -> songPage(c, songs(c, c.str("keyword"))));
        server.route("book/song-info", this::songInfo);
        server.route("class-image/class-song", this::classSong);
        // own scores: upload, edit, delete, list, view, add to a class
        server.route("comm/invokeAfterSuccess", c -> report(c, "uploaded"));
        server.route("comm/warningAfterFailure", c -> report(c, "failed"));
        server.route("class-image/add-auto", c -> addPhotos(c, new JSONArray().fluentAdd(c.str("classId"))));
        server.route("class-image/add-auto-new", c -> addPhotos(c, JSON.parseArray(c.str("classId"))));
        server.route(StubServer.USER_CENTER + "classPrivateScore/addClassPrivateScore", this::saveOwnScore);
        server.route(StubServer.USER_CENTER + "classPrivateScore/deletePrivateCoursesByName", this::deleteOwnScores);
        server.route("book/getPrivateCourseByStudentList", this::ownList);
        server.route("class-image/update-auto", this::resortImages);
        server.route("class-image/auto-info", this::ownImages);
        server.route("class-image/batchAutoOperateV2", this::ownToClass);
        // electronic scores, several classes at once, recognition
        server.route("course/searchElectronicMusic", c -> electronic(c, c.str("classId")));
        server.route("course/searchElectronicMusicV2", c -> electronic(c, ""));
        server.route("class-image/batch-save-last-course", this::saveToClasses);
        server.route("home/get-student-class-list-new", this::recentClasses);
        server.route("course/batch-save-public-courses-to-class", this::songsToClasses);
        server.route("course/batch-save-private-courses-to-class-v2", this::ownToClasses);
        server.route("course/aiSearchBookV2", this::aiSearch);
    }

    // ---- library ----

    /**
     * MusicBookListBean: books of an instrument (instrumentType) and series (seriesType; "" all),
     * whose name or author holds the keyword, or with a song that does (isCourse 1). Without a
     * series or keyword the books the student used lately (in his classes) come first (hasLately
     * 1), and a signed-in student's own uploads head the list as one entry (from 1).
     */
    private Object searchBook(StubServer.Call c) {
        JSONObject me = session(c);
        String keyword = c.str("keyword"), instrument = c.str("instrumentType");
        String series = "null".equals(c.str("seriesType")) ? "" : c.str("seriesType");
        List<String> lately = me == null ? new ArrayList<>() : latelyBooks(me.getString("uid"));
        JSONArray found = new JSONArray();
        int lateCount = 0;
        for (Object o : list("books")) {
            JSONObject b = (JSONObject) o;
            if (!instrument.isEmpty() && !instrument.equals(b.getString("instrumentType")) || !series.isEmpty() && !series.equals(b.getString("seriesId"))) {
                continue;
            }
            boolean inSongs = !keyword.isEmpty() && !songsOf(b.getString("bookId"), keyword).isEmpty();
            if (!keyword.isEmpty() && !inSongs && !contains(b.getString("name"), keyword) && !contains(b.getString("author"), keyword)) {
                continue;
            }
            JSONObject item = bookItem(c, b).fluentPut("isCourse", inSongs ? 1 : 0);
            boolean late = lately.contains(b.getString("bookId"));
            found.add(late && keyword.isEmpty() ? lateCount++ : found.size(), item);
        }
        JSONArray own = me == null ? new JSONArray() : ownScores(me.getString("uid"), instrument);
        if (keyword.isEmpty() && series.isEmpty() && !own.isEmpty()) {
            JSONArray images = ((JSONObject) own.get(0)).getJSONArray("images");
            found.add(0, new JSONObject(true).fluentPut("bookId", "").fluentPut("bookName", "我上传的乐谱").fluentPut("from", 1)
                    .fluentPut("filePath", images.isEmpty() ? "" : url(c, images.getJSONObject(0).getString("url"))));
        }
        return new JSONObject(true).fluentPut("hasLately", lateCount > 0 ? 1 : 0).fluentPut("searchList", page(found, c, "pageNum"));
    }

    /** MusicBookListBean.BookListBean of a library book (from 0). */
    private JSONObject bookItem(StubServer.Call c, JSONObject b) {
        boolean video = false, audio = false;
        for (Object o : songsOf(b.getString("bookId"), "")) {
            video |= !((JSONObject) o).getString("video").isEmpty();
            audio |= !((JSONObject) o).getString("audio").isEmpty();
        }
        String cover = url(c, b.getString("filePath"));
        return new JSONObject(true).fluentPut("bookId", b.getString("bookId")).fluentPut("bookName", b.get("name"))
                .fluentPut("author", b.get("author")).fluentPut("publishHouse", b.get("publishHouse")).fluentPut("filePath", cover)
                .fluentPut("smallFilePath", cover).fluentPut("bookLableIcon", b.get("bookLableIcon"))
                .fluentPut("hasVideo", video ? 1 : 0).fluentPut("hasAudio", audio ? 1 : 0).fluentPut("from", 0);
    }

    /** The songs of the call's bookId whose name holds the keyword; isDesc 1 reverses them. */
    private JSONArray songs(StubServer.Call c, String keyword) {
        if (find("books", "bookId", c.str("bookId")) == null) {
            throw new StubServer.Fail(1004, "书籍不存在");
        }
        JSONArray songs = songsOf(c.str("bookId"), keyword);
        if ("1".equals(c.str("isDesc"))) {
            Collections.reverse(songs);
        }
        return songs;
    }

    /** ScoreListBean: one page of songs (page, pageSize). */
    private Object songPage(StubServer.Call c, JSONArray songs) {
        JSONArray rows = new JSONArray();
        for (Object o : page(songs, c, "page")) {
            JSONObject s = (JSONObject) o;
            rows.add(new JSONObject(true).fluentPut("courseId", s.getIntValue("songId")).fluentPut("courseName", s.get("songName"))
                    .fluentPut("courseAudioUrl", url(c, s.getString("audio"))).fluentPut("courseVideoFilePath", url(c, s.getString("video")))
                    .fluentPut("isCheck", 0));
        }
        return new JSONObject().fluentPut("rows", rows);
    }

    /** MusicBookIdGetBean: a song's pages and demo video. */
    private Object songInfo(StubServer.Call c) {
        JSONObject s = song(c.str("songId"));
        JSONArray pages = new JSONArray();
        for (int i = 1; i <= s.getIntValue("pages"); i++) {
            String page = c.base + "cos/scores/" + s.getString("songId") + "-" + i + ".png";
            pages.add(new JSONObject(true).fluentPut("musicId", s.getIntValue("songId") * 100 + i)
                    .fluentPut("musicFilePath", page).fluentPut("oldUrl", page).fluentPut("privateUrl", ""));
        }
        return new JSONObject(true).fluentPut("songId", s.getString("songId")).fluentPut("musicSong", s.get("songName"))
                .fluentPut("musicSongVedioUrl", url(c, s.getString("video"))).fluentPut("musicData", pages);
    }

    /** A class's library songs: type 2 adds those of songIdStr ("id,id"), type 1 takes songId off. */
    private Object classSong(StubServer.Call c) {
        JSONObject cls = myClass(c, c.str("classId"));
        if ("1".equals(c.str("type"))) {
            if (!scores(cls).removeIf(s -> c.str("songId").equals(((JSONObject) s).getString("songId")))) {
                throw new StubServer.Fail(1404, "乐谱不存在");
            }
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (String id : c.str("songIdStr").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(song(id.trim()).getString("songId"));
            }
        }
        if (ids.isEmpty()) {
            throw new StubServer.Fail(1003, "请选择乐谱");
        }
        addSongs(cls, ids);
        return null;
    }

    // ---- own scores ----

    private Object report(StubServer.Call c, String state) {
        StubServer.log("upload " + state + ": " + c.body.toJSONString());
        return "ok";
    }

    /**
     * Photos just uploaded (filePath: [{url: key, rotate}]) become one own score of the student
     * (name: the upload's time stamp, courseName: the name typed), put into each listed class:
     * UccessAddClass. MusicBookModel crosses the fields on the way: classId carries the class(es),
     * showName the score's name, name the stamp.
     */
    private Object addPhotos(StubServer.Call c, JSONArray classIds) {
        String uid = server.auth(c).getString("uid");
        JSONArray photos = JSON.parseArray(c.str("filePath"));
        if (photos == null || photos.isEmpty()) {
            throw new StubServer.Fail(1003, "请选择图片");
        }
        if (c.str("showName").isEmpty()) {
            throw new StubServer.Fail(1003, "请输入乐谱名称");
        }
        JSONArray images = new JSONArray();
        for (Object o : photos) {
            images.add(image(((JSONObject) o).getString("url"), ((JSONObject) o).getIntValue("rotate"), 0));
        }
        JSONObject first = classIds == null || classIds.isEmpty() ? null : findClass(uid, classIds.getString(0));
        JSONObject score = newScore(uid, c.str("name"), c.str("showName"), first == null ? "" : first.getString("classId"),
                first == null ? 1 : instrumentOf(first), images);
        return toClasses(uid, classIds, cls -> addOwn(cls, score));
    }

    /** A new own score (no name: answers AddZZUpBean with its courseId) or a change of one (by name). */
    private Object saveOwnScore(StubServer.Call c) {
        String uid = server.auth(c).getString("uid");
        JSONArray details = JSON.parseArray(c.str("details"));
        if (details == null || details.isEmpty()) {
            throw new StubServer.Fail(1003, "请选择图片");
        }
        if (c.str("courseName").isEmpty()) {
            throw new StubServer.Fail(1003, "请输入乐谱名称");
        }
        details.sort((a, b) -> ((JSONObject) a).getIntValue("sorts") - ((JSONObject) b).getIntValue("sorts"));
        JSONArray images = new JSONArray();
        for (Object o : details) {
            JSONObject d = (JSONObject) o;
            images.add(image(d.getString("filePath"), d.getIntValue("rotate"), d.getIntValue("distinguishStatus")));
        }
        int instrument = c.str("instrumentType").isEmpty() ? 1 : Integer.parseInt(c.str("instrumentType"));
        JSONObject score = c.str("name").isEmpty() ? null : ownScore(uid, c.str("name"));
        if (score == null) {
            score = newScore(uid, String.valueOf(System.currentTimeMillis() / 60000), c.str("courseName"), "", instrument, images);
        } else {
            score.fluentPut("courseName", c.str("courseName")).fluentPut("images", numbered(images)).fluentPut("instrumentType", instrument);
        }
        return new JSONObject().fluentPut("courseId", score.getString("courseId"));
    }

    /** Deletes the student's own scores named in names (a JSON array), or all (isAll 1), and takes them off his classes. */
    private Object deleteOwnScores(StubServer.Call c) {
        String uid = server.auth(c).getString("uid");
        JSONArray names = "1".equals(c.str("isAll")) ? null : JSON.parseArray(c.str("names"));
        if (names != null && names.isEmpty()) {
            throw new StubServer.Fail(1003, "请选择要删除的乐谱");
        }
        List<String> gone = new ArrayList<>();
        list("privateScores").removeIf(o -> {
            JSONObject s = (JSONObject) o;
            boolean hit = uid.equals(s.getString("uid")) && (names == null || names.contains(s.getString("name")));
            if (hit) {
                gone.add(s.getString("name"));
            }
            return hit;
        });
        for (JSONObject cls : classesOf(uid)) {
            scores(cls).removeIf(s -> gone.contains(((JSONObject) s).getString("name")));
        }
        return "删除成功";
    }

    /** IndependentUploadListBean: the student's own scores (of instrumentId, if given), newest first, paged. */
    private Object ownList(StubServer.Call c) {
        String uid = server.auth(c).getString("uid");
        JSONArray rows = new JSONArray();
        for (Object o : page(ownScores(uid, c.str("instrumentId")), c, "page")) {
            JSONObject s = (JSONObject) o;
            JSONArray images = new JSONArray();
            for (Object i : s.getJSONArray("images")) {
                JSONObject img = (JSONObject) i;
                String u = url(c, img.getString("url"));
                images.add(new JSONObject(true).fluentPut("id", img.get("id")).fluentPut("url", u).fluentPut("smallUrl", u)
                        .fluentPut("rotate", img.get("rotate")).fluentPut("distinguishStatus", img.get("distinguishStatus"))
                        .fluentPut("instrumentType", s.get("instrumentType")));
            }
            rows.add(new JSONObject(true).fluentPut("courseId", s.get("courseId")).fluentPut("courseName", s.get("courseName"))
                    .fluentPut("name", s.get("name")).fluentPut("classId", s.get("classId")).fluentPut("createTime", s.get("createTime"))
                    .fluentPut("hasElectronicMusic", electronicSongs(s.getString("courseName")).isEmpty() ? "0" : "1")
                    .fluentPut("courseImage", images));
        }
        return new JSONObject().fluentPut("rows", rows);
    }

    /** New order and turns of an own score's pictures (name; filePath: [{url, rotate}]). */
    private Object resortImages(StubServer.Call c) {
        String uid = server.auth(c).getString("uid");
        JSONObject score = ownScore(uid, c.str("name"));
        if (score == null) {
            throw new StubServer.Fail(1404, "乐谱已被删除");
        }
        JSONArray images = new JSONArray();
        for (Object o : JSON.parseArray(c.str("filePath"))) {
            images.add(image(((JSONObject) o).getString("url"), ((JSONObject) o).getIntValue("rotate"), 0));
        }
        if (images.isEmpty()) {
            throw new StubServer.Fail(1003, "请至少保留一张图片");
        }
        score.put("images", numbered(images));
        return "保存成功";
    }

    /** PictureRotateBean list: the pictures of the own score (name) of the class's student. */
    private Object ownImages(StubServer.Call c) {
        JSONObject cls = findClass(null, c.str("classId"));
        JSONObject score = ownScore(cls != null ? cls.getString("uid") : server.auth(c).getString("uid"), c.str("name"));
        if (score == null) {
            throw new StubServer.Fail(1404, "乐谱不存在");
        }
        JSONArray out = new JSONArray();
        for (Object o : score.getJSONArray("images")) {
            JSONObject img = (JSONObject) o;
            out.add(new JSONObject(true).fluentPut("url", url(c, img.getString("url"))).fluentPut("rotate", img.get("rotate"))
                    .fluentPut("autoId", img.getString("id")));
        }
        return out;
    }

    /** Own scores ([{name, oldClassId}] in list) into the class classId. */
    private Object ownToClass(StubServer.Call c) {
        String uid = server.auth(c).getString("uid");
        JSONObject cls = myClass(c, c.str("classId"));
        JSONArray picks = JSON.parseArray(c.str("list"));
        if (picks == null || picks.isEmpty()) {
            throw new StubServer.Fail(1003, "请选择乐谱");
        }
        for (Object o : picks) {
            JSONObject score = ownScore(uid, ((JSONObject) o).getString("name"));
            if (score == null) {
                throw new StubServer.Fail(1404, "乐谱已被删除");
            }
            addOwn(cls, score);
        }
        return "添加成功";
    }

    // ---- electronic scores, several classes, recognition ----

    /**
     * ElectronicMusicScoreBean: library songs with a demo recording whose name matches the score
     * asked for: courseName names an own score (of the class classId's student), else is the title.
     */
    private Object electronic(StubServer.Call c, String classId) {
        String title = c.str("courseName");
        JSONObject cls = classId.isEmpty() ? null : findClass(null, classId), me = session(c);
        JSONObject own = cls != null || me != null ? ownScore(cls != null ? cls.getString("uid") : me.getString("uid"), title) : null;
        if (own != null) {
            title = own.getString("courseName");
        }
        JSONArray rows = new JSONArray();
        for (Object o : electronicSongs(title)) {
            JSONObject s = (JSONObject) o, b = find("books", "bookId", s.getString("bookId"));
            String cover = url(c, b.getString("filePath"));
            rows.add(new JSONObject(true).fluentPut("bookId", b.getIntValue("bookId")).fluentPut("courseId", s.getString("songId"))
                    .fluentPut("courseName", s.get("songName")).fluentPut("courseAudioPath", url(c, s.getString("audio")))
                    .fluentPut("bookName", b.get("name")).fluentPut("author", b.get("author")).fluentPut("publishHouse", b.get("publishHouse"))
                    .fluentPut("filePath", cover).fluentPut("smallFilePath", cover).fluentPut("hasAudio", 1)
                    .fluentPut("hasVideo", s.getString("video").isEmpty() ? 0 : 1).fluentPut("instrumentType", b.getString("instrumentType")));
        }
        return new JSONObject().fluentPut("rows", rows);
    }

    /** Library songs (addPublicCourse: [{bookId, courseIds}]) and own scores (addPrivateCourse: names) into classes (classIds). */
    private Object saveToClasses(StubServer.Call c) {
        String uid = server.auth(c).getString("uid");
        List<String> songIds = new ArrayList<>();
        for (Object o : jsonList(c.str("addPublicCourse"))) {
            for (Object id : ((JSONObject) o).getJSONArray("courseIds")) {
                songIds.add(song(String.valueOf(id)).getString("songId"));
            }
        }
        List<JSONObject> own = new ArrayList<>();
        for (Object o : jsonList(c.str("addPrivateCourse"))) {
            JSONObject score = ownScore(uid, o instanceof JSONObject ? ((JSONObject) o).getString("name") : String.valueOf(o));
            if (score != null) {
                own.add(score);
            }
        }
        if (songIds.isEmpty() && own.isEmpty()) {
            throw new StubServer.Fail(1003, "请选择乐谱");
        }
        return toClasses(uid, JSON.parseArray(c.str("classIds")), cls -> {
            addSongs(cls, songIds);
            own.forEach(s -> addOwn(cls, s));
        });
    }

    /** StudentClassListBean: the student's classes from 30 days ago on, latest first (CouresDetailBean fields shown). */
    private Object recentClasses(StubServer.Call c) {
        String uid = server.auth(c).getString("uid");
        JSONArray list = new JSONArray();
        for (Object o : list("classes")) {
            JSONObject cls = (JSONObject) o;
            if (uid.equals(cls.getString("uid")) && start(cls) > System.currentTimeMillis() / 1000 - 30 * 86400L) {
                list.add(classItem(cls));
            }
        }
        list.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("classStart"), ((JSONObject) a).getLongValue("classStart")));
        return new JSONObject().fluentPut("list", page(list, c, "page"));
    }

    /** A book's songs (courseIds "id,id") into classes (classIds, a JSON array): UccessAddClass. */
    private Object songsToClasses(StubServer.Call c) {
        String uid = server.auth(c).getString("uid");
        List<String> ids = new ArrayList<>();
        for (String id : c.str("courseIds").split(",")) {
            JSONObject s = id.trim().isEmpty() ? null : song(id.trim());
            if (s != null && (c.str("bookId").isEmpty() || c.str("bookId").equals(s.getString("bookId")))) {
                ids.add(s.getString("songId"));
            }
        }
        if (ids.isEmpty()) {
            throw new StubServer.Fail(1003, "请选择乐谱");
        }
        return toClasses(uid, JSON.parseArray(c.str("classIds")), cls -> addSongs(cls, ids));
    }

    /** Own scores (list: their courseIds "id,id") into classes (classIds): UccessAddClass. */
    private Object ownToClasses(StubServer.Call c) {
        String uid = server.auth(c).getString("uid");
        List<JSONObject> own = new ArrayList<>();
        for (String id : c.str("list").split(",")) {
            JSONObject s = find("privateScores", "courseId", id.trim());
            if (s != null && uid.equals(s.getString("uid"))) {
                own.add(s);
            }
        }
        if (own.isEmpty()) {
            throw new StubServer.Fail(1404, "乐谱已被删除");
        }
        return toClasses(uid, JSON.parseArray(c.str("classIds")), cls -> own.forEach(s -> addOwn(cls, s)));
    }

    /**
     * SearchBook for a photo just uploaded (url: its key). The stand-in reads no pictures: the
     * candidates it offers are the songs of the books the student used lately (aiBooks).
     */
    private Object aiSearch(StubServer.Call c) {
        String uid = server.auth(c).getString("uid");
        if (c.str("url").isEmpty()) {
            throw new StubServer.Fail(1003, "请先拍照");
        }
        JSONArray ai = new JSONArray();
        for (String bookId : latelyBooks(uid)) {
            JSONObject b = find("books", "bookId", bookId);
            for (Object o : songsOf(bookId, "")) {
                JSONObject s = (JSONObject) o;
                ai.add(new JSONObject(true).fluentPut("bookId", b.getIntValue("bookId")).fluentPut("bookName", b.get("name"))
                        .fluentPut("author", b.get("author")).fluentPut("publishHouse", b.get("publishHouse"))
                        .fluentPut("filePath", url(c, b.getString("filePath"))).fluentPut("courseId", s.getIntValue("songId"))
                        .fluentPut("courseName", s.get("songName")).fluentPut("musicFilePath", c.base + "cos/scores/" + s.getString("songId") + "-1.png")
                        .fluentPut("videoFilePath", url(c, s.getString("video"))).fluentPut("series", b.get("seriesId"))
                        .fluentPut("isLately", 1).fluentPut("instrumentType", b.get("instrumentType"))
                        .fluentPut("hasAudio", s.getString("audio").isEmpty() ? 0 : 1).fluentPut("hasVideo", s.getString("video").isEmpty() ? 0 : 1));
            }
        }
        return new JSONObject(true).fluentPut("aiBooks", ai).fluentPut("ocrBooks", new JSONArray());
    }

    // ---- classes ----

    interface ClassChange {
        void apply(JSONObject cls);
    }

    /** Applies the change to each listed class of the student: UccessAddClass of those done and those not found. */
    private Object toClasses(String uid, JSONArray classIds, ClassChange change) {
        if (classIds == null || classIds.isEmpty()) {
            throw new StubServer.Fail(1003, "请选择课程");
        }
        JSONArray done = new JSONArray(), failed = new JSONArray();
        for (Object id : classIds) {
            JSONObject cls = findClass(uid, String.valueOf(id));
            if (cls == null) {
                failed.add(new JSONObject().fluentPut("classId", id));
                continue;
            }
            change.apply(cls);
            JSONObject item = classItem(cls);
            done.add(new JSONObject(true).fluentPut("instrumentName", item.get("instrumentName")).fluentPut("teacherShowName", item.get("teacherNick"))
                    .fluentPut("teacherTitleName", "").fluentPut("headIcon", "").fluentPut("classStart", item.get("classStart"))
                    .fluentPut("classEnd", item.get("classEnd")));
        }
        return new JSONObject(true).fluentPut("successList", done).fluentPut("failList", failed);
    }

    /** The CouresDetailBean fields that this area's class lists show. */
    private JSONObject classItem(JSONObject cls) {
        JSONObject t = find("teachers", "teacherId", cls.getString("teacherId"));
        int instrument = instrumentOf(cls);
        JSONObject name = find("instruments", "categoryId", String.valueOf(instrument));
        long start = start(cls);
        return new JSONObject(true).fluentPut("classId", cls.getString("classId")).fluentPut("classStart", start)
                .fluentPut("classEnd", start + cls.getIntValue("minutes") * 60L).fluentPut("instrumentType", String.valueOf(instrument))
                .fluentPut("instrumentName", name == null ? "" : name.get("categoryName"))
                .fluentPut("teacherNick", t == null ? "" : t.get("name")).fluentPut("teacherName", t == null ? "" : t.get("name"))
                .fluentPut("headIcon", "").fluentPut("isAbnormalClass", cls.containsKey("abnormal") ? "1" : "0")
                .fluentPut("abnormalClassReason", cls.getString("abnormal")).fluentPut("isCheck", 0);
    }

    /** Start in seconds: startsIn minutes after the server started, or day (from today) at start (HH:mm, local). */
    private long start(JSONObject cls) {
        if (cls.containsKey("startsIn")) {
            return startedAt + cls.getLongValue("startsIn") * 60;
        }
        String[] hm = cls.getString("start").split(":");
        return java.time.LocalDate.now().plusDays(cls.getIntValue("day")).atTime(Integer.parseInt(hm[0]), Integer.parseInt(hm[1]))
                .atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    /** The class's instrument: its teacher's, by name. */
    private int instrumentOf(JSONObject cls) {
        JSONObject t = find("teachers", "teacherId", cls.getString("teacherId"));
        JSONObject i = t == null ? null : find("instruments", "categoryName", t.getString("instrument"));
        return i == null ? 1 : i.getIntValue("categoryId");
    }

    private JSONObject myClass(StubServer.Call c, String classId) {
        JSONObject cls = findClass(server.auth(c).getString("uid"), classId);
        if (cls == null) {
            throw new StubServer.Fail(1404, "此节课结束或已取消");
        }
        return cls;
    }

    /** The class (an entry with classId and uid in any list of the store) of this student (any, when uid is null). */
    private JSONObject findClass(String uid, String classId) {
        for (Object list : store.values()) {
            for (Object o : list instanceof JSONArray ? (JSONArray) list : new JSONArray()) {
                if (o instanceof JSONObject && ((JSONObject) o).containsKey("uid") && classId.equals(((JSONObject) o).getString("classId"))) {
                    return uid == null || uid.equals(((JSONObject) o).getString("uid")) ? (JSONObject) o : null;
                }
            }
        }
        return null;
    }

    private List<JSONObject> classesOf(String uid) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list("classes")) {
            if (uid.equals(((JSONObject) o).getString("uid"))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** The class's scores (classData.<classId>.scores, made when missing). */
    private JSONArray scores(JSONObject cls) {
        JSONObject all = store.getJSONObject("classData");
        if (all == null) {
            store.put("classData", all = new JSONObject(true));
        }
        JSONObject d = all.getJSONObject(cls.getString("classId"));
        if (d == null) {
            all.put(cls.getString("classId"), d = new JSONObject(true));
        }
        if (d.getJSONArray("scores") == null) {
            d.put("scores", new JSONArray());
        }
        return d.getJSONArray("scores");
    }

    private void addSongs(JSONObject cls, List<String> songIds) {
        JSONArray scores = scores(cls);
        for (String id : songIds) {
            if (scores.stream().noneMatch(s -> id.equals(((JSONObject) s).getString("songId")))) {
                scores.add(new JSONObject().fluentPut("songId", id));
            }
        }
    }

    private void addOwn(JSONObject cls, JSONObject score) {
        String name = score.getString("name");
        if (scores(cls).stream().noneMatch(s -> name.equals(((JSONObject) s).getString("name")))) {
            scores(cls).add(new JSONObject().fluentPut("name", name));
        }
    }

    /** The books of the student's classes (their library songs), latest class first. */
    private List<String> latelyBooks(String uid) {
        List<JSONObject> classes = classesOf(uid);
        classes.sort((a, b) -> Long.compare(start(b), start(a)));
        List<String> books = new ArrayList<>();
        for (JSONObject cls : classes) {
            for (Object o : scores(cls)) {
                JSONObject s = find("classSongs", "songId", ((JSONObject) o).getString("songId"));
                if (s != null && !books.contains(s.getString("bookId"))) {
                    books.add(s.getString("bookId"));
                }
            }
        }
        return books;
    }

    // ---- library and own scores ----

    private JSONArray songsOf(String bookId, String keyword) {
        JSONArray out = new JSONArray();
        for (Object o : list("classSongs")) {
            JSONObject s = (JSONObject) o;
            if (s.getString("bookId").equals(bookId) && contains(s.getString("songName"), keyword)) {
                out.add(s);
            }
        }
        return out;
    }

    /** Songs with a demo recording whose name holds the title, or is held in it. */
    private JSONArray electronicSongs(String title) {
        JSONArray out = new JSONArray();
        for (Object o : list("classSongs")) {
            JSONObject s = (JSONObject) o;
            String name = s.getString("songName");
            if (!s.getString("audio").isEmpty() && (contains(name, title) || contains(title, name))) {
                out.add(s);
            }
        }
        return out;
    }

    private JSONObject song(String songId) {
        JSONObject s = find("classSongs", "songId", songId);
        if (s == null) {
            throw new StubServer.Fail(1404, "乐谱不存在");
        }
        return s;
    }

    /** The student's own scores (of an instrument, unless ""), newest first. */
    private JSONArray ownScores(String uid, String instrument) {
        JSONArray out = new JSONArray();
        for (Object o : list("privateScores")) {
            JSONObject s = (JSONObject) o;
            if (uid.equals(s.getString("uid")) && (instrument.isEmpty() || instrument.equals(s.getString("instrumentType")))) {
                out.add(s);
            }
        }
        out.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("createTime"), ((JSONObject) a).getLongValue("createTime")));
        return out;
    }

    private JSONObject ownScore(String uid, String name) {
        for (Object o : ownScores(uid, "")) {
            if (((JSONObject) o).getString("name").equals(name)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A new own score; its name is the one asked for, with "-2", "-3"… when the student has one of that name. */
    private JSONObject newScore(String uid, String name, String courseName, String classId, int instrument, JSONArray images) {
        String unique = name.isEmpty() ? String.valueOf(System.currentTimeMillis() / 60000) : name;
        for (int i = 2; ownScore(uid, unique) != null; i++) {
            unique = name + "-" + i;
        }
        int n = 0;
        for (Object o : list("privateScores")) {
            n = Math.max(n, Integer.parseInt(((JSONObject) o).getString("courseId").substring(1)));
        }
        JSONObject score = new JSONObject(true).fluentPut("uid", uid).fluentPut("name", unique).fluentPut("courseId", "u" + (n + 1))
                .fluentPut("courseName", courseName).fluentPut("classId", classId).fluentPut("createTime", System.currentTimeMillis() / 1000)
                .fluentPut("instrumentType", instrument).fluentPut("images", numbered(images));
        list("privateScores").add(score);
        return score;
    }

    private static JSONObject image(String url, int rotate, int distinguishStatus) {
        return new JSONObject(true).fluentPut("url", url).fluentPut("rotate", rotate).fluentPut("distinguishStatus", distinguishStatus);
    }

    /** Gives the pictures ids 1, 2, … in their order. */
    private static JSONArray numbered(JSONArray images) {
        for (int i = 0; i < images.size(); i++) {
            images.getJSONObject(i).put("id", i + 1);
        }
        return images;
    }

    // ---- helpers ----

    /** The items of one page: pageNum/page and pageSize, or up to limit when no page size is given. */
    private static JSONArray page(JSONArray all, StubServer.Call c, String pageKey) {
        int size = c.body.getIntValue("pageSize");
        int page = Math.max(1, c.body.getIntValue(pageKey));
        if (size <= 0) {
            size = c.body.getIntValue("limit") > 0 ? c.body.getIntValue("limit") : all.size();
            page = 1;
        }
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private JSONArray list(String key) {
        if (store.getJSONArray(key) == null) {
            store.put(key, new JSONArray());
        }
        return store.getJSONArray(key);
    }

    private JSONObject find(String key, String field, String value) {
        for (Object o : list(key)) {
            if (value != null && value.equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONArray jsonList(String text) {
        return text.isEmpty() ? new JSONArray() : JSON.parseArray(text);
    }

    /** The signed-in session, or null for a guest (the library can be browsed without signing in). */
    private JSONObject session(StubServer.Call c) {
        try {
            return server.auth(c);
        } catch (StubServer.Fail f) {
            return null;
        }
    }

    /** A full address: a path on the server joined to its address, an uploaded key to its bucket's place. */
    private String url(StubServer.Call c, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        // An uploaded key is served from this server under cos/<bucket>/. On COS itself, an
        // object's address is on the bucket's own host.
        return c.base + (path.startsWith("cos/") ? path : "cos/" + store.getJSONObject("cos").getString("bucket") + "/" + path);
    }

    private static boolean contains(String text, String part) {
        return part == null || part.isEmpty() || text != null && text.toLowerCase().contains(part.toLowerCase());
    }
}
