/*
 * Receives the client or registration id that getClientId looks up.
 */
package com.renratra.pnlclass.push.inter;

public interface IPushIdCallBack {
    void onReceiverPushId(String clientId);
}
