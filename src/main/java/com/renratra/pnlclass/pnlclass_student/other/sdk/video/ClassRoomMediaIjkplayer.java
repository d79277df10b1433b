package com.renratra.pnlclass.pnlclass_student.other.sdk.video;

import cn.jzvd.JZMediaSystem;

/**
 * Engine of the classroom's demonstration video (ClassRoomVideoPlayerStandard): the platform
 * MediaPlayer engine of the player library; the teacher's play, pause, seek and speed commands
 * reach it through JZMediaManager.
 */
public class ClassRoomMediaIjkplayer extends JZMediaSystem {
}
