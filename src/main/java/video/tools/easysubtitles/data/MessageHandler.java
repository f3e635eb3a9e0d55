/*
 * Runs the controller's timers: message 1 calls toggle, and message 2 refreshes progress and
 * reschedules itself while playing. It holds the controller only weakly.
 */
package video.tools.easysubtitles.data;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MessageHandler extends Handler {
    private final WeakReference<VideoControllerView> controllerRef;

    MessageHandler(VideoControllerView controller) {
        controllerRef = new WeakReference<VideoControllerView>(controller);
    }

    @Override
    public void handleMessage(Message msg) {
        VideoControllerView controller = controllerRef.get();
        if (controller == null || controller.player == null) {
            return;
        }

        int pos;
        switch (msg.what) {
            case 1: // fade out
                controller.toggle();
                break;
            case 2: // show progress
                pos = controller.updateProgress();
                // The tick chain stops while the thumb is dragged, while detached or while paused,
                // and SeekListener restarts it. The delay lands on the next whole second: at
                // position 12345 the wait is 655 ms.
                if (!controller.dragging && controller.attached && controller.player.isPlaying()) {
                    msg = obtainMessage(2);
                    sendMessageDelayed(msg, 1000 - (pos % 1000));
                }
                break;
            default:
                break;
        }
    }
}
