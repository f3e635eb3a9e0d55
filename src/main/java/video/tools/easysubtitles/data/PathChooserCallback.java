/*
 * Sends the picker's chosen path back through openForEditing with the stored actions, so it gets
 * the same video, existence and extension checks; onFinished from the picker reports failure to
 * loadListener.
 */
package video.tools.easysubtitles.data;

import video.tools.easysubtitles.dialogs.FilePickerListener;

class PathChooserCallback implements FilePickerListener {
	final LoadFileCallback loader;

	PathChooserCallback(LoadFileCallback loader) {
		this.loader = loader;
	}

	@Override
	public void onPathSelected(String path) {
		loader.loader.openForEditing(path, loader.loader.actions);
	}

	@Override
	public void onFinished() {
		loader.loader.loadListener.onFailed();
	}
}
