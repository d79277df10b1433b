// Stand-in for the Getui push SDK's task base (com.igexin.push.base) because the SDK needs the
// vendor push service: a unit of work run by PushTaskManager; `task` is the task it carries on.
package com.igexin.push.base;

import android.util.Log;

public abstract class BaseTask implements Runnable {
    protected BaseTask task;

    public abstract void execute() throws Exception;

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            Log.w("BaseTask", "task failed", e);
        }
    }
}
