/*
 * Orders file chooser entries by kind, lower first, and within a kind by String.compareTo on the
 * name, which is case-sensitive, so "Zip" sorts before "apple".
 */
package com.c.a.filechooser;

import java.util.Comparator;

class FileComparator implements Comparator {
	final FileChooserAdapter adapter;

	FileComparator(FileChooserAdapter fileChooserAdapter) {
		adapter = fileChooserAdapter;
	}

	public int compare(Object aObject1, Object aObject2) {
		return this.compareEntries((FileItem)aObject1,(FileItem)aObject2);
	}

	public int compareEntries(FileItem aObject1, FileItem aObject2) {
		if(aObject1.kind==aObject2.kind){
			return aObject1.name.compareTo(aObject2.name);
		}else if(aObject1.kind==aObject2.kind){
			return 0;
		}else if(aObject1.kind>aObject2.kind){
			return 1;
		}
		return -1;

	}
}
