/*
 * Builds the file-open dialog and plugs a FileChooserAdapter into its list once the dialog is
 * shown. A picked file is stored in path, and onPathChosen then closes the dialog and passes that
 * path on. show must run first, since onDialogShown and onPathChosen both use the dialog it
 * creates.
 */
package video.tools.easysubtitles.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ListView;

import com.c.a.filechooser.FileChooserAdapter;

import video.tools.easysubtitles.R;

/**
 * The open-file picker: a picked file goes to onPathSelected, closing the picker to onFinished.
 */
public class NewFileDialog {

    private Activity activity;
    private Dialog dialog;
    FilePickerListener listener;
    /**
     * Read by onPathChosen; the constructor leaves it null.
     */
    String path;

    public NewFileDialog(Activity activity, FilePickerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.FileOpen));
        builder.setView(activity.getLayoutInflater().inflate(R.layout.dialog_file_open, null));
        // Cancel is the only button; a file is chosen by tapping it in the list.
        builder.setNegativeButton(activity.getString(R.string.Cancel), new ConfirmClickListener(this));

        dialog = builder.create();
        // The list view only exists once the dialog is shown, so the chooser is wired in
        // onDialogShown.
        dialog.setOnShowListener(new ConfirmShowListener(this));
        dialog.show();
    }

    final void onDialogShown() {
        ListView list = (ListView) dialog.findViewById(R.id.ListFileChooser);
        FileChooserAdapter chooser = new FileChooserAdapter(activity, list);
        list.setAdapter(chooser);
        chooser.setFileSelectListener(new FilePickCallback(this));
    }

    /**
     * Closes the picker and hands on the path that FilePickCallback stored.
     */
    final void onPathChosen() {
        dialog.dismiss();
        // With no listener the picker still closes and the path is dropped.
        if (listener != null) {
            listener.onPathSelected(path);
        }
    }
}
