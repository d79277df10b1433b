/*
 * Drives the practice screens under Robolectric against the AppDriver test server. Several screens
 * are reached as the Flutter side opens them: flutterOpens sends the event map that the native
 * side handles on the nativeFlutter channel, and one test reads back what the native side sent on
 * that same channel. Camera tests first register front and back camera info and a 480p profile
 * with Robolectric's shadows and grant camera and audio permissions, then hand the screen a
 * SurfaceTexture so recording can start. Recording timers and control hiding are driven by moving
 * the main looper's clock with advance().
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.idlefish.flutterboost.FlutterBoost;
import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.RecordJobVideoBean;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.RankingListActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.PlayVideoActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.PracticeVideoPlayActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.VideoRecordActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.MusicSongDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.PracticeMusicDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.homework.CompleteHomeworkActivity;
import com.renratra.pnlclass.pnlclass_student.view.homework.ReviewStudentHomeWorkActivity;

import io.flutter.plugin.common.MethodCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The diligence ranking, the practice centre (tab 3: recent and monthly lists,
 * removing, adding), the courseware player, recording homework clips, reviewing homework, and
 * recording a short video that is uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {
    /**
     * One driver per test instance.
     */
    private final AppDriver app = new AppDriver(false);
    /**
     * Prefix of the server's urls, set before each test and used for expected video and upload
     * urls.
     */
    private String base;

    @Before
    public void server() {
        base = AppDriver.server();
    }

    static List<String> texts(View v) {
        return AppDriver.texts(v);
    }

    static List<String> texts(Activity a) {
        return AppDriver.texts(a.getWindow().getDecorView());
    }

    /** Signs in as 王小明 and opens the practice tab of the home screen. */
    Activity practiceTab() {
        Activity home = app.signIn("13800000001", "abc12345");
        // The third tab of the home screen is the practice tab.
        home.findViewById(R.id.rbLayout3).performClick();
        RecyclerView all = home.findViewById(R.id.allList);
        // Waits until the month list is both shown and holds rows, since its data arrives after
        // the tab is selected.
        AppDriver.waitFor(() -> all.isShown() && all.getChildCount() > 0);
        return home;
    }

    /** The row of a list that shows this text. */
    static View row(RecyclerView list, String text) {
        // Only rows currently laid out are searched, so a row scrolled out of view returns null;
        // tests scroll to it first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A Flutter page (homework centre, schedule …) opens a native screen on PageRouter's channel. */
    static void flutterOpens(String page, Map<String, Object> params) {
        Map<String, Object> call = new HashMap<>();
        // The native handler picks the screen by "event" and reads its extras from "args";
        // homePageIndex is sent as 0.
        call.put("event", page);
        call.put("args", params);
        call.put("homePageIndex", 0);
        FlutterBoost.instance().getEngine().callNative("com.miaoke.cloud/nativeFlutter", "flutter_call_native", call);
    }

    /** Runs the main looper's clock forward (timers of the screens). */
    static void advance(int seconds) {
        // Ten steps of 100 ms for each second: advance(3) runs 30 steps, 3000 ms in all.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void rankingShowsThisMonthsClassesAndOwnPlace() {
        app.signIn("13800000001", "abc12345");
        Activity ranking = app.launch(new Intent(AppDriver.app(), RankingListActivity.class));
        LocalDate today = LocalDate.now();
        // The header names the current month, such as "3月份上课榜单" in March.
        AppDriver.waitFor(() -> texts(ranking).contains(today.getMonthValue() + "月份上课榜单"));
        assertEquals("王小明小朋友", ((TextView) ranking.findViewById(R.id.nameTv)).getText().toString());
        TextView rank = ranking.findViewById(R.id.rankingTv), num = ranking.findViewById(R.id.classNumberTv);
        // the store's one finished class of 王小明 was 3 days ago: it counts while that is this month
        if (today.minusDays(3).getMonth() == today.getMonth()) {
            assertEquals("1", rank.getText().toString());
            assertEquals("1节", num.getText().toString());
            assertTrue(texts(ranking).contains("本月上课最多，继续保持"));
            assertNotNull(AppDriver.withText(ranking.findViewById(R.id.rankingLv), "王小明"));
        } else {
            assertEquals("未上榜", rank.getText().toString());
            assertEquals("0节", num.getText().toString());
        }
    }

    @Test
    public void practiceTabListsRecentAndMonthAndRemovesFromRecent() {
        Activity home = practiceTab();
        RecyclerView lately = home.findViewById(R.id.LatelyList), all = home.findViewById(R.id.allList);
        AppDriver.waitFor(() -> lately.getChildCount() > 0);
        // recent: 欢乐颂 (put on the list today, never practised), then 小星星 (3 uploads)
        View song = row(lately, "欢乐颂");
        assertNotNull(song);
        assertTrue(texts(song).contains("上传练习"));
        // The second row is scrolled into place so row() can find it among the laid-out children.
        lately.scrollToPosition(1);
        AppDriver.idle();
        assertTrue(texts(row(lately, "小星星")).contains("已练习3次"));
        // this month: 小星星 practised twice, 欢乐颂 new; 我的练习曲 only in an earlier month
        assertTrue(texts(row(all, "小星星")).contains("2次"));
        assertTrue(texts(row(all, "欢乐颂")).contains("未练习"));
        assertTrue(row(all, "我的练习曲") == null);

        // Back to the top so the first row is laid out again before its delete button is clicked.
        lately.scrollToPosition(0);
        AppDriver.idle();
        row(lately, "欢乐颂").findViewById(R.id.del).performClick();
        // The removal asks for confirmation in a dialog.
        AppDriver.withText(AppDriver.dialog().getWindow().getDecorView(), "确定").performClick();
        // The recent list held two pieces and keeps one.
        AppDriver.waitFor(() -> lately.getAdapter().getItemCount() == 1);
        assertTrue(row(lately, "欢乐颂") == null);
        assertNotNull("still practised this month", row(all, "欢乐颂"));
    }

    @Test
    public void songAddedToPracticeShowsOnTheTab() {
        Activity home = practiceTab();
        Map<String, Object> params = new HashMap<>();
        // The song is passed as a JSON string, not as a map, because the detail screen reads it
        // that way.
        params.put("bookSongList", "{\"courseId\": 103, \"courseName\": \"划船曲\", \"courseType\": 1}");
        flutterOpens("bookSongDetail", params);
        Activity song = app.follow();
        assertEquals(MusicSongDetailActivity.class, song.getClass());
        TextView add = song.findViewById(R.id.tvAdd);
        assertEquals("加入练习", add.getText().toString());
        add.performClick();
        // Waits until the app has reported success for the add.
        AppDriver.waitFor(() -> app.told("操作成功"));

        // the tab reloads on the "goPractice" event: the piece is first of the recent list and new this month
        RecyclerView lately = home.findViewById(R.id.LatelyList), all = home.findViewById(R.id.allList);
        AppDriver.waitFor(() -> row(all, "划船曲") != null);
        assertTrue(texts(row(all, "划船曲")).contains("未练习"));
        // The recent list grows from two pieces to three.
        assertEquals(3, lately.getAdapter().getItemCount());
        assertNotNull(row(lately, "划船曲"));
    }

    @Test
    public void practiceUploadsOpenInPictureViewerAndPlayer() {
        Activity home = practiceTab();
        RecyclerView lately = home.findViewById(R.id.LatelyList);
        lately.scrollToPosition(1);
        AppDriver.waitFor(() -> row(lately, "小星星") != null);
        View star = row(lately, "小星星");

        // The first upload slot opens the picture viewer on the first of two pictures.
        star.findViewById(R.id.c1).performClick();
        Activity pictures = app.follow();
        assertEquals(PracticeMusicDetailActivity.class, pictures.getClass());
        assertTrue(texts(pictures).contains("小星星"));
        assertTrue(texts(pictures).contains("1/2"));

        // The second slot opens the player on that upload's video, which starts at once.
        star.findViewById(R.id.c2).performClick();
        Activity player = app.follow();
        assertEquals(PracticeVideoPlayActivity.class, player.getClass());
        VideoView video = player.findViewById(R.id.videoView);
        assertEquals(base + "cos/practice/p1.mp4", shadowOf(video).getVideoURIString());
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // The play/pause control pauses the video.
        player.findViewById(R.id.play_pasue_image).performClick();
        assertEquals(org.robolectric.shadows.ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        // a video's controls hide after 3 s; back hands the position to the caller
        advance(3);
        assertFalse(player.findViewById(R.id.videoControlLayout).isShown());
        player.findViewById(R.id.tvBack).performClick();
        assertTrue(player.isFinishing());
        // Result code 200 with the position extra is what the caller receives.
        assertEquals(200, shadowOf(player).getResultCode());
        assertTrue(shadowOf(player).getResultIntent().hasExtra("currentPosition"));
    }

    /** The device's cameras, as the platform reports them. */
    static void cameras() {
        // Each facing is registered under its own constant as the camera id, both with orientation
        // 90.
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(facing, info);
        }
        // Per the CamcorderProfile field order: 60 s duration, MP4 with H.264 at 2.5 Mbit/s, 30
        // fps, 720 by 480, and AAC at 96 kbit/s, 44.1 kHz, one channel.
        CamcorderProfile p480 = ShadowCamcorderProfile.createProfile(60, CamcorderProfile.QUALITY_480P,
                MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 2_500_000, 30, 720, 480,
                MediaRecorder.AudioEncoder.AAC, 96_000, 44_100, 1);
        // A profile exists only for the front camera, at 480p.
        ShadowCamcorderProfile.addProfile(Camera.CameraInfo.CAMERA_FACING_FRONT, CamcorderProfile.QUALITY_480P, p480);
        // Granted up front, so the screens' permission checks pass without a prompt.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void homeworkClipIsRecordedBesideTheScore() {
        cameras();
        app.signIn("13800000001", "abc12345");
        Map<String, Object> params = new HashMap<>();
        params.put("hwCourseId", "hw1");
        params.put("studentId", "10001");
        params.put("contentId", "s11");
        params.put("title", "小星星 第1-8小节");
        // One clip already exists, so the clip counter starts at 1.
        params.put("videoList", "[{\"url\":\"" + base + "cos/hw/old.mp4\",\"time\":\"20\",\"sortTime\":\"1700000000\",\"hwCourseId\":\"hw1\"}]");
        flutterOpens("taskCameraRecord", params);
        CompleteHomeworkActivity work = (CompleteHomeworkActivity) app.follow();
        assertEquals("hw1", work.getIntent().getStringExtra("hwCourseId"));
        assertEquals("s11", work.getIntent().getStringExtra("contentId"));
        TextView count = work.findViewById(R.id.numTv);
        assertTrue(texts(work).contains("小星星 第1-8小节"));
        // The counter shows the one clip passed in videoList.
        assertEquals("1", count.getText().toString());
        // three score pages from the server: paging forward is offered
        AppDriver.waitFor(() -> work.findViewById(R.id.nextImg).isShown());

        work.findViewById(R.id.recordingLl).performClick();
        // The camera dialog's rear choice opens the back camera.
        AppDriver.dialog().findViewById(R.id.rearIv).performClick();
        AppDriver.idle();
        assertTrue(work.findViewById(R.id.ordinarBigCl).isShown());
        work.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280); // the preview is drawn
        TextView record = work.findViewById(R.id.ordinaryTv);
        record.performClick();
        assertEquals("停止录制", record.getText().toString());
        // The recording runs on the back camera chosen in the dialog.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());
        advance(3);
        // Three seconds of looper clock show as "00:03".
        assertEquals("00:03", ((TextView) work.findViewById(R.id.ordinaryTimeTv)).getText().toString());
        record.performClick();
        assertEquals("开始录制", record.getText().toString());
        // Stopping adds the new clip: the count goes from 1 to 2.
        assertEquals("2", count.getText().toString());

        work.findViewById(R.id.workVideoListCl).performClick();
        // The clip list dialog shows both clips.
        assertTrue(texts(AppDriver.dialog().getWindow().getDecorView()).contains("(2)"));
        AppDriver.dialog().dismiss();

        // closing hands the homework's clips back to the Flutter page
        List<MethodCall> toFlutter = FlutterBoost.instance().getEngine().sent("com.miaoke.cloud/nativeFlutter");
        // Counts the channel's messages before closing, so the one new message can be picked out
        // by index.
        int before = toFlutter.size();
        work.findViewById(R.id.btn_back).performClick();
        assertTrue(work.isFinishing());
        // Closing sends exactly one message to Flutter.
        assertEquals(before + 1, toFlutter.size());
        MethodCall back = toFlutter.get(before);
        assertEquals("native_call_flutter", back.method);
        assertEquals("cameraRecord", back.argument("from"));
        assertEquals("hw1", back.argument("hwCourseId"));
        List<RecordJobVideoBean> clips = JsonTools.getBeanList(back.argument("videoList"), RecordJobVideoBean.class);
        assertEquals(2, clips.size());
        // The new clip is second, and its time "3" matches the three seconds recorded.
        assertEquals("3", clips.get(1).getTime());
        assertTrue(clips.get(1).getUrl().endsWith(".mp4"));
    }

    @Test
    public void reviewPagesThroughTheHomeworkScore() {
        app.signIn("13800000001", "abc12345");
        Map<String, Object> params = new HashMap<>();
        params.put("hwCourseId", "hw1");
        params.put("studentId", "10001");
        params.put("contentId", "s11");
        params.put("title", "小星星 第1-8小节");
        flutterOpens("lookSingleCourse", params);
        Activity review = app.follow();
        assertEquals(ReviewStudentHomeWorkActivity.class, review.getClass());
        assertTrue(texts(review).contains("小星星 第1-8小节"));
        View last = review.findViewById(R.id.lastImg), next = review.findViewById(R.id.nextImg);
        // Paging forward is offered once the score pages have loaded.
        AppDriver.waitFor(next::isShown);
        // On the first page there is nothing to go back to.
        assertFalse(last.isShown());
        next.performClick();
        next.performClick();
        assertTrue(last.isShown());
        // Two steps forward reach the third and last page, where forward is hidden and back is
        // shown.
        assertFalse("three pages", next.isShown());
    }

    @Test
    public void recordedVideoIsUploaded() throws Exception {
        cameras();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app.signIn("13800000001", "abc12345");
        // Opened directly with videoType 1, not through Flutter.
        VideoRecordActivity rec = (VideoRecordActivity) app.launch(new Intent(AppDriver.app(), VideoRecordActivity.class).putExtra("videoType", 1));
        rec.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280); // the preview is drawn
        // Camera id 1 is the front camera, as cameras() registers each camera under its facing
        // constant.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        View button = rec.findViewById(R.id.imgRecordStatus);
        button.performClick();
        advance(3);
        // The recording time shows as seconds followed by a quote mark.
        assertEquals("3\"", ((TextView) rec.findViewById(R.id.txtRecording)).getText().toString());
        button.performClick();
        // Stopping offers confirmation and a hint.
        assertTrue(rec.findViewById(R.id.txtConfirm).isShown());
        assertTrue(rec.findViewById(R.id.txtJxHint).isShown());

        // a tap now plays the clip
        button.performClick();
        Intent play = app.nextStarted();
        // The third tap starts the player on the recorded file's path.
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        File clip = new File(play.getStringExtra("videoPath"));
        byte[] bytes = "recorded clip".getBytes();
        // Known bytes let the test compare what the server stores with what was recorded.
        Files.write(clip.toPath(), bytes); // what the (shadow) recorder would have written
        try {
            rec.findViewById(R.id.txtConfirm).performClick();
            AppDriver.waitFor(rec::isFinishing);
            // The screen finishes with result code 887 and the uploaded object's key in videoKey.
            assertEquals(887, shadowOf(rec).getResultCode());
            String key = shadowOf(rec).getResultIntent().getStringExtra("videoKey");
            assertTrue(key, key.startsWith("reord/video/") && key.endsWith("_flipmp4"));
            // the server holds the clip under the uploaded key (bucket of upload type 20)
            String object = key.substring(0, key.length() - "_flipmp4".length());
            HttpURLConnection get = (HttpURLConnection) new URL(base + "cos/upload-20/" + object).openConnection();
            // A 200 and identical bytes show the recorded file was uploaded whole.
            assertEquals(200, get.getResponseCode());
            try (InputStream in = get.getInputStream()) {
                assertArrayEquals(bytes, in.readAllBytes());
            }
        } finally {
            // The clip file is deleted even when an assertion fails.
            clip.delete();
        }
    }
}
