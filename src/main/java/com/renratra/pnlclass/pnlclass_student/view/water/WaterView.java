/*
 * Bubble that shows a task's point amount as "+N" above the task name, with the background chosen
 * by how many digits N has. Taps are throttled and pass the view's String tag to an
 * onShowListener. doSetAnim1 moves the bubble toward a target point while fading it out, then
 * removes the given view from its parent. The five-argument constructor sets the target point,
 * amount and name before initView reads them.
 */
package com.renratra.pnlclass.pnlclass_student.view.water;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;

public class WaterView extends RelativeLayout {


    private View titleBarView;
    private TextView title_tv;
    private View tv_name;
    private ImageView iv_paop1;
    private ImageView iv_paop2;
    private ImageView iv_paop3;
    private ImageView iv_paop4;
    /**
     * It must be set before the first accepted tap, because the click handler calls it without
     * checking for null.
     */
    private onShowListener onShowListener;
    private int Type = 0;
    /**
     * Target used by doSetAnim1: the translation is computed so that the bubble's top-left corner
     * ends at this point in its parent's coordinates.
     */
    private int endWidth ;
    private int endHeight;
    private String taskName;
    private String taskNum;
    private static final int FAST_CLICK_DELAY_TIME = 1200;  // 快速点击间隔
    private long lastClickTime = 0;
    public interface onShowListener {
        void onShow(String id);
    }

    /**
     * This overload takes an onShowListener, not a View.OnClickListener. The call inside initView
     * passes an OnClickListener, so it reaches View's own method instead.
     */
    public void setOnClickListener(onShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public WaterView(Context context, int endWidth,int endHeight,String taskNum ,String taskName) {
        super(context);
        this.endWidth = endWidth;
        this.endHeight = endHeight;
        this.taskNum = taskNum;
        this.taskName = taskName;
        initView();
    }

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The context must be an Activity for this cast. The inflated title bar has no parent
        // until the end of initView adds it to this view at wrap-content size.
        titleBarView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.title_bar, null);
        title_tv = titleBarView.findViewById(R.id.title_tv);
        tv_name = titleBarView.findViewById(R.id.tv_name);
        iv_paop1 = titleBarView.findViewById(R.id.iv_paop1);
        iv_paop2 = titleBarView.findViewById(R.id.iv_paop2);
        iv_paop3 = titleBarView.findViewById(R.id.iv_paop3);
        iv_paop4 = titleBarView.findViewById(R.id.iv_paop4);
        ((TextView) tv_name).setText(taskName);

        // 判断申请积分的大小 设置项数字的背景
        if (Integer.parseInt(taskNum) > 999) {
            Type = 0;
        } else if (Integer.parseInt(taskNum) > 99) {
            Type = 1;
        } else if (Integer.parseInt(taskNum) > 9) {
            Type = 2;
        } else if (Integer.parseInt(taskNum) < 10) {
            Type = 3;
        }
        // Exactly one of the four images stays visible. For example, 1500 gives Type 0 (iv_paop4),
        // 150 gives 1 (iv_paop3), 15 gives 2 (iv_paop2), and 5, or any value below 10 including
        // negatives, gives 3 (iv_paop1).
        switch (Type) {
            case 0:
                iv_paop1.setVisibility(View.GONE);
                iv_paop2.setVisibility(View.GONE);
                iv_paop3.setVisibility(View.GONE);
                iv_paop4.setVisibility(View.VISIBLE);
                break;
            case 1:
                iv_paop1.setVisibility(View.GONE);
                iv_paop2.setVisibility(View.GONE);
                iv_paop3.setVisibility(View.VISIBLE);
                iv_paop4.setVisibility(View.GONE);
                break;
            case 2:
                iv_paop1.setVisibility(View.GONE);
                iv_paop2.setVisibility(View.VISIBLE);
                iv_paop3.setVisibility(View.GONE);
                iv_paop4.setVisibility(View.GONE);
                break;
            case 3:
                iv_paop1.setVisibility(View.VISIBLE);
                iv_paop2.setVisibility(View.GONE);
                iv_paop3.setVisibility(View.GONE);
                iv_paop4.setVisibility(View.GONE);
                break;
        }
        title_tv.setText("+" + taskNum);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps less than 1200 ms after the last accepted tap are dropped, and only
                // accepted taps reset the timer. With an accepted tap at 0 ms, a tap at 800 ms is
                // ignored and one at 1300 ms goes through.
                if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                final String id = (String) WaterView.this.getTag();
                onShowListener.onShow(id);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            }
        });

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(titleBarView, lp);
    }


    public void doSetAnim1(WaterView view) {
        int viewX = (int) view.getX();
        int viewY = (int) view.getY();
        // Each offset is the target minus the current position. A bubble at (300, 800) with target
        // (50, 100) moves by (-250, -700) over 1000 ms while fading to transparent.
        float mScreenX = -(viewX - endWidth) ;
        float mScreenY = (viewY - endHeight);
        mScreenY = -mScreenY;
        // The move and fade run on this view, while the scale, hiding and removal below act on the
        // view that was passed in, so the two only line up when the bubble passes itself.
        ObjectAnimator TranslationX = ObjectAnimator.ofFloat(this, "translationX", 0f, mScreenX);
        ObjectAnimator TranslationY = ObjectAnimator.ofFloat(this, "translationY", 0f, mScreenY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(TranslationX, TranslationY, alpha);
        animatorSet.setDuration(1000);
        animatorSet.start();

        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.5f, 1f, 0.5f);
        scaleAnimation.setDuration(1500);
        view.startAnimation(scaleAnimation);
        // The view is hidden and taken out of its parent straight away (the callers hide it at
        // once too), so its animations may never be seen.
        view.setVisibility(GONE);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

}
