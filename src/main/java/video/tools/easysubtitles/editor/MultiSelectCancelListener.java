/*
 * Click handler for the multiselect cancel button that only asks the owner's document to redraw
 * through updateView.
 */
package video.tools.easysubtitles.editor;

import android.view.View;

class MultiSelectCancelListener implements View.OnClickListener {
	final BaseEditFragment owner;

	MultiSelectCancelListener(BaseEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.document.updateView();
	}
}
