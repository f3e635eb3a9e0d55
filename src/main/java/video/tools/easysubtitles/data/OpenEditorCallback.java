/*
 * Opens a subtitle just created for a video file in SubtitleEditActivity, with the same steps as
 * SubtitleLoader's success branch: add it to history, start the editor with the path under
 * FILENAME and request code 0, then report onLoaded.
 */
package video.tools.easysubtitles.data;

import android.content.Intent;

import video.tools.easysubtitles.SubtitleEditActivity;
import video.tools.easysubtitles.model.SubtitleFile;
import video.tools.easysubtitles.model.SubtitleHistory;

class OpenEditorCallback implements SubtitleSelectionListener {
	final LoadFileCallback loader;

	OpenEditorCallback(LoadFileCallback loader) {
		this.loader = loader;
	}

	@Override
	public void onSubtitleSelected(SubtitleFile sub) {
		// sub is non-null here because NewSubtitleCallback forwards only non-null subtitles.
		SubtitleHistory.addHistory(loader.loader.activity, sub.getFilePath());

		Intent editIntent = new Intent(loader.loader.activity, SubtitleEditActivity.class);
		editIntent.putExtra("FILENAME", sub.getFilePath());
		loader.loader.activity.startActivityForResult(editIntent, 0);

		loader.loader.loadListener.onLoaded();
	}
}
