/*
 * Plays frame-by-frame animation in an ImageView from an array resource of drawable ids. A shared
 * instance holds the id chosen with setResId, and createProgressDialogAnim reads the frame ids and
 * wraps them in a FramesSequenceAnimation. That animation steps through the frames on a Handler,
 * decoding each into one reused bitmap where possible and otherwise setting the resource directly.
 */
package com.renratra.pnlclass.pnlclass_student.other.common.animutils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import com.renratra.pnlclass.pnlclass_student.UIApplication;

import java.lang.ref.SoftReference;

/**
 * 逐帧动画容器
 */
public class AnimationsContainer {
    private Context mContext = UIApplication.getInstance();


    public interface OnAnimationStoppedListener {
        void AnimationStopped();
    }

    /**
     * Used only as the divisor of the frame delay: 2000 / 4000 truncates to 0 ms in integer
     * division, so with this default each frame is posted with no delay.
     */
    public int FPS = 4000;  // Animation FPS 
    // single instance procedures 
    private static AnimationsContainer mInstance;

    private int resId = 0;


    /**
     * Frames are loaded from the current resId each time an animation is created, so setResId
     * must be called before createProgressDialogAnim.
     */
    private int[] mProgressAnimFrames;

    /**
     * Lazily creates the single shared instance on the first call.
     */
    public static AnimationsContainer getInstance(int frameId,
                                                  int part) {
        if (mInstance == null) {
            mInstance = new AnimationsContainer();
        }
        return mInstance;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    /**
     * FrameSequence 
     **/
    public FramesSequenceAnimation createProgressDialogAnim(ImageView imageView) {
        mProgressAnimFrames = getData(resId);
        return new FramesSequenceAnimation(imageView, mProgressAnimFrames, FPS);
    }

    public class FramesSequenceAnimation {
        private int[] mFrames;
        private int mIndex;
        private boolean mShouldRun;
        private boolean mIsRunning;
        private SoftReference<ImageView> mSoftReferenceImageView;
        private Handler mHandler;
        private int mDelayMillis;
        private OnAnimationStoppedListener mOnAnimationStoppedListener;

        private Bitmap mBitmap = null;
        private BitmapFactory.Options mBitmapOptions;

        /**
         * Needs at least one frame, and a BitmapDrawable from frame 0, because frame 0 is shown at
         * once and on API 11+ its bitmap's size and config shape the reuse buffer.
         */
        FramesSequenceAnimation(ImageView imageView, int[] frames, int fps) {
            mHandler = new Handler();
            mFrames = frames;
            // Starting at -1 makes the first getNext return frame 0.
            mIndex = -1;
            mSoftReferenceImageView = new SoftReference<ImageView>(imageView);
            mShouldRun = false;
            mIsRunning = false;
            mDelayMillis = 2000 / fps;

            imageView.setImageResource(mFrames[0]);

            // Use BitmapFactory.Options to decode the next bitmap  
            // while the current is displayed 
            if (Build.VERSION.SDK_INT >= 11) {
                // Decoding with inBitmap writes each next frame into this one mutable buffer; a
                // frame that cannot be decoded into it makes the runnable drop reuse.
                Bitmap bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                int width = bmp.getWidth();
                int height = bmp.getHeight();
                Bitmap.Config config = bmp.getConfig();
                mBitmap = Bitmap.createBitmap(width, height, config);
                mBitmapOptions = new BitmapFactory.Options();
                // setup bitmap reuse options. 
                mBitmapOptions.inBitmap = mBitmap;
                mBitmapOptions.inMutable = true;
                mBitmapOptions.inSampleSize = 1;
            }
        }

        /**
         * Cycles with wrap-around; with three frames it returns 0, 1, 2, 0, and so on.
         */
        private int getNext() {
            mIndex++;
            if (mIndex >= mFrames.length) mIndex = 0;
            return mFrames[mIndex];
        }

        /**
         * While already running, start only re-sets mShouldRun, which undoes a stop that the next
         * tick has not yet seen.
         */
        public synchronized void start() {
            mShouldRun = true;
            if (mIsRunning) return;

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    ImageView imageView = mSoftReferenceImageView.get();
                    // The loop ends at the first tick after stop() or after the ImageView has been
                    // collected, and only then is the listener told.
                    if (!mShouldRun || imageView == null) {
                        mIsRunning = false;
                        if (mOnAnimationStoppedListener != null) {
                            mOnAnimationStoppedListener.AnimationStopped();
                        }
                        return;
                    }

                    mIsRunning = true;
                    // Posting the next tick before drawing keeps the loop alive even when this
                    // frame is skipped.
                    mHandler.postDelayed(this, mDelayMillis);

                    // Frames advance only while the view is shown, so a hidden view keeps its
                    // current frame while ticks continue.
                    if (imageView.isShown()) {
                        int imageRes = getNext();

                        // With reuse turned off after a failed decode, frames are set directly
                        // from their resource ids.
                        if (mBitmap != null) { // so Build.VERSION.SDK_INT >= 11  
                            Bitmap bitmap;
                            try {
                                // Try to decode the next bitmap to mBitmap  
                                bitmap = BitmapFactory.decodeResource(imageView.getResources(), imageRes, mBitmapOptions);
                            } catch (Exception e) {
                                e.printStackTrace();
                                bitmap = null;
                            }

                            if (bitmap != null) { // No exception happens and next bitmap is decoded  
                                // Display the decoded bitmap. The bitmap is reused, no additional cost  
                                // should occur, only bitmap pixes are refreshed  
                                imageView.setImageBitmap(bitmap);
                            } else { // Some exception happens, use decodeResource instead  
                                imageView.setImageResource(imageRes);
                                // We have to stop using this bitmap for reusing, clear all!  
                                mBitmap.recycle();
                                // With mBitmap null, later ticks use plain setImageResource for
                                // the rest of this animation.
                                mBitmap = null;
                            }
                        } else {
                            imageView.setImageResource(imageRes);
                        }
                    }
                }
            };

            mHandler.post(runnable);
        }

        /**
         * Only clears the flag; the loop stops and calls the listener on its next tick.
         */
        public synchronized void stop() {
            mShouldRun = false;
        }

        public void setOnAnimStopListener(OnAnimationStoppedListener listener) {
            mOnAnimationStoppedListener = listener;
        }

    }

    /**
     * 读取资源数组中的帧资源id
     */
    private int[] getData(int resId) {
        // Items that are not resource references give 0 from getResourceId; the TypedArray is
        // recycled once the ids are copied.
        TypedArray array = mContext.getResources().obtainTypedArray(resId);
        int len = array.length();
        int[] intArray = new int[array.length()];

        for (int i = 0; i < len; i++) {
            intArray[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return intArray;
    }
}
