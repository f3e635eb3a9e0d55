/*
 * Drives the subtitle editor screen under Robolectric and checks its results through the loaded
 * subtitle file, the selection, the list rows, toasts and dialogs. Each test writes a subtitle
 * file to a temporary folder, opens the editor on it, then clicks toolbar buttons, taps or
 * long-presses rows and presses dialog buttons using the TestSupport helpers. Undo is only checked
 * after advancedActions.setPaid(true), because unpaid undo shows the buy dialog instead. Work that
 * runs on a worker thread (save, shift, sync, replace) has to be followed by finishWork() before
 * its result is asserted.
 */
package video.tools.easysubtitles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.tools.easysubtitles.TestSupport.*;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import video.tools.easysubtitles.model.SubtitleItem;

@RunWith(RobolectricTestRunner.class)
public class SubtitleEditActivityTest {
    /**
     * Two styles and two dialogue lines, so the editor shows four rows: both style rows first (0
     * and 1), then "Hello, world" (2) and "Second\Nline" (3), where \N is the line-break escape
     * that the second line carries.
     */
    static final String ASS = "[Script Info]\nTitle: Test\n\n[V4+ Styles]\nFormat: Name, Fontname\n"
            + "Style: Default,Arial,20\nStyle: Top,Arial,20\n\n[Events]\n"
            + "Format: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text\n"
            + "Dialogue: 0,0:00:01.00,0:00:02.50,Default,,0000,0000,0000,,Hello, world\n"
            + "Dialogue: 0,0:00:03.00,0:00:04.00,Top,,0000,0000,0000,,Second\\Nline\n";

    /**
     * The ListView inside the activity's lineList fragment, whose adapter yields one row per entry
     * of subtitleFile.
     */
    static ListView list(SubtitleEditActivity activity) {
        return activity.lineList.getListView();
    }

