/*
 * Shows a bottom dialog that describes an appointment outcome with a title, status text and a list
 * of failed times. It has up to two buttons, whose labels and visibility depend on the status
 * code. Builder.show stores the bean and the IDialogTwoView callback, and the dialog's own show()
 * applies them, so both must be supplied before display.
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
import com.renratra.pnlclass.pnlclass_student.bean.AppointmentConfirmBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.AppointmentFailTimeAdapter;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

public class AppointmentClassDialog extends Dialog {

    private TextView tvClose;
    private TextView tvValidation;
    private IDialogTwoView iDialogTwoView;
    private Context context;
    private AppointmentConfirmBean appointmentTypeBean;
    private TextView tvTitle;
    private TextView tvContent;
    private RecyclerView tiemRv;
    private View line;
    private View viewLine;
    private AppointmentFailTimeAdapter appointmentFailTimeAdapter;


    /**
     * Views are inflated and bound here in the constructor, so they exist before onCreate. The
     * content is sized to the full display width.
     */
    private AppointmentClassDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;

        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_appointment_class_dialog, null);
        setContentView(rootView, layoutParams);

        tvClose = rootView.findViewById(R.id.tvClose);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvContent = rootView.findViewById(R.id.tv_content);
        tvValidation = rootView.findViewById(R.id.tvValidation);
        viewLine = rootView.findViewById(R.id.viewLine);
        line = rootView.findViewById(R.id.line);
        tiemRv = rootView.findViewById(R.id.tiemRv);
        // A vertical LinearLayoutManager lists the rows that show() loads from getFailList.
        tiemRv.setLayoutManager(new LinearLayoutManager(context));
        appointmentFailTimeAdapter = new AppointmentFailTimeAdapter(context);
        tiemRv.setAdapter(appointmentFailTimeAdapter);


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

    /**
     * Statuses 0, 2, 4 and 6 hide the close button and divider and relabel the main button for
     * reselection. Status 5 hides them the same way but uses the done label. Status 3 keeps both
     * buttons with contact texts, and any other status keeps the inflated layout. Hidden views are
     * never restored here, so reusing the dialog with status 3 after status 0 still shows one
     * button.
     */
    private void show(final AppointmentClassDialog mDialog) {

        // 按预约状态设置按钮
        switch (appointmentTypeBean.getStatus()) {
            case 0:
                line.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                tvValidation.setText("重新选择");
                break;
            case 2: //重新选择
                line.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                tvValidation.setText("重新选择");
                break;
            case 3: //学管联系
                tvClose.setText("暂不联系");
                tvValidation.setText(getContext().getString(R.string.contact_learning_advisor));
                break;
            case 4:
                line.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                tvValidation.setText("重新选择");
                break;
            case 5:
                line.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                tvValidation.setText(context.getString(R.string.done));
                break;
            case 6:
                line.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
                tvValidation.setText("重新选择");
                break;

        }
        // The bean must be non-null here; status text, title and failed-time list all come from
        // it.
        tvContent.setText(appointmentTypeBean.getStatusDesc());
        tvTitle.setText(appointmentTypeBean.getPopupTitle());
        appointmentFailTimeAdapter.setDatas(appointmentTypeBean.getFailList());

        // Confirm only calls onSure; the dialog stays open unless the callback dismisses it.
        mDialog.tvValidation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iDialogTwoView.onSure();
            }
        });
        mDialog.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel acts only while the dialog is showing. It calls cancel() on the callback
                // before dismissing.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.iDialogTwoView.cancel();
                    mDialog.dismiss();
                }
            }
        });
    }


    public static class Builder {
        private AppointmentClassDialog windowDialog;

        public Builder(Context context) {
            windowDialog = new AppointmentClassDialog(context);
        }

        public AppointmentClassDialog create() {
            return windowDialog;
        }

        /**
         * Only stores the bean and callback; the dialog appears when create().show() is called.
         */
        public Builder show(AppointmentConfirmBean type, IDialogTwoView iDialogTwoView) {
            windowDialog.iDialogTwoView = iDialogTwoView;
            windowDialog.appointmentTypeBean = type;
            return this;
        }
    }

}
