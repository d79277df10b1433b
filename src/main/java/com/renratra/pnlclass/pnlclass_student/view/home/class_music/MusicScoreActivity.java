/*
 * Shows a music-score library: it fetches instruments and book series, builds one
 * MusicBookListFragment per instrument inside a ViewPager with a MagicIndicator tab bar, and links
 * to search, smart-score and photo-upload screens. initView binds the views, initEventData reads
 * the launching Intent and creates the presenter, and bindEvent wires the listeners, so each
 * depends on the one before. loadData fills titleList and fragmentList in step, attaches the
 * adapter and indicator, then posts a search event for the current page, as each later page change
 * does through startSearch. The two upload entries need a logged-in user; otherwise the login flow
 * starts with a jumpType that onNewIntent uses to resume.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_music;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.InstrumentAndTagBean;
import com.renratra.pnlclass.pnlclass_student.bean.SearchBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyPagerAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.ConClickUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.MySimplePagerTitleView;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.GoToLoginDialog;
import com.renratra.pnlclass.pnlclass_student.presenter.UploadMusicBookPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.fragment.MusicBookListFragment;
import com.renratra.pnlclass.pnlclass_student.view.home.IntelligentSpectrumActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.RegisterUserActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 功能描述：乐谱库.
 */
public class MusicScoreActivity extends AppBaseActivity {
    private static final String TITLE ="乐谱库"; 
    private ViewPager pager;//pagerView
    private UploadMusicBookPresenter uploadMusicBookPresenter;
    /**
     * Kept parallel to titleList: the fragment at index i belongs to the tab titled
     * titleList.get(i), since loadData clears both and appends to both in the same loop.
     */
    private List<Fragment> fragmentList;//fragment列表
    private List<String> titleList;//标题列表
    /**
     * Intent extra key; its value is read into fromFragment and forwarded to the search, list and
     * photo-upload screens.
     */
    public static final String FROM="from";
    /**
     * These defaults are replaced in initEventData by getStringExtra, which returns null when the
     * launching Intent lacks the extra.
     */
    private String classId = "";//课程id
    /**
     * Passed unchanged into every list fragment and every SearchBean posted by startSearch.
     */
    private String keyWord = "";//搜索关键字
    private String classCategoryId = "";//班级分类
    private LinearLayout loadErrorLayout;
    private SwipeRefreshLayout swipeRefresh;
    private View line;
    private MagicIndicator magicIndicator;
    private ConstraintLayout viewSearchBefore;
    private ImageView backIv;
    private TextView autoTv;
    private TextView photoTv;
    private String fromFragment;
    /**
     * Stays null until loadData succeeds; the search entry does nothing while it is null, because
     * that screen needs its instrument and book-series lists.
     */
    private InstrumentAndTagBean instrumentAndTagBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_score);
    }

    @Override
    public void initView() {
        viewSearchBefore = (ConstraintLayout) findViewById(R.id.viewSearchBefore);
        pager = (ViewPager) findViewById(R.id.viewpager);
        loadErrorLayout=(LinearLayout) findViewById(R.id.loadErrorLayout);
        swipeRefresh=(SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        backIv=(ImageView) findViewById(R.id.backIv);
        autoTv=(TextView) findViewById(R.id.autoTv);
        photoTv=(TextView) findViewById(R.id.photoTv);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        line = findViewById(R.id.line);

    }

    /**
     * Gives every tab of a TabLayout an equal share of the strip with fixed side margins. It
     * reaches the private "mTabStrip" container by reflection, converts the dip margins to pixels,
     * then replaces each tab's layout params.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Uses the system display metrics, so the result is dip times the screen density,
        // truncated by the int cast; for example 10 dip at density 3.0 gives 30 px, and 7 dip at
        // density 1.5 gives 10 px (10.5 truncated).
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            LinearLayout child = (LinearLayout) llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 makes the strip split its width evenly, so three tabs each
            // get a third minus their margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void initEventData() {
        uploadMusicBookPresenter=new UploadMusicBookPresenter();
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        classId = getIntent().getStringExtra("classId");
        // classRoomType is static, so every instance of this activity reads whichever value
        // initEventData stored last; it is forwarded to the search screen.
        classRoomType = getIntent().getIntExtra("classRoomType",0);
        classCategoryId = getIntent().getStringExtra("categoryId");
        fromFragment=getIntent().getStringExtra(FROM);
    }

    @Override
    public void bindEvent() {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page switch asks the newly shown page to refresh with the current keyword.
                startSearch();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Pull-to-refresh retries the whole load; loadData turns it off after a success and back
        // on after a failure, so it works only as a retry path.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        viewSearchBefore.setOnClickListener(onClickListener);
        backIv.setOnClickListener(onClickListener);
        autoTv.setOnClickListener(onClickListener);
        photoTv.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Drops taps that ConClickUtil treats as too quick after the previous one, so a double
            // tap cannot launch a screen twice.
            if (ConClickUtil.isFastClick()){
                return;
            }
            switch (v.getId()){
                case R.id.viewSearchBefore:
                    if (instrumentAndTagBean!=null){
                        Intent intent = new Intent(MusicScoreActivity.this, MusicScoreSearchctivity.class);

                        intent.putExtra("instrumentList", instrumentAndTagBean.getInstrumentList());
                        intent.putExtra("bookSeriesList", instrumentAndTagBean.getBookSeriesList());
                        intent.putExtra("classId", classId);
                        intent.putExtra("classCategoryId", classCategoryId);
                        intent.putExtra("classRoomType",classRoomType);
                        intent.putExtra("fromFragment",fromFragment);
                        launcher(intent);
                    }

                    break;
                case R.id.autoTv:
                    // A null or empty uid counts as logged out. The dialog's confirm button opens
                    // registration with jumpType "MusicScoreActivity", which onNewIntent later
                    // matches to reopen IntelligentSpectrumActivity.
                    if (UserInfoUtil.getUserInfo(mContext).getUid() == null || UserInfoUtil.getUserInfo(mContext).getUid().equals("")) {
                        new GoToLoginDialog.Builder(mContext).show(mContext, getString(R.string.take_photos_upload_sheet_music), "",
                                "立即登录", new IDialogTwoView() {
                                    @Override
                                    public void onSure() {
                                        Intent intent = new Intent(mContext, RegisterUserActivity.class);
                                        intent.putExtra("jumpType", "MusicScoreActivity");
                                        launcher(intent);

                                        // Records the login-button click through SensorsDataUtil
                                        // with a channel_type property.
                                        HashMap map = new HashMap<>();
                                        map.put("channel_type", "无");
                                        SensorsDataUtil.track("$AppClick", "立即登录", MusicScoreActivity.this, "乐谱库", map);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }).create().show();
                    }else {
                        Intent intent = new Intent(MusicScoreActivity.this, IntelligentSpectrumActivity.class);
                        intent.putExtra("courseId", "1");
                        intent.putExtra("instrumentId", "1");
                        intent.putExtra("classCategoryId",classCategoryId);
                        intent.putExtra("classId",classId);
                        launcher(intent);
                    }

                    break;
                case R.id.photoTv:
                    // Same login gate as the entry above, but jumpType
                    // "MusicScoreActivity_photoUp" makes onNewIntent continue to
                    // PhotoUploadMainActivity instead.
                    if (UserInfoUtil.getUserInfo(mContext).getUid() == null || UserInfoUtil.getUserInfo(mContext).getUid().equals("")) {
                        new GoToLoginDialog.Builder(mContext).show(mContext, getString(R.string.take_photos_upload_sheet_music), "",
                                "立即登录", new IDialogTwoView() {
                                    @Override
                                    public void onSure() {
                                        Intent intent = new Intent(mContext, RegisterUserActivity.class);
                                        intent.putExtra("jumpType", "MusicScoreActivity_photoUp");
                                        launcher(intent);

                                        HashMap map = new HashMap<>();
                                        map.put("channel_type", "无");
                                        SensorsDataUtil.track("$AppClick", "立即登录", MusicScoreActivity.this, "乐谱库", map);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }).create().show();
                    }else {
                        Intent intent = new Intent(MusicScoreActivity.this, PhotoUploadMainActivity.class);
                        intent.putExtra("instrumentId", "1");
                        intent.putExtra("classCategoryId",classCategoryId);
                        intent.putExtra("courseId",classId);
                        intent.putExtra("fromFragment",fromFragment);
                        launcher(intent);
                    }

                    break;
                case R.id.backIv:
                    finishActivity();
                    break;
            }
        }
    };

    /**
     * 登录返回后，根据jumpType继续跳转
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without jumpType, or with any value other than the two set by the login dialogs,
        // are ignored, so an unrelated re-delivery of this activity launches nothing.
        String str = intent.getStringExtra("jumpType");
        if (str==null){
            return;
        }
        if ("MusicScoreActivity".equals(str)) {
            Intent intent1 = new Intent(this, IntelligentSpectrumActivity.class);
            intent1.putExtra("courseId", "1");
            intent1.putExtra("instrumentId", "1");
            intent1.putExtra("classCategoryId",classCategoryId);
            intent1.putExtra("classId",classId);
            launcher(intent1);
        } else if ("MusicScoreActivity_photoUp".equals(str)){
            Intent intent1 = new Intent(this, PhotoUploadMainActivity.class);
            intent1.putExtra("instrumentId", "1");
            intent1.putExtra("classCategoryId",classCategoryId);
            intent1.putExtra("courseId",classId);
            launcher(intent1);
        }
    }

    /**
     * Shows a progress dialog and requests instruments and tags; both callbacks stop the refresh
     * spinner and close the dialog. A null success result leaves the tabs and error views as they
     * were.
     */
    @Override
    public void loadData() {
        showProgressDialog(getString(R.string.loading));
        uploadMusicBookPresenter.getInstrumentAndTagList(new DataResponseCallback<InstrumentAndTagBean>() {
            @Override
            public void onResponseSuccess(InstrumentAndTagBean instrumentDataBean) {
                if (instrumentDataBean != null) {
                    instrumentAndTagBean = instrumentDataBean;
                    // Both lists are cleared before rebuilding, so a retry after failure does not
                    // append duplicate tabs.
                    titleList.clear();
                    fragmentList.clear();
                    swipeRefresh.setRefreshing(false);
                    if (instrumentDataBean.getInstrumentList() != null) {
                        for (int i = 0; i < instrumentDataBean.getInstrumentList().size(); i++) {
                            titleList.add(instrumentDataBean.getInstrumentList().get(i).getCategoryName());
                            // Each fragment gets its own ArrayList holding the book-series
                            // entries, so a fragment changing its list does not change the others'
                            // lists or the stored bean's list.
                            ArrayList<InstrumentAndTagBean.BookSeriesListBean> bookSeriesList= new ArrayList<>();
                            bookSeriesList.addAll(instrumentDataBean.getBookSeriesList());
                            fragmentList.add(MusicBookListFragment.newInstance(classCategoryId,
                                    instrumentDataBean.getInstrumentList().get(i).getCategoryId() + "",
                                    keyWord, classId,i,bookSeriesList,fromFragment));
                        }
                        // An offscreen limit equal to the page count keeps every instrument's
                        // fragment alive, so switching tabs does not recreate lists; with 8
                        // instruments the limit is 8.
                        pager.setOffscreenPageLimit(fragmentList.size());
                        try {
                            pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        setMagicIndicatorAdapter();
                        pager.setCurrentItem(0);
                        // The search event is posted directly for page 0 rather than relying on
                        // onPageSelected for the first page after the adapter is set.
                        startSearch();
                    }

                    line.setVisibility(View.VISIBLE);
                    loadErrorLayout.setVisibility(View.GONE);
                    // A successful load disables pull-to-refresh; only onResponseFail turns it
                    // back on.
                    swipeRefresh.setEnabled(false);
                }
                swipeRefresh.setRefreshing(false);
                cancelProgressDialog();
            }

            @Override
            public void onResponseFail(String errorStr) {
                // Shows the error text and the error layout while hiding the divider, and enables
                // pull-to-refresh so the user can retry.
                showToast(errorStr);
                line.setVisibility(View.GONE);
                loadErrorLayout.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setEnabled(true);
                cancelProgressDialog();
            }
        });
    }

    /**
     * Builds a new navigator from titleList on each call, so it has to run after titleList is
     * filled; ViewPagerHelper.bind then keeps tab selection and pager position in sync.
     */
    private void setMagicIndicatorAdapter() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Below six titles adjust mode is on and the titles share the bar's width; with six or
        // more it stays off and the titles keep their own widths and scroll. For example, 4
        // instruments spread across the bar while 7 scroll.
        if (titleList.size()<6) {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(0XFF9B9B9B);
                simplePagerTitleView.setSelectedColor(0XFFFF5570);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager, which fires onPageSelected and so a new
                        // search for that page.
                        pager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator =new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 18 dip width set below instead of
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(0XFFFF5570);
                indicator.setLineWidth(UIUtil.dip2px(MusicScoreActivity.this, 18));
                indicator.setLineHeight(UIUtil.dip2px(MusicScoreActivity.this, 3));
                indicator.setRoundRadius(UIUtil.dip2px(MusicScoreActivity.this, 2));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, pager);
    }


    /**
     * 通知当前页按关键字刷新列表.
     */

    public void startSearch() {
        // Posted under the tag "searchKey" with the pager's current index, so subscribers can tell
        // which page the request is meant for.
        SearchBean bean = new SearchBean();
        bean.setIndex(pager.getCurrentItem());
        bean.setSearchKey(keyWord);
        EventBus.getDefault().post(bean, "searchKey");
        AppLogUtil.i("发送消息去刷新");
        // The pager is made visible on the first search, so content appears only once a page has
        // been asked to load.
        pager.setVisibility(View.VISIBLE);
    }

    //eventBus 关闭页面的消息
    @Subscriber(tag = "goCourseDetails")
    public void finishThis(String str){
        // The String payload is ignored; any event posted under this tag closes the activity.
        finishActivity();
    }

    //eventBus 关闭页面的消息
    @Subscriber(tag = "goPractice")
    public void finish(String str){
        // Same as finishThis but for the "goPractice" tag; the payload is ignored here too.
        finishActivity();
    }

    /**
     * Written in initEventData and read when opening the search screen.
     */
    public static int classRoomType;
}
