/*
 * Adapts the editing activity to the SubtitleHost interface so commands and tools reach its
 * command stack, selection, subtitle file, player and list view without touching the activity
 * directly. Each getter reads the activity's field at call time, so later reassignments on the
 * activity are seen, and the notify, redraw and update calls forward to activity methods.
 */
package video.tools.easysubtitles;

import android.content.Context;
import android.widget.ListView;

import video.tools.easysubtitles.actions.CommandStack;
import video.tools.easysubtitles.data.AdvancedActions;
import video.tools.easysubtitles.model.SelectionListener;
import video.tools.easysubtitles.model.SubtitleFile;
import video.tools.easysubtitles.model.SubtitleHost;
import video.tools.easysubtitles.model.SubtitleSelection;
import video.tools.easysubtitles.model.TimedItem;

            class EditorHostImpl implements SubtitleHost {
        final SubtitleEditActivity activity;

        EditorHostImpl(SubtitleEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public CommandStack getCommandStack() {
            return activity.commandStack;
        }

        @Override
        public void updateView() {
            // Restores the default tool in the tool frame and detaches any selection listener, so
            // selection changes stop reaching the tool shown before.
            activity.replaceFragment(activity.defaultTool, R.id.tool_frame, true);
            activity.selection.setListener((SelectionListener) null);
        }

        @Override
        public void notifyChanged() {
            activity.updateState();
        }

        @Override
        public void redraw() {
            activity.refreshList();
        }

        @Override
        public SubtitleSelection getSelection() {
            return activity.selection;
        }

        @Override
        public SubtitleFile getSubtitleFile() {
            return activity.subtitleFile;
        }

        @Override
        public Context getContext() {
            return activity.getContext();
        }

        /**
         * DeleteLinesCommand checks this to skip its confirmation dialog, so with advanced actions
         * enabled a deletion runs at once.
         */
        @Override
        public boolean isActive() {
            return activity.advancedActions.isEnabled();
        }

        @Override
        public TimedItem getPlayer() {
            return activity.player;
        }

        @Override
        public ListView getListView() {
            return activity.lineList.getListView();
        }

        @Override
        public AdvancedActions getRenderer() {
            return activity.advancedActions;
        }
    }
