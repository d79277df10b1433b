package com.renratra.pnlclass.pnlclass_student.model;

import android.os.Handler;
import android.os.Looper;

/**
 * 切换到主线程执行: results of work done on other threads (uploads …) are handed to the UI here.
 */
public class BackgroundTasks {

    /**
     * Built when the class loads; the Handler is bound to the main Looper, so no Looper is needed
     * on the thread that first uses it.
     */
    private static final BackgroundTasks instance = new BackgroundTasks();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static BackgroundTasks getInstance() {
        return instance;
    }

    /** Runs at once on the main thread, else posts to it. */
    public void runOnUiThread(Runnable runnable) {
        // On the main thread the task runs at once, before the caller goes on; posting would run
        // it later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
