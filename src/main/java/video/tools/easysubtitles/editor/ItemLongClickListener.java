/*
 * Passes a long press on a list row to the owner so that only that row's line is selected.
 */
package video.tools.easysubtitles.editor;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a line selects only that line.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final SubtitleEditFragment owner;

	ItemLongClickListener(SubtitleEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		owner.selectLine(position);
		// Returning true consumes the long press, so Android does not also deliver it as a tap.
		return true;
	}
}
