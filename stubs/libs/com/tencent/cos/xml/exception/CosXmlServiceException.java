// Small replacement of the COS SDK's CosXmlServiceException (com.tencent.cos.xml.exception),
// written from this app's callers: the server refused an upload.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    private final int statusCode;

    public CosXmlServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
