/*
 * Runs a two-file subtitle merge behind an AlertDialog: file choosers and a merge-type spinner
 * collect input, then OK starts a progress dialog whose work calls runStep(0). runStep is a step
 * chain: 0 reads the paths, 1 and 2 load each file through SubtitleLoader, whose load listeners
 * call the next step, 3 merges by the chosen type, and 4 saves and sets done. When a SubtitleFile
 * is passed in it stands as the first file, its chooser and file name field are hidden and nothing
 * is saved here. MergeResultHandler gets the result only if done is set when the progress work
 * finishes.
 */
package video.tools.easysubtitles.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.data.SubtitleLoader;
import video.tools.easysubtitles.model.SubtitleFile;
import video.tools.easysubtitles.model.SubtitleItem;
import com.c.a.dialog.ProgressDialogManager;
import com.c.a.filechooser.FileChooserAdapter;

public class MergeDialog {

    private Activity activity;
    private Context context;
    /**
     * Receives mergedResult from MergeProgressListener, and only when the work ends with done set.
     */
    MergeResultHandler callback;
    private Dialog dialog;
    private FileChooserAdapter firstChooser;
    private FileChooserAdapter secondChooser;
    /**
     * Spinner position set by MergeSpinnerListener: 0 appends, 1 mixes and any other value runs
     * the start-time match; starts at 0.
     */
    int mergeType;
    /**
     * The passed-in document or the loaded first file; append and mix add the second file's
     * entries into this object.
     */
    SubtitleFile firstSubtitles;
    SubtitleFile secondSubtitles;
    /**
     * Set by the merge in step 3 and saved in step 4 when no document was passed in.
     */
    SubtitleFile mergedResult;
    /**
     * Replaced in steps 1 and 2; each load listener reads getSubtitle() from it, and step 2 only
     * starts after the first listener has read its result.
     */
    SubtitleLoader loader;
    String firstPath;
    String secondPath;
    /**
     * Full output path: the first file's folder plus the typed name, with no extension added.
     */
    String outputName;
    /**
     * Fixed in the constructor from whether sourceDoc was null; it decides which views show, which
     * steps run and whether step 4 saves.
     */
    boolean hasInputSubtitles;
    /**
     * Set only by step 4; showProcessing clears it so a run that stops early does not report an
     * earlier result.
     */
    boolean done;

    public MergeDialog(Activity activity, SubtitleFile sourceDoc, MergeResultHandler result) {
        this.context = activity;
        this.activity = activity;
        this.callback = result;
        this.mergeType = 0;
        this.firstSubtitles = sourceDoc;
        if (firstSubtitles == null) {
            this.hasInputSubtitles = false;
        } else {
            this.hasInputSubtitles = true;
        }
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(context.getString(R.string.FileMerge));
        builder.setView(activity.getLayoutInflater().inflate(R.layout.dialog_file_merge, null));
        builder.setNegativeButton(context.getString(R.string.Cancel), new MergeCancelListener(this));
        builder.setPositiveButton(context.getString(R.string.OK), new MergeOkListener(this));

        dialog = builder.create();
        dialog.setOnShowListener(new MergeShowListener(this));
        dialog.show();
    }

