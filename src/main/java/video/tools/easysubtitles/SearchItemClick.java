/*
 * Opens the clicked favourites entry: the favourites adapter's item at that position is cast to a
 * String path and passed to the subtitle loader with the activity's settings.
 */
package video.tools.easysubtitles;

import android.view.View;
import android.widget.AdapterView;

        class SearchItemClick implements AdapterView.OnItemClickListener {
    final EasySubtitleActivity activity;

    SearchItemClick(EasySubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.subtitleLoader.openFile((String) activity.favAdapter.getItem(i), activity.settings);
    }
}
