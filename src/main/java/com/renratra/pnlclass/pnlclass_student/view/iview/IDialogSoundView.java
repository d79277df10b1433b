/*
 * A sound check result arrives as onSound or onNoSound; onSure and cancel carry no data.
 */
package com.renratra.pnlclass.pnlclass_student.view.iview;

/**
 * 声音检测Dialog回调
 */
public interface IDialogSoundView {

    /**
     * 有声音
     */
    void onSound();

    /**
     * 没有声音
     */
    void onNoSound();


    void onSure();
    /**
     * 取消
     */
    void cancel();


}
