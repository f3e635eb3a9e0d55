package com.c.a.filechooser;

class FileItem {
	final FileChooserAdapter adapter;
	public String name;
	// 2 favorite, 3 current folder, 4 parent "..", 5 folder, 6 file; lower kinds sort first
	public int kind;

	public FileItem(FileChooserAdapter fileChooserAdapter, String fname,int kind) {
		adapter = fileChooserAdapter;
		this.name = fname;
		this.kind = kind;
	}
}
