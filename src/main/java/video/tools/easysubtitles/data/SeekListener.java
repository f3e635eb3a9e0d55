/*
 * Connects the controller's seek bar to the player. While the thumb is held, the controller's
 * dragging flag pauses the periodic progress updates, and releasing it starts them again.
 */
package video.tools.easysubtitles.data;

import android.widget.SeekBar;

class SeekListener implements SeekBar.OnSeekBarChangeListener {
    final VideoControllerView controller;

    SeekListener(VideoControllerView controller) {
        this.controller = controller;
    }

    public void onStartTrackingTouch(SeekBar bar) {
        // The one-hour timeout keeps the controls visible for the whole drag. Removing message 2
        // stops the tick loop from moving the thumb under the finger.
        controller.showWithTimeout(3600000);
        controller.dragging = true;
        controller.handler.removeMessages(2);
    }

    public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        if (controller.player == null || !fromuser) {
            // We're not interested in programmatically generated changes to
            // the progress bar's position.
            return;
        }

        long duration = controller.player.getDuration();
        // Progress runs from 0 to 1000, as set in bindViews, so a duration of 120000 at progress
        // 250 gives 30000 ms. Multiplying as long avoids int overflow on long videos.
        long newposition = (duration * progress) / 1000L;
        controller.player.seekTo( (int) newposition);
        if (controller.currentTimeLabel != null) {
            controller.currentTimeLabel.setText(controller.formatTime( (int) newposition));
        }
    }

    public void onStopTrackingTouch(SeekBar bar) {
        controller.dragging = false;
        controller.updateProgress();
        controller.updatePlayPauseIcon();
        controller.showWithTimeout(3000);

        // Ensure that progress is properly updated in the future.
        controller.handler.sendEmptyMessage(2);
    }
}
