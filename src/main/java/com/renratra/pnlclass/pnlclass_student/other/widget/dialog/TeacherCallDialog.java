/*
 * Shows a dialog with an exit image and an enter text, and reports the choice through
 * IDialogOperate. The Builder creates the dialog and stores the callback and the cancelable flag.
 * The layout is inflated in onCreate, which super.show triggers on first display, so the listeners
 * are wired only after super.show returns. Either tap dismisses the dialog first and then calls
 * onCancel for exit or onSure for enter.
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

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.iDialog.IDialogOperate;

public class TeacherCallDialog extends Dialog {

    private ImageView btnExit;
    private TextView tvEnterRoom;

    private Context context;

    private IDialogOperate iDialogOpreate;

    private TeacherCallDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();      //宽度测量
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_teacher_call, null);
        setContentView(v, params);

        // Views are looked up through the dialog's own findViewById, which searches the content
        // just set, so this lookup must follow setContentView.
        btnExit = (ImageView) findViewById(R.id.btnExit);
        tvEnterRoom = (TextView) findViewById(R.id.tvEnterRoom);

    }

    @Override
    public void show() {
        super.show();
        show(this);
    }


    private void show(final TeacherCallDialog mDialog) {
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                iDialogOpreate.onCancel();
            }
        });

        tvEnterRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                iDialogOpreate.onSure();
            }
        });
    }


    public static class Builder {
        private TeacherCallDialog mDialog;

        public Builder(Context context) {
            mDialog = new TeacherCallDialog(context);
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }


        /**
         * Stores the callback used by both buttons. It must be set before either button is tapped,
         * since the listeners call it without a null check.
         */
        public Builder setIDialog(IDialogOperate iDialog) {
            mDialog.iDialogOpreate = iDialog;
            return this;
        }

        public TeacherCallDialog create() {
            return mDialog;
        }
    }


}
