/*
 * Presents an explanation card, inflated in the constructor at full display width, with four
 * tappable views that each dismiss the dialog if it is showing and then notify an
 * IDialogThreeView. Confirm maps to onSure, both the cancel text and the close icon map to cancel,
 * and noTx maps to onClose. The callback comes from Builder.show and is read at click time.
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
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogThreeView;

public class LensExplainDialog extends Dialog {
    private ImageView ivClose;
    private TextView tvConfirm;
    private TextView tvCancel;

    private IDialogThreeView iDialogThreeView;
    private TextView noTx;

    /**
     * Views are bound here rather than in onCreate, so they exist as soon as the Builder
     * constructs the dialog.
     */
    private LensExplainDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lens_explain, null);
        setContentView(view, lp);
        ivClose = view.findViewById(R.id.ivClose);
        tvConfirm = view.findViewById(R.id.tvConfirm);
        tvCancel = view.findViewById(R.id.tvCancel);
        noTx =  view.findViewById(R.id.noTx);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so listeners are set each time the dialog is displayed,
        // replacing any set before.
        show(this);
    }

    private void show(LensExplainDialog dialog) {
        dialog.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps dismiss from running on a dialog already closed; the
                // callback below fires either way.
                if (dialog != null && dialog.isShowing()) {

                    dismiss();
                }
                // No null check here, so Builder.show must have supplied the callback before any
                // tap.
                iDialogThreeView.cancel();
            }
        });

        dialog.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {

                    dismiss();
                }
                iDialogThreeView.onSure();
            }
        });

        dialog.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {

                    dismiss();
                }
                // Same callback as the cancel text, so the listener cannot tell these two taps
                // apart.
                iDialogThreeView.cancel();
            }
        });
        dialog.noTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {

                    dismiss();
                }
                // The only handler here that reports onClose, unlike the close icon above, which
                // reports cancel.
                iDialogThreeView.onClose();
            }
        });
    }

    public static class Builder {
        private LensExplainDialog windowDialog;

        public Builder(Context context) {
            windowDialog = new LensExplainDialog(context);
        }

        public LensExplainDialog create() {
            return windowDialog;
        }

        /**
         * Stores the callback and returns the builder for chaining; create() returns the same
         * instance built in the constructor.
         */
        public Builder show(IDialogThreeView iDialogThreeViews) {
            this.windowDialog.iDialogThreeView = iDialogThreeViews;
            return this;
        }

    }
}
