/*
 * Turns AppBarLayout offset callbacks into states: offset 0 is expanded, an offset whose magnitude
 * reaches the total scroll range is collapsed, and anything between is idle. Expanded and
 * collapsed are reported to onStateChanged only on entry, with the offset magnitude and scroll
 * range, while every in-between offset is reported, as IDLE on entry and as up afterwards.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.util.Log;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE,
        UNCHANGED,
        up,
        down,
        NO,
    }

    /**
     * Starting as IDLE means a first in-between offset is reported as up, not IDLE.
     */
    private State mCurrentState = State.IDLE;
    protected int DownY;
    protected int mDownY;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        Log.d("mDownY", mDownY + "  mDownY - Math.abs(i)" + (mDownY - Math.abs(i)));
        if (i == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED, Math.abs(i), appBarLayout.getTotalScrollRange());
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED, Math.abs(i), appBarLayout.getTotalScrollRange());
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE, Math.abs(i), appBarLayout.getTotalScrollRange());
            } else {
                onStateChanged(appBarLayout, State.up, Math.abs(i), appBarLayout.getTotalScrollRange());
            }
            mCurrentState = State.IDLE;
        }
        // Keeps the last offset magnitude; within this class it is read only by the log line
        // above.
        mDownY = Math.abs(i);

    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int distance, int totleDistance);
}
