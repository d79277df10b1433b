/*
 * Search screen for a music-score library. It reads the series list, instrument list, class id and
 * related extras from the launching intent, then starts on a view of fixed hot words plus saved
 * search history. A query can come from the Enter key, a hot-word chip, a history chip or an
 * instrument change. Each sets keyWord, clears the series filter and calls startSearch, which
 * switches to the result view and asks UploadMusicBookPresenter for page 1. Results fill the list
 * adapter, and series filter chips built from the response narrow later loads. Actions that need a
 * login open a dialog tagged with a jumpType, and onNewIntent acts on the same jumpType values.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_music;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.InstrumentAndTagBean;
import com.renratra.pnlclass.pnlclass_student.bean.MusicBookListBean;
import com.renratra.pnlclass.pnlclass_student.bean.NewMusicBookListBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.InstrumentTypeAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MusicBookListFragmentAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.ConClickUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyBoardUtils;
import com.renratra.pnlclass.pnlclass_student.other.common.KeyWordUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.SwipeRefreshView;
import com.renratra.pnlclass.pnlclass_student.other.widget.TagsLayout;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.GoToLoginDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.easy_popup_window.EasyPopup;
import com.renratra.pnlclass.pnlclass_student.other.widget.edittext.ClearEditText;
import com.renratra.pnlclass.pnlclass_student.presenter.UploadMusicBookPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.IntelligentSpectrumActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.MusicBookDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.RegisterUserActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 乐谱库搜索
 */


public class MusicScoreSearchctivity extends AppBaseActivity {

    /**
     * Plain field that startSearch moves focus to, so focus leaves etSearch2 while results load.
     */
    private EditText editText;
    private ClearEditText etSearch2;
    /**
     * hotTl holds the fixed hot-word chips, historyTl the saved-history chips and typeTl the
     * series filter chips shown above results.
     */
    private TagsLayout hotTl, typeTl, historyTl;
    private TextView tvCancel, autoTv, instrumentTv,photoUploadTv;
    private ImageView delHistoryIv;
    private SwipeRefreshView swipeRefresh;
    private View llSearchView;
    private ListView musicBookLv;

    private UploadMusicBookPresenter uploadMusicBookPresenter;
    private List<String> hotSearchList;
    private MusicBookListFragmentAdapter musicBookListFragmentAdapter;

    /**
     * Records whether the last loadData call was a refresh, so closeView knows whether to stop the
     * refresh spinner or the load-more indicator.
     */
    private boolean isRefresh = true;
    /**
     * keyWord is the query sent to the presenter and to the detail screen; classId comes from the
     * intent and is forwarded to the upload, spectrum and detail screens.
     */
    private String keyWord = "", classId = "";
    /**
     * Reset to 1 on every refresh load and passed to the presenter as the page to fetch.
     */
    private int page = 1;
    /**
     * Empty means no series filter; otherwise it holds the series id string taken from a filter
     * chip's tagId_1 tag, and initTags rebuilds chips only while it is empty.
     */
    private String seriesType = "";
    /**
     * Position in typeTl's chip list, which includes any prepended "recently used" chip, so it
     * stays highlighted when initTags rebuilds the chips.
     */
    private int selectSeriesTypeIndex = 0;                 //选中哪本智能谱系
    /**
     * Both lists come from intent extras; when null, series chips and the instrument popup are
     * skipped.
     */
    private ArrayList<InstrumentAndTagBean.BookSeriesListBean> bookSeriesList;
    private ArrayList<InstrumentAndTagBean.InstrumentListBean> instrumentList;

    /**
     * Selected instrument category id as a string, starting at "1"; sent to the presenter as the
     * type and to other screens as instrumentId.
     */
    private String type = "1";

    private Group group;
    private TextView notDataTv;
    /**
     * Read from the intent only to be forwarded to the book detail screen.
     */
    private String fromFragment;

    private GoToLoginDialog goToLoginDialog;

