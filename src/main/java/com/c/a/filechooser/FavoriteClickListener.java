/*
 * Toggles the favourite state of the row whose position getView stored in the star button's tag.
 */
package com.c.a.filechooser;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
	final FileChooserAdapter adapter;

	FavoriteClickListener(FileChooserAdapter fileChooserAdapter) {
		adapter = fileChooserAdapter;
	}

	public void onClick(View view) {
			adapter.toggleFavorite(Integer.valueOf(view.getTag().toString()));
	}
}
