/*
 * Parses the given text as a BigDecimal and drives a ValueAnimator from 0 to 1 over mDuration.
 * Each frame multiplies the target by that fraction and truncates the result to the target's own
 * number of decimals. Text that does not parse is shown unchanged and no animation runs.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * TextView that counts up from 0 to a number over setDuration milliseconds; the number keeps its
 * own count of decimals.
 */
public class NumberAnimTextView extends TextView {

    private long mDuration = 1000;
    private ValueAnimator mAnimator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setNumberString(String number) {
        // Cancelling the running animation first stops an older count from writing over the new
        // number.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final BigDecimal end;
        try {
            // trim lets surrounding spaces through. A null number throws here as well and ends up
            // in the catch.
            end = new BigDecimal(number.trim());
        } catch (Exception e) {
            // Not a number: shown as it is.
            setText(number);
            return;
        }
        // A negative scale, as in 1E+3, is raised to 0. Example: 12.50 has scale 2, so at fraction
        // 0.5 the shown text is 6.25.
        final int scale = Math.max(end.scale(), 0);
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // The last frame shows end itself, so the final text matches the parsed number
                // exactly rather than a product with a float fraction.
                BigDecimal value = fraction >= 1f ? end
                        : end.multiply(new BigDecimal(fraction)).setScale(scale, RoundingMode.DOWN);
                setText(value.toPlainString());
            }
        });
        mAnimator.start();
    }
}
