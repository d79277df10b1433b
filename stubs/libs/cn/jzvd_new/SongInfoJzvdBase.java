// Replacement of the renamed JiaoZi fork's base player (cn.jzvd_new), written from this app's
// callers: the fork has the same API as cn.jzvd, so it is the cn.jzvd player under this name
// (and shares its engine and floors: one video plays at a time in the whole app).
package cn.jzvd_new;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayer;

public abstract class SongInfoJzvdBase extends JZVideoPlayer {
    public SongInfoJzvdBase(Context context) {
        super(context);
    }

    public SongInfoJzvdBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
