// Small replacement of the COS SDK's CosXmlResult (com.tencent.cos.xml.model), written from this
// app's callers: the server's answer to an upload.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    /** Where the uploaded object can be fetched. */
    public String accessUrl;
}
