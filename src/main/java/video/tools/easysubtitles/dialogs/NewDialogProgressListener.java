/*
 * Work side of the new-file dialog. runWork builds the target file, copies the suitable entries,
 * saves it and updates the history. onWorkFinished then hands that same file to the dialog's
 * callback, so it must follow runWork. The target path joins the chooser's current folder, the
 * typed name and the extension chosen in the type spinner.
 */
package video.tools.easysubtitles.dialogs;

import android.widget.EditText;

import com.ads.premium.files.FileOperation;
import com.c.a.dialog.ProgressCallback;

import java.io.File;
import java.util.ArrayList;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.model.SubtitleFile;
import video.tools.easysubtitles.model.SubtitleHistory;
import video.tools.easysubtitles.model.SubtitleItem;

/**
 * Writes the open subtitle under the typed name, folder and type (save as), and for a rename
 * (lastPath set) removes the old file and moves its history entry.
 */
class NewDialogProgressListener implements ProgressCallback {

    final SubtitleNewDialog owner;
    SubtitleFile result;

    NewDialogProgressListener(SubtitleNewDialog owner) {
        this.owner = owner;
    }

    @Override
    public void runWork() {
        // The extension is always appended: name "ep1" with type .ass in /sd gives /sd/ep1.ass.
        String name = ((EditText) owner.dialog.findViewById(R.id.etFilename)).getText() + owner.defaultExtension;
        String newPath = new File(owner.fileChooser.getCurrentPath(), name).getAbsolutePath();
        result = SubtitleFile.create(newPath, owner.context);
        // The script header carries over only between files of the same format; SRT has no Style
        // lines, and SSA/ASS gets its dialogue defaults through onParsed and keeps its new default
        // style.
        ArrayList<SubtitleItem> entries = new ArrayList<SubtitleItem>();
        if (result.getClass() == owner.subtitles.getClass())
            result.setHeader(owner.subtitles.getHeader());
        else
            entries.addAll(result.getEntries());
        for (SubtitleItem item : owner.subtitles.getEntries()) {
            // Type 1 items are copied to every target format; other types are copied only when the
            // target supports styles.
            if (item.getType() == 1 || result.supportsStyles())
                entries.add(item);
        }
        result.setEntries(entries);
        result.onParsed();
        // onParsed runs on the assembled entries before save writes them.
        result.save();

        // With lastPath null (save as) or equal to the new path, the old file stays; newPath is
        // added to the history in every case.
        if (owner.lastPath != null && !owner.lastPath.equals(newPath)) {
            new FileOperation(owner.context, owner.lastPath).execute();
            SubtitleHistory.removeHistory(owner.context, owner.lastPath);
        }
        SubtitleHistory.addHistory(owner.context, newPath);
    }

    @Override
    public int getProgress() {
        // Always 0: no progress is reported.
        return 0;
    }

    @Override
    public void onWorkFinished() {
        owner.callback.onSubtitle(result);
    }
}
