/*
 * Command that moves subtitle entries in time by a fixed offset in hours, minutes, seconds and
 * milliseconds. configure stores the target indexes, the direction and the offset parts; begin
 * pushes the command onto the host's command stack. execute and undo each hand a progress callback
 * to showProgress, and that callback calls applyShift with the stored direction or its opposite.
 */
package video.tools.easysubtitles.actions;

import java.util.ArrayList;
import java.util.List;

import video.tools.easysubtitles.model.SubtitleItem;

public class ShiftAction extends Command {

  List<Integer> selection;
  boolean forward;
  int hours, minutes, seconds, milliseconds;

  @Override
  public void execute() {
   showProgress(new ForwardShiftCallback(this));
  }

  @Override
  public void undo() {
    showProgress(new ReverseShiftCallback(this));
  }

  @Override
  protected void begin() {
    getHost().getCommandStack().execute(this);
  }

  public ShiftAction configure(List<Integer> selection, boolean forward,
      int hours, int minutes, int seconds, int milliseconds) {
    this.selection = selection;
    this.forward = forward;
    this.hours = hours;
    this.minutes = minutes;
    this.seconds = seconds;
    this.milliseconds = milliseconds;
    return this;
  }

  /**
   * forward_flag is used instead of the forward field, so the undo callback can pass the opposite
   * value without changing the stored direction.
   */
  void applyShift(boolean forward_flag) {
    List<SubtitleItem> subs = getHost().getSubtitleFile().getEntries();
    // A null selection shifts every entry in list order and skips the re-sort and index update
    // below.
    if (selection == null) {
      int len = subs.size();
      for (int a = 0; a < len; a++) {
        SubtitleItem item = subs.get(a);
        item.shift(forward_flag, hours, minutes, seconds, milliseconds);
      }
    } else {
      int len = selection.size();
      // Shifted items are kept by reference because sortEntries can move them, which leaves the
      // stored indexes pointing at other entries.
      List<SubtitleItem> shifted = new ArrayList<SubtitleItem>();
      for (int a = 0; a < len; a++) {
        SubtitleItem item = subs.get(selection.get(a));
        item.shift(forward_flag, hours, minutes, seconds, milliseconds);
        shifted.add(item);
      }
      getHost().getSubtitleFile().sortEntries();
      // Undo and redo shift the same entries at the indexes the sort gave them.
      for (int a = 0; a < len; a++) {
        selection.set(a, subs.indexOf(shifted.get(a)));
      }
    }
    getHost().getSubtitleFile().markModified();
  }
}
