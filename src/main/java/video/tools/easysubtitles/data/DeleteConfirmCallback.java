/*
 * Handles the answer to the delete prompt from confirmDelete. Yes deletes the file at
 * owner.pendingSubtitle's path through FileHandle, removes it from history only if the delete
 * succeeded, and passes the outcome to reloadListener; Cancel does nothing.
 */
package video.tools.easysubtitles.data;

import com.c.a.dialog.DialogCallback;
import com.ads.premium.file.FileHandle;

import video.tools.easysubtitles.model.SubtitleHistory;

class DeleteConfirmCallback implements DialogCallback {
	final AdvancedActions owner;

	DeleteConfirmCallback(AdvancedActions owner) {
		this.owner = owner;
	}

	@Override
	public void onPositiveClick() {
		boolean removed = new FileHandle(
				owner.getActivity(), owner.pendingSubtitle.getFilePath()
		).delete();
		if (removed)
			SubtitleHistory.removeHistory(owner.getActivity(), owner.pendingSubtitle.getFilePath());

		owner.reloadListener.onResult(removed);
	}

	@Override
	public void onNegativeClick() { }
}
