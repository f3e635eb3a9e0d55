/*
 * Robolectric tests for the start screen and for the open-with activity. Each test writes its
 * files to disk first, and where a picker is used, chooserFolder points it at their folder before
 * launch. The activity is then driven through the TestSupport helpers: button clicks, dialog
 * presses and picks by row name. The tests check which path the editor was started with, what the
 * history and favourites lists show, and which toast or dialog message appears.
 */
package video.tools.easysubtitles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.tools.easysubtitles.TestSupport.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.c.a.filechooser.FavoritesStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import video.tools.easysubtitles.model.SubtitleHistory;

@RunWith(RobolectricTestRunner.class)
public class EasySubtitleActivityTest {

    /**
     * Builds a fresh, fully set up start activity, then idles so that work posted during startup
     * has run before the test reads any view.
     */
    EasySubtitleActivity launcher() {
        EasySubtitleActivity activity = Robolectric.buildActivity(EasySubtitleActivity.class).setup().get();
        idle();
        return activity;
    }

    ListView history(EasySubtitleActivity activity) {
        return (ListView) activity.findViewById(R.id.HistoryList);
    }

    @Test
    public void startsAndListsHistory() throws Exception {
        // The expected row text is the file name and then its parent folder, each followed by '|',
        // as rowText produces it.
        File file = write("movie.srt", SRT);
        SubtitleHistory.addHistory(context(), file.getPath());
        ListView history = history(launcher());
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("movie.srt|" + file.getParent() + "|", rowText(history, 0));
    }

