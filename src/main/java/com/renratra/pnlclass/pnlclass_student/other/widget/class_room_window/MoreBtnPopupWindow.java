/*
 * Shows a small menu popup with exit and help entries, anchored under a button in the class room.
 * Exit is passed to an optional listener. Help fetches the help configuration for the class
 * through StudentModel and stores it in helpListSwitchBean. It then opens SelectQuestionDialog, or
 * prompts through classHelp.workOrder, where one choice opens QuestionSolveDialog. Both dialogs
 * are shown on the activity's support fragment manager and receive the same classHelp and bean.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.class_room_window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.HelpListSwitchBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

public class MoreBtnPopupWindow extends PopupWindow implements View.OnClickListener {
    private AppCompatActivity activity;
    private IClassHelp classHelp;
    /**
     * Callers may set this before help is tapped. The fetched bean is stored here, and the
     * dialogs receive this field.
     */
    private HelpListSwitchBean helpListSwitchBean;

    //点击回调
    private onClickListener onClickListener;

    public MoreBtnPopupWindow(AppCompatActivity activity, IClassHelp classHelp) {
        super(activity);
        this.activity = activity;
        this.classHelp = classHelp;
        initPopup();
    }

    /**
     * Both setters return this so they can be chained after the constructor.
     */
    public MoreBtnPopupWindow setHelpListSwitchBean(HelpListSwitchBean helpListSwitchBean) {
        this.helpListSwitchBean = helpListSwitchBean;
        return this;
    }

    public MoreBtnPopupWindow setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }


    /**
     * 弹出窗口
     *
     * @param v 在按钮出现的位置
     */
    public void showPopWindow(View v, View parent) {
        // Because of Gravity.RIGHT, the x offset is measured from the screen's right edge. With a
        // 1080-pixel screen and the parent at x 100 with width 800, vw = 1080 - 100 - 800 = 180,
        // which lines the popup's right side up with the parent's. The location array is then
        // reused for v, whose bottom (y 50 plus height 40 gives 90) becomes the top offset.
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        int vw = w - location[0] - parent.getWidth();
        v.getLocationOnScreen(location);
        int vh = location[1] + v.getHeight();
        MoreBtnPopupWindow.this.showAtLocation(v, Gravity.TOP|Gravity.RIGHT, vw, vh);
    }

    private void initPopup() {
        setContentView(initView());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take touches and back presses. Outside touches close it
        // together with the non-null background set below.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        //相当于点击空白处弹窗消失的效果
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private View initView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's own WRAP_CONTENT size applies.
        View view = inflater.inflate(R.layout.layout_popupwindow_class_more, null);
        view.findViewById(R.id.tv_exit).setOnClickListener(this);
        view.findViewById(R.id.tv_help).setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_exit:
                if(onClickListener != null){
                    onClickListener.clickExit();
                }
                break;
            case R.id.tv_help:
                // The progress shown here is cancelled in both callbacks.
                classHelp.showProgress("获取中...");
                StudentModel.getInstance().getHelpListSwitch(classHelp.getCouresDetail().getClassId(), new DataResponseCallback<HelpListSwitchBean>() {
                    @Override
                    public void onResponseSuccess(HelpListSwitchBean helpListSwitchBean) {
                        classHelp.cancelProgress();
                        // The fetched bean overwrites any bean a caller set earlier, so both
                        // dialogs below get the fresh one.
                        MoreBtnPopupWindow.this.helpListSwitchBean = helpListSwitchBean;
                        /**
                         * 是否出现工单
                         * 0代表未出现
                         */
                        if("0".equals(helpListSwitchBean.getIsWorkOrder())){
                            showSelectQuestionDialog();
                            classHelp.track("帮助中心");
                        }else{
                            // A null isWorkOrder also lands here, since "0".equals(null) is false.
                            // In this prompt, cancel opens the solutions sheet and onSure only
                            // records the click.
                            classHelp.workOrder("您反馈的问题我们已在排查，请耐心等待",
                                    "", "查看解决办法", "知道了", new IDialogTwoView() {
                                @Override
                                public void onSure() {
                                    classHelp.track("知道了");
                                }

                                @Override
                                public void cancel() {
                                    showQuestionSolve();
                                    classHelp.track("查看解决办法");
                                }
                            });
                        }
                        // The popup closes in either branch, but only on success; on failure it
                        // stays open and the error is just logged.
                        dismiss();
                    }

                    @Override
                    public void onResponseFail(String message) {
                        classHelp.cancelProgress();
                        AppLogUtil.e(message);
                    }
                });
                break;
        }
    }

    /**
     * 显示快速解决办法弹窗
     */
    private void showQuestionSolve() {
        // Opened with position 0 and a null selection, so the sheet starts at the first answer and
        // hides its need-help and resolved buttons.
        QuestionSolveDialog dialog=  new QuestionSolveDialog();
        dialog.setHelpListSwitchBean(helpListSwitchBean);
        dialog.setPosition(0);
        dialog.setSelect(null);
        dialog.setClassHelp(classHelp);
        // The popup's class name serves as the fragment tag.
        dialog.show(activity.getSupportFragmentManager(), MoreBtnPopupWindow.this.getClass().getName());
    }

    /**
     * 显示选择问题的弹窗
     */
    private void showSelectQuestionDialog() {
        SelectQuestionDialog dialog = new SelectQuestionDialog();
        dialog.setHelpListSwitchBean(helpListSwitchBean);
        dialog.setClassHelp(classHelp);
        dialog.show(activity.getSupportFragmentManager(), MoreBtnPopupWindow.this.getClass().getName());
    }


    /**
     * 点击退出按钮回调
     */
    public interface onClickListener {
        /**
         * Invoked only when a listener has been set; with no listener, the exit entry does
         * nothing.
         */
        void clickExit();
    }

}
