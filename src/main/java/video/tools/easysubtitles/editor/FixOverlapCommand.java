/*
 * execute fills two parallel lists, one with the index of each changed line and one with that
 * line's previous end time. undo walks those lists to put the ends back, so it relies on execute
 * having run before it. Both end by redrawing the host and notifying the listener.
 */
package video.tools.easysubtitles.editor;

import java.util.ArrayList;
import java.util.List;

import video.tools.easysubtitles.actions.Command;
import video.tools.easysubtitles.model.SubtitleItem;

/**
 * Ends each chosen line whose end runs past the next line's start at that start, as one step on
 * the command stack; undo gives the changed lines their old ends back.
 */
class FixOverlapCommand extends Command {
	/**
	 * Indexes of the lines to check; null checks every line.
	 */
	final List<Integer> lines;
	/**
	 * Entry k is the line index whose end before the change is oldEnds entry k. Both lists are
	 * rebuilt on every execute.
	 */
	ArrayList<Integer> changed;
	ArrayList<Long> oldEnds;

	FixOverlapCommand(List<Integer> lines) {
		this.lines = lines;
	}

	@Override
	protected void execute() {
		changed = new ArrayList<Integer>();
		oldEnds = new ArrayList<Long>();
		List<SubtitleItem> subs = getHost().getSubtitleFile().getEntries();
		// Stops one line short because the last line has no next line. With 3 lines only indexes 0
		// and 1 are checked. The next line's start is compared even when that line is not chosen,
		// and only ends are changed, so the starts read later stay valid.
		for (int i = 0; i + 1 < subs.size(); i++) {
			SubtitleItem item = subs.get(i);
			long nextStart = subs.get(i + 1).getStartTime();
			if ((lines == null || lines.contains(i)) && item.getEndTime() > nextStart) {
				changed.add(i);
				oldEnds.add(item.getEndTime());
				item.setEndTime(nextStart);
			}
		}
		getHost().getSubtitleFile().markModified();
		getHost().redraw();
		notifyListener();
	}

	@Override
	protected void undo() {
		for (int i = 0; i < changed.size(); i++) {
			getHost().getSubtitleFile().getEntry(changed.get(i)).setEndTime(oldEnds.get(i));
		}
		getHost().redraw();
		notifyListener();
	}

	@Override
	protected void begin() {
		getHost().getCommandStack().execute(this);
	}
}
