// Stand-in for the Getui push SDK (com.igexin.sdk.message) because it needs the vendor push
// service: a pass-through message (none arrives in process).
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
