/*
 * Callback a command fires when it finishes, passing itself and its result code.
 */
package video.tools.easysubtitles.actions;

public interface CommandListener {
   void onCommandFinished(Command command, int resultCode);
}
