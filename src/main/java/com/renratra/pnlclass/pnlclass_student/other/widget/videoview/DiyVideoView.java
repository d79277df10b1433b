/*
 * A VideoView whose measured size can be forced to a fixed width and height through setMeasure.
 * When no size is set, it takes the full size its parent offers instead of keeping the video's
 * proportions.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class DiyVideoView extends VideoView {
    private int width;
    private int height;

    public DiyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyVideoView(Context context) {
        super(context);
    }

    /**
     * Nothing here requests a layout, so the stored size takes effect at the next measure pass.
     */
    public void setMeasure(int width, int height){
        this.width = width;
        this.height = height;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int myWidth = getDefaultSize(0, widthMeasureSpec);
        int myHeight = getDefaultSize(0, heightMeasureSpec);
        // Both values must be positive. For example, setMeasure(640, 360) yields 640x360, while
        // setMeasure(640, 0) falls back to the parent's size.
        if (width > 0 && height > 0){
            myWidth = width;
            myHeight = height;
        }
        setMeasuredDimension(myWidth, myHeight);
    }
}
