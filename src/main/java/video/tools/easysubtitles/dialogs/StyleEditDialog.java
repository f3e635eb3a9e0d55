/*
 * Dialog fragment that lets the user pick a style for one subtitle entry from the file's style
 * list. onCreateDialog inflates the layout and calls bindStyles, which fills a spinner with every
 * style name and preselects the entry's current style. The OK button goes to
 * StyleApplyClickListener, and Cancel goes to DismissClickListener. saveStyle turns the spinner
 * choice into an ApplyStyleCommand attached to the project. bindStyles calls getEntry on subtitles
 * while the dialog is created, so setSubtitles has to be called before that.
 */
package video.tools.easysubtitles.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.actions.ApplyStyleCommand;
import video.tools.easysubtitles.model.StyleItem;
import video.tools.easysubtitles.model.SubtitleFile;
import video.tools.easysubtitles.model.SubtitleHost;
import video.tools.easysubtitles.model.SubtitleItem;

/**
 * Dialog for choosing the style of a subtitle item.
 */
public class StyleEditDialog extends android.support.v4.app.DialogFragment {

  SubtitleHost project;
  SubtitleFile subtitles;
  int position;
  View view;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
        .setTitle(getString(R.string.MsgEditItem))
        .setPositiveButton(getString(R.string.OK), new StyleApplyClickListener(this))
        .setNegativeButton(getString(R.string.Cancel), new DismissClickListener(this));

    LayoutInflater inflater = getActivity().getLayoutInflater();
    View dialogview = inflater.inflate(R.layout.dialog_edit_style, null);

    bindStyles(getActivity(), dialogview, subtitles, position);
    builder.setView(dialogview);
    // view is null until onCreateDialog runs; after that it holds the layout that contains the
    // spinner.
    view = dialogview;
    return builder.create();
  }

  public StyleEditDialog setProject(SubtitleHost project) {
    this.project = project;
    return this;
  }

  public StyleEditDialog setSubtitles(SubtitleFile subtitles) {
    this.subtitles = subtitles;
    return this;
  }

  public static void bindStyles(Context context, View dialogview, SubtitleFile subtitles, int position) {
    SubtitleItem item = subtitles.getEntry(position);
    ArrayList<StyleItem> si = subtitles.getStyles();

    Spinner spinner = (Spinner) dialogview.findViewById(R.id.spSubItemStyle);
    List<String> styles = new ArrayList<String>();
    // preselect stays 0 when no name matches, so the first style is shown; with duplicate names,
    // the last match wins because the loop keeps overwriting it.
    int preselect = 0;
    for (int a = 0; a < si.size(); a++) {
      styles.add(si.get(a).getName());
      // The null check only skips matching; unnamed styles are still listed, so spinner positions
      // line up with getStyles indexes.
      if (si.get(a).getName() != null && si.get(a).getName().equals(item.getStyle())) {
        preselect = a;
      }
    }
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
        android.R.layout.simple_spinner_item, styles);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(dataAdapter);
    spinner.setSelection(preselect);
  }

  /**
   * Only the chosen name and the project reach ApplyStyleCommand; position is not used. The
   * spinner position indexes getStyles, so the list must be unchanged since binding. With no
   * selection, as in a file without styles, nothing is applied.
   */
  public static void saveStyle(View dialogview, SubtitleFile subtitles, int position, SubtitleHost project) {
    ArrayList<StyleItem> si = subtitles.getStyles();
    Spinner spinner = (Spinner) dialogview.findViewById(R.id.spSubItemStyle);
    // getSelectedItemPosition returns -1 when the spinner has no selection, as with an empty
    // adapter.
    if (spinner.getSelectedItemPosition() < 0) return;
    String newstyle = si.get(spinner.getSelectedItemPosition()).getName();
    // The chosen name is set on a fresh command, which is then attached to the project; this
    // method makes no other change.
    new ApplyStyleCommand().setStyle(newstyle).attach(project);
  }
}
