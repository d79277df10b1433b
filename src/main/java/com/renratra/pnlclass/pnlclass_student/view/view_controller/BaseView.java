/*
 * Shows a layout as an overlay inside the hosting activity's content frame instead of a separate
 * dialog window. Subclasses call setContentView in their constructors and then wire their views
 * through findViewById. setContentView must run first: it looks up android.R.id.content and
 * inflates the layout without attaching it. show adds the inflated view on top of the existing
 * content. dismiss removes the view, calls the dismiss listener and clears the container, view and
 * listener.
 */
package com.renratra.pnlclass.pnlclass_student.view.view_controller;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public abstract class BaseView {

    /**
     * Public so that subclasses and their anonymous listeners can reach it, and dismiss does not
     * clear it.
     */
    public Context mContext;
    private ViewGroup container;
    private View mView;
    private OnDismissListener onDismissListener;

    public BaseView(Context context) {
        this.mContext = context;
    }

    public void setContentView(int layoutId) {
        // The context is cast to Activity, so a BaseView built on any other kind of Context fails
        // here.
        container = ((Activity) mContext).findViewById(android.R.id.content);
        mView = View.inflate(mContext, layoutId, null);
    }

    public <T extends View> T findViewById(int id) {
        Objects.requireNonNull(mView, "根布局为空，请先调用setContentView设置根布局");
        return mView.findViewById(id);
    }

    public void show() {
        container.addView(mView);
    }

    public void dismiss() {
        container.removeView(mView);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
        container = null;
        mView = null;
        onDismissListener = null;
    }

    public void setVisibility(int visibility) {
        // Values other than VISIBLE, INVISIBLE and GONE match no case and change nothing, and a
        // dismissed view is left alone.
        switch (visibility) {
            case View.VISIBLE:
                if (mView != null) {
                    mView.setVisibility(View.VISIBLE);
                }
                break;
            case View.INVISIBLE:
                if (mView != null) {
                    mView.setVisibility(View.INVISIBLE);
                }
                break;
            case View.GONE:
                if (mView != null) {
                    mView.setVisibility(View.GONE);
                }
                break;
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
