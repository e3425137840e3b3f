package com.norvetra.util.system;

/**
 * 汉语拼音util
 */
public class PinyinUtil {

	/**
	 * 将字符串中的中文转化为拼音,其他字符不变
	 */
	public static String toPinyin(String inputString) {

		net.a.a.a.b_2 format = new net.a.a.a.b_2();
		format.a(net.a.a.a.a_2.b);
		format.a(net.a.a.a.c_2.b);
		format.a(net.a.a.a.d.b);

		char[] input = inputString.trim().toCharArray();
		String output = "";

		try {
			// Only characters in U+4E00 to U+9FA5 are converted, using the first reading returned.
			// Everything else is copied unchanged.
			for (char curchar : input) {
				if (java.lang.Character.toString(curchar).matches(
						"[\\u4E00-\\u9FA5]+")) {
					String[] temp = net.a.a.e.a(curchar, format);
					output += temp[0];
				} else
					output += java.lang.Character.toString(curchar);
			}
		} catch (net.a.a.a.a.a_2 e) {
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
		net.a.a.a.b_2 defaultFormat = new net.a.a.a.b_2();
		defaultFormat
				.a(net.a.a.a.a_2.b);
		defaultFormat
				.a(net.a.a.a.c_2.b);
		for (int i = 0; i < nameChar.length; i++) {
			// Characters above 128 are looked up and contribute the first letter of their first
			// reading. A null result adds nothing.
			if (nameChar[i] > 128) {
				try {
					String [] strs = net.a.a.e.a(nameChar[i], defaultFormat);
					if (strs != null)  {
						pinyinName.append(strs[0].charAt(0));
					}
				} catch (net.a.a.a.a.a_2 e) {
					e.printStackTrace();
				}
			} else {
				pinyinName.append(nameChar[i]);
			}

		}
		// Non-word characters are dropped, including untranslated non-ASCII and whitespace.
		return pinyinName.toString().replaceAll("\\W", "").trim();
	}
}
