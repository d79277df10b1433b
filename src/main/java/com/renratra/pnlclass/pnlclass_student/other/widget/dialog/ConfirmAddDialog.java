/*
 * A bottom-style Dialog that asks the user to confirm adding the chosen items to the listed
 * courses, showing each course in a RecyclerView. The private constructor inflates the layout at
 * display width and wires the list adapter, so the dialog is only reached through Builder.
 * Builder.show stores the course list and the callback, create returns the instance, and the
 * caller then calls show(). The overridden show() first displays the window, then fills the texts,
 * passes the list to the adapter and attaches the two button handlers.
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
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.ConfirmClassTimeAdapter;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

import java.util.List;

public class ConfirmAddDialog  extends Dialog {
    private Context context;
    private IDialogTwoView iDialogTwoView;
    private TextView tvClose, tvTitle, tvContent, tvValidation;
    private View viewLine,line;
    /**
     * Set through Builder.show and handed to the adapter on each show(), so it must be set before
     * the dialog is displayed.
     */
    private List<CouresDetailBean> couresDetailBeanList;
    private RecyclerView tiemRv;
    private ConfirmClassTimeAdapter confirmClassTimeAdapter;
    private ConfirmAddDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;
        // The display size is read once in the constructor, so the dialog width is fixed at
        // creation.
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        // The width equals the display width.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_appointment_class_dialog, null);
        setContentView(view, lp);
        tvClose = (TextView) view.findViewById(R.id.tvClose);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setVisibility(View.GONE);
        tvValidation = (TextView) view.findViewById(R.id.tvValidation);//确定Btn
        viewLine = view.findViewById(R.id.viewLine);//分割线
        line = view.findViewById(R.id.line);
        tiemRv = view.findViewById(R.id.tiemRv);
        tiemRv.setLayoutManager(new LinearLayoutManager(context));
        confirmClassTimeAdapter = new ConfirmClassTimeAdapter(context);
        tiemRv.setAdapter(confirmClassTimeAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        super.show();
        // The private overload binds the content after super.show(). It runs again on every show()
        // and replaces the earlier click handlers.
        show(this);
    }

    public static class Builder {
        private ConfirmAddDialog windowDialog;

        public Builder(Context context) {
            this.windowDialog = new ConfirmAddDialog(context);
        }

        public ConfirmAddDialog create() {
            return windowDialog;
        }

        /**
         * Only stores the data and the callback on the wrapped dialog. Nothing is displayed until
         * show() is called on the instance from create().
         */
        public Builder show(List<CouresDetailBean> couresDetailBeanList,
                            IDialogTwoView iDialogView) {
            windowDialog.iDialogTwoView = iDialogView;
            windowDialog.couresDetailBeanList = couresDetailBeanList;
            return this;
        }
    }

    private void show(final ConfirmAddDialog windowDialog) {
        tvClose.setText(context.getString(R.string.cancel));
        tvValidation.setText(context.getString(R.string.done));
        tvTitle.setText("确认将所选乐谱添加到以下课程？");
        confirmClassTimeAdapter.setDatas(couresDetailBeanList);

        // Confirm only calls onSure and leaves the dialog open, so closing it is up to the
        // callback.
        windowDialog.tvValidation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iDialogTwoView.onSure();
            }
        });
        windowDialog.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close calls the callback and dismisses only while the dialog is showing, so a
                // tap after dismissal does nothing.
                if (windowDialog != null && windowDialog.isShowing()) {
                    iDialogTwoView.cancel();
                    windowDialog.dismiss();
                }
            }
        });
    }
}
