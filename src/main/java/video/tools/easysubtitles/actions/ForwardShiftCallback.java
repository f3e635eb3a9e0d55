/*
 * Progress callback for running a ShiftAction: it applies the shift in the action's configured
 * direction, then redraws the host and notifies the action's listener.
 */
package video.tools.easysubtitles.actions;

import com.c.a.dialog.ProgressCallback;

class ForwardShiftCallback implements ProgressCallback {
   final ShiftAction owner;

   ForwardShiftCallback(ShiftAction owner) {
      this.owner = owner;
   }

   @Override
   public void runWork() {
      owner.applyShift(owner.forward);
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
