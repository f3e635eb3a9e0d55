/*
 * Started like a test to run the app by hand. With the launch.file property it goes through the
 * open-with activity and into the editor that activity started; without it, it opens the start
 * screen. It then prints every visible text and the latest toast, and saves the drawn screen as a
 * PNG. NATIVE graphics mode and the fixed screen qualifiers give the drawing real pixels at a set
 * size.
 */
package video.tools.easysubtitles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric: mvn -q test -Dtest=Launch [-Dlaunch.file=PATH]. It prints the
 * texts of the screen it reached and the latest toast, and writes the screen to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        String file = System.getProperty("launch.file", "");
        Activity activity;
        // Without the launch.file property, the start screen is built directly.
        if (file.isEmpty()) {
            activity = Robolectric.buildActivity(EasySubtitleActivity.class).setup().get();
        } else {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(file).getAbsoluteFile()));
            Activity receiver = Robolectric.buildActivity(IntentReceiveActivity.class, view).setup().get();
            // If the receiver started nothing, as it does for a missing file, the receiver itself
            // is reported so that its toast and screen show.
            Intent started = shadowOf(receiver).getNextStartedActivity();
            activity = started == null ? receiver
                    : Robolectric.buildActivity(SubtitleEditActivity.class, started).setup().get();
        }
        TestSupport.idle();

        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " - " + activity.getTitle());
        printTexts(screen);
        System.out.println("Latest toast: " + ShadowToast.getTextOfLatestToast());

        // The decor view is drawn into an ARGB bitmap of its laid-out size and written as a PNG at
        // full quality.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first and skips hidden subtrees. A TextView with text is printed
     * and not descended into, which also covers buttons and edit fields; an empty TextView prints
     * nothing.
     */
    static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