    /**
     * Defaults to 0 when the extra is absent; forwarded unchanged to the detail screen.
     */
    private int classRoomType = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_music_score_searchctivity);
    }

    @Override
    public void initView() {
        etSearch2 = findViewById(R.id.etSearch2);
        // Shows the soft keyboard for the search box half a second after views are bound rather
        // than immediately.
        etSearch2.postDelayed(new Runnable() {
            public void run() {
                KeyBoardUtils.showKeyBoard(MusicScoreSearchctivity.this, etSearch2);
            }
        }, 500);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        hotTl = (TagsLayout) findViewById(R.id.tagsLayout);
        historyTl = (TagsLayout) findViewById(R.id.historyTl);
        llSearchView = findViewById(R.id.llSearchView);
        editText = (EditText) findViewById(R.id.editText);
        swipeRefresh = (SwipeRefreshView) findViewById(R.id.swipeRefresh);
        autoTv = (TextView) findViewById(R.id.autoTv);
        delHistoryIv = (ImageView) findViewById(R.id.delHistoryIv);
        musicBookLv = (ListView) findViewById(R.id.musicBookLv);
        typeTl = (TagsLayout) findViewById(R.id.typeTl);
        instrumentTv = (TextView) findViewById(R.id.instrumentTv);
        group = (Group) findViewById(R.id.group);
        notDataTv = (TextView) findViewById(R.id.notDataTv);
        //乐谱上传
        photoUploadTv = (TextView)findViewById(R.id.photoUploadTv);
        photoUploadTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //为textView设置下划线
        photoUploadTv.getPaint().setAntiAlias(true);

        // Binds the swipe container to the result list and starts with its load-more indicator
        // off.
        swipeRefresh.initListView(musicBookLv);
        swipeRefresh.setLoading(false);

        musicBookListFragmentAdapter = new MusicBookListFragmentAdapter(this);
        musicBookLv.setAdapter(musicBookListFragmentAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without a jumpType are ignored; a jumpType that matches neither branch below
        // also does nothing.
        if(intent.getStringExtra("jumpType") == null) return;
        final Bundle b = new Bundle();
        b.putString("courseId",classId);
        b.putString("instrumentId",type);
        // Same upload launch and request code 10001 as the photoUploadTv click, reached through
        // this path when it is triggered by the jumpType passed to the login dialog.
        if(intent.getStringExtra("jumpType").equals("MusicScoreSearchctivity")) {
            launcherResult(10001,this, PhotoUploadMainActivity.class,b);
        }
        if(intent.getStringExtra("jumpType").equals("IntelligentSpectrumActivity")){
            b.putString("classId",classId);
            // getIntent() still returns the intent that first launched this activity because
            // onNewIntent does not replace it, so classCategoryId comes from the original launch.
            b.putString("classCategoryId",getIntent().getStringExtra("classCategoryId"));
            launcher(this,IntelligentSpectrumActivity.class,b);
        }
    }

    @Override
    public void initEventData() {
        uploadMusicBookPresenter = new UploadMusicBookPresenter();
        // Any of these extras may be absent; the list fields then stay null and their features are
        // skipped.
        bookSeriesList = getIntent().getParcelableArrayListExtra("bookSeriesList");
        instrumentList = getIntent().getParcelableArrayListExtra("instrumentList");
        classId = getIntent().getStringExtra("classId");
        classRoomType = getIntent().getIntExtra("classRoomType",0);
        fromFragment = getIntent().getStringExtra("fromFragment");
    }

    @Override
    public void bindEvent() {
        etSearch2.performClick();           //模拟自动点击，获取焦点
        etSearch2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter validates the trimmed text: fewer than 2 or more than 20 characters (for
                // example "a") shows a toast and consumes the key; a valid query clears the series
                // filter, hides the cursor, searches and saves the query to history.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //执行查询操作
                    keyWord = etSearch2.getText().toString().trim();
                    if (keyWord.length() > 20 || keyWord.length() < 2) {
                        showDialogToast(getString(R.string.between_characters));
                        return true;
                    }
                    seriesType = "";
                    etSearch2.setFocusable(false);
                    etSearch2.setFocusableInTouchMode(false);     //隐藏光标
                    startSearch();
                    uploadMusicBookPresenter.saveSearchHistory(MusicScoreSearchctivity.this, keyWord);
                }
                // Returns false after a search so the key event is not marked handled.
                return false;
            }
        });
        etSearch2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etSearch2.setChangeListener();
            }
        });
        // Clearing the box switches back from results to the hot-word and history view.
        etSearch2.setOnClearTextListener(new ClearEditText.OnClearTextListener() {
            @Override
            public void onClearText() {
                //切换搜索view到历史view
                hideSearchView(false);
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 with the current keyword, instrument type and
                // series filter.
                loadData(true);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        autoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops rapid repeat taps.
                if (ConClickUtil.isFastClick()) return;
                // A null or empty uid counts as not logged in; the login dialog carries the
                // jumpType that onNewIntent uses to open this spectrum screen later.
                if (UserInfoUtil.getUserInfo(mContext).getUid() == null ||
                        UserInfoUtil.getUserInfo(mContext).getUid().equals("") ) {
                    isLoginDialog("IntelligentSpectrumActivity", getString(R.string.take_photos_upload_sheet_music));
                    return;
                }

                Intent intent = new Intent(MusicScoreSearchctivity.this, IntelligentSpectrumActivity.class);
                intent.putExtra("instrumentId", type);
                intent.putExtra("classId", classId);
                intent.putExtra("classCategoryId",getIntent().getStringExtra("classCategoryId"));
                launcher(intent);
            }
        });
        delHistoryIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation; on confirm, stored history is deleted through the
                // presenter and the chips are removed, and cancel does nothing.
                showDialog(getString(R.string.sure_clear_search_history), "", getString(R.string.cancel), getString(R.string.done), new IDialogTwoView() {
                    @Override
                    public void onSure() {
                        uploadMusicBookPresenter.delAllSearchHistory(MusicScoreSearchctivity.this);
                        historyTl.removeAllViews();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });

        instrumentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInstrumentListDialog();
            }
        });

        photoUploadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login check as the spectrum entry, but its jumpType makes onNewIntent
                // reopen photo upload instead.
                if (UserInfoUtil.getUserInfo(mContext).getUid() == null ||
                        UserInfoUtil.getUserInfo(mContext).getUid().equals("") ) {
                    isLoginDialog("MusicScoreSearchctivity", getString(R.string.take_photos_upload_sheet_music));
                    return;
                }
                final Bundle b = new Bundle();
                b.putString("courseId",classId);
                b.putString("instrumentId",type);
                BaseActivity.launcherResult(10001,MusicScoreSearchctivity.this, PhotoUploadMainActivity.class,b);
            }
        });
        musicBookLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //跳转到经典乐谱详情
                if (musicBookListFragmentAdapter.getCount() > i) {
                    MusicBookListBean.BookListBean item = musicBookListFragmentAdapter.getItem(i);
                    // Copies the search-result item into the RowsBean form sent as bookDetail; the
                    // string book id is converted to an int by str2Int.
                    NewMusicBookListBean.RowsBean b = new NewMusicBookListBean.RowsBean();
                    b.setBookId(AppStrUtil.str2Int(item.getBookId()));
                    b.setBookAuthor(item.getAuthor());
                    b.setBookImageUrl(item.getFilePath());
                    b.setBookName(item.getBookName());
                    b.setPublishHouse(item.getPublishHouse());
                    Bundle bundle = new Bundle();
                    bundle.putString("BookLableIcon", item.getBookLableIcon());
                    bundle.putSerializable("bookDetail", b);
                    bundle.putString("classId", classId);
                    bundle.putString("instrumentId", type);
                    bundle.putString("classCategoryId",getIntent().getStringExtra("classCategoryId"));
                    // Only for items with isCourse equal to 1 is the search keyword passed on to
                    // the detail screen.
                    if(item.getIsCourse()==1){//查到的电子谱子
                        bundle.putString("keyword", keyWord);
                    }
                    bundle.putInt("hasVideo",item.getHasVideo());
                    bundle.putInt("hasAudio",item.getHasAudio());
                    bundle.putInt("classRoomType",classRoomType);
                    bundle.putString("fromFragment",fromFragment);
                    BaseActivity.launcher(MusicScoreSearchctivity.this, MusicBookDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Initial state: fill the hot-word chips, then show the hot/history view, which also
        // builds the history chips.
        loadHotSearchWord();
        hideSearchView(false);
    }

    private void loadHotSearchWord() {
        // Hot words are a fixed set of string resources rather than fetched data; each becomes a
        // chip that searches when tapped.
        hotSearchList = new ArrayList<>();
        hotSearchList.add(getString(R.string.test));
        hotSearchList.add(getString(R.string.Czerny));
        hotSearchList.add(getString(R.string.Thompson));
        hotSearchList.add(getString(R.string.Bach));
        hotSearchList.add(getString(R.string.Emperor));
        hotSearchList.add(getString(R.string.Faber));
        hotSearchList.add(getString(R.string.Bastian));
        hotSearchList.add(getString(R.string.Concerto));
        hotSearchList.add(getString(R.string.Baier));
        hotSearchList.add(getString(R.string.Hanon));
        hotSearchList.add(getString(R.string.Burgmüller));
        hotSearchList.add(getString(R.string.Nursery_rhymes));
        addHotSearchWord(hotSearchList);
    }

    public void addHotSearchWord(List<String> list) {
        // A null or empty list adds nothing; otherwise one chip per word is appended to hotTl.
        if (list == null || list.size() <= 0) return;
        for (int i = 0; i < list.size(); i++) {
            TextView badTextView = new TextView(this);
            badTextView.setText(list.get(i));
            badTextView.setTextColor(Color.parseColor("#6A6868"));
            badTextView.setBackgroundResource(R.drawable.bg_gray_2);
            badTextView.setGravity(Gravity.CENTER);
            badTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hot-word taps skip the 2–20 character check used for typed queries, and are
                    // saved to history.
                    keyWord = ((TextView) view).getText().toString();
                    etSearch2.setText(keyWord);
                    seriesType = "";
                    startSearch();
                    uploadMusicBookPresenter.saveSearchHistory(MusicScoreSearchctivity.this, keyWord);
                }
            });
            badTextView.setTextSize(12);
            badTextView.setPadding(AppUtil.dip2px(this, 17), AppUtil.dip2px(this, 5), AppUtil.dip2px(this, 17), AppUtil.dip2px(this, 5));
            LinearLayout.LayoutParams badParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.hotTl.addView(badTextView, badParams);
        }
    }

    private void addHistorySearch() {
        // Cleared first so each call rebuilds the chips from the presenter's stored history;
        // hideSearchView calls this on every view switch.
        historyTl.removeAllViews();
        List<String> searchHistory = uploadMusicBookPresenter.getSearchHistory(this);
        for (int i = 0; i < searchHistory.size(); i++) {
            TextView badTextView = new TextView(this);
            // History chips are capped at 160dp on one line, with the end of long entries replaced
            // by an ellipsis.
            badTextView.setMaxWidth(AppUtil.dip2px(this, 160));
            badTextView.setLines(1);
            badTextView.setEllipsize(TextUtils.TruncateAt.END);
            badTextView.setText(searchHistory.get(i));
            badTextView.setTextColor(Color.parseColor("#6A6868"));
            badTextView.setBackgroundResource(R.drawable.bg_gray_2);
            badTextView.setGravity(Gravity.CENTER);
            badTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Searching from a history chip does not save the keyword again.
                    keyWord = ((TextView) view).getText().toString();
                    etSearch2.setText(keyWord);
                    seriesType = "";
                    startSearch();
                }
            });
            badTextView.setTextSize(12);
            badTextView.setPadding(AppUtil.dip2px(this, 17), AppUtil.dip2px(this, 5), AppUtil.dip2px(this, 17), AppUtil.dip2px(this, 5));
            LinearLayout.LayoutParams badParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.historyTl.addView(badTextView, badParams);
        }
    }

    private void initTags(int hasLately) {
        // Returns when there is no series list or a filter is active, so chips are rebuilt only
        // after unfiltered loads, and the chosen chip survives filtered reloads.
        if (bookSeriesList == null) return;
        if (!"".equals(seriesType)) return;
        typeTl.removeAllViews();

        // One layout-params object is shared by every chip added below, and the rule setup is
        // wrapped so a failure there only logs.
        RelativeLayout.LayoutParams badParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        badParams.getRules()[5] = 0;
        badParams.getRules()[7] = 0;
        try {
            badParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<InstrumentAndTagBean.BookSeriesListBean> tempList = new ArrayList<>();
        tempList.addAll(bookSeriesList);
        // When the response flags hasLately as 1, a "recently used" entry with id -1 is prepended
        // unless one of that name exists. For example, [A(3), B(5)] becomes [Recent(-1), A, B].
        if (hasLately == 1) {
            boolean exitLately = false;
            for (InstrumentAndTagBean.BookSeriesListBean bean : tempList) {
                if (getString(R.string.Recently_used).equals(bean.getSeriesName())) {
                    exitLately = true;
                    break;
                }
            }
            if (!exitLately) {
                InstrumentAndTagBean.BookSeriesListBean other = new InstrumentAndTagBean.BookSeriesListBean();
                other.setSeriesId(-1);
                other.setSeriesName(getString(R.string.Recently_used));
                tempList.add(0,other);
            }
        }

        for (int i = 0; i < tempList.size(); i++) {
            TextView badTextView = new TextView(this);
            badTextView.setText(tempList.get(i).getSeriesName());
            // An id of -1 is stored as an empty string, so picking the "recently used" chip clears
            // the series filter; other ids are stored as numbers.
            badTextView.setTag(R.id.tagId_1, tempList.get(i).getSeriesId() == -1?"":tempList.get(i).getSeriesId());
            // Highlights the chip whose position equals the saved index, and shows the others
            // gray.
            if (i == selectSeriesTypeIndex) {
                badTextView.setBackgroundResource(R.drawable.bg_orange);
                badTextView.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                badTextView.setTextColor(Color.parseColor("#9B9B9B"));
                badTextView.setBackgroundResource(R.drawable.bg_gray);
            }
            badTextView.setGravity(Gravity.CENTER);
            badTextView.setTag(R.id.tagId, i);
            badTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the chip's own position from its tag and hands it to selectTag.
                    int index = (int) badTextView.getTag(R.id.tagId);
                    selectTag(index);
                }
            });
            badTextView.setTextSize(14);
            badTextView.setPadding(30, 10, 30, 10);
            this.typeTl.addView(badTextView, badParams);
        }
    }

    private void selectTag(int index) {
        try {
            // Resets every chip to gray, then highlights the chosen one, stores its index and
            // series id, and reloads page 1; any exception ends the method without a reload.
            for (int i = 0; i < typeTl.getChildCount(); i++) {
                TextView view = (TextView) typeTl.getChildAt(i);
                view.setBackgroundResource(R.drawable.bg_gray);
                view.setTextColor(Color.parseColor("#9B9B9B"));
            }
            TextView view = (TextView) typeTl.getChildAt(index);
            view.setBackgroundResource(R.drawable.bg_orange);
            view.setTextColor(Color.parseColor("#FFFFFF"));
            selectSeriesTypeIndex = index;
            // Choosing the "recently used" chip yields "", so the next successful load rebuilds
            // the chips.
            seriesType = view.getTag(R.id.tagId_1).toString();
            loadData(true);
        } catch (Exception e) {
        }
    }

    /**
     * 切换热词和搜索view
     */
    public void hideSearchView(boolean flag) {
        // true shows results (series chips and list) and hides hot/history; false does the
        // reverse. Either way the empty-state group is hidden and history chips are rebuilt.
        llSearchView.setVisibility(flag ? View.GONE : View.VISIBLE);
        typeTl.setVisibility(flag?View.VISIBLE:View.GONE);
        swipeRefresh.setVisibility(flag ? View.VISIBLE : View.GONE);
        group.setVisibility(View.GONE);
        addHistorySearch();
    }

    /**
     * 开始查询
     */
    public void startSearch() {
        // Focus moves to the plain field and etSearch2 becomes focusable again after 1000 ms, so
        // its cursor reappears.
        editText.requestFocus();
        hideSearchView(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etSearch2.setFocusable(true);
                etSearch2.setFocusableInTouchMode(true);     //显示光标
                AppLogUtil.i("启用控件");
            }
        }, 1000);
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        // A refresh resets page to 1 and shows a progress dialog; a non-refresh load uses the
        // current page without a dialog.
        isRefresh = refresh;
        if (refresh) {
            page = 1;
            showProgressDialog(getString(R.string.loading));
        }

        uploadMusicBookPresenter.getAllMusicBook(keyWord, page, type, seriesType, new IBaseView<MusicBookListBean>() {
            @Override
            public void succeed(MusicBookListBean musicBookListBean) {
                // A null response or null list leaves the adapter unchanged; otherwise refresh
                // replaces the rows, load-more appends them, and the series chips are rebuilt
                // using hasLately.
                if (musicBookListBean != null && musicBookListBean.getSearchList() != null) {
                    if (refresh) {
                        musicBookListFragmentAdapter.setData(musicBookListBean.getSearchList(), true);
                    } else {
                        musicBookListFragmentAdapter.addAll(musicBookListBean.getSearchList());
                    }
                    initTags(musicBookListBean.getHasLately());
                }

                // Empty state after merging. With no series filter, the tags hide and the message
                // highlights the keyword in color; with a filter, a generic message shows and the
                // chips stay visible so another series can be chosen.
                if (musicBookListFragmentAdapter.getCount() == 0 ) {
                    group.setVisibility(View.VISIBLE);
                    if("".equals(seriesType)){

                        typeTl.setVisibility(View.GONE);
                        KeyWordUtil.keyWordHighLighting(notDataTv,Color.parseColor("#FF5570"),
                                "没有搜索到含有“"+keyWord+"“的内容",
                                keyWord);
                    }else {
                        notDataTv.setText("没有搜索到相关结果");
                    }
                }else {
                    group.setVisibility(View.GONE);
                    typeTl.setVisibility(View.VISIBLE);
                }
                // Stops the refresh or load-more indicator before dismissing the progress dialog.
                closeView();
                cancelProgressDialog();
            }

            @Override
            public void error(String msg) {
                // On failure the message is shown as a toast, the empty state appears and the
                // chips hide; a refresh also empties the list, while a load-more keeps existing
                // rows.
                closeView();
                cancelProgressDialog();
                showToast(msg);
                group.setVisibility(View.VISIBLE);
                typeTl.setVisibility(View.GONE);
                if (refresh) musicBookListFragmentAdapter.setData(new ArrayList<MusicBookListBean.BookListBean>(), true);
            }
        });
    }

    private void closeView() {
        // Uses the field rather than the loadData argument, so it reflects whichever load started
        // most recently.
        if (isRefresh) {
            swipeRefresh.setRefreshing(false);
        } else {
            AppLogUtil.e("结束加载更多");
            swipeRefresh.setLoading(false);
        }
    }

    InstrumentTypeAdapter instrumentTypeAdapter;
    private EasyPopup instrumentDialog;

    private void showInstrumentListDialog() {
        // With no instrument list nothing opens. The popup is built once and reused, and the first
        // build marks item 0 as selected.
        if (instrumentList == null) return;
        if (instrumentDialog == null) {
            instrumentDialog = new EasyPopup(this)
                    .setContentView(R.layout.dialog_instrument_list)
                    .setFocusAndOutsideEnable(true)
                    .setAnimationStyle(R.style.TopPopAnim)
                    .createPopup();
            ListView instrumentLv = (ListView) instrumentDialog.getView(R.id.instrumentLv);
            instrumentTypeAdapter = new InstrumentTypeAdapter(this);
            instrumentLv.setAdapter(instrumentTypeAdapter);
            if (instrumentList.size() > 0) instrumentList.get(0).setSelect(true);
            instrumentTypeAdapter.setDatas(instrumentList);
            instrumentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    instrumentTypeAdapter.selectItem(position);
                    // Picking an instrument sets type to its category id and updates the label. If
                    // the box holds 2 to 20 characters, the search reruns and the query is saved
                    // to history.
                    type = instrumentList.get(position).getCategoryId() + "";
                    instrumentTv.setText(instrumentList.get(position).getCategoryName());
                    instrumentDialog.dismiss();
                    String keyWord1 = etSearch2.getText().toString().trim();
                    //切换乐器类型时自动触发搜索
                    if (keyWord1.length() > 20 || keyWord1.length() < 2) return;
                    keyWord = keyWord1;
                    startSearch();
                    uploadMusicBookPresenter.saveSearchHistory(MusicScoreSearchctivity.this, keyWord1);
                }
            });
        }
        // Opens below instrumentTv, shifted 20dp to the left.
        instrumentDialog.showAsDropDown(instrumentTv, -AppUtil.dip2px(this, 20), 0);
    }


    private void isLoginDialog(final String jumpType, String content) {
        // Login prompt: the confirm button opens RegisterUserActivity with the given jumpType and
        // records a click event through SensorsDataUtil; cancel does nothing.
        goToLoginDialog = new GoToLoginDialog.Builder(mContext)
                .show(mContext, content, "", "立即登录", new IDialogTwoView() {
                    @Override
                    public void onSure() {
                        Intent intent = new Intent(MusicScoreSearchctivity.this, RegisterUserActivity.class);
                        intent.putExtra("jumpType", jumpType);
                        launcher(intent);

                        HashMap<String,Object> properties = new HashMap<>();      //用户属性
                        properties.put("channel_type","无");
                        SensorsDataUtil.track("$AppClick","立即登录",MusicScoreSearchctivity.this,
                                "乐谱库搜索",properties);

                    }

                    @Override
                    public void cancel() {

                    }
                })
                .create();
        goToLoginDialog.show();
    }

    /**
     * Each of these three subscribers closes this screen when an event with its tag is delivered,
     * ignoring the string payload.
     */
    @Subscriber(tag = "To_complete_the_add_score")
    public void finishThis(String content) {
        finishActivity();
    }

    @Subscriber(tag = "goCourseDetails")
    public void finishTh(String content) {
        finishActivity();
    }

    @Subscriber(tag = "goPractice")
    public void finish(String content) {
        finishActivity();
    }
}
