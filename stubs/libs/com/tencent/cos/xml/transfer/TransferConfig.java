// Small replacement of the COS SDK's TransferConfig (com.tencent.cos.xml.transfer), written from
// this app's callers: the app uses the defaults only.
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    private TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
