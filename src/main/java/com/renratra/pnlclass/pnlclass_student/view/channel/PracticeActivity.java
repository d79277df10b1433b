/*
 * A screen listing a student's practice. It shows a horizontal row of recent practice items and a
 * list of all practice for one chosen month, and fetches both through PracticePresenter. bindEvent
 * creates the presenter and wires pull-to-refresh and the month picker. Every onResume or refresh
 * calls loadData, which fetches the recent items and then starts allPractice for the current
 * month. The shown month is kept in the years and month fields as text ending in 年 and 月: loadData
 * resets it to today, the picker dialog replaces it, and allPractice turns it into a start/end
 * date range. Taps on recent items open H5 pages, image and video viewers, a share popup, or a
 * delete confirmation that reloads both lists on success.
 */
package com.renratra.pnlclass.pnlclass_student.view.channel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.AllPracticeBean;
import com.renratra.pnlclass.pnlclass_student.bean.ShareBean;
import com.renratra.pnlclass.pnlclass_student.bean.latelyPracticeBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.AllPracticeAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.LatelyPracticeAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.SharePopupWindow;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.FinishedClassCheckTimeDialog;
import com.renratra.pnlclass.pnlclass_student.presenter.PracticePresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.CommonSetNewActivity;
import com.renratra.pnlclass.pnlclass_student.view.fragment.PracticeFragment;
import com.renratra.pnlclass.pnlclass_student.view.home.PracticeVideoPlayActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicScoreActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.PracticeMusicDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 练习
 */
