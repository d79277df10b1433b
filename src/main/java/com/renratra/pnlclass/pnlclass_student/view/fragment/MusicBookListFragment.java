/*
 * Shows a paged, pull-to-refresh list of music books fetched through UploadMusicBookPresenter and
 * filtered by keyword, search type and a series tag. newInstance packs the arguments into a Bundle
 * that onSetLayoutId reads back, then initView wires the list to the adapter and bindEvent
 * installs the click, refresh and load-more listeners. Every fetch goes through loadData(boolean),
 * which records the mode in isRefresh so the shared callback and closeView know whether to replace
 * or append rows and which spinner to stop. Series tags are built from bookSeriesList after a
 * successful load, and tapping a tag sets seriesType and reloads from page 1. EventBus subscribers
 * reload on a login event and on a search event whose index matches positionIndex.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.InstrumentAndTagBean;
import com.renratra.pnlclass.pnlclass_student.bean.MusicBookListBean;
import com.renratra.pnlclass.pnlclass_student.bean.NewMusicBookListBean;
import com.renratra.pnlclass.pnlclass_student.bean.SearchBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MusicBookListFragmentAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.SwipeRefreshView;
import com.renratra.pnlclass.pnlclass_student.other.widget.TagsLayout;
import com.renratra.pnlclass.pnlclass_student.presenter.UploadMusicBookPresenter;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicScoreActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.MusicBookDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.MyUploadMusicActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 音乐简谱列表 页面
 */

public class MusicBookListFragment extends BaseFragment {

    public static final String FROM= "from";      //来自哪个 fragment

    /**
     * One-based page number sent to getAllMusicBook; reset to 1 on every refresh and advanced only
     * after a page comes back with at least 10 rows.
     */
    private int page =1;
    private ListView musicBookLv;           //列表内容
    private View noDataLayout;              //无数据
    private View loadErrorLayout;           //加载失败
    private SwipeRefreshView swipeRefresh;  //下拉刷新组件
    private MusicBookListFragmentAdapter musicBookListFragmentAdapter;
    private String classCategoryId;     //声部 Id
    private String classId;     //封装班级 classId
    private String keyword;     //关键字,可为空,用于搜索也用于高亮显示
    private String type;        //搜索类型
    /**
     * An empty string means no series filter; selectTag overwrites it with the tapped tag's
     * tagId_1 value, which initTags sets to "" for series id -1.
     */
    private String seriesType=""; //系列类型
    private UploadMusicBookPresenter uploadMusicBookPresenter;
    /**
     * Mode of the most recent loadData call; closeView reads this field to decide whether to stop
     * the refresh spinner or the load-more footer.
     */
    private boolean isRefresh=true; //默认true
    private ArrayList<InstrumentAndTagBean.BookSeriesListBean> bookSeriesList; //系列类型
    private TagsLayout tagsLayout;
    /**
     * Compared with SearchBean.getIndex() so that, among several instances, only the matching one
     * reacts to a search broadcast.
     */
    private int positionIndex;
    private String fromFragment;

    /**
     * The Bundle keys written here must match the ones onSetLayoutId reads; index is stored as
     * positionIndex.
     */
    public static MusicBookListFragment newInstance(String classCategoryId, String searchType, String keyword,
                                                    String classId, int index, ArrayList<InstrumentAndTagBean.BookSeriesListBean> bookSeriesList,
                                                    String fromFragment) {
        MusicBookListFragment musicBookListFragment = new MusicBookListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classCategoryId", classCategoryId);
        bundle.putString("searchType", searchType);
        bundle.putString("classId", classId);
        bundle.putString("keyword", keyword);
        bundle.putInt("positionIndex", index);
        bundle.putParcelableArrayList("bookSeriesList", bookSeriesList);
        bundle.putString("fromFragment",fromFragment);
        musicBookListFragment.setArguments(bundle);
        return musicBookListFragment;
    }

