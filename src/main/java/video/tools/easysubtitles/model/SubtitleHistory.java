/*
 * Keeps a list of values in private preferences as one string under a single key, each value
 * followed by ';', newest first. Values must not contain ';', because getHistory splits on it.
 */
package video.tools.easysubtitles.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class SubtitleHistory {
	
	public static ArrayList<String> getHistory(Context context){
		SharedPreferences settings = context.getSharedPreferences("GENERAL_PREFERENCES", Context.MODE_PRIVATE);
		String history = settings.getString("SUBTITLE_HISTORY", "");
		ArrayList<String> items = new ArrayList<String>();
		String[] array = history.split(";");
		for(int i=0;i<array.length;i++){
			// Splitting an empty string yields one empty piece, which is skipped here.
			if(!array[i].equals(""))items.add(array[i]);
		}
		return items;
	}
	
	public static void addHistory(Context context, String value){
		SharedPreferences settings = context.getSharedPreferences("GENERAL_PREFERENCES", Context.MODE_PRIVATE);
		String history = settings.getString("SUBTITLE_HISTORY", "");
		// The duplicate check matches whole entries only.
		if((";"+history).indexOf(";"+value+";")<0){
			SharedPreferences.Editor editor = settings.edit();
			// Adds the value at the front: adding "a" to "b;" stores "a;b;".
			editor.putString("SUBTITLE_HISTORY", value+";"+history);
			editor.commit();
		}
	}

	public static void removeHistory(Context context, String value){
		SharedPreferences settings = context.getSharedPreferences("GENERAL_PREFERENCES", Context.MODE_PRIVATE);
		String history = settings.getString("SUBTITLE_HISTORY", "");
		if(history.indexOf(value)>-1){
			SharedPreferences.Editor editor = settings.edit();
			// The leading ';' lets the first value match too: removing "a" from "a;b;" gives ";b;"
			// and then "b;".
			editor.putString("SUBTITLE_HISTORY", (";"+history).replace(";"+value+";", ";").substring(1));
			editor.commit();
		}
	}
	
	public static void clearHistory(Context context){
		SharedPreferences settings = context.getSharedPreferences("GENERAL_PREFERENCES", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("SUBTITLE_HISTORY", "");
		editor.commit();
	}
	
	
}
