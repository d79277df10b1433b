package com.renratra.pnlclass.pnlclass_student.model.imodel;

public interface QiniuUpLoadInterface {
/**
 * Reports the key the file was uploaded under together with whether the upload worked.
 */
void getQiniuUploadKey(String key,boolean isSuccess);
}
