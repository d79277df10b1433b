/*
 * Robolectric tests that drive the student app's score screens end to end and then check both what
 * the screens show and what the server stores. Each test signs in through a shared AppDriver and
 * launches a screen with the extras its caller would pass. It then taps views found by id or by
 * visible text, waits on network results with AppDriver.waitFor, and opens the activity a tap
 * started with app.follow. The helpers classScores and ownScores read server state back on their
 * own, posting the same requests the app uses and blocking until the callback has filled an
 * AtomicReference. The driver is closed after every test.
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoHelpBean;
import com.renratra.pnlclass.pnlclass_student.bean.IndependentUploadListBean;
import com.renratra.pnlclass.pnlclass_student.bean.InstrumentAndTagBean;
import com.renratra.pnlclass.pnlclass_student.bean.MusicBookListBean;
import com.renratra.pnlclass.pnlclass_student.bean.NewMusicBookListBean;
import com.renratra.pnlclass.pnlclass_student.bean.detail_class.CourseListBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.other.common.CameraManager;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.view.home.CourseDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.IntelligentSpectrumActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.AddClassResultActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.BatchAddMusicBookActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.ElectronicMusicScoreActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicScoreActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicScoreSearchctivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.PhotoUploadMainActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.MusicBookDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.MusicSongDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.MyUploadMusicActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.PracticeMusicDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.UploadMusicDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The score library, its search, a book's scores picked for a class, uploading score
 * photos, the student's own scores (listed, viewed, added to a class, deleted), electronic scores,
 * adding a score to several classes, and smart score recognition.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicJobsTest {
    /**
     * JUnit makes a fresh instance of the class for each test method, so every test gets its own
     * driver and its own list of screens.
     */
    private final AppDriver app = new AppDriver(false);

    @Before
    public void server() {
        // Runs before every test so each one starts against the server AppDriver.server()
        // prepares; unlike the support tests, its returned base address is not needed here.
        AppDriver.server();
    }

    @After
    public void close() {
        // @After runs even when a test fails, so the screens of a failed test are still closed
        // before the next one.
        app.close();
    }

    static List<String> texts(Activity a) {
        // Gathers the texts under the window's decor view, so the title bar and any other content
        // of the window count as well as the main layout.
        return AppDriver.texts(a.getWindow().getDecorView());
    }

    Activity open(Class<? extends Activity> screen, Bundle extras) {
        // The extras are copied onto an explicit intent for the screen, and the launched activity
        // is returned once the driver has brought it up.
        return app.launch(new Intent(AppDriver.app(), screen).putExtras(extras));
    }

    static Bundle extras(String... pairs) {
        // Arguments are read as key, value, key, value; an odd count makes pairs[i + 1] throw
        // ArrayIndexOutOfBoundsException. For example, extras("classId", "c1", "from", "x") holds
        // two string entries, and any int or parcelable extras are added to the returned bundle
        // afterwards.
        Bundle b = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            b.putString(pairs[i], pairs[i + 1]);
        }
        return b;
    }

    /** The child of a list (a ListView or a RecyclerView) that shows this text. */
    static View row(ViewGroup list, String text) {
        // Only children that are currently attached are searched, so rows a RecyclerView has not
        // laid out are invisible here; that is why tests scroll or lay out a list before calling
        // this.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        // Null means no attached row shows the text, which the tests also use to assert that a row
        // has gone.
        return null;
    }

    static void pressEnter(EditText edit) {
        // Only a key-down event is sent, and that is enough for the search screen to start a
        // search in the test below.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    static void clickInDialog(String text) {
        // Clicks the view showing this text in the dialog AppDriver.dialog() returns; if there is
        // no dialog or no such text, this throws NullPointerException instead of failing an
        // assertion.
        AppDriver.withText(AppDriver.dialog().getWindow().getDecorView(), text).performClick();
    }

    /**
     * The scores of a class as the class detail reads them (course/privateClassCourseList): a
     * library song as "|songName", an own score as "name|" (its name, the key it is kept under).
     */
    static List<String> classScores(String classId) {
        // The callback runs in an anonymous class, so the result goes back through an
        // AtomicReference that the waiting test thread can read.
        AtomicReference<CourseListBean> got = new AtomicReference<>();
        Map<String, String> params = new HashMap<>();
        params.put("classId", classId);
        OkGoUtil.post("course/privateClassCourseList", params, new DataResponseCallback<CourseListBean>() {
            @Override
            public void onResponseSuccess(CourseListBean data) {
                got.set(data);
            }

            @Override
            public void onResponseFail(String message) {
                // A failed request becomes an AssertionError raised from the callback, so a broken
                // server call shows up as a failure instead of an endless wait.
                throw new AssertionError(message);
            }
        });
        // Blocks until the success callback has stored the response; rows are read only after
        // that.
        AppDriver.waitFor(() -> got.get() != null);
        List<String> out = new ArrayList<>();
        for (CourseListBean.RowsBean r : got.get().getRows()) {
            // courseType 1 marks a library song, written as "|" + its course name, and any other
            // row is written as its name + "|". For example, a library song "S" gives "|S" and an
            // own score kept under key "K" gives "K|", so a contains check never confuses the two
            // kinds.
            out.add(r.getCourseType() == 1 ? "|" + r.getCourseName() : r.getName() + "|");
        }
        return out;
    }

    /** The signed-in student's own scores as the upload list reads them. */
    static List<IndependentUploadListBean.RowsBean> ownScores() {
        AtomicReference<IndependentUploadListBean> got = new AtomicReference<>();
        Map<String, String> params = new HashMap<>();
        // Only the first page of 50 is asked for, so own scores beyond that count are not seen by
        // the tests.
        params.put("page", "1");
        params.put("pageSize", "50");
        OkGoUtil.postJava("book/getPrivateCourseByStudentList", params, new DataResponseCallback<IndependentUploadListBean>() {
            @Override
            public void onResponseSuccess(IndependentUploadListBean data) {
                got.set(data);
            }

            @Override
            public void onResponseFail(String message) {
                throw new AssertionError(message);
            }
        });
        AppDriver.waitFor(() -> got.get() != null);
        return got.get().getRows();
    }

    /** A small picture file, as the camera or the album leaves one. */
    static File photo(String name, int color) throws Exception {
        // The file goes into the app's cache directory and is overwritten when the same name is
        // used again.
        File f = new File(AppDriver.app().getCacheDir(), name);
        // An 8×8 bitmap filled with a single colour is compressed as JPEG at quality 90, so two
        // calls with different colours give two different small files.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Hands a screen the result of a screen it started for a result (the album, the camera). */
    static void result(Activity screen, int requestCode, Intent data) throws Exception {
        // onActivityResult is protected, so it is looked up on Activity and made accessible;
        // invoke still dispatches to the screen's own override.
        Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        m.setAccessible(true);
        // The result code is always RESULT_OK, as if the user finished picking.
        m.invoke(screen, requestCode, Activity.RESULT_OK, data);
        // Lets the work the screen posted while handling the result run before the test goes on.
        AppDriver.idle();
    }

    @Test
    public void libraryListsBooksOfTheInstrumentWithOwnUploadsAndLatelyUsedFirst() {
        // Every test signs in first because the screens read the session headers for their
        // requests.
        app.signIn("13800000001", "abc12345");
        // as the class detail opens it to add scores
        Bundle b = extras("classId", "c1", "categoryId", "1", "from", "钢琴");
        // classRoomType is an int extra, which extras() cannot add since it only puts strings.
        b.putInt("classRoomType", 4);
        Activity library = open(MusicScoreActivity.class, b);
        ListView books = library.findViewById(R.id.musicBookLv);
        // The book list arrives asynchronously; the adapter stays empty until the response is in.
        AppDriver.waitFor(() -> books.getAdapter().getCount() > 0);
        List<String> shown = texts(library);
        assertTrue(shown.contains("钢琴") && shown.contains("小提琴"));
        assertTrue(shown.contains("最近使用") && shown.contains("练习曲"));
        // own uploads first, then the piano book of the student's classes, then the others; no violin book
        List<String> names = new ArrayList<>();
        // Names come from the adapter rather than the views, so the whole order is checked,
        // including rows not laid out on screen.
        for (int i = 0; i < books.getAdapter().getCount(); i++) {
            names.add(((MusicBookListBean.BookListBean) books.getAdapter().getItem(i)).getBookName());
        }
        assertEquals("[我上传的乐谱, 小汤普森简易钢琴教程 1, 车尔尼钢琴初步教程 599, 快乐儿歌钢琴曲集]", names.toString());

        // Taps position 2 of the list and then opens the activity the tap started.
        books.performItemClick(books, 2, 0);
        Activity detail = app.follow();
        assertEquals(MusicBookDetailActivity.class, detail.getClass());
        AppDriver.waitFor(() -> texts(detail).contains("练习曲 第2首"));
        assertTrue(texts(detail).contains("练习曲 第1首"));
    }

    @Test
    public void searchFindsBooksByTheirNameOrASongInThem() {
        app.signIn("13800000001", "abc12345");
        // The search screen expects its instrument list as parcelables; one piano entry with
        // category 1 is enough, and the book series list is passed empty.
        InstrumentAndTagBean.InstrumentListBean piano = new InstrumentAndTagBean.InstrumentListBean();
        piano.setCategoryId(1);
        piano.setCategoryName("钢琴");
        ArrayList<InstrumentAndTagBean.InstrumentListBean> instruments = new ArrayList<>();
        instruments.add(piano);
        Bundle b = extras("classId", "c1", "classCategoryId", "1");
        b.putParcelableArrayList("instrumentList", instruments);
        b.putParcelableArrayList("bookSeriesList", new ArrayList<InstrumentAndTagBean.BookSeriesListBean>());
        Activity search = open(MusicScoreSearchctivity.class, b);
        EditText keyword = search.findViewById(R.id.etSearch2);
        ListView found = search.findViewById(R.id.musicBookLv);

        // This keyword matches a song inside a book, not a book name, and exactly one book must
        // come back.
        keyword.setText("欢乐颂");
        pressEnter(keyword);
        AppDriver.waitFor(() -> row(found, "小汤普森简易钢琴教程 1") != null);
        assertEquals(1, found.getAdapter().getCount());

        keyword.setText("车尔尼");
        pressEnter(keyword);
        AppDriver.waitFor(() -> row(found, "车尔尼钢琴初步教程 599") != null);
        // A new search replaces the earlier rows: the book found by the previous keyword must no
        // longer be shown.
        assertNull(row(found, "小汤普森简易钢琴教程 1"));

        keyword.setText("贝多芬");
        pressEnter(keyword);
        // A keyword with no match empties the list and shows the empty-result message.
        AppDriver.waitFor(() -> found.getAdapter().getCount() == 0);
        assertTrue(texts(search).contains("没有搜索到含有“贝多芬“的内容"));
    }

    @Test
    public void bookDetailAddsThePickedScoresToTheClass() {
        app.signIn("13800000001", "abc12345");
        // The book is handed over as a Serializable extra with id 3; its songs are loaded from the
        // server by that id.
        NewMusicBookListBean.RowsBean book = new NewMusicBookListBean.RowsBean();
        book.setBookId(3);
        book.setBookName("车尔尼钢琴初步教程 599");
        Bundle b = extras("classId", "c1", "classCategoryId", "1", "instrumentId", "1");
        b.putSerializable("bookDetail", book);
        Activity detail = open(MusicBookDetailActivity.class, b);
        ListView songs = detail.findViewById(R.id.musicBookLv);
        AppDriver.waitFor(() -> row(songs, "练习曲 第2首") != null);
        // Each add button picks one song, and the counter text then reports two picked scores.
        row(songs, "练习曲 第1首").findViewById(R.id.btnAdd).performClick();
        row(songs, "练习曲 第2首").findViewById(R.id.btnAdd).performClick();
        assertEquals("已选择2张乐谱", ((TextView) detail.findViewById(R.id.photoNum)).getText().toString());
        assertEquals("添加到本节课", ((TextView) detail.findViewById(R.id.tvNext)).getText().toString());

        detail.findViewById(R.id.btnNext).performClick();
        // "上传成功" shows as the screen closes
        AppDriver.waitFor(detail::isFinishing);
        List<String> scores = classScores("c1");
        assertTrue(scores.contains("|练习曲 第1首") && scores.contains("|练习曲 第2首"));
        // A song the class already had is still there, so adding the picked songs keeps the
        // existing ones.
        assertTrue(scores.contains("|小星星"));
    }

    @Test
    public void uploadedPhotosBecomeAnOwnScoreOfTheClass() throws Exception {
        app.signIn("13800000001", "abc12345");
        Activity upload = open(PhotoUploadMainActivity.class, extras("courseId", "c1", "instrumentId", "1"));
        // two pictures chosen in the album
        ArrayList<ChoosePhotoBean> picked = new ArrayList<>();
        // Two pictures of different colours give two distinct pages to upload.
        for (File f : new File[]{photo("page1.jpg", 0xFF336699), photo("page2.jpg", 0xFF993366)}) {
            ChoosePhotoBean p = new ChoosePhotoBean();
            p.setImgUrl(f.getPath());
            picked.add(p);
        }
        ChoosePhotoHelpBean help = new ChoosePhotoHelpBean();
        help.setArrayList(picked);
        Bundle back = new Bundle();
        back.putSerializable("imgList", help);
        // The picked pictures go back under request code 2010 in an imgList extra, the way the
        // album hands them over.
        result(upload, 2010, new Intent().putExtras(back));
        // The next button becomes usable only once pictures have been picked.
        assertTrue(upload.findViewById(R.id.btnNext).isEnabled());

        ((EditText) upload.findViewById(R.id.etScoreName)).setText("拜厄第20条 手抄两页");
        upload.findViewById(R.id.btnNext).performClick();
        AppDriver.waitFor(() -> app.told("上传成功"));

        IndependentUploadListBean.RowsBean mine = null;
        for (IndependentUploadListBean.RowsBean r : ownScores()) {
            // Keeps the last row whose course name matches, so mine stays null if the upload never
            // reached the server.
            mine = "拜厄第20条 手抄两页".equals(r.getCourseName()) ? r : mine;
        }
        assertNotNull(mine);
        assertEquals("c1", mine.getClassId());
        assertEquals(2, mine.getCourseImage().size());
        // the pictures are where the upload put them
        try (InputStream in = new URL(mine.getCourseImage().get(0).getUrl()).openStream()) {
            assertEquals(new File(picked.get(0).getImgUrl()).length(), in.readAllBytes().length);
        }
        // The own score is entered in the class under its name key, written as name + "|" by
        // classScores.
        assertTrue(classScores("c1").contains(mine.getName() + "|"));

        // the class detail lists it (the last of four: scrolled to) by its name; its pages are the pictures uploaded
        Activity detail = open(CourseDetailActivity.class, extras("classId", "c1"));
        RecyclerView scores = detail.findViewById(R.id.musicBookLv);
        AppDriver.waitFor(() -> scores.getAdapter().getItemCount() == 4);
        // Scrolling then idling lets the RecyclerView lay out the fourth row, so it becomes a
        // child that row() can find.
        scores.scrollToPosition(3);
        AppDriver.idle();
        row(scores, "拜厄第20条 手抄两页").findViewById(R.id.ll).performClick();
        Activity pages = app.follow();
        assertEquals(PracticeMusicDetailActivity.class, pages.getClass());
        assertTrue(texts(pages).containsAll(List.of("拜厄第20条 手抄两页", "1/2")));
        // The pages screen receives the pictures as a picData parcelable list, and its second
        // entry must carry the second uploaded URL.
        ArrayList<PictureRotateBean> shown = pages.getIntent().getParcelableArrayListExtra("picData");
        assertEquals(mine.getCourseImage().get(1).getUrl(), shown.get(1).getUrl());
    }

    @Test
    public void ownScoresAreAddedToAClassAndDeleted() {
        app.signIn("13800000001", "abc12345");
        Activity mine = open(MyUploadMusicActivity.class, extras("classId", "c2", "instrumentId", "1"));
        RecyclerView list = mine.findViewById(R.id.musicBookLv);
        // Both of the student's own scores must be listed before one is picked.
        AppDriver.waitFor(() -> row(list, "欢乐颂 手抄谱") != null && row(list, "我的练习曲") != null);
        // Tapping the row picks it, and the next button then adds the picked score to class c2 and
        // closes the screen.
        row(list, "欢乐颂 手抄谱").performClick();
        mine.findViewById(R.id.btnNext).performClick();
        AppDriver.waitFor(mine::isFinishing);
        assertTrue(classScores("c2").contains("202401151930|"));

        Activity again = open(MyUploadMusicActivity.class, extras("classId", "c2", "instrumentId", "1"));
        RecyclerView list2 = again.findViewById(R.id.musicBookLv);
        AppDriver.waitFor(() -> row(list2, "欢乐颂 手抄谱") != null);
        ((View) AppDriver.withText(again.getWindow().getDecorView(), "批量删除").getParent()).performClick();
        // Lets the list redraw in delete mode before a row is tapped to pick it.
        AppDriver.settle();
        row(list2, "欢乐颂 手抄谱").performClick();
        again.findViewById(R.id.tvDelete).performClick();
        clickInDialog("确认");
        AppDriver.waitFor(() -> app.told("删除成功"));
        // The other own score must still be listed while the deleted one has gone.
        AppDriver.waitFor(() -> row(list2, "我的练习曲") != null && row(list2, "欢乐颂 手抄谱") == null);
        // Deleting an own score also removes it from the class it had been added to.
        assertFalse(classScores("c2").contains("202401151930|"));
    }

    @Test
    public void ownScorePicturesOpenFromTheList() {
        app.signIn("13800000001", "abc12345");
        Activity mine = open(MyUploadMusicActivity.class, extras("instrumentId", "1"));
        RecyclerView list = mine.findViewById(R.id.musicBookLv);
        AppDriver.waitFor(() -> row(list, "欢乐颂 手抄谱") != null);
        RecyclerView thumbs = row(list, "欢乐颂 手抄谱").findViewById(R.id.recyclerPhoto);
        // The thumbnails are a nested RecyclerView whose adapter holds two pictures.
        assertEquals(2, thumbs.getAdapter().getItemCount());
        // Measuring at an exact 800×400 and laying it out makes the nested list create a child
        // view for each thumbnail.
        thumbs.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        thumbs.layout(0, 0, 800, 400);
        assertEquals(2, thumbs.getChildCount());
        // Taps the second thumbnail, so the picture screen should open on page 2.
        thumbs.getChildAt(1).findViewById(R.id.ivMusicBook).performClick();
        Activity pictures = app.follow();
        assertEquals(UploadMusicDetailActivity.class, pictures.getClass());
        // opened on the picture tapped (the list handed over is emptied by the row right after
        // startActivity, which Android has copied by then; under Robolectric it is not copied)
        assertTrue(texts(pictures).contains("欢乐颂 手抄谱"));
        // The second text of the screen is its page counter, which starts with "2/" when the
        // screen opens on the tapped picture.
        assertTrue(texts(pictures).get(1).startsWith("2/"));
    }

    @Test
    public void electronicScoreOfAnUploadAddsTheLibrarySongToTheClass() {
        app.signIn("13800000001", "abc12345");
        Activity mine = open(MyUploadMusicActivity.class, extras("classId", "c6", "instrumentId", "1"));
        RecyclerView list = mine.findViewById(R.id.musicBookLv);
        AppDriver.waitFor(() -> row(list, "欢乐颂 手抄谱") != null);
        // The row's electronic-score link opens the list of library songs matched to this upload.
        AppDriver.withText(row(list, "欢乐颂 手抄谱"), "探索电子乐谱").performClick();
        Activity electronic = app.follow();
        assertEquals(ElectronicMusicScoreActivity.class, electronic.getClass());
        RecyclerView found = electronic.findViewById(R.id.rc_music);
        // Exactly one library song must match this upload.
        AppDriver.waitFor(() -> found.getChildCount() == 1);
        assertNotNull(row(found, "欢乐颂"));
        // Picking the song updates the count label to one picked score.
        row(found, "欢乐颂").findViewById(R.id.iv_choice).performClick();
        assertEquals("已选择1张乐谱", ((TextView) electronic.findViewById(R.id.tv_count)).getText().toString());
        electronic.findViewById(R.id.out_addMusic).performClick();
        AppDriver.waitFor(electronic::isFinishing);
        // Opened with a class id, the add button puts the library song straight into that class
        // and closes the screen.
        assertTrue(classScores("c6").contains("|欢乐颂"));

        // opened from the uploads without a class: the student picks the classes it goes to
        Activity free = open(MyUploadMusicActivity.class, extras("instrumentId", "1"));
        RecyclerView uploads = free.findViewById(R.id.musicBookLv);
        AppDriver.waitFor(() -> row(uploads, "欢乐颂 手抄谱") != null);
        AppDriver.withText(row(uploads, "欢乐颂 手抄谱"), "探索电子乐谱").performClick();
        Activity scores = app.follow();
        RecyclerView songs = scores.findViewById(R.id.rc_music);
        AppDriver.waitFor(() -> songs.getChildCount() == 1);
        row(songs, "欢乐颂").findViewById(R.id.iv_choice).performClick();
        // Without a class id, the same button opens the screen for choosing classes instead of
        // closing.
        scores.findViewById(R.id.out_addMusic).performClick();
        Activity batch = app.follow();
        assertEquals(BatchAddMusicBookActivity.class, batch.getClass());
        RecyclerView classes = batch.findViewById(R.id.classListRv);
        AppDriver.waitFor(() -> classes.getChildCount() > 0);
        // Picks every class row that is currently laid out.
        for (int i = 0; i < classes.getChildCount(); i++) {
            classes.getChildAt(i).findViewById(R.id.all_bg).performClick();
        }
        batch.findViewById(R.id.addMusicBtn).performClick();
        // Confirms in the dialog that follows before the song is added.
        AppDriver.dialog().findViewById(R.id.tvValidation).performClick();
        AppDriver.waitFor(() -> classScores("c1").contains("|欢乐颂"));
        // Class c1 gets the song while c2 is left without it.
        assertFalse(classScores("c2").contains("|欢乐颂"));
    }

    @Test
    public void batchAddPutsASongIntoTheChosenRecentClasses() {
        app.signIn("13800000001", "abc12345");
        // The song to add is given by bookId and courseIds, and entranceType is an int extra, so
        // it is put separately.
        Bundle b = extras("bookId", "1", "courseIds", "103", "instrumentId", "1");
        b.putInt("entranceType", 0);
        Activity batch = open(BatchAddMusicBookActivity.class, b);
        RecyclerView classes = batch.findViewById(R.id.classListRv);
        AppDriver.waitFor(() -> classes.getChildCount() > 0);
        // The count of all classes in the adapter is taken before the select-all button is tapped,
        // so the label must name that count.
        int count = classes.getAdapter().getItemCount();
        batch.findViewById(R.id.tvRight).performClick();
        assertEquals("已选择" + count + "堂课", ((TextView) batch.findViewById(R.id.photoNum)).getText().toString());
        batch.findViewById(R.id.addMusicBtn).performClick();
        AppDriver.dialog().findViewById(R.id.tvValidation).performClick();
        // violin classes are among them: the student confirms the mismatch
        AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.withText(AppDriver.dialog().getWindow().getDecorView(), "继续") != null);
        clickInDialog("继续");
        Activity result = app.follow();
        assertEquals(AddClassResultActivity.class, result.getClass());
        RecyclerView done = result.findViewById(R.id.successRv);
        // The result screen lists one success row per chosen class.
        assertEquals(count, done.getAdapter().getItemCount());
        assertTrue(texts(result).contains("操作成功"));
        assertTrue(classScores("c1").contains("|划船曲"));
        assertTrue(classScores("c2").contains("|划船曲"));
    }

    @Test
    public void smartRecognitionUploadsThePhotoAndOffersScoresToOpen() throws Exception {
        app.signIn("13800000001", "abc12345");
        Activity camera = open(IntelligentSpectrumActivity.class, extras("courseId", "1", "instrumentId", "1", "classId", "c1"));
        AppDriver.settle();
        // the camera has written its photo: CameraManager tells the screen
        File shot = photo("ai_shot.jpg", 0xFF202020);
        // The camera's listener sits in private fields, so reflection reaches the screen's
        // CameraManager and then the listener it calls.
        Field f = IntelligentSpectrumActivity.class.getDeclaredField("cameraManager");
        f.setAccessible(true);
        Field l = CameraManager.class.getDeclaredField("onCameraListener");
        l.setAccessible(true);
        ((CameraManager.onCameraListener) l.get(f.get(camera))).takePicture(shot.getPath(), shot.getName());
        // The recognition sheet is a dialog fragment added under the tag AiSearchDialog once the
        // upload has an answer.
        AppDriver.waitFor(() -> ((FragmentActivity) camera).getSupportFragmentManager().findFragmentByTag("AiSearchDialog") != null);
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) camera).getSupportFragmentManager().findFragmentByTag("AiSearchDialog");
        RecyclerView offers = sheet.getDialog().findViewById(R.id.recycler_view_list);
        // the sheet's list gets no size in this window: lay it out as a phone would
        offers.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        offers.layout(0, 0, 800, 1600);
        AppDriver.waitFor(() -> row(offers, "小星星") != null);
        // Tapping an offered score opens its song detail screen.
        row(offers, "小星星").performClick();
        Activity song = app.follow();
        assertEquals(MusicSongDetailActivity.class, song.getClass());
        // The page counter shows that the song's two pages have loaded, and the add button of the
        // detail screen is shown.
        AppDriver.waitFor(() -> texts(song).contains("1/2"));
        assertTrue(texts(song).contains("添加到本节课"));
    }
}
