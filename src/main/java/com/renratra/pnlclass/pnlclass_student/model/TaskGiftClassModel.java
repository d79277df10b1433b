package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

/**
 * Requests a gift class from the server through one lazily created shared instance.
 */
public class TaskGiftClassModel {
    public static TaskGiftClassModel taskGiftClassModel;

    public static TaskGiftClassModel getInstance() {
        if (taskGiftClassModel == null) {
            taskGiftClassModel = new TaskGiftClassModel();
        }
        return taskGiftClassModel;
    }

    public void getGiftClass(final DataResponseCallback lambdaListener) {

        // Posts with no parameters and hands the caller's listener straight to OkGoUtil, so
        // parsing and error handling happen in that callback.
        OkGoUtil.postJava("user/takeGiftClass", null, lambdaListener);
    }

}
