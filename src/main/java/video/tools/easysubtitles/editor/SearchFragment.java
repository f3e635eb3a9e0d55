/*
 * Editor panel for case-insensitive text search over the subtitle entries. Each press scans from
 * searchCursor, wrapping past the end, then selects and scrolls to the first entry whose text
 * contains the query. The cursor then moves just past the hit, so repeated presses step through
 * successive matches.
 */
package video.tools.easysubtitles.editor;

import android.widget.Button;
import android.widget.EditText;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.model.SubtitleItem;

/**
 * Fragment that manages the Search functionality.
 *
 */

public class SearchFragment extends BaseEditFragment {
	/**
	 * Index where the next scan starts. It is set to 0 on setup and to the hit plus 1 after a
	 * match, which may equal the entry count.
	 */
	int searchCursor;

	/* (non-Javadoc)
	 * @see video.tools.easysubtitles.editor.BaseEditFragment#getLayoutId()
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_editsearch;
	}

	/* (non-Javadoc)
	 * @see video.tools.easysubtitles.editor.BaseEditFragment#setupViews()
	 */
	@Override
	protected void setupViews() {
		searchCursor = 0;

		Button searchButton = (Button) getView().findViewById(R.id.bSubEditApply);
		searchButton.setOnClickListener(new SearchClickListener(this));
	}

	/**
	 * Attempts to find the next matching result
	 */
	final void findNextMatch() {
		document.getSelection().resetMode();
		String query = ((EditText) getView().findViewById(R.id.eSearch)).getText().toString();
		query = query.toLowerCase();
		// With no entries max is 0, the loop never runs and nothing is selected.
		int max = document.getSubtitleFile().getEntries().size();
		int result = -1;
		for (int i = 0; i < max; i++) {
			// Wraps around: with 5 entries and cursor 5 after a hit at entry 4, i = 0..4 visits 0,
			// 1, 2, 3, 4.
			int idx = ((searchCursor + i) % max);
			SubtitleItem sub = document.getSubtitleFile().getEntry(idx);
			if (sub.getText().toLowerCase().indexOf(query) > -1) {
				// Setting i to max ends the loop at the first hit. An empty query matches every
				// entry, so it hits the entry at the cursor.
				i = max;
				result = idx;
			}
		}
		if (result > -1) {
			searchCursor = (result + 1);
			document.getSelection().resetMode();
			document.getSelection().selectOnly(result);
			document.getListView().smoothScrollToPosition(result);
		}

	}
}
