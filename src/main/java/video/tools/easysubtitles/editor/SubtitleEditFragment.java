package video.tools.easysubtitles.editor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.dialogs.SubtitleEditDialog;
import video.tools.easysubtitles.model.SubtitleFile;
import video.tools.easysubtitles.model.SubtitleHost;
import video.tools.easysubtitles.model.SubtitleListAdapter;

/**
 * This Fragment class displays the subtitle file editor view.
 */
public class SubtitleEditFragment extends Fragment {
	ListView listView;
	SubtitleListAdapter adapter;
	/**
	 * List position to scroll to once the list exists; 0 means no scroll.
	 */
	int selectedPosition = 0;
	SubtitleFile session;
    SubtitleHost document;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
		return inflater.inflate(R.layout.subtitleedit_fragment, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Log.d("ES_SUBTITLEDETAIL_FRAG", "Loading the subtitles");

		// setSession and setDocument must be called before this point, because the adapter takes
		// both here.
		adapter = new SubtitleListAdapter(getActivity());
		adapter.setSubtitleFile(session);
		adapter.setHost(document);

		listView = (ListView) getView().findViewById(R.id.ListSubItem);
		listView.setAdapter(adapter);

		Log.d("ES_SUBTITLEDETAIL_FRAG", "Initial Position: " + selectedPosition);
		if (selectedPosition > 0) {
			// Posted so the scroll runs after the list has been given its adapter and laid out.
			listView.post(new ScrollToSelectionTask(this));
		}
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	public void setSession(SubtitleFile subSession) {
		session = subSession;
	}

	public void setPosition(int pos) {
		selectedPosition = pos;
	}

	/**
	 * Valid only after onActivityCreated, where the adapter is created.
	 */
	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Selects one line
	 * 
	 * @param pos
	 *            Position to select
	 */
	final void selectLine(int pos) {
		document.getSelection().selectOnly(pos);
	}

	/**
	 * Selects or deselects one item and opens its edit dialog.
	 * 
	 * @param pos
	 *            Position of item to toggle.
	 */
	final void showLineEditDialog(int pos) {
		// The toggle happens before the type check, so the selection changes even when no dialog
		// opens.
		document.getSelection().toggleItem(pos);
		final int subType = document.getSubtitleFile().getEntry(pos).getType();

		// entries of type 2 are only edited while the renderer is active
		if (subType == 2 && !document.getRenderer().isActive()) {
			return;
		}

		// pop open edit dialog
		FragmentManager manager = getActivity().getSupportFragmentManager();
		SubtitleEditDialog editDialog = new SubtitleEditDialog();
		editDialog.setTarget(session, pos).setProject(document).show(manager, "dialog");
	}

	/**
	 * Sets the main editor document
	 * 
	 * @param doc
	 *            Instance of the subtitle editor document.
	 */
	public void setDocument(SubtitleHost doc) {
		document = doc;
	}

	/**
	 * Null until onActivityCreated has run.
	 */
	public ListView getListView() {
		return listView;
	}

}
