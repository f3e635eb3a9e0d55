/*
 * Search button handler that runs the owner's findNextMatch on each click.
 */
package video.tools.easysubtitles.editor;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final SearchFragment owner;

	SearchClickListener(SearchFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.findNextMatch();
	}
}
