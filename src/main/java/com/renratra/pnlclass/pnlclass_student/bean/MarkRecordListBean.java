/*
 * Wraps a list of mark records in a single field, trailList. toString prints that list through
 * each record's own toString, or null when the list is unset.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class MarkRecordListBean {

    private List<MarkRecordBean> trailList;

    public List<MarkRecordBean> getTrailList() {
        return trailList;
    }

    public void setTrailList(List<MarkRecordBean> trailList) {
        this.trailList = trailList;
    }

    @Override
    public String toString() {
        return "MarkRecordListBean{" +
                "trailList=" + trailList +
                '}';
    }
}
