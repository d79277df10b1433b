/*
 * Lets a student cancel a booked class. loadData fetches the cancellation reasons for the class id
 * passed in the intent. The user then picks one reason and may type a note, and the Next button
 * asks the server for the cancel state. Depending on the returned type, the activity opens a
 * password dialog, whose verified password sends the final confirm request, or it shows a message
 * and closes with result code 2032 or 2033. The presenter, the chosen reason, the month number,
 * the server time string and the monthly free limit are fields shared by these callbacks, so the
 * confirm step relies on the earlier list and state responses having filled them.
 */
package com.renratra.pnlclass.pnlclass_student.view.home;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CancelCourseBean;
import com.renratra.pnlclass.pnlclass_student.bean.DoClassCancelBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.CanceCourseWhyAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyItemClickListener;
import com.renratra.pnlclass.pnlclass_student.other.common.MyEditTextMaxLength;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtilsTwo;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.CancelCourseValidationDialog;
import com.renratra.pnlclass.pnlclass_student.other.widget.edittext.ClearEditText;
import com.renratra.pnlclass.pnlclass_student.presenter.CancelCouresPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.ICanCelCouresView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogThreeView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

//取消课程
public class CancelCourseActivity extends AppBaseActivity implements ICanCelCouresView, View.OnTouchListener {
    private TextView explainTv;
    private RecyclerView whyList;
    private Button btnNext;
    private String classId; // 班级id
    /**
     * Reason list from the last list response; the item click handler resets the selection flags
     * on this list, so it must be filled before a reason is tapped.
     */
    private List<CancelCourseBean.ListBean> cancelData;
    private CanceCourseWhyAdapter canceCourseWhyAdapter;
    /**
     * Reason currently chosen; its id is sent as a string with the final confirm request.
     */
    private CancelCourseBean.ListBean cancelCourseBean;
    private CancelCouresPresenter cancelCouresPresenter;
    /**
     * Current month as 1 to 12, used only in the password dialog title.
     */
    private int month;
    private CancelCourseValidationDialog cancelCourseValidationDialog;
    /**
     * Time string taken from the cancel-state response and sent back unchanged with the confirm
     * request.
     */
    private String CancelCouresTime;
    private ClearEditText etCourseRequire;
    /**
     * Number of cancellations per month that cost no lesson; replaced by getIs_vip() when the list
     * loads and compared with the server count to choose the dialog wording.
     */
    private int maxCount = 4; // 默认4

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_course);
    }

    @Override
    public void initView() {
        initTitle("取消课程");
        explainTv = findViewById(R.id.explainTv);
        btnNext = findViewById(R.id.btnNext);
        whyList = findViewById(R.id.whyList);
        etCourseRequire = findViewById(R.id.etCourseRequire);
        whyList.setLayoutManager(new LinearLayoutManager(this));
        canceCourseWhyAdapter = new CanceCourseWhyAdapter(this);
    }

    @Override
    public void initEventData() {
        classId = getIntent().getStringExtra("classId");
        // Caps the note at 200 characters and shows the given warning once input goes past that.
        etCourseRequire.addTextChangedListener(new MyEditTextMaxLength(etCourseRequire, 200, this, "已超出最大字数限制"));
    }

    @Override
    public void bindEvent() {
        // The touch listener lets the multi-line note field scroll inside its scrolling parent
        // instead of the parent taking the gesture.
        etCourseRequire.setOnTouchListener(this);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(getString(R.string.loading)); // 加载过度 网络中...
                // The presenter is created in loadData, so this handler needs loadData to have
                // run; the reply arrives in getCancelCouresState or showLevelError, and both close
                // the progress dialog.
                cancelCouresPresenter.postCancelCoures(classId);
            }
        });
        canceCourseWhyAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single choice: every flag is cleared first, then the tapped item is toggled from
                // false to true, so only the tapped reason ends up selected.
                if (view.getId() == R.id.all_bg) {
                    for (CancelCourseBean.ListBean object : cancelData) {
                        object.setSelect(false);
                    }
                    canceCourseWhyAdapter.setDatas(cancelData);
                    canceCourseWhyAdapter.getItem(position).setSelect(!canceCourseWhyAdapter.getItem(position).isSelect);
                    canceCourseWhyAdapter.notifyDataSetChanged();
                    cancelCourseBean = canceCourseWhyAdapter.getItem(position);
                    // Once a reason is held, the button is enabled and its label switches to the
                    // confirm wording.
                    btnNext.setEnabled(cancelCourseBean != null);
                    btnNext.setText(cancelCourseBean != null ? "确定取消" : "去取消");
                    // Hides the soft keyboard after a reason is picked, since the note field may
                    // still hold focus.
                    hide_keyboard_from(CancelCourseActivity.this, etCourseRequire, false);
                }
            }
        });
    }

    @Override
    public void loadData() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
        month = calendar.get(Calendar.MONTH) + 1;
        cancelCouresPresenter = new CancelCouresPresenter(this);
        showProgressDialog(getString(R.string.loading)); // 加载过度 网络中...
        cancelCouresPresenter.getCanCelCouresList(classId);
    }

    //弹窗
    private void goCancelCourse(String title) {
        // Builds and shows the password dialog with the title chosen by getCancelCouresState;
        // cancel and close do nothing beyond what the dialog itself does.
        cancelCourseValidationDialog = new CancelCourseValidationDialog.Builder(this)
                .show(title, new IDialogThreeView() {
                    @Override
                    public void onSure() {
                        // An empty password only shows a toast and leaves the dialog open.
                        // Otherwise the password is checked first, and only a successful check
                        // sends the confirm request.
                        if (!cancelCourseValidationDialog.passWordSrt.equals("")) {
                            // 加载过度 网络中...
                            showProgressDialog(getString(R.string.loading));
                            // 判断密码是否正确
                            StudentModel.getInstance().pwdVerification(cancelCourseValidationDialog.passWordSrt, new DataResponseCallback<String>() {
                                @Override
                                public void onResponseSuccess(String response) {
                                    // The reply arrives in getCancelCouresConfirm, which dismisses
                                    // this dialog.
                                    cancelCouresPresenter.postCancelCouresConConfirm(classId, CancelCouresTime, etCourseRequire.getText().toString(), cancelCourseBean.getId() + "");
                                }

                                @Override
                                public void onResponseFail(String error) {
                                    // On a failed check the progress dialog closes but the
                                    // password dialog stays open, so the user can try again.
                                    ToastUtilsTwo.makeText(mContext, error, 2000).show();
                                    cancelProgressDialog();
                                }
                            });
                        } else
                            ToastUtilsTwo.makeText(mContext, "密码不能为空", 2000).show();
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void onClose() {

                    }
                }).create();
        cancelCourseValidationDialog.show();
    }

    @Override
    public void showCancelCouresList(CancelCourseBean model) {
        cancelProgressDialog();
        if (model == null) return;
        // Types 1 and 2 allow cancelling and show the reasons plus the rule text; any other type
        // goes to noCancelCoures, which closes the page for types 3 to 6.
        if (model.getType() == 1 || model.getType() == 2) {
            cancelData = model.getList();
            canceCourseWhyAdapter.addData(model.getList());
            whyList.setAdapter(canceCourseWhyAdapter);
            // 取消课程规则
            explainTv.setText("• 课前2小时以上：不扣除课时\n• 课前2小时以内：每月可取消" + model.getIs_vip() + "次，超过扣除相应课时\n• 课程已开始：不可取消，由于用户原因产生旷课，\n   会扣除相应课时");
            // The same number shown in the rule text becomes the free limit checked in
            // getCancelCouresState.
            maxCount = model.getIs_vip();
        } else
            this.noCancelCoures(model.getType());

    }

    @Override
    public void getCancelCouresState(DoClassCancelBean bean) {
        cancelProgressDialog();
        // A flag of 0 stops here with an info dialog, before the time string or count is stored.
        if (bean.getIsCancelClassOpen() == 0) {
            showDialog("取消课程功能已关闭,请家长联系班主任或客服取消课程！", "", "", "知道了", new IDialogTwoView() {
                @Override
                public void onSure() {

                }

                @Override
                public void cancel() {

                }
            });
            return;
        }
        CancelCouresTime = bean.getSecondtime();
        // count is the number this cancellation would be in the month. Example: getCount() 3 and
        // maxCount 4 give count 4, and 4 <= 4 picks the no-deduction text; getCount() 4 gives 5
        // and the deduction text.
        int count = bean.getCount() + 1;
        if (bean.getType() == 1) {
            // 本月第几次取消，超过次数将扣除课时
            goCancelCourse(count <= maxCount ? "这是您" + month + "月第" + count + "次取消课程，不\n扣除本节课时" : "这是您" + month + "月第" + count + "次取消课程，将\n扣除本节课时");
        } else if (bean.getType() == 2)
            goCancelCourse("是否取消课程");
        else if (bean.getType() == 7) {
            // 类型7不做处理
        } else
            noCancelCoures(bean.getType());
    }
    //确认取消课程
    @Override
    public void getCancelCouresConfirm(DoClassCancelBean bean) {
        // Dismissed first so that every outcome below, including the retry toasts, leaves no
        // password dialog on screen.
        cancelCourseValidationDialog.dismiss();
        cancelProgressDialog();
        //取消课程确认成功,提示后关闭页面
        if (bean.getType() == 7) {
            // Type 7 means success: result 2032 is set and the server content is shown before the
            // page closes.
            setResult(2032);
            finishThisActivity(bean.getContent());
        } else if (bean.getType() == 8) {
            // Types 8 and 9 keep the page open so the user can start the cancellation again.
            ToastUtilsTwo.makeText(mContext, "已超时，请重新取消课程", 2000).show();
        } else if (bean.getType() == 9) {
            ToastUtilsTwo.makeText(mContext, bean.getMessage(), 2000).show();
        } else
            this.noCancelCoures(bean.getType());
    }

    //取消课程权限错误提示
    @Override
    public void showLevelError(String message) {
        cancelProgressDialog();
        ToastUtilsTwo.makeText(mContext, message, 2000).show();
    }

    /**
     * Maps blocked-cancel types to a result code and a message: 3 and 4 set 2033, 5 and 6 set
     * 2032, and any other type does nothing, so the page stays open.
     */
    private void noCancelCoures(int type) {
        if (type == 3) {
            this.setResult(2033);
            finishThisActivity(getString(R.string.class_start_cannot_canceled_time));
        }
        if (type == 4) {
            this.setResult(2033);
            finishThisActivity("课程已经开始啦，无法取消课程");
        }
        if (type == 5) {
            setResult(2032);
            finishThisActivity("课程已经结束啦，无法取消课程");
        }
        if (type == 6) {
            // 课程已被取消
            setResult(2032);
            finishThisActivity(getString(R.string.already_cancelled_your_class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog exists only if goCancelCourse ran, hence the null check.
        if (cancelCourseValidationDialog != null)
            cancelCourseValidationDialog.dismiss();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.etCourseRequire) {
            // While the field can still scroll, the parent is told not to intercept the gesture,
            // and is released again on ACTION_UP. Returning false lets the EditText handle the
            // touch itself.
            if (canVerticalScroll(etCourseRequire)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }

        }
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 须要推断的EditText
     * @return true：能够滚动 false：不能够滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // Scroll range is the text layout height minus the visible inner height. Example: layout
        // 500, view 300, paddings 20 and 20 give 500 - 260 = 240.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) return false;
        // With range 240, scrollY 0 gives 0 < 239, true; a range of 0 means the text fits and
        // returns false above.
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    /**
     * 关闭或者开启软键盘输入框
     *
     * @param context 当前上下文
     * @param view    接受焦点视图
     * @param isOpen  如果true开启软键盘,否则关闭软键盘
     */
    public void hide_keyboard_from(Context context, View view, boolean isOpen) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!isOpen)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        else
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }


    public void finishThisActivity(String message) {
        // The progress dialog is closed and the page finished only in the toast callback, so the
        // message is shown before the activity goes away.
        ToastUtils.makeText(this, message, 2000, () -> {
            cancelProgressDialog();
            CancelCourseActivity.this.finishActivity();
        }).show();
    }

}
