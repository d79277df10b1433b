/*
 * Full-screen player that plays the video URL passed in the launching intent and reports the
 * playback position back to the caller with result code 200. The base-class hooks initView,
 * initEventData, bindEvent and loadData must run in that order, because each later one uses views
 * or fields the earlier ones set. A self-reposting UPDATE_VIDEO_NUM message keeps the time labels
 * and seek bar in step with the video every 500 ms. Every pause path removes that message, and
 * every play path sends it again. A delayed runnable hides the controls and title bar after 3 s
 * unless the "zwt" extra is present.
 */
package com.renratra.pnlclass.pnlclass_student.view.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.weakReferenceTask.NoLeakHandler;
import com.renratra.pnlclass.pnlclass_student.other.weakReferenceTask.NoLeakRunnable;
import com.renratra.pnlclass.pnlclass_student.other.widget.videoview.MyVideoView;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

public class PracticeVideoPlayActivity extends AppBaseActivity {
    private TextView tvBack;
    private ImageView ivPlayPause;
    private MyVideoView videoView;
    private SeekBar seekProgress;
    private TextView tvTotal;
    private TextView tvCurrent;
    private View videoControlLayout;
    /**
     * What code of the progress-refresh message; removing pending messages with this code is what
     * stops the refresh loop.
     */
    public static final int UPDATE_VIDEO_NUM = 1;

