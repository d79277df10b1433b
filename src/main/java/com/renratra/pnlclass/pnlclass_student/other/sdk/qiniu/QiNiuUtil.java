/*
 * Declares only the class itself, with no fields or methods.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.qiniu;

public class QiNiuUtil {
}
