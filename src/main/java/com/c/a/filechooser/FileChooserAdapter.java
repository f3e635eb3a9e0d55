/*
 * Lists a folder's contents in a ListView and lets the user move through folders, keep favourite
 * folders and pick a file. The constructor opens the last saved folder, walking up to one that
 * exists. loadDirectory saves the path, rebuilds the entries and sorts them by kind and name, so
 * favourites come first, then the current-folder header, "..", subfolders and files. Each row's
 * views carry its position as a tag, which ItemClickListener and FavoriteClickListener turn back
 * into openEntry and toggleFavorite calls. Results go out through FileSelectListener and
 * DirectoryChangeListener.
 */
package com.c.a.filechooser;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.ui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FileChooserAdapter extends BaseAdapter {

	/**
	 * Rebuilt by each loadDirectory; an index here equals the row position stored in the view
	 * tags.
	 */
	private ArrayList<FileItem> entries;
	private Context context;
	ListView listView;

	FileSelectListener fileSelectListener;
	DirectoryChangeListener changeListener;
	/**
	 * Set by loadDirectory and always ends in the separator, so names can be appended directly.
	 */
	String currentPath;
	int selectedIndex;
	boolean atRoot;
	boolean foldersOnly;


	public FileChooserAdapter(Context context, ListView lv) {
		super();
		this.context=context;
		foldersOnly=false;
		fileSelectListener=null;
		changeListener=null;
		entries = new ArrayList<FileItem>();
		this.listView = lv;

		String path = this.loadLastFolder();


		File f = new File(path);
		// Trims one path segment per pass, so "/sdcard/a/b" tries "/sdcard/a" and then "/sdcard";
		// a path with no '/' past its first character, such as the empty first-run value, jumps to
		// external storage.
		while(!f.exists()){

			int pos = path.lastIndexOf("/");
			if (pos<1) {
				path = Environment.getExternalStorageDirectory().getAbsolutePath();
			}else{
				path = path.substring(0,pos);
			}
			f = new File(path);

		}




		loadDirectory(path);
	}

	// ************************************************************************************************
	// ** Collect file system objects and add them to the list of entries
	// ************************************************************************************************
	public void loadDirectory(String path) {
		this.saveLastFolder(path);
		// "/sdcard" becomes "/sdcard/".
		currentPath=path.endsWith(File.separator) ? path : path+File.separator;
		entries = new ArrayList<FileItem>();
		selectedIndex=-1;
		boolean hasPermission =true;
		try{
			File f = new File(path);
			if (!f.exists() || !f.isDirectory()) {
				// A missing folder, such as a deleted favourite, opens its nearest existing parent.
				loadDirectory(f.getParent());
				return;
			}
			// listFiles returns null for a folder it can't list; the resulting exception ends in
			// the catch below with hasPermission still true.
			for(File file: f.listFiles()){
				if (file.isDirectory()) {
					entries.add(new FileItem(this,(file.getName()),5));
				}else{
					if (!foldersOnly){
						entries.add(new FileItem(this, (file.getName()),6));
					}
				}

			}
			hasPermission = f.canWrite();

		}catch(Exception e){
			// unreadable folder: keep the entries collected so far
		}

		// Favourites are full paths and are listed in every folder.
		ArrayList<String> favorites = FavoritesStore.getFavorites(context);
		for(int i=0;i<favorites.size();i++){
			entries.add(new FileItem(this,favorites.get(i),2));
		}


		atRoot  = currentPath.equals("/");
		if(!atRoot){ entries.add(0,new FileItem(this,"..",4));}
		entries.add(0,new FileItem(this,currentPath,3));
		sortEntries();
		listView.setSelection(0);

		// Fires only when the folder was listed but canWrite returned false.
		if (!hasPermission) {
			Toast.makeText(context, context.getString(R.string.PermissionFolderCantWrite), Toast.LENGTH_SHORT).show();
		}

	}

	public void sortEntries() {
		Collections.sort(entries,new FileComparator(this));
		this.notifyDataSetChanged();

	}

	public void setFileSelectListener(FileSelectListener l) {
		this.fileSelectListener=l;
	}

	public void setChangeListener(DirectoryChangeListener l) {
		this.changeListener=l;
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	// ************************************************************************************************
	// ** Return the item view popuated with the data
	// ************************************************************************************************
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, convertView is unused, and the row and its three
		// views are tagged with the position.
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.filechooser_row, parent, false);
		FileItem record = entries.get(position);

		TextView fileName = (TextView) view.findViewById(R.id.fc_filename);
		ImageButton type = (ImageButton) view.findViewById(R.id.fc_type);
		ImageButton fav = (ImageButton) view.findViewById(R.id.fc_fav);
		fileName.setTag(position);
		fav.setTag(position);
		type.setTag(position);
		view.setTag(position);

		fileName.setText(record.name);
		view.setBackgroundDrawable(null);

		// Plain folders show an empty star for adding a favourite and favourites show a filled
		// star for removing one; other kinds hide the star, and the header is bold on its own
		// background.
		switch(record.kind){
		case 1:
			type.setImageResource(R.drawable.folder);
			fav.setVisibility(View.GONE);
			break;
		case 6:
			type.setImageResource(R.drawable.file);
			fav.setVisibility(View.GONE);
			break;
		case 5:
			type.setImageResource(R.drawable.folder);
			fav.setImageResource(R.drawable.star_off);
			fav.setVisibility(View.VISIBLE);
			break;
		case 3:
			type.setImageResource(R.drawable.folder);
			fav.setVisibility(View.GONE);
			fileName.setTypeface(null, Typeface.BOLD);
			view.setBackgroundColor(context.getResources().getColor(R.color.ColorBackgroundFolder));
			break;
		case 4:
			type.setImageResource(R.drawable.folder);
			fav.setVisibility(View.GONE);
			break;
		case 2:
			type.setImageResource(R.drawable.folder);
			fav.setImageResource(R.drawable.star_on);
			fav.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		// The selected-file highlight replaces any background set above.
		if(position==selectedIndex){
			view.setBackgroundColor(context.getResources().getColor(R.color.ColorBackgroundSelected));
		}



		// The header row gets no item listener, so taps on it do nothing.
		if (record.kind!=3) {
			ItemClickListener listener = new ItemClickListener(this);
			fileName.setOnClickListener(listener);
			type.setOnClickListener(listener);
		}

		FavoriteClickListener favoriteClickListener = new FavoriteClickListener(this);
		fav.setOnClickListener(favoriteClickListener);




		return view;
	}

	/**
	 * A favourite row is removed from storage and from the list. Any other row is saved as
	 * currentPath plus its name, so starring "Music" in "/sdcard/" stores "/sdcard/Music", and is
	 * added as a new favourite row while the folder row stays.
	 */
	void toggleFavorite(int i) {
		FileItem entry = entries.get(i);
		if (entry.kind==2) {
			FavoritesStore.removeFavorite(context, entries.get(i).name);
			entries.remove(i);
			// Removing a row keeps the remaining order, so no re-sort is needed.
			this.notifyDataSetChanged();
		}else{

			FileItem result = new FileItem(this,currentPath+entry.name,2);
			FavoritesStore.addFavorite(context, result.name);
			entries.add(result);
			sortEntries();
		}
	}



	void openEntry(int i) {
		FileItem entry = entries.get(i);
		if (((entry.kind==3)) && foldersOnly) {
			this.notifyFileSelected(currentPath);
		}else if((entry.kind==4) && !atRoot) {
			// File drops the trailing separator, so "/sdcard/Music/" yields "/sdcard".
			loadDirectory(new File(currentPath).getParent());
		}else if (entry.kind==5) {
			loadDirectory(currentPath+entries.get(i).name);
		}else if(entry.kind==2){
			// Favourite names are already full paths.
			loadDirectory(entries.get(i).name);	
		}else if(entry.kind==6){
			this.notifyFileSelected(currentPath+entries.get(i).name);
			// Picking a file keeps the folder and only moves the highlight.
			selectedIndex=i;
			this.notifyDataSetChanged();
		}
		// Fires after every call, including file picks and kinds that no branch handles.
		if(changeListener!=null){changeListener.onDirectoryChanged();}
	}

	private void notifyFileSelected(String path) {
		if (fileSelectListener!=null) fileSelectListener.onFileSelected(path);
	}


	public String getCurrentPath() {
		return currentPath;
	}


	// Empty when no file is picked, so the path names the folder itself.
	public String getSelectedFileName() {
		return selectedIndex < 0 ? "" : entries.get(selectedIndex).name;
	}



	public void saveLastFolder(String path) {
		SharedPreferences settings = context.getSharedPreferences("GENERAL_PREFERENCES", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("LASTFOLDER_HISTORY", path);
		editor.commit();
	}


	/**
	 * Returns "" when nothing has been saved, and the constructor's walk turns that into external
	 * storage.
	 */
	public String loadLastFolder() {
		SharedPreferences settings = context.getSharedPreferences("GENERAL_PREFERENCES", 0);
		return settings.getString("LASTFOLDER_HISTORY", "");
	}

}
