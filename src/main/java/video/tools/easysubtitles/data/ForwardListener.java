/*
 * Click handler that moves the player 15000 ms past its current position, then refreshes the
 * progress bar and time labels and restarts the controller's 3-second hide timer. It does nothing
 * when no player is set.
 */
package video.tools.easysubtitles.data;

import android.view.View;

class ForwardListener implements View.OnClickListener {
    final VideoControllerView controller;

    ForwardListener(VideoControllerView controller) {
        this.controller = controller;
    }

    public void onClick(View v) {
        if (controller.player != null) {
            int pos = controller.player.getCurrentPosition();
            int newpos = pos + 15000;
            controller.player.seekTo(newpos);
            controller.updateProgress();
            controller.showWithTimeout(3000);
        }
    }
}
