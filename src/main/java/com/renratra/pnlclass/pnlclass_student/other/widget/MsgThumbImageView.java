package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Picture of a chat image message: loads a local path or URL scaled to fit the given maximum
 * edges, and says when the picture is on screen (the chat list then scrolls to the bottom).
 */
public class MsgThumbImageView extends ImageView {

    public interface onResourceReadyLister {
        void onResourceReady();
    }

    private onResourceReadyLister onResourceReadyLister;

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResourceReadyLister(onResourceReadyLister lister) {
        this.onResourceReadyLister = lister;
    }

    /**
     * adjustViewBounds plus the max sizes let the view shrink to the picture's aspect ratio within
     * maxWidth by maxHeight. override and fitCenter decode the picture at no more than that size.
     */
    public void loadAsPath(String path, int maxWidth, int maxHeight) {
        setAdjustViewBounds(true);
        setMaxWidth(maxWidth);
        setMaxHeight(maxHeight);
        Glide.with(getContext()).load(path).override(maxWidth, maxHeight).fitCenter()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's own handling on this view.
                        // The ready listener is never called when loading fails.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        // Posted so the listener sees the image already set on this view.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // The field is read when the runnable runs, so the listener that
                                // is current at that moment is the one called.
                                if (onResourceReadyLister != null) {
                                    onResourceReadyLister.onResourceReady();
                                }
                            }
                        });
                        // False so Glide still sets the drawable into this view itself.
                        return false;
                    }
                }).into(this);
    }
}
