/*
 * Callback pair that reports success or an error message.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.qiniu;

public interface IUploadListListener {
    void succeed();
    void error(String erro);
}
