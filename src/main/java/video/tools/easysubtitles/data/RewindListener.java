/*
 * Click handler that moves the player 5000 ms back from its current position, then refreshes the
 * progress display and restarts the 3-second hide timer. It does nothing when no player is set.
 */
package video.tools.easysubtitles.data;

import android.view.View;

class RewindListener implements View.OnClickListener {
    final VideoControllerView controller;

    RewindListener(VideoControllerView controller) {
        this.controller = controller;
    }

    public void onClick(View v) {
        if (controller.player != null) {
            int pos = controller.player.getCurrentPosition();
            int newpos = pos - 5000;
            controller.player.seekTo(newpos);
            controller.updateProgress();
            controller.showWithTimeout(3000);
        }
    }
}
