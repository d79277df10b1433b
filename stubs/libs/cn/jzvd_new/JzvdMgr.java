// Replacement of the renamed JiaoZi fork's floor manager (cn.jzvd_new), written from this app's
// callers: getFirstFloor/getSecondFloor/getCurrentJzvd of cn.jzvd.JZVideoPlayerManager.
package cn.jzvd_new;

import cn.jzvd.JZVideoPlayerManager;

public class JzvdMgr extends JZVideoPlayerManager {
    private JzvdMgr() {
    }
}
