/*
 * Finishes a video link from linkVideo by reporting to the owner's reloadListener, if one is set.
 */
package video.tools.easysubtitles.data;

import video.tools.easysubtitles.dialogs.AssociateCallback;

class ValidateDoneCallback implements AssociateCallback {
	final AdvancedActions owner;

	ValidateDoneCallback(AdvancedActions owner) {
		this.owner = owner;
	}

	@Override
	public void onFinished() {
		if (owner.reloadListener != null) {
			owner.reloadListener.onResult(true);
		}
	}
}
