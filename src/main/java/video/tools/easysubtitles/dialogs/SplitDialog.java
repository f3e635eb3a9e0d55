/*
 * Asks the user for the time at which the loaded subtitle file is split into two parts. show
 * builds the dialog, or does nothing when the file is empty. Once the dialog is shown,
 * fillSplitTime seeds the four time fields with half of the last entry's end time. The OK button
 * calls runSplit, which hands a SplitTask to a progress dialog manager; that task reads the dialog
 * and subtitles fields directly.
 */
package video.tools.easysubtitles.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.c.a.dialog.ProgressDialogManager;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.model.SubtitleFile;
import video.tools.easysubtitles.model.SubtitleItem;

/**
 * Dialog display class.
 * 
 */
public class SplitDialog {
  Context context;
  Dialog dialog;
  private Activity activity;
  private SplitListener listener;

  SubtitleFile subtitles;

  public SplitDialog(SubtitleFile subtitles, Activity activity, SplitListener listener) {
    context = activity;
    this.activity = activity;
    this.listener = listener;
    this.subtitles = subtitles;
  }

  public void show() {
    // With no entries there is no last entry from which to derive a default split time, so no
    // dialog appears.
    if (subtitles.getEntryCount() == 0) {
      return;
    }
    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(context.getString(R.string.FileSplit));
    LayoutInflater inflater = activity.getLayoutInflater();
    View dialogview = inflater.inflate(R.layout.dialog_file_split, null);

    builder.setView(dialogview);

    builder.setPositiveButton(context.getString(R.string.OK), new SplitOkListener(this));
    builder.setNegativeButton(context.getString(R.string.Cancel), new SplitCancelListener(this));

    dialog = builder.create();
    dialog.setOnShowListener(new SplitShowListener(this));

    dialog.show();
  }

  final void fillSplitTime() {
    SubtitleItem si = subtitles.getEntry(subtitles.getEntryCount()-1);
    // A temporary item built from the last entry's texts does the time parsing and formatting; its
    // end time is halved and written back, so getEndText yields the midpoint, for example
    // 00:10:00,000 becomes 00:05:00,000.
    SubtitleItem temp = new SubtitleItem("", si.getStartText(), si.getEndText());
    long newtime = temp.getEndTime()/2;
    temp.setEndTime(newtime);
    String timestring = temp.getEndText();
    // The text is cut at the first colon, the next colon and then the comma into hours, minutes,
    // seconds and milliseconds; if a separator is missing, indexOf returns -1 and subSequence
    // throws.
    int loc = timestring.indexOf(":");
    ((EditText)dialog.findViewById(R.id.etSplitTime_fh)).setText(timestring.subSequence(0, loc));
    timestring = timestring.substring(loc+1, timestring.length());
    loc = timestring.indexOf(":");
    ((EditText)dialog.findViewById(R.id.etSplitTime_fmin)).setText(timestring.subSequence(0, loc));
    timestring = timestring.substring(loc+1, timestring.length());
    loc = timestring.indexOf(",");
    ((EditText)dialog.findViewById(R.id.etSplitTime_fsec)).setText(timestring.subSequence(0, loc));
    timestring = timestring.substring(loc+1, timestring.length());
    ((EditText)dialog.findViewById(R.id.etSplitTime_fms)).setText(timestring);
}

final void runSplit() {
    // The dialog is not dismissed here; SplitTask dismisses it itself after both parts are saved.
    ProgressDialogManager pdm = new ProgressDialogManager(activity);
    pdm.setCallback(new SplitTask(this));
    pdm.setTitle(context.getString(R.string.MsgProcessing));
    pdm.setMessage(context.getString(R.string.MsgWait));
    pdm.start();
}

  }
