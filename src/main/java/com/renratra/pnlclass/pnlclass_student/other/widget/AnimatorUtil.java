package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * 动画工具
 */
public class AnimatorUtil {

    /**
     * A one-second "look at me" shake: the view swings left and right a few times while it grows
     * slightly, and ends where it began. The caller starts (and repeats) the animator.
     */
    public static ObjectAnimator shake(View view) {
        // Fractions of the 1000 ms run: every 100 ms the angle flips between -10 and +10 degrees,
        // nine swings in all, and it is back at 0 at 1000 ms.
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -10f), Keyframe.ofFloat(.2f, 10f),
                Keyframe.ofFloat(.3f, -10f), Keyframe.ofFloat(.4f, 10f),
                Keyframe.ofFloat(.5f, -10f), Keyframe.ofFloat(.6f, 10f),
                Keyframe.ofFloat(.7f, -10f), Keyframe.ofFloat(.8f, 10f),
                Keyframe.ofFloat(.9f, -10f), Keyframe.ofFloat(1f, 0f));
        // The view grows to 1.1 by 100 ms, holds until 900 ms, then returns to 1. X and Y use the
        // same frames so it grows evenly.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.1f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f), Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.1f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f), Keyframe.ofFloat(1f, 1f));
        return ObjectAnimator.ofPropertyValuesHolder(view, rotation, scaleX, scaleY).setDuration(1000);
    }
}