    @Override
    public int onSetLayoutId() {
        // Presenter and adapter are created here, before initView and bindEvent use them.
        // getArguments() is dereferenced without a check, so the fragment has to be built through
        // newInstance.
        uploadMusicBookPresenter = new UploadMusicBookPresenter();
        musicBookListFragmentAdapter = new MusicBookListFragmentAdapter(getActivity());

        classCategoryId = getArguments().getString("classCategoryId");
        classId = getArguments().getString("classId");
        type = getArguments().getString("searchType");
        keyword = getArguments().getString("keyword");
        positionIndex = getArguments().getInt("positionIndex");
        bookSeriesList = getArguments().getParcelableArrayList("bookSeriesList");
        fromFragment = getArguments().getString("fromFragment");
        return R.layout.fragment_music_book_list;
    }

    @Override
    public void afterSetLayoutId() {

    }

    @Override
    public void initView() {
        musicBookLv =  mContentView.findViewById(R.id.musicBookLv);
        noDataLayout = mContentView.findViewById(R.id.noDataLayout);
        loadErrorLayout = mContentView.findViewById(R.id.loadErrorLayout);
        swipeRefresh =  mContentView.findViewById(R.id.swipeRefresh);
        tagsLayout =  mContentView.findViewById(R.id.tagsLayout);

        swipeRefresh.initListView(musicBookLv);
        musicBookLv.setAdapter(musicBookListFragmentAdapter);

        // A keyword supplied at creation turns on highlighting immediately; later searches set it
        // again in getSearchKeyWord.
        if (keyword != null) {   //创建时就带有keyword,说明要高亮显示
            musicBookListFragmentAdapter.setHighLight(true);
            musicBookListFragmentAdapter.setKeyWordString(keyword);
        }

    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindEvent() {
        musicBookLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions at or beyond the adapter's count have no item behind them, so the
                // click is dropped instead of calling getItem.
                if (musicBookListFragmentAdapter.getCount() <= position)    //越界保护
                    return;

                MusicBookListBean.BookListBean bookListBean = musicBookListFragmentAdapter.getItem(position);
                // Own uploads open MyUploadMusicActivity with only the class, instrument and
                // origin ids; every other book is copied field by field into a RowsBean for the
                // detail screen.
                if (bookListBean.getFrom() == 1) { //自己上传的简谱
                    Intent intent = new Intent(getActivity(), MyUploadMusicActivity.class);
                    intent.putExtra("classId", classId);
                    intent.putExtra("instrumentId", type);
                    intent.putExtra("fromFragment",fromFragment);
                    getBaseActivity().launcher(intent);

                } else {
                    NewMusicBookListBean.RowsBean rowsBean = new NewMusicBookListBean.RowsBean();
                    // The list bean holds the book id as a string, while RowsBean takes an int, so
                    // it is converted with AppStrUtil.str2Int.
                    rowsBean.setBookId(AppStrUtil.str2Int(bookListBean.getBookId()));
                    rowsBean.setBookAuthor(bookListBean.getAuthor());
                    rowsBean.setBookImageUrl(bookListBean.getFilePath());
                    rowsBean.setBookName(bookListBean.getBookName());
                    rowsBean.setPublishHouse(bookListBean.getPublishHouse());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bookDetail", rowsBean);
                    bundle.putString("classCategoryId", classCategoryId);
                    bundle.putString("classId", classId);
                    bundle.putString("instrumentId", type);
                    // Forwards the host activity's isHome extra, defaulting to 0 when the intent
                    // lacks it.
                    bundle.putInt("isHome", getActivity().getIntent().getIntExtra("isHome", 0));
                    bundle.putInt("hasVideo",bookListBean.getHasVideo());
                    bundle.putInt("hasAudio", bookListBean.getHasAudio());
                    bundle.putString("BookLableIcon",bookListBean.getBookLableIcon());

                    // Taken from a static field on MusicScoreActivity rather than from this
                    // fragment's arguments.
                    bundle.putInt("classRoomType", MusicScoreActivity.classRoomType);
                    /*判断来自哪个fragment*/
                    bundle.putString("fromFragment",fromFragment);


                    getBaseActivity().launcher(getActivity(), MusicBookDetailActivity.class, bundle);
                }

            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            //下拉刷新数据
            @Override
            public void onRefresh() {
                loadData(true);
            }

        });

