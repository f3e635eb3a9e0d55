/*
 * Holds the display labels for a charset picker, each written as "NAME: description".
 * getEncodingName maps a list position back to the name before the colon, and getDefaultIndex
 * points at the first label. The list is built anew on every call.
 */
package video.tools.easysubtitles.data;

import java.util.ArrayList;
import java.util.List;

public class CharsetList {
	/**
	 * The order here fixes the indices used by getEncodingName and getDefaultIndex, so inserting
	 * an entry shifts every later index.
	 */
	public static List<String> getEncodingNames() {
		List<String> results = new ArrayList<String>();

		results.add("UTF-8/UFT-16: Unicode");
		results.add("UTF-8: Unicode");
		results.add("UTF-16: Unicode");
		results.add("GB18030: Simplified Chinese, PRC standard");
		results.add("Big5-HKSCS: Big5 with Hong Kong extensions, Traditional Chinese");
		results.add("ISO-8859-1: Latin Alphabet No. 1");
		results.add("windows-1252: Windows Latin-1windows-1252");
		results.add("ISO-8859-2: Latin Alphabet No. 2");
		results.add("ISO-8859-5: Latin/Cyrillic Alphabet");
		results.add("windows-1250: Windows Eastern European");
		results.add("ISO-8859-13: Latin Alphabet No. 7");
		results.add("ISO-8859-3: Latin Alphabet No. 3");
		results.add("windows-1251: Windows Cyrillic");
		results.add("windows-1257: Windows Baltic");
		results.add("EUC-JP: EUC encoding Japaneseeuc-jp, JISX 0201, 0208 and 0212");
		results.add("EUC-KR: EUC encoding, Korean, KS C 5601");
		results.add("ISO-2022-JP: Japanese, JIS X 0201, 0208, in ISO 2022 form");
		results.add("ISO-8859-15: Latin Alphabet No. 9");
		results.add("ISO-8859-6: Latin/Arabic Alphabet");
		results.add("ISO-8859-7: Latin/Greek Alphabet");
		results.add("ISO-8859-8: Latin/Hebrew Alphabet");
		results.add("ISO-8859-9: Latin Alphabet No. 5");
		results.add("ISO-2022-KR: ISO 2022 Korean");
		results.add("KOI8-R: Russian");
		results.add("Shift_JIS: Japanese");
		results.add("windows-1254: Windows Turkish");
		results.add("windows-1253: Windows Greek");
		results.add("windows-1255: Windows Hebrew");
		results.add("windows-1256: Windows Arabic");
		results.add("windows-1258: Windows Vietnamese");
		results.add("windows-31j: Windows Japanese");

		return results;
	}

	public static String getUtf8Charset() {
		return "UTF-8";
	}

	public static String getUtf16Charset() {
		return "UTF-16";
	}

	public static int getDefaultIndex() {
		return 0;
	}

	public static String getEncodingName(int index) {
		// An out-of-range index throws IndexOutOfBoundsException; e.g. index 5 gives "ISO-8859-1"
		// and index 1 gives "UTF-8".
		String text = getEncodingNames().get(index);
		return text.substring(0, text.indexOf(":"));
	}
}
