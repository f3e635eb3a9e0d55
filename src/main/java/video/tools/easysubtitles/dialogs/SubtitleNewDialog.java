/*
 * Shares one file dialog among three tasks picked by type: 0 new file, 1 save as, 2 rename. show
 * sets the title, and once shown initView builds the chooser and type spinner, and for save-as and
 * rename preloads the current file's folder, name and type. OK dispatches through
 * NewDialogOkListener: a new file is checked, created and saved at once, while save-as and rename
 * run through a progress dialog whose listener does the work. callback receives the new document
 * from createSubtitle.
 */
package video.tools.easysubtitles.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.model.SubtitleFile;
import video.tools.easysubtitles.model.SubtitleHistory;
import com.ads.premium.files.FileOperation;
import com.c.a.dialog.GenericDialog;
import com.c.a.dialog.ProgressDialogManager;
import com.c.a.filechooser.FileChooserAdapter;

public class SubtitleNewDialog {

    private Activity activity;
    Context context;
    /**
     * 0, 1 or 2 as above; it sets the title, whether initView preloads the current file and what
     * OK does.
     */
    int type;
    SubtitleCallback callback;
    Dialog dialog;
    /**
     * Starts as .srt and is appended to the typed name in createSubtitle.
     */
    String defaultExtension;
    /**
     * Document being saved or renamed; initView reads its path for types 1 and 2.
     */
    SubtitleFile subtitles;
    FileChooserAdapter fileChooser;
    /**
     * Path the document had before a rename; only renameSubtitle sets it.
     */
    String lastPath;
    /**
     * Optional text put into the file name field when the view is built; null leaves the field
     * untouched.
     */
    private String initialName;

    public SubtitleNewDialog(int type, SubtitleFile doc, Activity activity, SubtitleCallback callback) {
        this.context = activity;
        this.activity = activity;
        this.callback = callback;
        this.defaultExtension = ".srt";
        subtitles = doc;
        this.type = type;
        this.initialName = null;
    }

    /**
     * Must be called before show, since initView reads initialName once the dialog appears.
     */
    public void setInitialName(String defaultName) {
        initialName = defaultName;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        switch (type) {
            case 0:
                builder.setTitle(context.getString(R.string.FileNew));
                break;
            case 1:
                builder.setTitle(context.getString(R.string.FileSaveAs));
                break;
            case 2:
                builder.setTitle(context.getString(R.string.FileRename));
                break;
        }

        builder.setView(activity.getLayoutInflater().inflate(R.layout.dialog_file_new, null));
        builder.setPositiveButton(context.getString(R.string.OK), new NewDialogOkListener(this));
        builder.setNegativeButton(context.getString(R.string.Cancel), new NewDialogCancelListener(this));

        dialog = builder.create();
        dialog.setOnShowListener(new NewDialogShowListener(this));
        dialog.show();
    }

    final void initView() {
        ListView list = (ListView) dialog.findViewById(R.id.ListFileChooser);
        fileChooser = new FileChooserAdapter(context, list);
        list.setAdapter(fileChooser);
        fileChooser.setFileSelectListener(new NewDialogFileChosenListener(this));

        if (initialName != null)
            ((EditText) dialog.findViewById(R.id.etFilename)).setText(initialName);

        Spinner subtitleTypeSpinner = (Spinner) dialog.findViewById(R.id.spSubtitleType);
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(
                context, R.array.subtitle_types_array, android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subtitleTypeSpinner.setAdapter(spinnerAdapter);
        subtitleTypeSpinner.setOnItemSelectedListener(new NewDialogSpinnerListener(this));

        // For save-as and rename the chooser opens in the current file's folder, the name loses
        // its extension and the spinner follows it.
        if (type == 1 || type == 2) {
            File originFile = new File(subtitles.getFilePath());
            fileChooser.loadDirectory(originFile.getParent());
            ((EditText) dialog.findViewById(R.id.etFilename)).setText(
                    originFile.getName().substring(0, originFile.getName().lastIndexOf(".")));
            String ext = originFile.getName().substring(
                    originFile.getName().lastIndexOf('.'), originFile.getName().length()).toLowerCase();
            if (ext.equals(".srt")) {
                subtitleTypeSpinner.setSelection(0);
            } else if (ext.equals(".ssa")) {
                subtitleTypeSpinner.setSelection(1);
            } else {
                subtitleTypeSpinner.setSelection(2);
            }
        }
    }

    final void createSubtitle() {
        // The typed name and extension are appended straight to getCurrentPath(), with no
        // separator added here.
        String currentPath = fileChooser.getCurrentPath();
        String filename = ((EditText) dialog.findViewById(R.id.etFilename)).getText() + defaultExtension;
        String fullPath = currentPath + filename;
        // validateNewFile returns true only after tempOp.create succeeds.
        if (validateNewFile(fullPath)) {
            SubtitleFile newSub = SubtitleFile.create(fullPath, context);
            newSub.save();

            // The new path is recorded in history before the caller gets the document.
            SubtitleHistory.addHistory(context, fullPath);
            callback.onSubtitle(newSub);
        }
    }

    final void saveSubtitleAs() {
        showProcessing();
    }

    /**
     * Shared by save-as and rename; the work itself is in NewDialogProgressListener.
     */
    private void showProcessing() {
        ProgressDialogManager progressManager = new ProgressDialogManager(activity);
        progressManager.setCallback(new NewDialogProgressListener(this));
        progressManager.setTitle(context.getString(R.string.MsgProcessing));
        progressManager.setMessage(context.getString(R.string.MsgWait));
        progressManager.start();
    }

    /**
     * Records the current path before processing starts. Save-as goes through saveSubtitleAs and
     * does not set lastPath.
     */
    final void renameSubtitle() {
        lastPath = subtitles.getFilePath();
        showProcessing();
    }

    /**
     * Returns false after showing an error when the path already exists; otherwise returns whether
     * creating an empty file there succeeded.
     */
    final boolean validateNewFile(String path) {
        FileOperation tempOp = new FileOperation(context, path);
        boolean result = false;
        if (tempOp.exists()) {
            // FileExistsCallback answers the error dialog, which has only its positive button.
            new GenericDialog(context, new FileExistsCallback(this)).
                    setTextResIds(
                            R.string.Error,
                            R.string.MsgErrorFileExist,
                            R.string.OK,
                            R.string.OK).hideNegativeButton().show();
        } else {
            result = tempOp.create("");
        }

        return result;
    }
}
