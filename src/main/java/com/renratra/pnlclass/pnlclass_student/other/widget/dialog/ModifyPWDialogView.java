/*
 * Bottom sheet with three actions. tv_import calls IDialogTwoView.onSure, tv_modify calls cancel,
 * and tv_cancel only closes the sheet; each of the three dismisses it. Builder.show stores the
 * callback and a code string. onCreate binds the views on the first show(), and the overridden
 * show() then decides whether tv_modify becomes visible.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

public class ModifyPWDialogView extends Dialog {
    private boolean iscancelable = true;
    private boolean isBackCancelable = true;
    private View view;
    private Context context;
    private IDialogTwoView iDialogView;
    private TextView tvModify,tvImport,tvCancel;
    private String code;


    public ModifyPWDialogView(Context context) {
        super(context, R.style.MyDialog);
        view = LayoutInflater.from(context).inflate(R.layout.layout_modify_pw_dialog, null);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        tvModify = view.findViewById(R.id.tv_modify);
        tvImport = view.findViewById(R.id.tv_import);
        tvImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The callback runs first and dismiss() follows. iDialogView must have been set
                // through the builder, or this click throws a NullPointerException.
                iDialogView.onSure();
                dismiss();

            }
        });
        tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                iDialogView.cancel();
                dismiss();

            }
        });
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();

            }
        });


        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);


        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    @Override
    public void show() {
        super.show();
        // Must come after super.show(): the first show triggers onCreate, which assigns tvModify,
        // so calling showInfo earlier would use a null view.
        showInfo();
    }

    private void showInfo() {
        // Only a code of exactly "+86" makes tv_modify visible. A null or different code leaves
        // its visibility as the layout defines it, and nothing here hides it again once it is
        // shown.
        if (code!=null&&code.equals("+86")){
            tvModify.setVisibility(View.VISIBLE);
        }
    }


    public static class Builder {
        private ModifyPWDialogView windowDialog;

        public Builder(Context context) {
            windowDialog = new ModifyPWDialogView(context);
        }

        public ModifyPWDialogView create() {
            return windowDialog;
        }

        /**
         * Stores the callback and code without displaying anything; call create().show()
         * afterwards.
         */
        public ModifyPWDialogView.Builder show(IDialogTwoView iDialogView, String code) {
            windowDialog.iDialogView = iDialogView;
            windowDialog.code = code;
            return this;
        }

    }

}
