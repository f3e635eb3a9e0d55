/*
 * Apply button handler for find-and-replace that reads both text fields and attaches a
 * ReplaceCommand built from them to the owner's document.
 */
package video.tools.easysubtitles.editor;

import android.view.View;
import android.widget.EditText;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.actions.ReplaceCommand;

class ReplaceClickListener implements View.OnClickListener {
	final ReplaceFragment owner;

	ReplaceClickListener(ReplaceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String find = ((EditText) owner.getView().findViewById(R.id.eReplace)).getText().toString();
		String replace = ((EditText) owner.getView().findViewById(R.id.eReplaceBy)).getText().toString();
		// Nothing happens if either field is empty, so text cannot be replaced by an empty string
		// here.
		if (find.length() > 0 && replace.length() > 0) {
			new ReplaceCommand().setArgs(find, replace).attach(owner.document);
		}
	}
}
