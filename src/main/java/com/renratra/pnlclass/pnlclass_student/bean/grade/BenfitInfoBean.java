package com.renratra.pnlclass.pnlclass_student.bean.grade;

/**
 * Benefits of the member levels; no member is read by the app.
 */
public class BenfitInfoBean {
}
