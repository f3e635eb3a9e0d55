/*
 * Records one changed line: its index and the text it held before replacement.
 */
package video.tools.easysubtitles.actions;

class ReplaceMatch {
    final ReplaceCommand owner;
    public int lineIndex;
    public String originalText;

    ReplaceMatch(ReplaceCommand command) {
        owner = command;
    }
}
