/*
 * Forwards directory changes in MergeDialog's first chooser to onChooserChanged, whose body is
 * empty.
 */
package video.tools.easysubtitles.dialogs;

import com.c.a.filechooser.DirectoryChangeListener;

class FirstFileChosenListener implements DirectoryChangeListener {

    final MergeDialog owner;

    FirstFileChosenListener(MergeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDirectoryChanged() {
        owner.onChooserChanged();
    }
}
