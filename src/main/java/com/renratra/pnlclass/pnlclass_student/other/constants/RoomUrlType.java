/*
 * Two int codes, 4 and 5, that tell the two room URL types apart.
 */
package com.renratra.pnlclass.pnlclass_student.other.constants;

/**
 * @Description: 房间URL类型
 */
public class RoomUrlType {
    public static final int RoomUrlAgora = 4;//声网
    public static final int RoomUrlLiteav = 5;//云通讯
}
