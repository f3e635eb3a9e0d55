/*
 * Keeps favourite folder paths in shared preferences as one string, with each path followed by ';'
 * and the newest first. getFavorites splits it into a list, addFavorite prepends a path not yet
 * present, and removeFavorite cuts out whole entries.
 */
package com.c.a.filechooser;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class FavoritesStore {
	public static ArrayList<String> getFavorites(Context context) {
		SharedPreferences settings = context.getSharedPreferences("GENERAL_PREFERENCES", 0);
		String favorites = settings.getString("FOLDER_FAVORITE", "");
		ArrayList<String> result = new ArrayList<String>();
		// For "b;a;" the split gives ["b","a"]; empty pieces, as in "a;;b;", are skipped below.
		String items[] = favorites.split(";");
		for(int i = 0 ; i<items.length; i++){
			
			if (!items[i].equals("")) {result.add(items[i]); }
			
		}
		return result;
	}
	

    public static void addFavorite(Context context, String item){
    	SharedPreferences settings = context.getSharedPreferences("GENERAL_PREFERENCES", 0);
        String favorites = settings.getString("FOLDER_FAVORITE", "");
        // Each stored path ends in ';', so only a whole path matches.
        if ((";"+favorites).indexOf(";"+item+";")<0) {
        	SharedPreferences.Editor editor = settings.edit();
        	// Adding "a" to "" gives "a;", then adding "b" gives "b;a;".
        	favorites = item+";"+favorites;
        	editor.putString("FOLDER_FAVORITE", favorites);
        	editor.commit();
		}
        
    }
    
    public static void removeFavorite(Context context, String item){
    	SharedPreferences settings = context.getSharedPreferences("GENERAL_PREFERENCES", 0);   
    	String favorites = settings.getString("FOLDER_FAVORITE", "");
        if (favorites.indexOf(item)>-1) {
        	// A substring test gates the write; removing "a" from "b;a;" turns ";b;a;" into ";b;"
        	// and then into "b;".
        	SharedPreferences.Editor editor = settings.edit();
        	// literal replace: folder paths may contain regex characters
        	favorites = (";"+favorites).replace(";"+item+";", ";").substring(1);
        	editor.putString("FOLDER_FAVORITE", favorites);
        	editor.commit();
        }

    }
    

	

}
