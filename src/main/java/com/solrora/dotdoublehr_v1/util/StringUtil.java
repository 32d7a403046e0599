/*
 * Static checks and helpers for user input. They include regex validators for phone numbers,
 * email, identity and bank card numbers, plates, passwords and names, a two-decimal formatter, and
 * an InputFilter that limits decimal places in an EditText. Every pattern check returns false on
 * null instead of throwing.
 */
package com.solrora.dotdoublehr_v1.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {

	/**
	 * null、空串或全是空白
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * null、空串、全是空白或"null"
	 */
	public static boolean isNull(String str) {
		// Also treats the literal text "null" as empty, in any case and with surrounding spaces,
		// e.g. " NULL ".
		return isEmpty(str) || "null".equalsIgnoreCase(str.trim());
	}

	/**
	 * 手机号：1开头的11位数字
	 */
	public static boolean isMobileNum(String mobiles) {
		// Eleven digits: a 1, then a second digit from 3 to 9. 13800138000 matches; 12800138000
		// does not.
		return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
	}

	/**
	 * 联系电话：手机号或座机(区号-号码-分机)
	 */
	public static boolean isPhone(String phone) {
		return isMobileNum(phone) || isPhone2(phone);
	}

	/**
	 * 座机号码，如 010-12345678、0755-1234567、12345678
	 */
	public static boolean isPhone2(String phone) {
		// An optional 3–4 digit area code starting with 0 and an optional hyphen, then a 7–8 digit
		// number not starting with 0, then an optional hyphen with a 1–6 digit extension.
		return phone != null && Pattern.matches("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$", phone);
	}

	/**
	 * 电子邮箱
	 */
	public static boolean isEmail(String email) {
		return email != null && Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
	}

	/**
	 * 身份证号：15位数字，或18位(最后一位可为X)且校验码正确
	 */
	public static boolean isIdentityCard(String card) {
		if (card == null) {
			return false;
		}
		// The 15-digit form is accepted on its pattern alone, with no check digit.
		if (Pattern.matches("^[1-9]\\d{7}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}$", card)) {
			return true;
		}
		if (!Pattern.matches("^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$", card)) {
			return false;
		}
		// For 18 characters, the first 17 digits are weighted and summed, and sum % 11 picks the
		// expected last character. A sum of 25 gives index 3, so the last character must be '9'. A
		// lowercase x is upper-cased before the comparison.
		int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		char[] checkCode = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (card.charAt(i) - '0') * weight[i];
		}
		return Character.toUpperCase(card.charAt(17)) == checkCode[sum % 11];
	}

	/**
	 * 银行卡号：16-19位数字
	 */
	public static boolean isBankcard(String card) {
		return card != null && Pattern.matches("^\\d{16,19}$", card);
	}

	/**
	 * 银行卡号：16-19位数字且通过Luhn校验
	 */
	public static boolean checkBankCard(String card) {
		if (!isBankcard(card)) {
			return false;
		}
		int sum = 0;
		boolean doubleIt = false;
		// Luhn check starting from the rightmost digit: every second digit is doubled, and 9 is
		// subtracted from results above 9 (7 → 14 → 5). The total must end in 0.
		for (int i = card.length() - 1; i >= 0; i--) {
			int n = card.charAt(i) - '0';
			if (doubleIt) {
				n *= 2;
				if (n > 9) {
					n -= 9;
				}
			}
			sum += n;
			doubleIt = !doubleIt;
		}
		return sum % 10 == 0;
	}

	/**
	 * 车牌号，如 粤B12345、京AD12345(新能源)
	 */
	public static boolean isCarBrand(String carNum) {
		return carNum != null && Pattern.matches(
				"^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z]([A-HJ-NP-Z0-9]{5}|[A-HJ-NP-Z0-9]{6})$",
				carNum.toUpperCase());
	}

	/**
	 * 密码：6-18位数字、字母和下划线
	 */
	public static boolean isPassword3(String password) {
		return password != null && Pattern.matches("^\\w{6,18}$", password);
	}

	/**
	 * 工号：1-20位数字和字母
	 */
	public static boolean isPassword4(String str) {
		return str != null && Pattern.matches("^[A-Za-z0-9]{1,20}$", str);
	}

	/**
	 * 姓名：最多10位字母与汉字
	 */
	public static boolean isPassword5(String name) {
		return name != null && Pattern.matches("^[A-Za-z\\u4e00-\\u9fa5]{1,10}$", name);
	}

	/**
	 * 是否为emoji等表情字符(不是普通文字)
	 */
	public static boolean isEmojiCharacter(char codePoint) {
		// Works per UTF-16 char, so each half of a surrogate pair (0xD800–0xDFFF), as used by
		// characters above U+FFFF, counts as emoji. So do control characters other than tab, LF
		// and CR, and 0xFFFE/0xFFFF.
		return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
				|| (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
				|| ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)));
	}

	/**
	 * 四舍五入保留两位小数
	 */
	public static String getDoubleTwo(double value) {
		// BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 rounds to
		// "2.68". Whole numbers keep two places: 3 gives "3.00".
		return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	/**
	 * 限制输入框的小数位数，digits为小数点后最多的位数
	 */
	public static void inputDotLimit(Context context, EditText editText, int digits) {
		List<InputFilter> filters = new ArrayList<InputFilter>();
		InputFilter[] old = editText.getFilters();
		if (old != null) {
			for (InputFilter filter : old) {
				// An earlier DotLimitFilter is dropped so that repeated calls replace the limit
				// instead of stacking. Other filters, such as a length limit, are kept.
				if (!(filter instanceof DotLimitFilter)) {
					filters.add(filter);
				}
			}
		}
		filters.add(new DotLimitFilter(digits));
		editText.setFilters(filters.toArray(new InputFilter[filters.size()]));
	}

	private static class DotLimitFilter implements InputFilter {
		private final int digits;

		DotLimitFilter(int digits) {
			this.digits = digits;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Builds the text as it would read after the edit. Returning "" rejects the edit; null
			// accepts it unchanged.
			String result = dest.subSequence(0, dstart).toString()
					+ source.subSequence(start, end)
					+ dest.subSequence(dend, dest.length());
			// 开头不能是小数点
			if (result.startsWith(".")) {
				return "";
			}
			int dot = result.indexOf('.');
			if (dot >= 0) {
				// 只能有一个小数点，小数位不能超过digits
				if (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > digits) {
					return "";
				}
			}
			return null;
		}
	}
}
