// Small replacement of the COS SDK's TransferState (com.tencent.cos.xml.transfer), written from
// this app's callers.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, COMPLETED, FAILED
}
