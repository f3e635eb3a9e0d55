/*
 * Shared helpers for the Robolectric screen tests: they write subtitle files into fresh temporary
 * folders, start the editor on a file through its FILENAME extra, and drive clicks, list taps and
 * dialog buttons. After each action they drain the main looper so its posted work has run before
 * assertions. finishWork() also waits for background worker threads, and rowText() flattens a list
 * row into text. The chooser helpers seed the shared preferences and locate rows by file name.
 */
package video.tools.easysubtitles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Shared steps of the screen tests: files on disk, started screens, the main looper and dialogs.
 */
public class TestSupport {
    /**
     * Two numbered SRT cues, Hello at 1–2 s and World at 3–5 s, which tests alter with
     * String.replace or extend with extra cues.
     */
    public static final String SRT = "1\n00:00:01,000 --> 00:00:02,000\nHello\n\n"
            + "2\n00:00:03,000 --> 00:00:05,000\nWorld\n\n";

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static File write(String name, String content) throws Exception {
        // Every call creates its own temporary folder, so tests can reuse names like "movie.srt"
        // without sharing a file, and deleting the folder affects only that file.
        File file = new File(Files.createTempDirectory("subs").toFile(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    public static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static SubtitleEditActivity editor(File file) {
        Intent intent = new Intent(context(), SubtitleEditActivity.class).putExtra("FILENAME", file.getPath());
        // setup() takes the activity through create, start and resume, so the file is loaded
        // before the looper is drained.
        SubtitleEditActivity activity = Robolectric.buildActivity(SubtitleEditActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the work that ProgressDialogManager runs on its own thread, then runs its finish.
     */
    public static void finishWork() throws InterruptedException {
        // Draining first lets the work that was posted from the click actually start its thread.
        idle();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads are matched by the exact class name, waiting at most 10 s each; the final
            // idle then runs whatever they posted back to the main looper.
            if (thread.getClass().getName().equals("com.c.a.dialog.WorkerThread")) {
                thread.join(10000);
            }
        }
        idle();
    }

    public static AlertDialog dialog() {
        // Robolectric records the most recently shown dialog; the cast fails if that dialog is not
        // an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Presses a button (AlertDialog.BUTTON_POSITIVE, ...) of the latest dialog.
     */
    public static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * The file choosers open in the folder they showed last.
     */
    public static void chooserFolder(File folder) {
        // Writes the folder under the key LASTFOLDER_HISTORY in GENERAL_PREFERENCES with commit(),
        // so it is stored before the next chooser reads it.
        context().getSharedPreferences("GENERAL_PREFERENCES", 0).edit()
                .putString("LASTFOLDER_HISTORY", folder.getPath()).commit();
    }

    /**
     * Clicks the view (R.id.fc_filename to open, R.id.fc_fav for the star) of a file chooser row.
     */
    public static void pick(ListView chooser, String name, int viewId) {
        // Each row is built fresh from the adapter, so the click reaches the listeners that the
        // adapter attached to that new row.
        for (int i = 0; i < chooser.getAdapter().getCount(); i++) {
            View row = chooser.getAdapter().getView(i, null, chooser);
            if (((TextView) row.findViewById(R.id.fc_filename)).getText().toString().equals(name)) {
                row.findViewById(viewId).performClick();
                idle();
                return;
            }
        }
        // Reaching here means no row's file name matched exactly.
        throw new AssertionError(name + " is not listed");
    }

    /**
     * The FILENAME of the editor that the activity started, or null.
     */
    public static String startedFile(Activity activity) {
        // Takes the next started intent from Robolectric's queue, so each call consumes that
        // intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getStringExtra("FILENAME");
    }

    public static void tapRow(ListView list, int position) {
        // Performs the click with a null row view and the position as id, then idles so the
        // resulting dialog or tool appears.
        list.performItemClick(null, position, position);
        idle();
    }

    /**
     * The texts of the row's TextViews, joined by "|".
     */
    public static String rowText(ListView list, int position) {
        StringBuilder text = new StringBuilder();
        collect(list.getAdapter().getView(position, null, list), text);
        return text.toString();
    }

    static void collect(View view, StringBuilder text) {
        // Walks depth-first; buttons and edit fields count too because they extend TextView,
        // hidden ones are skipped, and every text, even an empty one, adds a "|".
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            // A hidden ViewGroup is still searched; only each TextView's own visibility is
            // checked.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
