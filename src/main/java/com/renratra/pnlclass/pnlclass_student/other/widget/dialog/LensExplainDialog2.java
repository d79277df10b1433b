/*
 * Shows an explanation card that fills the whole default display and reports to an
 * IDialogFourView, which has an erWai callback besides onSure and onClose. On each show() three
 * views get handlers: confirm sends onSure, the close icon onClose, and tvNoNotice erWai. Each
 * handler first dismisses the dialog if it is showing.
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
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogFourView;

public class LensExplainDialog2 extends Dialog {
    private ImageView ivClose;
    private TextView tvConfirm;
    private final TextView tvNoNotice;
    private TextView tvCancel;

    private IDialogFourView iDialogThreeView;

    private LensExplainDialog2(Context context) {
        super(context, R.style.ios_bottom_dialog);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        int height = d.getHeight();
        // Both dimensions come from the default display in pixels, so the content covers the full
        // screen instead of wrapping its height.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_lens_explain2, null);
        setContentView(view, lp);
        ivClose = view.findViewById(R.id.ivClose);
        tvConfirm = view.findViewById(R.id.tvConfirm);
        // tvNoNotice is final and assigned here; its handler is attached through this, which is
        // the same object as the dialog parameter in show(dialog).
        tvNoNotice = view.findViewById(R.id.tvNoNotice);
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

    private void show(LensExplainDialog2 dialog) {
        dialog.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {

                    dismiss();
                }
                // Called without a null check, so Builder.show must have supplied the callback
                // before the user can tap.
                iDialogThreeView.onSure();
            }
        });

        dialog.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {

                    dismiss();
                }
                iDialogThreeView.onClose();
            }
        });
        this.tvNoNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {

                    dismiss();
                }
                // A third outcome that IDialogFourView keeps separate from onClose, so the
                // listener can react to this choice on its own.
                iDialogThreeView.erWai();
            }
        });
    }

    public static class Builder {
        private LensExplainDialog2 windowDialog;

        public Builder(Context context) {
            windowDialog = new LensExplainDialog2(context);
        }

        public LensExplainDialog2 create() {
            return windowDialog;
        }

        /**
         * Stores the callback and returns the builder for chaining; the dialog is shown only when
         * show() is called on the instance from create().
         */
        public Builder show(IDialogFourView iDialogThreeViews) {
            this.windowDialog.iDialogThreeView = iDialogThreeViews;
            return this;
        }

    }
}
