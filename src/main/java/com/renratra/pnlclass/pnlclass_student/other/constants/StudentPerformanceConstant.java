/*
 * Results come in groups of PERFORMANCE_COUNT (3), and the POSITION values 0 to 2 index the slots
 * within one group. INVISIBLE_VALUE equals POSITION_FIRST.
 */
package com.renratra.pnlclass.pnlclass_student.other.constants;

public class StudentPerformanceConstant {
    //三个一组的成绩
    public static final int PERFORMANCE_COUNT = 3;
    //三级角标的归属排布
    public static final int POSITION_FIRST = 0;
    public static final int POSITION_SECOND = 1;
    public static final int POSITION_THREE = 2;
    public static final int INVISIBLE_VALUE = 0;
}
