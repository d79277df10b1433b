// Replacement of the renamed JiaoZi fork's media manager (cn.jzvd_new), written from this app's
// callers: the same shared engine as cn.jzvd.JZMediaManager (instance(), start, pause, isPlaying,
// setSpeedPlaying… are inherited).
package cn.jzvd_new;

public class JZMediaManager extends cn.jzvd.JZMediaManager {
    private JZMediaManager() {
    }
}
