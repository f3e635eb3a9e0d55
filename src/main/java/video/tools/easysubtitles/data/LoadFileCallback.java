/*
 * Answers the dialog shown when a video file is opened as a subtitle. Yes creates a subtitle named
 * after the video and opens it in the editor through OpenEditorCallback; No opens the file picker,
 * whose choice goes back to openForEditing.
 */
package video.tools.easysubtitles.data;

import video.tools.easysubtitles.dialogs.NewFileDialog;
import com.c.a.dialog.DialogCallback;

class LoadFileCallback implements DialogCallback {
	final SubtitleLoader loader;

	LoadFileCallback(SubtitleLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onPositiveClick() {
		loader.actions.setListener(new OpenEditorCallback(this));
		// The base name between the last slash and the last dot, e.g. /movies/clip.mp4 gives clip;
		// isVideoFile has already required that dot.
		loader.actions.createSubtitle(loader.path.substring(loader.path.lastIndexOf("/") + 1, loader.path.lastIndexOf(".")));
	}

	@Override
	public void onNegativeClick() {
		new NewFileDialog(loader.activity, new PathChooserCallback(this)).show();
	}
}
