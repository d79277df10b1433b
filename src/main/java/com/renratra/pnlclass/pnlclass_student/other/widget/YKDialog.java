/*
 * Shows a confirm dialog with a title, a message, and cancel and confirm buttons. Builder fills
 * its private fields and create() returns it. Calling show() first shows the window, then copies
 * the stored texts into the views and wires both buttons to the IDialogTwoView callback.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

public class YKDialog extends Dialog {
    private String msg;
    private String titleStr;
    private String cancelStr;
    private String sureStr = "";
    private Button cancelCallBtn;
    private TextView msgTv;
    private TextView tvTitle;
    private IDialogTwoView iDialogView;
    private boolean siCancelBold = false;
    private boolean isLeft = false;
    private Button sureBtn;
    private View viewLine;
    /**
     * When true, each button dismisses the dialog after its callback. When false, the dialog stays
     * open and the callback side must close it.
     */
    private boolean isHandleDismiss = true;

    /**
     * Uses the MyDialog style and the dialog_with_title2 layout, and touching outside does not
     * close it.
     */
    public YKDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_with_title2);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        setCanceledOnTouchOutside(false);
        cancelCallBtn = (Button) findViewById(R.id.cancelCallBtn);
        sureBtn = (Button) findViewById(R.id.sureBtn);
        msgTv = (TextView) findViewById(R.id.msgTv);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        viewLine = findViewById(R.id.viewLine);

    }


    public void setHandleDismiss(boolean isHandleDismiss){
        this.isHandleDismiss = isHandleDismiss;
    }

    public void show(YKDialog dialog){
        if(dialog.tvTitle != null && dialog.titleStr != null){
            dialog.tvTitle.setText(dialog.titleStr);
        }
        dialog.msgTv.setText(dialog.msg);
        msgTv.setGravity(isLeft?Gravity.LEFT:Gravity.CENTER);
        dialog.sureBtn.setText(dialog.sureStr);
        dialog.cancelCallBtn.setText(dialog.cancelStr);
        // msg and cancelStr must be non-null, since equals is called on them. An empty message
        // hides the message view, and an empty cancel text hides the cancel button together with
        // viewLine.
        dialog.msgTv.setVisibility(dialog.msg.equals("") ? View.GONE : View.VISIBLE);
        dialog.cancelCallBtn.setVisibility(dialog.cancelStr.equals("") ? View.GONE : View.VISIBLE);
        viewLine.setVisibility(dialog.cancelStr.equals("") ? View.GONE : View.VISIBLE);
        dialog.cancelCallBtn.getPaint().setFakeBoldText(siCancelBold);
        dialog.cancelCallBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The callback runs before the dismiss, so it must be set through Builder.show
                // before a button is tapped.
                iDialogView.cancel();
                if(isHandleDismiss){
                    if (isShowing()) {
                        dismiss();
                    }
                }

            }
        });
        dialog.sureBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                iDialogView.onSure();
                if(isHandleDismiss){
                    if (isShowing()) {
                        dismiss();
                    }
                }


            }
        });
    }


    @Override
    public void show() {
        // The window is shown before the views are filled, so texts and listeners are rebound on
        // every show call.
        super.show();
        show(this);

    }

    public static class Builder {
        private YKDialog baseAlertDialog;

        public Builder(Context context) {
            baseAlertDialog = new YKDialog(context);
        }

        public YKDialog create() {
            return baseAlertDialog;
        }

        public Builder isCancelbold(boolean isBold) {
            baseAlertDialog.siCancelBold = isBold;
            return this;
        }

        public Builder isLeft(boolean isLeft) {
            baseAlertDialog.isLeft = isLeft;
            return this;
        }


        /**
         * This only stores the texts and the callback; nothing appears until create().show() is
         * called.
         */
        public Builder show(String title,String msg, String cancelStr,String sureStr,IDialogTwoView i) {
            baseAlertDialog.msg = msg;
            baseAlertDialog.titleStr = title;
            baseAlertDialog.cancelStr = cancelStr;
            baseAlertDialog.sureStr = sureStr;
            baseAlertDialog.iDialogView = i;
            return this;
        }

    }


}
