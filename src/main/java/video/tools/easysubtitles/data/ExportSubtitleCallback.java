/*
 * Forwards a merged subtitle from MergeDialog to the owner's listener, dropping the result when it
 * is null or no listener is set.
 */
package video.tools.easysubtitles.data;

import video.tools.easysubtitles.dialogs.MergeResultHandler;
import video.tools.easysubtitles.model.SubtitleFile;

class ExportSubtitleCallback implements MergeResultHandler {
	final AdvancedActions owner;

	ExportSubtitleCallback(AdvancedActions owner) {
		this.owner = owner;
	}

	@Override
	public void onMerged(SubtitleFile subtitle) {
		if (subtitle != null && owner.listener != null) {
			owner.listener.onSubtitleSelected(subtitle);
		}
	}
}
