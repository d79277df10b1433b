/*
 * Shows a two-button alert whose title, message and button texts are stored through Builder.show
 * and applied when the dialog is shown. An empty message or cancel text hides that part. Each
 * button runs its IDialogTwoView callback first, then closes the dialog unless auto-dismiss was
 * turned off.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

public class BaseAlertDialog extends Dialog {
    private TextView tvTitle;
    private TextView msgTv;
    private Button cancelCallBtn;
    private Button sureBtn;
    private IDialogTwoView iDialogView;
    private String msg;
    private String sureStr = "";
    private String cancelStr;
    private String titleStr;
    private boolean siCancelBold = false;
    private View viewLine;

    private boolean isLeft = false;
    private boolean isHandleDismiss = true;

    /**
     * Outside taps do not close the dialog; the back key still can, since setCancelable keeps its
     * default.
     */
    public BaseAlertDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_with_title);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        setCanceledOnTouchOutside(false);
        cancelCallBtn = (Button) findViewById(R.id.cancelCallBtn);
        sureBtn = (Button) findViewById(R.id.sureBtn);
        msgTv = (TextView) findViewById(R.id.msgTv);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        viewLine = findViewById(R.id.viewLine);

    }

    /**
     * The Builder has no setter for this, so call it on the created dialog. With false, the
     * buttons leave closing to the caller, for example through disMissDialog.
     */
    public void setHandleDismiss(boolean isHandleDismiss) {
        this.isHandleDismiss = isHandleDismiss;
    }

    public void disMissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }


    /**
     * msg and cancelStr must be non-null, since both are compared with equals, so Builder.show
     * must run before show(). Example: a cancelStr of "" with a sureStr of "OK" hides the cancel
     * button and its divider, leaving one button.
     */
    public void show(BaseAlertDialog mDialog) {
        if (mDialog.tvTitle != null && mDialog.titleStr != null)
            mDialog.tvTitle.setText(mDialog.titleStr);
        mDialog.msgTv.setText(mDialog.msg);
        msgTv.setGravity(isLeft ? Gravity.LEFT : Gravity.CENTER);
        mDialog.sureBtn.setText(mDialog.sureStr);
        mDialog.cancelCallBtn.setText(mDialog.cancelStr);
        mDialog.msgTv.setVisibility(mDialog.msg.equals("") ? View.GONE : View.VISIBLE);
        mDialog.cancelCallBtn.setVisibility(mDialog.cancelStr.equals("") ? View.GONE : View.VISIBLE);
        viewLine.setVisibility(mDialog.cancelStr.equals("") ? View.GONE : View.VISIBLE);
        mDialog.cancelCallBtn.getPaint().setFakeBoldText(siCancelBold);
        mDialog.cancelCallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iDialogView.cancel();
                // The isShowing check lets the callback dismiss the dialog itself without a second
                // dismiss here.
                if (isHandleDismiss)
                    if (BaseAlertDialog.this.isShowing())
                        BaseAlertDialog.this.dismiss();
            }
        });
        mDialog.sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iDialogView.onSure();
                if (isHandleDismiss)
                    if (BaseAlertDialog.this.isShowing())
                        BaseAlertDialog.this.dismiss();
            }
        });

    }

    @Override
    public void show() {
        // Views already exist from the constructor, so after super.show() this only fills in texts
        // and listeners.
        super.show();
        show(this);
    }

    public static class Builder {
        private BaseAlertDialog baseAlertDialog;

        public Builder(Context context) {
            baseAlertDialog = new BaseAlertDialog(context);
        }

        public BaseAlertDialog create() {
            return baseAlertDialog;
        }

        public Builder isCancelbold(boolean siCancelBold) {
            baseAlertDialog.siCancelBold = siCancelBold;
            return this;
        }

        public Builder isLeft(boolean isLeft) {
            baseAlertDialog.isLeft = isLeft;
            return this;
        }

        /**
         * Stores the texts and callback only; nothing is displayed until create().show().
         */
        public Builder show(String title, String msg, String cancelStr, String sureStr, IDialogTwoView iDialogTwoView) {
            baseAlertDialog.msg = msg;
            baseAlertDialog.titleStr = title;
            baseAlertDialog.cancelStr = cancelStr;
            baseAlertDialog.sureStr = sureStr;
            baseAlertDialog.iDialogView = iDialogTwoView;
            return this;
        }
    }

}
