/*
 * Holds one public int field, isZan, with no methods or logic.
 */
package com.renratra.pnlclass.pnlclass_student.view.channel;

public class PraiseBean {

    public int isZan;
}
