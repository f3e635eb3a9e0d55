/*
 * Reads and writes SRT subtitles. parse walks the file line by line with a counter-driven state
 * machine, turns each blank-line-separated block into a SubtitleItem, and returns the list without
 * storing it. serialize writes the inherited entries back as numbered blocks.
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

public class SrtSubtitleFile extends SubtitleFile {
    public SrtSubtitleFile(Context context) {
        super(context);
    }

    @Override
    public ArrayList<SubtitleItem> parse(String fileName, String encoding) {
        ArrayList<SubtitleItem> subtitleList = new ArrayList<>();
        File file = new File(fileName);
        // Errors are only printed, so a missing or unreadable file yields the items parsed before
        // the failure; an unknown encoding name makes Charset.forName throw an unchecked exception
        // that these catches do not handle.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            InputStreamReader streamReader = new InputStreamReader(inputStream, Charset.forName(encoding));
            BufferedReader bufferedReader = new BufferedReader(streamReader);

            String line = null;
            String start_end_times = "";
            String body = "";
            // counter counts the block's non-blank lines: after one, the index line has been seen
            // (its content is not checked); after two, the times line; above two, body text
            // exists.
            int counter = 0;

            while ((line = bufferedReader.readLine()) != null) {
                // Lines of only spaces are blank and end a block; a tab makes a line non-blank.
                if (line.replaceAll(" ", "").length() != 0) {
                    if (counter == 0) {
                        counter++;
                    } else if (counter == 1) {
                        counter++;
                        start_end_times = line;
                    } else {
                        if (body.length() > 0)
                            body += "\n";
                        body += line;
                        counter++;
                    }
                } else {
                    // Only blocks with a body line are kept. For "00:00:01,500 --> 00:00:04,000",
                    // sym is 13, giving start "00:00:01,500" and end "00:00:04,000"; a times line
                    // without the arrow, or starting with it, drops the block.
                    if (counter > 2) {
                        int sym = start_end_times.indexOf("-->");
                        if (sym > 0) {
                            String start_time = start_end_times.substring(0, sym).trim();
                            String end_time = start_end_times.substring(sym+3, start_end_times.length()).trim();
                            SubtitleItem se = new SubtitleItem(body, start_time, end_time);
                            subtitleList.add(se);
                        }
                    }
                    start_end_times = "";
                    body = "";
                    counter = 0;
                }
            }

            // Last entry when the file does not end with a blank line
            if (counter > 2) {
                int sym = start_end_times.indexOf("-->");
                if (sym > 0) {
                    String start_time = start_end_times.substring(0, sym).trim();
                    String end_time = start_end_times.substring(sym+3, start_end_times.length()).trim();
                    subtitleList.add(new SubtitleItem(body, start_time, end_time));
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d("ES_SUBTITLEOBJECT_SRT", "File Parsed");
        return subtitleList;
    }

    @Override
    public String serialize() {
        StringBuilder contents = new StringBuilder(8000);
        int i, size = entries.size();
        SubtitleItem e;
        for (i = 0; i < size; i++) {
            e = entries.get(i);
            // Numbers restart from 1 by list position, whatever the parsed index was, and each
            // block ends with a blank line so that parse can split it again.
            contents.append((i + 1) + "\n");
            contents.append(e.getStartText());
            contents.append(" --> ");
            contents.append(e.getEndText());
            contents.append("\n");
            contents.append(e.getText());
            contents.append("\n\n");
        }

        return contents.toString();
    }

    @Override
    public boolean supportsStyles() {
        return false;
    }
}
