/*
 * Represents a Style line whose text is everything after "Style:"; fixed overrides mark it as type
 * 2 with no times and no style.
 */
package video.tools.easysubtitles.model;

public class StyleItem extends SubtitleItem {

    public String getName() {
        // The name is the text before the first comma, for example "Default".
        int index = getText().indexOf(",");
        return getText().substring(0, index);
    }

    @Override
    public long getStartTime() {
        return -1;
    }

    @Override
    public String getStartText() {
        return "[Style]";
    }

    @Override
    public String getEndText() {
        return "";
    }

    @Override
    public long getEndTime() {
        return -1;
    }

    @Override
    public String getStyle() {
        return null;
    }

    @Override
    public int getType() {
        return 2;
    }
}
