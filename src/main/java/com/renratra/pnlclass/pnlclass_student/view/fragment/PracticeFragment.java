/*
 * Builds the practice tab from two requests. latelyPractice fills the horizontal recent list and
 * stores the addresses of the add and detail pages. allPractice fills the month list for the years
 * and month pair. loadData resets that pair to the current month and runs both requests; the month
 * picker changes the pair and reruns only allPractice. Taps on recent rows share, open the web add
 * or detail page, delete, or show pictures or video. The three add buttons open the score or
 * settings screens.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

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
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.latelyPracticeBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.AllPracticeAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.LatelyPracticeAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.SharePopupWindow;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.FinishedClassCheckTimeDialog;
import com.renratra.pnlclass.pnlclass_student.presenter.PracticePresenter;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.CommonSetNewActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.PracticeVideoPlayActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicScoreActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.PracticeMusicDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 练习 (home tab 3): recent practice (latelyPractice) and all practice of one month
 * (allPractice), the same centre as PracticeActivity. Reloads when shown again and on EventBus
 * "goPractice", posted when pieces were added from the score screens.
 */
public class PracticeFragment extends BaseFragment {
    private SwipeRefreshLayout swipeRefreshView;
    private Group emptyGroup;
    private TextView addPractice, addPractice1, addNew, dataName, noAllList;
    private View dataV;
    private RecyclerView allList, latelyList;
    private CardView latelyC;
    private AllPracticeAdapter allPracticeAdapter;
    private LatelyPracticeAdapter latelyPracticeAdapter;
    private PracticePresenter practicePresenter;
    private SharePopupWindow mPopwindow;
    private String detailUrl;
    private String addurl;
    // years and month keep their "年"/"月" suffixes: allPractice cuts the numbers out at them
    private String years;
    private String month;
    /**
     * onAdd sets this flag and mHandler clears it 500 ms later; onDestroy drops any pending clear.
     */
    private boolean isReplacing = false;
    private final Handler mHandler = new Handler();

    @Override
    public int onSetLayoutId() {
        return R.layout.activity_practice_2;
    }

    @Override
    public void afterSetLayoutId() {
        practicePresenter = new PracticePresenter();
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
        latelyList = mContentView.findViewById(R.id.LatelyList);
        noAllList = mContentView.findViewById(R.id.noAllList);
        latelyC = mContentView.findViewById(R.id.latelyC);
        allList.setLayoutManager(new LinearLayoutManager(mContext));
        allList.setNestedScrollingEnabled(false);
        allPracticeAdapter = new AllPracticeAdapter(mContext, new ArrayList<AllPracticeBean.RowsBean>());
        allList.setAdapter(allPracticeAdapter);
        allPracticeAdapter.setOnClickListener(new AllPracticeAdapter.onClickListener() {
            @Override
            public void onShow(AllPracticeBean.RowsBean rowsBean, int position) {
            }
        });
        // Recent practice scrolls sideways in a single row.
        latelyList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        latelyPracticeAdapter = new LatelyPracticeAdapter(mContext);
        latelyList.setAdapter(latelyPracticeAdapter);
    }