    /**
     * NoLeakHandler gets this activity and hands it back as t in processMessage, so the static
     * handler reaches the views through t.
     */
    private final MyHandler handler = new MyHandler(this);
    /**
     * One shared instance is posted for the auto-hide and later removed by removeCallbacks, which
     * only matches this same object.
     */
    private final WeakReferenceRunnable mRunnable = new WeakReferenceRunnable(this);
    private GestureDetector mGestureDetector;
    /**
     * Width divided by height; below 1 means the video is taller than wide.
     */
    private float scale;
    private int mVideoWidth;
    private int mVideoHeight;
    private int showVideoHeight;
    private TextView ltitle;
    private ImageView zwt;
    /**
     * When this extra is non-empty, the zwt image is shown and the controls are never hidden
     * automatically.
     */
    private String zwt_type;
    private View llTitle;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_practice_play);
    }

    @Override
    public void initView() {
        // Later hooks dereference these views, so this must run before initEventData and
        // bindEvent.
        videoView = (MyVideoView) findViewById(R.id.videoView);
        videoControlLayout = findViewById(R.id.videoControlLayout);
        seekProgress = (SeekBar) findViewById(R.id.main_play_seek);
        tvCurrent = (TextView) findViewById(R.id.main_current_time);
        tvTotal = (TextView) findViewById(R.id.main_totally_time);
        ivPlayPause = (ImageView) findViewById(R.id.play_pasue_image);
        tvBack = (TextView) findViewById(R.id.tvBack);
        llTitle = findViewById(R.id.llTitle);
        ltitle = (TextView) findViewById(R.id.title);
        zwt = (ImageView) findViewById(R.id.zwt);

        mGestureDetector = new GestureDetector(this, new MyGestureListener());


    }

    @Override
    public void initEventData() {
        playUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        zwt_type = getIntent().getStringExtra("zwt");
        if (playUrl == null) {
            // A missing extra becomes an empty string so that Uri.parse in loadData never gets
            // null.
            playUrl = "";
        }
        // Defaults to 0; onResume seeks to this value, so playback resumes where the caller left
        // off.
        currentTime = getIntent().getIntExtra("currentPosition", 0);

        if(!TextUtils.isEmpty(title)){
            ltitle.setText(title);
        }

        if(!TextUtils.isEmpty(zwt_type)){
            zwt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void bindEvent() {
        // Touches go only to the gesture detector; because onDown returns true, the detector
        // claims the down event and the view keeps receiving the rest of the gesture.
        videoView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mGestureDetector.onTouchEvent(event)) {
                    return true;
                }

                return false;
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        mVideoWidth = mp.getVideoWidth();
                        mVideoHeight = mp.getVideoHeight();

                        // Example: 1280x720 gives about 1.78, so landscape is requested, and
                        // 720x1280 gives 0.5625, so portrait; if both sizes are 0 the result is
                        // NaN, the comparison is false and the landscape branch runs.
                        scale = (float) mVideoWidth / (float) mVideoHeight;

                        if (scale < 1) {//竖版

                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
                            }

                        } else {//横版
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
                            }
                        }
                    }
                });
            }
        });

        ivPlayPause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pausing drops the pending refresh so the loop stops; starting sends one message
                // to restart it.
                if (videoView.isPlaying()) {
                    ivPlayPause.setImageResource(R.mipmap.ic_play_big);
                    videoView.pause();
                    handler.removeMessages(UPDATE_VIDEO_NUM);
                } else {
                    ivPlayPause.setImageResource(R.mipmap.ic_pause_big);
                    videoView.start();
                    handler.sendEmptyMessage(UPDATE_VIDEO_NUM);
                }
            }
        });

        seekProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar's max is set to the duration by the refresh loop, so progress is already
                // in the same units that seekTo expects.
                int progress = seekBar.getProgress();
                videoView.seekTo(progress);
                handler.sendEmptyMessage(UPDATE_VIDEO_NUM);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the loop while dragging, so the 500 ms refresh cannot pull the thumb back
                // to the playing position.
                handler.removeMessages(UPDATE_VIDEO_NUM);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user drags and loop updates, so the current-time label follows the
                // thumb during a drag.
                tvCurrent.setText(AppDateUtil
                        .showFormatTime(progress));
                if (videoView.getDuration() == progress) {
                    ivPlayPause.setImageResource(R.mipmap.ic_pause_big);
                }
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Hands the position back to the caller; onKeyBack does the same for the hardware
                // back key.
                intent.putExtra("currentPosition", videoView.getCurrentPosition());
                setResult(200, intent);
                finishActivity();
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                // Saves the end position for onResume and stops the loop so it does not keep
                // rescheduling after playback ends.
                currentTime = videoView.getCurrentPosition();
                ivPlayPause.setImageResource(R.mipmap.ic_play_big);
                handler.removeMessages(UPDATE_VIDEO_NUM);
            }
        });
    }

    private String playUrl;

    private int currentTime = 0;

    @Override
    public void loadData() {

        // The auto-hide is scheduled only when no zwt extra was given, matching
        // toggleMediaControlsVisibility.
        if(TextUtils.isEmpty(zwt_type)) {
            handler.postDelayed(mRunnable, 3000);
        }

        videoView.setVideoURI(Uri.parse(playUrl));
        // Starts the refresh loop right after the URI is set, so its first passes may run before
        // the player is prepared.
        handler.sendEmptyMessage(UPDATE_VIDEO_NUM);
    }

    private static class MyHandler extends NoLeakHandler<PracticeVideoPlayActivity> {
        public MyHandler(PracticeVideoPlayActivity t) {
            super(t);
        }

        @Override
        protected void processMessage(PracticeVideoPlayActivity t, Message msg) {
            // Only UPDATE_VIDEO_NUM is handled; any other what value is ignored.
            switch (msg.what) {
                case UPDATE_VIDEO_NUM:

                    int cur = t.videoView.getCurrentPosition();
                    int tot = t.videoView.getDuration();
                    t.tvTotal.setText(AppDateUtil
                            .showFormatTime(tot));
                    t.tvCurrent.setText(AppDateUtil
                            .showFormatTime(cur));
                    // The max is set before the progress so a new position is not clamped by an
                    // older, smaller max; e.g. tot 90000 and cur 45000 put the thumb at the
                    // middle.
                    t.seekProgress.setMax(tot);
                    t.seekProgress.setProgress(cur);
                    // Reposting here keeps the loop alive until some path removes
                    // UPDATE_VIDEO_NUM.
                    t.handler.sendEmptyMessageDelayed(UPDATE_VIDEO_NUM, 500);
                    break;

            }
        }
    }

    ;

    private static class WeakReferenceRunnable extends NoLeakRunnable<PracticeVideoPlayActivity> {
        public WeakReferenceRunnable(PracticeVideoPlayActivity t) {
            super(t);
        }

        @Override
        protected void runNoLeak(PracticeVideoPlayActivity t) {
            // Hides both the control bar and the title bar, the same pair that
            // toggleMediaControlsVisibility shows and hides.
            t.videoControlLayout.setVisibility(View.GONE);
            t.llTitle.setVisibility(View.GONE);
        }
    }

    ;

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
        // The saved position is what onResume seeks back to.
        currentTime = videoView.getCurrentPosition();
        ivPlayPause.setImageResource(R.mipmap.ic_play_big);
        handler.removeMessages(UPDATE_VIDEO_NUM);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback always restarts on resume, even if the user had paused before leaving, and the
        // icon is set to match.
        videoView.start();
        videoView.seekTo(currentTime);
        ivPlayPause.setImageResource(R.mipmap.ic_pause_big);
        handler.sendEmptyMessage(UPDATE_VIDEO_NUM);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Exceptions from stopPlayback are only printed, so the cleanup below still runs.
        try {
            videoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the refresh message and the hide runnable keeps them from running after the
        // activity is destroyed.
        handler.removeMessages(UPDATE_VIDEO_NUM);
        if (mRunnable != null) {
            handler.removeCallbacks(mRunnable);
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        Intent intent = new Intent();
        intent.putExtra("currentPosition", videoView.getCurrentPosition());
        setResult(200, intent);
        // The result is set before the base class handles the key, so the caller receives the
        // position.
        return super.onKeyBack(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void toggleMediaControlsVisibility() {
        // Hiding cancels the pending auto-hide, since there is nothing left to hide; showing
        // schedules a new one after 3 s unless zwt is set.
        if (videoControlLayout.isShown()) {
            videoControlLayout.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
            handler.removeCallbacks(mRunnable);
        } else {
            if(TextUtils.isEmpty(zwt_type)) {
                handler.postDelayed(mRunnable, 3000);
            }
            videoControlLayout.setVisibility(View.VISIBLE);
            llTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Double tap switches playback and the icon, and restarts the progress loop when playback
     * starts.
     */
    private void playOrPause() {
        if (null != videoView) {
            if (videoView.isPlaying()) {
                videoView.pause();
                ivPlayPause.setImageResource(R.mipmap.ic_play_big);

            } else {

                videoView.start();

                ivPlayPause.setImageResource(R.mipmap.ic_pause_big);
                // Removing before sending leaves at most this one refresh message pending from
                // this path.
                handler.removeMessages(UPDATE_VIDEO_NUM);
                handler.sendEmptyMessage(UPDATE_VIDEO_NUM);
            }
        }

    }

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only after the double-tap timeout, so a double tap toggles playback without
            // also toggling the controls.
            toggleMediaControlsVisibility();
            return super.onSingleTapConfirmed(e);
        }

        /**
         * 单点触摸离开时调用
         *
         * @param e
         * @return
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        /**
         * 单点触摸按下的时候调用
         *
         * @param e
         * @return
         */
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true here is required for the detector to go on and report taps and double
            // taps for this gesture.
            return true;
        }

        /**
         * 双击时触发
         *
         * @param e
         * @return
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Consumes the double tap so it does not also count as a single tap.
            playOrPause();
            return true;
        }

        /**
         * 手指在屏幕上滑动时触发 2个MotionEvent ACTION_DOWN,
         * MotionEvent.ACTION_MOVE return
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scrolling gets the default handling; no seeking by swipe is done here.
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
}
