package com.renratra.pnlclass.pnlclass_student.other.common;

import android.os.Handler;
import android.os.Looper;

/**
 * 基础计时类
 * Starts paused. While running it ticks once per second and reports 1, 2, 3 …; pausing stops
 * the ticks and resets the count, so the next run starts again at 1.
 */
public class AppBaseTimeHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TimeInterface timeInterface;
    private boolean isPause = true;
    private int time;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            time++;
            timeInterface.showTime(time);
            // showTime may have paused the timer; only a running timer ticks on.
            if (!isPause) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public AppBaseTimeHandler(TimeInterface timeInterface) {
        this.timeInterface = timeInterface;
    }

    public void setPause(boolean pause) {
        // Removing a pending tick first means repeated setPause(false) calls never stack up and
        // tick faster.
        handler.removeCallbacks(tick);
        isPause = pause;
        time = 0;
        if (!pause) {
            handler.postDelayed(tick, 1000);
        }
    }

    public void onDestroy() {
        // Setting isPause also covers onDestroy being called from inside showTime: the running
        // tick then does not post itself again.
        isPause = true;
        handler.removeCallbacks(tick);
    }

    public interface TimeInterface {
        void showTime(int time);
    }
}
