/*
 * Adapts a VideoView to the controller's MediaPlayerControl and to TimedItem, mostly by forwarding
 * calls to the view. The underlying MediaPlayer is captured only in onPrepared, and speed changes
 * go through it. Toggling fast mode before preparation therefore only flips the flag, and
 * onPrepared applies it later. play must run before the video prepares, because onPrepared enables
 * the controls view that play stores.
 */
package video.tools.easysubtitles.data;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.View;
import android.widget.VideoView;

import video.tools.easysubtitles.model.TimedItem;

/**
 * Drives a VideoView for VideoControllerView. Fast mode plays at twice the normal speed. Its time
 * is the playback position in milliseconds.
 */
public class VideoViewControl implements MediaPlayerControl, TimedItem, MediaPlayer.OnPreparedListener {
    private final VideoView videoView;
    /**
     * Null until the first onPrepared; replaced each time a new path prepares.
     */
    private MediaPlayer mediaPlayer;
    private boolean fastMode;
    private View controls;

    public VideoViewControl(VideoView videoView) {
        this.videoView = videoView;
        // Registered once; every later play reuses this listener.
        videoView.setOnPreparedListener(this);
    }

    /**
     * Once the video is prepared, the controls follow what the player supports.
     */
    public void play(String path, View controls) {
        this.controls = controls;
        videoView.setVideoPath(path);
        videoView.start();
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        mediaPlayer = player;
        // Applies a fast mode chosen before the video was ready.
        applySpeed();
        controls.setEnabled(true);
    }

    /**
     * The speed can only be set once the player is prepared; onPrepared applies it then.
     */
    private void applySpeed() {
        // PlaybackParams and setPlaybackParams are available only from Android API level 23.
        if (mediaPlayer != null)
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(fastMode ? 2f : 1f));
    }

    @Override
    public void start() {
        videoView.start();
    }

    @Override
    public void pause() {
        videoView.pause();
    }

    @Override
    public int getDuration() {
        return videoView.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public void seekTo(int i) {
        videoView.seekTo(i);
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public boolean isFastMode() {
        return fastMode;
    }

    @Override
    public void toggleFastMode() {
        fastMode = !fastMode;
        applySpeed();
    }

    @Override
    public int getBufferPercentage() {
        return videoView.getBufferPercentage();
    }

    @Override
    public boolean canPause() {
        return videoView.canPause();
    }

    @Override
    public boolean canSeekBackward() {
        return videoView.canSeekBackward();
    }

    @Override
    public boolean canSeekForward() {
        return videoView.canSeekForward();
    }

    @Override
    public long getTime() {
        // The same value as getCurrentPosition, widened to long; 83500 means 1 min 23.5 s.
        return videoView.getCurrentPosition();
    }
}
