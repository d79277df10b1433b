/*
 * Shows a bottom-anchored, full-width action sheet with up to three text buttons; the view is
 * inflated in the constructor and wired in onCreate. The Builder creates the dialog and stores the
 * IDialogOperate callback, and the caller then shows the object returned by create(). Two buttons
 * report to the callback and then dismiss, while the cancel button only dismisses. The type given
 * at construction decides whether the import button appears.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.iDialog.IDialogOperate;

public class ButtomDialogView extends Dialog {

    private Context context;
    private View view;
    private int type;
    private TextView tvModify;
    private TextView tvCancel;
    private TextView tvImport;
    private boolean iscancelable = true;
    private boolean isBackCancelable = true;
    private IDialogOperate iDialogView;

    /**
     * Inflates without a parent, so the view is attached only when onCreate calls setContentView.
     */
    public ButtomDialogView(Context context, int type) {
        super(context, R.style.MyDialog);//调用Dialog指定样式的构造方法
        view = LayoutInflater.from(context).inflate(R.layout.layout_buttom_dialog, null);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        tvModify = (TextView) view.findViewById(R.id.tv_modify);
        tvImport = (TextView) view.findViewById(R.id.tv_import);
        // The import button reports onCancel, not onSure, before closing; the modify button below
        // reports onSure. Both go through iDialogView, so the Builder's show(callback) has to run
        // before the user taps.
        tvImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iDialogView.onCancel();
                dismiss();
            }
        });
        tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iDialogView.onSure();
                dismiss();
            }
        });
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only type 1 shows the import button; any other value, such as 0 or 2, removes it from
        // the layout with GONE.
        if (type == 1) {
            tvImport.setVisibility(View.VISIBLE);
        } else {
            tvImport.setVisibility(View.GONE);
        }
        // Both flags start true and nothing here changes them, so back presses and outside taps
        // close the dialog without any callback.
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        // Runs after setContentView: the window is pinned to the bottom edge, stretched to full
        // width, and its height is fitted to the content.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public static class Builder {

        private ButtomDialogView windowDialog;

        public Builder(Context context, int type) {
            windowDialog = new ButtomDialogView(context, type);
        }


        /**
         * 生成dialog对象
         */
        public ButtomDialogView create() {
            return windowDialog;
        }

        /**
         * Only stores the callback and returns the Builder; the dialog appears when the caller
         * shows the object from create().
         */
        public Builder show(IDialogOperate iDialogView) {
            windowDialog.iDialogView = iDialogView;
            return this;
        }


    }
}
