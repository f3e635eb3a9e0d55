/*
 * Fills the new-file dialog's name field whenever a file is picked in its chooser.
 */
package video.tools.easysubtitles.dialogs;

import android.widget.EditText;

import com.c.a.filechooser.FileSelectListener;

import java.io.File;

import video.tools.easysubtitles.R;

/**
 * Puts the picked file's base name into the name field, so "/sd/ep1.srt" gives "ep1".
 */
class NewDialogFileChosenListener implements FileSelectListener {

    final SubtitleNewDialog owner;

    NewDialogFileChosenListener(SubtitleNewDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFileSelected(String file) {
        String name = new File(file).getName();
        // The > 0 test leaves names with no dot, or only a leading dot, whole: ".srt" stays
        // ".srt", while "a.b.srt" gives "a.b".
        if (name.lastIndexOf(".") > 0)
            name = name.substring(0, name.lastIndexOf("."));
        ((EditText) owner.dialog.findViewById(R.id.etFilename)).setText(name);
    }
}
