/*
 * Apply button handler that runs the owner's applyShift on each click.
 */
package video.tools.easysubtitles.editor;

import android.view.View;

class ShiftApplyListener implements View.OnClickListener {
	final ShiftFragment owner;

	ShiftApplyListener(ShiftFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.applyShift();
	}
}
