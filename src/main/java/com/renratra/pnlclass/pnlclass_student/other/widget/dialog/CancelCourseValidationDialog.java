/*
 * Shows a bottom-style dialog that asks for a password before a course cancellation is confirmed.
 * The private constructor inflates the layout at the display's width and finds the views, so
 * instances come only from the Builder. The Builder also stores the title and the IDialogThreeView
 * callback. The title and listeners are applied in show(), after the base dialog is shown. Typed
 * text is mirrored into passWordSrt, which the callback's owner can read when onSure fires.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogThreeView;

public class CancelCourseValidationDialog extends Dialog {
    private Context context;
    private TextView tvClose;
    private TextView tvValidation;
    private TextView tvTitle;
    private View viewLine;
    private ImageView ivClose;
    private String titleStr = "";
    private IDialogThreeView iDialogThreeView;
    private EditText et_password;
    private ImageView clearEt;
    /**
     * Trimmed copy of the password field, refreshed on every text change; it stays empty until the
     * user types.
     */
    public String passWordSrt = "";

    private CancelCourseValidationDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;
        // Content is set here rather than in onCreate, with the width taken from the default
        // display so the panel spans the screen.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cancel_course_validation_dialog, null);
        setContentView(view, layoutParams);
        tvClose = (TextView) view.findViewById(R.id.tvClose);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvValidation = (TextView) view.findViewById(R.id.tvValidation);
        viewLine = view.findViewById(R.id.viewLine);
        et_password = (EditText) view.findViewById(R.id.et_password);
        clearEt = (ImageView) view.findViewById(R.id.clearEt);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        super.show();

        // Runs after super.show(), so the title and listeners are set each time the dialog is
        // displayed, using whatever the Builder stored beforehand.
        show(this);
    }


    private void show(CancelCourseValidationDialog dialog) {
        tvTitle.setText(titleStr);
        clearEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty string, which resets
                // passWordSrt and hides this clear button.
                et_password.setText("");
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing " ab1 " stores "ab1". The clear button tests the untrimmed length, so a
                // lone space still shows it.
                passWordSrt = "" + s.toString().trim();
                clearEt.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.tvValidation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming does not dismiss; closing is left to the callback or the close
                // button.
                iDialogThreeView.onSure();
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
    }


    public static class Builder {

        private CancelCourseValidationDialog windowDialog;

        public Builder(Context context) {
            windowDialog = new CancelCourseValidationDialog(context);
        }


        /**
         * 生成dialog对象
         */
        public CancelCourseValidationDialog create() {
            return windowDialog;
        }

        /**
         * Only stores the title and callback. Call it before showing, because show() reads
         * titleStr when the dialog appears.
         */
        public Builder show(String title, IDialogThreeView iDialogThreeView) {
            windowDialog.iDialogThreeView = iDialogThreeView;
            windowDialog.titleStr = title;
            return this;
        }
    }


}
