/*
 * Shows one music book: a header with cover, name, author, publisher, label icon and video/audio
 * tags, and below it a paged list of the book's scores that can be searched by keyword within the
 * book. The presenter created in initEventData returns pages through showMusicBookLists, or
 * failures through showResponseError. The user ticks scores, which are tracked in addList and
 * addPracticeBeans and marked on each row through isCheck. The next button then adds them to the
 * class in classId through MusicBookModel, or, when opened from PracticeFragment, to the practice
 * list through the presenter. Logged-out users get a login dialog, and the return from
 * registration arrives in onNewIntent. EventBus tags close the screen once an add has succeeded.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.AddPracticeBean;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.NewMusicBookListBean;
import com.renratra.pnlclass.pnlclass_student.bean.ScoreListBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.MusicBookModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.BaseListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MusicSongAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.MyEditTextMaxLength;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.GetFileSize;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideRoundTransform;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.SwipeRefreshView;
import com.renratra.pnlclass.pnlclass_student.other.widget.TagsLayout;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.GoToLoginDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.edittext.ClearEditText;
import com.renratra.pnlclass.pnlclass_student.presenter.MusicBookListDetailPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.fragment.PracticeFragment;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IMusicBookDetailView;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.RegisterUserActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements IMusicBookDetailView so the presenter can hand score pages and add results back to
 * this screen.
 */
public class MusicBookDetailActivity extends AppBaseActivity implements IMusicBookDetailView {

    private ImageView ivLeft;
    private TextView tvTitle;
    private ImageView ivMusicBook;
    private TextView tvMusicBookName;
    private TextView tvMusicBookWriter;
    private SwipeRefreshView swipeRefresh;
    private ListView musicBookLv;
    private MusicSongAdapter musicSongAdapter;

    private MusicBookListDetailPresenter musicBookListDetailPresenter;
    /**
     * Book passed in the "bookDetail" extra. Its bookId keys every list request, and its bookName
     * goes into jump arguments and practice items. loadData does nothing when it is null.
     */
    private NewMusicBookListBean.RowsBean musicBookListFragmentEntity;
    private TextView tagOneTV;
    private TextView tagTwoTV;
    private ImageView ivLabel;
    private View bookDetail;
    /**
     * When non-empty, the next button adds the selection to this class through editMusicBook. When
     * empty, the selection can only go to the practice list.
     */
    private String classId = "";

    /**
     * Course ids, as strings, of the rows the user has ticked (isCheck 1). It is kept in step with
     * addPracticeBeans. Its size drives the button colour, the count text and the unsaved-changes
     * prompt on back.
     */
    private List<String> addList = new ArrayList<>();
    private TextView photoNum;
    private View btnNext;
    private TagsLayout tagsLayoutHistory;
    private ImageView delHistoryIv;
    private TextView tvCancel;
    private View viewSearchBefore, viewSearchAfter;
    private View llSearchView, viewEmpty;
    /**
     * Current search keyword. Both the first search request and each load-more page in search mode
     * send it.
     */
    private String keywordString = "";
    /**
     * True while search mode is on. The load-more listener uses it to choose between the plain
     * list query and the search query.
     */
    private boolean searchType = false;
    private TextView textView;
    /**
     * Defaults to "1" when the extra is absent. It goes to the search request and is compared
     * against classCategoryId before adding to a class.
     */
    private String instrumentId = "1";
    private ClearEditText etSearch;
    private TextView tvNext;
    private TextView publisherTv;
    /**
     * Class name of the caller. Equality with PracticeFragment's class name switches the texts and
     * the add path to practice mode.
     */
    private String fromFragment;

    private GoToLoginDialog goToLoginDialog;

