/*
 * Holds one long start time, which reads 0 until set; this class does not fix its unit.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class PointsTimeBean {

    private long startTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
