/*
 * Wraps an OSS client for uploads inside a lazily created singleton. The caller sets the STS bean
 * with setOssToken. Each getInstance call then either builds the client from that bean or swaps a
 * new credential provider into the existing client, so the token has to be set before the
 * getInstance call that should create the client. upFile and upFileByte start asynchronous puts
 * and forward progress, success and failure to an OssUpCallback.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.Oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.OssStsBean;

public class OSSUtils {
    private OssStsBean ossToken;
    private OSS oss;
    private static OSSUtils instance;
    public void setOssToken(OssStsBean ossToken) {
        this.ossToken = ossToken;
    }

    public static OSSUtils getInstance(){
        // The instance starts without a token. Until setOssToken is called, getOss builds no
        // client and oss stays null for the upload methods.
        if(instance==null){
            instance = new OSSUtils();
        }
        // getOss runs on every call, so an existing client always picks up credentials from the
        // current ossToken.
        instance.getOss();
        return instance;
    }
    private void getOss(){
        // When both oss and ossToken are null, nothing is created, and the next getInstance tries
        // again.
        if(null == oss){
            OSSLog.enableLog();
            MyOSSAuthCredentialsProvider credentialProvider = new MyOSSAuthCredentialsProvider(ossToken);
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
            conf.setSocketTimeout(15 * 1000); // socket超时，15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
            // 切记这里不能传oss的控制台授权码，不管签名逻辑是自己写的，还是从自己的服务端获取授权码，都会导致签名失败。也就是说oss的控制台授权码(AccessKeyId	AccessKeySecret)，不要传到这里构造oss对象，否则会出现签名失败问题。服务端的session，不是oss的控制台授权码。
            if(ossToken!=null) {
                //单例模式
                oss = new OSSClient(UIApplication.getInstance(), ossToken.getEndPoint(), credentialProvider, conf);
            }
        }else {
            // The existing client keeps its endpoint and configuration, and only its credentials
            // change, even if the new bean names another endpoint.
            oss.updateCredentialProvider(new MyOSSAuthCredentialsProvider(ossToken));
        }

    }

    /**
     *
     * @param img_name oss系统中图片的名字
     * @param filePath 本地暂时存储的 图片地址
     * @param ossUpCallback 用来回调成功还是失败
     */
    public void upFile(final String img_name, final String filePath, final OssUpCallback ossUpCallback){
        // The bucket comes from the current ossToken, whereas upFileByte takes the bucket as a
        // parameter.
        PutObjectRequest put = new PutObjectRequest(ossToken.getBucketName(), img_name, filePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                ossUpCallback.inProgress(currentSize,totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                // successImg receives the object key the caller passed in, not a value read from
                // the result.
                ossUpCallback.successImg(img_name);
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The client exception is not forwarded. The callback gets only the service
                // exception, which may be null when the failure happened on the client side.
                ossUpCallback.failureImg(serviceException);
            }
        });
    }
    /**
     * Uploads an in-memory byte array under img_name into the given bucket. The callback comes
     * first here, unlike in upFile.
     */
    public void upFileByte(final OssUpCallback ossUpCallback, final String img_name, byte[] bytes, String bucketName){
        PutObjectRequest put = new PutObjectRequest(bucketName, img_name, bytes);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                ossUpCallback.inProgress(currentSize,totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                ossUpCallback.successImg(img_name);
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientExcepion, ServiceException serviceException) {
                ossUpCallback.failureImg(serviceException);
            }
        });
    }
    public interface OssUpCallback{
        /**
         *
         * @param currentSize 当前已经完成的
         * @param totalSize 总的 大小
         */
        void inProgress(long currentSize,long totalSize);

        /**
         *
         * @param image_name 图片的名字 成功的名字
         */
        void successImg(String image_name);

        /**
         *
         * @param serviceException 两个异常可打印查看错误类型
         */
        void failureImg(ServiceException serviceException);
    }
}
