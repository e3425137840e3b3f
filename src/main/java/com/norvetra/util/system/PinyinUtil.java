/*
 * Converts Chinese characters to toneless lowercase pinyin with pinyin4j, either spelled out in
 * full or cut down to initials. Other characters are kept, apart from the cleanup that
 * getPinyinInitials applies.
 */
package com.norvetra.util.system;

/**
 * 汉语拼音util
 */
public class PinyinUtil {

	/**
	 * 将字符串中的中文转化为拼音,其他字符不变
	 */
	public static String toPinyin(String inputString) {

		net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
		format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_V);

		// Leading and trailing whitespace is trimmed first; a null input throws
		// NullPointerException.
		char[] input = inputString.trim().toCharArray();
		String output = "";

		try {
			for (char curchar : input) {
				// Only characters from U+4E00 to U+9FA5 are looked up, and for a character with
				// several readings the first one returned is used, so "中a" becomes "zhonga".
				if (java.lang.Character.toString(curchar).matches(
						"[\\u4E00-\\u9FA5]+")) {
					String[] temp = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(curchar, format);
					if (temp != null)
						output += temp[0];
					else
						output += java.lang.Character.toString(curchar);
				} else
					output += java.lang.Character.toString(curchar);
			}
		} catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
			// On a format error the loop stops and the text converted so far is returned.
			e.printStackTrace();
		}
		return output;

	}

	/**
	 * 汉字转换位汉语拼音首字母，英文字符不变
	 * @param chines 汉字
	 * @return  拼音首字母
	 */
	public static String getPinyinInitials(String chines) {
		StringBuffer pinyinName = new StringBuffer();
		char[] nameChar = chines.toCharArray();
		net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat defaultFormat = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
		defaultFormat
				.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
		defaultFormat
				.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < nameChar.length; i++) {
			// Every character above 128 goes to pinyin4j; any it cannot read returns null and is
			// dropped.
			if (nameChar[i] > 128) {
				try {
					String [] strs = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
					if (strs != null)  {
						pinyinName.append(strs[0].charAt(0));
					}
				} catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				pinyinName.append(nameChar[i]);
			}

		}
		// Removing non-word characters strips spaces and punctuation, so "张 San!" yields "zSan".
		return pinyinName.toString().replaceAll("\\W", "").trim();
	}
}
