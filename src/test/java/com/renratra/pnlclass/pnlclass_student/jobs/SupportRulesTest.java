/*
 * Checks the rules behind the support features against the local test server. These cover which
 * screen a push payload's jumpCode opens and when a message is marked read, and what a student may
 * watch in a channel given their purchases. They also cover liking a video and refusing an empty
 * comment, whose messages a chat shows, and how music-star page addresses carry the signed-in
 * student. Tests share static helpers from SupportJobsTest and the AppDriver. Setup fixes the
 * device id and a playable teacher-call sound, and teardown finishes every screen a test opened.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static com.renratra.pnlclass.pnlclass_student.jobs.SupportJobsTest.clickRow;
import static com.renratra.pnlclass.pnlclass_student.jobs.SupportJobsTest.js;
import static com.renratra.pnlclass.pnlclass_student.jobs.SupportJobsTest.post;
import static com.renratra.pnlclass.pnlclass_student.jobs.SupportJobsTest.shown;
import static com.renratra.pnlclass.pnlclass_student.jobs.SupportJobsTest.shownDialog;
import static com.renratra.pnlclass.pnlclass_student.jobs.SupportJobsTest.signIn;
import static com.renratra.pnlclass.pnlclass_student.jobs.SupportJobsTest.started;
import static com.renratra.pnlclass.pnlclass_student.jobs.SupportJobsTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.idlefish.flutterboost.FlutterBoost;
import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.model.ChatModel;
import com.renratra.pnlclass.pnlclass_student.view.HomeActivity;
import com.renratra.pnlclass.pnlclass_student.view.channel.ChannelDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.channel.VideoCommentDialogView;
import com.renratra.pnlclass.pnlclass_student.view.channel.VideoDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.channel.VideoSetDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.chat.ListViewChatActivity;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.StudentRecordDetailH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.home.MusicH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.RegisterUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** The rules under the support jobs: push codes, purchase gates, likes and comments, chat identity, music page addresses. */
@RunWith(RobolectricTestRunner.class)
public class SupportRulesTest {
    private final AppDriver app = new AppDriver(false);
    private String base;

    @Before
    public void server() {
        base = AppDriver.server();
        // Registers the teacher-call sound as playable before any test sends a call payload.
        SupportJobsTest.playable(R.raw.teacher_call);
        // A fixed ANDROID_ID gives the guest chat the same device identity in every run.
        android.provider.Settings.Secure.putString(AppDriver.app().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "device-support-1");
    }

    @After
    public void closeScreens() {
        // Every screen in app.screens is finished, including activities built by hand with
        // Robolectric and added there.
        for (Activity a : app.screens) {
            a.finish();
            // as onDestroy would: no more broadcasts (teacher calls, language switches) reach it
            org.simple.eventbus.EventBus.getDefault().unregister(a);
        }
    }

    /**
     * Opens the home screen with a push payload in the "payload" extra. The JSON holds msgId and
     * jumpCode, plus jumpUrl or classId for some codes.
     */
    private Activity click(String payload) {
        return app.launch(new Intent(AppDriver.app(), HomeActivity.class).putExtra("payload", payload));
    }

