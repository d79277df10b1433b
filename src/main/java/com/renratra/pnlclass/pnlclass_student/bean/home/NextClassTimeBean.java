/*
 * Wraps the next class time as one Gson-mapped field.
 */
package com.renratra.pnlclass.pnlclass_student.bean.home;

import com.google.gson.annotations.SerializedName;

/**
 * @Description :下次上课时间
 */

public class NextClassTimeBean {


    /**
     * A boxed Long, so a missing key leaves null rather than 0.
     */
    @SerializedName("nextTime")
    private Long nextTime;

    public Long getNextTime() {
        return nextTime;
    }

    public void setNextTime(Long nextTime) {
        this.nextTime = nextTime;
    }
}