    @Test
    public void openPickerOpensFileAndReloadsListsOnClose() throws Exception {
        File file = write("movie.srt", SRT);
        chooserFolder(file.getParentFile());
        EasySubtitleActivity activity = launcher();
        // The first open picks movie.srt by its fc_filename text. Both paths go through
        // File.getPath, so differently formed path strings still compare equal.
        click(activity, R.id.bOpen);
        pick((ListView) dialog().findViewById(R.id.ListFileChooser), "movie.srt", R.id.fc_filename);
        assertEquals(file.getPath(), new File(startedFile(activity)).getPath());

        // The second open is cancelled. The history count of 1 shows that the first open was
        // recorded and that the list shows it after the dialog closed.
        click(activity, R.id.bOpen);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, history(activity).getAdapter().getCount());
    }

    @Test
    public void historyTapOpensOrReportsMissingAndWrongFiles() throws Exception {
        File file = write("movie.srt", SRT);
        File notes = write("notes.txt", "x");
        // This path is never created, so tapping its row takes the missing-file branch.
        String gone = file.getParent() + "/gone.srt";
        for (String path : new String[] {file.getPath(), notes.getPath(), gone}) {
            SubtitleHistory.addHistory(context(), path);
        }
        EasySubtitleActivity activity = launcher();
        // newest first: gone, notes, movie
        tapRow(history(activity), 2);
        assertEquals(file.getPath(), startedFile(activity));
        tapRow(history(activity), 1);
        assertEquals(context().getString(R.string.MsgFileWrongExtension), ShadowToast.getTextOfLatestToast());
        tapRow(history(activity), 0);
        assertEquals(context().getString(R.string.MsgFileNotFound), ShadowToast.getTextOfLatestToast());
        // Three entries go down to two, so one of the failed taps removed its entry from the
        // history.
        assertEquals(2, history(activity).getAdapter().getCount());
        // Neither failed tap starts the editor.
        assertNull(startedFile(activity));
    }

    /**
     * The negative button leaves history untouched. The positive button empties both the shown
     * list and the stored history.
     */
    @Test
    public void clearHistoryAsksFirst() throws Exception {
        SubtitleHistory.addHistory(context(), write("movie.srt", SRT).getPath());
        EasySubtitleActivity activity = launcher();
        click(activity, R.id.bClearHistory);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, history(activity).getAdapter().getCount());
        click(activity, R.id.bClearHistory);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, history(activity).getAdapter().getCount());
        assertTrue(SubtitleHistory.getHistory(context()).isEmpty());
    }

    @Test
    public void starredFolderIsListedAndOpensInThePicker() throws Exception {
        File folder = write("movie.srt", SRT).getParentFile();
        new File(folder, "season1").mkdir();
        File episode = new File(folder, "season1/ep1.srt");
        // The episode is created directly inside the subfolder, so the picker finds it once it is
        // opened there.
        java.nio.file.Files.write(episode.toPath(), SRT.getBytes());
        chooserFolder(folder);
        EasySubtitleActivity activity = launcher();
        click(activity, R.id.bOpen);
        // Pressing the fc_fav control on the season1 row stars that folder instead of opening it.
        // The dialog is then closed with the negative button, and the star must persist anyway.
        pick((ListView) dialog().findViewById(R.id.ListFileChooser), "season1", R.id.fc_fav);
        press(AlertDialog.BUTTON_NEGATIVE);

        String starred = folder.getPath() + "/season1";
        assertEquals(starred, FavoritesStore.getFavorites(context()).get(0));
        ListView favourites = (ListView) activity.findViewById(R.id.FavoriteList);
        // A favourite row shows only its path, so the expected text has a single '|' field.
        assertEquals(starred + "|", rowText(favourites, 0));
        tapRow(favourites, 0);
        pick((ListView) dialog().findViewById(R.id.ListFileChooser), "ep1.srt", R.id.fc_filename);
        assertEquals(episode.getPath(), startedFile(activity));
    }

    @Test
    public void newFileIsCreatedAndOpenedButNeverOverwritten() throws Exception {
        File folder = write("movie.srt", SRT).getParentFile();
        chooserFolder(folder);
        EasySubtitleActivity activity = launcher();
        click(activity, R.id.bAdvanced);
        // Item 0 of the Advanced menu opens the new-file name dialog. The name is typed without an
        // extension, and the created file is episode.srt.
        shadowOf(dialog()).clickOnItem(0);
        idle();
        ((EditText) dialog().findViewById(R.id.etFilename)).setText("episode");
        press(AlertDialog.BUTTON_POSITIVE);
        File created = new File(folder, "episode.srt");
        assertTrue(created.exists());
        assertEquals(created, new File(startedFile(activity)));
        assertEquals(created.getPath(), SubtitleHistory.getHistory(context()).get(0));
        // Opening the new file again through the picker must not add a second history entry, so
        // the size stays 1.
        click(activity, R.id.bOpen);
        pick((ListView) dialog().findViewById(R.id.ListFileChooser), "episode.srt", R.id.fc_filename);
        assertEquals(created.getPath(), startedFile(activity));
        assertEquals(1, SubtitleHistory.getHistory(context()).size());

        click(activity, R.id.bAdvanced);
        shadowOf(dialog()).clickOnItem(0);
        idle();
        ((EditText) dialog().findViewById(R.id.etFilename)).setText("movie");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(context().getString(R.string.MsgErrorFileExist),
                ((TextView) dialog().findViewById(R.id.genericDialogText)).getText().toString());
        assertEquals(SRT, read(new File(folder, "movie.srt")));
        assertNull(startedFile(activity));
    }

    @Test
    public void mergeIsPremiumThenAppendsTwoPickedFiles() throws Exception {
        File first = write("a.srt", SRT);
        File second = new File(first.getParentFile(), "b.srt");
        // b.srt holds one cue at 1 to 2 s. The merged output must hold it as cue 3 at
        // 00:00:06,000, after a.srt's cues.
        java.nio.file.Files.write(second.toPath(), "1\n00:00:01,000 --> 00:00:02,000\nThird\n\n".getBytes());
        chooserFolder(first.getParentFile());
        EasySubtitleActivity activity = launcher();
        click(activity, R.id.bAdvanced);
        shadowOf(dialog()).clickOnItem(1);
        idle();
        assertEquals(context().getString(R.string.MsgGoBuyInApp), shadowOf(dialog()).getMessage());

        // Merge is item 1 of the Advanced menu. Until the paid flag is set through settings it
        // only shows the buy message.
        activity.settings.setPaid(true);
        click(activity, R.id.bAdvanced);
        shadowOf(dialog()).clickOnItem(1);
        idle();
        AlertDialog merge = dialog();
        pick((ListView) merge.findViewById(R.id.ListFileChooser1), "a.srt", R.id.fc_filename);
        pick((ListView) merge.findViewById(R.id.ListFileChooser2), "b.srt", R.id.fc_filename);
        ((EditText) merge.findViewById(R.id.etFilename)).setText("out.srt");
        merge.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // finishWork runs before out.srt is read, so the merge has completed.
        finishWork();
        File out = new File(first.getParentFile(), "out.srt");
        assertTrue(read(out).contains("Hello") && read(out).contains("World") && read(out).contains("3\n00:00:06,000 --> 00:00:07,000\nThird"));
        assertEquals(out.getPath(), new File(startedFile(activity)).getPath());

        // A second file that vanished, then none picked: the merge stops.
        for (boolean pickSecond : new boolean[] {true, false}) {
            click(activity, R.id.bAdvanced);
            shadowOf(dialog()).clickOnItem(1);
            idle();
            merge = dialog();
            pick((ListView) merge.findViewById(R.id.ListFileChooser1), "a.srt", R.id.fc_filename);
            if (pickSecond)
                pick((ListView) merge.findViewById(R.id.ListFileChooser2), "b.srt", R.id.fc_filename);
            second.delete();
            merge.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            finishWork();
            assertFalse(dialog().isShowing());
        }
        // No editor start is recorded over either failed pass.
        assertNull(startedFile(activity));
    }

    @Test
    public void videoFileOffersANewSubtitleOrThePicker() throws Exception {
        File video = write("clip.mp4", "not really a video");
        chooserFolder(video.getParentFile());
        // The file only needs a video extension; its content is never played.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(video));
        IntentReceiveActivity receiver = Robolectric.buildActivity(IntentReceiveActivity.class, view).setup().get();
        idle();
        assertEquals(context().getString(R.string.MsgVideoFileInstead),
                ((TextView) dialog().findViewById(R.id.genericDialogText)).getText().toString());
        // The positive button offers a new subtitle, and its name field is prefilled with the
        // video's base name. A second positive creates clip.srt beside the video, starts the
        // editor and finishes the receiver.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("clip", ((EditText) dialog().findViewById(R.id.etFilename)).getText().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        File created = new File(video.getParentFile(), "clip.srt");
        assertEquals(created, new File(startedFile(receiver)));
        assertTrue(receiver.isFinishing());

        receiver = Robolectric.buildActivity(IntentReceiveActivity.class, view).setup().get();
        idle();
        // The negative button on a new receiver opens the picker instead, where the clip.srt
        // created above is picked.
        press(AlertDialog.BUTTON_NEGATIVE);
        pick((ListView) dialog().findViewById(R.id.ListFileChooser), "clip.srt", R.id.fc_filename);
        assertEquals(created, new File(startedFile(receiver)));
    }

    @Test
    public void helpShowsTheHelpPage() throws Exception {
        click(launcher(), R.id.bHelp);
        WebView page = (WebView) dialog().findViewById(R.id.webview);
        // The help dialog's WebView must load the bundled index page. Opening the same asset then
        // checks that it is present in the test assets.
        assertEquals("file:///android_asset/help/index.html", shadowOf(page).getLastLoadedUrl());
        context().getAssets().open("help/index.html").close();
    }

    @Test
    public void premiumPurchaseIsRefusedAndAdsStayHidden() throws Exception {
        EasySubtitleActivity activity = launcher();
        click(activity, R.id.bPremium);
        // The premium screen is a support DialogFragment found by its "dialog" tag.
        DialogFragment premium = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        WebView page = (WebView) premium.getView().findViewById(R.id.webview);
        assertEquals("file:///android_asset/help/premium_intro.html", shadowOf(page).getLastLoadedUrl());
        // onPageFinished is called by hand on the recorded client so that the code run after the
        // page loads is exercised. The ads frame must still be gone afterwards.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, premium.getView().findViewById(R.id.ads_frame).getVisibility());

        // In this test the purchase is refused: the toast mentions "refused" and settings stay
        // disabled. Cancel removes the fragment once idle has run.
        premium.getView().findViewById(R.id.bPremiumGo).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
        assertFalse(activity.settings.isEnabled());
        premium.getView().findViewById(R.id.bPremiumCancel).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void adsReloadKeepsTheFrameHidden() {
        EasySubtitleActivity activity = launcher();
        click(activity, R.id.bAds);
        // Reloading ads from the start screen must leave the ads frame gone.
        assertEquals(View.GONE, activity.findViewById(R.id.ads_frame).getVisibility());
    }

    @Test
    public void openWithStartsTheEditorOrReportsAMissingFile() throws Exception {
        File file = write("movie.srt", SRT);
        IntentReceiveActivity receiver = Robolectric.buildActivity(IntentReceiveActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        // For an existing file the receiver starts the editor with its path and finishes.
        assertEquals(file.getPath(), startedFile(receiver));
        assertTrue(receiver.isFinishing());

        // A missing file shows the not-found toast, starts nothing and still finishes the
        // receiver.
        receiver = Robolectric.buildActivity(IntentReceiveActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(file.getParent(), "gone.srt")))).setup().get();
        assertEquals(context().getString(R.string.MsgFileNotFound), ShadowToast.getTextOfLatestToast());
        assertNull(startedFile(receiver));
        assertTrue(receiver.isFinishing());

        // This only asks the package manager which activity resolves a file-URI view intent with
        // type text/plain and a .srt name. It starts nothing.
        Intent named = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///sdcard/Show.S01E02.en.srt"), "text/plain");
        assertEquals(IntentReceiveActivity.class.getName(),
                context().getPackageManager().resolveActivity(named, 0).activityInfo.name);
    }
}
