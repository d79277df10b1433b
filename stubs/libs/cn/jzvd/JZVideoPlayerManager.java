// Replacement of the JiaoZi player's floor manager (cn.jzvd), written from this app's callers: the
// player in the page (first floor) and the fullscreen copy over it (second floor).
package cn.jzvd;

import android.view.ViewGroup;

public class JZVideoPlayerManager {
    private static JZVideoPlayer firstFloor;
    private static JZVideoPlayer secondFloor;

    protected JZVideoPlayerManager() {
    }

    public static JZVideoPlayer getFirstFloor() {
        return firstFloor;
    }

    public static void setFirstFloor(JZVideoPlayer player) {
        firstFloor = player;
    }

    public static JZVideoPlayer getSecondFloor() {
        return secondFloor;
    }

    public static void setSecondFloor(JZVideoPlayer player) {
        secondFloor = player;
    }

    /** The player in front: the fullscreen one when there is one. */
    public static JZVideoPlayer getCurrentJzvd() {
        return secondFloor != null ? secondFloor : firstFloor;
    }

    /** Stops both floors and takes the fullscreen copy off the window. */
    public static void completeAll() {
        if (secondFloor != null) {
            secondFloor.onCompletion();
            if (secondFloor.getParent() instanceof ViewGroup) {
                ((ViewGroup) secondFloor.getParent()).removeView(secondFloor);
            }
            secondFloor = null;
        }
        if (firstFloor != null) {
            firstFloor.onCompletion();
            firstFloor = null;
        }
    }
}
