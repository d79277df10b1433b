/*
 * Asks for a student name in a full-width dialog and passes the typed text to an IDialogTwoView
 * when Next is tapped. Views are inflated and found in the constructor, while listeners are
 * attached in show(), after the window is displayed. The callback is set through Builder.show,
 * which must run before Next is tapped. The dialog does not dismiss itself on Next, leaving that
 * to the callback's owner.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.renratra.pnlclass.pnlclass_student.R;

public class AddStudentDialog extends Dialog {

    private ImageView closeIv;
    private EditText nameEt;
    private Button btnNext;
    private Context context;
    private IDialogTwoView iDialogTwoView;

    /**
     * Implemented by the caller to receive the entered name.
     */
    public interface IDialogTwoView {
        void onSure(String name);
    }


    //指定dialog风格
    public AddStudentDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;

        //加载dialog界面并适配全屏
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_add_student, null);
        setContentView(contentView, params);

        //初始化控件
        btnNext = contentView.findViewById(R.id.btnNext);
        nameEt = contentView.findViewById(R.id.nameEt);
        closeIv = contentView.findViewById(R.id.closeIv);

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
     * Every call to show() attaches these listeners again: the click listeners replace the earlier
     * ones, while each call adds one more TextWatcher.
     */
    private void show(final AddStudentDialog dialog) {

        // The close icon only dismisses; no callback is made.
        dialog.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dismiss();
                }
            }
        });

        dialog.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the raw text, with any leading or trailing spaces, even though enabling
                // is decided on the trimmed text.
                iDialogTwoView.onSure(nameEt.getText().toString());

            }
        });

        dialog.nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Next is enabled only when the trimmed text is non-empty; e.g. three spaces trim
                // to an empty string and disable it.
                String name = nameEt.getText().toString().trim();
                if (name.length() > 0 && charSequence.length() > 0) {
                    btnNext.setEnabled(true);

                } else {
                    btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    public static class Builder {

        private AddStudentDialog windowDialog;

        public Builder(Context context) {
            this.windowDialog = new AddStudentDialog(context);
        }

        public AddStudentDialog create() {
            return windowDialog;
        }

        /**
         * Stores only the callback; the dialog is displayed by calling show() on the instance
         * returned by create().
         */
        public Builder show(IDialogTwoView iDialogTwoView) {
            windowDialog.iDialogTwoView = iDialogTwoView;
            return this;
        }
    }


}
