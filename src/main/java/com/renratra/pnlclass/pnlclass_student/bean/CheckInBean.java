/*
 * Carries one points value as a package-visible String, null until set.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class CheckInBean {
    String points;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
