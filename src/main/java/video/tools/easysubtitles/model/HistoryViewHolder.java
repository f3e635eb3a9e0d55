/*
 * Holds a history row's views, kept in its tag by HistoryAdapter.
 */
package video.tools.easysubtitles.model;

import android.widget.LinearLayout;
import android.widget.TextView;

class HistoryViewHolder {

    TextView folderView;
    TextView fileView;
    LinearLayout containerView;

}
