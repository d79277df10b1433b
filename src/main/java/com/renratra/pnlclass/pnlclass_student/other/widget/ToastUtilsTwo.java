/*
 * Shows a one-line text message in a non-cancelable AlertDialog inflated from a layout, then
 * closes it on a timer, like a toast. A static makeText builds the instance and sets the delay
 * from the length constant. show() attaches a dismiss listener, shows the dialog and posts a hide
 * runnable on a Handler. The listener clears the shown flag and calls the optional ToastDismiss
 * callback. The flag makes repeated show() calls no-ops until the dialog has been dismissed.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renratra.pnlclass.pnlclass_student.R;

public class ToastUtilsTwo {

    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    private View mView;
    private Dialog dialog;
    private TextView tvLine1;

    /**
     * Auto-hide delay in milliseconds; both makeText factories overwrite it with 1500 or 2500
     * before show() can run.
     */
    private int HIDE_DELAY = 2000;

    /**
     * Re-entry guard for show(); set there and cleared only by the dismiss listener.
     */
    private boolean isShow = false;

    private ToastUtilsTwo(Context mContext, String line1) {
        mView = View.inflate(mContext, R.layout.dialog_toast, null);
        // Not cancelable, so back presses do not close it; only the hide runnable or dismiss()
        // does.
        dialog = new AlertDialog.Builder(mContext, R.style.transparencyDialog1).setView(mView).create();
        dialog.getWindow().setWindowAnimations(R.style.DialogOutAndInStyle);
        dialog.setCancelable(false);
        tvLine1 = mView.findViewById(R.id.tvLine1);
        tvLine1.setText(line1);
    }

    private ToastUtilsTwo(Context mContext, String line1, ToastDismiss toastDismiss) {
        this.toastDismiss = toastDismiss;
        mView = View.inflate(mContext, R.layout.dialog_toast, null);
        dialog = new AlertDialog.Builder(mContext, R.style.transparencyDialog1).setView(mView).create();
        dialog.getWindow().setWindowAnimations(R.style.DialogOutAndInStyle);
        dialog.setCancelable(false);
        tvLine1 = mView.findViewById(R.id.tvLine1);
        tvLine1.setText(line1);
    }

    public static ToastUtilsTwo makeText(Context mContext, String line1, int dismiss) {
        ToastUtilsTwo toastTo = new ToastUtilsTwo(mContext, line1);
        // Any value other than LENGTH_LONG, including unknown ones, gets the short delay:
        // LENGTH_LONG (1) gives 2500 ms, LENGTH_SHORT (0) or 7 gives 1500 ms.
        if (dismiss == LENGTH_LONG) {
            toastTo.HIDE_DELAY = 2500;
        } else {
            toastTo.HIDE_DELAY = 1500;
        }

        return toastTo;
    }

    public static ToastUtilsTwo makeText(Context mContext, String line1, int dismiss, ToastDismiss ts) {
        ToastUtilsTwo toastTo = new ToastUtilsTwo(mContext, line1, ts);
        if (dismiss == LENGTH_LONG) {
            toastTo.HIDE_DELAY = 2500;
        } else {
            toastTo.HIDE_DELAY = 1500;
        }

        return toastTo;
    }

    public void show() {
        if (isShow) {
            return;
        }
        isShow = true;
        // The listener fires for every dismissal, whether from the timer or dismiss(), so the
        // callback runs once per shown toast.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
                if (toastDismiss != null)
                    toastDismiss.dismissToast();
            }
        });
        // Exceptions from dialog.show() are swallowed, and the hide runnable is still posted
        // afterwards.
        try {
            dialog.show();
        } catch (Exception e) {
        }
        mHandler.postDelayed(mHideRunnable, HIDE_DELAY);
    }

    /**
     * Reports the dialog window's real state, which can differ from the isShow field used by
     * show().
     */
    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShow()) {
            dialog.dismiss();
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so the
     * hide runnable runs on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Runs after HIDE_DELAY; dismissing here triggers the listener set in show(), and any
     * exception from dismiss is ignored.
     */
    private Runnable mHideRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                dialog.dismiss();
            } catch (Exception ex) {

            }
        }
    };

    private ToastDismiss toastDismiss;

    public interface ToastDismiss {
        void dismissToast();
    }
}
