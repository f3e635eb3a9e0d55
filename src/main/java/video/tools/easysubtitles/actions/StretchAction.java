/*
 * Command that rescales entry times between two indexes so that the span fits a requested start
 * and end time. begin derives the factor and its inverse from the current start times, then pushes
 * the command; the two callbacks pass one factor or the other to shiftTimes.
 */
package video.tools.easysubtitles.actions;

public class StretchAction extends Command {

  int startIndex;
  int endIndex;
  long startTime;
  long endTime;
  long origin;
  float scaleFactor;
  long originStart;
  float inverseScale;

  @Override
  public void execute() {
    showProgress(new StretchStartCallback(this));
  }

  @Override
  public void undo() {
    showProgress(new StretchEndCallback(this));
  }

  @Override
  protected void begin() {
    long desiredLength = endTime - startTime;
    long originalLength = getHost().getSubtitleFile().getEntry(endIndex).getStartTime() -
        getHost().getSubtitleFile().getEntry(startIndex).getStartTime();
    // Example: a current span of 10000 and a desired span of 12000 give scaleFactor 1.2 and
    // inverseScale about 0.833.
    scaleFactor = (float)desiredLength / (float)originalLength;
    origin = startTime;

    inverseScale = (float)originalLength / (float)desiredLength;
    originStart = getHost().getSubtitleFile().getEntry(startIndex).getStartTime();
    getHost().getCommandStack().execute(this);
  }

  public StretchAction configure(int startIndex, int endIndex, long startTime, long endTime) {
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.startTime = startTime;
    this.endTime = endTime;
    return this;
  }
}
