/*
 * Deletes the selected lines as an undoable command. begin() rejects an empty selection, defers to
 * the advanced-actions gate when the first selected entry has type 2 and the gate is off, and
 * otherwise runs the deletion at once or after a Yes/No confirmation. execute() keeps the removed
 * items for undo(), which adds them back and sorts.
 */
package video.tools.easysubtitles.actions;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.model.SubtitleItem;

public class DeleteLinesCommand extends Command {
    ArrayList<Integer> indices;
    ArrayList<SubtitleItem> deletedLines;

    @Override
    public void execute() {
        this.getHost().getSelection().resetMode();
        deletedLines = new ArrayList<SubtitleItem>();

        // Indices are walked last to first; with ascending indices such as 2 and 5, removing 5
        // first keeps index 2 pointing at the same entry.
        for (int i = 0; i < indices.size(); i++) {
            deletedLines.add(this.getHost().getSubtitleFile().getEntry(indices.get(indices.size() - i - 1)));
            this.getHost().getSubtitleFile().removeEntry(indices.get(indices.size() - i - 1));
        }

        this.getHost().redraw();
        this.notifyListener();
    }

    @Override
    public void undo() {
        this.getHost().getSelection().resetMode();

        // Items go back in the reverse of their removal order, and the sort afterwards places them
        // by the file's own ordering.
        for (int i = 0; i < deletedLines.size(); i++) {
            this.getHost().getSubtitleFile().addEntry(this.deletedLines.get(deletedLines.size() - i - 1));
        }

        deletedLines = null;
        this.getHost().getSubtitleFile().sortEntries();
        this.getHost().redraw();
        this.notifyListener();
    }

    @Override
    protected void begin() {
        if (this.getHost().getSelection().count() == 0) {
            Toast.makeText(this.getHost().getContext(), this.getHost().getContext().getString(R.string.MsgMustSelectAtLeastOne), Toast.LENGTH_SHORT).show();
        } else if (this.getHost().getSubtitleFile().getEntry(this.getHost().getSelection().firstItem()).getType() == 2 && !this.getHost().getRenderer().isEnabled()) {
            this.getHost().getRenderer().checkEnabled();
        } else {
            Context context = this.getHost().getContext();
            this.indices = this.getHost().getSelection().getItems();
            // When the host is active no confirmation is asked; otherwise the non-cancelable
            // dialog leaves the choice to its two buttons.
            if (this.getHost().isActive()) {
                this.getHost().getCommandStack().execute(this);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getString(R.string.MsgLineDeleteConfirm))
                        .setCancelable(false)
                        .setNegativeButton(context.getString(R.string.No), new CancelDeleteListener(this))
                        .setPositiveButton(context.getString(R.string.Yes), new ConfirmDeleteListener(this));
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }
}
