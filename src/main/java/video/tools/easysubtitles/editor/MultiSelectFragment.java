/*
 * Editor panel for choosing how list lines get selected. Setup wires the selection-type radio
 * group and, when a document is present, switches the selection to mode 2 and hooks the cancel and
 * reset buttons.
 */
package video.tools.easysubtitles.editor;

import android.widget.Button;
import android.widget.RadioGroup;

import video.tools.easysubtitles.R;

/**
 * Fragment that configures the multiselect feature
 *
 */
public class MultiSelectFragment extends BaseEditFragment {
	/**
	 * The mode last applied, kept so MultiSelectResetListener can re-apply it after clearing.
	 */
	int selectionType;
	
	/* (non-Javadoc)
	 * @see video.tools.easysubtitles.editor.BaseEditFragment#getLayoutId()
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_editmultiselect;
	}

	/* (non-Javadoc)
	 * @see video.tools.easysubtitles.editor.BaseEditFragment#setupViews()
	 */
	@Override
	protected void setupViews() {
		RadioGroup selectionTypeGroup = (RadioGroup) getView().findViewById(R.id.SelectionTypeRadioGroup);
		selectionTypeGroup.setOnCheckedChangeListener(new SelectionTypeListener(this));

		// Without a document the radio group is still wired, but no mode is set and neither button
		// is hooked.
		if (document != null) {
			// multiple selection
			selectionType = 2;
			document.getSelection().setMode(selectionType);

			Button cancelButton = (Button) getView().findViewById(R.id.bSubEditCancel);
			cancelButton.setOnClickListener(new MultiSelectCancelListener(this));

			Button resetButton = (Button) getView().findViewById(R.id.bMultiSelectReset);
			resetButton.setOnClickListener(new MultiSelectResetListener(this));
		}
	}
}
