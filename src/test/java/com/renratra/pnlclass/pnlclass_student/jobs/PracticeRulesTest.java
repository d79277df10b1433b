/*
 * Checks the edge rules of the practice screens against the local test server. It covers what a
 * guest sees on the ranking, the empty states of a student with no practice, and how the audio and
 * video courseware players treat their controls. It also covers the two-second and sixty-second
 * limits of the video recorder, a refused upload after the session ends, and deleting a clip from
 * a homework's list. Each test first signs in or saves a guest user. It then drives the views by
 * clicks and simulated time through AppDriver and the helpers of PracticeJobsTest.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.RankingListActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.VideoRecordActivity;
import com.renratra.pnlclass.pnlclass_student.view.homework.CompleteHomeworkActivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.RegisterUserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** The rules and error paths under the practice jobs (see PracticeJobsTest for the jobs themselves). */
@RunWith(RobolectricTestRunner.class)
public class PracticeRulesTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh driver.
     */
    private final AppDriver app = new AppDriver(false);
    private String base;

    @Before
    public void server() {
        // The server's address is kept so tests can build media and endpoint URLs from it, e.g.
        // base + "cos/ware/star.mp3".
        base = AppDriver.server();
    }

    @Test
    public void guestSeesRankingWithoutOwnPlaceAndIsSentToSignUp() {
        // a guest: the empty user that the sign-up screen leaves behind
        UserInfoUtil.saveUserInfo(AppDriver.app(), new UserBean());
        Activity ranking = app.launch(new Intent(AppDriver.app(), RankingListActivity.class));
        // Waits for the sign-in prompt that the guest view shows instead of the student's own
        // place.
        AppDriver.waitFor(() -> AppDriver.texts(ranking.getWindow().getDecorView()).contains("登录预约体验课"));
        // A guest has no place and no class count, so both labels must stay hidden.
        assertFalse(ranking.findViewById(R.id.rankingTv).isShown());
        assertFalse(ranking.findViewById(R.id.classNumberTv).isShown());
        ranking.findViewById(R.id.layout).performClick();
        // Tapping the prompt area must start sign-up, with jumpType "RankingListActivity" naming
        // the screen it came from.
        Intent next = app.nextStarted();
        assertEquals(RegisterUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("RankingListActivity", next.getStringExtra("jumpType"));
    }

    @Test
    public void studentWithoutPracticeSeesTheEmptyStates() {
        // This account is the student without practice records.
        Activity home = app.signIn("13800000002", "123456");
        // Clicks the third bottom tab, where the empty views checked below live.
        home.findViewById(R.id.rbLayout3).performClick();
        View empty = home.findViewById(R.id.noAllList);
        // The empty view is waited for rather than asserted at once, since it may appear only
        // after loading.
        AppDriver.waitFor(empty::isShown);
        assertTrue("no practice at all", home.findViewById(R.id.latelyC).isShown());
        assertEquals(View.VISIBLE, ((androidx.constraintlayout.widget.Group) home.findViewById(R.id.emptyGroup)).getVisibility());
    }

    @Test
    public void audioKeepsItsControlsAndVideoHidesThem() {
        app.signIn("13800000001", "abc12345");
        Map<String, Object> params = new HashMap<>();
        params.put("audioName", "小星星 示范");
        params.put("audioUrl", base + "cos/ware/star.mp3");
        // The page name and params play the part of a Flutter request to open the audio player.
        // follow() then returns the activity that was started.
        PracticeJobsTest.flutterOpens("CourseWareAudioPlay", params);
        Activity audio = app.follow();
        assertTrue(AppDriver.texts(audio.getWindow().getDecorView()).contains("小星星 示范"));
        // zwt is shown for audio only; the video player below must keep it hidden.
        assertTrue(audio.findViewById(R.id.zwt).isShown());
        // After four simulated seconds the audio controls must still be visible, unlike the video
        // controls below, which hide by then.
        PracticeJobsTest.advance(4);
        assertTrue(audio.findViewById(R.id.videoControlLayout).isShown());

        // The same map is reused, so it is cleared to keep the audio keys out of the video
        // request.
        params.clear();
        params.put("url", base + "cos/ware/star.mp4");
        PracticeJobsTest.flutterOpens("CourseWareVideoPlay", params);
        Activity video = app.follow();
        assertFalse(video.findViewById(R.id.zwt).isShown());
        PracticeJobsTest.advance(4);
        assertFalse(video.findViewById(R.id.videoControlLayout).isShown());
    }

    @Test
    public void recordingNeedsTwoSecondsAndStopsAtSixty() {
        // Cameras and mounted external storage are prepared before the recorder opens, because it
        // writes the clip to a file.
        PracticeJobsTest.cameras();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app.signIn("13800000001", "abc12345");
        VideoRecordActivity rec = (VideoRecordActivity) app.launch(new Intent(AppDriver.app(), VideoRecordActivity.class));
        // The surface callback is called by hand with a 720×1280 size so the recorder can start
        // its preview.
        rec.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        View button = rec.findViewById(R.id.imgRecordStatus);
        // The steps are start, one simulated second, then stop. The third click tries to play the
        // one-second clip and is refused with the two-second minimum.
        button.performClick();
        PracticeJobsTest.advance(1);
        button.performClick();
        button.performClick();
        assertTrue(app.told("最少录制2秒才能播放"));
        // Confirming a clip under two seconds is refused as well, and the screen stays open.
        rec.findViewById(R.id.txtConfirm).performClick();
        assertTrue(app.told("最少录制2秒"));
        assertFalse(rec.isFinishing());
        assertFalse("only for the mirrored type", rec.findViewById(R.id.txtJxHint).isShown());

        // again: the limit stops it by itself
        rec.findViewById(R.id.txtAgain).performClick();
        // Re-recording asks for confirmation in a dialog, and its OK button is found by its text.
        AppDriver.withText(AppDriver.dialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(rec.findViewById(R.id.txtRecording).isShown());
        // Sixty-one simulated seconds pass the 60-second cap. The recorder stops by itself, shows
        // the limit message, hides the recording label and offers confirm.
        PracticeJobsTest.advance(61);
        assertTrue(app.told("最多录制60秒"));
        assertFalse(rec.findViewById(R.id.txtRecording).isShown());
        assertTrue(rec.findViewById(R.id.txtConfirm).isShown());
        // After a stop, the button starts playback with the clip's path in "videoPath". The file
        // is then deleted so no clip is left behind.
        button.performClick();
        new File(app.nextStarted().getStringExtra("videoPath")).delete();
    }

    @Test
    public void uploadWithoutValidSessionIsRefused() throws Exception {
        PracticeJobsTest.cameras();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app.signIn("13800000001", "abc12345");
        VideoRecordActivity rec = (VideoRecordActivity) app.launch(new Intent(AppDriver.app(), VideoRecordActivity.class));
        rec.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        View button = rec.findViewById(R.id.imgRecordStatus);
        button.performClick();
        // Three seconds is long enough to pass the two-second minimum, unlike the clip in the test
        // above.
        PracticeJobsTest.advance(3);
        button.performClick();
        button.performClick();
        // The clip path comes from the playback intent and is deleted in finally, whatever the
        // assertions do.
        File clip = new File(app.nextStarted().getStringExtra("videoPath"));
        try {
            // the session ends on the server (signed out elsewhere)
            HttpURLConnection out = (HttpURLConnection) new URL(base + "user/logout").openConnection();
            out.setRequestMethod("POST");
            out.setRequestProperty("Jwt-Token", UserInfoUtil.getUserInfo(AppDriver.app()).getJwt_Token());
            assertEquals(200, out.getResponseCode());

            // Uploading with the ended session must end in the server-error message and leave the
            // recorder open.
            rec.findViewById(R.id.txtConfirm).performClick();
            AppDriver.waitFor(() -> app.told("服务器异常，请联系管理员"));
            assertFalse(rec.isFinishing());
        } finally {
            clip.delete();
        }
    }

    @Test
    public void deletingAClipFromTheListCountsDown() {
        app.signIn("13800000001", "abc12345");
        Map<String, Object> params = new HashMap<>();
        params.put("hwCourseId", "hw1");
        params.put("studentId", "10001");
        params.put("contentId", "s11");
        params.put("title", "小星星");
        // videoList is a JSON array of two clips (20 and 30 seconds), so the count starts at "2".
        params.put("videoList", "[{\"url\":\"" + base + "cos/hw/a.mp4\",\"time\":\"20\",\"sortTime\":\"1700000000\"},"
                + "{\"url\":\"" + base + "cos/hw/b.mp4\",\"time\":\"30\",\"sortTime\":\"1700000100\"}]");
        PracticeJobsTest.flutterOpens("taskCameraRecord", params);
        CompleteHomeworkActivity work = (CompleteHomeworkActivity) app.follow();
        assertEquals("2", ((TextView) work.findViewById(R.id.numTv)).getText().toString());
        work.findViewById(R.id.workVideoListCl).performClick();
        androidx.recyclerview.widget.RecyclerView list = AppDriver.dialog().findViewById(R.id.videoListRv);
        // Rows of the list dialog are read only after AppDriver.idle() has let it lay them out.
        AppDriver.idle();
        // Deleting the first clip lowers the screen's count to "1" and the dialog's own count to
        // "(1)".
        list.getChildAt(0).findViewById(R.id.delIv).performClick();
        assertEquals("1", ((TextView) work.findViewById(R.id.numTv)).getText().toString());
        assertTrue(AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("(1)"));
        // back closes the screen
        work.findViewById(R.id.btn_back).performClick();
        assertTrue(work.isFinishing());
    }
}
