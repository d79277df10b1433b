/*
 * Sync callbacks with separate successes for requirements and music, and one failure with a
 * message.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

public interface ISyncCouresView  {
    void syncRequireSuccess();
    void syncMusicSuccess();
    void syncFail(String msg);
}
