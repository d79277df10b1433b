// Replacement of the JiaoZi standard player (cn.jzvd), written from this app's callers: the
// controls live in JZVideoPlayer already; this is the class the app's players extend.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JZVideoPlayerStandard extends JZVideoPlayer {
    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
