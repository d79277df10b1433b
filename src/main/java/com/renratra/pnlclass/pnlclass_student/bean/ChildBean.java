package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * One child of a parent account, shown in the student picker.
 */
public class ChildBean {

    public String realName;
    public boolean isSelect;
}
