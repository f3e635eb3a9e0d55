/*
 * Declares one method, getTime, returning a long.
 */
package video.tools.easysubtitles.model;

public interface TimedItem {
    public long getTime();
}
