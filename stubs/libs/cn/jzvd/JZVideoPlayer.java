// Replacement of the JiaoZi video player view (cn.jzvd 6.x API, plus the waitTeacher notice of this
// app's fork), written from this app's callers and subclasses. The view holds a TextureView for
// the shared engine (JZMediaManager) and standard controls. A subclass layout (getLayoutId()) is
// inflated first; the controls are taken from it when present (R.id.start, R.id.back and
// R.id.fullscreen, which the app names, and the player's usual id names surface_container,
// layout_top, title, layout_bottom, current, bottom_seek_progress, total, replay_text, loading,
// looked up by name), and whatever it lacks is built in code, as is the waitTeacher notice.
// Fullscreen puts a new instance of the same class (Context constructor) over the activity
// content as the second floor.
package cn.jzvd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renratra.pnlclass.pnlclass_student.R;

/**
 * Moves each player through its states: startVideo stops what plays, puts a fresh TextureView in
 * place and shows preparing; the engine's onPrepared switches to playing, whose progress task
 * redraws the bar and times every 300 ms on the shared main-thread handler and stops reposting
 * once no longer playing. The seek bar works in percent of duration, so letting go at 25 on a
 * 200000 ms video seeks to 50000 ms. Fullscreen and back copy currentState between floors and move
 * the one shared TextureView, so the video is not prepared again; onCompletion and
 * releaseAllVideos free the engine and surface.
 */
