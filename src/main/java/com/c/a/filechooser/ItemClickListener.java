/*
 * Opens the row whose position getView stored in the clicked view's tag.
 */
package com.c.a.filechooser;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final FileChooserAdapter adapter;

	ItemClickListener(FileChooserAdapter fileChooserAdapter) {
		adapter = fileChooserAdapter;
	}

	public void onClick(View view) {
		adapter.openEntry(Integer.valueOf(view.getTag().toString()));
	}
}
