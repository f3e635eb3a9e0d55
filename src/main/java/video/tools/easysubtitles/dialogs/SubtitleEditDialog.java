/*
 * Dialog fragment for editing one subtitle entry's text, start and end times and style, with OK,
 * Delete and Cancel buttons. onCreateDialog inflates the layout and calls bindFields. bindFields
 * shows different widgets for timed lines and style lines, and splits each time text into four
 * fields. EditSaveListener later calls saveFields, which joins those fields back into time strings
 * and attaches an EditLineCommand. EditDeleteListener calls deleteItem, which attaches a
 * DeleteLinesCommand. The entry itself is only changed through those commands.
 */
package video.tools.easysubtitles.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.actions.DeleteLinesCommand;
import video.tools.easysubtitles.actions.EditLineCommand;
import video.tools.easysubtitles.model.StyleItem;
import video.tools.easysubtitles.model.SubtitleFile;
import video.tools.easysubtitles.model.SubtitleHost;
import video.tools.easysubtitles.model.SubtitleItem;

/**
 * Dialog for editing subtitle items.
 */
public class SubtitleEditDialog
    extends android.support.v4.app.DialogFragment {

  SubtitleHost project;
  SubtitleFile subtitles;
  int position;
  View view;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Use the Builder class for convenient dialog construction
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
        .setTitle(getString(R.string.MsgEditItem))
        .setPositiveButton(getString(R.string.OK), new EditSaveListener(this))
        .setNeutralButton(getString(R.string.Delete), new EditDeleteListener(this))
        .setNegativeButton(getString(R.string.Cancel), new EditCancelListener(this));

    LayoutInflater inflater = getActivity().getLayoutInflater();
    View dialogview = inflater.inflate(R.layout.dialog_subtitleedit, null);
    // bindFields reads the entry from the project's subtitle file, while saveFields uses the
    // subtitles field from setTarget; position refers to the same entry only when both point at
    // the same file.
    bindFields(getActivity(), dialogview, project, position);

    builder.setView(dialogview);
    // The inflated layout is kept so that EditSaveListener can pass it to saveFields.
    view = dialogview;
    return builder.create();
  }

  public SubtitleEditDialog setProject(SubtitleHost project) {
    this.project = project;
    return this;
  }

  public SubtitleEditDialog setTarget(SubtitleFile subtitles, int position) {
    // position indexes the entries of subtitles; deleteItem also uses it as the current selection.
    this.position = position;
    this.subtitles = subtitles;
    return this;
  }

  final void deleteItem() {
    // The dialog closes first. The delete command is built without arguments, and the current
    // selection is set to position just before the command is attached.
    dismiss();
    project.getSelection().setCurrent(position);
    new DeleteLinesCommand().attach(project);
  }

  public static void bindFields(Context context, View view, SubtitleHost project, int index) {
    SubtitleFile subtitles = project.getSubtitleFile();
    SubtitleItem item = subtitles.getEntry(index);


    // The line-type radio group is hidden in every case, so this dialog never changes an entry's
    // type; for types other than 1 and 2, the time, style and format widgets keep their layout
    // defaults.
    view.findViewById(R.id.LineTypeRadioGroup).setVisibility(View.GONE);

    ((EditText)view.findViewById(R.id.etSubItemText)).
        setText(item.getText());
    // type 1: timed dialogue line
    if (item.getType() == 1) {
      view.findViewById(R.id.subTime).setVisibility(View.VISIBLE);
      view.findViewById(R.id.spSubItemStyle).setVisibility(View.VISIBLE);
      // The time text is split at the first colon, the next colon and then the comma; 01:02:03,456
      // fills 01, 02, 03 and 456. If a separator is missing, indexOf returns -1 and subSequence
      // throws.
      String timestring = item.getStartText();
      int loc = timestring.indexOf(":");
      ((EditText)view.findViewById(R.id.etSubItem_sh)).setText(timestring.subSequence(0, loc));
      timestring = timestring.substring(loc+1, timestring.length());
      loc = timestring.indexOf(":");
      ((EditText)view.findViewById(R.id.etSubItem_smin)).setText(timestring.subSequence(0, loc));
      timestring = timestring.substring(loc+1, timestring.length());
      loc = timestring.indexOf(",");
      ((EditText)view.findViewById(R.id.etSubItem_ssec)).setText(timestring.subSequence(0, loc));
      timestring = timestring.substring(loc+1, timestring.length());
      ((EditText)view.findViewById(R.id.etSubItem_sms)).setText(timestring);

      // The end time goes through the same four-way split, into the fields for hours, minutes,
      // seconds and milliseconds.
      timestring = item.getEndText();
      loc = timestring.indexOf(":");
      ((EditText)view.findViewById(R.id.etSubItem_eh)).setText(timestring.subSequence(0, loc));
      timestring = timestring.substring(loc+1, timestring.length());
      loc = timestring.indexOf(":");
      ((EditText)view.findViewById(R.id.etSubItem_emin)).setText(timestring.subSequence(0, loc));
      timestring = timestring.substring(loc+1, timestring.length());
      loc = timestring.indexOf(",");
      ((EditText)view.findViewById(R.id.etSubItem_esec)).setText(timestring.subSequence(0, loc));
      timestring = timestring.substring(loc+1, timestring.length());
      ((EditText)view.findViewById(R.id.etSubItem_ems)).setText(timestring);

      // Timed lines hide the Format header that only style lines show.
      view.findViewById(R.id.SubItemTextFormat).setVisibility(View.GONE);

      ArrayList<StyleItem> si = subtitles.getStyles();
      // With fewer than two styles there is nothing to choose from, so the spinner is hidden, and
      // saveFields then keeps the entry's current style.
      if (si.size() < 2) {
        view.findViewById(R.id.spSubItemStyle).setVisibility(View.GONE);
      } else {
        Spinner spinner = (Spinner) view.findViewById(R.id.spSubItemStyle);
        List<String> styles = new ArrayList<String>();
        int starting = 0;
        // Every name is added, null ones included, so spinner positions equal getStyles indexes;
        // the last matching name sets the start selection, and 0 is used when nothing matches.
        for (int a=0; a < si.size(); a++) {
          styles.add(si.get(a).getName());
          if (si.get(a).getName() != null && si.get(a).getName().equals(item.getStyle())) {
            starting = a;
          }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
            android.R.layout.simple_spinner_item, styles);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setSelection(starting);
        // When isEditable returns false, the spinner still shows the current style but cannot be
        // changed.
        if (!project.getRenderer().isEditable()) spinner.setEnabled(false);
      }
    // type 2: style definition line
    } else if (item.getType() == 2) {
      view.findViewById(R.id.SubItemTextFormat).setVisibility(View.VISIBLE);
      view.findViewById(R.id.subTime).setVisibility(View.GONE);
      view.findViewById(R.id.spSubItemStyle).setVisibility(View.GONE);

      TextView tv = (TextView) view.findViewById(R.id.SubItemTextFormat);
      // The header is fixed text that tells the user the field order of a style line; it is not
      // read from the file.
      tv.setText("Format: Name, Fontname, Fontsize, PrimaryColour, SecondaryColour, OutlineColour, BackColour, Bold, Italic, Underline, StrikeOut, ScaleX, ScaleY, Spacing, Angle, BorderStyle, Outline, Shadow, Alignment, MarginL, MarginR, MarginV, Encoding\n");
    }
  }

  /**
   * Runs when OK is pressed. The time strings are rebuilt from the eight time fields even for
   * style lines, whose time fields are hidden; fields 1, 2, 3 and 456 give "1:2:3,456". No format
   * check is done before the command is built.
   */
  public static void saveFields(View dialogview, SubtitleFile subtitles, int position, SubtitleHost project) {
    SubtitleItem item = subtitles.getEntry(position);

    String subtext = ((EditText)dialogview.findViewById(R.id.etSubItemText)).getText().toString();
    String starttime = ((EditText)dialogview.findViewById(R.id.etSubItem_sh)).getText().toString()+":";
    starttime += ((EditText)dialogview.findViewById(R.id.etSubItem_smin)).getText().toString()+":";
    starttime += ((EditText)dialogview.findViewById(R.id.etSubItem_ssec)).getText().toString()+","
        +((EditText)dialogview.findViewById(R.id.etSubItem_sms)).getText().toString();
    String endtime = ((EditText)dialogview.findViewById(R.id.etSubItem_eh)).getText().toString()+":";
    endtime += ((EditText)dialogview.findViewById(R.id.etSubItem_emin)).getText().toString()+":";
    endtime += ((EditText)dialogview.findViewById(R.id.etSubItem_esec)).getText().toString()+","
        +((EditText)dialogview.findViewById(R.id.etSubItem_ems)).getText().toString();

    // newstyle stays null for any entry that is not a timed line, so EditLineCommand gets no style
    // for style lines.
    String newstyle = null;
    if (item.getType() == 1) {

      ArrayList<StyleItem> si = subtitles.getStyles();
      if (si.size() < 2) {
        // With the spinner hidden, the entry's current style is passed through unchanged.
        newstyle = item.getStyle();
      } else {
        Spinner spinner = (Spinner) dialogview.findViewById(R.id.spSubItemStyle);
        // The spinner position indexes getStyles directly, so the style list must be unchanged
        // since binding.
        newstyle = si.get(spinner.getSelectedItemPosition()).getName();
      }
    }
    // All edits reach the file through this command; nothing above writes to item.
    new EditLineCommand().setEntry(position, subtext, starttime, endtime, newstyle).attach(project);
 }
}
