/*
 * Wraps a single CouresDetailBean list, kept by reference and null until setList runs.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class StudentClassListBean {

    private List<CouresDetailBean> list;

    public List<CouresDetailBean> getList() {
        return list;
    }

    public void setList(List<CouresDetailBean> list) {
        this.list = list;
    }
}
