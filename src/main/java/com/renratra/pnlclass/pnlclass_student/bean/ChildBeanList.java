package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;

/**
 * Reply of login/aceLogin, passed whole to PWLoginStep2Activity; no caller reads a field of it
 * yet.
 */
public class ChildBeanList implements Serializable {
}
