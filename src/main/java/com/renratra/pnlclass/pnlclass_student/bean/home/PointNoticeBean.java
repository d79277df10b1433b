package com.renratra.pnlclass.pnlclass_student.bean.home;

/**
 * Points notice of the home page; no member is read by the app.
 */
public class PointNoticeBean {
}
