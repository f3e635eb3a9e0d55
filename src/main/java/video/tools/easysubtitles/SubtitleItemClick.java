/*
 * Opens the clicked history entry: the history adapter's item at that position is cast to a String
 * path and passed to the subtitle loader with the activity's settings.
 */
package video.tools.easysubtitles;

import android.view.View;
import android.widget.AdapterView;

        class SubtitleItemClick implements AdapterView.OnItemClickListener {
    final EasySubtitleActivity activity;

    SubtitleItemClick(EasySubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.subtitleLoader.openFile((String) activity.historyAdapter.getItem(i), activity.settings);
    }
}
