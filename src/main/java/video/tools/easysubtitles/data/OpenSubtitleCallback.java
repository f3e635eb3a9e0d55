package video.tools.easysubtitles.data;

import video.tools.easysubtitles.dialogs.SubtitleCallback;
import video.tools.easysubtitles.model.SubtitleFile;

class OpenSubtitleCallback implements SubtitleCallback {
	final AdvancedActions owner;

	OpenSubtitleCallback(AdvancedActions owner) {
		this.owner = owner;
	}

	@Override
	public void onSubtitle(SubtitleFile subtitle) {
		// Passes an opened subtitle on, ignoring a null result or a missing listener.
		if (subtitle != null && owner.listener2 != null)
			owner.listener2.onSubtitleSelected(subtitle);
	}
}