        initOnLoadListener();

    }

    /**
     * 上拉加载更多监听
     */
    private void initOnLoadListener() {

        swipeRefresh.setCanPullLoad(true);
        swipeRefresh.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadData(false);

            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData(final boolean isRefresh) {
        // The field copy serves closeView, while the callback below reads the final parameter, so
        // each response is handled in the mode its own request was made in.
        this.isRefresh = isRefresh;
        if (isRefresh) {
            page=1;
            showProgressDialog(getString(R.string.loading));  //操作提发框
        }

        // Pull-to-load stays disabled while the request runs; only a successful full page turns it
        // back on, and the error path leaves it off.
        swipeRefresh.setLoading(false);
        swipeRefresh.setCanPullLoad(false);//防重复提交

        uploadMusicBookPresenter.getAllMusicBook(keyword, page, type, seriesType, new IBaseView<MusicBookListBean>() {
            @Override
            public void succeed(MusicBookListBean bean) {
                // A null bean or null list skips the adapter update, but the empty and error views
                // and the spinners are still updated below.
                if (bean != null && bean.getSearchList() != null) {
                    if (isRefresh) {  //刷新模式
                        musicBookListFragmentAdapter.setData(bean.getSearchList(),true);

                    } else {
                        musicBookListFragmentAdapter.addAll(bean.getSearchList());

                    }


                    // Fewer than 10 rows is taken as the last page. For example, page 1 returns 10
                    // rows, so page becomes 2 and load-more is enabled; page 2 then returns 4
                    // rows, so page stays 2 and load-more is disabled.
                    if (bean.getSearchList().size() < 10) {

                        swipeRefresh.setCanPullLoad(false);
                    } else {
                        page++;
                        swipeRefresh.setCanPullLoad(true);
                    }
                    initTags(bean.getHasLately());//更新标签

                    // With no series filter and four or more tag views shown, load-more is
                    // switched off even after a full page.
                    if ("".equals(seriesType)) {
                        if (tagsLayout.getChildCount() >= 4) { //标签较多时不允许上拉加载
                            swipeRefresh.setCanPullLoad(false);
                        }
                    }

                }


                // The empty view depends on the adapter's total after the merge, so an append that
                // adds nothing leaves earlier rows visible and the empty view hidden.
                if (musicBookListFragmentAdapter.getCount() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
                loadErrorLayout.setVisibility(View.GONE);
                closeView();
                cancelProgressDialog();  //取消操作提发框
            }

            @Override
            public void error(String message) {
                closeView();
                cancelProgressDialog();  //取消操作提发框
                toast(message);

                noDataLayout.setVisibility(View.GONE);
                loadErrorLayout.setVisibility(View.VISIBLE);
                // A failed load-more keeps the rows already shown; only a failed refresh empties
                // the list, and the error layout replaces the empty layout in both cases.
                if (isRefresh) {   //刷新失败时清空列表
                    musicBookListFragmentAdapter.setData(new ArrayList<MusicBookListBean.BookListBean>(), true);
                }
            }
        });

    }

    /**
     * 刷新结束
     */
    private void closeView() {
        if (isRefresh) {
            swipeRefresh.setRefreshing(false);
        } else {
            AppLogUtil.e("结束加载更多");
            swipeRefresh.setLoading(false);
        }
    }

    /**
     * 登录返回
     */
    @Subscriber(tag = "login_back")
    public void loginBack(String s) {
        // initTags returns early while tagsLayout has children, so clearing it here lets the tags
        // be rebuilt after the reload.
        tagsLayout.removeAllViews();
        loadData(true);
    }

    /**
     * 得到搜索关键字
     */
    @Subscriber(tag = "searchKey")
    public void getSearchKeyWord(SearchBean s) {
        // A null event, or one carrying another fragment's index, is ignored.
        if (s == null || s.getIndex() != positionIndex) {   //不是当前页面发出来的搜索,则不处理
            return;
        }
        keyword = s.getSearchKey();
        AppLogUtil.i("开始搜索" + s.getIndex());
        // The new keyword drives both the request and the adapter's highlight.
        if (uploadMusicBookPresenter != null) {

            loadData(true);

            if (musicBookListFragmentAdapter != null) {
                musicBookListFragmentAdapter.setHighLight(true);
                musicBookListFragmentAdapter.setKeyWordString(keyword);
            }

        }
    }

    /**
     * 初始化标签
     */
    private void initTags(int hasLately) {
        if (bookSeriesList == null) {   //数据为空,绘制无效
            return;
        }

        // Tags are built only into an empty layout, so later successful loads do not add
        // duplicates.
        if (tagsLayout.getChildCount() != 0) return; //只绘制一次,再加会冲突

        // This single LayoutParams instance is shared by every tag view added in the loop below.
        RelativeLayout.LayoutParams Layout_item = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Layout_item.getRules()[5] = 0;
        Layout_item.getRules()[7] = 0;
        try {

            Layout_item.addRule(RelativeLayout.END_OF);

            // Works on a copy so that prepending the recently-used entry never changes
            // bookSeriesList itself.
            List<InstrumentAndTagBean.BookSeriesListBean> list = new ArrayList<>();
            list.addAll(bookSeriesList);
            // When hasLately is 1, a synthetic entry with series id -1 and the Recently_used name
            // is put first, unless an entry with that exact name is already present.
            if (hasLately == 1) {  //有最近使用
                //列表中没有最近使用,则添加一项
                boolean hasRecent = false;
                for (InstrumentAndTagBean.BookSeriesListBean bookSeriesListBean : list) {
                    if (getString(R.string.Recently_used).equals(bookSeriesListBean.getSeriesName())) {
                        hasRecent = true;
                    }
                }
                if (!hasRecent) {
                    InstrumentAndTagBean.BookSeriesListBean bookSeriesListBean = new InstrumentAndTagBean.BookSeriesListBean();
                    bookSeriesListBean.setSeriesId(-1);
                    bookSeriesListBean.setSeriesName(getString(R.string.Recently_used));
                    list.add(0, bookSeriesListBean);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                final TextView badTextView = new TextView(getActivity());
                badTextView.setText(list.get(i).getSeriesName());
                // tagId_1 carries the filter value later read by selectTag: the series id, or ""
                // for -1, which means no series filter.
                badTextView.setTag(R.id.tagId_1, list.get(i).getSeriesId() == -1 ? "" : list.get(i).getSeriesId());//系列 id 为 -1 时,系列类型为空

                //选中与否 的背影色控制
                if (i == 0) {
                    badTextView.setBackgroundResource(R.drawable.bg_orange);
                    badTextView.setTextColor(Color.parseColor("#FFFFFF"));
                    badTextView.getPaint().setFakeBoldText(true);
                } else {
                    badTextView.setTextColor(Color.parseColor("#9B9B9B"));
                    badTextView.setBackgroundResource(R.drawable.bg_gray);

                    badTextView.getPaint().setFakeBoldText(false);
                }
                badTextView.setGravity(Gravity.CENTER);
                // tagId stores the loop index, which equals the child position because views are
                // appended in order to an empty layout. selectTag relies on this to find the view
                // again with getChildAt.
                badTextView.setTag(R.id.tagId, i);
                badTextView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int id = (int) badTextView.getTag(R.id.tagId);
                        selectTag(id);
                    }
                });
                // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX
                // to avoid scaling it a second time.
                badTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_12));


                //设置内间距
                int itemLeftRightPaddingSize = 30;
                int itemTopBottomPaddingSize = 10;
                badTextView.setPadding(itemLeftRightPaddingSize, itemTopBottomPaddingSize, itemLeftRightPaddingSize, itemTopBottomPaddingSize);

                tagsLayout.addView(badTextView, Layout_item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择标签
     */
    private void selectTag(int id) {
        try {
            // Every tag is first reset to the unselected gray style, so exactly one tag ends up
            // highlighted.
            for (int i = 0; i < tagsLayout.getChildCount(); i++) {
                View childAt = tagsLayout.getChildAt(i);
                TextView tv = (TextView) childAt;
                tv.setBackgroundResource(R.drawable.bg_gray);
                tv.setTextColor(Color.parseColor("#9B9B9B"));
                tv.getPaint().setFakeBoldText(false);
            }

            View selectChild = tagsLayout.getChildAt(id);
            TextView t = (TextView) selectChild;
            t.setBackgroundResource(R.drawable.bg_orange);
            t.setTextColor(Color.parseColor("#FFFFFF"));
            t.getPaint().setFakeBoldText(true);

            // toString turns the stored Integer id, or "", into the seriesType sent with the next
            // request, and the reload starts again from page 1.
            seriesType = t.getTag(R.id.tagId_1).toString();
            loadData(true);

        } catch (Exception e) {
        }


    }

}
