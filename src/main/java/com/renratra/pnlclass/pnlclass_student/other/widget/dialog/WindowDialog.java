/*
 * Presents a bottom-style dialog with an image, a message, and cancel, confirm and close controls,
 * spanning the full display width. Instances come only from Builder, whose show method stores the
 * image resource id, the texts and the IDialogThreeView callback on the dialog; create() then
 * returns it. Calling show() on the dialog displays the window first, then copies the stored
 * values into the views and attaches listeners. Each control dismisses the dialog if it is showing
 * and then reports cancel, onSure or onClose.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogThreeView;

public class WindowDialog extends Dialog {

    private Context context;

    private TextView tvConfirm;
    private TextView tvLine1;

    private TextView tvCancel;

    private ImageView ivClose;

    private ImageView ivDialog;

    private View linearClose;

    private View linearButton;

    private View viewLine;

    private IDialogThreeView iDialogThreeView;

    /**
     * Drawable resource shown in ivDialog; it stays 0 if Builder.show is never called.
     */
    private int resId;

    private String content;

    private String cancelText;

    private String sureText;

    private WindowDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;

        // Full display width with content-wrapped height, so the layout runs from one screen edge
        // to the other.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_window_dialog, null);
        setContentView(view, params);

        ivClose = view.findViewById(R.id.ivClose);
        ivDialog = view.findViewById(R.id.ivDialog);
        tvLine1 = view.findViewById(R.id.tvLine1);
        tvConfirm = view.findViewById(R.id.tvConfirm);
        linearClose = view.findViewById(R.id.linearClose);
        tvCancel = view.findViewById(R.id.tvCancel);
        linearButton = view.findViewById(R.id.linearButton);
        viewLine = view.findViewById(R.id.viewLine);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class Builder {

        private WindowDialog windowDialog;

        public Builder(Context context) {
            windowDialog = new WindowDialog(context);
        }

        public WindowDialog create() {
            return windowDialog;
        }
        /**
         * Mind the argument order: the sure text comes before the cancel text, while the binding
         * in show sets tvCancel before tvConfirm.
         */
        public Builder show(int resId, String content, String sure, String cancel, IDialogThreeView iDialogThreeView) {

            windowDialog.resId = resId;
            windowDialog.content = content;
            windowDialog.sureText = sure;
            windowDialog.cancelText = cancel;

            windowDialog.iDialogThreeView = iDialogThreeView;
            return this;
        }
    }

    @Override
    public void show() {
        super.show();
        show(this);
    }

    /**
     * Runs after super.show(), so the views already exist. It repeats on every show(), replacing
     * the text and listeners each time.
     */
    private void show(WindowDialog windowDialog) {
        windowDialog.ivDialog.setImageResource(resId);
        windowDialog.tvLine1.setText(content);
        windowDialog.tvCancel.setText(cancelText);
        windowDialog.tvConfirm.setText(sureText);

        windowDialog.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the callback runs against a dialog that
                // is already closing.
                if (windowDialog != null && windowDialog.isShowing()) {
                    dismiss();
                }
                iDialogThreeView.cancel();
            }
        });

        windowDialog.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (windowDialog != null && windowDialog.isShowing()) {
                    dismiss();
                }
                iDialogThreeView.onSure();
            }
        });

        // The close icon reports onClose, separate from the cancel button's cancel(), so callers
        // can tell the two apart.
        windowDialog.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (windowDialog != null && windowDialog.isShowing()) {
                    dismiss();
                }
                iDialogThreeView.onClose();
            }
        });

    }

}
