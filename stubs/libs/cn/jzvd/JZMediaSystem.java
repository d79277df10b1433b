// Replacement of the JiaoZi player's default engine (cn.jzvd), written from this app's callers:
// plays the data source with android.media.MediaPlayer and reports to the current player.
package cn.jzvd;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

/**
 * Builds a new MediaPlayer on each prepare, releasing the previous one first, and treats it as
 * usable only once onPrepared sets the prepared flag; until then start, pause and seek do nothing
 * and position and duration give 0. Preparing starts playback by itself. A chosen speed is kept,
 * applied at each start and reset to 1x per video. onError clears the flag and returns true, so
 * MediaPlayer does not go on to call onCompletion.
 */
public class JZMediaSystem extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    public MediaPlayer mediaPlayer;
    private boolean prepared;
    private float speed = 1f;

    @Override
    public void prepare() {
        release();
        speed = 1f;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
            mediaPlayer.setLooping(jzDataSource.looping);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setDataSource(String.valueOf(jzDataSource.getCurrentUrl()));
            if (JZMediaManager.surface != null) mediaPlayer.setSurface(JZMediaManager.surface);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("JZMediaSystem", "prepare failed", e);
            onPlayer(p -> p.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        }
    }

    @Override
    public void start() {
        if (!prepared) return;
        mediaPlayer.start();
        applySpeed();
    }

    @Override
    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (prepared) mediaPlayer.seekTo((int) time);
    }

    @Override
    public void release() {
        prepared = false;
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    /** Applied now while playing, else at the next start (a speed set on a paused MediaPlayer
     * would resume it); each new video starts at 1x. */
    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        if (isPlaying()) applySpeed();
    }

    private void applySpeed() {
        try {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        } catch (RuntimeException e) {
            Log.w("JZMediaSystem", "speed not applied: " + e);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        start();
        onPlayer(JZVideoPlayer::onPrepared);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        onPlayer(JZVideoPlayer::onAutoCompletion);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        onPlayer(p -> p.setBufferProgress(percent));
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        onPlayer(JZVideoPlayer::onSeekComplete);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        onPlayer(p -> p.onError(what, extra));
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        onPlayer(p -> p.onInfo(what, extra));
        return false;
    }
}
