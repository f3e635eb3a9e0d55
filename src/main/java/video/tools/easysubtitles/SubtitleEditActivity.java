/*
 * Subtitle editor screen. onCreate builds the undo stack, the selection with its host, the file
 * actions and the video player, wires the tool buttons, then loads the file from the FILENAME
 * extra in the default encoding. showSubtitle is the single point where a document comes in: it
 * takes a fresh list fragment, empties the undo stack and resets the selection mode. It serves
 * reload, save as, rename and merge alike. The title, set by updateState, is refreshed after
 * loads, stack changes and file actions, and marks unsaved edits with " *".
 */
package video.tools.easysubtitles;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;
import android.widget.Toast;

import java.io.File;

import video.tools.easysubtitles.actions.CommandStack;
import video.tools.easysubtitles.data.AdvancedActions;
import video.tools.easysubtitles.data.CharsetList;
import video.tools.easysubtitles.data.VideoControllerView;
import video.tools.easysubtitles.data.VideoFileUtils;
import video.tools.easysubtitles.data.VideoViewControl;
import video.tools.easysubtitles.dialogs.StyleEditDialog;
import video.tools.easysubtitles.editor.BaseEditFragment;
import video.tools.easysubtitles.editor.SubtitleEditFragment;
import video.tools.easysubtitles.model.SubtitleFile;
import video.tools.easysubtitles.model.SubtitleSelection;

/**
 * The editor of the file named by the FILENAME extra: its lines, the tool buttons, the undo stack
 * and the linked video.
 */
