/*
 * Caches a subtitle row's views; SubtitleListAdapter keeps it in the row's tag.
 */
package video.tools.easysubtitles.model;

import android.widget.RelativeLayout;
import android.widget.TextView;

class SubtitleViewHolder {
    TextView startView;
    TextView endView;
    TextView textView;
    TextView styleView;
    RelativeLayout containerView;
}
