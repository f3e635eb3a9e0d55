package video.tools.easysubtitles;

import static org.junit.Assert.assertEquals;
import static video.tools.easysubtitles.TestSupport.*;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import video.tools.easysubtitles.model.SubtitleHistory;

@RunWith(RobolectricTestRunner.class)
public class EasySubtitleActivityTest {

    EasySubtitleActivity launcher() {
        EasySubtitleActivity activity = Robolectric.buildActivity(EasySubtitleActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void startsAndListsHistory() throws Exception {
        File file = write("movie.srt", SRT);
        SubtitleHistory.addHistory(context(), file.getPath());
        ListView history = (ListView) launcher().findViewById(R.id.HistoryList);
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("movie.srt|" + file.getParent() + "|", rowText(history, 0));
    }
}
