package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Reply of message/jumpCheck; no caller reads a field of it yet.
 */
public class HomeMsgListBean {
}
