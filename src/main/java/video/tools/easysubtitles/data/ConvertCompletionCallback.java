package video.tools.easysubtitles.data;

import video.tools.easysubtitles.dialogs.SplitListener;

/**
 * Links a SplitDialog started by splitSubtitle to its AdvancedActions.
 */
class ConvertCompletionCallback implements SplitListener {
	final AdvancedActions owner;

	ConvertCompletionCallback(AdvancedActions owner) {
		this.owner = owner;
	}
}
