package com.renratra.pnlclass.pnlclass_student.other.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;

/**
 * 标题栏: back icon (or a left text) on the left, the title in the middle, a text or icon button
 * on the right. A left tap goes to the listeners; when none handles it (left returns false) the
 * activity is finished, unless the listener was set with finishOnLeft false. A right tap goes to
 * the listeners.
 */
public class TitleBar extends RelativeLayout {
    private ImageView leftImg;
    private TextView leftText;
    private TextView titleText;
    private LinearLayout rightLayout;
    private TextView rightText;
    private ImageView rightImg;
    private IButtonClickListener buttonClickListener;
    private IRightButtonClickListener rightButtonClickListener;
    private boolean finishOnLeft = true;

    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int dp15 = AppUtil.dip2px(context, 15);
        LinearLayout leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(dp15, 0, dp15, 0);
        leftImg = new ImageView(context);
        leftImg.setImageResource(R.mipmap.ic_nav_back_b);
        leftLayout.addView(leftImg);
        leftText = text(context, 15, "#4A4A4A");
        leftText.setVisibility(GONE);
        leftLayout.addView(leftText);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, leftParams);

        titleText = text(context, 18, "#4A4A4A");
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setMaxWidth(AppUtil.getScreenWidth(context) * 3 / 5);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(dp15, 0, dp15, 0);
        rightText = text(context, 15, "#4A4A4A");
        rightText.setVisibility(GONE);
        rightLayout.addView(rightText);
        rightImg = new ImageView(context);
        rightImg.setVisibility(GONE);
        rightLayout.addView(rightImg);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);

        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean handled = (buttonClickListener != null && buttonClickListener.left(v))
                        || (rightButtonClickListener != null && rightButtonClickListener.left(v));
                if (!handled && finishOnLeft) {
                    Activity activity = activity(getContext());
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.right(v);
                }
                if (rightButtonClickListener != null) {
                    rightButtonClickListener.right(v);
                }
            }
        });
    }

    private static TextView text(Context context, int sp, String color) {
        TextView textView = new TextView(context);
        textView.setTextSize(sp);
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setButtonClickListener(IButtonClickListener listener) {
        setButtonClickListener(listener, true);
    }

    /**
     * finishOnLeft false: a left tap never finishes the activity by itself, whatever left returns.
     */
    public void setButtonClickListener(IButtonClickListener listener, boolean finishOnLeft) {
        this.buttonClickListener = listener;
        this.finishOnLeft = finishOnLeft;
    }

    public void setRightButtonClickListener(IRightButtonClickListener listener) {
        this.rightButtonClickListener = listener;
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    /**
     * color as Color.parseColor takes it, e.g. "#4A4A4A".
     */
    public void setTitleTextColor(String color) {
        titleText.setTextColor(Color.parseColor(color));
    }

    public void setBackGroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setbgcolorColor(int color) {
        setBackgroundColor(color);
    }

    public void setLeftBackground(int resId) {
        leftImg.setImageResource(resId);
    }

    public void showLeftImg() {
        leftImg.setVisibility(VISIBLE);
    }

    public void hidenLeftImg() {
        leftImg.setVisibility(GONE);
    }

    /**
     * Sets the left text; it shows only after showLeftText.
     */
    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void showLeftText() {
        leftText.setVisibility(VISIBLE);
    }

    public void hidenGoneLeftText() {
        leftText.setVisibility(GONE);
    }

    /**
     * The right button as text; an empty text hides it.
     */
    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightTextColor(String color) {
        rightText.setTextColor(Color.parseColor(color));
    }

    /**
     * The right button as an icon.
     */
    public void setRightBackground(int resId) {
        rightImg.setImageResource(resId);
        rightImg.setVisibility(VISIBLE);
    }

    public void showRightButton() {
        rightLayout.setVisibility(VISIBLE);
    }

    public void hidenRightButton() {
        rightLayout.setVisibility(GONE);
    }
}
