/*
 * Click handler that flips between play and pause, then reshows the controller for 3 seconds,
 * which also refreshes both icons.
 */
package video.tools.easysubtitles.data;

import android.view.View;

class PlayPauseListener implements View.OnClickListener {
    final VideoControllerView controller;

    PlayPauseListener(VideoControllerView controller) {
        this.controller = controller;
    }

    public void onClick(View v) {
        controller.togglePlayPause();
        controller.showWithTimeout(3000);
    }
}
