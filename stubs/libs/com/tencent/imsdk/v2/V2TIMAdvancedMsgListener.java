// Stand-in for Tencent IM (com.tencent.imsdk.v2) because the real SDK needs native libraries and
// the IM service: receives the messages delivered in this process.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
