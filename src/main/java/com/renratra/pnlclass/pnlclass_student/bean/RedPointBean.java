/*
 * Holds one int value, redPoint, with a plain getter and setter.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class RedPointBean {
   private int redPoint;

    public int getRedPoint() {
        return redPoint;
    }

    public void setRedPoint(int redPoint) {
        this.redPoint = redPoint;
    }
}
