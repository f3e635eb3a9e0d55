/*
 * Both button handlers are empty, so answering the file-exists prompt neither writes nor renames
 * anything.
 */
package video.tools.easysubtitles.dialogs;

import com.c.a.dialog.DialogCallback;

/**
 * The "file exists" error only needs closing; the new-file dialog creates nothing.
 */
class FileExistsCallback implements DialogCallback {

    final SubtitleNewDialog owner;

    FileExistsCallback(SubtitleNewDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveClick() {
    }

    @Override
    public void onNegativeClick() {
    }
}
