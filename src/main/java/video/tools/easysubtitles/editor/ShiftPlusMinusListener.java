/*
 * Plus/minus button handler that runs the owner's togglePlusMinus on each click.
 */
package video.tools.easysubtitles.editor;

import android.view.View;

class ShiftPlusMinusListener implements View.OnClickListener {
	final ShiftFragment owner;

	ShiftPlusMinusListener(ShiftFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.togglePlusMinus();
	}
}