    /**
     * Run from MergeShowListener once the dialog is shown; the choosers must exist before OK,
     * since runStep(0) reads their paths.
     */
    final void initMergeDialog() {
        if (!hasInputSubtitles) {
            ListView firstList = (ListView) dialog.findViewById(R.id.ListFileChooser1);
            firstChooser = new FileChooserAdapter(context, firstList);
            firstList.setAdapter(firstChooser);
            firstChooser.setChangeListener(new FirstFileChosenListener(this));
        } else {
            ((ListView) dialog.findViewById(R.id.ListFileChooser1)).setVisibility(View.GONE);
        }

        // The second chooser is built in every mode because secondPath always comes from disk.
        ListView secondList = (ListView) dialog.findViewById(R.id.ListFileChooser2);
        secondChooser = new FileChooserAdapter(context, secondList);
        secondList.setAdapter(secondChooser);
        secondChooser.setChangeListener(new SecondFileChosenListener(this));

        Spinner mergeTypeSpinner = (Spinner) dialog.findViewById(R.id.spMergeType);
        ArrayAdapter<CharSequence> mergeSpinnerAdapter = ArrayAdapter.createFromResource(
                context, R.array.merge_types_array, android.R.layout.simple_spinner_item);
        mergeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mergeTypeSpinner.setAdapter(mergeSpinnerAdapter);
        mergeTypeSpinner.setOnItemSelectedListener(new MergeSpinnerListener(this));

        // With a passed-in document the result stays in that object, so no output name is asked
        // for.
        if (hasInputSubtitles)
            ((EditText) dialog.findViewById(R.id.etFilename)).setVisibility(View.GONE);
    }

    final void onChooserChanged() {

    }

    final void showProcessing() {
        done = false;
        ProgressDialogManager progressManager = new ProgressDialogManager(activity);
        progressManager.setCallback(new MergeProgressListener(this));
        progressManager.setTitle(context.getString(R.string.MsgProcessing));
        progressManager.setMessage(context.getString(R.string.MsgWait));
        progressManager.start();
    }

    /**
     * Steps 1 and 2 only start a load; the next step runs from that load's listener, and since
     * onFailed does nothing there, a failed load ends the chain with done still false.
     */
    final void runStep(int step) {
        switch (step) {
            case 0:
                if (!hasInputSubtitles) {
                    // Example: chooser at /sdcard/subs with a.srt selected gives
                    // /sdcard/subs/a.srt.
                    firstPath = firstChooser.getCurrentPath() + File.separator + firstChooser.getSelectedFileName();
                    outputName = ((EditText) dialog.findViewById(R.id.etFilename)).getText().toString();
                    // Continuing, a typed name of out becomes /sdcard/subs/out, in the first
                    // file's folder.
                    outputName = (new File(firstPath)).getParent() + File.separator + outputName;
                }

                secondPath = secondChooser.getCurrentPath() + File.separator + secondChooser.getSelectedFileName();

                // A passed-in document is already the first file, so its load in step 1 is
                // skipped.
                if (!hasInputSubtitles) {
                    runStep(1);
                } else {
                    runStep(2);
                }
                break;
            case 1:
                loader = new SubtitleLoader(activity, new FirstMergeFileListener(this));
                loader.loadSubtitle(firstPath);
                break;
            case 2:
                loader = new SubtitleLoader(activity, new SecondMergeFileListener(this));
                loader.loadSubtitle(secondPath);
                break;
            case 3:
                if (mergeType == 0) {
                    mergeAppend();
                } else if (mergeType == 1) {
                    mergeMix();
                } else {
                    mergeMixMatch();
                }
                break;
            case 4:
                // Only a new result is saved here, at outputName; a passed-in document is returned
                // unsaved.
                if (!hasInputSubtitles) {
                    mergedResult.setFile(outputName);
                    mergedResult.save();
                }
                done = true;
                break;
            default:
                break;
        }
    }

    /**
     * Reads the first file's last entry and the second file's first entry; when either file is
     * empty, the second is appended unshifted.
     */
    private void mergeAppend() {
        Log.d("ES_SUBTITLEMERGEHELPER", "Merge Append");

        if (firstSubtitles.getEntryCount() > 0 && secondSubtitles.getEntryCount() > 0) {
            long offset = firstSubtitles.getEntry(firstSubtitles.getEntryCount() - 1).getEndTime();
            long start = secondSubtitles.getEntry(0).getStartTime();

            secondSubtitles.shiftTimes(0, secondSubtitles.getEntries().size() - 1, offset + start, 1.0f);
        }

        // Entries go into firstSubtitles itself, so a passed-in document is changed in place.
        for (int i = 0, count = secondSubtitles.getEntryCount(); i < count; i++)
            firstSubtitles.addEntry(secondSubtitles.getEntry(i));
        // The second file's Style lines sort to the front, where SSA/ASS writes its styles.
        firstSubtitles.sortEntries();

        mergedResult = firstSubtitles;

        runStep(4);
    }

