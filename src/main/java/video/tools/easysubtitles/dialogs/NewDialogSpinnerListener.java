/*
 * Sets the extension that the new-file dialog appends to the typed name, from the selected type.
 */
package video.tools.easysubtitles.dialogs;

import android.view.View;
import android.widget.AdapterView;

/**
 * Positions follow subtitle_types_array: 0 SRT, 1 SSA, 2 ASS.
 */
class NewDialogSpinnerListener implements AdapterView.OnItemSelectedListener {

    final SubtitleNewDialog owner;

    NewDialogSpinnerListener(SubtitleNewDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Indexed directly: position 1 gives ".ssa". The spinner must hold exactly these three
        // entries in this order.
        owner.defaultExtension = new String[] {".srt", ".ssa", ".ass"}[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
