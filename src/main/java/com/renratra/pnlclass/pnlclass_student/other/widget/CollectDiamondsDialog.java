/*
 * Shows a popup that reports a task reward: an amount, a description and a route text taken from a
 * TaskPopBean. The constructor inflates the layout at the full display width on a transparent
 * background and wires both text buttons to one click handler. Confirm tells the optional
 * listener, then closes.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.TaskPopBean;

public class CollectDiamondsDialog extends Dialog implements View.OnClickListener {
    private TextView tv_num;
    private TextView tv_jump;

    private TextView tv_confirm;
    private TextView tv_task_name;
    private Context context;
    private DimissListener dimissListener;

    public CollectDiamondsDialog(Context context) {
        super(context);
        this.context = context;
        // The content width is set to the raw display width, so the dialog spans the screen. The
        // height wraps its content.
        WindowManager manager = getWindow().getWindowManager();
        Display display = manager.getDefaultDisplay();
        int widths = display.getWidth();
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(widths, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_collect_diamonds_dialog, null);
        setContentView(view, layoutParams);

        tv_num = (TextView) view.findViewById(R.id.tv_num);
        tv_jump = (TextView) view.findViewById(R.id.tv_jump);
        tv_jump.setOnClickListener(this);

        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        tv_task_name = (TextView) view.findViewById(R.id.tv_task_name);
    }

    /**
     * Call only after construction with a non-null model. It fills three labels in place and can
     * be called again to refresh them.
     */
    public void setTaskName(TaskPopBean model) {
        tv_num.setText(model.getScore());
        tv_task_name.setText(model.getTaskDesc());
        tv_jump.setText(model.getRoute());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The listener is optional. When present, it is told before dismiss so it runs
                // while the dialog is still showing.
                if (dimissListener != null){
                    dimissListener.close();
                }
                dismiss();
                break;
            // Tapping the jump label has no effect here, because the case does nothing.
            case R.id.tv_jump:
                break;
        }
    }


    public interface DimissListener {
        void close();
    }

    public void setDimissListener(DimissListener listener) {
        dimissListener = listener;
    }
}
