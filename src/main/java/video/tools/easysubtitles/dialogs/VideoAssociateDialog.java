/*
 * Links a subtitle document to a video in two dialogs. The first is a file chooser; picking a file
 * sets selectedPath and calls onFileSelected, which ends at once when both paths match without
 * extensions. Otherwise a second dialog offers four radio choices: only link the video, rename the
 * subtitle after the video, rename the video after the subtitle, or rename both to a typed name.
 * The dialog field is replaced by the second dialog, and callback.onFinished follows every handled
 * choice but no cancel.
 */
package video.tools.easysubtitles.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.model.SubtitleFile;
import video.tools.easysubtitles.model.SubtitleHistory;
import com.ads.premium.files.FileOperation;
import com.c.a.filechooser.FileChooserAdapter;

public class VideoAssociateDialog {

    private Activity activity;
    private Context context;
    /**
     * Holds the chooser dialog first and the video select dialog after showVideoSelectDialog;
     * listeners look views up through it.
     */
    Dialog dialog;
    String selectedPath;
    private FileChooserAdapter fileChooserAdapter;

    SubtitleFile subtitleDocument;
    /**
     * videoFile and subtitleFile are set by onFileSelected and read by the second dialog's
     * handlers.
     */
    File videoFile;
    File subtitleFile;
    private AssociateCallback callback;

    public VideoAssociateDialog(SubtitleFile subtitledDoc, Activity activity, AssociateCallback callback) {
        this.context = activity;
        this.activity = activity;
        this.callback = callback;
        this.subtitleDocument = subtitledDoc;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(context.getString(R.string.VideoAssociate));
        builder.setView(activity.getLayoutInflater().inflate(R.layout.dialog_file_open, null));
        builder.setNegativeButton(context.getString(R.string.Cancel), new AssociateCancelListener(this));

        dialog = builder.create();
        dialog.setOnShowListener(new AssociateShowListener(this));
        dialog.show();
    }

    final void initFileChooser() {
        ListView list = (ListView) dialog.findViewById(R.id.ListFileChooser);
        fileChooserAdapter = new FileChooserAdapter(context, list);
        list.setAdapter(fileChooserAdapter);
        fileChooserAdapter.setFileSelectListener(new FileChosenListener(this));
    }

    /**
     * Dismisses before deciding, so the chooser closes in both outcomes.
     */
    final void onFileSelected() {
        videoFile = new File(selectedPath);
        subtitleFile = new File(subtitleDocument.getFilePath());

        dialog.dismiss();

        // Example: /sdcard/Movie.srt and /sdcard/Movie.mkv both strip to /sdcard/Movie, so nothing
        // is asked and the flow ends.
        if (stripExtension(subtitleFile.getAbsolutePath()).equals(stripExtension(videoFile.getAbsolutePath())))
            callback.onFinished();
        else
            showVideoSelectDialog();
    }

    public void showVideoSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(context.getString(R.string.VideoAssociate));
        builder.setView(activity.getLayoutInflater().inflate(R.layout.dialog_file_video_select, null));
        builder.setNegativeButton(context.getString(R.string.Cancel), new VideoSelectCancelListener(this));
        builder.setPositiveButton(context.getString(R.string.OK), new VideoSelectOkListener(this));

