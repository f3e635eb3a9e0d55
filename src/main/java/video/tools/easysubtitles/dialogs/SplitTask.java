/*
 * Runs the split for SplitDialog. It rebuilds a time string from the four edit fields and parses
 * it through a temporary SubtitleItem. It then copies each entry that is not a style line into one
 * of two new SRT files, depending on whether the entry starts before that time. Both parts are
 * saved beside the source path, the dialog is dismissed and both paths are added to the history.
 * onWorkFinished then shows a toast naming the source folder.
 */
package video.tools.easysubtitles.dialogs;

import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import com.c.a.dialog.ProgressCallback;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.model.SubtitleFile;
import video.tools.easysubtitles.model.SubtitleHistory;
import video.tools.easysubtitles.model.SubtitleItem;

class SplitTask implements ProgressCallback {
   final SplitDialog owner;

   SplitTask(SplitDialog owner) {
      this.owner = owner;
   }

   @Override
   public void runWork() {
       // The fields are joined as hours:minutes:seconds,milliseconds, the layout that
       // fillSplitTime split apart; fields 00, 05, 00 and 000 give "00:05:00,000".
       String timestring = ((EditText)owner.dialog.findViewById(R.id.etSplitTime_fh)).
           getText().toString()+":";
       timestring += ((EditText)owner.dialog.findViewById(R.id.etSplitTime_fmin)).
           getText().toString()+":";
       timestring += ((EditText)owner.dialog.findViewById(R.id.etSplitTime_fsec)).
           getText().toString()+","+((EditText)owner.dialog.findViewById(R.id.etSplitTime_fms)).
           getText().toString();
       String newpath = owner.subtitles.getFilePath();
       // The start and end texts are both the split time, so getEndTime returns the parsed split
       // time.
       SubtitleItem sie = new SubtitleItem("", timestring, timestring);
       long splitat = sie.getEndTime();
       SubtitleFile file1, file2;
       // The suffix is appended to the full source path, extension included; for example,
       // movie.srt yields movie.srt_part1.srt.
       file1 = SubtitleFile.create(newpath+"_part1.srt", owner.context);
       file2 = SubtitleFile.create(newpath+"_part2.srt", owner.context);

       for (int a = 0; a < owner.subtitles.getEntryCount(); a++) {
           SubtitleItem si = owner.subtitles.getEntry(a);
           // The parts are SRT files, which hold no Style lines.
           if (si.getType() == 2) continue;
           // Only the start time decides: an entry starting exactly at the split goes to part 2,
           // and an entry spanning the split stays whole in part 1.
           if (si.getStartTime() < splitat) {
             file1.addEntry(new SubtitleItem(si.getText(), si.getStartText(), si.getEndText()));
           } else {
             file2.addEntry(new SubtitleItem(si.getText(), si.getStartText(), si.getEndText()));
           }
         }
         // Factor 1.0 keeps durations. The origin is the offset of part 2's first entry from the
         // split point. A split after the last start leaves part 2 empty, with nothing to shift.
         if (file2.getEntryCount() > 0)
             file2.shiftTimes(0, file2.getEntries().size()-1, file2.getEntry(0).getStartTime()
                     -splitat, 1.0f);
         file1.save();
         file2.save();
         owner.dialog.dismiss();
         SubtitleHistory.addHistory(owner.context, file2.getFilePath());
         SubtitleHistory.addHistory(owner.context, file1.getFilePath());
   }

   @Override
   public int getProgress() {
      return 0;
   }

   @Override
   public void onWorkFinished() {
        // The toast names the parent folder of the source file, where both parts were written.
        Toast.makeText(owner.context, owner.context.getString(R.string.MsgSplitFinished)+(new File(owner.subtitles.getFilePath())).getParentFile().getAbsolutePath(), 
       Toast.LENGTH_LONG).show();
   }
}
