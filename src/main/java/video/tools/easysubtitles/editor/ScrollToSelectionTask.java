package video.tools.easysubtitles.editor;

import android.view.View;

class ScrollToSelectionTask implements Runnable {
	final SubtitleEditFragment owner;

	ScrollToSelectionTask(SubtitleEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.adapter.setSelection(owner.document);
		owner.listView.setSelection(owner.selectedPosition);
		// getChildAt returns null for an index beyond the current child rows, and focus is then
		// skipped.
		View selected = owner.listView.getChildAt(owner.selectedPosition);
		if (selected != null) {
			selected.requestFocus();
		}
	}
}
