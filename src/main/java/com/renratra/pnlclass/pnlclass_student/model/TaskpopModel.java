package com.renratra.pnlclass.pnlclass_student.model;

import android.text.TextUtils;

import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

import java.util.HashMap;

/**
 * Asks the server for the task popup that matches a task behaviour type, through one lazily
 * created shared instance.
 */
public class TaskpopModel {
    public static TaskpopModel taskpopModel;

    public static TaskpopModel getInstance() {
        if (taskpopModel == null) {
            taskpopModel = new TaskpopModel();
        }
        return taskpopModel;
    }


    public void getTaskPop(String type, String instrumentType, DataResponseCallback lambdaListener) {
        HashMap map = new HashMap<>();
        // The behaviour type is always sent, even when it is null.
        map.put("taskBehaviorType", type);
        // TextUtils.isEmpty is true for both null and "", so for example instrumentType "" leaves
        // the map holding only taskBehaviorType.
        if (!TextUtils.isEmpty(instrumentType)){
            map.put("instrumentType",instrumentType);
        }
        OkGoUtil.postJava("task/popup", map, lambdaListener);
    }
}
