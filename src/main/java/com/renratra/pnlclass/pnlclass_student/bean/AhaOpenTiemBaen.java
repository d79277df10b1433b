package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Reply of user/getAhaOpenTime; no caller reads a field of it yet.
 */
public class AhaOpenTiemBaen {
}
