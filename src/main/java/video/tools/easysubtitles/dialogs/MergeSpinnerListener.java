/*
 * Copies the merge-type spinner's position into MergeDialog.mergeType, which step 3 reads; with
 * nothing selected the last value, initially 0 for append, stays.
 */
package video.tools.easysubtitles.dialogs;

import android.view.View;
import android.widget.AdapterView;

class MergeSpinnerListener implements AdapterView.OnItemSelectedListener {

    final MergeDialog owner;

    MergeSpinnerListener(MergeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.mergeType = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
