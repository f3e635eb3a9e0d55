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
		// Passes the subtitle saved as a new file on, ignoring a null result or a missing listener.
		if (subtitle != null && owner.listener != null)
			owner.listener.onSubtitleSelected(subtitle);
	}
}
