package com.renratra.pnlclass.pnlclass_student.other.widget.frameAnimation;

import android.widget.ImageView;

/**
 * Plays drawable frames on an ImageView, one every `duration` ms, starting right after it is made;
 * with isRepeat it starts over after the last frame, else it stops on the last one. The listener
 * hears the start, each repeat and the end.
 */
public class FrameAnimation {
    private final ImageView imageView;
    private final int[] frameRes;
    private final int duration;
    private final boolean isRepeat;
    private AnimationListener animationListener;
    private int index = 0;

    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, boolean isRepeat) {
        this.imageView = imageView;
        this.frameRes = frameRes;
        this.duration = duration;
        this.isRepeat = isRepeat;
        // Posted, so a listener set right after the constructor still hears the start.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                if (animationListener != null) {
                    animationListener.onAnimationStart();
                }
                nextFrame();
            }
        });
    }

    private void nextFrame() {
        if (frameRes == null || frameRes.length == 0) {
            if (animationListener != null) {
                animationListener.onAnimationEnd();
            }
            return;
        }
        imageView.setImageResource(frameRes[index]);
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                index++;
                if (index < frameRes.length) {
                    nextFrame();
                } else if (isRepeat) {
                    index = 0;
                    if (animationListener != null) {
                        animationListener.onAnimationRepeat();
                    }
                    nextFrame();
                } else if (animationListener != null) {
                    animationListener.onAnimationEnd();
                }
            }
        }, duration);
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();
    }
}
