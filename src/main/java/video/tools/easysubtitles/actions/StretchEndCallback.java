/*
 * Undo callback for StretchAction: it calls shiftTimes over the same index range with the start
 * time recorded before the stretch and the inverse factor, then redraws the host and notifies the
 * listener.
 */
package video.tools.easysubtitles.actions;

import com.c.a.dialog.ProgressCallback;

class StretchEndCallback implements ProgressCallback {
   final StretchAction owner;

   StretchEndCallback(StretchAction owner) {
      this.owner = owner;
   }

   @Override
   public void runWork() {
      owner.getHost().getSubtitleFile().shiftTimes(
          owner.startIndex, owner.endIndex, owner.originStart, owner.inverseScale);
   }

   @Override
   public int getProgress() {
      return 0;
   }

   @Override
   public void onWorkFinished() {
      owner.getHost().redraw();
      owner.notifyListener();
   }
}
