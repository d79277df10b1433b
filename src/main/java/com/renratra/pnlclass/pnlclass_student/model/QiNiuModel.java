/*
 * Uploads one local file to a Tencent COS bucket and reports the outcome to a
 * QiniuUpLoadInterface. Each upLoadQiNiuData call uses the temporary credentials, region and
 * bucket from a TokenBean to build its own credential provider, CosXmlService and TransferManager,
 * then starts the task and attaches its listeners. Progress and state changes are only logged.
 * Success or failure is posted through BackgroundTasks.runOnUiThread to the caller together with
 * the object key.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.TokenBean;
import com.renratra.pnlclass.pnlclass_student.model.imodel.QiniuUpLoadInterface;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

public class QiNiuModel {


    private static QiNiuModel qiNiuModel;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static QiNiuModel getInstance() {
        if (qiNiuModel == null) {
            qiNiuModel = new QiNiuModel();
        }
        return qiNiuModel;
    }

    /**
     * 上传数据
     *
     * @param path
     * @param qiNiuUploadKey
     */
    public void upLoadQiNiuData(String path, final String qiNiuUploadKey, TokenBean qiNiuJosnBean, final QiniuUpLoadInterface qiniuUploadInterface) {

        // Both times arrive as strings, so a null or non-numeric expired or start time throws
        // NumberFormatException before any upload starts. The expired time is passed before the
        // start time.
        MySessionCredentialProvider credentialProvider = new MySessionCredentialProvider(
                qiNiuJosnBean.getCredentials().getTmpSecretId(),
                qiNiuJosnBean.getCredentials().getTmpSecretKey(),
                qiNiuJosnBean.getCredentials().getSessionToken(),
                Long.parseLong(qiNiuJosnBean.getExpiredTime()),
                Long.parseLong(qiNiuJosnBean.getStartTime()));

        // The region comes from the token, HTTPS and the accelerate option are on, and SDK debug
        // output is off.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(qiNiuJosnBean.getRegion())
                .setDebuggable(false)
                .setAccelerate(true)
                .isHttps(true)
                .builder();
        CosXmlService cosXmlService = new CosXmlService(UIApplication.getInstance(), serviceConfig, credentialProvider);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        // A new service and transfer manager are built for every upload, so nothing from an
        // earlier call is reused.
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        String bucket = qiNiuJosnBean.getBucket(); //存储桶
        String cosPath = qiNiuUploadKey; //对象在存储桶上的位置标识符
        String srcPath = path; //本地文件的绝对路径
        AppLogUtil.i("上传文件数据==" + path);
        COSXMLUploadTask cosxmlTask = transferManager.upload(bucket, cosPath, srcPath, null);

        //设置上传进度回调
        cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(final long complete, final long target) {
                // Only the completed byte count is logged; the caller receives no progress events.
                AppLogUtil.i(complete + "上传中");
            }
        });

        //设置返回结果回调
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(final CosXmlRequest request, final CosXmlResult result) {
                // The cast expects the upload task to deliver a COSXMLUploadTaskResult. Its access
                // URL is only logged; the caller gets back the key it passed in.
                AppLogUtil.i(((COSXMLUploadTask.COSXMLUploadTaskResult) result).accessUrl);
                // The listener call is handed to BackgroundTasks.runOnUiThread rather than made
                // directly in the SDK callback.
                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (qiniuUploadInterface != null) {
                            qiniuUploadInterface.getQiniuUploadKey(qiNiuUploadKey, true);
                        }
                    }
                });

            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                AppLogUtil.i("上传失败啦");

                // If a client exception is present it is the one logged. The service error is
                // logged only when there is no client exception, and if both are null only the
                // generic failure line appears.
                if (clientException != null) {
                    clientException.printStackTrace();
                    AppLogUtil.i(clientException.getMessage());
                } else if (serviceException != null) {
                    serviceException.printStackTrace();
                    AppLogUtil.i(serviceException.getMessage());
                }


                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        // Failure reports the same key with false, so the boolean is the only way
                        // for the caller to tell the two outcomes apart.
                        if (qiniuUploadInterface != null) {
                            qiniuUploadInterface.getQiniuUploadKey(qiNiuUploadKey, false);
                        }


                    }
                });

            }
        });

        //设置任务状态回调
        cosxmlTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                AppLogUtil.i("状态回调" + state);

            }
        });


    }


}
