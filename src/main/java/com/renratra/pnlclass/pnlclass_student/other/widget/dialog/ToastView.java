/*
 * Static helpers that show a short-duration Toast, either from a given string or from a string
 * resource id resolved through the context.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.content.Context;
import android.widget.Toast;

public class ToastView {

    /**
     * Toast
     */
    public static void showToast(String msg, Context context) {
        //显示toast 信息
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toast
     */
    public static void showToast(int msg, Context context) {
        //显示toast 信息
        showToast(context.getString(msg), context);
    }

}
