/*
 * Maps the advanced menu's item positions to owner actions: 0 starts an empty subtitle, 1 starts a
 * merge with no subtitle chosen (still gated by ensurePremium), and any other position, such as
 * Cancel, only dismisses.
 */
package video.tools.easysubtitles.data;

import android.content.DialogInterface;

class AdvancedMenuClickListener implements DialogInterface.OnClickListener {
	final AdvancedActions owner;

	AdvancedMenuClickListener(AdvancedActions owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			owner.createEmptySubtitle();
			dialog.dismiss();
			break;

		case 1:
			owner.mergeSubtitle(null);
			dialog.dismiss();
			break;

		default:
			dialog.dismiss();
			break;
		}
	}
}
