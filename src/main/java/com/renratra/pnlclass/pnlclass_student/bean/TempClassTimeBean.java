/*
 * Pairs a class-time type string with a boxed begin time, both plain fields with accessors.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class TempClassTimeBean {

    private String classTimeType;
    private Long beginTime;

    public String getClassTimeType() {
        return classTimeType;
    }

    public void setClassTimeType(String classTimeType) {
        this.classTimeType = classTimeType;
    }

    /**
     * A boxed Long that is null until set; unboxing it to long while null throws
     * NullPointerException.
     */
    public Long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }
}
