/*
 * Shows an update prompt with a version string and a content text, sized to the full display width
 * in the bottom-dialog style. The private constructor means instances come only from Builder,
 * whose show method stores the texts and the IDialogThreeView callback on the dialog. The
 * overriding show() displays the window and then binds the texts and listeners, so the Builder
 * values must be in place before that call. Both the update text and the close icon dismiss the
 * dialog before invoking the callback.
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

public class UpdateWeakDialog extends Dialog{

    private Context context;

    private TextView tvLine1;

    private TextView tvUpdate;

    private ImageView ivClose;

    private TextView tvVersion;

    private View linearClose;

    private View linearButton;

    private View viewLine;

    private IDialogThreeView iDialogThreeView;

    private String content;

    private String versionnum;

    private UpdateWeakDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;

        // Width is read from the default display so the content spans the whole screen, while the
        // height follows the content.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_update_weak_dialog, null);
        setContentView(view, params);

        ivClose = view.findViewById(R.id.ivClose);
        tvLine1 = view.findViewById(R.id.tvLine1);
        tvVersion = view.findViewById(R.id.versionNum);
        linearClose = view.findViewById(R.id.linearClose);
        tvUpdate = view.findViewById(R.id.tvUpdate);
        linearButton = view.findViewById(R.id.linearButton);
        viewLine = view.findViewById(R.id.viewLine);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public static class Builder {

        private UpdateWeakDialog windowDialog;

        public Builder(Context context) {
            windowDialog = new UpdateWeakDialog(context);
        }

        public UpdateWeakDialog create() {
            return windowDialog;
        }
        /**
         * Only stores values on the dialog. The click listeners call the stored callback directly,
         * so pass one before the dialog is shown.
         */
        public Builder show(String version, String content, IDialogThreeView iDialogThreeView) {

            windowDialog.content = content;
            windowDialog.versionnum = version;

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
     * Runs after super.show(), so the inflated views exist. It runs again on every show(),
     * replacing the text and listeners each time.
     */
    private void show(UpdateWeakDialog updateWeakDialog) {
        updateWeakDialog.tvLine1.setText(content);
        updateWeakDialog.tvVersion.setText(versionnum);

        // Dismissal happens before onSure, so the callback runs with the dialog already dismissed.
        updateWeakDialog.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateWeakDialog != null && updateWeakDialog.isShowing()) {
                    dismiss();
                }
                iDialogThreeView.onSure();
            }
        });

        // The close icon follows the same order and then reports onClose, not onSure.
        updateWeakDialog.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateWeakDialog != null && updateWeakDialog.isShowing()) {
                    dismiss();
                }
                iDialogThreeView.onClose();
            }
        });

    }

}
