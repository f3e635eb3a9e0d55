/*
 * Forwards a subtitle from the new-file dialog to the owner's listener, skipping a null result or
 * a missing listener.
 */
package video.tools.easysubtitles.data;

import video.tools.easysubtitles.dialogs.SubtitleCallback;
import video.tools.easysubtitles.model.SubtitleFile;

class NewSubtitleCallback implements SubtitleCallback {
	final AdvancedActions owner;

	NewSubtitleCallback(AdvancedActions owner) {
		this.owner = owner;
	}

	@Override
	public void onSubtitle(SubtitleFile subtitle) {
		if (owner.listener != null && subtitle != null) {
			owner.listener.onSubtitleSelected(subtitle);
		}
	}
}
