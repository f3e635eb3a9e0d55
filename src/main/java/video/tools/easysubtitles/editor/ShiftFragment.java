/*
 * Editor panel for shifting subtitle times by a fixed amount. Setup hooks the plus/minus and apply
 * buttons and binds a LineRangeChooser to the scope spinner. setupViews must run before
 * applyShift, which reads that chooser. On apply, the four time fields and the sign are passed
 * with the chosen lines to a ShiftAction attached to the document.
 */
package video.tools.easysubtitles.editor;

import android.widget.Button;
import android.widget.EditText;

import java.util.List;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.actions.ShiftAction;
import video.tools.easysubtitles.data.LineRangeChooser;

/**
 * Fragment that manages the shift function.
 *
 */
public class ShiftFragment extends BaseEditFragment {
	/**
	 * Direction of the shift. It starts as plus, and togglePlusMinus flips it and relabels the
	 * button to match.
	 */
	boolean isPlus = true;
	private int offset = 0;

	/**
	 * Created in setupViews. Until then it is null.
	 */
	LineRangeChooser lineScope;

	/* (non-Javadoc)
	 * @see video.tools.easysubtitles.editor.BaseEditFragment#getLayoutId()
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_editshift;
	}
	
	/* (non-Javadoc)
	 * @see video.tools.easysubtitles.editor.BaseEditFragment#setupViews()
	 */
	@Override
	protected void setupViews() {
		Button plusMinusButton = (Button) getView().findViewById(R.id.bSubEditPlusMinus);
		plusMinusButton.setOnClickListener(new ShiftPlusMinusListener(this));
		
		Button applyButton = (Button) getView().findViewById(R.id.bSubEditApply);
		applyButton.setOnClickListener(new ShiftApplyListener(this));

		lineScope = new LineRangeChooser();
		lineScope.bindSpinner(getActivity(), getView(), R.id.spEditLineScope);
	}
	
	/**
	 * Toggles plus or minus
	 */
	final void togglePlusMinus() {
		Button plusMinusButton = (Button) getView().findViewById(R.id.bSubEditPlusMinus);
		isPlus = !isPlus;
		if (isPlus) {
			plusMinusButton.setText(R.string.EditSyncPlus);
		} else {
			plusMinusButton.setText(R.string.EditSyncMinus);
		}
	}
	
	/**
	 * Applies the shift.
	 */
	final void applyShift() {
		List<Integer> lineList = lineScope.getSelectedLines(document);
		// A null list is still passed on to the action. Only an empty list skips the shift.
		if (lineList == null || lineList.size() != 0) {
			String str_h = ((EditText) getView().findViewById(R.id.etSubEditSync_h)).getText().toString();
			// Blank fields count as 0, so filling only seconds with 5 shifts by 0h 0m 5s 0ms.
			if (str_h.isEmpty()) {
				str_h = "0";
			}
			// Integer.valueOf throws NumberFormatException on text that is not a whole number.
			int h = Integer.valueOf(str_h);
			String str_m = ((EditText) getView().findViewById(R.id.etSubEditSync_min)).getText().toString();
			if (str_m.isEmpty()) {
				str_m = "0";
			}
			int m = Integer.valueOf(str_m);
			String str_s = ((EditText) getView().findViewById(R.id.etSubEditSync_sec)).getText().toString();
			if (str_s.isEmpty()) {
				str_s = "0";
			}
			int s = Integer.valueOf(str_s);
			String str_ms = ((EditText) getView().findViewById(R.id.etSubEditSync_ms)).getText().toString();
			if (str_ms.isEmpty()) {
				str_ms = "0";
			}
			int ms = Integer.valueOf(str_ms);

			new ShiftAction().configure(lineList, isPlus, h, m, s, ms).attach(document);
		}
	}
}
