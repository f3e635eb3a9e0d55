/*
 * Runs the file save for SaveCommand and reports the outcome: runWork() stores save()'s return
 * code on the command, and onWorkFinished() reads it afterwards.
 */
package video.tools.easysubtitles.actions;

import android.util.Log;
import android.widget.Toast;

import com.c.a.dialog.ProgressCallback;

import video.tools.easysubtitles.R;

class SaveTask implements ProgressCallback {
    final SaveCommand command;

    SaveTask(SaveCommand command) {
        this.command = command;
    }

    @Override
    public void runWork() {
        command.result = command.getHost().getSubtitleFile().save();
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public void onWorkFinished() {
        // A result of 0 tells the host the file state changed and shows the saved message; -1
        // shows the failure message; any other code shows nothing.
        switch (command.result) {
            case 0:
                Log.d("STE_COMMAND_SAVE", "Saving file successfull");
                command.getHost().notifyChanged();
                Toast.makeText(command.getHost().getContext(), command.getHost().getContext().getString(R.string.MsgFileSaved), Toast.LENGTH_SHORT).show();
                break;

            case -1:
                Log.d("STE_COMMAND_SAVE", "Saving file failed");
                Toast.makeText(command.getHost().getContext(), command.getHost().getContext().getString(R.string.MsgFileSavedFailoverFailed), Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }
}
