/*
 * Four recorder states, whose ordinals run from INITIAL through RELEASED.
 */
package com.renratra.pnlclass.pnlclass_student.other.constants;

/**
 * @Description: 录音状态
 */
public enum RecorderStatus {
    INITIAL, INITIALIZED, RECORDING, RELEASED
}
