/*
 * Execute callback for StretchAction: it calls shiftTimes from startIndex to endIndex with the
 * requested start time as origin and the forward factor, then redraws and notifies the listener.
 */
package video.tools.easysubtitles.actions;

import com.c.a.dialog.ProgressCallback;

class StretchStartCallback implements ProgressCallback {
   final StretchAction owner;

   StretchStartCallback(StretchAction owner) {
      this.owner = owner;
   }

   @Override
   public void runWork() {
      owner.getHost().getSubtitleFile().shiftTimes(
          owner.startIndex, owner.endIndex, owner.origin, owner.scaleFactor);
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
