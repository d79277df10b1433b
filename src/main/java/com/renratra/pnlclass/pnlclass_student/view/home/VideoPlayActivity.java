/*
 * Runs a full-screen video player that takes a stream address and a start position in milliseconds
 * from the launching intent, plays the stream in a VideoView and sends the position back when the
 * user leaves. A self-reposting handler message refreshes the seek bar and time labels every 500
 * ms while playback runs; pausing, dragging the seek bar, completion and onPause stop that loop. A
 * delayed runnable hides the control bar and title 3 seconds after they appear, and single taps
 * toggle them. The shared field currentTime carries the position across pause and resume.
 */
package com.renratra.pnlclass.pnlclass_student.view.home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.weakReferenceTask.NoLeakHandler;
import com.renratra.pnlclass.pnlclass_student.other.weakReferenceTask.NoLeakRunnable;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

public class VideoPlayActivity extends AppBaseActivity {
    /**
     * Message code for the progress refresh loop; each handling posts the same code again after
     * 500 ms, so the loop runs until removeMessages cancels it.
     */
    public static final int UPDATE_VIDEO_NUM=0x001;
    private View videoControlLayout;
    private SeekBar seekProgress;
    private TextView tvCurrent,tvTotal,tvBack;
    private ImageView ivPlayPause;
    private GestureDetector mGestureDetector;
    private VideoView videoView;
    private String playUrl;
    /**
     * The handler and hide runnable are static nested classes that get the activity through their
     * NoLeak base classes instead of capturing it as inner classes would.
     */
    private final MyHandler handler = new MyHandler(this);
    private final WeakReferenceRunnable mRunnable = new WeakReferenceRunnable(this);
    /**
     * Position in milliseconds to resume from: set from the intent, updated in onPause and on
     * completion, applied by seekTo in onResume.
     */
    private int currentTime = 0;
    private View llTitle;

    private static class MyHandler extends NoLeakHandler<VideoPlayActivity> {
        public MyHandler(VideoPlayActivity activity) {
            super(activity);
        }
        @Override
        protected void processMessage(VideoPlayActivity activity, Message msg) {
            if(msg.what==UPDATE_VIDEO_NUM){
                // Example: at 30000 ms of a 90000 ms video the bar gets max 90000 and progress
                // 30000, and both labels show those times as formatted by AppDateUtil.
                int currentPosition = activity.videoView.getCurrentPosition();
                int duration = activity.videoView.getDuration();
                activity.tvTotal.setText(AppDateUtil.showFormatTime(duration));
                activity.tvCurrent.setText(AppDateUtil.showFormatTime(currentPosition));
                activity.seekProgress.setMax(duration);
                // setProgress also fires onProgressChanged below, which writes tvCurrent again
                // from the same value.
                activity.seekProgress.setProgress(currentPosition);
                activity.handler.sendEmptyMessageDelayed(UPDATE_VIDEO_NUM, 500);
            }
        }
    }

    private static class WeakReferenceRunnable extends NoLeakRunnable<VideoPlayActivity> {
        public WeakReferenceRunnable(VideoPlayActivity t) {
            super(t);
        }

        @Override
        protected void runNoLeak(VideoPlayActivity activity) {
            // Posted 3 seconds after the controls are shown, so the screen returns to bare video
            // unless a tap cancels it first.
            activity.videoControlLayout.setVisibility(View.GONE);
            activity.llTitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);   // 设置全屏
        setContentView(R.layout.activity_video_play);
    }

    @Override
    public void initView() {
        videoView = (VideoView) findViewById(R.id.videoView);
        videoControlLayout = findViewById(R.id.videoControlLayout);
        seekProgress = (SeekBar) findViewById(R.id.main_play_seek);
        tvCurrent = (TextView) findViewById(R.id.main_current_time);
        tvTotal = (TextView) findViewById(R.id.main_totally_time);
        ivPlayPause= (ImageView) findViewById(R.id.play_pasue_image);
        tvBack = (TextView) findViewById(R.id.tvBack);
        llTitle = findViewById(R.id.llTitle);

        mGestureDetector = new GestureDetector(this, new MyGestureListener());
    }

    @Override
    public void initEventData() {
        playUrl = getIntent().getStringExtra("url");
        // A missing extra becomes an empty string so Uri.parse in loadData never receives null.
        if (playUrl == null) playUrl = "";
        // Defaults to 0, which starts playback at the beginning.
        currentTime = getIntent().getIntExtra("currentPosition",0);
    }

