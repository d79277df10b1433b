/*
 * Helpers for the praise effect: building a frame list from the praise resource array, playing it
 * as a frame animation on an ImageView, and sliding a hidden label upward before showing the new
 * count with a sound.
 */
package com.renratra.pnlclass.pnlclass_student.other.utils;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.frameAnimation.FrameAnimation;

public class ManyClassUtil {
    /**
     * The count argument is not read; the array size always comes from R.array.praise, and an
     * entry with no resource id becomes -1.
     */
    public static int[] getRes(int count, Resources res) {
        TypedArray typedArray = res.obtainTypedArray(R.array.praise);
        int count2 = typedArray.length();
        int[] resId = new int[count2];
        for (int i = 0; i < count2; i++) {
            resId[i] = typedArray.getResourceId(i, -1);
        }
        // recycle frees the TypedArray, so it has to come after every id is copied out.
        typedArray.recycle();
        return resId;
    }

    public static void showPraiseCount(final ImageView iv, Resources res) {
        // Clears the current image before the praise frames from getRes are given to
        // FrameAnimation; the listener only logs.
        iv.setImageResource(0);
        FrameAnimation frameAnimation = new FrameAnimation(iv, getRes(2, res), 70, false);
        frameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {
                AppLogUtil.i("onAnimationStart");
            }

            @Override
            public void onAnimationEnd() {
                AppLogUtil.i("end");

            }

            @Override
            public void onAnimationRepeat() {
                AppLogUtil.i("repeat");
            }
        });
    }


    public static void showPraiseTextCount(TextView tvPraiseHide, TextView tvPraiseCount, int praiseCount) {
        // Deltas are in pixels: the label moves straight up from its place by 60 px, with no
        // horizontal move.
        Animation translateAnimation = new TranslateAnimation(0, 0, 0, -60);
        translateAnimation.setDuration(560);     //时间毫秒
        translateAnimation.setFillAfter(false);     //动画执行完后不停留在结束状态
        tvPraiseHide.startAnimation(translateAnimation);     //启动动画
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvPraiseHide.setVisibility(View.VISIBLE);
                AppLogUtil.i("onAnimationStart: ");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // At the end the sound with SoundPool id 2 plays, the moving label hides again and
                // the count label shows x plus the count, e.g. x5 for 5.
                SoundPlayUtils.play(2);
                tvPraiseHide.setVisibility(View.INVISIBLE);
                tvPraiseCount.setText("x" + praiseCount);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                AppLogUtil.i("onAnimationRepeat: ");
            }
        });
    }


}
