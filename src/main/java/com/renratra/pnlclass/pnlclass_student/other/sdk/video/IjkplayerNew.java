package com.renratra.pnlclass.pnlclass_student.other.sdk.video;

import cn.jzvd.JZMediaSystem;

/**
 * Engine of the song and lesson video players (SongInfoVideoPlayerStandard). The app plays these
 * videos with the platform MediaPlayer engine of the player library; this class is the type the
 * players check for when they install their engine.
 */
public class IjkplayerNew extends JZMediaSystem {
}
