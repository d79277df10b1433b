/*
 * Offers a two-thread background pool and a main-looper Handler. runMainThread posts with zero
 * delay, and isMainThread compares loopers.
 */
package com.renratra.pnlclass.push.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @Description 线程工具类
 */
public class ThreadUtils {
    /**
     * Two fixed threads and a 16-slot queue: with 2 tasks running and 16 queued, the next execute
     * call is rejected with RejectedExecutionException by the default abort policy.
     */
    private static final Executor mExecutor = new ThreadPoolExecutor(2,
            2,
            30,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(16),
            r -> new Thread(r, "PushThreadUtils"));
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    public static void runMainThread(Runnable runnable) {
        runMainThreadDelay(runnable, 0);
    }

    public static void runMainThreadDelay(Runnable runnable, long delay) {
        mHandler.postDelayed(runnable, delay);
    }

    public static boolean isMainThread() {
        // Threads without a looper get null from myLooper, so they count as not main.
        return (Looper.getMainLooper() == Looper.myLooper());
    }
}
