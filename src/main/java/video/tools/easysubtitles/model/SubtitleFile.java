/*
 * Abstract base for a subtitle document. It holds an ordered list of SubtitleItem entries, the
 * storage file they come from, a charset index, an optional header and a modified flag. Subclasses
 * supply parse and serialize. create picks the subclass from the path's extension and sets the
 * file; load picks a charset and returns what parse produces; save writes the serialize text back
 * to the same path. Every mutating method sets the modified flag, and only a successful save or
 * clearModified clears it.
 */
package video.tools.easysubtitles.model;

import android.content.Context;
import android.util.Log;

import com.fileutil.core.storage.StorageFile;
import com.c.a.filechooser.UnicodeInputStream;

import java.util.ArrayList;
import java.util.Collections;

import video.tools.easysubtitles.data.CharsetList;

public abstract class SubtitleFile{
	protected ArrayList<SubtitleItem> entries;
	private StorageFile file;
	private boolean modified;
	private int encoding;
	private Context context;
	private String source;
	/**
	 * Protected so subclasses can read and set it directly.
	 */
	protected String header;

	public SubtitleFile(Context context) {
		this.context = context;
		modified = false;
		encoding = 0;
		entries = new ArrayList<SubtitleItem>();
		source = null;
	}
	
	public abstract ArrayList<SubtitleItem> parse(String path, String encoding);

	public abstract String serialize();

	/**
	 * Entries before the first one with a start time of at least 0 form the header block, and the
	 * type 2 items in it are returned as styles. The first timed entry is also checked before the
	 * loop stops. An empty list gives an empty result.
	 */
	public ArrayList<StyleItem> getStyles(){
		ArrayList<StyleItem> styles = new ArrayList<StyleItem>();
		boolean done = false;
		int i=0;
		while(!done){
			if(i<entries.size()){
				if(entries.get(i).getType()==2) styles.add((StyleItem)entries.get(i));
				if(entries.get(i).getStartTime()>=0) done=true;
				i++;
			}else{
				done=true;
			}
		}
		return styles;
	}
	
	public void addEntry(SubtitleItem entry){
		// The hook runs before the entry joins the list, so a subclass sees the list without it.
		onEntryAdded(entry);
		entries.add(entry);
		modified = true;
	}
	
	protected void onEntryAdded(SubtitleItem entry){}
	
	public int getEntryCount(){
		return entries.size();		
	}
	
	public CharSequence getText(int position) {
		return entries.get(position).getText();
	}
	
	public CharSequence getStartText(int position) {
		return entries.get(position).getStartText();
	}
	
	public CharSequence getEndText(int position){
		return entries.get(position).getEndText();
	}
	
	public SubtitleItem getEntry(int position){
		return entries.get(position);
	}
	
	public void sortEntries() {
		Collections.sort(entries);
		modified = true;
	}

	public void removeEntry(int position) {
		entries.remove(position);
		modified = true;
	}
	
	/**
	 * Maps each entry from position through endposition, inclusive, by new = (old - first start) *
	 * coef + offset, so offset becomes the new start of the first shifted entry. With starts 10000
	 * and 12000, offset 5000 and coef 1.5, they become 5000 and 8000. Results are truncated to
	 * whole values.
	 */
	public void shiftTimes(int position, int endposition, long offset, float coef) {
		Log.d("ES_SUBTITLEOBJECT", "Vector to apply: offset="+offset+", coef="+coef);		
		long firstPos = entries.get(position).getStartTime();
		for(int i=position; i<=endposition;i++){
			Float value = (entries.get(i).getStartTime()-firstPos)*coef + offset;
			entries.get(i).setStartTime(value.longValue());
			value = (entries.get(i).getEndTime()-firstPos)*coef + offset;
			entries.get(i).setEndTime(value.longValue());
		}
		//Resort when only part of the entries was shifted
		if(position != 0 || endposition != entries.size()-1) sortEntries();
		modified = true;
	}
	
	public boolean isModified(){
		return modified;
	}

	public void clearModified() {
		modified=false;
	}

	public void markModified() {
		modified = true;
	}

	public void setEntries(ArrayList<SubtitleItem> entries) {
		this.entries = entries;
		modified = true;
	}

