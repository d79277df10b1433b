/*
 * Confirm/cancel dialog in the ios_bottom_dialog style that shows one line of text and two buttons
 * whose labels the caller supplies. The constructor inflates the layout at the default display's
 * full width and finds the views. Builder.show stores the strings and an IDialogTwoView callback.
 * The overridden show() copies them into the views and wires both buttons each time the dialog is
 * displayed. Either button dismisses the dialog before it notifies the callback.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

public class LoginDialog extends Dialog {

    private Context context;

    private IDialogTwoView iDialogTwoView;
    private TextView tvLine1;
    private TextView tvConfirm;
    private TextView tvCancel;

    private String content;
    private String sureText;
    private String cancelText;

    public LoginDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context =context;
        WindowManager wm = getWindow().getWindowManager();
        // Pixel width of the default display, so the content spans the whole screen while its
        // height wraps the content.
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp;
        lp = new ViewGroup.LayoutParams(width, WindowManager.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_login_dialog, null);
        setContentView(view, lp);

        tvLine1 = (TextView) view.findViewById(R.id.tvLine1);
        tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() on every display, so the texts stored through the builder are
        // applied again each time.
        show(this);
    }

    private void show(final LoginDialog loginDialog) {
        loginDialog.tvLine1.setText(content);

        loginDialog.tvCancel.setText(cancelText);
        loginDialog.tvConfirm.setText(sureText);

        loginDialog.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing guard skips dismissing a dialog that is already closed. The
                // callback runs either way, so iDialogTwoView must be set before any button is
                // tapped.
                if (loginDialog != null && loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
                iDialogTwoView.cancel();
            }
        });
        loginDialog.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginDialog != null && loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
                iDialogTwoView.onSure();
            }
        });
    }


    public static class Builder {
        private LoginDialog windowDialog;

        public Builder(Context context) {
            windowDialog = new LoginDialog(context);

        }

        public LoginDialog create() {
            return windowDialog;
        }

        /**
         * Only stores the values. The dialog appears when the caller runs create().show().
         */
        public Builder show(String content, String sureText, String cancelText, IDialogTwoView iDialogTwoView) {
            windowDialog.content=content;
            windowDialog.sureText=sureText;
            windowDialog.cancelText=cancelText;
            windowDialog.iDialogTwoView = iDialogTwoView;
            return this;
        }

    }
}
