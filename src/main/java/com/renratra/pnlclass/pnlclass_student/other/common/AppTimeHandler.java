package com.renratra.pnlclass.pnlclass_student.other.common;

import android.os.Handler;
import android.os.Looper;

/**
 * 上课计时类
 * Ticks once per second from creation until onDestroy. With a start time (seconds) each tick
 * reports the seconds since that start; with 0 it reports the ticks counted so far.
 */
public class AppTimeHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TimeInterface timeInterface;
    private final long startTime;
    private int courseTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            courseTime++;
            // With a start time this is wall-clock seconds, so late or skipped ticks do not lose
            // time. It is clamped to 0 while the start still lies ahead.
            int shown = startTime > 0 ? (int) Math.max(0, System.currentTimeMillis() / 1000 - startTime) : courseTime;
            timeInterface.showTime(shown);
            handler.postDelayed(this, 1000);
        }
    };

    public AppTimeHandler(TimeInterface timeInterface, long startTime) {
        this.timeInterface = timeInterface;
        this.startTime = startTime;
        // Counting starts on construction; only onDestroy stops the repeating posts.
        handler.postDelayed(tick, 1000);
    }

    /** Seconds counted since this timer was created. */
    public int getCourseTime() {
        // This counts ticks, not wall time, even when a start time was given.
        return courseTime;
    }

    public void onDestroy() {
        handler.removeCallbacks(tick);
    }

    public interface TimeInterface {
        void showTime(int time);
    }
}
