// Small replacement of the COS SDK's CosXmlRequest (com.tencent.cos.xml.model), written from this
// app's callers: what an upload sends (bucket, object key, local file).
package com.tencent.cos.xml.model;

public class CosXmlRequest {
    public final String bucket;
    public final String cosPath;
    public final String srcPath;

    public CosXmlRequest(String bucket, String cosPath, String srcPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
    }
}
