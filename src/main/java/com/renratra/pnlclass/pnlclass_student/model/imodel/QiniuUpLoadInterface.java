package com.renratra.pnlclass.pnlclass_student.model.imodel;

public interface QiniuUpLoadInterface {
/**
 * Reports the upload token together with whether fetching it worked.
 */
void getQiniuUploadKey(String token,boolean isSuccess);
}
