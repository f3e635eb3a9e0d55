/*
 * Called by VideoAssociateDialog when its association flow ends without a cancel.
 */
package video.tools.easysubtitles.dialogs;

public interface AssociateCallback {

    void onFinished();
}
