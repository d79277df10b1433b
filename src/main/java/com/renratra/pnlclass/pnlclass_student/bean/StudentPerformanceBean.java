/*
 * Carries a SparseArray of MarkBean entries keyed by int, fixed at construction since there is no
 * setter.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import android.util.SparseArray;

public class StudentPerformanceBean {
    private SparseArray<MarkBean> tagSparseArray ;

    public StudentPerformanceBean(SparseArray<MarkBean> tagSparseArray) {
        this.tagSparseArray = tagSparseArray;
    }

    public SparseArray<MarkBean> getTagSparseArray() {
        return tagSparseArray;
    }

    /**
     * Returns Object's default text, not the array contents.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
