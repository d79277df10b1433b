// Small replacement of the COS SDK's TransferStateListener (com.tencent.cos.xml.transfer), written
// from this app's callers (called off the main thread).
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