public class SubtitleEditActivity extends FragmentActivity {
    /**
     * Undo/redo history of the current document; emptied whenever showSubtitle takes a file,
     * including a reload.
     */
    CommandStack commandStack;
    SubtitleSelection selection;
    EditorHostImpl subtitleHost;
    AdvancedActions advancedActions;
    Fragment defaultTool;
    VideoViewControl player;
    VideoControllerView videoController;
    SubtitleEditFragment lineList;
    /**
     * The document in use; swapped by showSubtitle and read by the listeners, updateState and the
     * video lookup.
     */
    SubtitleFile subtitleFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subtitleedit);

        // The selection reports through subtitleHost. New files from the file actions go to
        // showSubtitle, and delete or link results go to EditorReloadListener.
        commandStack = new CommandStack();
        subtitleHost = new EditorHostImpl(this);
        selection = new SubtitleSelection();
        selection.setHost(subtitleHost);
        advancedActions = new AdvancedActions();
        advancedActions.setActivity(this);
        advancedActions.setListener(new EditorSubtitleListener(this));
        advancedActions.setReloadListener(new EditorReloadListener(this));
        defaultTool = new Fragment();

        // The controller drives playback through player and is anchored over video_frame.
        player = new VideoViewControl((VideoView) findViewById(R.id.video_view));
        videoController = new VideoControllerView(this);
        videoController.setMediaPlayer(player);
        videoController.setAnchorView((ViewGroup) findViewById(R.id.video_frame));

        findViewById(R.id.bSave).setOnClickListener(new SaveCommandClick(this));
        findViewById(R.id.bUndo).setOnClickListener(new UndoClickListener(this));
        findViewById(R.id.bRedo).setOnClickListener(new RedoClickListener(this));
        findViewById(R.id.bUndoPremium).setOnClickListener(new ConditionalUndoClick(this));
        findViewById(R.id.bInsert).setOnClickListener(new InsertActionClick(this));
        findViewById(R.id.bDelete).setOnClickListener(new DeleteLinesClick(this));
        findViewById(R.id.bShift).setOnClickListener(new SplitActionClick(this));
        findViewById(R.id.bSync).setOnClickListener(new TrimActionClick(this));
        findViewById(R.id.bOverlap).setOnClickListener(new ShiftActionClick(this));
        findViewById(R.id.bSearch).setOnClickListener(new ConditionalSplitClick(this));
        findViewById(R.id.bReplace).setOnClickListener(new ConditionalMergeClick(this));
        findViewById(R.id.bSelect).setOnClickListener(new ConditionalInsertClick(this));
        findViewById(R.id.bStyle).setOnClickListener(new SearchClickListener(this));
        findViewById(R.id.bReload).setOnClickListener(new ReloadClickListener(this));
        findViewById(R.id.bFile).setOnClickListener(new OptionsClickListener(this));
        findViewById(R.id.bVideo).setOnClickListener(new StartClickListener(this));

        // Must be set before reload, which loads and shows this object.
        subtitleFile = SubtitleFile.create(getIntent().getStringExtra("FILENAME"), this);
        reload(CharsetList.getDefaultIndex());
        // Attached after reload, so the clear inside showSubtitle during creation never reaches
        // this listener.
        commandStack.setListener(new UndoStateListener(this));
    }

    SubtitleEditActivity getContext() {
        return this;
    }

    /**
     * Reads the file again from disk in the encoding at that CharsetList index; unsaved edits and
     * the undo history are dropped.
     */
    void reload(int encoding) {
        // The encoding must be set before load reads the file. clearModified comes last so freshly
        // read content shows no unsaved mark.
        subtitleFile.setEncoding(encoding);
        subtitleFile.replaceEntries(subtitleFile.load());
        subtitleFile.clearModified();
        showSubtitle(subtitleFile);
    }

    /**
     * Lists the lines of the given file, which becomes the document, with a fresh undo stack.
     */
    void showSubtitle(SubtitleFile file) {
        subtitleFile = file;
        // The old undo history belongs to the previous document and is dropped with it.
        commandStack.clear();
        selection.resetMode();
        // A new fragment each time, built from the new file instead of refreshing the old list.
        lineList = new SubtitleEditFragment();
        lineList.setSession(file);
        lineList.setDocument(subtitleHost);
        // Immediate, so the fragment is attached before updateView below runs.
        replaceFragment(lineList, R.id.list_frame, true);
        subtitleHost.updateView();
        updateState();
    }

    void showTool(BaseEditFragment tool) {
        replaceFragment(tool, R.id.tool_frame, true);
    }

    /**
     * With immediate, the fragment is in place when this returns.
     */
    void replaceFragment(Fragment fragment, int containerId, boolean immediate) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
        // commit only schedules the transaction; executePendingTransactions runs it before this
        // method returns.
        if (immediate)
            getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * The title names the file and marks unsaved changes.
     */
    void updateState() {
        // Example: /sd/ep1.srt with unsaved edits gives the title "ep1.srt *".
        setTitle(new File(subtitleFile.getFilePath()).getName() + (subtitleFile.isModified() ? " *" : ""));
    }

    void refreshList() {
        // The list fragment may not exist yet or may have no view yet; refresh is skipped in
        // either case.
        if (lineList != null && lineList.getListView() != null)
            lineList.refresh();
    }

    void onUndoClicked() {
        // Undo depends on checkEnabled, but redo does not.
        if (advancedActions.checkEnabled())
            commandStack.undo();
    }

    void onRedoClicked() {
        commandStack.redo();
    }

    void onReloadClicked() {
        // Rows are the CharsetList names in index order, so the clicked position is exactly the
        // index that reload expects.
        new AlertDialog.Builder(this).setTitle(R.string.Reload)
                .setItems(CharsetList.getEncodingNames().toArray(new CharSequence[0]), new CharsetChoiceListener(this))
                .show();
    }

    /**
     * The file actions, in the order FileActionListener reads them.
     */
    void onOptionsClicked() {
        // Reordering these items means changing the case numbers in FileActionListener to match.
        CharSequence[] items = new CharSequence[] {
                getString(R.string.FileSaveAs), getString(R.string.FileRename), getString(R.string.FileMerge),
                getString(R.string.FileSplit), getString(R.string.Delete), getString(R.string.VideoAssociate)
        };
        new AlertDialog.Builder(this).setItems(items, new FileActionListener(this)).show();
    }

    /**
     * Sets a style on the selected lines of an SSA/ASS file.
     */
    void onStyleClicked() {
        // With nothing selected only a toast shows; if the file does not support styles, nothing
        // happens at all.
        if (selection.count() == 0) {
            Toast.makeText(this, getString(R.string.MsgMustSelectAtLeastOne), Toast.LENGTH_SHORT).show();
        } else if (subtitleFile.supportsStyles()) {
            new StyleEditDialog().setProject(subtitleHost).setSubtitles(subtitleFile).show(getSupportFragmentManager(), "style");
        }
    }

    /**
     * Plays the linked video, else the one beside the file with the same base name.
     */
    void onVideoClicked() {
        // When no source is linked, a video with the same base name beside the file is searched
        // for; if that also fails, a toast is shown and nothing plays.
        String video = subtitleFile.getSource();
        if (video == null)
            video = VideoFileUtils.findVideoFile(subtitleFile.getFilePath());
        if (video == null) {
            Toast.makeText(this, getString(R.string.MsgFileNotFound), Toast.LENGTH_SHORT).show();
            return;
        }
        // The frame is made visible before playback starts, and the controller is shown after play
        // sets things up.
        findViewById(R.id.video_frame).setVisibility(View.VISIBLE);
        player.play(video, videoController);
        videoController.show();
    }
}
