package com.renratra.pnlclass.pnlclass_student.other.sdk.netease;

/**
 * One point of a whiteboard stroke in the NetEase board's form: where the point lies, as fractions
 * of the board's width and height, and whether it starts, continues or ends the stroke.
 */
public class Transaction {
    public static final int STEP_START = 1;
    public static final int STEP_MOVE = 2;
    public static final int STEP_END = 3;

    private int step;
    private float x;
    private float y;

    /**
     * Each make method overwrites this same object and returns it, so copy the step and
     * coordinates out if a point must outlive the next make call.
     */
    public Transaction makeStartTransaction(float x, float y) {
        return make(STEP_START, x, y);
    }

    public Transaction makeMoveTransaction(float x, float y) {
        return make(STEP_MOVE, x, y);
    }

    public Transaction makeEndTransaction(float x, float y) {
        return make(STEP_END, x, y);
    }

    private Transaction make(int step, float x, float y) {
        this.step = step;
        this.x = x;
        this.y = y;
        return this;
    }

    public int getStep() {
        return step;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
