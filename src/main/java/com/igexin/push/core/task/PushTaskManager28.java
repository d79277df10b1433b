/*
 * Task that, when executed, passes an inherited task value to the static dispatch method of the
 * push task manager.
 */
package com.igexin.push.core.task;

import com.igexin.push.base.BaseTask;

public final class PushTaskManager28 extends BaseTask {
    final PushTaskManager manager;

    public PushTaskManager28(PushTaskManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void execute() throws Exception {
        PushTaskManager.getInstance();
        // The dispatched value is inherited from the base class, not taken from the manager field.
        PushTaskManager.dispatchTask(task);
    }
}