    /**
     * Empty when the extra is absent, so a class add with instrumentId "1" takes the
     * mismatch-confirmation path.
     */
    private String classCategoryId = "";
    /**
     * One bundle reused for every score tap. onNewIntent reuses it after login to open the score
     * that was tapped before the login dialog appeared.
     */
    private Bundle jumpeArgs = new Bundle();
    /**
     * The value 4 makes initEventData read the already-used ids from the lib-course list instead
     * of the music-book list.
     */
    private int classRoomType = 0;
    /**
     * Keyword preset by the caller. When non-empty, loadData opens straight into search mode with
     * it.
     */
    private String keyword;
    /**
     * Ids already taken. showMusicBookLists marks matching rows with isCheck 2 so they cannot be
     * ticked again.
     */
    private ArrayList<String> idList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_book_list_detail);
        // DaoUtils must be set up before the next button clears the video info table through
        // DaoUtils.getVideoInfoManager.
        DaoUtils.init(UIApplication.getInstance().getApplicationContext());
    }


    @Override
    public void initView() {
        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        photoNum = findViewById(R.id.photoNum);
        btnNext = findViewById(R.id.btnNext);
        tagsLayoutHistory = findViewById(R.id.tagsLayoutHistory);
        swipeRefresh = (SwipeRefreshView) findViewById(R.id.swipeRefresh);
        ivMusicBook = (ImageView) findViewById(R.id.ivMusicBook);
        tvMusicBookName = (TextView) findViewById(R.id.tvMusicBookName);
        tvMusicBookWriter = (TextView) findViewById(R.id.tvMusicBookWriter);
        musicBookLv = (ListView) findViewById(R.id.musicBookLv);
        etSearch = findViewById(R.id.etSearch);
        // Puts the caret after any existing text.
        etSearch.setSelection(etSearch.getText().length());
        // The watcher gets the limit 20 and the same message the Enter handler shows for keywords
        // outside 2 to 20 characters.
        etSearch.addTextChangedListener(new MyEditTextMaxLength(etSearch, 20, this, getString(R.string.between_characters)));
        viewSearchAfter = findViewById(R.id.viewSearchAfter);
        viewSearchBefore = findViewById(R.id.viewSearchBefore);
        publisherTv = findViewById(R.id.publisherTv);
        bookDetail = findViewById(R.id.bookDetail);

        tagOneTV = (TextView) findViewById(R.id.tagOneTV);
        tagTwoTV = (TextView) findViewById(R.id.tagTwoTV);
        clearEt = findViewById(R.id.clearEt);
        delHistoryIv = findViewById(R.id.delHistoryIv);
        tvCancel = findViewById(R.id.tvCancel);
        llSearchView = findViewById(R.id.llSearchView);
        viewEmpty = findViewById(R.id.viewEmpty);
        tvNext = findViewById(R.id.tvNext);
        ivLabel = findViewById(R.id.ivLabel);

        // Binds the list to the refresh view so its load-more callback, set in bindEvent, can
        // fetch later pages.
        swipeRefresh.initListView(musicBookLv);
        swipeRefresh.setEnabled(false);
        // A single layout-params object shared by every history tag that addHotSearchWord adds.
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placeholder title. loadData replaces it with the book name when a book was passed.
        tvTitle.setText("书籍详情");
        ViewCompat.setNestedScrollingEnabled(musicBookLv, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getStringExtra("jumpType") == null) {
            return;
        } else if (intent.getStringExtra("jumpType").equals("MusicBookDetailActivity")) {

        } else if (intent.getStringExtra("jumpType").equals("GoMusicSongDetailActivity")) {
            // The tap that needed login is completed here: the score detail opens with the
            // arguments saved in jumpeArgs.
            launcher(this, MusicSongDetailActivity.class, jumpeArgs);
        }
        // Posted for both known jumpType values, and for any other non-null one.
        EventBus.getDefault().post("", "login_back");
    }

    @Override
    public void initEventData() {
        fromFragment = getIntent().getStringExtra("fromFragment");
        classRoomType = getIntent().getIntExtra("classRoomType", 0);
        musicBookListDetailPresenter = new MusicBookListDetailPresenter(this);
        musicBookListFragmentEntity = (NewMusicBookListBean.RowsBean) getIntent().getSerializableExtra("bookDetail");
        // Reads the extra twice. A null extra gives the default "1".
        instrumentId = getIntent().getStringExtra("instrumentId") == null ? "1" : getIntent().getStringExtra("instrumentId");
        classId = getIntent().getStringExtra("classId");
        keyword = getIntent().getStringExtra("keyword");
        classCategoryId = getIntent().getStringExtra("classCategoryId") == null ? "" : getIntent().getStringExtra("classCategoryId");
        int hasVedio = getIntent().getIntExtra("hasVideo", 0);
        int hasAudio = getIntent().getIntExtra("hasAudio", 0);
        // The label image is loaded and shown only for a non-null, non-empty icon URL; otherwise
        // it is hidden.
        if (getIntent().getStringExtra("BookLableIcon") != null && !getIntent().getStringExtra("BookLableIcon").equals("")) {
            Glide.with(this).load(getIntent().getStringExtra("BookLableIcon")).into(ivLabel);
            ivLabel.setVisibility(View.VISIBLE);
        } else {
            ivLabel.setVisibility(View.GONE);
        }
        idList = new ArrayList<>();
        // Picks the list of already-used ids by classroom type. For type 4 an empty or null
        // lib-course list leaves idList empty.
        if (classRoomType != 4) {
            idList.addAll(UserInfoUtil.getMusicBookList(this));
        } else {
            if (UserInfoUtil.getMusicBookLibCourse(this) != null && UserInfoUtil.getMusicBookLibCourse(this).size() > 0) {
                idList.addAll(UserInfoUtil.getMusicBookLibCourse(this));
            }
        }
        // bindEvent registers a callback on this adapter, so this method must run before
        // bindEvent. Its use of ivLabel and musicBookLv also needs initView to have run first.
        musicSongAdapter = new MusicSongAdapter(this);
        musicBookLv.setAdapter(musicSongAdapter);
        // With addList still empty, this sets the grey button, hides the count and writes a zero
        // count.
        isClick();
        isHasVedioAndAudio(hasVedio, hasAudio);
        nextBtnTxt();
    }

    @Override
    public void bindEvent() {
        // Same confirm-before-leaving rule as onKeyBack, but when nothing is selected it finishes
        // at once instead of after a delay.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide_keyboard_from(MusicBookDetailActivity.this, etSearch, false);
                if (addList.size() > 0) {
                    String str = getString(R.string.selected_not_saved_sure_return);
                    // Practice mode uses its own warning text.
                    if (!TextUtils.isEmpty(fromFragment) && PracticeFragment.class.getName().equals(fromFragment))
                        str = getString(R.string.Changes_have_saved_sure_exit);
                    showDialog(str, "", getString(R.string.cancel), getString(R.string.back), new IDialogTwoView() {
                        @Override
                        public void onSure() {
                            MusicBookDetailActivity.this.finishActivity();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    MusicBookDetailActivity.this.finishActivity();
                }
            }
        });
        delHistoryIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(getString(R.string.sure_clear_search_history), "", getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
                    @Override
                    public void onSure() {
                        UserInfoUtil.delAllSearchHistory(MusicBookDetailActivity.this);
                        tagsLayoutHistory.removeAllViews();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
        // Enter submits the search. Trimmed keywords shorter than 2 or longer than 20 characters
        // only show a message, and true consumes the key. For example, "a" is rejected while "abc"
        // searches.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    keywordString = etSearch.getText().toString().trim();
                    if (keywordString.length() > 20 || keywordString.length() < 2) {
                        showDialogToast(getString(R.string.between_characters));
                        return true;
                    } else {
                        // Switches to the result layout before the request so the list is visible
                        // when the first page arrives. searchType is not set here; tapping the
                        // search placeholder sets it.
                        showSearchData();
                        getSearchBookList();
                        hide_keyboard_from(MusicBookDetailActivity.this, etSearch, false);
                        // The adapter is given the keyword and told to highlight it in the rows it
                        // shows.
                        musicSongAdapter.setKeyWordString(keywordString);
                        musicSongAdapter.setHighLight(true);
                        if (!keywordString.equals("")) {
                            UserInfoUtil.saveSearchHistory(MusicBookDetailActivity.this, keywordString);
                        }
                    }

                }
                return false;
            }
        });
        // Opens a score's detail page, or asks a logged-out user to log in first when the score
        // has a practice video.
        musicBookLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps when the adapter is empty or the position lies past its last item.
                if (musicSongAdapter.getCount() <= 0 || position >= musicSongAdapter.getCount()) {
                    return;
                }
                // Cleared first so no key from an earlier tap stays behind.
                jumpeArgs.clear();
                CouresDetailBean.MusicListBean.LibCourseBean extras = new CouresDetailBean.MusicListBean.LibCourseBean();
                extras.setSongId("" + musicSongAdapter.getItem(position).getCourseId());
                extras.setSongName(musicSongAdapter.getItem(position).getCourseName());
                extras.setBookName(musicBookListFragmentEntity.getBookName());
                jumpeArgs.putSerializable("songListBean", extras);
                jumpeArgs.putString("bookId", "" + musicBookListFragmentEntity.getBookId());
                jumpeArgs.putString("classId", classId);
                jumpeArgs.putString("classCategoryId", classCategoryId);
                jumpeArgs.putString("instrumentId", instrumentId);
                jumpeArgs.putString("fromFragment", fromFragment);
                // Passes the row's selection state (0, 1 or 2) as a string.
                jumpeArgs.putString("IsCheck", "" + musicSongAdapter.getItem(position).getIsCheck());

                // Not logged in and the score has a practice video: ask to log in first
                if ((UserInfoUtil.getUserInfo(mContext).getUid() == null ||
                        UserInfoUtil.getUserInfo(mContext).getUid().equals("")) && musicSongAdapter.getItem(position).getCourseVideoFilePath() != null &&
                        !musicSongAdapter.getItem(position).getCourseVideoFilePath().equals("")) {
                    // On confirm, registration opens with jumpType "GoMusicSongDetailActivity",
                    // which onNewIntent uses to open this score afterwards.
                    goToLoginDialog =
                            new GoToLoginDialog.Builder(mContext)
                                    .show(mContext, "可以观看乐谱练习视频哦～", "", "立即登录", new IDialogTwoView() {
                                        @Override
                                        public void onSure() {
                                            Intent intent2 = new Intent(MusicBookDetailActivity.this, RegisterUserActivity.class);
                                            intent2.putExtra("jumpType", "GoMusicSongDetailActivity");
                                            launcher(intent2);
                                            HashMap<String, Object> props = new HashMap<>();
                                            props.put("channel_type", "无");
                                            SensorsDataUtil.track("$AppClick", "立即登录", MusicBookDetailActivity.this, "书籍详情", props);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    }).create();
                    goToLoginDialog.show();
                } else {
                    // Logged in, or the score has no video: open the detail directly.
                    launcher(MusicBookDetailActivity.this, MusicSongDetailActivity.class, jumpeArgs);
                }

            }
        });
        // Load-more fetches the next page with false, so showMusicBookLists appends rather than
        // clears. searchType picks the plain list query or the keyword query.
        swipeRefresh.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                if (!searchType)
                    musicBookListDetailPresenter.getMusicBookListDetail(false, musicBookListFragmentEntity.getBookId() + "", "0");
                else
                    musicBookListDetailPresenter.getMusicSearchBookList(false, musicBookListFragmentEntity.getBookId() + "", instrumentId, keywordString);
            }
        });
        // Tapping the search placeholder turns on search mode and shows the history panel.
        viewSearchBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchType = true;
                showHistoryHot();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSearch();
            }
        });

        // Shows the clear icon while there is text. When the text becomes empty, the history panel
        // reappears.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearEt.setVisibility(View.VISIBLE);
                } else {
                    showHistoryHot();
                    clearEt.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Empties the keyword and the box, then shows the history panel again.
        clearEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keywordString = "";
                etSearch.setText(keywordString);
                showHistoryHot();
            }
        });
        // Commits the selection. With nothing ticked it does nothing. Logged-out users get a login
        // dialog. Logged-in users add to the class when classId is set, or to the practice list
        // when opened from PracticeFragment; otherwise nothing is sent.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addList.size() <= 0) return;
                if (UserInfoUtil.getUserInfo(mContext).getUid() == null ||
                        UserInfoUtil.getUserInfo(mContext).getUid().equals("")) {
                    // Registration returns with jumpType "MusicBookDetailActivity". onNewIntent
                    // only posts "login_back" for it, and the selection in addList is kept.
                    goToLoginDialog =
                            new GoToLoginDialog.Builder(mContext)
                                    .show(mContext, getString(R.string.this_can_dded_course), "", "立即登录", new IDialogTwoView() {
                                        @Override
                                        public void onSure() {
                                            Intent intent2 = new Intent(MusicBookDetailActivity.this, RegisterUserActivity.class);
                                            intent2.putExtra("jumpType", "MusicBookDetailActivity");
                                            launcher(intent2);

                                            HashMap<String, Object> props = new HashMap<>();
                                            props.put("channel_type", "无");
                                            SensorsDataUtil.track("$AppClick", "立即登录", MusicBookDetailActivity.this, "书籍详情", props);
                                        }

                                        @Override
                                        public void cancel() {
                                        }
                                    }).create();
                    goToLoginDialog.show();
                } else {
                    if (!TextUtils.isEmpty(classId)) {
                        // Ids are compared as strings. With classCategoryId "" and instrumentId
                        // "1", for example, they differ, so the user must confirm in a dialog
                        // before the add goes ahead.
                        if (classCategoryId.equals(instrumentId)) {
                            editMusicBook();
                        } else {
                            showDialog(getString(R.string.selected_class_not_match_score), "", getString(R.string.cancel), getString(R.string.Continue),
                                    new IDialogTwoView() {
                                        @Override
                                        public void onSure() {
                                            editMusicBook();
                                            // Tracking failures are caught so they cannot stop the
                                            // add that was just started.
                                            try {
                                                SensorsDataUtil.track("clickmbd_promptBox_continu", null);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void cancel() {
                                            try {
                                                SensorsDataUtil.track("clickmbd_promptBox_cancel", null);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                    } else {
                        // Builds one practice item per ticked row from addPracticeBeans: book
                        // name, course id and name, video and audio URLs, and type 2.
                        if (!TextUtils.isEmpty(fromFragment) && PracticeFragment.class.getName().equals(fromFragment)) {
                            showProgressDialog(getString(R.string.uploading));
                            AddPracticeBean addPracticeBean = new AddPracticeBean();
                            List<AddPracticeBean.ListBean> list = new ArrayList<>();
                            for (int i = 0; i < addPracticeBeans.size(); i++) {
                                AddPracticeBean.ListBean listBean = new AddPracticeBean.ListBean();
                                listBean.setBookName(musicBookListFragmentEntity.getBookName());
                                listBean.setYpId("" + addPracticeBeans.get(i).getCourseId());
                                listBean.setYpName(addPracticeBeans.get(i).getCourseName());
                                listBean.setVideoUrl(addPracticeBeans.get(i).getCourseVideoFilePath());
                                listBean.setAudioUrl(addPracticeBeans.get(i).getCourseAudioUrl());
                                listBean.setYpType(2);
                                list.add(listBean);
                            }
                            addPracticeBean.setList(list);
                            musicBookListDetailPresenter.addPractice(addPracticeBean);
                        }
                    }
                    // After either add path, the video download folder and the video info table
                    // are wiped when the formatted free space reads exactly "0 GB".
                    if (GetFileSize.getAvailSdSize(getApplication()).equals("0 GB")) {
                        GetFileSize.deleteFile(new File(AppFileConstants.VIDEO_DOWN_ADDRESS));
                        DaoUtils.getVideoInfoManager().deleteAll();
                    }
                }
            }
        });
        // Handles the add button inside a row. Rows with isCheck 2 cannot change. Rows with 1 and
        // 0 toggle, and both selection lists are updated together.
        musicSongAdapter.setOnEventListenerCallBack(new BaseListAdapter.IOnEventListenerCallBack() {
            @Override
            public void onClickListener(View view, final int position, Object o) {
                try {
                    switch (view.getId()) {
                        case R.id.btnAdd:
                            if (musicSongAdapter.getItem(position).getIsCheck() == 2) {
                                showDialogToast(getString(R.string.This_sheet_music_is_selected));
                                return;
                            }
                            if (musicSongAdapter.getItem(position).getIsCheck() == 1) {
                                // The string form of the id is removed through
                                // List.remove(Object), so the value is matched, not the position.
                                addList.remove("" + musicSongAdapter.getItem(position).getCourseId());
                                musicSongAdapter.getItem(position).setIsCheck(0);
                                addPracticeBeans.remove(musicSongAdapter.getItem(position));
                            } else if (musicSongAdapter.getItem(position).getIsCheck() == 0) {
                                addList.add("" + musicSongAdapter.getItem(position).getCourseId());
                                musicSongAdapter.getItem(position).setIsCheck(1);
                                addPracticeBeans.add(musicSongAdapter.getItem(position));
                            }
                            // Redraws the rows and updates the button and count to the new addList
                            // size.
                            musicSongAdapter.notifyDataSetChanged();
                            isClick();
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        setOnReLoadDataListener(new OnReLoadDataListener() {
            @Override
            public void onReload() {
                // Retrying from the load-error view always reloads the full list, even while in
                // search mode.
                getMusicBookList();
            }
        });
    }

    @Override
    public void loadData() {
        // A missing book leaves the header empty and sends no request.
        if (musicBookListFragmentEntity != null) {
            Glide.with(this).load(musicBookListFragmentEntity.getBookImageUrl())
                    .placeholder(R.mipmap.ic_zanwei)
                    .transform(new GlideRoundTransform(MusicBookDetailActivity.this, 5))
                    .into(ivMusicBook);
            tvMusicBookName.setText(musicBookListFragmentEntity.getBookName());
            tvTitle.setText(musicBookListFragmentEntity.getBookName());
            // Author and publisher rows are hidden when their text is null or empty.
            if (musicBookListFragmentEntity.getBookAuthor() != null &&
                    !"".equals(musicBookListFragmentEntity.getBookAuthor())) {
                tvMusicBookWriter.setText(musicBookListFragmentEntity.getBookAuthor());
            } else {
                tvMusicBookWriter.setVisibility(View.GONE);
            }

            if (musicBookListFragmentEntity.getPublishHouse() != null &&
                    !"".equals(musicBookListFragmentEntity.getPublishHouse())) {
                publisherTv.setText(musicBookListFragmentEntity.getPublishHouse());
            } else {
                publisherTv.setVisibility(View.GONE);
            }

            // A preset keyword opens directly into search results, with the keyword in the box and
            // highlighting on. Without one, the first page of the full list loads.
            if (!TextUtils.isEmpty(keyword)) {
                searchType = true;
                keywordString = keyword;
                etSearch.setText(keywordString);
                showSearchData();
                getSearchBookList();
                hide_keyboard_from(MusicBookDetailActivity.this, etSearch, false);
                musicSongAdapter.setKeyWordString(keywordString);
                musicSongAdapter.setHighLight(true);
            } else getMusicBookList();
        }
    }

    /**
     * Sends the ticked ids, joined with ",", for classId, using the fixed arguments "1" and 2.
     */
    public void editMusicBook() {
        showProgressDialog(getString(R.string.uploading));
        MusicBookModel.getInstance().editCourseBook(classId, "1", AppStrUtil.listToString(addList, ","), 2, new ResponseCallbackTwo() {
            @Override
            public void onResponseFail(String message) {
                MusicBookDetailActivity.this.cancelProgressDialog();
                showDialogToast(message);
            }

            @Override
            public void onResponseSuccess(ResponseBean responseBean) {
                MusicBookDetailActivity.this.cancelProgressDialog();
                // Only code 200 counts as success. Any other code shows the server message and
                // leaves the screen open.
                if (responseBean.getCode() == 200) {
                    showDialogToast(getString(R.string.uploaded_successfully));
                    // This class also subscribes to "goCourseDetails" and finishes in that
                    // handler. Result code 10001 is set for the caller.
                    EventBus.getDefault().post("goCourseDetails", "goCourseDetails");
                    Intent intent = new Intent();
                    setResult(10001, intent);
                    finishActivity();
                } else {
                    showDialogToast(responseBean.getMessage());
                }
            }
        });
    }

    /**
     * 关闭或打开键盘
     *
     * @param activity
     */
    public void hide_keyboard_from(Context activity, View currentView, boolean val) {
        // val false hides the keyboard for currentView's window. val true shows it with
        // SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!val) {//关闭
            imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
        } else {
            //开启键盘
            imm.showSoftInput(currentView, InputMethodManager.SHOW_FORCED);
        }

    }

    @Override
    public void showMusicBookLists(final boolean pullUpOrDown, ScoreListBean musicScoreBean) {
        dismissLoadErrorView();
        cancelProgressDialog();
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setLoading(false);
        if (pullUpOrDown)
            musicSongAdapter.clear();
        // An empty or missing page shows the empty view only if the adapter is left with no items.
        // An empty load-more page keeps the rows already shown.
        if (musicScoreBean == null || musicScoreBean.getRows() == null || musicScoreBean.getRows().size() <= 0) {
            if (pullUpOrDown && musicScoreBean != null)
                musicSongAdapter.setData(musicScoreBean.getRows(), true);
            if (musicSongAdapter.getCount() <= 0) showErrorView();
        } else {
            // Rows whose id is in idList become 2 (already added). Ids are compared as strings, ""
            // + courseId.
            if (idList != null && idList.size() > 0) {
                for (int i = 0; i < idList.size(); i++) {
                    for (int j = 0; j < musicScoreBean.getRows().size(); j++) {
                        if (idList.get(i) != null && idList.get(i).equals("" + musicScoreBean.getRows().get(j).getCourseId())) {
                            musicScoreBean.getRows().get(j).setIsCheck(2);
                        }
                    }
                }
            }
            // Runs after the idList pass. An id in both lists ends as 1, which keeps the user's
            // ticks across reloads and further pages.
            if (addList != null && addList.size() > 0) {
                for (int i = 0; i < addList.size(); i++) {
                    for (int j = 0; j < musicScoreBean.getRows().size(); j++) {
                        if (addList.get(i) != null && addList.get(i).equals("" + musicScoreBean.getRows().get(j).getCourseId())) {
                            musicScoreBean.getRows().get(j).setIsCheck(1);
                        }
                    }
                }
            }
            // Fewer than 10 rows is taken as the last page, so 7 rows stops load-more. Exactly 10
            // rows allows one more request, which may come back empty.
            if (musicScoreBean.getRows().size() < 10) {
                swipeRefresh.setCanPullLoad(false);
            } else {
                swipeRefresh.setCanPullLoad(true);
            }
            musicSongAdapter.addAll(musicScoreBean.getRows());

        }
    }


    @Override
    public void showResponseError() {
        cancelProgressDialog();
        musicSongAdapter.clear();
        // Places the error view below the 44dp bar (converted to pixels) plus the measured header
        // height plus 120 more.
        showLoadErrorView(AppUtil.dip2px(this, 44.0) + bookDetail.getHeight() + 120, 0);
    }

    /**
     * Shows the history panel and opens the keyboard. It turns off load-more and rebuilds the
     * history tags from saved history, so repeated calls do not stack duplicate tags.
     */
    private void showHistoryHot() {
        etSearch.requestFocus();
        hide_keyboard_from(this, etSearch, true);
        viewSearchBefore.setVisibility(View.GONE);
        musicBookLv.setVisibility(View.GONE);
        viewSearchAfter.setVisibility(View.VISIBLE);
        llSearchView.setVisibility(View.VISIBLE);
        viewEmpty.setVisibility(View.GONE);
        swipeRefresh.setCanPullLoad(false);
        tagsLayoutHistory.removeAllViews();
        addHotSearchWord(UserInfoUtil.getSearchHistory(MusicBookDetailActivity.this));
    }

    /**
     * Normal list layout: the search placeholder and the list are visible, and the search bar,
     * history and empty view are hidden.
     */
    private void showMusicList() {
        viewSearchBefore.setVisibility(View.VISIBLE);
        musicBookLv.setVisibility(View.VISIBLE);
        viewSearchAfter.setVisibility(View.GONE);
        llSearchView.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.GONE);
    }

    /**
     * Results layout: the list and the search bar stay visible, and the placeholder and history
     * are hidden.
     */
    private void showSearchData() {
        viewSearchBefore.setVisibility(View.GONE);
        musicBookLv.setVisibility(View.VISIBLE);
        viewSearchAfter.setVisibility(View.VISIBLE);
        llSearchView.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.GONE);
    }

    /**
     * Empty-result layout: the list is hidden and the empty view shows under the search bar.
     */
    private void showErrorView() {

        viewSearchBefore.setVisibility(View.GONE);
        musicBookLv.setVisibility(View.GONE);
        viewSearchAfter.setVisibility(View.VISIBLE);
        llSearchView.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves search mode. setText("") makes the text watcher call showHistoryHot, which opens the
     * keyboard. The keyboard hide and showMusicList must come after it to undo that.
     */
    private void cancelSearch() {
        searchType = false;
        etSearch.setText("");
        keywordString = "";
        hide_keyboard_from(this, etSearch, false);
        showMusicList();
        musicSongAdapter.setHighLight(false);
        // Reloads the first page of the full list, replacing the search results.
        getMusicBookList();
    }

    @Override
    public void addSuccess() {
        cancelProgressDialog();
        dismissLoadErrorView();
        showDialogToast(getString(R.string.Done2));
        // After 500 ms, posts "goPractice", which this class also subscribes to and which finishes
        // it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post("goPractice", "goPractice");
            }
        }, 500);
    }

    @Override
    public void addError() {
        cancelProgressDialog();
        dismissLoadErrorView();
        showDialogToast("添加失败");
    }

    /**
     * Adds one tag per word. Each listener reads the text of the view it is bound to, not the
     * textView field, which ends up holding only the last tag.
     */
    public void addHotSearchWord(List<String> wordList) {
        if (wordList != null && wordList.size() > 0) {
            for (int index = 0; index < wordList.size(); index++) {
                textView = new TextView(this);
                textView.setText(wordList.get(index));
                textView.setTextColor(Color.parseColor("#4A4A4A"));
                textView.setBackgroundResource(R.drawable.search_corner_button);
                textView.setGravity(Gravity.CENTER);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a tag repeats that search: it fills the box, saves the word to
                        // history again, sends the request and switches to the results layout with
                        // highlighting.
                        keywordString = ((TextView) v).getText().toString();
                        etSearch.setText(keywordString);
                        UserInfoUtil.saveSearchHistory(MusicBookDetailActivity.this, keywordString);
                        getSearchBookList();
                        AppUtil.hideInputMethod(MusicBookDetailActivity.this, etSearch);
                        musicSongAdapter.setHighLight(true);
                        musicSongAdapter.setKeyWordString(keywordString);
                        showSearchData();
                    }
                });
                textView.setTextSize(12);
                textView.setPadding(AppUtil.dip2px(this, 17), AppUtil.dip2px(this, 5),
                        AppUtil.dip2px(this, 17), AppUtil.dip2px(this, 5));
                tagsLayoutHistory.addView(textView, lp);
            }
        }
    }

    /**
     * First page of the full list. The progress dialog closes in showMusicBookLists or
     * showResponseError.
     */
    private void getMusicBookList() {
        showProgressDialog(getString(R.string.loading));
        musicBookListDetailPresenter.getMusicBookListDetail(true, musicBookListFragmentEntity.getBookId() + "", "0");

    }

    /**
     * First page of results for keywordString within this book.
     */
    private void getSearchBookList() {
        showProgressDialog(getString(R.string.loading));
        musicBookListDetailPresenter.getMusicSearchBookList(true, musicBookListFragmentEntity.getBookId() + "", instrumentId, keywordString);
    }

    /**
     * Assigned in initView and shared by every history tag.
     */
    private ViewGroup.MarginLayoutParams lp;
    private ImageView clearEt;

    /**
     * Yellow button and visible count when anything is ticked; grey and hidden otherwise. Practice
     * mode uses an inline count text instead of the formatted resource.
     */
    private void isClick() {
        if (addList.size() > 0) {
            btnNext.setBackgroundResource(R.drawable.yellow_corner_next);
            photoNum.setVisibility(View.VISIBLE);
        } else {
            btnNext.setBackgroundResource(R.drawable.gray_corner_next);
            photoNum.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(fromFragment) && PracticeFragment.class.getName().equals(fromFragment))
            photoNum.setText("已选择" + addList.size() + "项");
        else
            photoNum.setText(String.format(getString(R.string.sheet_music_selected), addList.size()));
    }

    /**
     * Any non-zero flag shows its tag. This method never hides a tag.
     */
    private void isHasVedioAndAudio(int hasVedio, int hasAudio) {
        if (hasVedio != 0) {
            tagOneTV.setVisibility(View.VISIBLE);
        }
        if (hasAudio != 0) {
            tagTwoTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The button text depends on whether a class id was passed: add to this lesson, or finish
     * adding.
     */
    private void nextBtnTxt() {
        if (classId != null && !"".equals(classId)) {
            tvNext.setText(getString(R.string.add_to_this_lesson));
        } else {
            tvNext.setText(getString(R.string.completing_the_addition));
        }
    }

    /**
     * Closes this screen when the "To_complete_the_add_score" event arrives.
     */
    @Subscriber(tag = "To_complete_the_add_score")
    public void finishTh(String string) {
        finishActivity();
    }

    /**
     * Closes this screen when a class add succeeds, including the one posted by editMusicBook.
     */
    @Subscriber(tag = "goCourseDetails")
    public void finishThis(String string) {
        finishActivity();
    }

    /**
     * Closes this screen when the practice add succeeds.
     */
    @Subscriber(tag = "goPractice")
    public void finish(String string) {
        finishActivity();
    }

    /**
     * Row objects matching addList, used to build the practice items. Removal relies on these
     * being the same objects the adapter holds.
     */
    private List<ScoreListBean.RowsBean> addPracticeBeans = new ArrayList<>();

    /**
     * Always consumes the back key. With a selection it asks before leaving; without one it
     * finishes after 500 ms.
     */
    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        hide_keyboard_from(this, etSearch, false);
        if (addList.size() > 0) {
            String str = getString(R.string.selected_not_saved_sure_return);
            if (!TextUtils.isEmpty(fromFragment) && PracticeFragment.class.getName().equals(fromFragment))
                str = getString(R.string.Changes_have_saved_sure_exit);
            showDialog(str, "", getString(R.string.cancel), getString(R.string.back), new IDialogTwoView() {
                @Override
                public void onSure() {
                    MusicBookDetailActivity.this.finishActivity();
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MusicBookDetailActivity.this.finishActivity();
                }
            }, 500);

        }
        return true;
    }
}
