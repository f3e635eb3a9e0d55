/*
 * Shows the entries of a SubtitleFile as subtitleedit_row rows with start, end, text and, when
 * present, the style name, colouring each row by the host's selection. Row views are cached in a
 * SubtitleViewHolder kept in the row's tag. The file starts as an empty SrtSubtitleFile until
 * setSubtitleFile swaps it, and the host comes from setHost.
 */
package video.tools.easysubtitles.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.tools.easysubtitles.R;

public class SubtitleListAdapter extends BaseAdapter {
    private Context context;

    private SubtitleFile subtitleFile;   //Subtitles

    private SubtitleHost host;

    public SubtitleListAdapter(Context context) {
        this.context = context;
        // Gives getCount a file to ask before setSubtitleFile is called.
        subtitleFile = new SrtSubtitleFile(context);
    }

    @Override
    public int getCount() {
        return subtitleFile.getEntryCount();
    }

    @Override
    public Object getItem(int position) {
        return subtitleFile.getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubtitleViewHolder holder = null;

        if (convertView == null) {
            holder = new SubtitleViewHolder();
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.subtitleedit_row, parent, false);


            holder.startView = (TextView) convertView.findViewById(R.id.SubtitleTimeStart);
            holder.endView = (TextView) convertView.findViewById(R.id.SubtitleTimeEnd);
            holder.textView = (TextView) convertView.findViewById(R.id.SubtitleText);
            holder.styleView = (TextView) convertView.findViewById(R.id.SubtitleStyle);
            holder.containerView = (RelativeLayout) convertView.findViewById(R.id.SubtitleItemContainer);

            // Ids are set only at inflation, so a recycled row keeps the id of the position it was
            // first made for.
            holder.startView.setId(position);
            holder.endView.setId(position);
            holder.textView.setId(position);
            holder.styleView.setId(position);

            convertView.setTag(holder);
        } else {
            holder = (SubtitleViewHolder) convertView.getTag();
        }

        // Each value is read through the file's per-position accessors, so a row shows the entry
        // at that position whenever it is drawn.
        holder.startView.setText(subtitleFile.getStartText(position));
        holder.endView.setText(subtitleFile.getEndText(position));
        holder.textView.setText(subtitleFile.getText(position));

        // Style items and SRT dialogue have a null style, so their style view is set to GONE and
        // takes no space.
        if (subtitleFile.getEntry(position).getStyle() != null) {
            holder.styleView.setVisibility(View.VISIBLE);
            holder.styleView.setText(subtitleFile.getEntry(position).getStyle());
        } else {
            holder.styleView.setVisibility(View.GONE);
        }

        // setHost must be called before the first getView, or this dereferences null. The
        // current row takes precedence over a selected one. Other rows are cleared, because a
        // recycled row may still carry an earlier colour.
        if (host.getSelection().isCurrent(position)) {
            holder.containerView.setBackgroundColor(context.getResources().getColor(R.color.ColorBackgroundHighlighted));
        } else if (host.getSelection().contains(position)) {
            holder.containerView.setBackgroundColor(context.getResources().getColor(R.color.ColorBackgroundSelected));
        } else {
            holder.containerView.setBackgroundDrawable(null);
        }

        return convertView;
    }

    /**
     * A null argument falls back to a new empty SrtSubtitleFile, so the adapter never holds a null
     * file.
     */
    public void setSubtitleFile(SubtitleFile subtitleFile) {
        this.subtitleFile = subtitleFile;
        if (this.subtitleFile == null) {
            this.subtitleFile = new SrtSubtitleFile(context);
        }

    }

    public void setHost(SubtitleHost host) {
        this.host = host;
    }
}
