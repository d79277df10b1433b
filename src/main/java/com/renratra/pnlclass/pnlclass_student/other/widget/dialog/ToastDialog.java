package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;

/**
 * Progress box of the screens: a turning icon over a message, in a dark rounded box in the middle
 * of the window. Built through Builder; setMessage may be called again while it shows.
 */
public class ToastDialog extends Dialog {
    private ImageView icon;
    private TextView message;
    private final RotateAnimation turn;

    private ToastDialog(Context context) {
        super(context, R.style.MyDialog);
        int dp = AppUtil.dip2px(context, 1);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setMinimumWidth(120 * dp);
        box.setPadding(20 * dp, 16 * dp, 20 * dp, 16 * dp);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * dp);
        box.setBackground(bg);
        icon = new ImageView(context);
        box.addView(icon, new LinearLayout.LayoutParams(36 * dp, 36 * dp));
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setTextSize(14);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, 10 * dp, 0, 0);
        box.addView(message);
        setContentView(box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0f);
        turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(1000);
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
    }

    /**
     * The message and the icon (a drawable resource; 0 for none).
     */
    public void setMessage(String text, int iconRes) {
        message.setText(text);
        message.setVisibility(text == null || text.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        icon.setImageResource(iconRes);
    }

    @Override
    public void show() {
        super.show();
        icon.startAnimation(turn);
    }

    @Override
    public void dismiss() {
        icon.clearAnimation();
        super.dismiss();
    }

    public static class Builder {
        private Context context;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ToastDialog create() {
            ToastDialog dialog = new ToastDialog(context);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
