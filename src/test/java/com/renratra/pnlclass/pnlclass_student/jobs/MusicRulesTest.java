/*
 * Checks the rules that the score screens rest on: search word length and a search history capped
 * at ten, refusing a score already in a class, asking before adding a score for another
 * instrument, sending picks to the practice list when no class is given, and refusing an upload
 * with no score name. Tests launch the score screens directly with bundles from the MusicJobsTest
 * helpers and a book bean passed in as a serializable extra. They then check toasts, view state
 * and, through the stub server or a model call, what was stored. Each test ends with app.close().
 */
package com.renratra.pnlclass.pnlclass_student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renratra.pnlclass.pnlclass_student.AppDriver;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoBean;
import com.renratra.pnlclass.pnlclass_student.bean.ChoosePhotoHelpBean;
import com.renratra.pnlclass.pnlclass_student.bean.InstrumentAndTagBean;
import com.renratra.pnlclass.pnlclass_student.bean.NewMusicBookListBean;
import com.renratra.pnlclass.pnlclass_student.bean.latelyPracticeBean;
import com.renratra.pnlclass.pnlclass_student.model.PracticeModel;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.presenter.UploadMusicBookPresenter;
import com.renratra.pnlclass.pnlclass_student.view.fragment.PracticeFragment;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicScoreSearchctivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.PhotoUploadMainActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.MusicBookDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The rules the score jobs rest on: search words, picking scores for a class or practice, a refused upload. */
@RunWith(RobolectricTestRunner.class)
public class MusicRulesTest {
    private final AppDriver app = new AppDriver(false);

    @Before
    public void server() {
        AppDriver.server();
    }

    @After
    public void close() {
        app.close();
    }

    /**
     * Builds the book bean the detail screen reads from the bookDetail extra. The id string must
     * parse as an int, or parseInt throws before anything is launched.
     */
    private Activity bookDetail(String bookId, String bookName, Bundle extras) {
        NewMusicBookListBean.RowsBean book = new NewMusicBookListBean.RowsBean();
        book.setBookId(Integer.parseInt(bookId));
        book.setBookName(bookName);
        // The bean goes into the caller's bundle, so a bundle reused after this call still carries
        // it.
        extras.putSerializable("bookDetail", book);
        return app.launch(new android.content.Intent(AppDriver.app(), MusicBookDetailActivity.class).putExtras(extras));
    }

    @Test
    public void searchWordsMustBeTwoToTwentyCharactersAndHistoryKeepsTheLastTen() {
        app.signIn("13800000001", "abc12345");
        Bundle b = MusicJobsTest.extras("classId", "c1");
        b.putParcelableArrayList("instrumentList", new ArrayList<InstrumentAndTagBean.InstrumentListBean>());
        b.putParcelableArrayList("bookSeriesList", new ArrayList<InstrumentAndTagBean.BookSeriesListBean>());
        Activity search = app.launch(new android.content.Intent(AppDriver.app(), MusicScoreSearchctivity.class).putExtras(b));
        EditText keyword = search.findViewById(R.id.etSearch2);
        // One character and twenty-one characters, both outside the range the test name allows;
        // each must be refused the same way.
        for (String word : new String[]{"欢", "一二三四五六七八九十一二三四五六七八九十一"}) {
            keyword.setText(word);
            MusicJobsTest.pressEnter(keyword);
            AppDriver.waitFor(() -> app.told("请输入1-20个字"));
            // Lets the double-tap guard pass before the next word is tried.
            AppDriver.settle();
            // no search: the hot words stay, the result list stays hidden
            assertEquals(View.VISIBLE, search.findViewById(R.id.llSearchView).getVisibility());
            // An empty adapter shows that no search request filled the result list.
            assertEquals(0, ((ListView) search.findViewById(R.id.musicBookLv)).getAdapter().getCount());
        }

        UploadMusicBookPresenter history = new UploadMusicBookPresenter();
        // Clearing first keeps entries saved by earlier runs from counting.
        history.delAllSearchHistory(search);
        // Twelve different words are saved, newest first, so only 曲12 down to 曲3 fit in ten slots.
        for (int i = 1; i <= 12; i++) {
            history.saveSearchHistory(search, "曲" + i);
        }
        // If the repeated word were kept twice, the tenth entry would be 曲4, and an empty word
        // kept at the front would break the first check. The asserts below therefore show that
        // neither is stored.
        history.saveSearchHistory(search, "曲12");
        history.saveSearchHistory(search, "");
        List<String> kept = history.getSearchHistory(search);
        assertEquals(10, kept.size());
        assertEquals("曲12", kept.get(0));
        assertEquals("曲3", kept.get(9));
    }

