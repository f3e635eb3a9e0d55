/*
 * Shows file paths as history_row rows, each split into parent folder and file name. getView
 * inflates a row only when none is recycled, keeps its views in a HistoryViewHolder stored as the
 * row's tag, and reads them back from the tag on reuse. getCount, getItem and getView all read the
 * list last given to setFiles.
 */
package video.tools.easysubtitles.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import video.tools.easysubtitles.R;

public class HistoryAdapter extends BaseAdapter {
    private Context context;
    ArrayList<String> files;

    public HistoryAdapter(Context context) {
        this.context = context;
        files = new ArrayList<String>();
    }

    @Override
    public int getCount() {
        return files.size();
    }

    /**
     * Keeps the given list itself rather than a copy, and does not call notifyDataSetChanged.
     */
    public void setFiles(ArrayList<String> files) {
        this.files = files;
    }


    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder = null;

        if (convertView == null) {
            holder = new HistoryViewHolder();
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.history_row, parent, false);


            holder.folderView = (TextView) convertView.findViewById(R.id.HistoryItemFolder);
            holder.fileView = (TextView) convertView.findViewById(R.id.HistoryItemFile);
            holder.containerView = (LinearLayout) convertView.findViewById(R.id.HistoryItemContainer);

            // Ids are set only when a row is inflated, so a recycled row keeps the id of the
            // position it was first made for.
            holder.folderView.setId(position);
            holder.fileView.setId(position);
            holder.containerView.setId(position);

            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        // File only splits the path string: "/a/b/c.srt" gives folder "/a/b" and name "c.srt", and
        // a path with no separator has a null parent.
        File folder = new File(files.get(position));
        holder.folderView.setText(folder.getParent());
        holder.fileView.setText(folder.getName());
        return convertView;
    }


}
