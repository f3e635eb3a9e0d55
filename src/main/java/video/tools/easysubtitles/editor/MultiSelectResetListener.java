/*
 * Reset button handler: clears the selection mode, then re-applies the fragment's stored
 * selectionType so the chosen mode survives the reset.
 */
package video.tools.easysubtitles.editor;

import android.view.View;

class MultiSelectResetListener implements View.OnClickListener {
	final MultiSelectFragment owner;

	MultiSelectResetListener(MultiSelectFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.document.getSelection().resetMode();
		owner.document.getSelection().setMode(owner.selectionType);
	}
}
