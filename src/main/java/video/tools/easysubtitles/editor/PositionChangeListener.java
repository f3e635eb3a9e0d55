package video.tools.easysubtitles.editor;

import video.tools.easysubtitles.model.SelectionListener;

/**
 * Flips the toggled position in the selection, then refreshes so the change is drawn.
 */
class PositionChangeListener implements SelectionListener {
	final EditorHost owner;

	PositionChangeListener(EditorHost owner) {
		this.owner = owner;
	}

	@Override
	public void onItemToggled(int pos) {
		owner.document.getSelection().toggleItem(pos);
		owner.refresh();
	}

}
