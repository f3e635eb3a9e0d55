/*
 * Click handler that forwards each click on its view to the owning host's applyChanges.
 */
package video.tools.easysubtitles.editor;

import android.view.View;

class ApplyListener implements View.OnClickListener {
	final EditorHost owner;

    ApplyListener(EditorHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.applyChanges();
    }
}