    @Test
    public void pushCodesChooseTheScreen() {
        Activity home = app.signIn("13800000001", "abc12345");
        // The number of opened Flutter pages is taken first, so only the page this payload opens
        // is checked.
        int opened = FlutterBoost.OPENED.size();
        click("{\"msgId\":502,\"jumpCode\":2000}");
        AppDriver.waitFor(() -> FlutterBoost.OPENED.size() > opened);
        assertEquals("studentDestoonMessagePage", FlutterBoost.OPENED.get(opened).pageName());

        // Code 1003 opens the record H5 screen, passing jumpUrl on as its "url" extra.
        click("{\"msgId\":502,\"jumpCode\":1003,\"jumpUrl\":\"" + base + "web/record/9\"}");
        Intent record = started(app);
        assertEquals(StudentRecordDetailH5Activity.class.getName(), record.getComponent().getClassName());
        assertEquals(base + "web/record/9", record.getStringExtra("url"));

        // Code 1005 switches the home screen to tab 2 instead of opening a screen.
        click("{\"msgId\":502,\"jumpCode\":1005}");
        assertTrue("tab 2", ((RadioButton) home.findViewById(R.id.rb2)).isChecked());

        // a teacher call is not a message to mark read; an unknown code only marks it read
        click("{\"msgId\":501,\"jumpCode\":1006,\"classId\":\"c1\"}");
        // After the teacher call (1006) settles, the unread count must still be 1.
        AppDriver.settle();
        assertEquals(1, post("user-center/v1/mailMessage/studentUnreadCount").getIntValue("unreadCount"));
        click("{\"msgId\":501,\"jumpCode\":9999}");
        // The unknown code 9999 only marks the message read, bringing the count to 0, and opens no
        // screen.
        AppDriver.waitFor(() -> post("user-center/v1/mailMessage/studentUnreadCount").getIntValue("unreadCount") == 0);
        assertNull(app.nextStarted());
    }

    @Test
    public void channelGatesFollowPurchases() {
        // this student bought the collection, not the channel
        signIn(app, "13800000002", "123456");
        Activity channel = app.launch(new Intent(AppDriver.app(), ChannelDetailActivity.class));
        // Waiting for this title means the channel's lists have loaded.
        AppDriver.waitFor(() -> shown(channel).contains("三级：小奏鸣曲"));
        // the collection's videos are in both tabs ("all" and "bought"), the others only in "all"
        assertEquals(2, Collections.frequency(shown(channel), "一级：小步舞曲"));
        assertEquals(1, Collections.frequency(shown(channel), "三级：小奏鸣曲"));

        // The live entry and an unbought video each give only a buy-first message, and nothing is
        // started.
        channel.findViewById(R.id.rlLive).performClick();
        assertTrue(app.told("购买后才可观看"));
        clickRow(AppDriver.withText(channel.getWindow().getDecorView(), "三级：小奏鸣曲"));
        assertTrue(app.told("购买后才能观看"));
        assertNull(app.nextStarted());

        // The bought collection opens its detail page, whose summary reads two videos and one
        // buyer. Its video then opens the video detail screen.
        clickRow(AppDriver.withText(channel.getWindow().getDecorView(), "考级曲目精讲"));
        Activity set = app.follow();
        assertEquals(VideoSetDetailActivity.class, set.getClass());
        AppDriver.waitFor(() -> shown(set).contains("共2个视频 · 1人已购"));
        clickRow(AppDriver.withText(set.getWindow().getDecorView(), "一级：小步舞曲"));
        assertEquals(VideoDetailActivity.class.getName(), started(app).getComponent().getClassName());
    }

    @Test
    public void likeTogglesBackAndEmptyCommentIsRefused() {
        app.signIn("13800000001", "abc12345");
        Activity channel = app.launch(new Intent(AppDriver.app(), ChannelDetailActivity.class));
        AppDriver.waitFor(() -> shown(channel).contains("公开课：练琴的正确坐姿"));
        clickRow(AppDriver.withText(channel.getWindow().getDecorView(), "公开课：练琴的正确坐姿"));
        Activity video = app.follow();
        TextView praise = video.findViewById(R.id.tvPraise);
        // The like count starts at 2. The student's tap takes a like back, leaving 1.
        assertEquals("2", praise.getText().toString());
        // Pending work settles before the tap so the tap acts on the loaded like state.
        AppDriver.settle();
        praise.performClick();
        AppDriver.waitFor(() -> "1".equals(praise.getText().toString()));

        video.findViewById(R.id.tvComment).performClick();
        EditText input = shownDialog(VideoCommentDialogView.class).findViewById(R.id.etContent);
        // Waits for the existing comment to load before typing.
        AppDriver.waitFor(() -> AppDriver.texts(shownDialog(VideoCommentDialogView.class).getWindow().getDecorView())
                .contains("讲得很清楚，孩子坐姿改善了！"));
        // Whitespace-only text sent by the keyboard's Done action must be refused with the
        // enter-comment message, and the comment count stays at 1.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppDriver.waitFor(() -> app.told("请输入评论内容"));
        assertEquals("1", ((TextView) video.findViewById(R.id.tvComment)).getText().toString());
    }

