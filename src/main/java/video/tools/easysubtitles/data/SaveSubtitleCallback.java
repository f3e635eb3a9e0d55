package video.tools.easysubtitles.data;

import video.tools.easysubtitles.dialogs.SubtitleCallback;
import video.tools.easysubtitles.model.SubtitleFile;

class SaveSubtitleCallback implements SubtitleCallback {
	final AdvancedActions owner;

	SaveSubtitleCallback(AdvancedActions owner) {
		this.owner = owner;
	}

	@Override
	public void onSubtitle(SubtitleFile subtitle) {
		// Passes a renamed subtitle on, ignoring a null result or a missing listener.
		if (subtitle != null && owner.listener != null)
			owner.listener.onSubtitleSelected(subtitle);
	}
}
