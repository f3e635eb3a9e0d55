/*
 * Apply button handler that runs the owner's applySmartSync on each click.
 */
package video.tools.easysubtitles.editor;

import android.view.View;

class SmartSyncApplyListener implements View.OnClickListener {
	final SmartSyncFragment owner;

	SmartSyncApplyListener(SmartSyncFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.applySmartSync();
	}
}
