/*
 * Forwards directory changes in MergeDialog's second chooser to onChooserChanged, whose body is
 * empty.
 */
package video.tools.easysubtitles.dialogs;

import com.c.a.filechooser.DirectoryChangeListener;

class SecondFileChosenListener implements DirectoryChangeListener {

    final MergeDialog owner;

    SecondFileChosenListener(MergeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDirectoryChanged() {
        owner.onChooserChanged();
    }
}
