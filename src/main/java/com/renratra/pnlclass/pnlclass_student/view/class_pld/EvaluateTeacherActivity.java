/*
 * Screen where a student rates the teacher of one finished class. The launching intent supplies
 * recordId and classId; loadData then fetches the good and bad tag catalogues and the teacher's
 * details, and bindEvent wires the five satisfaction faces, the tag grids, the comment box,
 * follow, anonymity, complaint and submit controls. A face tap first clears every earlier tag
 * choice, then sets exactly one of evaluate1 to evaluate5 and redraws the faces. Submit turns that
 * flag into a numeric grade, posts it with the chosen tags, may show a task dialog, and closes
 * with result code 2008. loadData relies on recordId, classId and the two presenters that
 * initEventData sets.
 */
package com.renratra.pnlclass.pnlclass_student.view.class_pld;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.ConcernedTeacherInfoBean;
import com.renratra.pnlclass.pnlclass_student.bean.EvaluateSucceedBean;
import com.renratra.pnlclass.pnlclass_student.bean.EvaluateTagListBean;
import com.renratra.pnlclass.pnlclass_student.bean.EvaluationTeacherInfo;
import com.renratra.pnlclass.pnlclass_student.bean.GetNofitTeacherBean;
import com.renratra.pnlclass.pnlclass_student.bean.StudentRecordDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.TaskPopBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.StudentEvaluateWebBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.TaskpopModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.IBaseModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.EvaluateTeacherBadListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.EvaluateTeacherGoodListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppStrUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.MyEditTextMaxLength;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.CollectDiamondsDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.ObservableScrollView;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.edittext.ClearEditText;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.IButtonClickListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.IRightButtonClickListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.EvaluateTeacherPresenter;
import com.renratra.pnlclass.pnlclass_student.presenter.FollowTeacherPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * description：评教老师界面
 */
public class EvaluateTeacherActivity extends AppBaseActivity {

    private TitleBar titleBar;
    private ImageView ivUserIcon;
    private TextView superTeacherIcon, btnEvaluate, tvDisplay, tvHint;
    /**
     * Face icons of the five options. setEvaluateState swaps their images so that the chosen face
     * and every face to its left share one highlighted image.
     */
    private ImageView ivEvaluate1, ivEvaluate2, ivEvaluate3, ivEvaluate4, ivEvaluate5;
    /**
     * Tap targets for the five options. llEvaluateN sets flag evaluate(6-N) through
     * setEvaluateState, so llEvaluate1 sets evaluate5 and llEvaluate5 sets evaluate1.
     */
    private View llEvaluate1, llEvaluate2, llEvaluate3, llEvaluate4, llEvaluate5;
    private ClearEditText etComment;
    private ConstraintLayout rlReason;
    private TextView tvTeacherName, tvWeek, tvFocus;
    private TextView tvArrange, tiemlTv;

    private EvaluateTeacherBadListAdapter evaluateTeacherBadListAdapter;
    private EvaluateTeacherGoodListAdapter evaluateTeacherGoodListAdapter;
    private EvaluateTeacherPresenter evaluateTeacherPresenter;
    private StudentRecordDetailBean.AccessListBean.TagListBean tagAllBean;
    private ObservableScrollView slv;
    private RecyclerView goodTagLayout, badTagLayout;
    private RelativeLayout.LayoutParams lp;
    /**
     * Before any face tap all five flags are false. After a tap exactly one is true, because
     * setEvaluateState sets one flag and clears the other four in the same step.
     */
    private boolean evaluate1, evaluate2, evaluate3, evaluate4, evaluate5;
    /**
     * Level sent to the server. The submit handler derives it from the flags: evaluate1 gives 1,
     * evaluate2 gives 4, evaluate3 gives 2, evaluate4 gives 5 and evaluate5 gives 3.
     */
    private int grade;//级别
    /**
     * Ids of the selected tags, kept as strings. Submit requires this list to be non-empty and
     * sends it as tagIds.
     */
    private List<String> tagListString = new ArrayList<>();
    /**
     * Names of the selected tags, added and removed together with their ids. Used for tracking and
     * for the result intent.
     */
    private List<String> tagList = new ArrayList<>();
    private List<StudentRecordDetailBean.AccessListBean.TagListBean.BadBean> badTagList = new ArrayList<>();//负面指标列表
    private List<StudentRecordDetailBean.AccessListBean.TagListBean.GoodBean> goodTagList = new ArrayList<>();//正面指标列表
    /**
     * Tag catalogues from getTagLists. They start empty and are replaced only by a non-empty
     * server list, so a face tapped before that reply arrives shows empty grids.
     */
    private List<EvaluateTagListBean.GoodTagListBean> goodBeanList = new ArrayList<>();//正面指标列表
    private List<EvaluateTagListBean.BadTagListBean> badBeanList = new ArrayList<>();//负面指标列表
    private String listString;
    /**
     * Starts as an empty object so listeners can call its getters before getTeacherInfo answers.
     * getTeacherData replaces it with the server result.
     */
    private EvaluationTeacherInfo mEvaluationTeacherInfo = new EvaluationTeacherInfo(); //老师详情
    private String recordId;
    private String classId;
    private String classTime;//课程时间
    private String startTime;//开始时间:用于拼接
    private List<ConcernedTeacherInfoBean.TeacherInfoBean> teacherInfoBeans = new ArrayList<>();       //request模型类

