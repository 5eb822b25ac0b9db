package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

	/**
	 * Returns pinyin of the querying Chinese characters.
	 * 
	 * @param str text to convert
	 * @return the text with Chinese characters replaced by their pinyin
	 */
	public static String toPinyin(String str) {

		char[] charArray = str.toCharArray();
		String[] pyString = new String[charArray.length];
		String pingyin = "";

		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		// Output is lowercase and has no tone marks, with ü written as v.
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		try {
			for (char c : charArray) {
				// Matches a single CJK character in U+4E00–U+9FA5. Anything else is copied
				// unchanged.
				String exp = "[\\u4E00-\\u9FA5]+";
				boolean isChinese = Character.toString(c).matches(exp);
				if (isChinese) {
					String[] t = PinyinHelper.toHanyuPinyinStringArray(c, format); // first reading of polyphonic characters
					pingyin += t != null ? t[0] : Character.toString(c);
				} else {
					pingyin += Character.toString(c);
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
	
		return pingyin;
	}

	/**
	 * Returns First letter of the querying Chinese Characters.
	 * 
	 * @param src text to convert
	 * @return the upper-case initials
	 */
    public static String toInitials(String src) { 
        String r = ""; 
        for (int i = 0; i < src.length() ; i++){ 
            char b = src.charAt(i); 
            // Returns null for characters with no pinyin, and those are kept as they are. The
            // whole result is uppercased at the end.
            String[] t = PinyinHelper.toHanyuPinyinStringArray(b);
            if(t!=null)
            	r += t[0].charAt(0); 
            else
            	r+=b;
        } 
        return r.toUpperCase(); 
    } 
    
}
