/*
 * Shows a dialog built from a TeacherConfirmBean: a title, a message, and, for status 1 or 2, the
 * bean's getStudentConflict entries in a vertical RecyclerView with a single confirm action. The
 * Builder constructor creates the dialog, whose constructor inflates the layout and sets up the
 * list adapter. Builder.show stores the bean and an IDialogTwoView callback, and create returns
 * the dialog. Calling show on the dialog displays it, then fills the views and wires the confirm
 * and close texts.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.TeacherConfirmBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.TeacherTimeAdapter;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生确认邀请弹框,选择
 */
public class TeacherClassDialog extends Dialog {

    private Context context;

    private IDialogTwoView iDialogTwoView;
    private TextView tvClose,tvTitle,tvContent,tvValidation;
    private View viewLine,line;
    private RecyclerView tiemRv;
    private TeacherTimeAdapter teacherTimeAdapter;
    private TeacherConfirmBean appointmentTypeBean;
    private TeacherClassDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;

        //用于屏幕适配
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();      //宽度测量
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        View v = LayoutInflater.from(context).inflate(R.layout.layout_appointment_class_dialog, null);

        setContentView(v, params);

        tvClose = (TextView) v.findViewById(R.id.tvClose);
        tvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvContent = (TextView) v.findViewById(R.id.tv_content);
        tvValidation = (TextView) v.findViewById(R.id.tvValidation);
        viewLine = v.findViewById(R.id.viewLine);
        line = v.findViewById(R.id.line);
        tiemRv = (RecyclerView) v.findViewById(R.id.tiemRv);
        tiemRv.setLayoutManager(new LinearLayoutManager(context));
        teacherTimeAdapter = new TeacherTimeAdapter(context);
        tiemRv.setAdapter(teacherTimeAdapter);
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


    private void show(final TeacherClassDialog mDialog) {

        // A fresh list is built on each show, so repeated shows do not accumulate entries. It is
        // typed as Object so the conflict entries can be added whatever their element type.
        List<Object> mOrders = new ArrayList<>();
        // Statuses 1 and 2 differ only in the adapter type passed along. Both hide the close text
        // and its divider, relabel the confirm text and load the entries. Any other status leaves
        // these views and the adapter as laid out.
        switch (appointmentTypeBean.getStatus()) {
            case 1:
                line.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                tvValidation.setText("重新选择");
                mOrders.addAll(appointmentTypeBean.getStudentConflict());
                teacherTimeAdapter.type = 1;
                teacherTimeAdapter.setDatas(mOrders);
                break;

            case 2:
                line.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                tvValidation.setText("重新选择");
                mOrders.addAll(appointmentTypeBean.getStudentConflict());
                teacherTimeAdapter.type = 2;
                teacherTimeAdapter.setDatas(mOrders);
                break;

        }
        tvContent.setText(appointmentTypeBean.getMsg());
        tvTitle.setText(appointmentTypeBean.getTitle());
        // Confirm only calls onSure and does not dismiss, so the dialog stays open unless the
        // callback or the close text dismisses it.
        mDialog.tvValidation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iDialogTwoView.onSure();
            }
        });
        mDialog.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
    }


    public static class Builder {
        private TeacherClassDialog windowDialog;

        public Builder(Context context) {
            windowDialog = new TeacherClassDialog(context);
        }

        public TeacherClassDialog create() {
            return windowDialog;
        }

        /**
         * Stores the bean and callback for the next display, but shows nothing itself. show reads
         * the bean's status without a null check, so this must be called before displaying.
         */
        public Builder show(TeacherConfirmBean appointmentType, final IDialogTwoView iDialogTwoView) {
            windowDialog.iDialogTwoView = iDialogTwoView;
            windowDialog.appointmentTypeBean = appointmentType;
            return this;
        }

    }
}
