/*
 * Static helpers that build AlertDialogs from custom layouts and route their buttons to an
 * IDialogTwoView callback. dialogNoCancelStyleYS shows a non-cancelable dialog at once, applies a
 * font from the app assets to its texts and buttons, and opens two web pages in BaseH5Activity
 * from two of its text views. dialogNoCancelBlackStyleOne fills in a title, a message and the
 * button labels and returns the dialog without showing it, so the caller must call show().
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

public class DialogUtil {


    public static void dialogNoCancelStyleYS(Context context, IDialogTwoView iDialogView) {
        View v = View.inflate(context, R.layout.dialog_with_title_ys, null);
        //得到加载view
        Dialog dialog = new AlertDialog.Builder(context).setView(v).create();
        // Not cancelable, so the back key and outside touches do not close it. Only the button
        // handlers act.
        dialog.setCancelable(false);
        // Any exception from show() is swallowed, and the view setup below still runs on the
        // inflated layout.
        try {
            dialog.show();
        } catch (Exception e) {
        }

        TextView msgTv2 = v.findViewById(R.id.msgTv2);
        TextView msgTv3 = v.findViewById(R.id.msgTv3);

        TextView msgTv = v.findViewById(R.id.msgTv);
        TextView msgTv4 = v.findViewById(R.id.msgTv4);
        TextView msgTv5 = v.findViewById(R.id.msgTv5);
        TextView tvTitle = v.findViewById(R.id.tvTitle);

        // The typeface is loaded from the app assets on each call and applied to all six text
        // views and both buttons.
        Typeface typeFace = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/fzy3jw.TTF");
        msgTv3.setTypeface(typeFace);
        msgTv2.setTypeface(typeFace);
        msgTv4.setTypeface(typeFace);
        msgTv5.setTypeface(typeFace);
        tvTitle.setTypeface(typeFace);
        msgTv.setTypeface(typeFace);


        Button negativeButton = v.findViewById(R.id.cancelCallBtn);
        Button positiveButton = v.findViewById(R.id.sureBtn);
        negativeButton.setTypeface(typeFace);
        positiveButton.setTypeface(typeFace);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button only calls cancel and leaves the dialog open, because
                // nothing on this path dismisses it.
                iDialogView.cancel();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first means a second tap cannot call onSure twice while the
                // dismissal is in progress.
                v.setEnabled(false);
                if (dialog != null) {
                    dialog.dismiss();
                }
                iDialogView.onSure();
            }
        });
        msgTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a page in BaseH5Activity with its url, a title from the resources and two
                // string flag extras. The dialog stays open underneath.
                Intent intent = new Intent(context, BaseH5Activity.class);
                intent.putExtra("url", "https://app.example/student-privacy");
                intent.putExtra("title", context.getString(R.string.lingoace_terms_of_use));
                intent.putExtra("isShare", "0");
                intent.putExtra("isShowShare", "1");
                context.startActivity(intent);
            }
        });
        msgTv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the link above, but with a different page and title and a different
                // key for the second flag.
                Intent intent = new Intent(context, BaseH5Activity.class);
                intent.putExtra("url", "https://app.example/studentPolicy.html");
                intent.putExtra("title", context.getString(R.string.privacy_policy));
                intent.putExtra("isShare", "0");
                intent.putExtra("MusicH5Activity", "1");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Returned unshown, so the caller must call show() on the result.
     */
    public static Dialog dialogNoCancelBlackStyleOne(Context context, String titile, String content, String negativeStirng, String positiveString, IDialogTwoView iDialogView) {
        View v = View.inflate(context, R.layout.dialog_with_title, null);
        //得到加载view
        Dialog dialog = new AlertDialog.Builder(context).setView(v).create();
        dialog.setCancelable(false);
        Button negativeButton = v.findViewById(R.id.cancelCallBtn);
        Button positiveButton = v.findViewById(R.id.sureBtn);
        TextView tvTitle = v.findViewById(R.id.tvTitle);
        TextView msgTv = v.findViewById(R.id.msgTv);
        tvTitle.setText(titile);
        msgTv.setText(content);
        positiveButton.setText(positiveString);
        negativeButton.setText(negativeStirng);
        positiveButton.setTextColor(Color.parseColor("#333333"));
        negativeButton.setTextColor(Color.parseColor("#9B9B9B"));
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons disable themselves, dismiss the dialog and then notify the
                // callback, so each fires at most once per dialog.
                v.setEnabled(false);
                if (dialog != null) {
                    dialog.dismiss();
                }
                iDialogView.cancel();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                if (dialog != null) {
                    dialog.dismiss();
                }
                iDialogView.onSure();
            }
        });


        return dialog;
    }
}
