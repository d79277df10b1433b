// Stand-in for Tencent's video view (com.tencent.rtmp.ui) because the real one renders native
// video: a plain FrameLayout.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the view's video surface; the plain view holds none, so it only clears its children. */
    public void onDestroy() {
        removeAllViews();
    }
}
