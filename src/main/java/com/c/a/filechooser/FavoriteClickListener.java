package com.c.a.filechooser;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
	final FileChooserAdapter adapter;

	FavoriteClickListener(FileChooserAdapter fileChooserAdapter) {
		adapter = fileChooserAdapter;
	}

	public void onClick(View arg0) {
			adapter.toggleFavorite(Integer.valueOf(arg0.getTag().toString()));
	}
}
