/*
 * Shows a music-stone points page: an animated points total, a check-in row, up to seven floating
 * reward bubbles, a recommended-task list and a goods grid. On first window focus INit measures
 * the views, builds seven fixed bubble slots and asks the presenter for the check-in list, tasks
 * and goods. The check-in reply then requests the home data, and AddBubble places its unclaimed
 * rewards into free slots. Tapping a bubble or btn_Sign claims one reward, and IsTrue blocks a
 * second claim meanwhile. Claim callbacks remove the bubble, free its slot, refill slots and queue
 * the points, which the counter adds one run at a time.
 */
package com.renratra.pnlclass.pnlclass_student.view.home.class_music;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CheckInBean;
import com.renratra.pnlclass.pnlclass_student.bean.CheckInListBean;
import com.renratra.pnlclass.pnlclass_student.bean.CoordinateBean;
import com.renratra.pnlclass.pnlclass_student.bean.GoodsRows;
import com.renratra.pnlclass.pnlclass_student.bean.PointHomeBean;
import com.renratra.pnlclass.pnlclass_student.bean.RowsBean;
import com.renratra.pnlclass.pnlclass_student.bean.TaskHubBean;
import com.renratra.pnlclass.pnlclass_student.bean.UnclaiMedList;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.ConvertibleGoodsListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MusicSignInListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyItemClickListener;
import com.renratra.pnlclass.pnlclass_student.other.adapter.RecommendTaskListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.DialogManage2;
import com.renratra.pnlclass.pnlclass_student.other.common.FullyGridLayoutManager;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.utils.ExpandAnimation;
import com.renratra.pnlclass.pnlclass_student.other.widget.CheckDeviceDialogView;
import com.renratra.pnlclass.pnlclass_student.other.widget.DcTextViewRunNumber;
import com.renratra.pnlclass.pnlclass_student.other.widget.ObservableScrollView;
import com.renratra.pnlclass.pnlclass_student.presenter.MusicIntegralPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.AccountBindSetActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.growth_system.MedalListActivity;
import com.renratra.pnlclass.pnlclass_student.view.grading.GradingActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogSoundView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IPointView;
import com.renratra.pnlclass.pnlclass_student.view.mission_center.MissionCenterActivity;
import com.renratra.pnlclass.pnlclass_student.view.water.WaterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Receives bubble taps through onShow as the WaterView listener. Every presenter result arrives
 * through the IPointView Success and Fail callbacks below, and all of them update the shared
 * fields declared next.
 */
public class MusicBeanActivity extends AppBaseActivity implements WaterView.onShowListener, IPointView {

    /**
     * out_first is the container the bubbles are added to, and its edges define the slot grid.
     * out_tetle's bottom offsets the bubble end point. out_task and out_goods are hidden when
     * their lists come back empty.
     */
    private RelativeLayout out_first, out_task, out_tetle, out_goods;
    private LinearLayout btn_rule, out_integral;
    private ImageView btn_back;
    private ObservableScrollView scrollView;
    private TextView tv_name, tv_sign_days, btn_musicbean, btn_gotask, btn_goodsHtml;
    private ImageView iv_bubble;
    private Button btn_Sign;
    /**
     * Animated points total. Its text is parsed with Integer.parseInt whenever points are added,
     * so it must hold a plain integer string, such as the total score from the home data.
     */
    private DcTextViewRunNumber numberRunView;
    private ImageView btn_Shop;
    /**
     * Home data. It is null until HomePiontSuccess stores it, which is why the link buttons check
     * it before reading any URL.
     */
    private PointHomeBean pointHomeBean;
    /**
     * Edge values that INit fills from getLeft/getRight/getTop/getBottom, relative to each view's
     * parent. The names do not follow the axis. locationX1/Y1 are out_first's top and bottom, and
     * X2/Y2 are its left and right. X3/Y3 are out_integral's left and right, and X4/Y4 are its top
     * and bottom. tetlebottomY is out_tetle's bottom.
     */
    private int locationX1 = 0, locationY1 = 0, locationX2 = 0, locationY2 = 0, locationX3 = 0, locationY3 = 0, locationX4 = 0, locationY4 = 0, tetlebottomY = 0;
    /**
     * Target point handed to every WaterView. The first value is half of out_first's right edge.
     * The second is the counter's window y minus the title bar's bottom. INit sets both before it
     * builds any bubble.
     */
    private int endWidth, endHeight;
    /**
     * Set to true at the start of INit, so onWindowFocusChanged measures and loads only once.
     */
    private Boolean IsFlag = false;
    /**
     * Bubbles currently shown, in the order they were added. btn_Sign claims index 0, and the
     * claim callbacks remove the matching entry.
     */
    private List<WaterView> waterViews = new ArrayList<>();
    /**
     * String x and y of the bubble just removed, taken from its tag. Each slot's coordinates are
     * compared with them as text to mark that slot free.
     */
    private String CoordinateX = "", CoordinateY = "";
    private int Number = 0;
    /**
     * Recommended tasks from the last non-empty reply. Click positions from taskListAdapter index
     * into it.
     */
    private List<RowsBean> rows;
    private int postion = 0;
    /**
     * Point amounts waiting to be added to the total. Claims append to it, and an amount is taken
     * off only while the counter is idle, so rapid claims animate one after another.
     */
    private List<Integer> list = new ArrayList<>();
    /**
     * Rewards waiting for a bubble or holding one. AddBubble sets an item's choice flag once it
     * places the item, so no item is placed twice. INit creates the list empty, and
     * HomePiontSuccess rebuilds it when the server returns unclaimed items.
     */
    private List<UnclaiMedList> unclaimedList;
    /**
     * Latest check-in list. When its todayCheck is false, a check-in pseudo-reward joins the
     * bubbles and btn_Sign checks in before it claims anything.
     */
    private CheckInListBean checkInListBeans;

    private RecyclerView rv_task, rv_signin, rv_convertible_goods;
    private RecommendTaskListAdapter taskListAdapter;//推荐任务列表适配器
    private MusicSignInListAdapter musicSignInListAdapter;//签到列表适配器
    private ConvertibleGoodsListAdapter goodsListAdapter;//商城商品列表适配器
    private MusicIntegralPresenter musicIntegralPresenter;
    /**
     * Task log id and points of the reward being claimed, copied from a bubble tag. MusicID is the
     * literal 签到 for the check-in bubble. MusicPoints is replaced by the server's points when the
     * reply carries them.
     */
    private String MusicID, MusicPoints;
    /**
     * Analytics properties, replaced with a new map before each tracked event.
     */
    private Map map = new HashMap();

