/*
 * Receives the file chosen from the settings' advanced menu and opens its path through the home
 * activity's subtitle loader with the same settings, reaching the activity through the
 * SaveClickListener that created it.
 */
package video.tools.easysubtitles;

import video.tools.easysubtitles.data.SubtitleSelectionListener;
import video.tools.easysubtitles.model.SubtitleFile;

            class SaveCallback implements SubtitleSelectionListener {
        final SaveClickListener saveListener;

        SaveCallback(SaveClickListener saveListener) {
            this.saveListener = saveListener;
        }

        @Override
        public void onSubtitleSelected(SubtitleFile subtitleFile) {
            saveListener.activity.subtitleLoader.openFile(subtitleFile.getFilePath(), saveListener.activity.settings);
        }
    }
