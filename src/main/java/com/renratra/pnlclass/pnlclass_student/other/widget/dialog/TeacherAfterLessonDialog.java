/*
 * Displays an end-of-lesson summary from a TeacherClassEndingBean: a percentage rate, a total, a
 * remark text, and up to three category counts, each shown only when it is non-zero. The Builder
 * constructor creates the dialog and stores the bean; the dialog's own constructor inflates the
 * layout and finds every view. create returns that same dialog. Calling show displays the window
 * and then fills the views from the bean and wires the close image.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherClassEndingBean;

/**
 * 教师课后评价
 */
public class TeacherAfterLessonDialog extends Dialog {
    private Context context;
    /**
     * Data source for every view. It is set by the Builder constructor and read without a null
     * check when the dialog is shown.
     */
    private TeacherClassEndingBean mTeacherClassEndingBean;
    private ImageView ivClose;
    private TextView afterLessonTv,afterLessonContentTv,sickLeaveCountTv,emergencyLeaveCountTv,absentForReasonsCountTv,sickLeaveCount,emergencyLeaveCount,absentForReasonsCount;
    private TextView allCountTv,txt;
    private ConstraintLayout contentCl;

    private TeacherAfterLessonDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;

        //用于屏幕适配
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();      //宽度测量
        // Content is as wide as the display in pixels and as tall as the layout needs. Window
        // gravity is left to the dialog style.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_teacher_after_lesson, null);

        setContentView(v, params);

        ivClose = (ImageView) v.findViewById(R.id.closeIv);
        afterLessonTv = (TextView) v.findViewById(R.id.afterLessonTv);
        afterLessonContentTv = (TextView) v.findViewById(R.id.afterLessonContentTv);
        sickLeaveCountTv = (TextView) v.findViewById(R.id.sickLeaveCountTv);
        emergencyLeaveCountTv = (TextView) v.findViewById(R.id.emergencyLeaveCountTv);
        absentForReasonsCountTv = (TextView) v.findViewById(R.id.absentForReasonsCountTv);
        sickLeaveCount = (TextView) v.findViewById(R.id.sickLeaveCount);
        emergencyLeaveCount = (TextView) v.findViewById(R.id.emergencyLeaveCount);
        absentForReasonsCount = (TextView) v.findViewById(R.id.absentForReasonsCount);
        allCountTv = (TextView) v.findViewById(R.id.allCountTv);
        contentCl = (ConstraintLayout) v.findViewById(R.id.contentCl);
        txt = (TextView) v.findViewById(R.id.txt);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void show() {
        super.show();
        show(this);
    }


    private void show(final TeacherAfterLessonDialog mDialog) {
        // When all three counts are zero, the contentCl block and the txt view are hidden, and the
        // per-count views are left untouched.
        if(mTeacherClassEndingBean.getAbsentForReasonsCount()==0&&mTeacherClassEndingBean.getEmergencyLeaveCount()==0&&mTeacherClassEndingBean.getSickLeaveCount()==0){
            contentCl.setVisibility(View.GONE);
            txt.setVisibility(View.GONE);
        }else {
            // Each count is handled on its own: zero hides its label and value pair, and non-zero
            // shows both and writes the count with a 次 suffix. Example: counts 2, 0 and 1 show
            // "2次" for the first, hide the second pair and show "1次" for the third.
            if(mTeacherClassEndingBean.getSickLeaveCount()==0){
                sickLeaveCount.setVisibility(View.GONE);
                sickLeaveCountTv.setVisibility(View.GONE);
            }else {
                sickLeaveCount.setVisibility(View.VISIBLE);
                sickLeaveCountTv.setVisibility(View.VISIBLE);
                sickLeaveCountTv.setText(mTeacherClassEndingBean.getSickLeaveCount()+"次");
            }
            if(mTeacherClassEndingBean.getEmergencyLeaveCount()==0){
                emergencyLeaveCount.setVisibility(View.GONE);
                emergencyLeaveCountTv.setVisibility(View.GONE);
            }else {
                emergencyLeaveCount.setVisibility(View.VISIBLE);
                emergencyLeaveCountTv.setVisibility(View.VISIBLE);

                emergencyLeaveCountTv.setText(mTeacherClassEndingBean.getEmergencyLeaveCount()+"次");
            }
            if(mTeacherClassEndingBean.getAbsentForReasonsCount()==0){
                absentForReasonsCount.setVisibility(View.GONE);
                absentForReasonsCountTv.setVisibility(View.GONE);
            }else {
                absentForReasonsCount.setVisibility(View.VISIBLE);
                absentForReasonsCountTv.setVisibility(View.VISIBLE);
                absentForReasonsCountTv.setText(mTeacherClassEndingBean.getAbsentForReasonsCount()+"次");
            }
        }
        // The rate gets a percent sign, so 85 becomes "85%". The total is turned into text by
        // concatenating an empty string.
        afterLessonTv.setText(mTeacherClassEndingBean.getClassEndingRate()+"%");
        allCountTv.setText(mTeacherClassEndingBean.getTotal()+"");
        afterLessonContentTv.setText(mTeacherClassEndingBean.getTimeRemark());

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only dismisses while the dialog is still showing, and no callback is
                // involved.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });



    }


    public static class Builder {
        private TeacherAfterLessonDialog windowDialog;

        public Builder(Context context,TeacherClassEndingBean mTeacherClassEndingBean) {
            windowDialog = new TeacherAfterLessonDialog(context);
            windowDialog.mTeacherClassEndingBean = mTeacherClassEndingBean;
        }

        public TeacherAfterLessonDialog create() {
            return windowDialog;
        }

        /**
         * Returns the builder unchanged, since the bean is already stored by the constructor.
         * Displaying requires create followed by show on the dialog.
         */
        public Builder show() {

            return this;
        }

    }
}
