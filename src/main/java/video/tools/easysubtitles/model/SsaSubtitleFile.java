/*
 * Reads and writes SSA/ASS scripts. The constructor seeds a default header and one default style,
 * so a new file already serializes as a full script. parse replaces the header and returns styles
 * and dialogue as items, and serialize rebuilds the script from the header plus fixed Format
 * lines. onEntryAdded and onParsed fill in a missing Dialogue prefix and default fields, and
 * toAssTime turns stored times back into the script's form.
 */
package video.tools.easysubtitles.model;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Script info is kept as raw text in header. Style lines become StyleItems and Dialogue lines
 * become SubtitleItems.
 */
public class SsaSubtitleFile extends SubtitleFile {
    //Defaults for newly added dialogue entries
    private String dialoguePrefix;
    /**
     * Five comma-separated values written between the Style and Text fields, in the slots a parsed
     * line fills from arr[4] to arr[8].
     */
    private String dialogueDefaults;

    public SsaSubtitleFile(Context context) {
        super(context);
        // Called after super(context), since it writes the inherited header and entries fields.
        initScriptHeader();
    }

    @Override
    public ArrayList<SubtitleItem> parse(String fileName, String encoding) {
        ArrayList<SubtitleItem> subtitleList = new ArrayList<>();
        File file = new File(fileName);
        try (FileInputStream inputStream = new FileInputStream(file)) {
            InputStreamReader streamReader = new InputStreamReader(inputStream, Charset.forName(encoding));
            BufferedReader bufferedReader = new BufferedReader(streamReader);

            String line = null;
            StringBuffer header = new StringBuffer();

            // Lines belong to the last section heading seen. A heading that matches none of the
            // three checks, such as [Fonts] or [V4 Styles], does not change the section, so its
            // lines fall into the previous one.
            int section = 0; //0 - Script Info,  1 - Styles, 2 - Events
            while ((line = bufferedReader.readLine()) != null) {

                // Headings are matched case-insensitively and only at the very start of the line.
                if (line.toLowerCase().indexOf("[script info]") == 0){
                    //Info section
                    section = 0;
                    header.append(line + "\n");
                } else if (line.toLowerCase().indexOf("[v4+ styles]") == 0){
                    //Style section
                    section = 1;
                } else if (line.toLowerCase().indexOf("[events]") == 0){
                    //Event section
                    section = 2;
                } else if (section == 0){
                    // Everything in the info section, comments and blank lines included, is kept
                    // verbatim for serialize.
                    header.append(line + "\n");
                } else if (section == 1){
                    // Only Style lines are kept; the Format line is dropped because serialize
                    // writes its own. The text after "Style:" is stored trimmed.
                    if (line.toLowerCase().indexOf("style:") == 0){
                        String text = line.subSequence(6, line.length()).toString().trim();
                        subtitleList.add(new StyleItem().setText(text));
                    }
                } else if (section == 2){
                    if (line.toLowerCase().indexOf("dialogue:") == 0){
                        //Dialogue
                        // -1 keeps empty trailing fields, such as an empty Effect and Text.
                        String[] arr = line.split(",", -1);
                        // At least ten fields are needed: the Dialogue prefix with layer, Start,
                        // End, Style, five extra fields and Text. Fields from index 9 on are
                        // joined again with commas, since Text itself may contain commas.
                        if (arr.length > 9) {
                            String layer = arr[0];

                            // Times such as "0:00:01.50" carry centiseconds; appending "0" and
                            // swapping the dot gives "0:00:01,500", which SubtitleItem pads to
                            // "00:00:01,500".
                            String start_time = arr[1] + "0";
                            String end_time = arr[2] + "0";

                            String style = arr[3];

                            start_time = start_time.replaceAll("\\.", ",");
                            end_time = end_time.replaceAll("\\.", ",");

                            String extraFields = arr[4] + "," + arr[5] + "," + arr[6] + "," + arr[7] + "," + arr[8];

                            String body = "";

                            int i;
                            for (i = 9; i < arr.length - 1; i++) {
                                body = body + arr[i] + ",";
                            }
                            body = body + arr[arr.length - 1];

                            body = unescapeNewlines(body);
                            SubtitleItem se = new SubtitleItem(body, start_time, end_time, layer, extraFields).setStyle(style).setType(1);
                            subtitleList.add(se);
                        }
                    }
                }

            }


            // Assigned only after the whole file is read, so a read error leaves the previous
            // header in place.
            this.header = header.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d("ES_SUBTITLEOBJECT_SSA", "File Parsed");
        return subtitleList;
    }

    @Override
    public String serialize() {
        StringBuilder contents = new StringBuilder(8000);

        contents.append(this.header);
        // Styles are always written under this fixed Format line, whatever Format line the parsed
        // file had.
        contents.append("[V4+ Styles]\n");
        contents.append("Format: Name, Fontname, Fontsize, PrimaryColour, SecondaryColour, OutlineColour, BackColour, Bold, Italic, Underline, StrikeOut, ScaleX, ScaleY, Spacing, Angle, BorderStyle, Outline, Shadow, Alignment, MarginL, MarginR, MarginV, Encoding\n");

        int i, size = entries.size();
        SubtitleItem e;
        int section = 1; //1 - Styles, 2 - Events
        for (i = 0; i < size; i++) {
            e = entries.get(i);

            // Styles must come before dialogue in the list. The Events heading is written once, at
            // the first entry that is not a style, and a list holding only styles gets no Events
            // section.
            if (section == 1) {
                if (e.getType() != 2) {
                    contents.append("\n[Events]\n");
                    contents.append("Format: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text\n");
                    section = 2;
                }
            }

            // Entries with a type other than 1 or 2 are skipped.
            if (e.getType() == 2) {
                contents.append("Style: ");
                contents.append(escapeNewlines(e.getText()));
                contents.append("\n");
            } else if (e.getType() == 1) {
                // The layer holds the whole "Dialogue: 0" prefix, so one append restores the start
                // of the line.
                contents.append(e.getLayer());
                contents.append(",");
                contents.append(toAssTime(e.getStartText()));
                contents.append(",");
                contents.append(toAssTime(e.getEndText()));
                contents.append(",");
                contents.append(e.getStyle());
                contents.append(",");
                contents.append(e.getExtraFields());
                contents.append(",");
                contents.append(escapeNewlines(e.getText()));
                contents.append("\n");
            }
        }

        return contents.toString();
    }

    protected String unescapeNewlines(String input) {
        // Turns the script's literal \N into a newline, and escapeNewlines does the reverse, so
        // multi-line text survives the single-line, comma-separated format.
        return input.replaceAll("\\\\N", "\n");
    }

    protected String escapeNewlines(String input) {
        return input.replaceAll("\\n", "\\\\N");
    }


    /**
     * New entries get a prefix and five default fields, so serialize writes a complete Dialogue
     * line. An entry that has its own, such as a deleted line put back by undo, keeps them.
     */
    @Override
    protected void onEntryAdded(SubtitleItem entry) {
        if (entry.getLayer() == null) {
            entry.setLayer(dialoguePrefix);
            entry.setExtraFields(dialogueDefaults);
        }
    }

    /**
     * Gives every entry that has no layer the same defaults as onEntryAdded. Parsed Dialogue items
     * keep the prefix read from their line, while parsed StyleItems also receive the defaults,
     * which serialize does not write for styles.
     */
    @Override
    public void onParsed() {
        int size = entries.size();
        SubtitleItem se;
        for (int i = 0; i < size; i++) {
            se = entries.get(i);
            if (se.getLayer() == null) {
                se.setLayer(dialoguePrefix);
                se.setExtraFields(dialogueDefaults);
            }
        }
    }


    /**
     * Converts "00:00:01,500" to "0:00:01.50". pos is taken before the leading zero is cut. The
     * last millisecond digit is also dropped, so pos + 2 still matches the string's end. With
     * nothing cut, as in "10:00:01,500", pos moves one on, so two digits stay there too.
     */
    private static String toAssTime(String str) {
        int pos = str.indexOf(',');
        if (str.indexOf(':') > 1 && str.charAt(0) == '0')
            str = str.substring(1, str.length() - 1);
        else
            pos++;

        if (str.length() - pos == 1)
            str += "0";
        else if (str.length() - pos > 2)
            str = str.substring(0, pos + 2);

        return str.replaceAll(",", "\\.");
    }

    @Override
    public boolean supportsStyles() {
        return true;
    }

    private void initScriptHeader() {
        header = "";
        header += "[Script Info]\n";
        header += ";Android EasySubtitles\n";
        header += "\n";
        header += "Title: \n";
        header += "Original Script: \n";
        header += "Original Translation: \n";
        header += "Original Timing: \n";
        header += "Original Editing: \n";
        header += "Script Updated By: \n";
        header += "Update Details: \n";
        header += "ScriptType: v4.00+\n";
        header += "Collisions: Normal\n";
        header += "PlayResX: 0\n";
        header += "PlayResY: 0\n";
        header += "Timer: 100.0000\n";
        header += "Synch Point: \n";
        header += "WrapStyle: 0\n";
        header += "ScaledBorderAndShadow: no\n";
        header += "\n";
        // serialize writes the Styles and Events sections; the default style is their first entry.
        entries.add(new StyleItem().setText("Default,Arial Narrow,13,&H00FFFFFF,&H0000FFFF,&H00000000,&H80000000,-1,0,0,0,100,100,0,0,1,2,1,2,20,20,3,1"));

        dialoguePrefix = "Dialogue: 0";
        dialogueDefaults = "NTP,,0000,0000,0000";
    }
}
