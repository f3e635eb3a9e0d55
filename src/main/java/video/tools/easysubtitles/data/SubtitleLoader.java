/*
 * Turns a path into either an editor launch or a parsed subtitle. openFile and openForEditing
 * check the path, start SubtitleEditActivity and report to loadListener, while a video file
 * detours through a dialog whose callbacks read actions, path, activity and loadListener from this
 * object. loadSubtitle instead parses an existing .srt, .ssa or .ass file into the subtitle field
 * that getSubtitle returns.
 */
package video.tools.easysubtitles.data;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

import com.c.a.dialog.GenericDialog;
import video.tools.easysubtitles.R;
import video.tools.easysubtitles.SubtitleEditActivity;
import video.tools.easysubtitles.dialogs.NewFileDialog;
import video.tools.easysubtitles.model.SrtSubtitleFile;
import video.tools.easysubtitles.model.SsaSubtitleFile;
import video.tools.easysubtitles.model.SubtitleFile;
import video.tools.easysubtitles.model.SubtitleHistory;

public class SubtitleLoader {
	SubtitleFile subtitle;
	AdvancedActions actions;
	String path;
	Activity activity;
	LoadStateListener loadListener;

	public SubtitleLoader(Activity activity, LoadStateListener loadListener) {
		this.activity = activity;
		this.loadListener = loadListener;
	}

	/**
	 * A folder, such as a favourite, opens the open-file picker in it; any other path is opened
	 * for editing.
	 */
	public void openFile(String file, AdvancedActions actions) {
		if (new File(file).isDirectory()) {
			// Stored here because the picker's callbacks later pass it on to openForEditing.
			this.actions = actions;
			// The picker opens in the folder it showed last.
			activity.getSharedPreferences("GENERAL_PREFERENCES", 0).edit().putString("LASTFOLDER_HISTORY", file).commit();
			new NewFileDialog(activity, new PathChooserCallback(new LoadFileCallback(this))).show();
		} else {
			openForEditing(file, actions);
		}
	}

	public void openForEditing(String file, AdvancedActions actions) {
		this.actions = actions;
		path = file;

		Log.d("ES_SUBTITLELOADER", "Editing file: " + file);

		File input = new File(file);
		// Tested before existence, so a video path gets the new-or-open dialog even if the file is
		// missing, and that dialog's callbacks take over reporting to loadListener.
		if (VideoFileUtils.isVideoFile(file)) {
			new GenericDialog(activity, new LoadFileCallback(this)).setTextResIds(
					R.string.WrongType, R.string.MsgVideoFileInstead, R.string.FileNew, R.string.FileOpen
			).show();
		}else if (!input.exists()) {
			Log.d("ES_SUBTITLELOADER", "File not found");
			Toast t = Toast.makeText(activity, activity.getString(R.string.MsgFileNotFound), Toast.LENGTH_LONG);
			t.show();

			// A missing file is also dropped from the recent history.
			SubtitleHistory.removeHistory(activity, file);
			loadListener.onFailed();
		}else if (!SubtitleFile.isSubtitleFile(file)) {
			Log.d("ES_SUBTITLELOADER", "Wrong extension");
			Toast t = Toast.makeText(activity, activity.getString(R.string.MsgFileWrongExtension), Toast.LENGTH_LONG);
			t.show();

			loadListener.onFailed();
		} else {
			SubtitleHistory.addHistory(activity, file);

			Intent editIntent = new Intent(activity, SubtitleEditActivity.class);
			editIntent.putExtra("FILENAME", file);
			activity.startActivityForResult(editIntent, 0);

			loadListener.onLoaded();
		}
	}

	public void loadSubtitle(String file) {
		Log.d("ES_SUBTITLELOADER", "Loading file: " + file);

		File input = new File(file);
		if (input.exists()) {
			// Math.max turns a missing dot into 0, so the whole lowercased path is compared and
			// matches none; e.g. Show.SRT gives .srt.
			String extension = file.substring(Math.max(file.lastIndexOf("."), 0), file.length()).toLowerCase();
			if (extension.equals(".srt")) {
				subtitle = new SrtSubtitleFile(activity);
			} else if (extension.equals(".ssa")) {
				subtitle = new SsaSubtitleFile(activity);
			} else if (extension.equals(".ass")) {
				subtitle = new SsaSubtitleFile(activity);
			} else {
				// Another extension returns without any listener call and leaves subtitle as it
				// was.
				return;
			}
		} else {
			loadListener.onFailed();
			return;
		}

		subtitle.setFile(file);
		subtitle.replaceEntries(subtitle.load());

		loadListener.onLoaded();
	}

	public SubtitleFile getSubtitle() {
		return subtitle;
	}
}