    @Override
    public void bindEvent() {
        View.OnClickListener addListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("from", PracticeFragment.class.getName());
                // addNew opens CommonSetNewActivity and the two add-practice buttons open
                // MusicScoreActivity. Each passes this fragment's class name as "from".
                BaseActivity.launcher(mContext, v == addNew ? CommonSetNewActivity.class : MusicScoreActivity.class, bundle);
            }
        };
        addPractice.setOnClickListener(addListener);
        addPractice1.setOnClickListener(addListener);
        addNew.setOnClickListener(addListener);
        // Pull-to-refresh reruns both requests and also resets the month to the current one.
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        dataV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishedClassCheckTimeDialog();
            }
        });
        latelyPracticeAdapter.setOnClickListener(new LatelyPracticeAdapter.onClickListener() {
            @Override
            public void onShow(latelyPracticeBean.RowsBean rowsBean, int position) {
                // Only one share popup at a time: taps while it is showing are ignored.
                if (mPopwindow != null && mPopwindow.isShowing()) {
                    return;
                }
                UserBean user = UserInfoUtil.getUserInfo(mContext);
                ShareBean shareBean = new ShareBean();
                shareBean.setShareTile(rowsBean.getShareTitle());
                shareBean.setShareContent(rowsBean.getShareRemark());
                // Example: pid 7 and uid 42 give shareUrl + "?pid=7&studentId=42". Without a
                // stored user, studentId is left empty.
                shareBean.setShareUrl(rowsBean.getShareUrl() + "?pid=" + rowsBean.getPid()
                        + "&studentId=" + (user != null ? user.getUid() : ""));
                shareBean.setIsShareType("3"); // 练习分享
                mPopwindow = new SharePopupWindow(mContext, shareBean, false);
                // The popup is anchored to the addNew view.
                mPopwindow.showPopWindow(addNew);
            }

            @Override
            public void onAdd(latelyPracticeBean.RowsBean rowsBean, int position) {
                // 500 ms guard so the add page is not opened twice
                if (isReplacing) {
                    return;
                }
                isReplacing = true;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isReplacing = false;
                    }
                }, 500);
                // The add page gets the piece id and its name: addurl + "?pid=7&title=" followed
                // by ypName.
                openPracticePage(addurl + "?pid=" + rowsBean.getPid() + "&title=" + rowsBean.getYpName());
            }

            @Override
            public void onLately(latelyPracticeBean.RowsBean rowsBean, int position) {
                openPracticePage(detailUrl + "?pid=" + rowsBean.getPid());
            }

            @Override
            public void onDel(final latelyPracticeBean.RowsBean date, int position) {
                // Asks before deleting. On confirm the row is removed by pid; success reloads the
                // whole tab and an error shows a toast.
                mContext.showDialog(getString(R.string.web_practice_remove), "", getString(R.string.cancel),
                        getString(R.string.done), new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                Map<String, String> map = new HashMap<>();
                                map.put("pid", "" + date.getPid());
                                practicePresenter.deleteLatelyPractice(map, new IBaseView<String>() {
                                    @Override
                                    public void succeed(String data) {
                                        loadData();
                                    }

                                    @Override
                                    public void error(String message) {
                                        showToast(message);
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
                List<PictureRotateBean> pictures = new ArrayList<>();
                // The clicked item's urls field holds comma-separated addresses. Each one becomes
                // a picture with rotation 0, and the viewer opens at the first.
                for (String picUrl : rowsBean.getList().get(clickPosition).getUrls().split(",")) {
                    PictureRotateBean picture = new PictureRotateBean();
                    picture.setRotate(0);
                    picture.setUrl(picUrl);
                    pictures.add(picture);
                }
                Intent intent = new Intent(mContext, PracticeMusicDetailActivity.class);
                // The cast works because pictures is an ArrayList and PictureRotateBean is passed
                // as a Parcelable.
                intent.putParcelableArrayListExtra("picData", (ArrayList<? extends Parcelable>) pictures);
                intent.putExtra("position", 0);
                intent.putExtra("bookName", rowsBean.getYpName());
                startActivity(intent);
            }

            @Override
            public void onShowVideo(latelyPracticeBean.RowsBean rowsBean, int position, int clickPosition) {
                Intent intent = new Intent(mContext, PracticeVideoPlayActivity.class);
                intent.putExtra("url", rowsBean.getList().get(clickPosition).getUrls());
                startActivity(intent);
            }
        });
    }

    /** The practice web pages (add / detail) come from the last latelyPractice answer. */
    private void openPracticePage(String pageUrl) {
        Intent intent = new Intent(mContext, BaseH5Activity.class);
        intent.putExtra("url", pageUrl);
        intent.putExtra("isNeedNativeTitlrBar", "1");
        startActivity(intent);
    }

    @Override
    public void loadData() {
        practicePresenter.latelyPractice(new IBaseView<latelyPracticeBean>() {
            @Override
            public void succeed(latelyPracticeBean data) {
                // The recent list is cleared first, so a null answer leaves it empty.
                latelyPracticeAdapter.clear();
                if (data != null) {
                    detailUrl = data.getDetailUrl();
                    addurl = data.getAddurl();
                    List<latelyPracticeBean.RowsBean> rows = data.getRows();
                    if (rows != null && rows.size() > 0) {
                        for (latelyPracticeBean.RowsBean row : rows) {
                            // Every row gets optType "2" before it reaches the adapter.
                            row.setOptType("2");
                        }
                        latelyPracticeAdapter.addAll(rows);
                        // The latelyC card is shown only when there are no recent rows; a null
                        // answer keeps its previous visibility.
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
        // every load starts again from the current month
        years = AppDateUtil.getCurrentDate("yyyy") + "年";
        // Calendar months count from 0, so adding 1 gives 1 to 12; March becomes "3月" with no
        // leading zero.
        month = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";
        dataName.setText(years + month);
        // The month request runs alongside latelyPractice, and neither waits for the other.
        allPractice();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // mContentView is null before the view exists, so an early visibility change or event does
        // not touch views that are not there yet.
        if (!hidden && mContentView != null) {
            loadData();
        }
    }

    /** 添加练习成功后刷新 */
    @Subscriber(tag = "goPractice")
    public void goPractice(String data) {
        if (mContentView != null) {
            loadData();
        }
    }

    private void showFinishedClassCheckTimeDialog() {
        // The picker opens at the current years and month selection.
        FinishedClassCheckTimeDialog dialog = new FinishedClassCheckTimeDialog.Builder(mContext)
                .show(mContext, 2020, 0, years, month).create();
        dialog.setOnClickListener(new FinishedClassCheckTimeDialog.onClickListener() {
            @Override
            public boolean onOK(String year, String pickedMonth) {
                // An empty year or month is refused with false, and the selection stays as it was.
                if (year == null || year.equals("") || pickedMonth == null || pickedMonth.equals("")) {
                    return false;
                }
                if (year.equals(years) && pickedMonth.equals(month)) {
                    return true; // same month: just close
                }
                years = year;
                month = pickedMonth;
                dataName.setText(years + month);
                // Only the month list is reloaded; the recent list does not depend on the chosen
                // month.
                allPractice();
                return true;
            }
        });
        dialog.show();
    }

    /** All practice of the chosen month: startTime is its first day, endTime the next month's. */
    private void allPractice() {
        // Both strings must carry their suffix: without it indexOf returns -1 and substring
        // throws. "12月" parses to 12.
        int y = Integer.parseInt(years.substring(0, years.indexOf("年")));
        int m = Integer.parseInt(month.substring(0, month.indexOf("月")));
        Map<String, String> map = new HashMap<>();
        map.put("startTime", String.format("%d-%02d-01", y, m));
        // December rolls over: m 12 ends on January 1 of year y + 1, and any other month ends on
        // the first of month m + 1. For example, m 4 gives y-04-01 to y-05-01.
        map.put("endTime", m == 12 ? String.format("%d-01-01", y + 1) : String.format("%d-%02d-01", y, m + 1));
        practicePresenter.allPractice(map, new IBaseView<AllPracticeBean>() {
            @Override
            public void succeed(AllPracticeBean data) {
                if (data != null) {
                    // A null answer keeps the old rows; otherwise the list is rebuilt from
                    // scratch.
                    allPracticeAdapter.clear();
                    if (data.getRows() != null && data.getRows().size() > 0) {
                        allPracticeAdapter.addAll(data.getRows());
                        noAllList.setVisibility(View.GONE);
                        allList.setVisibility(View.VISIBLE);
                        emptyGroup.setVisibility(View.GONE);
                    } else {
                        allList.setVisibility(View.GONE);
                        noAllList.setVisibility(View.VISIBLE);
                        // the big empty state only when there is no practice at all
                        emptyGroup.setVisibility(data.getAllCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }
                // Both callbacks stop the refresh spinner, whatever the result of latelyPractice.
                swipeRefreshView.setRefreshing(false);
            }

            @Override
            public void error(String message) {
                swipeRefreshView.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending isReplacing reset so it cannot run after the fragment is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
