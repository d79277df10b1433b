/*
 * Carries an x and a y coordinate, a number and a boxed Boolean flag, all changed through plain
 * accessors; the flag starts false, while the three ints start at 0.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class CoordinateBean {

    private int CoordinateX;
    private int CoordinateY;
    private int Number;
    /**
     * Boxed, so setTrue(null) is accepted and getTrue then returns null.
     */
    private Boolean IsTrue = false;

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public Boolean getTrue() {
        return IsTrue;
    }

    public void setTrue(Boolean aTrue) {
        IsTrue = aTrue;
    }

    public int getCoordinateX() {
        return CoordinateX;
    }

    public void setCoordinateX(int coordinateX) {
        CoordinateX = coordinateX;
    }

    public int getCoordinateY() {
        return CoordinateY;
    }

    public void setCoordinateY(int coordinateY) {
        CoordinateY = coordinateY;
    }


}
