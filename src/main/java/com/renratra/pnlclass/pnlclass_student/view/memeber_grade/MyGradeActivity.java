/*
 * Shows the member's level screen: a horizontal carousel of levels, a dot-line progress strip
 * under it, and a list of recommended tasks with buttons that open other screens. loadData runs
 * two presenter requests. getMyLevel fills the carousel and the dot line and moves both to the
 * current level. getTaskRecommend fills the task list, or shows a finished panel or a retry panel.
 * The fields isFirst and oldPositon keep the dot line in step with carousel swipes, while isBack
 * and isClickDone change how a reload behaves after onRestart. Failures from both requests go into
 * one counter, and the second failure shows the full-screen error panel.
 */
package com.renratra.pnlclass.pnlclass_student.view.memeber_grade;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.RecommendTaskBean;
import com.renratra.pnlclass.pnlclass_student.bean.TaskHubBean;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.bean.grade.DotLineBean;
import com.renratra.pnlclass.pnlclass_student.bean.grade.MyLevelBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyItemClickListener;
import com.renratra.pnlclass.pnlclass_student.other.adapter.grade.DotLineAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.grade.MyLevelAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.grade.UpdateBeanAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.DialogManage2;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.CheckDeviceDialogView;
import com.renratra.pnlclass.pnlclass_student.other.widget.RecycleScrollView;
import com.renratra.pnlclass.pnlclass_student.other.widget.frameAnimation.FrameAnimation;
import com.renratra.pnlclass.pnlclass_student.presenter.member_grade.MyLeverPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.AccountBindSetActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.growth_system.MedalListActivity;
import com.renratra.pnlclass.pnlclass_student.view.grading.GradingActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicScoreActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogSoundView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.mission_center.MissionCenterActivity;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Uses the AppBaseActivity hooks initView, initEventData, bindEvent and loadData, and its helpers
 * mContext, launcher, showToast and the progress dialog. bindEvent reads the views that initView
 * assigns, so initView must run first.
 */
public class MyGradeActivity extends AppBaseActivity {

    private UserBean userInfo;
    private RecycleScrollView recycleScrollView;
    ImageView ivLeft;
    ImageView ivQuestion;
    ImageView ivShare;
    DiscreteScrollView dsLevel;
    TextView tvTask;

    private ConstraintLayout clError;
    private ImageView ivErrorLeft;
    private TextView tvErrorRefresh;
    private ConstraintLayout clErrorBottom;
    private ImageView ivErrorBottom;
    private TextView tvErrorBottom;
    private TextView tvErrorRefreshBottom;
    private View viewWhite;

    MyLevelAdapter myLevelAdapter;
    MyLeverPresenter myLeverPresenter;
    RecyclerView rvUpgrade;

    UpdateBeanAdapter updateBeanAdapter;
    RecyclerView rvDotLine;
    DotLineAdapter dotLineAdapter;

    /**
     * Carousel index last applied to the dot line, starting at 0. A new index is compared with it
     * to choose the dot line's scroll direction, and getMyLevel compares it with the loaded level
     * to decide whether to scroll at all.
     */
    private int oldPositon;
    /**
     * Number of carousel settle callbacks still to ignore: 1 skips two, 2 skips one, and 0 lets
     * callbacks move the dot line.
     */
    int isFirst;
    /**
     * Set in onRestart and never cleared, so every load after a return skips the share animation
     * and skips only one settle callback.
     */
    private boolean isBack;
    private CheckDeviceDialogView checkDeviceDialogView;
    private DialogManage2 dialogManage2;
    private RecommendTaskBean taskBean;
    private MyLevelBean levelBean;
    private ImageView ivShowShare;
    /**
     * Set by task routes that take the user elsewhere. The next successful level load scrolls the
     * page down to the task list and clears it.
     */
    private boolean isClickDone;

