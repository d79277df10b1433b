// Small replacement of the COS SDK's CosXmlClientException (com.tencent.cos.xml.exception),
// written from this app's callers: an upload failed on the client side (file, network).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
