// Replacement of the renamed JiaoZi fork's standard player (cn.jzvd_new), written from this app's
// callers: the controls come from cn.jzvd.JZVideoPlayer (see SongInfoJzvdBase).
package cn.jzvd_new;

import android.content.Context;
import android.util.AttributeSet;

public class SongInfoJzvdStd extends SongInfoJzvdBase {
    public SongInfoJzvdStd(Context context) {
        super(context);
    }

    public SongInfoJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
