/*
 * Single-method callback that a chooser user implements to react after an entry has been opened.
 */
package com.c.a.filechooser;

/**
 * Told after an entry of the chooser was opened.
 */
public interface DirectoryChangeListener {
	public void onDirectoryChanged();
}
