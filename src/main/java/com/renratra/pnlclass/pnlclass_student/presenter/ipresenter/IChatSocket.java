/*
 * Callbacks through which a chat socket reports incoming text and connection results.
 */
package com.renratra.pnlclass.pnlclass_student.presenter.ipresenter;

public interface IChatSocket {
    void onMessage(String msg);
    void connectSuccess();
    void connectFail();
}
