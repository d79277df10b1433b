/*
 * Loads an image URL with Glide and passes the resulting GlideDrawable to a caller-supplied
 * callback once it is ready. The request is bound to the application context, so it is not
 * cancelled when an activity ends. A null context, a null URL or a failed load means the callback
 * is never invoked.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class GetGlideDrawable {
    /**
     * 加载图片并通过回调返回 GlideDrawable
     */
    public void getBitmap(final Context context, String url, final ReturnGlideDrawable returnGlideDrawable) {
        if (context != null && url != null) {
            Glide.with(context.getApplicationContext()).load(url).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    returnGlideDrawable.getGlideDrawable(resource);
                    //返回一个 return的接口
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                }
            });
        }
    }

    public interface ReturnGlideDrawable {
        void getGlideDrawable(GlideDrawable glideDrawable);//返回 GlideDrawable
    }
}
