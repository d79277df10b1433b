// Small replacement of the COS SDK's TransferManager (com.tencent.cos.xml.transfer), written from
// this app's callers. Instead of the cloud bucket, an upload goes to the app's own server (the
// address setting in AppConfigConstants): PUT {BASE_JAVA_URL}cos/upload?bucket=B&key=K with the
// file's bytes as body; a 2xx answer is success, and the object is then said to be at
// {BASE_JAVA_URL}cos/B/K. The upload starts on the main looper, its listeners run on okhttp's thread.
package com.tencent.cos.xml.transfer;

import com.lzy.okgo.OkGo;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppConfigConstants;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.CosXmlRequest;

import okhttp3.HttpUrl;

public class TransferManager {
    public static final String UPLOAD_PATH = "cos/upload";

    private final CosXmlService service;
    private final TransferConfig config;

    /**
     * The service and config are only stored here, unlike the SDK, which sends uploads with the
     * service's region and credentials.
     */
    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
        this.config = config;
    }

    /** Starts uploading srcPath as object cosPath of bucket; uploadId (resuming) is not supported. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        String base = AppConfigConstants.BASE_JAVA_URL;
        HttpUrl url = HttpUrl.get(base + UPLOAD_PATH).newBuilder()
                .addQueryParameter("bucket", bucket)
                .addQueryParameter("key", cosPath)
                .build();
        HttpUrl accessUrl = HttpUrl.get(base + "cos/").newBuilder()
                .addPathSegment(bucket == null ? "" : bucket)
                .addPathSegments(cosPath == null ? "" : cosPath)
                .build();
        COSXMLUploadTask task = new COSXMLUploadTask(new CosXmlRequest(bucket, cosPath, srcPath));
        // Started from the main looper, so that listeners set right after upload() returns hear it all.
        OkGo.getInstance().getDelivery().post(() -> task.start(OkGo.getInstance().getOkHttpClient(), url, accessUrl.toString()));
        return task;
    }
}
