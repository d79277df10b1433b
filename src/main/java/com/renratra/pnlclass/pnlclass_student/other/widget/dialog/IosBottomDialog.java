/*
 * The private constructor inflates the sheet layout, makes the cancel row dismiss it, and docks
 * the window full width at the bottom. Builder collects options in three parallel lists; create()
 * turns each option into a TextView in options_ll, with a 1px line between rows. Each option's
 * click dismisses the dialog it was built into, then calls its callback. create() does not show
 * the dialog; the caller must call show().
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet built through Builder: option rows, each in its own color, above a cancel row. A
 * tap on an option closes the sheet, then runs the option.
 */
public class IosBottomDialog extends Dialog {

    /**
     * Filled by Builder.create; the nested class can reach this private field.
     */
    private LinearLayout options_ll;

    private IosBottomDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_ios_bottom3, null);
        // The root is sized to the screen width; the window's width is also set to MATCH_PARENT
        // below.
        setContentView(rootView, new ViewGroup.LayoutParams(AppUtil.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT));
        options_ll = (LinearLayout) findViewById(R.id.options_ll);
        findViewById(R.id.bottom_dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A touch outside the sheet dismisses it, like the cancel row.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Clears the decor view's padding so the sheet reaches the window's edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ios_bottom_dialog_anim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    //自定义item点击事件的回调
    public interface OnOptionClickListener {
        void onOptionClick();
    }

    public static class Builder {
        private Context context;
        /**
         * Index i of names, colors and listeners describes the same option; addOption keeps them
         * in step by appending to all three.
         */
        private List<String> names = new ArrayList<>();
        private List<Integer> colors = new ArrayList<>();
        private List<OnOptionClickListener> listeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * color is a color resource id.
         */
        public Builder addOption(String name, int color, OnOptionClickListener listener) {
            // A null listener is allowed; that row then only closes the sheet.
            names.add(name);
            colors.add(color);
            listeners.add(listener);
            return this;
        }

        public IosBottomDialog create() {
            // Each call builds a new dialog, so one Builder can produce several sheets with the
            // same options.
            final IosBottomDialog dialog = new IosBottomDialog(context);
            for (int i = 0; i < names.size(); i++) {
                // Captured per iteration so each row calls its own option's callback.
                final OnOptionClickListener listener = listeners.get(i);
                TextView textView = new TextView(context);
                int dp = AppUtil.dip2px(context, 1);
                // Padding is 20dp sideways and 16dp vertically, as multiples of one dp in pixels.
                textView.setPadding(20 * dp, 16 * dp, 20 * dp, 16 * dp);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(17);
                textView.setText(names.get(i));
                // colors holds resource ids, resolved here against the builder's context.
                textView.setTextColor(ContextCompat.getColor(context, colors.get(i)));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet is dismissed before the callback runs.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onOptionClick();
                        }
                    }
                });
                // The separator goes before every row except the first, so n options get n-1
                // lines.
                if (i > 0) {
                    View line = new View(context);
                    line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                    dialog.options_ll.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                }
                dialog.options_ll.addView(textView);
            }
            // With no options the container is hidden, leaving only the cancel row.
            if (names.isEmpty()) {
                dialog.options_ll.setVisibility(View.GONE);
            }
            return dialog;
        }
    }
}
