/*
 * Entry point for files opened from other apps: it passes the intent's URI path to SubtitleLoader
 * for editing, and ReceiveFinishCallback receives the outcome.
 */
package video.tools.easysubtitles;

import android.app.Activity;
import android.os.Bundle;

import video.tools.easysubtitles.data.AdvancedActions;
import video.tools.easysubtitles.data.SubtitleLoader;

/**
 * Opens a subtitle file handed in by a VIEW intent, then closes.
 */
public class IntentReceiveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdvancedActions actions = new AdvancedActions();
        actions.setActivity(this);
        // Only the URI's path part is used, so it is treated as a file system path.
        new SubtitleLoader(this, new ReceiveFinishCallback(this)).openForEditing(getIntent().getData().getPath(), actions);
    }
}
