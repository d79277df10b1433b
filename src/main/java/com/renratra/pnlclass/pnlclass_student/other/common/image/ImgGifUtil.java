/*
 * Plays a list of GIF resources in sequence in one ImageView, each once, using shared static state
 * with a Handler message as the step signal. playGif stores the activity, list and view and posts
 * a message. The handler takes the first resource off the list and loads it with Glide, and when
 * the GIF is ready its frame delays are summed and the next message is posted after that time. A
 * message that finds the list empty clears the static references, then calls the finish listener
 * once and drops it. Only one sequence is held, since a new playGif call overwrites the statics.
 */
package com.renratra.pnlclass.pnlclass_student.other.common.image;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.util.List;

/**
 * Plays a list of GIF resources one after another in an ImageView.
 */
public class ImgGifUtil {

    /**
     * This is the caller's list itself, not a copy, and playback removes entries from it.
     */
    private static List<Integer> resList;

    private static AppCompatActivity appCompatActivity;

    private static ImageView iv;

    private static OnPlayGifListener onPlayGifListener;

    /**
     * handleMessage never reads msg.what, so this value only labels the messages.
     */
    private static final int MESSAGE_SUCCESS = 122;

    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (resList != null && resList.size() > 0) {
                // remove(0) plays the list in order and shrinks it, so each message advances by
                // one resource.
                loadGif(resList.remove(0));
            } else {
                // An empty list also lands here, so an empty list finishes at once and calls
                // onFinish.
                resList = null;
                appCompatActivity = null;
                iv = null;
                if (onPlayGifListener != null) {
                    onPlayGifListener.onFinish();
                    // Cleared so a later playGif without a listener does not reuse it.
                    onPlayGifListener = null;
                }
            }
        }
    };

    private static void loadGif(int gifRes) {
        // The target's second argument, 1, limits each GIF to one loop, which matches the one-loop
        // delay computed below.
        Glide.with(appCompatActivity).load(gifRes)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<Integer, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false keeps Glide's usual error handling, and no next message is
                // posted from here.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                GifDrawable mGifDrawable = (GifDrawable) resource;

                GifDecoder decoder = mGifDrawable.getDecoder();

                // total play time of one loop, used to schedule the next GIF
                int countDelay = 0;
                // For example, three frames with delays of 100, 100 and 200 ms give 400 ms before
                // the next GIF starts.
                for (int i = 0; i < mGifDrawable.getFrameCount(); i++) {
                    int duration = decoder.getDelay(i);
                    countDelay += duration;
                }
                handler.sendEmptyMessageDelayed(MESSAGE_SUCCESS, countDelay);
                // Returning false lets Glide still put the drawable into the target.
                return false;
            }
        }).into(new GlideDrawableImageViewTarget(iv, 1));
    }

    /**
     * Any null argument makes the call do nothing. This overload sets no listener, so one left
     * from an earlier call stays in place.
     */
    public static void playGif(AppCompatActivity appCompatActivity, List<Integer> resList, ImageView iv) {
        if (appCompatActivity != null && resList != null && iv != null) {
            ImgGifUtil.resList = resList;
            ImgGifUtil.appCompatActivity = appCompatActivity;
            ImgGifUtil.iv = iv;
            // With no delay, the first GIF loads when the handler next processes its queue.
            handler.sendEmptyMessage(MESSAGE_SUCCESS);
        }
    }

    /**
     * Works like the other overload but also sets the finish listener, which may be null.
     */
    public static void playGif(AppCompatActivity appCompatActivity, List<Integer> resList, ImageView iv, OnPlayGifListener opl) {
        if (appCompatActivity != null && resList != null && iv != null) {
            ImgGifUtil.resList = resList;
            ImgGifUtil.appCompatActivity = appCompatActivity;
            ImgGifUtil.iv = iv;
            onPlayGifListener = opl;
            handler.sendEmptyMessage(MESSAGE_SUCCESS);
        }
    }

    public interface OnPlayGifListener {
        void onFinish();
    }
}
