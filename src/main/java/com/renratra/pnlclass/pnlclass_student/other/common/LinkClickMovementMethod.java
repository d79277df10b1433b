/*
 * Lets a listener handle taps on a TextView's URLSpan links. When the finger lifts, the touch
 * point becomes a character offset, the link at that offset is found, and its URL is offered to
 * the listener before the normal link handling runs.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 文本链接点击
 * A tap on a link is offered to the listener first; when it returns true the tap is consumed,
 * otherwise the link opens as usual.
 */
public class LinkClickMovementMethod extends LinkMovementMethod {
    private LinkClickListener listener;

    public LinkClickMovementMethod setListener(LinkClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            // Padding is removed and scrolling added, so the point is in layout coordinates and
            // matches the text even in a scrolled view.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                URLSpan[] spans = buffer.getSpans(offset, offset, URLSpan.class);
                // Only the first span at the offset is offered. With no span, or when the listener
                // returns false, the event goes on to LinkMovementMethod.
                if (spans.length > 0 && listener.onLinkClick(spans[0].getURL())) {
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public interface LinkClickListener {
        boolean onLinkClick(String url);
    }
}
