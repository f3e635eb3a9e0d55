/*
 * Undo counterpart of the forward callback: it runs the owning ShiftAction's shift with the
 * direction flag inverted, so the same offset is taken back, then redraws and notifies.
 */
package video.tools.easysubtitles.actions;

import com.c.a.dialog.ProgressCallback;

class ReverseShiftCallback implements ProgressCallback {
   final ShiftAction owner;

   ReverseShiftCallback(ShiftAction owner) {
      this.owner = owner;
   }

   @Override
   public void runWork() {
      owner.applyShift(!owner.forward);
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
