/*
 * Callback pair that returns an image URL, or an error message.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.qiniu;

public interface IUploadListener {
    void succeed(String imageUrl);
    void error(String erro);
}
