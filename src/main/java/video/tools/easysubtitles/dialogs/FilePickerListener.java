/*
 * Receives a chosen path and a signal that a file-picking dialog finished.
 */
package video.tools.easysubtitles.dialogs;

/**
 * FilePicker dialog Listener.
 */
public interface FilePickerListener {
  void onFinished();
  void onPathSelected(String path);
}