public class PracticeActivity extends AppBaseActivity {
    /**
     * Pull-to-refresh container; its spinner is stopped only inside allPractice's callbacks, once
     * the all-practice request returns either way.
     */
    private SwipeRefreshLayout swipeRefreshView;
    /**
     * Shown only when the month has no rows and the server's total count is zero; hidden again
     * when a month with rows loads.
     */
    private Group emptyGroup;
    // 添加练习
    private TextView addPractice, addPractice1;
    // 添加新练习
    private TextView addNew;
    /**
     * Tap target that opens the month picker dialog.
     */
    private View dataV;
    // 数据显示范围
    private TextView dataName;
    // 全部列表
    private RecyclerView allList;
    // 最近列表
    private RecyclerView LatelyList;
    /**
     * Placeholder shown instead of allList when the chosen month has no rows.
     */
    private TextView noAllList;
    /**
     * Made visible when the recent-practice response has no rows and hidden when it has some.
     */
    private CardView latelyC;
    /**
     * Starts empty and is passed to AllPracticeAdapter's constructor; later updates go through the
     * adapter's clear and addAll.
     */
    private List<AllPracticeBean.RowsBean> allPracticeList;
    private AllPracticeAdapter allPracticeAdapter;
    private LatelyPracticeAdapter latelyPracticeAdapter;
    /**
     * Passed with firstClassDataM to the month picker builder; nothing in this class changes
     * either value.
     */
    private int firstClassDataY = 2020;
    private int firstClassDataM = 0;
    /**
     * The selected year and month as display text ending in 年 and 月; allPractice cuts the number
     * out before each suffix, and loadData resets both to the current date.
     */
    private String years = AppDateUtil.getCurrentDate("yyyy") + "年";
    /**
     * Calendar.MONTH is zero-based, so one is added to get 1 to 12.
     */
    private String month = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";
    private PracticePresenter practicePresenter;
    private SharePopupWindow mPopwindow;
    /**
     * Base URLs for the recent-item detail and add pages, taken from the latest recent-practice
     * response; they stay null until a non-null response arrives.
     */
    private String detailUrl;
    private String addurl;
    /**
     * True for 500 ms after onAdd starts a page, so repeated taps in that window are ignored.
     */
    private boolean isReplacing = false;
    // 防止短时间重复触发的问题
    public Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; the views are looked up from mContentView in initView.
        setContentView(R.layout.activity_practice_2);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads both lists on every return to the screen and resets the month to today;
        // practicePresenter must already exist, so bindEvent has to have run before the first
        // onResume.
        loadData();
    }

    @Override
    public void initEventData() {
    }

    @Override
    public void initView() {
        swipeRefreshView = mContentView.findViewById(R.id.swipeRefreshView);
        emptyGroup = mContentView.findViewById(R.id.emptyGroup);
        addPractice = mContentView.findViewById(R.id.addPractice);
        addPractice1 = mContentView.findViewById(R.id.addPractice1);
        addNew = mContentView.findViewById(R.id.addNew);
        dataV = mContentView.findViewById(R.id.dataV);
        dataName = mContentView.findViewById(R.id.dataName);
        allList = mContentView.findViewById(R.id.allList);
        LatelyList = mContentView.findViewById(R.id.LatelyList);
        noAllList = mContentView.findViewById(R.id.noAllList);
        latelyC = mContentView.findViewById(R.id.latelyC);
        // 全部列表
        allPracticeList = new ArrayList<>();
        allList.setLayoutManager(new LinearLayoutManager(mContext));
        allList.setNestedScrollingEnabled(false);
        allPracticeAdapter = new AllPracticeAdapter(mContext, allPracticeList);
        allList.setAdapter(allPracticeAdapter);
        allPracticeAdapter.setOnClickListener(new AllPracticeAdapter.onClickListener() {
            @Override
            public void onShow(AllPracticeBean.RowsBean rowsBean, int position) {
            }
        });
        // Both add buttons open MusicScoreActivity with the same "from" extra naming
        // PracticeFragment.
        addPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("from", PracticeFragment.class.getName());
                launcher(MusicScoreActivity.class, bundle);
            }
        });
        addPractice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("from", PracticeFragment.class.getName());
                launcher(MusicScoreActivity.class, bundle);
            }
        });
        // 最近列表
        LatelyList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        // Recent items scroll horizontally; this adapter is refilled in loadData with clear and
        // then addAll.
        latelyPracticeAdapter = new LatelyPracticeAdapter(mContext);
        LatelyList.setAdapter(latelyPracticeAdapter);
        latelyPracticeAdapter.setOnClickListener(new LatelyPracticeAdapter.onClickListener() {
            @Override
            public void onShow(latelyPracticeBean.RowsBean rowsBean, int position) {
                // Ignores the tap while a share popup from an earlier tap is still showing, so
                // popups do not stack.
                if (mPopwindow != null && mPopwindow.isShowing()){
                    return;
                }
                // The share link is the item's share URL with the item's pid and the current
                // user's uid appended as the pid and studentId query parameters.
                shareThisContent(rowsBean.getShareTitle(), rowsBean.getShareRemark(),
                        rowsBean.getShareUrl() + "?pid=" + rowsBean.getPid() +
                                "&studentId=" + UserInfoUtil.getUserInfo(mContext).getUid());
            }

            @Override
            public void onAdd(latelyPracticeBean.RowsBean rowsBean, int position) {
                // Drops taps while isReplacing is set; the flag is raised before the page starts
                // and cleared by a delayed task 500 ms later, so a quick double tap opens
                // BaseH5Activity once.
                if (isReplacing) {
                    return;
                }
                isReplacing = true;
                mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isReplacing = false;
                            }
                        },
                        500);
                Intent intent = new Intent(mContext, BaseH5Activity.class);
                // The add page URL is addurl with the item's pid and its getYpName value appended
                // as pid and title query parameters; the title is appended as-is.
                intent.putExtra("url", addurl + "?pid=" + rowsBean.getPid() +
                        "&title=" + rowsBean.getYpName());
                // Passed as the string "1" under this exact key spelling.
                intent.putExtra("isNeedNativeTitlrBar", "1");
                startActivity(intent);
            }

            @Override
            public void onLately(latelyPracticeBean.RowsBean rowsBean, int position) {
                Intent intent = new Intent(mContext, BaseH5Activity.class);
                intent.putExtra("url", detailUrl + "?pid=" + rowsBean.getPid());
                intent.putExtra("isNeedNativeTitlrBar", "1");
                startActivity(intent);
            }

            @Override
            public void onDel(latelyPracticeBean.RowsBean date, int position) {
                // Asks for confirmation first; only onSure sends the delete.
                showDialog("确定从最近练习中移除?", "", getString(R.string.cancel), getString(R.string.done)
                        , new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                // pid is sent as a string; on success loadData refreshes both
                                // lists, while a failure is ignored and the list stays as it was.
                                Map map = new HashMap();
                                map.put("pid", "" + date.getPid());
                                practicePresenter.deleteLatelyPractice(map, new IBaseView<String>() {
                                    @Override
                                    public void succeed(String data) {
                                        loadData();
                                    }

                                    @Override
                                    public void error(String message) {

                                    }
                                });
                            }

                            @Override
                            public void cancel() {

                            }
                        });
            }

            @Override
            public void onShowImg(latelyPracticeBean.RowsBean rowsBean, int position, int clickPosition) {
                List<PictureRotateBean> proBeanList = new ArrayList<>();
                // The clicked entry's urls field is a comma-separated list; each piece becomes one
                // picture with rotation 0, and the viewer opens at the first one, e.g. "a,b" gives
                // two pictures.
                String[] ary = rowsBean.getList().get(clickPosition).getUrls().split(",");
                for (int i = 0; i < ary.length; i++) {
                    PictureRotateBean practiceMusicRotateBean = new PictureRotateBean();
                    practiceMusicRotateBean.setRotate(0);
                    practiceMusicRotateBean.setUrl(ary[i]);
                    proBeanList.add(practiceMusicRotateBean);
                }
                Intent intent = new Intent(mContext, PracticeMusicDetailActivity.class);
                // The cast relies on PictureRotateBean being Parcelable, as
                // putParcelableArrayListExtra requires.
                intent.putParcelableArrayListExtra("picData", (ArrayList<? extends Parcelable>) proBeanList);
                intent.putExtra("position", 0);
                intent.putExtra("bookName", rowsBean.getYpName());
                startActivity(intent);
            }

            @Override
            public void onShowVideo(latelyPracticeBean.RowsBean rowsBean, int position, int clickPosition) {
                Intent intent = new Intent(mContext, PracticeVideoPlayActivity.class);
                // For video the whole urls string is passed as one URL, without splitting on
                // commas.
                intent.putExtra("url", rowsBean.getList().get(clickPosition).getUrls());
                startActivity(intent);
            }
        });
        // Opens CommonSetNewActivity with the same "from" extra as the add buttons.
        addNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("from", PracticeFragment.class.getName());
                launcher(CommonSetNewActivity.class, bundle);
            }
        });

    }

    @Override
    public void bindEvent() {
        // The presenter is created here, and loadData, allPractice and the delete callback all use
        // it, so this must run before them.
        practicePresenter = new PracticePresenter();
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Shows the initial month text before the first load; loadData rewrites it anyway.
        dataName.setText(String.format("%s%s", years, month));
        dataV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishedClassCheckTimeDialog();
            }
        });
    }

    @Override
    public void loadData() {
        // Recent items and the all-practice list are requested independently; allPractice is
        // started right after this call without waiting for its result.
        practicePresenter.latelyPractice(new IBaseView<latelyPracticeBean>() {
            @Override
            public void succeed(latelyPracticeBean data) {
                // The adapter is cleared before the data is checked, so a null response leaves the
                // recent row empty and latelyC's visibility unchanged.
                latelyPracticeAdapter.clear();
                if (data != null) {
                    detailUrl = data.getDetailUrl();
                    addurl = data.getAddurl();
                    if (data.getRows() != null && data.getRows().size() > 0) {
                        // Every row, whether there is one or several, gets optType "2" before it
                        // is handed to the adapter.
                        if (data.getRows().size() == 1) {
                            List<latelyPracticeBean.RowsBean> rowsBeanList = data.getRows();
                            rowsBeanList.get(0).setOptType("2");
                            latelyPracticeAdapter.addAll(rowsBeanList);
                        } else {
                            List<latelyPracticeBean.RowsBean> rowsBeanList = data.getRows();
                            for (int i = 0; i < rowsBeanList.size(); i++) {
                                rowsBeanList.get(i).setOptType("2");
                            }
                            latelyPracticeAdapter.addAll(rowsBeanList);
                        }
                        // latelyC is hidden when there are recent rows and shown when there are
                        // none.
                        latelyC.setVisibility(View.GONE);
                    } else {
                        latelyC.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void error(String message) {

            }
        });
        // The month is reset to today on every load, so a month picked in the dialog is replaced
        // on the next resume or refresh.
        years = AppDateUtil.getCurrentDate("yyyy") + "年";
        month = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";
        dataName.setText(String.format("%s%s", years, month));
        allPractice();
    }

    private void showFinishedClassCheckTimeDialog() {
        // The dialog receives the fixed first year and month values and the current selection
        // strings.
        FinishedClassCheckTimeDialog dialog = new FinishedClassCheckTimeDialog.Builder(mContext).show(mContext,
                firstClassDataY, firstClassDataM, years,month).create();
        dialog.setOnClickListener(new FinishedClassCheckTimeDialog.onClickListener() {

            @Override
            public boolean onOK(String year, String month) {
                AppLogUtil.d(year + "----" + month);
                // Returns true only when both values are non-empty and the selection changed,
                // after it stores the selection, updates the label and reloads the list; otherwise
                // it returns false and nothing changes.
                if (year != null && !year.equals("") && month != null && !month.equals("")) {
                    if (year == years && month == PracticeActivity.this.month){
                        return false;
                    }
                    // The stored strings must keep the 年 and 月 suffixes: allPractice cuts at
                    // indexOf of each, and a missing suffix gives -1, which makes substring throw.
                    years = year;
                    PracticeActivity.this.month = month;
                    dataName.setText(String.format("%s%s", year, month));
                    // Only the all-practice list is reloaded, because the recent row does not
                    // depend on the month.
                    allPractice();
                    return true;
                } else {
                    return false;
                }
            }
        });
        dialog.show();
    }

    /**
     * Turns the selected month into a half-open range from the first of that month to the first of
     * the next. It sends the range as startTime and endTime, then swaps the list and empty views
     * according to the result.
     */
    public void allPractice() {

        String years1 = years.substring(0, years.indexOf("年"));
        String month1 = month.substring(0, month.indexOf("月"));
        String startTime;
        String endTime;
        // December rolls over: with month "12月" and year Y, the range is Y-12-01 to (Y+1)-01-01.
        if (Integer.parseInt(month1) + 1 > 12) {
            endTime = (Integer.parseInt(years1) + 1) + "-01-01";
        } else {
            // Other months get the next month zero-padded to two digits: "3月" gives an end of
            // Y-04-01, and "9月" gives Y-10-01, since 10 is not padded.
            endTime = years1 + "-"
                    + (Integer.parseInt(month1) + 1 > 9 ?
                    Integer.parseInt(month1) + 1
                    : "0" + (Integer.parseInt(month1) + 1)) + "-01";
        }
        // The start month is padded the same way, so "3月" gives a start of Y-03-01.
        if (Integer.parseInt(month1) < 10) {
            month1 = "0" + month1;
        }
        startTime = String.format("%s-%s-01", years1, month1);
        Map map = new HashMap();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        practicePresenter.allPractice(map, new IBaseView<AllPracticeBean>() {
            @Override
            public void succeed(AllPracticeBean data) {
                if (data != null) {
                    if (data.getRows() != null && data.getRows().size() > 0) {
                        allPracticeAdapter.clear();
                        allPracticeAdapter.addAll(data.getRows());
                        noAllList.setVisibility(View.GONE);
                        allList.setVisibility(View.VISIBLE);
                        emptyGroup.setVisibility(View.GONE);
                    } else {
                        allPracticeAdapter.clear();
                        allList.setVisibility(View.GONE);
                        noAllList.setVisibility(View.VISIBLE);
                        // emptyGroup appears only when the server reports no practice at all; a
                        // month that is merely empty shows just noAllList, and this branch never
                        // hides emptyGroup.
                        if (data.getAllCount() == 0){
                            emptyGroup.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The refresh spinner stops whether or not data came back; error stops it too.
                swipeRefreshView.setRefreshing(false);
            }

            @Override
            public void error(String message) {
                swipeRefreshView.setRefreshing(false);
            }
        });
    }


    /**
     * Builds the share payload with type "3" and shows it anchored at addNew; the popup is kept in
     * mPopwindow so onShow can tell whether it is still open.
     */
    private void shareThisContent(String shareTitle, String shareRemark, String shareUrl) {
        ShareBean shareBean = new ShareBean();
        // 分享标题title
        shareBean.setShareTile(shareTitle);
        // 分享链接
        shareBean.setShareUrl(shareUrl);
        // 分享内容
        shareBean.setShareContent(shareRemark);
        // 练习分享
        shareBean.setIsShareType("3");
        mPopwindow = new SharePopupWindow(mContext, shareBean, false);
        mPopwindow.showPopWindow(addNew);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending isReplacing reset so it cannot run after the activity is destroyed.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
