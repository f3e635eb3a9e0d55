/*
 * Performs the replacement for ReplaceCommand: runWork() rewrites each changed line of type 1 and
 * records it in matches, and onWorkFinished() redraws and notifies only when something changed.
 */
package video.tools.easysubtitles.actions;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.c.a.dialog.ProgressCallback;

import video.tools.easysubtitles.model.SubtitleItem;

class ReplaceTask implements ProgressCallback {
    final ReplaceCommand command;

    ReplaceTask(ReplaceCommand command) {
        this.command = command;
    }

    @Override
    public void runWork() {
        this.command.matches = new ArrayList<ReplaceMatch>();
        int count = this.command.getHost().getSubtitleFile().getEntries().size();
        for (int i = 0; i < count; i++) {
            SubtitleItem line = this.command.getHost().getSubtitleFile().getEntries().get(i);
            if (line.getType() == 1) {
                // Pattern.quote and Matcher.quoteReplacement make both strings literal, so
                // searching for a.b in a.b axb with replacement $1 gives $1 axb.
                String newtext = line.getText().replaceAll(Pattern.quote(this.command.search),
                        this.command.replacement == null ? null : Matcher.quoteReplacement(this.command.replacement));
                if (newtext.compareTo(line.getText()) != 0) {
                    ReplaceMatch match = new ReplaceMatch(this.command);
                    match.lineIndex = i;
                    match.originalText = line.getText();
                    this.command.matches.add(match);
                    line.setText(newtext);
                    this.command.getHost().getSubtitleFile().markModified();
                }
            }
        }
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public void onWorkFinished() {
        // With no matches the listener is not notified, so the stack's ExecuteListener never
        // records the command and there is nothing to undo.
        if (this.command.matches.size() > 0) {
            this.command.getHost().redraw();
            this.command.notifyListener();
        }
    }
}
