package com.renratra.pnlclass.pnlclass_student.other.widget;

/**
 * Hands back a yes/no answer that arrives later, e.g. the result of a permission request.
 */
public interface BooleanGetInterFace {
    /**
     * true means allowed or yes.
     */
    void getBoolean(boolean allow);
}
