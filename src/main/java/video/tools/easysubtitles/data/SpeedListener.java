/*
 * Click handler that toggles the player's fast mode and reshows the controller for 3 seconds,
 * which redraws the speed icon.
 */
package video.tools.easysubtitles.data;

import android.view.View;

class SpeedListener implements View.OnClickListener {
    final VideoControllerView controller;

    SpeedListener(VideoControllerView controller) {
        this.controller = controller;
    }

    public void onClick(View v) {
        controller.toggleFastMode();
        controller.showWithTimeout(3000);
    }
}