    /**
     * Adds every second-file entry unshifted and lets sortEntries interleave the two files; like
     * append it changes firstSubtitles in place.
     */
    private void mergeMix() {
        Log.d("ES_SUBTITLEMERGEHELPER", "Merge Mix");

        for (int i = 0, count = secondSubtitles.getEntryCount(); i < count; i++)
            firstSubtitles.addEntry(secondSubtitles.getEntry(i));

        firstSubtitles.sortEntries();

        mergedResult = firstSubtitles;

        runStep(4);
    }

    /**
     * Walks both files by start time with indices i and j and builds a new list, joining entries
     * that start within threshold of each other.
     */
    private void mergeMixMatch() {
        Log.d("ES_SUBTITLEMERGEHELPER", "Merge Mix Match");
        ArrayList<SubtitleItem> merged = new ArrayList<SubtitleItem>();

        SubtitleItem tempSub = new SubtitleItem("", "00:00:00,000", "00:00:00,500");
        // threshold is the span between the two time strings, half a second in SRT time notation.
        long threshold = tempSub.getEndTime() - tempSub.getStartTime();

        // Style lines sort first and take no part in the walk.
        int i = firstSubtitles.getStyles().size(), j = secondSubtitles.getStyles().size();
        // Counts include the style lines, so they bound the same indices getEntry takes.
        int countA = firstSubtitles.getEntryCount(), countB = secondSubtitles.getEntryCount();

        // Each pass takes one entry from a file or one from each, so the loop ends once i reaches
        // countA and j reaches countB.
        while (i + j < (countA + countB)) {
            if (i == countA) {
                // Used up all of subtitle A
                merged.add(secondSubtitles.getEntry(j));
                ++j;
            } else if (j == countB) {
                // Used up all of subtitle B
                merged.add(firstSubtitles.getEntry(i));
                ++i;
            } else {
                SubtitleItem firstItem = firstSubtitles.getEntry(i);
                SubtitleItem secondItem = secondSubtitles.getEntry(j);
                // Example: with a threshold of 500, starts of 10000 and 10300 differ by 300, so
                // one entry gets both texts with the first entry's times.
                if (Math.abs(firstItem.getStartTime() - secondItem.getStartTime()) < threshold) {
                    // Both entries start at about the same time: combine their texts
                    merged.add(new SubtitleItem(
                            firstItem.getText() + "\n" + secondItem.getText(),
                            firstItem.getStartText(),
                            firstItem.getEndText()
                    ));
                    ++i;
                    ++j;
                } else if (firstItem.getStartTime() < secondItem.getStartTime()) {
                    merged.add(new SubtitleItem(
                            firstItem.getText(),
                            firstItem.getStartText(),
                            firstItem.getEndText()
                    ));
                    ++i;
                } else {
                    merged.add(new SubtitleItem(
                            secondItem.getText(),
                            secondItem.getStartText(),
                            secondItem.getEndText()
                    ));
                    ++j;
                }
            }
        }

        // An input document gets its entries replaced in place. Otherwise a new file at outputName
        // takes the first file's script header.
        if (hasInputSubtitles) {
            mergedResult = firstSubtitles;
        } else {
            mergedResult = SubtitleFile.create(outputName, context);
            mergedResult.setHeader(firstSubtitles.getHeader());
        }
        // The first file's Style lines stay in a result that holds styles.
        if (mergedResult.supportsStyles()) merged.addAll(0, firstSubtitles.getStyles());
        mergedResult.setEntries(merged);
        mergedResult.onParsed();

        runStep(4);
    }
}
