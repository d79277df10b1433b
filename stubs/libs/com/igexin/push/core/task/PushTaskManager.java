// Stand-in for the Getui push SDK's task manager (com.igexin.push.core.task) because the SDK needs
// the vendor push service: runs the tasks handed to it, one after another, on one worker thread.
package com.igexin.push.core.task;

import com.igexin.push.base.BaseTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushTaskManager {
    private static final PushTaskManager INSTANCE = new PushTaskManager();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "push-task");
        t.setDaemon(true);
        return t;
    });

    public static PushTaskManager getInstance() {
        return INSTANCE;
    }

    /** false when there is no task to run. */
    public static boolean dispatchTask(BaseTask task) {
        if (task == null) return false;
        WORKER.execute(task);
        return true;
    }
}
