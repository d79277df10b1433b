/*
 * Shows an image dialog, a GIF or still picture read from resId, with a close icon, and reports
 * which one was tapped through an IDialogThreeView. The constructor is private, so instances come
 * from Builder. Builder.show stores the path and callback without displaying anything, create
 * returns the dialog, and the caller's show() then displays it. Tapping the picture dismisses and
 * calls onSure; the close icon dismisses and calls onClose.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.AppImageUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogThreeView;

/***********************************
 * Description
 * 活动图片Dialog
 */
public class ActivityDialog extends Dialog {

    private ImageView ivDialog;
    private ImageView ivClose;
    private Context context;
    private IDialogThreeView iDialogThreeView;
    private String resId;

    /**
     * Sizes the content to the display width once, at construction, so that width holds for the
     * dialog's lifetime.
     */
    private ActivityDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;

        // dialog窗口宽度设置为满屏
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_activity_dialog, null);
        setContentView(contentView, params);

        ivClose = contentView.findViewById(R.id.ivClose);
        ivDialog = contentView.findViewById(R.id.ivDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        super.show();
        // Image loading and listener setup run only after the window is shown, and they read resId
        // and the callback, so Builder.show must have been called first.
        show(this);
    }


    private void show(final ActivityDialog dialog) {
        // Chooses the loader by file type: only a path that AppImageUtil reports as gif goes
        // through the GIF loader.
        if ("gif".equals(AppImageUtil.getImgFileType(resId))) {
            GlideImageLoader.loadLocalGif(context, resId, dialog.ivDialog);
        } else {
            GlideImageLoader.displayNoCache(context, dialog.ivDialog, resId);
        }

        // Here dialog is always this, since the only caller passes this.
        dialog.ivDialog.setOnClickListener(new View.OnClickListener() {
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
                iDialogThreeView.onClose();
            }
        });
    }

    public static class Builder {
        private ActivityDialog windowDialog;

        public Builder(Context context) {
            this.windowDialog = new ActivityDialog(context);
        }

        public ActivityDialog create() {
            return windowDialog;
        }

        /**
         * Despite its name this only stores the arguments; the dialog appears when show() is
         * called on the instance returned by create().
         */
        public Builder show(String resId, IDialogThreeView iDialogThreeView) {
            windowDialog.resId = resId;
            windowDialog.iDialogThreeView = iDialogThreeView;
            return this;
        }
    }

}
