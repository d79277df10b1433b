// Small replacement of the COS SDK's COSXMLUploadTask (com.tencent.cos.xml.transfer), written from
// this app's callers: one file upload over okhttp3 (see TransferManager), reporting progress,
// state and result to its listeners on the network thread.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Sends the whole local file as one PUT body, unlike the SDK, which splits large files into a
 * multipart upload. writeTo reports IN_PROGRESS and then progress after every read of up to 8 KB.
 * An okhttp failure, including one thrown by writeTo, ends in FAILED with only a client exception,
 * and a non-2xx answer ends in FAILED with only a service exception. A 2xx answer ends in
 * COMPLETED and a result holding the given accessUrl.
 */
public class COSXMLUploadTask {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final CosXmlRequest request;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private volatile TransferStateListener stateListener;

    COSXMLUploadTask(CosXmlRequest request) {
        this.request = request;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    /** PUTs the file to uploadUrl; accessUrl is where the result says the object now is. */
    void start(OkHttpClient client, HttpUrl uploadUrl, final String accessUrl) {
        final File file = new File(request.srcPath);
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return OCTET_STREAM;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                state(TransferState.IN_PROGRESS);
                long total = file.length();
                long sent = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        sink.write(buffer, 0, read);
                        sent += read;
                        CosXmlProgressListener l = progressListener;
                        if (l != null) l.onProgress(sent, total);
                    }
                }
            }
        };
        client.newCall(new Request.Builder().url(uploadUrl).put(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(new CosXmlClientException(e.getMessage(), e), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        fail(null, new CosXmlServiceException(r.code(), "upload refused: HTTP " + r.code()));
                        return;
                    }
                    COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
                    result.httpCode = r.code();
                    result.httpMessage = r.message();
                    result.accessUrl = accessUrl;
                    state(TransferState.COMPLETED);
                    CosXmlResultListener l = resultListener;
                    if (l != null) l.onSuccess(request, result);
                }
            }
        });
    }

    private void fail(CosXmlClientException clientException, CosXmlServiceException serviceException) {
        state(TransferState.FAILED);
        CosXmlResultListener l = resultListener;
        if (l != null) l.onFail(request, clientException, serviceException);
    }

    private void state(TransferState state) {
        TransferStateListener l = stateListener;
        if (l != null) l.onStateChanged(state);
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
