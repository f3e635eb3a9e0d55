/*
 * Click handler that hands the apply button's tap to its owner's applyFix.
 */
package video.tools.easysubtitles.editor;

import android.view.View;

class FixOverlapApplyListener implements View.OnClickListener {
	final FixOverlapAction owner;

	FixOverlapApplyListener(FixOverlapAction owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.applyFix();
	}
}