	public void replaceEntries(ArrayList<SubtitleItem> entries) {
		this.entries = entries;
		modified = true;
	}

	public void onParsed() {
		
	}

	/**
	 * Returns 0 on success and -1 if the write fails, and clears the modified flag only on
	 * success. setFile must have been called first.
	 */
	public int save() {
		int result = 0;
		String contents = serialize();
		Log.d("ES_SUBTITLEOBJECT", "Saving file: "+file.getPath());
		StorageFile dfile = new StorageFile(context, file.getPath());
		boolean success = dfile.write(contents);
		if(success) modified = false;
		else result = -1;
		return result;
	}
	
	public ArrayList<SubtitleItem> load() {		
		String cencoding = "";
		// The default index means autodetection: UTF-16 when the file is detected as UTF-16,
		// otherwise UTF-8.
		if(encoding == CharsetList.getDefaultIndex()){
			//Try to autodetect
			if(UnicodeInputStream.isUtf16File(file.getPath())) {
				cencoding = CharsetList.getUtf16Charset();
				Log.d("ES_SUBTITLEOBJECT", "Detected: UTF16");
				
			}else{
				cencoding = CharsetList.getUtf8Charset();
			}
		}else{
			cencoding = CharsetList.getEncodingName(encoding);
		}
		Log.d("ES_SUBTITLEOBJECT", "Encoding: "+cencoding);
		// The parsed list is returned but not stored in entries.
		return parse(file.getPath(), cencoding);		
	}
	
	/**
	 * Matches .srt, .ssa or .ass after the last dot, ignoring case. "a.SRT" gives true, and a path
	 * with no dot gives false.
	 */
	public static boolean isSubtitleFile(String path){
		boolean subtitle_file = false;
		int extension_pos = path.lastIndexOf(".");		
		if(extension_pos >= 0){
			String extension = path.substring(extension_pos, path.length());
			extension = extension.toLowerCase();
			if(extension.equals(".srt") || extension.equals(".ssa") || extension.equals(".ass")) subtitle_file = true;
		}
		return subtitle_file;
	}

	public ArrayList<SubtitleItem> getEntries() {
		return entries;
	}
	
	public void setFile(String file) {
		this.file = new StorageFile(context, file);
	}

	public String getFilePath() {
		return file.getPath();
	}

	public void setEncoding(int index) {
		encoding = index;
	}

	public int getEncoding(){
		return encoding;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getHeader(){
		return header;
	}
	
	public boolean supportsStyles(){
		return false;
	}
	
	public void setSource(String source){
		this.source=source;
	}
	
	public String getSource(){
		return source;
	}

	/**
	 * Returns null for a null path or any other extension. Both .ssa and .ass get the SSA
	 * subclass.
	 */
	public static SubtitleFile create(String path, Context context) {
		SubtitleFile file = null;
		if(path != null){
			int extension_pos = path.lastIndexOf(".");		
			String extension = path.substring(extension_pos, path.length());
			extension = extension.toLowerCase();
			if(extension.equals(".srt")){
				file = new SrtSubtitleFile(context);
			}else if(extension.equals(".ssa")){
				file = new SsaSubtitleFile(context);				
			}else if(extension.equals(".ass")){
				file = new SsaSubtitleFile(context);
			}else{
				return file;
			}
			file.setFile(path);
		}
		return file;
	}
	/**
	 * Returns the index of the first entry whose text, start text and end text all equal the given
	 * strings, or -1 if none does.
	 */
	public int indexOfEntry(String text, String startText, String endText) {
		int result = -1;		
		for(int i=0;i<entries.size();i++){
			SubtitleItem item = entries.get(i);
			if(item.getText().equals(text) && item.getStartText().equals(startText) && item.getEndText().equals(endText)){
				result = i;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Searches only the header block: the loop ends after the first entry with a start time of at
	 * least 0, which is still compared. Returns -1 when nothing matches.
	 */
	public int indexOfText(String text) {
		int result = -1;		
		for(int i=0;i<entries.size();i++){
			SubtitleItem item = entries.get(i);
			if(item.getText().equals(text)){
				result = i;
				break;
			}
			//Skip header block if any
			if(item.getStartTime()>=0) i=entries.size();
		}
		return result;
	}

	
}
