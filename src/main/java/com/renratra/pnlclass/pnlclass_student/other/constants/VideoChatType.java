/*
 * Lists three video-chat kinds; values() and ordinal() follow declaration order.
 */
package com.renratra.pnlclass.pnlclass_student.other.constants;

public enum VideoChatType {
    notUse,
    fishVideo,
    normalVideo,
}
