/*
 * Collects an SMS verification code and submits an account-cancellation request for a given phone
 * number and area code. The Builder sets the phone, the area code and an onSuccessListener before
 * the dialog is shown. show() then masks the phone for display, installs the countdown callbacks
 * and wires the buttons. Requesting a code goes through UserModel, and once the server accepts,
 * the countdown starts and locks the get-code button. Confirming sends the code through
 * StudentModel and hands the server message to the listener when the response code is 200.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.CountDownTimerUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.ResponseCallbackTwo;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtilsTwo;
import com.renratra.pnlclass.pnlclass_student.view.fragment.BaseFragment;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogThreeView;

import java.util.HashMap;

public class CancellationAccountDialog extends Dialog {

    private Context mContext;
    private TextView tvClose;
    private TextView tvValidation;
    private View viewLine;
    /**
     * Drives the resend countdown on tvGetCode. Its tick and finish handlers are attached in
     * show(), and startCountDown is called only after a code request succeeds.
     */
    public CountDownTimerUtil countDownTimerUtil;
    private EditText et_code;
    private TextView tvGetCode;
    private String phoneNumber = "";
    private BaseFragment aboutMyFragment;
    private TextView tvVContent;
    private IDialogThreeView iDialogThreeView;
    private ImageView ivClose;
    private String areaCode = "";
    private onSuccessListener onSuccessListener;


    private CancellationAccountDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.mContext = context;
        // The layout is set in the constructor at the default display's width, so the views exist
        // before the Builder fills in the phone and area code.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cancellation_account_dialog, null);
        setContentView(view, layoutParams);
        tvClose = (TextView) view.findViewById(R.id.tvClose);
        tvValidation = (TextView) view.findViewById(R.id.tvValidation);
        viewLine = view.findViewById(R.id.viewLine);
        et_code = (EditText) view.findViewById(R.id.et_code);
        tvGetCode = (TextView) view.findViewById(R.id.tv_getcode);
        tvVContent = (TextView) view.findViewById(R.id.tvVContent);
        countDownTimerUtil = new CountDownTimerUtil(tvGetCode, 60);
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
     * Runs on each show(), so the masked number reflects the phone stored by the Builder; an empty
     * phone leaves the layout's text unchanged.
     */
    private void show(CancellationAccountDialog dialog) {

        if (!TextUtils.isEmpty(phoneNumber)) {
            String mPhone = phoneNumber;
            String phone = mPhone;
            // Eleven or more digits keep the first three and everything from index 7, so
            // 12345678901 becomes 123****8901. Shorter numbers hide three characters after a
            // prefix of ceil((length-3)/2): for 12345678 the prefix is 3, giving 123***78.
            if (mPhone.length() >= 11) {
                phone = mPhone.substring(0, 3) + "****" + mPhone.substring(7, mPhone.length());
            } else {
                int length = (int) Math.ceil((mPhone.length() - 3) / 2.0);
                phone = mPhone.substring(0, length) + "***" + mPhone.substring((length + 3), mPhone.length());
            }
            // The text says the verification SMS will be sent to this account's registered phone,
            // followed by the masked number.
            tvVContent.setText("验证码短信将发送至该账号的注册手机：" + phone);
        }

        countDownTimerUtil.setOnCountDownTick(new CountDownTimerUtil.OnCountDownTick() {
            @Override
            public void tick(int time) {
                // Each tick keeps the button disabled and shows the remaining count with an "s"
                // suffix in grey.
                tvGetCode.setEnabled(false);
                AppViewUtil.normalText(tvGetCode);
                tvGetCode.setText(time + "s");
                tvGetCode.setTextColor(Color.parseColor("#9B9B9B"));
            }

        });

        countDownTimerUtil.setOnCountDownFinish(new CountDownTimerUtil.OnCountDownFinish() {
            @Override
            public void finish() {
                // When the countdown ends, the button is enabled and made clickable again, with a
                // 重新获取 (get again) label and the highlight colour.
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
                tvGetCode.setClickable(true);
                AppViewUtil.fontText(tvGetCode);
                tvGetCode.setTextColor(Color.parseColor("#FF5570"));
            }
        });
        dialog.tvValidation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    // An empty or whitespace-only code never reaches the server; the user is
                    // prompted to enter the code instead.
                    if (et_code.getText().toString().trim().length() > 0) {
                        HashMap<String, String> headerMap = new HashMap<>();
                        headerMap.put("cellphone", phoneNumber);
                        // Matches the type 4 that userGetCode sends when the code is requested.
                        headerMap.put("type", "4");
                        headerMap.put("areaCode", areaCode);
                        headerMap.put("code", et_code.getText().toString().trim());
                        StudentModel.getInstance().confirmLogout(headerMap, new ResponseCallbackTwo() {
                            @Override
                            public void onResponseSuccess(ResponseBean responseBean) {
                                // Only code 200 counts as success. The dialog stays open, and
                                // dismissing is left to the listener, which has to be set through
                                // the Builder.
                                if (responseBean.getCode() == 200) {
                                    onSuccessListener.onSuccess(responseBean.getMessage());
                                } else {
                                    ToastUtilsTwo.makeText(mContext, responseBean.getMessage(), 2000).show();
                                }
                            }

                            @Override
                            public void onResponseFail(String message) {
                                ToastUtilsTwo.makeText(mContext, message, 2000).show();
                            }
                        });
                    } else {
                        ToastUtilsTwo.makeText(mContext, "请输入验证码", 2000).show();
                    }
                }


            }
        });
        dialog.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dismiss();
                }
            }
        });
        dialog.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userGetCode();
            }
        });

    }

    private void userGetCode() {
        // Clickability is turned off before the request so repeated taps cannot send more
        // requests. It is restored on a non-200 code, on isSuccess false or on failure; otherwise
        // it stays off until the countdown finishes.
        tvGetCode.setClickable(false);
        UserModel.getInstance().userGetCode(phoneNumber, 4, areaCode, new ResponseCallbackTwo() {
            @Override
            public void onResponseSuccess(ResponseBean responseBean) {
                if (!responseBean.isSuccess() || responseBean.getCode() != 200) {
                    tvGetCode.setClickable(true);
                    ToastUtilsTwo.makeText(mContext, responseBean.getMessage() + "", 2000).show();
                } else {
                    ToastUtilsTwo.makeText(mContext, "验证码已发送", 2000).show();
                    countDownTimerUtil.startCountDown();
                }
            }

            @Override
            public void onResponseFail(String message) {
                ToastUtilsTwo.makeText(mContext, message, 2000).show();
                tvGetCode.setClickable(true);
            }
        });
    }

    public static class Builder {

        private CancellationAccountDialog windowDialog;

        public Builder(Context context, String phone, String areaCode) {
            windowDialog = new CancellationAccountDialog(context);
            windowDialog.phoneNumber = phone;
            windowDialog.areaCode = areaCode;
        }


        /**
         * 生成dialog对象
         */
        public CancellationAccountDialog create() {
            return windowDialog;
        }


        /**
         * Only stores the fragment reference; neither show overload displays the dialog.
         */
        public Builder show(BaseFragment aboutMyFragment) {
            windowDialog.aboutMyFragment = aboutMyFragment;
            return this;
        }

        /**
         * Sets the listener that the success path of confirmLogout calls with the server message.
         */
        public Builder show(onSuccessListener listener) {
            windowDialog.onSuccessListener = listener;
            return this;
        }

    }

    /**
     * Receives the server message after a successful cancellation request.
     */
    public interface onSuccessListener {

        void onSuccess( String info);

    }

}
