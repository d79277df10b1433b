// Small replacement of the COS SDK's CosXmlProgressListener (com.tencent.cos.xml.listener),
// written from this app's callers: bytes sent so far of an upload (called off the main thread).
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
