package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Reply of the home page activity-info request; the callers only check it for null.
 */
public class ActivityInfoBean {
}
