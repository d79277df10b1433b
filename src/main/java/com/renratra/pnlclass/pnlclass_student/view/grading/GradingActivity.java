/*
 * Shows the student's instruments in a horizontally scrolling grid, each with its grading
 * certificate, and lets the student add, edit or delete that certificate through GradingDialog.
 * The list the presenter returns fills the adapter and the header (platform name, instrument and
 * level, background image). Tapping an item slides instrument pictures in from the left or right
 * and updates the shared selection fields (position, type, platformId, levelId), which the add
 * button then hands to the dialog. The dialog's onOK posts the change through the presenter and
 * records which failure toast to use, while showDialog blocks item switching as long as the dialog
 * is open. The presenter is created in initEventData, and loadData and every handler use it, so
 * initEventData must run before them.
 */
package com.renratra.pnlclass.pnlclass_student.view.grading;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.Grading;
import com.renratra.pnlclass.pnlclass_student.bean.GradingDetails;
import com.renratra.pnlclass.pnlclass_student.bean.TaskPopBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.InstrumentsAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MusicGradingAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.CollectDiamondsDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtilsTwo;
import com.renratra.pnlclass.pnlclass_student.presenter.GradingPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IGradingView;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.HashMap;
import java.util.List;

public class GradingActivity extends AppBaseActivity implements IGradingView {

