package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字滚动: start() runs the shown whole number from the setInteger start value to its end value,
 * then tells the EndListener. The text is always a plain integer while and after it runs.
 */
public class DcTextViewRunNumber extends TextView {

    public interface EndListener {
        void onEndFinish();
    }

    private static final long DURATION = 1000;

    private int startNumber;
    private int endNumber;
    private boolean running;
    private EndListener endListener;

    public DcTextViewRunNumber(Context context) {
        super(context);
    }

    public DcTextViewRunNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInteger(int start, int end) {
        startNumber = start;
        endNumber = end;
    }

    public void setOnEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
        ValueAnimator animator = ValueAnimator.ofInt(startNumber, endNumber);
        // When start equals end, the end text and the EndListener come with no wait.
        animator.setDuration(startNumber == endNumber ? 0 : DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is an Integer, so the text never shows a fraction.
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets the end value itself, so the text is endNumber even if the animation ended
                // before its last frame.
                setText(String.valueOf(endNumber));
                // Cleared before the listener runs, so it may start the next run at once.
                running = false;
                if (endListener != null) {
                    endListener.onEndFinish();
                }
            }
        });
        animator.start();
    }
}
