/*
 * Passes a tap on a list row to the owner, using the row position as the line index whose edit
 * dialog opens.
 */
package video.tools.easysubtitles.editor;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a line opens its edit dialog.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final SubtitleEditFragment owner;

	ItemClickListener(SubtitleEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.showLineEditDialog(position);
	}
}
