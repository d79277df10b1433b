/*
 * Bottom-sheet dialog that asks for the account password, checks it with the server through
 * StudentModel.pwdVerification, and on success either runs a caller callback or opens the
 * user-centre web page. The layout is inflated and the views are bound in the constructor, so they
 * exist before show(), which attaches the click handlers after the base show. Builder stores
 * either a BaseFragment or an onSuccessListener. One of the two must be set, because success uses
 * the listener when it is present and otherwise starts the activity from the fragment.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppConfigConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtilsTwo;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.fragment.BaseFragment;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogThreeView;

public class PasswordValidationDialog extends Dialog {
    private Context context;
    private ImageView ivClose;
    private TextView tvClose;
    private TextView tvLine1;
    private TextView tvValidation;
    private View viewLine;
    private EditText et_password;
    /**
     * Used only when onSuccessListener is null, as the host that starts the web page and receives
     * its result.
     */
    private BaseFragment aboutMyFragment;
    private IDialogThreeView iDialogThreeView;
    /**
     * When set, it takes precedence over aboutMyFragment once verification succeeds.
     */
    private onSuccessListener onSuccessListener;

    private PasswordValidationDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;

        // The content view is as wide as the display and only as tall as its content needs.
        int screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int heitht = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, heitht);
        View paywordVaildationLayout = LayoutInflater.from(context).inflate(R.layout.layout_password_validation_dialog, null);
        setContentView(paywordVaildationLayout, params);
        tvClose = (TextView) paywordVaildationLayout.findViewById(R.id.tvClose);
        tvLine1 = (TextView) paywordVaildationLayout.findViewById(R.id.tvLine1);
        tvValidation = (TextView) paywordVaildationLayout.findViewById(R.id.tvValidation);
        viewLine = paywordVaildationLayout.findViewById(R.id.viewLine);
        et_password = (EditText) paywordVaildationLayout.findViewById(R.id.et_password);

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

    private void show(PasswordValidationDialog dialog) {
        dialog.tvValidation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored unless the dialog is currently showing.
                if (dialog != null && dialog.isShowing()) {
                    // Whitespace-only input shows a toast and sends no request; the emptiness
                    // check trims, but the text sent to the server is untrimmed, so any
                    // surrounding spaces are part of the password that gets checked.
                    if (et_password.getText().toString().trim().length() > 0) {
                        StudentModel.getInstance().pwdVerification(et_password.getText().toString(), new DataResponseCallback<String>() {
                            @Override
                            public void onResponseSuccess(String data) {
                                // The dialog is dismissed after either success path.
                                if (PasswordValidationDialog.this.onSuccessListener != null) {
                                    PasswordValidationDialog.this.onSuccessListener.onSuccess();
                                } else {
                                    // The URL is the configured base plus user-center/landing with
                                    // from=app and the stored user's access token as query
                                    // parameters; the result returns to the fragment's
                                    // onActivityResult with request code 20001.
                                    Intent intent = new Intent(context, BaseH5Activity.class);
                                    UserBean userBean = UserInfoUtil.getUserInfo(UIApplication.getInstance());
                                    intent.putExtra("url", AppConfigConstants.BASE_STUDENT_INFORMATION_URL + "user-center/landing?from=app&" + "access_token=" + userBean.getAccessToken());
                                    PasswordValidationDialog.this.aboutMyFragment.startActivityForResult(intent, 20001);
                                }
                                dismiss();
                            }
                            @Override
                            public void onResponseFail(String errorMsg) {
                                // On failure the server's message is shown as a toast and the
                                // dialog stays open so the user can try again.
                                ToastUtilsTwo.makeText(context, errorMsg, 2000).show();
                            }
                        });

                    } else {
                        ToastUtilsTwo.makeText(context, "密码不能为空", 2000).show();
                    }

                }
            }
        });
        // Closing dismisses the dialog without calling any callback or starting the page.
        dialog.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dismiss();
                }

            }
        });
    }


    public static class Builder {
        private PasswordValidationDialog windowDialog;

        public Builder(Context context) {
            windowDialog = new PasswordValidationDialog(context);
        }

        public PasswordValidationDialog create() {
            return windowDialog;
        }

        /**
         * Both show overloads only store a value and return the builder; nothing is displayed
         * until show() is called on the dialog returned by create().
         */
        public Builder show(BaseFragment aboutMyFragment) {
            windowDialog.aboutMyFragment = aboutMyFragment;
            return this;
        }

        public Builder show(onSuccessListener onSuccessListener) {
            windowDialog.onSuccessListener = onSuccessListener;
            return this;
        }
    }


    public interface onSuccessListener {
        public void onSuccess();
    }
}
