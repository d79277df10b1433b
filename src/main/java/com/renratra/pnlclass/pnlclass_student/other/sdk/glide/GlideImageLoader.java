package com.renratra.pnlclass.pnlclass_student.other.sdk.glide;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 图片加载（Glide）
 * The model is a web address, a local path or a drawable resource id. An empty address shows
 * the error picture (else the placeholder) without loading anything. Loads for an activity that
 * is already destroyed are skipped.
 */
public class GlideImageLoader {

    public static void display(Context context, ImageView imageView, Object model) {
        // 0 means no placeholder and no error picture.
        display(context, imageView, model, 0, 0);
    }

    public static void display(Context context, ImageView imageView, Object model, int placeholder) {
        // The placeholder also serves as the error picture.
        display(context, imageView, model, placeholder, placeholder);
    }

    public static void display(Context context, ImageView imageView, Object model, int placeholder, int error) {
        DrawableRequestBuilder<Object> request = request(context, imageView, model, placeholder, error);
        if (request != null) {
            // Loading into a view cancels any earlier load still running for that view.
            request.into(imageView);
        }
    }

    /** As display, but shows the picture at once instead of fading it in. */
    public static void display1(Context context, ImageView imageView, String url, int placeholder, int error) {
        DrawableRequestBuilder<Object> request = request(context, imageView, url, placeholder, error);
        if (request != null) {
            // dontAnimate skips the fade-in.
            request.dontAnimate().into(imageView);
        }
    }

    /** Loads the picture and hands it to the target instead of a view. */
    public static void display1(Context context, String url, SimpleTarget<GlideDrawable> target) {
        RequestManager manager = manager(context);
        if (manager != null) {
            // A null or "" url is not screened here, unlike the view loads.
            manager.load(url).into(target);
        }
    }

    /** Loads past both caches, for pictures that change under the same address. */
    public static void displayNoCache(Context context, ImageView imageView, Object model) {
        displayNoCache(context, imageView, model, 0);
    }

    public static void displayNoCache(Context context, ImageView imageView, Object model, int placeholder) {
        DrawableRequestBuilder<Object> request = request(context, imageView, model, placeholder, placeholder);
        if (request != null) {
            // Skipping both caches means every call fetches the picture again and stores nothing.
            request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        }
    }

    /** A score page, fitted into the view and turned by the given degrees. */
    public static void glideRotate(Context context, String url, ImageView imageView, int rotate, int placeholder) {
        DrawableRequestBuilder<Object> request = request(context, imageView, url, placeholder, placeholder);
        if (request != null) {
            request.dontAnimate().fitCenter().transform(new RotateTransformation(context, rotate)).into(imageView);
        }
    }

    /** As glideRotate, fetching the page again instead of using the cached copy. */
    public static void glideRotateAgain(Context context, String url, ImageView imageView, int rotate, int placeholder) {
        DrawableRequestBuilder<Object> request = request(context, imageView, url, placeholder, placeholder);
        if (request != null) {
            // Unlike glideRotate, nothing is cached, so each call downloads the page again.
            request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().fitCenter()
                    .transform(new RotateTransformation(context, rotate)).into(imageView);
        }
    }

    /** Plays an animated GIF from the app's drawables. */
    public static void loadGifImg(Context context, int resId, ImageView imageView) {
        RequestManager manager = manager(context);
        if (manager != null) {
            // SOURCE keeps the original GIF data on disk, so it is decoded again without being
            // loaded again.
            manager.load(resId).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }
    }

    /** Plays an animated GIF from a local file. */
    public static void loadLocalGif(Context context, String path, ImageView imageView) {
        RequestManager manager = manager(context);
        if (manager != null) {
            // Not cached to disk: the file is already local.
            manager.load(path).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        }
    }

    /** Frees the pictures held in memory; it must run on the main thread, so it is posted there. */
    public static void clearImageMemoryCache(final Context context) {
        // Posts even when already on the main thread, so memory is freed later, not before this
        // method returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The Runnable holds context until it runs.
                Glide.get(context).clearMemory();
            }
        });
    }

    private static DrawableRequestBuilder<Object> request(Context context, ImageView imageView, Object model, int placeholder, int error) {
        RequestManager manager = manager(context);
        if (manager == null) {
            return null;
        }
        // Matches only null and the empty String. A blank string or resource id 0 still goes to
        // Glide.
        if (model == null || "".equals(model)) {
            // Cancels any load still running for the view, so a late result cannot overwrite the
            // picture set here.
            Glide.clear(imageView);
            // The error picture wins over the placeholder. With both 0, the view is emptied.
            int shown = error != 0 ? error : placeholder;
            if (shown != 0) {
                imageView.setImageResource(shown);
            } else {
                imageView.setImageDrawable(null);
            }
            return null;
        }
        DrawableRequestBuilder<Object> request = manager.load(model);
        if (placeholder != 0) {
            // 0 is left out because it is not a resource id.
            request.placeholder(placeholder);
        }
        if (error != 0) {
            request.error(error);
        }
        return request;
    }

    private static RequestManager manager(Context context) {
        // Glide throws when a load starts for a destroyed Activity, so such loads are dropped
        // here.
        if (context == null || context instanceof Activity && ((Activity) context).isDestroyed()) {
            return null;
        }
        // A non-Activity context ties the load to the application, so it is not stopped when a
        // page closes.
        return Glide.with(context);
    }
}
