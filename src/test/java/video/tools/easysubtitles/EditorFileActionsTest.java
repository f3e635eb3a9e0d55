/*
 * Robolectric tests for the editor's video player and its File menu. Each test opens a subtitle
 * file in the editor and picks a File menu item by index. It then fills and confirms the dialog
 * and checks the files on disk, the editor's title and path, and the history. paidEditor is used
 * wherever the paid actions are needed. finishWork runs after actions whose results are read from
 * disk or from the model, so those actions have completed first.
 */
package video.tools.easysubtitles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.tools.easysubtitles.TestSupport.*;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import video.tools.easysubtitles.model.SubtitleHistory;
import video.tools.easysubtitles.model.SubtitleItem;

@RunWith(RobolectricTestRunner.class)
public class EditorFileActionsTest {

    /**
     * Opens the file in the editor and sets advancedActions' paid flag, so the tests reach the
     * paid File menu actions.
     */
    static SubtitleEditActivity paidEditor(File file) {
        SubtitleEditActivity activity = editor(file);
        activity.advancedActions.setPaid(true);
        return activity;
    }

    /**
     * Opens the File menu and clicks the item at the given index. The tests below use 0 for save
     * as, 1 for rename, 2 for merge into this file, 3 for split, 4 for delete and 5 for linking a
     * video.
     */
    static void fileAction(SubtitleEditActivity activity, int item) {
        click(activity, R.id.bFile);
        shadowOf(dialog()).clickOnItem(item);
        idle();
    }

    /**
     * Sets a spinner in the current dialog, then idles so its selection handling has run before
     * the test goes on.
     */
    static void select(int spinnerId, int position) {
        ((Spinner) dialog().findViewById(spinnerId)).setSelection(position);
        idle();
    }

