package video.tools.easysubtitles.editor;

import android.view.View;

class ScrollToSelectionTask implements Runnable {
	final SubtitleEditFragment owner;

	ScrollToSelectionTask(SubtitleEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.adapter.setHost(owner.document);
		owner.listView.setSelection(owner.selectedPosition);
		// Child rows start at the first visible position. getChildAt returns null for a row that
		// is not shown, and focus is then skipped.
		View selected = owner.listView.getChildAt(owner.selectedPosition - owner.listView.getFirstVisiblePosition());
		if (selected != null) {
			selected.requestFocus();
		}
	}
}
