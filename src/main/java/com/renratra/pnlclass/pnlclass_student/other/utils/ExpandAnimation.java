/*
 * Collapses a view over 250 ms in one of two ways, each ending with the view GONE and its layout
 * restored for the next time it is shown. animateClose shrinks the layout height from the current
 * height to 0, and animateTimeClose slides the view upward by its own height. One shared instance
 * holds no state, so calls on different views do not interfere.
 */
package com.renratra.pnlclass.pnlclass_student.other.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 收起动画
 */
public class ExpandAnimation {
    private static final ExpandAnimation INSTANCE = new ExpandAnimation();

    public static ExpandAnimation getInstance() {
        return INSTANCE;
    }

    /** Shrinks the view's height to 0, then hides it and gives it back its own height. */
    public void animateClose(final View view) {
        // A hidden view, or one not yet laid out (height 0), has nothing to shrink, so it is
        // hidden at once.
        if (view.getVisibility() != View.VISIBLE || view.getHeight() == 0) {
            view.setVisibility(View.GONE);
            return;
        }
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Kept so the end listener puts back the declared height, e.g. WRAP_CONTENT; leaving 0
        // would keep the view collapsed when it is made visible again.
        final int originalHeight = lp.height;
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), 0);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated height, e.g. 300, 180, 60, 0, and re-applies the
                // params to trigger a layout.
                lp.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // Hidden first, then the height is restored, so the full height never shows for a
                // frame.
                lp.height = originalHeight;
                view.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    /** Slides a drop-down up out of sight (the reverse of anim/top_in), then hides it. */
    public void animateTimeClose(final View view) {
        view.animate().translationY(-view.getHeight()).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is cleared because view.animate() keeps it for later animations of
                // this view, where it would hide the view again.
                view.animate().setListener(null);
                view.setVisibility(View.GONE);
                // The offset is reset so the view appears in its own place when made visible
                // again.
                view.setTranslationY(0);
            }
        }).start();
    }
}
