/*
 * A VideoView that always measures to the size its parent allows, so it fills the layout rather
 * than keeping the video's aspect ratio.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 自定义VideoView 使其能够填充整个布局
 */

public class MyVideoView extends VideoView {
    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a default of 0, getDefaultSize returns the spec size for EXACTLY and AT_MOST, and
        // returns 0 for UNSPECIFIED.
        int w = getDefaultSize(0,widthMeasureSpec);
        int h = getDefaultSize(0,heightMeasureSpec);
        setMeasuredDimension(w,h);
    }
}
