/*
 * Wraps one list of StudentRecordListBean items; the list is null until setRecordList is called.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class StudentRecordBean {


    private List<StudentRecordListBean> recordList;

    public List<StudentRecordListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<StudentRecordListBean> recordList) {
        this.recordList = recordList;
    }

}
