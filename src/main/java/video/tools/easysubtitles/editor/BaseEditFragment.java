/*
 * Template for editor tool fragments. Subclasses supply a layout id and a setup step, and the base
 * calls them from the fragment lifecycle: the layout is inflated first, then setupViews runs once
 * the activity exists. setHost must come before the tool is shown, since EditorHost's setupViews
 * reads document.
 */
package video.tools.easysubtitles.editor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.model.SubtitleHost;

/**
 * Base of every editor tool: it inflates getLayoutId(), lets a cancel button bring back the
 * default tool, and runs setupViews() once the view exists.
 */
public abstract class BaseEditFragment extends Fragment {
	SubtitleHost document;

	/**
	 * Returns this so it can be chained after the constructor.
	 */
	public BaseEditFragment setHost(SubtitleHost host) {
		document = host;
		return this;
	}

	protected abstract int getLayoutId();

	protected abstract void setupViews();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view to container itself.
		return inflater.inflate(getLayoutId(), container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View cancelButton = getView().findViewById(R.id.bSubEditCancel);
		// Layouts without bSubEditCancel simply get no cancel handling.
		if (cancelButton != null) {
			cancelButton.setOnClickListener(new MultiSelectCancelListener(this));
		}
		setupViews();
	}
}
