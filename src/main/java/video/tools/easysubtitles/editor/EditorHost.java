/*
 * Tool fragment that inserts a line into the current file. setupViews hides the text-format row.
 * It fills the style spinner from the file's styles, or, for formats without styles, hides the
 * line-type choice and the spinner. It also routes selection changes to PositionChangeListener.
 * Apply reads the fields, builds a command and attaches it to the host document.
 */
package video.tools.easysubtitles.editor;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.actions.AddEntryCommand;
import video.tools.easysubtitles.actions.AddLineCommand;
import video.tools.easysubtitles.model.StyleItem;
import video.tools.easysubtitles.model.SubtitleItem;

/**
 * Tool that adds a line: a dialogue line with its text, times and style, or on SSA/ASS a Style
 * line. The times start from the selected line.
 */
public class EditorHost extends BaseEditFragment {
	/**
	 * Hours, minutes, seconds and milliseconds, in the order of the four parts of a "00:01:02,500"
	 * timestamp.
	 */
	static final int[] START_FIELDS = {R.id.etSubItem_sh, R.id.etSubItem_smin, R.id.etSubItem_ssec, R.id.etSubItem_sms};
	static final int[] END_FIELDS = {R.id.etSubItem_eh, R.id.etSubItem_emin, R.id.etSubItem_esec, R.id.etSubItem_ems};

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_editinsert;
	}

	@Override
	protected void setupViews() {
		getView().findViewById(R.id.SubItemTextFormat).setVisibility(View.GONE);
		// Style lines and styles exist only in SSA/ASS files.
		Spinner spinner = (Spinner) getView().findViewById(R.id.spSubItemStyle);
		if (document.getSubtitleFile().supportsStyles()) {
			List<String> styles = new ArrayList<String>();
			for (StyleItem style : document.getSubtitleFile().getStyles()) {
				styles.add(style.getName());
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, styles);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
		} else {
			getView().findViewById(R.id.LineTypeRadioGroup).setVisibility(View.GONE);
			spinner.setVisibility(View.GONE);
		}

		Button applyButton = (Button) getView().findViewById(R.id.bSubEditApply);
		applyButton.setOnClickListener(new ApplyListener(this));
		// Selection changes reach this tool through PositionChangeListener.
		document.getSelection().setListener(new PositionChangeListener(this));
		// Initial fill, for a line already selected when the tool opens.
		refresh();
	}

	/**
	 * Fills the start and end fields from the selected dialogue line, if there is one.
	 */
	final void refresh() {
		int position = document.getSelection().firstItem();
		// firstItem is negative when nothing is selected; a selected line that is not type 1
		// leaves the fields untouched.
		if (position >= 0 && document.getSubtitleFile().getEntry(position).getType() == 1) {
			SubtitleItem item = document.getSubtitleFile().getEntry(position);
			setTime(START_FIELDS, item.getStartText());
			setTime(END_FIELDS, item.getEndText());
		}
	}

	/**
	 * Adds the line through AddLineCommand (a Style line) or AddEntryCommand (dialogue).
	 */
	final void applyChanges() {
		String text = ((EditText) getView().findViewById(R.id.etSubItemText)).getText().toString();
		if (((RadioButton) getView().findViewById(R.id.LineTypeStyle)).isChecked()) {
			new AddLineCommand().setText(text).attach(document);
		} else {
			Spinner spinner = (Spinner) getView().findViewById(R.id.spSubItemStyle);
			// A hidden spinner, as on files without styles, yields a null style instead of a stale
			// pick.
			String style = spinner.getVisibility() == View.VISIBLE ? (String) spinner.getSelectedItem() : null;
			new AddEntryCommand().setEntry(text, getTime(START_FIELDS), getTime(END_FIELDS), style).attach(document);
		}
	}

	/**
	 * Splits a padded "00:01:02,500" into the four fields.
	 */
	private void setTime(int[] fields, String time) {
		// "00:01:02,500" splits on ':' and ',' into 00, 01, 02 and 500; fewer than four parts
		// would overrun parts.
		String[] parts = time.split("[:,]");
		for (int i = 0; i < fields.length; i++) {
			((EditText) getView().findViewById(fields[i])).setText(parts[i]);
		}
	}

	/**
	 * Joins the four fields as "h:m:s,ms", padded as the list shows it; blank fields count as 0.
	 */
	private String getTime(int[] fields) {
		String[] parts = new String[fields.length];
		for (int i = 0; i < fields.length; i++) {
			parts[i] = ((EditText) getView().findViewById(fields[i])).getText().toString();
		}
		// Fields 0, 1, 2 and 5 are joined into "0:1:2,5" before padTimestamp pads them.
		return SubtitleItem.padTimestamp(parts[0] + ":" + parts[1] + ":" + parts[2] + "," + parts[3]);
	}
}
