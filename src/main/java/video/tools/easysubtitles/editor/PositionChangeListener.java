package video.tools.easysubtitles.editor;

import video.tools.easysubtitles.model.SelectionListener;

/**
 * Marks the toggled position as the current line, then refreshes the tool from the selection.
 */
class PositionChangeListener implements SelectionListener {
	final EditorHost owner;

	PositionChangeListener(EditorHost owner) {
		this.owner = owner;
	}

	@Override
	public void onItemToggled(int pos) {
		owner.document.getSelection().setCurrent(pos);
		owner.refresh();
	}

}
