package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of login/aceLogin ({"list": [...]}), passed whole to PWLoginStep2Activity.
 */
public class ChildBeanList implements Serializable {

    /**
     * ChildBean is Serializable too, so the whole list can go into a Bundle.
     */
    private List<ChildBean> list;

    public List<ChildBean> getList() {
        return list;
    }

    public void setList(List<ChildBean> list) {
        this.list = list;
    }
}