    @Test
    public void chatBelongsToItsOwnerAndRefusesBlank() {
        // a guest at sign-up gets a chat of the device, with the welcome text
        Activity register = app.launch(new Intent(AppDriver.app(), RegisterUserActivity.class));
        register.findViewById(R.id.out_serviceMessage).performClick();
        ListViewChatActivity guest = (ListViewChatActivity) app.follow();
        AppDriver.waitFor(() -> guest.tblist.size() == 1);
        assertTrue(guest.tblist.get(0).getChatMsgContent().startsWith("欢迎加入"));

        // another student does not see the first student's messages
        Activity home = signIn(app, "13800000002", "123456");
        // The second student opens the chat list through ChatModel. It must hold one message, not
        // the first student's.
        ChatModel.getInstance().goChatList(home);
        ListViewChatActivity chat = (ListViewChatActivity) app.follow();
        AppDriver.waitFor(() -> chat.tblist.size() == 1);
        assertFalse(shown(chat).contains("上课前请提前准备好琴谱哦~"));

        ((EditText) chat.findViewById(R.id.mess_et)).setText("  ");
        chat.findViewById(R.id.tvSendExpress).performClick();
        assertTrue(app.told("不能发送空白消息"));
        assertEquals(1, chat.tblist.size());
    }

    @Test
    public void musicStarAddressesFollowTheStudent() throws Exception {
        signIn(app, "13800000002", "123456");
        // The detail URL carries "youke" where the student goes. The loaded URL must instead hold
        // five digits, the student id 10002, and five more digits.
        ActivityController<MusicH5Activity> detail = Robolectric.buildActivity(MusicH5Activity.class,
                new Intent(AppDriver.app(), MusicH5Activity.class).putExtra("type", "2").putExtra("isDetail", true)
                        .putExtra("url", base + "web/music_star_info_new/9/youke/android/no")).setup();
        // Added so closeScreens finishes it too.
        app.screens.add(detail.get());
        assertTrue(shadowOf(web(detail.get())).getLastLoadedUrl().matches(".*/music_star_info_new/9/\\d{5}10002\\d{5}/android/no"));

        // an unpaid student back from sign-in on a premium star: the list, marked unpaid
        ActivityController<MusicH5Activity> list = Robolectric.buildActivity(MusicH5Activity.class,
                new Intent(AppDriver.app(), MusicH5Activity.class).putExtra("type", "2")
                        .putExtra("url", base + "web/music_star_list_new/youke/android")).setup();
        app.screens.add(list.get());
        // Calls isLogin through the page's JS bridge with type 1 for star 9. A new intent with
        // jumpType MusicH5Activity and itemType 1 then brings the activity back.
        js(list.get(), "MKAPPWebViewJavascriptBridge", "isLogin", "{\"appInfoUrl\":\"" + base + "web\",\"type\":\"1\",\"starId\":\"9\"}");
        list.newIntent(new Intent().putExtra("jumpType", "MusicH5Activity").putExtra("domainName", base + "web").putExtra("itemType", "1"));
        String url = shadowOf(web(list.get())).getLastLoadedUrl();
        // Pattern.quote makes the base address match literally. The rest expects the list path
        // with the student code and hasPay=0.
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(base) + "web/music_star_list_new/\\d{5}10002\\d{5}/android\\?hasPay=0"));
    }
}
