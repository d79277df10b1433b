// Replacement of the renamed JiaoZi fork's utilities (cn.jzvd_new), written from this app's
// callers: those of cn.jzvd.JZUtils (isWifiConnected…).
package cn.jzvd_new;

public class JZUtils extends cn.jzvd.JZUtils {
    private JZUtils() {
    }
}
