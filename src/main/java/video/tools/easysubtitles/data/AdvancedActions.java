/*
 * Offers the premium subtitle file actions (new, save as, rename, merge, split, delete and video
 * linking), each opening a dialog whose callback object keeps this instance as owner. Those
 * callbacks read listener, reloadListener and pendingSubtitle back from here, so these should be
 * set before a dialog is answered; the subtitle callbacks skip a null listener. Every action that
 * takes a SubtitleFile runs only when ensurePremium() from PremiumManager returns true, while
 * showAdvancedMenu and createSubtitle open without that check. Menu choices reach
 * createEmptySubtitle and mergeSubtitle through AdvancedMenuClickListener.
 */
package video.tools.easysubtitles.data;

import android.app.AlertDialog;

import com.ads.premium.base.PremiumManager;
import com.c.a.dialog.GenericDialog;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.dialogs.MergeDialog;
import video.tools.easysubtitles.dialogs.SplitDialog;
import video.tools.easysubtitles.dialogs.SubtitleNewDialog;
import video.tools.easysubtitles.dialogs.VideoAssociateDialog;
import video.tools.easysubtitles.model.SubtitleFile;

public class AdvancedActions extends PremiumManager {
	/**
	 * Receives subtitles from the new, save-as, rename and merge callbacks. It may be null, and they
	 * check for that.
	 */
	SubtitleSelectionListener listener;
	/**
	 * Receives delete and video-link results.
	 */
	ReloadListener reloadListener;
	/**
	 * The subtitle confirmDelete is asking about, which DeleteConfirmCallback deletes on Yes; a
	 * second confirmDelete before the answer replaces it.
	 */
	SubtitleFile pendingSubtitle;

	@Override
	protected String getPublicKey() {
		return "YOUR_BILLING_PUBLIC_KEY";
	}

	@Override
	protected String getSku() {
		return "es_advanced_key";
	}

	@Override
	protected String getDialogMessage() {
		return getActivity().getString(R.string.MsgGoBuyInApp);
	}

	public void setListener(SubtitleSelectionListener listener) {
		this.listener = listener;
	}
	
	public void setReloadListener(ReloadListener listener) {
		this.reloadListener = listener;
	}
	
	public void showAdvancedMenu() {
		// Positions 0, 1 and 2 are what AdvancedMenuClickListener switches on, so reordering these
		// needs the same change there.
		CharSequence[] items = new CharSequence[] {
				getActivity().getString(R.string.FileNew),
				getActivity().getString(R.string.FileMerge),
				getActivity().getString(R.string.Cancel)
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getActivity().getString(R.string.Advanced));
		builder.setItems(items, new AdvancedMenuClickListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Not gated by ensurePremium. The same dialog class serves save as and rename, with first
	 * argument 1 or 2.
	 */
	public void createSubtitle(String name) {
		SubtitleNewDialog dialog = new SubtitleNewDialog(
				0, null, getActivity(), new NewSubtitleCallback(this)
		);
		// A null name keeps the dialog's own default; LoadFileCallback passes a video file's base
		// name here.
		if (name != null)
			dialog.setInitialName(name);
		dialog.show();
	}

	public void createEmptySubtitle() {
		createSubtitle(null);
	}

	public void saveSubtitleAs(SubtitleFile subtitle) {
		if (ensurePremium())
			new SubtitleNewDialog(
					1, subtitle, getActivity(), new OpenSubtitleCallback(this)
			).show();
	}

	public void renameSubtitle(SubtitleFile subtitle) {
		if (ensurePremium())
			new SubtitleNewDialog(
					2, subtitle, getActivity(), new SaveSubtitleCallback(this)
			).show();
	}

	public void mergeSubtitle(SubtitleFile subtitle) {
		if (ensurePremium())
			new MergeDialog(getActivity(), subtitle, new ExportSubtitleCallback(this)).show();
	}
	
	public void splitSubtitle(SubtitleFile subtitle) {
		if (ensurePremium())
			new SplitDialog(subtitle, getActivity(), new ConvertCompletionCallback(this)).show();
	}
	
	public void confirmDelete(SubtitleFile subtitle) {
		if (ensurePremium()) {
			// Stored before the dialog shows because DeleteConfirmCallback reads it only once Yes
			// is pressed.
			pendingSubtitle = subtitle;
			new GenericDialog(getActivity(), new DeleteConfirmCallback(this)).setTextResIds(
					R.string.Confirm, R.string.MsgFileDeleteConfirm, R.string.Yes, R.string.Cancel
			).show();
		}
	}

	public void linkVideo(SubtitleFile subtitle) {
		// ValidateDoneCallback reports to reloadListener when the link dialog finishes.
		if (ensurePremium())
			new VideoAssociateDialog(subtitle, getActivity(), new ValidateDoneCallback(this)).show();
	}
}
