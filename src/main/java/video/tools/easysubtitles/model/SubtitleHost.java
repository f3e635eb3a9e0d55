/*
 * Gives helpers access to the subtitle editing screen: its command stack, selection, file, list
 * view and player, plus refresh calls. SubtitleSelection calls redraw after each selection change.
 */
package video.tools.easysubtitles.model;

import android.content.Context;
import android.widget.ListView;

import video.tools.easysubtitles.actions.CommandStack;
import video.tools.easysubtitles.data.AdvancedActions;

public interface SubtitleHost {	
	CommandStack getCommandStack();
	void updateView();
	void notifyChanged();
	void redraw();
	SubtitleSelection getSelection();
	SubtitleFile getSubtitleFile();
	Context getContext();
	boolean isActive();
	TimedItem getPlayer();
	ListView getListView();
	AdvancedActions getRenderer();
}
