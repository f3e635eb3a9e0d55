/*
 * Robolectric tests for the model and helper rules behind the editor's actions. They cover time
 * parsing and shifting, SRT and ASS reading and writing, selection modes, and undo and redo of
 * deletes, shifts and syncs. They also cover line scopes, the history and favourites lists, byte
 * order mark detection, the file chooser and the video lookup. Most tests build a SubtitleFile or
 * an editor from a file made by write, act on it and compare text forms. The static helpers at the
 * end flatten a file or a list into '|'-joined strings for those comparisons.
 */
package video.tools.easysubtitles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static video.tools.easysubtitles.TestSupport.*;

import android.widget.ListView;
import android.widget.Spinner;

import com.c.a.filechooser.BomType;
import com.c.a.filechooser.FavoritesStore;
import com.c.a.filechooser.FileChooserAdapter;
import com.c.a.filechooser.UnicodeInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import video.tools.easysubtitles.data.VideoFileUtils;
import video.tools.easysubtitles.model.SubtitleFile;
import video.tools.easysubtitles.model.SubtitleHistory;
import video.tools.easysubtitles.model.SubtitleItem;
import video.tools.easysubtitles.model.SubtitleSelection;

/**
 * The rules, branches and error paths that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * SRT plus a third cue, "Again" at 6 to 7 s, so tests have three lines to select, delete and
     * compare.
     */
    static final String THREE = SRT + "3\n00:00:06,000 --> 00:00:07,000\nAgain\n\n";

    @Test
    public void timesArePaddedParsedAndShiftedWithoutGoingNegative() {
        // padTimestamp widens each field, turning '1:2:3,4' into '01:02:03,004'.
        assertEquals("01:02:03,004", SubtitleItem.padTimestamp("1:2:3,4"));
        SubtitleItem item = new SubtitleItem("x", "00:01:02,500", "0:1:5,0");
        assertEquals(62500, item.getStartTime());
        assertEquals("00:01:05,000", item.getEndText());
        // shift(false, 0, 1, 3, 0) moves back 63000 ms. The start of 62500 ms would go negative,
        // so it is clamped to 0, and the end of 65000 ms becomes 2000. shift(true, 1, 0, 0, 5)
        // then adds 1 h and 5 ms, giving 01:00:02,005.
        item.shift(false, 0, 1, 3, 0);
        assertEquals("00:00:00,000", item.getStartText());
        assertEquals(2000, item.getEndTime());
        item.shift(true, 1, 0, 0, 5);
        assertEquals("01:00:02,005", item.getEndText());
    }

    @Test
    public void srtKeepsMultiLineTextDropsBrokenBlocksAndRenumbers() throws Exception {
        // The block without an arrow line is dropped and the rest are renumbered from 1.
        // Multi-line text is kept, and a last block with no trailing blank line is still read.
        File file = write("m.srt", "7\n00:00:01,000 --> 00:00:02,000\nLine one\nLine two\n\n"
                + "8\nno arrow here\nText\n\n9\n00:00:04,000 --> 00:00:05,000\nLast");
        SubtitleFile srt = SubtitleFile.create(file.getPath(), context());
        // Counts this process's open descriptors under /proc/self/fd before and after load, so a
        // stream left open by load fails the test.
        int open = new File("/proc/self/fd").list().length;
        srt.replaceEntries(srt.load());
        assertEquals(open, new File("/proc/self/fd").list().length);
        assertEquals(2, srt.getEntryCount());
        assertEquals("Line one\nLine two", srt.getEntry(0).getText());
        assertEquals("1\n00:00:01,000 --> 00:00:02,000\nLine one\nLine two\n\n"
                + "2\n00:00:04,000 --> 00:00:05,000\nLast\n\n", srt.serialize());
        // create returns null for an unknown extension. isSubtitleFile ignores case and needs an
        // extension.
        assertNull(SubtitleFile.create(file.getPath() + ".txt", context()));
        assertTrue(SubtitleFile.isSubtitleFile("a.ASS") && !SubtitleFile.isSubtitleFile("a"));
    }

    @Test
    public void assRoundTripKeepsCommasNewlinesAndStyles() throws Exception {
        File file = write("m.ass", SubtitleEditActivityTest.ASS);
        SubtitleFile ass = SubtitleFile.create(file.getPath(), context());
        ass.replaceEntries(ass.load());
        String written = ass.serialize();
        // The comma inside "Hello, world" survives because text is the last ASS field. A newline
        // is written as \N and read back as a newline.
        assertTrue(written.contains("Dialogue: 0,0:00:01.00,0:00:02.50,Default,,0000,0000,0000,,Hello, world\n"));
        assertTrue(written.contains(",Top,,0000,0000,0000,,Second\\Nline\n"));
        assertTrue(written.startsWith("[Script Info]\nTitle: Test\n"));
        // Writing the serialized text to a second file and loading it must give the same 2 styles
        // and the same entry 3.
        File again = write("again.ass", written);
        SubtitleFile reread = SubtitleFile.create(again.getPath(), context());
        reread.replaceEntries(reread.load());
        assertEquals(2, reread.getStyles().size());
        assertEquals("Second\nline", reread.getEntry(3).getText());
        assertEquals(4000, reread.getEntry(3).getEndTime());
    }

    @Test
    public void selectionModesToggleAddAndSpanRanges() throws Exception {
        SubtitleSelection selection = editor(write("m.srt", THREE)).selection;
        List<Integer> told = new ArrayList<Integer>();
        selection.setListener(told::add);
        // In the starting mode, toggling 2 twice leaves nothing. In mode 2, toggling 5, 1, 3 and 5
        // leaves [1, 3].
        selection.toggleItem(2);
        selection.toggleItem(2);
        assertEquals(0, selection.count());
        selection.setMode(2);
        for (int position : new int[] {5, 1, 3, 5}) {
            selection.toggleItem(position);
        }
        assertEquals("[1, 3]", selection.getItems().toString());
        // In mode 3, toggling 6 and then 4 fills everything from 1 to 6. Going back to mode 2
        // keeps all 6, and mode 1 keeps only the first.
        selection.setMode(3);
        selection.toggleItem(6);
        selection.toggleItem(4);
        assertEquals("[1, 2, 3, 4, 5, 6]", selection.getItems().toString());
        assertTrue(selection.contains(4) && !selection.contains(7));
        selection.setMode(2);
        assertEquals(6, selection.count());
        selection.setMode(1);
        assertEquals("[1]", selection.getItems().toString());
        // The listener was told 2, 5, 1, 3 and 6 only. The toggles that removed a line and the
        // toggle of 4 were not reported.
        assertEquals("[2, 5, 1, 3, 6]", told.toString());
    }

    @Test
    public void deletedLinesComeBackInOrderAndANewCommandDropsReverted() throws Exception {
        SubtitleEditActivity activity = editor(write("m.srt", THREE));
        activity.advancedActions.setPaid(true);
        activity.selection.setMode(2);
        activity.selection.toggleItem(0);
        activity.selection.toggleItem(2);
        click(activity, R.id.bDelete);
        assertEquals(1, activity.subtitleFile.getEntryCount());
        activity.selection.selectOnly(0);
        click(activity, R.id.bDelete);
        click(activity, R.id.bUndo);
        click(activity, R.id.bUndo);
        assertEquals("Hello|World|Again", texts(activity.subtitleFile));

        // A new delete after the two undos empties redo. One undo then leaves undo disabled, so
        // the two undone commands were dropped.
        activity.selection.selectOnly(1);
        click(activity, R.id.bDelete);
        assertFalse(activity.findViewById(R.id.bRedo).isEnabled());
        click(activity, R.id.bUndo);
        assertEquals("Hello|World|Again", texts(activity.subtitleFile));
        assertFalse(activity.findViewById(R.id.bUndo).isEnabled());
    }

    @Test
    public void shiftAndSmartSyncUndoRestoreTheTimes() throws Exception {
        SubtitleEditActivity activity = editor(write("m.srt", SRT));
        activity.advancedActions.setPaid(true);
        click(activity, R.id.bShift);
        ((android.widget.EditText) activity.findViewById(R.id.etSubEditSync_min)).setText("2");
        // A 2 minute shift moves the first start from 1 s to 2:01, and undo brings it back.
        click(activity, R.id.bSubEditApply);
        finishWork();
        assertEquals("00:02:01,000", activity.subtitleFile.getEntry(0).getStartText());
        click(activity, R.id.bUndo);
        finishWork();
        assertEquals("00:00:01,000", activity.subtitleFile.getEntry(0).getStartText());

        click(activity, R.id.bSync);
        ((android.widget.EditText) activity.findViewById(R.id.etSubSmartSync_lsec)).setText("05");
        click(activity, R.id.bSubEditApply);
        finishWork();
        click(activity, R.id.bUndo);
        finishWork();
        assertEquals("00:00:02,000|00:00:05,000", activity.subtitleFile.getEntry(0).getEndText() + "|"
                + activity.subtitleFile.getEntry(1).getEndText());
    }

    @Test
    public void lineScopeBeforeAndAfterTheSelection() throws Exception {
        SubtitleEditActivity activity = editor(write("m.srt", THREE
                .replace("00:00:02,000", "00:00:04,000").replace("00:00:05,000", "00:00:07,000")));
        activity.selection.selectOnly(1);
        activity.advancedActions.setPaid(true);
        click(activity, R.id.bOverlap);
        Spinner scope = (Spinner) activity.findViewById(R.id.spEditLineScope);
        scope.setSelection(3);
        click(activity, R.id.bSubEditApply);
        assertEquals("00:00:04,000|00:00:06,000", ends(activity.subtitleFile));
        click(activity, R.id.bUndo);
        scope.setSelection(2);
        click(activity, R.id.bSubEditApply);
        assertEquals("00:00:03,000|00:00:06,000", ends(activity.subtitleFile));
    }

    @Test
    public void historyAndFavouritesStayUniqueAndRemoveLiterally() {
        // Adding a path that is already in the history does not add a second entry.
        SubtitleHistory.addHistory(context(), "/a/one.srt");
        SubtitleHistory.addHistory(context(), "/a/two.srt");
        SubtitleHistory.addHistory(context(), "/a/one.srt");
        assertEquals("[/a/two.srt, /a/one.srt]", SubtitleHistory.getHistory(context()).toString());
        SubtitleHistory.removeHistory(context(), "/a/two.srt");
        assertEquals("[/a/one.srt]", SubtitleHistory.getHistory(context()).toString());

        // Favourites stay unique and are listed newest first. Removing "/films (2020)" leaves
        // "/films", so the parentheses are matched as plain characters.
        FavoritesStore.addFavorite(context(), "/films (2020)");
        FavoritesStore.addFavorite(context(), "/films (2020)");
        FavoritesStore.addFavorite(context(), "/other");
        FavoritesStore.addFavorite(context(), "/films");
        assertEquals("[/films, /other, /films (2020)]", FavoritesStore.getFavorites(context()).toString());
        FavoritesStore.removeFavorite(context(), "/films (2020)");
        assertEquals("[/films, /other]", FavoritesStore.getFavorites(context()).toString());
    }

    @Test
    public void byteOrderMarksAreDetectedAndKeptInTheStream() throws Exception {
        // Each byte start is paired with the mark type expected for it. The stream must report
        // that type and still return the first byte on read, so detection does not consume the
        // mark.
        int[][] starts = {{0xEF, 0xBB, 0xBF, 'a'}, {0xFF, 0xFE, 'a', 0}, {0xFE, 0xFF, 0, 'a'},
                {0xFF, 0xFE, 0, 0}, {0, 0, 0xFE, 0xFF}, {'a', 'b'}};
        BomType[] expected = {BomType.UTF8, BomType.UTF16_LE, BomType.UTF16_BE,
                BomType.UTF32_LE, BomType.UTF32_BE, BomType.NONE};
        for (int i = 0; i < starts.length; i++) {
            byte[] bytes = new byte[starts[i].length];
            for (int j = 0; j < bytes.length; j++) {
                bytes[j] = (byte) starts[i][j];
            }
            UnicodeInputStream stream = new UnicodeInputStream(new ByteArrayInputStream(bytes));
            assertEquals(expected[i], stream.getBomType());
            assertEquals(starts[i][0], stream.read());
        }
        // For a file that does not exist, isUtf16File gives false.
        assertFalse(UnicodeInputStream.isUtf16File("/no/such/file.srt"));
    }

    @Test
    public void chooserSortsEntriesAndWalksFolders() throws Exception {
        File folder = write("f.srt", "").getParentFile();
        new File(folder, "d").mkdir();
        FavoritesStore.addFavorite(context(), "/fav");
        chooserFolder(folder);
        ListView list = new ListView(context());
        FileChooserAdapter chooser = new FileChooserAdapter(context(), list);
        list.setAdapter(chooser);
        // The chooser lists favourites first, then the current folder, "..", subfolders and files.
        assertEquals("/fav|" + folder.getPath() + "/|..|d|f.srt|", names(list));
        // Picking "d" and then ".." walks in and back out. loadLastFolder returns the folder
        // without its trailing slash.
        pick(list, "d", R.id.fc_filename);
        assertEquals(folder.getPath() + "/d/", chooser.getCurrentPath());
        pick(list, "..", R.id.fc_filename);
        assertEquals(folder.getPath() + "/", chooser.getCurrentPath());
        assertEquals(folder.getPath(), chooser.loadLastFolder());
        // Picking the favourite "/fav", which does not exist on disk, leaves the chooser at "/",
        // where no ".." row is listed.
        pick(list, "/fav", R.id.fc_filename);
        assertEquals("/", chooser.getCurrentPath());
        assertFalse(names(list).contains("|..|"));
    }

    @Test
    public void videoFilesAreFoundBesideTheSubtitleInAnyCase() throws Exception {
        File folder = write("m.srt", SRT).getParentFile();
        // With no video beside m.srt the result is null. With both m.MOV and m.mkv present, m.mkv
        // is returned.
        assertNull(VideoFileUtils.findVideoFile(folder + "/m.srt"));
        new File(folder, "m.MOV").createNewFile();
        new File(folder, "m.mkv").createNewFile();
        assertEquals(folder + "/m.mkv", VideoFileUtils.findVideoFile(folder + "/m.srt"));
        // isVideoFile ignores case and rejects names that have no video extension.
        assertTrue(VideoFileUtils.isVideoFile("clip.MP4"));
        assertFalse(VideoFileUtils.isVideoFile("clip.srt") || VideoFileUtils.isVideoFile("clip"));
    }

    /**
     * Joins every entry's text with '|', so a multi-line text keeps its newlines inside one field.
     */
    static String texts(SubtitleFile file) {
        StringBuilder text = new StringBuilder();
        for (SubtitleItem item : file.getEntries()) {
            text.append(text.length() > 0 ? "|" : "").append(item.getText());
        }
        return text.toString();
    }

    static String ends(SubtitleFile file) {
        return file.getEntry(0).getEndText() + "|" + file.getEntry(1).getEndText();
    }

    /**
     * Builds each row through the adapter and reads its fc_filename text, adding '|' after every
     * name.
     */
    static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(((android.widget.TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(R.id.fc_filename)).getText()).append('|');
        }
        return names.toString();
    }
}
