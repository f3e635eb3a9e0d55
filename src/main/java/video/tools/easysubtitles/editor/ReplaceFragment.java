/*
 * Editor panel for find-and-replace. Setup zeroes position and hooks the apply button to
 * ReplaceClickListener, which reads the fields and runs the command.
 */
package video.tools.easysubtitles.editor;

import android.widget.Button;

import video.tools.easysubtitles.R;

/**
 * Fragment that holds the Replace function
 */
public class ReplaceFragment extends BaseEditFragment {
	int position;

	/* (non-Javadoc)
	 * @see video.tools.easysubtitles.editor.BaseEditFragment#getLayoutId()
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_editreplace;
	}

	/* (non-Javadoc)
	 * @see video.tools.easysubtitles.editor.BaseEditFragment#setupViews()
	 */
	@Override
	protected void setupViews() {
		// Reset on every setup, so a recreated view starts again from 0.
		position = 0;
		Button applyButton = (Button) getView().findViewById(R.id.bSubEditApply);
		applyButton.setOnClickListener(new ReplaceClickListener(this));
	}
}