    private FollowTeacherPresenter followTeacherPresenter;// 关注老师接口请求类
    /**
     * Set from getDefaultAnoymous when teacher data loads, flipped by tvArrange, and sent as the
     * anonymous field on submit.
     */
    private int arrange = 1;//1:匿名；0:不匿名
    private StudentEvaluateWebBean studentEvaluateWebBean;
    private String endTime;
    /**
     * Replaced by nofit with the server's id list. If the current teacher's id is in it, the title
     * badge is hidden.
     */
    private List<String> nofitTeacherList = new ArrayList<>();//老师id集合
    /**
     * Copied from the submit response and passed back in the result intent as a string.
     */
    int isShowFixedButton = 0;


    /**
     * Pan mode shifts the window instead of resizing it, which keeps the focused comment box in
     * view. initView looks views up in this layout, so it can only work after setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_evaluate_teacher);
    }

    /**
     * Looks up every view and attaches each tag RecyclerView to its adapter. Both grids use the
     * same four-column layout.
     */
    @Override
    public void initView() {
        //标题栏
        titleBar = findViewById(R.id.titleBarView);
        titleBar.setTitleText("评价老师");
        //头像
        ivUserIcon = findViewById(R.id.ivUserIcon);
        superTeacherIcon = findViewById(R.id.superTeacherIcon);
        //完成评价
        btnEvaluate = findViewById(R.id.btnEvaluate);
        //评价等级选项
        llEvaluate1 = findViewById(R.id.llEvaluate1);
        llEvaluate2 = findViewById(R.id.llEvaluate2);
        llEvaluate3 = findViewById(R.id.llEvaluate3);
        llEvaluate4 = findViewById(R.id.llEvaluate4);
        llEvaluate5 = findViewById(R.id.llEvaluate5);
        //评价等级
        ivEvaluate1 = findViewById(R.id.ivEvaluate1);
        ivEvaluate2 = findViewById(R.id.ivEvaluate2);
        ivEvaluate3 = findViewById(R.id.ivEvaluate3);
        ivEvaluate4 = findViewById(R.id.ivEvaluate4);
        ivEvaluate5 = findViewById(R.id.ivEvaluate5);
        //关注设置
        tvFocus = findViewById(R.id.tvFocus);
        tvArrange = findViewById(R.id.tvArrange);
        //评价原因
        rlReason = findViewById(R.id.rlReason);
        tiemlTv = findViewById(R.id.tiemlTv);
        //scrollView
        slv = findViewById(R.id.slv);
        //标签
        goodTagLayout = findViewById(R.id.goodTagLayout);
        badTagLayout = findViewById(R.id.badTagLayout);

        evaluateTeacherGoodListAdapter = new EvaluateTeacherGoodListAdapter(this);
        evaluateTeacherBadListAdapter = new EvaluateTeacherBadListAdapter(this);
        // Four tags per row in both the good and the bad grid.
        goodTagLayout.setLayoutManager(new GridLayoutManager(this, 4));
        badTagLayout.setLayoutManager(new GridLayoutManager(this, 4));
        goodTagLayout.setAdapter(evaluateTeacherGoodListAdapter);
        badTagLayout.setAdapter(evaluateTeacherBadListAdapter);

        //姓名,日期
        tvTeacherName = findViewById(R.id.tvTeacherName);
        tvWeek = findViewById(R.id.tvWeek);
        //显示提示语
        tvDisplay = findViewById(R.id.tv_display);
        //评价说明
        etComment = findViewById(R.id.etComment);
        tvHint = findViewById(R.id.tvHint);

        lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //清除之前设置的
        lp.getRules()[RelativeLayout.ALIGN_LEFT] = 0;
        lp.getRules()[RelativeLayout.ALIGN_RIGHT] = 0;
        // Adding the END_OF rule is wrapped in try, so any exception is printed and initView still
        // returns normally.
        try {
            lp.addRule(RelativeLayout.END_OF);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initEventData() {
        tagAllBean = new StudentRecordDetailBean.AccessListBean.TagListBean();
        // recordId only decides whether loadData fetches the tag catalogue. classId keys the
        // teacher info request, the complaint and the submission.
        recordId = getIntent().getStringExtra("recordId");//上一页传递值
        classId = getIntent().getStringExtra("classId");
        // Moving focus to the avatar at start means the comment box does not hold focus when the
        // screen opens.
        ivUserIcon.setFocusable(true);
        ivUserIcon.setFocusableInTouchMode(true);
        ivUserIcon.requestFocus();

        evaluateTeacherPresenter = new EvaluateTeacherPresenter();
        followTeacherPresenter = new FollowTeacherPresenter();//关注
    }

    @Override
    public void bindEvent() {

        // Complaint action in the title bar. It acts only while getIsAvoid is 0; a successful
        // complaint sets the flag to 2, so later taps return at once.
        titleBar.setRightButtonClickListener(new IRightButtonClickListener() {
            @Override
            public void right(View view) {
                super.right(view);
                if (mEvaluationTeacherInfo.getIsAvoid() != 0) {
                    return;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("teacher", mEvaluationTeacherInfo.getSuperTeacherLevel() + "");
                hashMap.put("teacher_id", mEvaluationTeacherInfo.getTeacherId() + "");
                SensorsDataUtil.track("$AppClick", "投诉", EvaluateTeacherActivity.this,
                        "评价老师", hashMap);
                //投诉老师
                showDialog("我对这节课的老师不满意，请\n课程顾问与我联系", "", "再想想", "确定投诉",
                        new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("teacher", mEvaluationTeacherInfo.getSuperTeacherLevel() + "");
                                hashMap.put("teacher_id", mEvaluationTeacherInfo.getTeacherId() + "");
                                SensorsDataUtil.track("$AppClick", "确定投诉", EvaluateTeacherActivity.this,
                                        "评价老师", hashMap);
                                // avoidTeacher files the complaint for this class and teacher. The
                                // title text turns into a grey '已投诉' only on success; a failure
                                // changes nothing, so the student can try again.
                                StudentModel.getInstance().avoidTeacher(classId, mEvaluationTeacherInfo.getTeacherId(), new DataResponseCallback<String>() {
                                    @Override
                                    public void onResponseSuccess(String json) {
                                        mEvaluationTeacherInfo.setIsAvoid(2);
                                        titleBar.setRightText("已投诉");
                                        titleBar.setRightTextColor("#D3D3D3");
                                        showToast("投诉成功");
                                    }

                                    @Override
                                    public void onResponseFail(String message) {
                                        showToast("投诉失败，请稍后重试！");
                                    }
                                });
                            }

                            @Override
                            public void cancel() {
                                AppLogUtil.d("关闭");
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("teacher", mEvaluationTeacherInfo.getSuperTeacherLevel() + "");
                                hashMap.put("teacher_id", mEvaluationTeacherInfo.getTeacherId() + "");
                                SensorsDataUtil.track("$AppClick", "再想想", EvaluateTeacherActivity.this,
                                        "评价老师", hashMap);
                            }
                        });
            }

        });

        // Back arrow in the title bar. It asks for confirmation only when checkData finds edited
        // content and otherwise finishes at once; a confirmed dialog finishes from onSure.
        titleBar.setButtonClickListener(new IButtonClickListener() {
            @Override
            public boolean left(View v) {
                if (checkData()) {
                    showDialog("确定要退出评价？", "退出后编辑的内容不保存", getString(R.string.cancel), getString(R.string.done),
                            new IDialogTwoView() {
                                @Override
                                public void onSure() {
                                    finish();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                } else {
                    finish();
                }
                return super.left(v);
            }
        }, false);

        //非常不满意
        llEvaluate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableEvaluate(1);
                setEvaluateState(5);
            }
        });
        //不满意
        llEvaluate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableEvaluate(2);
                setEvaluateState(4);
            }
        });
        //一般
        llEvaluate3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableEvaluate(3);
                setEvaluateState(3);
            }
        });
        //比较满意
        llEvaluate4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableEvaluate(4);
                setEvaluateState(2);
            }
        });
        //非常满意
        llEvaluate5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableEvaluate(5);
                setEvaluateState(1);
            }
        });
        //输入框内容可滚动时由输入框处理滑动
        etComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the comment text overflows its box, the parent is told not to intercept, so
                // a drag scrolls the text rather than the page. ACTION_UP hands interception back.
                // Returning false lets the EditText still handle the touch itself.
                if ((v.getId() == R.id.etComment)) {
                    if (canVerticalScroll(etComment)) {
                        // 设置父View不拦截滑动事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // 抬起时恢复父View拦截
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        //输入框中添加文字限制
        etComment.addTextChangedListener(new MyEditTextMaxLength(etComment, 600, this, "已超出最大字数限制"));


        // 选中监听器
        badTagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // 选中监听器
        evaluateTeacherGoodListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // A negative position has no item, so the tap is ignored.
                if (position < 0) {
                    return;
                }
                // Tag taps set toFalse to 0; clearTagDataAndLayout sets it to 1 when the selection
                // is reset.
                evaluateTeacherGoodListAdapter.toFalse = 0;
                evaluateTeacherGoodListAdapter.getItem(position)
                        .setCheck(!evaluateTeacherGoodListAdapter.getItem(position).isCheck());
                // The tapped tag's check state is flipped first and then mirrored into both lists:
                // its id goes into tagListString and its name into tagList when checked, and both
                // are removed when unchecked.
                if (evaluateTeacherGoodListAdapter.getItem(position).isCheck()) {
                    tagListString.add(evaluateTeacherGoodListAdapter.getItem(position).getId() + "");
                    tagList.add(evaluateTeacherGoodListAdapter.getItem(position).getName());
                } else {
                    // remove(Object) drops only the first equal entry, so each untick removes one
                    // id and one name.
                    tagListString.remove(evaluateTeacherGoodListAdapter.getItem(position).getId() + "");
                    tagList.remove(evaluateTeacherGoodListAdapter.getItem(position).getName());
                }
                evaluateTeacherGoodListAdapter.notifyDataSetChanged();
            }
        });

        // 选中监听器
        evaluateTeacherBadListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                if (position < 0) {
                    return;
                }
                // Same toggle as for good tags. Both adapters write into the same two lists, which
                // is how option 3 can submit good and bad tags together.
                evaluateTeacherBadListAdapter.toFalse = 0;
                evaluateTeacherBadListAdapter.getItem(position)
                        .setCheck(!evaluateTeacherBadListAdapter.getItem(position).isCheck());
                if (evaluateTeacherBadListAdapter.getItem(position).isCheck()) {
                    tagListString.add(evaluateTeacherBadListAdapter.getItem(position).getId() + "");
                    tagList.add(evaluateTeacherBadListAdapter.getItem(position).getName());
                } else {
                    tagListString.remove(evaluateTeacherBadListAdapter.getItem(position).getId() + "");
                    tagList.remove(evaluateTeacherBadListAdapter.getItem(position).getName());
                }

                evaluateTeacherBadListAdapter.notifyDataSetChanged();

            }
        });
        slv.setOnScollChangedListener(scollChangedListener);
        //关注
        tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks the click under '关注' or '取消关注', chosen from the follow state before the
                // request.
                if (mEvaluationTeacherInfo != null) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("teacher", mEvaluationTeacherInfo.getSuperTeacherLevel() + "");
                    hashMap.put("teacher_id", mEvaluationTeacherInfo.getTeacherId() + "");
                    SensorsDataUtil.track("$AppClick",
                            mEvaluationTeacherInfo.getFollow() == 0 ? "关注" : "取消关注",
                            EvaluateTeacherActivity.this, "评价老师", hashMap);
                }

                ConcernedTeacherInfoBean concernedTeacherInfoBean = new ConcernedTeacherInfoBean();
                ConcernedTeacherInfoBean.TeacherInfoBean teacherListBean = new ConcernedTeacherInfoBean.TeacherInfoBean();
                teacherListBean.setInstrumentId(mEvaluationTeacherInfo.getInstrumentId());
                teacherListBean.setTeacherId(mEvaluationTeacherInfo.getTeacherId());
                teacherInfoBeans.add(teacherListBean);
                concernedTeacherInfoBean.setTeacherInfo(teacherInfoBeans);
                // Operation type is 1 when the teacher is not followed yet and 2 when already
                // followed. The local follow flag and the button's look change only after the
                // server succeeds.
                concernedTeacherInfoBean.setOperationType(mEvaluationTeacherInfo.getFollow() == 0 ? 1 : 2);
                followTeacherPresenter.follwedTeacher(concernedTeacherInfoBean, new IBaseModel<String>() {
                    @Override
                    public void succeed(String result) {
                        // The toast reads the old follow value before the next line flips it, so a
                        // previous 0 gives '关注成功'.
                        showToast(mEvaluationTeacherInfo.getFollow() == 0 ? "关注成功" : "取消成功");
                        mEvaluationTeacherInfo.setFollow(mEvaluationTeacherInfo.getFollow() == 0 ? 1 : 0);
                        tvFocus.setBackgroundResource(mEvaluationTeacherInfo.getFollow() == 0 ?
                                R.drawable.bg_appointment : R.drawable.bg_focus_off);
                        tvFocus.setText(mEvaluationTeacherInfo.getFollow() == 0 ? "关注" : "已关注");

                        if (mEvaluationTeacherInfo.getFollow() == 0) {
                            AppViewUtil.setTextViewDrawable(mContext, tvFocus, R.mipmap.ic_focus_add, 0);

                        }else{
                            AppViewUtil.setTextViewDrawable(mContext, tvFocus, 0, View.INVISIBLE);

                        }
                        // After the flip, a follow of 0 restores the white-text '关注' button with
                        // the add icon; 1 gives the grey '已关注' look.
                        tvFocus.setTextColor(Color.parseColor(mEvaluationTeacherInfo.getFollow() == 0 ? "#FFFFFF" : "#9B9B9B"));
                    }

                    @Override
                    public void error(String message) {
                        showToast(message);
                    }
                });
            }
        });
        //匿名
        tvArrange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips arrange between 1 and 0 and swaps the icon to match.
                arrange = arrange == 0 ? 1 : 0;
                AppViewUtil.setTextViewDrawable(EvaluateTeacherActivity.this, tvArrange, arrange == 0 ? R.mipmap.ic_unarrange : R.mipmap.ic_arrange, 0);
            }
        });

        //完成评价
        btnEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogUtil.d("evaluate1==" + evaluate1 + ",evaluate2==" + evaluate2 + ",evaluate3=="
                        + evaluate3 + ",evaluate4==" + evaluate4 + ",evaluate5==" + evaluate5);
                // With no flag set, no face has been chosen, so nothing is submitted.
                if (!evaluate1 && !evaluate2 && !evaluate3 && !evaluate4 && !evaluate5) {
                    showDialogToast("请选择满意度");
                    return;
                } else {
                    // Only one flag can be true, so exactly one of these assignments takes effect.
                    // For example, tapping llEvaluate1 sets evaluate5, which gives grade 3.
                    if (evaluate1) {
                        grade = 1;
                    }
                    if (evaluate2) {
                        grade = 4;
                    }
                    if (evaluate3) {
                        grade = 2;
                    }
                    if (evaluate4) {
                        grade = 5;
                    }
                    if (evaluate5) {
                        grade = 3;
                    }
                    if (tagListString.size() == 0) {
                        showDialogToast("请选择至少一个评价标签");
                        return;
                    } else {
                        AppLogUtil.i(tagListString.toString());
                        listString = tagListString.toString();
                        // Grades 5 and 3 come from evaluate4 and evaluate5, the flags set by
                        // llEvaluate2 and llEvaluate1. Those need a trimmed comment whose
                        // AppStrUtil.getStrLength is at least 10; a shorter comment shows a prompt
                        // and nothing is posted.
                        if ((grade == 5 || grade == 3) && AppStrUtil.getStrLength(etComment.getText().toString().trim()) < 10) {
                            showDialogToast("请输入10个字以上原因以便我们更有效地为您解决问题");
                        } else {
                            //提交评价
                            postEvaluateteacher();
                        }
                    }
                }
            }
        });

    }

    /**
     * 是否已有编辑的评价内容
     *
     * @return
     */
    private boolean checkData() {
        // True when any face, any tag or any non-blank comment exists. Both the title back arrow
        // and the back key use it to decide whether leaving needs confirmation.
        if (evaluate1 || evaluate2 || evaluate3 || evaluate4 || evaluate5) {
            return true;
        } else {
            if (tagListString.size() != 0) {
                return true;
            } else {
                return AppStrUtil.getStrLength(etComment.getText().toString().trim()) > 0;
            }
        }
    }

    /**
     * 上下滑动监听
     */
    private ObservableScrollView.OnScollChangedListener scollChangedListener = new ObservableScrollView.OnScollChangedListener() {
        @Override
        public void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt) {

        }
    };

    /**
     * 当先评价标签
     *
     * @param evaluate
     */
    private void enableEvaluate(int evaluate) {
        // Rebuilds the tag area for option number evaluate, counted by view from 1 to 5. It clears
        // selections and, through restoreView(false), enables submit and shows the reason box. It
        // then fills the bad grid for options 1 to 3 and the good grid for options 3 to 5.
        clearTagDataAndLayout();
        restoreView(false);
        // The anonymity toggle shows only when getAnonymousBtn is 1.
        tvArrange.setVisibility(mEvaluationTeacherInfo.getAnonymousBtn() == 1 ? View.VISIBLE : View.GONE);

        // Only for a paid class with no complaint yet: options 1 to 3 show a dark '投诉' action and
        // options 4 and 5 clear it. Otherwise the text set by getTeacherData, such as '已投诉',
        // stays.
        if(mEvaluationTeacherInfo.getIsAvoid() == 0 && mEvaluationTeacherInfo.getPayStaus() == 1){
            switch (evaluate) {
                case 1:
                case 2:
                case 3:
                    titleBar.setRightText("投诉");
                    titleBar.setRightTextColor("#4A4A4A");
                    break;
                default:
                     titleBar.setRightText("");
                    break;
            }
        }


        // restoreView(false) has just made both grids visible, so each case hides the grid it does
        // not fill. Option 3 keeps both grids visible.
        switch (evaluate) {
            case 1: //负面原因
                evaluateTeacherBadListAdapter.addAll(badBeanList);
                evaluateTeacherBadListAdapter.notifyDataSetChanged();
                goodTagLayout.setVisibility(View.GONE);
                badTagLayout.setVisibility(View.VISIBLE);
                break;
            case 2: //负面原因
                evaluateTeacherBadListAdapter.addAll(badBeanList);
                evaluateTeacherBadListAdapter.notifyDataSetChanged();
                goodTagLayout.setVisibility(View.GONE);
                badTagLayout.setVisibility(View.VISIBLE);
                break;
            case 3: //负面原因
                evaluateTeacherBadListAdapter.addAll(badBeanList);
                evaluateTeacherBadListAdapter.notifyDataSetChanged();
                evaluateTeacherGoodListAdapter.addAll(goodBeanList);//正面标签
                evaluateTeacherGoodListAdapter.notifyDataSetChanged();
                goodTagLayout.setVisibility(View.VISIBLE);
                badTagLayout.setVisibility(View.VISIBLE);
                break;
            case 4: //正面标签
                evaluateTeacherGoodListAdapter.addAll(goodBeanList);
                evaluateTeacherGoodListAdapter.notifyDataSetChanged();
                goodTagLayout.setVisibility(View.VISIBLE);
                badTagLayout.setVisibility(View.GONE);
                break;
            case 5: //正面标签
                evaluateTeacherGoodListAdapter.addAll(goodBeanList);
                evaluateTeacherGoodListAdapter.notifyDataSetChanged();
                goodTagLayout.setVisibility(View.VISIBLE);
                badTagLayout.setVisibility(View.GONE);
            default:
                break;
        }
    }

    /**
     * 清除之前标签和数据
     */
    private void clearTagDataAndLayout() {
        //清除之前数据
        tagListString.clear();
        // Ids and names are cleared together so they stay paired. Both adapters are emptied and
        // get toFalse 1, so switching faces drops every tag chosen under the previous face.
        tagList.clear();

        //清除之前选中的
        evaluateTeacherBadListAdapter.clear();
        evaluateTeacherGoodListAdapter.clear();
        evaluateTeacherBadListAdapter.toFalse=1;
        evaluateTeacherGoodListAdapter.toFalse=1;
        evaluateTeacherBadListAdapter.notifyDataSetChanged();
        evaluateTeacherGoodListAdapter.notifyDataSetChanged();
    }

    /**
     * 设置评价状态文字
     *
     * @param i
     */
    public void setEvaluateState(int i) {
        // For i from 1 to 5, sets flag evaluate<i> and clears the other four. Any other i leaves
        // the flags as they were but still redraws from them.
        switch (i) {
            case 1:
                evaluate1 = true;
                evaluate5 = evaluate4 = evaluate3 = evaluate2 = false;
                break;
            case 2:
                evaluate2 = true;
                evaluate1 = evaluate4 = evaluate3 = evaluate5 = false;
                break;
            case 3:
                evaluate3 = true;
                evaluate5 = evaluate4 = evaluate1 = evaluate2 = false;
                break;
            case 4:
                evaluate4 = true;
                evaluate5 = evaluate1 = evaluate3 = evaluate2 = false;
                break;
            case 5:
                evaluate5 = true;
                evaluate1 = evaluate4 = evaluate3 = evaluate2 = false;
                break;
            default:
                break;
        }
        // The chained if acts on the first true flag, checked from evaluate5 down. evaluate5 and
        // evaluate4 also show tvHint; evaluate5, evaluate4 and evaluate3 use hint3, and evaluate2
        // and evaluate1 use hint2. For example, i = 3 from llEvaluate3 sets ivEvaluate1 to
        // ivEvaluate3 to ic_c2 and resets the last two.
        tvDisplay.setTextColor(Color.parseColor("#4A4A4A"));
        if (evaluate5) {//非常不满意
            etComment.setHint(R.string.hint3);
            tvHint.setVisibility(View.VISIBLE);
            tvDisplay.setText(R.string.display1);
            ivEvaluate1.setImageResource(R.mipmap.ic_a2);
            ivEvaluate2.setImageResource(R.mipmap.ic_b1);
            ivEvaluate3.setImageResource(R.mipmap.ic_c1);
            ivEvaluate4.setImageResource(R.mipmap.ic_d1);
            ivEvaluate5.setImageResource(R.mipmap.ic_e1);
        } else if (evaluate4) {//不满意
            tvHint.setVisibility(View.VISIBLE);
            etComment.setHint(R.string.hint3);
            tvDisplay.setText(R.string.display2);
            ivEvaluate2.setImageResource(R.mipmap.ic_b2);
            ivEvaluate1.setImageResource(R.mipmap.ic_b2);
            ivEvaluate3.setImageResource(R.mipmap.ic_c1);
            ivEvaluate4.setImageResource(R.mipmap.ic_d1);
            ivEvaluate5.setImageResource(R.mipmap.ic_e1);
        } else if (evaluate3) {
            tvHint.setVisibility(View.GONE);
            etComment.setHint(R.string.hint3);
            tvDisplay.setText(R.string.display3);
            ivEvaluate3.setImageResource(R.mipmap.ic_c2);
            ivEvaluate1.setImageResource(R.mipmap.ic_c2);
            ivEvaluate2.setImageResource(R.mipmap.ic_c2);
            ivEvaluate4.setImageResource(R.mipmap.ic_d1);
            ivEvaluate5.setImageResource(R.mipmap.ic_e1);
        } else if (evaluate2) {
            tvHint.setVisibility(View.GONE);
            etComment.setHint(R.string.hint2);
            tvDisplay.setText(R.string.display4);
            ivEvaluate4.setImageResource(R.mipmap.ic_d2);
            ivEvaluate1.setImageResource(R.mipmap.ic_d2);
            ivEvaluate3.setImageResource(R.mipmap.ic_d2);
            ivEvaluate2.setImageResource(R.mipmap.ic_d2);
            ivEvaluate5.setImageResource(R.mipmap.ic_e1);
        } else if (evaluate1) {
            tvHint.setVisibility(View.GONE);
            etComment.setHint(R.string.hint2);
            tvDisplay.setText(R.string.display5);
            ivEvaluate5.setImageResource(R.mipmap.ic_e2);
            ivEvaluate1.setImageResource(R.mipmap.ic_e2);
            ivEvaluate3.setImageResource(R.mipmap.ic_e2);
            ivEvaluate4.setImageResource(R.mipmap.ic_e2);
            ivEvaluate2.setImageResource(R.mipmap.ic_e2);
        }
    }

    /**
     * 还原视图
     *
     * @param b
     */
    private void restoreView(boolean b) {
        // true hides the tag grids and the reason box and disables submit on a grey background.
        // false shows them and enables submit on a yellow one. enableEvaluate passes false, so
        // choosing any face enables submit.
        if (b) {
            badTagLayout.setVisibility(View.GONE);
            goodTagLayout.setVisibility(View.GONE);
            btnEvaluate.setBackgroundResource(R.drawable.gray_corner_next);//灰色背景
            btnEvaluate.setEnabled(false);
            rlReason.setVisibility(View.GONE);
        } else {
            badTagLayout.setVisibility(View.VISIBLE);
            goodTagLayout.setVisibility(View.VISIBLE);
            btnEvaluate.setBackgroundResource(R.drawable.yellow_corner_next);//黄色背景
            btnEvaluate.setEnabled(true);
            rlReason.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
        // The tag catalogue is fetched only when recordId was supplied. Teacher data is fetched in
        // every case, and neither request waits on the other in this code.
        if (recordId != null) {
            evaluateTeacherPresenter.getTagLists(new IBaseView<EvaluateTagListBean>() {
                @Override
                public void succeed(EvaluateTagListBean result) {
                    if (result != null) {
                        // A null or empty list from the server keeps the current catalogue, which
                        // starts empty.
                        if (result.getGoodTagList() != null && result.getGoodTagList().size() > 0) {
                            goodBeanList = result.getGoodTagList();
                        }
                        if (result.getBadTagList() != null && result.getBadTagList().size() > 0) {
                            badBeanList = result.getBadTagList();
                        }
                    }
                }

                @Override
                public void error(String message) {
                    AppLogUtil.d(message);
                }
            });
        }
        //获得老师数据
        getTeacherData();
    }

    /**
     * 评价老师
     */
    private void postEvaluateteacher() {
        // Builds the request from the screen's current state: classId, the untrimmed comment text,
        // grade, the selected tag ids and the anonymity flag. Two more values, payStatus and
        // HasFixedClass, come from the app config file.
        studentEvaluateWebBean = new StudentEvaluateWebBean();
        studentEvaluateWebBean.setClassId(classId);
        studentEvaluateWebBean.setDesc(etComment.getText().toString());
        studentEvaluateWebBean.setLevel(grade);
        studentEvaluateWebBean.setTagIds(tagListString);
        studentEvaluateWebBean.setAnonymous(arrange);//1:匿名；0:不匿名
        studentEvaluateWebBean.setPayStatus(AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "payStatus") + "");
        studentEvaluateWebBean.setHasFixedClass(AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "HasFixedClass"));
        //埋点
        HashMap<String, String> map = new HashMap<>();
        map.put("isAnonymous", arrange == 1 ? "匿名" : "不匿名");
        map.put("grade", grade + "");
        map.put("lable", tagList.toString());
        map.put("teacher", mEvaluationTeacherInfo.getSuperTeacherLevel() + "");
        map.put("teacher_id", mEvaluationTeacherInfo.getTeacherId() + "");
        SensorsDataUtil.track("$AppClick", "完成评价", EvaluateTeacherActivity.this,
                "评价老师", map);
        // The progress dialog is closed in both the success and the error callback.
        showProgressDialog("提交中");
        //添加是否有固定课包
        evaluateTeacherPresenter.studentAppraiseTeacher(studentEvaluateWebBean, new IBaseView<EvaluateSucceedBean>() {
            @Override
            public void succeed(EvaluateSucceedBean result) {
                cancelProgressDialog();
                // A successful submit stores isShowFixedButton for the result intent and then
                // checks for a task popup before closing.
                isShowFixedButton = result.getIsShowFixedButton();
                showTaskPop();
            }

            @Override
            public void error(String message) {
                cancelProgressDialog();
                // The toast appears only while the activity is alive, since the reply can arrive
                // after the screen has closed.
                if (mContext != null && !mContext.isDestroyed() && !mContext.isFinishing()) {
                    showToast(message);
                }

            }
        });
    }


    // 获取任务弹窗
    private void showTaskPop() {

        // Asks for the task popup with the arguments '20' and ''. A popup flag of '1' shows the
        // diamonds dialog, and exit runs when that dialog closes; a null reply, any other flag or
        // a failure goes straight to exit.
        TaskpopModel.getInstance().getTaskPop("20", "", new DataResponseCallback<TaskPopBean>() {
            @Override
            public void onResponseSuccess(TaskPopBean json) {
                if (json != null && TextUtils.equals(json.getIsPopup(), "1")) {
                    CollectDiamondsDialog collectDiamondsDialog = new CollectDiamondsDialog(EvaluateTeacherActivity.this);
                    collectDiamondsDialog.setDimissListener(new CollectDiamondsDialog.DimissListener() {
                        @Override
                        public void close() {
                            exit();
                        }
                    });
                    collectDiamondsDialog.setTaskName(json);
                    collectDiamondsDialog.show();
                } else {
                    exit();
                }
            }

            @Override
            public void onResponseFail(String message) {
                exit();
                AppLogUtil.e("==执行了=222" + message);
            }
        });
    }


    private void exit() {
        // Shows '已提交'; when that toast is dismissed, finishes with result code 2008. The intent
        // carries status '1', type '3', the teacher level, classId and teacherId, plus grade, the
        // tag names' list text and isShowFixedButton, all three as strings; for example, grade 3
        // becomes "3".
        ToastUtils.makeText(this, "已提交", 0, new ToastUtils.ToastDismiss() {
            @Override
            public void dismissToast() {
                Intent intent = new Intent();
                intent.putExtra("status", "1");
                intent.putExtra("teacherId", mEvaluationTeacherInfo.getTeacherId());
                intent.putExtra("classId", classId);
                intent.putExtra("type", "3");
                intent.putExtra("teacher", mEvaluationTeacherInfo.getSuperTeacherLevel() + "");
                intent.putExtra("grade", grade + "");
                intent.putExtra("lable", tagList.toString());
                intent.putExtra("isShowFixedButton",isShowFixedButton+"");
                BaseActivity.finishActivityResult(EvaluateTeacherActivity.this, 2008, intent);
            }
        }).show();
    }

    /**
     * 获得老师数据
     */
    private void getTeacherData() {
        // Loads the teacher for classId and fills the avatar, name, badge, date line, duration,
        // follow button, complaint text and default anonymity.
        showProgressDialog(getString(R.string.loading));
        evaluateTeacherPresenter.getTeacherInfo(classId, new IBaseView<EvaluationTeacherInfo>() {
            @Override
            public void succeed(EvaluationTeacherInfo result) {
                cancelProgressDialog();
                // Replacing the placeholder here is what lets later listeners read real teacher
                // values.
                mEvaluationTeacherInfo = result;
                if (!TextUtils.isEmpty(result.getTeacherTitleName())) {
                    superTeacherIcon.setVisibility(View.VISIBLE);
                    superTeacherIcon.setText(result.getTeacherTitleName());
                    // Title style type 2 gets the gold badge background and text colour; any other
                    // value gets the grey look.
                    superTeacherIcon.setBackgroundResource(result.getTeacherTitleStyleType() == 2 ? R.drawable.bg_teacher_level1 : R.drawable.bg_teacher_attribute);
                    superTeacherIcon.setTextColor(result.getTeacherTitleStyleType() == 2 ? Color.parseColor("#C39230") : Color.parseColor("#9B9B9B"));
                } else {
                    superTeacherIcon.setVisibility(View.GONE);
                }


                // 非屏蔽老师
                nofit();

                GlideImageLoader.display(EvaluateTeacherActivity.this,
                        ivUserIcon, result.getHeadIcon());
                tvTeacherName.setText(result.getName());//老师名
                // Only the weekday helper gets the start time multiplied by 1000 into
                // milliseconds. The date and hour lines pass the same start value to
                // getStringByFormat as it is.
                String strWeek = AppDateUtil.getWeekNumberStr(Long.parseLong(result.getClassStartTime() + "") * 1000);
                classTime = AppDateUtil.getStringByFormat(Long.parseLong(result.getClassStartTime() + ""), AppDateUtil.dateFormatMD1);
                startTime = AppDateUtil.getStringByFormat(Long.parseLong(result.getClassStartTime() + ""), AppDateUtil.dateFormatHM);
                tvWeek.setText(classTime + " " + strWeek + " " + startTime);//日期
                // Duration in whole minutes, using integer division. For example, a start of 36000
                // and an end of 38700 give 2700 / 60 = 45.
                long time = (result.getClassEndTime() - result.getClassStartTime()) / 60;
                tiemlTv.setText(time + getString(R.string.minutes));//课时时长

                // The follow button shows only for a paid class, where getPayStaus is 1, and then
                // takes the look that matches the current follow state.
                if (mEvaluationTeacherInfo.getPayStaus() == 1) {
                    tvFocus.setVisibility(View.VISIBLE);
                    tvFocus.setBackgroundResource(mEvaluationTeacherInfo.getFollow() == 0 ?
                            R.drawable.bg_appointment : R.drawable.bg_focus_off);
                    tvFocus.setText(mEvaluationTeacherInfo.getFollow() == 0 ? "关注" : "已关注");
                    if (mEvaluationTeacherInfo.getFollow() == 0) {
                        AppViewUtil.setTextViewDrawable(mContext, tvFocus, R.mipmap.ic_focus_add, 0);

                    }else{
                        AppViewUtil.setTextViewDrawable(mContext, tvFocus, 0, View.INVISIBLE);

                    }
                    tvFocus.setTextColor(Color.parseColor(mEvaluationTeacherInfo.getFollow() == 0 ? "#FFFFFF" : "#9B9B9B"));
                } else {
                    //非付费隐藏关注
                    tvFocus.setVisibility(View.GONE);
                }

                // For a paid class, isAvoid 0 clears the right text, and enableEvaluate later
                // shows '投诉' for options 1 to 3; 1 or 2 shows a grey '已投诉'. An unpaid class always
                // clears the text.
                if (result.getPayStaus() == 1) {
                    if (result.getIsAvoid() == 0) {
                        titleBar.setRightText("");
                    } else if (result.getIsAvoid() == 2 || result.getIsAvoid() == 1) {
                        titleBar.setRightText("已投诉");
                        titleBar.setRightTextColor("#d3d3d3");
                    }
                } else {
                    titleBar.setRightText("");
                }

                //是否匿名评价：/ （1：是；2：否）
                if (result.getDefaultAnoymous() == 1) {
                    arrange = 1;//1:匿名；0:不匿名
                    AppViewUtil.setTextViewDrawable(EvaluateTeacherActivity.this, tvArrange, R.mipmap.ic_arrange, 0);
                } else {
                    arrange = 0;//1:匿名；0:不匿名
                    AppViewUtil.setTextViewDrawable(EvaluateTeacherActivity.this, tvArrange, R.mipmap.ic_unarrange, 0);
                }
                SpannableString spannableString = new SpannableString("  " + result.getCommentPlaceHolder());
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_edittext_hint);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            @Override
            public void error(String message) {
                // On failure only the progress dialog closes, and mEvaluationTeacherInfo keeps its
                // defaults.
                cancelProgressDialog();
            }
        });

    }

    /**
     * 是否屏蔽老师
     */
    private void nofit() {
        //重新请求非关注老师接口
        UserModel.getInstance().getNofitTeacherList(new DataResponseCallback<GetNofitTeacherBean>() {
            // Hides the title badge when the current teacher's id is in the returned list,
            // stopping at the first match. A failed request leaves the badge as getTeacherData set
            // it.
            @Override
            public void onResponseSuccess(GetNofitTeacherBean json) {
                nofitTeacherList = json.getTeacherIds();
                // The response list may be null or empty; in both cases the badge is left as it
                // is.
                if (nofitTeacherList != null && nofitTeacherList.size() > 0) {
                    Iterator<String> iterator = nofitTeacherList.iterator();
                    while (iterator.hasNext()) {
                        String teacherId = iterator.next();
                        if (teacherId.equals(mEvaluationTeacherInfo.getTeacherId())) {
                            //屏蔽老师
                            superTeacherIcon.setVisibility(View.GONE);
                            return;
                        }
                    }
                }

            }

            @Override
            public void onResponseFail(String message) {

            }
        });
    }


    /**
     * 当ScrollView和EditText同时存在，且EditText的内容过长时，会出现不能滑动的情况
     *
     * @param editText
     * @return
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // scrollRange is the laid-out text height and scrollExtent the visible height inside the
        // padding. When they are equal, there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // Text 500 px high in a 300 px box gives a difference of 200: at scrollY 0 the test 0 <
        // 199 holds, and at 200 the test 200 > 0 holds. Text shorter than the box gives a negative
        // difference, so both tests fail at scrollY 0.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    /**
     * 退出
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {

        // With edits present, the back key shows the same leave-confirmation as the title arrow
        // and returns true to mark the key as handled. Otherwise the base handler decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (checkData()) {
                showDialog("确定要退出评价？", "退出后编辑的内容不保存", getString(R.string.cancel), getString(R.string.done),
                        new IDialogTwoView() {
                            @Override
                            public void onSure() {
                                finish();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                return true;
            }
        }

        return super.onKeyBack(keyCode, event);
    }


    /**
     * ImageSpan that centres its drawable vertically against the surrounding text instead of
     * sitting on the baseline.
     */
    public class MyIm extends ImageSpan {
        public MyIm(Context context, int resourceId) {
            super(context, resourceId);

        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Returns the drawable's right bound as the span width and, when metrics are
            // requested, rewrites them around the image. For a font height of 40 and an image
            // height of 60: centerY = 10, descent = bottom = 30 - 10 = 20, and ascent = top = -(30
            // + 10) = -40.
            Rect bounds = getDrawable().getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = bounds.bottom - bounds.top;

                int centerY = fontHeight / 4;
                int halfDrHeight = drHeight / 2 - centerY;

                fm.descent = halfDrHeight;
                fm.bottom = halfDrHeight;
                fm.top = -(drHeight / 2 + centerY);
                fm.ascent = -(drHeight / 2 + centerY);
            }
            return bounds.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();
            int transY = 0;
            int bHeightIm = drawable.getBounds().bottom;
            int bHeight = bottom - top;
            // Shifts the drawable down so its height is centred between top and bottom. For a line
            // from 100 to 160 and an image 40 high: (60 - 40) / 2 + 100 = 110.
            transY = (bHeight - bHeightIm) / 2 + top;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            // restore undoes the translate made after save, so text drawn after the span is not
            // offset.
            canvas.restore();
        }
    }
}
