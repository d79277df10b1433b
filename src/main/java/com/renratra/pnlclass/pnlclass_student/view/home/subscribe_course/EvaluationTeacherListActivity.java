/*
 * Shows a teacher's student evaluations as a paged list, with a block of filter tags above it.
 * loadData asks for the first page of comments. Each successful response fills or extends the
 * adapter, decides whether load-more stays on, clears the two tag rows and rebuilds them. While
 * the flag first is 0, the rebuild goes through getTagList, which fetches the tag aggregation and
 * caches it; once first is 1, the cached aggregation is redrawn with the server's selected tag and
 * count. Tapping a tag goes back to page one under that tag, and a toggle switches the tag block
 * between a measured three-row height and its full height.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.subscribe_course;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CommentAggretationBean;
import com.renratra.pnlclass.pnlclass_student.bean.EvaluationTeacherBean;
import com.renratra.pnlclass.pnlclass_student.model.imodel.IBaseModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.EvaluationTeacherListsAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyItemClickListener;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.TagsLayout;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.AppointmentClassPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

import java.util.HashMap;

/**
 * 老师评价列表展示Activity
 */

public class EvaluationTeacherListActivity extends AppBaseActivity {

    private TitleBar titleBar;

    private RecyclerView classEvaluationRv;
    private EvaluationTeacherListsAdapter evaluationTeacherListAdapter;

    private int pagNo = 1;//当前时第几页
    private TextView openTypeTv;//全部标签展开/收起
    private LinearLayout tagLl;//标签容器
    private TwinklingRefreshLayout swipeRefresh;
    private TagsLayout tagsOneLien;
    private TagsLayout tagsTwoLien;
    /**
     * Starts as an empty bean and is replaced when getTagList succeeds; every later rebuild of the
     * tags redraws from this cached copy.
     */
    private CommentAggretationBean commentAggretationBean = new CommentAggretationBean();

    private AppointmentClassPresenter appointmentClassPresenter;//课程
    private String teacherId;//被选中老师id
    private String instrumentType;//乐器id
    /**
     * Is 0 until the tag block's first height check has run, then 1; getStudentCommentData uses it
     * to choose between fetching the tags and redrawing the cached ones.
     */
    private int first = 0;
    /**
     * Full measured height of the tag block minus 15, set only while it is still 0, so it is
     * measured once.
     */
    private int allHight = 0;
    /**
     * When true the container is held at tagMrHight and the button offers to expand; each click
     * flips it.
     */
    private boolean isOpen = true;//标签是否是展开的
    /**
     * Stays 0 until the first stable tag has been laid out.
     */
    private int tagMrHight;//标签默认的高度

    //标签
    private int tagId = -1;