    /**
     * Failure count shared by both requests. Only the top refresh button resets it.
     */
    private int errorNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout; views are looked up later in initView.
        setContentView(R.layout.activity_level);

    }

    @Override
    public void initView() {
        recycleScrollView = findViewById(R.id.scrollView);
        ivLeft = findViewById(R.id.ivLeft);
        ivQuestion = findViewById(R.id.iv_question);
        ivShare = findViewById(R.id.iv_share);
        dsLevel = findViewById(R.id.dsLevel);
        tvTask = findViewById(R.id.tv_task);
        clError = findViewById(R.id.cl_error);
        ivErrorLeft = findViewById(R.id.iv_error_left);
        tvErrorRefresh = findViewById(R.id.tv_error_refresh);
        clErrorBottom = findViewById(R.id.cl_error_bottom);
        tvErrorRefreshBottom = findViewById(R.id.tv_error_refresh_bottom);
        ivErrorBottom = findViewById(R.id.iv_error_bottom);
        tvErrorBottom = findViewById(R.id.tv_error_bottom);

        //一个背景白色的view
        viewWhite = findViewById(R.id.view_white);

        myLevelAdapter = new MyLevelAdapter(this);
        // 真正加载数据的 adapter
        dsLevel.setOrientation(DSVOrientation.HORIZONTAL);
        dsLevel.setAdapter(myLevelAdapter);
        dsLevel.setItemTransformer(
                new ScaleTransformer.Builder()
                        .setPivotY(Pivot.Y.TOP)                    // 放大后的缩放点
                        .setMinScale(1.0f)
                        .build()
        );
        myLeverPresenter = new MyLeverPresenter(); //数据跟修改Presenter

        //查看可升级的成长值
        rvUpgrade = findViewById(R.id.rv_upgrade);
        updateBeanAdapter = new UpdateBeanAdapter(MyGradeActivity.this);
        rvUpgrade.setLayoutManager(new LinearLayoutManager(MyGradeActivity.this, RecyclerView.VERTICAL, false));
        rvUpgrade.setAdapter(updateBeanAdapter);

        //虚线采集适配器的相关数据
        rvDotLine = findViewById(R.id.rv_dpt);
        // Horizontal strip whose items are the padded dot list built in getMyLevel. Touches on it
        // are consumed in bindEvent, so only code scrolls it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvDotLine.setLayoutManager(linearLayoutManager);
        dotLineAdapter = new DotLineAdapter(this);
        rvDotLine.setAdapter(dotLineAdapter);

        // Dialog queue used by the device-detection task route.
        dialogManage2 = new DialogManage2();
        ivShowShare = findViewById(R.id.iv_show_share);

    }

    /**
     * Shows the share hint image, plays its frame animation, then holds it for 2 s, fades it and
     * hides it.
     */
    private void showShareAnim() {
        ivShowShare.setVisibility(View.VISIBLE);
        // Frames come from getRes; the other two arguments are passed as shown.
        FrameAnimation frameAnimation = new FrameAnimation(ivShowShare, getRes(),42, false);
        frameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                //帧动画播放完后延迟启动透明度变化的动画
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAlphaAnim();
                    }
                }, 2000);

            }

            @Override
            public void onAnimationRepeat() {

            }
        });
    }

    //启动透明度变化的动画
    private void startAlphaAnim() {
        // Fades from fully opaque to fully transparent over 1000 ms.
        AlphaAnimation alphaAnima = new AlphaAnimation(1, 0);
        alphaAnima.setDuration(1000);
        ivShowShare.startAnimation(alphaAnima);

        // An AlphaAnimation without fillAfter restores the view when it ends. Hiding the view
        // after the same 1000 ms stops it from popping back fully opaque.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivShowShare.setVisibility(View.GONE);
            }
        }, 1000);
    }


    /**
     * Turns the show_share array resource into an int array of drawable ids, in array order, for
     * the frame animation.
     */
    private int[] getRes() {
        TypedArray array = getResources().obtainTypedArray(R.array.show_share);
        int len = array.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++)
            resIds[i] = array.getResourceId(i, -1);
        // A TypedArray must be recycled after use; the ids have already been copied out.
        array.recycle();
        return resIds;
    }


    @Override
    public void initEventData() {
        // Reads the stored user info when event data is set up.
        userInfo = UserInfoUtil.getUserInfo(this);
    }

    @Override
    public void bindEvent() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        ivQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the click until a level has loaded with a non-empty rules URL.
                if ((null == levelBean)||(TextUtils.isEmpty(levelBean.getLevelH5url()))) return;
                SensorsDataUtil.track("$AppClick", "会员规则", MyGradeActivity.this, "我的等级", null);
                Intent intent = new Intent(MyGradeActivity.this, BaseH5Activity.class);
                intent.putExtra("url", levelBean.getLevelH5url());
                MyGradeActivity.this.startActivity(intent);

            }
        });

        // Consumes every touch so the dot line cannot be dragged by hand. It moves only as the
        // carousel does.
        rvDotLine.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                return true;
            }
        });

        //添加滑动的监听
        dsLevel.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {

            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int positonInDataSet) {
                // Every settle of the level carousel lands here, including the ones caused by
                // loading data and by the delayed scrollToPosition in getMyLevel. isFirst swallows
                // those. A first load that posts a scroll sets it to 1 and skips two callbacks
                // (1 -> 2 -> 0). A return from another screen, or a load that posts no scroll, sets
                // it to 2 and skips one. Only after that do user swipes
                // move the dot line.
                AppLogUtil.i("the positonInDataSet is==" + positonInDataSet);
                if (MyGradeActivity.this.isFirst == 1) {
                    isFirst = 2;
                    AppLogUtil.i("  isFirst = 2");
                    return;
                }
                if (MyGradeActivity.this.isFirst == 2) {
                    AppLogUtil.i("  isFirst = 0");
                    isFirst = 0;
                    return;
                }

                AppLogUtil.i("the positonInDataSet is==" + positonInDataSet);
                //滑动虚线采集
                AppLogUtil.i("the old position is==" + oldPositon);
                // Moving left, for example from 2 to 1, brings dot item 1 into view and nudges 32
                // dp left. Moving right, from 2 to 3, brings item 4 into view and nudges 48 dp
                // right. Item 0 is a blank pad, so level i's dot is item i+1. When the index is
                // unchanged nothing scrolls.
                if (oldPositon > positonInDataSet) {
                    rvDotLine.scrollToPosition(positonInDataSet);
                    // The 100 ms delay gives the jump a layout pass before the nudge. dip2px
                    // converts dp to pixels for the screen density.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rvDotLine.scrollBy(AppUtil.dip2px(UIApplication.getInstance(), -32), 0);
                        }
                    }, 100);
                } else if (oldPositon < positonInDataSet) {
                    rvDotLine.scrollToPosition(positonInDataSet + 1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rvDotLine.scrollBy(AppUtil.dip2px(UIApplication.getInstance(), 48), 0);
                        }
                    }, 100);
                }

                // Records the index so the next swipe's direction is measured from here.
                oldPositon = positonInDataSet;
            }
        });


        // Only taps on the tv_score child open the growth detail screen; other child ids fall
        // through the switch.
        myLevelAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_score:
                        SensorsDataUtil.track("$AppClick", "当前成长值", MyGradeActivity.this, "我的等级", null);
                        launcher(mContext, GrowthValueDetailActivity.class);
                        break;

                }
            }
        });


        //分享点击
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until level data exists. The analytics event carries the current
                // level code as rank.
                if (null==levelBean) return;
                HashMap map = new HashMap<>();
                map.put("rank", levelBean.getCurrentLevelCode());
                SensorsDataUtil.track("$AppClick", "炫耀一下", MyGradeActivity.this, "我的等级", map);
                Bundle bundle = new Bundle();
                bundle.putSerializable("myLevelBean", levelBean);

            }
        });

        //任务中心
        tvTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataUtil.track("$AppClick", "任务中心", MyGradeActivity.this, "我的等级", null);
                launcher(mContext, MissionCenterActivity.class);

            }
        });

        updateBeanAdapter.setOnItemClickListener(new UpdateBeanAdapter.OnItemClickListener() {
            @Override
            public void onQuestionClick(String tag, String string) {
                // Tracks the tag in braces followed by the text, then shows the text in the
                // mission dialog.
                SensorsDataUtil.track("$AppClick", "{" + tag + "}" + string, MyGradeActivity.this, "我的等级", null);
                showDialog(string);

            }

            @Override
            public void onDoneClick(String string, TaskHubBean bean) {
                // The tap is tracked before the null check, so taps with no bean are still
                // recorded.
                HashMap map = new HashMap<>();
                map.put("task_name", string);
                SensorsDataUtil.track("$AppClick", "去完成", MyGradeActivity.this, "我的等级", map);
                if (null == bean) return;
                // Jump type "1" picks an in-app route by jumpLink, "2" opens jumpLink as a web
                // page, and "3" supports only device detection. Other types or unknown links do
                // nothing.
                if (bean.getJumpType().equals("1")) {
                    //app跳转
                    switch (bean.getJumpLink()) {
                        case "JUMP_DEVICE_DETECTION":
                            //设备检测
                            checkDeviceDialogView = new CheckDeviceDialogView(mContext);
                            checkDeviceDialogView.setDialogListener(new IDialogSoundView() {
                                @Override
                                public void onSure() {
                                    checkDevice();
                                }

                                @Override
                                public void onSound() {
                                    AppLogUtil.i("有声音");
                                }

                                @Override
                                public void onNoSound() {
                                    AppLogUtil.i("无声音");
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                            dialogManage2.addDialog(checkDeviceDialogView, 0);
                            dialogManage2.show();
                            break;
                        case "JUMP_MUSIC_LIBRARY":
                            //跳转到乐谱库
                            launcher(mContext, MusicScoreActivity.class);
                            // Flags the return so the next reload scrolls down to the task list.
                            isClickDone = true;
                            break;
                        case "JUMP_EXAMINATION_SITUATION":
                            //考级情况
                            isClickDone = true;
                            launcher(mContext, GradingActivity.class);
                            break;
                        case "JUMP_MY_MEDAL":
                            //我的勋章
                            launcher(mContext, MedalListActivity.class);
                            isClickDone = true;
                            break;
                        case "JUMP_BINDING_PUBLIC_NUMBER":
                            //去绑定
                            isClickDone = true;
                            SensorsDataUtil.track("去绑定", this, "我的等级");
                            launcher(mContext, AccountBindSetActivity.class);
                            break;
                        case "JUMP_LIST_OF_COURSES":
                            //课程列表
                            EventBus.getDefault().post(Integer.valueOf(3), "tab_two");
                            finishActivity();
                            break;

                        case "JUMP_MY_CLASS_SCHEDULE":
                            //我的课程表
                            EventBus.getDefault().post(Integer.valueOf(2), "tab_two");
                            isClickDone = true;
                            break;
                        case "JUMP_CONCERNED_ABOUT_THE_PUBLIC_NUMBER":
                            //关注微信公众号
                            SensorsDataUtil.track("$AppClick", "我的等级", MyGradeActivity.this, "去关注", null);
                            // Copies the configured account id and offers to open the messaging
                            // app.
                            bindingWX();
                            break;
                    }
                } else if (bean.getJumpType().equals("2")) {
                    //指定h5
                    isClickDone = true;
                    Intent intent = new Intent(mContext, BaseH5Activity.class);
                    intent.putExtra("url", bean.getJumpLink());
                    startActivity(intent);
                } else if (bean.getJumpType().equals("3")) {
                    // Type "3" only handles device detection, in the same way as the type "1"
                    // branch.
                    switch (bean.getJumpLink()) {
                        case "JUMP_DEVICE_DETECTION":
                            //设备检测
                            checkDeviceDialogView = new CheckDeviceDialogView(mContext);
                            checkDeviceDialogView.setDialogListener(new IDialogSoundView() {
                                @Override
                                public void onSure() {
                                    checkDevice();
                                }

                                @Override
                                public void onSound() {
                                    AppLogUtil.i("有声音");
                                }

                                @Override
                                public void onNoSound() {
                                    AppLogUtil.i("无声音");
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                            dialogManage2.addDialog(checkDeviceDialogView, 0);
                            dialogManage2.show();
                            break;
                    }
                }

            }
        });

        ivErrorLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();


            }
        });

        tvErrorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新
                errorNum = 0;
                loadData();
            }
        });

        tvErrorRefreshBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取中间的任务数据
                getTaskRecommend();


            }
        });
    }


    @Override
    public void loadData() {
        // The two requests report back separately. Each success hides the full-screen error, and
        // each path cancels the progress dialog.
        showProgressDialog(getString(R.string.loading));
        getMyLevel();//获取我的等级
        getTaskRecommend();//获取任务中心的接口数据

    }

    private void bindingWX() {
        // Reads the public_account config value. If it is empty or missing, nothing is copied and
        // no dialog appears.
        String wx = AppConfigFile.getInstance(this).getStrParams("public_account", "");
        if (TextUtils.isEmpty(wx))
            return;
        CopyToClipboard(this, wx);
        SensorsDataUtil.track("微信公众号", this, "我的等级");
        showDialog("微信号「" + wx + "」已复制到剪切板，你可以到微信中关注我们，了解更多最新动态，是否打开微信",
                "", getString(R.string.cancel), "打开", new IDialogTwoView() {
                    @Override
                    public void onSure() {
                        try {
                            // An explicit launcher intent for the named package's main screen,
                            // started in a new task. If that app is absent, startActivity throws
                            // ActivityNotFoundException, which is turned into a toast.
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showToast("检查到您手机没有安装微信，请安装后使用该功能");
                        }

                    }

                    @Override
                    public void cancel() {
                    }
                });
    }


    private void getMyLevel() {
        // Both lists are emptied before the request, so on error the carousel and dot line stay
        // empty.
        myLevelAdapter.clear();
        dotLineAdapter.clear();
        myLeverPresenter.getMyLevel(new IBaseView<MyLevelBean>() {
            @Override
            public void succeed(MyLevelBean bean) {
                AppLogUtil.i("the myLevelBean==");
                clError.setVisibility(View.GONE);
                // Stored even when null or without rankings. The question and share buttons check
                // only for null.
                levelBean = bean;
                //设置顶部level
                if (null != bean && null != bean.getRankingList() && bean.getRankingList().size() > 0) {
                    if (isBack)
                        isFirst = 2;
                    else
                        isFirst = 1;

                    // getCurrentLevel reads the levelBean stored just above.
                    int currentPosition = getCurrentLevel();//当前的等级名称对应的索引值
                    // With no carousel scroll posted, only the load's own settle is skipped.
                    if (!(oldPositon != currentPosition && currentPosition > 0))
                        isFirst = 2;
                    // Adapter settings for growth value, benefit URL and current level code are
                    // applied before the rows are added.
                    myLevelAdapter.setCurrentGrow(bean.getCurrentGrow());
                    myLevelAdapter.setBenefitInfoUrl(bean.getBenefitInfoUrl());
                    myLevelAdapter.setCurrentLevel(bean.getCurrentLevelCode());
                    myLevelAdapter.addData(bean.getRankingList());


                    AppLogUtil.i("the old position is==" + oldPositon);
                    AppLogUtil.i("the current position is==" + currentPosition);
                    // Scrolls only when the level differs from the last applied index and is not
                    // index 0. A first load at index 3 with oldPositon 0 posts a scroll to 3 after
                    // 100 ms. A reload at the same level, or a level of 0, which is also what
                    // getCurrentLevel returns when nothing matches, posts none.
                    if (oldPositon != currentPosition && currentPosition > 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //直接跳到当前的位置
                                dsLevel.scrollToPosition(currentPosition);
                            }
                        }, 100);

                    }
                    // Blank beans at both ends pad the strip, which shifts every level's dot to
                    // index i+1. onCurrentItemChanged depends on this offset.
                    List<DotLineBean> dotLineBeanList = new ArrayList<>();

                    dotLineBeanList.add(new DotLineBean());
                    dotLineBeanList.addAll(getDotLineDatas(currentPosition));
                    dotLineBeanList.add(new DotLineBean());
                    dotLineAdapter.addData(dotLineBeanList);

                    if (oldPositon != currentPosition && currentPosition > 0) {
                        //直接跳到指定的位置
                        rvDotLine.scrollToPosition(currentPosition);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rvDotLine.scrollBy(AppUtil.dip2px(UIApplication.getInstance(), -32), 0);
                            }
                        }, 100);


                    }
                    // Later swipe directions are measured from the loaded level.
                    oldPositon = currentPosition;

                    cancelProgressDialog();
                }

                // 从任务跳转返回后滚动到任务列表
                if (isClickDone) {
                    // Scrolls the page down by the carousel and dot line heights plus 45 dp to
                    // reach the task list. This runs on every success, even with no rankings, then
                    // the flag is cleared so it happens once per return.
                    recycleScrollView.scrollBy(0, dsLevel.getHeight() + rvDotLine.getHeight() + AppUtil.dip2px(mContext, 45));
                    isClickDone = false;
                }
                // The share animation plays 300 ms after a load only on this instance's first
                // load. onRestart's isBack stops it afterwards.
                if (!isBack) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showShareAnim();
                        }
                    }, 300);
                }

            }

            @Override
            public void error(String error) {
                AppLogUtil.i("error is==" + error);
                // syncErrorNum cancels the dialog again, which is harmless, and counts the
                // failure.
                cancelProgressDialog();
                syncErrorNum();
                showToast(error);
            }
        });
    }

    private void getTaskRecommend() {
        // Empties the task list before the request, so a failure leaves it empty.
        updateBeanAdapter.clear();
        myLeverPresenter.GetTaskRecommend(new IBaseView<RecommendTaskBean>() {
            @Override
            public void succeed(RecommendTaskBean bean) {
                // A bean with rows fills the list. A bean with no rows shows the all-done panel. A
                // null bean changes nothing.
                if (null != bean && null != bean.getRows() && bean.getRows().size() > 0) {
                    AppLogUtil.i("the recommendTaskBean==");
                    clError.setVisibility(View.GONE);
                    taskBean = bean;
                    updateBeanAdapter.addAll(bean.getRows());
                    // The progress dialog closes 1500 ms after the rows are added, not at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelProgressDialog();
                        }
                    }, 1500);

                    rvUpgrade.setVisibility(View.VISIBLE);
                    clErrorBottom.setVisibility(View.GONE);
                } else if (null != bean) {
                    //今日任务已全部完成
                    rvUpgrade.setVisibility(View.GONE);
                    viewWhite.setVisibility(View.GONE);
                    ivErrorBottom.setImageResource(R.mipmap.ic_finish);
                    tvErrorBottom.setText("今日任务已全部完成，明天再来看看吧");
                    tvErrorRefreshBottom.setVisibility(View.GONE);
                    clErrorBottom.setVisibility(View.VISIBLE);
                    cancelProgressDialog();
                }
            }

            @Override
            public void error(String error) {
                cancelProgressDialog();
                AppLogUtil.i("error is==" + error);
                syncErrorNum();
                showToast(error);
                //底部刷新的布局文件展示出来
                rvUpgrade.setVisibility(View.GONE);
                viewWhite.setVisibility(View.GONE);
                clErrorBottom.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the full-screen error only when the count reaches exactly 2. For example, both
     * requests of one load failing gives 1 then 2. The count is not reset on onRestart, so
     * failures from different loads add up, and a third failure changes no views.
     */
    private void syncErrorNum() {
        cancelProgressDialog();
        errorNum++;
        AppLogUtil.i("the errNum ==" + errorNum);
        if (errorNum == 2)
            clError.setVisibility(View.VISIBLE);

    }

    /**
     * Builds one dot per ranking. Levels before index are fully filled, the level at index is
     * partly filled, and later levels are not reached.
     */
    private List<DotLineBean> getDotLineDatas(int index) {
        List<DotLineBean> dotLineBeanList = new ArrayList<>();
        for (MyLevelBean.RankingListBean rankingListBean : levelBean.getRankingList()) {
            DotLineBean dotLineBean = new DotLineBean();
            dotLineBean.setLabel(rankingListBean.getDisplayCode());

            // indexOf returns the first equal element, so equal duplicate rankings share that
            // first index.
            int index2 = levelBean.getRankingList().indexOf(rankingListBean);
            if (index2 < index) {
                dotLineBean.setGet(true);
                dotLineBean.setRate(1f);
            } else if (index2 == index) {
                dotLineBean.setGet(true);
                // Progress is divided by the span from minScore to maxScore. For example,
                // grow 120, min 100 and max 200 gives (120 - 100) / (200 - 100) = 0.2. A span of 0
                // makes this float division give Infinity or NaN rather than throw.
                float rate = (levelBean.getCurrentGrow() - rankingListBean.getMinScore()) * 1f / (rankingListBean.getMaxScore() - rankingListBean.getMinScore()) * 1f;
                // A positive rate below 0.05 is raised to 0.05 so a little progress still shows.
                // For example, grow 101, min 100 and max 200 gives 0.01, which becomes 0.05. A
                // rate of exactly 0 stays 0, and values above 1 or below 0 pass unchanged.
                if (rate > 0 && rate < 0.05f)
                    rate = 0.05f;
                dotLineBean.setRate(rate);
            } else
                dotLineBean.setGet(false);

            dotLineBeanList.add(dotLineBean);
        }

        return dotLineBeanList;
    }

    /**
     * Linear search for the ranking whose code matches the current level code. Returns 0 when
     * nothing matches, which is the same as the first level.
     */
    private int getCurrentLevel() {
        for (MyLevelBean.RankingListBean rankingListBean : levelBean.getRankingList()) {
            if (levelBean.getCurrentLevelCode().equals(rankingListBean.getRankingCode())) {
                return levelBean.getRankingList().indexOf(rankingListBean);
            }
        }


        return 0;
    }

    /**
     * Shows text in the mission dialog. It is not cancelable, so only the sure button dismisses
     * it.
     */
    private void showDialog(String text) {
        View dialogView = View.inflate(mContext, R.layout.dialog_mission, null);
        final Dialog dialog = new AlertDialog.Builder(mContext, R.style.transparencyDialog)
                .setView(dialogView).create();
        dialog.setCancelable(false);
        dialog.show();
        TextView text1 = (TextView) dialogView.findViewById(R.id.text1);
        text1.setText(text);
        Button sureBtn = (Button) dialogView.findViewById(R.id.sureBtn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 设备检测结果处理
     */
    public void checkDevice() {
        // Reads two stored flags. Only a completed and passed check reloads the task list behind
        // the progress dialog after 100 ms. The other outcomes only log.
        if (AppConfigFile.getInstance(mContext).getBooleanParams("device_check")) {
            //已经进行过检测
            boolean isCheckPass = AppConfigFile.getInstance(mContext.getApplicationContext()).getBooleanParams("check_state");
            if (isCheckPass) {
                AppLogUtil.i("恭喜您，设备检测已通过");
                showProgressDialog(getString(R.string.loading));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getTaskRecommend();
                    }
                }, 100);

            } else {
                //进行过检测，但是未通过
                AppLogUtil.i("设备检测未通过，为确保您的上课质量请再次检测~");
            }

        } else {
            AppLogUtil.i("为确保您的上课质量，请进行设备检测哦~");
        }
    }


    /**
     * On return from another screen, marks isBack, stops and hides the share hint, and reloads
     * both sections after 100 ms.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        showProgressDialog(getString(R.string.loading));
        isBack = true;
        // Stops an animation that may still be playing before the image is hidden.
        ivShowShare.clearAnimation();
        ivShowShare.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // loadData2 skips showProgressDialog, which was already shown above.
                loadData2();
            }
        }, 100);
    }

    private void loadData2() {
        getMyLevel();//获取我的等级
        getTaskRecommend();//获取任务中心的接口数据
    }

    /**
     * Any int posted with the tab_two tag finishes this screen; the value is ignored. It runs only
     * while this activity is registered with the bus.
     */
    @Subscriber(tag = "tab_two")
    public void setTab(int index) {
        //关闭当前页面
        finishActivity();
    }

    // 复制到剪切板
    public void CopyToClipboard(Context context, String string) {
        // setText replaces the current clipboard content with the plain text.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(string);
    }


}