    @Test
    public void videoPlaysUnderTheControllerAndGivesThePosition() throws Exception {
        File file = write("movie.srt", SRT);
        SubtitleEditActivity activity = editor(file);
        click(activity, R.id.bVideo);
        // With no video beside movie.srt, the video button only shows the not-found toast.
        assertEquals(activity.getString(R.string.MsgFileNotFound), ShadowToast.getTextOfLatestToast());

        File video = new File(file.getParent(), "movie.mp4");
        video.createNewFile();
        click(activity, R.id.bVideo);
        VideoView view = (VideoView) activity.findViewById(R.id.video_view);
        ShadowVideoView shadow = shadowOf(view);
        assertEquals(video.getPath(), shadow.getVideoPath());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_frame).getVisibility());
        assertTrue(view.isPlaying());

        // With a 60000 ms duration, two forward clicks and one rewind click must leave the player
        // at 25000 ms. A seek bar progress of 250 then gives 15000 ms, which is 250/1000 of the
        // duration.
        shadow.setDuration(60000);
        click(activity, R.id.ffwd);
        click(activity, R.id.ffwd);
        click(activity, R.id.rew);
        assertEquals(25000, activity.subtitleHost.getPlayer().getTime());
        SeekBar bar = (SeekBar) activity.findViewById(R.id.mediacontroller_progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 250, true);
        assertEquals(15000, activity.subtitleHost.getPlayer().getTime());
        click(activity, R.id.pause);
        assertFalse(view.isPlaying());

        // VideoView's private flags are set by reflection so the controller allows pausing and
        // seeking. onPrepared then gets an anonymous MediaPlayer that records the speed it is
        // given.
        for (String can : new String[] {"mCanPause", "mCanSeekBack", "mCanSeekForward"}) {
            ReflectionHelpers.setField(view, can, true);
        }
        float[] speed = {0};
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public void setPlaybackParams(PlaybackParams params) {
                speed[0] = params.getSpeed();
            }
        });
        // Preparing sets speed 1. After the speed button the player is in fast mode and the
        // recorded speed is 2.
        assertEquals(1f, speed[0], 0f);
        assertTrue(activity.findViewById(R.id.rew).isEnabled() && activity.findViewById(R.id.ffwd).isEnabled());
        click(activity, R.id.speed);
        assertTrue(activity.player.isFastMode());
        assertEquals(2f, speed[0], 0f);

        // A source linked on the subtitle file is used instead of the video found beside it, even
        // though linked.mkv is never created on disk.
        activity.subtitleFile.setSource(file.getParent() + "/linked.mkv");
        click(activity, R.id.bVideo);
        assertEquals(file.getParent() + "/linked.mkv", shadow.getVideoPath());
    }

    @Test
    public void saveAsConvertsToAssAndRenameMovesTheFile() throws Exception {
        File file = write("movie.srt", SRT);
        SubtitleEditActivity activity = paidEditor(file);
        // Save as must prefill the base name, and spinner position 2 writes movie.ass. That file
        // must hold one [Events] section, a default style and the 3 to 5 s dialogue. movie.srt is
        // kept, and the editor title becomes movie.ass.
        fileAction(activity, 0);
        assertEquals("movie", ((EditText) dialog().findViewById(R.id.etFilename)).getText().toString());
        select(R.id.spSubtitleType, 2);
        press(AlertDialog.BUTTON_POSITIVE);
        finishWork();
        File ass = new File(file.getParent(), "movie.ass");
        assertTrue(read(ass).contains("[Events]"));
        assertTrue(read(ass).contains("Dialogue: 0,0:00:03.00,0:00:05.00,"));
        assertTrue(read(ass).contains("Style: Default,"));
        // indexOf equal to lastIndexOf means the section header occurs exactly once.
        assertEquals(read(ass).indexOf("[Events]"), read(ass).lastIndexOf("[Events]"));
        assertTrue(file.exists());
        assertEquals("movie.ass", activity.getTitle().toString());

        // Rename moves movie.ass to renamed.ass. The history then starts with the new path and no
        // longer holds the old one, and the editor's path follows.
        fileAction(activity, 1);
        ((EditText) dialog().findViewById(R.id.etFilename)).setText("renamed");
        press(AlertDialog.BUTTON_POSITIVE);
        finishWork();
        File renamed = new File(file.getParent(), "renamed.ass");
        assertTrue(renamed.exists());
        assertFalse(ass.exists());
        assertEquals(renamed.getPath(), SubtitleHistory.getHistory(context()).get(0));
        assertFalse(SubtitleHistory.getHistory(context()).contains(ass.getPath()));
        assertEquals(renamed.getPath(), activity.subtitleFile.getFilePath());
    }

    @Test
    public void mergeIntoThisFileMixesAndMatchesAnotherFile() throws Exception {
        File file = write("movie.ass", SubtitleEditActivityTest.ASS);
        Files.write(new File(file.getParent(), "other.srt").toPath(),
                "1\n00:00:03,200 --> 00:00:04,000\nNear\n\n2\n00:00:10,000 --> 00:00:11,000\nLater\n\n".getBytes());
        chooserFolder(file.getParentFile());
        SubtitleEditActivity activity = paidEditor(file);
        fileAction(activity, 2);
        // When merging into the open file, the first chooser is hidden and only the second file is
        // picked.
        assertEquals(View.GONE, dialog().findViewById(R.id.ListFileChooser1).getVisibility());
        pick((ListView) dialog().findViewById(R.id.ListFileChooser2), "other.srt", R.id.fc_filename);
        // With merge type 2, other.srt's "Near" cue ends up appended to entry 3's text and "Later"
        // becomes entry 4, giving 5 lines.
        select(R.id.spMergeType, 2);
        press(AlertDialog.BUTTON_POSITIVE);
        finishWork();
        assertEquals(5, activity.lineList.getListView().getAdapter().getCount());
        assertEquals(2, activity.subtitleFile.getStyles().size());
        assertEquals("Second\nline\nNear", activity.subtitleFile.getEntry(3).getText());
        assertEquals("Later", activity.subtitleFile.getEntry(4).getText());
        // The merge changes only the model, so the file on disk is unchanged until Save. Reopening
        // the saved file must give the same start, end and text for all 5 entries.
        assertEquals(SubtitleEditActivityTest.ASS, read(file));
        click(activity, R.id.bSave);
        finishWork();
        assertTrue(read(file).contains("\nDialogue: 0,0:00:03.00,0:00:04.00,"));
        SubtitleEditActivity reopened = editor(file);
        for (int i = 0; i < 5; i++) {
            SubtitleItem before = activity.subtitleFile.getEntry(i), after = reopened.subtitleFile.getEntry(i);
            assertEquals(before.getStartText() + before.getEndText() + before.getText(),
                    after.getStartText() + after.getEndText() + after.getText());
        }
    }

    @Test
    public void mergeIntoThisFileAppendsAnotherFileWithItsStyles() throws Exception {
        File file = write("movie.ass", SubtitleEditActivityTest.ASS);
        // two.ass differs only in having Side where the original has Top.
        Files.write(new File(file.getParent(), "two.ass").toPath(), SubtitleEditActivityTest.ASS.replace("Top", "Side").getBytes());
        chooserFolder(file.getParentFile());
        SubtitleEditActivity activity = paidEditor(file);
        fileAction(activity, 2);
        pick((ListView) dialog().findViewById(R.id.ListFileChooser2), "two.ass", R.id.fc_filename);
        press(AlertDialog.BUTTON_POSITIVE);
        finishWork();
        // The default merge appends: the other file's Side style joins the style list and its
        // lines follow, with entry 7 starting at 00:00:07,000.
        assertEquals("Side,Arial,20", activity.subtitleFile.getStyles().get(3).getText());
        assertEquals("00:00:07,000", activity.subtitleFile.getEntry(7).getStartText());
    }

    @Test
    public void splitWritesTwoSrtPartsAtTheGivenTime() throws Exception {
        File file = write("movie.ass", SubtitleEditActivityTest.ASS);
        SubtitleEditActivity activity = paidEditor(file);
        fileAction(activity, 3);
        // Split prefills etSplitTime_fsec with "02". Part 1 keeps "Hello, world" whole at 1 to 2.5
        // s, even though it ends past the split. Part 2 renumbers "Second line" to 1 and moves it
        // back by the 2 s split, so 3 to 4 s becomes 1 to 2 s.
        assertEquals("02", ((EditText) dialog().findViewById(R.id.etSplitTime_fsec)).getText().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        finishWork();
        assertEquals("1\n00:00:01,000 --> 00:00:02,500\nHello, world\n\n", read(new File(file.getPath() + "_part1.srt")));
        assertEquals("1\n00:00:01,000 --> 00:00:02,000\nSecond\nline\n\n", read(new File(file.getPath() + "_part2.srt")));
        // The toast ends with the folder that the parts were written to.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(file.getParent()));

        fileAction(activity, 3);
        ((EditText) dialog().findViewById(R.id.etSplitTime_fsec)).setText("09");
        press(AlertDialog.BUTTON_POSITIVE);
        finishWork();
        assertTrue(read(new File(file.getPath() + "_part1.srt")).contains("2\n00:00:03,000 --> 00:00:04,000\nSecond"));
        assertEquals("", read(new File(file.getPath() + "_part2.srt")));
    }

    @Test
    public void deleteRemovesTheFileAndClosesTheEditor() throws Exception {
        File file = write("movie.srt", SRT);
        SubtitleHistory.addHistory(context(), file.getPath());
        SubtitleEditActivity activity = paidEditor(file);
        // Confirming delete removes the file, empties the history and finishes the editor.
        fileAction(activity, 4);
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertTrue(SubtitleHistory.getHistory(context()).isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkAVideoByEachOfTheFourChoices() throws Exception {
        // Each choice runs on a fresh ep1.srt with clip.mp4 beside it and "show" typed as the new
        // name. expected[i] lists the subtitle and video names that must result. None keeps both
        // names. Sub renames the subtitle after the video. Vid renames the video after the
        // subtitle. Both renames both to show.
        int[] choices = {R.id.video_associate_mvNone, R.id.video_associate_mvSub,
                R.id.video_associate_mvVid, R.id.video_associate_mvBoth};
        String[][] expected = {{"ep1.srt", "clip.mp4"}, {"clip.srt", "clip.mp4"},
                {"ep1.srt", "ep1.mp4"}, {"show.srt", "show.mp4"}};
        for (int i = 0; i < choices.length; i++) {
            File file = write("ep1.srt", SRT);
            String folder = file.getParent() + "/";
            new File(folder + "clip.mp4").createNewFile();
            // History is reset every pass, so the single-entry check sees only this pass's path.
            SubtitleHistory.clearHistory(context());
            SubtitleHistory.addHistory(context(), file.getPath());
            chooserFolder(file.getParentFile());
            SubtitleEditActivity activity = paidEditor(file);
            fileAction(activity, 5);
            pick((ListView) dialog().findViewById(R.id.ListFileChooser), "clip.mp4", R.id.fc_filename);
            click(dialog().findViewById(choices[i]).getRootView(), choices[i]);
            ((EditText) dialog().findViewById(R.id.video_associate_mvName)).setText("show");
            press(AlertDialog.BUTTON_POSITIVE);

            assertEquals(folder + expected[i][0], activity.subtitleFile.getFilePath());
            assertEquals(folder + expected[i][1], activity.subtitleFile.getSource());
            assertTrue(new File(folder + expected[i][0]).exists() && new File(folder + expected[i][1]).exists());
            assertEquals("[" + folder + expected[i][0] + "]", SubtitleHistory.getHistory(context()).toString());
            // ep1.srt must still exist exactly when the subtitle kept its name, and whichever file
            // remains must hold the original text.
            assertEquals(expected[i][0].equals("ep1.srt"), new File(folder + "ep1.srt").exists());
            assertEquals(SRT, read(new File(folder + expected[i][0])));
            assertEquals(expected[i][0], activity.getTitle().toString());
        }

        // clip.mp4 is deleted after being picked, so the Vid rename fails. No source is linked and
        // the operation-failed toast shows.
        File file = write("ep1.srt", SRT), clip = new File(file.getParent(), "clip.mp4");
        clip.createNewFile();
        chooserFolder(file.getParentFile());
        SubtitleEditActivity activity = paidEditor(file);
        fileAction(activity, 5);
        pick((ListView) dialog().findViewById(R.id.ListFileChooser), "clip.mp4", R.id.fc_filename);
        clip.delete();
        click(dialog().findViewById(R.id.video_associate_mvVid).getRootView(), R.id.video_associate_mvVid);
        press(AlertDialog.BUTTON_POSITIVE);
        assertNull(activity.subtitleFile.getSource());
        assertEquals(activity.getString(R.string.MsgOperationFailed), ShadowToast.getTextOfLatestToast());
    }
}
