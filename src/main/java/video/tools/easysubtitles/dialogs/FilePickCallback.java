package video.tools.easysubtitles.dialogs;

import com.c.a.filechooser.FileSelectListener;

class FilePickCallback implements FileSelectListener {
   final NewFileDialog owner;

   FilePickCallback(NewFileDialog owner) {
      this.owner = owner;
   }

   /**
    * Stores the chosen path on the dialog before the dialog hands it on.
    */
   @Override
   public void onFileSelected(String path) {
                 owner.path = path;
                 owner.onPathChosen();
              }
}
