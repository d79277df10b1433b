/*
 * A video player view built on SongInfoJzvdStd that adds a small start/pause icon, a
 * playback-speed button with a popup, and a volume panel driven by a slider and the hardware
 * volume keys. The chosen speed and the listener are static fields, so every instance shares them,
 * and clicks on fullscreen and back copy the speed label and small start icon between the
 * first-floor and second-floor views from JzvdMgr. State changes go through onStatePlaying and
 * onStatePause, which drive the shared JZMediaManager player and refresh the icons. onDestroy
 * releases all videos and clears the shared speed choice.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd_new.JZMediaManager;
import cn.jzvd_new.JZUtils;
import cn.jzvd_new.JzvdMgr;
import cn.jzvd_new.SongInfoJzvdBase;
import cn.jzvd_new.SongInfoJzvdStd;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;

public class SongInfoVideoPlayerStandard extends SongInfoJzvdStd {
    private ImageView startSmall;
    /**
     * The last speed picked in the popup. It is static, so the choice carries over between
     * instances; null means nothing was picked and is treated as 1x everywhere. Only onDestroy
     * clears it.
     */
    private static SpeedPopupWindow.viewBean viewBean;
    private TextView speed;
    /**
     * Static, so setting it on one instance replaces the listener for every instance of this
     * player.
     */
    private static onCurrencyVideoListener onCurrencyVideoListener;
    /**
     * Gates the re-applying of the saved speed in onStatePlaying; nothing in this class sets it to
     * false.
     */
    private boolean isOpenSpeed = true;
    /**
     * Set true by startVideo and never reset here; read through isStart().
     */
    private boolean isStart = false;
    private SpeedPopupWindow speedPopupWindow;
    private View volumeLayout;
    private View volumeIv;
    private SeekBar volumeSb;

    /**
     * Hides the volume panel. It is posted on JZMediaManager's main-thread handler with delays of
     * 1500, 2000 or 3000 ms, and removed first where the timer must restart.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            volumeLayout.setVisibility(GONE);
        }
    };

    public SongInfoVideoPlayerStandard(Context context) {
        super(context);
        // setSpeedPlaying is a static call on the shared manager, so building any player resets
        // playback speed to 1x for all of them.
        JZMediaManager.setSpeedPlaying(1);
    }

    public SongInfoVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        JZMediaManager.setSpeedPlaying(1);
    }

    /**
     * Only acts when currentState is CURRENT_STATE_PLAYING (see isPlaying).
     */
    public void onPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            onStatePause();
        }
    }

    /**
     * Only resumes from CURRENT_STATE_PAUSE, the state onClick treats as paused.
     */
    public void onResume() {
        if (currentState == CURRENT_STATE_PAUSE) {
            onStatePlaying();
        }
    }

    /**
     * Only the playing state counts; preparing, paused and completed all return false.
     */
    public boolean isPlaying() {
        return currentState == CURRENT_STATE_PLAYING;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Installs IjkplayerNew as the media interface only when the shared manager does not
        // already hold one, so later init calls reuse the existing player.
        if (!(JZMediaManager.instance().jzMediaInterface instanceof IjkplayerNew))
            SongInfoJzvdBase.setMediaInterface(new IjkplayerNew());
        startSmall = findViewById(R.id.start_small);
        startSmall.setOnClickListener(this);
        speed = findViewById(R.id.speed);
        speed.setOnClickListener(this);
        volumeLayout = findViewById(R.id.volumeLayout);
        volumeIv = findViewById(R.id.volumeIv);
        volumeIv.setOnClickListener(this);
        volumeSb = findViewById(R.id.volumeSb);
        // Progress is set before the max. SeekBar clamps progress to its current max, which is 100
        // by default, and lowers progress again if setMax goes below it.
        volumeSb.setProgress(AppUtil.getMediaVolume(getContext()));
        volumeSb.setMax(AppUtil.getMediaMaxVolume(getContext(), AudioManager.STREAM_MUSIC));
        volumeSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for programmatic setProgress too, so the key handler's own setProgress
                // writes the same volume a second time.
                AppUtil.setMediaVolumeNoSound(progress, getContext());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels the pending hide so the panel stays visible while the thumb is dragged.
                JZMediaManager.instance().mainThreadHandler.removeCallbacks(runnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Restarts a 2 s hide once the finger lifts.
                JZMediaManager.instance().mainThreadHandler.postDelayed(runnable, 2000);
            }
        });
        startButton.setImageResource(R.mipmap.ic_video_play_1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the two volume keys and returns true for them; any other key returns false
        // so it keeps propagating. Example: at volume 0 a down press shows the panel, changes
        // nothing, and still returns true.
        switch (keyCode) {
            //音量减小
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // The hide timer starts only when the panel was hidden, so repeated presses while
                // it is visible do not extend it; it hides 1.5 s after the first press.
                if (volumeLayout.getVisibility() == GONE) {
                    volumeLayout.setVisibility(VISIBLE);
                    JZMediaManager.instance().mainThreadHandler.removeCallbacks(runnable);
                    JZMediaManager.instance().mainThreadHandler.postDelayed(runnable, 1500);
                }
                int currentVolume = AppUtil.getMediaVolume(getContext());
                // Floors the volume at 0.
                if (currentVolume > 0) {
                    currentVolume = currentVolume - 1;
                    AppUtil.setMediaVolumeNoSound(currentVolume, getContext());
                    volumeSb.setProgress(currentVolume);
                }
                break;
            //音量增大
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (volumeLayout.getVisibility() == GONE) {
                    volumeLayout.setVisibility(VISIBLE);
                    JZMediaManager.instance().mainThreadHandler.removeCallbacks(runnable);
                    JZMediaManager.instance().mainThreadHandler.postDelayed(runnable, 1500);
                }
                int currentVolume2 = AppUtil.getMediaVolume(getContext());
                // Caps at the stream maximum; with a max of 15 and current 15 nothing changes.
                if (currentVolume2 < AppUtil.getMediaMaxVolume(getContext(), AudioManager.STREAM_MUSIC)) {
                    currentVolume2 = currentVolume2 + 1;
                    AppUtil.setMediaVolumeNoSound(currentVolume2, getContext());
                    volumeSb.setProgress(currentVolume2);
                }
                break;
            default:
                return false;
        }
        return true;
    }

    public void setOnCurrencyVideoListener(onCurrencyVideoListener onCurrencyVideoListener) {
        SongInfoVideoPlayerStandard.onCurrencyVideoListener = onCurrencyVideoListener;
    }

    @Override
    public void onClick(View v) {
        // The other floor's small start icon is read before super.onClick runs, so it holds the
        // icon as it was before the base class handles the fullscreen or back click.
        int i = v.getId();
        Drawable drawable = null;
        switch (i) {
            case R.id.back:
                drawable = ((ImageView) JzvdMgr.getSecondFloor().findViewById(R.id.start_small)).getDrawable();
                break;
            case R.id.fullscreen:
                drawable = ((ImageView) JzvdMgr.getFirstFloor().findViewById(R.id.start_small)).getDrawable();
                break;
        }
        super.onClick(v);
        switch (v.getId()) {
            case R.id.speed:
                showSpeedPopupWindow();
                // The bottom bar is hidden while the speed popup is open.
                bottomContainer.setVisibility(INVISIBLE);
                if (onCurrencyVideoListener != null)
                    onCurrencyVideoListener.onClick(ClickType.SPEED_BUTTON, "");
                break;
            case R.id.start_small:
                // With no data source, no URLs, or no current URL, a toast is shown and the method
                // returns, skipping the icon refresh below.
                if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (currentState == CURRENT_STATE_NORMAL) {
                    // The Wi-Fi prompt applies only to URLs starting with neither "file" nor "/",
                    // only off Wi-Fi, and only while the base flag says the prompt has not yet
                    // been shown; playback is not started in that case.
                    if (!jzDataSource.getCurrentUrl().toString().startsWith("file") &&
                            !jzDataSource.getCurrentUrl().toString().startsWith("/") &&
                            !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                        showWifiDialog();
                        return;
                    }
                    startVideo();
                    if (onCurrencyVideoListener != null) {
                        onCurrencyVideoListener.onPlaying();
                        onCurrencyVideoListener.onClick(ClickType.START, "");
                    }
                    onEvent(0);
                } else if (currentState == CURRENT_STATE_PLAYING) {
                    onEvent(3);
                    onStatePause();
                    if (onCurrencyVideoListener != null)
                        onCurrencyVideoListener.onClick(ClickType.PAUSE, "");
                } else if (currentState == CURRENT_STATE_PAUSE) {
                    onEvent(4);
                    onStatePlaying();
                    if (onCurrencyVideoListener != null) {
                        onCurrencyVideoListener.onPlaying();
                        onCurrencyVideoListener.onClick(ClickType.START, "");
                    }
                } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                    onEvent(2);
                    // Restarting after completion does not notify the listener here.
                    startVideo();
                }
                // falls through to refresh the small start icon
            case R.id.start:
                // Playing and preparing get the pause icon; every other state gets the play icon.
                if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PREPARING) {
                    startSmall.setImageResource(R.mipmap.btn_small_play);
                    replayTextView.setVisibility(INVISIBLE);
                } else {
                    startSmall.setImageResource(R.mipmap.btn_small_pause);
                    replayTextView.setVisibility(INVISIBLE);
                    // When start_small falls through in a playing or preparing state, the listener
                    // receives onPlaying and START again after any calls made above.
                    if (onCurrencyVideoListener != null) {
                        onCurrencyVideoListener.onPlaying();
                        onCurrencyVideoListener.onClick(ClickType.START, "");
                    }
                }
                break;
            case R.id.fullscreen:
                // Applies the shared speed to the second-floor player and copies over the icon
                // read before super.onClick; a null choice resets to 1x with the default label.
                TextView sp = JzvdMgr.getSecondFloor().findViewById(R.id.speed);
                ImageView start = JzvdMgr.getSecondFloor().findViewById(R.id.start_small);
                if (viewBean == null) {
                    JZMediaManager.setSpeedPlaying(1);
                    sp.setText("倍速");
                } else {
                    JZMediaManager.setSpeedPlaying(viewBean.getSpeed());
                    sp.setText(viewBean.getConText());
                }
                start.setImageDrawable(drawable);
                if (onCurrencyVideoListener != null)
                    onCurrencyVideoListener.onClick(ClickType.ENLARGE, "放大");
                break;
            case R.id.back:
                // Mirror of the fullscreen case, writing onto the first-floor player instead.
                TextView sp1 = JzvdMgr.getFirstFloor().findViewById(R.id.speed);
                ImageView start1 = JzvdMgr.getFirstFloor().findViewById(R.id.start_small);
                if (viewBean == null) {
                    JZMediaManager.setSpeedPlaying(1);
                    sp1.setText("倍速");
                } else {
                    JZMediaManager.setSpeedPlaying(viewBean.getSpeed());
                    sp1.setText(viewBean.getConText());
                }
                start1.setImageDrawable(drawable);
                if (onCurrencyVideoListener != null)
                    onCurrencyVideoListener.onClick(ClickType.NARROW, "");
                break;
            case R.id.volumeIv:
                // A tap shows the panel and schedules a hide after 3 s; a tap while it is visible
                // hides it at once.
                if (volumeLayout.getVisibility() == GONE) {
                    volumeLayout.setVisibility(VISIBLE);
                    JZMediaManager.instance().mainThreadHandler.postDelayed(runnable, 3000);
                } else {
                    volumeLayout.setVisibility(GONE);
                }
                if (onCurrencyVideoListener != null)
                    onCurrencyVideoListener.onClick(ClickType.VOLUME, "缩小");
                break;
        }
    }

    private void showSpeedPopupWindow() {
        // A new popup is built on each open, anchored to this view. It highlights the saved row,
        // or index 2, which is the 1.0X entry in the popup's list.
        speedPopupWindow = new SpeedPopupWindow(getContext(), this);
        if (viewBean != null)
            speedPopupWindow.setPosition(viewBean.getPosition());
        else
            speedPopupWindow.setPosition(2);
        speedPopupWindow.setOnClickListener(new SpeedPopupWindow.onClickListener() {
            @Override
            public void onClickSpeed(SpeedPopupWindow.viewBean click_viewBean) {
                // Stored in the static field so other instances and later calls to onStatePlaying
                // apply the same speed.
                viewBean = click_viewBean;
                JZMediaManager.setSpeedPlaying(click_viewBean.getSpeed());
                speed.setText(click_viewBean.getConText());
                if (onCurrencyVideoListener != null) {
                    onCurrencyVideoListener.onSpeeds(click_viewBean.getSpeed());
                    onCurrencyVideoListener.onClick(ClickType.SPEED, click_viewBean.getConText());
                }
            }

            @Override
            public void show(SpeedPopupWindow popupWindow) {
                if (onCurrencyVideoListener != null)
                    onCurrencyVideoListener.speedsPopupWindowShow();
            }

            @Override
            public void dismiss(SpeedPopupWindow popupWindow) {
                if (onCurrencyVideoListener != null)
                    onCurrencyVideoListener.speedsPopupWindowDismiss();
            }
        });
        speedPopupWindow.show();
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        // Playing and error hide the large start button; every other state shows it with the play
        // image.
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(INVISIBLE);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(INVISIBLE);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.mipmap.ic_video_play_1);
            replayTextView.setVisibility(INVISIBLE);
        } else {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.mipmap.ic_video_play_1);
            replayTextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Shows the pause icon as soon as playback is requested, before any state callback arrives.
     */
    public void startVideo() {
        super.startVideo();
        startSmall.setImageResource(R.mipmap.btn_small_pause);
        isStart = true;
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void addTextureView() {
        super.addTextureView();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        try {
            // probes the player; a released player throws here and gets replaced
            JZMediaManager.instance().jzMediaInterface.isPlaying();
        } catch (IllegalStateException e) {
            // Drops the failed interface and installs a fresh IjkplayerNew before starting.
            JZMediaManager.instance().jzMediaInterface = null;
            JZMediaManager.instance().jzMediaInterface = new IjkplayerNew();
        }
        try {
            // Starts the shared player before the base state update; any exception in this block
            // moves the view to the error state and is logged.
            JZMediaManager.start();
            super.onStatePlaying();
            if (isOpenSpeed) {
                if (viewBean == null) {
                    JZMediaManager.setSpeedPlaying(1);
                    speed.setText("倍速");
                } else {
                    JZMediaManager.setSpeedPlaying(viewBean.getSpeed());
                    // A saved speed of exactly 1 shows the default label rather than "1.0X".
                    if (viewBean.getSpeed() == 1)
                        speed.setText("倍速");
                    else
                        speed.setText(viewBean.getConText());
                }
            }
            if (onCurrencyVideoListener != null) {
                onCurrencyVideoListener.onStatePlaying();
            }
            startSmall.setImageResource(R.mipmap.btn_small_pause);
            replayTextView.setVisibility(INVISIBLE);
        } catch (Exception e) {
            onStateError();
            AppLogUtil.e(e);
        }
    }

    @Override
    public void onStatePause() {
        try {
            // Pauses the player only when it reports playing, then updates the base state either
            // way.
            if (JZMediaManager.isPlaying()) {
                JZMediaManager.pause();
            }
            super.onStatePause();
            startSmall.setImageResource(R.mipmap.btn_small_play);
            replayTextView.setVisibility(INVISIBLE);
        } catch (Exception e) {
            onStateError();
            AppLogUtil.e(e);
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (onCurrencyVideoListener != null) {
            onCurrencyVideoListener.onError(what, extra);
        }
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
    }

    @Override
    public void startWindowTiny() {
        super.startWindowTiny();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_vidoe_player_standard;
    }

    /**
     * When true, reaching the end restarts playback instead of running the base completion
     * handling.
     */
    private boolean isAutoCompletion = false;

    public boolean isAutoCompletion() {
        return isAutoCompletion;
    }

    /**
     * 设置 播放完成是否重新播放
     *
     * @param autoCompletion 是否自动循环播放
     */
    public void setAutoCompletion(boolean autoCompletion) {
        isAutoCompletion = autoCompletion;
    }

    @Override
    public void onAutoCompletion() {
        // In loop mode the shared player restarts directly and the base completion handling is
        // skipped; the listener still gets onCompletion on every pass.
        if (isAutoCompletion) {
            JZMediaManager.start();
        } else {
            super.onAutoCompletion();
        }
        if (onCurrencyVideoListener != null)
            onCurrencyVideoListener.onCompletion();
        // Closes an open speed popup when playback reaches the end.
        if (speedPopupWindow != null && speedPopupWindow.isShowing()) {
            speedPopupWindow.dismiss();
        }
    }

    public void onDestroy() {
        // Releases every video through the static base call and clears the shared speed, so the
        // next player starts at 1x.
        SongInfoJzvdStd.releaseAllVideos();
        viewBean = null;
    }

    public boolean isStart() {
        return isStart;
    }

    public enum ClickType {START, PAUSE, VOLUME, ENLARGE, NARROW, SPEED_BUTTON, SPEED}

    /**
     * Callbacks for the static listener. onPlaying is sent on each start path in onClick, while
     * onStatePlaying is sent only from onStatePlaying.
     */
    public interface onCurrencyVideoListener {
        void onClick(ClickType clickType, String msg);

        void onError(int whta, int extra);

        void onStart();

        void onSpeeds(float speed);

        void speedsPopupWindowShow();

        void speedsPopupWindowDismiss();

        void onCompletion();

        void onStatePlaying();

        void onPlaying();
    }


    public boolean clickBack() {
        // NARROW is reported only when the base back handling returns true.
        boolean is = SongInfoJzvdBase.backPress();
        if (is) {
            if (onCurrencyVideoListener != null) {
                onCurrencyVideoListener.onClick(ClickType.NARROW, "缩小");
            }
        }
        return is;
    }

}
