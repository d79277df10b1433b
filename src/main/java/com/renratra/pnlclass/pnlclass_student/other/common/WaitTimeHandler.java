/*
 * Ticks once per second on the Handler's looper from construction on, passing a counter to
 * TimeInterface.showTime on every tick. While paused the counter is reset to 0. While unpaused it
 * rises by one per tick only if canCountDown is set.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

import android.os.Handler;
import android.util.Log;

/**
 * 时间处理类
 */
public class WaitTimeHandler {
    private Handler handler = new Handler();
    private MyRunnable myRunnable;
    private TimeInterface timeInterface;
    /**
     * Starts paused, so the constructor's time is replaced by 0 at the first tick unless
     * setPause(false) comes within the first second.
     */
    private boolean isPause = true;
    private boolean canCountDown = false;
    private int time;

    public boolean isCanCountDown() {
        return canCountDown;
    }

    public void setCanCountDown(boolean canCountDown) {
        this.canCountDown = canCountDown;
    }

    class MyRunnable implements Runnable {

        @Override
        public void run() {
            if (!isPause) {
                if (canCountDown) {
                    time++;
                }
            } else {
                if (isPause) {
                    time = 0;
                }
            }
            timeInterface.showTime(time);
            // Re-posting itself keeps the tick going until onDestroy removes the callback.
            handler.postDelayed(myRunnable, 1000);
        }
    }

    public WaitTimeHandler(TimeInterface timeInterface, int time) {
        this.timeInterface = timeInterface;
        this.time = time;
        start();
    }

    public void start() {
        myRunnable = new MyRunnable();
        handler.postDelayed(myRunnable, 1000);
    }

    public void setPause(boolean pause) {
        Log.i("setPause", "可否倒计时" + pause);
        isPause = pause;
    }

    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(myRunnable);
        }
    }

    public interface TimeInterface {
        void showTime(int time);
    }
}