    /**
     * The view of whichever fragment sits in R.id.tool_frame, where the shift, search, insert and
     * other tool forms appear; the tests use assertNull on it to check that no tool is showing.
     */
    static View tool(SubtitleEditActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.tool_frame).getView();
    }

    /**
     * Replaces the text of the EditText with this id anywhere under root, such as a dialog form or
     * the tool view.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Reads the model entry directly, so index follows the file's entry order after any
     * re-sorting, not a list row that may be a style row.
     */
    static SubtitleItem line(SubtitleEditActivity activity, int index) {
        return activity.subtitleFile.getEntry(index);
    }

    /**
     * Calls the list's long-click listener directly with a null row view and the position as the
     * id, then drains the main looper so the selection change is applied before the caller
     * asserts.
     */
    static void longPress(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        idle();
    }

    @Test
    public void loadsSrtAssAndUtf16WithHighlightedRows() throws Exception {
        // SRT holds Hello at 1–2 s and World at 3–5 s; the row text lists the visible start, end
        // and text fields, with an empty style field shown as nothing.
        SubtitleEditActivity srt = editor(write("movie.srt", SRT));
        assertEquals(2, list(srt).getAdapter().getCount());
        assertEquals("00:00:03,000|00:00:05,000|World|", rowText(list(srt), 1));
        // The long press selects row 1 and setCurrent(0) marks row 0 current, so the two rows must
        // get the selected and highlighted backgrounds respectively.
        longPress(list(srt), 1);
        srt.selection.setCurrent(0);
        assertEquals(srt.getResources().getColor(R.color.ColorBackgroundSelected),
                ((ColorDrawable) list(srt).getAdapter().getView(1, null, list(srt)).getBackground()).getColor());
        assertEquals(srt.getResources().getColor(R.color.ColorBackgroundHighlighted),
                ((ColorDrawable) list(srt).getAdapter().getView(0, null, list(srt)).getBackground()).getColor());

        SubtitleEditActivity ass = editor(write("movie.ass", ASS));
        // A style row shows a "[Style]" label, an empty time field and the style's raw values.
        assertEquals("[Style]||Default,Arial,20|", rowText(list(ass), 0));
        // Row 3 is the second dialogue line; its \N escape is shown as a real newline.
        assertEquals("00:00:03,000|00:00:04,000|Top|Second\nline|", rowText(list(ass), 3));

        File utf16 = write("movie16.srt", "");
        // StandardCharsets.UTF_16 writes a byte-order mark before big-endian text, so the editor
        // has to detect this encoding for "Wörld" to come back intact.
        Files.write(utf16.toPath(), SRT.replace("World", "Wörld").getBytes(StandardCharsets.UTF_16));
        assertEquals("00:00:03,000|00:00:05,000|Wörld|", rowText(list(editor(utf16)), 1));
    }

    @Test
    public void tapEditsALineAndItsDeleteRemovesIt() throws Exception {
        SubtitleEditActivity activity = editor(write("movie.srt", SRT));
        tapRow(list(activity), 1);
        // Tapping a row opens the line editor as a DialogFragment registered under the tag
        // "dialog".
        DialogFragment edit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // The form views live in the dialog's window, so fields are looked up from its root view.
        View form = edit.getDialog().findViewById(R.id.etSubItemText).getRootView();
        type(form, R.id.etSubItemText, "Earth");
        // Changing only the start seconds to 4 moves the start from 3 s to 4 s.
        type(form, R.id.etSubItem_ssec, "4");
        ((AlertDialog) edit.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Earth", line(activity, 1).getText());
        assertEquals("00:00:04,000", line(activity, 1).getStartText());

        tapRow(list(activity), 0);
        edit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ((AlertDialog) edit.getDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, activity.subtitleFile.getEntryCount());
        assertEquals("Earth", line(activity, 0).getText());
        longPress(list(activity), 0);
        // Deleting Hello left Earth at index 0, so the long press selects entry 0.
        assertEquals("[0]", activity.selection.getItems().toString());
        activity.advancedActions.setPaid(true);
        // Two undos reverse the delete and then the edit, bringing World back at 3–5 s.
        click(activity, R.id.bUndo);
        click(activity, R.id.bUndo);
        assertEquals("00:00:03,000|00:00:05,000|World|", rowText(list(activity), 1));
    }

    @Test
    public void styleLinesOpenOnlyForPremium() throws Exception {
        SubtitleEditActivity activity = editor(write("movie.ass", ASS));
        tapRow(list(activity), 0);
        // An unpaid tap on a style row opens no editor at all.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
        activity.advancedActions.setPaid(true);
        tapRow(list(activity), 0);
        DialogFragment edit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        type(edit.getDialog().findViewById(R.id.etSubItemText).getRootView(), R.id.etSubItemText, "Default,Arial,40");
        ((AlertDialog) edit.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The style edit is one undo step: undo returns size 20 and redo applies 40 again.
        click(activity, R.id.bUndo);
        assertEquals("Default,Arial,20", line(activity, 0).getText());
        click(activity, R.id.bRedo);
        assertEquals("Default,Arial,40", line(activity, 0).getText());
    }

    @Test
    public void deleteAsksForTheSelectedLinesAndNeedsOne() throws Exception {
        SubtitleEditActivity activity = editor(write("movie.srt", SRT));
        // With nothing selected, delete only shows a toast and leaves both lines.
        click(activity, R.id.bDelete);
        assertEquals(activity.getString(R.string.MsgMustSelectAtLeastOne), ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.subtitleFile.getEntryCount());

        longPress(list(activity), 0);
        click(activity, R.id.bDelete);
        // Declining the confirmation keeps the selection, so the second delete asks again without
        // a new long press.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, activity.subtitleFile.getEntryCount());
        click(activity, R.id.bDelete);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("World", line(activity, 0).getText());
        assertEquals(1, list(activity).getAdapter().getCount());
    }

    @Test
    public void insertAddsADialogueLineInTimeOrderAndAStyleLine() throws Exception {
        SubtitleEditActivity srt = editor(write("movie.srt", SRT));
        click(srt, R.id.bInsert);
        // Tapping row 1 while the insert tool is open raises a dialog, which is dismissed with its
        // negative button; the form then carries World's end time.
        tapRow(list(srt), 1);
        press(AlertDialog.BUTTON_NEGATIVE);
        type(tool(srt), R.id.etSubItemText, "Between");
        type(tool(srt), R.id.etSubItem_ssec, "2");
        click(srt, R.id.bSubEditApply);
        // Start 2 s falls between Hello (1 s) and World (3 s), so the new line lands at row 1 with
        // World's 5 s end.
        assertEquals("00:00:02,000|00:00:05,000|Between|", rowText(list(srt), 1));
        srt.advancedActions.setPaid(true);
        click(srt, R.id.bUndo);
        assertEquals(2, srt.subtitleFile.getEntryCount());

        SubtitleEditActivity ass = editor(write("movie.ass", ASS));
        click(ass, R.id.bInsert);
        type(tool(ass), R.id.etSubItemText, "Bottom,Arial,12");
        // Choosing the style line type turns the text into a third style whose name is taken from
        // the first comma-separated value.
        click(ass, R.id.LineTypeStyle);
        click(ass, R.id.bSubEditApply);
        assertEquals(3, ass.subtitleFile.getStyles().size());
        assertEquals("Bottom", ass.subtitleFile.getStyles().get(2).getName());
    }

    @Test
    public void saveWritesTheFileOrReportsFailure() throws Exception {
        File file = write("movie.ass", ASS);
        SubtitleEditActivity activity = editor(file);
        // Row 3 is "Second\Nline"; deleting it marks the title with " *" until the file is saved.
        longPress(list(activity), 3);
        click(activity, R.id.bDelete);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("movie.ass *", activity.getTitle().toString());
        click(activity, R.id.bSave);
        finishWork();
        assertEquals(activity.getString(R.string.MsgFileSaved), ShadowToast.getTextOfLatestToast());
        assertEquals("movie.ass", activity.getTitle().toString());
        // The saved file must drop the deleted line yet keep the other line's original times and
        // padded margins, and keep the Top style although no line uses it.
        assertFalse(read(file).contains(",,Second"));
        assertTrue(read(file).contains("Dialogue: 0,0:00:01.00,0:00:02.50,Default,,0000,0000,0000,,Hello, world\n"));
        assertTrue(read(file).contains("Style: Top,Arial,20\n"));
        activity.advancedActions.setPaid(true);
        click(activity, R.id.bUndo);
        click(activity, R.id.bSave);
        finishWork();
        // After undo and a second save the line is written back with its \N escape restored.
        assertTrue(read(file).contains("Dialogue: 0,0:00:03.00,0:00:04.00,Top,,0000,0000,0000,,Second\\Nline\n"));

        // Removing the file and its temporary folder makes the next save fail, which must be
        // reported by the failover-failed toast.
        file.delete();
        file.getParentFile().delete();
        click(activity, R.id.bSave);
        finishWork();
        assertEquals(activity.getString(R.string.MsgFileSavedFailoverFailed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void undoAndRedoFollowTheStack() throws Exception {
        SubtitleEditActivity activity = editor(write("movie.srt", SRT));
        // Undo starts disabled because the undo stack is empty after loading.
        assertFalse(activity.findViewById(R.id.bUndo).isEnabled());
        longPress(list(activity), 0);
        click(activity, R.id.bDelete);
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.findViewById(R.id.bUndo).isEnabled());
        assertFalse(activity.findViewById(R.id.bRedo).isEnabled());

        click(activity, R.id.bUndo);
        // Unpaid undo shows the buy dialog and leaves the deleted line deleted.
        assertEquals(activity.getString(R.string.MsgGoBuyInApp), shadowOf(dialog()).getMessage());
        assertEquals(1, activity.subtitleFile.getEntryCount());
        activity.advancedActions.setPaid(true);
        click(activity, R.id.bUndo);
        assertEquals(2, activity.subtitleFile.getEntryCount());
        assertTrue(activity.findViewById(R.id.bRedo).isEnabled());
        click(activity, R.id.bRedo);
        assertEquals(1, activity.subtitleFile.getEntryCount());

        // bUndoPremium also steps the undo stack once the user has paid.
        click(activity, R.id.bUndoPremium);
        assertEquals(2, activity.subtitleFile.getEntryCount());
    }

    @Test
    public void premiumToolsShowTheBuyDialogWhenUnpaid() throws Exception {
        SubtitleEditActivity activity = editor(write("movie.srt", SRT));
        longPress(list(activity), 0);
        click(activity, R.id.bDelete);
        press(AlertDialog.BUTTON_POSITIVE);
        // Each premium button must show the buy dialog and no tool form while unpaid.
        for (int button : new int[] {R.id.bSearch, R.id.bReplace, R.id.bSelect, R.id.bUndoPremium, R.id.bFile}) {
            ShadowToast.reset();
            click(activity, button);
            // bFile first opens a list dialog; its first item is the premium action that leads to
            // the buy dialog.
            if (button == R.id.bFile) {
                shadowOf(dialog()).clickOnItem(0);
                idle();
            }
            assertEquals(activity.getString(R.string.MsgGoBuyInApp), shadowOf(dialog()).getMessage());
            assertNull(tool(activity));
        }
        // The one line deleted earlier stays deleted, so none of the buttons undid anything.
        assertEquals(1, activity.subtitleFile.getEntryCount());
        press(AlertDialog.BUTTON_POSITIVE);
        // Accepting the buy dialog ends in a toast that mentions a refusal.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
    }

    @Test
    public void shiftMovesChosenLinesForwardOrBack() throws Exception {
        SubtitleEditActivity activity = editor(write("movie.srt", SRT));
        click(activity, R.id.bShift);
        type(tool(activity), R.id.etSubEditSync_sec, "1");
        // With no selection the 1 s shift applies to every line: Hello's start 1→2 s and World's
        // end 5→6 s.
        click(activity, R.id.bSubEditApply);
        finishWork();
        assertEquals("00:00:02,000", line(activity, 0).getStartText());
        assertEquals("00:00:06,000", line(activity, 1).getEndText());

        longPress(list(activity), 1);
        ((Spinner) tool(activity).findViewById(R.id.spEditLineScope)).setSelection(1);
        click(activity, R.id.bSubEditPlusMinus);
        type(tool(activity), R.id.etSubEditSync_sec, "");
        type(tool(activity), R.id.etSubEditSync_ms, "500");
        click(activity, R.id.bSubEditApply);
        finishWork();
        assertEquals("00:00:02,000", line(activity, 0).getStartText());
        // Only World moves: 4 s minus 500 ms gives 3.5 s, while Hello stays at 2 s.
        assertEquals("00:00:03,500", line(activity, 1).getStartText());

        type(tool(activity), R.id.etSubEditSync_sec, "2");
        type(tool(activity), R.id.etSubEditSync_ms, "");
        click(activity, R.id.bSubEditApply);
        finishWork();
        // Shifting World back 2 s more gives 1.5 s, earlier than Hello's 2 s, so the entries are
        // re-sorted and World becomes entry 0.
        assertEquals("World", line(activity, 0).getText());
        activity.advancedActions.setPaid(true);
        click(activity, R.id.bUndo);
        finishWork();
        // Undo restores both the 3.5 s start and the previous order.
        assertEquals("00:00:02,000|00:00:03,500", line(activity, 0).getStartText() + "|" + line(activity, 1).getStartText());

        click(activity, R.id.bSubEditCancel);
        assertNull(tool(activity));
    }

    @Test
    public void smartSyncStretchesTheLinesBetween() throws Exception {
        SubtitleEditActivity activity = editor(write("movie.srt", SRT));
        click(activity, R.id.bSync);
        // The tool starts with the last line's start seconds, "03" for World at 3 s.
        assertEquals("03", ((EditText) tool(activity).findViewById(R.id.etSubSmartSync_lsec)).getText().toString());
        type(tool(activity), R.id.etSubSmartSync_lsec, "05");
        click(activity, R.id.bSubEditApply);
        finishWork();
        // Moving the last anchor from 3 s to 5 s while the first stays at 1 s scales times by
        // (5−1)/(3−1)=2 from 1 s: Hello's end 2→3 s, World 3→5 s and 5→9 s.
        assertEquals("00:00:03,000", line(activity, 0).getEndText());
        assertEquals("00:00:05,000", line(activity, 1).getStartText());
        assertEquals("00:00:09,000", line(activity, 1).getEndText());
    }

    @Test
    public void fixOverlapsEndsLinesAtTheNextStartAsOneStep() throws Exception {
        // Hello now ends at 4 s, past World's 3 s start.
        SubtitleEditActivity activity = editor(write("movie.srt", SRT.replace("00:00:02,000", "00:00:04,000")));
        click(activity, R.id.bOverlap);
        click(activity, R.id.bSubEditApply);
        // The overlap fix ends Hello at World's start, and World's own end is unchanged.
        assertEquals("00:00:03,000", line(activity, 0).getEndText());
        assertEquals("00:00:05,000", line(activity, 1).getEndText());
        activity.advancedActions.setPaid(true);
        click(activity, R.id.bUndo);
        assertEquals("00:00:04,000", line(activity, 0).getEndText());
        // One undo reverses the whole fix and leaves the stack empty.
        assertFalse(activity.findViewById(R.id.bUndo).isEnabled());
    }

    @Test
    public void searchSelectsTheNextMatchAndWraps() throws Exception {
        SubtitleEditActivity activity = editor(write("movie.srt", SRT));
        activity.advancedActions.setPaid(true);
        click(activity, R.id.bSearch);
        // Upper-case "O" still finds Hello and World, so the match ignores case.
        type(tool(activity), R.id.eSearch, "O");
        // Each apply selects the next match after the current one and returns to row 0 after the
        // last.
        int[] expected = {0, 1, 0};
        for (int position : expected) {
            click(activity, R.id.bSubEditApply);
            assertEquals(position, activity.selection.firstItem());
            assertEquals(1, activity.selection.count());
        }
    }

    @Test
    public void replaceIsLiteralAndUndoable() throws Exception {
        SubtitleEditActivity activity = editor(write("movie.srt", SRT.replace("World", "World $1.")));
        activity.advancedActions.setPaid(true);
        click(activity, R.id.bReplace);
        type(tool(activity), R.id.eReplace, "$1.");
        click(activity, R.id.bSubEditApply);
        // The first apply, with the replacement still empty, leaves undo disabled, so no change
        // was recorded.
        assertFalse(activity.findViewById(R.id.bUndo).isEnabled());
        type(tool(activity), R.id.eReplaceBy, "\\o/");
        click(activity, R.id.bSubEditApply);
        finishWork();
        // "$1." and the backslash in "\o/" are taken literally rather than as group references or
        // escapes.
        assertEquals("World \\o/", line(activity, 1).getText());
        click(activity, R.id.bUndo);
        finishWork();
        assertEquals("World $1.", line(activity, 1).getText());
    }

    @Test
    public void multiSelectPicksSeveralLinesOrARange() throws Exception {
        SubtitleEditActivity activity = editor(write("movie.srt",
                SRT + "3\n00:00:06,000 --> 00:00:07,000\nAgain\n\n"));
        activity.advancedActions.setPaid(true);
        click(activity, R.id.bSelect);
        tapRow(list(activity), 0);
        tapRow(list(activity), 2);
        // In multi-select mode each tap adds its row to the selection.
        assertEquals("[0, 2]", activity.selection.getItems().toString());

        click(activity, R.id.SelectionTypeRange);
        assertEquals(activity.getString(R.string.MsgMultiSelectRange),
                ((android.widget.TextView) tool(activity).findViewById(R.id.tMultiSelectInstructions)).getText().toString());
        // Switching to range mode shows the range instructions and fills the rows between the
        // chosen ends.
        assertEquals("[0, 1, 2]", activity.selection.getItems().toString());
        click(activity, R.id.bMultiSelectReset);
        assertEquals(0, activity.selection.count());
        click(activity, R.id.SelectionTypeSingle);
        tapRow(list(activity), 1);
        tapRow(list(activity), 2);
        // In single mode a new tap replaces the previous selection.
        assertEquals("[2]", activity.selection.getItems().toString());
        click(activity, R.id.bSubEditCancel);
        assertNull(tool(activity));
    }

    @Test
    public void styleDialogSetsTheStyleOfTheSelectedLines() throws Exception {
        SubtitleEditActivity activity = editor(write("movie.ass", ASS));
        longPress(list(activity), 2);
        click(activity, R.id.bStyle);
        // The style dialog is a DialogFragment tagged "style" that applies to the selected lines.
        DialogFragment style = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("style");
        ((Spinner) style.getDialog().findViewById(R.id.spSubItemStyle)).setSelection(1);
        ((AlertDialog) style.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Top", line(activity, 2).getStyle());
        activity.advancedActions.setPaid(true);
        click(activity, R.id.bUndo);
        assertEquals("Default", line(activity, 2).getStyle());

        // Removing every Style line leaves only the two dialogue lines, so row 0 is now the Hello
        // line.
        SubtitleEditActivity bare = editor(write("bare.ass", ASS.replaceAll("Style: .*\n", "")));
        longPress(list(bare), 0);
        click(bare, R.id.bStyle);
        style = (DialogFragment) bare.getSupportFragmentManager().findFragmentByTag("style");
        ((AlertDialog) style.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming with no style to choose keeps the line's Default style.
        assertEquals("Default", line(bare, 0).getStyle());
    }

    @Test
    public void reloadReadsTheChosenCharsetAndDropsEdits() throws Exception {
        File file = write("movie.srt", "");
        // The Latin-1 bytes are not valid UTF-8 for "é", so the first read must not yield "Café".
        Files.write(file.toPath(), SRT.replace("World", "Café").getBytes(StandardCharsets.ISO_8859_1));
        SubtitleEditActivity activity = editor(file);
        assertFalse(line(activity, 1).getText().equals("Café"));
        longPress(list(activity), 0);
        click(activity, R.id.bDelete);
        press(AlertDialog.BUTTON_POSITIVE);

        click(activity, R.id.bReload);
        // The test relies on reload item 5 decoding these bytes as "Café".
        shadowOf(dialog()).clickOnItem(5);
        idle();
        assertEquals(2, activity.subtitleFile.getEntryCount());
        assertEquals("Café", line(activity, 1).getText());
        // Reloading restores the deleted line and clears the undo history.
        assertFalse(activity.findViewById(R.id.bUndo).isEnabled());
    }
}