    /**
     * The server's total for the current filter, compared with the adapter's size to decide
     * whether more pages exist.
     */
    private int tagAllNum = 0;//合计评论数
    private TextView bottom_line;
    //老师等级
    private String teacherLevel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_teacher_list);
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBarView);
        titleBar.setBackGroundColor(0xffffffff);
        titleBar.setTitleTextColor("#4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);
        titleBar.setTitleText("上课评价");

        classEvaluationRv = (RecyclerView) findViewById(R.id.classEvaluationRv);
        classEvaluationRv.setLayoutManager(new LinearLayoutManager(this));
        evaluationTeacherListAdapter = new EvaluationTeacherListsAdapter(this);
        evaluationTeacherListAdapter.setHasStableIds(true);
        classEvaluationRv.setAdapter(evaluationTeacherListAdapter);

        openTypeTv = (TextView) findViewById(R.id.openTypeTv);

        tagLl = (LinearLayout) findViewById(R.id.tagLl);
        swipeRefresh = (TwinklingRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefresh.setEnableOverScroll(false);

        tagsOneLien = (TagsLayout) findViewById(R.id.tagsOneLien);
        tagsTwoLien = (TagsLayout) findViewById(R.id.tagsTwoLien);
        bottom_line = (TextView) findViewById(R.id.bottom_line);

        //兼容处理
        ViewCompat.setNestedScrollingEnabled(classEvaluationRv, true);
        // This later call leaves nested scrolling disabled on the list.
        classEvaluationRv.setNestedScrollingEnabled(false);
    }

    @Override
    public void initEventData() {
        // Missing extras leave these fields null; string concatenation in the tracking code then
        // turns a null teacherId into the text "null".
        teacherLevel = getIntent().getStringExtra("teacherLevel");
        teacherId = getIntent().getStringExtra("teacherId");
        instrumentType = getIntent().getStringExtra("instrumentType");
        appointmentClassPresenter = new AppointmentClassPresenter();

    }

    @Override
    public void bindEvent() {
        openTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the height is chosen, so the first click sets it false,
                // shows the collapse label and opens the block to allHight.
                isOpen = !isOpen;
                openTypeTv.setText(isOpen ? "展开" : "收起");
                AppViewUtil.setTextViewDrawable(mContext, openTypeTv, isOpen ? R.mipmap.ic_zhankai : R.mipmap.ic_shouqi, 2);
                tagLl.getLayoutParams().height = isOpen ? tagMrHight : allHight;
                tagLl.requestLayout();
            }
        });
        swipeRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page counter is advanced before the request and is rolled back if the
                // request fails. A failed page is therefore retried on the next load-more.
                pagNo++;
                getStudentCommentData();
            }
        });

        evaluationTeacherListAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.tvOpneClose) {
                    // Any value other than 0 becomes 0, and 0 becomes 1; notifyDataSetChanged then
                    // rebinds every row, not just this one.
                    int isOpen = evaluationTeacherListAdapter.getDatas().get(position).getIsOpne();
                    evaluationTeacherListAdapter.getDatas().get(position).setIsOpne(isOpen == 0 ? 1 : 0);
                    evaluationTeacherListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 动态构建标签
     */
    private void switchTag(final CommentAggretationBean bean, final int selectedTagId, final int selectedTagCount) {
        //标签
        for (int i = 0; i < bean.getStableTagInfos().size(); i++) {
            // Each stable tag gets a new TextView appended to tagsOneLien, so callers must clear
            // both rows first, as getStudentCommentData does, or tags pile up.
            TextView textView = new TextView(this);
            // The tag matching the server's selected tagId is highlighted and shows
            // selectedTagCount instead of its own count. With selectedTagId -1, no tag is expected
            // to match.
            if (bean.getStableTagInfos().get(i).getTagId() != selectedTagId) {
                textView.setTextColor(Color.parseColor("#4A4A4A"));
                textView.setBackgroundResource(R.drawable.tag_default_teacher_evalution);
                // Label is the name plus the count in parentheses, for example a tag named quiet
                // with count 12 reads quiet(12).
                textView.setText(bean.getStableTagInfos().get(i).getTagName() + "(" + bean.getStableTagInfos().get(i).getTagCount() + ")");
            } else {
                textView.setTextColor(Color.parseColor("#FF5570"));
                textView.setBackgroundResource(R.drawable.good_tag_button);
                textView.setText(bean.getStableTagInfos().get(i).getTagName() + "(" + selectedTagCount + ")");
            }

            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going back to page 1 makes the next success replace the list instead of
                    // appending, and the new tagId filters the query.
                    pagNo = 1;
                    tagId = bean.getStableTagInfos().get(finalI).getTagId();
                    getStudentCommentData();

                    //埋点代码
                    HashMap<String, String> properties = new HashMap<>();
                    properties.put("teacher", teacherLevel);
                    properties.put("teacher_id", teacherId + "");
                    // The tag name is sent as the tracked element, with the page title and the
                    // teacher level and id as properties.
                    SensorsDataUtil.track("$AppClick", bean.getStableTagInfos().get(finalI).getTagName(), EvaluationTeacherListActivity.this, "上课评价", properties);

                }
            });

            textView.setPadding(AppUtil.dip2px(this, 10), AppUtil.dip2px(this, 5), AppUtil.dip2px(this, 10), AppUtil.dip2px(this, 6));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 10, 0, 0);
            textView.getLayoutParams();
            //获取默认的高度距离
            if (i == 0) {
                textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // For example, a tag 40 px tall gives (40 + 25) * 3 = 195, the height of
                        // three rows with their spacing.
                        tagMrHight = (textView.getHeight() + 25) * 3;//获取高度和边距
                        // Removing itself keeps this to a single measurement for this view.
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
            tagsOneLien.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        //动态评价标签
        for (int j = 0; j < bean.getDynamicTagInfos().size(); j++) {
            TextView textView2 = new TextView(this);
            // Dynamic tags follow the same rule for highlighting and counts, but go into
            // tagsTwoLien.
            if (bean.getDynamicTagInfos().get(j).getTagId() != selectedTagId) {
                textView2.setText(bean.getDynamicTagInfos().get(j).getTagName() + "(" + bean.getDynamicTagInfos().get(j).getTagCount() + ")");
                textView2.setTextColor(Color.parseColor("#4A4A4A"));
                textView2.setBackgroundResource(R.drawable.tag_default_teacher_evalution);
            } else {
                textView2.setText(bean.getDynamicTagInfos().get(j).getTagName() + "(" + selectedTagCount + ")");
                textView2.setTextColor(Color.parseColor("#FF5570"));
                textView2.setBackgroundResource(R.drawable.good_tag_button);
            }
            textView2.setGravity(Gravity.CENTER);
            textView2.setTextSize(12);
            final int finalJ = j;
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pagNo = 1;
                    tagId = bean.getDynamicTagInfos().get(finalJ).getTagId();
                    getStudentCommentData();

                    //埋点代码
                    HashMap<String, String> properties = new HashMap<>();
                    properties.put("teacher", teacherLevel);
                    properties.put("teacher_id", teacherId + "");
                    SensorsDataUtil.track("$AppClick", bean.getDynamicTagInfos().get(finalJ).getTagName(), EvaluationTeacherListActivity.this, "上课评价", properties);
                }
            });

            textView2.setPadding(AppUtil.dip2px(this, 10), AppUtil.dip2px(this, 5), AppUtil.dip2px(this, 10), AppUtil.dip2px(this, 6));
            tagsTwoLien.addView(textView2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        //获取总高度，逻辑判断
        tagLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The height check runs only while first is 0; first is then set to 1, so later
                // rebuilds keep the current height and toggle state.
                if (first == 0) {
                    if (allHight == 0)
                        allHight = tagLl.getHeight() - 15;
                    // For example, a block 315 px tall gives allHight 300, which is more than 195,
                    // so the block collapses and the toggle appears; otherwise the toggle is
                    // hidden.
                    if (allHight > tagMrHight) {

                        tagLl.getLayoutParams().height = tagMrHight;
                        tagLl.requestLayout();
                        openTypeTv.setVisibility(View.VISIBLE);
                    } else {
                        openTypeTv.setVisibility(View.GONE);
                    }
                    AppLogUtil.d("总高度：" + allHight + "----高度：" + tagMrHight);
                    first = 1;
                }
                // Removed after every call, so each switchTag registers one listener that fires
                // once.
                tagLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void loadData() {
        // The first request uses page 1 and tagId -1.
        getStudentCommentData();
    }

    /**
     * Fetches the tag aggregation for this teacher and instrument. The error callback is empty, so
     * first stays 0 and the next successful comment load tries again.
     */
    private void getTagList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("teacherId", teacherId);
        params.put("instrumentId", instrumentType);

        appointmentClassPresenter.getCommentAggretation(params, new IBaseModel<CommentAggretationBean>() {
            @Override
            public void succeed(CommentAggretationBean aggretationBean) {
                commentAggretationBean = aggretationBean;
                // With -1 no tag is highlighted, so the student count passed here shows only on a
                // tag whose id is -1.
                switchTag(aggretationBean, -1, aggretationBean.getStudentCount());
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /*
     * 获取数据
     * */
    private void getStudentCommentData() {
        // A progress dialog opens for each request, and both callbacks close it.
        showProgressDialog(getString(R.string.loading));
        HashMap<String, String> params = new HashMap<>();
        params.put("teacherId", teacherId);
        params.put("instrumentId", instrumentType);
        params.put("tagId", "" + tagId);
        params.put("pageNo", pagNo + "");
        // Page size is fixed at 10, so pagNo n covers items (n-1)*10+1 to n*10.
        params.put("pageSize", "10");
        appointmentClassPresenter.getStudentComment(params, new IBaseModel<EvaluationTeacherBean>() {
            @Override
            public void succeed(EvaluationTeacherBean evaluationTeacherBean) {
                swipeRefresh.finishLoadmore();

                // With a tag selected this is that tag's total; the same value labels the
                // highlighted tag later on.
                tagAllNum = evaluationTeacherBean.getTagCount();

                if (pagNo == 1)
                    evaluationTeacherListAdapter.setDatas(evaluationTeacherBean.getComments());
                else
                    evaluationTeacherListAdapter.addData(evaluationTeacherBean.getComments());
                // For example, with tagAllNum 23, page 2 leaves 20 items, so load-more stays on;
                // page 3 brings 23, so it turns off and the bottom line shows.
                if (evaluationTeacherListAdapter.getDatas().size() < tagAllNum) {
                    bottom_line.setVisibility(View.GONE);
                    swipeRefresh.setEnableLoadmore(true);
                } else {
                    swipeRefresh.setEnableLoadmore(false);
                    bottom_line.setVisibility(View.VISIBLE);
                }


                // Both rows are cleared before the tags are rebuilt, since switchTag only appends.
                tagsOneLien.removeAllViews();
                tagsTwoLien.removeAllViews();

                // While first is still 0, a successful load can call getTagList again.
                if (first == 0)
                    getTagList();

                // Redraws the cached tags with the server's selected tagId and tagCount, so the
                // tapped tag is highlighted with the total for that filter.
                if (first == 1)
                    switchTag(commentAggretationBean, evaluationTeacherBean.getTagId(), evaluationTeacherBean.getTagCount());
                cancelProgressDialog();
            }

            @Override
            public void error(String error) {
                swipeRefresh.finishLoadmore();
                // A failed first page leaves pagNo at 1 and is never lowered below 1.
                if (pagNo > 1)
                    pagNo--;
                cancelProgressDialog();
            }
        });
    }
}
