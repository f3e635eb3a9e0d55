/*
 * Matches subtitle and video files by extension: findVideoFile looks for a video beside a subtitle
 * with the same base name, and isVideoFile tests a path's extension case-insensitively.
 */
package video.tools.easysubtitles.data;

import java.io.File;

public class VideoFileUtils {
	public static String findVideoFile(String srtFile) {
		// Expects a dot in the path; e.g. /m/a.srt tries /m/a.avi, then /m/a.mkv and so on,
		// returning the first that exists, else null. Only all-lower and all-upper extensions are
		// tried.
		String fileName = srtFile.substring(0, srtFile.lastIndexOf("."));
		String[] extensions = new String[] {
				".avi", ".mkv", ".mpeg", ".mp4",
				".mpg", ".ogg", ".m4v", ".wmv", ".rmvb", ".mov",
				".AVI", ".MKV", ".MPEG", ".MP4",
				".MPG", ".OGG", ".M4V", ".WMV", ".RMVB", ".MOV"
		};
		for (int i = 0; i < extensions.length; i ++) {
			File videoFile = new File(fileName + extensions[i]);
			if (videoFile.exists())
				return fileName + extensions[i];
		}
		return null;
	}

	public static boolean isVideoFile(String path) {
		// No dot means no extension, so the path is not a video.
		if (path.lastIndexOf(".") < 0)
			return false;
		String extension = path.substring(path.lastIndexOf("."));
		String[] extensions = new String[] {
				".avi", ".mkv", ".mpeg", ".mp4",
				".mpg", ".ogg", ".m4v", ".wmv", ".rmvb", ".mov"
		};
		for (int i = 0; i < extensions.length; i++) {
			if (extension.toLowerCase().equals(extensions[i])) {
				return true;
			}
		}
		return false;
	}
}
