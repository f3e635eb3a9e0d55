/*
 * Editor panel for stretching subtitle timing between two anchor entries. Setup takes the first
 * entry of type 1 and the file's last entry as anchors, fills the first and last time fields from
 * their start times, and hooks the apply button. On apply, the edited fields are rebuilt into two
 * time strings, and a StretchAction maps the range firstIndex..lastIndex onto those times.
 */
package video.tools.easysubtitles.editor;

import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.actions.StretchAction;
import video.tools.easysubtitles.model.SubtitleItem;

/**
 * Fragment that manages the smart sync functionality.
 *
 */
public class SmartSyncFragment  extends BaseEditFragment {

	/**
	 * Range for the stretch: the first entry of type 1 through the last entry of the file.
	 */
	int firstIndex, lastIndex;

	/* (non-Javadoc)
	 * @see video.tools.easysubtitles.editor.BaseEditFragment#getLayoutId()
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_editsmartsync;
	}
	
	/* (non-Javadoc)
	 * @see video.tools.easysubtitles.editor.BaseEditFragment#setupViews()
	 */
	@Override
	protected void setupViews() {
		// With no document or no entry of type 1, the fields stay empty and the apply button is
		// left unhooked.
		if (document != null) {
			ArrayList<SubtitleItem> subs = document.getSubtitleFile().getEntries();
			int firstCursor = -1;
			// index of the first entry of type 1
			for (int i = 0; i < subs.size(); i++) {
				if (subs.get(i).getType() == 1) {
					firstCursor = i;
					// Setting i to size stops the loop at the first match.
					i = subs.size();
				}
			}

			if (firstCursor >= 0) {
				firstIndex = firstCursor;
				// The last anchor is always the final entry, so lastIndex is never below
				// firstIndex.
				lastIndex = (document.getSubtitleFile().getEntries().size() - 1);
				populateFields();
				Button applyBtn = (Button) getView().findViewById(R.id.bSubEditApply);
				applyBtn.setOnClickListener(new SmartSyncApplyListener(this));
			}
		}
	}
	
	/**
	 * Splits each anchor's start text at the first ':', the next ':' and then ',' into hours,
	 * minutes, seconds and milliseconds. For example, "00:01:02,345" gives 00, 01, 02 and 345. If
	 * a separator is missing, indexOf returns -1 and subSequence throws.
	 */
	protected void populateFields() {
		SubtitleItem sub = document.getSubtitleFile().getEntry(firstIndex);
		String displayText = sub.getStartText();
		int firstColon = displayText.indexOf(":");
		((EditText) getView().findViewById(R.id.etSubSmartSync_fh)).setText(displayText.subSequence(0, firstColon));
		displayText = displayText.substring(firstColon + 1, displayText.length());

		firstColon = displayText.indexOf(":");
		((EditText) getView().findViewById(R.id.etSubSmartSync_fmin)).setText(displayText.subSequence(0, firstColon));
		displayText = displayText.substring(firstColon + 1, displayText.length());

		firstColon = displayText.indexOf(",");
		((EditText) getView().findViewById(R.id.etSubSmartSync_fsec)).setText(displayText.subSequence(0, firstColon));
		displayText = displayText.substring(firstColon + 1, displayText.length());

		((EditText) getView().findViewById(R.id.etSubSmartSync_fms)).setText(displayText);

		// The last anchor also shows its start time, not its end time.
		sub = document.getSubtitleFile().getEntry(lastIndex);
		displayText = sub.getStartText();
		firstColon = displayText.indexOf(":");
		((EditText) getView().findViewById(R.id.etSubSmartSync_lh)).setText(displayText.subSequence(0, firstColon));
		displayText = displayText.substring(firstColon + 1, displayText.length());

		firstColon = displayText.indexOf(":");
		((EditText) getView().findViewById(R.id.etSubSmartSync_lmin)).setText(displayText.subSequence(0, firstColon));
		displayText = displayText.substring(firstColon + 1, displayText.length());

		firstColon = displayText.indexOf(",");
		((EditText) getView().findViewById(R.id.etSubSmartSync_lsec)).setText(displayText.subSequence(0, firstColon));
		displayText = displayText.substring(firstColon + 1, displayText.length());

		((EditText) getView().findViewById(R.id.etSubSmartSync_lms)).setText(displayText);

	}

	/**
	 * Builds the first and last times from the fields and executes the sync action.
	 */
	final void applySmartSync() {
		String str_h = ((EditText) getView().findViewById(R.id.etSubSmartSync_fh)).getText().toString();
		String str_m = ((EditText) getView().findViewById(R.id.etSubSmartSync_fmin)).getText().toString();
		String str_s = ((EditText) getView().findViewById(R.id.etSubSmartSync_fsec)).getText().toString();
		String str_ms = ((EditText) getView().findViewById(R.id.etSubSmartSync_fms)).getText().toString();

		// The fields are joined back into the same h:m:s,ms form that populateFields split, with
		// no check on their content.
		String firstTime = (str_h + ":" + str_m + ":" + str_s + "," + str_ms);

		str_h = ((EditText) getView().findViewById(R.id.etSubSmartSync_lh)).getText().toString();
		str_m = ((EditText) getView().findViewById(R.id.etSubSmartSync_lmin)).getText().toString();
		str_s = ((EditText) getView().findViewById(R.id.etSubSmartSync_lsec)).getText().toString();
		str_ms = ((EditText) getView().findViewById(R.id.etSubSmartSync_lms)).getText().toString();

		String finalTime = str_h + ":" + str_m + ":" + str_s + "," + str_ms;

		// A SubtitleItem with empty text parses both strings. Its start time becomes the target
		// for the first anchor and its end time the target for the last.
		SubtitleItem finalSub = new SubtitleItem("", firstTime, finalTime);

		new StretchAction().configure(firstIndex, lastIndex, finalSub.getStartTime(), finalSub.getEndTime()).attach(document);
	}
}
