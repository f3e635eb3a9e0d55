/*
 * Shows an alert dialog that holds a help layout with a WebView and a single OK button. The page
 * is not loaded when the dialog is built. loadPage looks up the WebView through the dialog, so it
 * runs from the show listener, once the dialog's views exist.
 */
package video.tools.easysubtitles.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import video.tools.easysubtitles.R;

/**
 * Dialog display class.
 *
 */
public class HelpDialog {
  private Context context;
  private Dialog dialog;
  private Activity activity;

  private String startPage;

  public HelpDialog(Activity act) {
    context = act;
    activity = act;
    // Every dialog opens on this page inside the help folder.
    startPage = "index.html";
  }

  public void show() {
    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(context.getString(R.string.HelpTitle));
    final LayoutInflater inflater = activity.getLayoutInflater();
    final View dialogview = inflater.inflate(R.layout.help, null);

    builder.setView(dialogview);
    builder.setNegativeButton(context.getString(R.string.OK), new HelpDismissListener(this));
    dialog = builder.create();
    dialog.setOnShowListener(new HelpShowListener(this));
    dialog.show();
  }

  final void loadPage() {
    WebView wv = (WebView) dialog.findViewById(R.id.webview);
    // The URL points into the app's assets: the help_path string resource names the folder, and
    // startPage names the file within it.
    wv.loadUrl("file:///android_asset/" + activity.getString(R.string.help_path) + "/" + startPage);
  }
}
