/*
 * Lets the user choose which subtitle lines an operation covers: all lines, the current selection,
 * everything up to the last selected line, or everything from the first selected line to the end.
 * bindSpinner must run before getSelectedLines, which turns the spinner position into a list of
 * entry indices taken from the host.
 */
package video.tools.easysubtitles.data;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.model.SubtitleHost;

public class LineRangeChooser {
	Spinner spinner;
	
	public void bindSpinner(Context context, View root, int id) {
		spinner = (Spinner)root.findViewById(id);

		// This order fixes positions 0 to 3 as tested in getSelectedLines.
		List<String> types = new ArrayList<String>();
		types.add(context.getString(R.string.LinesAll));
		types.add(context.getString(R.string.LinesSelected));
		types.add(context.getString(R.string.LinesBefore));
		types.add(context.getString(R.string.LinesAfter));

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, types);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}
	
	// Returns null when all lines are chosen.
	public List<Integer> getSelectedLines(SubtitleHost host) {
		List<Integer> lines = null;
		if (spinner.getSelectedItemPosition() == 0) {
			lines = null;
		} else if (spinner.getSelectedItemPosition() == 1) {
			// ArrayList.clone gives a shallow copy, so later changes to the host's selection do
			// not alter the returned list.
			lines = (ArrayList<Integer>)host.getSelection().getItems().clone();
			if (lines == null)
				lines = new ArrayList<Integer>();
		} else if (spinner.getSelectedItemPosition() == 2) {
			// Indices 0 through last inclusive, e.g. last 3 gives [0, 1, 2, 3]; a negative last
			// leaves null, the same result as all lines.
			int last = host.getSelection().lastItem();
			if (last >= 0) {
				lines = new ArrayList<Integer>();
				for (int i = 0; i <= last; i ++)
					lines.add(i);
			}
		} else if (spinner.getSelectedItemPosition() == 3) {
			int first = host.getSelection().firstItem();
			if (first >= 0) {
				// From first to the final entry index, e.g. first 5 with 8 entries gives [5, 6,
				// 7]; a negative first also returns null.
				int end = host.getSubtitleFile().getEntries().size() - 1;
				lines = new ArrayList<Integer>();
				for (int i = first; i <= end; i ++)
					lines.add(i);
			}
		}
		return lines;
	}

}