        dialog = builder.create();
        dialog.setOnShowListener(new VideoSelectShowListener(this));
        dialog.show();
    }

    /**
     * Prefills the name field with the video's name without extension and hides it until mvBoth is
     * checked.
     */
    final void setupVideoSelectView() {
        ((TextView) dialog.findViewById(R.id.video_associate_mvName)).setText(stripExtension(videoFile.getName()));
        ((LinearLayout) dialog.findViewById(R.id.video_associate_mvNameGroup)).setVisibility(View.GONE);
        ((RadioButton) dialog.findViewById(R.id.video_associate_mvBoth)).setOnCheckedChangeListener(new MvNameToggleListener(this));
    }

    final void onVideoSelectConfirmed() {
        // The radio options are checked in order None, Sub, Vid, Both; with none checked no branch
        // runs and onFinished is not called.
        if (((RadioButton) dialog.findViewById(R.id.video_associate_mvNone)).isChecked()) {
            dialog.dismiss();
            // Only the source is set; no file is renamed or saved in this branch.
            subtitleDocument.setSource(videoFile.getAbsolutePath());
            callback.onFinished();
        } else if (((RadioButton) dialog.findViewById(R.id.video_associate_mvSub)).isChecked()) {
            dialog.dismiss();
            String origPath = subtitleDocument.getFilePath();

            subtitleDocument.setSource(videoFile.getAbsolutePath());
            // Example: video /sdcard/Movie.mkv and subtitle old.srt give /sdcard/Movie.srt.
            File newSubtitleFile = new File(
                    stripExtension(videoFile.getAbsolutePath()) + extensionOf(subtitleFile.getName()));
            subtitleDocument.setFile(newSubtitleFile.getAbsolutePath());

            int saveStatus = subtitleDocument.save();
            // A save status of 0 counts as success; then history drops the old path, a
            // FileOperation runs on it and the new path is added.
            if (saveStatus == 0) {
                SubtitleHistory.removeHistory(context, origPath);
                new FileOperation(activity, origPath).execute();
                SubtitleHistory.addHistory(context, subtitleDocument.getFilePath());
                Toast.makeText(activity, activity.getString(R.string.MsgOperationSuccessful), Toast.LENGTH_LONG).show();
            } else {
                // On failure the document's file path goes back to the old one.
                subtitleDocument.setFile(origPath);
                Toast.makeText(activity, activity.getString(R.string.MsgOperationFailed), Toast.LENGTH_LONG).show();
            }
            callback.onFinished();
        } else if (((RadioButton) dialog.findViewById(R.id.video_associate_mvVid)).isChecked()) {
            dialog.dismiss();
            // Example: subtitle /sdcard/show.srt and video clip.mkv give /sdcard/show.mkv.
            File newVideoFile = new File(stripExtension(subtitleFile.getAbsolutePath()) + extensionOf(videoFile.getName()));
            // The source changes only when the rename succeeds.
            if (videoFile.renameTo(newVideoFile))
                subtitleDocument.setSource(newVideoFile.getAbsolutePath());
            else
                Toast.makeText(activity, activity.getString(R.string.MsgOperationFailed), Toast.LENGTH_LONG).show();
            callback.onFinished();
        } else if (((RadioButton) dialog.findViewById(R.id.video_associate_mvBoth)).isChecked()) {
            // The typed name is joined to the video's folder, so both files end up there; it is
            // read before dismiss.
            String newName = videoFile.getParent() + File.separator +
                    ((TextView) dialog.findViewById(R.id.video_associate_mvName)).getText();
            dialog.dismiss();

            // On success the history entry moves from the old path to the new one.
            String oldSubDocPath = subtitleDocument.getFilePath();
            String oldSubVidPath = subtitleDocument.getSource();

            String origPath = subtitleDocument.getFilePath();

            // Example: folder /sdcard/v and name Trip give /sdcard/v/Trip.srt and
            // /sdcard/v/Trip.mkv.
            File newSubtitleFile = new File(newName + extensionOf(subtitleFile.getName()));
            File newVideoFile = new File(newName + extensionOf(videoFile.getName()));
            subtitleDocument.setFile(newSubtitleFile.getAbsolutePath());

            int saveStatus = subtitleDocument.save();
            // The video is renamed only after the subtitle saves; a failed rename still keeps the
            // saved subtitle and its history entry.
            if (saveStatus == 0) {
                SubtitleHistory.removeHistory(context, oldSubDocPath);
                new FileOperation(activity, oldSubDocPath).execute();
                boolean linkStatus;
                if (videoFile.renameTo(newVideoFile)) {
                    subtitleDocument.setSource(newVideoFile.getAbsolutePath());
                    linkStatus = true;
                } else {
                    // video file could not be renamed
                    linkStatus = false;
                }

                if (!linkStatus)
                    Toast.makeText(activity, activity.getString(R.string.MsgOperationFailed) +
                            ": video not renamed", Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(activity, activity.getString(R.string.MsgOperationSuccessful), Toast.LENGTH_LONG).show();

                SubtitleHistory.addHistory(context, subtitleDocument.getFilePath());
            } else {
                subtitleDocument.setFile(origPath);
                Toast.makeText(activity, activity.getString(R.string.MsgOperationFailed), Toast.LENGTH_LONG).show();
            }
            callback.onFinished();
        }
    }

    /**
     * Drops the text from the last dot on. Example: movie.mkv gives movie, while .srt stays whole
     * since a dot at index 0 does not count.
     */
    private String stripExtension(String str) {
        return (str.lastIndexOf(".") > 0) ? str.substring(0, str.lastIndexOf(".")) : str;
    }

    /**
     * Returns the last dot and what follows, or an empty string when stripExtension would find
     * none. Example: movie.mkv gives .mkv.
     */
    private String extensionOf(String str) {
        return (str.lastIndexOf(".") > 0) ? str.substring(str.lastIndexOf(".")) : "";
    }
}
