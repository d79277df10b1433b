/*
 * Wraps one ActivityBean entity. The field is package-private, so same-package code can reach it
 * without the accessors.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.ActivityBean;

public class StartAdBean{

    ActivityBean activity;


    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }
}