    @Test
    public void bookDetailRefusesScoresAlreadyInTheClassAndAsksWhenTheInstrumentDiffers() {
        app.signIn("13800000001", "abc12345");
        // the class detail has stored the songs the violin class c2 has (练声曲, 201)
        UserInfoUtil.saveMusicBookLibCourse(AppDriver.app(), Collections.singletonList("201"));
        Bundle b = MusicJobsTest.extras("classId", "c2", "classCategoryId", "2", "instrumentId", "2");
        // The class room type is passed as an int, separately from the string extras.
        b.putInt("classRoomType", 4);
        Activity violin = bookDetail("2", "铃木小提琴教程 1", b);
        ListView songs = violin.findViewById(R.id.musicBookLv);
        AppDriver.waitFor(() -> MusicJobsTest.row(songs, "练声曲") != null);
        MusicJobsTest.row(songs, "练声曲").findViewById(R.id.btnAdd).performClick();
        // Song 201 is already stored for the class, so the add is refused with a toast.
        AppDriver.waitFor(() -> app.told("该乐谱已选择"));
        // The pick count view stays hidden, since nothing was added.
        assertFalse(violin.findViewById(R.id.photoNum).isShown());

        // a piano score for the violin class: asked first; cancelled, nothing is added
        b = MusicJobsTest.extras("classId", "c2", "classCategoryId", "2", "instrumentId", "1");
        Activity piano = bookDetail("1", "小汤普森简易钢琴教程 1", b);
        ListView pianoSongs = piano.findViewById(R.id.musicBookLv);
        AppDriver.waitFor(() -> MusicJobsTest.row(pianoSongs, "欢乐颂") != null);
        MusicJobsTest.row(pianoSongs, "欢乐颂").findViewById(R.id.btnAdd).performClick();
        // Instrument 1 differs from the violin class's 2, so pressing next asks before adding
        // anything.
        piano.findViewById(R.id.btnNext).performClick();
        // The question is checked without a wait, since it comes up straight from the click.
        assertTrue(app.told("所选乐谱与本节课不匹配，是否继续？"));
        MusicJobsTest.clickInDialog("取消");
        AppDriver.settle();
        assertFalse(piano.isFinishing());
        // classScores reads the class's scores from the stub server, so the check shows that
        // cancelling sent nothing.
        assertFalse(MusicJobsTest.classScores("c2").contains("|欢乐颂"));
    }

    @Test
    public void withoutAClassFromPracticeThePicksGoToThePracticeList() {
        app.signIn("13800000001", "abc12345");
        // With no classId and the practice fragment named as the source, the picks go to practice
        // instead of a class.
        Activity detail = bookDetail("4", "快乐儿歌钢琴曲集", MusicJobsTest.extras("instrumentId", "1", "fromFragment", PracticeFragment.class.getName()));
        ListView songs = detail.findViewById(R.id.musicBookLv);
        AppDriver.waitFor(() -> MusicJobsTest.row(songs, "两只老虎") != null);
        MusicJobsTest.row(songs, "两只老虎").findViewById(R.id.btnAdd).performClick();
        detail.findViewById(R.id.btnNext).performClick();
        // "操作成功", then the score screens close (goPractice)
        AppDriver.waitFor(detail::isFinishing);

        AtomicReference<latelyPracticeBean> lately = new AtomicReference<>();
        // Reads the recent practice list straight from the server through PracticeModel; a failure
        // reply throws and fails the test.
        new PracticeModel().latelyPractice(new DataResponseCallback<latelyPracticeBean>() {
            @Override
            public void onResponseSuccess(latelyPracticeBean data) {
                lately.set(data);
            }

            @Override
            public void onResponseFail(String message) {
                throw new AssertionError(message);
            }
        });
        // The callback runs asynchronously, so wait for its data before reading the rows.
        AppDriver.waitFor(() -> lately.get() != null);
        List<String> names = new ArrayList<>();
        for (latelyPracticeBean.RowsBean r : lately.get().getRows()) {
            names.add(r.getYpName());
        }
        assertTrue(names.toString(), names.contains("两只老虎"));
    }

    @Test
    public void anUploadWithoutAScoreNameIsRefusedAndCanBeSentAgain() throws Exception {
        app.signIn("13800000001", "abc12345");
        Activity upload = app.launch(new android.content.Intent(AppDriver.app(), PhotoUploadMainActivity.class)
                .putExtras(MusicJobsTest.extras("courseId", "c1", "instrumentId", "1")));
        ChoosePhotoBean p = new ChoosePhotoBean();
        // A real image file is created so the upload screen has a photo path to show.
        p.setImgUrl(MusicJobsTest.photo("nameless.jpg", 0xFF000000).getPath());
        ChoosePhotoHelpBean help = new ChoosePhotoHelpBean();
        help.setArrayList(new ArrayList<>(Collections.singletonList(p)));
        Bundle back = new Bundle();
        back.putSerializable("imgList", help);
        // Hands the bundle back to the screen as an activity result, so its photo list holds the
        // one picked image.
        MusicJobsTest.result(upload, 2010, new android.content.Intent().putExtras(back));
        // The count of the student's own scores before sending, compared after the refusal.
        int before = MusicJobsTest.ownScores().size();

        upload.findViewById(R.id.btnNext).performClick();
        AppDriver.waitFor(() -> app.told("请输入乐谱名称"));
        assertFalse(upload.isFinishing());
        // The next button is enabled again after the refusal, so the upload can be sent a second
        // time.
        assertTrue(upload.findViewById(R.id.btnNext).isEnabled());
        // The count is unchanged, so no score was stored.
        assertEquals(before, MusicJobsTest.ownScores().size());
    }
}
