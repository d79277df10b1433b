/*
 * A two-button confirmation dialog with a title. Its nested Builder writes the title, the button
 * labels and the IDialogTwoView callback straight into the dialog's fields. Nothing is bound to
 * the views until show() runs: it first shows the window, then copies the stored text into the
 * views and attaches click listeners. Each button fires its callback first and then closes the
 * dialog, unless setHandleDismiss(false) has handed closing to the caller.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

public class TopImgDialog extends Dialog {

    private TextView tvTitle;
    
    private Button cancelCallBtn, sureBtn;

    private IDialogTwoView iDialogView;

    private String titleStr;
    private String cancelStr;
    /**
     * Defaults to empty so the confirm button gets a non-null label even if Builder.show is never
     * called; the cancel label has no such default.
     */
    private String sureStr = "";
    private View viewLine;
    
    public TopImgDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_top_img);
        tvTitle = findViewById(R.id.tvTitle);
        setCanceledOnTouchOutside(false);
        
        cancelCallBtn = (Button)findViewById(R.id.cancelCallBtn);
        sureBtn = (Button)findViewById(R.id.sureBtn);

        tvTitle = findViewById(R.id.tvTitle);
        viewLine = findViewById(R.id.viewLine);
    }

    /**
     * When false, the buttons only report the click and leave the dialog open, so the caller must
     * close it, for example through disMissDialog.
     */
    private boolean isHandleDismiss = true;

    public void setHandleDismiss(boolean handleDismiss) {
        isHandleDismiss = handleDismiss;
    }

    /**
     * Dismisses only while the dialog is visible, so calling it again or before the dialog appears
     * does nothing.
     */
    public void disMissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public static class Builder {

        private TopImgDialog baseAlertDialog;
        public Builder(Context context) {
            baseAlertDialog = new TopImgDialog(context);
        }
        public TopImgDialog create() {
            return baseAlertDialog;
        }
        /**
         * Only stores the values on the dialog; nothing appears until show() is called on the
         * instance returned by create().
         */
        public Builder show(String titleStr, String cancel, String sure, IDialogTwoView iDialogView) {
            baseAlertDialog.titleStr = titleStr;
            baseAlertDialog.cancelStr = cancel;
            baseAlertDialog.sureStr = sure;
            baseAlertDialog.iDialogView = iDialogView;
            return this;
        }
    }

    public void show(TopImgDialog baseAlertDialog) {

        // A null title leaves whatever text the layout already gives the title view.
        if (baseAlertDialog.tvTitle != null && baseAlertDialog.titleStr != null) {
            baseAlertDialog.tvTitle.setText(baseAlertDialog.titleStr);
        }

        baseAlertDialog.sureBtn.setText(baseAlertDialog.sureStr);
        baseAlertDialog.cancelCallBtn.setText(baseAlertDialog.cancelStr);

        baseAlertDialog.cancelCallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iDialogView.cancel();
                if (isHandleDismiss && TopImgDialog.this != null && TopImgDialog.this.isShowing()) {
                    dismiss();
                }
            }
        });

        baseAlertDialog.sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iDialogView.onSure();
                if (isHandleDismiss && TopImgDialog.this != null && TopImgDialog.this.isShowing()) {
                    dismiss();
                }
            }
        });

    }
    @Override
    public void show() {
        super.show();
        show(this);
    }



}
