package com.renratra.pnlclass.pnlclass_student.other.sdk.video;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * The teacher's demonstration video in the classroom. The teacher plays, pauses, seeks and sets
 * the speed (the classroom calls JZMediaManager); isWaitTeacher is 1 while the teacher holds the
 * video, and then the student cannot resume it. The back icon closes the video in the normal
 * window (OnCloseListener.onClose) and leaves fullscreen in fullscreen; a playback error is
 * reported with the video's address so its cached copy can be dropped.
 */
public class ClassRoomVideoPlayerStandard extends JZVideoPlayerStandard {
    /**
     * 0 playing, 1 waiting for the teacher.
     */
    public int isWaitTeacher = 0;
    /**
     * Static, so the fullscreen copy, which is another instance, reports to the same listener. The
     * last call to setOnCloseListener applies to every instance.
     */
    private static OnCloseListener onCloseListener;
    private ImageView startSmall;
    private View volumeLayout;

    public ClassRoomVideoPlayerStandard(Context context) {
        super(context);
    }

    public ClassRoomVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnCloseListener {
        void onClose();

        void onStateError(String address);
    }

    /**
     * Shared by the normal and the fullscreen copy of the player.
     */
    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_vidoe_player_standard;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        startSmall = findViewById(R.id.start_small);
        // The small start button is handled in onClick, where it stands in for the big one.
        startSmall.setOnClickListener(this);
        // the speed is the teacher's
        findViewById(R.id.speed).setVisibility(GONE);
        volumeLayout = findViewById(R.id.volumeLayout);
        findViewById(R.id.volumeIv).setOnClickListener(this);
        SeekBar volumeSb = findViewById(R.id.volumeSb);
        // The bar's range is the music stream's, so each step of progress is one volume step of
        // that stream.
        volumeSb.setMax(AppUtil.getMediaMaxVolume(context, AudioManager.STREAM_MUSIC));
        volumeSb.setProgress(AppUtil.getMediaVolume(context));
        volumeSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the user's drags set the volume; the setProgress above does not.
                if (fromUser) {
                    AppUtil.setMediaVolumeNoSound(progress, getContext());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void setUp(cn.jzvd.JZDataSource dataSource, int screen) {
        super.setUp(dataSource, screen);
        // the back icon is the close button of the normal window
        backButton.setVisibility(VISIBLE);
        topContainer.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // In fullscreen the back icon goes on to super.onClick, which leaves fullscreen.
        if (v == backButton && currentScreen != SCREEN_WINDOW_FULLSCREEN) {
            if (onCloseListener != null) {
                onCloseListener.onClose();
            }
            return;
        }
        if (v.getId() == R.id.volumeIv) {
            volumeLayout.setVisibility(volumeLayout.getVisibility() == VISIBLE ? GONE : VISIBLE);
            return;
        }
        // While the teacher holds the video, neither start button resumes a paused video; the wait
        // notice is shown instead.
        if ((v == startButton || v == startSmall) && currentState == CURRENT_STATE_PAUSE && isWaitTeacher == 1) {
            waitTeacher.setVisibility(VISIBLE);
            return;
        }
        // Swapped so that super.onClick runs its start and pause handling for the small button.
        if (v == startSmall) {
            v = startButton;
        }
        super.onClick(v);
    }

    /**
     * A video the teacher holds stays paused once it is ready.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        if (isWaitTeacher == 1) {
            // Both the engine and the player state are paused, so the sound and the buttons agree.
            JZMediaManager.pause();
            onStatePause();
            waitTeacher.setVisibility(VISIBLE);
        }
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        if (startSmall != null) {
            // Preparing counts as playing, so the small button offers pause while the video loads.
            startSmall.setImageResource(currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PREPARING
                    ? R.mipmap.btn_small_pause : R.mipmap.btn_small_play);
        }
        // The big button always shows this icon and is hidden while playing.
        startButton.setImageResource(R.mipmap.ic_video_play_1);
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        // No report without a data source; String.valueOf turns a null url into the text "null".
        if (onCloseListener != null && jzDataSource != null) {
            onCloseListener.onStateError(String.valueOf(jzDataSource.getCurrentUrl()));
        }
    }
}
