/*
 * Playback operations that VideoControllerView and its listeners call. The controller reads
 * positions and durations as milliseconds and the buffer percentage as 0 to 100.
 */
package video.tools.easysubtitles.data;

public interface MediaPlayerControl {
    void    start();
    void    pause();
    int     getDuration();
    int     getCurrentPosition();
    void    seekTo(int i);
    boolean isPlaying();
    boolean isFastMode();
    void    toggleFastMode();
    int     getBufferPercentage();
    boolean canPause();
    boolean canSeekBackward();
    boolean canSeekForward();
}
