/*
 * Radio group handler that maps the checked button to a selection mode: multiple to 2, range to 3
 * and single to 1. For each, it stores the mode in the fragment's selectionType, applies it to the
 * document's selection and shows the matching instruction text.
 */
package video.tools.easysubtitles.editor;

import android.widget.RadioGroup;
import android.widget.TextView;

import video.tools.easysubtitles.R;

class SelectionTypeListener implements RadioGroup.OnCheckedChangeListener {
	final MultiSelectFragment owner;

	SelectionTypeListener(MultiSelectFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id, including -1 when the group is cleared, leaves mode and text unchanged.
		if (checkedId == R.id.SelectionTypeMultiple) {
			owner.selectionType = 2;
			owner.document.getSelection().setMode(2);
			TextView text = (TextView) owner.getView().findViewById(R.id.tMultiSelectInstructions);
			text.setText(owner.getString(R.string.MsgMultiSelect));
		} else if (checkedId == R.id.SelectionTypeRange) {
			owner.selectionType = 3;
			owner.document.getSelection().setMode(3);
			TextView text = (TextView) owner.getView().findViewById(R.id.tMultiSelectInstructions);
			text.setText(owner.getString(R.string.MsgMultiSelectRange));
		} else if (checkedId == R.id.SelectionTypeSingle) {
			owner.selectionType = 1;
			owner.document.getSelection().setMode(1);
			TextView text = (TextView) owner.getView().findViewById(R.id.tMultiSelectInstructions);
			text.setText(owner.getString(R.string.MsgMultiSelectSingle));
		}
	}
}
