/*
 * Robolectric tests that drive the support features end to end: chat, the help centre, push
 * messages, the teacher-call push, channel and video pages, web pages and the script bridge, and
 * Flutter pages. Each test signs in and then checks both the screens and the server state. To read
 * or change that state directly, post() sends raw requests carrying the app's session headers.
 * js() calls a bridge method by reflection as page script would, and started() takes the next
 * started intent without launching it. startPush() and arrive() feed a message through the push
 * path. After each test, every screen is finished and unregistered from the event bus so it
 * ignores broadcasts sent by later tests.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lzy.okgo.OkGo;
import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChatMessageBean;
import com.renratra.pnlclass.pnlclass_student.model.ChatModel;
import com.renratra.pnlclass.pnlclass_student.other.intentService.ApplicationInitializeService;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.TeacherCallDialog;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.HomeActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.HelpActivity;
import com.renratra.pnlclass.pnlclass_student.view.channel.ChannelDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.channel.LiveVideoPlayActivity;
import com.renratra.pnlclass.pnlclass_student.view.channel.VideoCommentDialogView;
import com.renratra.pnlclass.pnlclass_student.view.channel.VideoDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.chat.ListViewChatActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.CourseDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.MusicH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.home.ParentsCourseActivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.RegisterUserActivity;
import com.renratra.pnlclass.push.getui.GTPushClient;
import com.renratra.pnlclass.stubserver.StubServer;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Support chat, help centre, push, the teacher call's push,
 * channel and videos, web pages and Flutter pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {
    private final AppDriver app = new AppDriver(false);
    /**
     * Base address returned by the server set-up; it builds the page URLs and is the expected
     * prefix of stored image URLs.
     */
    private String base;

    @Before
    public void server() {
        base = AppDriver.server();
        // Registers the teacher-call sound with the shadow media player before every test, so a
        // dialog that plays it does not fail for an unknown source.
        playable(R.raw.teacher_call);
    }

    /** Screens of a test that ended no longer answer broadcasts of the next tests. */
    @After
    public void closeScreens() {
        // app.screens holds every activity the driver launched or was given, including those built
        // directly with Robolectric.
        for (Activity a : app.screens) {
            a.finish();
            // as onDestroy would: no more broadcasts (teacher calls, language switches) reach it
            org.simple.eventbus.EventBus.getDefault().unregister(a);
        }
    }

    @Test
    public void chatShowsHistorySendsAndReceivesLive() {
        Activity home = app.signIn("13800000001", "abc12345");
        // Starts the chat screen from the home screen, and follow() then launches the intent that
        // call produced.
        ChatModel.getInstance().goChatList(home);
        ListViewChatActivity chat = (ListViewChatActivity) app.follow();
        AppDriver.waitFor(() -> shown(chat).contains("上课前请提前准备好琴谱哦~"));
        assertTrue(shown(chat).contains("老师您好，下周的课可以换到周六吗？"));
        // the socket connects and logs in with the student's chat uuid (the one get-user-uuid gave)
        AppDriver.waitFor(() -> StubServer.chatBound("cs-10001") == 1);
        assertEquals("专属顾问", chat.tvTitle.getText().toString());
        assertFalse(chat.viewConnectError.isShown());

        ((EditText) chat.findViewById(R.id.mess_et)).setText("好的，谢谢");
        // The send button is reached only after switching the input panel, so both taps are needed
        // in this order.
        chat.findViewById(R.id.ivSwitchExpress).performClick();
        chat.findViewById(R.id.tvSendExpress).performClick();
        AppDriver.settle();
        ChatMessageBean sent = chat.tblist.get(chat.tblist.size() - 1);
        assertEquals("好的，谢谢", sent.getChatMsgContent());
        // The last row is the message just sent, and its send state must be 1.
        assertEquals("sent", 1, sent.getSendState());

        // the adviser answers with a text and an image: both show at once as received rows
        int rows = chat.tblist.size();
        // Posting to this server path makes the adviser's message go out over the chat socket to
        // the open screen.
        post("chat/adviser-send", "{\"uuid\":\"cs-10001\",\"type\":\"text\",\"content\":\"周六见\"}");
        post("chat/adviser-send", "{\"uuid\":\"cs-10001\",\"type\":\"image\",\"content\":\"cos/chat/score.png\"}");
        AppDriver.waitFor(() -> chat.tblist.size() == rows + 2);
        // Type 0 is a text row and type 2 an image row; the image's relative path is shown
        // prefixed with the base address.
        assertEquals(0, chat.tblist.get(rows).getChatMsgType());
        assertEquals("周六见", chat.tblist.get(rows).getChatMsgContent());
        assertEquals(2, chat.tblist.get(rows + 1).getChatMsgType());
        assertEquals(base + "cos/chat/score.png", chat.tblist.get(rows + 1).getChatImageUrl());

        // pulling for older history then brings back none of the rows already shown
        int shownRows = chat.tblist.size();
        // Jumping to the top and then reporting an idle scroll is what makes the list ask for
        // older history.
        chat.chatLv.setSelection(0);
        AppDriver.settle();
        chat.chatLv.onScrollStateChanged(chat.chatLv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        AppDriver.settle();
        assertEquals(shownRows, chat.tblist.size());

        // the next visit reads them all back from the server
        chat.finish();
        ChatModel.getInstance().goChatList(home);
        ListViewChatActivity again = (ListViewChatActivity) app.follow();
        AppDriver.waitFor(() -> shown(again).contains("周六见"));
        assertTrue(shown(again).contains("好的，谢谢"));
        assertEquals(base + "cos/chat/score.png", again.tblist.get(again.tblist.size() - 1).getChatImageUrl());
    }

    @Test
    public void helpCentreShowsPageUnreadCountAndOpensChat() {
        app.signIn("13800000001", "abc12345");
        Activity help = app.launch(new Intent(AppDriver.app(), HelpActivity.class)
                .putExtra("url", base + "web/help").putExtra("title", "帮助中心"));
        // The shadow web view records the last URL loaded, so no page actually has to be fetched.
        assertEquals(base + "web/help", shadowOf(web(help)).getLastLoadedUrl());
        TextView badge = help.findViewById(R.id.msgSumTv);
        // The unread badge shows only when there are unread messages, here a count of 2.
        AppDriver.waitFor(() -> badge.isShown() && "2".equals(badge.getText().toString()));

        help.findViewById(R.id.chatLayout).performClick();
        Activity chat = app.follow();
        assertEquals(ListViewChatActivity.class, chat.getClass());
        AppDriver.waitFor(() -> shown(chat).contains("上课前请提前准备好琴谱哦~"));

        // read now: the next visit shows no count
        Activity again = app.launch(help.getIntent());
        AppDriver.settle();
        assertFalse(again.findViewById(R.id.msgSumTv).isShown());
    }

    @Test
    public void notificationClickOpensClassAndMarksRead() {
        app.signIn("13800000001", "abc12345");
        // Before the tap the student has exactly one unread message on the server.
        assertEquals(1, post("user-center/v1/mailMessage/studentUnreadCount").getIntValue("unreadCount"));
        // The payload extra is what a notification tap hands the home screen; this jump code leads
        // to the class detail of the class id in it.
        app.launch(new Intent(AppDriver.app(), HomeActivity.class)
                .putExtra("payload", "{\"msgId\":501,\"jumpCode\":1001,\"classId\":\"c1\"}"));
        Activity detail = app.follow();
        assertEquals(CourseDetailActivity.class, detail.getClass());
        assertEquals("c1", detail.getIntent().getStringExtra("classId"));
        // Marking the message read happens asynchronously, so the test waits for the server count
        // to reach zero.
        AppDriver.waitFor(() -> post("user-center/v1/mailMessage/studentUnreadCount").getIntValue("unreadCount") == 0);
    }

    @Test
    public void teacherCallPushShowsCallDialog() {
        Activity home = app.signIn("13800000001", "abc12345");
        // Push must be initialised through the start-up service before a message can arrive.
        startPush();
        arrive("{\"msgId\":601,\"jumpCode\":1006,\"classId\":\"c1\"}");
        // Only a call dialog shown over the home screen counts, not one left from another screen.
        AppDriver.waitFor(() -> shownDialog(TeacherCallDialog.class, home) != null);
        shownDialog(TeacherCallDialog.class, home).findViewById(R.id.tvEnterRoom).performClick();
        // The started class is compared by name, and the room activity is never launched.
        assertEquals("com.renratra.pnlclass.pnlclass_student.view.home.class_room.ClassRoomActivity",
                started(app).getComponent().getClassName());
    }

    @Test
    public void channelShowsVideosSubscribesAndOpensLive() {
        app.signIn("13800000001", "abc12345");
        Activity channel = app.launch(new Intent(AppDriver.app(), ChannelDetailActivity.class));
        AppDriver.waitFor(() -> shown(channel).contains("钢琴名师直播间") && shown(channel).contains("公开课：练琴的正确坐姿"));
        assertTrue(shown(channel).contains("直播中"));
        assertTrue(shown(channel).contains("二级：快乐的农夫"));
        // The buy button is shown while the channel is not yet subscribed.
        assertTrue(channel.findViewById(R.id.tvBuyNow).isShown());

        channel.findViewById(R.id.tvBuyNow).performClick();
        AppDriver.waitFor(() -> shown(channel).contains("已订阅"));
        // A fresh channel screen reads the subscription back from the server.
        Activity again = app.launch(new Intent(AppDriver.app(), ChannelDetailActivity.class));
        AppDriver.waitFor(() -> shown(again).contains("已订阅"));

        // this student bought the channel: the live room opens
        again.findViewById(R.id.rlLive).performClick();
        Activity live = app.follow();
        assertEquals(LiveVideoPlayActivity.class, live.getClass());
        assertTrue(shown(live).contains("钢琴名师直播间"));
        assertTrue(shown(live).contains("128人观看"));
    }

    @Test
    public void videoLikeAndCommentReachTheServer() {
        app.signIn("13800000001", "abc12345");
        Activity channel = app.launch(new Intent(AppDriver.app(), ChannelDetailActivity.class));
        AppDriver.waitFor(() -> shown(channel).contains("二级：快乐的农夫"));
        clickRow(AppDriver.withText(channel.getWindow().getDecorView(), "二级：快乐的农夫"));
        Activity video = app.follow();
        assertEquals(VideoDetailActivity.class, video.getClass());
        TextView praise = video.findViewById(R.id.tvPraise);
        // Lets the video screen load its data before the like is tapped, so the count starts from
        // the server's value.
        AppDriver.settle();
        praise.performClick();
        AppDriver.waitFor(() -> "1".equals(praise.getText().toString()));

        video.findViewById(R.id.tvComment).performClick();
        Dialog sheet = shownDialog(VideoCommentDialogView.class);
        assertNotNull(sheet);
        EditText input = sheet.findViewById(R.id.etContent);
        input.setText("示范很清楚");
        // The done action of the keyboard submits the comment; the comment count on the video
        // screen then becomes 1.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TextView comments = video.findViewById(R.id.tvComment);
        AppDriver.waitFor(() -> "1".equals(comments.getText().toString()));

        // both are on the server: a fresh channel page counts the like, a fresh sheet lists the comment
        Activity again = app.launch(new Intent(AppDriver.app(), ChannelDetailActivity.class));
        AppDriver.waitFor(() -> shown(again).contains("二级：快乐的农夫"));
        // The like count of the video is read from the list row holding its title.
        View row = rowOf(AppDriver.withText(again.getWindow().getDecorView(), "二级：快乐的农夫"));
        assertEquals("1", ((TextView) row.findViewById(R.id.tvPraise)).getText().toString());
        sheet.dismiss();
        // Tapping the comment count again opens a fresh sheet, which has to load the new comment
        // from the server.
        comments.performClick();
        AppDriver.waitFor(() -> AppDriver.texts(shownDialog(VideoCommentDialogView.class).getWindow().getDecorView()).contains("示范很清楚"));
    }

    @Test
    public void webPageLoadsUrlAnswersScriptAndOpensRightLink() throws Exception {
        Activity home = app.signIn("13800000001", "abc12345");
        ChatModel.getInstance().goChatList(home);
        Activity chat = app.follow();
        // The chat screen's title-bar action opens the help page in a web screen.
        chat.findViewById(R.id.rightClickView).performClick();
        Activity page = app.follow();
        assertEquals(BaseH5Activity.class, page.getClass());
        assertEquals(base + "web/help", shadowOf(web(page)).getLastLoadedUrl());
        assertTrue(shown(page).contains("帮助中心"));

        js(page, "MKAPPWebViewJavascriptBridge", "getJwtToken");
        // The page's token request is answered by evaluating appGetJwt with the same token the
        // HTTP client sends in its Jwt-Token header.
        String token = OkGo.getInstance().getCommonHeaders().get("Jwt-Token");
        assertEquals("appGetJwt('" + token + "')", shadowOf(web(page)).getLastEvaluatedJavascript());

        // The right-hand title-bar text comes from the intent's tvRight extra, and its clickable
        // parent opens the questions page.
        View right = AppDriver.withText(page.findViewById(R.id.titleBarView), page.getIntent().getStringExtra("tvRight"));
        ((View) right.getParent()).performClick();
        Activity questions = app.follow();
        assertEquals(base + "web/question", shadowOf(web(questions)).getLastLoadedUrl());
    }

    @Test
    public void musicStarPageAsksLoginThenShowsDetailForStudent() throws Exception {
        app.signIn("13800000001", "abc12345");
        // Built and set up directly with Robolectric, so it is added to app.screens by hand to be
        // finished after the test.
        ActivityController<MusicH5Activity> c = Robolectric.buildActivity(MusicH5Activity.class,
                new Intent(AppDriver.app(), MusicH5Activity.class).putExtra("type", "2")
                        .putExtra("url", base + "web/music_star_list_new/youke/android")).setup();
        app.screens.add(c.get());
        assertEquals(base + "web/music_star_list_new/youke/android", shadowOf(web(c.get())).getLastLoadedUrl());

        // With this login check, the page gets the confirm dialog, whose confirm button starts the
        // register screen with jumpType and domainName extras.
        js(c.get(), "MKAPPWebViewJavascriptBridge", "isLogin", "{\"appInfoUrl\":\"" + base + "web\",\"type\":\"0\",\"musicStarId\":\"31\"}");
        AppDriver.idle();
        AppDriver.dialog().findViewById(R.id.tvValidation).performClick();
        Intent register = started(app);
        assertEquals(RegisterUserActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("MusicH5Activity", register.getStringExtra("jumpType"));
        assertEquals(base + "web", register.getStringExtra("domainName"));

        // back after sign-in: the star's detail page for this student
        c.newIntent(new Intent().putExtra("jumpType", "MusicH5Activity").putExtra("domainName", base + "web").putExtra("itemType", "0"));
        String url = shadowOf(web(c.get())).getLastLoadedUrl();
        // Pattern.quote keeps the dots and colons of the base address literal; the middle part
        // must be the student's uid 10001 with five digits on each side.
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(base) + "web/music_star_info_new/31/\\d{5}10001\\d{5}/android/no"));
    }

    @Test
    public void parentsCoursePageGivesUserAndSendsToLoginAndBack() throws Exception {
        // This student may also be sent to change the first password, so the helper that drops
        // that screen is used.
        signIn(app, "13800000002", "123456");
        ActivityController<ParentsCourseActivity> c = Robolectric.buildActivity(ParentsCourseActivity.class,
                new Intent(AppDriver.app(), ParentsCourseActivity.class).putExtra("url", base + "web/parents-course")).setup();
        app.screens.add(c.get());
        WebView web = web(c.get());
        assertEquals(base + "web/parents-course", shadowOf(web).getLastLoadedUrl());
        js(c.get(), "MKAPPWebViewJavascriptBridge", "getUserIdStatus");
        // The page's question is answered by evaluating getUserId with a JSON object whose uid is
        // this student's.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("getUserId('{\"uid\":\"10002\""));

        js(c.get(), "MKAPPWebViewJavascriptBridge", "loginAction");
        assertEquals("ParentsCourseActivity", started(app).getStringExtra("jumpType"));
        // the page moved on meanwhile; back from sign-in, the page that asked is loaded again
        web.loadUrl(base + "web/parents-course/lesson/3");
        c.newIntent(new Intent().putExtra("jumpType", "ParentsCourseActivity"));
        assertEquals(base + "web/parents-course", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void flutterPageGetsSessionHeaders() {
        Activity home = app.signIn("13800000001", "abc12345");
        // FlutterBoost.OPENED records every page opened, so the new entry is the one at the old
        // size.
        int before = FlutterBoost.OPENED.size();
        home.findViewById(R.id.jpqCl).performClick();
        assertEquals(before + 1, FlutterBoost.OPENED.size());
        FlutterBoostRouteOptions page = FlutterBoost.OPENED.get(before);
        assertEquals("metronome", page.pageName());
        // The session headers reach the Flutter page as a JSON string under header, carrying the
        // same uid and token as the HTTP client.
        JSONObject header = JSON.parseObject((String) page.arguments().get("header"));
        assertEquals("10001", header.getString("uid"));
        assertEquals(OkGo.getInstance().getCommonHeaders().get("Jwt-Token"), header.getString("Jwt-Token"));
        assertEquals(base + "user-center/v1", page.arguments().get("baseUrl"));
    }

    // ---- helpers ----

    /**
     * Signs in and lands on the home screen: a student still on the first password is also sent
     * to change it, which this leaves unopened.
     */
    static Activity signIn(AppDriver app, String phone, String password) {
        Activity screen = app.signIn(phone, password);
        // Every started intent is taken, but only home-screen intents are launched; others, such
        // as the password change, are dropped, and the last home screen launched is returned.
        for (Intent next = app.nextStarted(); next != null; next = app.nextStarted()) {
            if (HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
                screen = app.launch(next);
            }
        }
        return screen;
    }

    /** The next activity a screen started, without launching it. */
    static Intent started(AppDriver app) {
        // A one-element array lets the lambda store the intent it took; the wait repeats until an
        // intent is there.
        Intent[] got = new Intent[1];
        AppDriver.waitFor(() -> (got[0] = app.nextStarted()) != null);
        return got[0];
    }

    /** The last dialog of this type showing (over this screen, when one is given). */
    static Dialog shownDialog(Class<? extends Dialog> type, Activity... over) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searching from the end returns the newest matching dialog.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (type.isInstance(d) && d.isShowing()
                    && (over.length == 0 || ((ContextWrapper) d.getContext()).getBaseContext() == over[0])) {
                return d;
            }
        }
        return null;
    }

    /** Robolectric's media player plays only sources it was told about: this sound of the app's. */
    static void playable(int rawId) {
        // The sound is named by an android.resource URI made of the package name and the raw id.
        Uri uri = Uri.parse("android.resource://" + AppDriver.app().getPackageName() + "/" + rawId);
        // MediaInfo gives the source a duration of 3000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppDriver.app(), uri), new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    static List<String> shown(Activity a) {
        return AppDriver.texts(a.getWindow().getDecorView());
    }

    static WebView web(Activity a) {
        return find(a.getWindow().getDecorView(), WebView.class);
    }

    static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search that checks the view itself first and then the children in order,
        // returning the first match or null.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list that holds this view. */
    static View rowOf(View v) {
        // Climbs parents until the parent is a RecyclerView, so the given view must sit inside
        // one.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static void clickRow(View v) {
        rowOf(v).performClick();
        // Idles so the activity started by the click is recorded before the test follows it.
        AppDriver.idle();
    }

    /** Calls a method of the object the page's script sees under this name, as the script would. */
    static Object js(Activity a, String bridge, String method, String... args) throws Exception {
        // The object the web view registered under this bridge name, the one the page's script
        // calls.
        Object target = shadowOf(web(a)).getJavascriptInterface(bridge);
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        // Every argument is a String, so the method is looked up with that many String parameters;
        // it must be public for getMethod to find it.
        Method m = target.getClass().getMethod(method, types);
        m.setAccessible(true);
        Object result = m.invoke(target, (Object[]) args);
        // Idles so any script the method evaluated, or any screen it started, is in place when the
        // call returns.
        AppDriver.idle();
        return result;
    }

    /** Starts push as the app's start-up service does: Getui hands over a client id. */
    static void startPush() {
        Intent service;
        do {
            // Skips started services until the start-up service; if it was never started, service
            // ends as null and the assertion below fails.
            service = shadowOf(AppDriver.app()).getNextStartedService();
        } while (service != null && !ApplicationInitializeService.class.getName().equals(service.getComponent().getClassName()));
        assertNotNull("start-up service started", service);
        // Runs the service's work synchronously on this thread.
        Robolectric.buildIntentService(ApplicationInitializeService.class, service).create().handleIntent();
        AppDriver.idle();
    }

    /** A pass-through push message as Getui delivers it to the app's service. */
    static void arrive(String payload) {
        GTTransmitMessage message = new GTTransmitMessage();
        // The payload is given as UTF-8 bytes and handed straight to the push service's message
        // callback.
        message.setPayload(payload.getBytes(StandardCharsets.UTF_8));
        new GTPushClient.PushService().onReceiveMessageData(AppDriver.app(), message);
        AppDriver.idle();
    }

    /** The data of a POST to the stand-in server with the app's session headers. */
    static JSONObject post(String path) {
        // A POST with an empty JSON object as its body.
        return post(path, "{}");
    }

    static JSONObject post(String path, String json) {
        // The server address comes from the pnlclass.server system property, not from base.
        Request.Builder request = new Request.Builder().url(System.getProperty("pnlclass.server") + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        // The app's own session headers are copied from the HTTP client, so the request acts as
        // the signed-in student.
        for (String name : new String[]{"uid", "Jwt-Token", "accessUser"}) {
            request.header(name, OkGo.getInstance().getCommonHeaders().get(name));
        }
        try (Response r = new OkHttpClient().newCall(request.build()).execute()) {
            // Only the data object of the response is returned; an I/O error becomes an
            // AssertionError.
            return JSON.parseObject(r.body().string()).getJSONObject("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
