package com.c.a.filechooser;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class FavoritesStore {
	public static ArrayList<String> getFavorites(Context context) {
		SharedPreferences settings = context.getSharedPreferences("GENERAL_PREFERENCES", 0);
		String favoritesJson = settings.getString("FOLDER_FAVORITE", "");
		ArrayList<String> result = new ArrayList<String>();
		String items[] = favoritesJson.split(";");
		for(int i = 0 ; i<items.length; i++){
			
			if (!items[i].equals("")) {result.add(items[i]); }
			
		}
		return result;
	}
	

    public static void addFavorite(Context context, String item){
    	SharedPreferences settings = context.getSharedPreferences("GENERAL_PREFERENCES", 0);
        String favoritesJson = settings.getString("FOLDER_FAVORITE", "");
        // Each stored path ends in ';', so only a whole path matches.
        if ((";"+favoritesJson).indexOf(";"+item+";")<0) {
        	SharedPreferences.Editor editor = settings.edit();
        	favoritesJson = item+";"+favoritesJson;
        	editor.putString("FOLDER_FAVORITE", favoritesJson);
        	editor.commit();
		}
        
    }
    
    public static void removeFavorite(Context context, String item){
    	SharedPreferences settings = context.getSharedPreferences("GENERAL_PREFERENCES", 0);   
    	String favoritesJson = settings.getString("FOLDER_FAVORITE", "");
        if (favoritesJson.indexOf(item)>-1) {
        	SharedPreferences.Editor editor = settings.edit();
        	// literal replace: folder paths may contain regex characters
        	favoritesJson = (";"+favoritesJson).replace(";"+item+";", ";").substring(1);
        	editor.putString("FOLDER_FAVORITE", favoritesJson);
        	editor.commit();
        }

    }
    

	

}