    /**
     * Three candidate x offsets and three y offsets inside out_first, rebuilt by GetcoordinateX
     * and GetcoordinateY.
     */
    private List<Integer> listX = new ArrayList<>(), listY = new ArrayList<>();
    /**
     * The seven bubble slots made in INit. Each slot has a position and a Number from 1 to 7 that
     * says which unclaimed item fills it first. Its true flag means a bubble occupies it.
     */
    private List<CoordinateBean> coordinate = new ArrayList<>();
    /**
     * IsTrue is set while a claim request is in flight, and the claim callbacks or the newbubble
     * event clear it. IsFrist becomes true once the home data has answered, with success or
     * failure. After that, check-in list replies do not request the home data again.
     */
    private Boolean IsTrue = false, IsFrist = false;
    /**
     * Becomes true once unclaimedList has held more than seven items, and nothing here sets it
     * back. From then on AddBubble puts items into any free slot instead of the slot numbered for
     * them.
     */
    private Boolean IsAdd = false;
    /**
     * Goods from the last non-empty reply, indexed by goods click positions.
     */
    private List<GoodsRows> goodsrows;

    private CheckDeviceDialogView checkDeviceDialogView;
    /**
     * Holds and shows the device-check dialog opened from task clicks.
     */
    private DialogManage2 dialogManage2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_bean);
        // Matches the status bar to the page's top colour. The scroll listener in bindEvent
        // switches it between this colour and white.
        AppViewUtil.changeStatusbarColor(mContext, Color.parseColor("#FF5570"));
    }

    /**
     * Binds the views and sets up the layout managers of the three lists and the counter's end
     * listener. The adapters are attached later, in loadData.
     */
    @Override
    public void initView() {
        iv_bubble = findViewById(R.id.iv_bubble);
        btn_Shop = findViewById(R.id.btn_Shop);
        tv_sign_days = findViewById(R.id.tv_sign_days);
        btn_gotask = findViewById(R.id.btn_gotask);
        btn_goodsHtml = findViewById(R.id.btn_goodsHtml);
        btn_rule = findViewById(R.id.btn_rule);
        btn_musicbean = findViewById(R.id.btn_musicbean);
        numberRunView = findViewById(R.id.name_tv);
        out_integral = findViewById(R.id.out_integral);
        out_first = findViewById(R.id.out_first);
        out_task = findViewById(R.id.out_task);
        out_tetle = findViewById(R.id.out_tetle);
        out_goods = findViewById(R.id.out_goods);
        btn_Sign = findViewById(R.id.btn_Sign);
        scrollView = findViewById(R.id.scrollView);
        btn_back = findViewById(R.id.btn_back);
        tv_name = findViewById(R.id.tv_name);

        //商城商品列表
        rv_convertible_goods = findViewById(R.id.rv_convertible_goods);
        //设置item间距
        final int px = AppUtil.dip2px(this, 13) / 2;
        // Half of a 13dp gap goes to each side of the column split. Left-column items get it as a
        // right inset, and right-column items get it as a left inset. At density 2.0, 13dp is
        // 26px, so each side gets 13px and the two columns sit 26px apart.
        rv_convertible_goods.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // With two spans, even adapter positions are the left column and odd positions are
                // the right column.
                if (position % 2 == 0) {
                    outRect.right = px;
                } else {
                    outRect.left = px;
                }
            }
        });
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        rv_convertible_goods.setLayoutManager(gridLayoutManager);

        rv_task = findViewById(R.id.rv_task);
        rv_task.setLayoutManager(new LinearLayoutManager(this));

        rv_signin = findViewById(R.id.rv_signin);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_signin.setLayoutManager(linearLayoutManager);
        //设置为横向滑动
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        // When an animation ends, this starts the next run for any amount waiting in list. Each
        // run counts from the current text to that text plus the amount, so text 120 with list
        // [30] animates from 120 to 150 and removes the 30. The loop starts a run only while
        // isRunning reports idle. Once a run has started, the remaining amounts wait for the next
        // end callback.
        numberRunView.setOnEndListener(new DcTextViewRunNumber.EndListener() {
            @Override
            public void onEndFinish() {
                if (Number != 0) {
                    numberRunView.setInteger(Integer.parseInt(numberRunView.getText().toString()), Number + Integer.parseInt(numberRunView.getText().toString()));
                    Number = 0;
                    numberRunView.start();
                }
                for (int i = 0; i < list.size(); i++) {
                    if (!numberRunView.isRunning()) {
                        postion = i;
                        int number = list.get(i) + Integer.parseInt(numberRunView.getText().toString());
                        numberRunView.setInteger(Integer.parseInt(numberRunView.getText().toString()), number);
                        numberRunView.start();
                        list.remove(postion);
                    }
                }
            }
        });
        // Starts the first counter run as soon as the listener is attached, before any data has
        // arrived.
        numberRunView.start();
    }

    @Override
    public void initEventData() {

    }

    /**
     * Creates the dialog manager and the three adapters, and wires the goods and task item clicks.
     * The adapters must exist before any presenter callback calls clear or setDatas on them.
     */
    @Override
    public void loadData() {
        dialogManage2 = new DialogManage2();
        musicSignInListAdapter = new MusicSignInListAdapter(this);
        rv_signin.setAdapter(musicSignInListAdapter);

        taskListAdapter = new RecommendTaskListAdapter(this);
        rv_task.setAdapter(taskListAdapter);

        goodsListAdapter = new ConvertibleGoodsListAdapter(this);
        rv_convertible_goods.setAdapter(goodsListAdapter);
        //商城商品点击事件
        goodsListAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Only the exchange button is handled. It tracks the goods id with a stock label,
                // where stock status 1 counts as not exchangeable, and opens the goods detail page
                // with the id appended. A detail URL ending in ?a=1 with id 42 becomes ?a=1&id=42.
                // pointHomeBean and goodsrows are read without a null check, so both must be
                // loaded before clicks arrive.
                switch (view.getId()) {
                    case R.id.btn_go_exchange://去兑换
                        map = new HashMap();
                        map.put("goods_id", goodsrows.get(postion).getId());
                        if (goodsrows.get(postion).getStockStatus() == 1) {
                            map.put("goods_status", "不可兑换");
                        } else {
                            map.put("goods_status", "可兑换");
                        }
                        SensorsDataUtil.track("$AppClick", "签到领音乐石", MusicBeanActivity.this, "我的音乐石", map);
                        Intent intent = new Intent(MusicBeanActivity.this, BaseH5Activity.class);
                        intent.putExtra("url", pointHomeBean.getGoodsDetailH5URL() + "&id=" + goodsrows.get(postion).getId());
                        intent.putExtra("isShare", "0");
                        intent.putExtra("isNeedNativeTitlrBar", "1");
                        startActivity(intent);
                        break;
                }
            }
        });

        // 任务推荐列表点击事件
        taskListAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The question mark shows the task description in a dialog. tvGoPerfect tracks the
                // task name and routes by the task hub's jump type. A task without a hub is only
                // tracked.
                switch (view.getId()) {
                    case R.id.btn_question_mark://任务描述显示（带？号）
                        SensorsDataUtil.track(rows.get(postion).getTaskName() + rows.get(postion).getTaskDesc(), MusicBeanActivity.this, "我的音乐石");
                        showEquipmentDialog(rows.get(postion).getTaskDesc());
                        break;
                    case R.id.tvGoPerfect://任务点击跳转
                        TaskHubBean taskHub = rows.get(postion).getTaskHub();
                        map = new HashMap();
                        map.put("task_name", rows.get(postion).getTaskName());
                        SensorsDataUtil.track("$AppClick", "去完成", MusicBeanActivity.this, "我的音乐石", map);
                        if (taskHub != null) {
                            // jumpType is parsed as an int for each comparison. 1 routes by the
                            // jumpLink key to an in-app screen or action, and 2 opens jumpLink as
                            // a web page. 3 handles only device detection, and any other value
                            // does nothing. An unknown jumpLink key under 1 or 3 falls through
                            // with no action.
                            if (Integer.parseInt(taskHub.getJumpType()) == 1) {//任务跳转类型:1-跳转路径,2-跳转URL
                                switch (taskHub.getJumpLink()) {//跳转路径

                                    case "JUMP_BINDING_PUBLIC_NUMBER"://绑定公众号
                                        SensorsDataUtil.track("去绑定", MusicBeanActivity.this, "我的音乐石");
                                        // onActivityResult below reloads tasks and goods whenever
                                        // any result comes back to this page.
                                        BaseActivity.launcherResult(MusicBeanActivity.this, 0, new Intent(MusicBeanActivity.this, AccountBindSetActivity.class));
                                        break;
                                    case "JUMP_CONCERNED_ABOUT_THE_PUBLIC_NUMBER"://关注公众号
                                        SensorsDataUtil.track("$AppClick", "我的音乐石", MusicBeanActivity.this, "去关注", null);
                                        bindingWX();
                                        break;
                                    case "JUMP_MUSIC_LIBRARY"://曲库
                                        BaseActivity.launcherResult(MusicBeanActivity.this, 0, new Intent(MusicBeanActivity.this, MusicScoreActivity.class));
                                        break;
                                    case "JUMP_LIST_OF_COURSES"://课程列表
                                        // Posts a tab number on tab_two: 3 for the course list, 2
                                        // for the schedule. This page's own setTab subscriber also
                                        // receives that tag and finishes the page.
                                        EventBus.getDefault().post(3, "tab_two");
                                        break;
                                    case "JUMP_MY_CLASS_SCHEDULE"://我的课表
                                        EventBus.getDefault().post(2, "tab_two");
                                        break;
                                    case "JUMP_MY_MEDAL"://勋章
                                        BaseActivity.launcherResult(MusicBeanActivity.this, 0, new Intent(MusicBeanActivity.this, MedalListActivity.class));
                                        break;
                                    case "JUMP_EXAMINATION_SITUATION"://考级
                                        BaseActivity.launcherResult(MusicBeanActivity.this, 0, new Intent(MusicBeanActivity.this, GradingActivity.class));
                                        break;
                                    case "JUMP_DEVICE_DETECTION"://设备检测

                                        // Builds a fresh dialog on each click. Only its confirm
                                        // action does any work, calling checkDevice to read the
                                        // stored check result. The same code repeats under jump
                                        // type 3.
                                        checkDeviceDialogView = new CheckDeviceDialogView(mContext);
                                        checkDeviceDialogView.setDialogListener(new IDialogSoundView() {
                                            @Override
                                            public void onSure() {
                                                checkDevice();
                                            }

                                            @Override
                                            public void cancel() {

                                            }

                                            @Override
                                            public void onSound() {
                                                AppLogUtil.i("有声音");
                                            }

                                            @Override
                                            public void onNoSound() {
                                                AppLogUtil.i("无声音");
                                            }
                                        });
                                        dialogManage2.addDialog(checkDeviceDialogView, 0);
                                        dialogManage2.show();

                                        break;
                                }
                            } else if (Integer.parseInt(taskHub.getJumpType()) == 2) {//任务跳转类型:1-跳转路径,2-跳转URL
                                // Type 2 uses jumpLink itself as the page URL and passes no share
                                // or title flags, unlike the other web links here.
                                Intent intent = new Intent(MusicBeanActivity.this, BaseH5Activity.class);
                                intent.putExtra("url", taskHub.getJumpLink());
                                BaseActivity.launcherResult(MusicBeanActivity.this, 0, intent);
                            } else if (Integer.parseInt(taskHub.getJumpType()) == 3) {
                                switch (taskHub.getJumpLink()) {
                                    case "JUMP_DEVICE_DETECTION"://设备检测

                                        checkDeviceDialogView = new CheckDeviceDialogView(mContext);
                                        checkDeviceDialogView.setDialogListener(new IDialogSoundView() {
                                            @Override
                                            public void onSure() {
                                                checkDevice();
                                            }

                                            @Override
                                            public void cancel() {

                                            }

                                            @Override
                                            public void onSound() {
                                                AppLogUtil.i("有声音");
                                            }

                                            @Override
                                            public void onNoSound() {
                                                AppLogUtil.i("无声音");
                                            }
                                        });
                                        dialogManage2.addDialog(checkDeviceDialogView, 0);
                                        dialogManage2.show();
                                        break;
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Wires the header links, the scroll-driven header colours, the claim button and the total
     * counter. Most links open BaseH5Activity with a URL from pointHomeBean. They return silently
     * until that data and its URL are present.
     */
    @Override
    public void bindEvent() {


        //音乐石商城
        btn_Shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataUtil.track("音乐石商城", MusicBeanActivity.this, "我的音乐石");
                if (pointHomeBean == null || TextUtils.isEmpty(pointHomeBean.getGoodsH5URL())) {
                    return;
                }
                Intent intent = new Intent(MusicBeanActivity.this, BaseH5Activity.class);
                intent.putExtra("url", pointHomeBean.getGoodsH5URL());
                intent.putExtra("isShare", "0");
                startActivity(intent);
            }
        });

        //兑换规则
        btn_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataUtil.track("兑换规则", MusicBeanActivity.this, "我的音乐石");
                if (pointHomeBean == null || TextUtils.isEmpty(pointHomeBean.getGoalH5URL())) {
                    return;
                }
                Intent intent = new Intent(MusicBeanActivity.this, BaseH5Activity.class);
                intent.putExtra("url", pointHomeBean.getGoalH5URL());
                intent.putExtra("isShare", "0");
                startActivity(intent);
            }
        });

        //签到规则
        tv_sign_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the two links above, this one tracks the event only after the URL check
                // passes.
                if (pointHomeBean == null || TextUtils.isEmpty(pointHomeBean.getSignH5URL())) {
                    return;
                }
                SensorsDataUtil.track("签到规则", MusicBeanActivity.this, "我的音乐石");
                Intent intent = new Intent(MusicBeanActivity.this, BaseH5Activity.class);
                intent.putExtra("url", pointHomeBean.getSignH5URL());
                intent.putExtra("isShare", "0");
                startActivity(intent);
            }
        });

        scrollView.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // At the very top, where y is 0 or less, the header uses light icons and text over
                // the gradient. Once scrolled at all, it switches to dark icons, a white bar and a
                // white status bar. Both branches run again on every scroll event.
                if (y <= 0) {
                    btn_back.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.ic_nav_back_w));
                    btn_Shop.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.ic_fenxiang_gift));
                    tv_name.setTextColor(Color.parseColor("#FFFFFF"));
                    out_tetle.setBackgroundResource(R.drawable.background_gradient);
                    AppViewUtil.changeStatusbarColor(mContext, Color.parseColor("#FF5570"));
                } else {
                    btn_back.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.ic_nav_back_b));
                    btn_Shop.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.ic_fenxiang_a));
                    tv_name.setTextColor(Color.parseColor("#4A4A4A"));
                    out_tetle.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    AppViewUtil.changeStatusbarColor(mContext, Color.parseColor("#FFFFFF"));
                }

            }
        });

        btn_Sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IsTrue blocks a second claim until a claim callback or the newbubble event
                // clears it.
                if (IsTrue) {
                    showDialogToast("音乐石领取中，请慢些点击哦~");
                    return;
                }
                IsTrue = true;
                if (checkInListBeans == null || waterViews.size() <= 0) {
                    return;
                }
                // If today is not checked in yet, the button checks in first via GetPiont.
                // PointChenkinSuccess then removes the check-in bubble and adds its points.
                if (!checkInListBeans.getTodayCheck()) {
                    map = new HashMap();
                    map.put("integral_type", "签到");
                    SensorsDataUtil.track("$AppClick", "签到领音乐石", MusicBeanActivity.this, "我的音乐石", map);
                    musicIntegralPresenter.GetPiont();
                    return;
                }

                if (waterViews.size() > 0) {
                    // Claims the oldest shown bubble. Its tag reads points-id-taskName-x-y, so the
                    // tag 5-88-Read-140-210 gives MusicPoints 5, MusicID 88 and the tracked type
                    // Read. The tag fields must not contain a hyphen, or every index after it
                    // shifts.
                    String s = (String) waterViews.get(0).getTag();
                    String id[] = s.split("-");
                    MusicID = id[1];
                    MusicPoints = id[0];
                    musicIntegralPresenter.GetPiontAdd(id[1]);
                    map = new HashMap();
                    map.put("integral_type", id[2]);
                    SensorsDataUtil.track("$AppClick", "领音乐石", MusicBeanActivity.this, "我的音乐石", map);
                }

            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });


        // 音乐石明细
        btn_musicbean.setOnClickListener(v -> {
            // This link and the counter click below open the same score-log page.
            SensorsDataUtil.track("音乐石明细", MusicBeanActivity.this, "我的音乐石");
            if (pointHomeBean == null || TextUtils.isEmpty(pointHomeBean.getMyScoreLogsUrl())) {
                return;
            }
            Intent intent = new Intent(MusicBeanActivity.this, BaseH5Activity.class);
            intent.putExtra("url", pointHomeBean.getMyScoreLogsUrl());
            intent.putExtra("isShare", "0");
            startActivity(intent);
        });

        // 去商城
        btn_goodsHtml.setOnClickListener(v -> {
            SensorsDataUtil.track("去商城", MusicBeanActivity.this, "我的音乐石");
            if (pointHomeBean == null || TextUtils.isEmpty(pointHomeBean.getGoodsH5URL())) {
                return;
            }
            Intent intent = new Intent(MusicBeanActivity.this, BaseH5Activity.class);
            intent.putExtra("url", pointHomeBean.getGoodsH5URL());
            intent.putExtra("isShare", "0");
            startActivity(intent);
        });

        // Opens the mission centre directly. It needs no home data, so there is no null check.
        btn_gotask.setOnClickListener(v -> {
            SensorsDataUtil.track("做任务赚音乐石", MusicBeanActivity.this, "我的音乐石");
            Intent intent = new Intent(MusicBeanActivity.this, MissionCenterActivity.class);
            startActivity(intent);
        });

        // 总积分
        numberRunView.setOnClickListener(v -> {
            SensorsDataUtil.track("音乐石明细", MusicBeanActivity.this, "我的音乐石");
            if (pointHomeBean == null || TextUtils.isEmpty(pointHomeBean.getMyScoreLogsUrl())) {
                return;
            }
            Intent intent = new Intent(MusicBeanActivity.this, BaseH5Activity.class);
            intent.putExtra("url", pointHomeBean.getMyScoreLogsUrl());
            intent.putExtra("isShare", "0");
            startActivity(intent);
        });
    }


    /**
     * Splits out_first's bottom edge into sixths to get three rows. With locationY1 at 1200, sixth
     * is 200 and the rows are 150, 580 and 1000. Integer division drops the remainder, so a bottom
     * of 1205 gives the same rows.
     */
    public void GetcoordinateY() {

        listY = new ArrayList<>();
        int sixth = locationY1 / 6;
        listY.add(sixth - 50);
        listY.add(sixth * 3 - 20);
        listY.add(sixth * 5);

    }

    /**
     * Builds three column x values from the edges INit stored. The first is half of out_integral's
     * left edge minus 100. The second is the midpoint between out_integral's right edge and
     * out_first's right edge, minus 70. The third is half of out_first's right edge minus 80. With
     * left 300, integral right 700 and container right 1080, the columns are 50, 820 and 460.
     */
    protected void GetcoordinateX() {

        listX = new ArrayList<>();

        listX.add(locationX3 / 2 - 100);
        listX.add((locationY2 - locationY3) / 2 + locationY3 - 70);
        listX.add(locationY2 / 2 - 80);

    }


    /**
     * Runs once, after layout. It reads the view edges, computes the bubble end point and the
     * seven slots, and resets unclaimedList. It then creates the presenter, shows a progress
     * dialog and requests the check-in list, tasks and goods, so these requests start only after
     * the slots are built.
     */
    public void INit() {
        IsFlag = true;
        int[] locaiton = new int[2];
        out_tetle.getLocationInWindow(locaiton);
        // getBottom is relative to out_tetle's parent, not to the window.
        tetlebottomY = out_tetle.getBottom();


        int[] locaiton3 = new int[2];
        out_integral.getLocationInWindow(locaiton3);
        locationX3 = out_integral.getLeft();//积分区域左侧
        locationY3 = out_integral.getRight();//积分区域右侧
        locationX4 = out_integral.getTop();//积分区域顶部
        locationY4 = out_integral.getBottom();//积分区域底部

        int[] location = new int[2];
        out_first.getLocationInWindow(location);
        locationX2 = out_first.getLeft();//左边界
        locationY2 = out_first.getRight();//右边界
        locationX1 = out_first.getTop();//上边界
        locationY1 = out_first.getBottom();//下边界


        //获取总积分的位置
        int[] location2 = new int[2];
        numberRunView.getLocationInWindow(location2);
        //水滴的结束点：容器宽度一半、总积分控件的纵向位置
        endWidth = locationY2 / 2;
        // Vertical end point of the bubble flight: the counter's window y minus the title bar's
        // bottom. With the counter at window y 400 and the title bottom at 150, bubbles aim at
        // 250.
        endHeight = location2[1] - tetlebottomY;
        GetcoordinateX();
        GetcoordinateY();
        // Slot table, with columns 0 to 2 taken from listX and rows 0 to 2 from listY; Number is
        // the fill order for unclaimed items. Column 0 holds Number 7 in row 0, 1 in row 1 and 4
        // in row 2. Column 1 holds 2 in row 0 (shifted 80 left), 6 in row 1 and 3 in row 2. Column
        // 2 has only Number 5, in row 0. That makes seven slots, and the first reward lands in
        // column 0, row 1.
        coordinate = new ArrayList<>();
        unclaimedList = new ArrayList<>();
        //七个点的坐标位置

        for (int i = 0; i < listX.size(); i++) {
            if (i == 2) {
                CoordinateBean coordinateBean = new CoordinateBean();
                coordinateBean.setCoordinateX(listX.get(i));
                coordinateBean.setCoordinateY(listY.get(0));
                coordinateBean.setNumber(5);
                coordinate.add(coordinateBean);

            } else {

                for (int j = 0; j < listY.size(); j++) {

                    if (i == 1 && j == 0) {
                        CoordinateBean coordinateBean = new CoordinateBean();
                        coordinateBean.setCoordinateX(listX.get(i) - 80);
                        coordinateBean.setCoordinateY(listY.get(j));
                        coordinateBean.setNumber(2);
                        coordinate.add(coordinateBean);
                    }
                    if (i == 0 && j == 0) {
                        CoordinateBean coordinateBean = new CoordinateBean();
                        coordinateBean.setCoordinateX(listX.get(i));
                        coordinateBean.setCoordinateY(listY.get(j));
                        coordinateBean.setNumber(7);
                        coordinate.add(coordinateBean);
                    }
                    if (i == 0 && j == 1) {
                        CoordinateBean coordinateBean = new CoordinateBean();
                        coordinateBean.setCoordinateX(listX.get(i));
                        coordinateBean.setCoordinateY(listY.get(j));
                        coordinateBean.setNumber(1);
                        coordinate.add(coordinateBean);
                    }
                    if (i == 0 && j == 2) {
                        CoordinateBean coordinateBean = new CoordinateBean();
                        coordinateBean.setCoordinateX(listX.get(i));
                        coordinateBean.setCoordinateY(listY.get(j));
                        coordinateBean.setNumber(4);
                        coordinate.add(coordinateBean);
                    }
                    if (i == 1 && j == 1) {
                        CoordinateBean coordinateBean = new CoordinateBean();
                        coordinateBean.setCoordinateX(listX.get(i));
                        coordinateBean.setCoordinateY(listY.get(j));
                        coordinateBean.setNumber(6);
                        coordinate.add(coordinateBean);
                    }
                    if (i == 1 && j == 2) {
                        CoordinateBean coordinateBean = new CoordinateBean();
                        coordinateBean.setCoordinateX(listX.get(i));
                        coordinateBean.setCoordinateY(listY.get(j));
                        coordinateBean.setNumber(3);
                        coordinate.add(coordinateBean);
                    }
                }
            }
        }


        //实例化集成类对象
        musicIntegralPresenter = new MusicIntegralPresenter(this);
        //展示ProgressDialog。
        showProgressDialog(getString(R.string.loading));
        //调用签到积分列表接口
        musicIntegralPresenter.GetPointList();
        //调用推荐任务列表接口
        musicIntegralPresenter.GetTaskRecommend();
        //调用商城商品列表接口
        musicIntegralPresenter.GetGoodsRecommend();

    }

    //复制公众号并打开微信
    private void bindingWX() {
        // Reads the stored public_account value and does nothing when it is empty. Otherwise it
        // copies the value, tracks the event and asks whether to open the external chat app.
        String public_account = AppConfigFile.getInstance(this).getStrParams("public_account", "");
        if (TextUtils.isEmpty(public_account)) {
            return;
        }
        CopyToClipboard(this, public_account);
        SensorsDataUtil.track("微信公众号", this, "我的音乐石");
        showDialog("微信号「" + public_account + "」已复制到剪切板，你可以到微信中关注我们，了解更多最新动态，是否打开微信",
                "", getString(R.string.cancel), "打开", new IDialogTwoView() {

                    @Override
                    public void onSure() {
                        try {
                            //打开微信
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            // Launches that app's launcher activity by explicit component name in
                            // a new task. If the app is not installed, startActivity throws
                            // ActivityNotFoundException and a toast is shown instead.
                            ComponentName cmp = new ComponentName("com.tencent.mm",
                                    "com.tencent.mm.ui.LauncherUI");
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

    /**
     * Puts the text on the system clipboard through setText of android.content.ClipboardManager.
     */
    public void CopyToClipboard(Context ctx, String content) {
        ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content);
    }

    /**
     * Returns a random int from start up to but excluding end, or 0 when end is not greater than
     * start. getNum(0, 2) yields 0 or 1, and getNum(3, 3) yields 0.
     */
    public static int getNum(int start, int end) {//生成从start到end（不含end）的随机数
        if (end > start) {
            Random random = new Random();
            System.out.println("random" + random.nextInt(end - start) + start);
            return random.nextInt(end - start) + start;
        }

        return 0;
    }

    /**
     * Creates one bubble at (CoordinateX, CoordinateY) inside out_first. Empty points become 0, so
     * the bubble always shows a number. The tag packs points-id-taskName-x-y. Every claim path
     * splits it on hyphens to find the id and the slot to free, so its field order must stay the
     * same.
     */
    public void addChildView(int CoordinateX, int CoordinateY, String points, String id, String taskName) {

        WaterView waterView;
        if (TextUtils.isEmpty(points)) {
            points = "0";
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        waterView = new WaterView(this, endWidth, endHeight, points, taskName);
        waterView.setLayoutParams(params);
        // Registers this activity as the bubble's listener, so onShow receives the tag when the
        // bubble is tapped.
        waterView.setOnClickListener(this);
        waterView.setTag(points + "-" + id + "-" + taskName + "-" + CoordinateX + "-" + CoordinateY);
        // Must follow setLayoutParams, because setLayoutX copies the size from the current params.
        setLayoutX(waterView, CoordinateX, CoordinateY);

        doRepeatAnim(waterView);

        out_first.addView(waterView);
        waterViews.add(waterView);
        iv_bubble.setVisibility(View.VISIBLE);
    }

    /**
     * Starts an endless 2-second bob of 10px to each side of the rest position, reversing each
     * cycle. The random start direction puts the bubbles out of step with each other.
     */
    private void doRepeatAnim(WaterView waterView) {

        ObjectAnimator oa;

        int result = getNum(0, 2);
        if (result == 0) {

            oa = ObjectAnimator.ofFloat(waterView, "translationY", -10, 10);
        } else {

            oa = ObjectAnimator.ofFloat(waterView, "translationY", 10, -10);
        }

        oa.setRepeatMode(ValueAnimator.REVERSE);
        oa.setRepeatCount(ValueAnimator.INFINITE);
        oa.setDuration(2000);
        oa.start();
    }


    /**
     * Positions a view by its left and top margins inside a RelativeLayout. Width and height come
     * from the view's current layout params, so it must already have some. The new margins replace
     * any earlier ones.
     */
    public static void setLayoutX(View view, int x, int y) {

        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());

        margin.setMargins(x, y, 0, 0);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);

        view.setLayoutParams(layoutParams);

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //保证在视图绘制完毕后调用
        if (!IsFlag) {
            // Window focus arrives after the first layout, so the edges INit reads are real
            // values. IsFlag stops later focus changes from rebuilding the slots and reloading
            // data.
            INit();
        }
    }

    /**
     * Bubble tap. It uses the same IsTrue gate as btn_Sign and splits the tag the same way. The
     * check-in bubble (id 签到) goes to GetPiont, and any other bubble goes to GetPiontAdd with its
     * task log id.
     */
    @Override
    public void onShow(String tag) {

        if (IsTrue) {
            showDialogToast("音乐石领取中，请慢些点击哦~");
            return;
        }
        IsTrue = true;
        String id[] = tag.split("-");
        map = new HashMap();
        map.put("integral_type", id[2]);
        SensorsDataUtil.track("$AppClick", "积分气泡", MusicBeanActivity.this, "我的音乐石", map);
        MusicID = id[1];
        MusicPoints = id[0];
        if (MusicID.equals("签到")) {
            musicIntegralPresenter.GetPiont();
        } else {
            musicIntegralPresenter.GetPiontAdd(MusicID);
        }

    }

    /**
     * 新添气泡
     */
    @Subscriber(tag = "newbubble")
    public void getNewBubble(String bubble) {
        // On a newbubble event, clears the claim gate and refills free slots from unclaimedList.
        // The String payload is not read.
        IsTrue = false;
        AddBubble();
    }

    /**
     * 获取积分首页信息成功时会回调
     * 成功会执行该方法
     */
    @Override
    public void HomePiontSuccess(PointHomeBean pointHomeBean) {
        // Stores the home data and rebuilds the bubbles. If the server returns rewards,
        // unclaimedList is recreated with a check-in entry first when today is unchecked, worth
        // today's score, followed by the server items. If it returns none, only the check-in entry
        // is appended to the existing list. An unchecked day plus rewards A and B gives [签到, A,
        // B], placed in slots numbered 1, 2 and 3.
        cancelProgressDialog();
        IsFrist = true;
        if (pointHomeBean != null) {
            this.pointHomeBean = pointHomeBean;
            List<UnclaiMedList> unclaimedList1 = pointHomeBean.getUnclaimedList();
            if (unclaimedList1 != null && unclaimedList1.size() > 0) {
                unclaimedList = new ArrayList<>();
                if (pointHomeBean.getUnclaimedList() != null && pointHomeBean.getUnclaimedList().size() > 0) {
                    if (checkInListBeans != null && !checkInListBeans.getTodayCheck()) {
                        UnclaiMedList unclai = new UnclaiMedList();
                        unclai.setTaskLogId("签到");
                        unclai.setGoalPoints(checkInListBeans.getTodayScore() + "");
                        unclai.setTaskName("签到");
                        unclai.setChoice(false);
                        unclaimedList.add(unclai);
                    }
                    unclaimedList.addAll(pointHomeBean.getUnclaimedList());
                    AddBubble();
                }
                // With rewards to claim, the button stays visible. It reads 签到并领取 while a check-in
                // is still due and 领取 otherwise.
                btn_Sign.setVisibility(View.VISIBLE);
                if (checkInListBeans != null && !checkInListBeans.getTodayCheck()) {
                    btn_Sign.setText("签到并领取");
                } else {
                    btn_Sign.setText("领取");
                }
            } else {
                if (checkInListBeans != null && !checkInListBeans.getTodayCheck()) {
                    UnclaiMedList unclai = new UnclaiMedList();
                    unclai.setTaskLogId("签到");
                    unclai.setGoalPoints(checkInListBeans.getTodayScore() + "");
                    unclai.setTaskName("签到");
                    unclai.setChoice(false);
                    unclaimedList.add(unclai);
                    AddBubble();
                }
                if (checkInListBeans != null && !checkInListBeans.getTodayCheck()) {
                    btn_Sign.setText("签到并领取");
                    btn_Sign.setVisibility(View.VISIBLE);
                } else {

                    // With nothing to claim and today already checked in, ExpandAnimation
                    // collapses the button. The same happens while checkInListBeans is still null.
                    ExpandAnimation.getInstance().animateClose(btn_Sign);
                }
            }
            numberRunView.setInteger(0, 1500);
            // The total is set from the home data's total score, and later claims count up from
            // this text.
            numberRunView.setText(pointHomeBean.getGoalTotalScore());
        }
    }

    /**
     * 获取积分首页信息失败时会回调
     * 失败会执行该方法
     */
    @Override
    public void HomePiontFail(String errorMsg) {
        // A failed home request still sets IsFrist, so the check-in list callback does not retry
        // it. The button follows the check-in rule alone, and no bubbles are added.
        IsFrist = true;
        cancelProgressDialog();
        showDialogToast(errorMsg);
        if (checkInListBeans != null && !checkInListBeans.getTodayCheck()) {
            btn_Sign.setText("签到并领取");
            btn_Sign.setVisibility(View.VISIBLE);
        } else {
            ExpandAnimation.getInstance().animateClose(btn_Sign);
        }
    }

    /**
     * 获取签到积分列表成功时会回调
     * 成功会执行该方法
     */
    @Override
    public void PointListSuccess(CheckInListBean checkInListBean) {
        // Until the home data has answered, each check-in list reply, or failure below, requests
        // it. The days text and the check-in row refresh on every reply, including the refresh
        // that PointChenkinSuccess triggers.
        cancelProgressDialog();
        if (!IsFrist){
            musicIntegralPresenter.GetHomePiont();
        }
        if (checkInListBean != null) {
            tv_sign_days.setText("已连续签到" + checkInListBean.getDays() + "天");
            checkInListBeans = checkInListBean;
            //为签到列表适配器赋值
            musicSignInListAdapter.GetListSice(checkInListBean.getList());
            musicSignInListAdapter.clear();
            musicSignInListAdapter.addData(checkInListBean.getList());
        }
    }

    /**
     * 获取签到积分列表失败时会回调
     * 失败会执行该方法
     */
    @Override
    public void PointListFail(String errorMsg) {
        // Still requests the home data so bubbles can appear. checkInListBeans keeps its earlier
        // value, so if no list was ever loaded, no check-in bubble is added.
        cancelProgressDialog();
        showDialogToast(errorMsg);
        if (!IsFrist){
            musicIntegralPresenter.GetHomePiont();
        }
    }

    /**
     * 获取推荐任务列表成功时会回调
     * 成功会执行该方法
     */
    @Override
    public void TaskRecommendSuccess(List<RowsBean> row) {
        // A non-empty list replaces the adapter data and rows. An empty or null list hides the
        // task section and leaves rows unchanged.
        cancelProgressDialog();
        if (row != null && row.size() > 0) {
            //为推荐任务列表赋值
            rows = row;
            taskListAdapter.clear();
            taskListAdapter.setDatas(row);
        } else {
            out_task.setVisibility(View.GONE);
            rv_task.setVisibility(View.GONE);
        }
    }

    /**
     * 获取推荐任务列表失败时会回调
     * 失败会执行该方法
     */
    @Override
    public void TaskRecommendFail(String errorMsg) {
        cancelProgressDialog();
        showDialogToast(errorMsg);
    }

    /**
     * 获取商城商品列表成功时会回调
     * 成功会执行该方法
     */
    @Override
    public void GoodsRecommendSuccess(List<GoodsRows> goodsrow) {
        // Unlike the task callback, this one does not close the progress dialog. An empty or null
        // list hides the goods section.
        if (goodsrow != null && goodsrow.size() > 0) {
            //为推荐商城列表赋值
            goodsrows = goodsrow;
            goodsListAdapter.clear();
            goodsListAdapter.setDatas(goodsrow);
        } else {
            out_goods.setVisibility(View.GONE);
            rv_convertible_goods.setVisibility(View.GONE);
        }
    }

    /**
     * 获取商城商品列表失败时会回调
     * 失败会执行该方法
     */
    @Override
    public void GoodsRecommendFail(String errorMsg) {
        showDialogToast(errorMsg);
    }

    /**
     * 积分签到成功时会回调
     * 成功会执行该方法
     */
    @Override
    public void PointChenkinSuccess(CheckInBean checkInBean) {
        // Check-in succeeded. The claim gate clears and the check-in list is fetched again;
        // IsFrist is already true, so the home data is not. The server's points, when present,
        // replace the bubble's amount.
        IsTrue = false;
        //请求签到积分列表接口
        musicIntegralPresenter.GetPointList();
        if (!TextUtils.isEmpty(checkInBean.getPoints()))
        {
            MusicPoints = checkInBean.getPoints();
        }
        // Removes bubbles whose id is 签到 after starting their fly animation. Each removed bubble's
        // x and y strings are kept so its slot can be freed.
        for (int i = 0; i < waterViews.size(); i++) {
            //循环查看签到气泡的tag
            String s1 = (String) waterViews.get(i).getTag();
            String[] id = s1.split("-");
            //如果等于签到气泡，去除该气泡
            if (id[1].equals("签到")) {
                CoordinateX = id[3];
                CoordinateY = id[4];
                waterViews.get(i).doSetAnim1(waterViews.get(i));
                waterViews.get(i).setVisibility(View.GONE);
                //气泡列表去除一个签到气泡
                waterViews.remove(i);
            }
        }
        // Frees the slot whose coordinates, turned into strings, equal the removed bubble's tag
        // fields. Slot 50,150 matches the tag fields 50 and 150.
        for (int x = 0; x < coordinate.size(); x++) {

            if (CoordinateX.equals("" + coordinate.get(x).getCoordinateX()) && CoordinateY.equals("" + coordinate.get(x).getCoordinateY())) {

                coordinate.get(x).setTrue(false);
            }
        }

        //刷新气泡
        AddBubble();
        // AddBubble, called just above, refills the freed slot when an unplaced item fits it. With
        // no bubbles left, the button collapses and iv_bubble is hidden. Otherwise the button
        // reads 领取, since today's check-in is done.
        if (waterViews == null || !(waterViews.size() > 0)) {
            ExpandAnimation.getInstance().animateClose(btn_Sign);
            iv_bubble.setVisibility(View.GONE);
        } else {
            btn_Sign.setText("领取");
            iv_bubble.setVisibility(View.VISIBLE);
            btn_Sign.setVisibility(View.VISIBLE);
        }

        // Both branches queue the amount, and an idle counter drains the queue at once. Text 120
        // with MusicPoints 10 animates from 120 to 130. MusicPoints must be a plain integer
        // string, or parseInt throws.
        if (numberRunView.isRunning()) {
            list.add(Integer.parseInt(MusicPoints));
        } else {
            list.add(Integer.parseInt(MusicPoints));
            //个人积分总数加上获取的积分
            for (int i = 0; i < list.size(); i++) {
                if (!numberRunView.isRunning()) {
                    postion = i;
                    int number = list.get(i) + Integer.parseInt(numberRunView.getText().toString());
                    numberRunView.setInteger(Integer.parseInt(numberRunView.getText().toString()), number);
                    numberRunView.start();
                    list.remove(postion);
                }
            }
        }
    }

    /**
     * 积分签到失败时会回调
     * 失败会执行该方法
     */
    @Override
    public void PointChenkindFail(String errorMsg, int code) {
        // On failure the gate clears and the message is shown. Code 202 is handled as the task
        // already being done. The check-in bubble is removed, slots with the same x string are
        // freed and the button and iv_bubble are updated. Only the total text is then reloaded
        // from the home data, and no bubbles are added.
        IsTrue = false;
        cancelProgressDialog();
        showDialogToast(errorMsg);
        //判断返回是否是判断是否做过该积分任务
        if (code == 202) {
            for (int i = 0; i < waterViews.size(); i++) {
                String s1 = (String) waterViews.get(i).getTag();
                String[] id = s1.split("-");
                if (id[1].equals("签到")) {
                    CoordinateX = id[3];
                    waterViews.get(i).doSetAnim1(waterViews.get(i));
                    waterViews.get(i).setVisibility(View.GONE);
                    waterViews.remove(i);
                }
            }
            for (int x = 0; x < coordinate.size(); x++) {

                // Matches on x only, so every slot that shares that column value is freed.
                if (CoordinateX.equals("" + coordinate.get(x).getCoordinateX())) {

                    coordinate.get(x).setTrue(false);
                }
            }
            if (waterViews == null || !(waterViews.size() > 0)) {
                ExpandAnimation.getInstance().animateClose(btn_Sign);
                iv_bubble.setVisibility(View.GONE);
            } else {
                btn_Sign.setText("领取");
                iv_bubble.setVisibility(View.VISIBLE);
                btn_Sign.setVisibility(View.VISIBLE);
            }
            showProgressDialog(getString(R.string.loading));
            UserModel.getInstance().getHomePoint(new DataResponseCallback<PointHomeBean>() {
                @Override
                public void onResponseSuccess(PointHomeBean data) {
                    cancelProgressDialog();
                    numberRunView.setText(data.getGoalTotalScore());

                }

                @Override
                public void onResponseFail(String msg) {
                    cancelProgressDialog();
                    showDialogToast(msg);
                }
            });
        }

    }

    /**
     * 积分领取成功时会回调
     * 成功会执行该方法
     */
    @Override
    public void PointAddSuccess(CheckInBean checkInBean) {
        // A task reward claim succeeded. The flow matches the check-in success, with three
        // differences. Bubbles are matched by MusicID, the check-in list is not refetched, and the
        // button text stays as it was when bubbles remain.
        IsTrue = false;
        cancelProgressDialog();
        if (!TextUtils.isEmpty(checkInBean.getPoints()))
         {
            MusicPoints = checkInBean.getPoints();
        }
        for (int i = 0; i < waterViews.size(); i++) {
            String s1 = (String) waterViews.get(i).getTag();
            String[] id = s1.split("-");
            if (MusicID.equals(id[1])) {
                CoordinateX = id[3];
                CoordinateY = id[4];
                waterViews.get(i).doSetAnim1(waterViews.get(i));
                waterViews.get(i).setVisibility(View.GONE);
                waterViews.remove(i);
            }
        }

        for (int x = 0; x < coordinate.size(); x++) {

            if (CoordinateX.equals("" + coordinate.get(x).getCoordinateX()) && CoordinateY.equals("" + coordinate.get(x).getCoordinateY())) {

                coordinate.get(x).setTrue(false);
            }
        }

        AddBubble();
        if (waterViews == null || !(waterViews.size() > 0)) {
            ExpandAnimation.getInstance().animateClose(btn_Sign);
            iv_bubble.setVisibility(View.GONE);
        } else {
            iv_bubble.setVisibility(View.VISIBLE);
        }

        // Same queue-and-drain step as in the check-in success.
        if (numberRunView.isRunning()) {
            list.add(Integer.parseInt(MusicPoints));
        } else {
            list.add(Integer.parseInt(MusicPoints));
            for (int i = 0; i < list.size(); i++) {
                if (!numberRunView.isRunning()) {
                    postion = i;
                    int number = list.get(i) + Integer.parseInt(numberRunView.getText().toString());
                    numberRunView.setInteger(Integer.parseInt(numberRunView.getText().toString()), number);
                    numberRunView.start();
                    list.remove(postion);
                }
            }
        }
    }

    /**
     * 积分领取失败时会回调
     * 失败会执行该方法
     */
    @Override
    public void PointAddFail(String errorMsg, int code) {
        // Code 203 is handled like 202 for the check-in. The bubble with MusicID is removed, slots
        // with its x are freed and the total text is reloaded. Other codes only show the message.
        IsTrue = false;
        showDialogToast(errorMsg);
        cancelProgressDialog();
        if (code == 203) {
            for (int i = 0; i < waterViews.size(); i++) {
                String s1 = (String) waterViews.get(i).getTag();
                String[] id = s1.split("-");
                if (MusicID.equals(id[1])) {
                    CoordinateX = id[3];
                    waterViews.get(i).doSetAnim1(waterViews.get(i));
                    waterViews.get(i).setVisibility(View.GONE);
                    waterViews.remove(i);
                }
            }

            for (int x = 0; x < coordinate.size(); x++) {

                if (CoordinateX.equals("" + coordinate.get(x).getCoordinateX())) {

                    coordinate.get(x).setTrue(false);
                }
            }
            if (waterViews == null || !(waterViews.size() > 0)) {
                ExpandAnimation.getInstance().animateClose(btn_Sign);
                iv_bubble.setVisibility(View.GONE);
            } else {
                iv_bubble.setVisibility(View.VISIBLE);
            }
            showProgressDialog(getString(R.string.loading));
            UserModel.getInstance().getHomePoint(new DataResponseCallback<PointHomeBean>() {
                @Override
                public void onResponseSuccess(PointHomeBean data) {
                    cancelProgressDialog();
                    numberRunView.setText(data.getGoalTotalScore());

                }

                @Override
                public void onResponseFail(String msg) {
                    cancelProgressDialog();
                    showDialogToast(msg);
                }
            });
        }
    }


    /**
     * Reads the stored device_check and check_state flags. Only a completed check that passed
     * reloads the task list. The other two cases just log a message.
     */
    public void checkDevice() {
        //判断是否进行过设备检测

        if (AppConfigFile.getInstance(getApplicationContext()).getBooleanParams("device_check")) {
            boolean check_state = AppConfigFile.getInstance(getApplicationContext()).getBooleanParams("check_state");
            if (check_state) {
                AppLogUtil.i("恭喜您，设备检测已通过");
                showProgressDialog(getString(R.string.loading));
                musicIntegralPresenter.GetTaskRecommend();
            } else {
                AppLogUtil.i("设备检测未通过，为确保您的上课质量请再次检测~");
            }
        } else {
            AppLogUtil.i("为确保您的上课质量，请进行设备检测哦~");
        }
    }

    /**
     * 任务说明弹出框
     */
    private void showEquipmentDialog(String content) {
        // Shows the task description in a non-cancellable dialog, so neither back nor an outside
        // tap closes it. Only sureBtn dismisses it.
        View view = View.inflate(MusicBeanActivity.this, R.layout.dialog_mission, null);
        final Dialog dialog = new AlertDialog.Builder(MusicBeanActivity.this, R.style.transparencyDialog).setView(view).create();
        dialog.setCancelable(false);
        dialog.show();
        TextView tip1 = view.findViewById(R.id.text1);
        tip1.setText(content);
        Button sureBtn = view.findViewById(R.id.sureBtn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Closes this page on any tab_two event, including the ones this page posts from task clicks.
     * The tab number is not read.
     */
    @Subscriber(tag = "tab_two")
    public void setTab(int tabNo) {
        finishActivity();
    }

    /**
     * Activity返回时会调用
     *
     * @param requestCode 一般用于判断是哪个Activity返回的
     * @param resultCode  一般用于判断返回码，表示成功还是失败
     * @param data        返回时带回来的数据，可用于拿到该参数来获取具体数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return shows progress and reloads tasks and goods, whatever the codes. If INit has
        // not run yet, the presenter is created here. Check-in and home data are not refetched.
        super.onActivityResult(requestCode, resultCode, data);
        //等于空时再重新创建
        if (musicIntegralPresenter == null) {
            //实例化集成类对象
            musicIntegralPresenter = new MusicIntegralPresenter(this);
        }
        //展示ProgressDialog。
        showProgressDialog(getString(R.string.loading));
        //调用推荐任务列表接口
        musicIntegralPresenter.GetTaskRecommend();
        //调用商城商品列表接口
        musicIntegralPresenter.GetGoodsRecommend();

    }

    /**
     * Walks the unclaimed items in order and, for each item, the slots in order. Before IsAdd is
     * set, item n can go only to the slot numbered n + 1. Once IsAdd is set, an unplaced item
     * takes the first free slot. Nine items place the first seven in slots 1 to 7 and set IsAdd.
     * Claiming one of them frees a slot, and item 8 takes it on the next call.
     */
    public void AddBubble() {
        //为未领取的积分在空闲坐标上添加气泡
        for (int n = 0; n < unclaimedList.size(); n++) {

            // With an empty slot list, as before INit has run, nothing is placed.
            if (coordinate != null && coordinate.size() > 0) {
                for (int x = 0; x < coordinate.size(); x++) {
                    if (!IsAdd) {
                        if (coordinate.get(x).getNumber() == n + 1 && !coordinate.get(x).getTrue() && !unclaimedList.get(n).getChoice()) {

                            addChildView(coordinate.get(x).getCoordinateX(), coordinate.get(x).getCoordinateY(), unclaimedList.get(n).getGoalPoints(), unclaimedList.get(n).getTaskLogId(), unclaimedList.get(n).getTaskName());
                            coordinate.get(x).setTrue(true);
                            unclaimedList.get(n).setChoice(true);
                        }
                    } else {
                        if (!coordinate.get(x).getTrue() && !unclaimedList.get(n).getChoice()) {

                            addChildView(coordinate.get(x).getCoordinateX(), coordinate.get(x).getCoordinateY(), unclaimedList.get(n).getGoalPoints(), unclaimedList.get(n).getTaskLogId(), unclaimedList.get(n).getTaskName());
                            coordinate.get(x).setTrue(true);
                            unclaimedList.get(n).setChoice(true);
                        }
                    }
                }
            }
        }
        // Switches to any-free-slot mode once there are more than seven items, which is more than
        // there are slots.
        if (unclaimedList.size() > 7) {
            IsAdd = true;
        }
    }
}
