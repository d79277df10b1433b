/*
 * Displays a short message as an overlay view added to the current activity's content layout
 * instead of as a system toast. makeText builds the instance and sets the hide delay. show adds
 * the view, fades it in over 600 ms and posts mHideRunnable on a handler. That runnable starts the
 * fade-out, and the fade-out's end listener removes the view, clears isShow and calls the optional
 * ToastDismiss callback. Calling show while the message is visible does nothing.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;

/**
 * 自定义Toast
 **/
public class ToastUtils {
    /**
     * Show the view for the specified duration.
     */
    public static final int LENGTH_SHORT = 0;
    /**
     * Show the view for the specified duration.
     */
    public static final int LENGTH_LONG = 1;
    private final int ANIMATION_DURATION = 600;
    private View mView;
    /**
     * Both makeText methods replace this 2000 ms default with 2500 ms for LENGTH_LONG or 1500 ms
     * otherwise.
     */
    private int HIDE_DELAY = 2 * 1000;
    private Context mContext;
    private RelativeLayout mContainer;
    private AlphaAnimation mFadeOutAnimation;
    private AlphaAnimation mFadeInAnimation;
    private ViewGroup container;
    private TextView tvLine1;
    /**
     * Keeps show from adding the same view twice, and is reset only when the fade-out finishes.
     */
    private boolean isShow = false;

    public interface ToastDismiss {
        void dismissToast();
    }

    private ToastDismiss toastDismiss;

    private ToastUtils(Context context, String text, ToastDismiss toastDismiss) {
        this.toastDismiss = toastDismiss;
        mContext = context;
        // The context must be an Activity, because its android.R.id.content view is the parent the
        // toast view is added to and removed from.
        container = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        mView = View.inflate(context, R.layout.dialog_toast, null);
        mContainer = (RelativeLayout) mView.findViewById(R.id.mbContainer);
        tvLine1 = (TextView) mView.findViewById(R.id.tvLine1);
        tvLine1.setText(text);
    }

    /**
     * Leaves toastDismiss null, so no callback runs after the fade-out.
     */
    private ToastUtils(Context context, String text) {
        mContext = context;
        container = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        mView = View.inflate(context, R.layout.dialog_toast, null);
        mContainer = (RelativeLayout) mView.findViewById(R.id.mbContainer);
        tvLine1 = (TextView) mView.findViewById(R.id.tvLine1);
        tvLine1.setText(text);
    }

    public static ToastUtils makeText(Context context, String text, int duration) {
        ToastUtils mb = new ToastUtils(context, text);
        // Any duration other than LENGTH_LONG, not just LENGTH_SHORT, gets the short delay.
        if (duration == LENGTH_LONG) {
            mb.HIDE_DELAY = 5 * 500;
        } else {
            mb.HIDE_DELAY = 3 * 500;
        }
        return mb;
    }

    public static ToastUtils makeText(Context context, String text, int duration, ToastDismiss toastDismiss) {
        ToastUtils mb = new ToastUtils(context, text, toastDismiss);
        if (duration == LENGTH_LONG) {
            mb.HIDE_DELAY = 5 * 500;
        } else {
            mb.HIDE_DELAY = 3 * 500;
        }
        return mb;
    }

    public void show() {
        if (isShow) return;
        isShow = true;
        mFadeInAnimation = new AlphaAnimation(0f, 1f);
        mFadeOutAnimation = new AlphaAnimation(1f, 0f);
        mFadeOutAnimation.setDuration(ANIMATION_DURATION);
        // The listener is attached before any animation starts, so the view is removed only after
        // the fade-out has fully played.
        mFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                mContainer.setVisibility(View.GONE);
                container.removeView(mView);
                isShow = false;
                if (toastDismiss != null) {
                    toastDismiss.dismissToast();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        // begin drawing toast on the screen
        container.addView(mView);
        mFadeInAnimation.setDuration(ANIMATION_DURATION);
        mContainer.startAnimation(mFadeInAnimation);
        // The delay counts from show and includes the 600 ms fade-in. With LENGTH_SHORT the
        // fade-out starts at 1500 ms and the view is removed about 2100 ms after show.
        mHandler.postDelayed(mHideRunnable, HIDE_DELAY);
    }

    /**
     * The handler is created with the instance, so it binds to the looper of the thread that
     * builds the toast, and the hide runnable runs on that thread.
     */
    private Handler mHandler = new Handler();

    private Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            mContainer.startAnimation(mFadeOutAnimation);
        }
    };
}
