/*
 * Passes a picked file to VideoAssociateDialog; selectedPath is set first because onFileSelected
 * builds videoFile from it.
 */
package video.tools.easysubtitles.dialogs;

import com.c.a.filechooser.FileSelectListener;

class FileChosenListener implements FileSelectListener {

    final VideoAssociateDialog owner;

    FileChosenListener(VideoAssociateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFileSelected(String file) {
        owner.selectedPath = file;
        owner.onFileSelected();
    }
}
