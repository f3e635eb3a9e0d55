/*
 * Receives a path that the file chooser reports as picked.
 */
package com.c.a.filechooser;

public interface FileSelectListener {
	public void onFileSelected(String file);
}
