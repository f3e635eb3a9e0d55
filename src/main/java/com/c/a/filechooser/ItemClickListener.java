package com.c.a.filechooser;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final FileChooserAdapter adapter;

	ItemClickListener(FileChooserAdapter fileChooserAdapter) {
		adapter = fileChooserAdapter;
	}

	public void onClick(View arg0) {
		adapter.openEntry(Integer.valueOf(arg0.getTag().toString()));
	}
}
