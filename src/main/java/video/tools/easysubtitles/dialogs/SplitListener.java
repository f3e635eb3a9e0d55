/*
 * Type passed to SplitDialog's constructor and stored there; it declares no methods.
 */
package video.tools.easysubtitles.dialogs;

public interface SplitListener {
}
