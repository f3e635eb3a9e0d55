/*
 * Shows a line-scope spinner and an apply button. Each tap turns the lines chosen in that spinner
 * into one overlap-fix command on the open document.
 */
package video.tools.easysubtitles.editor;

import android.widget.Button;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.data.LineRangeChooser;

/**
 * Tool that ends every chosen line that runs past the next line's start at that start.
 */
public class FixOverlapAction extends BaseEditFragment {
	/**
	 * Created in setupViews, and applyFix reads its selection, so setupViews must run before the
	 * button can be tapped.
	 */
	LineRangeChooser lineScope;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_editoverlap;
	}

	@Override
	protected void setupViews() {
		lineScope = new LineRangeChooser();
		lineScope.bindSpinner(getActivity(), getView(), R.id.spEditLineScope);

		Button applyButton = (Button) getView().findViewById(R.id.bSubEditApply);
		applyButton.setOnClickListener(new FixOverlapApplyListener(this));
	}

	final void applyFix() {
		new FixOverlapCommand(lineScope.getSelectedLines(document)).attach(document);
	}
}