    /**
     * Built once in initView and used by the item handler. R1 and R2 slide img_l in from the left
     * and img_r out to the right when the selection moves to a lower index. L1 and L2 slide img_r
     * in from the right and img_l out to the left when it moves to a higher index.
     */
    ObjectAnimator animatorR1;
    ObjectAnimator animatorR2;
    ObjectAnimator animatorL1;
    ObjectAnimator animatorL2;
    ImageView img_l, img_r;
    private GradingDialog wheel1Dialog;
    private MusicGradingAdapter musicGradingAdapter;
    private InstrumentsAdapter instrumentsAdapter;
    private RecyclerView recyclerView;
    private RecyclerView InstrumentsList;
    private TextView add;
    private ImageView ivLeft;
    private ImageView img;
    private TextView className;
    private TextView classLv;
    /**
     * Index of the selected item in both the adapter and details. It starts at 0 and survives
     * reloads, so showList reopens on the same item.
     */
    private int position;
    /**
     * lef and ref hold the drawables last put on img_l and img_r. order records which side last
     * slid in (1 right, 2 left), so the next move can copy the visible picture onto the view that
     * is about to slide out.
     */
    private int lef;
    private int ref;
    private int order;
    private String instrumentName;
    private GradingPresenter presenter;
    private List<GradingDetails.InstrumentListBean> details;
    /**
     * 1 when the selected item already has a certificate (isAdd == 1), otherwise 0. platformId and
     * levelId are only refreshed when it is 1, so they otherwise keep the last certificate's
     * values.
     */
    private int type;
    private int platformId;
    private int levelId;
    //防止重复点击添加按钮
    private boolean isReplacing = false;
    public Handler mHandler = new Handler();
    /**
     * Copy of the type from the last dialog confirmation (1, 2 or 3), used by onError to pick a
     * message. While it is 0, no toast appears.
     */
    private int isToast = 0;
    /**
     * True from an add-button tap until the dialog's dismiss callback or a failed or empty class
     * request; while true, item taps are ignored.
     */
    private boolean showDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grading);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initView() {
        applyKitKatTranslucency();
        recyclerView = findViewById(R.id.recyclerView);
        add = findViewById(R.id.add);
        ivLeft = findViewById(R.id.ivLeft);
        img = findViewById(R.id.img);
        className = findViewById(R.id.className);
        classLv = findViewById(R.id.classLv);
        img_l = findViewById(R.id.img_l);
        img_r = findViewById(R.id.img_r);
        // translationX is in pixels, so each image travels 1000 px over 500 ms between off-screen
        // and resting position.
        animatorR1 = ObjectAnimator.ofFloat(img_l, "translationX", -1000, 0).setDuration(500);
        animatorR2 = ObjectAnimator.ofFloat(img_r, "translationX", 0, 1000).setDuration(500);
        animatorL1 = ObjectAnimator.ofFloat(img_r, "translationX", 1000, 0).setDuration(500);
        animatorL2 = ObjectAnimator.ofFloat(img_l, "translationX", 0, -1000).setDuration(500);
        // Initial two-row horizontal grid; showList replaces it once the item count is known.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(GridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        musicGradingAdapter = new MusicGradingAdapter(this);
        recyclerView.setAdapter(musicGradingAdapter);
        musicGradingAdapter.setOnClickListener(new MusicGradingAdapter.onShowListener() {
            @Override
            public void onShow(int position, String categories) {
                try {
                    //showDialog为true时，不让用户切换UI界面,直接return掉
                    if (showDialog) { return; }
                    // Stored on the adapter before the notifyDataSetChanged further down, which
                    // redraws the rows with the new selection.
                    musicGradingAdapter.select = categories;
                    // The direction comes from comparing old and new index. Tapping the already
                    // selected item matches neither branch, so nothing animates, but the fields
                    // and header below are still refreshed.
                    if (GradingActivity.this.position < position) {
                        // After a forward move img_r holds the visible picture (ref); copying it
                        // to img_l lets it slide out left while the new one enters. After a
                        // backward move img_l already shows it.
                        if (order == 1) {
                            img_l.setImageResource(ref);
                        }
                        // A name ending in none of the eight suffixes leaves ref unchanged, so the
                        // previous picture slides in again.
                        if (categories.endsWith("钢琴")) {
                            ref = R.mipmap.img_piano;
                        } else if (categories.endsWith("小提琴")) {
                            ref = R.mipmap.img_xtq;
                        } else if (categories.endsWith("手风琴")) {
                            ref = R.mipmap.img_accordion;
                        } else if (categories.endsWith("古筝")) {
                            ref = R.mipmap.img_gz;
                        } else if (categories.endsWith("大提琴")) {
                            ref = R.mipmap.img_cello;
                        } else if (categories.endsWith("二胡")) {
                            ref = R.mipmap.img_erhu;
                        } else if (categories.endsWith("长笛")) {
                            ref = R.mipmap.img_flute;
                        } else if (categories.endsWith("琵琶")) {
                            ref = R.mipmap.img_lute;
                        }
                        img_r.setImageResource(ref);
                        animatorL1.start();
                        animatorL2.start();
                        order = 1;
                    } else if (GradingActivity.this.position > position) {
                        // Mirror of the forward case: after a forward move the visible picture is
                        // on img_r already; after a backward move it is copied from img_l so img_r
                        // can carry it out to the right.
                        if (order == 2) {
                            img_r.setImageResource(lef);
                        }
                        if (categories.endsWith("钢琴")) {
                            lef = R.mipmap.img_piano;
                        } else if (categories.endsWith("小提琴")) {
                            lef = R.mipmap.img_xtq;
                        } else if (categories.endsWith("手风琴")) {
                            lef = R.mipmap.img_accordion;
                        } else if (categories.endsWith("古筝")) {
                            lef = R.mipmap.img_gz;
                        } else if (categories.endsWith("大提琴")) {
                            lef = R.mipmap.img_cello;
                        } else if (categories.endsWith("二胡")) {
                            lef = R.mipmap.img_erhu;
                        } else if (categories.endsWith("长笛")) {
                            lef = R.mipmap.img_flute;
                        } else if (categories.endsWith("琵琶")) {
                            lef = R.mipmap.img_lute;
                        }
                        img_l.setImageResource(lef);
                        animatorR2.start();
                        animatorR1.start();
                        order = 2;
                    }
                    // Fields are updated only after the animation branch, because the branches
                    // compare against the old position.
                    instrumentName = categories;
                    GradingActivity.this.position = position;
                    Log.i("position", "onShow: " + GradingActivity.this.position);
                    // Both the adapter and details are filled from the same list in showList, so
                    // these lookups and the ones below address the same entry.
                    if (musicGradingAdapter.getItem(GradingActivity.this.position).getIsAdd() == 1) {
                        type = 1;
                        platformId = musicGradingAdapter.getItem(GradingActivity.this.position).getPlatformId();
                        levelId = musicGradingAdapter.getItem(GradingActivity.this.position).getLevelId();
                    } else {
                        type = 0;
                    }
                    musicGradingAdapter.notifyDataSetChanged();
                    // Keeps the selected item on screen when it sits in a partly hidden column.
                    recyclerView.smoothScrollToPosition(GradingActivity.this.position);
                    // Items with a certificate show the platform, the "instrument  level" line and
                    // a background picked by name suffix; others hide those views and show the add
                    // label.
                    if (details.get(GradingActivity.this.position).getIsAdd() == 1) {
                        String instrumentName = details.get(GradingActivity.this.position).getInstrumentName();
                        String levelName = details.get(GradingActivity.this.position).getLevelName();
                        className.setText(details.get(GradingActivity.this.position).getPlatformName());
                        classLv.setText(instrumentName + "  " + levelName);
                        img.setVisibility(View.VISIBLE);
                        className.setVisibility(View.VISIBLE);
                        classLv.setVisibility(View.VISIBLE);
                        add.setText("编辑证书");
                        if (instrumentName.endsWith("钢琴")) {
                            img.setImageResource(R.mipmap.img_pianobg);
                        } else if (instrumentName.endsWith("小提琴")) {
                            img.setImageResource(R.mipmap.img_violinbg);
                        } else if (instrumentName.endsWith("手风琴")) {
                            img.setImageResource(R.mipmap.img_accordionbg);
                        } else if (instrumentName.endsWith("古筝")) {
                            img.setImageResource(R.mipmap.img_guzhengbg);
                        } else if (instrumentName.endsWith("大提琴")) {
                            img.setImageResource(R.mipmap.img_cellobg);
                        } else if (instrumentName.endsWith("二胡")) {
                            img.setImageResource(R.mipmap.img_erhubg);
                        } else if (instrumentName.endsWith("长笛")) {
                            img.setImageResource(R.mipmap.img_flutebg);
                        } else if (instrumentName.endsWith("琵琶")) {
                            img.setImageResource(R.mipmap.img_lutebg);
                        }
                    } else {
                        add.setText("添加证书");
                        img.setVisibility(View.GONE);
                        className.setVisibility(View.GONE);
                        classLv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // One dialog instance is reused for every tap; its arguments are replaced before each
        // show.
        wheel1Dialog = new GradingDialog();
        wheel1Dialog.setOnClickListener(new GradingDialog.onClickListener() {
            @Override
            public void onOK(int type, int id, String platformName, String instrName, int levelId, String levelName, int position) {
                AppLogUtil.e("=选择之后=的type=" + type + "platformName：" + platformName + "==position==" + position + "===platformId:" + id);
                // The position passed back by the dialog indexes details and the adapter, so it
                // must be a valid index into the current list.
                String instrumentName = details.get(position).getInstrumentName();
                // The task popup is requested whatever the update's outcome, before the update is
                // even sent.
                doTaskPop(instrumentName);
                // Only types 1 to 3 are copied; any other type keeps the previous isToast value.
                if (type == 3) {
                    isToast = 3;
                } else if (type == 2) {
                    isToast = 2;
                } else if (type == 1) {
                    isToast = 1;
                }
                // Every value is sent as text. Numbers are concatenated with "", and an object
                // getter returning null would be sent as the word null.
                HashMap<String, String> map = new HashMap<>();
                map.put("type", type + "");
                map.put("platformId", id + "");
                map.put("platformName", platformName);
                map.put("instrumentId", instrName);
                map.put("levelId", levelId + "");
                map.put("levelName", levelName);
                map.put("grandId", musicGradingAdapter.getItem(position).getGrandId() + "");
                map.put("expectGradeSystemId", musicGradingAdapter.getItem(position).getExpectGradeSystemId() + "");
                map.put("expectGradeSystemName", musicGradingAdapter.getItem(position).getExpectGradeSystemName() + "");
                map.put("expectGradeId", musicGradingAdapter.getItem(position).getExpectGradeId() + "");
                map.put("expectGradeName", musicGradingAdapter.getItem(position).getExpectGradeName() + "");
                // Stays open until a view callback, such as showList or onError, calls
                // cancelProgressDialog.
                showProgressDialog(getString(R.string.loading));
                presenter.UpGradingDetails(map);
            }

            @Override
            public void dismissDialog() {
                // Lets item taps switch the selection again once the dialog closes.
                showDialog = false;
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // details is null until the first showList, so taps before the list loads do
                // nothing.
                if (details == null) {
                    return;
                }
                // Set even when the debounce below swallows the tap, so the list stays locked
                // until the dialog's dismiss callback runs or the class request brings no data.
                showDialog = true;
                if (isReplacing) {
                    return;
                }
                isReplacing = true;
                // 500 ms debounce: a second tap in that window returns early but still leaves
                // showDialog set.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isReplacing = false;
                    }
                }, 500);
                // Snapshot of the current selection; the final Bundle is completed inside the
                // async callback once the class data arrives.
                final Bundle args = new Bundle();
                args.putInt("position", position);
                args.putInt("type", type);
                args.putInt("platformId", platformId);
                args.putInt("levelId", levelId);
                // Class data is requested by the selected item's id, so a slow response still
                // fills the dialog for the item that was tapped.
                StudentModel.getInstance().GradingClass(details.get(position).getId() + "", new DataResponseCallback<Grading>() {
                    @Override
                    public void onResponseSuccess(Grading response) {
                        if (response != null) {
                            args.putSerializable("Grading", response);
                            wheel1Dialog.setArguments(args);
                            // A dialog that is already attached is dismissed instead of shown a
                            // second time.
                            if (wheel1Dialog.isAdded()) {
                                //在dismiss弹出框的时候防止用户快速点击弹出重复的dialog
                                wheel1Dialog.dismissDialog();
                            } else {
                                wheel1Dialog.show(getFragmentManager(), "wheel1Dialog");
                            }
                        } else {
                            showDialog = false;
                        }
                    }

                    @Override
                    public void onResponseFail(String msg) {
                        // Unlocks item switching, since no dialog will open to clear the flag.
                        showDialog = false;
                        cancelProgressDialog();
                    }
                });
            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back arrow closes this screen.
                finishActivity();
            }
        });
    }

    /**
     * @param instrumentName 乐器名称
     */
    private void doTaskPop(String instrumentName) {
        //乐器种类（钢琴:1；小提琴:2；手风琴:3；古筝:4；大提琴:11；二胡:8；长笛:24；琵琶:7）
        String taskType = "";
        // Unlike the suffix checks elsewhere, this needs an exact name. An empty, null or unlisted
        // name sends an empty taskType.
        if (!TextUtils.isEmpty(instrumentName)) {
            switch (instrumentName) {
                case "钢琴":
                    taskType = "1";
                    break;
                case "小提琴":
                    taskType = "2";
                    break;
                case "手风琴":
                    taskType = "3";
                    break;
                case "古筝":
                    taskType = "4";
                    break;
                case "大提琴":
                    taskType = "11";
                    break;
                case "二胡":
                    taskType = "8";
                    break;
                case "长笛":
                    taskType = "24";
                    break;
                case "琵琶":
                    taskType = "7";
                    break;

            }
        }
        // The reply arrives later through showTask.
        presenter.getTaskPop(taskType);
    }

    @Override
    public void initEventData() {
        // Must run before loadData, which calls the presenter.
        presenter = new GradingPresenter(this);
    }

    @Override
    public void loadData() {
        //获取证书列表
        showProgressDialog(getString(R.string.loading));
        // Reply arrives through showList(GradingDetails); the progress dialog is closed there or
        // in onError.
        presenter.getDetails();
    }

    @Override
    public void bindEvent() {

    }

    /**
     * 使状态栏透明
     * Make translucent statusBar on kitkat devices.
     */
    private void applyKitKatTranslucency() {
        // Translucency is applied only on API 19 and later; older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.bg_tm);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and keeps the other window flags.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The changed attributes have no effect until they are written back to the window.
        win.setAttributes(winParams);
    }

    @Override
    public void showList(final GradingDetails bean) {
        cancelProgressDialog();
        musicGradingAdapter.clear();
        // A nonzero position carries the previous selection across a reload. For example, after
        // editing item 2, the refreshed list reopens on item 2. The else branch is the same lookup
        // at index 0.
        if (position != 0) {
            instrumentName = bean.getInstrumentList().get(position).getInstrumentName();
            if (bean.getInstrumentList().get(position).getIsAdd() == 1) {
                type = 1;
                platformId = bean.getInstrumentList().get(position).getPlatformId();
                levelId = bean.getInstrumentList().get(position).getLevelId();
            } else {
                type = 0;
            }
        } else {
            instrumentName = bean.getInstrumentList().get(0).getInstrumentName();
            if (bean.getInstrumentList().get(0).getIsAdd() == 1) {
                type = 1;
                platformId = bean.getInstrumentList().get(0).getPlatformId();
                levelId = bean.getInstrumentList().get(0).getLevelId();
            } else {
                type = 0;
            }
        }
        // Seeds lef with the selected item's picture so the first backward move has a current
        // image to copy. ref is not set here.
        if (instrumentName.endsWith("钢琴")) {
            lef = R.mipmap.img_piano;
        } else if (instrumentName.endsWith("小提琴")) {
            lef = R.mipmap.img_xtq;
        } else if (instrumentName.endsWith("手风琴")) {
            lef = R.mipmap.img_accordion;
        } else if (instrumentName.endsWith("古筝")) {
            lef = R.mipmap.img_gz;
        } else if (instrumentName.endsWith("大提琴")) {
            lef = R.mipmap.img_cello;
        } else if (instrumentName.endsWith("二胡")) {
            lef = R.mipmap.img_erhu;
        } else if (instrumentName.endsWith("长笛")) {
            lef = R.mipmap.img_flute;
        } else if (instrumentName.endsWith("琵琶")) {
            lef = R.mipmap.img_lute;
        }
        // img_l rests at translation 0 after initView, so it is the picture shown before any tap.
        img_l.setImageResource(lef);
        // Same header rules as the item handler, applied to the reloaded entry.
        if (bean.getInstrumentList().get(position).getIsAdd() == 1) {
            String platformName = bean.getInstrumentList().get(position).getPlatformName();
            className.setText(platformName);
            String instrumentName = bean.getInstrumentList().get(position).getInstrumentName();
            String levelName = bean.getInstrumentList().get(position).getLevelName();
            classLv.setText(instrumentName + "  " + levelName);
            img.setVisibility(View.VISIBLE);
            className.setVisibility(View.VISIBLE);
            classLv.setVisibility(View.VISIBLE);
            add.setText("编辑证书");
            if (instrumentName.endsWith("钢琴")) {
                img.setImageResource(R.mipmap.img_pianobg);
            } else if (instrumentName.endsWith("小提琴")) {
                img.setImageResource(R.mipmap.img_violinbg);
            } else if (instrumentName.endsWith("手风琴")) {
                img.setImageResource(R.mipmap.img_accordionbg);
            } else if (instrumentName.endsWith("古筝")) {
                img.setImageResource(R.mipmap.img_guzhengbg);
            } else if (instrumentName.endsWith("大提琴")) {
                img.setImageResource(R.mipmap.img_cellobg);
            } else if (instrumentName.endsWith("二胡")) {
                img.setImageResource(R.mipmap.img_erhubg);
            } else if (instrumentName.endsWith("长笛")) {
                img.setImageResource(R.mipmap.img_flutebg);
            } else if (instrumentName.endsWith("琵琶")) {
                img.setImageResource(R.mipmap.img_lutebg);
            }
        } else {
            add.setText("添加证书");
            img.setVisibility(View.GONE);
            className.setVisibility(View.GONE);
            classLv.setVisibility(View.GONE);
        }
        // details is replaced only after the header is built from bean, so the add button keeps
        // using the old list until this point.
        details = bean.getInstrumentList();
        musicGradingAdapter.addAll(details);
        GridLayoutManager manager;
        // More than four items gives two rows, otherwise one. For example, 5 instruments fill 2
        // rows across 3 columns, and 3 instruments fill a single row of 3.
        if (details.size() > 4) {
            manager = new GridLayoutManager(this, 2);
        } else {
            manager = new GridLayoutManager(this, 1);
        }
        manager.setOrientation(GridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void showList(ResponseBean bean) {
        // After an update reply the list is fetched again, just as in loadData, so header and
        // adapter reflect the change.
        presenter.getDetails();
    }

    @Override
    public void showList(Grading result) {

    }

    /**
     * 获取弹框任务接口数据
     */
    @Override
    public void showTask(TaskPopBean result) {
        // The collect-diamonds dialog appears only when the popup flag is exactly "1"; a null
        // result or any other flag shows nothing.
        if (result == null) return;
        if (TextUtils.equals(result.getIsPopup(), "1")) {
            CollectDiamondsDialog collectDiamondsDialog = new CollectDiamondsDialog(GradingActivity.this);
            collectDiamondsDialog.setTaskName(result);
            collectDiamondsDialog.show();
        }
    }

    @Override
    public void onError() {
        // The progress dialog is closed whichever request failed.
        cancelProgressDialog();
        // The message is chosen by the last confirmed dialog action: 1 level add, 2 save, 3
        // certificate delete, each prefixed with the selected instrument name.
        if (isToast == 1) {
            ToastUtilsTwo.makeText(this, instrumentName + "等级添加失败", 0).show();
        } else if (isToast == 2) {
            ToastUtilsTwo.makeText(this, instrumentName + "保存失败", 0).show();
        } else if (isToast == 3) {
            ToastUtilsTwo.makeText(this, instrumentName + "证书删除失败", 0).show();
        }
    }
}
