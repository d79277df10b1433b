/*
 * Wraps an Android CountDownTimer that counts whole seconds and reports remaining seconds and
 * completion through optional callbacks. While isHandleEvent is true, it keeps the given view
 * unclickable from start until finish or cancel.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

import android.os.CountDownTimer;
import android.view.View;

public class CountDownTimerUtil {
private boolean isHandleEvent = true;

    public boolean isHandleEvent() {
        return isHandleEvent;
    }

    public void setHandleEvent(boolean handleEvent) {
        isHandleEvent = handleEvent;
    }

    private TimerCount timerCount;
private View view;
private OnCountDownFinish onCountDownFinish;
private OnCountDownTick onCountDownTick;

public static
interface OnCountDownFinish {
void
finish();
        }

public static
interface OnCountDownTick {
void
tick(int time);
        }

// time 为倒计时时间，单位秒
public
CountDownTimerUtil(View view,int time) {
        this.view = view;
        // time is in seconds; 60 gives a 60000 ms timer that ticks every 1000 ms.
        this.timerCount=new TimerCount(time*1000,1000);
        }

public void
startCountDown() {
        if (timerCount != null)
        timerCount.start();
        // Clickability is changed only while isHandleEvent is true; onFinish and cancelCountDown
        // make the view clickable again.
        if(isHandleEvent)
        view.setClickable(false);
        }

public void
cancelCountDown() {
        if (timerCount != null)
        timerCount.cancel();
        if(isHandleEvent)
        view.setClickable(true);
        }


private
class TimerCount extends
        CountDownTimer {
    public
    TimerCount(long millisInFuture,long countDownInterval) {
        super(millisInFuture,countDownInterval);
    }

    @Override
    public void
    onFinish() {
        if (isHandleEvent)
            view.setClickable(true);
        if (onCountDownFinish != null) {
            onCountDownFinish.finish();
        }
    }

    @Override
    public void
    onTick(long l) {
        // The remaining milliseconds are truncated to seconds, so 59800 ms reports 59.
        if (onCountDownTick != null)
            onCountDownTick.tick((int) (l / 1000));
    }
}

    public void setOnCountDownFinish(OnCountDownFinish onCountDownFinish) {
        this.onCountDownFinish = onCountDownFinish;
    }

    public void setOnCountDownTick(OnCountDownTick onCountDownTick) {
        this.onCountDownTick = onCountDownTick;
    }
}