    @Override
    public void bindEvent() {
        // 监听双击
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // onDown in MyGestureListener returns true, so the detector claims the down event
                // and keeps receiving the rest of the gesture for tap and double-tap detection.
                if (mGestureDetector.onTouchEvent(motionEvent)) {
                    return true;
                }
                // 处理手势结束
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });
        ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 播放点击
                if(videoView.isPlaying()){
                    ivPlayPause.setImageResource(R.mipmap.ic_play_big);
                    videoView.pause();
                    handler.removeMessages(UPDATE_VIDEO_NUM);
                }else{
                    ivPlayPause.setImageResource(R.mipmap.ic_pause_big);
                    videoView.start();
                    handler.sendEmptyMessage(UPDATE_VIDEO_NUM);
                }
            }
        });
        seekProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvCurrent.setText(AppDateUtil.showFormatTime(progress));
                // When the bar reaches the full duration the pause icon is shown.
                if (videoView.getDuration() == progress) {
                    ivPlayPause.setImageResource(R.mipmap.ic_pause_big);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The refresh loop is stopped while the user drags so the 500 ms updates do not
                // move the thumb under their finger.
                handler.removeMessages(UPDATE_VIDEO_NUM);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int seekBarProgress = seekBar.getProgress();
                // The seek happens only on release, at the dropped position in milliseconds, then
                // the loop restarts.
                videoView.seekTo(seekBarProgress);
                handler.sendEmptyMessage(UPDATE_VIDEO_NUM);
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("currentPosition",videoView.getCurrentPosition());
                // Result code 200 carries the current position so the caller can resume from it;
                // onKeyBack sends the same result.
                setResult(200,data);
                finishActivity();
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer arg0) {
                // The end position is kept and the play icon shown, so a later tap or onResume
                // works from here.
                currentTime = videoView.getCurrentPosition();
                ivPlayPause.setImageResource(R.mipmap.ic_play_big);
                handler.removeMessages(UPDATE_VIDEO_NUM);
            }
        });
    }

    @Override
    public void loadData() {
        // The controls start visible and hide after 3 seconds unless a tap cancels that.
        handler.postDelayed(mRunnable,3*1000);
        videoView.setVideoURI(Uri.parse(playUrl));
        handler.sendEmptyMessage(UPDATE_VIDEO_NUM);
    }

    /**
     * Pause, record the position, then stop the loop, so onResume can seek back to the same point.
     */
    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
        currentTime = videoView.getCurrentPosition();
        ivPlayPause.setImageResource(R.mipmap.ic_play_big);
        handler.removeMessages(UPDATE_VIDEO_NUM);
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.start();
        // Example: paused at 45000 ms, playback restarts and jumps back to 45000 ms with the pause
        // icon shown and the loop running.
        videoView.seekTo(currentTime);
        ivPlayPause.setImageResource(R.mipmap.ic_pause_big);
        handler.sendEmptyMessage(UPDATE_VIDEO_NUM);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from stopPlayback is only printed, so the handler cleanup below still
            // runs.
            videoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.removeMessages(UPDATE_VIDEO_NUM);
        // Clears a pending hide so the runnable does not fire after destruction.
        if (mRunnable != null) handler.removeCallbacks(mRunnable);
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        Intent data = new Intent();
        data.putExtra("currentPosition",videoView.getCurrentPosition());
        setResult(200,data);
        return super.onKeyBack(keyCode, event);
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Double tap toggles playback; a confirmed single tap, one not followed by a second tap,
     * toggles the controls.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
        // 双击
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            playOrPause();
            return true;
        }
        // 单击
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            toggleMediaControlsVisibility();// 显示隐藏控制面板
            return super.onSingleTapConfirmed(e);
        }
        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            return false;
        }
        // 滑动
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1,e2,distanceX,distanceY);
        }
    }

    /**
     * Hiding cancels the pending auto-hide; showing schedules a new hide after 3 seconds.
     */
    private void toggleMediaControlsVisibility() {
        if (videoControlLayout.isShown()) {
            videoControlLayout.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
            handler.removeCallbacks(mRunnable);
        } else {
            handler.postDelayed(mRunnable,3*1000);
            videoControlLayout.setVisibility(View.VISIBLE);
            llTitle.setVisibility(View.VISIBLE);
        }
    }

    private void playOrPause() {
        // Playback state decides the action: playing pauses with the play icon, otherwise it
        // starts with the pause icon, without touching the refresh loop.
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
                ivPlayPause.setImageResource(R.mipmap.ic_play_big);
            } else {
                videoView.start();
                ivPlayPause.setImageResource(R.mipmap.ic_pause_big);
            }
        }
    }
}