public abstract class JZVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int SCREEN_WINDOW_TINY = 3;

    public static final int CURRENT_STATE_IDLE = -1;
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /** Set once the user agreed to play over a mobile network. */
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    private static JZUserAction jzUserAction;

    public int currentState = CURRENT_STATE_IDLE;
    public int currentScreen = SCREEN_WINDOW_NORMAL;
    public JZDataSource jzDataSource;
    public ViewGroup textureViewContainer, topContainer, bottomContainer;
    public ImageView startButton, backButton, fullscreenButton;
    public SeekBar progressBar;
    public TextView titleTextView, currentTimeTextView, totalTimeTextView, replayTextView;
    /** Notice shown over the video while the teacher holds it (the classroom toggles it). */
    public TextView waitTeacher;
    /** The layout's "loading" view, shown while preparing; null when the layout has none. */
    public View loadingView;
    private boolean touchingProgressBar;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PAUSE) return;
            long position = JZMediaManager.getCurrentPosition(), duration = JZMediaManager.getDuration();
            if (duration > 0 && !touchingProgressBar) progressBar.setProgress((int) (position * 100 / duration));
            if (!touchingProgressBar) currentTimeTextView.setText(JZUtils.stringForTime(position));
            totalTimeTextView.setText(JZUtils.stringForTime(duration));
            if (currentState == CURRENT_STATE_PLAYING) handler().postDelayed(this, 300);
        }
    };

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Layout of a subclass's own views, inflated into the player; 0 = none. */
    public int getLayoutId() {
        return 0;
    }

    public void init(Context context) {
        if (getLayoutId() != 0) View.inflate(context, getLayoutId(), this);
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT, match = ViewGroup.LayoutParams.MATCH_PARENT;
        textureViewContainer = own(0, "surface_container", null, null, null);
        if (textureViewContainer == null) {
            textureViewContainer = new FrameLayout(context);
            textureViewContainer.setBackgroundColor(Color.BLACK);
            addView(textureViewContainer, 0, new LayoutParams(match, match));
        }
        textureViewContainer.setOnClickListener(this);

        topContainer = own(0, "layout_top", bar(context), this, new LayoutParams(match, dp(44), Gravity.TOP));
        backButton = own(R.id.back, null, new ImageView(context), topContainer, new LinearLayout.LayoutParams(wrap, wrap));
        titleTextView = own(0, "title", text(context, ""), topContainer, new LinearLayout.LayoutParams(0, wrap, 1));

        bottomContainer = own(0, "layout_bottom", bar(context), this, new LayoutParams(match, dp(44), Gravity.BOTTOM));
        currentTimeTextView = own(0, "current", text(context, "00:00"), bottomContainer, new LinearLayout.LayoutParams(wrap, wrap));
        progressBar = own(0, "bottom_seek_progress", new SeekBar(context), bottomContainer, new LinearLayout.LayoutParams(0, wrap, 1));
        progressBar.setMax(100);
        totalTimeTextView = own(0, "total", text(context, "00:00"), bottomContainer, new LinearLayout.LayoutParams(wrap, wrap));
        fullscreenButton = own(R.id.fullscreen, null, new ImageView(context), bottomContainer, new LinearLayout.LayoutParams(wrap, wrap));

        startButton = own(R.id.start, null, new ImageView(context), this, new LayoutParams(wrap, wrap, Gravity.CENTER));
        LayoutParams replayParams = new LayoutParams(wrap, wrap, Gravity.CENTER);
        replayParams.topMargin = dp(64);
        replayTextView = own(0, "replay_text", text(context, ""), this, replayParams);
        replayTextView.setText("重播");
        replayTextView.setVisibility(INVISIBLE);
        loadingView = own(0, "loading", null, null, null);
        waitTeacher = text(context, "等待老师播放…");
        waitTeacher.setBackgroundColor(0x99000000);
        waitTeacher.setVisibility(GONE);
        addView(waitTeacher, new LayoutParams(wrap, wrap, Gravity.CENTER));

        startButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
    }

    /**
     * The view of the layout with this id (the app's R, where the app names it) or with the
     * player's usual id name; else `made` (when given), added to `into`.
     */
    private <T extends View> T own(int id, String name, T made, ViewGroup into, ViewGroup.LayoutParams params) {
        if (id == 0) id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        T found = id == 0 ? null : findViewById(id);
        if (found != null || made == null) return found;
        if (id != 0) made.setId(id);
        if (made instanceof ImageView) ((ImageView) made).setImageResource(id == R.id.back
                ? android.R.drawable.ic_menu_revert : id == R.id.fullscreen ? android.R.drawable.ic_menu_zoom : android.R.drawable.ic_media_play);
        into.addView(made, params);
        return made;
    }

    private LinearLayout bar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        return bar;
    }

    private TextView text(Context context, String s) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(Color.WHITE);
        t.setPadding(dp(8), 0, dp(8), 0);
        return t;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private static Handler handler() {
        return JZMediaManager.instance().mainThreadHandler;
    }

    public void setUp(String url, int screen, Object... objects) {
        setUp(new JZDataSource(url, objects.length > 0 ? String.valueOf(objects[0]) : ""), screen);
    }

    public void setUp(JZDataSource dataSource, int screen) {
        jzDataSource = dataSource;
        currentScreen = screen;
        titleTextView.setText(dataSource.title);
        backButton.setVisibility(screen == SCREEN_WINDOW_FULLSCREEN ? VISIBLE : GONE);
        topContainer.setVisibility(screen == SCREEN_WINDOW_FULLSCREEN ? VISIBLE : INVISIBLE);
        onStateNormal();
    }

    /** Stops whatever plays, then prepares this player's source on the shared engine. */
    public void startVideo() {
        if (jzDataSource == null) return;
        if (this == JZVideoPlayerManager.getSecondFloor()) {
            JZMediaManager.instance().releaseMediaPlayer();
        } else {
            JZVideoPlayerManager.completeAll();
            JZVideoPlayerManager.setFirstFloor(this);
        }
        JZMediaManager.setDataSource(jzDataSource);
        addTextureView();
        keepScreenOn(true);
        onStatePreparing();
        JZMediaManager.instance().prepare();
    }

    public void addTextureView() {
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(JZMediaManager.instance());
        JZMediaManager.textureView = textureView;
        textureViewContainer.removeAllViews();
        textureViewContainer.addView(textureView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private static void moveTextureView(JZVideoPlayer to) {
        TextureView textureView = JZMediaManager.textureView;
        if (textureView == null) return;
        if (textureView.getParent() instanceof ViewGroup) ((ViewGroup) textureView.getParent()).removeView(textureView);
        to.textureViewContainer.removeAllViews();
        to.textureViewContainer.addView(textureView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void keepScreenOn(boolean on) {
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity == null) return;
        if (on) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // ---- states ----

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
        cancelProgressTimer();
        resetProgressAndTime();
        bottomContainer.setVisibility(INVISIBLE);
        updateStartImage();
    }

    public void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
        resetProgressAndTime();
        updateStartImage();
    }

    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
        bottomContainer.setVisibility(VISIBLE);
        startProgressTimer();
        updateStartImage();
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
        cancelProgressTimer();
        updateStartImage();
    }

    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
        cancelProgressTimer();
        updateStartImage();
    }

    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        cancelProgressTimer();
        progressBar.setProgress(100);
        currentTimeTextView.setText(totalTimeTextView.getText());
        updateStartImage();
    }

    public void updateStartImage() {
        if (loadingView != null) loadingView.setVisibility(currentState == CURRENT_STATE_PREPARING ? VISIBLE : INVISIBLE);
        startButton.setVisibility(currentState == CURRENT_STATE_PREPARING ? INVISIBLE : VISIBLE);
        startButton.setImageResource(currentState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        replayTextView.setVisibility(currentState == CURRENT_STATE_AUTO_COMPLETE ? VISIBLE : INVISIBLE);
    }

    public void startProgressTimer() {
        handler().removeCallbacks(progressTask);
        handler().post(progressTask);
    }

    public void cancelProgressTimer() {
        handler().removeCallbacks(progressTask);
    }

    private void resetProgressAndTime() {
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        currentTimeTextView.setText(JZUtils.stringForTime(0));
        totalTimeTextView.setText(JZUtils.stringForTime(0));
    }

    // ---- engine callbacks (main thread) ----

    public void onPrepared() {
        onStatePlaying();
    }

    public void onAutoCompletion() {
        onEvent(JZUserAction.ON_AUTO_COMPLETE);
        onStateAutoComplete();
        keepScreenOn(false);
    }

    /** Back to the idle look, and the engine and surface are let go. */
    public void onCompletion() {
        onStateNormal();
        textureViewContainer.removeAllViews();
        JZMediaManager.instance().releaseMediaPlayer();
        JZMediaManager.releaseSurface();
        keepScreenOn(false);
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) JZUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
    }

    public void onError(int what, int extra) {
        Log.e("JZVideoPlayer", "onError " + what + " " + extra);
        onStateError();
        JZMediaManager.instance().releaseMediaPlayer();
    }

    public void onInfo(int what, int extra) {
    }

    public void setBufferProgress(int percent) {
        if (percent > 0) progressBar.setSecondaryProgress(percent);
    }

    public void onSeekComplete() {
    }

    // ---- user actions ----

    public static void setJzUserAction(JZUserAction action) {
        jzUserAction = action;
    }

    public void onEvent(int type) {
        if (jzUserAction != null && jzDataSource != null) {
            jzUserAction.onEvent(type, jzDataSource.getCurrentUrl(), currentScreen);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            clickStart();
        } else if (v == fullscreenButton) {
            if (currentState == CURRENT_STATE_AUTO_COMPLETE) return;
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                backPress();
            } else {
                onEvent(JZUserAction.ON_ENTER_FULLSCREEN);
                startWindowFullscreen();
            }
        } else if (v == backButton) {
            backPress();
        } else if (v == textureViewContainer && currentState == CURRENT_STATE_PLAYING) {
            int visibility = bottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
            bottomContainer.setVisibility(visibility);
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) topContainer.setVisibility(visibility);
        }
    }

    private void clickStart() {
        if (jzDataSource == null || jzDataSource.getCurrentUrl() == null) {
            Toast.makeText(getContext(), "没有可播放的视频地址", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
                String url = String.valueOf(jzDataSource.getCurrentUrl());
                if (!url.startsWith("file") && !url.startsWith("/")
                        && !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog();
                    return;
                }
                int event = currentState == CURRENT_STATE_ERROR ? JZUserAction.ON_CLICK_START_ERROR : JZUserAction.ON_CLICK_START_ICON;
                startVideo();
                onEvent(event);
                break;
            case CURRENT_STATE_PLAYING:
                onEvent(JZUserAction.ON_CLICK_PAUSE);
                JZMediaManager.pause();
                onStatePause();
                break;
            case CURRENT_STATE_PAUSE:
                onEvent(JZUserAction.ON_CLICK_RESUME);
                JZMediaManager.start();
                onStatePlaying();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                onEvent(JZUserAction.ON_CLICK_START_AUTO_COMPLETE);
                startVideo();
                break;
        }
    }

    public void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("您当前正在使用移动网络，继续播放将消耗流量")
                .setPositiveButton("继续播放", (dialog, which) -> {
                    dialog.dismiss();
                    WIFI_TIP_DIALOG_SHOWED = true;
                    startVideo();
                })
                .setNegativeButton("停止播放", (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) currentTimeTextView.setText(JZUtils.stringForTime(progress * JZMediaManager.getDuration() / 100));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        touchingProgressBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        touchingProgressBar = false;
        if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PAUSE) return;
        onEvent(JZUserAction.ON_SEEK_POSITION);
        JZMediaManager.seekTo(seekBar.getProgress() * JZMediaManager.getDuration() / 100);
    }

    // ---- windows ----

    /** Puts a copy of this player (same class) over the activity content, with the video moved in. */
    public void startWindowFullscreen() {
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity == null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        try {
            JZVideoPlayer full = getClass().getConstructor(Context.class).newInstance(getContext());
            content.addView(full, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            full.setUp(jzDataSource, SCREEN_WINDOW_FULLSCREEN);
            full.currentState = currentState;
            full.bottomContainer.setVisibility(bottomContainer.getVisibility());
            full.updateStartImage();
            moveTextureView(full);
            JZVideoPlayerManager.setSecondFloor(full);
            full.startProgressTimer();
            JZUtils.setRequestedOrientation(getContext(), FULLSCREEN_ORIENTATION);
        } catch (ReflectiveOperationException e) {
            Log.e("JZVideoPlayer", "no fullscreen copy of " + getClass(), e);
        }
    }

    /** The app never opens a small floating window; kept for subclasses that override it. */
    public void startWindowTiny() {
    }

    /** Leaves fullscreen: true when there was a fullscreen copy to close. */
    public static boolean backPress() {
        JZVideoPlayer second = JZVideoPlayerManager.getSecondFloor();
        if (second == null) return false;
        second.onEvent(JZUserAction.ON_QUIT_FULLSCREEN);
        second.cancelProgressTimer();
        JZVideoPlayerManager.setSecondFloor(null);
        if (second.getParent() instanceof ViewGroup) ((ViewGroup) second.getParent()).removeView(second);
        JZVideoPlayer first = JZVideoPlayerManager.getFirstFloor();
        if (first != null) {
            moveTextureView(first);
            first.currentState = second.currentState;
            first.updateStartImage();
            first.startProgressTimer();
        }
        JZUtils.setRequestedOrientation(second.getContext(), NORMAL_ORIENTATION);
        return true;
    }

    public static void releaseAllVideos() {
        JZVideoPlayerManager.completeAll();
        JZMediaManager.instance().releaseMediaPlayer();
        JZMediaManager.releaseSurface();
    }

    public static void setMediaInterface(JZMediaInterface mediaInterface) {
        JZMediaManager.instance().jzMediaInterface = mediaInterface;
    }
}
