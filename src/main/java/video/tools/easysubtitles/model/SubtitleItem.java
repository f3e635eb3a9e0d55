/*
 * Holds one subtitle entry as both display text and millisecond offsets. Constructors and the text
 * setters parse timestamps in "HH:mm:ss,SSS" form and pad them to twelve characters, while the
 * numeric setters and shift format the numbers back to text, so both forms stay in step. zeroTime,
 * the parsed value of "00:00:00,000", is subtracted and added back so the offsets do not depend on
 * the time zone.
 */
package video.tools.easysubtitles.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SubtitleItem implements Comparable {

    private String startText; // Start time [00:00:00,000]
    private String endText;   // End time   [00:00:00,000]
    private String text;      // Subtitle text
    private String style;     // Style name
    private String layer;     // Dialogue prefix with layer number
    private String extraFields;
    private int type = 1; //Dialog = 1, Style = 2;
    /**
     * Offsets in ms from zero; "00:01:02,500" is 62500.
     */
    private long startTime;
    private long endTime;
    private long zeroTime;

    /**
     * Starts at zero time with empty text, so both offsets are 0.
     */
    public SubtitleItem() {
        startText = "00:00:00,000";
        endText = "00:00:00,000";
        text = "";

        parseTimes();
    }

    public SubtitleItem(String text, String startText, String endText) {
        this.startText = startText;
        this.endText = endText;
        this.text = text;

        parseTimes();
    }

    public SubtitleItem(String text, String startText, String endText, String layer, String extraFields) {
        this.startText = startText;
        this.endText = endText;
        this.text = text;
        this.layer = layer;
        this.extraFields = extraFields;

        parseTimes();
    }

    /**
     * zeroTime must be set before parseTime runs, since parseTime subtracts it.
     */
    public void parseTimes() {
        try {
            String type = "HH:mm:ss,SSS";
            SimpleDateFormat sdf = new SimpleDateFormat(type);
            Date x = sdf.parse("00:00:00,000");
            zeroTime = x.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        startTime = parseTime(startText);
        endTime = parseTime(endText);

        startText = padTimestamp(startText);
        endText = padTimestamp(endText);
    }

    /**
     * Left-pads hours, minutes and seconds to two digits and milliseconds to three: "0:0:1,5"
     * becomes "00:00:01,005". A string of length 12 is returned unchanged; any other string must
     * contain two colons and then a comma, or substring throws.
     */
    public static String padTimestamp(String t) {
        if (t.length() != 12) {
            String res = "";
            int index = t.indexOf(":");

            res += zeros(index, 2);
            res += t.substring(0, index);
            res += ":";
            t = t.substring(index + 1, t.length());

            index = t.indexOf(":");
            res += zeros(index, 2);
            res += t.substring(0, index);
            res += ":";
            t = t.substring(index + 1, t.length());

            index = t.indexOf(",");
            res += zeros(index, 2);
            res += t.substring(0, index);
            res += ",";
            t = t.substring(index + 1, t.length());

            res += zeros(t.length(), 3) + t;
            t = res;
        }
        return t;
    }

    /**
     * Returns count minus pos zeros, or none when pos is already at least count.
     */
    private static String zeros(int pos, int count) {
        String res = "";
        while (pos < count) {
            res += "0";
            pos++;
        }
        return res;
    }

    /**
     * direction true moves both times later, false moves them earlier.
     */
    public void shift(boolean direction, int hr, int min, int sec, int ms) {
        startTime = applyShift(startTime, direction, hr, min, sec, ms);
        endTime = applyShift(endTime, direction, hr, min, sec, ms);

        startText = formatTime(startTime);
        endText = formatTime(endTime);
    }

    /**
     * Parses the shift with the same format, so ms counts milliseconds as given (5 is 5 ms), and
     * lenient parsing lets values such as 90 minutes roll over. Backward shifts stop at 0, and on
     * a parse error the result is 0.
     */
    private long applyShift(long value, boolean direction, int hr, int min, int sec, int ms) {
        long result = 0;
        try {
            String type = "HH:mm:ss,SSS";
            SimpleDateFormat sdf = new SimpleDateFormat(type);
            Date nDate = sdf.parse(hr + ":" + min + ":" + sec + "," + ms);
            long shiftTime = nDate.getTime() - zeroTime;

            if (direction) {
                result = value + shiftTime;
            } else {
                if (value > shiftTime) {
                    result = value - shiftTime;
                } else {
                    result = 0;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * SSS reads the ms digits as a number, so ",5" is 5 ms, matching what padTimestamp produces;
     * text that fails to parse gives 0.
     */
    private long parseTime(String t) {
        long time = 0;
        try {
            String type = "HH:mm:ss,SSS";
            SimpleDateFormat sdf = new SimpleDateFormat(type);
            Date x = sdf.parse(t);
            time = x.getTime();
            time -= zeroTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Adds zeroTime back so the offset formats as a clock time in the same zone it was parsed in.
     */
    private String formatTime(long time) {
        String type = "HH:mm:ss,SSS";
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        String result = sdf.format(zeroTime + time);
        return padTimestamp(result);
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStartText() {
        return startText;
    }

    /**
     * Pads the stored text but parses the raw argument, and both give the same time. Returns this
     * for chaining.
     */
    public SubtitleItem setStartText(String startText) {
        this.startText = padTimestamp(startText);
        startTime = parseTime(startText);
        return this;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        this.startText = formatTime(this.startTime);
    }

    public String getEndText() {
        return endText;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndText(String endText) {
        this.endText = padTimestamp(endText);
        this.endTime = parseTime(endText);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        this.endText = formatTime(this.endTime);
    }

    public String getText() {
        return text;
    }

    public SubtitleItem setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Orders by start time only, and equal starts compare as 0. StyleItem reports -1, so styles
     * come before any entry starting at 0 or later.
     */
    @Override
    public int compareTo(Object another) {
        int result = 0;
        if (this.getStartTime() < ((SubtitleItem) another).getStartTime()) {
            result = -1;
        } else if (this.getStartTime() > ((SubtitleItem) another).getStartTime()) {
            result = 1;
        }

        return result;
    }

    public String getLayer() {
        return layer;
    }

    public String getExtraFields() {
        return extraFields;
    }

    public void setLayer(String l) {
        layer = l;
    }

    public void setExtraFields(String ef) {
        extraFields = ef;
    }

    public String getStyle() {
        return style;
    }

    public SubtitleItem setStyle(String s) {
        style = s;
        return this;
    }

    public int getType() {
        return type;
    }

    public SubtitleItem setType(int t) {
        type = t;
        return this;
    }
}
